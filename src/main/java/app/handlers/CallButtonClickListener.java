package app.handlers;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.CallActivity;

/**
 * Toggles the call list from the arrow button.
 */
public final class CallButtonClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public CallButtonClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both views come from the activity's binding; toggleList gets the arrow and the list it
        // opens or closes.
        ImageButton arrowButton = activity.binding.btnArrowCall;
        RecyclerView callList = activity.binding.recDataCall;
        activity.toggleList(arrowButton, callList);
    }
}
