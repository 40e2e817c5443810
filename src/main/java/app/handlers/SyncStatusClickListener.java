package app.handlers;

import android.view.View;

import app.ui.adapters.StatusDataAdapter;
import app.order.ui.StoreSettings;
import com.renlario.store.SettingActivity;

import java.util.ArrayList;

public final class SyncStatusClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final StatusDataAdapter adapter;
    public final ArrayList statuses;

    /**
     * Loading is turned on before the request; the key is read from StoreSettings.lastKey at click
     * time, and SettingStatusSyncCallback receives this listener's list and adapter.
     */
    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        StatusDataAdapter adapter = this.adapter;
        ArrayList statuses = this.statuses;

        activity.setLoading(true);

        StoreSettings.Companion companion = StoreSettings.Companion;

        companion.getStoreApi().getStatus(StoreSettings.lastKey).enqueue(new SettingStatusSyncCallback(activity, statuses, adapter));
    }

    public SyncStatusClickListener(SettingActivity activity, StatusDataAdapter adapter, ArrayList statuses) {
        this.activity = activity;
        this.adapter = adapter;
        this.statuses = statuses;
    }
}
