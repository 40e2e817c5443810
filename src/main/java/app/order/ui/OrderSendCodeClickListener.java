/*
 * Builds and shows a dialog for an order when clicked. It creates an OrderNoteSender from the
 * static OrderSheetHelper.context and the order id, inflates dialog_send_code_post, and wires its
 * post-code, scan and submit buttons to listeners that share that sender and the layout. The
 * dialog is created before the listeners, so the two that receive it get the same instance that is
 * later shown.
 */
package app.order.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.Order;

import app.util.TextFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderSendCodeClickListener implements View.OnClickListener {
    public final Order $order;

    @Override
    public final void onClick(View view) {
        OrderNoteSender orderNoteSender;
        Order order = this.$order;
        Intrinsics.checkNotNullParameter(order, "$order");
        // OrderSheetHelper.context must be set before this click fires, or an
        // UninitializedPropertyAccessException is thrown and no dialog appears.
        Context context = OrderSheetHelper.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        OrderNoteSender orderNoteSender2 = new OrderNoteSender(context, order.getId());
        AlertDialog.Builder db1 = new AlertDialog.Builder(orderNoteSender2.context);
        // Inflating with a null parent leaves the root's layout params unset; the width is set on
        // the window instead, after showing.
        View layout4 = LayoutInflater.from(orderNoteSender2.context).inflate(R.layout.dialog_send_code_post, null);
        db1.setView(layout4);
        AlertDialog showDialog = db1.create();
        Intrinsics.checkNotNullExpressionValue(showDialog, "db.create()");
        AlertDialog show = showDialog;
        ImageView imageView = (ImageView) layout4.findViewById(R.id.btn_post_code);
        orderNoteSender = orderNoteSender2;
        imageView.setOnClickListener(new OrderNoteClickListener(layout4, orderNoteSender2, show));
        ((ImageView) layout4.findViewById(R.id.btn_post_code_scan)).setOnClickListener(new PostCodeScanListener(orderNoteSender, layout4));
        ((MaterialButton) layout4.findViewById(R.id.btn_bar)).setOnClickListener(new NoteSubmitListener(layout4, orderNoteSender2, show));
        show.setCancelable(true);
        show.show();
        Window window = show.getWindow();
        // getWindow can return null, so both window steps are guarded.
        if (window != null) {
            TextFormatter.setWindowFlags(0, window);
        }
        Window window2 = show.getWindow();
        if (window2 != null) {
            // Dialog width is the screen width divided by 1.2
            window2.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
        }
    }

    public OrderSendCodeClickListener(Order order) {
        this.$order = order;
    }
}
