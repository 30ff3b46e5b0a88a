/*
 * Shared-preference key names and push-provider labels, held as interface constants that are
 * implicitly public static final.
 */
package com.aldator.app;

/**
 * 存放在sharedefence的key
 */
public interface SFConstant {
    /*SHARE_FRENCES_DATA*/
    String SF_DATA = "sf_data";
    String PUSH_TYPE_GETUI = "GeTui";
    String PUSH_ID_GETUI = "getui_id";
    String PUSH_TYPE_JPUSH = "Jpush";
    String PUSH_ID_JPUSH = "jiguang_id";
    String PUSH_TYPE_UMENG = "Umeng";
    String PUSH_ID_UMENG = "Jpush";
}
