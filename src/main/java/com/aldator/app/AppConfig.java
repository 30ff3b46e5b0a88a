package com.aldator.app;

/**
 * 应用常量。
 */
public class AppConfig {
    /**
     * 分享的微信小程序版本：0 正式版（1 开发版，2 体验版）。
     */
    public static final int WX_MINI_PROGRAM_TYPE = 0;
}
