/*
 * Handles a choice in the report period selector for product reports. A new index is stored in
 * selectedReport and posted to mutableCount; choosing the index already selected does nothing.
 * Index 0 restores the initially loaded top list without a request, 1 to 3 request reports for a
 * fixed period through ProductListCallback, and 4 opens the custom date row that
 * ApplyDateFilterListener reads.
 */
package app.product.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.ui.product.ProductFragment;

import app.network.OrderApi;
import app.binding.DetailBinding;
import app.order.ui.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Objects;

public final class PeriodFilterAction extends Lambda
        implements Function1 {
    public final ProductFragment fragment;

    public PeriodFilterAction(ProductFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // Example: with selectedReport 2, a tap on 2 returns at once; a tap on 3 stores 3 and
        // requests the "year" period.
        if (intValue != this.fragment.selectedReport) {
            ProductFragment productFragment2 = this.fragment;
            productFragment2.selectedReport = intValue;
            // mutableCount lets observers of the report view model follow the selected index; it
            // is posted before any request, even for index 4.
            productFragment2.getProductModel().mutableCount.setValue(Integer.valueOf(intValue));
            HashMap<String, String> hashMap = new HashMap<>();
            // Every index except 4 collapses the custom date row, so leaving custom mode hides it.
            if (intValue != 4) {
                DetailBinding detailBinding = this.fragment.binding;
                Intrinsics.checkNotNull(detailBinding);
                ViewUtils.collapse(detailBinding.lyDateProduct);
            }
            // Only indexes 1 to 3 put a period key into the map; 4 and unknown indexes return, and
            // 0 takes the restore branch.
            if (intValue != 0) {
                if (intValue == 1) {
                    String period = "7day";
                    Intrinsics.checkNotNullParameter(period, "period");
                    Intrinsics.checkNotNullParameter(period, "<set-?>");
                    Intrinsics.checkNotNullParameter("period", "filter");
                    Intrinsics.checkNotNullParameter(period, "value");
                    hashMap.put("period", period.toString());
                } else if (intValue == 2) {
                    String period = "last_month";
                    Intrinsics.checkNotNullParameter(period, "period");
                    Intrinsics.checkNotNullParameter(period, "<set-?>");
                    Intrinsics.checkNotNullParameter("period", "filter");
                    Intrinsics.checkNotNullParameter(period, "value");
                    hashMap.put("period", period.toString());
                } else if (intValue == 3) {
                    String period = "year";
                    Intrinsics.checkNotNullParameter(period, "period");
                    Intrinsics.checkNotNullParameter(period, "<set-?>");
                    Intrinsics.checkNotNullParameter("period", "filter");
                    Intrinsics.checkNotNullParameter(period, "value");
                    hashMap.put("period", period.toString());
                } else if (intValue == 4) {
                    // Custom range: show the date row and wait for the user to apply it
                    Objects.requireNonNull(this.fragment);
                    DetailBinding detailBinding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(detailBinding2);
                    ViewUtils.expand(detailBinding2.lyDateProduct, NoOpChartListener.instance);
                    // selectedReport is already 4 here, so choosing custom again does nothing
                    // until another index is chosen in between.
                    return Unit.INSTANCE;
                } else {
                    // An index above 4 or below 0 is still stored and posted above, but sends
                    // nothing and leaves the date row collapsed.
                    return Unit.INSTANCE;
                }
                ProductFragment productFragment3 = this.fragment;
                // Loading is turned on only for network requests; ProductListCallback turns it
                // off.
                productFragment3.setLoading(true);
                OrderApi storeApi = productFragment3.storeApi;
                if (storeApi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storeApi");
                    throw null;
                }
                // The token must be present; a null value throws here.
                Object token = productFragment3.getSharedModel().token.getValue();
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "sharedModel.token.value!!");
                storeApi.getProductReports((String) token,
                        hashMap)
                        .enqueue(new app.product.ui.ProductListCallback(
                                productFragment3));
            } else {
                ProductFragment productFragment4 = this.fragment;
                // Clearing first replaces the previous period's entries with the stored list
                // instead of adding to them.
                productFragment4.topProducts.clear();
                // Index 0 restores the list kept from ProductReportsCallback. The adapter is
                // refreshed whenever it exists, even when that list is empty.
                productFragment4.topProducts.addAll(productFragment4.productList);
                if (!productFragment4.topProducts.isEmpty() || productFragment4.productAdapter != null) {
                    RecyclerView.Adapter adapter = productFragment4.productAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterTop");
                        throw null;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
