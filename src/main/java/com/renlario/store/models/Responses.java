/*
 * Gathers the fields of one Gson-deserialized reply in a single holder, where any key may be
 * missing. It contains lists of Order, ProductReport, CuStatus, ShippingLine and PaymentDetails,
 * several string lists, plain strings, two ints and two booleans. The constructor gives each
 * string empty text and each list a fresh ArrayList, so missing keys read back as empty instead of
 * null. status is the one field with no default; its getter throws until the field is set.
 * stsOrder and stsChange start as one-element lists holding total, not as empty lists.
 */
package com.renlario.store.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Responses {
    /**
     * Both booleans stay false when their key is missing from the reply.
     */
    @SerializedName("guard")
    private boolean guard;
    @SerializedName("iss")
    private boolean iss;
    /**
     * Kept as an untyped Gson JsonObject, so callers look up its members by key themselves.
     * Because it has no default, it is the only field here whose getter can throw.
     */
    @SerializedName("status")
    public JsonObject status;
    @SerializedName("pr_role")
    private ArrayList<String> prRole;
    @SerializedName("sts_change")
    private ArrayList<String> stsChange;
    @SerializedName("sts_order")
    private ArrayList<String> stsOrder;
    /**
     * Like count, this reads 0 when its key is missing.
     */
    @SerializedName("t")
    private int t;
    @SerializedName("count")
    private int count;
    @SerializedName("lis")
    private String lis;
    @SerializedName("ver")
    private String ver;
    @SerializedName("user")
    private String user;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("url")
    private String url;
    /**
     * These report lists reuse the same model types as the rest of the package, so a change to
     * Order or ProductReport changes how this reply is read.
     */
    @SerializedName("orders")
    private ArrayList<Order> orders;
    @SerializedName("low")
    private ArrayList<ProductReport> low;
    @SerializedName("top")
    private ArrayList<ProductReport> top;
    @SerializedName("cu_status")
    private ArrayList<CuStatus> cuStatus;
    @SerializedName("ship")
    private ArrayList<ShippingLine> ship;
    @SerializedName("pay")
    private ArrayList<PaymentDetails> pay;
    @SerializedName("role")
    private ArrayList<String> role;

    public Responses() {
        this.lis = "";
        this.ver = "";
        this.user = "";
        this.name = "";
        this.address = "";
        this.email = "";
        this.postcode = "";
        this.url = "";
        // Each list gets its own new instance, so separate Responses objects never share a default
        // list.
        this.orders = new ArrayList<Order>();
        this.low = new ArrayList<ProductReport>();
        this.top = new ArrayList<ProductReport>();
        this.cuStatus = new ArrayList<CuStatus>();
        this.ship = new ArrayList<ShippingLine>();
        this.pay = new ArrayList<PaymentDetails>();
        this.role = new ArrayList<String>();
        this.prRole = new ArrayList<String>();
        // arrayListOf builds a mutable ArrayList, so callers can add to these defaults. stsOrder
        // and stsChange each get their own list holding total, so changing one leaves the other
        // unchanged.
        this.stsOrder = CollectionsKt.arrayListOf(new String[]{"total"});
        this.stsChange = CollectionsKt.arrayListOf(new String[]{"total"});
    }

    /**
     * Throws UninitializedPropertyAccessException naming status when no JsonObject has been
     * stored; otherwise it returns the stored object itself.
     */
    public final JsonObject getStatus() {
        JsonObject status = this.status;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("status");
            throw null;
        }
        return status;
    }

    public final String getLis() {
        return this.lis;
    }

    public final void setLis(String lis) {
        this.lis = lis;
    }

    public final String getVer() {
        return this.ver;
    }

    public final void setVer(String ver) {
        this.ver = ver;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setUser(String user) {
        this.user = user;
    }

    public final int getT() {
        return this.t;
    }

    public final void setT(int t) {
        this.t = t;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list, not a copy; changes made through it are visible to every other
     * holder of this reply.
     */
    public final ArrayList<Order> getOrders() {
        return this.orders;
    }

    public final void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    public final ArrayList<ProductReport> getLow() {
        return this.low;
    }

    public final void setLow(ArrayList<ProductReport> low) {
        this.low = low;
    }

    public final ArrayList<ProductReport> getTop() {
        return this.top;
    }

    public final void setTop(ArrayList<ProductReport> top) {
        this.top = top;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final ArrayList<CuStatus> getCuStatus() {
        return this.cuStatus;
    }

    public final void setCuStatus(ArrayList<CuStatus> cuStatus) {
        this.cuStatus = cuStatus;
    }

    public final ArrayList<ShippingLine> getShip() {
        return this.ship;
    }

    public final void setShip(ArrayList<ShippingLine> ship) {
        this.ship = ship;
    }

    public final ArrayList<PaymentDetails> getPay() {
        return this.pay;
    }

    public final void setPay(ArrayList<PaymentDetails> pay) {
        this.pay = pay;
    }

    /**
     * Storing null here makes the next getStatus call throw.
     */
    public final void setStatus(JsonObject status) {
        this.status = status;
    }

    public final ArrayList<String> getRole() {
        return this.role;
    }

    public final void setRole(ArrayList<String> role) {
        this.role = role;
    }

    public final ArrayList<String> getPrRole() {
        return this.prRole;
    }

    public final void setPrRole(ArrayList<String> prRole) {
        this.prRole = prRole;
    }

    public final boolean getIss() {
        return this.iss;
    }

    public final void setIss(boolean iss) {
        this.iss = iss;
    }

    public final ArrayList<String> getStsOrder() {
        return this.stsOrder;
    }

    /**
     * Replaces the default list holding total with the caller's list, which may be empty or null.
     */
    public final void setStsOrder(ArrayList<String> stsOrder) {
        this.stsOrder = stsOrder;
    }

    public final ArrayList<String> getStsChange() {
        return this.stsChange;
    }

    public final void setStsChange(ArrayList<String> stsChange) {
        this.stsChange = stsChange;
    }

    public final boolean getGuard() {
        return this.guard;
    }

    public final void setGuard(boolean guard) {
        this.guard = guard;
    }
}
