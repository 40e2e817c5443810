/*
 * Activity result callback for a Boolean result. When the result is true it calls MainActivity's
 * checkPhonePermissionsLegacy; a false result does nothing.
 */
package app.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.renlario.store.MainActivity;

public final class RecreateOnTrueConsumer implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    public RecreateOnTrueConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        MainActivity mainActivity = this.activity;
        // The Boolean is unboxed here, so the result must not be null.
        if (result.booleanValue()) {
            mainActivity.checkPhonePermissionsLegacy();
        }
    }
}
