/*
 * Delivers a scanned QR result and closes the scanner. If the launching intent has postCode set,
 * the text is written straight into the static ActivityHelper.postCodeTv field. Otherwise it is
 * returned to the caller as the qrData extra with RESULT_OK.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.Result;
import com.renlario.store.QrScanner;

import app.order.ui.ActivityHelper;
import kotlin.jvm.internal.Intrinsics;

public final class QrResultTask implements Runnable {
    public final QrScanner activity;
    public final Result result;

    public QrResultTask(QrScanner activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        QrScanner activity = this.activity;
        Result result = this.result;
        int i = QrScanner.noneId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "$it");
        if (activity.getIntent().getBooleanExtra("postCode", false)) {
            EditText postCodeTv = ActivityHelper.postCodeTv;
            // A null postCodeTv throws an uninitialized-property exception, so finish below is not
            // reached on that path.
            if (postCodeTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("postCodeTv");
                throw null;
            }
            postCodeTv.setText(result.getText());
        } else {
            Intent returnIntent = new Intent();

            returnIntent.putExtra("qrData", result.getText());
            activity.setResult(Activity.RESULT_OK, returnIntent);
        }
        // setResult runs before finish, so the result is sent back when the scanner closes.
        activity.finish();
    }
}
