package app.home.listeners;

import com.renlario.store.models.SalesTotal;
import com.renlario.store.ui.home.HomeFragment;

import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads four sales totals into fragment.reports. A silent request shows no error message and
 * never calls setLoading(false).
 */
public final class SalesTotalCallback implements Callback<SalesTotal> {
    public final boolean silent;

    public final HomeFragment fragment;
    public SalesTotalCallback(HomeFragment homeFragment, boolean silent) {
        this.fragment = homeFragment;
        this.silent = silent;
    }

    @Override
    public void onFailure(Call<SalesTotal> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        if (!this.silent) {
            HomeFragment.showMessage(this.fragment, "مشکل در ارتباط با سرور");
            this.fragment.setLoading(false);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onResponse(Call<SalesTotal> call, Response<SalesTotal> response) {
        // Anything thrown below, such as a missing error body, is passed on
        // unchecked, not handled here.
        try {
            if (TextFormatter.checkResponse(call, "call", response, "response")) {
                SalesTotal salesTotal = response.body();
                // A successful reply without a body loads the orders and keeps the previous
                // totals.
                if (salesTotal == null) {
                    int mode = HomeFragment.DEFAULT_MODE;
                    this.fragment.fetchOrders();
                    return;
                }
                // After this the list always holds exactly four entries: net sales, total sales,
                // total orders, total items. A null or empty field becomes "0", so a reply with
                // only net sales "1200" gives ["1200","0","0","0"].
                this.fragment.reports.clear();
                String netSales = salesTotal.getNet_sales();
                if (netSales == null || netSales.length() == 0) {
                    this.fragment.reports.add("0");
                } else {
                    this.fragment.reports.add(String.valueOf(salesTotal.getNet_sales()));
                }
                String totalSales = salesTotal.getTotal_sales();
                if (totalSales == null || totalSales.length() == 0) {
                    this.fragment.reports.add("0");
                } else {
                    this.fragment.reports.add(String.valueOf(salesTotal.getTotal_sales()));
                }
                String totalOrders = salesTotal.getTotal_orders();
                if (totalOrders == null || totalOrders.length() == 0) {
                    this.fragment.reports.add("0");
                } else {
                    this.fragment.reports.add(String.valueOf(salesTotal.getTotal_orders()));
                }
                String totalItems = salesTotal.getTotal_items();
                if (totalItems == null || totalItems.length() == 0) {
                    this.fragment.reports.add("0");
                } else {
                    this.fragment.reports.add(String.valueOf(salesTotal.getTotal_items()));
                }
                // A silent load goes on to load the orders and does not push the totals to the view
                // model.
                if (this.silent) {
                    this.fragment.fetchOrders();
                } else {
                    this.fragment.setLoading(false);
                    this.fragment.getHomeViewModel().updateOrders(this.fragment.orders, this.fragment.reports);
                }
                // The report is redrawn only while the fragment has its view.
                if (this.fragment.binding != null) {
                    HomeFragment homeFragment = this.fragment;
                    homeFragment.showReports();
                    return;
                }
                return;
            }
            if (!this.silent) {
                // Only non-silent replies show the error. The body's "message" field is used when
                // the body is JSON with that field.
                ResponseBody errorBody = response.errorBody();
                Intrinsics.checkNotNull(errorBody);
                String string = errorBody.string();
                if (string.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(string);
                        Object message = json.get("message");
                        HomeFragment.showMessage(this.fragment, message.toString());
                    } catch (JSONException e) {
                        HomeFragment.showMessage(this.fragment, "مشکل در *ارتباط با سرور");
                    }
                } else {
                    HomeFragment.showMessage(this.fragment, "مشکل در *ارتباط با سرور");
                }
                int mode = HomeFragment.DEFAULT_MODE;
                this.fragment.setLoading(false);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
