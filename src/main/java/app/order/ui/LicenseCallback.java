/*
 * Handles the reply to the license validation request that LicenseChecker sends. A transport
 * failure on an https attempt makes it call LicenseChecker.checkLicense again with "http". A 2xx
 * reply whose status is not "successful" sets the site's guard field to "false", opens
 * LisCheckActivity and finishes the current activity.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Intent;

import com.renlario.store.LisCheckActivity;
import com.renlario.store.models.LisModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LicenseCallback
  implements Callback<LisModel> {
    public final Activity activity;
    public final String appSite;
    public final LicenseChecker checker;
    public final String http;

    public LicenseCallback(Activity activity, String appSite, String http, LicenseChecker checker) {
        this.activity = activity;
        this.appSite = appSite;
        this.http = http;
        this.checker = checker;
    }

    @Override
    public void onFailure(Call<LisModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter((Object)call, "call");
        Intrinsics.checkNotNullParameter((Object)t, "t");
        // Only an https attempt leads to another call with "http". When the http attempt fails,
        // nothing more happens, so the fallback cannot repeat itself.
        if (Intrinsics.areEqual((Object)this.http, (Object)"https")) {
            this.checker.checkLicense(this.activity, this.appSite, "http");
        }
    }

    @Override
    public void onResponse(Call<LisModel> call, Response<LisModel> response) {
        Intrinsics.checkNotNullParameter((Object)call, "call");
        Intrinsics.checkNotNullParameter((Object)response, "response");
        boolean success = response.isSuccessful();
        // Non-2xx replies are ignored, so a server error never revokes the license.
        if (!(success)) {
            return;
        }
        Object object = response.body();
        // Throws if a 2xx reply carries no body.
        Intrinsics.checkNotNull(object);
        String string2 = ((LisModel)object).getStatus();
        // Any status other than exactly "successful", null included, counts as a rejection.
        if (!Intrinsics.areEqual((Object)string2, (Object)"successful")) {
            OrderDatabaseHelper orderDatabaseHelper = new OrderDatabaseHelper(this.activity);
            orderDatabaseHelper.updateSiteField("guard", "false", this.appSite);
            Activity activity2 = this.activity;
            Activity activity3 = this.activity;
            Intent intent2 = new Intent(activity3, LisCheckActivity.class);
            activity2.startActivity(intent2);
            // Finishing after the new activity starts removes this one from the back stack, so
            // back does not return to it.
            this.activity.finish();
        }
    }
}
