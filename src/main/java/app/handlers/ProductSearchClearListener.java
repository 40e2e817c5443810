package app.handlers;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clears the search: empties the list, resets paging and removes only the "search" key, so other
 * filters stay in place.
 */
public final class ProductSearchClearListener implements View.OnClickListener {
   public final ProductActivity activity;

   @Override
   public final void onClick(View view) {
      ProductActivity activity = this.activity;
      int none = ProductActivity.NONE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ArrayList<Product> products = activity.products;
      if (products == null) {
         Intrinsics.throwUninitializedPropertyAccessException("products");
         throw (RuntimeException)null;
      } else {
         products.clear();
         activity.page = 0;
         // lastPageSize is reset to 0 along with page, so both paging values start clean.
         activity.lastPageSize = 0;
         HashMap<String, String> dataMap = activity.dataMap;
         if (dataMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMap");
            throw (RuntimeException)null;
         } else {
            dataMap.remove("search");
            RecyclerView.Adapter productsAdapter = activity.productsAdapter;
            if (productsAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("productsAdapter");
               throw (RuntimeException)null;
            } else {
               // The adapter is told the data changed so the emptied list is redrawn. The search
               // box is cleared last.
               productsAdapter.notifyDataSetChanged();
               ((EditText)activity.findViewById(R.id.product_search)).setText("");
            }
         }
      }
   }

   public ProductSearchClearListener(ProductActivity activity) {
      this.activity = activity;
   }
}
