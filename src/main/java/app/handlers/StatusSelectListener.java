/*
 * Runs when a status is picked in the status dialog: it closes the dialog, turns on loading, hides
 * the shared order bottom sheet and sends the status change for the order to the store API. The
 * OrderStatusCallback it enqueues shows the sheet again and clears loading on both failure and
 * response.
 */
package app.handlers;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.order.ui.OrderSheetHelper;
import app.order.ui.StoreSettings;

import com.renlario.store.CustomerActivity;
import com.renlario.store.models.Responses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;

public final class StatusSelectListener extends Lambda implements Function1 {


    public final AlertDialog dialog;


    public final CustomerActivity activity;


    public final long orderId;


    public final TextView statusView;

    public StatusSelectListener(AlertDialog alertDialog, CustomerActivity customerActivity, long id, TextView textView) {
        super(1);
        this.dialog = alertDialog;
        this.activity = customerActivity;
        this.orderId = id;
        this.statusView = textView;
    }

    @Override
    public Object invoke(Object obj) {
        // The clicked position indexes activity.statuses; its English name is what the server
        // receives.
        int index = ((Number) obj).intValue();
        this.dialog.dismiss();
        CustomerActivity.setLoading(this.activity, true);
        Dialog sheetDialog = OrderSheetHelper.mBottomSheetDialog;
        if (sheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
            throw null;
        }
        sheetDialog.hide();
        // Authenticated with StoreSettings.lastKey; enqueue runs the request asynchronously and
        // hands the result to the callback.
        Call<Responses> orderUpdate = StoreSettings.Companion.getStoreApi()
                .updateOrderStatusById(StoreSettings.lastKey, this.orderId, this.activity.statuses.get(index).getNameEn());
        Callback<Responses> orderStatusCallback = new OrderStatusCallback(this.activity, index, this.statusView, this.orderId);
        orderUpdate.enqueue(orderStatusCallback);
        return Unit.INSTANCE;
    }
}
