/*
 * Writes the orders returned by the API back into orderData, matching rows by ID and storing
 * phone, status, the order as JSON and the customer's full name. It takes ownership of the
 * database handed over by OrderSyncer and closes it after a response, successful or not, and after
 * a failure.
 */
package app.order.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.Order;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderUpdateCallback implements Callback<ArrayList<Order>> {
    public final SQLiteDatabase database;

    public OrderUpdateCallback(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
        if (response.isSuccessful()) {
            ArrayList<Order> updatedOrders = response.body();
            // A single ContentValues is reused; each order overwrites all four keys, so nothing
            // carries over from the previous one.
            ContentValues values = new ContentValues();
            com.google.gson.Gson gson = new com.google.gson.Gson();
            for (Order order : updatedOrders) {
                // Orders without a billing address are skipped, so their rows keep empty data.
                if (order.getBillingAddress() != null) {
                    String phone = order.getBillingAddress().getPhone();
                    if (phone.length() > 9) {
                        // Uses the same last-ten-characters rule as
                        // OrderDatabaseHelper.insertCall.
                        phone = phone.substring(phone.length()-10);
                    }
                    values.put("phone", phone);
                    values.put("status", order.getStatus());
                    values.put("data", gson.toJson(order).toString());
                    values.put("name", order.getBillingAddress().getFirstName() + " " + order.getBillingAddress().getLastName());

                    // Matches the ID column, not the idi primary key.
                    String whereClause = "ID=" + order.getId();
                    database.update("orderData", values, whereClause, null);
                }
            }
        }
        database.close();
    }

    @Override
    public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
        database.close();
    }
}
