package com.renlario.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.order.ui.OrderDatabaseHelper;
import stubs.store.LicenseServer;
import stubs.store.StoreServer;

/**
 * What the host does before the app runs: the store stand-in on a free loopback port, the licence
 * stand-in on port 80 (the hosts file maps the code's licence and update hosts to 127.0.0.1),
 * Firebase and Picasso set up as their providers would, and a store saved in the app's database as
 * one activated before (guard "true", today's licence date) that points at the stand-in, or added by
 * a login.
 */
public final class AppTestSupport {
    public static final String SITE = "https://shop.example";
    private static LicenseServer licence;
    public static StoreServer server;

    private AppTestSupport() {
    }

    /** Starts a fresh store stand-in (and, once, the licence one) and saves the store in the app. */
    public static StoreServer startStore() throws Exception {
        startHost();
        new OrderDatabaseHelper(RuntimeEnvironment.getApplication()).saveSite("فروشگاه نمونه", "09120000000", today(), "bGlzLWtleQ==", "saved-fcm-token",
                SITE, server.baseUrl(), StoreServer.TOKEN, "true");
        return server;
    }

    /** Starts a fresh store stand-in (and, once, the licence one), with Firebase and Picasso set up. */
    public static StoreServer startHost() throws Exception {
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
        return server;
    }

    /**
     * The stand-in's store as a login leaves it (LoginActivity with its token and url: statuses, calls and
     * the orders of choice in the count dialog), then the host's part: activated before (guard "true",
     * today's licence date). Returns the store's url.
     */
    public static String login(int choice) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.url = server.baseUrl();
        login.token = StoreServer.TOKEN;
        login.connectToStore();
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        waitRunning(login::isFinishing);
        OrderDatabaseHelper db = new OrderDatabaseHelper(login);
        db.updateSiteField("guard", "true", login.url);
        db.updateSiteField("lisDate", today(), login.url);
        return login.url;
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

    /** waitFor with the clock running, so that delayed posts (one call stored per 1 ms) run too. */
    public static void waitRunning(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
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
