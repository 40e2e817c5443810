package com.renlario.store.models;

/**
 * The sales totals report-order sends for a period. No annotations, so the JSON keys are the
 * field names; a key left out stays null.
 */
public final class SalesTotal {
    private String net_sales;
    private String total_sales;
    private String total_orders;
    private String total_items;

    public final String getNet_sales() {
        return this.net_sales;
    }

    public final String getTotal_sales() {
        return this.total_sales;
    }

    public final String getTotal_orders() {
        return this.total_orders;
    }

    public final String getTotal_items() {
        return this.total_items;
    }
}
