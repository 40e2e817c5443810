/*
 * Builds a screen for setting up scan rules from stored order data. Status names from OrderStore
 * fill two status spinners. Metadata keys found in the newest stored orders of the current site
 * fill a key spinner. A vertical list shows ScanStatus entries. ScanAddClickListener receives the
 * entry list, the adapter and both status lists, so new entries are created there.
 */
package com.renlario.store;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Metadata;
import com.renlario.store.models.Order;
import com.renlario.store.models.ScanStatus;

import app.handlers.ScanAddClickListener;
import app.ui.adapters.ScanDataAdapter;
import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;

import java.util.ArrayList;

public final class SettingScanActivity extends AppCompatActivity {

    public static final int noneId = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ActivityHelper.Companion.applyLocale(this);
        ActivityHelper.Companion.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_scan);
        // Parallel lists: the same index gives a status's display name and its getNameEn value, so
        // a spinner position indexes both.
        final ArrayList<String> orderStatusName = new ArrayList<>();
        final ArrayList<String> orderStatusValue = new ArrayList<>();
        for (final CuStatus status : OrderStore.getStatuses(SettingScanActivity.this, StoreSettings.vira.getStsChange(), StoreSettings.site.getUrl(), false)) {
            orderStatusName.add(status.getName());
            orderStatusValue.add(status.getNameEn());
        }
        ((Spinner) findViewById(R.id.az_status_spinner)).setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_txt, orderStatusName));
        ((Spinner) findViewById(R.id.ta_status_spinner)).setAdapter(new ArrayAdapter<>(this, R.layout.spinner_custom_txt, orderStatusName));
        final OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(this);
        final ArrayList<String> items = new ArrayList<>();
        // Fixed first entry, so the collected keys start at spinner position 1.
        items.add("انتخاب کلید");
        // Single quotes in the URL are doubled to keep it inside the SQL string literal. At most
        // 100 rows are read, highest ID first, and a null URL becomes the text null.
        final Cursor order = dbHelper.rawQuery("SELECT data FROM orderData WHERE site='" + String.valueOf(StoreSettings.site.getUrl()).replace("'", "''") + "' ORDER BY ID DESC LIMIT 100");
        final Gson gson = new Gson();
        if (order.moveToFirst()) {
            do {
                // Each row's data column is parsed as JSON into an Order, and its metadata keys
                // are collected.
                for (final Metadata data : gson.fromJson(order.getString(0), Order.class).getMetaData()) {
                    // Keeps each key once, in first-seen order: rows with keys [a, b] and [b, c]
                    // give the fixed entry, then a, b, c.
                    if (!items.contains(data.getKey()))
                        items.add(data.getKey());
                }
            } while (order.moveToNext());
        }
        order.close();
        dbHelper.close();
        final ArrayAdapter<String> keysAdapter = new ArrayAdapter<>(this, R.layout.spinner_custom_txt, items);
        ((Spinner) findViewById(R.id.spin_keys)).setAdapter(keysAdapter);
        // Starts empty. The same instance goes to the adapter and the listener, so whatever the
        // listener adds is what the list shows.
        final ArrayList<ScanStatus> items1 = new ArrayList<>();
        final ScanDataAdapter adapter = new ScanDataAdapter(this, items1);
        ((RecyclerView) findViewById(R.id.rec_scan)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findViewById(R.id.rec_scan)).setAdapter(adapter);
        ((ImageButton) findViewById(R.id.add_scan)).setOnClickListener(new ScanAddClickListener(items1, SettingScanActivity.this, orderStatusValue, orderStatusName, adapter));
    }
}
