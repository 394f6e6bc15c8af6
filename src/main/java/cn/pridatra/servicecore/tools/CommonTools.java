/*
 * Static helpers for screen orientation, dp-to-pixel conversion, tolerant integer parsing and
 * reading the jile settings from a JSON file in assets. The config text is cached in the shared
 * sdkParams field after the first successful read, and getAppId and getAppKey look up their
 * entries under supplier.jile through getAdData.
 */
package cn.pridatra.servicecore.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTools {

    public static final String TAG="kk";
    /**
     * Holds the raw config text; empty means it is not loaded yet, so a failed read is tried again
     * on the next lookup.
     */
    public static String sdkParams="";

    /**
     * 是否为垂直方向显示
     */
    public static boolean isPortrait(Context context) {
        // Starts as false, so landscape, an undefined orientation or an exception all report not
        // portrait.
        boolean verticalScreen = false;
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            verticalScreen = (orientation == Configuration.ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verticalScreen;
    }

    public static int getAppId(Context context) {
        // Example: with "appid":"1001" under supplier.jile this returns 1001; a missing key gives
        // "", which parseInt turns into 0.
        return parseInt(getAdData(context, "appid"));
    }

    public static String getAppKey(Context context) {
        return getAdData(context, "appkey");
    }

    /**
     * 从assets中的jileconfig.json读取supplier.jile下的配置项
     */
    public static String getAdData(Context context, String key) {
        if (TextUtils.isEmpty(sdkParams)) {
            try {
                InputStream inputStream = context.getAssets().open("jileconfig.json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                sdkParams = new String(buffer, "utf-8");
            } catch (Exception e) {
                sdkParams = "";
            }
        }
        // A missing supplier or jile object, bad JSON or an absent key all end in an empty string,
        // since optString also returns "" for a missing key.
        if (!TextUtils.isEmpty(sdkParams)) {
            try {
                JSONObject jsonObject = new JSONObject(sdkParams);
                JSONObject supplier = jsonObject.optJSONObject("supplier");
                if (supplier != null) {
                    JSONObject ad = supplier.optJSONObject("jile");
                    if (ad != null) {
                        Log.i(TAG, key + " loaded");
                        return ad.optString(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 将dp转换为整数像素值
     */
    public static int dp2px(Context context, float value) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm == null) {
            // Without display metrics the value is returned as if one dp were one pixel.
            return (int) value;
        } else {
            // Scales by the screen density and truncates: 10 dp at density 2.75 gives 27.5, which
            // is returned as 27.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm);
        }
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        return res.getDisplayMetrics();
    }

    /**
     * 字符串转整型，失败返回0
     */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            Log.i(TAG, "parseInt Exception: " + e.getMessage());
        }
        return 0;
    }
}
