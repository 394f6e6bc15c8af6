/*
 * Application class that reads a configuration JSON through ConfigUtils at startup. It copies the
 * product code and key into GameCofig and several licensing text values into static fields.
 */
package com.jl.sdk.common;

import android.content.Context;
import android.content.res.Configuration;

import com.jl.fsdk.utils.ConfigUtils;
import com.mgxiaomi.GameApplication;

import java.util.HashMap;

import org.json.JSONObject;

public class JlApplication extends GameApplication {


    private HashMap<String, String> map = new HashMap<String, String>();

    public static long time;

    public static String yxzzr;

    public static String fwdw;//服务单位

    public static String pzwh;//审批文号

    public static String cbwh;//出版文号

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Runs after GameApplication's own onCreate. GameCofig must be filled here before
        // FApi.onCreate passes the code and key to Sdk init.
        appinit();//初始化配置数据
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 读取配置数据
     */
    private void appinit(){
        try {
            JSONObject jsonObject = ConfigUtils.getConfigData(this);
            if (jsonObject!=null) {
                // Missing keys give "" for the strings and 0 for time. A null config or any
                // exception leaves every field at its earlier value.
                GameCofig.productCode  = jsonObject.optString("productcode");
                GameCofig.ProductKey  = jsonObject.optString("productkey");

                time  = jsonObject.optLong("time");
                yxzzr  = jsonObject.optString("yxzzr");
                fwdw  = jsonObject.optString("fwdw");
                // pzwh is read from the key "spwh", not "pzwh".
                pzwh  = jsonObject.optString("spwh");
                cbwh  = jsonObject.optString("cbwh");
            }
        } catch (Exception e) {

        }
    }
}
