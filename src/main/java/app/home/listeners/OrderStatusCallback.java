/*
 * Handles the server's reply to a status change for one order. On success it either drops the
 * order from the on-device "orderData" table and the shown list, when the new status falls outside
 * the active filter, or rewrites the status text, colour, in-memory order and stored row in place;
 * on error codes it shows the server's message. StatusConfirmAction creates it after hiding the
 * shared bottom sheet, and both reply and failure end by showing that sheet again and turning
 * loading off.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.models.Responses;
import com.renlario.store.ui.home.HomeFragment;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderSheetHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderStatusCallback implements Callback<Responses> {
    /**
     * Id of the order whose status changed; it keys the local delete and the local status update.
     */
    public final long orderId;
    /**
     * Position in fragment.statuses of the chosen status; every branch reads the name, English
     * name and colour from that entry.
     */
    public final int statusIndex;
    /**
     * The view showing this order's status, rewritten in place when the order stays in the list.
     */
    public final android.widget.TextView statusView;
    public final HomeFragment fragment;
    public OrderStatusCallback( HomeFragment homeFragment, int index,
            TextView textView, long id) {
        this.fragment = homeFragment;
        this.statusIndex = index;
        this.statusView = textView;
        this.orderId = id;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        Dialog bottomSheetDialog = OrderSheetHelper.mBottomSheetDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
            throw null;
        }
        bottomSheetDialog.show();
        this.fragment.setLoading(false);
        HomeFragment.showMessage(this.fragment, "مشکل در ارتباط با سرور");
    }

    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only 200 counts as success; 401 and every other code go to the error-message branches.
        switch (response.code()) {
            case 200:
                List<String> statusOrder = this.fragment.orderStatusFilter;
                if (statusOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stsOrder");
                    throw null;
                }
                // When the first filter entry is "total", the membership test is skipped and the
                // order is always updated in place.
                if (!Intrinsics.areEqual(statusOrder.get(0), "total")) {
                    HomeFragment homeFragment = this.fragment;
                    List<String> statusOrder2 = homeFragment.orderStatusFilter;
                    if (statusOrder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stsOrder");
                        throw null;
                    }
                    // A status outside the shown list removes the order from the local store and the list
                    if (statusOrder2.indexOf(homeFragment.statuses.get(this.statusIndex).getNameEn()) < 0) {
                        // Example: filter ["x","y"] and new English name "z": indexOf gives -1, so
                        // the order is deleted locally and removed from the list; with "y" it
                        // gives 1 and the in-place update below runs instead.
                        Dialog sheetDialog = OrderSheetHelper.mBottomSheetDialog;
                        if (sheetDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
                            throw null;
                        }
                        sheetDialog.dismiss();
                        Context requireContext = this.fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        long id = this.orderId;
                        StoreSettings.Companion companion = StoreSettings.Companion;
                        String siteName = StoreSettings.lastValue;
                        Intrinsics.checkNotNullParameter(requireContext, "con");
                        Intrinsics.checkNotNullParameter(siteName, "siteName");
                        // The row is deleted only for the current site, taken from
                        // StoreSettings.lastValue; the site is a bound argument while the id, a
                        // long, is joined into the clause.
                        SQLiteDatabase writableDatabase = new OrderDatabaseHelper(requireContext).getWritableDatabase();
                        writableDatabase.delete("orderData", "site=? AND ID=" + id, new String[]{siteName});
                        writableDatabase.close();
                        HomeFragment
                                homeFragment2 = this.fragment;
                        // The order is removed by position, not by id, so selectedOrderIndex must
                        // still point at this order when the reply arrives.
                        homeFragment2.orders.remove(homeFragment2.selectedOrderIndex);
                        RecyclerView.Adapter
                                adapter = this.fragment.orderAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                            throw null;
                        }
                        // This break skips the in-place update; control still reaches the common
                        // ending after the switch.
                        break;
                    }
                }
                android.widget.TextView textView = this.statusView;
                textView.setText(this.fragment.statuses.get(this.statusIndex).getName());
                try {
                    // An unparsable colour string makes parseColor throw; the exception is dropped
                    // so the status updates below still happen, and the view keeps its previous
                    // colour.
                    this.statusView.setTextColor(Color.parseColor(this.fragment.statuses.get(this.statusIndex).getColor()));
                } catch (Exception ignored) {
                }
                HomeFragment homeFragment5 = this.fragment;
                // Updates the in-memory order at selectedOrderIndex, the same position rule as the
                // removal branch.
                homeFragment5.orders.get(homeFragment5.selectedOrderIndex).setStatus(this.fragment.statuses.get(this.statusIndex).getNameEn());
                RecyclerView.Adapter adapter2 = this.fragment.orderAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    Context requireContext2 = this.fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    long id2 = this.orderId;
                    String nameEn = this.fragment.statuses.get(this.statusIndex).getNameEn();
                    StoreSettings.Companion
                            companion2 = StoreSettings.Companion;
                    // Saves the new English status name for this order and site on the device,
                    // after the list has been redrawn.
                    OrderStore.updateOrderStatus(requireContext2, id2, nameEn, StoreSettings.lastValue);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                    throw null;
                }
            case 401:
                try {
                    // An empty 401 body shows no message at all; a body that is missing, not JSON
                    // or without "message" ends in the catch and shows the fixed error text.
                    ResponseBody errorBody = response.errorBody();
                    Intrinsics.checkNotNull(errorBody);
                    String string = errorBody.string();
                    if (string.length() > 0) {
                        JSONObject json = new JSONObject(string);
                        Object message = json.get("message");
                        HomeFragment.showMessage(this.fragment, message.toString());
                        break;
                    }
                } catch (Exception e) {
                    HomeFragment.showMessage(this.fragment, "مشکل در ارتباط با سرور");
                }
                break;
            default:
                try {
                    // Unlike 401, an empty body here shows the fixed error text; a non-empty body
                    // is parsed by the same rules.
                    ResponseBody errorBody2 = response.errorBody();
                    Intrinsics.checkNotNull(errorBody2);
                    String string2 = errorBody2.string();
                    if (!(string2.length() > 0)) {
                        HomeFragment.showMessage(this.fragment, "مشکل در ارتباط با سرور");
                        break;
                    }
                    JSONObject json2 = new JSONObject(string2);
                    Object message2 = json2.get("message");
                    HomeFragment.showMessage(this.fragment, message2.toString());
                    break;
                } catch (Exception e) {
                    HomeFragment.showMessage(this.fragment, "مشکل در ارتباط با سرور");
                }
                break;
        }
        // Reached after every handled code, including the removal branch that dismissed the sheet
        // just before; the sheet is shown and loading turned off.
        Dialog bottomSheetDialog = OrderSheetHelper.mBottomSheetDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
            throw null;
        }
        bottomSheetDialog.show();
        this.fragment.setLoading(false);
    }
}
