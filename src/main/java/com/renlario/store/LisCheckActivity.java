/*
 * Checks a store login and its license before the main screen opens. login calls the store's API
 * with the saved token and ftf. On a successful reply with both guard and iss set, it copies user,
 * name and lis into the shared static StoreSettings.site and Base64-decodes lis. It then calls
 * checkGuard, which sends the decoded license, a product token and the store's host to the guard
 * service, with LisCheckCallback handling the reply. completeLogin saves the store with today's
 * date and opens MainActivity. Every step reads and writes StoreSettings.site, so login must fill
 * it before checkGuard or completeLogin read it.
 */
package com.renlario.store;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SiteHolderData;

import app.handlers.LisCheckCallback;
import app.network.OrderApi;
import app.network.RetrofitFactory;
import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class LisCheckActivity extends AppCompatActivity {
    public String scheme = "https";

    final public static int DEFAULT_CODE = 0;

    /**
     * Reopens login with the current store's URL in the "select" extra. finish removes this screen
     * so back cannot return to it.
     */
    public final void again(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("select", StoreSettings.site.getUrl());
        startActivity(intent);
        finish();
    }

    public final void login(View view) {
        // The overlay is shown before the request. Every failing path below hides it again at the
        // end of onResponse or in onFailure.
        setLoading(true);
        Retrofit create = RetrofitFactory.createRetrofit(StoreSettings.site.getApi());
        create.create(OrderApi.class).login(StoreSettings.site.getToken(), StoreSettings.site.getFtf()).enqueue(new Callback<Responses>() {
            @Override
            public void onFailure(Call<Responses> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                LisCheckActivity.this.setLoading(false);
                showToast(LisCheckActivity.this, "مشکل در ارتباط با سرور");
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<Responses> call, Response<Responses> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Cases in order: a non-2xx reply, guard false, iss false, or an empty decoded lis
                // each show their own toast and fall through to setLoading(false). Only a
                // non-empty lis returns early.
                if (response.isSuccessful()) {
                    Responses body = response.body();
                    // Intrinsics.checkNotNull throws NullPointerException if a successful reply
                    // has no body.
                    Intrinsics.checkNotNull(body);
                    if (body.getGuard()) {
                        Responses body2 = response.body();
                        Intrinsics.checkNotNull(body2);
                        if (body2.getIss()) {
                            SiteHolderData siteData = StoreSettings.site;
                            Responses body3 = response.body();
                            // user, name and lis are each read from the body again; any of them
                            // being null throws before StoreSettings.site is fully updated.
                            String user = body3 == null ? null : body3.getUser();
                            Intrinsics.checkNotNull(user);
                            siteData.setUser(user);
                            SiteHolderData siteData2 = StoreSettings.site;
                            Responses body4 = response.body();
                            String name = body4 == null ? null : body4.getName();
                            Intrinsics.checkNotNull(name);
                            siteData2.setName(name);
                            SiteHolderData siteData3 = StoreSettings.site;
                            Responses body5 = response.body();
                            String lis = body5 == null ? null : body5.getLis();
                            Intrinsics.checkNotNull(lis);
                            siteData3.setLis(lis);
                            // The length is checked on the still-encoded value. It is then decoded
                            // with flags 0 (Base64.DEFAULT) and stored back as UTF-8 text, so
                            // checkGuard sends the decoded form. For example, "YWJj" becomes
                            // "abc".
                            if (StoreSettings.site.getLis().length() > 0) {
                                SiteHolderData siteData4 = StoreSettings.site;
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, which this callback does not catch.
                                byte[] decode = Base64.decode(StoreSettings.site.getLis(), 0);
                                Intrinsics.checkNotNullExpressionValue(decode, "decode(SettingHolder.siteData.lis, Base64.DEFAULT)");
                                siteData4.setLis(new String(decode, Charsets.UTF_8));
                                // The loading overlay stays up while the license is checked.
                                checkGuard(LisCheckActivity.this);
                                return;
                            } else {
                                showToast(LisCheckActivity.this, "افزونه فعال نیست لطفا اقدام به فعال سازی افزونه کنید.");
                            }
                        } else {
                            showToast(LisCheckActivity.this, "توکن معتبر نیست");
                        }
                    } else {
                        showToast(LisCheckActivity.this, "افزونه فعال نیست لطفا اقدام به فعال سازی افزونه کنید.");
                    }
                } else {
                    showToast(LisCheckActivity.this, "مشکل در ارتباط با سرور");
                }
                LisCheckActivity.this.setLoading(false);
            }
        });
    }

    /**
     * Builds a client for the guard service and posts three fields: product_token, the decoded
     * license from StoreSettings.site, and domain.
     */
    public static final void checkGuard(LisCheckActivity activity) {
        try {
            Retrofit create = RetrofitFactory.createRetrofit(activity.scheme + "://guard.zhaket.com/api/");
            OrderApi checkGuard = (OrderApi) create.create(OrderApi.class);
            HashMap<String, String> hashMap = new HashMap<>();
            String productToken = "YOUR_PRODUCT_TOKEN";
            hashMap.put("product_token", productToken);
            hashMap.put("token", StoreSettings.site.getLis());
            // The domain is only the host part of the store's API URL, without scheme, port or
            // path. new URI throws URISyntaxException on a malformed string, and getHost returns
            // null when there is no host, which makes the check below throw NullPointerException.
            URI uri = new URI(StoreSettings.site.getApi());
            String host = uri.getHost();
            Intrinsics.checkNotNullExpressionValue(host, "uri.host");
            hashMap.put("domain", host);
            checkGuard.installLicense1(hashMap).enqueue(new LisCheckCallback(activity));
        } catch (Throwable thrown) {
            // URI parsing throws a checked exception; it is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves the current store to the local database, then replaces this screen with MainActivity.
     */
    public static final void completeLogin(LisCheckActivity activity) {
        OrderDatabaseHelper orderDatabaseHelper = new OrderDatabaseHelper(activity);
        String name = StoreSettings.site.getName();
        String user = StoreSettings.site.getUser();
        PersianDateImpl persianDate = new PersianDateImpl();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        persianDate.setDate(new Date());
        // Builds "year-month-day HH:mm:ss" from the Persian calendar and the clock, splits it on
        // spaces and keeps only part 0, so the saved value is the Persian date without the time.
        List<String> parts = StringsKt.split(persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay() + " " + simpleDateFormat.format(new Date()), new String[]{" "}, false, 0);
        orderDatabaseHelper.saveSite(name, user, (String) parts.get(0), StoreSettings.site.getLis(), StoreSettings.site.getFtf(), StoreSettings.site.getUrl(), StoreSettings.site.getApi(), StoreSettings.site.getToken(), "true");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public final void logout(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        OrderDatabaseHelper orderDatabaseHelper = new OrderDatabaseHelper(this);
        // lastValue names the store row that deleteSiteData removes.
        String str = StoreSettings.lastValue;
        // Counts the saved stores into StoreSettings.counter, this one included.
        orderDatabaseHelper.getSites();
        orderDatabaseHelper.deleteSiteData(str);
        // The counter is read before finish. A value of exactly 1 opens login, and any other value
        // makes the first store left the selected one and starts the main screen on it.
        int i = StoreSettings.counter;
        // getSites runs again after the deletion, so its first entry is a remaining store whose
        // URL becomes the selected one.
        if (i > 1) orderDatabaseHelper.setSelectedSite(orderDatabaseHelper.getSites().get(0).getUrl());
        finish();
        if (i == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Length 0 is Toast.LENGTH_SHORT. The method is static and takes the activity, so the
     * anonymous callback can call it too.
     */
    public static final void showToast(LisCheckActivity activity, String s) {
        Toast.makeText(activity, s, 0).show();
    }

    /**
     * txt_loading is cleared on every call. Unlike the history screen's version, b alone decides
     * whether the overlay is shown or hidden.
     */
    public final void setLoading(boolean b) {
        ((TextView) findViewById(R.id.txt_loading)).setText("");
        if (b) {
            ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(0);
            ((LottieAnimationView) findViewById(R.id.anim)).playAnimation();
            return;
        }
        ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(8);
        ((LottieAnimationView) findViewById(R.id.anim)).pauseAnimation();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task, so back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.Companion.applyTheme(this);
        ActivityHelper.Companion.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lis_check);
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as it is, without
     * wrapping. The RuntimeException return type only lets callers write "throw sneakyThrow(...)";
     * the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
