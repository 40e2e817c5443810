/*
 * Stores each BottomSheetBehavior emitted by observed LiveData in the fragment's mBehavior field,
 * so the fragment's later code uses the most recently emitted behavior.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.store.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for setting bottom sheet behavior.
 */
public final class BottomSheetBehaviorObserver implements Observer {
    /**
     * Fragment whose mBehavior field is replaced on each change.
     */
    public final HomeFragment homeFragment;

    public BottomSheetBehaviorObserver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.homeFragment;
        // The value is cast without a type check, so a value of another type throws
        // ClassCastException here and mBehavior stays as it was.
        BottomSheetBehavior<android.view.View> bottomSheetBehavior = (BottomSheetBehavior) obj;
        int i = HomeFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // A null emission throws here, so this observer never sets mBehavior to null.
        Intrinsics.checkNotNull(bottomSheetBehavior);
        homeFragment.mBehavior = bottomSheetBehavior;
    }
}
