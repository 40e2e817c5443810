/*
 * A single shared instance, INSTANCE, of a click listener whose onClick has no effect.
 */
package app.handlers;

import android.view.View;

import com.renlario.store.MainActivity;

public final class NoOpClick implements View.OnClickListener {

    public static final NoOpClick INSTANCE = new NoOpClick();

    @Override
    public final void onClick(View v) {
        int i = MainActivity.DEFAULT_CODE;
    }
}
