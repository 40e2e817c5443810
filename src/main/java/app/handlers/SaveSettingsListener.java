/*
 * Saves the settings screen. It copies six switch states and the call-notification text into the
 * activity's settings object. It then writes seven values to the local database through
 * StoreSettings, closes the database and shows a saved toast. The writes read from
 * StoreSettings.vira, not from settingActivity.settings, so those must be the same object for the
 * edits to reach the database.
 */
package app.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

public final class SaveSettingsListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SaveSettingsListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        // Concatenating with "" stores each switch as the string "true" or "false".
        settingActivity.settings.setNew_order("" + ((Switch) settingActivity.findViewById(R.id.switch_order)).isChecked());
        settingActivity.settings.setCh_order("" + ((Switch) settingActivity.findViewById(R.id.switch_change)).isChecked());
        settingActivity.settings.setLow_pr("" + ((Switch) settingActivity.findViewById(R.id.switch_low)).isChecked());
        settingActivity.settings.setShow_name("" + ((Switch) settingActivity.findViewById(R.id.show_name)).isChecked());
        settingActivity.settings.setShow_price("" + ((Switch) settingActivity.findViewById(R.id.show_price)).isChecked());
        settingActivity.settings.setShow_call("" + ((Switch) settingActivity.findViewById(R.id.switch_not_call)).isChecked());
        // Stored as typed, with no trimming; an empty field saves an empty string.
        settingActivity.settings.setText_call(((EditText) settingActivity.findViewById(R.id.edit_cal_not)).getText().toString());
        StoreSettings settingsStore = new StoreSettings();
        SQLiteDatabase writableDatabase = new OrderDatabaseHelper(settingActivity).getWritableDatabase();
        // Mask 8 sets the bit for the fourth argument, so its Kotlin default is used in place of
        // the null passed here.
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "new_order", StoreSettings.vira.getNew_order(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "ch_order", StoreSettings.vira.getCh_order(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "low_pr", StoreSettings.vira.getLow_pr(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "show_name", StoreSettings.vira.getShow_name(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "show_price", StoreSettings.vira.getShow_price(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "show_call", StoreSettings.vira.getShow_call(), null, 8);
        StoreSettings.saveWithDefault$default(settingsStore, writableDatabase, "text_call", StoreSettings.vira.getText_call(), null, 8);
        // Closed only after all seven writes. Each click opens a new helper and connection, and
        // neither is kept afterwards.
        writableDatabase.close();
        // The toast appears only once every write call has returned.
        settingActivity.showSavedToast();
    }
}
