/*
 * Shows the local history of one phone number for a store site, all read from an SQLite database:
 * recent call records, stored orders with a paid total, the customer's billing details and a
 * thread of notes. onCreate inflates and checks the layout, cuts the incoming "phone" extra to its
 * last ten characters, opens db2, takes the site from StoreSettings.site and calls loadData.
 * Choosing another entry in the site strip resets totalPaid and calls loadData again. loadData
 * rebuilds callList, statusList, the static orders list and commentList and binds them to the
 * views, and sendChat appends a note to that list, the database and the adapter loadData created.
 * whats, call and comments act on the phone text and flipper set up earlier, and db2 is closed by
 * back navigation when flipper child 1 is not showing, or in onDestroy.
 */
package com.renlario.store;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.CallModel;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Order;
import com.renlario.store.models.SiteHolderData;

import app.handlers.CallButtonClickListener;
import app.handlers.CallOrderClickListener;
import app.handlers.CallRecyclerClickListener;
import app.handlers.EmptyCallback;
import app.ui.adapters.CallLogAdapter;
import app.ui.adapters.CommentAdapter;
import app.ui.adapters.OrderAdapter;
import app.ui.adapters.SiteAdapter;
import app.binding.ActivityCallBinding;
import app.network.OrderApi;
import app.network.RetrofitFactory;
import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderStore;
import app.order.ui.OrderTextFormatter;
import app.order.ui.StateNames;
import app.order.ui.StoreSettings;
import app.order.ui.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Most state lives in public fields filled by onCreate and loadData. The handlers below read
 * binding, phone and adpChat and throw UninitializedPropertyAccessException when one of them is
 * still null, so they depend on loadData having completed at least once.
 */
public final class CallActivity extends AppCompatActivity {
    /**
     * Shared by every instance of this activity. The first onCreate sets it and then does a
     * one-time step: it requests recreation after applying the locale (isNew) or applies the
     * stored font scale (not isNew). Later instances skip that step, whichever branch consumed the
     * flag.
     */
    public static boolean initialized;
    /**
     * Static, so it outlives this activity and can be reached from other classes. Each loadData
     * clears it and refills it with the orders decoded for the current phone and site, newest ID
     * first, in the same order as the local list handed to OrderAdapter.
     */
    public static final ArrayList<Order> orders = new ArrayList<>();
    /**
     * The "setting" preferences opened in onCreate; this screen reads only the "theme" flag from
     * them, and only on the isNew path.
     */
    public SharedPreferences setSh;
    /**
     * Taken from the "theme" preference on the isNew path, where it also sets the app-wide night
     * mode; on the other path it keeps its default false. loadData passes it to the status lookup
     * and to StoreSettings.loadSettings.
     */
    public boolean isNightMode;
    /**
     * The "new" intent extra, true when the extra is absent. When true, loadData may show the call
     * message for the newest order; when false and no orders exist, loadData shows a toast and
     * finishes.
     */
    public boolean isNew;
    /**
     * Built in onCreate from the checked views. The click handlers and onBackPressed dereference
     * it, so none of them may run before onCreate gets past the layout checks.
     */
    public ActivityCallBinding binding;
    /**
     * The last ten characters of the "phone" extra. Queries match it with LIKE '%phone%', so any
     * stored number containing these ten characters matches, and the screen shows it with a
     * leading "0".
     */
    public String phone;
    /**
     * Notes for this phone in ascending ID order, so the last element is the newest. loadData
     * clears and refills it, sendChat appends to it, and adpChat renders this same list object.
     */
    public final ArrayList<CallModel> commentList = new ArrayList<>();
    /**
     * Created at the end of loadData over commentList; sendChat notifies it after appending and
     * throws if loadData never reached that point.
     */
    public CommentAdapter adpChat;
    /**
     * The site user name from StoreSettings.site, set in loadData and recorded as the author of
     * each note in sendChat; it stays empty until loadData reaches that step.
     */
    public String user = "";
    /**
     * URL of the site whose records are shown. Every query filters on it, so onCreate sets it
     * before the first loadData and the site click handler changes it before reloading; sendChat
     * also stores new notes under it.
     */
    public String siteUrl = "";
    /**
     * Set in each loadData from the w4b setting; whats uses it to pick the business package, and
     * loadData uses it to switch the button icon.
     */
    public boolean isW4b;
    /**
     * True when the second settings' role string contains "create_order", compared
     * case-sensitively; recomputed on each load after the settings for the site are loaded.
     */
    public boolean canCreateOrder;
    /**
     * One readable database kept open for the activity's lifetime and used for all three queries
     * in loadData; sendChat writes through its own separate helper.
     */
    public SQLiteDatabase db2;
    /**
     * Running sum of paid order totals. loadData only ever adds to it, so the site click handler
     * zeroes it before each reload; a second load without that reset would add the same totals
     * again, for example 1500 twice showing 3000.
     */
    public double totalPaid;
    /**
     * At most 50 non-note call records for this phone and site, newest ID first; its size and its
     * first entry's date feed the call summary.
     */
    public final ArrayList<CallModel> callList = new ArrayList<>();
    /**
     * Order statuses for the current site, used to decide which orders count as paid and passed to
     * OrderAdapter together with the orders.
     */
    public final ArrayList<CuStatus> statusList = new ArrayList<>();

    /**
     * Rebuilds everything shown for phone and siteUrl: it reads call records, statuses and orders,
     * sums paid totals, binds the profile, call summary and order list, installs click handlers
     * and finally reads the notes. It needs db2, phone and binding set first. Any failure, such as
     * an unparseable date or a malformed JSON row, leaves through the catch at the end unchanged,
     * and views filled before the failure keep their new values.
     */
    public final void loadData() {
        try {
            // Cleared first so a reload after a site switch does not keep the previous site's
            // records.
            this.callList.clear();
            SQLiteDatabase sQLiteDatabase = this.db2;
            String str = null;
            if (sQLiteDatabase != null) {
                String str2 = this.phone;
                if (str2 != null) {
                    // Newest 50 call rows whose phone contains the number, excluding rows whose
                    // data holds the word "comment"; those note rows are read separately near the
                    // end with the opposite filter, so the two lists never share a row.
                    Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM call WHERE site=? AND phone LIKE ? AND data NOT LIKE '%comment%' ORDER BY ID DESC LIMIT 50", new String[]{this.siteUrl, "%" + str2 + "%"});
                    Intrinsics.checkNotNull(rawQuery);
                    if (rawQuery.moveToFirst()) {
                        while (true) {
                            CallModel callModel = new CallModel();
                            callModel.setIdi(rawQuery.getInt(0));
                            // Column 3 holds the data, optionally followed by "***" and a name.
                            // Example: "x***y" splits into ["x", "y"], giving data "x" and name
                            // "y"; text without the separator keeps the whole string as data and
                            // sets no name, and text with two separators yields three parts, so no
                            // name is set either.
                            List<String> parts = StringsKt.split(rawQuery.getString(3), new String[]{"***"}, false, 0);
                            if (parts.size() == 2) {
                                callModel.setName(parts.get(1));
                            }
                            String string = rawQuery.getString(2);
                            Intrinsics.checkNotNullExpressionValue(string, "calCu.getString(2)");
                            callModel.setKey(string);
                            // The data is always the text before the first separator, whether or
                            // not a name was found.
                            callModel.setData(parts.get(0));
                            String string2 = rawQuery.getString(5);
                            Intrinsics.checkNotNullExpressionValue(string2, "calCu.getString(5)");
                            callModel.setDate(string2);
                            String string3 = rawQuery.getString(4);
                            Intrinsics.checkNotNullExpressionValue(string3, "calCu.getString(4)");
                            callModel.setUser(string3);
                            this.callList.add(callModel);
                            if (!rawQuery.moveToNext()) {
                                break;
                            }
                        }
                    }
                    rawQuery.close();
                    // Statuses depend on siteUrl, so they are fetched again on every load; the
                    // "total" list and the night-mode flag are passed through to OrderStore
                    // unchanged.
                    this.statusList.clear();
                    this.statusList.addAll(OrderStore.getStatusesForOrders(this, this.siteUrl, CollectionsKt.arrayListOf(new String[]{"total"}), this.isNightMode));
                    Gson gson = new Gson();
                    // Cleared before the query so the static list holds only this load's orders,
                    // and ends up empty when none are found.
                    orders.clear();
                    SQLiteDatabase sQLiteDatabase2 = this.db2;
                    if (sQLiteDatabase2 != null) {
                        String str3 = this.phone;
                        if (str3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("phone");
                            throw null;
                        }
                        // Every stored order for the phone on this site, newest ID first, with no
                        // row limit; each row is one JSON Order decoded with Gson.
                        Cursor rawQuery2 = sQLiteDatabase2.rawQuery("SELECT data FROM orderData WHERE site=? AND phone LIKE ? ORDER BY ID DESC", new String[]{this.siteUrl, "%" + str3 + "%"});
                        Intrinsics.checkNotNull(rawQuery2);
                        ArrayList<Order> arrayList2 = new ArrayList<>();
                        // With no orders and isNew false, a short toast appears and finish() is
                        // requested. finish() does not return, so the rest of loadData still binds
                        // the views before the activity closes. With isNew true an empty result
                        // leads to the unknown-customer layout below.
                        if (!rawQuery2.moveToFirst()) {
                            if (!this.isNew) {
                                Toast.makeText(this, "سوابق یافت نشد.", 0).show();
                                finish();
                            }
                        } else {
                            while (true) {
                                // Each decoded order goes into both the local list used for the
                                // adapter and the shared static list, in the same position.
                                Order order = gson.fromJson(rawQuery2.getString(0), Order.class);
                                arrayList2.add(order);
                                orders.add(order);
                                String status = order.getStatus();
                                Iterator<CuStatus> it = this.statusList.iterator();
                                // The first status with a matching name decides whether the order counts as paid
                                boolean z = false;
                                while (it.hasNext()) {
                                    CuStatus next = it.next();
                                    // The order's status is compared after every "wc-" is removed,
                                    // so a stored status "wc-processing" matches a status whose
                                    // English name is "processing"; an order whose status matches
                                    // no entry is not counted as paid.
                                    if (Intrinsics.areEqual(next.getNameEn(), StringsKt.replace(status, "wc-", "", false))) {
                                        z = next.getPaid() == 1;
                                        break;
                                    }
                                }
                                // Example: statuses processing (paid 1) and cancelled (paid 0),
                                // with orders of totals "1500" and "700", leave totalPaid at 1500.
                                // A total that parseDouble cannot read throws here and ends the
                                // whole load.
                                if (z) {
                                    double total_paid = this.totalPaid;
                                    this.totalPaid = Double.parseDouble(order.getTotal()) + total_paid;
                                }
                                if (!rawQuery2.moveToNext()) {
                                    break;
                                }
                            }
                            // Only for a new call, and only when the call message setting equals
                            // the string "true" and its text is non-empty: the text is filled from
                            // the newest order, index 0 because of the DESC order, and passed to
                            // showMessage. The StoreSettings.vira values checked here are whatever
                            // it holds at this point, since loadSettings runs further down.
                            if (this.isNew) {
                                if (Intrinsics.areEqual(StoreSettings.vira.getShow_call(), "true") && StoreSettings.vira.getText_call().length() > 0) {
                                    ActivityHelper.Companion companion = ActivityHelper.Companion;
                                    Order order2 = arrayList2.get(0);
                                    Intrinsics.checkNotNullExpressionValue(order2, "orders[0]");
                                    companion.showMessage(OrderTextFormatter.formatTemplate(order2, StoreSettings.vira.getText_call()), "تماس", this);
                                }
                            }
                        }
                        rawQuery2.close();
                        ActivityCallBinding activityCallBinding = this.binding;
                        if (activityCallBinding != null) {
                            // Attaches the binding's root on every load; a reload after a site
                            // switch sets the same root view again.
                            setContentView(activityCallBinding.rootView);
                            ActivityCallBinding activityCallBinding2 = this.binding;
                            if (activityCallBinding2 != null) {
                                TextView textView = activityCallBinding2.phoneCu;
                                String str4 = this.phone;
                                if (str4 != null) {
                                    // The stored number has been cut to ten characters, so a "0"
                                    // is put back for display; whats and call read this text back
                                    // instead of the phone field.
                                    textView.setText(Intrinsics.stringPlus("0", str4));
                                    ActivityHelper.Companion companion2 = ActivityHelper.Companion;
                                    // The profile image becomes a square a little under a third of
                                    // the screen width. Example: a width of 1080 gives (int)(1080
                                    // / 3.5) = 308 per side.
                                    int c2 = (int) (((double) companion2.getScreenWidth()) / 3.5d);
                                    ActivityCallBinding activityCallBinding3 = this.binding;
                                    if (activityCallBinding3 != null) {
                                        ViewGroup.LayoutParams layoutParams2 = activityCallBinding3.imgProfile.getLayoutParams();
                                        layoutParams2.width = c2;
                                        layoutParams2.height = c2;
                                        ActivityCallBinding activityCallBinding4 = this.binding;
                                        if (activityCallBinding4 != null) {
                                            activityCallBinding4.imgProfile.setLayoutParams(layoutParams2);
                                            // Visibility 0 is VISIBLE and 8 is GONE: the call
                                            // summary and its arrow button appear only when at
                                            // least one call record was read.
                                            if (!this.callList.isEmpty()) {
                                                ActivityCallBinding activityCallBinding5 = this.binding;
                                                if (activityCallBinding5 != null) {
                                                    activityCallBinding5.numCall.setText(String.valueOf(this.callList.size()));
                                                    ActivityCallBinding activityCallBinding6 = this.binding;
                                                    if (activityCallBinding6 != null) {
                                                        activityCallBinding6.lyCallData.setVisibility(0);
                                                        // The newest call's date is expected as a date and a
                                                        // time separated by a space; the date part is parsed
                                                        // at midnight in the default time zone and the time
                                                        // part is shown as stored.
                                                        List<String> dateParts = StringsKt.split(this.callList.get(0).getDate(), new String[]{" "}, false, 0);
                                                        Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(dateParts.get(0));
                                                        long time = new Date().getTime() - parse.getTime();
                                                        // Whole days from that midnight to now, rounded
                                                        // down. Example: a call stored yesterday at 23:00
                                                        // and viewed today at 10:00 lies 34 hours after
                                                        // yesterday's midnight, so days is 1 and the middle
                                                        // branch shows a count of 1 with the stored time.
                                                        long days = TimeUnit.MILLISECONDS.toDays(time);
                                                        // A count of 0 means the date is today. 1 to 7 shows
                                                        // the day count. Anything larger, and a negative
                                                        // count from a date later than now, shows the date
                                                        // converted to the Persian calendar followed by the
                                                        // time.
                                                        if (days == 0) {
                                                            str = Intrinsics.stringPlus("امروز ساعت ", dateParts.get(1));
                                                        } else if (0 <= days && days <= 7) {
                                                            str = days + " روز قبل ساعت " + dateParts.get(1);
                                                        } else {
                                                            PersianDateImpl persianDate = new PersianDateImpl();
                                                            persianDate.setDate(parse);
                                                            // Year, month and day are joined with "-" without
                                                            // zero padding, so single-digit months and days
                                                            // appear as one digit.
                                                            str = "" + persianDate.getPersianYear() + '-' + persianDate.getPersianMonth() + '-' + persianDate.getPersianDay() + ' ' + dateParts.get(1);
                                                        }
                                                        ActivityCallBinding activityCallBinding7 = this.binding;
                                                        if (activityCallBinding7 != null) {
                                                            activityCallBinding7.callData.setText(str);
                                                            ActivityCallBinding activityCallBinding8 = this.binding;
                                                            if (activityCallBinding8 != null) {
                                                                activityCallBinding8.btnArrowCall.setVisibility(0);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                ActivityCallBinding activityCallBinding9 = this.binding;
                                                if (activityCallBinding9 != null) {
                                                    activityCallBinding9.btnArrowCall.setVisibility(8);
                                                    ActivityCallBinding activityCallBinding10 = this.binding;
                                                    if (activityCallBinding10 != null) {
                                                        activityCallBinding10.lyCallData.setVisibility(8);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                            // The call list adapter and its vertical (orientation
                                            // 1), non-reversed layout manager are created afresh
                                            // on every load.
                                            CallLogAdapter callLogAdapter = new CallLogAdapter(this, this.callList);
                                            ActivityCallBinding activityCallBinding11 = this.binding;
                                            if (activityCallBinding11 != null) {
                                                activityCallBinding11.recDataCall.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                ActivityCallBinding activityCallBinding12 = this.binding;
                                                if (activityCallBinding12 != null) {
                                                    activityCallBinding12.recDataCall.setAdapter(callLogAdapter);
                                                    // Settings for the current site are loaded here,
                                                    // after the call list and before the role, totDate,
                                                    // idProduct and w4b values are read from
                                                    // StoreSettings.viraSecond.
                                                    StoreSettings.Companion.loadSettings(this.siteUrl, this, this.isNightMode, false);
                                                    this.canCreateOrder = StringsKt.contains(StoreSettings.viraSecond.getRole(), "create_order", false);
                                                    // Customer details come from the billing address of
                                                    // the newest order, and checkNotNull throws if that
                                                    // order has none. With no orders the info block is
                                                    // hidden and the name shows a fixed placeholder text
                                                    // instead.
                                                    if (!arrayList2.isEmpty()) {
                                                        ActivityCallBinding activityCallBinding13 = this.binding;
                                                        if (activityCallBinding13 != null) {
                                                            activityCallBinding13.lyInfo.setVisibility(0);
                                                            BillingAddress billing_address = arrayList2.get(0).getBillingAddress();
                                                            Intrinsics.checkNotNull(billing_address);
                                                            ActivityCallBinding activityCallBinding14 = this.binding;
                                                            if (activityCallBinding14 != null) {
                                                                activityCallBinding14.nameCu.setText(billing_address.getFirstName() + " " + billing_address.getLastName());
                                                                ((TextView) findViewById(R.id.name_comment)).setText(billing_address.getFirstName() + " " + billing_address.getLastName());
                                                                ActivityCallBinding activityCallBinding15 = this.binding;
                                                                if (activityCallBinding15 != null) {
                                                                    // Address line: the state name looked up from its
                                                                    // code, the city, a bar, then both address lines
                                                                    // separated by a space.
                                                                    activityCallBinding15.addressCu.setText(StateNames.Companion.getStateName(billing_address.getState()) + "  " + billing_address.getCity() + "  | " + billing_address.getAddress1() + ' ' + billing_address.getAddress2());
                                                                    ActivityCallBinding activityCallBinding16 = this.binding;
                                                                    if (activityCallBinding16 != null) {
                                                                        activityCallBinding16.postCu.setText(billing_address.getPostcode());
                                                                        ActivityCallBinding activityCallBinding17 = this.binding;
                                                                        if (activityCallBinding17 != null) {
                                                                            // numSales counts every stored order, while salesCu
                                                                            // shows only the paid total. Example: 1500 formatted
                                                                            // with "#,###" shows "1,500" when the default locale
                                                                            // groups with commas.
                                                                            activityCallBinding17.numSales.setText(String.valueOf(arrayList2.size()));
                                                                            DecimalFormat decimalFormat = new DecimalFormat("#,###");
                                                                            ActivityCallBinding activityCallBinding18 = this.binding;
                                                                            if (activityCallBinding18 != null) {
                                                                                activityCallBinding18.salesCu.setText(decimalFormat.format(this.totalPaid));
                                                                                // Each flag is true only when its setting equals
                                                                                // "allow" exactly; OrderAdapter receives both along
                                                                                // with the orders and statuses.
                                                                                boolean a2 = Intrinsics.areEqual(StoreSettings.viraSecond.getTotDate(), "allow");
                                                                                boolean a3 = Intrinsics.areEqual(StoreSettings.viraSecond.getIdProduct(), "allow");
                                                                                OrderAdapter orderAdapter = new OrderAdapter(this, arrayList2, this.statusList, a2, a3);
                                                                                ActivityCallBinding activityCallBinding19 = this.binding;
                                                                                if (activityCallBinding19 != null) {
                                                                                    activityCallBinding19.recPhoneOrder.setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                                                    ActivityCallBinding activityCallBinding20 = this.binding;
                                                                                    if (activityCallBinding20 != null) {
                                                                                        activityCallBinding20.recPhoneOrder.setAdapter(orderAdapter);
                                                                                        ActivityCallBinding activityCallBinding21 = this.binding;
                                                                                        if (activityCallBinding21 != null) {
                                                                                            // Returns the scroll view to the top so content
                                                                                            // loaded for a new site is shown from its start.
                                                                                            activityCallBinding21.scroll.scrollTo(0, 0);
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        ActivityCallBinding activityCallBinding22 = this.binding;
                                                        if (activityCallBinding22 != null) {
                                                            activityCallBinding22.lyInfo.setVisibility(8);
                                                            ActivityCallBinding activityCallBinding23 = this.binding;
                                                            if (activityCallBinding23 != null) {
                                                                activityCallBinding23.nameCu.setText("ناشناس");
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                    ActivityCallBinding activityCallBinding24 = this.binding;
                                                    if (activityCallBinding24 != null) {
                                                        // The order button's listener gets this activity;
                                                        // like the other handlers here, it is created again
                                                        // on every load.
                                                        activityCallBinding24.btnAddOrder.setOnClickListener(new CallOrderClickListener(this));
                                                        // The result is kept in isW4b for whats. Only the
                                                        // true case changes the icon, so a reload for a site
                                                        // where the setting is off keeps whichever icon is
                                                        // already shown.
                                                        boolean w4b = Intrinsics.areEqual(StoreSettings.viraSecond.getW4b(), "allow");
                                                        this.isW4b = w4b;
                                                        if (w4b) {
                                                            ActivityCallBinding activityCallBinding25 = this.binding;
                                                            if (activityCallBinding25 != null) {
                                                                activityCallBinding25.btnWhat.setImageResource(R.drawable.ic_whatsapp_bu);
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        }
                                                        // Hides the loading overlay and pauses its Lottie
                                                        // animation once the main data is bound; both are
                                                        // looked up by ID outside the binding.
                                                        findViewById(R.id.loading2).setVisibility(8);
                                                        ((LottieAnimationView) findViewById(R.id.anim2)).pauseAnimation();
                                                        ActivityCallBinding activityCallBinding26 = this.binding;
                                                        if (activityCallBinding26 != null) {
                                                            // The arrow button and the layout around it get
                                                            // different listener classes, each holding this
                                                            // activity.
                                                            activityCallBinding26.btnArrowCall.setOnClickListener(new CallRecyclerClickListener(this));
                                                            ActivityCallBinding activityCallBinding27 = this.binding;
                                                            if (activityCallBinding27 != null) {
                                                                activityCallBinding27.lyArrowCall.setOnClickListener(new CallButtonClickListener(this));
                                                                // Notes are rebuilt from scratch in ascending ID
                                                                // order, so the newest note is last and lands at the
                                                                // bottom of the list stacked from its end.
                                                                this.commentList.clear();
                                                                SQLiteDatabase sQLiteDatabase3 = this.db2;
                                                                if (sQLiteDatabase3 != null) {
                                                                    String str5 = this.phone;
                                                                    if (str5 != null) {
                                                                        // Same site and phone filter as the call query,
                                                                        // keeping only rows whose data contains "comment",
                                                                        // oldest first and with no row limit.
                                                                        Cursor rawQuery3 = sQLiteDatabase3.rawQuery("SELECT * FROM call WHERE site=? AND phone LIKE ? AND data LIKE '%comment%' ORDER BY ID ASC ", new String[]{this.siteUrl, "%" + str5 + "%"});
                                                                        Intrinsics.checkNotNull(rawQuery3);
                                                                        if (rawQuery3.moveToFirst()) {
                                                                            while (true) {
                                                                                CallModel callModel2 = new CallModel();
                                                                                callModel2.setIdi(rawQuery3.getInt(0));
                                                                                String string4 = rawQuery3.getString(2);
                                                                                Intrinsics.checkNotNullExpressionValue(string4, "cu.getString(2)");
                                                                                callModel2.setKey(string4);
                                                                                String string5 = rawQuery3.getString(5);
                                                                                Intrinsics.checkNotNullExpressionValue(string5, "cu.getString(5)");
                                                                                callModel2.setDate(string5);
                                                                                String string6 = rawQuery3.getString(4);
                                                                                Intrinsics.checkNotNullExpressionValue(string6, "cu.getString(4)");
                                                                                callModel2.setUser(string6);
                                                                                String string7 = rawQuery3.getString(3);
                                                                                Intrinsics.checkNotNullExpressionValue(string7, "cu.getString(3)");
                                                                                List<String> commentParts = StringsKt.split(string7, new String[]{"***"}, false, 0);
                                                                                // Only the text before any "***" is parsed. The
                                                                                // row's text is kept only when the parsed map has a
                                                                                // "comment" key, so rows that merely contain the
                                                                                // word elsewhere are skipped.
                                                                                String str6 = commentParts.get(0);
                                                                                // A data part shorter than two characters gives an
                                                                                // end index below the start index, so substring
                                                                                // throws and the load ends through the catch.
                                                                                int length = str6.length() - 1;
                                                                                // Stored as a map's toString(): strip the braces, then parse "key=value" pairs
                                                                                String substring = str6.substring(1, length);
                                                                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                                                                // Splitting on commas also splits values that
                                                                                // themselves contain commas; the loop below joins
                                                                                // those pieces back onto their value.
                                                                                List<String> entries = StringsKt.split(substring, new String[]{","}, false, 0);
                                                                                // The map capacity follows the entry count but never
                                                                                // drops below 16.
                                                                                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                                                                                if (capacity < 16) {
                                                                                    capacity = 16;
                                                                                }
                                                                                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>(capacity);
                                                                                Iterator<String> it2 = entries.iterator();
                                                                                String lastKey = null;
                                                                                while (it2.hasNext()) {
                                                                                    String entry = it2.next();
                                                                                    // The limit of 2 splits only at the first "=", so
                                                                                    // further "=" characters stay inside the value.
                                                                                    List<String> keyValue = StringsKt.split(entry, new String[]{"="}, false, 2);
                                                                                    // A piece with no "=" is taken as the continuation
                                                                                    // of the previous value. Example: "comment=a, b"
                                                                                    // splits into "comment=a" and " b", and the second
                                                                                    // piece is appended as "a" + "," + " b", giving back
                                                                                    // "a, b". A first piece with no "=" has no previous
                                                                                    // key, so keyValue.get(1) throws.
                                                                                    if (keyValue.size() < 2 && lastKey != null) {
                                                                                        linkedHashMap.put(lastKey, linkedHashMap.get(lastKey) + "," + entry);
                                                                                        continue;
                                                                                    }
                                                                                    lastKey = keyValue.get(0);
                                                                                    // Keys keep any space that followed a comma, so
                                                                                    // "comment" is recognized only when written exactly
                                                                                    // so; a repeated key keeps its last value.
                                                                                    linkedHashMap.put(lastKey, keyValue.get(1));
                                                                                }
                                                                                if (!linkedHashMap.isEmpty() && linkedHashMap.containsKey("comment")) {
                                                                                    String obj2 = linkedHashMap.get("comment");
                                                                                    Intrinsics.checkNotNull(obj2);
                                                                                    callModel2.setData(obj2);
                                                                                    this.commentList.add(callModel2);
                                                                                }
                                                                                if (!rawQuery3.moveToNext()) {
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                        rawQuery3.close();
                                                                        // The summary shows the newest note's text, or a
                                                                        // fixed hint when the list is empty.
                                                                        if (!this.commentList.isEmpty()) {
                                                                            ActivityCallBinding activityCallBinding28 = this.binding;
                                                                            if (activityCallBinding28 != null) {
                                                                                activityCallBinding28.commentCu.setText(CollectionsKt.last(this.commentList).getData());
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            ActivityCallBinding activityCallBinding29 = this.binding;
                                                                            if (activityCallBinding29 != null) {
                                                                                activityCallBinding29.commentCu.setText("یادداشتی برای کاربر پیدا نشد\nجهت اضافه کردن روی دکمه زیر کلیک کنید.");
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        // The user comes from the current
                                                                        // StoreSettings.site, so after a site switch new
                                                                        // notes are recorded under that site's user.
                                                                        String userName = StoreSettings.site.getUser();
                                                                        this.user = userName;
                                                                        // A new adapter is made on every load, always over
                                                                        // the same commentList object that sendChat appends
                                                                        // to.
                                                                        this.adpChat = new CommentAdapter(this, this.commentList, userName);
                                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                                                                        linearLayoutManager.setReverseLayout(false);
                                                                        // Stacking from the end keeps the last items, which
                                                                        // are the newest notes, in view at the bottom when
                                                                        // the list first shows.
                                                                        linearLayoutManager.setStackFromEnd(true);
                                                                        ((RecyclerView) findViewById(R.id.rec_comment)).setLayoutManager(linearLayoutManager);
                                                                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec_comment);
                                                                        CommentAdapter adapter = this.adpChat;
                                                                        if (adapter != null) {
                                                                            recyclerView.setAdapter(adapter);
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("adpChat");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("db2");
                                                                throw null;
                                                            }
                                                            // These trailing throws pair with the null checks
                                                            // above, innermost first; reaching one means
                                                            // binding, phone or db2 was unset at that step.
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("phone");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("db2");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("phone");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("db2");
            throw null;
        } catch (Throwable th) {
            // Passes the original throwable on without wrapping, including checked ones such as
            // ParseException from the date parse.
            throw sneakyThrow(th);
        }
    }

    /**
     * Expands or collapses view2 and turns the arrow view to match. The state is read from the
     * arrow's rotation: exactly 0 counts as collapsed, so it rotates to 180 over 200 ms and slides
     * the list down. Any other value, including a rotation caught mid-animation, rotates back to 0
     * and collapses the list.
     */
    public final void toggleList(View view, RecyclerView view2) {
        float rotation = view.getRotation();
        boolean z = true;
        if (!(rotation == 0.0f)) {
            z = false;
        }
        ViewPropertyAnimator duration = view.animate().setDuration(200);
        if (z) {
            duration.rotation(180.0f);
        } else {
            duration.rotation(0.0f);
        }
        if (z) {
            Animation animation = ViewUtils.slideDown(view2);
            animation.setAnimationListener(new ViewUtils.AnimationEndListener(EmptyCallback.INSTANCE));
            view2.startAnimation(animation);
            return;
        }
        ViewUtils.collapse(view2);
    }

    /**
     * Applies theme or font settings, builds the binding with a check for each required view,
     * trims the phone extra, opens the database, reads the selected site and the site list, then
     * runs the first loadData. If the layout lacks a view it throws NullPointerException naming
     * that ID; if the phone extra is shorter than ten characters it shows a toast and finishes
     * without loading.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("setting", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"setting\", Context.MODE_PRIVATE)");
        this.setSh = sharedPreferences;
        // A missing extra counts as a new call.
        boolean booleanExtra = getIntent().getBooleanExtra("new", true);
        this.isNew = booleanExtra;
        if (booleanExtra) {
            ActivityHelper.Companion companion = ActivityHelper.Companion;
            // On the isNew path the locale is applied every time, but recreateActivity is
            // requested only while the static flag is still unset; the rest of this onCreate still
            // runs in that case.
            companion.applyLocale(this);
            if (!initialized) {
                initialized = true;
                companion.recreateActivity(this);
            }
            SharedPreferences preferences = this.setSh;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("setSh");
                throw null;
            }
            // Defaults to true, so without a saved choice night mode is used; mode 2 is
            // MODE_NIGHT_YES and mode 1 is MODE_NIGHT_NO.
            boolean theme = preferences.getBoolean("theme", true);
            this.isNightMode = theme;
            if (theme) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        } else if (!initialized) {
            initialized = true;
            // On the other path, for the first instance only, the stored font size becomes the
            // font scale, with "0.8" used when it is empty. Example: "1.2" on a display of density
            // 2.0 gives fontScale 1.2 and scaledDensity 2.4. A value parseFloat cannot read throws
            // here.
            String fontSize = StoreSettings.Companion.readValue(this, "fontSize", "vira");
            if (fontSize.length() == 0) {
                fontSize = "0.8";
            }
            StoreSettings.fontSize = fontSize;
            Configuration configuration = Resources.getSystem().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getSystem().configuration");
            // The scale is written into the configuration returned by Resources.getSystem() and
            // then applied to this activity's resources together with the adjusted metrics.
            configuration.fontScale = Float.parseFloat(fontSize);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getResources().updateConfiguration(configuration, metrics);
        }
        // Show over the lock screen, dismiss the keyguard and turn the screen on
        getWindow().addFlags(6815744);
        View view = getLayoutInflater().inflate(R.layout.activity_call, null, false);
        // missingId is updated before each lookup, so when a lookup returns null, the exception at
        // the end names the ID of that view.
        int missingId = R.id.address_cu;
        TextView addressCu = (TextView) view.findViewById(R.id.address_cu);
        if (addressCu != null) {
            missingId = R.id.btn_add_order;
            MaterialButton btnAddOrder = (MaterialButton) view.findViewById(R.id.btn_add_order);
            if (btnAddOrder != null) {
                missingId = R.id.btn_arrow_call;
                ImageButton btnArrowCall = (ImageButton) view.findViewById(R.id.btn_arrow_call);
                if (btnArrowCall != null) {
                    missingId = R.id.btn_what;
                    ImageView btnWhat = (ImageView) view.findViewById(R.id.btn_what);
                    if (btnWhat != null) {
                        missingId = R.id.call_data;
                        TextView callData = (TextView) view.findViewById(R.id.call_data);
                        if (callData != null) {
                            missingId = R.id.comment_cu;
                            TextView commentCu = (TextView) view.findViewById(R.id.comment_cu);
                            if (commentCu != null) {
                                // The inflated root is the CoordinatorLayout itself; it is passed
                                // twice to the binding constructor.
                                CoordinatorLayout root = (CoordinatorLayout) view;
                                missingId = R.id.flip_call;
                                ViewFlipper flipCall = (ViewFlipper) view.findViewById(R.id.flip_call);
                                if (flipCall != null) {
                                    missingId = R.id.img_profile;
                                    ImageView imgProfile = (ImageView) view.findViewById(R.id.img_profile);
                                    if (imgProfile != null) {
                                        missingId = R.id.ly_arrow_call;
                                        LinearLayout lyArrowCall = (LinearLayout) view.findViewById(R.id.ly_arrow_call);
                                        if (lyArrowCall != null) {
                                            missingId = R.id.ly_call_data;
                                            LinearLayout lyCallData = (LinearLayout) view.findViewById(R.id.ly_call_data);
                                            if (lyCallData != null) {
                                                missingId = R.id.ly_info;
                                                LinearLayout lyInfo = (LinearLayout) view.findViewById(R.id.ly_info);
                                                if (lyInfo != null) {
                                                    missingId = R.id.ly_phone_sheet;
                                                    LinearLayout lyPhoneSheet = (LinearLayout) view.findViewById(R.id.ly_phone_sheet);
                                                    if (lyPhoneSheet != null) {
                                                        missingId = R.id.name_cu;
                                                        TextView nameCu = (TextView) view.findViewById(R.id.name_cu);
                                                        if (nameCu != null) {
                                                            missingId = R.id.num1_sales;
                                                            TextView num1Sales = (TextView) view.findViewById(R.id.num1_sales);
                                                            if (num1Sales != null) {
                                                                missingId = R.id.num_call;
                                                                TextView numCall = (TextView) view.findViewById(R.id.num_call);
                                                                if (numCall != null) {
                                                                    missingId = R.id.num_sales;
                                                                    TextView numSales = (TextView) view.findViewById(R.id.num_sales);
                                                                    if (numSales != null) {
                                                                        missingId = R.id.phone_cu;
                                                                        TextView phoneCu = (TextView) view.findViewById(R.id.phone_cu);
                                                                        if (phoneCu != null) {
                                                                            missingId = R.id.post_cu;
                                                                            TextView postCu = (TextView) view.findViewById(R.id.post_cu);
                                                                            if (postCu != null) {
                                                                                missingId = R.id.rec_call_ac;
                                                                                RecyclerView recCallAc = (RecyclerView) view.findViewById(R.id.rec_call_ac);
                                                                                if (recCallAc != null) {
                                                                                    missingId = R.id.rec_data_call;
                                                                                    RecyclerView recDataCall = (RecyclerView) view.findViewById(R.id.rec_data_call);
                                                                                    if (recDataCall != null) {
                                                                                        missingId = R.id.rec_phone_order;
                                                                                        RecyclerView recPhoneOrder = (RecyclerView) view.findViewById(R.id.rec_phone_order);
                                                                                        if (recPhoneOrder != null) {
                                                                                            missingId = R.id.sales_cu;
                                                                                            TextView salesCu = (TextView) view.findViewById(R.id.sales_cu);
                                                                                            if (salesCu != null) {
                                                                                                missingId = R.id.scroll;
                                                                                                NestedScrollView scroll = (NestedScrollView) view.findViewById(R.id.scroll);
                                                                                                if (scroll != null) {
                                                                                                    missingId = R.id.view7;
                                                                                                    View view7 = view.findViewById(R.id.view7);
                                                                                                    if (view7 != null) {
                                                                                                        missingId = R.id.view8;
                                                                                                        View view8 = view.findViewById(R.id.view8);
                                                                                                        if (view8 != null) {
                                                                                                            // Views are passed in the order of the binding
                                                                                                            // constructor's parameters; adding or removing a
                                                                                                            // view in this layout means changing both this chain
                                                                                                            // and that constructor.
                                                                                                            ActivityCallBinding activityCallBinding = new ActivityCallBinding(root, addressCu,
                                                                                                                    btnAddOrder, btnArrowCall, btnWhat, callData, commentCu,
                                                                                                                    root, flipCall, imgProfile, lyArrowCall,
                                                                                                                    lyCallData, lyInfo, lyPhoneSheet, nameCu, num1Sales,
                                                                                                                    numCall, numSales, phoneCu, postCu, recCallAc,
                                                                                                                    recDataCall, recPhoneOrder, salesCu, scroll, view7,
                                                                                                                    view8);
                                                                                                            Intrinsics.checkNotNullExpressionValue(activityCallBinding, "inflate(layoutInflater)");
                                                                                                            this.binding = activityCallBinding;
                                                                                                            if (getIntent().hasExtra("calling")) {
                                                                                                                getIntent().getBooleanExtra("calling", false);
                                                                                                            }
                                                                                                            // The phone extra is required; if it is absent,
                                                                                                            // checkNotNull throws a NullPointerException.
                                                                                                            String stringExtra = getIntent().getStringExtra("phone");
                                                                                                            Intrinsics.checkNotNull(stringExtra);
                                                                                                            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"phone\")!!");
                                                                                                            this.phone = stringExtra;
                                                                                                            // A number shorter than ten characters cannot give
                                                                                                            // the ten-character key used by every query, so the
                                                                                                            // screen closes with a long toast before the
                                                                                                            // database is opened.
                                                                                                            if (stringExtra.length() < 10) {
                                                                                                                Toast.makeText(this, "پیدا نشد", 1).show();
                                                                                                                finish();
                                                                                                                return;
                                                                                                            }
                                                                                                            String str = this.phone;
                                                                                                            if (str == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("phone");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            // Example: a 13-character extra gives start 3, so
                                                                                                            // the characters at indexes 3 to 12 remain; a
                                                                                                            // 10-character extra is kept whole.
                                                                                                            int start = str.length() - 10;
                                                                                                            String str2 = this.phone;
                                                                                                            if (str2 == null) {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("phone");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            // Keep only the last ten digits of the number
                                                                                                            String substring = str.substring(start, str2.length());
                                                                                                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                                                                                                            this.phone = substring;
                                                                                                            // This database stays open for the screen's lifetime
                                                                                                            // and is closed in onBackPressed or onDestroy.
                                                                                                            SQLiteDatabase readableDatabase = new OrderDatabaseHelper(this).getReadableDatabase();
                                                                                                            Intrinsics.checkNotNullExpressionValue(readableDatabase, "DatabaseHandler2(this).readableDatabase");
                                                                                                            this.db2 = readableDatabase;
                                                                                                            // getSelectedSite runs on its own helper instance,
                                                                                                            // closed right after; siteUrl is then read from
                                                                                                            // StoreSettings.site, so that value must be current
                                                                                                            // before loadData runs.
                                                                                                            OrderDatabaseHelper selectedHelper = new OrderDatabaseHelper(this);
                                                                                                            OrderDatabaseHelper.getSelectedSite(selectedHelper, false, false, 2);
                                                                                                            selectedHelper.close();
                                                                                                            OrderDatabaseHelper sitesHelper = new OrderDatabaseHelper(this);
                                                                                                            // The site list comes from a third helper; it is
                                                                                                            // kept both for the strip below and for the click
                                                                                                            // handler, which indexes into it by position.
                                                                                                            ArrayList<SiteHolderData> sites = sitesHelper.getSites();
                                                                                                            sitesHelper.close();
                                                                                                            this.siteUrl = StoreSettings.site.getUrl();
                                                                                                            // First load; binding, phone, db2 and siteUrl are
                                                                                                            // all set by this point.
                                                                                                            loadData();
                                                                                                            // The site strip appears only when there is more
                                                                                                            // than one site; orientation 0 is horizontal, and
                                                                                                            // the reversed layout places items starting from the
                                                                                                            // end.
                                                                                                            if (sites.size() > 1) {
                                                                                                                SiteAdapter siteAdapter = new SiteAdapter(this, sites, false);
                                                                                                                ActivityCallBinding activityCallBinding2 = this.binding;
                                                                                                                if (activityCallBinding2 == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                activityCallBinding2.recCallAc.setLayoutManager(new LinearLayoutManager(this, 0, true));
                                                                                                                ActivityCallBinding activityCallBinding3 = this.binding;
                                                                                                                if (activityCallBinding3 == null) {
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                activityCallBinding3.recCallAc.setAdapter(siteAdapter);
                                                                                                                // Switching site reloads the history for that site
                                                                                                                siteAdapter.onItemClick = position -> {
                                                                                                                    int intValue = ((Number) position).intValue();
                                                                                                                    // Zeroing is required here because loadData only
                                                                                                                    // adds to totalPaid.
                                                                                                                    this.totalPaid = 0.0;
                                                                                                                    if (intValue != 0) {
                                                                                                                        String.valueOf(intValue);
                                                                                                                    }
                                                                                                                    siteAdapter.notifyDataSetChanged();
                                                                                                                    // Both siteUrl and the global StoreSettings.site
                                                                                                                    // switch before reloading, so loadData reads the new
                                                                                                                    // site's rows, settings and user, and sendChat later
                                                                                                                    // uses that site's API and token.
                                                                                                                    this.siteUrl = sites.get(intValue).getUrl();
                                                                                                                    SiteHolderData data1 = sites.get(intValue);
                                                                                                                    Intrinsics.checkNotNullExpressionValue(data1, "sites[it]");
                                                                                                                    StoreSettings.site = data1;
                                                                                                                    loadData();
                                                                                                                    return Unit.INSTANCE;
                                                                                                                };
                                                                                                            }
                                                                                                            return;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last recorded ID
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds the text in chat_edit as a note for this phone; an empty field does nothing. The note
     * is appended to commentList, shown in the summary, stored through insertCall, and followed by
     * a sync; then the list is refreshed, scrolled to the new last item and the input cleared. It
     * needs phone, binding and adpChat, so loadData must have completed first.
     */
    public final void sendChat(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        String obj = ((EditText) findViewById(R.id.chat_edit)).getText().toString();
        int length = obj.length();
        if (length > 0) {
            CallModel callModel = new CallModel();
            String str = this.phone;
            if (str != null) {
                callModel.setPhone(str);
                callModel.setKey("comment");
                callModel.setUser(this.user);
                Date date = new Date();
                Intrinsics.checkNotNullParameter(date, "date");
                // Stored as date and time separated by a space, the same shape loadData splits on
                // when it reads call dates.
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
                callModel.setDate(format);
                callModel.setData(obj);
                this.commentList.add(callModel);
                ActivityCallBinding activityCallBinding = this.binding;
                if (activityCallBinding != null) {
                    activityCallBinding.commentCu.setText(obj);
                    OrderDatabaseHelper databaseHandler2 = new OrderDatabaseHelper(this);
                    String str2 = this.phone;
                    if (str2 != null) {
                        // hashMapOf(...).toString() yields "{comment=text}", the form loadData
                        // strips of braces and parses on its next run. Because this data contains
                        // the word "comment", the note query picks the row up and the call query
                        // leaves it out; commas inside the text are joined back when parsing.
                        String data = MapsKt.hashMapOf(new Pair<>("comment", obj)).toString();
                        Intrinsics.checkNotNullExpressionValue(data, "hashMapOf(\"comment\" to chat).toString()");
                        databaseHandler2.insertCall(str2, "call", data, callModel.getDate(), this.user, this.siteUrl);
                        // A Retrofit client is built from the current site's API on each send.
                        OrderApi orderApi = RetrofitFactory.createRetrofit(StoreSettings.site.getApi()).create(OrderApi.class);
                        Intrinsics.checkNotNullExpressionValue(orderApi, "storeApi");
                        // Syncs using the current site's api and token, while the record above is
                        // stored under siteUrl.
                        OrderStore.syncCalls(this, orderApi, StoreSettings.site.getToken(), this.siteUrl);
                        CommentAdapter adapter = this.adpChat;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            ((RecyclerView) findViewById(R.id.rec_comment)).scrollToPosition(this.commentList.size() - 1);
                            ((EditText) findViewById(R.id.chat_edit)).setText("");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adpChat");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("phone");
            throw null;
        }
    }

    /**
     * Sends a VIEW intent for a WhatsApp send link with the displayed number, limited to the plain
     * or business package according to isW4b. A leading "0" is replaced by "+98", and a number
     * starting with "9" gets "+98" in front. Example: "0" followed by ten characters starting with
     * 9 becomes "+98" and those ten characters. A result without "+98" returns with no action.
     */
    public final void whats(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        String str = this.isW4b ? "com.whatsapp.w4b" : "com.whatsapp";
        ActivityCallBinding activityCallBinding = this.binding;
        if (activityCallBinding != null) {
            String charSequence = activityCallBinding.phoneCu.getText().toString();
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(charSequence, "phoneNumber");
            Intrinsics.checkNotNullParameter(str, "pcg");
            String j2 = charSequence.charAt(0) == '0' ? Intrinsics.stringPlus("+98", StringsKt.removeRange(charSequence, 0, 1).toString()) : charSequence;
            if (j2.charAt(0) == '9') {
                j2 = Intrinsics.stringPlus("+98", j2);
            }
            if (StringsKt.contains(j2, "+98", false)) {
                String j3 = Intrinsics.stringPlus("https://api.whatsapp.com/send?phone=", j2);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(j3));
                intent.setPackage(str);
                // The intent is wrapped in a chooser with an empty title; with the package set,
                // only that app can resolve it.
                startActivity(Intent.createChooser(intent, ""));
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * ACTION_DIAL opens the dialer with the displayed number, leading "0" included, filled in; it
     * does not place the call itself.
     */
    public final void call(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intent intent = new Intent("android.intent.action.DIAL");
        ActivityCallBinding activityCallBinding = this.binding;
        if (activityCallBinding != null) {
            CharSequence text = activityCallBinding.phoneCu.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.phoneCu.text");
            intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", text)));
            startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Advances the flipper to its next child; onBackPressed steps back again when child 1 is
     * showing.
     */
    public final void comments(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ActivityCallBinding activityCallBinding = this.binding;
        if (activityCallBinding != null) {
            activityCallBinding.flipCall.showNext();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Back while child 1 is showing returns to the previous child and keeps the screen open;
     * otherwise db2 is closed and the activity finishes. onDestroy checks isOpen, so it does not
     * close the database a second time.
     */
    @Override
    public void onBackPressed() {
        ActivityCallBinding activityCallBinding = this.binding;
        if (activityCallBinding != null) {
            if (activityCallBinding.flipCall.getDisplayedChild() == 1) {
                ActivityCallBinding activityCallBinding2 = this.binding;
                if (activityCallBinding2 != null) {
                    activityCallBinding2.flipCall.showPrevious();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                SQLiteDatabase sQLiteDatabase = this.db2;
                if (sQLiteDatabase != null) {
                    sQLiteDatabase.close();
                    finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("db2");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Closes db2 only if it was opened and is still open; the null check covers an activity that
     * finished before the database was opened, as happens when the phone extra is too short.
     */
    @Override
    public void onDestroy() {
        SQLiteDatabase sQLiteDatabase = this.db2;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            sQLiteDatabase.close();
        }
        super.onDestroy();
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable is thrown as it is; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(th)" so the compiler sees the method end.
        throw (T) thrown;
    }
}
