/*
 * Forwards a click to SettingActivity.showTimePicker, handing over the clicked view.
 */
package app.handlers;

import android.view.View;

import com.renlario.store.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        activity.showTimePicker(view);
    }

    public SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }
}
