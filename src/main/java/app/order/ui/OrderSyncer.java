/*
 * Finds this site's orders whose stored data is still empty and fetches their full details from
 * the remote API in one request. The results are written back by OrderUpdateCallback. The writable
 * database is handed to that callback, which closes it once the request finishes. handedOver stops
 * the finally block from closing it while the request is still pending. Any error before the
 * hand-over is swallowed, and the handle is closed.
 */
package app.order.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlario.store.models.SiteHolderData;

import app.network.OrderApi;
import app.network.RetrofitFactory;
import retrofit2.Retrofit;

import java.util.ArrayList;

public final class OrderSyncer {

    public final Context context;
    public final String siteName;

    public OrderSyncer(Context context, String siteName) {
        this.context = context;
        this.siteName = siteName;
    }

    public final void syncOrders() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        boolean handedOver = false;
        try {
            OrderDatabaseHelper databaseHelper = new OrderDatabaseHelper(context);
            database = databaseHelper.getWritableDatabase();

            // An empty data column marks an order known only by its ID, which still needs its
            // details downloaded.
            String query = "SELECT ID FROM orderData WHERE site=? AND data=''";
            cursor = database.rawQuery(query, new String[]{siteName});
            ArrayList<Integer> orderIds = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    orderIds.add(cursor.getInt(0));
                } while (cursor.moveToNext());
                if (!orderIds.isEmpty()) {
                    OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(context);
                    // The flags (false, true, 1) return the selected site without changing
                    // StoreSettings. The API address and token therefore come from the selected
                    // site, not from siteName.
                    SiteHolderData site = OrderDatabaseHelper.getSelectedSite(dbHelper, false, true, 1);
                    assert site != null;
                    Retrofit retrofit = RetrofitFactory.createRetrofit(site.getApi());
                    OrderApi orderApi = retrofit.create(OrderApi.class);
                    orderApi.getOrdersByIds(site.getToken(), orderIds)
                            .enqueue(new OrderUpdateCallback(database));
                    // Set only after enqueue succeeds, so if building or enqueuing the request
                    // throws, finally still closes the database.
                    handedOver = true;
                }
            }
        } catch (Exception e) {
            // Errors are ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null && !handedOver) {
                database.close();
            }
        }
    }


}
