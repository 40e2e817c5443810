/*
 * Serializable, Gson-mapped description of one product attribute: a name, a position, visibility
 * and variation flags, and its option strings.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Attribute implements Serializable {

    /**
     * Unannotated, so Gson maps it from the key id; it stays 0 when that key is absent.
     */
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("position")
    private int position;
    /**
     * Defaults to true, so an attribute counts as visible unless the data sets visible to false.
     */
    @SerializedName("visible")
    private boolean visible = true;
    @SerializedName("variation")
    private boolean variation;
    /**
     * Starts empty rather than null, and getOptions returns this list itself.
     */
    @SerializedName("options")
    private ArrayList<String> options = new ArrayList<>();

    public final int getId() {
        return (this.id);
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final String getName() {
        return (this.name);
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final ArrayList<String> getOptions() {
        return (this.options);
    }

    public final void setOptions(final ArrayList<String> options) {
        this.options = options;
    }

    public final int getPosition() {
        return (this.position);
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    public final boolean getVariation() {
        return (this.variation);
    }

    public final void setVariation(final boolean variation) {
        this.variation = variation;
    }

    public final boolean getVisible() {
        return (this.visible);
    }

    public final void setVisible(final boolean visible) {
        this.visible = visible;
    }
}
