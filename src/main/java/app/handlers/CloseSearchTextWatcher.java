/*
 * Toggles the close-search button of AddOrderActivity as the search text changes, so the button
 * appears only while there is text to clear. Only onTextChanged acts; the other two callbacks are
 * empty.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;

public final class CloseSearchTextWatcher implements TextWatcher {
    private final AddOrderActivity activity;

    public CloseSearchTextWatcher(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean z = true;
        // A null sequence counts as empty, so the button is hidden for both null and zero-length
        // text.
        if (!(s == null || s.length() == 0)) {
            z = false;
        }

        // The close button is hidden while the search text is empty
        if (z) {
            ((ImageButton) activity.findViewById(R.id.btn_close_search)).setVisibility(4);
        } else {
            ((ImageButton) activity.findViewById(R.id.btn_close_search)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
