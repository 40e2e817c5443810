/*
 * Wraps a Gson-read list of HS entries together with the start_date and end_date strings of the
 * JSON, which land in the fields start and end.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HistoryStatus {

    /**
     * getData returns this same list rather than a copy, so adding or removing entries through it
     * changes the model; it starts empty, so iteration works even if the key is absent.
     */
    @SerializedName("data")
    private ArrayList<HS> data = new ArrayList<>();

    @SerializedName("end_date")
    private String end = "";

    @SerializedName("start_date")
    private String start = "";

    public final ArrayList<HS> getData() {
        return this.data;
    }

    public final String getEnd() {
        return this.end;
    }

    public final String getStart() {
        return this.start;
    }

    public final void setData(ArrayList<HS> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.data = value;
    }

    public final void setEnd(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.end = value;
    }

    public final void setStart(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.start = value;
    }
}
