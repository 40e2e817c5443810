/*
 * Shipping entry filled by Gson, which sets id from the "method_id" key, methodTitle from
 * "method_title" and total from "total".
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

public final class ShippingLine {

    @SerializedName("method_id")
    private String id;
    @SerializedName("method_title")
    private String methodTitle;
    @SerializedName("total")
    private String total;

    public ShippingLine() {
        // The default id is the four-letter text "null", not a null reference, so getId returns
        // null only after a null is stored.
        this.id = "null";
        this.methodTitle = "";
        this.total = "";
    }

    public final String getId() {
        return id;
    }

    public final String getMethodTitle() {
        return methodTitle;
    }

    public final String getTotal() {
        return total;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMethodTitle(String methodTitle) {
        this.methodTitle = methodTitle;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
