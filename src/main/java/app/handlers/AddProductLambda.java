/*
 * Handles a pick from a list of product variants. Given the index of the chosen ProductChild, it
 * copies that child into a new Product. Unless that id is already in the activity's cart, it
 * closes the bottom sheet and then either adds the product to the cart or shows the out-of-stock
 * dialog. Adding also raises the activity's cartCount and writes the new count to the badge view.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.Product;
import com.renlario.store.models.ProductChild;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin function object of arity one; its single argument is the list position passed by the
 * caller.
 */
public final class AddProductLambda extends Lambda implements Function1 {
    public final ArrayList<ProductChild> productChildren;
    public final AddOrderActivity activity;
    public final BottomSheetDialog dialog;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number holding a valid index into productChildren, or each get(i)
        // below throws.
        int i = ((Number) obj).intValue();
        Product selectedProduct = new Product();
        selectedProduct.setId(((ProductChild) this.productChildren.get(i)).getId());
        selectedProduct.setRegularPrice(((ProductChild) this.productChildren.get(i)).getRegularPrice());
        selectedProduct.setSalePrice(((ProductChild) this.productChildren.get(i)).getSalePrice());
        selectedProduct.setPrice(((ProductChild) this.productChildren.get(i)).getPrice());
        selectedProduct.setStockQuantity(((ProductChild) this.productChildren.get(i)).getStockQuantity());
        selectedProduct.setName(((ProductChild) this.productChildren.get(i)).getName());
        // When the id is already in the cart nothing happens, and the sheet stays open.
        if (AddOrderActivity.isNotInCart(this.activity, selectedProduct.getId())) {
            this.dialog.dismiss();
            // Stock is held as a string, so a null or non-numeric value makes parseInt throw
            // NumberFormatException. Zero or negative stock goes to the out-of-stock dialog
            // instead.
            if (Integer.parseInt(selectedProduct.getStockQuantity()) > 0) {
                // Add product to cart
                this.activity.cartItems.add(selectedProduct);
                AddOrderActivity mainActivity = this.activity;
                mainActivity.cartCount++;
                ((TextView) mainActivity.findViewById(R.id.badge)).setText(String.valueOf(this.activity.cartCount));
                // The badge only needs revealing on the first item: going from 0 to 1 shows it,
                // while going from 1 to 2 only updates its text.
                if (this.activity.cartCount == 1) {
                    ((TextView) this.activity.findViewById(R.id.badge)).setVisibility(View.VISIBLE);
                }
            } else {
                AddOrderActivity.showOutOfStockDialog(this.activity, selectedProduct);
            }
        }
        return Unit.INSTANCE;
    }

    public AddProductLambda(ArrayList<ProductChild> arrayList, AddOrderActivity addOrderActivity, BottomSheetDialog bottomSheetDialog) {
        super(1);
        this.productChildren = arrayList;
        this.activity = addOrderActivity;
        this.dialog = bottomSheetDialog;
    }
}
