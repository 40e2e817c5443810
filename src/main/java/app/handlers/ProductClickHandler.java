/*
 * Kotlin function object invoked with a product's position in AddOrderActivity.products when that
 * product is tapped. A product with children opens a bottom sheet listing them, and an
 * AddProductLambda handles clicks on those items. A product without children goes through
 * isNotInCart and a stock check before being appended to cartItems, and the cart badge is updated.
 * Both paths read and modify state held on the activity.
 */
package app.handlers;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ProductSelectAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;
import com.renlario.store.models.ProductChild;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ProductClickHandler extends Lambda<kotlin.Unit> implements Function1<Integer, kotlin.Unit> {
    private final AddOrderActivity activity;

    public ProductClickHandler(AddOrderActivity activity) {
        // The value 1 passed to Lambda declares an arity of one, matching the single Integer
        // argument of invoke.
        super(1);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke(Integer value) {
        // The argument is an index into activity.products, not a product id.
        int intValue = ((Number) value).intValue();

        // Products with child variants open a bottom sheet to pick one
        if (!this.activity.products.get(intValue).getChildes().isEmpty()) {
            AddOrderActivity activity = this.activity;
            Product product = activity.products.get(intValue);
            Intrinsics.checkNotNullExpressionValue(product, "products[it]");
            Product product2 = product;
            try {
                BottomSheetBehavior behavior = activity.bottomSheet;
                if (behavior != null) {
                    // If the activity's bottom sheet is in state 3, it is switched to state 4
                    // before the child dialog opens; other states are left as they are.
                    if (behavior.getState() == 3) {
                        behavior.setState(4);
                    }

                    View inflate = activity.getLayoutInflater().inflate(R.layout.sheet_select_child, null);

                    ArrayList<ProductChild> childes = product2.getChildes();
                    ProductSelectAdapter productSelectAdapter = new ProductSelectAdapter(activity, product2.getChildes());
                    ((RecyclerView) inflate.findViewById(R.id.rec_sheet)).setLayoutManager(new LinearLayoutManager(activity, 1, false));
                    ((RecyclerView) inflate.findViewById(R.id.rec_sheet)).setAdapter(productSelectAdapter);
                    ((TextView) inflate.findViewById(R.id.name_sheet)).setText(product2.getName());
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    dialog.setContentView(inflate);

                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.addFlags(67108864);
                    }

                    dialog.setDismissWithAnimation(true);
                    Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                    }

                    ((ImageButton) inflate.findViewById(R.id.close_sheet))
                            .setOnClickListener(new DismissBottomSheetListener(dialog));

                    dialog.show();

                    // The item click handler is set after the dialog is shown and receives the
                    // child list, the activity and the dialog.
                    productSelectAdapter.onItemClickListener = new AddProductLambda(childes, activity, dialog);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBehavior");
                    throw null;
                }

            } catch (Exception e2) {
                // Any exception while building or showing the sheet is reported as a toast of its
                // message, or "null" when it has none.
                activity.showToast(String.valueOf(e2.getMessage()));
            }

        } else if (AddOrderActivity.isNotInCart(this.activity, this.activity.products.get(intValue).getId())) {

            // For a product without children, isNotInCart decides first; stock is checked only
            // after it passes.
            AddOrderActivity activity2 = this.activity;
            // The stock quantity is held as text and parsed here; this parse sits outside the try
            // above, so a non-numeric value is not turned into a toast.
            if (Integer.parseInt(activity2.products.get(intValue).getStockQuantity()) > 0) {
                activity2.cartItems.add(activity2.products.get(intValue));
                // cartCount is kept in step with cartItems by hand, and this handler adds one for
                // each product appended.
                activity2.cartCount++;

                ((TextView) activity2.findViewById(R.id.badge)).setText(String.valueOf(activity2.cartCount));
                // Example: with an empty cart, the first add takes cartCount to 1, so the badge
                // shows "1" and is made visible; later adds only change its text.
                if (activity2.cartCount == 1) {
                    ((TextView) activity2.findViewById(R.id.badge)).setVisibility(View.VISIBLE);
                }
            } else {
                AddOrderActivity activity3 = this.activity;
                Object obj = activity3.products.get(intValue);
                Intrinsics.checkNotNullExpressionValue(obj, "products[it]");
                // Zero or negative stock goes to showOutOfStockDialog instead of the cart.
                AddOrderActivity.showOutOfStockDialog(activity3, (Product) obj);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
