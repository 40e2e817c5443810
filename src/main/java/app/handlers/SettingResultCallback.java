package app.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.renlario.store.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the permission request result, which is cast to Boolean.
 */
public final class SettingResultCallback implements ActivityResultCallback {
   public final SettingActivity activity;

   @Override
   public final void onActivityResult(Object result) {
      SettingActivity activity = this.activity;
      boolean granted = (Boolean)result;
      int initialMode = SettingActivity.INITIAL_MODE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Call permissions are requested only if the grant arrives while callPermissionRequested is
      // set. A denial does nothing.
      if (granted && activity.callPermissionRequested) {
         activity.requestCallPermissions();
      }

   }

   public SettingResultCallback(SettingActivity activity) {
      this.activity = activity;
   }
}
