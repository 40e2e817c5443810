/*
 * Id, name and slug record that Gson fills through the "name" and "slug" keys, and that implements
 * Serializable for Java object serialization.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Terms implements Serializable {

    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;

    /**
     * name and slug start empty, but id keeps Java's default of 0 until setId or the JSON sets it.
     */
    public Terms() {
        this.name = "";
        this.slug = "";
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSlug() {
        return slug;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

}
