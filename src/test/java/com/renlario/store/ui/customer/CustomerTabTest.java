package com.renlario.store.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.AppTestSupport;
import com.renlario.store.CustomerActivity;
import com.renlario.store.MainActivity;
import com.renlario.store.R;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderSheetHelper;
import app.order.ui.StoreSettings;
import stubs.store.StoreServer;

/** The customers tab (job 22) and a customer's orders with a status change (job 23). */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {
    private StoreServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
        // the statuses a login stored for this store (nameEn without "wc-")
        SQLiteDatabase db = new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[][] statuses = {{"در انتظار پرداخت", "pending"}, {"در حال انجام", "processing"}, {"تکمیل شده", "completed"}};
        for (String[] s : statuses) {
            ContentValues cv = new ContentValues();
            cv.put("name", s[0]);
            cv.put("nameEn", s[1]);
            cv.put("isPaid", 0);
            cv.put("color", "#5B5B5B");
            cv.put("site", AppTestSupport.SITE);
            db.insert("statusData", null, cv);
        }
        db.close();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    private RecyclerView openTab() {
        main.findViewById(R.id.navigation_customer).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rec_customer) != null);
        return main.findViewById(R.id.rec_customer);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The rows on screen as "name qty". */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String qty = ((TextView) row.findViewById(R.id.customer_qty)).getText().toString();
            out.add(((TextView) row.findViewById(R.id.customer_name)).getText() + " " + qty.substring(qty.indexOf(':') + 2));
        }
        return out;
    }

    private static List<String> waitForRows(RecyclerView list, java.util.function.Predicate<List<String>> done) {
        AppTestSupport.waitFor(() -> list.getAdapter() != null && done.test(rows(list)));
        return rows(list);
    }

    /** Picks a date with the picker stand-in, days before today. */
    private void pickDate(int buttonId, int daysAgo) {
        main.findViewById(buttonId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        ((PersianDatePicker) picker.findViewById(R.id.datePicker)).setDisplayPersianDate(date);
        picker.findViewById(R.id.positive_button).performClick();
        settle();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
    }

    @Test
    public void listsCustomersByTotalThenByQuantityAscending() {
        RecyclerView list = openTab();
        // counted orders only (no pending/cancelled): totals descending
        assertEquals(Arrays.asList("مریم احمدی 2", "علی رضایی 3", "فاطمه موسوی 1", "حسین کریمی 1", "محمد جعفری 1", "زهرا حسینی 1"),
                waitForRows(list, r -> r.size() == 6));

        main.findViewById(R.id.arrow_cu).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_filter_cu).getVisibility());
        select(R.id.customer_order, 1);
        select(R.id.customer_order2, 1);
        main.findViewById(R.id.submit_cu).performClick();
        List<String> byQty = waitForRows(list, r -> r.size() == 6 && r.get(5).equals("علی رضایی 3"));
        assertEquals("مریم احمدی 2", byQty.get(4));
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aDateRangeNarrowsTheCustomers() {
        RecyclerView list = openTab();
        waitForRows(list, r -> r.size() == 6);
        main.findViewById(R.id.arrow_cu).performClick();
        settle();
        pickDate(R.id.btn_az, 30);
        pickDate(R.id.btn_ta, 0);
        // each button holds its own date: the start 30 days back, the end today
        assertEquals(java.time.LocalDate.now().minusDays(30).toString(), main.findViewById(R.id.btn_az).getTag());
        assertEquals(java.time.LocalDate.now().toString(), main.findViewById(R.id.btn_ta).getTag());
        main.findViewById(R.id.submit_cu).performClick();
        // the last 30 days leave out Zahra's order of 40 days ago and Ali's of 300 and Maryam's of 150
        List<String> rows = waitForRows(list, r -> r.size() == 5);
        assertEquals(Arrays.asList("فاطمه موسوی 1", "حسین کریمی 1", "محمد جعفری 1", "علی رضایی 2", "مریم احمدی 1"), rows);
    }

    @Test
    public void theRoleGateAndTheFilterPanel() {
        // without show_customer only the note shows, and nothing is loaded
        String role = StoreSettings.vira.getRole();
        StoreSettings.vira.setRole(role.replace("show_customer", ""));
        RecyclerView list = openTab();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.ly_customer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_note_customer).getVisibility());
        assertNull(list.getAdapter());
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());

        StoreSettings.vira.setRole(role);
        main.findViewById(R.id.navigation_home).performClick();
        list = openTab();
        assertEquals(View.GONE, main.findViewById(R.id.tv_note_customer).getVisibility());
        waitForRows(list, r -> r.size() == 6);
        // the arrow opens the panel and the title closes it again
        main.findViewById(R.id.arrow_cu).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_filter_cu).getVisibility());
        main.findViewById(R.id.txt_cus).performClick();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.ly_filter_cu).getVisibility());
        main.findViewById(R.id.txt_cus).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_filter_cu).getVisibility());

        // one date alone sends no range: today only would leave one customer, all six stay
        pickDate(R.id.btn_az, 0);
        select(R.id.customer_order2, 1);
        main.findViewById(R.id.submit_cu).performClick();
        List<String> asc = waitForRows(list, r -> r.size() == 6 && r.get(0).equals("زهرا حسینی 1"));
        assertEquals("مریم احمدی 2", asc.get(5));

        // a failed request keeps the list and ends the loading state
        AppTestSupport.stopStore();
        ShadowToast.reset();
        main.findViewById(R.id.submit_cu).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("مشکل در دریافت اطلاعات", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
    }

    /** Waits for a customer's orders on the screen the tab opens. */
    private static CustomerActivity showOrders(Intent intent) {
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        RecyclerView orders = activity.findViewById(R.id.rec_order_customer);
        AppTestSupport.waitFor(() -> orders.getAdapter() != null);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 4000);
        return activity;
    }

    /** Taps the order at position, then the sheet's status button, then the status with label. */
    private Dialog pickStatus(CustomerActivity activity, int position, String label) {
        ((RecyclerView) activity.findViewById(R.id.rec_order_customer)).getChildAt(position).performClick();
        settle();
        Dialog sheet = OrderSheetHelper.mBottomSheetDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_change_status).performClick();
        settle();
        Dialog statusDialog = ShadowDialog.getLatestDialog();
        RecyclerView statusList = statusDialog.findViewById(R.id.rec_dialog);
        statusList.measure(0, 0);
        statusList.layout(0, 0, 1000, 4000);
        for (int i = 0; i < statusList.getChildCount(); i++) {
            TextView button = statusList.getChildAt(i).findViewById(R.id.btn_dl_st);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        assertFalse(statusDialog.isShowing());
        return sheet;
    }

    private static String storedStatus(long id) {
        try (Cursor row = new OrderDatabaseHelper(RuntimeEnvironment.getApplication())
                .rawQuery("SELECT status FROM orderData WHERE ID=" + id)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    private static Intent customer(String name, String phone) {
        return new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class).putExtra("name", name).putExtra("phone", phone);
    }

    @Test
    public void aCustomersOrdersAndAStatusChange() {
        RecyclerView list = openTab();
        int ali = waitForRows(list, r -> r.size() == 6).indexOf("علی رضایی 3");
        list.getChildAt(ali).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("09121234567", intent.getStringExtra("phone"));

        CustomerActivity activity = showOrders(intent);
        assertEquals("علی رضایی", ((TextView) activity.findViewById(R.id.name_customer)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        List<Long> ids = new ArrayList<>();
        activity.orders.forEach(o -> ids.add(o.getId()));
        assertEquals(Arrays.asList(1011L, 1005L, 1001L), ids);
        assertEquals("processing", storedStatus(1011L));

        Dialog sheet = pickStatus(activity, 0, "تکمیل شده");
        assertEquals("1011", ((TextView) sheet.findViewById(R.id.idi_sheet)).getText().toString());
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertTrue(sheet.isShowing());
        assertEquals("تکمیل شده", ((TextView) sheet.findViewById(R.id.status_sheet)).getText().toString());
        assertEquals("completed", server.order(1011L).get("status").getAsString());
        StoreServer.StatusChange change = server.statusChanges().get(server.statusChanges().size() - 1);
        assertEquals(1011L, change.orderId());
        assertEquals("processing", change.from());
        assertEquals("completed", activity.orders.get(0).getStatus());
        assertEquals("completed", storedStatus(1011L));
    }

    @Test
    public void aStatusChangeThatIsRefusedOrLeavesTheShownStatuses() {
        // the list shows pending and processing only; one stored status the store doesn't know
        StoreSettings.vira.setStsOrder("[pending, processing]");
        ContentValues cv = new ContentValues();
        cv.put("name", "مرجوع شده");
        cv.put("nameEn", "refunded");
        cv.put("isPaid", 0);
        cv.put("color", "#5B5B5B");
        cv.put("site", AppTestSupport.SITE);
        new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("statusData", null, cv);
        CustomerActivity activity = showOrders(customer("علی رضایی", "09121234567"));

        // refused: the store's message, nothing changes, the sheet comes back
        ShadowToast.reset();
        Dialog sheet = pickStatus(activity, 0, "مرجوع شده");
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("وضعیت refunded تعریف نشده است", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("processing", server.order(1011L).get("status").getAsString());
        assertEquals("processing", storedStatus(1011L));
        assertEquals(3, activity.orders.size());

        // accepted, but completed is not shown: the order leaves the list and the local store
        pickStatus(activity, 0, "تکمیل شده");
        AppTestSupport.waitFor(() -> activity.orders.size() == 2);
        assertEquals("completed", server.order(1011L).get("status").getAsString());
        assertNull(storedStatus(1011L));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rec_order_customer)).getAdapter().getItemCount());

        // no answer: a message and the screen closes
        AppTestSupport.stopStore();
        ShadowToast.reset();
        CustomerActivity failed = Robolectric.buildActivity(CustomerActivity.class, customer("علی رضایی", "09121234567")).setup().get();
        AppTestSupport.waitFor(failed::isFinishing);
        assertEquals("مشکل در دریافت اطلاعات", ShadowToast.getTextOfLatestToast());
    }
}
