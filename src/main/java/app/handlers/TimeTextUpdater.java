/*
 * Click handler that writes the time chosen in a MaterialTimePicker onto a MaterialButton as
 * hour:minute. The hour and minute are joined as plain ints without padding, so 9 and 5 show as
 * 9:5.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.renlario.store.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTextUpdater implements View.OnClickListener {
    /**
     * Target of the time text; it must be a MaterialButton, or the cast in onClick throws. This is
     * separate from the clicked view passed to onClick.
     */
    public final View view;
    public final MaterialTimePicker picker;

    public TimeTextUpdater(View view, MaterialTimePicker picker) {
        this.view = view;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        int initialMode = SettingActivity.INITIAL_MODE;
        View timeView = this.view;
        Intrinsics.checkNotNullParameter(timeView, "$this_setTime");
        MaterialTimePicker picker = this.picker;
        Intrinsics.checkNotNullParameter(picker, "$picker");
        ((MaterialButton) timeView).setText(picker.getHour() + ":" + picker.getMinute());
    }
}
