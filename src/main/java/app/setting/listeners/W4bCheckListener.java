package app.setting.listeners;

import android.widget.CompoundButton;

import com.renlario.store.ui.setting.SettingFragment;

import app.order.ui.StoreSettings;

public final class W4bCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final SettingFragment fragment;
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Stores "allow" or "NO" for the current site URL, then mirrors the same string into
		// vira.
		StoreSettings.Companion.writeValue(fragment.requireContext(), "w4b",
				(isChecked ? "allow" : "NO"), StoreSettings.site.getUrl());
		StoreSettings.vira.setW4b((isChecked ? "allow" : "NO"));
	}
	
	public W4bCheckListener(SettingFragment fr) {
		fragment = fr;
	}
}
