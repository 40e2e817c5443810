package app.handlers;

import android.view.View;
import android.widget.EditText;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;

import app.order.ui.ActivityHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs a product search from page 0. An empty search box does nothing.
 */
public final class ProductSearchClickListener implements View.OnClickListener {
   public final ProductActivity activity;

   @Override
   public final void onClick(View view) {
      ProductActivity activity = this.activity;
      int none = ProductActivity.NONE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      CharSequence searchText = ((EditText)activity.findViewById(R.id.product_search)).getText();
      Intrinsics.checkNotNullExpressionValue(searchText, "product_search.text");
      if (searchText.length() > 0) {
         ArrayList<Product> products = activity.products;
         if (products == null) {
            Intrinsics.throwUninitializedPropertyAccessException("products");
            throw (RuntimeException)null;
         }

         products.clear();
         activity.page = 0;
         // A new map replaces dataMap, so earlier filters such as a category are dropped and only
         // the search term is sent.
         HashMap<String, String> dataMap = new HashMap<>();
         activity.dataMap = dataMap;
         dataMap.put("search", ActivityHelper.Companion.normalize(((EditText)activity.findViewById(R.id.product_search)).getText().toString()));
         activity.loadProducts();
      }

   }

   public ProductSearchClickListener(ProductActivity activity) {
      this.activity = activity;
   }
}
