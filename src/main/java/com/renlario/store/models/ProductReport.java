/*
 * Holds a name and a number. name has no default, so getName throws
 * UninitializedPropertyAccessException until it is set; number reads 0.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductReport {
    @SerializedName("name")
    public String name;
    @SerializedName("number")
    private int number;

    public final String getName() {
        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        return name;
    }

    /**
     * Passing null here makes getName throw again.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final void setNumber(int number) {
        this.number = number;
    }
}
