/*
 * Receives the result of a Play services task during login and stores its string result in the
 * activity's fbToken, then calls verifyToken. The token is assigned before verifyToken on both
 * paths, so verifyToken always sees a non-null value.
 */
package app.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renlario.store.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTaskCompleteListener implements OnCompleteListener {
    public final LoginActivity activity;

    public LoginTaskCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        LoginActivity activity = this.activity;
        int defaultCode = LoginActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNull(result);
            activity.fbToken = (String) result;
        } else {
            // A failed task still goes on to verifyToken, using the fixed value "a" in place of a
            // real token.
            activity.fbToken = "a";
        }
        activity.verifyToken();
    }
}
