/*
 * Switches between light and dark theme. The new state is stored in the activity field and in
 * preferences under "theme", then the activity restarts.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.renlario.store.MainActivity;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public ThemeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity activity = this.activity;
        activity.darkTheme = isChecked;
        SharedPreferences preferences = activity.preferences;
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the restarted activity reads the new value.
        preferences.edit().putBoolean("theme", activity.darkTheme).apply();
        // Restart the activity so the new theme is applied.
        activity.finish();
        // Reusing the current intent starts the new instance with the same extras as the old one.
        activity.startActivity(activity.getIntent());
    }
}
