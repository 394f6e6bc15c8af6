package com.jl.sdk.common;

/**
 * The channel's product code and key, filled by JlApplication from the packaged config.
 */
public class GameCofig {

    public static String productCode = "";

    public static String ProductKey = "";

}
