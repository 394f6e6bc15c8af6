/*
 * Turns the init answer's JSON into an InitMsg.
 */
package com.jl.sdk.httpnew;

import com.jl.sdk.model.InitMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

    /**
     * The init answer, {"result":..,"msg":..,"data":{"sessid","token","qq","phone"}}.
     */
    public static InitMsg parseInitMsg(String json) throws JSONException {
        // getJSONObject and getBoolean throw JSONException when "data" or "result" is missing or
        // of another type. The four data fields use optString, so each absent one becomes "". The
        // top-level "msg" is not read.
        JSONObject object = new JSONObject(json);
        JSONObject data = object.getJSONObject("data");
        InitMsg msg = new InitMsg();
        msg.setResult(object.getBoolean("result"));
        msg.setSessid(data.optString("sessid"));
        msg.setToken(data.optString("token"));
        msg.setQq(data.optString("qq"));
        msg.setPhone(data.optString("phone"));
        return msg;
    }
}
