/*
 * Handles the server answer to an order status change started by StatusSelectListener. On success
 * there are two outcomes. If the new status falls outside the active status filter, the order is
 * removed from CustomerActivity's list and the local orderData table; otherwise the status text,
 * color, in-memory order and stored copy are updated. On an error response it toasts the error
 * body's "message" field or a fixed message. Both onFailure and onResponse finish by showing the
 * shared bottom sheet again and clearing loading, undoing what StatusSelectListener set before the
 * call.
 */
package app.handlers;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderSheetHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;

import com.renlario.store.CustomerActivity;
import com.renlario.store.models.Responses;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderStatusCallback implements Callback<Responses> {


    public final CustomerActivity activity;


    /**
     * Index into activity.statuses of the requested status, used for its display name, color and
     * English name.
     */
    public final int statusIndex;


    /**
     * Text view in the order list that shows this order's status; updated in place on success.
     */
    public final TextView statusView;


    /**
     * Order id sent to the server, also used to find the local row to delete.
     */
    public final long orderId;

    public OrderStatusCallback(CustomerActivity customerActivity, int index, TextView textView, long id) {
        this.activity = customerActivity;
        this.statusIndex = index;
        this.statusView = textView;
        this.orderId = id;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network failure: the sheet is shown again and loading cleared before the fixed message
        // is toasted; the order list is left unchanged.
        Dialog sheetDialog = OrderSheetHelper.mBottomSheetDialog;
        if (sheetDialog != null) {
            sheetDialog.show();
            CustomerActivity.setLoading(this.activity, false);
            CustomerActivity.showToast(this.activity, "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
        throw null;
    }

    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int code = response.code();
        if (code == 200) {
            // left early when the order no longer belongs to the filtered list
            statusUpdate:
            {
                List<String> statusList = this.activity.statusIds;
                if (statusList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stsOrder");
                    throw null;
                }
                // A first entry of "total" means no status filter, so the order stays listed and
                // the removal check is skipped.
                if (!Intrinsics.areEqual(statusList.get(0), "total")) {
                    CustomerActivity customerActivity = this.activity;
                    List<String> list = customerActivity.statusIds;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stsOrder");
                        throw null;
                    }
                    // When the new status's English name is not among the filtered ids, e.g.
                    // filter ["processing"] and new status "completed", the order drops out of
                    // this view.
                    if (list.indexOf(customerActivity.statuses.get(this.statusIndex).getNameEn()) < 0) {
                        AppCompatDialog sheetDialog = OrderSheetHelper.mBottomSheetDialog;
                        if (sheetDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
                            throw null;
                        }
                        sheetDialog.dismiss();
                        CustomerActivity context = this.activity;
                        long id = this.orderId;
                        StoreSettings.Companion companion = StoreSettings.Companion;
                        String name = StoreSettings.site.getUrl();

                        Intrinsics.checkNotNullParameter(context, "con");
                        Intrinsics.checkNotNullParameter(name, "siteName");
                        OrderDatabaseHelper orderDatabaseHelper = new OrderDatabaseHelper(context);
                        SQLiteDatabase writableDatabase = orderDatabaseHelper.getWritableDatabase();
                        // Removes the cached row for this store site and order id, so it does not
                        // come back from the local table.
                        writableDatabase.delete("orderData", "site=? AND ID=" + id, new String[]{name});
                        writableDatabase.close();
                        CustomerActivity customerActivity2 = this.activity;
                        // Removal uses selectedIndex, so it must still point at the order whose
                        // status was changed.
                        customerActivity2.orders.remove(customerActivity2.selectedIndex);
                        RecyclerView.Adapter adapter = this.activity.orderAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                            throw null;
                        }
                        adapter.notifyDataSetChanged();
                        // Skips the in-place update below, since the order is no longer in the
                        // list.
                        break statusUpdate;
                    }
                }
                this.statusView.setText(this.activity.statuses.get(this.statusIndex).getName());
                try {
                    // A color string that Color.parseColor rejects is ignored, keeping the
                    // previous text color.
                    this.statusView.setTextColor(Color.parseColor(this.activity.statuses.get(this.statusIndex).getColor()));
                }
                catch (Exception unused) {
                }
                CustomerActivity customerActivity3 = this.activity;
                // The in-memory order takes the English name, the same value that was sent to the
                // server.
                customerActivity3.orders.get(customerActivity3.selectedIndex).setStatus(this.activity.statuses.get(this.statusIndex).getNameEn());
                RecyclerView.Adapter adapter2 = this.activity.orderAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
                CustomerActivity customerActivity4 = this.activity;
                long id2 = this.orderId;
                String nameEn = customerActivity4.statuses.get(this.statusIndex).getNameEn();
                StoreSettings.Companion companion2 = StoreSettings.Companion;
                String name2 = StoreSettings.site.getUrl();
                // Persists the new status to the local store for this site after the list is
                // redrawn.
                OrderStore.updateOrderStatus(customerActivity4, id2, nameEn, name2);
            }
        }
        else {
            try {
                // For 401 an empty error body shows no toast; for other codes an empty body falls
                // back to the fixed message.
                if (code == 401) {
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    String errorText = errorBody.string();
                    if (errorText.length() > 0) {
                        CustomerActivity.showToast(this.activity, new JSONObject(errorText).get("message").toString());
                    }
                }
                else {
                    ResponseBody errorBody2 = response.errorBody();
                    Intrinsics.checkNotNull(errorBody2);
                    String errorText2 = errorBody2.string();
                    if (!(errorText2.length() > 0)) {
                        CustomerActivity.showToast(this.activity, "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
                    }
                    else {
                        CustomerActivity.showToast(this.activity, new JSONObject(errorText2).get("message").toString());
                    }
                }
            }
            catch (Exception unused2) {
                // Any failure reading the body or parsing it as JSON, including a missing
                // "message" key, ends in the fixed message.
                CustomerActivity.showToast(this.activity, "\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631");
            }
        }
        // Reached after either the update, the removal or the error toast, including the path that
        // dismissed the sheet above.
        Dialog sheetDialog2 = OrderSheetHelper.mBottomSheetDialog;
        if (sheetDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
            throw null;
        }
        sheetDialog2.show();
        CustomerActivity.setLoading(this.activity, false);
    }
}
