/*
 * Click handler that sets the editor's current block to heading level 5 through the activity's
 * wysiwygEditor, read fresh on each click.
 */
package app.handlers;

import android.view.View;

import com.renlario.store.TextEditorActivity;

/**
 * Applies heading level 5 to the editor content.
 */
public final class HeadingClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;
    public HeadingClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.wysiwygEditor.setHeading(5);
    }
}
