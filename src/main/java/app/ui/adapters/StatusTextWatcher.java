/*
 * Copies each edit of a status name field into the name of the CuStatus at the position captured
 * when StatusDataAdapter bound the row; the before and after callbacks do nothing.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public final class StatusTextWatcher implements TextWatcher {

    public final StatusDataAdapter owner;
    public final int position;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change, so the model holds the field's latest text without a separate
        // save step.
        this.owner.statuses.get(this.position).setName(String.valueOf(s));
    }

    public StatusTextWatcher(StatusDataAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
