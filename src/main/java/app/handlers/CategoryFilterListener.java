/*
 * Reacts to a category being picked in ProductActivity by gathering the categories whose parent is
 * the picked id. If there are any, it drills down by showing them in rec_cat3. For a category
 * without children it clears the product list, resets paging, filters by that category and reloads
 * products. Each shown subcategory list gets a CategorySelectedHandler, so further picks continue
 * the walk down the tree.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryAdapter;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.CatModel;
import com.renlario.store.models.Product;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryFilterListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ProductActivity activity;

    public CategoryFilterListener(ProductActivity productActivity) {
        super(1);
        this.activity = productActivity;
    }

    @Override
    public Unit invoke(Integer obj) {
        // The picked category id; child categories are matched to it through getParent().
        int categoryId = ((Number) obj).intValue();
        ArrayList arrayList = new ArrayList();
        ArrayList<CatModel> arrayList2 = this.activity.categories;
        if (arrayList2 != null) {
            for (CatModel catModel : arrayList2) {
                if (catModel.getParent() == categoryId) {
                    arrayList.add(catModel);
                }
            }
            // no subcategories: load the products of this category, else show the subcategories
            if (arrayList.isEmpty()) {
                // Old results and the page are cleared before loadProducts, so the new category
                // starts from page 0 instead of appending to the previous list.
                ArrayList<Product> arrayList3 = this.activity.products;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("products");
                    throw null;
                }
                arrayList3.clear();
                ProductActivity productActivity = this.activity;
                productActivity.page = 0;
                Map<String, String> map = productActivity.dataMap;
                if (map != null) {
                    // The "cat" entry in dataMap carries the filter to loadProducts and overwrites
                    // any earlier category id.
                    map.put("cat", String.valueOf(categoryId));
                    this.activity.loadProducts();
                    ((RecyclerView) this.activity.findViewById(R.id.rec_cat3)).setVisibility(8);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMap");
                    throw null;
                }
            }
            else {
                // A new adapter over only the direct children, e.g. picking id 5 lists the
                // categories whose parent is 5.
                CategoryAdapter categoryAdapter = new CategoryAdapter(this.activity, arrayList);
                ((RecyclerView) this.activity.findViewById(R.id.rec_cat3)).setAdapter(categoryAdapter);
                ((RecyclerView) this.activity.findViewById(R.id.rec_cat3)).setVisibility(0);
                categoryAdapter.onCategoryClick = new CategorySelectedHandler(this.activity);
            }
            return Unit.INSTANCE;
        }
        // Reached when the activity's categories list was never loaded.
        Intrinsics.throwUninitializedPropertyAccessException("cats");
        throw null;
    }
}
