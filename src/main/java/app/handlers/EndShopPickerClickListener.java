/*
 * Opens the Persian date picker for the end_shp button of ProductActivity by passing the activity
 * and that button to PersianDatePickerDialog.showPersianDatePicker. The button is looked up again
 * on each click rather than stored.
 */
package app.handlers;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;

public final class EndShopPickerClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    @Override
    public final void onClick(View view) {
        ProductActivity productActivity = this.activity;
        MaterialButton button = (MaterialButton) productActivity.findViewById(R.id.end_shp);
        PersianDatePickerDialog.showPersianDatePicker(productActivity, button);
    }

    public EndShopPickerClickListener(ProductActivity activity) {
        this.activity = activity;
    }
}
