/*
 * Applies heading level 4 through TextEditorActivity's WYSIWYG editor when clicked.
 */
package app.handlers;

import android.view.View;

import com.github.onecode369.wysiwyg.WYSIWYG;
import com.renlario.store.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class Heading4ClickListener implements View.OnClickListener {


    public final TextEditorActivity activity;

    public Heading4ClickListener(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        TextEditorActivity textEditorActivity = this.activity;
        int flag = TextEditorActivity.defaultHeading;
        Intrinsics.checkNotNullParameter(textEditorActivity, "this$0");
        WYSIWYG wysiwyg = textEditorActivity.wysiwygEditor;
        // wysiwygEditor must be set before the click; while it is null an uninitialized-property
        // exception is thrown and nothing is formatted.
        if (wysiwyg != null) {
            wysiwyg.setHeading(4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wysiwygEditor");
            throw null;
        }
    }
}
