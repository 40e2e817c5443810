/*
 * Shows the call-notification settings section while its switch is checked and hides it otherwise.
 * The state is passed straight to the visibility of ly_call_notification.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

public final class CallNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public CallNotificationToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden section takes no layout space.
        SettingActivity activity = this.activity;
        ((LinearLayout) activity.findViewById(R.id.ly_call_notification)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
