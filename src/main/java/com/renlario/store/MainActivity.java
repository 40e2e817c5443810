package com.renlario.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SettingHolderFactor;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import d.o.a0;
import d.o.x;
import d.o.y;
import androidx.navigation.NavBackStackEntry;

import com.google.gson.Gson;
import app.handlers.NetworkSyncReceiver;
import app.handlers.OverlayPermissionClickListener;
import app.order.core.PermissionResultCallback;
import app.handlers.ResetFlagRunnable;
import app.handlers.ShowAccountSheetListener;
import app.handlers.ThemeSwitchListener;
import app.order.core.TokenCompleteListener;
import app.binding.MainBinding;
import app.network.OrderApi;
import app.network.RetrofitFactory;
import app.order.ui.ActivityHelper;
import app.order.ui.ApkDownloadListener;
import app.order.ui.DismissClickListener;
import app.order.ui.LicenseChecker;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.SettingsStore;
import app.order.core.ui.SyncUtils;
import app.order.viewmodel.OrderListViewModel;

import okhttp3.ResponseBody;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    public boolean backPressedOnce;
    public MainBinding binding;
    public OrderListViewModel sharedModel;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public OrderApi storeApi;
    public NavController navController;
    public SharedPreferences preferences;
    public boolean darkTheme;
    public e.d.a.c.i.d_2 appUpdateManager;
    public String token = "";
    public String siteName = "";
    public String ftfFlag = "a";
    public String siteUrl = "";
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Runs only after the role request finishes, from either callback of checkVersion. Settings
     * are loaded and synced before the loading view is hidden and the nav graph is attached.
     */
    public static final void showMainContent(MainActivity activity) {
        SettingsStore.Companion.loadSettings(SettingsStore.lastValue, activity, activity.darkTheme, true);
        SyncUtils.syncCalls(activity, activity.storeApi, activity.token, SettingsStore.lastValue);

        ((ConstraintLayout) activity.findViewById(R.id.loading)).setVisibility(View.GONE);

        ((LottieAnimationView) activity.findViewById(R.id.anim)).e();
        // Bottom navigation + nav graph
        BottomNavigationView navView = activity.binding.navView;
        activity.navController.setGraph(R.navigation.mobile_navigation, null);
        NavController controller = activity.navController;
        navView.setOnNavigationItemSelectedListener(new d.q.v.a(controller));
        // Keeps the selected item in sync with the current destination
        WeakReference<BottomNavigationView> reference = new WeakReference<>(navView);
        // The listener holds the nav view through a WeakReference, so registering it on the
        // controller does not keep the view alive.
        d.q.v.b_2 destinationListener = new d.q.v.b_2(reference, controller);
        // When the back stack already has an entry, the listener is called once with the current
        // destination. This makes the selected item match the destination before any later change
        // fires.
        if (!controller.mBackStack.isEmpty()) {
            NavBackStackEntry entry = controller.mBackStack.peekLast();
            destinationListener.onDestinationChanged(controller, entry.mDestination, entry.mArgs);
        }
        controller.mOnDestinationChangedListeners.add(destinationListener);
    }

    public final void checkOverlayPermission() {
        // The dialog is shown only while overlay permission is missing, and it offers a single
        // button, because alt_yes is hidden.
        if (!Settings.canDrawOverlays(this)) {
            d.b.c.AlertDialog.Builder builder = new d.b.c.AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            builder.b(view);
            builder.a.f = false;
            d.b.c.AlertDialog dialog = builder.create();
            ((TextView) view.findViewById(R.id.alt_msg))
                    .setText("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0634\u062a\u0631\u06cc \u062f\u0631 \u062d\u0627\u0644\u062a \u062e\u0627\u0645\u0648\u0634 \u0628\u0648\u062f\u0646 \u0635\u0641\u062d\u0647 \u0645\u062c\u0648\u0632 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a\u0646 \u062f\u0631 \u0628\u0627\u0644\u0627 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a.\u0644\u0637\u0641\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u0628\u0639\u062f\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
            ((TextView) view.findViewById(R.id.alt_no)).setText("\u062a\u0627\u06cc\u06cc\u062f");
            ((TextView) view.findViewById(R.id.alt_yes)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.alt_no)).setOnClickListener(new OverlayPermissionClickListener(this, dialog));
            // The window is adjusted after show(), once the dialog window has been set up. A
            // transparent background lets the layout draw its own.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window layoutWindow = dialog.getWindow();
            if (layoutWindow != null) {
                // Width is screen width / 1.2, so 1080 px gives 900 px. -2 is WRAP_CONTENT for the
                // height.
                layoutWindow.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
            }
        }
    }

    public final void checkPhonePermissionsLegacy() {
        String[] permissions;
        // API 26 and above uses the first list; older versions request only READ_PHONE_STATE and
        // CALL_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            permissions = new String[] {
                    "android.permission.READ_PHONE_NUMBERS",
                    "android.permission.READ_CALL_LOG",
                    "android.permission.PROCESS_OUTGOING_CALLS",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ANSWER_PHONE_CALLS"
            };
        } else {
            permissions = new String[] {
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE"
            };
        }

        // Only the first missing permission is requested per call, and the overlay check is
        // reached only when every permission in the list is granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(permission, null);
                return; // Let the callback continue the flow
            }
        }

        // All permissions granted
        checkOverlayPermission();
    }

    /**
     * Either path ends in checkVersion. A fetch failure or a non-2xx response saves null factor
     * settings instead of stopping.
     */
    public final void loadFactorSettings() {
        try {
            String factorDownloadStatus = SettingsStore.Companion.getFactorStatus(this, "is_factor", SettingsStore.lastValue);
            // An empty status means no factor settings are cached for this site, so they are
            // fetched from the server.
            if (factorDownloadStatus.length() == 0) {
                SettingsStore.factor = new SettingHolderFactor();
                storeApi.getFactor(token).enqueue(new Callback<Responses>() {
                    @Override
                    public void onFailure(Call<Responses> call, Throwable t) {
                        new SettingsStore().saveFactorSettings(MainActivity.this, SettingsStore.lastValue, null);
                        checkVersion();
                    }

                    @Override
                    public void onResponse(Call<Responses> call, Response<Responses> response) {
                        if (response.isSuccessful()) {
                            new SettingsStore().saveFactorSettings(MainActivity.this, SettingsStore.lastValue, response.body());
                        } else {
                            new SettingsStore().saveFactorSettings(MainActivity.this, SettingsStore.lastValue, null);
                        }
                        checkVersion();
                    }
                });
            } else {
                String site = SettingsStore.lastValue;
                OrderDatabaseHelper handler = new OrderDatabaseHelper(this);
                // Single quotes in the site are doubled for the SQL literal, so "a'b" becomes
                // 'a''b'.
                Cursor cursor = handler.query("SELECT ky,data FROM dataStore WHERE site='" + site.replace("'", "''")
                        + "' AND ky LIKE '%factor%'");
                // Each matching row becomes one JSON field named by ky. With no rows the JSON is
                // "{}", and Gson yields a SettingHolderFactor with default field values.
                JSONObject jsn = new JSONObject();
                if (cursor.moveToFirst()) {
                    do {
                        jsn.put(cursor.getString(0), cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                SettingsStore.factor = new Gson().fromJson(jsn.toString(), SettingHolderFactor.class);
                handler.close();
                checkVersion();
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions, such as JSONException from put, without declaring them.
            // Writing "throw" tells the compiler this path never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate. On the first pass themeApplied is false, so
        // the flag is set and the activity is recreated.
        ActivityHelper.Companion.applyTheme(this);
        if (!ActivityHelper.themeApplied) {
            ActivityHelper.themeApplied = true;
            ActivityHelper.Companion.recreateActivity(this);
        }

        preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);

        // The stored "theme" preference defaults to true, so dark mode is used until the user
        // switches it off. Mode 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
        darkTheme = preferences.getBoolean("theme", true);
        if (darkTheme) {
            // night mode on
            AppCompatDelegate.setDefaultNightMode(2);
            ActivityHelper.themeApplied = false;
        } else {
            // night mode off
            AppCompatDelegate.setDefaultNightMode(1);
        }

        // The night mode is set before super.onCreate so the delegate starts with it.
        super.onCreate(savedInstanceState);

        // Binds the views of activity_main, failing on the first missing one
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId always holds the id being checked, so the exception below names the first view
        // not found.
        MainBinding mainBinding = null;
        int missingId;
        bind: {
            missingId = R.id.bottom_sheet_home;
            FrameLayout bottomSheetHome = (FrameLayout) root.findViewById(R.id.bottom_sheet_home);
            if (bottomSheetHome == null) break bind;
            missingId = R.id.btn_sync;
            ImageButton btnSync = (ImageButton) root.findViewById(R.id.btn_sync);
            if (btnSync == null) break bind;
            missingId = R.id.change_theme;
            Switch changeTheme = (Switch) root.findViewById(R.id.change_theme);
            if (changeTheme == null) break bind;
            missingId = R.id.container;
            ConstraintLayout container = (ConstraintLayout) root.findViewById(R.id.container);
            if (container == null) break bind;
            missingId = R.id.img_name;
            ImageView imgName = (ImageView) root.findViewById(R.id.img_name);
            if (imgName == null) break bind;
            missingId = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) root.findViewById(R.id.linearLayout2);
            if (linearLayout2 == null) break bind;
            missingId = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) root.findViewById(R.id.nav_view);
            if (navView == null) break bind;
            missingId = R.id.textView;
            TextView textView = (TextView) root.findViewById(R.id.textView);
            if (textView == null) break bind;
            mainBinding = new MainBinding((CoordinatorLayout) root, bottomSheetHome, btnSync, changeTheme, container,
                    imgName, linearLayout2, navView, textView);
        }
        if (mainBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = mainBinding;
        setContentView(root);

        View navHostView;
        // requireViewById throws on API 28 and above. Older versions perform the same check by
        // hand.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment_activity_main);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment_activity_main);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = d.h.b.f_2.q(navHostView);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362442");
        }
        navController = controller;

        // Looks up the shared view model in the store or creates it
        ViewModelStore viewModelStore = getViewModelStore();
        x factory = getDefaultViewModelProviderFactory();
        String canonicalName = OrderListViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no key can be built for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The same key ViewModelProvider uses, so any owner of this store that asks for
        // OrderListViewModel gets this instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.mMap.get(key);
        // An existing instance is reused. A new one replaces whatever was stored under the key,
        // and the replaced model's onCleared runs.
        if (OrderListViewModel.class.isInstance(viewModel)) {
            if (factory instanceof a0) {
                ((a0) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof y
                    ? ((y) factory).c(key, OrderListViewModel.class)
                    : factory.a(OrderListViewModel.class);
            ViewModel previous = viewModelStore.mMap.put(key, viewModel);
            if (previous != null) {
                previous.onCleared();
            }
        }
        sharedModel = (OrderListViewModel) viewModel;

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.<View>from(binding.bottomSheetHome);
        bottomSheetBehavior = behavior;

        // The sheet behavior and image view are published through the shared model so other
        // holders of it can reach them.
        sharedModel.bottomSheetBehavior.i(behavior);
        sharedModel.imgName.i(binding.imgName);

        binding.changeTheme.setChecked(darkTheme);

        binding.changeTheme.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        registerReceiver(new NetworkSyncReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // Loads the selected site with the default arguments (mask 3)
        OrderDatabaseHelper.getSelectedSiteDefault(new OrderDatabaseHelper(this), false, false, 3);

        siteUrl = SettingsStore.site.getUrl();
        siteName = SettingsStore.site.getName();
        // lastValue holds the selected site's URL and serves as the site key for settings and
        // factor rows.
        SettingsStore.lastValue = SettingsStore.site.getUrl();

        String mobile = SettingsStore.site.getUser();
        Log.i("amon", SettingsStore.site.getGuard());
        // The main flow needs guard "true", a non-empty api starting with "http", and a token.
        // Guard true with a missing or non-http api goes to LoginActivity. Otherwise
        // LisCheckActivity is used if an api exists, and LoginActivity if not.
        if ("true".equals(SettingsStore.site.getGuard())) {
            if (SettingsStore.site.getApi().length() > 0 && SettingsStore.site.getToken().length() > 0) {
                String api = SettingsStore.site.getApi();
                if (api.startsWith("http")) {
                    token = SettingsStore.site.getToken();

                    ftfFlag = SettingsStore.site.getFtf();

                    binding.textView.setText(siteName);

                    // The Retrofit client is built for the site's own api URL and is shared
                    // through SettingsStore and the view model.
                    OrderApi storeApi = RetrofitFactory.getRetrofit(api).create(OrderApi.class);
                    this.storeApi = storeApi;

                    // Set in SettingsStore
                    SettingsStore.storeApi = storeApi;
                    SettingsStore.lastKey = token;

                    // Set in ViewModel
                    sharedModel.storeApi.i(this.storeApi);
                    sharedModel.token.i(token);
                    sharedModel.site.i(SettingsStore.lastValue);
                    sharedModel.user.i(mobile);
                    // With ftf "a" the messaging token is requested first and
                    // TokenCompleteListener is called on completion. Any other value loads factor
                    // settings right away.
                    if ("a".equals(ftfFlag)) {
                        FirebaseMessaging.getInstance().f().b(new TokenCompleteListener(this));
                    } else {
                        loadFactorSettings();
                    }
                    // The permission chain starts alongside the network calls and does not wait
                    // for them.
                    checkPhonePermissionsLegacy();

                    LicenseChecker checker = new LicenseChecker();
                    checker.checkLicense(this, siteUrl, "https");
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // These branches call finish() but onCreate keeps running, so the listener below is
            // still attached.
            Intent mintent;
            if (SettingsStore.site.getApi().length() > 0) {
                mintent = new Intent(this, LisCheckActivity.class);
            } else {
                mintent = new Intent(this, LoginActivity.class);
            }
            startActivity(mintent);
            finish();
        }

        binding.textView.setOnClickListener(new ShowAccountSheetListener(this));
    }

    public MainActivity() {
        // registerForActivityResult must be called before the activity reaches STARTED, which the
        // constructor satisfies.
        permissionLauncher = registerForActivityResult(new d.a.e.f.c_2(), new PermissionResultCallback(this));
    }

    public final void checkVersion() {
        storeApi.getRole(token).enqueue(new Callback<Responses>() {
            @Override
            public void onResponse(Call<Responses> call, Response<Responses> response) {
                // The error body is checked before isSuccessful(). A "Token Not found" message, or
                // a body that is not JSON, clears the site's guard and hands off to
                // LisCheckActivity.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        JSONObject json = new JSONObject(errorBody.string());

                        if (json.has("message") && "Token Not found".equals(json.getString("message"))) {
                            OrderDatabaseHelper handler = new OrderDatabaseHelper(MainActivity.this);
                            handler.updateSiteField("guard", "false", siteUrl);

                            startActivity(new Intent(MainActivity.this, LisCheckActivity.class)
                                    .putExtra("type", "token")
                                    .putExtra("select", siteUrl));

                            finish();
                        }
                    } catch (Exception e) {
                        OrderDatabaseHelper handler = new OrderDatabaseHelper(MainActivity.this);
                        handler.updateSiteField("guard", "false", siteUrl);

                        startActivity(new Intent(MainActivity.this, LisCheckActivity.class)
                                .putExtra("type", "token")
                                .putExtra("select", siteUrl));

                        finish();
                    }
                }

                // showMainContent runs only on a successful response or on a network failure.
                // Other HTTP errors leave the loading view as it is.
                if (response.isSuccessful()) {
                    // Any server version other than exactly "2.5.3" opens the dialog. Role
                    // settings are still saved and the main content is still shown afterwards.
                    if (!"2.5.3".equals(response.body().getVer())) {
                        String ver = response.body().getVer();
                        MainActivity activity = MainActivity.this;
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
                            builder.setCancelable(false);
                            builder.setView(view);
                            AlertDialog dialog = builder.create();
                            TextView messageView = (TextView) view.findViewById(R.id.alt_msg);
                            String updateText = "\u0648\u0631\u0698\u0646 \u0627\u0641\u0632\u0648\u0646\u0647 \u0628\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0645\u062e\u0648\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f";
                            try {
                                // Dots are removed before comparing with 253. "2.6.0" becomes 260
                                // and gets the first message. "2.5.1" becomes 251, which hides
                                // alt_no. "2.10.0" becomes 2100, which also counts as newer.
                                if (Integer.parseInt(ver.replace(".", "")) > 253) {
                                    updateText = "\u0648\u0631\u0698\u0646 \u0627\u0641\u0632\u0648\u0646\u0647 \u0628\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0645\u062e\u0648\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f.\n\u0644\u0637\u0641\u0627 \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06a9\u0646\u06cc\u062f.";
                                } else {
                                    ((TextView) view.findViewById(R.id.alt_no)).setVisibility(View.GONE);
                                    // alt_no gets its text and listener below even when hidden,
                                    // but it stays GONE.
                                    updateText = "\u0648\u0631\u0698\u0646 \u0627\u0641\u0632\u0648\u0646\u0647 \u0628\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0645\u062e\u0648\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f.\n\u0644\u0637\u0641\u0627 \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0627\u0641\u0632\u0648\u0646\u0647 \u06a9\u0646\u06cc\u062f.";
                                }
                            } catch (Exception e) {
                                // an unparsable version keeps the default message
                            }
                            messageView.setText(updateText);
                            ((TextView) view.findViewById(R.id.alt_no)).setText("\u062f\u0627\u0646\u0644\u0648\u062f");
                            ((TextView) view.findViewById(R.id.alt_yes)).setText("\u062e\u0628");
                            ((TextView) view.findViewById(R.id.alt_yes)).setOnClickListener(new DismissClickListener(dialog));
                            ((TextView) view.findViewById(R.id.alt_no))
                                    .setOnClickListener(new ApkDownloadListener(activity, dialog));
                            dialog.show();
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            Window layoutWindow = dialog.getWindow();
                            if (layoutWindow != null) {
                                layoutWindow.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2),
                                        -2);
                            }
                        } catch (Exception e) {
                            Log.i("amon", String.valueOf(e.getMessage()));
                        }
                    }

                    new SettingsStore().saveRoleSettings(MainActivity.this, response.body());

                    showMainContent(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Responses> call, Throwable t) {
                Log.i("amon", String.valueOf(t.getMessage()));

                // A network failure saves null role settings and still opens the main content.
                new SettingsStore().saveRoleSettings(MainActivity.this, null);
                showMainContent(MainActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press while backPressedOnce is still true closes every activity in the task
        // with finishAffinity.
        if (backPressedOnce) {
            finishAffinity(); // Close the app
        } else {
            Toast.makeText(this,
                    "\u0628\u0631\u0627\u06cc \u0628\u0631\u06af\u0634\u062a \u0645\u062c\u062f\u062f \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            // The runnable is posted 2000 ms after the first press.
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000L); // 2000 ms = 2 seconds
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
