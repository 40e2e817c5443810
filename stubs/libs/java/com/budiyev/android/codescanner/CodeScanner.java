// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), a camera device
// library. It opens no camera: what a camera would decode reaches the app through the
// DecodeCallback it was given (a test calls that callback). See the README's "Stand-ins" section.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    /** Starts the camera preview; there is no camera here, so nothing starts. */
    public void startPreview() {
    }

    /** Releases the camera; there is none here, so nothing is held. */
    public void releaseResources() {
    }
}
