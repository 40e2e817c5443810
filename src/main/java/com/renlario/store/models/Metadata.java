/*
 * Serializable holder of an int id, a string key and a value of any type.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Metadata implements Serializable {
    private int id;

    private String key = "";

    /**
     * Starts as an empty string; Java serialization of the whole object throws
     * NotSerializableException if value is later set to an object whose class is not Serializable.
     */
    private Object value = "";

    public final int getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final void setKey(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.key = value;
    }

    public final void setValue(Object value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
