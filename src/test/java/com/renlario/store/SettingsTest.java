package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.renlario.store.models.SettingHolderFactor;
import com.renlario.store.models.SettingHolderReject;
import com.renlario.store.models.SettingHolderVira;

import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

/** Jobs 29 and 31-36: the settings tab, SettingActivity's four types, invoice settings and scan rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a fresh process: the font scale is applied again and read from the new database
        ActivityHelper.themeApplied = false;
        AppTestSupport.startStore();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** The main screen, up and on the settings tab. */
    static ActivityController<MainActivity> settingsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab's first page is stored first (the meta keys offered come from stored orders)
        AppTestSupport.waitFor(() -> controller.get().findViewById(R.id.rec_show_order) != null
                && ((RecyclerView) controller.get().findViewById(R.id.rec_show_order)).getAdapter() != null
                && ((RecyclerView) controller.get().findViewById(R.id.rec_show_order)).getAdapter().getItemCount() > 0);
        showTab(controller.get(), R.id.navigation_setting, R.id.rec_setting_items);
        return controller;
    }

    static void showTab(MainActivity main, int item, int view) {
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        AppTestSupport.waitFor(() -> main.findViewById(view) != null);
    }

    /** The row at position of a list, laid out. */
    static View row(View root, int list, int position) {
        RecyclerView rec = root.findViewById(list);
        rec.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1000, 3000);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row at position of a list (0), or the view inner inside it. */
    static void click(View root, int list, int position, int inner) {
        View row = row(root, list, position);
        (inner == 0 ? row : row.findViewById(inner)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a row of the settings list and starts what it asks for. */
    static <T extends android.app.Activity> T open(MainActivity main, int row, Class<T> type) {
        click(main.findViewById(android.R.id.content), R.id.rec_setting_items, row, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String stored(Context context, String ky, String site) {
        return StoreSettings.companion.readValue(context, ky, site);
    }

    /** Rows of statusData (name, nameEn, colour) for the store. */
    void insertStatuses(String[]... rows) {
        SQLiteDatabase db = new OrderDatabaseHelper(context).getWritableDatabase();
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("name", row[0]);
            values.put("nameEn", row[1]);
            values.put("isPaid", 0);
            values.put("color", row[2]);
            values.put("site", AppTestSupport.SITE);
            db.insert("statusData", null, values);
        }
        db.close();
    }

    /** The statuses login leaves in statusData: the stand-in's five. */
    void seedStatuses() {
        insertStatuses(new String[]{"در انتظار پرداخت", "pending", "#ffffff"}, new String[]{"در حال انجام", "processing", "#DBA750"},
                new String[]{"در انتظار بررسی", "on-hold", "#E0A800"}, new String[]{"تکمیل شده", "completed", "#7EDE95"},
                new String[]{"لغو شده", "cancelled", "#CD5151"});
    }

    private static void check(View root, int id, boolean on) {
        Switch sw = root.findViewById(id);
        if (sw.isChecked() != on) {
            sw.performClick();
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // ---- job 29 ----

    @Test
    public void settingsTabStoresFontSizeWhatsAppBusinessAndCallerPopup() {
        ActivityController<MainActivity> controller = settingsTab();
        MainActivity main = controller.get();
        assertTrue(((RadioButton) main.findViewById(R.id.font1)).isChecked());
        ((RadioButton) main.findViewById(R.id.font3)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        assertTrue(again != main && main.isDestroyed());
        showTab(again, R.id.navigation_setting, R.id.rec_setting_items);
        assertEquals("1.1", stored(again, "fontSize", "vira"));
        assertEquals(1.1f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((RadioButton) again.findViewById(R.id.font3)).isChecked());

        check(again.findViewById(android.R.id.content), R.id.default_what, true);
        check(again.findViewById(android.R.id.content), R.id.switch_history, false);
        assertEquals("allow", stored(again, "w4b", AppTestSupport.SITE));
        assertEquals("200", stored(again, "show_history", "vira"));
        StoreSettings.companion.loadSettings(AppTestSupport.SITE, again, false, true);
        assertEquals("allow", StoreSettings.vira.getW4b());

        // each other row opens SettingActivity with its own type; row 3 is the invoice form
        for (int row : new int[]{0, 1, 2, 4}) {
            click(again.findViewById(android.R.id.content), R.id.rec_setting_items, row, 0);
            Intent intent = shadowOf(again).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row, intent.getIntExtra("type", -1));
        }
        assertEquals("تنظیمات فاکتور " + AppTestSupport.SITE,
                text(open(again, 3, FactorSetting.class).getWindow().getDecorView(), R.id.tv_factor_title));
    }

    @Test
    public void fontScaleValues() {
        ActivityController<MainActivity> controller = settingsTab();
        int[] ids = {R.id.font2, R.id.font1, R.id.font3};
        String[] values = {"0.95", "0.8", "1.1"};
        for (int i = 0; i < ids.length; i++) {
            ((RadioButton) controller.get().findViewById(ids[i])).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            showTab(controller.get(), R.id.navigation_setting, R.id.rec_setting_items);
            assertEquals(values[i], stored(context, "fontSize", "vira"));
            assertEquals(values[i], StoreSettings.fontSize);
            assertEquals(Float.parseFloat(values[i]), controller.get().getResources().getConfiguration().fontScale, 0.001f);
            assertTrue(((RadioButton) controller.get().findViewById(ids[i])).isChecked());
        }
    }

    // ---- job 31 ----

    @Test
    public void orderDisplaySettingsAreStoredAndTheHomeListFollowsThem() {
        seedStatuses();
        MainActivity main = settingsTab().get();
        SettingActivity screen = open(main, 0, SettingActivity.class);
        View root = screen.getWindow().getDecorView();
        check(root, R.id.switch_fillter, true);
        // "همه" first, then the statuses as statusData holds them
        click(root, R.id.rec_status_order, 2, 0);
        click(root, R.id.rec_status_order, 4, 0);
        click(root, R.id.rec_status_order, 5, 0);
        click(root, R.id.rec_status_filter, 2, R.id.rem_item_fillter);
        click(root, R.id.rec_number_order, 0, 0);
        check(root, R.id.show_total_date, true);
        check(root, R.id.show_email, false);
        ((Spinner) root.findViewById(R.id.spiner_ky_meta)).setSelection(1);
        ((EditText) root.findViewById(R.id.title_ky_mata)).setText("موقعیت");
        root.findViewById(R.id.btn_add_meta).performClick();
        ((EditText) root.findViewById(R.id.edit_copy)).setText("سفارش");
        click(root, R.id.chips_copy, 0, 0);
        root.findViewById(R.id.btn_save_order).performClick();
        assertEquals("اطلاعات با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertEquals("wc-processing, wc-completed", stored(context, "filterOrder", AppTestSupport.SITE));

        StoreSettings.companion.loadSettings(AppTestSupport.SITE, context, false, true);
        SettingHolderVira vira = StoreSettings.vira;
        assertEquals("در حال انجام, تکمیل شده", vira.getFilterOrderFa());
        assertEquals("5", vira.getNumberOrder());
        assertEquals("allow", vira.getTotDate());
        assertEquals("show_email,", vira.getSHOWMeta());
        assertEquals("location", vira.getKEYMeta());
        assertEquals("موقعیت", vira.getVLSMeta());
        assertEquals("سفارش _id ", vira.getCOPYMeta());

        // back on the home tab: five orders, only in the chosen statuses, with their full dates
        screen.finish();
        showTab(main, R.id.navigation_home, R.id.rec_show_order);
        RecyclerView list = main.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            View row = row(main.findViewById(android.R.id.content), R.id.rec_show_order, i);
            assertTrue(text(row, R.id.status_order), text(row, R.id.status_order).matches("در حال انجام|تکمیل شده"));
            assertTrue(text(row, R.id.date_order), text(row, R.id.date_order).matches("\\d+-\\d+-\\d+ \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    // ---- job 32 ----

    @Test
    public void statusSyncRebuildsStatusesFromTheStoreAndColoursAreSaved() {
        // a status the store no longer has
        insertStatuses(new String[]{"مرجوع شده", "refunded", "#CD5151"});
        SettingActivity screen = open(settingsTab().get(), 1, SettingActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rec_status);
        assertEquals(1, list.getAdapter().getItemCount());
        root.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("اطلاعات با موفقیت دریافت شد", ShadowToast.getTextOfLatestToast());
        Map<String, String> rows = statusRows();
        assertEquals("[pending, processing, on-hold, completed, cancelled]", rows.keySet().toString());
        assertEquals("در انتظار بررسی #E0A800 0", rows.get("on-hold"));
        assertEquals("در حال انجام #DBA750 1", rows.get("processing"));
        assertEquals("تکمیل شده #7EDE95 1", rows.get("completed"));

        // a new colour and name for the first status
        click(root, R.id.rec_status, 0, R.id.tv_cl_status);
        assertEquals(View.VISIBLE, root.findViewById(R.id.colorSelector).getVisibility());
        ((SeekBar) root.findViewById(R.id.colorR)).setProgress(16);
        ((SeekBar) root.findViewById(R.id.colorG)).setProgress(32);
        ((SeekBar) root.findViewById(R.id.colorB)).setProgress(48);
        assertEquals("#102030", text(root, R.id.strColor));
        root.findViewById(R.id.colorOkBtn).performClick();
        ((EditText) row(root, R.id.rec_status, 0).findViewById(R.id.tv_fa_status)).setText("منتظر پرداخت");
        root.findViewById(R.id.btn_save_status).performClick();
        assertEquals("منتظر پرداخت #102030 0", statusRows().get("pending"));
        StoreSettings.companion.loadSettings(AppTestSupport.SITE, context, true, true);
        assertEquals("منتظر پرداخت", StoreSettings.vira.getStatus().get(0).getName());
        assertEquals("#102030", StoreSettings.vira.getStatus().get(0).getColor());

        // with the store out of reach the sync says so and leaves statusData as it was
        AppTestSupport.stopStore();
        root.findViewById(R.id.button).performClick();
        AppTestSupport.waitFor(() -> root.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("مشکل در اتصال به سرور", ShadowToast.getTextOfLatestToast());
        assertEquals("منتظر پرداخت #102030 0", statusRows().get("pending"));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    private Map<String, String> statusRows() {
        Map<String, String> rows = new LinkedHashMap<>();
        Cursor cursor = new OrderDatabaseHelper(context).getReadableDatabase()
                .rawQuery("SELECT nameEn, name, color, isPaid FROM statusData WHERE site=? ORDER BY ID", new String[]{AppTestSupport.SITE});
        while (cursor.moveToNext()) {
            rows.put(cursor.getString(0), cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getInt(3));
        }
        cursor.close();
        return rows;
    }

    // ---- job 33 ----

    @Test
    public void notificationSettingsAreStored() {
        SettingActivity screen = open(settingsTab().get(), 2, SettingActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.ly_call_notification).getVisibility());
        check(root, R.id.switch_order, false);
        check(root, R.id.show_name, true);
        check(root, R.id.switch_not_call, true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ly_call_notification).getVisibility());
        ((EditText) root.findViewById(R.id.edit_cal_not)).setText("تماس از");
        click(root, R.id.rec_call_not, 1, 0);
        root.findViewById(R.id.btn_save_notification).performClick();
        assertEquals("true", stored(context, "show_call", AppTestSupport.SITE));
        StoreSettings.companion.loadSettings(AppTestSupport.SITE, context, false, true);
        SettingHolderVira vira = StoreSettings.vira;
        assertEquals("false true true true", vira.getNew_order() + " " + vira.getCh_order() + " " + vira.getShow_name() + " " + vira.getShow_call());
        assertEquals("تماس از _name ", vira.getText_call());
    }

    // ---- job 34 ----

    /** The call screen on a phone with two SIMs and the call and SMS permissions granted. */
    SettingActivity callSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALL_LOG, Manifest.permission.SEND_SMS);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
        return open(settingsTab().get(), 4, SettingActivity.class);
    }

    /** Sets a time through the picker the button opens (typed in its keyboard mode). */
    static void pickTime(SettingActivity screen, int button, String hour, String minute) {
        screen.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MaterialTimePicker picker = (MaterialTimePicker) screen.getSupportFragmentManager().findFragmentByTag("timePicker");
        View root = picker.requireDialog().getWindow().getDecorView();
        root.findViewById(R.id.material_timepicker_mode_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        editIn(root.findViewById(R.id.material_hour_text_input)).setText(hour);
        editIn(root.findViewById(R.id.material_minute_text_input)).setText(minute);
        root.findViewById(R.id.material_timepicker_ok_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void callSettingsAreStored() {
        SettingActivity screen = callSettings();
        View root = screen.getWindow().getDecorView();
        check(root, R.id.switch_call_save, true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.grp_call_save).getVisibility());
        root.findViewById(R.id.radio_two).performClick();
        check(root, R.id.save_no_customer, true);
        check(root, R.id.switch_reject_call, true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ly_time_reject).getVisibility());
        pickTime(screen, R.id.btn_from, "9", "30");
        pickTime(screen, R.id.btn_ta, "13", "0");
        root.findViewById(R.id.btn_custom_date).performClick();
        check(root, R.id.switch_send_sms, true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ly_sms_reject).getVisibility());
        ((EditText) root.findViewById(R.id.edit_reject)).setText("سفارش");
        click(root, R.id.chips_reject, 0, 0);
        ((EditText) root.findViewById(R.id.txt_reject)).setText("بعدا تماس می‌گیریم");
        root.findViewById(R.id.btn_save_call).performClick();
        assertEquals("اطلاعات با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());

        assertEquals("200", stored(context, "sim", AppTestSupport.SITE));
        assertEquals("NO", stored(context, "save_unknown", AppTestSupport.SITE));
        SettingHolderReject reject = StoreSettings.companion.loadRejectSettings(context);
        assertEquals("true true", reject.getRejectCall() + " " + reject.getAutoSms());
        assertEquals("9:30 - 13:0", reject.getTime());
        assertEquals("سفارش _id ", reject.getCmTxt());
        assertEquals("بعدا تماس می‌گیریم", reject.getAllTxt());
        StoreSettings.companion.loadSettings(AppTestSupport.SITE, context, false, true);
        assertEquals("200 NO", StoreSettings.vira.getSim() + " " + StoreSettings.vira.getSave_unknown());
    }

    @Test
    public void rejectTimeRangeAddedAndRemoved() {
        SettingActivity screen = callSettings();
        View root = screen.getWindow().getDecorView();
        check(root, R.id.switch_reject_call, true);
        // a range needs both ends
        pickTime(screen, R.id.btn_from, "8", "0");
        root.findViewById(R.id.btn_custom_date).performClick();
        RecyclerView list = root.findViewById(R.id.rec_time_reject);
        assertEquals(0, list.getAdapter().getItemCount());
        pickTime(screen, R.id.btn_ta, "9", "15");
        root.findViewById(R.id.btn_custom_date).performClick();
        pickTime(screen, R.id.btn_from, "22", "0");
        pickTime(screen, R.id.btn_ta, "23", "45");
        root.findViewById(R.id.btn_custom_date).performClick();
        assertEquals("", text(root, R.id.btn_from) + text(root, R.id.btn_ta));
        assertEquals(2, list.getAdapter().getItemCount());
        click(root, R.id.rec_time_reject, 0, R.id.btn_remove_time_reject);
        assertEquals(1, list.getAdapter().getItemCount());
        root.findViewById(R.id.btn_save_call).performClick();
        SettingHolderReject reject = StoreSettings.companion.loadRejectSettings(context);
        assertEquals("22:0 - 23:45", reject.getTime());
        long minute = 60_000L;
        String[] ends = reject.getTimeLong().split("\\*\\*");
        assertEquals(105 * minute, Long.parseLong(ends[1]) - Long.parseLong(ends[0]));

        // the screen opens again with the saved range and the switches as saved
        SettingActivity again = open(settingsTab().get(), 4, SettingActivity.class);
        RecyclerView times = again.findViewById(R.id.rec_time_reject);
        assertEquals(1, times.getAdapter().getItemCount());
        assertTrue(((Switch) again.findViewById(R.id.switch_reject_call)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_send_sms)).isChecked());
    }

    // ---- job 35 ----

    /** Prints the invoice of the home list's first order from its sheet; its text and the height of the store's line. */
    static String[] invoice(MainActivity main) throws Exception {
        showTab(main, R.id.navigation_home, R.id.rec_show_order);
        RecyclerView list = main.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(main.findViewById(android.R.id.content), R.id.rec_show_order, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_factor2).performClick();
        String path = main.getSharedPreferences("factorData", Context.MODE_PRIVATE).getString("path", "");
        PdfReader reader = new PdfReader(path);
        float[] height = {0};
        new PdfReaderContentParser(reader).processContent(1, new RenderListener() {
            public void renderText(TextRenderInfo info) {
                if (info.getText().contains("shop.example")) {
                    height[0] = info.getAscentLine().getStartPoint().get(1) - info.getDescentLine().getStartPoint().get(1);
                }
            }
            public void beginTextBlock() {
            }
            public void endTextBlock() {
            }
            public void renderImage(ImageRenderInfo info) {
            }
        });
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        return new String[]{text, String.valueOf(height[0])};
    }

    @Test
    public void invoiceSettingsShowInTheNextInvoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String[] before = invoice(controller.get());
        showTab(controller.get(), R.id.navigation_setting, R.id.rec_setting_items);
        FactorSetting form = open(controller.get(), 3, FactorSetting.class);
        View root = form.getWindow().getDecorView();
        // the form shows what the store sent at the first start
        assertEquals("info@shop.example", text(root, R.id.edit_email_factor));
        ((EditText) root.findViewById(R.id.edit_phone_factor)).setText("02188776655");
        ((EditText) root.findViewById(R.id.edit_email_factor)).setText("sales@shop.example");
        ((EditText) root.findViewById(R.id.edit_des_factor)).setText("Delivery within 48 hours");
        root.findViewById(R.id.font3).performClick();
        ((android.widget.Switch) root.findViewById(R.id.switch_show_store)).setChecked(true);
        root.findViewById(R.id.btn_save_factor).performClick();
        assertEquals("02188776655", stored(context, "phoneFactor", AppTestSupport.SITE));

        // the next start reads them back, and the next invoice shows them
        StoreSettings.factor = new SettingHolderFactor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        SettingHolderFactor factor = StoreSettings.factor;
        assertEquals("02188776655 sales@shop.example 300 true", factor.getPhoneFactor() + " " + factor.getEmailFactor() + " " + factor.getFontFactor() + " " + factor.getShowStore());
        String[] after = invoice(main);
        assertTrue(after[0].contains("02188776655") && after[0].contains("sales@shop.example") && after[0].contains("Delivery within 48 hours"));
        assertFalse(before[0].contains("02188776655") || before[0].contains("Delivery"));
        assertEquals(16f / 12f, Float.parseFloat(after[1]) / Float.parseFloat(before[1]), 0.01f);
    }

    // ---- job 36 ----

    @Test
    public void scanRuleAddedShowsInTheList() {
        seedStatuses();
        // the settings list's last item, "اسکن بارکد"
        SettingScanActivity scan = open(settingsTab().get(), 5, SettingScanActivity.class);
        View root = scan.getWindow().getDecorView();
        Spinner from = root.findViewById(R.id.az_status_spinner);
        Spinner to = root.findViewById(R.id.ta_status_spinner);
        Spinner keys = root.findViewById(R.id.spin_keys);
        assertEquals(5, from.getCount());
        assertEquals("location", keys.getItemAtPosition(1));
        RecyclerView list = root.findViewById(R.id.rec_scan);
        from.setSelection(0);
        to.setSelection(1);
        keys.setSelection(1);
        root.findViewById(R.id.add_scan).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // the same key again, and a rule from a status to itself, are refused
        to.setSelection(3);
        root.findViewById(R.id.add_scan).performClick();
        keys.setSelection(0);
        check(root, R.id.switch_idi, true);
        to.setSelection(0);
        root.findViewById(R.id.add_scan).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        to.setSelection(3);
        root.findViewById(R.id.add_scan).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        View row = row(root, R.id.rec_scan, 0);
        assertEquals("در انتظار پرداخت در حال انجام location", text(row, R.id.az) + " " + text(row, R.id.ta) + " " + text(row, R.id.ky));
        assertEquals(View.GONE, row.findViewById(R.id.ID).getVisibility());
        row = row(root, R.id.rec_scan, 1);
        assertEquals("در انتظار پرداخت تکمیل شده", text(row, R.id.az) + " " + text(row, R.id.ta));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ID).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ky).getVisibility());
    }
}
