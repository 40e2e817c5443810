package com.renlario.store.models;

import e.d.c.d0.SerializedName;

import h.n.b.Intrinsics;

public final class PaymentDetails {
    /**
     * Serialized under "method_id" and "method_title", not under the field names.
     */
    @SerializedName("method_id")
    public String methodId;
    @SerializedName("method_title")
    public String methodTitle;
    /**
     * Unlike the two strings, paid has no non-null guard and no default. The getter can return
     * null, so callers must handle it.
     */
    private Boolean paid;

    public final String getMethodId() {
        String methodId = this.methodId;
        if (methodId != null) {
            return methodId;
        }
        Intrinsics.l("methodId");
        throw null;
    }

    public final String getMethodTitle() {
        String methodTitle = this.methodTitle;
        if (methodTitle != null) {
            return methodTitle;
        }
        Intrinsics.l("methodTitle");
        throw null;
    }

    public final Boolean getPaid() {
        return this.paid;
    }

    public final void setMethodId(String methodId) {
        Intrinsics.e(methodId, "<set-?>");
        this.methodId = methodId;
    }

    public final void setMethodTitle(String methodTitle) {
        Intrinsics.e(methodTitle, "<set-?>");
        this.methodTitle = methodTitle;
    }

    public final void setPaid(Boolean paid) {
        this.paid = paid;
    }
}
