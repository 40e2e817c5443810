/*
 * Gson-read reply carrying two strings, message and status, from JSON keys of the same names.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LisModel {

    @SerializedName("message")
    public String message;

    /**
     * status is text, not a flag or number, so callers compare its string value; both fields lack
     * a starting value, so getStatus and getMessage throw UninitializedPropertyAccessException
     * when the reply omitted the key.
     */
    @SerializedName("status")
    public String status;

    public final String getMessage() {
        String value = this.message;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("message");
        throw null;
    }

    public final String getStatus() {
        String value = this.status;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("status");
        throw null;
    }

    public final void setMessage(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.message = value;
    }

    public final void setStatus(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.status = value;
    }
}
