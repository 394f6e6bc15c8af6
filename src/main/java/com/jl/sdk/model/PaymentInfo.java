/*
 * One order as the game fills it through setters. JlPaymentActivity receives it through an Intent
 * extra and passes its fields to JlSDK.startFusionPay, which sends each one as form text. Every
 * field except appid is a String, so amounts and levels travel exactly as written.
 */
package com.jl.sdk.model;

import java.io.Serializable;

/**
 * An order as the game gives it; Serializable so the cashier screen can receive it.
 */
public class PaymentInfo implements Serializable {

    /**
     * 0 until set; sent as decimal text, so 1001 becomes "1001".
     */
    private int appid;
    private String appKey;
    private String agent;
    /**
     * Kept as text, such as "6.5", and sent without parsing or rounding.
     */
    private String amount;
    /**
     * The game's own order number; GameActivity builds it as "game-" plus the current
     * milliseconds.
     */
    private String billno;
    private String extrainfo;
    private String subject;
    /**
     * Sent as "istest" exactly as given; GameActivity sets "1".
     */
    private String istest;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String serverid;
    /**
     * Set by GameActivity from the login result, but not among the fields JlPaymentActivity.order
     * sends.
     */
    private String uid;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIstest() {
        return istest;
    }

    public void setIstest(String istest) {
        this.istest = istest;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
