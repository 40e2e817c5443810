/*
 * Closes the given dialog when the view it is attached to is clicked, as the "no" choice does in
 * the logout dialog.
 */
package app.setting.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

	public final AlertDialog dialog;

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

	public DismissClickListener(AlertDialog dl) {
		dialog = dl;
	}
}
