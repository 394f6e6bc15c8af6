package com.jl.sdk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The session with the JL server: the game's id and key, what init and login answered.
 */
public class AppConfig {

    public static int appId;
    public static String appKey = "";

    public static String Sessid = "";
    public static String Token = "";
    /** The service contacts from init: "qq" and "phone". */
    public static Map<String, String> initMap = new HashMap<String, String>();

    public static String gametoken = "";
    public static String time = "";
    public static String uid = "";
    public static String USERURL = "";
    public static String ORDERURL = "";
    public static String userName = "";
    /** Set once the user center has been opened. */
    public static boolean show = false;
}
