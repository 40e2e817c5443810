/*
 * Runs the app's start-up for the selected site and then shows the main screen with its bottom
 * navigation. onCreate applies the saved day or night theme, binds the main layout by hand and
 * hands the bottom sheet and avatar view to the shared view model. It then routes on the site
 * record, either to a login or license-check screen or into the store flow, which builds a
 * Retrofit client for the site's api URL. In that flow loadFactorSettings is called directly
 * unless ftf is "a"; it then calls checkVersion, which saves role settings and ends in
 * showMainContent. State is shared through static StoreSettings fields (site, lastValue, storeApi,
 * lastKey, factor) as well as the view model.
 */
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
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SettingHolderFactor;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import app.handlers.NetworkSyncReceiver;
import app.handlers.OverlayPermissionClickListener;
import app.handlers.RecreateOnTrueConsumer;
import app.handlers.ResetFlagRunnable;
import app.handlers.ShowAccountSheetListener;
import app.handlers.ThemeSwitchListener;
import app.handlers.ConnectionSnackbarListener;
import app.binding.MainBinding;
import app.network.OrderApi;
import app.network.RetrofitFactory;
import app.order.ui.ActivityHelper;
import app.order.ui.ApkDownloadListener;
import app.order.ui.DismissClickListener;
import app.order.ui.LicenseChecker;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;
import app.order.viewmodel.OrderListViewModel;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start-up runs as chained calls: onCreate, then loadFactorSettings, then checkVersion, then
 * showMainContent. Each later step runs from a Retrofit callback, and the UI's loading view stays
 * up until the last step runs.
 */
public final class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set on the first back press and cleared by the ResetFlagRunnable that onBackPressed posts,
     * so only a second press within that window closes the app.
     */
    public boolean backPressedOnce;
    public MainBinding binding;
    public OrderListViewModel sharedModel;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public OrderApi storeApi;
    public NavController navController;
    public SharedPreferences preferences;
    public boolean darkTheme;
    public BottomSheetDialog dialogHolder;
    /**
     * Stays empty unless onCreate reaches the store flow, which fills it from the site record;
     * every API call passes it as the auth argument.
     */
    public String token = "";
    public String siteName = "";
    /**
     * Defaults to "a", so the messaging-token path is the assumed one until the site record
     * overrides it.
     */
    public String ftfFlag = "a";
    /**
     * Used by checkVersion to mark this site's guard field false when the server rejects the
     * token.
     */
    public String siteUrl = "";
    /**
     * Final and assigned in the constructor, because registerForActivityResult must be called
     * before the activity is created.
     */
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Final step of start-up, reached only from checkVersion's callbacks. It loads the settings
     * saved for StoreSettings.lastValue, starts the sync calls, then hides the loading overlay and
     * stops its animation.
     */
    public static final void showMainContent(MainActivity activity) {
        StoreSettings.Companion.loadSettings(StoreSettings.lastValue, activity, activity.darkTheme, true);
        OrderStore.syncCalls(activity, activity.storeApi, activity.token, StoreSettings.lastValue);

        ((ConstraintLayout) activity.findViewById(R.id.loading)).setVisibility(View.GONE);

        ((LottieAnimationView) activity.findViewById(R.id.anim)).pauseAnimation();
        // Bottom navigation + nav graph
        BottomNavigationView navView = activity.binding.bottomNav;
        // The navigation graph is set here, not in onCreate, so no destination is created until
        // role settings have been saved by the callback that calls this method.
        activity.navController.setGraph(R.navigation.mobile_navigation, null);
        NavController controller = activity.navController;
        NavigationUI.setupWithNavController(navView, controller);
    }

    /**
     * Does nothing when overlay permission is already granted. Otherwise it shows a dialog that
     * cannot be cancelled and has a single visible button, whose OverlayPermissionClickListener
     * receives the dialog.
     */
    public final void checkOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            builder.setView(view);
            builder.setCancelable(false);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            ((TextView) view.findViewById(R.id.alt_msg))
                    .setText("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u0634\u062a\u0631\u06cc \u062f\u0631 \u062d\u0627\u0644\u062a \u062e\u0627\u0645\u0648\u0634 \u0628\u0648\u062f\u0646 \u0635\u0641\u062d\u0647 \u0645\u062c\u0648\u0632 \u0642\u0631\u0627\u0631 \u06af\u0631\u0641\u062a\u0646 \u062f\u0631 \u0628\u0627\u0644\u0627 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a.\u0644\u0637\u0641\u0627 \u062f\u0631 \u0635\u0641\u062d\u0647 \u0628\u0639\u062f\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
            ((TextView) view.findViewById(R.id.alt_no)).setText("\u062a\u0627\u06cc\u06cc\u062f");
            ((TextView) view.findViewById(R.id.alt_yes)).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.alt_no)).setOnClickListener(new OverlayPermissionClickListener(this, dialog));
            // The window tweaks below come after show(), since the dialog's window takes its size
            // when it is shown.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window layoutWindow = dialog.getWindow();
            if (layoutWindow != null) {
                // Width is the screen width divided by 1.2, e.g. 1080 px gives 900 px; -2 is
                // WRAP_CONTENT for the height.
                layoutWindow.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
            }
        }
    }

    /**
     * Requests missing phone permissions and, once every one in the list is granted, goes on to
     * the overlay check.
     */
    public final void checkPhonePermissionsLegacy() {
        String[] permissions;
        // API 26 and up use the five-permission list; older releases use only phone state and call
        // permissions.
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

        // Checks the list in order and stops at the first permission not granted. A single call
        // therefore launches at most one request, and the overlay check is reached only in a call
        // where every permission passes.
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
     * Fills StoreSettings.factor for the current site and always ends by calling checkVersion, on
     * success, on an HTTP error, on a network failure, or after a local read.
     */
    public final void loadFactorSettings() {
        try {
            // An empty "is_factor" value means the factor settings have not been stored for this
            // site yet, so they are fetched from the server.
            String factorDownloadStatus = StoreSettings.Companion.readValue(this, "is_factor", StoreSettings.lastValue);
            if (factorDownloadStatus.length() == 0) {
                // An empty holder is in place before the request is queued, so
                // StoreSettings.factor is not null while the response is pending.
                StoreSettings.factor = new SettingHolderFactor();
                storeApi.getFactor(token).enqueue(new Callback<Responses>() {
                    @Override
                    public void onFailure(Call<Responses> call, Throwable t) {
                        // A network failure saves null settings and start-up carries on, so the
                        // screen still opens without a server response.
                        new StoreSettings().saveFactorSettings(MainActivity.this, StoreSettings.lastValue, null);
                        checkVersion();
                    }

                    @Override
                    public void onResponse(Call<Responses> call, Response<Responses> response) {
                        // Non-2xx responses also save null rather than stopping start-up.
                        if (response.isSuccessful()) {
                            new StoreSettings().saveFactorSettings(MainActivity.this, StoreSettings.lastValue, response.body());
                        } else {
                            new StoreSettings().saveFactorSettings(MainActivity.this, StoreSettings.lastValue, null);
                        }
                        checkVersion();
                    }
                });
            } else {
                // The cached path rebuilds the settings from the local dataStore table instead of
                // calling the server.
                String site = StoreSettings.lastValue;
                OrderDatabaseHelper handler = new OrderDatabaseHelper(this);
                // Single quotes in the site value are doubled so the value stays inside the SQL
                // string literal; the LIKE pattern matches any key containing "factor".
                Cursor cursor = handler.rawQuery("SELECT ky,data FROM dataStore WHERE site='" + site.replace("'", "''")
                        + "' AND ky LIKE '%factor%'");
                JSONObject jsn = new JSONObject();
                if (cursor.moveToFirst()) {
                    do {
                        // Each row becomes one JSON string property named by ky. A row with ky
                        // "x_factor" and data "1" gives {"x_factor":"1"}. If ky repeats, put
                        // overwrites, so the last row read wins.
                        jsn.put(cursor.getString(0), cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                // Gson maps the properties onto SettingHolderFactor fields by name; keys that
                // match no field are ignored.
                StoreSettings.factor = new Gson().fromJson(jsn.toString(), SettingHolderFactor.class);
                // showStore is saved beside the *Factor rows but its key doesn't match the query
                StoreSettings.factor.setShowStore(StoreSettings.Companion.readValue(this, "showStore", site));
                // The helper is closed only after the cursor has been read and showStore has been
                // looked up.
                handler.close();
                checkVersion();
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as JSONException from put without wrapping them;
            // the throw keyword tells the compiler that this path does not return.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On the first creation the flag is false, so it is set and the activity is recreated once
        // with the applied theme.
        ActivityHelper.Companion.applyTheme(this);
        if (!ActivityHelper.themeApplied) {
            ActivityHelper.themeApplied = true;
            ActivityHelper.Companion.recreateActivity(this);
        }

        // Private preferences file "setting" holds the theme choice; if no value is stored,
        // getBoolean's default of true selects the dark theme.
        preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);

        darkTheme = preferences.getBoolean("theme", true);
        if (darkTheme) {
            // night mode on
            AppCompatDelegate.setDefaultNightMode(2);
            // Dark mode clears the flag that the check above sets.
            ActivityHelper.themeApplied = false;
        } else {
            // night mode off
            AppCompatDelegate.setDefaultNightMode(1);
        }

        // super.onCreate comes after setDefaultNightMode so AppCompat applies the chosen mode to
        // this creation.
        super.onCreate(savedInstanceState);

        // Binds the views of activity_main, failing on the first missing one
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        MainBinding mainBinding = null;
        int missingId;
        // Each lookup records its id in missingId before the null check, so a break leaves
        // missingId naming the first view that was not found.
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
            // The root is cast to CoordinatorLayout, so activity_main's root view must be one or
            // this line throws ClassCastException.
            mainBinding = new MainBinding((CoordinatorLayout) root, bottomSheetHome, btnSync, changeTheme, container,
                    imgName, linearLayout2, navView, textView);
        }
        if (mainBinding == null) {
            // Fails fast with the resource name, e.g. ".../id:btn_sync", instead of a later
            // NullPointerException at first use.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = mainBinding;
        // The content view must be set before findNavController, which searches the activity's
        // view hierarchy for the nav host.
        setContentView(root);

        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navController = controller;

        // Looks up the shared view model in the store or creates it
        ViewModel viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        sharedModel = (OrderListViewModel) viewModel;

        // BottomSheetBehavior.from needs the sheet's parent to be a CoordinatorLayout that holds
        // this behavior, otherwise it throws.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.<View>from(binding.bottomSheetHome);
        bottomSheetBehavior = behavior;

        // The behavior and avatar view are published through the shared model so other observers
        // of the model can reach them.
        sharedModel.bottomSheetState.setValue(behavior);
        sharedModel.avatarImage.setValue(binding.imgName);

        // The switch is set before its listener is attached, so setting the initial state does not
        // fire ThemeSwitchListener.
        binding.changeTheme.setChecked(darkTheme);

        binding.changeTheme.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        // A NetworkSyncReceiver instance receives connectivity-change broadcasts while this
        // registration stays active.
        registerReceiver(new NetworkSyncReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // Loads the selected site with the default arguments (mask 3)
        OrderDatabaseHelper.getSelectedSite(new OrderDatabaseHelper(this), false, false, 3);

        // StoreSettings.site is filled by getSelectedSite above; its URL also becomes lastValue,
        // the key later used for settings and dataStore reads.
        siteUrl = StoreSettings.site.getUrl();
        siteName = StoreSettings.site.getName();
        StoreSettings.lastValue = StoreSettings.site.getUrl();

        String mobile = StoreSettings.site.getUser();
        Log.i("amon", StoreSettings.site.getGuard());
        // Routing: if guard is "true" and api and token are both non-empty and api starts with
        // "http", the store flow runs. If guard is "true" but a value is empty or api is not http,
        // LoginActivity opens. If guard is anything else, LisCheckActivity opens when api is
        // non-empty and LoginActivity opens otherwise.
        if ("true".equals(StoreSettings.site.getGuard())) {
            if (StoreSettings.site.getApi().length() > 0 && StoreSettings.site.getToken().length() > 0) {
                String api = StoreSettings.site.getApi();
                // The prefix test accepts both http and https URLs.
                if (api.startsWith("http")) {
                    token = StoreSettings.site.getToken();

                    ftfFlag = StoreSettings.site.getFtf();

                    binding.title.setText(siteName);

                    // The Retrofit client is built for the site's own api URL and is shared
                    // through StoreSettings and the view model.
                    OrderApi storeApi = RetrofitFactory.createRetrofit(api).create(OrderApi.class);
                    this.storeApi = storeApi;

                    // Set in StoreSettings
                    StoreSettings.storeApi = storeApi;
                    // lastKey mirrors the token for code that reads StoreSettings instead of this
                    // activity.
                    StoreSettings.lastKey = token;

                    // Set in ViewModel
                    sharedModel.apiResult.setValue(this.storeApi);
                    sharedModel.token.setValue(token);
                    sharedModel.subtitleText.setValue(StoreSettings.lastValue);
                    sharedModel.phoneText.setValue(mobile);
                    // With ftf "a" the messaging token is requested first and
                    // ConnectionSnackbarListener is called on completion. Any other value loads factor
                    // settings right away.
                    if ("a".equals(ftfFlag)) {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ConnectionSnackbarListener(this));
                    } else {
                        loadFactorSettings();
                    }
                    // Runs straight after the factor or messaging step is started, without waiting
                    // for either callback.
                    checkPhonePermissionsLegacy();

                    LicenseChecker checker = new LicenseChecker();
                    checker.checkLicense(this, siteUrl, "https");
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    // finish() removes this activity, so back from the login screen does not
                    // return to it.
                    finish();
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent mintent;
            if (StoreSettings.site.getApi().length() > 0) {
                mintent = new Intent(this, LisCheckActivity.class);
            } else {
                mintent = new Intent(this, LoginActivity.class);
            }
            startActivity(mintent);
            finish();
        }

        // Runs on every branch, including those that have already called finish().
        binding.title.setOnClickListener(new ShowAccountSheetListener(this));
    }

    /**
     * Registration in the constructor meets the rule that launchers are registered before the
     * activity is created; RecreateOnTrueConsumer receives each grant result.
     */
    public MainActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new RecreateOnTrueConsumer(this));
    }

    /**
     * Fetches the role for the current token. It hands off to LisCheckActivity on a rejected
     * token, offers an update dialog on a version mismatch, then saves role settings and shows the
     * main content.
     */
    public final void checkVersion() {
        storeApi.getRole(token).enqueue(new Callback<Responses>() {
            @Override
            public void onResponse(Call<Responses> call, Response<Responses> response) {
                ResponseBody errorBody = response.errorBody();
                // Retrofit returns an error body only for non-2xx responses, so successful
                // responses skip this block.
                if (errorBody != null) {
                    try {
                        JSONObject json = new JSONObject(errorBody.string());

                        // Only this exact message hands off. Setting guard to "false" makes the
                        // next onCreate take the non-guard branch for this site.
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
                // Other HTTP errors that did not hand off to LisCheckActivity count as a network failure.
                if (response.isSuccessful()) {
                    // The server version is compared as an exact string, so any difference, older
                    // or newer, opens the dialog.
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
                                // Dots are removed and the result is compared as an integer:
                                // "2.6.0" gives 260 > 253, the first message, with both buttons
                                // shown. "2.5.0" gives 250, so the download button is hidden.
                                // Digit count matters: "3.0" gives 30 and takes the second branch.
                                if (Integer.parseInt(ver.replace(".", "")) > 253) {
                                    updateText = "\u0648\u0631\u0698\u0646 \u0627\u0641\u0632\u0648\u0646\u0647 \u0628\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0647\u0645\u062e\u0648\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u062f.\n\u0644\u0637\u0641\u0627 \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06a9\u0646\u06cc\u062f.";
                                } else {
                                    ((TextView) view.findViewById(R.id.alt_no)).setVisibility(View.GONE);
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
                            // Any failure while building the dialog is only logged, and start-up
                            // continues below.
                            Log.i("amon", String.valueOf(e.getMessage()));
                        }
                    }

                    // The dialog does not block; role settings are saved and the main content is
                    // shown beneath it right away.
                    new StoreSettings().saveRoleSettings(MainActivity.this, response.body());

                    showMainContent(MainActivity.this);
                } else if (!isFinishing()) {
                    new StoreSettings().saveRoleSettings(MainActivity.this, null);
                    showMainContent(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Responses> call, Throwable t) {
                // A network failure still completes start-up with null role settings.
                Log.i("amon", String.valueOf(t.getMessage()));

                new StoreSettings().saveRoleSettings(MainActivity.this, null);
                showMainContent(MainActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set closes every activity in this task's
        // affinity, not just this one.
        if (backPressedOnce) {
            finishAffinity(); // Close the app
        } else {
            Toast.makeText(this,
                    "\u0628\u0631\u0627\u06cc \u0628\u0631\u06af\u0634\u062a \u0645\u062c\u062f\u062f \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            // The Handler binds to the current thread's looper, the main thread here, and clears
            // the flag through ResetFlagRunnable after 2000 ms.
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000L); // 2000 ms = 2 seconds
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so the original
     * throwable propagates unchanged. The return type lets callers write throw sneakyThrow(...) so
     * the compiler sees that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
