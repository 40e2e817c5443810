/*
 * Pairs a product id and a name, both strings that default to empty, with a boolean that starts
 * false.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

public final class ScanProduct {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("name")
    private String name;
    /**
     * Gson reads this from the key scan, not from the field name. The annotation string decides
     * the key; renaming the field or getScaned does not.
     */
    @SerializedName("scan")
    private boolean scaned;

    public ScanProduct() {
        this.productId = "";
        this.name = "";
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean getScaned() {
        return this.scaned;
    }

    public final void setScaned(boolean scaned) {
        this.scaned = scaned;
    }
}
