/*
 * Gson model for an order sent to the store, with SerializedName giving each field's JSON key. The
 * seven public String fields have getters that wrap Objects.requireNonNull, so reading one that
 * was never set, or was absent from parsed JSON, throws NullPointerException. customerId,
 * couponCode and the product, line item and fee lists start with non-null defaults that their
 * getters return as they are.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AddOrder {

    /**
     * Has no SerializedName, so Gson uses the field name note as the key.
     */
    public String note;
    /**
     * The boxed Long stays null until set, and getOrderId returns it without a check.
     */
    @SerializedName("order_id")
    private Long orderId;
    /**
     * Defaults to an empty string, so getCustomerId returns non-null unless null is set.
     */
    @SerializedName("customer_id")
    private String customerId = "";
    @SerializedName("billing")
    private BillingAddress billingAddress;
    @SerializedName("shipping")
    private ShippingAddress shippingAddress;
    /**
     * Collections.emptyList() cannot be changed: adding to the list from getCouponCode throws
     * UnsupportedOperationException, so pass a new list to setCouponCode instead.
     */
    @SerializedName("coupon_lines")
    private List<String> couponCode = Collections.emptyList();
    @SerializedName("transaction_id")
    public String paymentCode;
    @SerializedName("customer_note")
    public String customerNote;
    @SerializedName("ship_title")
    public String shipTitle;
    @SerializedName("ship_id")
    public String shipId;
    @SerializedName("ship_total")
    public String shipTotal;
    @SerializedName("pay_id")
    public String payId;
    /**
     * Mutable and non-null by default; the getter returns this same list, so callers can add to it
     * in place, as with line_items and fee_lines.
     */
    @SerializedName("products")
    private ArrayList<ProductAddOrder> products = new ArrayList<>();
    @SerializedName("line_items")
    private List<LineItem> lineItems = new ArrayList<>();
    @SerializedName("fee_lines")
    private ArrayList<FeeLine> feeLines = new ArrayList<>();

    public final BillingAddress getBillingAddress() {
        return (this.billingAddress);
    }

    public final void setBillingAddress(final BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public final List<String> getCouponCode() {
        return (this.couponCode);
    }

    public final void setCouponCode(final List<String> couponCode) {
        this.couponCode = couponCode;
    }

    public final String getCustomerId() {
        return (this.customerId);
    }

    public final void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    /**
     * Reading the public field directly gives null where this getter would throw.
     */
    public final String getCustomerNote() {
        return Objects.requireNonNull(this.customerNote);
    }

    public final void setCustomerNote(final String customerNote) {
        this.customerNote = customerNote;
    }

    public final ArrayList<FeeLine> getFeeLines() {
        return (this.feeLines);
    }

    public final void setFeeLines(final ArrayList<FeeLine> feeLines) {
        this.feeLines = feeLines;
    }

    public final List<LineItem> getLineItems() {
        return (this.lineItems);
    }

    public final void setLineItems(final List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public final String getNote() {
        return Objects.requireNonNull(this.note);
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final Long getOrderId() {
        return (this.orderId);
    }

    public final void setOrderId(final Long orderId) {
        this.orderId = orderId;
    }

    public final String getPayId() {
        return Objects.requireNonNull(this.payId);
    }

    public final void setPayId(final String payId) {
        this.payId = payId;
    }

    public final String getPaymentCode() {
        return Objects.requireNonNull(this.paymentCode);
    }

    public final void setPaymentCode(final String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public final ArrayList<ProductAddOrder> getProducts() {
        return (this.products);
    }

    public final void setProducts(final ArrayList<ProductAddOrder> products) {
        this.products = products;
    }

    public final String getShipId() {
        return Objects.requireNonNull(this.shipId);
    }

    public final void setShipId(final String shipId) {
        this.shipId = shipId;
    }

    public final String getShipTitle() {
        return Objects.requireNonNull(this.shipTitle);
    }

    public final void setShipTitle(final String shipTitle) {
        this.shipTitle = shipTitle;
    }

    public final String getShipTotal() {
        return Objects.requireNonNull(this.shipTotal);
    }

    public final void setShipTotal(final String shipTotal) {
        this.shipTotal = shipTotal;
    }

    public final ShippingAddress getShippingAddress() {
        return (this.shippingAddress);
    }

    public final void setShippingAddress(final ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
