/*
 * Builds and shows the logout confirmation dialog from a custom layout. The yes view runs
 * LogoutClickListener and the no view runs DismissClickListener, both bound to the same dialog
 * object. The window gets a transparent background and a width of the display width divided by
 * 1.2.
 */
package app.setting.listeners;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.R;
import com.renlario.store.ui.setting.SettingFragment;

public final class ShowDialogClickListener implements View.OnClickListener {

	public final SettingFragment fragment;
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder db = new AlertDialog.Builder (fragment.requireActivity());
		View cr = fragment.getLayoutInflater().inflate(R.layout.dialog_alert, null);
		db.setView(cr);
		AlertDialog dialog = db.create();

		((TextView) cr.findViewById(R.id.alt_yes))
				.setOnClickListener(new LogoutClickListener(dialog, fragment));
		((TextView) cr.findViewById(R.id.alt_no))
				.setOnClickListener(new DismissClickListener(dialog));
		Window win = dialog.getWindow();
		// getWindow may return null, so each window step checks it.
		if (win != null) {
			win.setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		}
		win = dialog.getWindow();
		if (win != null) {
			// Resources.getSystem gives the whole display's metrics, so a 1080-pixel-wide screen
			// yields 1080 / 1.2 = 900 pixels, and the height wraps the content.
			win.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2),
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	public ShowDialogClickListener(SettingFragment fr) {
		fragment = fr;
	}
}
