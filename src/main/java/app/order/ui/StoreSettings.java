/*
 * Keeps the app's shared settings in static fields and persists them as rows of a dataStore table
 * keyed by ky and site, through OrderDatabaseHelper. The instance methods write settings: factor
 * fields taken from a Responses object go under a given site, while role data goes under the
 * current site's URL. The Companion reads settings back, either one value through readValue or a
 * whole site through loadSettings and loadRejectSettings. Those two map the rows onto holder
 * objects with Gson and replace the shared fields. Each saving or loading method opens its own
 * database.
 */
package app.order.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renlario.store.models.Product;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SettingHolderFactor;
import com.renlario.store.models.SettingHolderNot;
import com.renlario.store.models.SettingHolderReject;
import com.renlario.store.models.SettingHolderVira;
import com.renlario.store.models.SiteHolderData;

import java.util.ArrayList;

import org.json.JSONObject;

import app.network.OrderApi;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StoreSettings {
    public static int counter;
    public static Product product = new Product();
    /**
     * Current site; saveWithDefault$default reads its URL to pick the site column.
     */
    public static SiteHolderData site;
    /**
     * Replaced by loadSettings when its first flag is true; viraSecond takes the result otherwise.
     */
    public static SettingHolderVira vira = new SettingHolderVira();
    /**
     * Replaced and returned by loadRejectSettings.
     */
    public static SettingHolderReject reject = new SettingHolderReject();
    public static SettingHolderFactor factor = new SettingHolderFactor();
    public static SettingHolderVira viraSecond = new SettingHolderVira();
    public static SiteHolderData siteBackup = new SiteHolderData();
    public static String lastSite = "";
    /**
     * The font scale stored as fontSize under site 'vira', as applied by ActivityHelper.
     */
    public static String fontSize = "";
    /**
     * OrderNoteSender passes this as the first argument of addOrderNote.
     */
    public static String lastKey = "";
    public static String lastValue = "";
    /**
     * Must be assigned before getStoreApi is called, or that getter throws.
     */
    public static OrderApi storeApi;
    public static final Companion companion = new Companion(null);
    /**
     * Same instance as companion under a second name.
     */
    public static final Companion Companion = companion;

    // Bit 8 of the mask selects the current site's URL as the site column.
    public static void saveWithDefault$default(StoreSettings storeSettings, SQLiteDatabase db, String ky, String vl, String sit, int mask) {
        // With the flag set, as in every call from saveRoleSettings, the row is keyed to
        // site.getUrl(). The sit argument is not read, and without the flag the site column gets
        // null.
        storeSettings.saveWithDefault(db, ky, vl, (mask & 8) != 0 ? site.getUrl() : null);
    }

    /**
     * Upserts one dataStore row. An UPDATE of data for the matching ky and site runs first, and
     * only when it changes zero rows are ky and site added and a new row inserted. Any database
     * error is swallowed, so a failed save leaves no trace.
     */
    public final void saveWithDefault(SQLiteDatabase db, String ky, String vl, String sit) {
        ContentValues cv = new ContentValues();
        cv.put("data", vl);
        try {
            if (db.update("dataStore", cv, "ky=? AND site=?", new String[]{String.valueOf(ky), String.valueOf(sit)}) == 0) {
                cv.put("ky", ky);
                cv.put("site", sit);
                db.insert("dataStore", null, cv);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When res is given, copies address, URL, email, name and postcode from it into the shared
     * factor holder. It then writes the factor fields, plus is_factor set to "true", as rows under
     * site sit. A null res still saves, using whatever factor already holds. The database is
     * closed at the end.
     */
    public final void saveFactorSettings(Context context, String sit, Responses res) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sit, "sit");
        if (res != null) {
            factor.setAddressFactor(res.getAddress());
            factor.setSiteFactor(res.getUrl());
            factor.setEmailFactor(res.getEmail());
            factor.setNameFactor(res.getName());
            factor.setPostFactor(res.getPostcode());
        }
        OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "db");
        saveWithDefault(db, "desFactor", factor.getDesFactor(), sit);
        saveWithDefault(db, "logoFactor", factor.getLogoFactor(), sit);
        saveWithDefault(db, "emzFactor", factor.getEmzFactor(), sit);
        saveWithDefault(db, "logoTypeFactor", factor.getLogoTypeFactor(), sit);
        saveWithDefault(db, "logoFactor", factor.getLogoFactor(), sit);
        saveWithDefault(db, "phoneFactor", factor.getPhoneFactor(), sit);
        saveWithDefault(db, "is_factor", "true", sit);
        saveWithDefault(db, "addressFactor", factor.getAddressFactor(), sit);
        saveWithDefault(db, "siteFactor", factor.getSiteFactor(), sit);
        saveWithDefault(db, "emailFactor", factor.getEmailFactor(), sit);
        saveWithDefault(db, "nameFactor", factor.getNameFactor(), sit);
        saveWithDefault(db, "postFactor", factor.getPostFactor(), sit);
        saveWithDefault(db, "fontFactor", factor.getFontFactor(), sit);
        saveWithDefault(db, "showStore", factor.getShowStore(), sit);
        db.close();
    }

    /**
     * Stores role data under the current site's URL. A null res writes only role as "0". Otherwise
     * each list is joined with ", ", without brackets and with no length limit (limit -1), so
     * ["a", "b"] becomes "a, b". Ship and Pay are stored as Gson JSON.
     */
    public final void saveRoleSettings(Context context, Responses res) {
        Intrinsics.checkNotNullParameter(context, "context");
        OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(db, "db");
        if (res == null) {
            saveWithDefault$default(this, db, "role", "0", null, 8);
        } else {
            saveWithDefault$default(this, db, "role", CollectionsKt.joinToString(res.getRole(), ", ", "", "", -1, "...", null), null, 8);
            saveWithDefault$default(this, db, "pr_role", CollectionsKt.joinToString(res.getPrRole(), ", ", "", "", -1, "...", null), null, 8);
            saveWithDefault$default(this, db, "stsChange", CollectionsKt.joinToString(res.getStsChange(), ", ", "", "", -1, "...", null), null, 8);
            saveWithDefault$default(this, db, "stsOrder", CollectionsKt.joinToString(res.getStsOrder(), ", ", "", "", -1, "...", null), null, 8);
            saveWithDefault$default(this, db, "Ship", new Gson().toJson(res.getShip()).toString(), null, 8);
            saveWithDefault$default(this, db, "Pay", new Gson().toJson(res.getPay()).toString(), null, 8);
        }
        db.close();
    }

    /**
     * Accessors and database helpers that read and write StoreSettings' static fields directly.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Throws UninitializedPropertyAccessException instead of returning null when storeApi was
         * never assigned.
         */
        public final OrderApi getStoreApi() {
            OrderApi orderApi = StoreSettings.storeApi;
            if (orderApi != null) {
                return orderApi;
            }
            Intrinsics.throwUninitializedPropertyAccessException("storeApi");
            throw null;
        }

        public final SettingHolderVira getVira() {
            return StoreSettings.vira;
        }

        public final SiteHolderData getSite() {
            return StoreSettings.site;
        }

        public final void setSite(SiteHolderData site) {
            StoreSettings.site = site;
        }

        public final void setSiteBackup(SiteHolderData site) {
            StoreSettings.siteBackup = site;
        }

        public final void setCounter(int counter) {
            StoreSettings.counter = counter;
        }

        public final SettingHolderFactor getFactor() {
            return StoreSettings.factor;
        }

        public final Product getProduct() {
            return StoreSettings.product;
        }

        public final void setProduct(Product product) {
            Intrinsics.checkNotNullParameter(product, "<set-?>");
            StoreSettings.product = product;
        }

        /**
         * Performs the same update-then-insert as saveWithDefault, but checks its arguments for
         * null and has no catch, so database errors reach the caller.
         */
        public final void writeValue(Context context, String ky, String vl, String site) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ky, "ky");
            Intrinsics.checkNotNullParameter(vl, "vl");
            Intrinsics.checkNotNullParameter(site, "site");
            OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("data", vl);
            if (db.update("dataStore", cv, "ky=? AND site=?", new String[]{ky, site}) == 0) {
                cv.put("ky", ky);
                cv.put("site", site);
                db.insert("dataStore", null, cv);
            }
            db.close();
        }

        /**
         * Builds a SettingHolderVira for site sit. Every dataStore row of that site is put into a
         * JSONObject, column 1 as key and column 2 as value, next to siteName, and Gson maps that
         * object onto the holder's fields. first chooses whether the result replaces vira or
         * viraSecond. json is only forwarded to OrderStore.getStatusesForOrders.
         */
        public final void loadSettings(String sit, Context context, boolean json, boolean first) {
            try {
                Intrinsics.checkNotNullParameter(sit, "sit");
                Intrinsics.checkNotNullParameter(context, "context");
                SQLiteDatabase db = new OrderDatabaseHelper(context).getReadableDatabase();
                Cursor cur = db.rawQuery("SELECT * FROM dataStore WHERE site=?", new String[]{sit});
                Intrinsics.checkNotNull(cur);
                JSONObject json2 = new JSONObject();
                json2.put("siteName", sit);
                if (cur.moveToFirst()) {
                    do {
                        // A row whose key is siteName overwrites the value set above, and a later
                        // duplicate key overwrites an earlier one.
                        json2.put(cur.getString(1), cur.getString(2));
                    } while (cur.moveToNext());
                }
                cur.close();
                db.close();
                Log.i("amon", json2.toString());
                SettingHolderVira holder = (SettingHolderVira) new Gson().fromJson(json2.toString(), SettingHolderVira.class);
                Intrinsics.checkNotNull(holder);
                // stsOrder becomes a status list: spaces and brackets are removed and the rest is
                // split on commas, so "[3, 5]" gives ["3", "5"]. An empty value, or one starting
                // with total, gives ["total"] instead.
                holder.setStatus(OrderStore.getStatusesForOrders(context, sit, holder.getStsOrder().length() > 0 && !StringsKt.startsWith(holder.getStsOrder(), "total", false) ? new ArrayList<>(StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(holder.getStsOrder(), " ", "", false), "[", "", false), "]", "", false), new String[]{","}, false, 0)) : CollectionsKt.arrayListOf(new String[]{"total"}), json));
                if (first) {
                    StoreSettings.vira = holder;
                } else {
                    StoreSettings.viraSecond = holder;
                }
            } catch (Throwable e) {
                // Any error, including checked JSON errors, reaches the caller unchanged, and
                // neither vira nor viraSecond is replaced.
                throw sneakyThrow(e);
            }
        }

        /**
         * Rebuilds the reject holder from all dataStore rows of site 'vira', mapping ky to data
         * with the same JSONObject-to-Gson approach. The finally block closes the cursor and
         * helper even when mapping fails. The result is stored in the shared reject field and
         * returned.
         */
        public final SettingHolderReject loadRejectSettings(Context context) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
                Cursor cur = dbHelper.rawQuery("SELECT ky,data FROM dataStore WHERE site='vira'");
                Intrinsics.checkNotNull(cur);
                try {
                    JSONObject json = new JSONObject();
                    if (cur.moveToFirst()) {
                        do {
                            json.put(cur.getString(0), cur.getString(1));
                        } while (cur.moveToNext());
                    }
                    Object fromJson = new Gson().fromJson(json.toString(), SettingHolderReject.class);
                    Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(jsn.toString(), SettingHolderReject::class.java)");
                    StoreSettings.reject = (SettingHolderReject) fromJson;
                } finally {
                    cur.close();
                    dbHelper.close();
                }
                return StoreSettings.reject;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        public final String readValue(Context context, String ky, String site) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ky, "ky");
            Intrinsics.checkNotNullParameter(site, "site");
            OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT data from dataStore WHERE ky=? AND site=?", new String[]{ky, site});
            Intrinsics.checkNotNull(cur);
            String res = "";
            // Returns the data of the first matching row, or an empty string when no row matches
            // ky and site.
            if (cur.moveToFirst()) {
                res = cur.getString(0);
            }
            cur.close();
            db.close();
            Intrinsics.checkNotNullExpressionValue(res, "res");
            return res;
        }

        // Rethrows checked exceptions (e.g. JSONException) without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the throwable is thrown as it is. The
            // declared RuntimeException return type only lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }

    static {
        new SettingHolderNot();
        // site is assigned here, after the field initializers, so getSite and
        // saveWithDefault$default find a holder before any setSite call.
        site = new SiteHolderData();
    }
}
