/*
 * Pairs a product id with a quantity; unlike Product, qty starts at 0.0 here, not 1.0.
 */
package com.renlario.store.models;

public final class ProductAddOrder {
    private long id;
    private double qty;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final double getQty() {
        return this.qty;
    }

    public final void setQty(double qty) {
        this.qty = qty;
    }
}
