/*
 * Holds seven string settings and one boolean, with defaults set in the constructor, and exposes
 * each through a getter and a setter that store values as given.
 */
package com.renlario.store.models;

public final class SettingHolderReject {

    private String rejectCall,autoSms,smsSim,cmTxt,allTxt,time,timeLong;
    /**
     * Left at Java's default of false; its getter is named getReject rather than isReject.
     */
    private boolean reject;

    public SettingHolderReject(){
        this.rejectCall = "NO";
        this.autoSms = "NO";
        // A numeric default kept as text; code reading it as a number must parse it and deal with
        // non-digit input itself.
        this.smsSim="300";
        this.cmTxt="";
        this.allTxt="";
        // time and timeLong start empty, not at any time value, and stay so until their setters
        // run.
        this.time="";
        this.timeLong="";
    }

    public final String getAllTxt() {
        return allTxt;
    }

    public final String getAutoSms() {
        return autoSms;
    }

    public final String getCmTxt() {
        return cmTxt;
    }

    public final boolean getReject() {
        return reject;
    }

    public final String getRejectCall() {
        return rejectCall;
    }

    public final String getSmsSim() {
        return smsSim;
    }

    public final String getTime() {
        return time;
    }

    public final String getTimeLong() {
        return timeLong;
    }

    public final void setAllTxt(String allTxt) {
        this.allTxt = allTxt;
    }

    public final void setAutoSms(String autoSms) {
        this.autoSms = autoSms;
    }

    public final void setCmTxt(String cmTxt) {
        this.cmTxt = cmTxt;
    }

    public final void setReject(boolean reject) {
        this.reject = reject;
    }

    public final void setRejectCall(String rejectCall) {
        this.rejectCall = rejectCall;
    }

    public final void setSmsSim(String smsSim) {
        this.smsSim = smsSim;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }


}
