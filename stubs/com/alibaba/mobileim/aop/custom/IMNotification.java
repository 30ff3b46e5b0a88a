// Stand-in for the Alibaba Baichuan IM notification customiser (not served here): no IM message arrives, so nothing asks it.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public class IMNotification {

    public IMNotification(Pointcut pointcut) {
    }

    public String getTicker(YWConversation conversation, YWMessage message, int hintCount) {
        return null;
    }

    public int getNotificationIconResID() {
        return 0;
    }

    public String getAppName() {
        return null;
    }

    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int hintCount, IMSmilyCache smilyCache) {
        return null;
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int hintCount) {
        return null;
    }
}
