/*
 * Click listener that holds a CustomerFragment and forwards each click to the fragment's
 * toggleArrow.
 */
package app.customer.listeners;

import android.view.View;

import com.renlario.store.ui.customer.CustomerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearClickListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public ClearClickListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        CustomerFragment fragment = this.fragment;
        // Throws if the stored fragment is null, before any call on it.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.toggleArrow();
    }
}
