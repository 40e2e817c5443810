/*
 * Handles the confirm button of the logout dialog. It deletes the current store's data and selects
 * another store if one remains. It then restarts the activity, or opens the login screen when the
 * removed store was the last one.
 */
package app.setting.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.LoginActivity;
import com.renlario.store.ui.setting.SettingFragment;

import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;

public final class LogoutClickListener implements View.OnClickListener {

	public final AlertDialog dialog;
	public final SettingFragment fragment;

	@Override
	public final void onClick(View v) {
		dialog.dismiss();

		Activity activity = fragment.requireActivity();
		OrderDatabaseHelper dbHelper = new OrderDatabaseHelper(activity);

		// Counts the saved stores into StoreSettings.counter, this one included.
		dbHelper.getSites();
		dbHelper.deleteSiteData(StoreSettings.lastValue);

		// counter still holds the count taken before the delete, so 1 means this was the only
		// store. A count of 3, for example, leaves two stores, and the first becomes selected.
		int counter = StoreSettings.counter;
		// The 'selected' row still names the removed store: the first store left takes its place.
		if (counter > 1) dbHelper.setSelectedSite(dbHelper.getSites().get(0).getUrl());

		// The activity finishes first, then starts either the login screen or a fresh copy of
		// itself through its own intent.
		activity.finish();

		Intent intent;

		if (counter == 1)
			intent = new Intent(activity, LoginActivity.class);
		else intent = activity.getIntent();

		activity.startActivity(intent);
	}

	public LogoutClickListener(AlertDialog dl, SettingFragment fr) {
		dialog = dl;
		fragment = fr;
	}
}
