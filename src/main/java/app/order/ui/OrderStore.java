/*
 * Static helpers over the local SQLite store reached through OrderDatabaseHelper, with every row
 * scoped by a site name. Orders are stored as Gson JSON in orderData.data, with status, phone and
 * name copied into their own columns; updateOrderStatus and saveOrders write both so they agree.
 * syncCalls uploads stored call records and asks the server for updated calls; text in the site's
 * stored role can switch either direction off. The network replies go to ResponsesCallback and
 * CallsResponseCallback. getStatuses and getStatusesForOrders build the same status list from
 * statusData and differ only in how the wanted names arrive.
 */
package app.order.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.CallSendModel;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Order;

import java.util.ArrayList;
import java.util.List;

import app.network.OrderApi;
import com.google.gson.Gson;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderStore {
    /**
     * These three statics are overwritten on each syncCalls call and keep the last context, API
     * and token used afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static OrderApi storeApi;
    public static String token;
    /**
     * Loads the stored JSON for one order by site and ID, sets its status, and writes the status
     * column and the JSON back together. Nothing is written when no row matches or the JSON parses
     * to null.
     */
    public static void updateOrderStatus(Context con, long orderId, String st, String siteName) {
        Intrinsics.checkNotNullParameter(con, "con");
        Intrinsics.checkNotNullParameter(st, "st");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        OrderDatabaseHelper db = new OrderDatabaseHelper(con);
        // The site name is escaped as a SQL string literal; orderId is a long, so concatenating it
        // yields a plain number.
        Cursor cur = db.rawQuery("SELECT data FROM orderData WHERE site=" + DatabaseUtils.sqlEscapeString(siteName) + " AND ID=" + orderId);
        assert cur != null;
        Gson g = new Gson();
        if(cur.moveToFirst()){
            // Gson returns null for a null JSON string, which the check below catches.
            Order order = g.fromJson(cur.getString(0), Order.class);
            if(order != null) {
                order.setStatus(st);
                String s = g.toJson(order).toString();
                Intrinsics.checkNotNullParameter(st, "status");
                Intrinsics.checkNotNullParameter(s, "data");
                SQLiteDatabase db2 = db.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("status", st);
                cv.put("data", s);
                // The site is bound as an argument and the ID is a numeric literal. Every matching
                // row receives the JSON of the first row read.
                db2.update("orderData", cv, "site=? AND ID=" + orderId, new String[]{siteName});
                db2.close();
            }
        }
        cur.close();
        db.close();
    }
    public static void syncCalls(Context con, OrderApi w, String tk, String siteName){
        Intrinsics.checkNotNullParameter(con, "con");
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(tk, "tk");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        storeApi = w;
        context = con;
        token = tk;
        // This helper is closed at the end while requests are still in flight; ResponsesCallback
        // opens its own helper for its write.
        OrderDatabaseHelper db = new OrderDatabaseHelper(context);
        // Reads the role text stored under key 'role'. With no row, the text stays empty and both
        // directions below run.
        Cursor curRole = db.rawQuery("SELECT data FROM dataStore WHERE site=" + DatabaseUtils.sqlEscapeString(siteName) + " AND ky ='role'");
        assert curRole != null;
        String ro = "";
        if(curRole.moveToFirst()){
            ro = curRole.getString(0);
        }
        curRole.close();

        // A plain substring test, so any role text containing "disable_save_call" turns off the
        // upload.
        if(!StringsKt.contains(ro, "disable_save_call", false)) {
            // Only rows still keyed 'call' are picked. ResponsesCallback rekeys them to 'saved'
            // after a successful upload, so they are not sent again. Columns read below are 1
            // phone, 3 data, 4 user and 5 date.
            Cursor cur = db.rawQuery("SELECT * FROM call WHERE site=" + DatabaseUtils.sqlEscapeString(siteName) + " AND key='call'");
            assert cur != null;
            if (cur.moveToFirst()) {
                ArrayList<String> calls = new ArrayList<>();
                Gson g = new Gson();
                do {
                    CallSendModel call = new CallSendModel();
                    // Column 3 holds the call data, optionally followed by "***" and a name.
                    List<String> na = StringsKt.split(cur.getString(3), new String[]{"***"}, false, 0);
                    call.setPhone(cur.getString(1));
                    call.setData(na.get(0));
                    // Example: "abc***def" gives data "abc" and name "def". "a***b***c" splits
                    // into three parts, so only data "a" is set and no name.
                    if (na.size() == 2) {
                        call.setName(na.get(1));
                    }
                    call.setUser(cur.getString(4));
                    call.setDate(cur.getString(5));
                    calls.add(g.toJson(call).toString());
                } while (cur.moveToNext());

                if (!calls.isEmpty()) {
                    // Each call is serialized to its own JSON string, and the list is sent with
                    // the token.
                    storeApi.sendCallData(token, calls).enqueue(new ResponsesCallback(con, siteName));
                }
            }
            cur.close();
        }
        if(!StringsKt.contains(ro, "disable_get_call", false)){
            storeApi = w;
            context = con;
            token = tk;
            // Requests calls with is_update set to "true". The reply handler is given only the
            // site name.
            storeApi.getCalls(token, MapsKt.hashMapOf(new Pair<>("is_update", "true"))).enqueue(new CallsResponseCallback(siteName));
        }
        db.close();
    }
    /**
     * Upserts each order that has a billing address; orders without one are skipped. It updates by
     * site and ID first and inserts only when no row changed. An empty list opens no database.
     */
    public static void saveOrders(Context cnn, List<Order> calls, String siteName) {
        Intrinsics.checkNotNullParameter(cnn, "cnn");
        Intrinsics.checkNotNullParameter(calls,"orders");
        Intrinsics.checkNotNullParameter(siteName,"siteName");
        if (!calls.isEmpty()) {
            OrderDatabaseHelper db = new OrderDatabaseHelper(cnn);
            SQLiteDatabase database = db.getWritableDatabase();

            Gson g = new Gson();
            // One ContentValues is reused. Every key is put again on each saved order, so no value
            // carries over from the previous one.
            ContentValues cv = new ContentValues();
            // The do-while visits indexes 0 through size inclusive, which is every element, and
            // stops once i2 passes size.
            int size = calls.size() - 1;
            if (size >= 0) {
                int i = 0;
                do {
                    int i2 = i + 1;
                    Order order = calls.get(i);
                    if (order.getBillingAddress() != null) {
                        BillingAddress billingAddress = order.getBillingAddress();
                        String phone = billingAddress.getPhone();
                        cv.put("ID", (order.getId()));

                        // Keeps the last 10 characters of a longer phone. For example,
                        // "00123456789012" (14 chars) becomes "3456789012"; a phone of 10
                        // characters or fewer is stored unchanged.
                        if (phone.length() > 9) {
                            phone = phone.substring(phone.length() - 10, phone.length());
                            Intrinsics.checkNotNullExpressionValue(phone, "this as java.lang.String…ing(startIndex, endIndex)");
                        }
                        cv.put("phone", phone);
                        cv.put("status", order.getStatus());
                        cv.put("data", g.toJson(order).toString());
                        cv.put("site", siteName);
                        cv.put("name", order.getBillingAddress().getFirstName() + " " + order.getBillingAddress().getLastName());
                        int n = database.update("orderData", cv, "site=? AND ID=" + order.getId(), new String[]{siteName});
                        if (n == 0) {
                            database.insert("orderData", null, cv);
                        }
                    }
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                } while (true);
            }
            database.close();
        }
    }
    /**
     * Returns the status rows of a site whose English name, column 2, appears in sts. If the first
     * listed name is "total", every row is returned.
     */
    public static ArrayList<CuStatus> getStatuses(Context con, String sts, String siteName, boolean summary) {
        Intrinsics.checkNotNullParameter(con, "con");
        Intrinsics.checkNotNullParameter(sts, "sts");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        OrderDatabaseHelper db = new OrderDatabaseHelper(con);

        Cursor cu = db.rawQuery("SELECT * FROM statusData WHERE site=" + DatabaseUtils.sqlEscapeString(siteName));

        assert cu != null;
        ArrayList<CuStatus> cus = new ArrayList<>();

        // sts is list text: spaces and brackets are stripped, then it is split on commas. For
        // example, "[pending, on-hold]" gives ["pending", "on-hold"], and "" gives [""], which
        // matches nothing.
        List<String> st = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(sts, " ", "", false), "[", "", false), "]", "", false), new String[]{","}, false, 0);

        if (cu.moveToFirst()) {
            do {
                // "total" counts only in the first position.
                if(Intrinsics.areEqual(st.get(0), "total") || st.indexOf(cu.getString(2)) >= 0) {
                    CuStatus cuStatus = new CuStatus();
                    cuStatus.setName(cu.getString(1));
                    cuStatus.setNameEn(cu.getString(2));
                    cuStatus.setPaid(cu.getInt(3));
                    try {
                        // The column 4 color is used only when it contains "#"; otherwise the
                        // CuStatus default stays. A null column throws inside contains and falls
                        // back to "#CD5151".
                        if (StringsKt.contains(cu.getString(4), "#", false)) {
                            cuStatus.setColor(cu.getString(4));
                        }
                    } catch (Exception e) {
                        cuStatus.setColor("#CD5151");
                    }
                    // Outside summary mode, three colors are swapped for darker ones and all
                    // others are left as they are.
                    if (summary == false) {
                        switch (cuStatus.getColor()) {
                            case "#DBA750":
                                cuStatus.setColor("#7E7EDB");
                                break;
                            case "#7EDE95":
                                cuStatus.setColor("#5EA56F");
                                break;
                            case "#ffffff":
                                cuStatus.setColor("#5B5B5B");
                                break;
                        }
                    }
                    cus.add(cuStatus);
                }
            } while (cu.moveToNext());
        }
        cu.close();
        db.close();
        return cus;
    }

    /**
     * Same filtering and coloring as getStatuses, but the names arrive already split. An empty
     * list makes get(0) throw as soon as the site has any status row.
     */
    public static ArrayList<CuStatus> getStatusesForOrders(
            Context context,
            String siteName,
            ArrayList<String> stsOrder,
            boolean summary
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        Intrinsics.checkNotNullParameter(stsOrder, "stsOrder");
        OrderDatabaseHelper db = new OrderDatabaseHelper(context);
        Cursor cu = db.rawQuery("SELECT * FROM statusData WHERE site=" + DatabaseUtils.sqlEscapeString(siteName));
        assert cu != null;
        ArrayList<CuStatus> cus = new ArrayList<>();

        if (cu.moveToFirst()) {
            do {
                if(Intrinsics.areEqual(stsOrder.get(0), "total") || stsOrder.indexOf(cu.getString(2)) >= 0) {
                    CuStatus cuStatus = new CuStatus();
                    cuStatus.setName(cu.getString(1));
                    cuStatus.setNameEn(cu.getString(2));
                    cuStatus.setPaid(cu.getInt(3));
                    try {
                        if (StringsKt.contains(cu.getString(4), "#", false)) {
                            cuStatus.setColor(cu.getString(4));
                        }
                    } catch (Exception e) {
                        cuStatus.setColor("#CD5151");
                    }
                    if (summary == false) {
                        switch (cuStatus.getColor()) {
                            case "#DBA750":
                                cuStatus.setColor("#7E7EDB");
                                break;
                            case "#7EDE95":
                                cuStatus.setColor("#5EA56F");
                                break;
                            case "#ffffff":
                                cuStatus.setColor("#5B5B5B");
                                break;
                        }
                    }
                    cus.add(cuStatus);
                }
            } while (cu.moveToNext());
        }
        cu.close();
        db.close();
        return cus;
    }
}
