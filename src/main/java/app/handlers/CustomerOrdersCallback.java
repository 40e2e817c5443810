/*
 * Receives the customer's order list from a Retrofit call. On success it appends the orders to the
 * activity's list and builds an OrderListAdapter over that same list. It attaches that adapter,
 * with a vertical linear layout, to rec_order_customer, then routes row selection to
 * OrderSelectedHandler and clears the loading state. An unsuccessful status or a transport failure
 * shows an error toast and closes the activity.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.OrderListAdapter;
import com.renlario.store.CustomerActivity;
import com.renlario.store.R;
import com.renlario.store.models.Order;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomerOrdersCallback implements Callback<ArrayList<Order>> {
    public final CustomerActivity activity;

    public CustomerOrdersCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.i("amon", response.message());
        // Only 2xx status codes count as successful; anything else takes the else branch.
        if (response.isSuccessful()) {
            ArrayList<Order> orders = this.activity.orders;
            Object body = response.body();
            // A successful response with a null body fails this check and throws.
            Intrinsics.checkNotNull(body);
            // addAll appends rather than replaces, so any orders already in the list stay ahead of
            // the new ones.
            orders.addAll((Collection) body);
            CustomerActivity current = this.activity;
            // A fresh adapter is built on every successful response, replacing any earlier one.
            current.orderAdapter = new OrderListAdapter(current, current.orders, false);
            ((RecyclerView) this.activity.findViewById(R.id.rec_order_customer))
                    .setLayoutManager(new LinearLayoutManager(this.activity));
            RecyclerView recycler = (RecyclerView) this.activity.findViewById(R.id.rec_order_customer);
            OrderListAdapter adapter = this.activity.orderAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                throw null;
            }

            recycler.setAdapter(adapter);
            CustomerActivity owner = this.activity;
            OrderListAdapter ownerAdapter = owner.orderAdapter;
            if (ownerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                throw null;
            }

            // The handler resolves a selected position against this response's body rather than
            // against orders, so the two agree only when orders was empty before the addAll above.
            ownerAdapter.selectionCallback = new OrderSelectedHandler(owner, response);
            CustomerActivity.setLoading(this.activity, false);
        } else {
            CustomerActivity.showToast(this.activity, "مشکل در دریافت اطلاعات");
            this.activity.finish();
        }

    }

    @Override
    public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.i("amon", String.valueOf(t.getMessage()));
        CustomerActivity.showToast(this.activity, "مشکل در دریافت اطلاعات");
        this.activity.finish();
    }
}
