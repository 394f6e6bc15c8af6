/*
 * Plain holder for the init answer, filled by JSONParse.parseInitMsg and read through its getters.
 */
package com.jl.sdk.model;

/**
 * The JL server's answer to init.
 */
public class InitMsg {

    /**
     * False until set; parseInitMsg copies the answer's "result" here.
     */
    private boolean result;
    private String sessid;
    private String token;
    /**
     * qq and phone come from data.qq and data.phone, and are "" when the answer omits them.
     */
    private String qq;
    private String phone;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
