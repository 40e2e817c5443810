package app.handlers;

import com.renlario.store.QrScanner;

public final class QrResultHandler {
    public final QrScanner scanner;

    public QrResultHandler(QrScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * The result is handed to QrResultTask on the UI thread through runOnUiThread.
     */
    public final void onScanResult(e.d.d.n it) {
        QrScanner current = this.scanner;
        int state = QrScanner.noneId;
        h.n.b.f_2.e(current, "this$0");
        h.n.b.f_2.e(it, "it");
        current.runOnUiThread(new QrResultTask(current, it));
    }
}
