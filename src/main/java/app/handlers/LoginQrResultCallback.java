/*
 * Handles the QR scanner's result. On success it reads the "qrData" extra, expects a token and an
 * address joined by "**", stores them on LoginActivity and calls connectToStore; anything else is
 * ignored.
 */
package app.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renlario.store.LoginActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginQrResultCallback implements ActivityResultCallback {
    public final LoginActivity activity;

    public LoginQrResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        LoginActivity this$0 = activity;
        ActivityResult result = (ActivityResult) value;
        int i = LoginActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled scan falls through silently.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            // A successful result without data or without the qrData extra throws
            // NullPointerException here.
            Intrinsics.checkNotNull(intent);
            String qrData = intent.getStringExtra("qrData");
            Intrinsics.checkNotNull(qrData);
            Intrinsics.checkNotNullExpressionValue(qrData, "result.data!!.getStringExtra(\"qrData\")!!");
            if (qrData.length() > 0) {
                List<String> qrSplit = StringsKt.split(qrData, new String[]{"**"}, false, 0);
                // Exactly two parts are required: for "T**U", token becomes "T" and url becomes
                // "U/", while "T**U**V" or text without "**" is ignored.
                if (qrSplit.size() == 2) {
                    this$0.url = Intrinsics.stringPlus(qrSplit.get(1), "/");
                    this$0.token = qrSplit.get(0);
                    this$0.connectToStore();
                }
            }
        }
    }
}
