// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

import com.mgxiaomi.notifier.ExitNotifier;
import com.mgxiaomi.notifier.InitNotifier;
import com.mgxiaomi.notifier.LoginNotifier;
import com.mgxiaomi.notifier.LogoutNotifier;
import com.mgxiaomi.notifier.PayNotifier;
import com.mgxiaomi.notifier.SwitchAccountNotifier;

/** Holds the game's notifiers; the logout and switch-account ones are what the channel's own menu fires. */
public class Platform {

    private static final Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    /** The stand-in's dialogs follow the activity, so the orientation changes nothing here. */
    public void setIsLandScape(boolean landScape) {
    }

    /** Whether the channel shows its own exit dialog: the system property mgxiaomi.exitDialog. */
    public boolean isShowExitDialog() {
        return Boolean.getBoolean("mgxiaomi.exitDialog");
    }
}
