/*
 * Starts LoginActivity from MainActivity on click, with the boolean extra isFbTok set to false.
 * The current activity is not finished, so back returns to it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.renlario.store.LoginActivity;
import com.renlario.store.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = activity;
        int i = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, LoginActivity.class).putExtra("isFbTok", false));
    }

    public OpenLoginClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
