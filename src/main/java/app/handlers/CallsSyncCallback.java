/*
 * Receives the store's call list from the server. On success it deletes this site's previously
 * saved calls, then either shows the order-count dialog at once for an empty list or hands the
 * list to CallInsertTask. CallInsertTask writes the rows one by one. A network failure or an
 * unsuccessful response shows a fixed toast and turns loading off. The Handler created here uses
 * the looper of the thread that runs onResponse.
 */
package app.handlers;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.renlario.store.LoginActivity;
import com.renlario.store.models.CallModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallsSyncCallback implements Callback<ArrayList<CallModel>> {
    public final LoginActivity activity;

    public CallsSyncCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFailure(Call<ArrayList<CallModel>> call, Throwable th) {
        // Connection failures end the same way as an error status below: toast, then loading off.
        LoginActivity loginActivity = this.activity;
        loginActivity.showToast("مشکل در اتصال به سرور");
        this.activity.showLoading(false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(Call<ArrayList<CallModel>> call, Response<ArrayList<CallModel>> response) {
        if (response.isSuccessful()) {
            ArrayList<CallModel> calls = response.body();
            // A store added again gets the calls it synced before replaced, not doubled
            this.activity.dbHelper.getWritableDatabase().delete("call", "site=? AND key=?", new String[]{this.activity.site, "saved"});
            // Checked after the delete, so an empty response still clears the old saved rows.
            // CallInsertTask also needs at least one entry.
            if (calls.isEmpty()) {
                LoginActivity.showOrderCountDialog(this.activity);
                return;
            }
            ContentValues contentValues = new ContentValues();
            // This database is not closed here; CallInsertTask closes it after inserting the last
            // call.
            SQLiteDatabase writableDatabase = this.activity.dbHelper.getWritableDatabase();
            Handler handler = new Handler();
            // The first insert runs from the handler, not inline, and each later insert is posted
            // by the task itself.
            handler.postDelayed(new CallInsertTask(calls, contentValues, this.activity, writableDatabase, handler), 1L);
            return;
        }
        LoginActivity loginActivity = this.activity;
        loginActivity.showToast("مشکل در اتصال به سرور");
        this.activity.showLoading(false);
    }
}
