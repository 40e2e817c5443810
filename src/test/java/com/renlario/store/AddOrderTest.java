package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import app.ui.adapters.OrderListAdapter;
import stubs.store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AddOrderTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** Starts the main screen (roles, shipping and payment come from the stand-in) and waits for the home tab. */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rec_show_order);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not what these tests look at
        }
        return main;
    }

    private static AddOrderActivity open(Intent intent) {
        AddOrderActivity activity = Robolectric.buildActivity(AddOrderActivity.class, intent).setup().get();
        RecyclerView cats = activity.findViewById(R.id.rec_cat1);
        AppTestSupport.waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The row view at position, laid out if the list has not been laid out yet. */
    private static View row(RecyclerView list, int position) {
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void clickCategory(AddOrderActivity activity, int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView chip = row(list, i).findViewById(R.id.item_cat_product);
            if (chip.getText().toString().equals(name)) {
                chip.performClick();
                AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Taps the cart button of the product with this id in the product grid. */
    private static void addProduct(AddOrderActivity activity, long id) {
        RecyclerView grid = activity.findViewById(R.id.rec_product);
        for (int i = 0; i < activity.products.size(); i++) {
            if (activity.products.get(i).getId() == id) {
                row(grid, i).findViewById(R.id.cart_pr).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no product " + id);
    }

    private static AddOrderActivity openFromHome(MainActivity main) {
        main.findViewById(R.id.add_order).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alt_msg)).getText().toString();
    }

    /** The order as the app stored it in orderData, or fails. */
    private static JsonObject storedOrder(Context context, long id) {
        try (Cursor c = new OrderDatabaseHelper(context).getReadableDatabase()
                .rawQuery("SELECT data FROM orderData WHERE ID=?", new String[]{String.valueOf(id)})) {
            assertTrue("orderData row " + id, c.moveToFirst());
            return JsonParser.parseString(c.getString(0)).getAsJsonObject();
        }
    }

    /** Opens the order sheet of order id from the home list and taps the button. */
    private static void tapEdit(MainActivity main, long id) {
        tapSheet(main, id, R.id.edit_order_sheet);
    }

    private static void tapSheet(MainActivity main, long id, int button) {
        RecyclerView list = main.findViewById(R.id.rec_show_order);
        OrderListAdapter adapter = (OrderListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.orders.get(i).getId() == id) {
                row(list, i).performClick();
                idle();
                ShadowDialog.getLatestDialog().findViewById(button).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no order " + id + " on the home list");
    }

    /** Gives the signed-in user these roles and lets the home tab build its view again. */
    private static void homeWithRole(MainActivity main, String role) {
        StoreSettings.vira.setRole(role);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_setting);
        idle();
        nav.setSelectedItemId(R.id.navigation_home);
        idle();
    }

    @Test
    public void createOrderFromHome() {
        AddOrderActivity activity = openFromHome(startMain());

        clickCategory(activity, R.id.rec_cat1, "پوشاک");
        clickCategory(activity, R.id.rec_cat2, "تی‌شرت");
        addProduct(activity, 101);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet), 2).performClick(); // آبی، M: 290,000 on sale

        clickCategory(activity, R.id.rec_cat1, "لوازم آشپزخانه");
        addProduct(activity, 108);
        assertEquals("2", ((TextView) activity.findViewById(R.id.badge)).getText().toString());

        ((View) activity.findViewById(R.id.badge).getParent()).performClick();
        ((EditText) activity.findViewById(R.id.name_fee)).setText("بسته‌بندی");
        ((EditText) activity.findViewById(R.id.price_fee)).setText("20000");
        activity.findViewById(R.id.btn_add_fee).performClick();
        ((EditText) activity.findViewById(R.id.name)).setText("نرگس");
        ((EditText) activity.findViewById(R.id.lastname)).setText("صادقی");
        ((EditText) activity.findViewById(R.id.phone)).setText("09120001122");
        ((Spinner) activity.findViewById(R.id.state)).setSelection(activity.stateNames.indexOf("تهران"));
        idle();
        ((Spinner) activity.findViewById(R.id.city)).setSelection(1);
        int before = server.orders().size();
        activity.findViewById(R.id.save_order).performClick();
        AppTestSupport.waitFor(() -> "سفارش باموفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, server.orders().size());
        JsonObject order = server.orders().get(before);
        JsonArray lines = order.getAsJsonArray("line_items");
        assertEquals(2, lines.size());
        assertEquals(104, lines.get(0).getAsJsonObject().get("variation_id").getAsLong());
        assertEquals(108, lines.get(1).getAsJsonObject().get("product_id").getAsLong());
        assertEquals("بسته‌بندی", order.getAsJsonArray("fee_lines").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("تهران", order.getAsJsonObject("billing").get("state").getAsString());
        // 290,000 + 1,290,000 + fee 20,000 + the first shipping method's 45,000
        assertEquals("1645000", order.get("total").getAsString());
        JsonObject stored = storedOrder(activity, order.get("id").getAsLong());
        assertEquals("1645000", stored.get("total").getAsString());
        // the form is reset for the next order
        assertTrue(activity.cartItems.isEmpty());
        assertEquals("", ((EditText) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void editPendingOrderFromTheSheet() {
        MainActivity main = startMain();
        tapEdit(main, 1010); // pending: 2 x jeans at 890,000, flat rate 45,000, card to card
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1010, intent.getLongExtra("oid", 0));
        AddOrderActivity activity = open(intent);
        assertEquals(1, activity.cartItems.size());
        assertEquals("رضا", ((EditText) activity.findViewById(R.id.name)).getText().toString());

        ((View) activity.findViewById(R.id.badge).getParent()).performClick();
        row(activity.findViewById(R.id.rec_sheet_cart), 0).findViewById(R.id.add_pr_cart).performClick();
        ((EditText) activity.findViewById(R.id.name_fee)).setText("بسته‌بندی");
        ((EditText) activity.findViewById(R.id.price_fee)).setText("10000");
        activity.findViewById(R.id.btn_add_fee).performClick();
        ((EditText) activity.findViewById(R.id.off_code)).setText("takhfif10");
        activity.findViewById(R.id.save_order).performClick();
        AppTestSupport.waitFor(() -> "سفارش باموفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = server.order(1010);
        assertEquals(3.0, order.getAsJsonArray("line_items").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        // 3 x 890,000 less 10 % + 45,000 shipping + 10,000 fee
        assertEquals("2458000", order.get("total").getAsString());
        assertEquals("pending", order.get("status").getAsString());
        assertEquals("bacs", order.get("payment_method").getAsString());
        assertEquals("فارس", order.getAsJsonObject("billing").get("state").getAsString());
        assertEquals("شیراز", order.getAsJsonObject("billing").get("city").getAsString());
        assertEquals(12, server.orders().size()); // updated, none added
        JsonObject stored = storedOrder(activity, 1010);
        assertEquals("2458000", stored.get("total").getAsString());

        // edited again: the cart, fee and coupon come back from the stored row
        tapEdit(main, 1010);
        AddOrderActivity again = open(shadowOf(main).getNextStartedActivity());
        assertEquals(3.0, again.cartItems.get(0).getQty(), 0);
        assertEquals("بسته‌بندی", again.feeLines.get(0).getName());
        assertEquals("takhfif10", ((EditText) again.findViewById(R.id.off_code)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.pay_type)).getSelectedItemPosition());
    }

    @Test
    public void cartRules() {
        AddOrderActivity activity = openFromHome(startMain());
        clickCategory(activity, R.id.rec_cat1, "لوازم آشپزخانه");
        addProduct(activity, 108);
        addProduct(activity, 108); // the same product again
        assertEquals("محصول قبلا انتخاب شده است.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.cartItems.size());

        addProduct(activity, 109); // managed stock 0: asks first
        assertTrue(alertText().contains("موجود نیست"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alt_no).performClick();
        assertEquals(1, activity.cartItems.size());
        addProduct(activity, 109);
        ShadowDialog.getLatestDialog().findViewById(R.id.alt_yes).performClick();
        assertEquals(2, activity.cartItems.size());
        assertEquals("2", ((TextView) activity.findViewById(R.id.badge)).getText().toString());

        clickCategory(activity, R.id.rec_cat1, "پوشاک");
        clickCategory(activity, R.id.rec_cat2, "تی‌شرت");
        addProduct(activity, 101);
        Dialog sheet = ShadowDialog.getLatestDialog();
        row(sheet.findViewById(R.id.rec_sheet), 3).performClick(); // آبی، L: stock 0
        assertTrue(alertText().contains("موجود نیست"));
        assertFalse(sheet.isShowing());
        addProduct(activity, 101);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet), 0).performClick();
        addProduct(activity, 101);
        Dialog sheet3 = ShadowDialog.getLatestDialog();
        row(sheet3.findViewById(R.id.rec_sheet), 0).performClick(); // the same variation again
        assertEquals("محصول قبلا انتخاب شده است.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet3.isShowing());
        assertEquals(3, activity.cartItems.size());

        // quantity: 108 has 4 in stock; the fifth asks first
        ((View) activity.findViewById(R.id.badge).getParent()).performClick();
        View first = row(activity.findViewById(R.id.rec_sheet_cart), 0);
        for (int i = 0; i < 3; i++) {
            first.findViewById(R.id.add_pr_cart).performClick();
        }
        assertEquals(4.0, activity.cartItems.get(0).getQty(), 0);
        first.findViewById(R.id.add_pr_cart).performClick();
        assertTrue(alertText().contains("بیشتر می شود"));
        assertEquals(4.0, activity.cartItems.get(0).getQty(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alt_yes).performClick();
        assertEquals(5.0, activity.cartItems.get(0).getQty(), 0);
    }

    @Test
    public void submitRefusals() {
        AddOrderActivity activity = openFromHome(startMain());
        int before = server.orders().size();
        ((View) activity.findViewById(R.id.badge).getParent()).performClick();
        assertEquals("محصولی برای ثبت انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.flip_cart)).getDisplayedChild());
        activity.findViewById(R.id.save_order).performClick();
        assertEquals("محصولی برای ثبت سفارش انتخاب نشده است", ShadowToast.getTextOfLatestToast());

        clickCategory(activity, R.id.rec_cat1, "لوازم آشپزخانه");
        addProduct(activity, 107);
        activity.findViewById(R.id.save_order).performClick();
        assertEquals("نام وارد نشده است", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.name)).setText("نرگس");
        ((EditText) activity.findViewById(R.id.lastname)).setText("صادقی");
        ((EditText) activity.findViewById(R.id.phone)).setText("0912000112");
        activity.findViewById(R.id.save_order).performClick();
        assertEquals("طول تلفن کوتاه است", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.phone)).setText("09120001122");
        ((EditText) activity.findViewById(R.id.email)).setText("narges@");
        activity.findViewById(R.id.save_order).performClick();
        assertEquals("ایمیل را به درستی وارد کنید", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(before, server.orders().size());
    }

    @Test
    public void roleGates() {
        MainActivity main = startMain();
        homeWithRole(main, "administrator, create_order, dokan_lite");
        assertEquals(View.GONE, main.findViewById(R.id.add_order).getVisibility());
        main.findViewById(R.id.add_order).performClick();
        assertEquals("شما دسترسی افزودن سفارش را ندارید.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        homeWithRole(main, "administrator, sale_report");
        main.findViewById(R.id.add_order).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        homeWithRole(main, "administrator, create_order, dokan_lite, admin_dokan");
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_order).getVisibility());
        main.findViewById(R.id.add_order).performClick();
        assertEquals(AddOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyPendingOrOnHoldOrdersAreEditable() {
        MainActivity main = startMain();
        tapEdit(main, 1009); // processing
        assertTrue(ShadowToast.getTextOfLatestToast().contains("در انتظار بررسی یا در انتظار پرداخت"));
        assertNull(shadowOf(main).getNextStartedActivity());
        tapEdit(main, 1007); // on-hold
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isUpdate", false));

        StoreSettings.vira.setRole("administrator, create_order");
        RecyclerView list = main.findViewById(R.id.rec_show_order);
        row(list, 0).performClick();
        idle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.edit_order_sheet).getVisibility());
    }

    @Test
    public void newOrderForTheCustomerOfAnotherFromTheSheet() {
        MainActivity main = startMain();
        tapSheet(main, 1009, R.id.add_order_sheet); // مریم احمدی, processing
        AddOrderActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertTrue(activity.cartItems.isEmpty());
        assertEquals("احمدی", ((EditText) activity.findViewById(R.id.lastname)).getText().toString());
        clickCategory(activity, R.id.rec_cat1, "لوازم آشپزخانه");
        addProduct(activity, 107);
        activity.findViewById(R.id.save_order).performClick();
        AppTestSupport.waitFor(() -> "سفارش باموفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject created = server.order(1013);
        assertEquals("09351234567", created.getAsJsonObject("billing").get("phone").getAsString());
        assertEquals("اصفهان", created.getAsJsonObject("billing").get("state").getAsString());
        assertEquals(4.0, server.order(1009).getAsJsonArray("line_items").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals("processing", storedOrder(activity, 1009).get("status").getAsString());
        assertEquals("pending", storedOrder(activity, 1013).get("status").getAsString());
    }
}
