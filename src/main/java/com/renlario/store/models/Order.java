package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A shop order as get-orders, get-order-id, status-history and add-order send it. Amounts are
 * strings, parsed as double by their readers; the lists start empty so a missing key reads as none.
 */
public final class Order {
    private long id;
    private String status = "";
    private String currency = "";
    @SerializedName("date_created")
    private String dateCreated = "";
    @SerializedName("date_modified")
    private String dateModified = "";
    private String total = "0";
    @SerializedName("total_tax")
    private String totalTax = "0";
    @SerializedName("shipping_total")
    private String totalShipping = "0";
    @SerializedName("discount_total")
    private String totalDiscount = "0";
    @SerializedName("customer_note")
    private String customerNote = "";
    @SerializedName("customer_id")
    private long customerId;
    @SerializedName("customer_role")
    private String customerRole = "";
    @SerializedName("dokan_amount")
    private String dokanAmount = "";
    @SerializedName("payment_method")
    private String paymentCode = "";
    @SerializedName("payment_method_title")
    private String paymentTitle = "";
    @SerializedName("billing")
    private BillingAddress billingAddress = new BillingAddress();
    @SerializedName("shipping")
    private ShippingAddress shippingAddress = new ShippingAddress();
    @SerializedName("line_items")
    private ArrayList<LineItem> lineItems = new ArrayList<>();
    @SerializedName("shipping_lines")
    private ArrayList<ShippingLine> shippingLines = new ArrayList<>();
    @SerializedName("fee_lines")
    private ArrayList<FeeLine> feeLines = new ArrayList<>();
    @SerializedName("coupon_lines")
    private ArrayList<CouponLine> couponLines = new ArrayList<>();
    @SerializedName("refunds")
    private ArrayList<RefundedItem> refundeds = new ArrayList<>();
    @SerializedName("meta_data")
    private ArrayList<Metadata> metaData = new ArrayList<>();

    public final long getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDateCreated() {
        return this.dateCreated;
    }

    public final String getDateModified() {
        return this.dateModified;
    }

    public final String getTotal() {
        return this.total;
    }

    public final String getTotalTax() {
        return this.totalTax;
    }

    public final String getTotalShipping() {
        return this.totalShipping;
    }

    public final String getTotalDiscount() {
        return this.totalDiscount;
    }

    public final String getCustomerNote() {
        return this.customerNote;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerRole() {
        return this.customerRole;
    }

    public final String getDokanAmount() {
        return this.dokanAmount;
    }

    public final String getPaymentCode() {
        return this.paymentCode;
    }

    public final String getPaymentTitle() {
        return this.paymentTitle;
    }

    public final BillingAddress getBillingAddress() {
        return this.billingAddress;
    }

    public final ShippingAddress getShippingAddress() {
        return this.shippingAddress;
    }

    public final ArrayList<LineItem> getLineItems() {
        return this.lineItems;
    }

    public final ArrayList<ShippingLine> getShippingLines() {
        return this.shippingLines;
    }

    public final ArrayList<FeeLine> getFeeLines() {
        return this.feeLines;
    }

    public final ArrayList<CouponLine> getCouponLines() {
        return this.couponLines;
    }

    public final ArrayList<RefundedItem> getRefundeds() {
        return this.refundeds;
    }

    public final ArrayList<Metadata> getMetaData() {
        return this.metaData;
    }
}
