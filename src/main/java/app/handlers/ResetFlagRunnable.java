package app.handlers;

import com.renlario.store.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears backPressedOnce. After this runs, a later check no longer sees an exit as pending.
 */
public final class ResetFlagRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity this$0 = activity;
        int i = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.backPressedOnce = false;
    }

    public ResetFlagRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
