/*
 * Carries seven string settings: three start as the text "true", one as "NO" and the rest empty.
 * Values are only stored and returned, never checked or converted.
 */
package com.renlario.store.models;

public final class SettingHolderNot {

    /**
     * These three are initialised at declaration, before the constructor body runs, so every new
     * instance has them as empty strings.
     */
    private String show_name="",show_price="",stsOrder="";
    private String new_order,ch_order,low_pr,role;

    public SettingHolderNot() {
        // Flag-like values are held as strings; Boolean.parseBoolean turns "true" into true and
        // any other text, including null, into false.
        this.new_order = "true";
        this.ch_order = "true";
        this.low_pr="true";
        this.role="NO";
    }

    public final String getCh_order() {
        return ch_order;
    }

    public final String getLow_pr() {
        return low_pr;
    }

    public final String getNew_order() {
        return new_order;
    }

    public final String getRole() {
        return role;
    }

    public final String getShow_name() {
        return show_name;
    }

    public final String getShow_price() {
        return show_price;
    }

    public final String getStsOrder() {
        return stsOrder;
    }

    public final void setCh_order(String ch_order) {
        this.ch_order = ch_order;
    }

    public final void setLow_pr(String low_pr) {
        this.low_pr = low_pr;
    }

    public final void setNew_order(String new_order) {
        this.new_order = new_order;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public final void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public final void setStsOrder(String stsOrder) {
        this.stsOrder = stsOrder;
    }


}
