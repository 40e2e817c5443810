/*
 * Runs the license work at most once for each new Persian calendar day, compared with the stored
 * lisDa value, and only when both an API link and a license token are set. Each qualifying run
 * stores today's date, sends a version check, and advances the lisQty counter. When the counter
 * reaches 7, it sends a validation request with the token and the API host as domain, and resets
 * the counter to 0. The reply goes to LicenseCallback, which may call back in here with "http".
 */
package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.app.Activity;

import app.network.OrderApi;
import app.network.RetrofitFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class LicenseChecker
{

    public final void checkLicense(Activity activity, String appSite, String http) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(appSite, "select");
            Intrinsics.checkNotNullParameter(http, "http");
            OrderDatabaseHelper db = new OrderDatabaseHelper(activity);
            String apiLink = StoreSettings.site.getApi();
            String lis = StoreSettings.site.getLis();
            String lastDate = StoreSettings.site.getLisDa();
            PersianDateImpl persianDate = new PersianDateImpl();
            String pattern = "HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            persianDate.setDate(new Date());
            // Builds "year-month-day HH:mm:ss" with month and day not zero-padded. Only the part
            // before the first space is kept below, so the time of day never reaches storage.
            String date = persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay() + " " + simpleDateFormat.format(new Date());
            String dateLicense = (String) StringsKt.split(date, new String[]{" "}, false, 0).get(0);
            // lastDate was read before this write, so the comparison below still sees the
            // previously stored date.
            db.updateSiteField("lisDate", dateLicense, appSite);
            if (apiLink.length() > 0 && lis.length() > 0 && !Intrinsics.areEqual((Object)dateLicense,(Object)lastDate)) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Timeouts are in seconds: 10 for connect and read, 20 for write.
                clientBuilder.connectTimeout(10L, unit);
                clientBuilder.readTimeout(10L, unit);
                clientBuilder.writeTimeout(20L, unit);
                clientBuilder.connectionSpecs(Collections.singletonList(ConnectionSpec.COMPATIBLE_TLS));
                OkHttpClient okHttpClient = clientBuilder.build();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setLenient();
                Gson gson = gsonBuilder.create();
                Retrofit retrofitUpload = new Retrofit.Builder().client(okHttpClient).baseUrl("https://orders-hub.example/")
                        .addConverterFactory(GsonConverterFactory.create(gson)).build();
                OrderApi apiService = (OrderApi)retrofitUpload.create(OrderApi.class);
                // The version check goes out on every qualifying run, whatever the counter says.
                // Its reply is handled by UpdateCheckCallback with the activity.
                apiService.checkVersion().enqueue(new UpdateCheckCallback(activity));
                int qty = StoreSettings.site.getLisQty();
                // Counter trace: starting at 0, runs move it to 1 through 7 without validating,
                // and the run that finds 7 validates. So validation happens on every eighth
                // qualifying day.
                if (qty != 7) {
                    qty++;
                } else {
                    // new URI throws URISyntaxException for a malformed link. A link without a
                    // host gives null, which the check below turns into an exception. Both reach
                    // the catch and are rethrown.
                    URI uri = new URI(apiLink);
                    Map map = new HashMap();
                    map.put("token", lis);
                    String host = uri.getHost();
                    Intrinsics.checkNotNullExpressionValue((Object)host, "uri.host");
                    map.put("domain", (Object)host);
                    // The scheme comes from the http argument, so LicenseCallback's fallback can
                    // rerun the same request over plain http.
                    Retrofit retrofitLicense = RetrofitFactory.createRetrofit(Intrinsics.stringPlus(http, "://guard.zhaket.com/api/"))
                    ;OrderApi orderApi = (OrderApi)retrofitLicense.create(OrderApi.class);
                    orderApi.validate(map).enqueue(new LicenseCallback(activity, appSite, http, this));
                    qty = 0;
                }
                // Stores the advanced counter, or 0 after a validation request has been sent.
                db.updateSiteField("lisQty", String.valueOf(qty), appSite);
            }
        } catch (Throwable t) {
            // Every failure, checked ones included, leaves this method as a rethrow of the same
            // throwable rather than being swallowed.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
