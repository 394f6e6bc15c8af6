/*
 * Static front of the SDK. Most methods pass their arguments unchanged to the matching FApi
 * method. setUserListener only stores the listener in a static field, and Myexit shows its own
 * dialog instead of forwarding. Lifecycle forwards take the calling activity, except onNewIntent,
 * which takes only the Intent.
 */
package com.jl.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sdk.model.PaymentInfo;

/**
 * The JL SDK's entry points; each forwards to FApi.
 */
public class JLApi {

    /**
     * The game's user listener, told by FApi of every logout and account switch.
     */
    public static UserApiListenerInfo userlistenerinfo;

    public static void initInterface(Context context, int appID, String appKey, InitListener listener) {
        FApi.initInterface(context, appID, appKey, listener);
    }

    /**
     * Replaces any earlier listener. The field is static, so the last listener set serves the
     * whole process and stays referenced until replaced.
     */
    public static void setUserListener(UserApiListenerInfo listener) {
        userlistenerinfo = listener;
    }

    public static void login(Activity activity, int appid, String appkey, ApiListenerInfo listener) {
        FApi.login(activity, appid, appkey, listener);
    }

    public static void switchAccount(Context context) {
        FApi.switchAccount(context);
    }

    /**
     * Eleven strings: a submitExtDatatype, then the ten role fields in the order JileSDKInterface
     * uses for enterServer.
     */
    public static void setExtData(Context context, String submitExtDatatype, String roleId, String roleName, String roleLevel,
                                  String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel) {
        FApi.setExtData(context, submitExtDatatype, roleId, roleName, roleLevel, zoneId, zoneName, moneyCount, roleVip, alliName, roleCTime, applyLevel);
    }

    public static void payment(Activity activity, PaymentInfo paymentInfo, ApiListenerInfo listener) {
        FApi.payment(activity, paymentInfo, listener);
    }

    public static void exit(Activity activity, ExitListener listener) {
        FApi.exit(activity, listener);
    }

    /**
     * The JL SDK's own exit confirmation, used when the channel shows no exit dialog.
     */
    public static void Myexit(Activity activity, final ExitListener listener) {
        // The positive button reports ExitSuccess("exit") and the negative one fail("cancel"). The
        // dialog stays cancelable, so the back key can dismiss it without calling either method.
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ExitSuccess("exit");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.fail("cancel");
                    }
                })
                .show();
    }

    public static void onCreate(Activity activity) {
        FApi.onCreate(activity);
    }

    public static void onStart(Activity activity) {
        FApi.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        FApi.onRestart(activity);
    }

    public static void onPause(Activity activity) {
        FApi.onPause(activity);
    }

    public static void onResume(Activity activity) {
        FApi.onResume(activity);
    }

    public static void onStop(Activity activity) {
        FApi.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        FApi.onDestroy(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FApi.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        FApi.onNewIntent(intent);
    }
}
