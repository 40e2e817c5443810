/*
 * Retrofit callback for the call upload sent by OrderStore.syncCalls. A failure changes nothing,
 * so rows keep key 'call' and the next sync sends them again. A 2xx reply rekeys the site's rows;
 * the reply body is never read.
 */
package app.order.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renlario.store.models.Responses;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The store's answer to the sent calls: once it took them, they are marked saved and not sent again. */
public final class ResponsesCallback implements Callback<Responses> {
    public final Context context;
    public final String siteName;

    public ResponsesCallback(Context context, String siteName) {
        this.context = context;
        this.siteName = siteName;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            OrderDatabaseHelper db = new OrderDatabaseHelper(context);
            String k = "saved";
            Intrinsics.checkNotNullParameter(k, "key");
            Intrinsics.checkNotNullParameter(siteName, "site");
            SQLiteDatabase db2 = db.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("key", k);
            // The site is bound as an argument. Every row of the site still keyed 'call' when the
            // reply arrives is rekeyed.
            db2.update("call", cv, "key='call' AND site=?", new String[]{siteName});
            db2.close();
        }
    }
}
