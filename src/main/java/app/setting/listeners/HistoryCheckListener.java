/*
 * Persists the history switch under "show_history" in the "vira" settings each time it flips,
 * storing "100" when checked and "200" when not.
 */
package app.setting.listeners;

import android.widget.CompoundButton;

import com.renlario.store.ui.setting.SettingFragment;

import app.order.ui.StoreSettings;

public final class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingFragment fragment;
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		String value = (isChecked ? "100" : "200");

		StoreSettings.Companion.writeValue(fragment.requireContext(),
				"show_history", value, "vira");
	}
	
	public HistoryCheckListener(SettingFragment fr) {
		fragment = fr;
	}
}
