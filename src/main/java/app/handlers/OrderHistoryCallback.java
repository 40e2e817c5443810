/*
 * Fills the order history list from the server response. On success it builds an OrderListAdapter
 * over the returned orders, attaches it with a vertical LinearLayoutManager and installs
 * OrderHistoryAction as its selection callback. Loading is turned off in both callbacks, whatever
 * the outcome.
 */
package app.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;
import com.renlario.store.models.Order;

import app.ui.adapters.OrderListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderHistoryCallback implements Callback<ArrayList<Order>> {
    public final HistoryStatusActivity activity;

    public OrderHistoryCallback(HistoryStatusActivity historyStatusActivity) {
        this.activity = historyStatusActivity;
    }

    @Override
    public void onFailure(Call<ArrayList<Order>> call, Throwable th) {
        // Failures stop the loading state and notify the user.
        this.activity.setLoading(false);
        Toast.makeText(this.activity, "مشکل در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
        if (response.isSuccessful()) {
            ArrayList<Order> orders = response.body();
            // The adapter gets the same list instance that OrderHistoryAction later indexes
            // through response.body().
            OrderListAdapter adapter = new OrderListAdapter(this.activity, orders, false);
            ((RecyclerView) this.activity.findViewById(R.id.rec_history_order)).setLayoutManager(new LinearLayoutManager(this.activity));
            ((RecyclerView) this.activity.findViewById(R.id.rec_history_order)).setAdapter(adapter);
            // The action keeps the Response rather than the list. Retrofit's body() returns the
            // stored object, so positions from the adapter match.
            adapter.selectionCallback = new OrderHistoryAction(this.activity, response);
        }
        // Runs for error statuses too; then no adapter is set and the list stays as it was.
        this.activity.setLoading(false);
    }
}
