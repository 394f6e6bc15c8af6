// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

import android.app.Activity;
import android.content.Intent;

/** The channel's start, lifecycle and exit; the lifecycle calls have nothing to do here. */
public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty()) {
            Platform.getInstance().initNotifier.onFailed("-1", "empty product code");
        } else {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    /** The channel's exit dialog, confirmed at once. */
    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
