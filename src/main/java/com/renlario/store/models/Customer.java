/*
 * Gson-mapped record of four strings, name, tot, phone and dat, and an int count qty. Serializable
 * lets the whole object pass through Java serialization, which its String and int fields all
 * support.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Customer implements Serializable {

    @SerializedName("name")
    private String name = "";

    /**
     * tot holds text, not a number, so callers must parse it before any arithmetic; like the other
     * strings it starts empty and its setter refuses null.
     */
    @SerializedName("tot")
    private String tot = "";

    @SerializedName("phone")
    private String phone = "";

    @SerializedName("dat")
    private String dat = "";

    /**
     * qty is a primitive, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("qty")
    private int qty;

    public final String getDat() {
        return this.dat;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getQty() {
        return this.qty;
    }

    public final String getTot() {
        return this.tot;
    }

    public final void setDat(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.dat = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setPhone(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.phone = value;
    }

    public final void setQty(int value) {
        this.qty = value;
    }

    public final void setTot(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.tot = value;
    }
}
