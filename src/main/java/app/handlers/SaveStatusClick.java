/*
 * Writes the name and colour of each status in the list back to the statusData table, updating the
 * current site's row by each status's nameEn, then closes the database and shows the saved toast.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.renlario.store.SettingActivity;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;
import java.util.Iterator;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

import kotlin.jvm.internal.Intrinsics;

// --- Save Changes Button ---
public final class SaveStatusClick implements View.OnClickListener {
    public final SettingActivity activity;
    public final ArrayList<CuStatus> statuses;

    public SaveStatusClick(SettingActivity activity, ArrayList<CuStatus> statuses) {
        this.activity = activity;
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity this$0 = activity;
        ArrayList<CuStatus> statusList = statuses;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(statusList, "$status");
        // One ContentValues is reused: each put overwrites the previous status's name and color,
        // so every update carries only the current status's values.
        android.content.ContentValues data = new ContentValues();
        SQLiteDatabase db = new OrderDatabaseHelper(this$0).getWritableDatabase();
        Iterator<CuStatus> it = statusList.iterator();
        while (it.hasNext()) {
            CuStatus s = it.next();
            data.put("name", s.getName());
            data.put("color", s.getColor());
            StoreSettings.Companion aConstant = StoreSettings.Companion;
            // Only existing rows change: a status with no row for this site and nameEn updates
            // nothing, and no row is inserted. A null url or nameEn becomes the string "null"
            // through String.valueOf.
            db.update("statusData", data, "site=? AND nameEn=?",
                    new String[]{String.valueOf(StoreSettings.site.getUrl()), String.valueOf(s.getNameEn())});
        }
        db.close();
        this$0.showSavedToast();
    }
}
