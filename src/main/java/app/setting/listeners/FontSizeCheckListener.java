/*
 * Saves the chosen font scale and rebuilds the activity so the new size applies. Each radio id
 * maps to a scale held in the shared FloatRef, which is written under "fontSize" in the "vira"
 * settings before the activity is recreated.
 */
package app.setting.listeners;

import android.widget.RadioGroup;

import com.renlario.store.R;
import com.renlario.store.ui.setting.SettingFragment;

import app.order.ui.ActivityHelper;
import app.order.ui.StoreSettings;

import kotlin.jvm.internal.Ref;

public final class FontSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
	public final SettingFragment fragment;
	public final Ref.FloatRef fontSize;
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.font1:
				fontSize.element = 0.8f;
				break;
			case R.id.font2:
				fontSize.element = 0.95f;
				break;
			case R.id.font3:
				fontSize.element = 1.1f;
				break;
			// An unknown id keeps the previous value, which is still saved and still causes a
			// recreate.
			default:
				break;
		}
		StoreSettings.Companion.writeValue(fragment.requireContext(),
				"fontSize", String.valueOf(fontSize.element), "vira");
		// themeApplied is reset before the activity is rebuilt with the new size.
		ActivityHelper.themeApplied = false;
		// The size is written before recreate, so the stored value is already in place when the
		// activity restarts.
		fragment.requireActivity().recreate();
	}
	
	public FontSizeCheckListener(Ref.FloatRef fs, SettingFragment fr) {
		fontSize = fs;
		fragment = fr;
	}
}
