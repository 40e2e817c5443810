/*
 * Holds a name with amount and total as text, all kept non-null through starting values and
 * null-rejecting setters.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class FeeLine {

    private String amount = "";

    private String name = "";

    /**
     * Unlike amount, total starts as 0.0, so parsing it as a double before any setter call gives
     * 0.0 instead of failing on an empty string.
     */
    private String total = "0.0";

    public final String getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.amount = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setTotal(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.total = value;
    }
}
