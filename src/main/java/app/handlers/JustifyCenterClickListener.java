package app.handlers;

import android.view.View;

import com.renlario.store.TextEditorActivity;

/**
 * Centers the editor content by running the editor's JavaScript command.
 */
public final class JustifyCenterClickListener implements View.OnClickListener {
    public final TextEditorActivity activity;
    public JustifyCenterClickListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.wysiwygEditor.setJustifyCenter();
    }
}
