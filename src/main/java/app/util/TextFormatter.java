package app.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The few small bodies the callbacks and dialogs share: a response check, a transparent dialog
 * window, a LiveData value that must be set, text comparisons and StringBuilder starters.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /**
     * Null-checks both arguments under the given names, then reports whether the HTTP code is 2xx.
     */
    public static boolean checkResponse(Call<?> call, String callName, Response<?> response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }

    /**
     * Lets a dialog's own layout draw its background: the window gets a drawable of the given colour.
     */
    public static void setWindowFlags(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * The value of data; a value not set yet throws NullPointerException with message.
     */
    public static <T> T requireValue(LiveData<T> data, String message) {
        T value = data.getValue();
        Intrinsics.checkNotNull(value, message);
        return value;
    }

    public static boolean textEquals(EditText editText, String text) {
        return editText.getText().toString().equals(text);
    }

    /**
     * Compares text with the field's text after each oldValue in it became newValue.
     */
    public static boolean replacedTextEquals(EditText editText, String oldValue, String newValue, boolean ignoreCase, int unused, String text) {
        String current = editText.getText().toString();
        return (ignoreCase ? current.replaceAll("(?i)" + java.util.regex.Pattern.quote(oldValue), java.util.regex.Matcher.quoteReplacement(newValue)) : current.replace(oldValue, newValue)).equals(text);
    }

    /**
     * A StringBuilder that starts with the given parts, one after the other.
     */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
