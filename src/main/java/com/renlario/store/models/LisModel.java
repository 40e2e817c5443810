package com.renlario.store.models;

import e.d.c.d0.SerializedName;

import h.n.b.Intrinsics;

/**
 * Neither message nor status has a default. Both getters throw if read before a value is set or
 * read in.
 */
public final class LisModel {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    public final String getMessage() {
        String value = this.message;
        if (value != null) {
            return value;
        }
        Intrinsics.l("message");
        throw null;
    }

    public final String getStatus() {
        String value = this.status;
        if (value != null) {
            return value;
        }
        Intrinsics.l("status");
        throw null;
    }

    public final void setMessage(String value) {
        Intrinsics.e(value, "<set-?>");
        this.message = value;
    }

    public final void setStatus(String value) {
        Intrinsics.e(value, "<set-?>");
        this.status = value;
    }
}
