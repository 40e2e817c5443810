/*
 * Stores a list of calls into the call table, one row per run. Each run writes the call at the
 * shared index, then either closes the database after the last index or advances the index and
 * reposts itself on the handler. The same ContentValues is reused for every row, and each run
 * overwrites all six keys, so no value carries over from the previous row.
 */
package app.order.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.renlario.store.models.CallModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CallSaveTask implements Runnable {
    public final ArrayList<CallModel> $cls;
    public final Ref.IntRef $d;
    public final ContentValues $data;
    public final SQLiteDatabase $db;
    public final Handler $handler;
    public final String $siteName;

    public CallSaveTask(ArrayList<CallModel> calls, Ref.IntRef index, ContentValues values, String siteName, SQLiteDatabase database, Handler handler) {
        this.$cls = calls;
        this.$d = index;
        this.$data = values;
        this.$siteName = siteName;
        this.$db = database;
        this.$handler = handler;
    }

    @Override
    public void run() {
        // The list must be non-empty; index 0 on an empty list throws IndexOutOfBoundsException.
        CallModel call = this.$cls.get(this.$d.element);
        Intrinsics.checkNotNullExpressionValue(call, "cls[d]");
        CallModel newCall = call;
        ContentValues contentValues = this.$data;
        // Only the last ten digits of longer numbers are kept
        if (newCall.getPhone().length() > 9) {
            String substring = newCall.getPhone().substring(newCall.getPhone().length() - 10, newCall.getPhone().length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            contentValues.put("phone", substring);
        } else {
            contentValues.put("phone", newCall.getPhone());
        }
        // Data and name are joined with ***, so data x and name y give x***y.
        String finalData = newCall.getData() + "***" + newCall.getName();
        this.$data.put("key", "saved");
        this.$data.put("data", finalData);
        this.$data.put("user", newCall.getUser());
        this.$data.put("dat", newCall.getDate());
        this.$data.put("site", this.$siteName);
        this.$db.insert("call", null, this.$data);
        if (this.$d.element == this.$cls.size() - 1) {
            this.$db.close();
            return;
        }
        this.$d.element++;
        // Reposting this same object reuses its fields, so the index bump above is what moves the
        // next run to the next call.
        this.$handler.postDelayed(this, 1);
    }
}
