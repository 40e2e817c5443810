/*
 * Checks the form against the rules already held in scanData, then builds one ScanStatus from the
 * ID switch, the key spinner and the two state spinners. The from and to values come from two
 * parallel lists, itemsEn and items, both indexed by the state spinners' positions. A rule that
 * passes every check is appended to scanData, and the adapter is told to redraw. Every view is
 * looked up again at click time, so the handler always reads the current form.
 */
package app.handlers;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.renlario.store.R;
import com.renlario.store.SettingScanActivity;
import com.renlario.store.models.ScanStatus;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.adapters.ScanDataAdapter;

/**
 * Adds a scan status rule from the form. Nothing is added when the ID switch is on
 * and an ID rule already exists, when another rule has the same key or the same
 * from/to pair, or when both selected states are equal.
 */
public final class ScanAddClickListener implements View.OnClickListener {
    public final ArrayList scanData;
    public final SettingScanActivity activity;
    public final ArrayList itemsEn;
    public final ArrayList items;
    public final ScanDataAdapter adapter;
    public ScanAddClickListener(ArrayList scanData, SettingScanActivity activity, ArrayList itemsEn, ArrayList items, ScanDataAdapter adapter) {
        this.scanData = scanData;
        this.activity = activity;
        this.itemsEn = itemsEn;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ScanStatus idStatus = null;
        for (Object item : scanData) {
            if (((ScanStatus) item).isId()) {
                idStatus = (ScanStatus) item;
                break;
            }
        }
        // An existing ID rule blocks only a new ID rule; with the switch off the check passes even
        // when one exists.
        if (idStatus == null || !((Switch) activity.findViewById(R.id.switch_idi)).isChecked()) {
            ScanStatus status = new ScanStatus();
            status.setId(((Switch) activity.findViewById(R.id.switch_idi)).isChecked());
            // Position 0 counts as no key, so the key keeps the ScanStatus default.
            if (((Spinner) activity.findViewById(R.id.spin_keys)).getSelectedItemPosition() != 0) {
                status.setKey(((Spinner) activity.findViewById(R.id.spin_keys)).getSelectedItem().toString());
            }
            // A rule must be either an ID rule or have a non-empty key, otherwise the click does
            // nothing.
            if (status.isId() || status.getKey().length() != 0) {
                ScanStatus sameKey = null;
                for (Object item : scanData) {
                    // Objects.equals also matches two null keys.
                    if (Objects.equals(((ScanStatus) item).getKey(), status.getKey())) {
                        sameKey = (ScanStatus) item;
                        break;
                    }
                }
                // Equal positions would map a state to itself. For example, picking entry 2 in
                // both spinners stops here.
                if (sameKey != null || ((Spinner) activity.findViewById(R.id.az_status_spinner)).getSelectedItemPosition()
                        == ((Spinner) activity.findViewById(R.id.ta_status_spinner)).getSelectedItemPosition()) {
                    return;
                }
                // Both lists must follow the spinner order, because one position reads both lists.
                // Az and Be take the itemsEn entries, AzP and BeP take the items entries.
                status.setAz((String) itemsEn.get(
                        ((Spinner) activity.findViewById(R.id.az_status_spinner)).getSelectedItemPosition()));
                status.setAzP((String) items.get(
                        ((Spinner) activity.findViewById(R.id.az_status_spinner)).getSelectedItemPosition()));
                status.setBeP((String) items.get(
                        ((Spinner) activity.findViewById(R.id.ta_status_spinner)).getSelectedItemPosition()));
                status.setBe((String) itemsEn.get(
                        ((Spinner) activity.findViewById(R.id.ta_status_spinner)).getSelectedItemPosition()));
                ScanStatus samePair = null;
                for (Object item : scanData) {
                    ScanStatus existing = (ScanStatus) item;
                    // Pairs are compared only on the itemsEn values.
                    if (Objects.equals(existing.getAz(), status.getAz()) && Objects.equals(existing.getBe(), status.getBe())) {
                        samePair = existing;
                        break;
                    }
                }
                if (samePair != null) {
                    return;
                }
                scanData.add(status);
                // The adapter shows this same scanData list, so a full refresh makes the new row
                // appear.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
