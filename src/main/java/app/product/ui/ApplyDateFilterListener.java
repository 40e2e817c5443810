/*
 * Sends a custom-date product report request once both date buttons hold a choice. The start
 * button is checked first, so with neither chosen only the start-date toast appears; with a start
 * but no end, the end-date toast appears and nothing is sent. The reply goes to
 * ProductListCallback, which fills the top-products list for the chosen range.
 */
package app.product.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ui.product.ProductFragment;

import app.network.OrderApi;
import app.binding.DetailBinding;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ApplyDateFilterListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public ApplyDateFilterListener( ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment productFragment = this.fragment;
        int mode = ProductFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(productFragment, "this$0");
        // The fragment must still have its view, since binding is required to be non-null at every
        // read.
        DetailBinding detailBinding = productFragment.binding;
        Intrinsics.checkNotNull(detailBinding);
        CharSequence text = detailBinding.btnAz.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.btnAz.text");
        if (text.length() > 0) {
            DetailBinding detailBinding2 = productFragment.binding;
            Intrinsics.checkNotNull(detailBinding2);
            CharSequence text2 = detailBinding2.btnTa.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "binding.btnTa.text");
            if (text2.length() > 0) {
                // Only date_min and date_max are sent, so no period key accompanies a custom
                // range.
                HashMap<String, String> hashMap = new HashMap<>();
                DetailBinding detailBinding3 = productFragment.binding;
                Intrinsics.checkNotNull(detailBinding3);
                // The value sent is the button's tag, not its displayed text; a button showing
                // text but carrying no tag makes toString throw.
                String dateMin = detailBinding3.btnAz.getTag().toString();
                Intrinsics.checkNotNullParameter(dateMin, "date_min");
                Intrinsics.checkNotNullParameter(dateMin, "<set-?>");
                Intrinsics.checkNotNullParameter("date_min", "filter");
                Intrinsics.checkNotNullParameter(dateMin, "value");
                hashMap.put("date_min", dateMin.toString());
                DetailBinding detailBinding4 = productFragment.binding;
                Intrinsics.checkNotNull(detailBinding4);
                String dateMax = detailBinding4.btnTa.getTag().toString();
                Intrinsics.checkNotNullParameter(dateMax, "date_max");
                Intrinsics.checkNotNullParameter(dateMax, "<set-?>");
                Intrinsics.checkNotNullParameter("date_max", "filter");
                Intrinsics.checkNotNullParameter(dateMax, "value");
                hashMap.put("date_max", dateMax.toString());
                // Loading is turned on before the request; ProductListCallback turns it off on
                // both reply and failure.
                productFragment.setLoading(true);
                OrderApi storeApi = productFragment.storeApi;
                if (storeApi != null) {
                    storeApi.getProductReports((String) TextFormatter.requireValue(productFragment.getSharedModel().token, "sharedModel.token.value!!"), hashMap).enqueue(new ProductListCallback(productFragment));
                    app.product.ui.ReportViewModel productModel = productFragment.getProductModel();
                    DetailBinding detailBinding5 = productFragment.binding;
                    Intrinsics.checkNotNull(detailBinding5);
                    MaterialButton materialButton = detailBinding5.btnAz;
                    Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnAz");
                    DetailBinding detailBinding6 = productFragment.binding;
                    Intrinsics.checkNotNull(detailBinding6);
                    MaterialButton materialButton2 = detailBinding6.btnTa;
                    Intrinsics.checkNotNullExpressionValue(materialButton2, "binding.btnTa");
                    // Both buttons are passed to the report view model right after the request is
                    // queued, before any reply arrives.
                    productModel.setButtons(materialButton, materialButton2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("storeApi");
                throw null;
            }
            // Start chosen, end empty: a toast for the end date and no request.
            Toast.makeText(productFragment.requireContext(), "تاریخ پایان را انتخاب کنید", Toast.LENGTH_SHORT).show();
        } else {
            // Start empty: a toast for the start date, whatever the end button holds.
            Toast.makeText(productFragment.requireContext(), "تاریخ شروع را انتخاب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
