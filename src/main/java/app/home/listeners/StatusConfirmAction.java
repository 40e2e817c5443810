/*
 * Runs when the user confirms a new status for one order: it closes the choice dialog, turns
 * loading on, hides the shared bottom sheet and sends the status change, handing the same index,
 * view and id to OrderStatusCallback, which shows the sheet again.
 */
package app.home.listeners;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.ui.home.HomeFragment;

import app.network.OrderApi;
import app.order.ui.OrderSheetHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusConfirmAction extends Lambda implements Function1 {
    public final long orderId;

    public final android.widget.TextView statusView;

    public final HomeFragment fragment;
    public final AlertDialog dialog;

    public StatusConfirmAction(AlertDialog alertDialog,
            HomeFragment homeFragment, long id, android.widget.TextView textView) {
        super(1);
        this.dialog = alertDialog;
        this.fragment = homeFragment;
        this.orderId = id;
        this.statusView = textView;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is the chosen position in fragment.statuses; an index outside that list
        // makes get throw before the request is sent.
        int index = ((Number) obj).intValue();
        this.dialog.dismiss();
        this.fragment.setLoading(true);
        Dialog bottomSheetDialog = OrderSheetHelper.mBottomSheetDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
            throw null;
        }
        // hide keeps the sheet so the callback can bring it back with show.
        bottomSheetDialog.hide();
        OrderApi storeApi = this.fragment.storeApi;
        if (storeApi != null) {
            storeApi.updateOrderStatusById((String) TextFormatter.requireValue(
                    this.fragment.getSharedModel().token, "sharedModel.token.value!!"),
                    this.orderId, this.fragment.statuses.get(index).getNameEn()).enqueue(
                    new OrderStatusCallback(this.fragment, index, this.statusView, this.orderId));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("storeApi");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
