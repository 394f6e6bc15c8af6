// Stand-in for the channel SDK (sign-in and billing service), which no registry serves: just what FApi calls.
package com.mgxiaomi;

public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The channel's number, as the JL server knows it. */
    public int getChannelType() {
        return 7;
    }
}
