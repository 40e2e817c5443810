// Stand-in for the code-scanner library (com.budiyev.android:code-scanner): the camera preview
// view. There is no camera here, so it is a plain frame the layout places. See the README's "Stand-ins" section.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
