/*
 * Receives the result of submitting an order and copies a successful one into the local orderData
 * table. The row holds the order as JSON with its id, trimmed phone, status, customer name and the
 * site taken from StoreSettings.lastValue. When the activity is updating, the row matching its
 * orderId and that site is updated; otherwise a new row is inserted. Loading is turned off on
 * every outcome, and the form is reset only after a successful save.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import com.google.gson.Gson;
import com.renlario.store.AddOrderActivity;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderSaveCallback implements Callback<Order> {
    public final AddOrderActivity activity;

    @Override
    public void onFailure(Call<Order> call, Throwable t) {
        this.activity.setLoading(false);
        this.activity.showToast("ثبت نشد");
    }

    @Override
    public void onResponse(Call<Order> call, Response<Order> response) {
        this.activity.setLoading(false);
        // An unsuccessful HTTP response skips the save and falls through to the toast at the end,
        // the same one onFailure shows.
        if (response.isSuccessful()) {
            SQLiteDatabase database = null;
            try {
                Object body = response.body();
                Order order = (Order) body;
                ContentValues values = new ContentValues();
                database = new OrderDatabaseHelper(this.activity).getWritableDatabase();
                Gson gson = new Gson();

                // An order without a billing address is neither stored nor reported, because the
                // return below still runs and skips the final toast.
                if (order.getBillingAddress() != null) {
                    BillingAddress address = order.getBillingAddress();
                    String phone = address.getPhone();
                    values.put("ID", Long.valueOf(order.getId()));
                    // Keep only the last 10 digits of the phone number
                    if (phone.length() > 9) {
                        int length = phone.length() - 10;
                        int length2 = phone.length();
                        phone = phone.substring(length, length2);
                    }
                    values.put("phone", phone);
                    values.put("status", order.getStatus());
                    values.put("data", gson.toJson(order));
                    StringBuilder sb = new StringBuilder();
                    BillingAddress billingAddress = order.getBillingAddress();
                    sb.append(billingAddress.getFirstName());
                    sb.append(" ");
                    BillingAddress billingAddress2 = order.getBillingAddress();
                    sb.append(billingAddress2.getLastName());
                    values.put("name", sb.toString());
                    String str = StoreSettings.lastValue;
                    values.put("site", str);
                    if (this.activity.updating) {
                        database.update("orderData", values, "ID=" + this.activity.orderId + " AND site=?",
                                new String[]{String.valueOf(str)});
                    } else {
                        database.insert("orderData", null, values);
                    }
                    database.close();
                    this.activity.showToast("سفارش باموفقیت ثبت شد.");
                    AddOrderActivity.resetForm(this.activity);
                }
                return;
            } catch (Exception unused) {
                // Any failure while saving locally is reported as not saved
            } finally {
                // This covers the paths where an exception skipped the close() above; the isOpen()
                // check avoids closing twice.
                if (database != null && database.isOpen()) {
                    database.close();
                }
            }
        }
        this.activity.showToast("ثبت نشد");
    }

    public OrderSaveCallback(AddOrderActivity activity) {
        this.activity = activity;
    }
}
