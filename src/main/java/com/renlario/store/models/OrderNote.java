/*
 * Holds one note on an order as mutable fields read and written through getters and setters. Every
 * String field starts as an empty string and each String setter rejects null, so the String
 * getters never return null. The int id starts at 0 and customer_note at false until they are set.
 */
package com.renlario.store.models;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNote {
    private String added_by = "";
    private String bar_code = "";
    private String bar_name = "";
    private String bar_phone = "";
    private String content = "";
    private boolean customer_note;
    /**
     * date_created is kept as plain text; nothing here parses it or checks its format.
     */
    private String date_created = "";
    private int id;

    public final String getAdded_by() {
        return this.added_by;
    }

    public final String getBar_code() {
        return this.bar_code;
    }

    public final String getBar_name() {
        return this.bar_name;
    }

    public final String getBar_phone() {
        return this.bar_phone;
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean getCustomer_note() {
        return this.customer_note;
    }

    public final String getDate_created() {
        return this.date_created;
    }

    public final int getId() {
        return this.id;
    }

    public final void setAdded_by(String added_by) {
        // Kotlin's checkNotNullParameter throws before the assignment if the argument is null,
        // which keeps the non-null rule the getters depend on; every String setter below repeats
        // this guard.
        Intrinsics.checkNotNullParameter(added_by, "<set-?>");
        this.added_by = added_by;
    }

    public final void setBar_code(String bar_code) {
        Intrinsics.checkNotNullParameter(bar_code, "<set-?>");
        this.bar_code = bar_code;
    }

    public final void setBar_name(String bar_name) {
        Intrinsics.checkNotNullParameter(bar_name, "<set-?>");
        this.bar_name = bar_name;
    }

    public final void setBar_phone(String bar_phone) {
        Intrinsics.checkNotNullParameter(bar_phone, "<set-?>");
        this.bar_phone = bar_phone;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    /**
     * Primitive values cannot be null, so this setter and setId assign without a check.
     */
    public final void setCustomer_note(boolean customer_note) {
        this.customer_note = customer_note;
    }

    public final void setDate_created(String date_created) {
        Intrinsics.checkNotNullParameter(date_created, "<set-?>");
        this.date_created = date_created;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
