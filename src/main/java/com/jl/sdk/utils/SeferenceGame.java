/*
 * Seference subclass that adds clearing a whole preferences file; instances come only from
 * getInstance.
 */
package com.jl.sdk.utils;

import android.content.Context;

/**
 * The game's stored session, cleared on logout.
 */
public class SeferenceGame extends Seference {

    private SeferenceGame(Context context) {
        super(context);
    }

    /**
     * Returns a new instance on each call, not a shared one.
     */
    public static SeferenceGame getInstance(Context context) {
        return new SeferenceGame(context);
    }

    /**
     * Removes every key in that file, not just keys this class wrote; as with saving, the disk
     * write happens in the background.
     */
    public void clearPreferenceData(String file) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
