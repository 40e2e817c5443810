/*
 * Handles the first product report load, which brings a top list and a low list. On success it
 * keeps the top list as productList, copies it into topProducts, keeps the low list as
 * lowProducts, posts all three to the report view model and calls setupReports; a failed call only
 * turns loading off.
 */
package app.product.ui;

import com.renlario.store.models.ProductReport;
import com.renlario.store.models.Responses;
import com.renlario.store.ui.product.ProductFragment;

import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductReportsCallback implements Callback<Responses> {
    public final ProductFragment fragment;
    public ProductReportsCallback( ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        ProductFragment productFragment = this.fragment;
        int mode = ProductFragment.DEFAULT_MODE;
        productFragment.setLoading(false);
    }

    @Override
    public void onResponse( Call<Responses> call, Response<Responses> response) {
        ArrayList<ProductReport> topList;
        ArrayList<ProductReport> lowList;
        // A non-successful reply changes nothing but ends loading; a successful one ends it in
        // setupReports.
        if (TextFormatter.checkResponse(call, "call", response, "response")) {
            ProductFragment productFragment = this.fragment;
            Responses body = response.body();
            if (body == null) {
                topList = null;
            } else {
                topList = body.getTop();
            }
            // A missing body or missing top list throws here, before any fragment field changes.
            Intrinsics.checkNotNull(topList);
            productFragment.productList = topList;
            ProductFragment productFragment2 = this.fragment;
            // topProducts gets the entries, not the list object, so when PeriodFilterAction clears
            // topProducts, productList still holds them for index 0. Entries are appended to
            // whatever topProducts already holds.
            productFragment2.topProducts.addAll(productFragment2.productList);
            ProductFragment productFragment3 = this.fragment;
            Responses body2 = response.body();
            if (body2 == null) {
                lowList = null;
            } else {
                lowList = body2.getLow();
            }
            // A missing low list throws after productList and topProducts have already changed.
            Intrinsics.checkNotNull(lowList);
            productFragment3.lowProducts = lowList;
            app.product.ui.ReportViewModel productModel = this.fragment.getProductModel();
            ArrayList<ProductReport> lowProducts = this.fragment.lowProducts;
            productModel.getClass();
            Intrinsics.checkNotNullParameter(lowProducts, "pr");
            // Three view model lists are set: mutableList gets the low list, mutableReports the
            // kept top list, and mutableSales the working top list.
            productModel.mutableList.setValue(lowProducts);
            app.product.ui.ReportViewModel productModel2 = this.fragment.getProductModel();
            ArrayList<ProductReport> productList = this.fragment.productList;
            productModel2.getClass();
            Intrinsics.checkNotNullParameter(productList, "pr");
            productModel2.mutableReports.setValue(productList);
            app.product.ui.ReportViewModel productModel3 = this.fragment.getProductModel();
            ArrayList<ProductReport> topProducts = this.fragment.topProducts;
            productModel3.getClass();
            Intrinsics.checkNotNullParameter(topProducts, "pr");
            productModel3.mutableSales.setValue(topProducts);
            // setupReports runs last, once every list and view model value is in place.
            this.fragment.setupReports();
        } else {
            this.fragment.setLoading(false);
        }
    }
}
