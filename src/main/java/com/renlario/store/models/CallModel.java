/*
 * Plain holder for a call record: data, date, key, user and phone texts, an integer idi and a
 * name.
 */
package com.renlario.store.models;

import java.util.Objects;

public final class CallModel {

    /**
     * These five public fields start as null. Their getters wrap Objects.requireNonNull and throw
     * until a value is assigned.
     */
    public String data;
    public String date;
    public String key;
    public String user;
    public String phone;
    /**
     * Defaults to 0 and is returned without a check.
     */
    private int idi;
    /**
     * Starts with a fixed non-empty text and is returned without a check, so getName stays
     * non-null unless null is set.
     */
    private String name = "ناشناس";

    public final String getData() {
        return Objects.requireNonNull(this.data);
    }

    public final void setData(final String data) {
        this.data = data;
    }

    public final String getDate() {
        return Objects.requireNonNull(this.date);
    }

    public final void setDate(final String date) {
        this.date = date;
    }

    public final int getIdi() {
        return (this.idi);
    }

    public final void setIdi(final int idi) {
        this.idi = idi;
    }

    public final String getKey() {
        return Objects.requireNonNull(this.key);
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    public final String getName() {
        return (this.name);
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getPhone() {
        return Objects.requireNonNull(this.phone);
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    public final String getUser() {
        return Objects.requireNonNull(this.user);
    }

    public final void setUser(final String user) {
        this.user = user;
    }
}
