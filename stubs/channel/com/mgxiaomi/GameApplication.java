// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

import android.app.Application;

/** The channel's Application, which a game's Application extends. */
public class GameApplication extends Application {
}
