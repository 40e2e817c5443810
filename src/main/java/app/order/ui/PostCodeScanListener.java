/*
 * Click handler that starts QrScanner in post-code mode for the dialog's post_code field. It
 * checks the CAMERA permission through OrderSheetHelper's static context. If the permission is
 * missing, it requests it on OrderSheetHelper.activity with request code 1 and returns without
 * scanning, so the user must click again after granting. When the permission is granted, it stores
 * the field in the static ActivityHelper.postCodeTv before starting the scanner with the extra
 * postCode set to true.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renlario.store.QrScanner;
import com.renlario.store.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PostCodeScanListener implements View.OnClickListener {
    public final OrderNoteSender host;
    public final View view;

    public PostCodeScanListener(
            OrderNoteSender host,
            View view
    ) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        OrderNoteSender sender = host;
        View v = view;
        Intrinsics.checkNotNullParameter(sender, "this$0");

        boolean result = true;
        Context context = OrderSheetHelper.context;
        // OrderSheetHelper.context, and activity when the permission is missing, must be set
        // before any click; otherwise the click throws an UninitializedPropertyAccessException.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String permission = "android.permission.CAMERA";
        // Any result other than 0 (PERMISSION_GRANTED) leads to the request path.
        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            Activity activity = OrderSheetHelper.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Activity activity2 = activity;
            String[] permissionList = new String[] { "android.permission.CAMERA" };
            int PERMISSION_REQUEST_CODE = 1;
            ActivityCompat.requestPermissions(activity2, permissionList, PERMISSION_REQUEST_CODE);
            result = false;
        }
        if (result) {
            EditText postCode = (EditText) v.findViewById(R.id.post_code);
            Intrinsics.checkNotNullExpressionValue(postCode, "v.post_code");
            ActivityHelper.postCodeTv = postCode;
            // The scanner is started from the sender's own context, not from OrderSheetHelper's.
            Context context2 = sender.context;
            Intent intent = new Intent(sender.context, QrScanner.class);
            Intent intent2 = intent.putExtra("postCode", true);
            context2.startActivity(intent2);
        }
    }
}
