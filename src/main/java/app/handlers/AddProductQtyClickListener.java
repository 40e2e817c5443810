package app.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirms the quantity dialog by putting the product into the cart.
 */
public final class AddProductQtyClickListener implements View.OnClickListener {
   public final AddOrderActivity activity;
   public final Product product;
   public final AlertDialog dl;

   @Override
   public final void onClick(View view) {
      AddOrderActivity activity = this.activity;
      Product product = this.product;
      AppCompatDialog dl = this.dl;
      int defaultValue = AddOrderActivity.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(product, "$this_showDlQty");
      Intrinsics.checkNotNullParameter(dl, "$dl");
      // Adding the same product again makes it appear twice, and cartCount grows with each add.
      activity.cartItems.add(product);
      ++activity.cartCount;
      ((TextView)activity.findViewById(R.id.badge)).setText(String.valueOf(activity.cartCount));
      // The badge is made visible (0 is View.VISIBLE) only when the first item arrives.
      if (activity.cartCount == 1) {
         ((TextView)activity.findViewById(R.id.badge)).setVisibility(0);
      }

      dl.dismiss();
   }

   public AddProductQtyClickListener(AddOrderActivity activity, Product product, AlertDialog dl) {
      this.activity = activity;
      this.product = product;
      this.dl = dl;
   }
}
