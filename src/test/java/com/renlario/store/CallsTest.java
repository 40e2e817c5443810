package com.renlario.store;

import static android.telephony.TelephonyManager.CALL_STATE_IDLE;
import static android.telephony.TelephonyManager.CALL_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.CALL_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.renlario.store.models.SettingHolderReject;
import com.renlario.store.models.SettingHolderVira;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import stubs.store.StoreServer;

/** Jobs 24-28: the phone is Robolectric's (telephony, telecom, subscriptions, SMS, a call log provider). */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    private static final String ALI = "+989121234567"; // علی رضایی: orders 1001, 1005, 1011
    private static final String STRANGER = "+989990001122";
    private StoreServer server;
    private Application app;
    private TelephonyManager tm;

    /** The device's call log: the newest row's PHONE_ACCOUNT_ID is the SIM that took the call. */
    public static class CallLogProvider extends ContentProvider {
        static String account = "";

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.PHONE_ACCOUNT_ID});
            cursor.addRow(new Object[]{account});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.SEND_SMS);
        tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm);
        // a fresh process: no call in progress, no settings loaded yet
        ReceiverCall.Companion.setReadyForCall(true);
        ReceiverCall.Companion.setCallProcessed(false);
        StoreSettings.reject = new SettingHolderReject();
        StoreSettings.vira = new SettingHolderVira();
        StoreSettings.viraSecond = new SettingHolderVira();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** The phone's state changes and the system sends PHONE_STATE to the manifest's ReceiverCall. */
    private void phone(int state, String number) {
        shadowOf(tm).setCallState(state, number);
        String extra = state == CALL_STATE_RINGING ? TelephonyManager.EXTRA_STATE_RINGING
                : state == CALL_STATE_OFFHOOK ? TelephonyManager.EXTRA_STATE_OFFHOOK : TelephonyManager.EXTRA_STATE_IDLE;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two SIMs; the call log names the account of takenBy (0 or 1). */
    private void twoSims(int takenBy) {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        String[] ids = {"sim-a", "sim-b"};
        for (String id : ids) {
            PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), id);
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, id).setIsEnabled(true).build());
        }
        CallLogProvider.account = ids[takenBy];
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).buildSubscriptionInfo());
    }

    private void setting(String key, String value, String site) {
        StoreSettings.companion.writeValue(app, key, value, site);
    }

    private static int count(String sql) {
        Cursor c = new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).rawQuery(sql);
        c.moveToFirst();
        return c.getInt(0);
    }

    /** A reject range as the settings screen stores it: both ends parsed with "HH:mm". */
    private static long clock(String time) throws Exception {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time).getTime();
    }

    /** The calls tab, its list laid out as on a screen. */
    private static RecyclerView callsTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_call);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rec_call);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** As AppTestSupport.waitFor, with the clock running: the fetched calls are stored one per 1 ms tick. */
    private static void waitRunning(java.util.function.BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The main screen as the user starts it: the store's orders and the stand-in's calls are stored. */
    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitRunning(() -> count("SELECT COUNT(*) FROM call") == 3 && count("SELECT COUNT(*) FROM orderData") == 10);
        while (nextStarted() != null) {
            // what the main screen itself started
        }
        return activity;
    }

    @Test
    public void ringingFromAKnownCustomerOpensTheirProfile() {
        setting("show_call", "true", AppTestSupport.SITE);
        setting("text_call", "تماس از _name", AppTestSupport.SITE);
        startMain();
        phone(CALL_STATE_RINGING, ALI);
        Intent popup = nextStarted();
        assertEquals(CallActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(ALI, popup.getStringExtra("phone"));
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CallActivity profile = Robolectric.buildActivity(CallActivity.class, popup).setup().get();
        assertEquals("علی رضایی", ((TextView) profile.findViewById(R.id.name_cu)).getText().toString());
        assertEquals("09121234567", ((TextView) profile.findViewById(R.id.phone_cu)).getText().toString());
        TextView template = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("تماس از علی رضایی", template.getText().toString());
        phone(CALL_STATE_IDLE, ALI);

        // the process is started again by the next call: the settings in memory are gone
        StoreSettings.vira = new SettingHolderVira();
        phone(CALL_STATE_RINGING, ALI);
        profile = Robolectric.buildActivity(CallActivity.class, nextStarted()).setup().get();
        // the store's role (create_order) is read from the settings the profile loads
        profile.findViewById(R.id.btn_add_order).performClick();
        Intent add = nextStarted();
        assertEquals(AddOrderActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("09121234567", add.getStringExtra("phone"));
        phone(CALL_STATE_IDLE, ALI);
    }

    @Test
    public void rejectedCallInARangeGetsTheAutoSmsFromItsSim() throws Exception {
        startMain();
        setting("sim", "300", AppTestSupport.SITE);
        setting("rejectCall", "true", "vira");
        setting("autoSms", "true", "vira");
        setting("allTxt", "در جلسه هستم، تماس می‌گیرم", "vira");
        setting("cmTxt", "_name عزیز، سفارش _id در راه است", "vira");
        setting("timeLong", clock("00:00") + "**" + (clock("00:00") + 86_400_000L), "vira");
        twoSims(1);
        ShadowSmsManager sim2 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(12));
        sim2.clearLastSentMultipartTextMessageParams();
        // a customer: the order template filled from their newest order, from the SIM the call came in on
        phone(CALL_STATE_RINGING, ALI);
        assertTrue(StoreSettings.reject.getReject());
        phone(CALL_STATE_IDLE, ALI);
        ShadowSmsManager.TextMultipartParams sms = sim2.getLastSentMultipartTextMessageParams();
        assertEquals(ALI, sms.getDestinationAddress());
        assertEquals("علی رضایی عزیز، سفارش 1011 در راه است", String.join("", sms.getParts()));
        // an unknown caller: the plain text
        phone(CALL_STATE_RINGING, STRANGER);
        assertTrue(StoreSettings.reject.getReject());
        phone(CALL_STATE_IDLE, STRANGER);
        sms = sim2.getLastSentMultipartTextMessageParams();
        assertEquals(STRANGER, sms.getDestinationAddress());
        assertEquals("در جلسه هستم، تماس می‌گیرم", String.join("", sms.getParts()));
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(11)).getLastSentMultipartTextMessageParams());
        assertFalse(StoreSettings.reject.getReject());
    }

    @Test
    public void endedCallIsStoredAndReachesTheStore() {
        startMain();
        setting("sim", "300", AppTestSupport.SITE);
        int before = server.calls().size();
        phone(CALL_STATE_RINGING, ALI);
        phone(CALL_STATE_OFFHOOK, ALI);
        phone(CALL_STATE_IDLE, ALI);
        Cursor row = new OrderDatabaseHelper(app).rawQuery("SELECT phone,key,data,site FROM call ORDER BY ID DESC LIMIT 1");
        row.moveToFirst();
        assertEquals("9121234567", row.getString(0));
        assertTrue(row.getString(2), row.getString(2).endsWith(" ثانیه***علی رضایی"));
        assertEquals(AppTestSupport.SITE, row.getString(3));
        AppTestSupport.waitFor(() -> server.calls().size() == before + 1);
        // the store took it, so it is marked saved and not sent again
        AppTestSupport.waitFor(() -> count("SELECT COUNT(*) FROM call WHERE key='call'") == 0);
        JsonObject sent = server.calls().get(before);
        assertEquals("9121234567", sent.get("phone").getAsString());
        assertEquals("علی رضایی", sent.get("name").getAsString());
        assertEquals(new OrderDatabaseHelper(app).getSites().get(0).getUser(), sent.get("user").getAsString());
        // a short service number is stored whole
        phone(CALL_STATE_RINGING, "1234");
        phone(CALL_STATE_OFFHOOK, "1234");
        phone(CALL_STATE_IDLE, "1234");
        row = new OrderDatabaseHelper(app).rawQuery("SELECT phone FROM call ORDER BY ID DESC LIMIT 1");
        row.moveToFirst();
        assertEquals("1234", row.getString(0));
        // a call the store can't take stays to be sent with the next sync
        AppTestSupport.stopStore();
        phone(CALL_STATE_RINGING, ALI);
        phone(CALL_STATE_OFFHOOK, ALI);
        phone(CALL_STATE_IDLE, ALI);
        row = new OrderDatabaseHelper(app).rawQuery("SELECT phone,key FROM call ORDER BY ID DESC LIMIT 1");
        row.moveToFirst();
        assertEquals("9121234567", row.getString(0));
        assertEquals("call", row.getString(1));
    }

    @Test
    public void callsTabCountsTodaysSeededCalls() {
        MainActivity activity = startMain();
        RecyclerView list = callsTab(activity);
        // seeded: مریم احمدی 45 s and an unknown unanswered caller today, علی رضایی yesterday
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.ans_call)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.num_call)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.cus_call)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.uno_call)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.textView2)).getText().toString().endsWith("0:0:45"));
        // one day header per day
        int[] shown = new int[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.date_call).getVisibility();
        }
        assertEquals(View.VISIBLE, shown[0]);
        assertEquals(View.GONE, shown[1]);
        assertEquals(View.VISIBLE, shown[2]);
    }

    @Test
    public void profileShowsCallsOrdersPaidTotalAndSendsANote() {
        MainActivity activity = startMain();
        // the statuses the store's login saved: completed and processing count as paid
        String[][] statuses = {{"completed", "1"}, {"processing", "1"}, {"pending", "0"}, {"cancelled", "0"}};
        for (String[] st : statuses) {
            ContentValues cv = new ContentValues();
            cv.put("name", st[0]);
            cv.put("nameEn", st[0]);
            cv.put("isPaid", Integer.parseInt(st[1]));
            cv.put("color", "#ffffff");
            cv.put("site", AppTestSupport.SITE);
            new OrderDatabaseHelper(app).getWritableDatabase().insert("statusData", null, cv);
        }
        RecyclerView list = callsTab(activity);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = nextStarted();
        assertEquals("9121234567", open.getStringExtra("phone"));
        CallActivity profile = Robolectric.buildActivity(CallActivity.class, open).setup().get();
        assertEquals("علی رضایی", ((TextView) profile.findViewById(R.id.name_cu)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.num_call)).getText().toString());
        // the orders the app holds (the home tab's first page): 1011 processing and 1005 completed, both paid
        assertEquals("2", ((TextView) profile.findViewById(R.id.num_sales)).getText().toString());
        double paid = server.order(1011).get("total").getAsDouble() + server.order(1005).get("total").getAsDouble();
        assertEquals(new DecimalFormat("#,###").format(paid), ((TextView) profile.findViewById(R.id.sales_cu)).getText().toString());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rec_phone_order)).getAdapter().getItemCount());

        int before = server.calls().size();
        profile.findViewById(R.id.btn_comments_cu).performClick();
        ((EditText) profile.findViewById(R.id.chat_edit)).setText("پیگیری سفارش بعدی");
        profile.findViewById(R.id.btn_send_chat).performClick();
        assertEquals("پیگیری سفارش بعدی", ((TextView) profile.findViewById(R.id.comment_cu)).getText().toString());
        AppTestSupport.waitFor(() -> server.calls().size() == before + 1);
        assertEquals("{comment=پیگیری سفارش بعدی}", server.calls().get(before).get("data").getAsString());
        assertEquals("9121234567", server.calls().get(before).get("phone").getAsString());
        // a note with a comma comes back whole when the profile opens again
        ((EditText) profile.findViewById(R.id.chat_edit)).setText("تماس فردا, ساعت ده");
        profile.findViewById(R.id.btn_send_chat).performClick();
        CallActivity again = Robolectric.buildActivity(CallActivity.class, open).setup().get();
        assertEquals("تماس فردا, ساعت ده", ((TextView) again.findViewById(R.id.comment_cu)).getText().toString());
    }

    @Test
    public void tenLastDigitsMatchAndShowHistoryHidesThePopup() {
        setting("sim", "300", AppTestSupport.SITE);
        // unknown: no popup while ringing; the logged call opens one at its end
        phone(CALL_STATE_RINGING, STRANGER);
        assertNull(nextStarted());
        phone(CALL_STATE_IDLE, STRANGER);
        assertEquals(STRANGER, nextStarted().getStringExtra("phone"));
        // the same last ten digits in local form match the stored call while ringing
        phone(CALL_STATE_RINGING, "09990001122");
        assertEquals("09990001122", nextStarted().getStringExtra("phone"));
        phone(CALL_STATE_IDLE, "09990001122");
        assertNull(nextStarted());
        // one digit off is another caller
        phone(CALL_STATE_RINGING, "09990001123");
        assertNull(nextStarted());
        phone(CALL_STATE_IDLE, "09990001123");
        assertEquals("09990001123", nextStarted().getStringExtra("phone"));
        // the caller popup switched off in the settings tab
        setting("show_history", "200", "vira");
        phone(CALL_STATE_RINGING, STRANGER);
        phone(CALL_STATE_IDLE, STRANGER);
        assertNull(nextStarted());
    }

    @Test
    public void saveUnknownAndSimSettingsChooseWhichCallsAreStored() {
        twoSims(1); // the calls come in on the second SIM: "200"
        String site = AppTestSupport.SITE;
        setting("save_unknown", "200", site);
        setting("sim", "300", site);
        phone(CALL_STATE_RINGING, STRANGER);
        phone(CALL_STATE_IDLE, STRANGER);
        assertEquals(0, count("SELECT COUNT(*) FROM call"));
        setting("save_unknown", "NO", site);
        setting("sim", "100", site);
        phone(CALL_STATE_RINGING, STRANGER);
        phone(CALL_STATE_IDLE, STRANGER);
        assertEquals(0, count("SELECT COUNT(*) FROM call"));
        setting("sim", "200", site);
        phone(CALL_STATE_RINGING, STRANGER);
        phone(CALL_STATE_IDLE, STRANGER);
        assertEquals(1, count("SELECT COUNT(*) FROM call"));
        // "NO" (call saving off) and "0" store nothing
        for (String off : new String[]{"NO", "0"}) {
            setting("sim", off, site);
            phone(CALL_STATE_RINGING, STRANGER);
            phone(CALL_STATE_IDLE, STRANGER);
        }
        assertEquals(1, count("SELECT COUNT(*) FROM call"));
    }

    @Test
    public void aRejectRangeAcrossMidnightNeverMatches() throws Exception {
        setting("rejectCall", "true", "vira");
        setting("autoSms", "true", "vira");
        setting("allTxt", "بعدا تماس می‌گیرم", "vira");
        setting("sim", "300", AppTestSupport.SITE);
        twoSims(0);
        ShadowSmsManager sim1 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(11));
        sim1.clearLastSentMultipartTextMessageParams();
        // 22:00 to 07:00 is stored as start > end, and the test is start <= now < end: no time of day passes it
        setting("timeLong", clock("22:00") + "**" + clock("07:00"), "vira");
        phone(CALL_STATE_RINGING, STRANGER);
        assertFalse(StoreSettings.reject.getReject());
        phone(CALL_STATE_IDLE, STRANGER);
        assertNull(sim1.getLastSentMultipartTextMessageParams());
        // in a list of ranges, the one holding the time now rejects
        long now = clock(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        setting("timeLong", clock("22:00") + "**" + clock("07:00") + ", " + now + "**" + (now + 120_000), "vira");
        phone(CALL_STATE_RINGING, STRANGER);
        assertTrue(StoreSettings.reject.getReject());
        phone(CALL_STATE_IDLE, STRANGER);
        assertEquals(STRANGER, sim1.getLastSentMultipartTextMessageParams().getDestinationAddress());
    }
}
