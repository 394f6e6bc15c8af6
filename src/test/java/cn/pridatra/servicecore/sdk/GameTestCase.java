package cn.pridatra.servicecore.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import cn.pridatra.servicecore.callback.InitCallback;

import com.jl.fsdk.utils.ConfigUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import jlserver.JlServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A game's activity with its JileSdk, created and started as a game does, against the JL server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    protected JlServer server;
    protected Activity activity;
    protected JileSdk sdk;

    @Before
    public void startGame() throws Exception {
        server = new JlServer(ConfigUtils.getConfigData(RuntimeEnvironment.getApplication()).getString("url"));
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new JileSdk(activity);
        sdk.onCreate();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /** Returns the next result that a callback stores in the reference. */
    public static <T> T awaitResult(AtomicReference<T> result) throws Exception {
        await(() -> result.get() != null);
        return result.get();
    }

    /** Answers the channel's login dialog with the account name. */
    public static void answerChannelLogin(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Inits the SDK as the game does; returns "Success:" or "fail:" and the message. */
    protected String init() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        sdk.init(new InitCallback() {
            @Override
            public void fail(String msg) {
                result.set("fail:" + msg);
            }

            @Override
            public void Success(String msg) {
                result.set("Success:" + msg);
            }
        });
        return awaitResult(result);
    }
}
