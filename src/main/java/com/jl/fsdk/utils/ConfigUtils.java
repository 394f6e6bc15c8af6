package com.jl.fsdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public class ConfigUtils {

    /**
     * The JL SDK's packaged config, assets/jlconfig.json; null when it is missing or unreadable.
     */
    public static JSONObject getConfigData(Context context) {
        try {
            InputStream in = context.getAssets().open("jlconfig.json");
            try {
                return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
