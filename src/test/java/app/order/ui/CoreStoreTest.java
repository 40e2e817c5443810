package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.renlario.store.models.Order;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores every screen rests on: sites and their settings, and orders kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class CoreStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedSiteIsSelectedAgainAndItsSettingsLoad() {
        OrderDatabaseHelper db = new OrderDatabaseHelper(context);
        db.saveSite("Shop A", "0912", "1405/09/25", "bGlz", "a", "https://a.example", "http://127.0.0.1:1/", "tokA", "true");
        db.saveSite("Shop B", "0913", "", "", "a", "https://b.example", "http://127.0.0.1:2/", "tokB", "false");
        OrderDatabaseHelper.getSelectedSite(db, false, false, 3);
        assertEquals("https://b.example", StoreSettings.site.getUrl());

        assertEquals(1, db.setSelectedSite("https://a.example"));
        OrderDatabaseHelper.getSelectedSite(db, false, false, 3);
        assertEquals("tokA", StoreSettings.site.getToken());
        assertEquals("true", StoreSettings.site.getGuard());
        assertEquals(2, db.getSites().size());

        StoreSettings.companion.writeValue(context, "w4b", "allow", "https://a.example");
        StoreSettings.companion.writeValue(context, "w4b", "NO", "https://b.example");
        StoreSettings.companion.loadSettings("https://a.example", context, false, true);
        assertEquals("allow", StoreSettings.vira.getW4b());
        assertEquals("allow", StoreSettings.companion.readValue(context, "w4b", "https://a.example"));

        // logging out of A leaves B alone
        db.deleteSiteData("https://a.example");
        assertEquals(1, db.getSites().size());
        assertEquals("", StoreSettings.companion.readValue(context, "w4b", "https://a.example"));
    }

    @Test
    public void orderFromServerIsStoredAndItsStatusChanged() {
        String json = "{\"id\":42,\"status\":\"processing\",\"currency\":\"IRT\",\"total\":\"150000\","
                + "\"billing\":{\"first_name\":\"Sara\",\"last_name\":\"Ahmadi\",\"phone\":\"09121234567\",\"state\":\"THR\"},"
                + "\"line_items\":[{\"name\":\"Tea\",\"quantity\":3,\"total\":\"150000\"}]}";
        Order order = new Gson().fromJson(json, Order.class);
        assertEquals(42L, order.getId());
        assertEquals("Tea", order.getLineItems().get(0).getName());

        OrderStore.saveOrders(context, Collections.singletonList(order), "https://a.example");
        OrderStore.saveOrders(context, Collections.singletonList(order), "https://b.example");
        OrderStore.updateOrderStatus(context, 42L, "completed", "https://a.example");

        Cursor cursor = new OrderDatabaseHelper(context).rawQuery("SELECT phone,status,name,data FROM orderData WHERE ID=42 AND site='https://a.example'");
        assertTrue(cursor.moveToFirst());
        assertEquals("9121234567", cursor.getString(0));
        assertEquals("completed", cursor.getString(1));
        assertEquals("Sara Ahmadi", cursor.getString(2));
        Order stored = new Gson().fromJson(cursor.getString(3), Order.class);
        assertEquals("completed", stored.getStatus());
        assertEquals(3.0, stored.getLineItems().get(0).getQuantity(), 0.0);
        cursor.close();
        // another store's order with the same number keeps its own status
        cursor = new OrderDatabaseHelper(context).rawQuery("SELECT status FROM orderData WHERE ID=42 AND site='https://b.example'");
        assertTrue(cursor.moveToFirst());
        assertEquals("processing", cursor.getString(0));
        cursor.close();
    }
}
