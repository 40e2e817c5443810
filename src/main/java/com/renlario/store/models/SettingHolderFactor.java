/*
 * Bundles twelve string settings, read and replaced only through getters and setters, with
 * defaults chosen in the constructor. Every value is kept as text, including the one defaulting to
 * "false" and the one defaulting to "200", so callers must parse them themselves.
 */
package com.renlario.store.models;

public final class SettingHolderFactor {

    /**
     * No setter checks its input, so a caller may store null or any text and the matching getter
     * hands it back unchanged.
     */
    private String addressFactor,nameFactor,siteFactor,desFactor,phoneFactor,emailFactor,postFactor,logoFactor,emzFactor,logoTypeFactor,showStore,
            fontFactor;

    /**
     * Ten fields start as empty strings, so a fresh instance never returns null from their
     * getters.
     */
    public SettingHolderFactor() {
        this.addressFactor = "";
        this.nameFactor = "";
        this.siteFactor="";
        this.desFactor="";
        this.phoneFactor="";
        this.emailFactor="";
        this.postFactor="";
        this.logoFactor="";
        this.emzFactor="";
        this.logoTypeFactor="";
        // Stored as the text "false", not a boolean; a check has to compare strings, e.g.
        // "false".equals(getShowStore()).
        this.showStore="false";
        // Numeric default held as text; reading it as a number needs Integer.parseInt, which
        // throws NumberFormatException if a setter later stores non-digit text.
        this.fontFactor="200";
    }

    public final String getAddressFactor() {
        return addressFactor;
    }

    public final String getDesFactor() {
        return desFactor;
    }

    public final String getEmailFactor() {
        return emailFactor;
    }

    public final String getEmzFactor() {
        return emzFactor;
    }

    public final String getFontFactor() {
        return fontFactor;
    }

    public final String getLogoFactor() {
        return logoFactor;
    }

    public final String getLogoTypeFactor() {
        return logoTypeFactor;
    }

    public final String getNameFactor() {
        return nameFactor;
    }

    public final String getPhoneFactor() {
        return phoneFactor;
    }

    public final String getPostFactor() {
        return postFactor;
    }

    public final String getShowStore() {
        return showStore;
    }

    public final String getSiteFactor() {
        return siteFactor;
    }

    public final void setAddressFactor(String addressFactor) {
        this.addressFactor = addressFactor;
    }

    public final void setDesFactor(String desFactor) {
        this.desFactor = desFactor;
    }

    public final void setEmailFactor(String emailFactor) {
        this.emailFactor = emailFactor;
    }

    public final void setEmzFactor(String emzFactor) {
        this.emzFactor = emzFactor;
    }

    public final void setFontFactor(String fontFactor) {
        this.fontFactor = fontFactor;
    }

    public final void setLogoFactor(String logoFactor) {
        this.logoFactor = logoFactor;
    }

    public final void setLogoTypeFactor(String logoTypeFactor) {
        this.logoTypeFactor = logoTypeFactor;
    }

    public final void setNameFactor(String nameFactor) {
        this.nameFactor = nameFactor;
    }

    public final void setPhoneFactor(String phoneFactor) {
        this.phoneFactor = phoneFactor;
    }

    public final void setPostFactor(String postFactor) {
        this.postFactor = postFactor;
    }

    public final void setShowStore(String showStore) {
        this.showStore = showStore;
    }

    public final void setSiteFactor(String siteFactor) {
        this.siteFactor = siteFactor;
    }
}
