/*
 * Saves SettingActivity's call-related options when the save button is clicked. It first writes
 * the SIM and unknown-caller choices into activity.settings and the call-reject choices into
 * callData, using string codes. It then opens a writable database through OrderDatabaseHelper and
 * stores nine keys with StoreSettings.saveWithDefault. Finally it closes the database and shows a
 * confirmation.
 */
package app.handlers;

import kotlin.collections.CollectionsKt;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import com.renlario.store.R;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.SettingHolderReject;
import com.renlario.store.models.SettingHolderVira;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class SettingSaveClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final SettingHolderReject callData;
    /**
     * Joined with ", " into callData's time value; longTimeReject is joined the same way into
     * timeLong.
     */
    private final ArrayList timeReject;
    private final ArrayList longTimeReject;

    public SettingSaveClickListener(SettingActivity activity,
                                    SettingHolderReject callData,
                                    ArrayList timeReject,
                                    ArrayList longTimeReject) {
        this.activity = activity;
        this.callData = callData;
        this.timeReject = timeReject;
        this.longTimeReject = longTimeReject;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity = this.activity;
        SettingHolderReject callData = this.callData;
        Collection<?> timeReject = this.timeReject;
        ArrayList longTimeReject = this.longTimeReject;

        int initialMode = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(callData, "$callData");
        Intrinsics.checkNotNullParameter(timeReject, "$timeReject");
        Intrinsics.checkNotNullParameter(longTimeReject, "$longTimeReject");

        // string is reused: first as the save_unknown code, defaulting to "200", and later as the
        // timeLong value.
        String string;
        SettingHolderVira settingHolderVira;

        if (((Switch) activity.findViewById(R.id.switch_call_save)).isChecked()) {
            string = "200";
            // Example: with hasMultipleSim true and radio_two checked, sim becomes "200". With
            // neither radio_one nor radio_two checked, or when hasMultipleSim is false, it is
            // "300".
            if (activity.hasMultipleSim) {
                settingHolderVira = activity.settings;
                String str4;
                int checkedRadioButtonId = ((RadioGroup) activity.findViewById(R.id.grp_call_save)).getCheckedRadioButtonId();

                if (checkedRadioButtonId == ((RadioButton) activity.findViewById(R.id.radio_one)).getId()) {
                    str4 = "100";
                }

                else if (checkedRadioButtonId == ((RadioButton) activity.findViewById(R.id.radio_two)).getId()) {
                    str4 = "200";
                }

                else {
                    str4 = "300";
                }

                settingHolderVira.setSim(str4);

                settingHolderVira = activity.settings;
                // save_unknown is "NO" when save_no_customer is on and "200" when it is off; the
                // single-SIM branch below applies the same rule.
                if (((Switch) activity.findViewById(R.id.save_no_customer)).isChecked()) {
                    string = "NO";
                }
                settingHolderVira.setSave_unknown(string);
            }

            else {

                activity.settings.setSim("300");
                settingHolderVira = activity.settings;
                if (((Switch) activity.findViewById(R.id.save_no_customer)).isChecked()) {
                    string = "NO";
                }
                settingHolderVira.setSave_unknown(string);
            }

        }

        else {
            // With call saving off, sim is "NO" and save_unknown is "200" whatever the other
            // switches show.
            activity.settings.setSim("NO");
            activity.settings.setSave_unknown("200");
        }

        if (((Switch) activity.findViewById(R.id.switch_reject_call)).isChecked()) {
            callData.setRejectCall("true");
            // autoSms is stored as "true" or "false" from the switch, while a disabled reject
            // feature stores "NO" in both fields instead.
            callData.setAutoSms(String.valueOf(((Switch) activity.findViewById(R.id.switch_send_sms)).isChecked()));

            if (!timeReject.isEmpty()) {
                // A limit of -1 means no truncation, so "..." is never appended; for example,
                // ["9", "10"] becomes "9, 10".
                callData.setTime(CollectionsKt.joinToString(timeReject, ", ", "", "", -1, "...", null));
                string = CollectionsKt.joinToString(longTimeReject, ", ", "", "", -1, "...", null);
            }

            else {
                // With no times chosen, both time and timeLong become empty strings.
                callData.setTime("");

                string = "";
            }
            callData.setTimeLong(string);
            callData.setCmTxt(((EditText) activity.findViewById(R.id.edit_reject)).getText().toString());
            callData.setAllTxt(((EditText) activity.findViewById(R.id.txt_reject)).getText().toString());
        }

        else {
            // Turning rejection off leaves time, timeLong and both texts in callData as they were.
            callData.setRejectCall("NO");
            callData.setAutoSms("NO");
        }

        // The values written come from StoreSettings.vira and StoreSettings.reject, not directly
        // from activity.settings or callData.
        StoreSettings settingsStore = new StoreSettings();
        Intrinsics.checkNotNullParameter(activity, "context");
        SQLiteDatabase db = new OrderDatabaseHelper(activity).getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "db");
        // These two keys leave the fourth argument to saveWithDefault's default, while the seven
        // reject keys below pass "vira".
        StoreSettings.saveWithDefault$default(settingsStore, db, "sim", StoreSettings.vira.getSim(), null, 8);

        StoreSettings.saveWithDefault$default(settingsStore, db, "save_unknown", StoreSettings.vira.getSave_unknown(), null, 8);

        settingsStore.saveWithDefault(db, "rejectCall", StoreSettings.reject.getRejectCall(), "vira");

        settingsStore.saveWithDefault(db, "autoSms", StoreSettings.reject.getAutoSms(), "vira");

        settingsStore.saveWithDefault(db, "smsSim", StoreSettings.reject.getSmsSim(), "vira");

        settingsStore.saveWithDefault(db, "time", StoreSettings.reject.getTime(), "vira");

        settingsStore.saveWithDefault(db, "timeLong", StoreSettings.reject.getTimeLong(), "vira");

        settingsStore.saveWithDefault(db, "cmTxt", StoreSettings.reject.getCmTxt(), "vira");

        settingsStore.saveWithDefault(db, "allTxt", StoreSettings.reject.getAllTxt(), "vira");

        // The database is closed before the toast; an exception from any save above skips both.
        db.close();
        activity.showSavedToast();
    }
}
