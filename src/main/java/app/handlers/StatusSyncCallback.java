/*
 * Stores a store's order statuses and then chains the next sync. On an accepted response it
 * deletes the site's rows in statusData and inserts one row per status key from the server. Each
 * row's color and paid flag come from a matching custom status or from defaults, and custom
 * statuses the server did not report are inserted afterwards. It then enqueues getCalls with
 * CallsSyncCallback; any failure turns loading off and shows a toast.
 */
package app.handlers;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util.TextFormatter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.renlario.store.LoginActivity;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Responses;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusSyncCallback implements Callback<Responses> {
    public final LoginActivity loginActivity;

    @Override
    public void onFailure(Call<Responses> call, Throwable t) {
        this.loginActivity.showToast("مشکل در اتصال به سرور");
        this.loginActivity.showLoading(false);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        // TextFormatter.checkResponse decides whether the response is used; when it refuses, the
        // else branch reports the error.
        if (TextFormatter.checkResponse(call, "call", response, "response")) {
            ContentValues cv = new ContentValues();
            SQLiteDatabase db = this.loginActivity.dbHelper.getWritableDatabase();

            // Fetch status data from API
            Responses statusResponse = response.body();
            JsonObject status = statusResponse.getStatus();
            Responses cusStatus = response.body();
            Set<String> sts = cusStatus.getStatus().keySet();
            Responses cusStatus2 = response.body();
            ArrayList<CuStatus> csl = cusStatus2.getCuStatus();
            // A store added again gets its statuses replaced, not doubled
            db.delete("statusData", "site=?", new String[]{this.loginActivity.site});

            // Walk the status keys in order
            for (String nameEn : sts) {
                // Fetch label in site
                String name = status.get(nameEn).getAsString();
                // Check if exist in custom flags
                int isPaid = 0;
                String colorFlag = "";

                // Custom statuses are matched to the key ignoring case, so "wc-completed" matches
                // a custom nameEn of "WC-Completed".
                int index = -1;
                for (int i = 0; i < csl.size(); i++) {
                    if (StringsKt.equals(nameEn, csl.get(i).getNameEn(), true)) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    colorFlag = csl.get(index).getColor();
                    isPaid = csl.get(index).getPaid();
                    // Removing the matched custom status leaves only unmatched ones in csl for the
                    // loop after this one.
                    csl.remove(index);
                } else {
                    // Defaults are chosen case-sensitively from the key before its prefix is
                    // stripped. Keys containing completed are paid, keys containing pending or
                    // on-hold share one color and are unpaid, and anything else is unpaid with the
                    // remaining color.
                    if (StringsKt.contains(nameEn, "completed", false)) {
                        colorFlag = "#7EDE95";
                        isPaid = 1;
                    }
                    else if (StringsKt.contains(nameEn, "pending", false) || StringsKt.contains(nameEn, "on-hold", false)) {
                        isPaid = 0;
                        colorFlag = "#ffffff";
                    }
                    else {
                        isPaid = 0;
                        colorFlag = "#CD5151";
                    }

                }

                // Every occurrence of "wc-" is removed, so "wc-on-hold" is stored as "on-hold".
                nameEn = StringsKt.replace(nameEn, "wc-", "", false);

                // processing is always stored as paid, but its color is replaced only when no
                // custom status matched. For example, an unmatched "wc-processing" first gets the
                // fallback color, then after stripping gets this color and isPaid 1.
                if ("processing".equals(nameEn)) {
                    if (index == -1) {
                        colorFlag = "#DBA750";
                    }
                    isPaid = 1;
                }

                // The same ContentValues is reused for every row, but all five columns are
                // overwritten each time, so nothing carries over from the previous row.
                cv.put("name", name);
                cv.put("nameEn", nameEn);
                cv.put("isPaid", isPaid);
                cv.put("color", colorFlag);
                cv.put("site", this.loginActivity.site);

                db.insert("statusData", null, cv);
            }

            // Store the custom statuses that the site did not report
            if (!csl.isEmpty()) {
                for (CuStatus cs : csl){
                    cv.put("name", cs.getName());
                    cv.put("nameEn", StringsKt.replace(cs.getNameEn(), "wc-", "", false));
                    cv.put("isPaid", cs.getPaid());
                    cv.put("color", cs.getColor());
                    cv.put("site", this.loginActivity.site);

                    db.insert("statusData", null, cv);
                }

            }

            db.close();

            Log.i("amon", "calls");

            // Loading is not turned off on success; CallsSyncCallback continues with the same
            // LoginActivity.
            this.loginActivity.storeApi.getCalls(this.loginActivity.token).enqueue(new CallsSyncCallback(this.loginActivity));
        } else {
            this.loginActivity.showLoading(false);
            this.loginActivity.showToast("مشکل در اتصال به سرور");
        }
    }

    public StatusSyncCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
