package com.renlario.store.models;

import e.d.c.d0.SerializedName;

import h.n.b.Intrinsics;

/**
 * Holds one history row with the values exactly as given. qty reads 0 and the strings empty until
 * set.
 */
public final class HS {

    @SerializedName("date")
    private String date = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("qty")
    private int qty;

    public final String getDate() {
        return this.date;
    }

    public final String getName() {
        return this.name;
    }

    public final int getQty() {
        return this.qty;
    }

    public final void setDate(String value) {
        Intrinsics.e(value, "<set-?>");
        this.date = value;
    }

    public final void setName(String value) {
        Intrinsics.e(value, "<set-?>");
        this.name = value;
    }

    public final void setQty(int value) {
        this.qty = value;
    }
}
