package com.renlario.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import app.order.ui.StoreSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The products tab (report), the product screen (categories, search) and its quick edit. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStore();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    /** Opens the products tab from the bottom navigation and waits for its first report. */
    private void openTab() {
        main.findViewById(R.id.navigation_product).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rec_low_product) != null
                && rows(main.findViewById(R.id.rec_low_product), R.id.name_mvd_home).size() > 0);
    }

    /** The text of view id in every row the list shows, after a layout pass. */
    static List<String> rows(RecyclerView list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static String fa(long price) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(new Locale("fa"))).format(price);
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabShowsTopAndLowSellersAndAPeriodChangesThem() {
        openTab();
        RecyclerView top = main.findViewById(R.id.rec_top_product);
        RecyclerView low = main.findViewById(R.id.rec_low_product);
        // Counted orders (not pending or cancelled): t-shirt 8, mug 7, jeans 2, pot 2; the kettle sold none.
        assertEquals(List.of("تی‌شرت نخی", "ماگ سرامیکی", "شلوار جین مردانه", "قابلمه استیل ۲۴"), rows(top, R.id.name_mvd_home));
        assertEquals(List.of("8 عدد", "7 عدد", "2 عدد", "2 عدد"), rows(top, R.id.value_mvd_home));
        assertEquals("کتری برقی", rows(low, R.id.name_mvd_home).get(0));
        assertEquals("0 عدد", rows(low, R.id.value_mvd_home).get(0));

        // Seven days: orders 1007 (pot 1), 1008 (t-shirt 3), 1009 (mug 4), 1011 (t-shirt 1).
        RecyclerView periods = main.findViewById(R.id.rec_filter_product);
        row(periods, 1).performClick();
        AppTestSupport.waitFor(() -> rows(top, R.id.name_mvd_home).size() == 3);
        assertEquals(List.of("تی‌شرت نخی", "ماگ سرامیکی", "قابلمه استیل ۲۴"), rows(top, R.id.name_mvd_home));
        assertEquals(List.of("4 عدد", "4 عدد", "1 عدد"), rows(top, R.id.value_mvd_home));

        // Back to the whole period: the first report again, without a request.
        row(periods, 0).performClick();
        assertEquals(4, rows(top, R.id.name_mvd_home).size());

        // Custom dates: both are needed; the last three days hold 1009 (mug 4) and 1011 (t-shirt 1).
        row(periods, 4).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_date_product).getVisibility());
        main.findViewById(R.id.btn_custom_date).performClick();
        assertEquals("تاریخ شروع را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        pickDate(main.findViewById(R.id.btn_az), LocalDate.now().minusDays(3));
        main.findViewById(R.id.btn_custom_date).performClick();
        assertEquals("تاریخ پایان را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        pickDate(main.findViewById(R.id.btn_ta), LocalDate.now());
        main.findViewById(R.id.btn_custom_date).performClick();
        AppTestSupport.waitFor(() -> rows(top, R.id.name_mvd_home).size() == 2);
        assertEquals(List.of("ماگ سرامیکی", "تی‌شرت نخی"), rows(top, R.id.name_mvd_home));

        // The report and its period outlive a switch of tabs.
        main.findViewById(R.id.navigation_home).performClick();
        main.findViewById(R.id.navigation_product).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("ماگ سرامیکی", "تی‌شرت نخی"), rows(main.findViewById(R.id.rec_top_product), R.id.name_mvd_home));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_date_product).getVisibility());
        assertEquals(LocalDate.now().toString(), main.findViewById(R.id.btn_ta).getTag());
    }

    /** Opens the product screen with the tab's button, as the tab starts it. */
    private ProductActivity openProducts() {
        openTab();
        main.findViewById(R.id.btn_all_products).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> rows(screen.findViewById(R.id.rec_cat1), R.id.item_cat_product).size() == 3);
        return screen;
    }

    /** Taps a category chip by its name in the given row and waits for the product list. */
    private static void pick(ProductActivity screen, int rowId, String name) {
        RecyclerView cats = screen.findViewById(rowId);
        int i = rows(cats, R.id.item_cat_product).indexOf(name);
        cats.getChildAt(i).findViewById(R.id.item_cat_product).performClick();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    /** Picks a date in the picker stand-in that button opens. */
    static void pickDate(View button, LocalDate date) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PersianDateImpl persian = new PersianDateImpl();
        persian.setDate(java.sql.Date.valueOf(date));
        ((PersianDatePicker) dialog.findViewById(R.id.datePicker)).setDisplayPersianDate(persian);
        dialog.findViewById(R.id.positive_button).performClick();
    }

    @Test
    public void productScreenListsACategoryAndASearchNarrowsIt() {
        ProductActivity screen = openProducts();
        RecyclerView list = screen.findViewById(R.id.rec_product);
        assertEquals(List.of("تمام محصولات", "پوشاک", "لوازم آشپزخانه"), rows(screen.findViewById(R.id.rec_cat1), R.id.item_cat_product));
        pick(screen, R.id.rec_cat1, "لوازم آشپزخانه");
        assertEquals(List.of("ماگ سرامیکی", "قابلمه استیل ۲۴", "کتری برقی"), rows(list, R.id.name_pr));
        // The list groups prices in the screen's Persian locale.
        assertEquals(fa(1290000), rows(list, R.id.off_pr).get(1));
        // A category with a child opens the second row; its child lists its own products.
        pick(screen, R.id.rec_cat1, "پوشاک");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rec_cat2).getVisibility());
        pick(screen, R.id.rec_cat2, "تی‌شرت");
        assertEquals(List.of("تی‌شرت نخی"), rows(list, R.id.name_pr));
        // A search runs over all products.
        ((EditText) screen.findViewById(R.id.product_search)).setText("جین");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_close_search).getVisibility());
        screen.findViewById(R.id.btn_product_search).performClick();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(List.of("شلوار جین مردانه"), rows(list, R.id.name_pr));
        screen.findViewById(R.id.btn_close_search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void quickEditReachesTheStoreAndTheList() {
        ProductActivity screen = openProducts();
        RecyclerView list = screen.findViewById(R.id.rec_product);
        pick(screen, R.id.rec_cat1, "لوازم آشپزخانه");
        // A long press opens the quick-edit panel on the pot (1,450,000, on sale 1,290,000, 4 in stock).
        row(list, 1).performLongClick();
        ViewFlipper flip = screen.findViewById(R.id.flip_pr);
        assertEquals(1, flip.getDisplayedChild());
        EditText price = screen.findViewById(R.id.price_shp);
        assertEquals("1,450,000", price.getText().toString());
        assertEquals("4", ((EditText) screen.findViewById(R.id.stock_shp)).getText().toString());
        price.setText("1500000");
        assertEquals("1,500,000", price.getText().toString());
        ((EditText) screen.findViewById(R.id.off_shp)).setText("1200000");
        LocalDate from = LocalDate.now().minusDays(1), to = LocalDate.now().plusDays(10);
        pickDate(screen.findViewById(R.id.start_shp), from);
        pickDate(screen.findViewById(R.id.end_shp), to);
        ((EditText) screen.findViewById(R.id.stock_shp)).setText("9");
        screen.findViewById(R.id.btn_shp).performClick();
        settle(screen);
        assertEquals("9", AppTestSupport.server.product(108).get("stock_quantity").getAsString());

        JsonObject pot = AppTestSupport.server.product(108);
        assertEquals("1500000", pot.get("regular_price").getAsString());
        assertEquals("1200000", pot.get("sale_price").getAsString());
        assertEquals(from.toString(), pot.get("date_on_sale_from").getAsString());
        assertEquals(to.toString(), pot.get("date_on_sale_to").getAsString());
        assertEquals("با موفقیت ثبت شد.", ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        assertEquals(0, flip.getDisplayedChild());
        assertEquals(fa(1500000), rows(list, R.id.price_pr).get(1));
        assertEquals(fa(1200000), rows(list, R.id.off_pr).get(1));
        assertEquals("9", rows(list, R.id.qty_pr).get(1));
    }

    /** The classes of the activities started since the last call. */
    static List<String> started(android.app.Activity activity) {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return out;
    }

    static void settle(ProductActivity screen) {
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @Test
    public void roleGatesEditingAndAdding() {
        // Without product rights (pr_role) and without create_product: no edit, no add button.
        StoreSettings.vira.setPr_role("");
        StoreSettings.vira.setRole("administrator, sale_report");
        ProductActivity readOnly = openProducts();
        assertFalse(readOnly.getIntent().getBooleanExtra("isEdit", true));
        assertFalse(readOnly.getIntent().getBooleanExtra("isAdd", true));
        assertEquals(View.GONE, readOnly.findViewById(R.id.add_product).getVisibility());
        pick(readOnly, R.id.rec_cat1, "لوازم آشپزخانه");
        row(readOnly.findViewById(R.id.rec_product), 1).performLongClick();
        row(readOnly.findViewById(R.id.rec_product), 1).performClick();
        assertEquals(0, ((ViewFlipper) readOnly.findViewById(R.id.flip_pr)).getDisplayedChild());
        assertFalse(started(readOnly).contains(EditProductActivity.class.getName()));
        // An isEdit extra alone does not open editing while pr_role is empty.
        ProductActivity forced = Robolectric.buildActivity(ProductActivity.class,
                new Intent(main, ProductActivity.class).putExtra("isEdit", true)).setup().get();
        assertFalse(forced.isEdit());

        // With the rights: the add button shows, a tap opens the full editor with the product.
        StoreSettings.vira.setPr_role("price, stock, title");
        StoreSettings.vira.setRole("administrator, create_product");
        ProductActivity editor = Robolectric.buildActivity(ProductActivity.class,
                new Intent(main, ProductActivity.class).putExtra("isEdit", true).putExtra("isAdd", true)).setup().get();
        AppTestSupport.waitFor(() -> rows(editor.findViewById(R.id.rec_cat1), R.id.item_cat_product).size() == 3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.add_product).getVisibility());
        pick(editor, R.id.rec_cat1, "لوازم آشپزخانه");
        row(editor.findViewById(R.id.rec_product), 2).performClick();
        assertTrue(started(editor).contains(EditProductActivity.class.getName()));
        assertEquals(109, StoreSettings.companion.getProduct().getId());
    }

    @Test
    public void priceWatcherGroupsThousands() {
        ProductActivity screen = openProducts();
        for (int id : new int[]{R.id.price_shp, R.id.off_shp}) {
            EditText field = screen.findViewById(id);
            field.setText("1250000");
            assertEquals("1,250,000", field.getText().toString());
            assertEquals(9, field.getSelectionStart());
            // A digit typed into grouped text is grouped again.
            field.getText().append("0");
            assertEquals("12,500,000", field.getText().toString());
            field.setText("1250.6");
            assertEquals("1,251", field.getText().toString());
            // Text that is no number, or empty once the commas are gone, stays as typed.
            field.setText("۱۲۵۰۰");
            assertEquals("۱۲۵۰۰", field.getText().toString());
            field.setText(",");
            assertEquals(",", field.getText().toString());
        }
    }

    @Test
    public void quickEditOfVariationsParentStockAndARefusedPrice() {
        ProductActivity screen = openProducts();
        RecyclerView list = screen.findViewById(R.id.rec_product);
        pick(screen, R.id.rec_cat1, "پوشاک");
        pick(screen, R.id.rec_cat2, "تی‌شرت");
        // A variation's price and stock (red M: 350,000, 12 in stock) through its own row.
        row(list, 0).performLongClick();
        RecyclerView variations = screen.findViewById(R.id.rec_shp);
        View red = row(variations, 0);
        assertEquals("350,000", ((EditText) red.findViewById(R.id.price_shp)).getText().toString());
        ((EditText) red.findViewById(R.id.price_shp)).setText("360000");
        ((EditText) red.findViewById(R.id.stock_shp)).setText("11");
        red.findViewById(R.id.btn_shp).performClick();
        settle(screen);
        JsonObject redM = AppTestSupport.server.product(101).getAsJsonArray("childes").get(0).getAsJsonObject();
        assertEquals("360000", redM.get("regular_price").getAsString());
        assertEquals("11", redM.get("stock_quantity").getAsString());
        // Then the parent's stock, in the same panel: it reaches the parent in the store and in the list.
        ((Switch) screen.findViewById(R.id.is_stock_shp2)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_stock_shp2).getVisibility());
        ((EditText) screen.findViewById(R.id.stock_shp2)).setText("30");
        screen.findViewById(R.id.btn_shp3).performClick();
        settle(screen);
        assertEquals("30", AppTestSupport.server.product(101).get("stock_quantity").getAsString());
        screen.onBackPressed();
        assertEquals("30", rows(list, R.id.qty_pr).get(0));
        row(list, 0).performLongClick();
        assertEquals("360,000", ((EditText) row(variations, 0).findViewById(R.id.price_shp)).getText().toString());
        assertEquals("11", ((EditText) row(variations, 0).findViewById(R.id.stock_shp)).getText().toString());
        screen.onBackPressed();

        // The store refuses a sale price above the regular one: nothing changes, here or there.
        pick(screen, R.id.rec_cat1, "لوازم آشپزخانه");
        row(list, 1).performLongClick();
        ((EditText) screen.findViewById(R.id.off_shp)).setText("2000000");
        screen.findViewById(R.id.btn_shp).performClick();
        settle(screen);
        assertEquals("1290000", AppTestSupport.server.product(108).get("sale_price").getAsString());
        screen.onBackPressed();
        assertEquals(fa(1290000), rows(list, R.id.off_pr).get(1));
    }
}
