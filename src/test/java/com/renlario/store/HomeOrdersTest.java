package com.renlario.store;

import static com.renlario.store.HomeTestSupport.clickChoice;
import static com.renlario.store.HomeTestSupport.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.order.ui.OrderDatabaseHelper;

/** The home tab's order list, its report and the status-change history. */
@RunWith(RobolectricTestRunner.class)
public class HomeOrdersTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStore();
        HomeTestSupport.seedStatuses();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    @Test
    public void listPagesSearchesAndFiltersByStatus() {
        MainActivity activity = HomeTestSupport.startHome();
        assertEquals(Arrays.asList("1012", "1011", "1010", "1009", "1008", "1007", "1006", "1005", "1004", "1003"),
                shownIds(activity));
        activity.findViewById(R.id.nex_order).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).equals(Arrays.asList("1002", "1001")));
        activity.findViewById(R.id.pre_order).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).size() == 10);

        ((EditText) activity.findViewById(R.id.order_search)).setText("مریم");
        activity.findViewById(R.id.btn_order_search).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).equals(Arrays.asList("1009", "1002")));
        activity.findViewById(R.id.btn_close_search).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).size() == 10);

        activity.findViewById(R.id.materialButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickChoice(sheet.findViewById(R.id.rec_filter_sheet), "در حال انجام");
        sheet.findViewById(R.id.btn_submit_filter).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).equals(Arrays.asList("1011", "1009", "1008")));
    }

    @Test
    public void rolesGateTheReportOrderCreationAndTheStoredOrders() {
        HomeTestSupport.keepRole("administrator, create_order, dokan_lite, disable_save_orders");
        SQLiteDatabase db = new OrderDatabaseHelper(HomeTestSupport.context()).getWritableDatabase();
        db.execSQL("INSERT INTO orderData (ID, data, site) VALUES (900, '{}', ?)", new Object[]{AppTestSupport.SITE});
        db.close();
        MainActivity activity = HomeTestSupport.startHome();
        assertEquals(10, shownIds(activity).size());
        // no sale_report: neither periods nor totals; dokan_lite without admin_dokan: no new order
        assertNull(((RecyclerView) activity.findViewById(R.id.rec_ly_filter_report)).getAdapter());
        assertNull(((RecyclerView) activity.findViewById(R.id.rec_report_home)).getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.add_order).getVisibility());
        // disable_save_orders: the stored orders give way to the page just loaded
        assertEquals("", storedData("900"));
        assertTrue(storedData("1012").contains("سارا"));
    }

    @Test
    public void anEmptySearchLeavesThePage() {
        MainActivity activity = HomeTestSupport.startHome();
        activity.findViewById(R.id.nex_order).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).equals(Arrays.asList("1002", "1001")));
        activity.findViewById(R.id.btn_order_search).performClick();
        activity.findViewById(R.id.btn_close_search).performClick();
        AppTestSupport.waitFor(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(Arrays.asList("1002", "1001"), shownIds(activity));
    }

    @Test
    public void dateFilterAppliesAndIsRemoved() {
        MainActivity activity = HomeTestSupport.startHome();
        activity.findViewById(R.id.materialButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        pickDate(sheet.findViewById(R.id.btn_az), 7);
        pickDate(sheet.findViewById(R.id.btn_ta), 3);
        sheet.findViewById(R.id.btn_submit_filter).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).equals(Arrays.asList("1008", "1007")));

        activity.findViewById(R.id.materialButton).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sheet.findViewById(R.id.btn_az)).getText().length() > 0);
        sheet.findViewById(R.id.btn_remove_date).performClick();
        sheet.findViewById(R.id.btn_submit_filter).performClick();
        AppTestSupport.waitFor(() -> shownIds(activity).size() == 10);
        // the sheet opens again, its date buttons empty
        activity.findViewById(R.id.materialButton).performClick();
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_az)).getText().toString());
    }

    @Test
    public void storedOrdersShowWithoutTheStore() {
        // an order known only by its number (data ''), as the list refills it through get-order-id
        SQLiteDatabase db = new OrderDatabaseHelper(HomeTestSupport.context()).getWritableDatabase();
        db.execSQL("INSERT INTO orderData (ID, data, site) VALUES (1001, '', ?)", new Object[]{AppTestSupport.SITE});
        db.close();
        HomeTestSupport.startHome();
        AppTestSupport.waitFor(() -> storedData("1001").contains("رضایی"));

        AppTestSupport.stopStore();
        ConnectivityManager cm = HomeTestSupport.context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> shownIds(offline).size() == 11);
        assertEquals(Arrays.asList("1012", "1011", "1010", "1009", "1008", "1007", "1006", "1005", "1004", "1003", "1001"),
                shownIds(offline));
    }

    @Test
    public void reportShowsTheTotalsOfAPeriod() {
        MainActivity activity = HomeTestSupport.startHome();
        RecyclerView report = activity.findViewById(R.id.rec_report_home);
        // no period: today, where only 1011 counts (1012 waits for payment)
        AppTestSupport.waitFor(() -> shownValues(report).equals(totals(1011)));
        clickChoice(activity.findViewById(R.id.rec_ly_filter_report), "هفتگی");
        AppTestSupport.waitFor(() -> shownValues(report).equals(totals(1007, 1008, 1009, 1011)));

        clickChoice(activity.findViewById(R.id.rec_ly_filter_report), "سفارشی");
        pickDate(activity.findViewById(R.id.btn_az), 300);
        pickDate(activity.findViewById(R.id.btn_ta), 40);
        activity.findViewById(R.id.btn_custom_date).performClick();
        // 1003 of that range was cancelled
        AppTestSupport.waitFor(() -> shownValues(report).equals(totals(1001, 1002, 1004)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void historyListsStatusChangesAndTheirOrders() throws Exception {
        HomeTestSupport.post(AppTestSupport.server, "up-order", "orderIds[]=1010&orderIds[]=1012&orderSt=processing");
        MainActivity main = HomeTestSupport.startHome();
        main.findViewById(R.id.btn_sellers).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryStatusActivity.class.getName(), intent.getComponent().getClassName());
        HistoryStatusActivity history = Robolectric.buildActivity(HistoryStatusActivity.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.rec_history);
        // the last 30 days: the seeded changes (1005, 1007, 1009 by the storekeeper; 1006, 1008) and today's two
        AppTestSupport.waitFor(() -> historyRows(rows).size() == 2);
        assertEquals(Arrays.asList("مدیر فروشگاه: 4", "مسئول انبار: 3"), historyRows(rows));

        pickDate(history.findViewById(R.id.btn_az), 7);
        pickDate(history.findViewById(R.id.btn_ta), 0);
        history.findViewById(R.id.btn_custom_date).performClick();
        AppTestSupport.waitFor(() -> historyRows(rows).equals(Arrays.asList("مدیر فروشگاه: 3", "مسئول انبار: 2")));

        rows.getChildAt(0).performClick();
        RecyclerView orders = history.findViewById(R.id.rec_history_order);
        AppTestSupport.waitFor(() -> shownIds(orders).equals(Arrays.asList("1008", "1010", "1012")));
        assertEquals(View.GONE, history.findViewById(R.id.ly_his).getVisibility());
        orders.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1008", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.idi_sheet)).getText().toString());
    }

    private static List<String> historyRows(RecyclerView rows) {
        List<String> names = HomeTestSupport.texts(rows, R.id.hs_az), counts = HomeTestSupport.texts(rows, R.id.hs_qty);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            shown.add(names.get(i) + ": " + counts.get(i).replaceAll("\\D", ""));
        }
        return shown;
    }

    /** Net sales, total sales, order count and items sold of the stand-in's orders, as the report shows them. */
    private static List<String> totals(long... ids) {
        double net = 0, total = 0, items = 0;
        for (long id : ids) {
            JsonObject o = AppTestSupport.server.order(id);
            total += o.get("total").getAsDouble();
            net += o.get("total").getAsDouble() - o.get("shipping_total").getAsDouble();
            for (JsonElement e : o.getAsJsonArray("line_items")) {
                items += e.getAsJsonObject().get("quantity").getAsDouble();
            }
        }
        DecimalFormat f = new DecimalFormat("#,###");
        return Arrays.asList(f.format(net), f.format(total), f.format(ids.length), f.format(items));
    }

    private static List<String> shownValues(RecyclerView report) {
        return HomeTestSupport.texts(report, R.id.report_value);
    }

    /** Picks the day daysAgo in the date picker the button opens. */
    static void pickDate(View button, int daysAgo) {
        button.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        ((PersianDatePicker) picker.findViewById(R.id.datePicker)).setDisplayPersianDate(date);
        picker.findViewById(R.id.positive_button).performClick();
    }

    private static String storedData(String id) {
        SQLiteDatabase db = new OrderDatabaseHelper(HomeTestSupport.context()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT data FROM orderData WHERE ID = ?", new String[]{id})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }
}
