/*
 * Mutable holder for one category: an int id, a name, the int id of a parent and a selection flag,
 * read and written through plain getters and setters.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class CatModel {
    private int id;

    /**
     * name starts empty rather than null and setName refuses null, so getName never returns null.
     */
    private String name = "";
    private int parent;
    private boolean select;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParent() {
        return this.parent;
    }

    public final boolean getSelect() {
        return this.select;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setParent(int value) {
        this.parent = value;
    }

    public final void setSelect(boolean value) {
        this.select = value;
    }
}
