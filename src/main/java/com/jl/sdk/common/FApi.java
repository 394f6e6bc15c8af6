/*
 * Bridges the game's static API to two back ends: the mgxiaomi channel SDK and the JlSDK fusion
 * server. Init first asks the fusion server, and the lifecycle calls forward to Sdk. Login opens
 * the channel SDK's login, whose LoginNotifier posts the channel token to the fusion server;
 * loginSuccess then parses that server's reply. Payment creates a server order first and then
 * hands an OrderInfo to the channel Payment. Listeners and the last role data from setExtData live
 * in static fields, so onCreate, which registers the notifiers, must run before any login, pay or
 * exit callback can arrive.
 */
package com.jl.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jl.fsdk.model.Fgpy;
import com.jl.sdk.activity.JlUserinfoActivity;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.httpnew.CallBackString;
import com.jl.sdk.httpnew.JSONParse;
import com.jl.sdk.model.InitMsg;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;
import com.jl.sdk.sdk.JlSDK;
import com.jl.sdk.utils.Seference;
import com.jl.sdk.utils.SeferenceGame;
import com.jl.sdk.utils.Utils;
import com.mgxiaomi.Extend;
import com.mgxiaomi.Payment;
import com.mgxiaomi.Platform;
import com.mgxiaomi.Sdk;
import com.mgxiaomi.User;
import com.mgxiaomi.entity.GameRoleInfo;
import com.mgxiaomi.entity.OrderInfo;
import com.mgxiaomi.entity.UserInfo;
import com.mgxiaomi.notifier.ExitNotifier;
import com.mgxiaomi.notifier.InitNotifier;
import com.mgxiaomi.notifier.LoginNotifier;
import com.mgxiaomi.notifier.LogoutNotifier;
import com.mgxiaomi.notifier.PayNotifier;
import com.mgxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class FApi {

    /**
     * Set by payment and read by every PayNotifier callback, so it stays null until payment has
     * been called once.
     */
    private static ApiListenerInfo paylistener;
    private static ExitListener mexitlistener;
    /**
     * Set by login and used by the LoginNotifier callbacks, which deliver the login result long
     * after login returns.
     */
    private static ApiListenerInfo muserListener;


    /**
     * token, uid and name hold the identity from the last account switch, which the next login
     * replays to the fusion server.
     */
    public static String token = "";
    private static String uid = "";
    private static String name = "";
    private static Seference seference;
    /**
     * Set true by the switch-account notifier and cleared once login has replayed the stored
     * identity.
     */
    private static boolean qiehuan = false;

    /**
     * These role defaults are what payWithThirdPlatform sends until setExtData overwrites them
     * with the game's values.
     */
    private static String mvip = "1";
    private static String mbalance = "";
    private static String mroleCTime = "0";
    private static String mzoneid = "111";
    private static String mzoneName = "测试服";

    /**
     * 初始化接口
     */
    public static void initInterface(final Context context, int appID, String appKey, final InitListener listener){

        // loginSuccess later writes the game URL through seference, so a login finished before
        // init throws there, and that exception ends in loginFail.
        seference = new Seference(context);
        AppConfig.appId = appID;
        AppConfig.appKey = appKey;

        JlSDK.get().startFusionInit(context, appID, appKey, Utils.getAgent(context),new CallBackString() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                listener.fail("fail");
            }

            @Override
            public void onResponse(String json) {
                // A null body and a body that is not the expected JSON both report failure.
                if(json != null){
                    try {
                        InitMsg minit = JSONParse.parseInitMsg(json);
                        // Session id, token, qq and phone are stored before the result flag is
                        // checked, so a failed init still overwrites them.
                        AppConfig.Sessid = minit.getSessid();
                        AppConfig.Token = minit.getToken();
                        AppConfig.initMap.put("qq",minit.getQq()+"");
                        AppConfig.initMap.put("phone",minit.getPhone()+"");


                        // initSdk reports success at once, so a true result calls listener.Success
                        // from inside this callback.
                        if(minit.isResult()){
                            FApi.initSdk(context,listener);
                        }else{
                            listener.fail("fail");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.fail("fail");
                    }
                }else{
                    listener.fail("fail");
                }
            }
        });


    }


    /**
     * With qiehuan false, the channel login UI runs and LoginNotifier finishes the work. After an
     * account switch with a non-empty token, the stored identity goes straight to the fusion
     * server. After a switch with an empty token, it falls back to the channel login.
     */
    public static void login(Activity activity,int userType, String cpUserInfo, ApiListenerInfo listener) {

        // Stored statically because the result comes back through LoginNotifier; each call
        // replaces the previous listener.
        muserListener = listener;

        if(!qiehuan){

            Log.i("kk","11");
            User.getInstance().login(activity);

        }else if (!TextUtils.isEmpty(token)) {

            JSONObject lobject = new JSONObject();
            try {
                lobject.put("token", FApi.token);
                lobject.put("userid", FApi.uid);
                lobject.put("username", FApi.name);
                FApi.logindatasucces(activity, lobject, muserListener);

                // Cleared only after the replay request has started, so the next login goes back
                // to the channel login UI.
                qiehuan = false;

            } catch (Exception e) {
            }

        }else{

            User.getInstance().login(activity);
        }

    }


    /**
     * paylistener receives the channel's payment outcome through PayNotifier, while createOrder
     * reports server-side order failures to the same listener.
     */
    public static void payment(Activity activity, PaymentInfo paymentInfo,
                               ApiListenerInfo listener) {
        paylistener = listener;
        FApi.createOrder(activity, paymentInfo, listener);
    }

    /**
     * Clears the saved "gameuser" preferences and signals logout through JLApi's listener without
     * calling the channel SDK.
     */
    public static void switchAccount(Context context) {
        SeferenceGame.getInstance(context).clearPreferenceData("gameuser");
        JLApi.userlistenerinfo.onLogout("logout");
    }


    public static void onCreate(final Activity activity){
        // Landscape mode and the notifiers are set before Sdk init and onCreate, so any callback
        // those calls raise finds its handler in place.
        Platform.getInstance().setIsLandScape(true);

        FApi.initQkNotifiers(activity);
        // 初始化SDK
        Sdk.getInstance().init(activity, GameCofig.productCode, GameCofig.ProductKey);

        Sdk.getInstance().onCreate(activity);
        Log.i("kk","onCreate");

    }

    /**
     * Each lifecycle method here forwards to the Sdk method of the same name, so the host activity
     * must call them from its own matching callbacks.
     */
    public static void onStart(Activity activity){
        Log.i("kk","onStart");

        Sdk.getInstance().onStart(activity);
    }

    public static void onStop(Activity activity){
        Log.i("kk","onstop");

        Sdk.getInstance().onStop(activity);
    }

    public static void onDestroy(Activity activity){
        Sdk.getInstance().onDestroy(activity);
    }

    public static void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    public static void onRestart(Activity activity){
        Log.i("kk","onRestart");

        Sdk.getInstance().onRestart(activity);
    }

    public static void onNewIntent(Intent intent){

        Log.i("kk","onNewIntent");

        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
                                        Intent data){

        Log.i("kk","onActivityResult");

        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void setExtData(Context context, String submitExtDatatype, String roleId, String roleName, String roleLevel,
                                  String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime,String applyLevel) {
        // Fields the game does not pass get fixed values ("0" or "无").
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(zoneId);
        gameRoleInfo.setServerName(zoneName);
        gameRoleInfo.setGameRoleName(roleName);
        gameRoleInfo.setGameRoleID(roleId);
        gameRoleInfo.setGameUserLevel(roleLevel);
        gameRoleInfo.setVipLevel(roleVip);
        gameRoleInfo.setGameBalance(moneyCount);
        gameRoleInfo.setPartyName(alliName);
        gameRoleInfo.setRoleCreateTime(roleCTime);
        gameRoleInfo.setPartyId("0");
        gameRoleInfo.setGameRoleGender("无");
        gameRoleInfo.setGameRolePower("0");
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");


        // The VIP level, balance, zone and create time are kept for payWithThirdPlatform, which
        // reuses them on the next order.
        mvip = roleVip;

        mbalance = moneyCount;

        mzoneName = zoneName;
        mzoneid = zoneId;

        mroleCTime = roleCTime;


        // Only the type "createRole" passes true, and every other value passes false. The context
        // is cast to Activity, so a plain Context throws ClassCastException.
        if (submitExtDatatype.equals("createRole")) {
            //创建角色
            User.getInstance().setGameRoleInfo(((Activity) context),gameRoleInfo, true);
        }else {
            User.getInstance().setGameRoleInfo(((Activity) context), gameRoleInfo,false);
        }
    }

    public static void exit(Activity activity, ExitListener listener) {
        mexitlistener = listener;

        // When the channel shows its own exit dialog, the result arrives through ExitNotifier
        // using mexitlistener. Otherwise JLApi.Myexit gets the listener directly.
        if (Platform.getInstance().isShowExitDialog()) {

            Sdk.getInstance().exit(activity);
        }else{
            JLApi.Myexit(activity,listener);
        }
    }


    /**
     * 初始化sdk
     */
    public static void initSdk(Context context, final InitListener initListener) {
        initListener.Success("success");

    }

    /**
     * 生成订单
     */
    public static void createOrder(final Activity activity,final PaymentInfo payInfo, final ApiListenerInfo listener){
        // The server order is created with the channel type from Extend. A true result passes the
        // returned order id and URLs to payWithThirdPlatform.
        JlSDK.get().startFusionPay(activity,
                AppConfig.appId,
                AppConfig.appKey,
                Utils.getAgent(activity),
                "",
                payInfo.getBillno(),
                payInfo.getAmount(),
                payInfo.getExtrainfo(),
                payInfo.getServerid(),
                payInfo.getIstest(),
                payInfo.getRolename(),
                payInfo.getRolelevel(),
                payInfo.getRoleid(),
                Extend.getInstance().getChannelType()+"",
                payInfo.getSubject(),
                new CallBackString() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {


                        // A transport failure reports "close" through onSuccess, the same string
                        // every payment outcome reports.
                        listener.onSuccess("close");

                    }

                    @Override
                    public void onResponse(String json) {
                        if(json != null){
                            Fgpy mfgpy = new Fgpy();
                            try {
                                JSONObject object = new JSONObject(json);
                                boolean result = object.optBoolean("result");
                                mfgpy.setResult(result);
                                mfgpy.setMsg(object.optString("msg"));

                                if(result){
                                    JSONObject object2 = object.optJSONObject("data");
                                    mfgpy.setUid(object2.optString("uid"));
                                    mfgpy.setOrderid(object2.optString("orderid"));
                                    mfgpy.setPayself(object2.optString("payself"));
                                    mfgpy.setPurl(object2.optString("purl"));

                                    FApi.payWithThirdPlatform(activity, payInfo, mfgpy, listener);
                                }else{
                                    // On a false result the server message is shown as a toast
                                    // before "close" is reported.
                                    Toast.makeText(activity, object.optString("msg"), Toast.LENGTH_LONG).show();
                                    listener.onSuccess("close");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();



                                listener.onSuccess("close");

                            }
                        }


                    }
                });
    }

    /**
     * 登陆成功后发送数据到服务器
     */
    public static void logindatasucces(final Activity activity,JSONObject data, final ApiListenerInfo listener){
        // The login data is sent inside brackets as a one-element JSON array, so {"token":"t",...}
        // becomes [{"token":"t",...}].
        JlSDK.get().startFusionLogin(activity,
                AppConfig.appId,
                AppConfig.appKey,
                Utils.getAgent(activity),
                "["+data.toString()+"]",
                Extend.getInstance().getChannelType()+"",
                new CallBackString() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        loginFail(listener);
                    }

                    @Override
                    public void onResponse(String json) {
                        // A non-null reply is parsed by loginSuccess, while a null reply or a
                        // transport failure goes to loginFail.
                        if(json != null){
                            loginSuccess(activity,json, listener);
                        }else{
                            loginFail(listener);
                        }
                    }
                });
    }


    /**
     * On a true result, stores the returned token, time, uid, URLs and name in AppConfig and saves
     * gameurl. It then opens the user center when "valid" is non-empty and finally reports
     * success. A false result or any exception, including a missing "data" object, ends in
     * loginFail.
     */
    public static void loginSuccess(Activity activity,String json, ApiListenerInfo listener) {

        LoginMessageinfo info = new LoginMessageinfo();

        try {
            JSONObject object = new JSONObject(json);
            boolean result = object.optBoolean("result");
            info.setMsg(object.optString("msg"));
            if (result) {

                info.setResult("success");
                JSONObject obj = object.optJSONObject("data");
                info.setTime(obj.optString("time"));
                info.setGametoken(obj.optString("gametoken"));
                info.setUid(obj.optString("uid"));
                // The session id comes from the init reply, not from this login reply.
                info.setSessid(AppConfig.Sessid);


                AppConfig.gametoken = obj.optString("gametoken");
                AppConfig.time = obj.optString("time");//请求时间戳
                AppConfig.uid = obj.optString("uid");//用户的uid
                AppConfig.USERURL = obj.optString("userurl");//用户中心
                AppConfig.ORDERURL = obj.optString("orderurl");//订单
                AppConfig.userName = obj.optString("uname");

                seference.savePreferenceData("gameuser","gameurl",obj.optString("gameurl"));

                // Runs before listener.onSuccess, so the user-center page starts before the game
                // hears of the login.
                FApi.turnToIntent(activity,obj.optString("valid"));

                listener.onSuccess(info);

            } else {
                // The game is told of the failure before the server message is shown as a toast.
                loginFail(listener);
                Toast.makeText(activity, object.optString("msg"),
                        Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            loginFail(listener);
            return;
        }
    }

    /**
     * Failure also arrives through onSuccess, with result "fail" and empty token, uid and session,
     * so callers must check the result field.
     */
    public static void loginFail(ApiListenerInfo listener) {
        LoginMessageinfo info = new LoginMessageinfo();
        info.setMsg("登录失败");
        info.setResult("fail");
        info.setTime("");
        info.setGametoken("");
        info.setUid("");
        info.setSessid("");

        listener.onSuccess(info);
    }

    /**
     * Builds the channel order from the game's PaymentInfo, the server order in fgpy, and the role
     * data last stored by setExtData, or the defaults if it has not run.
     */
    public static void payWithThirdPlatform(Activity activity, PaymentInfo paymentInfo, Fgpy fgpy,  ApiListenerInfo listener) {


        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(mzoneid);
        gameRoleInfo.setServerName(mzoneName);
        gameRoleInfo.setGameRoleName(paymentInfo.getRolename());
        gameRoleInfo.setGameRoleID(paymentInfo.getRoleid());
        gameRoleInfo.setGameUserLevel(paymentInfo.getRolelevel());
        gameRoleInfo.setVipLevel(mvip);
        gameRoleInfo.setGameBalance(mbalance);
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime(mroleCTime);


        OrderInfo orderInfo = new OrderInfo();
        // The server's order id is sent both as the CP order id and as the extras, so PayNotifier
        // callbacks carry it back.
        orderInfo.setCpOrderID(fgpy.getOrderid());
        orderInfo.setGoodsName(paymentInfo.getSubject());
        orderInfo.setGoodsDesc("0");
        // A subject containing "卡" buys one item. Otherwise the count is the amount times ten,
        // so "6.00" gives 60 and "6.5" gives 65.
        if (paymentInfo.getSubject().contains("卡")){
            orderInfo.setCount(1);
        }else {
            orderInfo.setCount((int) Math.round(Double.parseDouble(paymentInfo.getAmount()) * 10));
        }
        // The amount is parsed as a double both here and for the count, so a non-numeric amount
        // throws NumberFormatException. GoodsID is the amount without trailing zeros, so "6.00"
        // gives "6" and "6.50" gives "6.5".
        orderInfo.setAmount(Double.parseDouble(paymentInfo.getAmount()));
        orderInfo.setGoodsID(subZeroAndDot(paymentInfo.getAmount()));
        orderInfo.setExtrasParams(fgpy.getOrderid());

        Log.i("kk","orderInfo"+orderInfo.toString());

        // No result is returned here; success, cancel or failure arrives later through
        // PayNotifier.
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);

    }

    /**
     * 跳转到用户中心
     */
    private static void turnToIntent(Activity activity,String Url){
        // A null or empty "valid" URL opens nothing and leaves AppConfig.show unchanged.
        if(TextUtils.isEmpty(Url)){
            return;
        }
        AppConfig.show = true;
        //跳转到用户中心页面
        Intent phoneIntent = new Intent();
        // SINGLE_TOP makes Android reuse an existing JlUserinfoActivity at the top of the stack
        // instead of stacking a second one.
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        phoneIntent.putExtra("url", Url);
        phoneIntent.setClass(activity,JlUserinfoActivity.class);
        activity.startActivity(phoneIntent);
    }

    /**
     * Registers the init, login, logout, switch-account, pay and exit handlers on one Platform
     * builder chain. Each handler reads the static listener set by its matching entry point:
     * login, payment or exit.
     */
    private static void initQkNotifiers(final Activity mactivity) {
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {

                    @Override
                    public void onSuccess() {}
                    @Override
                    public void onFailed(String errorCode, String errorMessage) {}
                }).setLoginNotifier(new LoginNotifier() {


            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo ends the login with no listener call.
                if (userInfo != null) {
                    // 将渠道登录信息提交到服务器校验
                    JSONObject loginData = new JSONObject();
                    try {
                        loginData.put("token", userInfo.getToken());
                        loginData.put("userid",userInfo.getUID());
                        loginData.put("username", userInfo.getUserName());
                        FApi.logindatasucces(mactivity, loginData, muserListener);
                    } catch (Exception e) {

                        // An exception while building the data or starting the request reports
                        // failure, so the game does not wait indefinitely.
                        loginFail(muserListener);
                    }

                }

            }

            @Override
            public void onCancel() {

                loginFail(muserListener);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.i("kk","登陆失败:"+errorCode);

                loginFail(muserListener);
            }
        }).setLogoutNotifier(new LogoutNotifier() {//注销


            @Override
            public void onSuccess() {
                // A channel logout has the same effect as switchAccount: the saved user data is
                // cleared and the game is told "logout".
                SeferenceGame.getInstance(mactivity).clearPreferenceData("gameuser");
                JLApi.userlistenerinfo.onLogout("logout");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // 切换用户
                    qiehuan = true;
                    FApi.token = userInfo.getToken();
                    FApi.uid = userInfo.getUID();
                    FApi.name = userInfo.getUserName();

                    SeferenceGame.getInstance(mactivity).clearPreferenceData("gameuser");
                    JLApi.userlistenerinfo.onLogout("logout");

                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        }).setPayNotifier(new PayNotifier() {// 支付

            @Override
            public void onSuccess(String cpOrderID, String skuID, String extrasParams) {


                //支付回调
                paylistener.onSuccess("close");
            }

            @Override
            public void onCancel(String cpOrderID) {

                paylistener.onSuccess("close");
            }

            @Override
            public void onFailed(String cpOrderID, String errorCode, String errorMessage) {
                paylistener.onSuccess("close");
            }


        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // 退出游戏
                mexitlistener.ExitSuccess("exit");
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    //将小数点后的0消去
    public static String subZeroAndDot(String s){
        // Strings are trimmed only when a dot appears after the first character. "0+?$" removes
        // every trailing zero and "[.]$" then removes a bare dot, so "6.00" becomes "6." and then
        // "6". "100" has no dot and stays unchanged.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

}
