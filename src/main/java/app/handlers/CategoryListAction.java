package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.CatModel;

import app.ui.adapters.CategoryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles a category click by collecting its direct children, meaning entries whose parent equals
 * the clicked id.
 */
public final class CategoryListAction extends Lambda<Unit> implements Function1<Integer, Unit> {
   public final AddOrderActivity activity;

   @Override
   public Unit invoke(Integer p1) {
      int it = ((Number)p1).intValue();
      ArrayList<CatModel> children = new ArrayList<>();
      ArrayList<CatModel> cats = this.activity.cats;
      if (cats == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cats");
         throw (RuntimeException)null;
      }

      for (CatModel cat : cats) {
         if (cat.getParent() == it) {
            children.add(cat);
         }
      }

      // A category with no children loads its own products from page 0 and hides the third-level
      // list (8 is View.GONE).
      if (children.isEmpty()) {
         // no sub-categories: load the products of this category
         this.activity.products.clear();
         AddOrderActivity activity = this.activity;
         activity.page = 0;
         Map dataMap = activity.dataMap;
         if (dataMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMap");
            throw (RuntimeException)null;
         }

         dataMap.put("cat", String.valueOf(it));
         this.activity.loadProducts();
         ((RecyclerView)this.activity.findViewById(R.id.rec_cat3)).setVisibility(8);
      } else {
         // Otherwise the children fill rec_cat3, which is shown with 0 (View.VISIBLE). A pick
         // there always loads products and does not look one level deeper.
         CategoryAdapter cat3Adapter = new CategoryAdapter(this.activity, children);
         ((RecyclerView)this.activity.findViewById(R.id.rec_cat3)).setAdapter(cat3Adapter);
         ((RecyclerView)this.activity.findViewById(R.id.rec_cat3)).setVisibility(0);
         cat3Adapter.onCategoryClick = new CategoryPickAction(this.activity);
      }

      return Unit.INSTANCE;
   }

   public CategoryListAction(AddOrderActivity activity) {
      super(1);
      this.activity = activity;
   }
}
