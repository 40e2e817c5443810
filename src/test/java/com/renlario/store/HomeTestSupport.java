package com.renlario.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.order.ui.OrderDatabaseHelper;
import stubs.store.StoreServer;

/** What the home tests share: the statuses a login stored, a role kept against get-role, the home list's rows. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** The stand-in's statuses as the login stores them in statusData (nameEn without "wc-"). */
    static final String[][] STATUSES = {{"در انتظار پرداخت", "pending"}, {"در حال انجام", "processing"},
            {"در انتظار بررسی", "on-hold"}, {"تکمیل شده", "completed"}, {"لغو شده", "cancelled"}};

    static void seedStatuses() {
        SQLiteDatabase db = new OrderDatabaseHelper(context()).getWritableDatabase();
        for (String[] s : STATUSES) {
            ContentValues cv = new ContentValues();
            cv.put("name", s[0]);
            cv.put("nameEn", s[1]);
            cv.put("isPaid", 0);
            cv.put("color", "#5B5B5B");
            cv.put("site", AppTestSupport.SITE);
            db.insert("statusData", null, cv);
        }
        db.close();
    }

    /**
     * Stores role for the site and keeps it there: a trigger puts it back when get-role's answer
     * (always every role of the stand-in) is saved at the start, as a store whose plugin grants only
     * these roles would answer.
     */
    static void keepRole(String role) {
        SQLiteDatabase db = new OrderDatabaseHelper(context()).getWritableDatabase();
        db.execSQL("DROP TRIGGER IF EXISTS keep_role");
        db.execSQL("DELETE FROM dataStore WHERE ky = 'role'");
        db.execSQL("INSERT INTO dataStore (ky, data, site) VALUES ('role', ?, ?)", new Object[]{role, AppTestSupport.SITE});
        db.execSQL("CREATE TRIGGER keep_role AFTER UPDATE OF data ON dataStore WHEN NEW.ky = 'role' "
                + "BEGIN UPDATE dataStore SET data = OLD.data WHERE ID = NEW.ID; END");
        db.close();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the main screen and waits until the home tab lists orders. */
    static MainActivity startHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppTestSupport.waitFor(() -> !shownIds(activity).isEmpty());
        return activity;
    }

    /** The order numbers the home list shows, top to bottom. */
    static List<String> shownIds(android.app.Activity activity) {
        return shownIds((RecyclerView) activity.findViewById(R.id.rec_show_order));
    }

    static List<String> shownIds(RecyclerView list) {
        return texts(list, R.id.code_order);
    }

    /** The text of view id in each row of list, laid out wide enough for all its rows. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 4000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row of a filter list (report periods, sheet choices) that shows text. */
    static void clickChoice(RecyclerView list, String text) {
        list.getChildAt(texts(list, R.id.txt_filters).indexOf(text)).performClick();
    }

    /** Posts a form to the stand-in as another device of the store would. */
    static void post(StoreServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", StoreServer.TOKEN);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            throw new AssertionError(path + " answered " + c.getResponseCode());
        }
        c.disconnect();
    }
}
