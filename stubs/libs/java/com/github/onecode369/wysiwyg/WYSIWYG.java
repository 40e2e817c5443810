// Stand-in for the WYSIWYG HTML editor view (com.github.onecode369:WYSIWYG), which no registry
// here serves. It holds the HTML and really changes it: each command applies to the whole text,
// and undo/redo walk its history. Only the calls the app makes; see the README's "Stand-ins" section.
package com.github.onecode369.wysiwyg;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WYSIWYG extends WebView {
    private static final Pattern ALIGN = Pattern.compile("(?s)^<div style=\"text-align:\\w+\">(.*)</div>$");
    private static final Pattern HEADING = Pattern.compile("(?s)^<h([1-6])>(.*)</h\\1>$");
    private String html = "";
    private final Deque<String> undo = new ArrayDeque<>();
    private final Deque<String> redo = new ArrayDeque<>();

    public WYSIWYG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        undo.clear();
        redo.clear();
        show();
    }

    public void setEditorHeight(int px) {
        setMinimumHeight(px);
    }

    public void setEditorFontSize(int px) {
        getSettings().setDefaultFontSize(px);
    }

    private void show() {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void change(String next) {
        undo.push(html);
        redo.clear();
        html = next;
        show();
    }

    /** Wraps the text in the tag, or takes the tag off where the whole text already has it. */
    private void toggle(String tag) {
        String open = "<" + tag + ">", close = "</" + tag + ">";
        change(html.startsWith(open) && html.endsWith(close)
                ? html.substring(open.length(), html.length() - close.length())
                : open + html + close);
    }

    public void setBold() {
        toggle("b");
    }

    public void setItalic() {
        toggle("i");
    }

    /** Level 1 to 6 makes the text that heading; 0 turns it back into plain text. */
    public void setHeading(int level) {
        Matcher m = HEADING.matcher(html);
        String body = m.matches() ? m.group(2) : html;
        change(level > 0 ? "<h" + level + ">" + body + "</h" + level + ">" : body);
    }

    private void align(String how) {
        Matcher m = ALIGN.matcher(html);
        change("<div style=\"text-align:" + how + "\">" + (m.matches() ? m.group(1) : html) + "</div>");
    }

    public void setJustifyLeft() {
        align("left");
    }

    public void setJustifyCenter() {
        align("center");
    }

    public void setJustifyRight() {
        align("right");
    }

    public void setJustifyFull() {
        align("justify");
    }

    /** Each line (split at a line break) becomes an item of the list. */
    private void list(String tag) {
        StringBuilder out = new StringBuilder("<" + tag + ">");
        for (String line : html.split("<br\\s*/?>|\n")) {
            if (!line.trim().isEmpty()) {
                out.append("<li>").append(line.trim()).append("</li>");
            }
        }
        change(out.append("</").append(tag).append(">").toString());
    }

    public void setBullets() {
        list("ul");
    }

    public void setNumbers() {
        list("ol");
    }

    public void undo() {
        if (!undo.isEmpty()) {
            redo.push(html);
            html = undo.pop();
            show();
        }
    }

    public void redo() {
        if (!redo.isEmpty()) {
            undo.push(html);
            html = redo.pop();
            show();
        }
    }
}
