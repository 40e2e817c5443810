/*
 * Receives the outcome of a permission request as a Boolean and, only when permission was granted,
 * launches the QrScanner activity through the activity's qrLauncher; a denial does nothing.
 */
package app.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.renlario.store.LoginActivity;
import com.renlario.store.QrScanner;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionCallback implements ActivityResultCallback {
    public final LoginActivity activity;

    public CameraPermissionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object data) {
        LoginActivity this$0 = activity;
        boolean isGranted = ((Boolean) data);

        int i = LoginActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isGranted) {
            // The scanner's reply goes to whatever callback qrLauncher was registered with; null
            // means no launch options.
            this$0.qrLauncher.launch(
                    new Intent(this$0, QrScanner.class),
                    null
            );
        }
    }
}
