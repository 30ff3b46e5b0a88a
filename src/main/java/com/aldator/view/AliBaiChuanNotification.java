/*
 * Supplies the chat SDK with its incoming-message system notification: the ticker text, icon, app
 * name, body text and the intent opened on tap. Each override stands alone and returns its value
 * on demand. The ticker, app name and tap intent read static application state, so that state must
 * be ready before the first message arrives.
 */
package com.aldator.view;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient_.R;
import com.aldator.utils.AlibaichuanHepler;

/**
 * 自定义接收消息时的系统通知
 */
public class AliBaiChuanNotification extends IMNotification {
    public AliBaiChuanNotification(Pointcut pointcut) {
        super(pointcut);
    }

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.aop.custom.IMNotification#getTicker(com.alibaba.mobileim.conversation.YWConversation, com.alibaba.mobileim.conversation.YWMessage, int)
     * 获取通知栏提示语
     */
    @Override
    public String getTicker(YWConversation conversation,YWMessage message,int hintCount) {
        // With hintCount 3 the ticker reads the app name followed by "收到3条新短消息".
        // AldatorApplication.appContext must be set before the SDK asks for it.
        return AldatorApplication.appContext.getString(R.string.app_name)+"收到" + hintCount + "条新短消息";
    }
    
    /* (non-Javadoc)
     * @see com.alibaba.mobileim.aop.custom.IMNotification#getNotificationIconResID()
     * 获取自定义通知栏图标
     */
    @Override
    public int getNotificationIconResID() {
        // The launcher icon doubles as the notification icon, so changing that drawable changes
        // both.
        return R.drawable.ic_launcher;
    }

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.aop.custom.IMNotification#getAppName()
     * 获取应用名
     */
    @Override
    public String getAppName() {
    	return AldatorApplication.appContext.getString(R.string.app_name);
    }

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.aop.custom.IMNotification#getNotificationTips(com.alibaba.mobileim.conversation.YWConversation, com.alibaba.mobileim.conversation.YWMessage, int, com.alibaba.mobileim.utility.IMSmilyCache)
     * 获取自定义通知栏提示语
     */
    @Override
    public CharSequence getNotificationTips(YWConversation conversation,YWMessage message, int hintCount, IMSmilyCache mSmilyCache) {
        // The body is the raw content of the message passed in. hintCount and the smiley cache are
        // not used, so with several pending messages the body still shows only this one.
        return message.getContent();
    }
    

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.aop.custom.IMNotification#getCustomNotificationIntent(com.alibaba.mobileim.conversation.YWConversation, com.alibaba.mobileim.conversation.YWMessage, int)
     * 获取点击通知栏跳转到窗口
     */
    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation,YWMessage message, int hintCount) {
        // Both values come from shared preferences under the keys user_id and user_avatar, and the
        // avatar is passed on in both branches.
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String avatar = AldatorApplication.getSharedPreferences("user_avatar");
        // A stored id above 0 is turned into its decimal string and passed with the avatar, e.g.
        // 1024 becomes "1024". A value of 0 or below falls through to the overload that takes only
        // the avatar.
        if(userId > 0)
            return AlibaichuanHepler.getInstance().openFeedbackForNotifition(avatar,String.valueOf(userId));
        return AlibaichuanHepler.getInstance().openFeedbackForNotifition(avatar);
    }
}
