/*
 * Shows the ly_stock_shp section while the switch is checked and hides it otherwise, so the stock
 * fields appear only when the toggle is on.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;

public final class SimpleStockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductActivity activity;

    public SimpleStockToggleListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        AppCompatActivity current = (AppCompatActivity) this.activity;
        int state = ProductActivity.NONE;
        Intrinsics.checkNotNullParameter(current, "this$0");
        int visibility;
        // 0 is View.VISIBLE and 8 is View.GONE, so unchecking removes the section from the layout
        // instead of leaving empty space.
        if (checked) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        ((LinearLayout) current.findViewById(R.id.ly_stock_shp)).setVisibility(visibility);
    }
}
