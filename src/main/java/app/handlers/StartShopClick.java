/*
 * Opens a Persian date picker when the start_shp button is clicked, passing the activity and that
 * button to PersianDatePickerDialog.showPersianDatePicker.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import app.order.ui.PersianDatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class StartShopClick implements View.OnClickListener {

    public final EditProductActivity activity;

    public StartShopClick(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity this$0 = activity;
        int i = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MaterialButton startButton = (MaterialButton) this$0.findViewById(R.id.start_shp);
        Intrinsics.checkNotNullExpressionValue(startButton, "start_shp");
        // The button is looked up on each click rather than held, so the picker always receives
        // the button currently in the activity's layout.
        PersianDatePickerDialog.showPersianDatePicker(this$0, startButton);
    }

}
