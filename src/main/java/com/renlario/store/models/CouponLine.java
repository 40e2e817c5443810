/*
 * Holds an int id and two text fields, code and discount; discount is kept as text, so any numeric
 * use must parse it first.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class CouponLine {

    /**
     * Both strings start empty and their setters refuse null, so neither getter returns null.
     */
    private String code = "";

    private String discount = "";
    private int id;

    public final String getCode() {
        return this.code;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final int getId() {
        return this.id;
    }

    public final void setCode(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.code = value;
    }

    public final void setDiscount(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.discount = value;
    }

    public final void setId(int value) {
        this.id = value;
    }
}
