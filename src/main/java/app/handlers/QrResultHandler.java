/*
 * Takes decoded QR results from the code scanner and passes each one, as a QrResultTask, to the
 * owning QrScanner's runOnUiThread. That task therefore runs on the main thread, whatever thread
 * delivered the decode.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import com.renlario.store.QrScanner;

public final class QrResultHandler implements DecodeCallback {
    public final QrScanner scanner;

    public QrResultHandler(QrScanner scanner) {
        this.scanner = scanner;
    }

    public final void onDecoded(Result it) {
        QrScanner current = this.scanner;
        int state = QrScanner.noneId;
        Intrinsics.checkNotNullParameter(current, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        current.runOnUiThread(new QrResultTask(current, it));
    }
}
