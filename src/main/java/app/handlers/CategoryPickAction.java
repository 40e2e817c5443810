package app.handlers;

import com.renlario.store.AddOrderActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a pick from the third-level category list. It filters products by the picked category id
 * and reloads from page 0.
 */
public final class CategoryPickAction extends Lambda implements Function1 {
   public final AddOrderActivity activity;

   @Override
   public Object invoke(Object p1) {
      int it = ((Number)p1).intValue();
      this.activity.products.clear();
      AddOrderActivity activity = this.activity;
      activity.page = 0;
      Map dataMap = activity.dataMap;
      if (dataMap == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataMap");
         throw (RuntimeException)null;
      } else {
         // Only the "cat" key is replaced, so any other filter already in dataMap stays in effect.
         dataMap.put("cat", String.valueOf(it));
         this.activity.loadProducts();
         return Unit.INSTANCE;
      }
   }

   public CategoryPickAction(AddOrderActivity activity) {
      super(1);
      this.activity = activity;
   }
}
