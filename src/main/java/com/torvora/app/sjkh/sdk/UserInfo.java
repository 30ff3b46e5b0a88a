package com.torvora.app.sjkh.sdk;

/**
 * The signed-in account handed to the account-opening module at launch.
 */
public class UserInfo {

    private static String username;
    private static String password;
    private static String token;

    public static void setUsername(String username) {
        UserInfo.username = username;
    }

    public static void setPassword(String password) {
        UserInfo.password = password;
    }

    public static void setToken(String token) {
        UserInfo.token = token;
    }
}
