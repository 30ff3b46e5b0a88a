package com.torvora.app.sjkh.ui;

/**
 * The single-video recording step of the account-opening module. Its screen is not in this
 * program; what stays is the upload settings it leaves for SingleViewoPreivewActivity.
 */
public class SingleVideo2Activity {

    public static String cookieDomain;

    public static String cookiestr;

    public static String videoUploadUrl;
}
