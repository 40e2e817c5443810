/*
 * Holds four text values plus a name for one record. data, date, phone and user start with no
 * value, and each of their getters throws Kotlin's UninitializedPropertyAccessException until its
 * setter has run. Every setter rejects null at once, so a set property can only be replaced by
 * another non-null string, never cleared.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class CallSendModel {
    public String data;

    public String date;

    public String phone;

    public String user;

    /**
     * Starts non-empty, so unlike the other four getters, getName works before any setter call.
     */
    private String name = "ناشناس";

    public final String getData() {
        String value = this.data;
        if (value != null) {
            return value;
        }
        // Reached only while data is still null; the throw null after it never runs but ends the
        // method for Java's return rules.
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    public final String getDate() {
        String value = this.date;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("date");
        throw null;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        String value = this.phone;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phone");
        throw null;
    }

    public final String getUser() {
        String value = this.user;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("user");
        throw null;
    }

    public final void setData(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.data = value;
    }

    public final void setDate(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.date = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setPhone(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.phone = value;
    }

    public final void setUser(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.user = value;
    }
}
