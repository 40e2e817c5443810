/*
 * Handles the reply to a calls request. When the response passes TextFormatter.checkResponse and
 * its list is non-empty, it opens a writable database through OrderDatabaseHelper, using the
 * static OrderStore.context. It then hands the list to a CallSaveTask, which saves it row by row
 * under this callback's site name. Failures and empty lists store nothing.
 */
package app.order.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.renlario.store.models.CallModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.util.TextFormatter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallsResponseCallback implements Callback<ArrayList<CallModel>> {
    public final String $siteName;

    @Override
    public void onResponse(Call<ArrayList<CallModel>> call, Response<ArrayList<CallModel>> response) {
        if (TextFormatter.checkResponse(call, "call", response, "response")) {
            ArrayList<CallModel> body = response.body();
            // A null body makes checkNotNull throw a NullPointerException.
            Intrinsics.checkNotNull(body);
            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
            if (!body.isEmpty()) {
                ArrayList<CallModel> cls = response.body();
                Intrinsics.checkNotNull(cls);
                Intrinsics.checkNotNullExpressionValue(cls, "response.body()!!");
                // IntRef starts at 0, so saving begins with the first call; the task advances this
                // same reference.
                Ref.IntRef index = new Ref.IntRef();
                Context context = OrderStore.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                OrderDatabaseHelper helper = new OrderDatabaseHelper(context);
                SQLiteDatabase db = helper.getWritableDatabase();
                // new Handler() binds to the Looper of the thread running onResponse, so each save
                // runs on that thread.
                Handler handler = new Handler();
                ContentValues cv = new ContentValues();
                String siteName = $siteName;
                // The calls are stored one row per handler tick
                handler.postDelayed(new CallSaveTask(cls, index, cv, siteName, db, handler), 1);
            }
        }
    }

    public CallsResponseCallback(String siteName) {
        this.$siteName = siteName;
    }

    @Override
    public void onFailure(Call<ArrayList<CallModel>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
