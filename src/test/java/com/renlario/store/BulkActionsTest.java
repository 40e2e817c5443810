package com.renlario.store;

import static com.renlario.store.HomeTestSupport.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.renlario.store.models.Order;
import com.renlario.store.ui.home.HomeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.store.StoreServer;

/** Actions on the orders selected in the home list. */
@RunWith(RobolectricTestRunner.class)
public class BulkActionsTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startStore();
        HomeTestSupport.seedStatuses();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopStore();
    }

    @Test
    public void selectedOrdersGoToTapinPdfsAndANewStatus() throws Exception {
        MainActivity activity = HomeTestSupport.startHome();
        select(activity, "1009", "1005");
        Spinner actions = activity.findViewById(R.id.change_status_spinner);
        assertEquals(Arrays.asList("ثبت در تاپین", "چاپ فاکتور", "لیست محصولات", "خروجی سفارشات",
                "تغییر وضعیت به در انتظار پرداخت", "تغییر وضعیت به در حال انجام", "تغییر وضعیت به در انتظار بررسی",
                "تغییر وضعیت به تکمیل شده", "تغییر وضعیت به لغو شده"), entries(actions));

        run(activity, "ثبت در تاپین");
        AppTestSupport.waitFor(() -> server.tapinOrders().size() == 2);
        assertEquals(Arrays.asList(1009L, 1005L), server.tapinOrders());

        run(activity, "چاپ فاکتور");
        String invoices = pdfText("فاکتور سفارشات.pdf");
        assertTrue(invoices, invoices.contains("\n1009 :") && invoices.contains("\n1005 :"));
        assertTrue(invoices, invoices.contains("765,000") && invoices.contains("515,000"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("com.renlario.store.provider", pdf.getAuthority());
        // the shop plugin's totals may carry decimals, as "765000.00"
        JsonObject decimal = server.order(1009);
        decimal.addProperty("total", "765000.00");
        HomeFragment home = (HomeFragment) activity
                .getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        home.orders.replaceAll(o -> o.getId() == 1009 ? new Gson().fromJson(decimal, Order.class) : o);
        run(activity, "چاپ فاکتور");
        assertTrue(pdfText("فاکتور سفارشات.pdf").contains("765,000"));
        shadowOf(activity).getNextStartedActivity();

        run(activity, "خروجی سفارشات");
        String list = pdfText("خروجی سفارشات.pdf");
        assertTrue(list, Pattern.compile("(?m) 1009$").matcher(list).find() && Pattern.compile("(?m) 1005$").matcher(list).find());
        // each export deletes the one before
        assertFalse(new File(HomeTestSupport.context().getExternalFilesDir(null), "فاکتور سفارشات.pdf").exists());

        // 1009 has four mugs, 1005 one mug and one blue M tee; a second export sums the same
        for (int i = 0; i < 2; i++) {
            run(activity, "لیست محصولات");
            String products = pdfText("لیست محصولات.pdf");
            assertTrue(products, Pattern.compile("(?m)^5 .* MG-107 1$").matcher(products).find());
            assertTrue(products, Pattern.compile("(?m)^1 .* TS-104 2$").matcher(products).find());
            assertTrue(products, products.contains("\n6:") && products.contains("1005 ,1009"));
        }

        run(activity, "تغییر وضعیت به در انتظار بررسی");
        AppTestSupport.waitFor(() -> status(1009).equals("on-hold") && status(1005).equals("on-hold"));
        // the list reloads with the new statuses
        AppTestSupport.waitFor(() -> shownStatus(activity, "1009").equals("در انتظار بررسی"));
        assertEquals("در انتظار بررسی", shownStatus(activity, "1005"));
    }

    @Test
    public void rolesDecideTheEntriesAndEachPositionRunsItsAction() {
        HomeTestSupport.keepRole("administrator, tapin");
        MainActivity tapinOnly = HomeTestSupport.startHome();
        RecyclerView list = tapinOnly.findViewById(R.id.rec_show_order);
        list.getChildAt(0).performLongClick();
        Spinner actions = tapinOnly.findViewById(R.id.change_status_spinner);
        assertEquals(Arrays.asList("ثبت در تاپین", "چاپ فاکتور", "لیست محصولات", "خروجی سفارشات"), entries(actions));
        // nothing selected: nothing runs
        run(tapinOnly, "ثبت در تاپین");
        assertEquals("سفارشی انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        ((CheckBox) tapinOnly.findViewById(R.id.select_all)).setChecked(true);
        run(tapinOnly, "ثبت در تاپین");
        AppTestSupport.waitFor(() -> server.tapinOrders().size() == 10);
        tapinOnly.findViewById(R.id.add_order3).performClick();
        AppTestSupport.waitFor(() -> tapinOnly.findViewById(R.id.ly_order_gro).getVisibility() == View.GONE);

        // without Tapin the statuses start at position 3
        HomeTestSupport.keepRole("administrator, change_order_status");
        MainActivity statusOnly = HomeTestSupport.startHome();
        select(statusOnly, "1009", "1005");
        actions = statusOnly.findViewById(R.id.change_status_spinner);
        assertEquals("تغییر وضعیت به در انتظار پرداخت", entries(actions).get(3));
        assertEquals(8, entries(actions).size());
        run(statusOnly, "تغییر وضعیت به در انتظار پرداخت");
        AppTestSupport.waitFor(() -> status(1009).equals("pending") && status(1005).equals("pending"));
    }

    private String status(long id) {
        return server.order(id).get("status").getAsString();
    }

    static String shownStatus(MainActivity activity, String id) {
        RecyclerView list = activity.findViewById(R.id.rec_show_order);
        View row = list.getChildAt(shownIds(list).indexOf(id));
        return ((TextView) row.findViewById(R.id.status_order)).getText().toString();
    }

    /** Long-presses the first row, then taps the rows of these orders. */
    static void select(MainActivity activity, String... ids) {
        RecyclerView list = activity.findViewById(R.id.rec_show_order);
        List<String> shown = shownIds(list);
        list.getChildAt(0).performLongClick();
        for (String id : ids) {
            list.getChildAt(shown.indexOf(id)).performClick();
        }
    }

    static List<String> entries(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(spinner.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /** Picks the action in the spinner and presses the run button. */
    static void run(MainActivity activity, String action) {
        Spinner spinner = activity.findViewById(R.id.change_status_spinner);
        spinner.setSelection(entries(spinner).indexOf(action));
        activity.findViewById(R.id.add_order2).performClick();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    static String pdfText(String name) throws Exception {
        File file = new File(HomeTestSupport.context().getExternalFilesDir(null), name);
        assertTrue(name, file.exists());
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        // Persian letters come out only when iText finds the bundled font (assets/osy.ttf)
        assertTrue(name + " without Persian text", Pattern.compile("[\uFB50-\uFEFF]").matcher(text).find());
        return text.toString();
    }
}
