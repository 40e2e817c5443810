package app.handlers;

import android.content.Intent;
import android.view.View;

import com.renlario.store.EditProductActivity;
import com.renlario.store.ProductActivity;
import com.renlario.store.models.Product;

import app.order.ui.StoreSettings;

/**
 * Opens the product editor for a new product entry after resetting the shared
 * product model to a fresh instance.
 */
public final class AddProductClickListener implements View.OnClickListener {
    public final ProductActivity activity;
    public AddProductClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The store gets a new Product before the editor opens, so it no longer holds the product
        // last set there.
        StoreSettings.Companion.setProduct(new Product());
        activity.startActivity(new Intent(activity, EditProductActivity.class));
    }
}
