/*
 * Runs when an order in the history list is selected. It looks up the order at the given position
 * in the response body and opens the order bottom sheet for it through OrderSheetHelper's
 * companion. The position indexes the same list the adapter was built from, because
 * OrderHistoryCallback passes that same response here.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.models.Order;

import app.order.ui.OrderSheetHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import retrofit2.Response;

public final class OrderHistoryAction implements Function3<Integer, String, String, Unit> {
    public final HistoryStatusActivity activity;
    public final Response<ArrayList<Order>> response;

    public OrderHistoryAction(HistoryStatusActivity historyStatusActivity, Response<ArrayList<Order>> response) {
        this.activity = historyStatusActivity;
        this.response = response;
    }

    @Override
    public Unit invoke(Integer position, String s, String c) {
        OrderSheetHelper.Companion companion = OrderSheetHelper.Companion;
        HistoryStatusActivity historyStatusActivity = this.activity;
        // Context and activity are set on the companion at every selection, before showOrderSheet,
        // so they point at this history activity when the sheet opens.
        companion.setContext(historyStatusActivity);
        companion.setActivity(historyStatusActivity);
        ArrayList<Order> orders = this.response.body();
        Order order = orders.get(position);
        BottomSheetBehavior<View> mBehavior = this.activity.bottomSheetBehavior;
        // s and c are passed through unchanged. false is passed as the last argument for every
        // order opened from history.
        companion.showOrderSheet(order, s, c, mBehavior, false);
        return Unit.INSTANCE;
    }
}
