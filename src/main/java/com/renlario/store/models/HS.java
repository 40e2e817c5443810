/*
 * Gson-mapped entry of a date string, a name and an int qty; HistoryStatus keeps a list of these.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class HS {

    @SerializedName("date")
    private String date = "";

    @SerializedName("name")
    private String name = "";

    /**
     * qty stays 0 when the JSON has no qty key, and both strings then stay empty.
     */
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
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.date = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setQty(int value) {
        this.qty = value;
    }
}
