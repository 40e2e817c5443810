/*
 * Raises the quantity of one SelectProductAdapter total by one when stock allows, and otherwise
 * opens a dialog_alert warning whose confirm button gets a SelectProductQtyClickListener and whose
 * cancel button gets a DismissClickListener. Either way it finishes by writing the formatted
 * quantity into the holder's qtyText.
 */
package app.ui.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.R;

import app.util.TextFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityClickListener implements View.OnClickListener {

    public final SelectProductAdapter owner;
    public final int position;
    public final SelectProductAdapter.SelectProductHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectProductAdapter owner = this.owner;
        int position = this.position;
        SelectProductAdapter.SelectProductHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // A stock of "0" always increments; otherwise it increments while qty is at most stock
        // minus 1. With stock "5", qty 4 becomes 5, but qty 5 opens the dialog. A stock that is
        // not an integer string, such as "5.0", makes parseInt throw.
        if (Intrinsics.areEqual(owner.totals.get(position).getStockQuantity(), "0") || !(owner.totals.get(position).getQty() > ((double) (Integer.parseInt(owner.totals.get(position).getStockQuantity()) - 1)))) {
            owner.totals.get(position).setQty(owner.totals.get(position).getQty() + 1.0d);
        } else {
            // Quantity would exceed the stock: ask before adding
            TextView textView = holder.qtyText;
            // The dialog is built from the adapter's context; the quantity text view is passed to
            // the confirm listener so it can be updated later.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.context);
            View view1 = LayoutInflater.from(owner.context).inflate(R.layout.dialog_alert, null);
            dialogBuilder.setView(view1);
            AlertDialog alertDialog = dialogBuilder.create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "db.create()");
            ((TextView) view1.findViewById(R.id.alt_msg)).setText(" تعداد محصول از موجودی محصول بیشتر می شود");
            ((TextView) view1.findViewById(R.id.alt_yes)).setText("اضافه شود");
            ((TextView) view1.findViewById(R.id.alt_no)).setText("انصراف");
            ((TextView) view1.findViewById(R.id.alt_yes)).setOnClickListener(new SelectProductQtyClickListener(owner, position, textView, alertDialog));
            ((TextView) view1.findViewById(R.id.alt_no)).setOnClickListener(new DismissClickListener(alertDialog));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                TextFormatter.setWindowFlags(0, window);
            }
            Window window1 = alertDialog.getWindow();
            if (window1 != null) {
                // The dialog takes the screen width divided by 1.2 with wrap-content height (-2),
                // e.g. 1080 px gives 900 px; the width comes from the system display metrics, not
                // the dialog's context.
                double width = Resources.getSystem().getDisplayMetrics().widthPixels;
                window1.setLayout((int) (width / 1.2d), -2);
            }
        }
        // Also runs in the dialog branch, where the quantity is unchanged, so the field still
        // shows the current value until the dialog is answered.
        holder.qtyText.setText(owner.qtyFormatter.format(owner.totals.get(position).getQty()));
    }

    public QuantityClickListener(SelectProductAdapter owner, int position, SelectProductAdapter.SelectProductHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
