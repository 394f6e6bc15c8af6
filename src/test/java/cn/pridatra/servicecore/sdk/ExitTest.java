/*
 * Checks the two ways exit reaches the game. In the first, the channel shows its own exit dialog,
 * which is switched on by a system property. In the second, a dialog appears that the test
 * confirms and then cancels. Each exit passes a callback that records "ExitSuccess:" or "fail:"
 * plus the message, and the list is compared in order.
 */
package cn.pridatra.servicecore.sdk;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import cn.pridatra.servicecore.callback.ExitCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class ExitTest extends GameTestCase {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> outcomes = new ArrayList<>();

    private void exit() {
        sdk.exit(new ExitCallback() {
            @Override
            public void fail(String msg) {
                outcomes.add("fail:" + msg);
            }

            @Override
            public void ExitSuccess(String msg) {
                outcomes.add("ExitSuccess:" + msg);
            }
        });
    }

    @Test
    public void theChannelsExitDialogReportsTheExit() {
        // Platform.isShowExitDialog reads this property. The finally block clears it so that a
        // failing exit cannot leave it set for later tests in the same JVM.
        System.setProperty("mgxiaomi.exitDialog", "true");
        try {
            exit();
        } finally {
            System.clearProperty("mgxiaomi.exitDialog");
        }
        assertEquals(Arrays.asList("ExitSuccess:exit"), outcomes);
    }

    @Test
    public void theSdksOwnDialogConfirmsOrCancels() {
        exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the next exit opens another
        // dialog.
        ShadowLooper.idleMainLooper();
        exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ExitSuccess:exit", "fail:cancel"), outcomes);
    }
}
