/*
 * Click callback for a chip row: given the clicked position, it appends that position's
 * placeholder key to the text field, e.g. position 1 of setupChips' keys adds " _name ".
 */
package com.renlario.store;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class TagInserter extends Lambda implements Function1 {
    public final EditText text;
    public final ArrayList<String> items;

    @Override
    public Object invoke(Object p1) {
        // The position must index items, otherwise get throws.
        int pos = ((Number) p1).intValue();
        this.text.append(" _" + this.items.get(pos) + ' ');
        return Unit.INSTANCE;
    }

    public TagInserter(EditText text, ArrayList<String> items) {
        super(1);
        this.text = text;
        this.items = items;
    }
}
