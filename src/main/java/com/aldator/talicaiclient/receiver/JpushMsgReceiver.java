package com.aldator.talicaiclient.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送自定义广播
 */
public class JpushMsgReceiver extends JPushMessageReceiver {

}
