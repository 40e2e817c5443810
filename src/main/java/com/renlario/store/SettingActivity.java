/*
 * Builds the settings screen for one of several setting groups, picked by the "type" extra of the
 * launching intent and titled from its "name" extra. onCreate reveals one panel (order display,
 * order statuses, notifications or calls), fills its views from the shared StoreSettings holders
 * and wires them to handler objects. Those handlers share plain lists, such as display names
 * alongside stored ids, and Ref holders created in onCreate, so a value changed by one handler is
 * seen by the save handler. setupChips, requestCallPermissions, showTimePicker, setLoading and
 * showSavedToast are public helpers for those handlers, and colorListener drives the status colour
 * picker's live preview.
 */
package com.renlario.store;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.google.gson.Gson;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Metadata;
import com.renlario.store.models.Order;
import com.renlario.store.models.SettingHolderReject;
import com.renlario.store.models.SettingHolderVira;

import app.handlers.AddTimeRejectListener;
import app.handlers.CallNotificationToggleListener;
import app.handlers.CallSaveToggleListener;
import app.handlers.ColorApplyClick;
import app.handlers.ColorSelectLambda;
import app.handlers.FromTimePickerClickListener;
import app.handlers.HideColorPickerClickListener;
import app.handlers.MetaKeyAddClickListener;
import app.handlers.NumberOrderSelectAction;
import app.handlers.RejectReasonHandler;
import app.handlers.RejectTimeToggleListener;
import app.handlers.RemoveItemAction;
import app.handlers.RemoveItemHandler;
import app.handlers.MetaKeyRemoveAction;
import app.handlers.SaveSettingsClick;
import app.handlers.SaveSettingsListener;
import app.handlers.SaveStatusClick;
import app.handlers.SettingResultCallback;
import app.handlers.SettingSaveClickListener;
import app.handlers.SmsPermissionListener;
import app.handlers.StatusFilterAction;
import app.handlers.StatusFilterCheckListener;
import app.handlers.SyncStatusClickListener;
import app.handlers.TimeTextUpdater;
import app.handlers.SettingClickListener;
import app.ui.adapters.MetaKeyAdapter;
import app.ui.adapters.FilterOrderAdapter;
import app.ui.adapters.FilterRejectAdapter;
import app.ui.adapters.SelectableFilterAdapter;
import app.ui.adapters.StatusDataAdapter;
import app.ui.adapters.TimeRejectAdapter;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.ActivityHelper;
import app.order.ui.StoreSettings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class SettingActivity extends AppCompatActivity {
    public static final int INITIAL_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public int settingType;
    public String settingName;
    public boolean hasMultipleSim;
    public final SettingHolderVira settings;
    public final SeekBar.OnSeekBarChangeListener colorListener;
    public boolean callPermissionRequested;
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Starts with no group chosen (-1) and assumes more than one SIM until the call panel probes
     * the device; settings points at the same holder object StoreSettings.vira referred to at
     * construction.
     */
    public SettingActivity() {
        this.settingType = -1;
        this.settingName = "";
        this.hasMultipleSim = true;
        this.settings = StoreSettings.vira;
        // Updates the colour preview and its hex text from the three RGB seek bars
        this.colorListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Scales each bar's progress to 0–255 and renders it as hex; because onCreate sets
                // every max to 255 the scale is one-to-one, e.g. progress 200 gives 200*255/255 =
                // 200, which is "c8".
                String rColor = Integer.toHexString(((SeekBar) SettingActivity.this.findViewById(R.id.colorR)).getProgress() * 255 / ((SeekBar) SettingActivity.this.findViewById(R.id.colorR)).getMax());
                // Single-digit hex values get a leading zero so each channel is exactly two
                // digits, keeping the string a valid #RRGGBB; progress 10 gives "a", padded to
                // "0a".
                if (rColor.length() == 1) {
                    rColor = Intrinsics.stringPlus("0", rColor);
                }

                String gColor = Integer.toHexString(((SeekBar) SettingActivity.this.findViewById(R.id.colorG)).getProgress() * 255 / ((SeekBar) SettingActivity.this.findViewById(R.id.colorG)).getMax());
                if (gColor.length() == 1) {
                    gColor = Intrinsics.stringPlus("0", gColor);
                }

                String bColor = Integer.toHexString(((SeekBar) SettingActivity.this.findViewById(R.id.colorB)).getProgress() * 255 / ((SeekBar) SettingActivity.this.findViewById(R.id.colorB)).getMax());
                if (bColor.length() == 1) {
                    bColor = Intrinsics.stringPlus("0", bColor);
                }

                ((LinearLayout) SettingActivity.this.findViewById(R.id.btnColorPreview)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + rColor + gColor + bColor)));
                ((TextView) SettingActivity.this.findViewById(R.id.strColor)).setText("#" + rColor + gColor + bColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        };
        this.callPermissionRequested = true;
        // Activity result launchers must be registered before the activity is started, so this is
        // done during construction rather than when permission is first needed.
        ActivityResultLauncher<String> launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SettingResultCallback(this));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(\n            ActivityResultContracts.RequestPermission()\n        ) { isGranted: Boolean ->\n            if (isGranted) {\n                if (isCall)\n                    checkCallPer()\n            }\n\n        }");
        this.permissionLauncher = launcher;
    }

    /**
     * Static helper that lets handler objects outside this class show a short toast (duration 0)
     * on the given activity, which must not be null.
     */
    public static final void showToast(SettingActivity activity, String message) {
        Objects.requireNonNull(activity);
        Toast.makeText(activity, message, 0).show();
    }

    /**
     * Fills a chip row whose labels and keys are parallel by index: tapping chip i appends
     * placeholder key i to editText, so the label list and key list must keep the same length and
     * order.
     */
    public final void setupChips(EditText editText, RecyclerView recyclerView) {
        // Horizontal (0) with reverseLayout true, so the first chip sits at the trailing end of
        // the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, true));
        ArrayList<String> chipValues = CollectionsKt.arrayListOf(new String[]{"شناسه سفارش", "نام مشتری", "موبایل", "وضعیت سفارش", "مبلغ سفارش", "آدرس", "محصولات", "محصولات بدون قیمت"});
        ArrayList<String> chipKeys = CollectionsKt.arrayListOf(new String[]{"id", "name", "phone", "status", "price", "address", "products", "prList"});
        FilterRejectAdapter adapter = new FilterRejectAdapter(this, chipValues);
        recyclerView.setAdapter(adapter);
        adapter.onItemClick = new TagInserter(editText, chipKeys);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true only when every permission needed for call features on this API level is
     * already held; each missing one is requested through permissionLauncher and makes the result
     * false.
     */
    public final boolean requestCallPermissions() {
        boolean isGrant = true;
        callPermissionRequested = true;
        // API 26 and later need both READ_PHONE_NUMBERS and READ_CALL_LOG; older levels need only
        // READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != 0) {
                permissionLauncher.launch("android.permission.READ_PHONE_NUMBERS", null);
                isGrant = false;
            }

            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") != 0) {
                permissionLauncher.launch("android.permission.READ_CALL_LOG", null);
                isGrant = false;
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            permissionLauncher.launch("android.permission.READ_PHONE_STATE", null);
            isGrant = false;
        }

        // A missing permission turns the call-save switch off so the UI does not show call saving
        // as enabled without the rights behind it.
        if (!isGrant) {
            ((Switch) this.findViewById(R.id.switch_call_save)).setChecked(false);
        }

        return isGrant;
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public final void showTimePicker(View btn) {
        Calendar cal = Calendar.getInstance();
        MaterialTimePicker timePicker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(cal.get(Calendar.HOUR_OF_DAY)).setMinute(cal.get(Calendar.MINUTE)).build();
        Intrinsics.checkNotNullExpressionValue(timePicker, "Builder()\n                .setTimeFormat(TimeFormat.CLOCK_24H)\n                .setHour(cal.get(Calendar.HOUR_OF_DAY))\n                .setMinute(cal.get(Calendar.MINUTE))\n                .build()");
        TimeTextUpdater listener = new TimeTextUpdater(btn, timePicker);
        timePicker.addOnPositiveButtonClickListener(listener);
        timePicker.show(this.getSupportFragmentManager(), "timePicker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before the layout is built.
        ActivityHelper.Companion states = ActivityHelper.Companion;
        states.applyTheme(this);
        states.applyLocale(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        // Called right after setContentView so the loading overlay starts hidden with its
        // animation stopped.
        this.setLoading(false);
        this.settingType = this.getIntent().getIntExtra("type", -1);
        String name = this.getIntent().getStringExtra("name");
        // The "name" extra is required: a missing value throws here instead of producing a null
        // title.
        Intrinsics.checkNotNull(name);
        Intrinsics.checkNotNullExpressionValue(name, "intent.getStringExtra(\"name\")!!");
        this.settingName = name;
        ((TextView) this.findViewById(R.id.tv_tol)).setText(Intrinsics.stringPlus("تنظیمات ", this.settingName));
        // Type selects the panel: 0 order display, 1 order statuses, 2 notifications, 4 calls; -1
        // (no extra) closes the screen, while 3 or any other value leaves only the title.
        switch (this.settingType) {
            case -1:
                this.finish();
                return;
            case 0:
                this.findViewById(R.id.set_order).setVisibility(0);
                // filterNames (shown labels) and filterIds (stored ids) are kept in step by index;
                // the remove, status, switch and save handlers all edit these same two lists.
                ArrayList<String> filterNames = new ArrayList<>();
                ArrayList<String> filterIds = new ArrayList<>();
                ((RecyclerView) this.findViewById(R.id.rec_status_filter)).setLayoutManager(new LinearLayoutManager(this, 0, true));
                FilterOrderAdapter filterAdapter = new FilterOrderAdapter(this, filterNames);
                ((RecyclerView) this.findViewById(R.id.rec_status_filter)).setAdapter(filterAdapter);
                filterAdapter.onItemClick = new RemoveItemAction(filterNames, filterIds, filterAdapter);
                ((RecyclerView) this.findViewById(R.id.rec_number_order)).setLayoutManager(new LinearLayoutManager(this, 0, true));
                ((RecyclerView) this.findViewById(R.id.rec_status_order)).setLayoutManager(new LinearLayoutManager(this, 0, true));
                // Held in a Ref so StatusFilterAction and the filter switch listener can change
                // the chosen status, which the screen reads from this holder.
                Ref.ObjectRef<String> mtOrS = new Ref.ObjectRef<>();
                mtOrS.element = settings.getStatusOrder();
                ArrayList<CuStatus> statuses = settings.getStatus();
                // The status picker appears only when there are at least two statuses; otherwise
                // both its label and list are hidden.
                if (statuses.size() > 1) {
                    ArrayList<String> statusNames = new ArrayList<>();
                    // The leading entry stands for no status restriction and is the one selected
                    // when the stored value is "NO".
                    statusNames.add("همه");
                    for (CuStatus status : statuses) {
                        statusNames.add(status.getName());
                    }

                    SelectableFilterAdapter statusAdapter = new SelectableFilterAdapter(this, statusNames);
                    ((RecyclerView) this.findViewById(R.id.rec_status_order)).setAdapter(statusAdapter);
                    // "NO" means no status was saved; any other value is both pre-selected and
                    // shown in brackets in the heading.
                    if (!Intrinsics.areEqual(mtOrS.element, "NO")) {
                        statusAdapter.setSelectedFilter(mtOrS.element);
                        ((TextView) this.findViewById(R.id.status_order)).setText("فقط سفارشات زیر را نشان بده (" + mtOrS.element + ')');
                    } else {
                        ((TextView) this.findViewById(R.id.status_order)).setText("فقط سفارشات زیر را نشان بده (همه)");
                        statusAdapter.setSelectedFilter("همه");
                    }

                    statusAdapter.onItemClick = new StatusFilterAction(mtOrS, statusNames, this, filterNames, filterIds, statuses, filterAdapter);
                } else {
                    ((TextView) this.findViewById(R.id.status_order)).setVisibility(8);
                    ((RecyclerView) this.findViewById(R.id.rec_status_order)).setVisibility(8);
                }

                ((Switch) this.findViewById(R.id.switch_fillter)).setOnCheckedChangeListener(new StatusFilterCheckListener(this, mtOrS, filterIds, filterNames));
                // A saved filter exists unless it is "false" or empty; it is split on ", " into
                // both lists, e.g. "a, b" gives ["a", "b"], and the saved Fa and id strings must
                // have the same number of parts to stay aligned.
                if (!Intrinsics.areEqual(settings.getFilterOrder(), "false") && settings.getFilterOrder().length() > 0) {
                    ((Switch) this.findViewById(R.id.switch_fillter)).setChecked(true);
                    filterNames.addAll(StringsKt.split(settings.getFilterOrderFa(), new String[]{", "}, false, 0));
                    filterIds.addAll(StringsKt.split(settings.getFilterOrder(), new String[]{", "}, false, 0));
                    filterAdapter.notifyDataSetChanged();
                }

                // Falls back to a limit of 10 when the saved number is "NO"; otherwise the saved
                // value is selected, which should be one of the listed options for a chip to light
                // up.
                String selectedNumber = "10";
                ArrayList<String> number_order = CollectionsKt.arrayListOf(new String[]{"5", "10", "20", "50", "100"});
                SelectableFilterAdapter number_adapter = new SelectableFilterAdapter(this, number_order);
                ((RecyclerView) this.findViewById(R.id.rec_number_order)).setAdapter(number_adapter);
                Ref.ObjectRef<String> number_order_el = new Ref.ObjectRef<>();
                number_order_el.element = settings.getNumberOrder();
                if (!Intrinsics.areEqual(number_order_el.element, "NO")) {
                    ((TextView) this.findViewById(R.id.number_order)).setText("محدودیت نمایش سفارشات (" + number_order_el.element + ')');
                    selectedNumber = number_order_el.element;
                } else {
                    ((TextView) this.findViewById(R.id.number_order)).setText("محدودیت نمایش سفارشات (10)");
                }

                number_adapter.setSelectedFilter(selectedNumber);
                number_adapter.onItemClick = new NumberOrderSelectAction(number_order_el, number_order, this);
                // The Ref is passed to SaveSettingsClick, which builds the save from this holder.
                Ref.ObjectRef<String> showMeta = new Ref.ObjectRef<>();
                showMeta.element = settings.getSHOWMeta();
                // The store-visibility row shows only when the role string contains "dokan_lite".
                if (StringsKt.contains(settings.getRole(), "dokan_lite", false)) {
                    ((LinearLayout) this.findViewById(R.id.ly_show_store)).setVisibility(0);
                    ((Switch) this.findViewById(R.id.show_store)).setChecked(Intrinsics.areEqual(settings.getShow_store(), "true"));
                }

                ((Switch) this.findViewById(R.id.show_email)).setChecked(!StringsKt.contains(showMeta.element, "show_email", false));
                ((Switch) this.findViewById(R.id.show_address)).setChecked(!StringsKt.contains(showMeta.element, "show_address", false));
                ((Switch) this.findViewById(R.id.show_pay)).setChecked(!StringsKt.contains(showMeta.element, "show_pay", false));
                ((Switch) this.findViewById(R.id.show_ship)).setChecked(!StringsKt.contains(showMeta.element, "show_ship", false));
                ((Switch) this.findViewById(R.id.show_total_date)).setChecked(Intrinsics.areEqual(settings.getTotDate(), "allow"));
                ((Switch) this.findViewById(R.id.show_product_id)).setChecked(Intrinsics.areEqual(settings.getIdProduct(), "allow"));
                ((Switch) this.findViewById(R.id.default_role)).setChecked(Intrinsics.areEqual(settings.getRoleRole(), "allow"));
                // metaKeys and metaValues are parallel lists; keyOptions feeds the key spinners
                // and starts with a placeholder at index 0.
                ArrayList<String> metaKeys = new ArrayList<>();
                ArrayList<String> metaValues = new ArrayList<>();
                ArrayList<String> keyOptions = new ArrayList<>();
                keyOptions.add("انتخاب کلید");
                OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(this);
                String keyMeta = settings.getKEYMeta();
                // Strings of two characters or fewer are treated as no saved keys; otherwise keys
                // and values are split on ", " and must split into the same count to pair up.
                if (keyMeta.length() > 2) {
                    metaKeys.addAll(StringsKt.split(keyMeta, new String[]{", "}, false, 0));
                    metaValues.addAll(StringsKt.split(settings.getVLSMeta(), new String[]{", "}, false, 0));
                }

                // Single quotes in the site URL are doubled so the value stays inside the SQL
                // string literal; only the 100 newest stored orders of the current site are read,
                // newest first.
                Cursor cursor = dbHelper.rawQuery("SELECT data FROM orderData WHERE site='" + String.valueOf(StoreSettings.site.getUrl()).replace("'", "''") + "' ORDER BY ID DESC LIMIT 100");
                Intrinsics.checkNotNull(cursor);
                Gson gson = new Gson();
                try {
                    // Collect every meta key used in the most recent stored orders
                    if (cursor.moveToFirst()) {
                        do {
                            for (Metadata metadata : gson.fromJson(cursor.getString(0), Order.class).getMetaData()) {
                                if (!keyOptions.contains(metadata.getKey())) {
                                    keyOptions.add(metadata.getKey());
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // Cursor and helper are closed even if a row fails to parse, in which case the
                    // exception still leaves onCreate.
                    cursor.close();
                    dbHelper.close();
                }
                // Both spinners show the same keyOptions list, but only keyAdapter is handed to
                // the add/remove handlers to refresh.
                ArrayAdapter<String> keyAdapter = new ArrayAdapter<>(this, R.layout.spinner_custom_txt, keyOptions);
                ((Spinner) this.findViewById(R.id.spiner_ky_meta)).setAdapter(keyAdapter);
                ((Spinner) this.findViewById(R.id.spiner_loc_meta)).setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_txt, keyOptions));
                MetaKeyAdapter metaAdapter = new MetaKeyAdapter(this, metaKeys, metaValues);
                ((RecyclerView) this.findViewById(R.id.rec_mata_data)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                ((RecyclerView) this.findViewById(R.id.rec_mata_data)).setAdapter(metaAdapter);
                metaAdapter.onItemClick = new MetaKeyRemoveAction(metaKeys, metaValues, metaAdapter, keyAdapter);
                // indexOf returns -1 when the saved location key is not among the collected
                // options, and the spinner then keeps its default first item.
                int locIndex = keyOptions.indexOf(settings.getLOCMeta());
                if (locIndex > -1) {
                    ((Spinner) this.findViewById(R.id.spiner_loc_meta)).setSelection(locIndex);
                }

                ((EditText) this.findViewById(R.id.char_loc_meta)).setText(settings.getCHARMeta());
                ((ImageView) this.findViewById(R.id.btn_add_meta)).setOnClickListener(new MetaKeyAddClickListener(this, metaKeys, keyOptions, metaValues, keyAdapter, metaAdapter));
                ((EditText) this.findViewById(R.id.edit_copy)).setText(settings.getCOPYMeta());
                ((EditText) this.findViewById(R.id.edit_whats)).setText(settings.getDefTxt());
                EditText copyText = (EditText) this.findViewById(R.id.edit_copy);
                Intrinsics.checkNotNullExpressionValue(copyText, "edit_copy");
                RecyclerView copyChips = (RecyclerView) this.findViewById(R.id.chips_copy);
                Intrinsics.checkNotNullExpressionValue(copyChips, "chips_copy");
                this.setupChips(copyText, copyChips);
                EditText whatsText = (EditText) this.findViewById(R.id.edit_whats);
                Intrinsics.checkNotNullExpressionValue(whatsText, "edit_whats");
                RecyclerView whatsChips = (RecyclerView) this.findViewById(R.id.chips_whats);
                Intrinsics.checkNotNullExpressionValue(whatsChips, "chips_whats");
                this.setupChips(whatsText, whatsChips);
                ((MaterialButton) this.findViewById(R.id.btn_save_order)).setOnClickListener(new SaveSettingsClick(this, metaKeys, metaValues, showMeta, filterIds, filterNames));
                break;
            case 1:
                this.findViewById(R.id.set_sts).setVisibility(0);
                // x holds the index of the status whose colour is being edited (-1 when none) and
                // sColor the view to recolour; ColorSelectLambda sets them and ColorApplyClick
                // reads them.
                Ref.IntRef x = new Ref.IntRef();
                x.element = -1;
                Ref.ObjectRef<View> sColor = new Ref.ObjectRef<>();
                ArrayList<CuStatus> statusList = StoreSettings.vira.getStatus();
                StatusDataAdapter statusDataAdapter = new StatusDataAdapter(this, statusList);
                ((RecyclerView) this.findViewById(R.id.rec_status)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                ((RecyclerView) this.findViewById(R.id.rec_status)).setAdapter(statusDataAdapter);
                statusDataAdapter.onValueChanged = new ColorSelectLambda(this, statusList, sColor, x);
                ((TextView) this.findViewById(R.id.colorOkBtn)).setOnClickListener(new ColorApplyClick(this, sColor, statusList, x));
                ((TextView) this.findViewById(R.id.colorCancelBtn)).setOnClickListener(new HideColorPickerClickListener(this));
                ((SeekBar) this.findViewById(R.id.colorR)).setMax(255);
                ((SeekBar) this.findViewById(R.id.colorR)).setOnSeekBarChangeListener(this.colorListener);
                ((SeekBar) this.findViewById(R.id.colorG)).setMax(255);
                ((SeekBar) this.findViewById(R.id.colorG)).setOnSeekBarChangeListener(this.colorListener);
                ((SeekBar) this.findViewById(R.id.colorB)).setMax(255);
                ((SeekBar) this.findViewById(R.id.colorB)).setOnSeekBarChangeListener(this.colorListener);
                ((MaterialButton) this.findViewById(R.id.btn_save_status)).setOnClickListener(new SaveStatusClick(this, statusList));
                ((MaterialButton) this.findViewById(R.id.button)).setOnClickListener(new SyncStatusClickListener(this, statusDataAdapter, statusList));
                break;
            case 2:
                this.findViewById(R.id.set_not).setVisibility(0);
                ((Switch) this.findViewById(R.id.switch_not_call)).setOnCheckedChangeListener(new CallNotificationToggleListener(this));
                ((Switch) this.findViewById(R.id.switch_order)).setChecked(Intrinsics.areEqual(settings.getNew_order(), "true"));
                ((Switch) this.findViewById(R.id.switch_change)).setChecked(Intrinsics.areEqual(settings.getCh_order(), "true"));
                ((Switch) this.findViewById(R.id.switch_low)).setChecked(Intrinsics.areEqual(settings.getLow_pr(), "true"));
                ((Switch) this.findViewById(R.id.show_name)).setChecked(Intrinsics.areEqual(settings.getShow_name(), "true"));
                ((Switch) this.findViewById(R.id.show_price)).setChecked(Intrinsics.areEqual(settings.getShow_price(), "true"));
                ((Switch) this.findViewById(R.id.switch_not_call)).setChecked(Intrinsics.areEqual(settings.getShow_call(), "true"));
                // The call-notification text block is opened here explicitly, since it starts
                // hidden in the layout.
                if (((Switch) this.findViewById(R.id.switch_not_call)).isChecked()) {
                    ((LinearLayout) this.findViewById(R.id.ly_call_notification)).setVisibility(0);
                }

                ((EditText) this.findViewById(R.id.edit_cal_not)).setText(settings.getText_call());
                EditText callText = (EditText) this.findViewById(R.id.edit_cal_not);
                Intrinsics.checkNotNullExpressionValue(callText, "edit_cal_not");
                RecyclerView callChips = (RecyclerView) this.findViewById(R.id.rec_call_not);
                Intrinsics.checkNotNullExpressionValue(callChips, "rec_call_not");
                this.setupChips(callText, callChips);
                ((MaterialButton) this.findViewById(R.id.btn_save_notification)).setOnClickListener(new SaveSettingsListener(this));
                break;
            case 3:
            default:
                break;
            case 4:
                // A role containing "disable_save_call" hides the whole save-call row.
                if (StringsKt.contains(StoreSettings.vira.getRole(), "disable_save_call", false)) {
                    ((LinearLayout) this.findViewById(R.id.ly_save_call)).setVisibility(8);
                }

                this.findViewById(R.id.set_call).setVisibility(0);
                // Requesting permissions before the call-save listener is attached keeps an
                // unchecked state caused by missing rights from reaching CallSaveToggleListener;
                // the saved state is applied later.
                this.requestCallPermissions();
                SettingHolderReject reject = StoreSettings.Companion.loadRejectSettings(this);
                boolean multipleSim;
                try {
                    // Any failure while reading active subscriptions, including a null list
                    // rejected by the check below, counts as a single SIM.
                    List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(this).getActiveSubscriptionInfoList();
                    Intrinsics.checkNotNullExpressionValue(subscriptionInfoList, "sm.activeSubscriptionInfoList");
                    multipleSim = subscriptionInfoList.size() > 1;
                } catch (Exception e) {
                    multipleSim = false;
                }

                this.hasMultipleSim = multipleSim;
                ((Switch) this.findViewById(R.id.switch_call_save)).setOnCheckedChangeListener(new CallSaveToggleListener(this));
                // The extra notice is shown only when StoreSettings.counter is above 1.
                if (StoreSettings.counter > 1) {
                    ((TextView) this.findViewById(R.id.not_rej)).setVisibility(0);
                }

                // "NO" marks a text that was never saved, so the field keeps its layout default.
                if (!Intrinsics.areEqual(reject.getCmTxt(), "NO")) {
                    ((EditText) this.findViewById(R.id.edit_reject)).setText(reject.getCmTxt());
                }

                if (!Intrinsics.areEqual(reject.getAllTxt(), "NO")) {
                    ((EditText) this.findViewById(R.id.txt_reject)).setText(reject.getAllTxt());
                }

                ((Switch) this.findViewById(R.id.switch_reject_call)).setOnCheckedChangeListener(new RejectTimeToggleListener(this));
                ((Switch) this.findViewById(R.id.switch_send_sms)).setOnCheckedChangeListener(new SmsPermissionListener(this));
                // rejectTimes holds display strings and rejectTimesLong their stored counterparts,
                // kept parallel by index for RemoveItemHandler, AddTimeRejectListener and the save
                // handler.
                ArrayList<String> rejectTimes = new ArrayList<>();
                ArrayList<String> rejectTimesLong = new ArrayList<>();
                ((RecyclerView) this.findViewById(R.id.rec_time_reject)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                TimeRejectAdapter timeAdapter = new TimeRejectAdapter(this, rejectTimes);
                ((RecyclerView) this.findViewById(R.id.rec_time_reject)).setAdapter(timeAdapter);
                String time = reject.getTime();
                // Saved times are loaded only when present and not "NO"; both strings are split on
                // ", " and need the same number of parts.
                if (time.length() > 0 && !Intrinsics.areEqual(time, "NO")) {
                    rejectTimesLong.addAll(StringsKt.split(reject.getTimeLong(), new String[]{", "}, false, 0));
                    rejectTimes.addAll(StringsKt.split(time, new String[]{", "}, false, 0));
                }

                timeAdapter.onItemClick = new RemoveItemHandler(rejectTimes, rejectTimesLong, timeAdapter);
                ((MaterialButton) this.findViewById(R.id.btn_ta)).setOnClickListener(new SettingClickListener(this));
                ((MaterialButton) this.findViewById(R.id.btn_from)).setOnClickListener(new FromTimePickerClickListener(this));
                ((ImageButton) this.findViewById(R.id.btn_custom_date)).setOnClickListener(new AddTimeRejectListener(this, rejectTimes, rejectTimesLong, timeAdapter));
                ((Switch) this.findViewById(R.id.switch_call_save)).setChecked(!Intrinsics.areEqual(settings.getSim(), "0") && !Intrinsics.areEqual(settings.getSim(), "NO"));
                String sim = settings.getSim();

                // Check the radio button matching the saved SIM choice
                switch (sim.hashCode()) {
                    case 48625:
                        if (sim.equals("100")) {
                            ((RadioButton) this.findViewById(R.id.radio_one)).setChecked(true);
                        }
                        break;
                    case 49586:
                        if (sim.equals("200")) {
                            ((RadioButton) this.findViewById(R.id.radio_two)).setChecked(true);
                        }
                        break;
                    case 50547:
                        if (sim.equals("300")) {
                            ((RadioButton) this.findViewById(R.id.radio_both)).setChecked(true);
                        }
                }

                ((Switch) this.findViewById(R.id.save_no_customer)).setChecked(!Intrinsics.areEqual(settings.getSave_unknown(), "200"));
                ((Switch) this.findViewById(R.id.switch_reject_call)).setChecked(Intrinsics.areEqual(reject.getRejectCall(), "true"));
                ((Switch) this.findViewById(R.id.switch_send_sms)).setChecked(Intrinsics.areEqual(reject.getAutoSms(), "true"));
                ((RecyclerView) this.findViewById(R.id.chips_reject)).setLayoutManager(new LinearLayoutManager(this, 0, true));
                // Reject-message chips offer five of the placeholders, without phone and product
                // fields; labels and keys stay parallel by index for RejectReasonHandler.
                ArrayList<String> rejectChipValues = CollectionsKt.arrayListOf(new String[]{"شناسه سفارش", "نام مشتری", "وضعیت سفارش", "مبلغ سفارش", "آدرس"});
                ArrayList<String> rejectChipKeys = CollectionsKt.arrayListOf(new String[]{"id", "name", "status", "price", "address"});
                FilterRejectAdapter rejectChipAdapter = new FilterRejectAdapter(this, rejectChipValues);
                ((RecyclerView) this.findViewById(R.id.chips_reject)).setAdapter(rejectChipAdapter);
                rejectChipAdapter.onItemClick = new RejectReasonHandler(this, rejectChipKeys);
                ((MaterialButton) this.findViewById(R.id.btn_save_call)).setOnClickListener(new SettingSaveClickListener(this, reject, rejectTimes, rejectTimesLong));
        }

    }

    /**
     * The null check covers layouts without a loading overlay; visibility 0 shows it and plays the
     * animation, 8 hides it and stops the animation.
     */
    public final void setLoading(boolean set) {
        if ((ConstraintLayout) this.findViewById(R.id.loading) != null) {
            if (set) {
                ((ConstraintLayout) this.findViewById(R.id.loading)).setVisibility(0);
                ((LottieAnimationView) this.findViewById(R.id.anim)).playAnimation();
            } else {
                ((ConstraintLayout) this.findViewById(R.id.loading)).setVisibility(8);
                ((LottieAnimationView) this.findViewById(R.id.anim)).cancelAnimation();
            }

        }
    }

    /**
     * Shared confirmation toast used once settings have been stored.
     */
    public final void showSavedToast() {
        Toast.makeText(this, "اطلاعات با موفقیت ذخیره شد", 0).show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the colour picker overlay when it is visible; only a second press
        // leaves the screen.
        if (((RelativeLayout) this.findViewById(R.id.colorSelector)).getVisibility() == 0) {
            ((RelativeLayout) this.findViewById(R.id.colorSelector)).setVisibility(8);
        } else {
            super.onBackPressed();
        }

    }
}
