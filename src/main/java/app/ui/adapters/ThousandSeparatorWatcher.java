/*
 * Regroups the digits in a price field after each edit, using the ProductInfoAdapter's formatter.
 */
package app.ui.adapters;

import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

// آماده سازی قطعه کد برای نمایشه هزار نقطه
public final class ThousandSeparatorWatcher implements TextWatcher {
    public ThousandSeparatorWatcher(EditText editText, ProductInfoAdapter adapter) {
        this.editText = editText;
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Existing grouping commas are stripped first, so "1,2345" becomes "12345" and then
        // "12,345" with a thousands pattern.
        String t = StringsKt.replace(String.valueOf(s), ",", "", false);
        // An empty field is left alone so it can be cleared.
        if (t.length() == 0) return;
        // Detaching itself before setText stops its own change from calling this method again
        // without end.
        editText.removeTextChangedListener(this);
        String str = t;
        try {
            str = adapter.formatter.format(Double.parseDouble(str));
        } catch (NumberFormatException ignored) {
            Log.i("amon", ignored.toString());
        }
        // Text that fails to parse is put back without its commas.
        editText.setText(str);
        editText.setSelection(str.length());
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final EditText editText;
    public final ProductInfoAdapter adapter;
}
