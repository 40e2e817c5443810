/*
 * Handles the server's status response on the settings screen. It rebuilds the local statusData
 * table for the current site, then reloads the ordered status list into the activity's settings
 * and into the shown list. Each key of the response's status map becomes one row. A row takes
 * color and paid flag from the cuStatus entry with the same English name, or from built-in
 * defaults when none matches, and unmatched cuStatus entries are inserted afterwards. Both success
 * and failure end by clearing the loading state.
 */
package app.handlers;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;
import app.ui.adapters.StatusDataAdapter;
import app.util.TextFormatter;
import com.google.gson.JsonObject;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SettingHolderVira;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SettingStatusSyncCallback implements Callback<Responses> {
    public final SettingActivity activity;
    public final ArrayList<CuStatus> statuses;
    public final StatusDataAdapter adapter;

    public SettingStatusSyncCallback(SettingActivity activity, ArrayList<CuStatus> statuses, StatusDataAdapter adapter) {
        this.activity = activity;
        this.statuses = statuses;
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure shows a toast and ends loading without touching the stored statuses.
        SettingActivity.showToast(activity, "مشکل در اتصال به سرور");
        activity.setLoading(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        // When checkResponse returns false, only a toast is shown and the stored table stays as it
        // was.
        if (TextFormatter.checkResponse(call, "call", response, "response")) {
            // One ContentValues object serves every insert: site is put once and stays, while the
            // other four keys are overwritten for each row, so each row carries the current site.
            ContentValues values = new ContentValues();
            StoreSettings.Companion companion = StoreSettings.companion;
            values.put("site", StoreSettings.site.getUrl());
            OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(this.activity);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Deleting this site's rows first makes a resync replace its rows instead of
            // duplicating them; rows of other sites are kept.
            db.delete("statusData", "site=?", new String[]{StoreSettings.site.getUrl()});
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            JsonObject statusObject = ((Responses) body).getStatus();
            Object body1 = response.body();
            Intrinsics.checkNotNull(body1);
            Set<String> names = ((Responses) body1).getStatus().keySet();
            Object body2 = response.body();
            Intrinsics.checkNotNull(body2);
            // Matched entries are removed from this list below, so after the loop it holds only
            // statuses absent from the status map.
            ArrayList<CuStatus> cuStatus = ((Responses) body2).getCuStatus();
            // walks the keys of the status map
            for (String en : names) {
                // data is the display name saved as name; the key itself, without its wc- prefix,
                // is saved as nameEn.
                String data = statusObject.get(en).getAsString();
                SettingActivity current = this.activity;
                Intrinsics.checkNotNullExpressionValue(en, "nameEn");
                int state = SettingActivity.DEFAULT_STATE;
                Objects.requireNonNull(current);
                // Case-insensitive search for the first cuStatus entry whose nameEn equals the
                // key; index stays -1 when there is none.
                int index = -1;
                int lastIndex = cuStatus.size() - 1;
                if (lastIndex >= 0) {
                    for (int i = 0; i <= lastIndex; ++i) {
                        if (StringsKt.equals(en, cuStatus.get(i).getNameEn(), true)) {
                            index = i;
                            break;
                        }
                    }
                }

                int paid;
                String hexColor;
                // A match supplies color and paid and is removed, so the leftover loop does not
                // insert it a second time.
                if (index > -1) {
                    hexColor = cuStatus.get(index).getColor();
                    paid = cuStatus.get(index).getPaid();
                    cuStatus.remove(index);
                } else {
                    // Defaults by key, with or without the wc- prefix: completed gets #7EDE95 with
                    // paid 1, on-hold and pending get #ffffff with paid 0, and any other key gets
                    // #CD5151 with paid 0.
                    switch (en) {
                        case "completed":
                            hexColor = "#7EDE95";
                            paid = 1;
                            break;
                        case "on-hold":
                            hexColor = "#ffffff";
                            paid = 0;
                            break;
                        case "wc-completed":
                            hexColor = "#7EDE95";
                            paid = 1;
                            break;
                        case "wc-on-hold":
                            hexColor = "#ffffff";
                            paid = 0;
                            break;
                        case "pending":
                            hexColor = "#ffffff";
                            paid = 0;
                            break;
                        case "wc-pending":
                            hexColor = "#ffffff";
                            paid = 0;
                            break;
                        default:
                            hexColor = "#CD5151";
                            paid = 0;
                            break;
                    }
                }

                // The wc- prefix is stripped before storing, so wc-completed is saved as
                // completed.
                String name = StringsKt.replace(en, "wc-", "", false);
                // processing is always stored as paid, and its color becomes #DBA750 only when no
                // cuStatus entry matched. For example, an unmatched wc-processing is saved as
                // processing, paid 1, color #DBA750.
                if (Intrinsics.areEqual(name, "processing")) {
                    hexColor = index == -1 ? "#DBA750" : hexColor;
                    paid = 1;
                }

                values.put("name", data);
                values.put("nameEn", name);
                values.put("isPaid", Integer.valueOf(paid));
                values.put("color", hexColor);
                db.insert("statusData", null, values);
            }

            // Leftover entries are stored with their own name, color and paid flag, with wc-
            // stripped the same way.
            if (!cuStatus.isEmpty()) {
                for (CuStatus item : cuStatus) {
                    values.put("name", item.getName());
                    values.put("nameEn", StringsKt.replace(item.getNameEn(), "wc-", "", false));
                    values.put("isPaid", Integer.valueOf(item.getPaid()));
                    values.put("color", item.getColor());
                    db.insert("statusData", null, values);
                }
            }

            // The database is closed before the status list is rebuilt.
            db.close();
            String stsOrder = this.activity.settings.getStsOrder();
            List order;
            if (stsOrder.length() > 0) {
                // stsOrder is a bracketed, comma-separated list: spaces and brackets are removed
                // and the rest is split on commas, so "[total, date]" gives total and date.
                order = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(stsOrder, " ", "", false), "[", "", false), "]", "", false), new String[]{","}, false, 0);
                // A one-element result is rebuilt as an ArrayList because the list is cast to
                // ArrayList when passed on below.
                if (order.size() == 1) {
                    order = CollectionsKt.arrayListOf(new String[]{(String) order.get(0)});
                }
            } else {
                // An empty stsOrder falls back to the single entry total.
                order = CollectionsKt.arrayListOf(new String[]{"total"});
            }

            // The theme flag comes from the setting preferences and is true when the key is unset.
            boolean isDark = this.activity.getSharedPreferences("setting", 0).getBoolean("theme", true);
            SettingActivity owner = this.activity;
            SettingHolderVira settings = owner.settings;
            StoreSettings.Companion companion1 = StoreSettings.companion;
            // Statuses for the current site are rebuilt through OrderStore from the parsed list
            // and theme flag, then stored on the activity's settings.
            settings.setStatus(OrderStore.getStatusesForOrders(owner, StoreSettings.site.getUrl(), (ArrayList) order, isDark));
            SettingActivity.showToast(this.activity, "اطلاعات با موفقیت دریافت شد");
            // The list is cleared and refilled in place, so the same list object given at
            // construction holds the new statuses before the adapter is notified.
            this.statuses.clear();
            this.statuses.addAll(this.activity.settings.getStatus());
            this.adapter.notifyDataSetChanged();
        } else {
            SettingActivity.showToast(this.activity, "مشکل در اتصال به سرور");
        }

        SettingActivity target = this.activity;
        int state = SettingActivity.DEFAULT_STATE;
        // Runs after both branches, so loading ends whether or not the response was accepted.
        target.setLoading(false);
    }
}
