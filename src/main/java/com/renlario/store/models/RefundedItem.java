/*
 * Groups an item id and a subtotal, both strings, with an int quantity that starts at 0.
 */
package com.renlario.store.models;

public final class RefundedItem {
    private String item_id;
    private int quantity;
    private String subtotal;

    public RefundedItem() {
        this.item_id = "";
        // The subtotal is text that callers must parse. Its default of 0.0 parses as zero instead
        // of failing the way an empty string would.
        this.subtotal = "0.0";
    }

    public final String getItem_id() {
        return this.item_id;
    }

    public final void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final String getSubtotal() {
        return this.subtotal;
    }

    public final void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }
}
