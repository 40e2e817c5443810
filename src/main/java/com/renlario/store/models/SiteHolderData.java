/*
 * Holds nine string values and one count for a site entry, all read and written only through plain
 * getters and setters. The constructor sets every string to empty text, so none is null on a fresh
 * instance, while lisQty is left at Java's default of 0.
 */
package com.renlario.store.models;

public final class SiteHolderData {

    private String name,user,lisDa,lis,ftf,url,api,token,guard;
    /**
     * An int, so values above 2,147,483,647 cannot be held; setLisQty does no range check and
     * accepts negatives too.
     */
    private int lisQty;

    public SiteHolderData() {
        this.name="";
        this.user="";
        this.lisDa="";
        this.lis="";
        this.ftf="";
        this.url="";
        // api and token start empty like the others, and nothing here checks their format when
        // they are set.
        this.api="";
        this.token="";
        this.guard="";
    }

    public final String getApi() {
        return api;
    }

    public final String getFtf() {
        return ftf;
    }

    public final String getGuard() {
        return guard;
    }

    public final String getLis() {
        return lis;
    }

    public final String getLisDa() {
        return lisDa;
    }

    public final int getLisQty() {
        return lisQty;
    }

    public final String getName() {
        return name;
    }

    public final String getToken() {
        return token;
    }

    public final String getUrl() {
        return url;
    }

    public final String getUser() {
        return user;
    }

    public final void setApi(String api) {
        this.api = api;
    }

    public final void setFtf(String ftf) {
        this.ftf = ftf;
    }

    public final void setGuard(String guard) {
        this.guard = guard;
    }

    public final void setLis(String lis) {
        this.lis = lis;
    }

    public final void setLisDa(String lisDa) {
        this.lisDa = lisDa;
    }

    public final void setLisQty(int lisQty) {
        this.lisQty = lisQty;

    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUser(String user) {
        this.user = user;
    }

}
