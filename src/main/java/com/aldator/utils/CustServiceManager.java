/*
 * Wraps the CustService customer-service client as a lazily created singleton. initCustService
 * sets the host, chosen by the isTest preference, and the FeedbackService listener, then opens a
 * session. The session methods read the stored user profile from shared preferences to pick a
 * logged-in or anonymous identity.
 */
package com.aldator.utils;

import com.lanbelio.feedback.CustService;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;
import app.support.FeedbackService;

/**
 * 客服功能管理类
 */

public class CustServiceManager {
    /**
     * Together with the synchronized getInstance, this makes sure one instance is created and
     * every thread sees it.
     */
    private volatile static CustServiceManager instance;

    /**
     * 私有构造函数
     */
    private CustServiceManager() {
    }

    /**
     * 获取唯一实例
     *
     * @return CustServiceManager
     */
    public static synchronized CustServiceManager getInstance() {
        if (instance == null) {
            instance = new CustServiceManager();
        }
        return instance;
    }

    public void initCustService(){
        if (AldatorApplication.getSharedPreferencesBoolean("isTest")) {
            CustService.getInstance().baseHost = "ws://test.chat.example:9103";
        } else {
            CustService.getInstance().baseHost = "wss://chat.example";
        }
        CustService.getInstance().listener = new FeedbackService();
        startCustServiceSession();
    }

    /**
     * 开始客服服务
     */
    public void startCustServiceSession(){
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String userAvator = AldatorApplication.getSharedPreferences("user_avatar");
        String userNickname = AldatorApplication.getSharedPreferences("usernickname");
        String user_phone = AldatorApplication.getSharedPreferences("bind_phone");
        // A positive stored user id means logged in, and the id is sent as a string with nickname,
        // phone and avatar. Otherwise the Track reference id is the identity, with a fixed
        // anonymous nickname, an empty phone and no avatar.
        if (userId > 0) {
            CustService.getInstance().start(userId + "", userNickname, user_phone, userAvator);
        } else {
            String tourIsTrackId = Track.getRefId(); //游客身份标识
            CustService.getInstance().start(tourIsTrackId, "匿名用户", "", null);
        }
    }

    /**
     * 打开反馈模板界面
     */
    public void openFeedbackPage(){
        CustService.getInstance().openFeedback("feedback");
    }

    /**
     * 重新启动客服服务
     */
    public void restartCustServiceSession() {
        // Same steps as startCustServiceSession. The profile is read again, so a login change
        // since the last start is used.
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String userAvator = AldatorApplication.getSharedPreferences("user_avatar");
        String userNickname = AldatorApplication.getSharedPreferences("usernickname");
        String user_phone = AldatorApplication.getSharedPreferences("bind_phone");
        if (userId > 0) {
            CustService.getInstance().start(userId + "", userNickname, user_phone, userAvator);
        } else {
            String tourIsTrackId = Track.getRefId(); //游客身份标识
            CustService.getInstance().start(tourIsTrackId, "匿名用户", "", null);
        }
    }

    /**
     * 获取未读消息
     */
    public int getUnreadCount(String flag){
        // Unread count for one topic, as reported by CustService.
        return CustService.getInstance().getUnReadByTopic(flag);
    }

    /**
     * 重新连接服务器
     */
    public void connectServer2(){
        CustService.getInstance().connectServer();
    }

    /**
     * 封装int类型的计数
     */
    public static class CountHolder{
        public int count;
    }
}
