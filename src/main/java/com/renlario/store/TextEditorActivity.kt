/*
 * Hosts a WYSIWYG HTML editor that opens with the HTML passed in the "txt" extra and wires each
 * toolbar button to a handler built with this activity. On back it returns the edited HTML to the
 * caller as the result Intent's data Uri with RESULT_OK. The heading 1 button toggles between
 * level 1 and defaultHeading, and setHead applies a level read from a view's tag.
 */
package com.renlario.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.handlers.BoldClickListener
import app.handlers.BulletsClickListener
import app.handlers.HeadingClick
import app.handlers.HeadingClickListener
import app.handlers.Heading4ClickListener
import app.handlers.Heading3ClickListener
import app.handlers.Heading2ClickListener
import app.handlers.ItalicClickListener
import app.handlers.JustifyCenterClickListener
import app.handlers.JustifyFullClick
import app.handlers.JustifyLeftClick
import app.handlers.JustifyRightClickListener
import app.handlers.RedoClickListener
import app.handlers.UndoClickListener
import app.handlers.WysiwygHeadingListener
import app.handlers.WysiwygNumberingListener
import com.github.onecode369.wysiwyg.WYSIWYG

class TextEditorActivity : AppCompatActivity() {
    /**
     * Heading level the heading 1 toggle returns to on every second press.
     */
    companion object {
        const val defaultHeading = 0
    }
    /**
     * Assigned in onCreate; onBackPressed and setHead use it, so they must not run before the
     * layout is inflated.
     */
    lateinit var wysiwygEditor: WYSIWYG
    /**
     * The HTML travels through Uri.parse, so the caller reads it from the result's data rather
     * than from an extra. Back always reports RESULT_OK, even when nothing was edited.
     */
    public override fun onBackPressed() {
        val intent = Intent()
        intent.data = Uri.parse(wysiwygEditor.html)
        setResult(RESULT_OK, intent)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_editor)
        wysiwygEditor = findViewById<View>(R.id.editor) as WYSIWYG
        wysiwygEditor.setEditorHeight(200)
        wysiwygEditor.setEditorFontSize(16)
        wysiwygEditor.setPadding(10, 10, 10, 10)
        val txt: String? = intent.getStringExtra("txt")
        // A missing "txt" extra gives null, which is passed to setHtml unchanged.
        wysiwygEditor.setHtml(txt)
        // Each toolbar icon gets a handler constructed with this activity.
        findViewById<ImageView>(R.id.action_undo).setOnClickListener(UndoClickListener(this))
        findViewById<ImageView>(R.id.action_redo).setOnClickListener(RedoClickListener(this))
        findViewById<ImageView>(R.id.action_bold).setOnClickListener(BoldClickListener(this))
        findViewById<ImageView>(R.id.action_italic).setOnClickListener(ItalicClickListener(this))
        findViewById<ImageView>(R.id.action_align_left).setOnClickListener(JustifyLeftClick(this))
        findViewById<ImageView>(R.id.action_align_right)
            .setOnClickListener(JustifyRightClickListener(this))
        findViewById<ImageView>(R.id.action_align_center)
            .setOnClickListener(JustifyCenterClickListener(this))
        findViewById<ImageView>(R.id.action_align_justify).setOnClickListener(JustifyFullClick(this))
        findViewById<ImageView>(R.id.action_insert_bullets).setOnClickListener(BulletsClickListener(this))
        findViewById<ImageView>(R.id.action_insert_numbers)
            .setOnClickListener(WysiwygNumberingListener(this))
        findViewById<ImageView>(R.id.action_heading1).setOnClickListener(HeadingClick(this))
        findViewById<ImageView>(R.id.action_heading2).setOnClickListener(Heading2ClickListener(this))
        findViewById<ImageView>(R.id.action_heading3).setOnClickListener(Heading3ClickListener(this))
        findViewById<ImageView>(R.id.action_heading4).setOnClickListener(Heading4ClickListener(this))
        findViewById<ImageView>(R.id.action_heading5).setOnClickListener(HeadingClickListener(this))
        findViewById<ImageView>(R.id.action_heading6).setOnClickListener(WysiwygHeadingListener(this))
        // toggled lives in this listener object, so it persists across clicks. The first press
        // sets level 1, the second sets defaultHeading, and the presses keep alternating after
        // that.
        findViewById<ImageView>(R.id.action_heading1).setOnClickListener(object : View.OnClickListener {
            var toggled = false
            override fun onClick(v: View) {
                if (toggled) {
                    wysiwygEditor.setHeading(defaultHeading)
                } else {
                    wysiwygEditor.setHeading(1)
                }
                toggled = !toggled
            }
        })
    }
    /**
     * The tag must hold an integer string; a missing or non-numeric tag makes toInt throw
     * NumberFormatException.
     */
    fun setHead(view: View) {
        wysiwygEditor.setHeading(view.tag.toString().toInt())
    }
}
