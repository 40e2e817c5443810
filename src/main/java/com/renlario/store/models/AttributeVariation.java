/*
 * Serializable pair of an attribute name and its chosen option, plus an id that Gson maps from the
 * key id because it has no annotation. Both strings default to empty, so their getters return
 * non-null until null is set.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AttributeVariation implements Serializable {

    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("option")
    private String option = "";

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

    public final String getOption() {
        return (this.option);
    }

    public final void setOption(final String option) {
        this.option = option;
    }
}
