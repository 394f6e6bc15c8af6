/*
 * Runs a game session against JileSdk as a chain: init's Success starts login, the login result
 * triggers enterServer and a payment, the payment result triggers exit, and ExitSuccess finishes
 * the activity. Each step starts only inside the previous step's callback, so a failure at init or
 * exit ends the chain there. Every lifecycle callback is forwarded to the sdk: after super on the
 * way up, and before super for pause, stop and destroy.
 */
package game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.pridatra.servicecore.callback.ExitCallback;
import cn.pridatra.servicecore.callback.InitCallback;
import cn.pridatra.servicecore.callback.PaymentInfoBean;
import cn.pridatra.servicecore.sdk.JileSdk;
import cn.pridatra.servicecore.tools.CommonTools;

/**
 * A game's activity using JileSdk: init, then login, enterServer, one payment and exit, printing
 * each result.
 */
public class GameActivity extends Activity {

    /**
     * Created in onCreate; every later forward assumes it is set.
     */
    private JileSdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new JileSdk(this);
        sdk.onCreate();
        sdk.setUserListener(object -> System.out.println("logout: " + object));
        sdk.init(new InitCallback() {
            @Override
            public void fail(String msg) {
                System.out.println("init: fail " + msg);
            }

            @Override
            public void Success(String msg) {
                System.out.println("init: " + msg);
                login();
            }
        });
    }

    private void login() {
        sdk.login(object -> {
            System.out.println("login: " + object);
            // Takes the text between "|uid:" and the next "|", so "result:success|uid:42|t" gives
            // "42". Without such a match, replaceAll returns the whole text unchanged, and that
            // becomes the uid.
            String uid = object.toString().replaceAll(".*\\|uid:([^|]*)\\|.*", "$1");
            // Arguments follow the interface order: roleId, roleName, roleLevel, zoneId, zoneName,
            // moneyCount, roleVip, alliName, roleCTime, applyLevel. The role id, name, level and
            // zone id match the order built in pay. Nothing is awaited before paying.
            sdk.enterServer("role-1", "Hero", "12", "9", "Zone 9", "300", "2", "Guild", "1767225600", "1");
            pay(uid);
        });
    }

    private void pay(String uid) {
        PaymentInfoBean bean = new PaymentInfoBean();
        bean.setAppid(CommonTools.getAppId(this));
        bean.setAppKey(CommonTools.getAppKey(this));
        bean.setAgent("jl");
        bean.setAmount("6.5");
        // Millisecond time keeps bill numbers distinct across runs; two orders in one millisecond
        // would share one.
        bean.setBillno("game-" + System.currentTimeMillis());
        bean.setExtrainfo("first purchase");
        bean.setSubject("65 gems");
        bean.setIstest("1");
        bean.setRoleid("role-1");
        bean.setRolename("Hero");
        bean.setRolelevel("12");
        bean.setServerid("9");
        bean.setUid(uid);
        // Exit follows whatever the payment result is.
        sdk.payment(bean, object -> {
            System.out.println("payment: " + object);
            exit();
        });
    }

    private void exit() {
        // Only ExitSuccess finishes; fail just prints and leaves the activity open.
        sdk.exit(new ExitCallback() {
            @Override
            public void fail(String msg) {
                System.out.println("exit: " + msg);
            }

            @Override
            public void ExitSuccess(String msg) {
                System.out.println("exit: " + msg);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        sdk.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }
}
