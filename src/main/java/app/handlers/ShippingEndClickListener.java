package app.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import app.order.ui.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the Persian date picker for the end_shp button of the product editor.
 */
public final class ShippingEndClickListener implements View.OnClickListener {
   public final EditProductActivity activity;

   @Override
   public final void onClick(View view) {
      AppCompatActivity activity = this.activity;
      int placeholderCode = EditProductActivity.placeholderCode;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      MaterialButton button = (MaterialButton)activity.findViewById(R.id.end_shp);
      Intrinsics.checkNotNullExpressionValue(button, "end_shp");
      // The null check above throws if the current layout has no end_shp button.
      PersianDatePickerDialog.showPersianDatePicker(activity, button);
   }

   public ShippingEndClickListener(EditProductActivity activity) {
      this.activity = activity;
   }
}
