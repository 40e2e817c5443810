// Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry
// here serves: a camera device library. Only what the app calls; see the README's "Stand-ins" section.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Told of each code the camera decodes. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
