/*
 * Receives product report lists for a chosen period or date range and shows them as the
 * top-products list. Every reply and failure turns loading off first. A successful reply replaces
 * topProducts with the received entries and a failure empties it; both then post the list to
 * mutableSales and redraw the adapter. A reply with an error code leaves the list as it was.
 */
package app.product.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.models.ProductReport;
import com.renlario.store.ui.product.ProductFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductListCallback implements Callback<ArrayList<ProductReport>> {
    public final ProductFragment fragment;
    public ProductListCallback( ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<ProductReport>> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ProductFragment productFragment = this.fragment;
        int mode = ProductFragment.DEFAULT_MODE;
        productFragment.setLoading(false);
        // The previous entries do not belong to the requested period, so they are not kept.
        productFragment.topProducts.clear();
        // The same list instance is posted, now empty, so observers see no entries for the failed
        // request.
        productFragment.getProductModel().mutableSales.setValue(productFragment.topProducts);
        if (productFragment.productAdapter != null) {
            productFragment.productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Call<ArrayList<ProductReport>> call, Response<ArrayList<ProductReport>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ProductFragment productFragment = this.fragment;
        int mode = ProductFragment.DEFAULT_MODE;
        productFragment.setLoading(false);
        // A non-success code changes nothing but the loading state, so the previous entries stay
        // visible.
        if (response.isSuccessful()) {
            this.fragment.topProducts.clear();
            ArrayList<ProductReport> topProducts = this.fragment.topProducts;
            Object body = response.body();
            // A successful reply without a body makes checkNotNull throw after topProducts has
            // been cleared.
            Intrinsics.checkNotNull(body);
            topProducts.addAll((Collection) body);
            app.product.ui.ReportViewModel productModel = this.fragment.getProductModel();
            ArrayList<ProductReport> products = this.fragment.topProducts;
            productModel.getClass();
            Intrinsics.checkNotNullParameter(products, "pr");
            // mutableSales holds the fragment's own list, so later clears of topProducts also
            // change what it holds.
            productModel.mutableSales.setValue(products);
            RecyclerView.Adapter adapter = this.fragment.productAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapterTop");
                throw null;
            }
        }
    }
}
