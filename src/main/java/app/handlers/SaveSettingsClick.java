/*
 * Collects the controls of the settings screen into the activity's settings holder, then writes
 * fifteen keys to the SQLite database through StoreSettings. Switches become "allow" or "NO",
 * except show_store, which becomes "true" or "false". The meta key, meta value and filter lists
 * are joined with ", ", and the display switches that are off are packed into one SHOW string.
 * After the database is closed, showSavedToast confirms the save.
 */
package app.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.SettingHolderVira;

import java.util.ArrayList;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// --- Click Listener for Save Settings Button ---
public final class SaveSettingsClick implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * Meta keys and values are held as parallel lists and saved as two separate joined strings.
     */
    public final ArrayList<String> selectKeys;
    public final ArrayList<String> selectValues;
    /**
     * Shared with the creator of this listener; it is reset and rebuilt on every click.
     */
    public final Ref.ObjectRef<String> showRef;
    public final ArrayList<String> filters;
    public final ArrayList<String> filtersFa;

    public SaveSettingsClick(
            SettingActivity activity,
            ArrayList<String> selectKeys,
            ArrayList<String> selectValues,
            Ref.ObjectRef<String> showRef,
            ArrayList<String> filters,
            ArrayList<String> filtersFa) {
        this.activity = activity;
        this.selectKeys = selectKeys;
        this.selectValues = selectValues;
        this.showRef = showRef;
        this.filters = filters;
        this.filtersFa = filtersFa;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity this$0 = activity;
        ArrayList<String> selectKy = selectKeys;
        ArrayList<String> selectVl = selectValues;
        Ref.ObjectRef<String> show = showRef;
        ArrayList<String> filters1 = filters;
        ArrayList<String> filtersFa1 = filtersFa;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(selectKy, "$selectKy");
        Intrinsics.checkNotNullParameter(selectVl, "$selectVl");
        Intrinsics.checkNotNullParameter(show, "$show");
        Intrinsics.checkNotNullParameter(filters1, "$filters");
        Intrinsics.checkNotNullParameter(filtersFa1, "$filtersFa");
        // Each of these three switches maps checked to "allow" and unchecked to "NO".
        this$0.settings.setTotDate(((Switch) this$0.findViewById(R.id.show_total_date)).isChecked() ? "allow" : "NO");
        this$0.settings.setIdProduct(((Switch) this$0.findViewById(R.id.show_product_id)).isChecked() ? "allow" : "NO");
        this$0.settings.setRoleRole(((Switch) this$0.findViewById(R.id.default_role)).isChecked() ? "allow" : "NO");
        // A limit of -1 means no truncation, so "..." never appears: ["a","b"] becomes "a, b", and
        // an empty list gives "".
        this$0.settings.setKEYMeta(CollectionsKt.joinToString(selectKy, ", ", "", "", -1, "...", null));
        this$0.settings.setVLSMeta(CollectionsKt.joinToString(selectVl, ", ", "", "", -1, "...", null));
        this$0.settings.setCOPYMeta(((EditText) this$0.findViewById(R.id.edit_copy)).getText().toString());
        this$0.settings.setDefTxt(((EditText) this$0.findViewById(R.id.edit_whats)).getText().toString());
        String location = "";
        String c = ",";
        // Position 0 of spiner_loc_meta counts as no choice and leaves location empty; any other
        // position stores the selected item's text.
        if (((Spinner) this$0.findViewById(R.id.spiner_loc_meta)).getSelectedItemPosition() != 0) {
            location = ((Spinner) this$0.findViewById(R.id.spiner_loc_meta)).getSelectedItem().toString();
        }
        CharSequence loc_char = ((EditText) this$0.findViewById(R.id.char_loc_meta)).getText();
        Intrinsics.checkNotNullExpressionValue(loc_char, "char_loc_meta.text");
        // An empty char_loc_meta field keeps the default separator ","; otherwise its text is used
        // as typed.
        if (!(loc_char.length() == 0)) {
            c = ((EditText) this$0.findViewById(R.id.char_loc_meta)).getText().toString();
        }
        // The SHOW value lists the fields whose switch is off. With email and pay off it is
        // "show_email,show_pay"; with only ship off it is "show_ship," with a trailing comma; with
        // all switches on it is "".
        show.element = "";
        if (!((Switch) this$0.findViewById(R.id.show_email)).isChecked()) {
            show.element = Intrinsics.stringPlus(show.element, "show_email,");
        }
        if (!((Switch) this$0.findViewById(R.id.show_address)).isChecked()) {
            show.element = Intrinsics.stringPlus(show.element, "show_address,");
        }
        if (!((Switch) this$0.findViewById(R.id.show_ship)).isChecked()) {
            show.element = Intrinsics.stringPlus(show.element, "show_ship,");
        }
        if (!((Switch) this$0.findViewById(R.id.show_pay)).isChecked()) {
            show.element = Intrinsics.stringPlus(show.element, "show_pay");
        }
        this$0.settings.setLOCMeta(location);
        this$0.settings.setCHARMeta(c);
        this$0.settings.setSHOWMeta(show.element);
        // Stored as "true" or "false", unlike the "allow"/"NO" switches above.
        this$0.settings.setShow_store(String.valueOf(((Switch) this$0.findViewById(R.id.show_store)).isChecked()));
        SettingHolderVira holder = this$0.settings;
        boolean noFilters = filters1.isEmpty();
        String filterOrder = "false";
        // With no filters, both filterOrder and filterOrderFa are "false"; otherwise each is its
        // own list joined with ", ", and only filters is checked for emptiness.
        if (noFilters) {
            this$0.settings.setFilterOrderFa("false");
        } else {
            this$0.settings.setFilterOrderFa(CollectionsKt.joinToString(filtersFa1, ", ", "", "", -1, "...", null));
            filterOrder = CollectionsKt.joinToString(filters1, ", ", "", "", -1, "...", null);
        }
        holder.setFilterOrder(filterOrder);
        StoreSettings store = new StoreSettings();
        Intrinsics.checkNotNullParameter(this$0, "context");
        // A new helper and a writable database are opened on each click and closed after the last
        // save.
        SQLiteDatabase db = new OrderDatabaseHelper(this$0).getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "db");
        // Values are read back from StoreSettings.vira, not from this$0.settings. The
        // edits above reach the database only if both refer to the same holder.
        StoreSettings.saveWithDefault$default(store, db, "totDate", StoreSettings.vira.getTotDate(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "idProduct", StoreSettings.vira.getIdProduct(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "roleRole", StoreSettings.vira.getRoleRole(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "KEYMeta", StoreSettings.vira.getKEYMeta(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "VLSMeta", StoreSettings.vira.getVLSMeta(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "COPYMeta", StoreSettings.vira.getCOPYMeta(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "defTxt", StoreSettings.vira.getDefTxt(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "LOCMeta", StoreSettings.vira.getLOCMeta(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "CHARMeta", StoreSettings.vira.getCHARMeta(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "SHOWMeta", StoreSettings.vira.getSHOWMeta(), null, 8);
        // numberOrder and statusOrder are not set in this method; they carry whatever was set
        // earlier, for example by NumberOrderSelectAction.
        StoreSettings.saveWithDefault$default(store, db, "numberOrder", StoreSettings.vira.getNumberOrder(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "statusOrder", StoreSettings.vira.getStatusOrder(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "show_store", StoreSettings.vira.getShow_store(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "filterOrder", StoreSettings.vira.getFilterOrder(), null, 8);
        StoreSettings.saveWithDefault$default(store, db, "filterOrderFa", StoreSettings.vira.getFilterOrderFa(), null, 8);
        db.close();
        // Reached only when every save above completed without throwing.
        this$0.showSavedToast();

    }
}
