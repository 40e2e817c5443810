/*
 * Gathers thirty-five string settings and a list of CuStatus entries into one mutable holder, with
 * defaults chosen in the constructor. Many values act as flags written as text, spelled "NO",
 * "true" or "false" depending on the field, so a caller must know which spelling a field uses
 * before comparing. Every getter returns the stored reference, and every setter replaces it
 * without checks.
 */
package com.renlario.store.models;

import java.util.ArrayList;

public final class SettingHolderVira {

    /**
     * Every setting is a String whatever kind of value it represents, so numeric or flag readings
     * need parsing by the caller.
     */
    private String fontSize,role,pr_role,totDate,w4b,idProduct,roleRole,new_order,ch_order,low_pr,show_name,show_price;
    private String show_call,show_store,text_call,filterOrder,filterOrderFa,statusOrder,numberOrder,syncNumber,sim;
    private String save_unknown,defTxt,SHOWMeta,LOCMeta,CHARMeta,COPYMeta,KEYMeta,VLSMeta,Pay,Ship,order,stsOrder,stsChange;
    private String is_factor;
    /**
     * Starts as an empty ArrayList rather than null, so a caller can iterate or add to it right
     * away.
     */
    private ArrayList<CuStatus> status;

    public SettingHolderVira() {
        // Defaults fall into four groups: eleven fields start as "NO", five as "true", two as
        // "false" and seventeen as empty text, so no string getter returns null on a fresh
        // instance.
        this.fontSize = "NO";
        this.role = "NO";
        // pr_role starts empty while role and roleRole start as "NO", so these related names do
        // not share a default.
        this.pr_role="";
        this.totDate="NO";
        this.w4b="NO";
        this.idProduct="NO";
        this.roleRole="NO";
        // new_order, ch_order and low_pr get the same "true" defaults as the fields of those names
        // in SettingHolderNot.
        this.new_order="true";
        this.ch_order="true";
        this.low_pr="true";
        this.show_name="";
        this.show_price="";
        this.show_call="";
        // Defaults to "true", whereas SettingHolderFactor starts its showStore at "false".
        this.show_store="true";
        this.text_call="";
        // These two use "false" while neighbouring flags use "NO"; Boolean.parseBoolean reads both
        // as false, but an equals check against "NO" does not match "false".
        this.filterOrder="false";
        this.filterOrderFa="false";
        this.statusOrder="NO";
        this.numberOrder="NO";
        this.syncNumber="NO";
        this.sim="NO";
        this.save_unknown="NO";
        this.defTxt="";
        this.SHOWMeta="";
        this.LOCMeta="";
        this.CHARMeta="";
        this.COPYMeta="";
        this.KEYMeta="";
        this.VLSMeta="";
        this.Pay="";
        this.Ship="";
        // Starts as "true", like the three order flags above, while stsOrder and stsChange beside
        // it start empty.
        this.order="true";
        this.stsOrder="";
        this.stsChange="";
        this.is_factor="";
        // A fresh list per instance, so two holders share status entries only if setStatus hands
        // both the same list.
        this.status=new ArrayList<>();
    }

    public final String getCHARMeta() {
        return CHARMeta;
    }

    public final String getCOPYMeta() {
        return COPYMeta;
    }

    public final String getCh_order() {
        return ch_order;
    }

    public final String getDefTxt() {
        return defTxt;
    }

    public final String getFilterOrder() {
        return filterOrder;
    }

    public final String getFilterOrderFa() {
        return filterOrderFa;
    }

    public final String getFontSize() {
        return fontSize;
    }

    public final String getIdProduct() {
        return idProduct;
    }

    public final String getKEYMeta() {
        return KEYMeta;
    }

    public final String getLOCMeta() {
        return LOCMeta;
    }

    public final String getLow_pr() {
        return low_pr;
    }

    public final String getNew_order() {
        return new_order;
    }

    public final String getNumberOrder() {
        return numberOrder;
    }

    public final String getOrder() {
        return order;
    }

    public final String getPay() {
        return Pay;
    }

    public final String getPr_role() {
        return pr_role;
    }

    public final String getRole() {
        return role;
    }

    public final String getRoleRole() {
        return roleRole;
    }

    public final String getSHOWMeta() {
        return SHOWMeta;
    }

    public final String getSave_unknown() {
        return save_unknown;
    }

    public final String getShip() {
        return Ship;
    }

    public final String getShow_call() {
        return show_call;
    }

    public final String getShow_name() {
        return show_name;
    }

    public final String getShow_price() {
        return show_price;
    }

    public final String getShow_store() {
        return show_store;
    }

    public final String getSim() {
        return sim;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this holder's contents.
     */
    public final ArrayList<CuStatus> getStatus() {
        return status;
    }

    public final String getStatusOrder() {
        return statusOrder;
    }

    public final String getStsChange() {
        return stsChange;
    }

    public final String getStsOrder() {
        return stsOrder;
    }

    public final String getSyncNumber() {
        return syncNumber;
    }

    public final String getText_call() {
        return text_call;
    }

    public final String getTotDate() {
        return totDate;
    }

    public final String getVLSMeta() {
        return VLSMeta;
    }

    public final String getW4b() {
        return w4b;
    }

    /**
     * The accessors for is_factor break the get/set naming: it is read through is_factor() and
     * written through set_factor.
     */
    public final String is_factor() {
        return is_factor;
    }

    public final void setCHARMeta(String CHARMeta) {
        this.CHARMeta = CHARMeta;
    }

    public final void setCOPYMeta(String COPYMeta) {
        this.COPYMeta = COPYMeta;
    }

    public final void setCh_order(String ch_order) {
        this.ch_order = ch_order;
    }

    public final void setDefTxt(String defTxt) {
        this.defTxt = defTxt;
    }

    public final void setFilterOrder(String filterOrder) {
        this.filterOrder = filterOrder;
    }

    public final void setFilterOrderFa(String filterOrderFa) {
        this.filterOrderFa = filterOrderFa;
    }

    public final void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public final void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public final void setKEYMeta(String KEYMeta) {
        this.KEYMeta = KEYMeta;
    }

    public final void setLOCMeta(String LOCMeta) {
        this.LOCMeta = LOCMeta;
    }

    public final void setLow_pr(String low_pr) {
        this.low_pr = low_pr;
    }

    public final void setNew_order(String new_order) {
        this.new_order = new_order;
    }

    public final void setNumberOrder(String numberOrder) {
        this.numberOrder = numberOrder;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final void setPay(String Pay) {
        this.Pay = Pay;
    }

    public final void setPr_role(String pr_role) {
        this.pr_role = pr_role;
    }

    /**
     * role and roleRole are separate fields with separate setters; setting one leaves the other
     * unchanged.
     */
    public final void setRole(String role) {
        this.role = role;
    }

    public final void setRoleRole(String roleRole) {
        this.roleRole = roleRole;
    }

    public final void setSHOWMeta(String SHOWMeta) {
        this.SHOWMeta = SHOWMeta;
    }

    public final void setSave_unknown(String save_unknown) {
        this.save_unknown = save_unknown;
    }

    public final void setShip(String Ship) {
        this.Ship = Ship;
    }

    public final void setShow_call(String show_call) {
        this.show_call = show_call;
    }

    public final void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public final void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public final void setShow_store(String show_store) {
        this.show_store = show_store;
    }

    public final void setSim(String sim) {
        this.sim = sim;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getStatus, and passing null makes getStatus return null.
     */
    public final void setStatus(ArrayList<CuStatus> arrayList) {
        this.status = arrayList;
    }

    public final void setStatusOrder(String statusOrder) {
        this.statusOrder = statusOrder;
    }

    public final void setStsChange(String stsChange) {
        this.stsChange = stsChange;
    }

    public final void setStsOrder(String stsOrder) {
        this.stsOrder = stsOrder;
    }

    public final void setSyncNumber(String syncNumber) {
        this.syncNumber = syncNumber;
    }

    public final void setText_call(String text_call) {
        this.text_call = text_call;
    }

    public final void setTotDate(String totDate) {
        this.totDate = totDate;
    }

    public final void setVLSMeta(String VLSMeta) {
        this.VLSMeta = VLSMeta;
    }

    public final void setW4b(String w4b) {
        this.w4b = w4b;
    }

    /**
     * The only writer for is_factor; it takes any string, including null, and is_factor() then
     * returns it as given.
     */
    public final void set_factor(String is_factor) {
        this.is_factor = is_factor;
    }


}
