/*
 * Plain holder of three strings, key, label and value, used as the entries of LineItem's meta_data
 * list; no field has a starting value and no setter checks for null, so every getter can return
 * null.
 */
package com.renlario.store.models;

public final class Metum {

    private String key;

    private String label;

    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String value) {
        this.key = value;
    }

    public final void setLabel(String value) {
        this.label = value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
