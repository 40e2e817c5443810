package com.renlario.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.order.ui.OrderDatabaseHelper;
import stubs.store.LicenseServer;
import stubs.store.StoreServer;

/**
 * What the host does before the app runs: the store stand-in on a free loopback port, the licence
 * stand-in on port 80 (the hosts file maps the code's licence and update hosts to 127.0.0.1),
 * Firebase and Picasso set up as their providers would, and a store saved in the app's database as
 * one activated before (guard "true", today's licence date) that points at the stand-in.
 */
public final class AppTestSupport {
    public static final String SITE = "https://shop.example";
    private static LicenseServer licence;
    public static StoreServer server;

    private AppTestSupport() {
    }

    /** Starts a fresh store stand-in (and, once, the licence one) and saves the store in the app. */
    public static StoreServer startStore() throws Exception {
        if (licence == null) {
            licence = new LicenseServer();
            try {
                licence.start(80);
            } catch (java.net.BindException e) {
                // another test run on this machine already answers there with the same stand-in
            }
        }
        server = new StoreServer();
        server.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots it read in a static cache; each test has new app folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        FirebaseApp.initializeApp(context);
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        new OrderDatabaseHelper(context).saveSite("فروشگاه نمونه", "09120000000", today(), "bGlzLWtleQ==", "saved-fcm-token",
                SITE, server.baseUrl(), StoreServer.TOKEN, "true");
        return server;
    }

    public static void stopStore() {
        if (server != null) {
            server.stop();
        }
    }

    /** Today's Persian date as the licence check writes it, so its daily check counts as done. */
    public static String today() {
        PersianDateImpl date = new PersianDateImpl();
        return date.getPersianYear() + "-" + date.getPersianMonth() + "-" + date.getPersianDay();
    }

    /** Runs the main looper until condition holds (network answers arrive on it), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
