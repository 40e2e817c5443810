/*
 * Handles the reply to the bulk status update that ExportClickListener sends. On a successful
 * reply whose body has getIss() true, it refreshes either the orders or the sales report,
 * depending on canViewSalesReport, and swaps the order-action panel for the filter panel. On
 * failures, and on replies that fail checkResponse or have getIss() false, nothing is refreshed.
 * Both callbacks end by clearing the fragment's loading flag, which the sender raised before
 * enqueuing.
 */
package app.home.listeners;

import android.util.Log;
import android.view.View;

import com.renlario.store.models.Responses;
import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;
import app.network.OrderApi;
import app.order.ui.ViewUtils;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback<Responses> {
    public final HomeFragment fragment;

    public ResponseCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Network or conversion failure: logs the message, which String.valueOf renders as "null" when
     * absent, and clears loading so the screen does not stay busy.
     */
    @Override
    public void onFailure(Call<Responses> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "p0");
        Intrinsics.checkNotNullParameter(throwable, "p1");
        Log.i("amon", String.valueOf(throwable.getMessage()));
        HomeFragment fragment = this.fragment;
        int requestCode = HomeFragment.requestCode;
        fragment.setLoading(false);
    }

    /**
     * setLoading(false) runs after the branch on every path that completes normally, whether or
     * not checkResponse passes and whether getIss() is true or false.
     */
    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        if (TextFormatter.checkResponse(call, "p0", response, "p1")) {
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            if (((Responses) body).getIss()) {
                HomeFragment fragment = this.fragment;
                HashMap<String, String> map = new HashMap<>();
                int requestCode = HomeFragment.requestCode;
                // Without the sales report role it reloads the orders. Otherwise it asks for the sales
                // report with an empty filter map and hands the result to SalesTotalCallback.
                if (!fragment.canViewSalesReport) {
                    fragment.fetchOrders();
                } else {
                    OrderApi storeApi = fragment.storeApi;
                    if (storeApi == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storeApi");
                        throw null;
                    }
                    storeApi.getSalesReport((String) TextFormatter.requireValue(fragment.getSharedModel().token, "sharedModel.token.value!!"), map).enqueue(new SalesTotalCallback(fragment, true));
                }
                ListBinding listBinding = this.fragment.binding;
                Intrinsics.checkNotNull(listBinding);
                // lyOrderGro is hidden and lyOrderFilter is shown after a successful update.
                listBinding.lyOrderGro.setVisibility(View.GONE);
                ListBinding listBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(listBinding2);
                ViewUtils.expand(listBinding2.lyOrderFilter);
            }
        }
        HomeFragment fragment2 = this.fragment;
        int requestCode2 = HomeFragment.requestCode;
        fragment2.setLoading(false);
    }
}
