/*
 * Thin wrapper over a Context that writes one string per call into the named private
 * SharedPreferences file.
 */
package com.jl.sdk.utils;

import android.content.Context;

/**
 * Writes to the SharedPreferences named by each call.
 */
public class Seference {

    /**
     * Protected so SeferenceGame can reach the same Context.
     */
    protected final Context context;

    public Seference(Context context) {
        this.context = context;
    }

    public void savePreferenceData(String file, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the call returns before the write is stored.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
