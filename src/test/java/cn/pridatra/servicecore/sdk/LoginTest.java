/*
 * Tests login through the channel's account dialog, which answerChannelLogin fills in and
 * confirms. One-argument login gives the game a pipe-separated string, while login with app id and
 * key gives a LoginMessageinfo. The first login of an account starts JlUserinfoActivity with a
 * verification url, but a second login of the same account starts nothing. Switching accounts and
 * the channel's logout both clear the gameuser preferences and tell the user listener "logout".
 * The shared result reference is set back to null between logins.
 */
package cn.pridatra.servicecore.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jl.sdk.activity.JlUserinfoActivity;
import com.jl.sdk.config.AppConfig;
import com.jl.sdk.model.LoginMessageinfo;
import com.mgxiaomi.Platform;
import com.mgxiaomi.entity.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestCase {

    private final AtomicReference<Object> result = new AtomicReference<>();

    @Test
    public void loginGivesTheSessionAndShowsTheVerificationPageOnce() throws Exception {
        init();
        sdk.login(result::set);
        answerChannelLogin("alice");
        String line = (String) awaitResult(result);
        // The uid joins channel number 7 (from Extend.getChannelType) and the account with an
        // underscore, e.g. 7_alice. The sessid must equal the session that init stored.
        assertTrue(line, Pattern.matches("result:success\\|msg:ok\\|gametoken:[^|]+\\|time:\\d+\\|uid:7_alice\\|sessid:"
                + Pattern.quote(AppConfig.Sessid), line));
        Intent verification = shadowOf(activity).getNextStartedActivity();
        assertEquals(JlUserinfoActivity.class.getName(), verification.getComponent().getClassName());
        String url = verification.getStringExtra("url");
        assertTrue(url, url.endsWith("valid?uid=7_alice"));
        // Builds the started activity from the same intent to check that its first content view is
        // a WebView that loaded that url.
        JlUserinfoActivity userCenter = Robolectric.buildActivity(JlUserinfoActivity.class, verification).setup().get();
        ViewGroup content = userCenter.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());

        // Cleared so that awaitResult waits for the second login's answer instead of returning the
        // first one at once.
        result.set(null);
        sdk.login(result::set);
        answerChannelLogin("alice");
        assertTrue(((String) awaitResult(result)).startsWith("result:success|"));
        // A second login of the same account starts no verification activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithIdAndKeyGivesTheMessageItself() throws Exception {
        init();
        sdk.login(1001, "jile-app-key", result::set);
        answerChannelLogin("bob");
        LoginMessageinfo info = (LoginMessageinfo) awaitResult(result);
        assertEquals("success", info.getResult());
        assertEquals("7_bob", info.getUid());
    }

    @Test
    public void cancelledOrRefusedLoginFails() throws Exception {
        init();
        sdk.login(result::set);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the channel dialog gives the fail line with every other field empty.
        assertEquals("result:fail|msg:登录失败|gametoken:|time:|uid:|sessid:", awaitResult(result));

        result.set(null);
        sdk.login(result::set);
        // An empty name gives an empty channel token, which the SDK refuses with the "token is
        // empty" toast and the same fail line.
        answerChannelLogin("");
        assertEquals("result:fail|msg:登录失败|gametoken:|time:|uid:|sessid:", awaitResult(result));
        assertEquals("token is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountAndTheChannelsLogoutTellTheGame() {
        List<Object> logouts = new ArrayList<>();
        sdk.setUserListener(logouts::add);
        SharedPreferences gameUser = activity.getSharedPreferences("gameuser", 0);
        gameUser.edit().putString("gameurl", "x").commit();
        sdk.switchAccount();
        assertTrue(gameUser.getAll().isEmpty());
        gameUser.edit().putString("gameurl", "x").commit();
        // Fires the logout that the channel's own menu would, through the notifier the SDK
        // registered with Platform.
        Platform.getInstance().getLogoutNotifier().onSuccess();
        assertTrue(gameUser.getAll().isEmpty());
        assertEquals(Arrays.asList("logout", "logout"), logouts);
    }

    @Test
    public void theChannelsSwitchAccountLogsTheNewAccountInWithoutItsDialog() throws Exception {
        init();
        List<Object> logouts = new ArrayList<>();
        sdk.setUserListener(logouts::add);
        // The channel's switch tells the game "logout" and signs carol in. The next login must
        // return her uid without showing a new dialog, as the assertSame on the latest dialog
        // checks.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("carol", "carol", "mg-carol"));
        assertEquals(Arrays.asList("logout"), logouts);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        sdk.login(result::set);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(((String) awaitResult(result)).contains("|uid:7_carol|"));
    }
}
