/*
 * Handles the reply to the plugin check started by LisCheckActivity. Only a successful response
 * whose status is "successful" completes login directly. Any other response shows a toast telling
 * the user to activate the plugin, then stops loading. Connection failures are handled by the
 * scheme the activity last used.
 */
package app.handlers;

import com.renlario.store.LisCheckActivity;
import com.renlario.store.models.LisModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LisCheckCallback implements Callback<LisModel> {
    public final LisCheckActivity activity;

    public LisCheckCallback(LisCheckActivity lisCheckActivity) {
        this.activity = lisCheckActivity;
    }

    @Override
    public void onFailure(Call<LisModel> call, Throwable th) {
        // After a failed https request the check is repeated over http.
        if ("https".equals(this.activity.scheme)) {
            LisCheckActivity lisCheckActivity = this.activity;
            // With the scheme now http, a failure of the repeated request reaches completeLogin
            // below instead of retrying again.
            lisCheckActivity.scheme = "http";
            LisCheckActivity.checkGuard(lisCheckActivity);
            return;
        }
        // Reached when the failed request did not use https, such as the http retry; login then
        // completes without a successful check.
        LisCheckActivity.completeLogin(this.activity);
    }

    @Override
    public void onResponse(Call<LisModel> call, Response<LisModel> response) {
        if (response.isSuccessful()) {
            LisModel body = response.body();
            if ("successful".equals(body.getStatus())) {
                LisCheckActivity.completeLogin(this.activity);
                return;
            }
        }
        LisCheckActivity.showToast(this.activity, "افزونه فعال نیست لطفا اقدام به فعال سازی افزونه کنید.");
        this.activity.setLoading(false);
    }
}
