/*
 * Contract a game codes against: init first, then login, role-data reports, payment and exit. It
 * also has a forward for each Activity lifecycle callback. GameActivity calls these in that order,
 * starting each from the previous callback.
 */
package cn.pridatra.servicecore.sdk;

import android.content.Intent;

import cn.pridatra.servicecore.callback.ApiCallbackInfo;
import cn.pridatra.servicecore.callback.AppCallbackInfo;
import cn.pridatra.servicecore.callback.ExitCallback;
import cn.pridatra.servicecore.callback.InitCallback;
import cn.pridatra.servicecore.callback.PaymentInfoBean;
import cn.pridatra.servicecore.callback.UserApiCallbackInfo;

/**
 * What a game calls on the SDK; JileSdk implements it over JLApi.
 */
public interface JileSDKInterface {

    void init(InitCallback callback);

    void setUserListener(UserApiCallbackInfo callbackInfo);

    void login(AppCallbackInfo info);

    /**
     * Same as login(AppCallbackInfo), but the caller supplies the app id and key.
     */
    void login(int appid, String appkey, AppCallbackInfo info);

    void switchAccount();

    /**
     * Takes a leading submitExtDatatype, then the same ten role fields in the same order as
     * enterServer, createRole and levelUp.
     */
    void setExtData(String submitExtDatatype, String roleId, String roleName, String roleLevel,
                    String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel);

    void enterServer(String roleId, String roleName, String roleLevel,
                     String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel);

    void createRole(String roleId, String roleName, String roleLevel,
                    String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel);

    void levelUp(String roleId, String roleName, String roleLevel,
                 String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel);

    void payment(PaymentInfoBean bean, ApiCallbackInfo callback);

    void exit(ExitCallback callback);

    /**
     * These forwards are meant to be called from the matching callback of the hosting Activity, as
     * GameActivity does.
     */
    void onCreate();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onRestart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void enableAnalyticsLog();
}
