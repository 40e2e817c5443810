/*
 * Opens a Persian date picker when the start_shp button of ProductActivity is tapped, handing that
 * MaterialButton and the activity to PersianDatePickerDialog.showPersianDatePicker.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ProductActivity;
import com.renlario.store.R;

import app.order.ui.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class StartShopPickerClickListener implements View.OnClickListener {
    private final ProductActivity activity;

    public StartShopPickerClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductActivity activity = this.activity;
        int none = ProductActivity.NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        MaterialButton materialButton = ((MaterialButton) activity.findViewById(R.id.start_shp));

        Intrinsics.checkNotNullExpressionValue(materialButton, "start_shp");
        // The button itself is passed rather than a value, so whatever is done with the chosen
        // date happens inside showPersianDatePicker.
        PersianDatePickerDialog.showPersianDatePicker(activity, materialButton);
    }
}
