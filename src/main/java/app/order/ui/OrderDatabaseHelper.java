/*
 * SQLite helper for the app's local store, built from five tables. The sites table keeps each
 * store's name, user, API address, token and licence fields, keyed by url. A dataStore row with
 * ky='selected' holds the url of the current site, and getSelectedSite joins the two to load that
 * site into StoreSettings. Most methods open a database handle and close it before returning.
 * rawQuery is the exception: it leaves its handle open so the returned cursor stays usable.
 */
package app.order.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renlario.store.models.SiteHolderData;

import java.util.ArrayList;

public final class OrderDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Reads name, user, url, api and token. Returns an empty list when the table is empty or the
     * query fails.
     */
    public final ArrayList<SiteHolderData> getSites() {
        // Columns are read by position, so index 0..4 must stay in the same order as the SELECT
        // list.
        ArrayList<SiteHolderData> sites = new ArrayList<>();
        SiteHolderData site = null;
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor data = db.rawQuery("SELECT name,user,url,api,token FROM sites ", null);
            assert data != null;
            if (data.moveToFirst()) {
                do {
                    site = new SiteHolderData();
                    site.setName(data.getString(0));
                    site.setUser(data.getString(1));
                    site.setUrl(data.getString(2));
                    site.setApi(data.getString(3));
                    site.setToken(data.getString(4));
                    sites.add(site);

                } while (data.moveToNext());
            }
            data.close();


        } catch (SQLiteException sqle) {
            Log.i("amon", sqle.toString());
        }
        db.close();
        // The counter is set even after a failed query, to the number of rows read before the
        // failure (0 if none).
        StoreSettings.Companion.setCounter(sites.size());
        return sites;
    }

    // Bit 1 of __bitwise resets isSelected to true, bit 2 resets name to false.
    // With name set the selected site is returned; otherwise it is stored and null is returned.
    public static SiteHolderData getSelectedSite(OrderDatabaseHelper db, boolean isSelected, boolean name, int __bitwise) {

        // For example, OrderSyncer passes (false, true, 1): bit 1 turns isSelected true and name
        // stays true, so the site is returned and StoreSettings is not touched.
        if ((__bitwise & 1) != 0) {
            isSelected = true;
        }
        if ((__bitwise & 2) != 0) {
            name = false;
        }

         SQLiteDatabase data_1 = db.getReadableDatabase();
        try {

            // The selected site is the row whose url equals dataStore's 'selected' value. If no
            // row matches, null is returned and the selected site becomes an empty one.
            Cursor data = data_1.rawQuery("SELECT api,ftf,lis,lisDate,name,token,user,url,guard,lisQty FROM sites WHERE url = (select data from dataStore where ky = 'selected')  ",
                    null);
            assert data != null;
            if (data.moveToNext()) {
                SiteHolderData site = new SiteHolderData();
                site.setApi(data.getString(0));
                site.setFtf(data.getString(1));
                site.setLis(data.getString(2));
                site.setLisDa(data.getString(3));
                site.setName(data.getString(4));
                site.setToken(data.getString(5));
                site.setUser(data.getString(6));
                site.setUrl(data.getString(7));
                site.setGuard(data.getString(8));
                site.setLisQty(data.getInt(9));

                // With name true the row is handed back before any StoreSettings write, and both
                // the cursor and the handle are closed first.
                if (name) {
                    data.close();
                    data_1.close();
                    return site;
                }
                // isSelected decides which slot receives the loaded site: the primary site or the
                // backup.
                if (isSelected) {
                    StoreSettings.Companion.setSite(site);
                } else {
                    StoreSettings.Companion.setSiteBackup(site);
                }
            } else if (isSelected && !name) {
                StoreSettings.Companion.setSite(new SiteHolderData());
            }
            data.close();
        } catch (SQLiteException sqle) {
            Log.i("amon", sqle.toString());
        }
        data_1.close();
        return null;

    }


    /**
     * Rewrites the existing ky='selected' row to point at url and returns the number of rows
     * changed. It never inserts, so it returns 0 until saveSite has created that row.
     */
    public final int setSelectedSite(String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues updateDatabase = new ContentValues();
        updateDatabase.put("ky", "selected");
        updateDatabase.put("data", url);
        int count = db.update("dataStore", updateDatabase, " ky='selected'", null);

        db.close();
        return count;

    }

    /**
     * field is used directly as the column to overwrite in every sites row with the given url.
     * Returns how many rows changed, 0 when no site has that url.
     */
    public final int updateSiteField(String field, String info, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues updateDatabase = new ContentValues();
        updateDatabase.put(field, info);
        int updated = db.update("sites", updateDatabase, " url=?", new String[]{url});
        db.close();
        return updated;
    }

    /**
     * Returns null when the SQL fails. On success the caller owns the cursor and must close it;
     * the database is left open here so the cursor can still be read.
     */
    public final Cursor rawQuery(String sql) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(sql, null);

        } catch (SQLiteException sqle) {
            Log.i("amon", sqle.toString());
        }

        return cursor;
    }

    /**
     * Adds a row to the call table and returns the new row id, or -1 if SQLiteDatabase.insert
     * fails.
     */
    public final long insertCall(String phone, String key, String data, String dat, String user, String site) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues updateDatabase = new ContentValues();

        // Longer numbers keep only their last ten characters, e.g. "+981234567890" (13 chars)
        // becomes substring(3, 13) = "1234567890". A ten-character number passes through unchanged
        // as substring(0, 10).
        if (phone.length() > 9)
            phone = phone.substring(phone.length() - 10, phone.length());


        long row = 0;

        updateDatabase.put("phone", phone);
        updateDatabase.put("key", key);
        updateDatabase.put("data", data);
        updateDatabase.put("user", user);
        updateDatabase.put("dat", dat);
        updateDatabase.put("site", site);
        row = db.insert("call", null, updateDatabase);
        db.close();
        return row;
    }


    /**
     * Removes everything tied to a site from all five tables. The sites table matches on url,
     * while the other four match on their site column.
     */
    @SuppressLint("Recycle")
    public final int deleteSiteData(String site) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] siteArgs = new String[]{site};
        try {
            db.delete("dataStore", "site=?", siteArgs);
            db.delete("call", "site=?", siteArgs);
            db.delete("statusData", "site=?", siteArgs);
            db.delete("sites", "url=?", siteArgs);
            // Only the orderData count is returned. On an exception the result is 0, but any
            // deletes that already ran stay applied.
            int count = db.delete("orderData", "site=?", siteArgs);
            db.close();
            return count;
        } catch (Exception e) {
            db.close();
            return 0;
        }
    }

    public OrderDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);

    }

    /**
     * Builds the whole schema on first open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            return;
        }

        // In orderData, idi is the primary key and ID is a plain integer; OrderUpdateCallback
        // matches rows on ID.
        db.execSQL(
                "CREATE TABLE \"orderData\" (\n" +
                        "\t\"ID\"\tINTEGER ,\n" +
                        "\t\"phone\"\tTEXT,\n" +
                        "\t\"status\"\tTEXT,\n" +
                        "\t\"data\"\tTEXT,\n" +
                        "\t\"name\"\tTEXT,\n" +
                        "\t\"idi\"\tINTEGER PRIMARY KEY ,\n" +
                        "\t\"site\"\tTEXT\n" +
                        ");"
        );
        db.execSQL(
                "CREATE TABLE \"call\" (\n" +
                        "\t\"ID\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "\t\"phone\"\tTEXT,\n" +
                        "\t\"key\"\tTEXT,\n" +
                        "\t\"data\"\tTEXT,\n" +
                        "\t\"user\"\tTEXT,\n" +
                        "\t\"dat\"\tTEXT,\n" +
                        "\t\"site\"\tTEXT\n" +
                        ");"
        );
        db.execSQL("CREATE TABLE \"dataStore\" (\n" +
                "\t\"ID\"\tINTEGER PRIMARY KEY ,\n" +
                "\t\"ky\"\tTEXT,\n" +
                "\t\"data\"\tTEXT,\n" +
                "\t\"site\"\tTEXT\n" +
                ");");

        db.execSQL("CREATE TABLE \"statusData\" (\n" +
                "\t\"ID\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"name\"\tTEXT,\n" +
                "\t\"nameEn\"\tTEXT,\n" +
                "\t\"isPaid\"\tINTEGER (1),\n" +
                "\t\"color\"\tTEXT,\n" +
                "\t\"site\"\tTEXT\n" +
                ");");
        db.execSQL("CREATE TABLE \"sites\" (\n" +
                "\t\"ID\"\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\t\"lisQty\"\tINTEGER (2) ,\n" +
                "\t\"name\"\tTEXT,\n" +
                "\t\"guard\"\tTEXT,\n" +
                "\t\"user\"\tTEXT,\n" +
                "\t\"lisDate\"\tTEXT,\n" +
                "\t\"lis\"\tTEXT,\n" +
                "\t\"ftf\"\tTEXT,\n" +
                "\t\"url\"\tTEXT,\n" +
                "\t\"api\"\tTEXT,\n" +
                "\t\"token\"\tTEXT\n" +
                ");");

    }


    /**
     * Any version change drops every table and rebuilds it, so all local orders, calls and sites
     * are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS orderData");
        db.execSQL("DROP TABLE IF EXISTS call");
        db.execSQL("DROP TABLE IF EXISTS dataStore");
        db.execSQL("DROP TABLE IF EXISTS statusData");
        db.execSQL("DROP TABLE IF EXISTS sites");
        onCreate(db);


    }

    /**
     * Raising this value makes onUpgrade run on existing installs, which wipes the stored data.
     */
    private static final int VERSION = 2;
    private static final String DATABASE_NAME = "ViraDatabase";

    /**
     * Inserts or updates the site for url, then makes it the selected site. The result is the
     * number of updated rows when the url already existed, or else the new row id (-1 if the
     * insert fails).
     */
    public final long saveSite(String name, String user, String lisDate, String lis, String ftf, String url, String api, String token, String guard) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor chunk = db.rawQuery("select guard from sites where  url=? ", new String[]{url});
        assert chunk != null;

        ContentValues updateDatabase = new ContentValues();
        updateDatabase.put("name", name);
        updateDatabase.put("user", user);
        updateDatabase.put("lisDate", lisDate);
        updateDatabase.put("lis", lis);
        updateDatabase.put("ftf", ftf);
        updateDatabase.put("url", url);
        updateDatabase.put("api", api);
        updateDatabase.put("token", token);
        updateDatabase.put("guard", guard);
        // lisQty goes back to 0 on both insert and update.
        updateDatabase.put("lisQty", 0);

        Number result;
        if (chunk.moveToFirst()) {
            result = db.update("sites", updateDatabase, " url=? ", new String[]{url});

        } else {
            result = db.insert("sites", null, updateDatabase);
        }
        // Cleared so that the dataStore insert below carries only ky, data and site, not the site
        // columns.
        updateDatabase.clear();
        chunk.close();

        chunk = db.rawQuery("select data from dataStore where ky='selected' and site='viraStoreManagement' ", null);
        assert chunk != null;
        // If a selection row already exists it is repointed; otherwise it is created. Either way
        // the just-saved site becomes the selected one.
        if (chunk.moveToFirst())
            setSelectedSite(url);
        else {
            updateDatabase.put("ky", "selected");
            updateDatabase.put("data", url);
            updateDatabase.put("site", "viraStoreManagement");
            db.insert("dataStore", null, updateDatabase);

        }

        chunk.close();
        db.close();
        return result.longValue();
    }


}
