/*
 * Opens the Persian date picker from HistoryStatusActivity, tied to the btn_az button.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;

import app.order.ui.PersianDatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {


    public final HistoryStatusActivity activity;

    public DatePickerClickListener(HistoryStatusActivity historyStatusActivity) {
        this.activity = historyStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        int flag = HistoryStatusActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MaterialButton materialButton = (MaterialButton) activity.findViewById(R.id.btn_az);
        Intrinsics.checkNotNullExpressionValue(materialButton, "btn_az");
        // The btn_az button is handed to the picker along with the activity; if the view is
        // absent, the not-null check above throws before any dialog opens.
        PersianDatePickerDialog.showPersianDatePicker(activity, materialButton);
    }
}
