/*
 * Sends the user to the system screen for granting this app the draw-over-other-apps permission,
 * then closes the dialog that offered it.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPermissionClickListener implements View.OnClickListener {
        public final MainActivity activity;
        public final AlertDialog dialog;

        @Override
        public final void onClick(View view) {
            MainActivity this$0 = activity;
            AlertDialog $dl = dialog;
            int i = MainActivity.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($dl, "$dl");
            // The package: URI built from the app's own package name opens that app's entry
            // directly. 2021 comes back as the request code in MainActivity's onActivityResult.
            this$0.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", this$0.getApplicationContext().getPackageName()))), 2021);
            // Dismissed after launching, so the dialog is gone when the user returns.
            $dl.dismiss();
        }

        public OverlayPermissionClickListener(MainActivity activity, AlertDialog dialog) {
            super();
            this.activity = activity;
            this.dialog = dialog;
        }
    }
