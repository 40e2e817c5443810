package app.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.SettingsStore;

public final class SaveSettingsListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SaveSettingsListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        settingActivity.order.setNew_order("" + ((Switch) settingActivity.findViewById(R.id.switch_order)).isChecked());
        settingActivity.order.setCh_order("" + ((Switch) settingActivity.findViewById(R.id.switch_change)).isChecked());
        settingActivity.order.setLow_pr("" + ((Switch) settingActivity.findViewById(R.id.switch_low)).isChecked());
        settingActivity.order.setShow_name("" + ((Switch) settingActivity.findViewById(R.id.show_name)).isChecked());
        settingActivity.order.setShow_price("" + ((Switch) settingActivity.findViewById(R.id.show_price)).isChecked());
        settingActivity.order.setShow_call("" + ((Switch) settingActivity.findViewById(R.id.switch_not_call)).isChecked());
        settingActivity.order.setText_call(((EditText) settingActivity.findViewById(R.id.edit_cal_not)).getText().toString());
        SettingsStore settingsStore = new SettingsStore();
        SQLiteDatabase writableDatabase = new OrderDatabaseHelper(settingActivity).getWritableDatabase();
        SettingsStore.save$default(settingsStore, writableDatabase, "new_order", SettingsStore.current.getNew_order(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "ch_order", SettingsStore.current.getCh_order(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "low_pr", SettingsStore.current.getLow_pr(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "show_name", SettingsStore.current.getShow_name(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "show_price", SettingsStore.current.getShow_price(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "show_call", SettingsStore.current.getShow_call(), null, 8);
        SettingsStore.save$default(settingsStore, writableDatabase, "text_call", SettingsStore.current.getText_call(), null, 8);
        writableDatabase.close();
        settingActivity.onSettingsSaved();
    }
}
