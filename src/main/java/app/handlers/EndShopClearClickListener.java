/*
 * Clears the end_shp button of ProductActivity by setting both its shown text and its tag to empty
 * strings, so any value held in either is removed together.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class EndShopClearClickListener implements View.OnClickListener {
    private final ProductActivity activity;

    public EndShopClearClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view v is ignored; the button is looked up again through the activity on each
     * click.
     */
    @Override
    public final void onClick(View v) {
        ProductActivity activity = this.activity;
        int none = ProductActivity.NONE;
        
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((MaterialButton) activity.findViewById(R.id.end_shp)).setText("");
        ((MaterialButton) activity.findViewById(R.id.end_shp)).setTag("");
    }
}
