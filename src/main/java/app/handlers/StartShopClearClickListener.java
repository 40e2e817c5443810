/*
 * Clears the start_shp button of ProductActivity by setting both its text and its tag to empty
 * strings, so neither the shown label nor the value kept in the tag holds the previous choice.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;

public final class StartShopClearClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    @Override
    public final void onClick(View view) {
        ProductActivity productActivity = this.activity;
        ((MaterialButton) productActivity.findViewById(R.id.start_shp)).setText("");
        ((MaterialButton) productActivity.findViewById(R.id.start_shp)).setTag("");
    }

    public StartShopClearClickListener(ProductActivity activity) {
        this.activity = activity;
    }
}
