package app.handlers;

import android.view.View;

import com.renlario.store.CallActivity;

/**
 * Toggles the call list, using the clicked view as the arrow.
 */
public final class CallRecyclerClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public CallRecyclerClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Whatever view was clicked is passed as the arrow, so that view is the one toggled.
        activity.toggleList(view, activity.binding.recDataCall);
    }
}
