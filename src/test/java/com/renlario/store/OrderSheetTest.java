package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.renlario.store.models.Order;
import com.renlario.store.ui.home.HomeFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import app.order.ui.InvoicePdfGenerator;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderTextFormatter;
import app.order.ui.StoreSettings;
import stubs.store.StoreServer;

/** The order sheet opened from a tap on an order in the home list, and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class OrderSheetTest {
    private static final String SARA = "09361234567"; // order 1012's billing phone
    private StoreServer server;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
        seedStatuses();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** The statuses the store's login saved (statusData), as the stand-in names them. */
    private static void seedStatuses() {
        SQLiteDatabase db = new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[][] rows = {{"در انتظار پرداخت", "pending", "#ffffff"}, {"در حال انجام", "processing", "#DBA750"},
                {"در انتظار بررسی", "on-hold", "#E0A800"}, {"تکمیل شده", "completed", "#7EDE95"}, {"لغو شده", "cancelled", "#CD5151"}};
        for (String[] r : rows) {
            ContentValues cv = new ContentValues();
            cv.put("name", r[0]);
            cv.put("nameEn", r[1]);
            cv.put("isPaid", r[1].equals("completed") ? 1 : 0);
            cv.put("color", r[2]);
            cv.put("site", AppTestSupport.SITE);
            db.insert("statusData", null, cv);
        }
        db.close();
    }

    private static void saveSetting(String key, String value) {
        StoreSettings.Companion.writeValue(RuntimeEnvironment.getApplication(), key, value, AppTestSupport.SITE);
    }

    private void startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
        list = activity.findViewById(R.id.rec_show_order);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        while (nextStarted() != null) {
            // the start's own requests (permissions) are not the sheet's
        }
    }

    private View row(long orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains("|" + orderId + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /** Taps the order's row in the home list and returns the sheet's view. */
    private View openSheet(long orderId) {
        if (activity == null) {
            startHome();
        }
        row(orderId).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.name_sheet).getRootView();
    }

    /** Every TextView's text under v, each followed by "|". */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String shown(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    private static String rtl(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sheetShowsTheOrdersCustomerItemsAndTotal() {
        saveSetting("LOCMeta", "location"); // the order meta key that holds "lat,lng"
        View sheet = openSheet(1012);
        assertEquals("سارا قاسمی", shown(sheet, R.id.name_sheet));
        assertEquals("1012", shown(sheet, R.id.idi_sheet));
        assertEquals(SARA, shown(sheet, R.id.phone_sheet));
        assertEquals("در انتظار پرداخت", shown(sheet, R.id.status_sheet));
        String info = text(sheet.findViewById(R.id.rec_info_order_sheet));
        assertTrue(info, info.contains("خیابان شریعتی، پلاک ۱۴۰") && info.contains("1547865432") && info.contains("پست پیشتاز"));
        String items = text(sheet.findViewById(R.id.rec_order_sheet));
        assertTrue(items, items.contains("قابلمه استیل ۲۴") && items.contains("1,290,000"));
        String prices = text(sheet.findViewById(R.id.rec_prices_sheet));
        assertTrue(prices, prices.contains("جمع کل: |1,335,000|") && prices.contains("حمل و نقل: |45,000|"));
        // a Tehran order carries a location: the map button
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.map_order_sheet).getVisibility());
        sheet.findViewById(R.id.map_order_sheet).performClick();
        Intent map = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("geo:0,0?q=35.6892,51.3890", map.getDataString());
        sheet.findViewById(R.id.phone_sheet).performLongClick();
        assertEquals(SARA, clipboard());
        sheet.findViewById(R.id.idi_sheet).performLongClick();
        assertEquals("1012", clipboard());
    }

    @Test
    public void statusChangeReachesTheStoreAndTheRow() {
        View sheet = openSheet(1012);
        sheet.findViewById(R.id.btn_change_status).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView statuses = picker.findViewById(R.id.rec_dialog);
        AppTestSupport.waitFor(() -> statuses.getChildCount() == 5);
        View completed = null;
        for (int i = 0; i < statuses.getChildCount(); i++) {
            if (text(statuses.getChildAt(i)).equals("تکمیل شده|")) {
                completed = statuses.getChildAt(i).findViewById(R.id.btn_dl_st);
            }
        }
        completed.performClick();
        AppTestSupport.waitFor(() -> shown(sheet, R.id.status_sheet).equals("تکمیل شده"));
        assertEquals("completed", server.order(1012).get("status").getAsString());
        StoreServer.StatusChange change = server.statusChanges().get(server.statusChanges().size() - 1);
        assertEquals(1012, change.orderId());
        assertEquals("pending", change.from());
        AppTestSupport.waitFor(() -> text(row(1012)).contains("|تکمیل شده|"));
    }

    @Test
    public void invoicePdfIsWrittenWithTheOrdersNumberAndItems() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View sheet = openSheet(1008);
        sheet.findViewById(R.id.btn_factor2).performClick();
        String path = activity.getSharedPreferences("factorData", Context.MODE_PRIVATE).getString("path", "");
        assertTrue(path, path.endsWith("محمد جعفری 1008.pdf"));
        PdfReader reader = new PdfReader(path);
        String pdf = "";
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            pdf += PdfTextExtractor.getTextFromPage(reader, p);
        }
        reader.close();
        pdf = Normalizer.normalize(pdf, Normalizer.Form.NFKC); // shaped Persian letters -> plain ones
        assertTrue(pdf, pdf.contains("1008") && pdf.contains("TS-102") && pdf.contains("TS-104"));
        // iText writes right-to-left text in visual order: each Persian run comes back reversed
        assertTrue(pdf, pdf.contains(rtl("محمد جعفری")) && pdf.contains(rtl("تیشرت نخی")) && pdf.contains(rtl("تومان") + " 930,000"));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.renlario.store.provider", view.getData().getAuthority());
        // to WhatsApp Business: the file goes to the customer's chat; the previous invoice is gone
        sheet.findViewById(R.id.btn_factor).performClick();
        Intent share = nextStarted();
        assertEquals("com.whatsapp.w4b", share.getPackage());
        assertEquals("989111234567@s.whatsapp.net", share.getStringExtra("jid"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(path).exists());
        // the shop plugin's totals may carry decimals, as "930000.00"
        JsonObject decimal = server.order(1008);
        decimal.addProperty("total", "930000.00");
        new InvoicePdfGenerator(activity, new Gson().fromJson(decimal, Order.class), 2).generate();
        assertTrue(BulkActionsTest.pdfText(new File(path).getName()).contains(" 930,000"));
    }

    @Test
    public void messagesCarryTheFilledTemplate() {
        saveSetting("defTxt", "سلام _name، سفارش _id (_status) به مبلغ _price:\n_prList");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        SubscriptionManager sm = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        shadowOf(sm).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(7).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(8).buildSubscriptionInfo());
        View sheet = openSheet(1012);
        String filled = "سلام سارا قاسمی، سفارش 1012 (در انتظار پرداخت) به مبلغ 1,335,000 تومان:\n1 عدد قابلمه استیل ۲۴";
        sheet.findViewById(R.id.btn_df_sms1).performClick();
        Intent wa = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", wa.getPackage());
        assertTrue(wa.getDataString(), wa.getDataString().startsWith("https://api.whatsapp.com/send?phone=+989361234567&text="));
        assertEquals(filled, wa.getData().getQueryParameter("text"));
        sheet.findViewById(R.id.btn_df_sms).performClick();
        assertEquals("com.whatsapp.w4b", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        // the plain chat button: no text
        sheet.findViewById(R.id.btn_whats_sheet).performClick();
        wa = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://api.whatsapp.com/send?phone=+989361234567", wa.getDataString());
        // SMS on SIM 1 and SIM 2
        sheet.findViewById(R.id.btn_df_sms2).performClick();
        ShadowSmsManager sim1 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(7));
        assertEquals(SARA, sim1.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(filled, String.join("", sim1.getLastSentMultipartTextMessageParams().getParts()));
        assertEquals("با موفقیت ارسال شد.", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btn_df_sms3).performClick();
        ShadowSmsManager sim2 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(8));
        assertEquals(filled, String.join("", sim2.getLastSentMultipartTextMessageParams().getParts()));
    }

    @Test
    public void dialAndContactIntentsCarryThePhone() {
        View sheet = openSheet(1012);
        sheet.findViewById(R.id.phone_sheet).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + SARA), dial.getData());
        sheet.findViewById(R.id.contact_order_sheet).performClick();
        Intent contact = nextStarted();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("vnd.android.cursor.dir/raw_contact", contact.getType());
        assertEquals(SARA, contact.getStringExtra("phone"));
        assertEquals("سارا قاسمی", contact.getStringExtra("name"));
        sheet.findViewById(R.id.btn_phone_sheet).performClick();
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(SARA, call.getStringExtra("phone"));
    }

    @Test
    public void trackingCodeLandsAsANoteOnTheStore() throws Exception {
        View sheet = openSheet(1012);
        sheet.findViewById(R.id.btn_send_post).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the code comes from the scanner: what its camera decodes reaches the scanner's callback
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dialog.findViewById(R.id.btn_post_code_scan).performClick();
        Intent scan = nextStarted();
        assertTrue(scan.getBooleanExtra("postCode", false));
        QrScanner scanner = Robolectric.buildActivity(QrScanner.class, scan).setup().get();
        Field callback = CodeScanner.class.getDeclaredField("decodeCallback");
        callback.setAccessible(true);
        ((DecodeCallback) callback.get(scanner.codeScanner))
                .onDecoded(new Result("RR123456789IR", null, null, BarcodeFormat.CODE_128));
        AppTestSupport.waitFor(scanner::isFinishing);
        assertEquals("RR123456789IR", ((EditText) dialog.findViewById(R.id.post_code)).getText().toString());
        dialog.findViewById(R.id.btn_post_code).performClick();
        AppTestSupport.waitFor(() -> server.notes(1012).size() == 1);
        JsonObject note = server.notes(1012).get(0);
        assertEquals("RR123456789IR", note.get("bar_code").getAsString());
        assertTrue(note.get("customer_note").getAsBoolean());
        assertFalse(dialog.isShowing());
        // a courier's name, phone and code
        sheet.findViewById(R.id.btn_send_post).performClick();
        Dialog courier = ShadowDialog.getLatestDialog();
        ((EditText) courier.findViewById(R.id.name_bar)).setText("پیک سریع");
        ((EditText) courier.findViewById(R.id.phone_bar)).setText("02188776655");
        ((EditText) courier.findViewById(R.id.code_bar)).setText("55421");
        courier.findViewById(R.id.btn_bar).performClick();
        AppTestSupport.waitFor(() -> server.notes(1012).size() == 2);
        assertEquals("سفارش شما توسط پیک سریع (02188776655) ارسال شد. کد رهگیری: 55421",
                server.notes(1012).get(1).get("content").getAsString());
    }

    @Test
    public void notesScreenListsTheNotesAndASentOneAppears() {
        View sheet = openSheet(1008);
        sheet.findViewById(R.id.note_order_sheet).performClick();
        Intent intent = nextStarted();
        assertEquals(1008, intent.getLongExtra("order_id", 0));
        OrderNoteActivity notes = Robolectric.buildActivity(OrderNoteActivity.class, intent).setup().get();
        RecyclerView rec = notes.findViewById(R.id.rec_comment);
        AppTestSupport.waitFor(() -> rec.getAdapter() != null && rec.getChildCount() == 1);
        assertEquals("محمد جعفری", shown(notes.findViewById(android.R.id.content), R.id.name_comment));
        assertTrue(text(rec), text(rec).contains("مشتری درخواست ارسال سریع دارد."));
        ((EditText) notes.findViewById(R.id.chat_edit)).setText("بسته آماده ارسال است");
        notes.findViewById(R.id.send_note).performClick();
        AppTestSupport.waitFor(() -> rec.getChildCount() == 2);
        assertTrue(text(rec), text(rec).contains("بسته آماده ارسال است"));
        assertEquals("", ((EditText) notes.findViewById(R.id.chat_edit)).getText().toString());
        List<JsonObject> stored = server.notes(1008);
        assertEquals(2, stored.size());
        assertEquals("بسته آماده ارسال است", stored.get(1).get("content").getAsString());
        assertFalse(stored.get(1).get("customer_note").getAsBoolean());
    }

    // Rules: role change_order_status gates the status button, hide_price zeroes every price
    @Test
    public void roleGatesTheStatusChangeAndThePrices() {
        startHome();
        StoreSettings.vira.setRole("administrator, hide_price");
        View sheet = openSheet(1012);
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_change_status).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.add_order_sheet).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.edit_order_sheet).getVisibility());
        String prices = text(sheet.findViewById(R.id.rec_prices_sheet));
        assertTrue(prices, prices.contains("تعداد محصولات: |1|") && prices.contains("جمع کل: |0|"));
        assertFalse(prices, prices.contains("1,335,000"));
        assertFalse(text(sheet.findViewById(R.id.rec_order_sheet)).contains("1,290,000"));
    }

    // Rules: a new status the list doesn't show takes the row out of the list and the local cache
    @Test
    public void aStatusTheListDoesNotShowTakesTheRowOut() {
        startHome();
        HomeFragment home = (HomeFragment) activity
                .getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        home.orderStatusFilter = Arrays.asList("pending", "processing", "on-hold");
        int before = home.orders.size();
        View sheet = openSheet(1010);
        sheet.findViewById(R.id.btn_change_status).performClick();
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.rec_dialog);
        AppTestSupport.waitFor(() -> statuses.getChildCount() == 5);
        statuses.getChildAt(4).findViewById(R.id.btn_dl_st).performClick(); // cancelled
        AppTestSupport.waitFor(() -> home.orders.size() == before - 1);
        assertEquals("cancelled", server.order(1010).get("status").getAsString());
        for (Order o : home.orders) {
            assertTrue(o.getId() != 1010);
        }
        SQLiteDatabase db = new OrderDatabaseHelper(activity).getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "orderData", "ID=1010"));
        db.close();
    }

    // Rules: an empty tracking code, courier form or note is not sent; the customer type marks the note
    @Test
    public void emptyNotesAreNotSent() {
        View sheet = openSheet(1012);
        sheet.findViewById(R.id.btn_send_post).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_post_code).performClick();
        ((EditText) dialog.findViewById(R.id.name_bar)).setText("پیک سریع");
        ((EditText) dialog.findViewById(R.id.code_bar)).setText("55421");
        dialog.findViewById(R.id.btn_bar).performClick(); // no courier phone
        assertTrue(dialog.isShowing());
        sheet.findViewById(R.id.note_order_sheet).performClick();
        OrderNoteActivity notes = Robolectric.buildActivity(OrderNoteActivity.class, nextStarted()).setup().get();
        RecyclerView rec = notes.findViewById(R.id.rec_comment);
        AppTestSupport.waitFor(() -> rec.getAdapter() != null);
        notes.findViewById(R.id.send_note).performClick();
        AppTestSupport.waitFor(() -> true);
        assertEquals(0, server.notes(1012).size());
        assertEquals(0, rec.getAdapter().getItemCount());
        ((Spinner) notes.findViewById(R.id.spinner_item_note)).setSelection(1);
        ((EditText) notes.findViewById(R.id.chat_edit)).setText("ارسال فردا انجام می‌شود");
        notes.findViewById(R.id.send_note).performClick();
        AppTestSupport.waitFor(() -> rec.getAdapter().getItemCount() == 1);
        assertTrue(server.notes(1012).get(0).get("customer_note").getAsBoolean());
    }

    // Rules: no template, no SMS permission, and placeholders of fields the order lacks
    @Test
    public void templateRules() {
        View sheet = openSheet(1012);
        sheet.findViewById(R.id.btn_df_sms1).performClick();
        assertNull(nextStarted());
        assertEquals("متن پیشفرض وارد نشده است به تنظیمات مراجعه کنید", ShadowToast.getTextOfLatestToast());
        StoreSettings.vira.setDefTxt("_name");
        sheet.findViewById(R.id.btn_df_sms2).performClick(); // SEND_SMS not granted: asked for, nothing sent
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        JsonObject json = server.order(1012);
        for (String field : new String[]{"last_name", "address_1", "city", "state", "postcode"}) {
            json.getAsJsonObject("billing").addProperty(field, ""); // as the shop sends a blank field
        }
        json.remove("line_items");
        json.addProperty("status", "wc-refunded");
        Order order = new Gson().fromJson(json, Order.class);
        assertEquals("سارا  / 1012 / wc-refunded /   |  \n کدپستی:  / ", OrderTextFormatter.formatTemplate(order,
                "_name / _id / _status / _address / _products"));
    }
}
