/*
 * Reacts to the SMS switch on SettingActivity. Turning it on checks the SEND_SMS permission; when
 * the permission is missing, it requests it and unchecks switch_send_sms. The ly_sms_reject row is
 * shown only while the switch is on and the permission is already granted.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

public final class SmsPermissionListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LinearLayout view;
        int visibility;
        SettingActivity settingActivity = this.activity;
        if (isChecked) {
            visibility = View.VISIBLE;
            settingActivity.callPermissionRequested = false;
            // Check if permission to send SMS is granted
            boolean granted = ContextCompat.checkSelfPermission(settingActivity, "android.permission.SEND_SMS") == 0;

            // Request permission if it is not granted
            if (!granted)
                ActivityCompat.requestPermissions(settingActivity, new String[]{"android.permission.SEND_SMS"}, 1);

            // If permission not granted, set the corresponding switch to false
            if (!granted) {
                ((Switch) settingActivity.findViewById(R.id.switch_send_sms)).setChecked(false);
            }

            if (granted)
                view = (LinearLayout) settingActivity.findViewById(R.id.ly_sms_reject);
            else {
                view = (LinearLayout) settingActivity.findViewById(R.id.ly_sms_reject);
                visibility = View.GONE;
            }
        } else {
            view = (LinearLayout) settingActivity.findViewById(R.id.ly_sms_reject);
            visibility = View.GONE;
        }
        // Every path ends here: the row becomes visible only for a checked switch with the
        // permission already granted, and is GONE in every other case.
        view.setVisibility(visibility);
    }

    public SmsPermissionListener(SettingActivity activity) {
        this.activity = activity;
    }
}
