/*
 * Gson model of one scan record: order id, product id and date. All three are kept as strings
 * under their JSON keys and default to empty, so the getters return non-null unless null is set.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

public final class Barcode {

    public final String getDate() {
        return (this.date);
    }

    public final void setDate(final String date) {
        this.date = date;
    }

    public final String getOrderId() {
        return (this.orderId);
    }

    public final void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public final String getProductId() {
        return (this.productId);
    }

    public final void setProductId(final String productId) {
        this.productId = productId;
    }

    @SerializedName("order_id")
    private String orderId = "";
    @SerializedName("product_id")
    private String productId = "";
    @SerializedName("date")
    private String date = "";
}
