/*
 * Opens the status picker for one order in CustomerActivity. It inflates dialog_select_status,
 * lists activity.statuses in a RecyclerView and wires the close button and each status click. A
 * click goes to StatusSelectListener with the order id and the TextView showing the order's
 * status, so the result can be written back there. The dialog is shown first, and its window then
 * gets its flags and a size relative to the screen.
 */
package app.handlers;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TextFormatter;
import app.ui.adapters.StatusDialogAdapter;

import com.renlario.store.CustomerActivity;
import com.renlario.store.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusDialogOpener extends Lambda implements Function2 {



    public final CustomerActivity activity;

    public StatusDialogOpener(CustomerActivity customerActivity) {
        super(2);
        this.activity = customerActivity;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // Arguments arrive untyped: the first is the order id as a Number, the second the status
        // TextView.
        long orderId = ((Number) param1).longValue();
        TextView view = (TextView) param2;
        Intrinsics.checkNotNullParameter(view, "tv");
        CustomerActivity customerActivity_obj = this.activity;
        int flag = CustomerActivity.DEFAULT_FLAG;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(customerActivity_obj);
        View viewInflatedDialog = customerActivity_obj.getLayoutInflater().inflate(R.layout.dialog_select_status, null);
        alertDialogBuilder.setView(viewInflatedDialog);
        AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "db.create()");
        ((ImageButton)viewInflatedDialog.findViewById(R.id.close_dialog)).setOnClickListener(new DialogDismissListener(dialog));
        RecyclerView statusRecyclerView = (RecyclerView) viewInflatedDialog.findViewById(R.id.rec_dialog);

        // vertical layout
        statusRecyclerView.setLayoutManager(new LinearLayoutManager(customerActivity_obj, 1, false));

        StatusDialogAdapter adapter = new StatusDialogAdapter(customerActivity_obj, customerActivity_obj.statuses);
        statusRecyclerView.setAdapter(adapter);

        // The listener keeps this dialog so it can dismiss it when a status is picked.
        StatusSelectListener listener = new StatusSelectListener(dialog,customerActivity_obj,orderId, view);
        adapter.onStatusClick = listener;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            TextFormatter.setWindowFlags(0, window);
        }

        Window dialogWindow_obj = dialog.getWindow();
        if(dialogWindow_obj != null){
            // Size is a fraction of the full display from system resources, e.g. 1080x2400 pixels
            // gives 900x1714 (1080/1.2 and 2400/1.4, truncated).
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            int deviceWidth_i = (int)(widthPixels / 1.2);
            int deviceHeight_i = (int)(heightPixels / 1.4);
            dialogWindow_obj.setLayout(deviceWidth_i,deviceHeight_i);
        }

        return Unit.INSTANCE;
    }
}
