/*
 * Serializable, Gson-mapped attribute that holds its full list of terms plus the selected ones:
 * selectTerms holds a single term and selectTerms2 a list. Java serialization of an instance also
 * needs Terms to be Serializable.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class Attributes implements Serializable {

    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("slug")
    private String slug = "";
    /**
     * Has no annotation, so Gson reads it from the key vid; it defaults to 0.
     */
    private long vid;
    /**
     * terms and selectTerms2 start empty, so their getters never return null unless null is set.
     */
    @SerializedName("terms")
    private ArrayList<Terms> terms = new ArrayList<>();
    /**
     * Unlike the list fields, this starts as null, so getSelectTerms returns null until a term is
     * set.
     */
    @SerializedName("selectTerms")
    private Terms selectTerms;
    @SerializedName("selectTerms2")
    private ArrayList<Terms> selectTerms2 = new ArrayList<>();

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

    public final Terms getSelectTerms() {
        return (this.selectTerms);
    }

    public final void setSelectTerms(final Terms selectTerms) {
        this.selectTerms = selectTerms;
    }

    public final ArrayList<Terms> getSelectTerms2() {
        return (this.selectTerms2);
    }

    public final void setSelectTerms2(final ArrayList<Terms> selectTerms2) {
        this.selectTerms2 = selectTerms2;
    }

    public final String getSlug() {
        return (this.slug);
    }

    public final void setSlug(final String slug) {
        this.slug = slug;
    }

    public final ArrayList<Terms> getTerms() {
        return (this.terms);
    }

    public final void setTerms(final ArrayList<Terms> terms) {
        this.terms = terms;
    }

    public final long getVid() {
        return (this.vid);
    }

    public final void setVid(final long vid) {
        this.vid = vid;
    }
}
