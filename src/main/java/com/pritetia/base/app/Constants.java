/*
 * Holds app-wide constants: the server and picture host addresses, read once from system
 * properties when the class loads and given fixed defaults, and the SharedPreferences key names.
 */
package com.pritetia.base.app;

/**
 * 常量
 */
public class Constants {

    /**
     * Backend address, a setting (system property "backend.url"); by default it points at the
     * backend stand-in on this machine. Ends with a slash, as Retrofit requires.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "http://127.0.0.1:8080/");

    /** Picture storage host of uploaded avatars, a setting (system property "media.url"). */
    public static final String MEDIA_URL = System.getProperty("media.url", "http://media.example/");

    /** Picture storage host of task screenshots and section banners, a setting ("images.url"). */
    public static final String IMAGES_URL = System.getProperty("images.url", "http://images.example/");

    // SharedPreferences keys
    public static final String SP_CUSTOMID = "customId";
    public static final String SP_GETUI_CLIENTID = "getui_clientid";
    /**
     * Holds MyShare serialized to JSON; ShareUtil parses it back and treats an empty value as not
     * yet loaded.
     */
    public static final String SP_SHARE = "share";
    public static final String FIRST_OPEN = "first_open";
}
