/*
 * Plain holder for a login outcome: six String fields with getters and setters and no other logic.
 */
package com.jl.sdk.model;

/**
 * The login result handed to the game; result is "success" or "fail".
 */
public class LoginMessageinfo {

    /**
     * Text rather than boolean, so callers compare it with equals against the expected word.
     */
    private String result;
    private String msg;
    /**
     * Every field is null until set and no defaults are supplied, so a reader must handle null for
     * any field the producer left out.
     */
    private String gametoken;
    private String time;
    private String uid;
    private String sessid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }
}
