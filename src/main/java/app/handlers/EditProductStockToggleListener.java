/*
 * Switches the product form between two stock panels as the toggle changes. When checked, ly_stock
 * expands and ly_is_in_stock_shp is hidden; when unchecked, ly_stock collapses and
 * ly_is_in_stock_shp is shown.
 */
package app.handlers;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import app.order.ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EditProductStockToggleListener implements CompoundButton.OnCheckedChangeListener {
        public final EditProductActivity activity;

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            EditProductActivity this$0 = activity;
            int i = EditProductActivity.placeholderCode;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            LinearLayout linearLayout;
            int i2;
            if (z) {
                ViewUtils.expand((LinearLayout)this$0.findViewById(R.id.ly_stock));
                linearLayout = (LinearLayout)this$0.findViewById(R.id.ly_is_in_stock_shp);
                // 8 is View.GONE, so this panel takes no layout space while the stock section is
                // open.
                i2 = 8;
            } else {
                ViewUtils.collapse((LinearLayout)this$0.findViewById(R.id.ly_stock));
                linearLayout = (LinearLayout)this$0.findViewById(R.id.ly_is_in_stock_shp);
                // 0 is View.VISIBLE. The two panels are always moved in opposite directions on
                // each change.
                i2 = 0;
            }
            linearLayout.setVisibility(i2);
        }

        public EditProductStockToggleListener(EditProductActivity activity) {
            super();
            this.activity = activity;
        }
    }
