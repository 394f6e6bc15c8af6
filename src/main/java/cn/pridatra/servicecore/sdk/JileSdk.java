/*
 * Adapts the JLApi game SDK to JileSDKInterface by keeping one activity and passing it into each
 * JLApi call. Each listener wraps the matching app-side callback and forwards results only when
 * that callback is non-null, so callers may pass null. Credentials come from the bundled config
 * through CommonTools, except in login(appid, appkey, ...) and payment(bean, ...), which take them
 * as arguments. All role reports go through JLApi.setExtData with a type string, and the lifecycle
 * methods relay host activity events to JLApi.
 */
package cn.pridatra.servicecore.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.pridatra.servicecore.callback.ApiCallbackInfo;
import cn.pridatra.servicecore.callback.AppCallbackInfo;
import cn.pridatra.servicecore.callback.ExitCallback;
import cn.pridatra.servicecore.callback.InitCallback;
import cn.pridatra.servicecore.callback.PaymentInfoBean;
import cn.pridatra.servicecore.callback.UserApiCallbackInfo;
import cn.pridatra.servicecore.tools.CommonTools;

import com.jl.sdk.common.ApiListenerInfo;
import com.jl.sdk.common.ExitListener;
import com.jl.sdk.common.InitListener;
import com.jl.sdk.common.JLApi;
import com.jl.sdk.common.UserApiListenerInfo;
import com.jl.sdk.model.LoginMessageinfo;
import com.jl.sdk.model.PaymentInfo;

public class JileSdk implements JileSDKInterface {


    /**
     * This is the activity handed to every JLApi call; in this class it is set only in the
     * constructor.
     */
    private Activity mActivity;

    private final RelativeLayout adParentLayout;

    public JileSdk(Activity activity){
        mActivity=activity;
        // An empty RelativeLayout is added straight onto the window's decor view, beside the
        // activity's content root rather than inside it.
        adParentLayout=new RelativeLayout(mActivity);
        ((ViewGroup)mActivity.getWindow().getDecorView()).addView(adParentLayout);
    }

    @Override
    public void init(InitCallback callback) {
        // The app id and key are read from the assets config; a missing or non-numeric appid
        // reaches JLApi as 0, and a missing key as an empty string.
        JLApi.initInterface(mActivity, CommonTools.getAppId(mActivity), CommonTools.getAppKey(mActivity),
                new InitListener() {
                    @Override
                    public void fail(String msg) {
                        Log.i("kk",msg);
                        if (callback != null) {
                            callback.fail(msg);
                        }
                    }

                    @Override
                    public void Success(String msg) {
                        Log.i("kk","初始化成功"+msg);
                        if (callback != null) {
                            callback.Success(msg);
                        }
                    }
                });
    }

    @Override
    public void setUserListener(UserApiCallbackInfo callbackInfo) {
        // A single JLApi user listener is registered; each logout event is passed on with its raw
        // object, and with a null callback only the log line remains.
        JLApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                Log.i("kk","UserListener onLogout obj: " + obj + "切换账号, 请重新登录");
                if (callbackInfo != null) {
                    callbackInfo.onLogout(obj);
                }
            }
        });
    }

    @Override
    public void login(AppCallbackInfo info) {
        // Uses the config credentials and turns the login result into one pipe-separated string
        // before handing it on.
        JLApi.login(mActivity, CommonTools.getAppId(mActivity), CommonTools.getAppKey(mActivity),
                new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (info != null) {
                            // The cast expects JLApi to report a LoginMessageinfo, and parsing
                            // only happens when a callback exists. Example: result 1, msg ok and
                            // uid 42 yield
                            // "result:1|msg:ok|gametoken:...|time:...|uid:42|sessid:...", while
                            // the log line keeps only result, msg and uid.
                            LoginMessageinfo msg = (LoginMessageinfo) obj;
                            String str = "result:" + msg.getResult() + "|msg:" + msg.getMsg() + "|gametoken:" + msg.getGametoken() + "|time:" + msg.getTime() + "|uid:" + msg.getUid() + "|sessid:" + msg.getSessid();
                            Log.i("kk", "result:" + msg.getResult() + "|msg:" + msg.getMsg() + "|uid:" + msg.getUid());
                            info.onSuccess(str);
                        }
                    }
                });
    }

    @Override
    public void login(int appid, String appkey, AppCallbackInfo info) {
        // Unlike the config-based login, this passes the supplied credentials and forwards the raw
        // result object without turning it into a string.
        JLApi.login(mActivity, appid, appkey, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                if(info!=null){
                    info.onSuccess(obj);
                }
            }
        });
    }

    @Override
    public void switchAccount() {
        JLApi.switchAccount(mActivity);
    }

    @Override
    public void setExtData(String submitExtDatatype, String roleId, String roleName, String roleLevel,
                           String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel) {
        // Every field is passed straight through; the first argument names the kind of report,
        // which the three methods below fix as enterServer, createRole and levelUp.
        JLApi.setExtData(mActivity,submitExtDatatype,roleId, roleName,roleLevel,zoneId,zoneName,moneyCount,roleVip,alliName, roleCTime,applyLevel);
    }

    @Override
    public void enterServer(String roleId, String roleName, String roleLevel,
                            String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel) {
        JLApi.setExtData(mActivity,"enterServer",roleId,roleName, roleLevel,zoneId,zoneName,moneyCount,roleVip,alliName,roleCTime, applyLevel);
    }

    @Override
    public void createRole(String roleId, String roleName, String roleLevel,
                           String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel) {
        JLApi.setExtData(mActivity,"createRole",roleId, roleName, roleLevel, zoneId, zoneName, moneyCount, roleVip, alliName, roleCTime, applyLevel);
    }

    @Override
    public void levelUp(String roleId, String roleName, String roleLevel,
                        String zoneId, String zoneName, String moneyCount, String roleVip, String alliName, String roleCTime, String applyLevel) {
        JLApi.setExtData(mActivity,"levelUp",roleId,roleName, roleLevel,zoneId,zoneName,moneyCount,roleVip,alliName,roleCTime, applyLevel);
    }

    public void payment(String agent, String amount, String billno, String extrainfo, String subject, String istest,
                        String roleid, String rolename, String rolelevel, String serverid, String uid, ApiCallbackInfo callback) {
        // The order is built from the arguments plus the config credentials, so the appid is 0
        // when the config lacks a numeric value.
        PaymentInfo paymentinfo = new PaymentInfo();
        paymentinfo.setAppid(CommonTools.getAppId(mActivity));//游戏id
        paymentinfo.setAppKey(CommonTools.getAppKey(mActivity));//游戏key
        paymentinfo.setAgent(agent);
        paymentinfo.setAmount(amount);//充值的金额
        paymentinfo.setBillno(billno);//游戏自己的订单号
        paymentinfo.setExtrainfo(extrainfo);//额外信息
        paymentinfo.setSubject(subject);//商品名称
        paymentinfo.setIstest(istest);//是否测试
        paymentinfo.setRoleid(roleid);//角色id
        paymentinfo.setRolename(rolename);//角色名称
        paymentinfo.setRolelevel(rolelevel);//角色等级
        paymentinfo.setServerid(serverid);//服务器id
        paymentinfo.setUid(uid);
        JLApi.payment(mActivity, paymentinfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object object) {
                Log.i("kk", "充值界面关闭" + object);
                if (object != "close") {
                    if (callback != null) {
                        callback.onSuccess(object);
                    }
                }
            }
        });
    }

    @Override
    public void payment(PaymentInfoBean bean, ApiCallbackInfo callback) {
        // Everything, credentials included, comes from the bean, and unlike the other payment
        // method each result JLApi reports is forwarded without comparing it to "close".
        PaymentInfo paymentinfo = new PaymentInfo();
        paymentinfo.setAppid(bean.getAppid());//游戏id
        paymentinfo.setAppKey(bean.getAppKey());//游戏key
        paymentinfo.setAgent(bean.getAgent());
        paymentinfo.setAmount(bean.getAmount());//充值的金额
        paymentinfo.setBillno(bean.getBillno());//游戏自己的订单号
        paymentinfo.setExtrainfo(bean.getExtrainfo());//额外信息
        paymentinfo.setSubject(bean.getSubject());//商品名称
        paymentinfo.setIstest(bean.getIstest());//是否测试
        paymentinfo.setRoleid(bean.getRoleid());//角色id
        paymentinfo.setRolename(bean.getRolename());//角色名称
        paymentinfo.setRolelevel(bean.getRolelevel());//角色等级
        paymentinfo.setServerid(bean.getServerid());//服务器id
        paymentinfo.setUid(bean.getUid());
        JLApi.payment(mActivity, paymentinfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object object) {
                Log.i("kk", "充值界面关闭" + object);
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }
        });
    }

    @Override
    public void exit(ExitCallback callback) {
        // Both exit outcomes are relayed; with a null callback the result is dropped.
        JLApi.exit(mActivity, new ExitListener() {
            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.fail(msg);
                }
            }

            @Override
            public void ExitSuccess(String msg) {
                if (callback != null) {
                    callback.ExitSuccess(msg);
                }
            }
        });
    }


    @Override
    public void onCreate() {
        // Each method from here on relays the host activity event of the same name to JLApi,
        // together with the stored activity.
        JLApi.onCreate(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JLApi.onActivityResult(mActivity, requestCode, resultCode, data);
        Log.i("kk","onActivityResult: " );
    }

    @Override
    public void onStart() {
        JLApi.onStart(mActivity);
    }

    @Override
    public void onRestart() {
        JLApi.onRestart(mActivity);
    }

    @Override
    public void onPause() {
        JLApi.onPause(mActivity);
    }

    @Override
    public void onResume() {
        JLApi.onResume(mActivity);
    }

    @Override
    public void onStop() {
        JLApi.onStop(mActivity);
    }

    @Override
    public void onDestroy() {
        JLApi.onDestroy(mActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the intent is passed here; this is the one relay that leaves out the activity.
        JLApi.onNewIntent(intent);
    }

    @Override
    public void enableAnalyticsLog() {

    }
}
