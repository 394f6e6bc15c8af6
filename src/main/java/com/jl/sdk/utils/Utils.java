package com.jl.sdk.utils;

import android.content.Context;

import com.jl.fsdk.utils.ConfigUtils;

import org.json.JSONObject;

public class Utils {

    /**
     * The agent from the packaged config, "" without one.
     */
    public static String getAgent(Context context) {
        JSONObject config = ConfigUtils.getConfigData(context);
        return config == null ? "" : config.optString("agent");
    }
}
