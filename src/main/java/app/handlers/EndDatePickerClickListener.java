/*
 * Opens the Persian date picker for the btn_ta button. HistoryDateFilterListener later reads that
 * button's text and tag as the end date of the history filter.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import app.order.ui.PersianDatePickerDialog;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;

public final class EndDatePickerClickListener implements View.OnClickListener {
    public final HistoryStatusActivity activity;

    @Override
    public final void onClick(View view) {
        AppCompatActivity current = this.activity;
        int state = HistoryStatusActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(current, "this$0");
        MaterialButton button = (MaterialButton) current.findViewById(R.id.btn_ta);
        // Fails at once if the layout has no btn_ta view, before any picker is shown.
        Intrinsics.checkNotNullExpressionValue(button, "btn_ta");
        PersianDatePickerDialog.showPersianDatePicker(current, button);
    }

    public EndDatePickerClickListener(HistoryStatusActivity activity) {
        this.activity = activity;
    }
}
