/*
 * Maps a JSON object with the keys color, name, nameEn and paid onto fields through Gson's
 * SerializedName. Gson writes the fields directly, so the null checks in the setters only guard
 * calls made from code.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CuStatus {

    @SerializedName("color")
    private String color = "";

    /**
     * name and nameEn have no starting value, so their getters throw
     * UninitializedPropertyAccessException while the field is null, for example when the JSON
     * lacked the key; color instead falls back to an empty string.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("nameEn")
    public String nameEn;

    @SerializedName("paid")
    private int paid;

    public final String getColor() {
        return this.color;
    }

    public final String getName() {
        String value = this.name;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getNameEn() {
        String value = this.nameEn;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nameEn");
        throw null;
    }

    public final int getPaid() {
        return this.paid;
    }

    public final void setColor(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.color = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setNameEn(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.nameEn = value;
    }

    public final void setPaid(int value) {
        this.paid = value;
    }
}
