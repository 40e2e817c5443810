/*
 * Writes a downloaded list of calls into the local "call" table, one row per handler message.
 * After each row it reposts itself with a 1 ms delay until the last row is stored. It then closes
 * the database and shows the order-count dialog. Because each row is a separate message, the
 * handler's queue can run other work between inserts. One ContentValues object is reused for every
 * row, and each run overwrites all six keys it puts.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.renlario.store.LoginActivity;
import com.renlario.store.models.CallModel;

import java.util.ArrayList;

// Inserts one call per run and posts itself again until all calls are stored.
public final class CallInsertTask implements Runnable {
    public final ArrayList<CallModel> calls;
    /**
     * Index of the next call to insert. It starts at 0 and is advanced only after that row has
     * been written.
     */
    public int index;
    public final ContentValues contentValues;
    public final LoginActivity activity;
    public final SQLiteDatabase database;
    public final Handler handler;

    public CallInsertTask(ArrayList<CallModel> calls, ContentValues contentValues, LoginActivity activity,
            SQLiteDatabase database, Handler handler) {
        this.calls = calls;
        this.contentValues = contentValues;
        this.activity = activity;
        this.database = database;
        this.handler = handler;
    }

    @Override
    public void run() {
        // An empty list would throw here, so the task must only be posted for a non-empty list;
        // CallsSyncCallback checks this before posting.
        CallModel callModel = calls.get(index);
        String phone;
        if (callModel.getPhone().length() > 9) {
            // Keep only the last ten digits.
            phone = callModel.getPhone().substring(callModel.getPhone().length() - 10, callModel.getPhone().length());
        } else {
            phone = callModel.getPhone();
        }
        contentValues.put("phone", phone);
        // Stored as data, "***", then name; for example data "A" and name "B" give "A***B".
        String data = callModel.getData() + "***" + callModel.getName();
        contentValues.put("key", "saved");
        contentValues.put("data", data);
        contentValues.put("user", callModel.getUser());
        contentValues.put("dat", callModel.getDate());
        contentValues.put("site", activity.site);
        database.insert("call", null, contentValues);
        // The database is closed at the last index, so the task is not posted again after that
        // point.
        if (index == calls.size() - 1) {
            database.close();
            LoginActivity.showOrderCountDialog(activity);
            return;
        }
        index++;
        handler.postDelayed(this, 1L);
    }
}
