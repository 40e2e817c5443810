/*
 * Describes one line of a JSON record read by Gson: ids, name, price, quantity, sku, image, store
 * name, tax and total strings, and a list of Metum entries. Fields with a starting value (img,
 * sku, storeName, meta and the numbers) can be read at once. name, price, subtotal, subtotalTax,
 * taxClass, total, totalTax and variations have none, and their getters throw
 * UninitializedPropertyAccessException until set. Setters on reference fields reject null, so code
 * can only replace those values, not clear them.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LineItem {

    private String img = "";
    /**
     * id is an int, while productId and variationId below are longs, so the three ids are not
     * interchangeable without conversion.
     */
    private int id;

    public String name;

    public String price;

    /**
     * Read from product_id; a missing key leaves 0.
     */
    @SerializedName("product_id")
    private long productId;
    /**
     * quantity is a double, so fractional amounts survive, and it is read from a key spelled
     * quantity since no annotation renames it.
     */
    private double quantity;

    @SerializedName("store_name")
    private String storeName = "";

    private String sku = "";

    /**
     * Read from meta_data into a list of Metum; getMeta hands back this same list object, so edits
     * through it alter the item, and it starts empty so a missing key still yields something to
     * iterate.
     */
    @SerializedName("meta_data")
    private List<Metum> meta = new ArrayList<>();

    public String subtotal;

    @SerializedName("subtotal_tax")
    public String subtotalTax;

    /**
     * taxClass is typed Object, so when Gson fills it the runtime type depends on the JSON value;
     * like totalTax, it has no SerializedName, so it matches a key spelled exactly as the field.
     */
    public Object taxClass;

    public String total;

    public String totalTax;

    /**
     * Read from variation_id; stays 0 when the key is missing.
     */
    @SerializedName("variation_id")
    private long variationId;

    public String variations;

    public final int getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final List<Metum> getMeta() {
        return this.meta;
    }

    public final String getName() {
        String value = this.name;
        if (value != null) {
            return value;
        }
        // Fires while name is null, which covers a fresh item and JSON without a name key.
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    public final String getPrice() {
        String value = this.price;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("price");
        throw null;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getSubtotal() {
        String value = this.subtotal;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subtotal");
        throw null;
    }

    public final String getSubtotalTax() {
        String value = this.subtotalTax;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subtotalTax");
        throw null;
    }

    public final Object getTaxClass() {
        Object value = this.taxClass;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taxClass");
        throw null;
    }

    public final String getTotal() {
        String value = this.total;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("total");
        throw null;
    }

    public final String getTotalTax() {
        String value = this.totalTax;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalTax");
        throw null;
    }

    public final long getVariationId() {
        return this.variationId;
    }

    public final String getVariations() {
        String value = this.variations;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("variations");
        throw null;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final void setImg(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.img = value;
    }

    public final void setMeta(List<Metum> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.meta = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setPrice(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.price = value;
    }

    public final void setProductId(long value) {
        this.productId = value;
    }

    public final void setQuantity(double value) {
        this.quantity = value;
    }

    public final void setSku(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.sku = value;
    }

    public final void setStoreName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.storeName = value;
    }

    public final void setSubtotal(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.subtotal = value;
    }

    public final void setSubtotalTax(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.subtotalTax = value;
    }

    public final void setTaxClass(Object value) {
        // Accepts any non-null object, so the stored type is decided by the caller, just as Gson
        // decides it when reading.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.taxClass = value;
    }

    public final void setTotal(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.total = value;
    }

    public final void setTotalTax(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.totalTax = value;
    }

    public final void setVariationId(long value) {
        this.variationId = value;
    }

    public final void setVariations(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.variations = value;
    }
}
