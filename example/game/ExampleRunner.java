/*
 * Drives GameActivity end to end under Robolectric, with a JlServer started at the packaged
 * config's url and stopped afterwards. The test waits for the first dialog and answers the channel
 * login with an account name. It then waits for the next dialog and presses its positive button.
 * Finally it expects the activity to finish and tears it down.
 */
package game;

import static cn.pridatra.servicecore.sdk.GameTestCase.answerChannelLogin;
import static cn.pridatra.servicecore.sdk.GameTestCase.await;

import android.app.AlertDialog;

import com.jl.fsdk.utils.ConfigUtils;

import jlserver.JlServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs GameActivity against the JL server stand-in: answers the channel's login with -Daccount
 * (or a sample name) and confirms the exit dialog. Run it with
 * mvn -B test -Dtest=ExampleRunner -Daccount=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        // Reads the "url" entry of assets/jlconfig.json, the same base that JlSDK.post prefixes to
        // init, login and pay, so the activity's requests reach this server. If the config file is
        // missing, getConfigData returns null and this line throws.
        JlServer server = new JlServer(ConfigUtils.getConfigData(RuntimeEnvironment.getApplication()).getString("url"));
        server.start();
        try {
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
            // The first dialog after setup is taken as the login prompt; holding it on the next
            // line lets the later wait spot a different one.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
            // -Daccount=NAME chooses the account; without it "player1" is used.
            answerChannelLogin(System.getProperty("account", "player1"));
            // Compares by identity, so it passes once any newer dialog shows, here the exit
            // confirmation GameActivity requests after payment.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != login);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Becomes true when the exit callback calls finish().
            await(() -> game.get().isFinishing());
            // Runs the rest of the lifecycle so the sdk's onPause, onStop and onDestroy are
            // reached.
            game.pause().stop().destroy();
        } finally {
            // Sits in finally so the server stops even when a wait or click throws.
            server.stop();
        }
    }
}
