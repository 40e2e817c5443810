/*
 * Only onTextChanged does anything. After each edit it sets the close-search button's visibility
 * from whether the search box is empty.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;

/**
 * Shows the close-search button only while the search box has text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ProductActivity activity;
    public SearchTextWatcher(ProductActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implementation needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or zero-length text counts as empty. For example, deleting the last character gives
        // length 0, which hides the button.
        boolean isInactive = s == null || s.length() == 0;
        ImageButton closeButton = isInactive
                ? activity.findViewById(R.id.btn_close_search)
                : activity.findViewById(R.id.btn_close_search);
        // INVISIBLE keeps the button's layout space, so the search bar does not shift as the
        // button toggles.
        closeButton.setVisibility(isInactive ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No implementation needed
    }
}
