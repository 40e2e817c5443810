package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import stubs.store.StoreServer;

/**
 * The start area against the stand-ins: adding a store by QR code (job 1), the licence screen (2), switching
 * stores (3), logging out (4), the permission chain (30), the theme switch, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private StoreServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    private int count(String table, String column, String value) {
        try (Cursor c = new OrderDatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + column + "=?", new String[] {value})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String siteField(String field, String url) {
        try (Cursor c = new OrderDatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT " + field + " FROM sites WHERE url=?", new String[] {url})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Scans payload on the login screen: camera granted, QrScanner's decode callback, the result back. */
    private LoginActivity scan(String payload) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_scan_qr).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the granted camera answers on the looper
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(QrScanner.class.getName(), request.intent.getComponent().getClassName());
        QrScanner scanner = Robolectric.buildActivity(QrScanner.class, request.intent).setup().get();
        DecodeCallback callback = ReflectionHelpers.getField(scanner.codeScanner, "decodeCallback");
        callback.onDecoded(new Result(payload, null, null, null));
        assertTrue(scanner.isFinishing());
        shadowOf(login).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return login;
    }

    @Test
    public void job1QrCodeAddsTheStoreThenTheLicenceScreenFollows() {
        String url = server.baseUrl();
        LoginActivity login = scan(StoreServer.TOKEN + "**" + url.substring(0, url.length() - 1));
        AppTestSupport.waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("a", server.fbToken()); // the messaging token failed, so vira-login got "a"
        assertEquals("false", siteField("guard", url));
        dialog.getListView().performItemClick(null, 1, 1); // "50"
        AppTestSupport.waitRunning(login::isFinishing);

        assertEquals(server.calls().size(), count("call", "site", url));
        assertTrue(count("statusData", "site", url) > 0);
        assertEquals(Math.min(50, server.orders().size()), count("orderData", "site", url));
        assertEquals(StoreServer.TOKEN, siteField("token", url));
        assertEquals(url, selected());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup().get();
        assertTrue(main.isFinishing()); // the new store's guard is not "true": the licence screen
        assertEquals(LisCheckActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the same code again: one copy of each status and call, the store's settings kept
        int statuses = count("statusData", "site", url);
        StoreSettings.companion.writeValue(app, "w4b", "allow", url);
        LoginActivity again = scan(StoreServer.TOKEN + "**" + url.substring(0, url.length() - 1));
        AppTestSupport.waitRunning(() -> ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppTestSupport.waitRunning(again::isFinishing);
        assertEquals(statuses, count("statusData", "site", url));
        assertEquals(server.calls().size(), count("call", "site", url));
        assertEquals("allow", StoreSettings.companion.readValue(app, "w4b", url));
    }

    @Test
    public void theStartShowsTheStatusNamesOfAStoreALoginAddedWithAllItsOrders() {
        String url = AppTestSupport.login(4); // "all"
        assertEquals(server.orders().size(), count("orderData", "site", url));
        MainActivity main = startMain(null);
        RecyclerView orders = main.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        String status = ((TextView) SettingsTest.row(main.findViewById(android.R.id.content), R.id.rec_show_order, 0)
                .findViewById(R.id.status_order)).getText().toString();
        assertTrue(status, status.matches("[\\u0600-\\u06FF ]+"));
    }

    @Test
    public void qrPayloadRuleAndAFailedViraLogin() {
        // no "**", or three parts: nothing is asked of any store
        for (String payload : new String[] {"just-text", "a**b**c"}) {
            LoginActivity login = scan(payload);
            assertEquals("", login.url);
            assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
        }
        assertEquals("", server.fbToken());
        // a token the store does not know: vira-login answers iss false, no store is saved
        String url = server.baseUrl();
        LoginActivity login = scan("wrong-token**" + url.substring(0, url.length() - 1));
        assertEquals(url, login.url);
        assertEquals("wrong-token", login.token);
        AppTestSupport.waitFor(() -> "توکن معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.loading).getVisibility());
        assertEquals(0, count("sites", "url", url));
        assertFalse(login.isFinishing());
    }

    @Test
    public void job2ValidTokenOnTheLicenceScreenEndsRefused() {
        new OrderDatabaseHelper(app).updateSiteField("guard", "false", AppTestSupport.SITE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LisCheckActivity.class.getName(), next.getComponent().getClassName());
        LisCheckActivity lis = Robolectric.buildActivity(LisCheckActivity.class, next).setup().get();
        lis.findViewById(R.id.btn_lis_login).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("افزونه فعال نیست لطفا اقدام به فعال سازی افزونه کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals("saved-fcm-token", server.fbToken());
        assertEquals("http", lis.scheme); // https found no licence host, http reached the refusing stand-in
        assertEquals(View.GONE, lis.findViewById(R.id.loading).getVisibility());
        assertEquals("false", siteField("guard", AppTestSupport.SITE));
        assertNull(shadowOf(lis).getNextStartedActivity());
        lis.findViewById(R.id.btn_lis_again).performClick(); // scan the store's code again
        assertEquals(AppTestSupport.SITE, started(lis, LoginActivity.class).getStringExtra("select"));
    }

    private static final String SECOND = "https://second.example";
    private static final String[] TABLES = {"sites:url", "dataStore:site", "call:site", "statusData:site", "orderData:site"};

    /** Saves a second activated store on the same stand-in; saving it makes it the selected one. */
    private void saveSecondStore() {
        new OrderDatabaseHelper(app).saveSite("فروشگاه دوم", "09120000001", AppTestSupport.today(), "bGlzLWtleQ==",
                "saved-fcm-token", SECOND, server.baseUrl(), StoreServer.TOKEN, "true");
    }

    private MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        return main;
    }

    private String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void job3AccountSheetSwitchesTheStore() {
        saveSecondStore();
        MainActivity main = startMain(null);
        assertEquals("فروشگاه دوم", title(main));
        main.findViewById(R.id.textView).performClick();
        RecyclerView list = main.dialogHolder.findViewById(R.id.rec_ac);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("فروشگاه نمونه", ((TextView) first.findViewById(R.id.tv_ac)).getText().toString());
        first.performClick();
        assertTrue(main.isFinishing());
        assertEquals(AppTestSupport.SITE, selected());
        MainActivity other = startMain(started(main, MainActivity.class));
        assertEquals("فروشگاه نمونه", title(other));
        other.findViewById(R.id.textView).performClick();
        other.dialogHolder.findViewById(R.id.btn_add_account).performClick();
        Intent add = started(other, LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.getBooleanExtra("isFbTok", true));
    }

    private String selected() {
        try (Cursor c = new OrderDatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT data FROM dataStore WHERE ky='selected'", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The next activity started by activity that is of class cls (permission requests are skipped). */
    private Intent started(android.app.Activity activity, Class<?> cls) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private int rows(String url) {
        int n = 0;
        for (String t : TABLES) {
            String[] tc = t.split(":");
            n += count(tc[0], tc[1], url) > 0 ? 1 : 0;
        }
        return n; // tables holding rows of the store
    }

    private void logoutFromSettings(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_setting);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alt_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void job4LogoutFromSettingsAndFromTheLicenceScreen() {
        saveSecondStore();
        MainActivity main = startMain(null);
        RecyclerView orders = main.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        new OrderDatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO statusData(name,nameEn,isPaid,color,site) VALUES('x','x',0,'#ffffff',?)", new Object[] {SECOND});
        assertEquals(5, rows(SECOND));
        logoutFromSettings(main); // another store is left: the main screen restarts on it
        assertEquals(0, rows(SECOND));
        assertEquals(1, count("sites", "url", AppTestSupport.SITE));
        assertEquals(AppTestSupport.SITE, selected());
        assertEquals("فروشگاه نمونه", title(startMain(started(main, MainActivity.class))));

        saveSecondStore(); // again, this time waiting on the licence screen
        new OrderDatabaseHelper(app).updateSiteField("guard", "false", SECOND);
        MainActivity gate = Robolectric.buildActivity(MainActivity.class).setup().get();
        LisCheckActivity lis = Robolectric.buildActivity(LisCheckActivity.class, started(gate, LisCheckActivity.class)).setup().get();
        lis.findViewById(R.id.btn_lis_logout).performClick();
        assertTrue(lis.isFinishing());
        assertEquals(0, rows(SECOND));
        MainActivity last = startMain(started(lis, MainActivity.class));
        assertEquals("فروشگاه نمونه", title(last));

        logoutFromSettings(last); // the last store: the login screen, at the next start too
        assertEquals(0, rows(AppTestSupport.SITE));
        assertNotNull(started(last, LoginActivity.class));
        assertNotNull(started(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(AppTestSupport.SITE));
    }

    @Test
    public void tokenNotFoundSendsTheStoreToTheLicenceScreen() {
        OrderDatabaseHelper db = new OrderDatabaseHelper(app);
        db.updateSiteField("token", "revoked-token", AppTestSupport.SITE);
        db.updateSiteField("ftf", "a", AppTestSupport.SITE); // asks for the messaging token first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(main::isFinishing);
        // the token request failed (placeholder config): the banner shows and the start goes on
        TextView banner = main.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertTrue(banner.getText().toString().contains("vpn"));
        assertEquals("false", siteField("guard", AppTestSupport.SITE));
        Intent gate = started(main, LisCheckActivity.class);
        assertEquals("token", gate.getStringExtra("type"));
        assertEquals(AppTestSupport.SITE, gate.getStringExtra("select"));
        // on the licence screen the same token is refused by vira-login
        LisCheckActivity lis = Robolectric.buildActivity(LisCheckActivity.class, gate).setup().get();
        lis.findViewById(R.id.btn_lis_login).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("توکن معتبر نیست", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lis.findViewById(R.id.loading).getVisibility());
    }

    private Intent request;

    /** The permissions the next request of main asks for, or null if it made none. */
    private String[] permissionRequest(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(main).getNextStartedActivity();
        if (request == null) {
            return null;
        }
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        return request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    }

    /** The user's answer to that request, delivered as the system does. */
    private void answer(MainActivity main, String[] asked, int result) {
        shadowOf(main).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
    }

    @Test
    public void job30PermissionsOneByOneThenTheOverlayDialog() {
        MainActivity first = startMain(null);
        String[] asked = permissionRequest(first);
        assertEquals("[android.permission.READ_PHONE_NUMBERS]", java.util.Arrays.toString(asked));
        // denied: RecreateOnTrueConsumer goes on only after a grant, so nothing more is asked
        answer(first, asked, PackageManager.PERMISSION_DENIED);
        assertNull(permissionRequest(first));

        // the next start asks again; each grant leads to the next missing permission
        MainActivity main = startMain(null);
        String[] chain = {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS};
        for (String permission : chain) {
            asked = permissionRequest(main);
            assertEquals("[" + permission + "]", java.util.Arrays.toString(asked));
            shadowOf(app).grantPermissions(permission);
            answer(main, asked, PackageManager.PERMISSION_GRANTED);
        }
        assertNull(permissionRequest(main));
        // all granted: the overlay dialog, one button, which opens the overlay setting
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.alt_yes).getVisibility());
        dialog.findViewById(R.id.alt_no).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult overlay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.intent.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.intent.getDataString());
        assertEquals(2021, overlay.requestCode);
    }

    @Test
    public void themeSwitchStoresTheChoiceAndChangesTheNightMode() {
        // AppCompat keeps every running screen's delegate; those of earlier tests (each with its own
        // application and settings, now gone) would answer a night-mode change by recreating forever
        ((java.util.Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity dark = controller.get();
        Switch toggle = dark.findViewById(R.id.change_theme);
        assertTrue(toggle.isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        toggle.performClick();
        assertFalse(app.getSharedPreferences("setting", 0).getBoolean("theme", true));
        assertTrue(dark.isFinishing());
        controller.pause().stop().destroy(); // the system ends the finished screen
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class, started(dark, MainActivity.class)).setup();
        MainActivity light = next.get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_NO, light.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertFalse(((Switch) light.findViewById(R.id.change_theme)).isChecked());
        next.pause().stop().destroy();
    }
}
