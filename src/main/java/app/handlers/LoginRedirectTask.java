/*
 * Runnable that leaves the login screen. It starts MainActivity and then finishes the login
 * activity, so Back does not return to login.
 */
package app.handlers;

import android.content.Intent;

import com.renlario.store.LoginActivity;
import com.renlario.store.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirectTask implements Runnable {
    public final LoginActivity activity;

    public LoginRedirectTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity activity = this.activity;
        int defaultCode = LoginActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
