/*
 * Reformats an EditText's number as the user types, using ProductActivity's DecimalFormat. After
 * each edit, commas are stripped, the text is parsed as a double and formatted again. The result
 * is then written back with the cursor placed at the end.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.renlario.store.ProductActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;

public final class PriceFormatTextWatcher implements TextWatcher {
    private final EditText editText;
    private final ProductActivity activity;

    public PriceFormatTextWatcher(EditText editText, ProductActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "1,2345" becomes "12345" before parsing, so commas written by an earlier pass
        // do not block the parse.
        String t = StringsKt.replace(String.valueOf(s), ",", "", false);
        // An empty or comma-only field is left untouched.
        if (!t.isEmpty()) {
            // Detach while rewriting the text so the change does not re-trigger this watcher
            editText.removeTextChangedListener(this);
            try {
                DecimalFormat decimalFormat = activity.formatter;
                if (decimalFormat != null) {
                    t = decimalFormat.format(Double.parseDouble(t));
                    Intrinsics.checkNotNullExpressionValue(t, "formatter.format(t.toDouble())");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("formatter");
                    throw null;
                }
            } catch (NumberFormatException e) {
                // Text that does not parse, such as "12a", is logged and still written back with
                // its commas removed.
                Log.i("amon", e.toString());
            }
            editText.setText(t);
            editText.setSelection(t.length());
            editText.addTextChangedListener(this);
        }
    }

}
