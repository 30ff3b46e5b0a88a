/*
 * Wraps the Alibaba Baichuan feedback and IM SDKs behind a process-wide singleton. The
 * openFeedback overloads build an ALiBaiChuanUserInfos (an avatar with a default URL, plus an
 * optional nick and app user id) and add the Android device id. They pass its JSON form to
 * FeedbackAPI as app ext info and register a CrossContactProfileListener before the feedback
 * screen starts. With no IM user logged in, annoyLogin reuses a stored anonymous account or
 * fetches one over HTTP, and doAnnoyLogin opens feedback once that login succeeds. The
 * openFeedbackForNotifition variants do the same setup but return the feedback intent instead of
 * starting it, and they never log in.
 */
package com.aldator.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.FeedbackAPI;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.HttpChannel;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.channel.util.DeviceInfoHelper;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.lanbelio.android.DeviceInfo;
import com.aldator.domain.ALiBaiChuanUserInfos;
import com.aldator.listener.CrossContactProfileListener;
import com.aldator.listener.UnreadCountListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlibaichuanHepler {
    /**
     * Holds the single instance, which getInstance creates lazily.
     */
    private static volatile AlibaichuanHepler alibaiChuangHelper;
    private AlibaichuanHepler() {
    }

    /**
     * The static method locks on the class, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized AlibaichuanHepler getInstance() {
        if (alibaiChuangHelper == null) {
            alibaiChuangHelper = new AlibaichuanHepler();
        }
        return alibaiChuangHelper;
    }


    /**
     * 获取未读消息
     */
    public static synchronized void getUnreadCount() {
        // Without a logged-in IM user no count is requested; otherwise the count goes to a new
        // UnreadCountListener instead of being returned.
        if (TextUtils.isEmpty(YWAPI.getCurrentUser())) {
            return;
        }
        YWIMKit imKit = YWAPI.getIMKitInstance(YWAPI.getCurrentUser());
        FeedbackAPI.getFeedbackUnreadCount(null, new UnreadCountListener());
    }
    /**
     * Uses the default avatar URL and sets no nick or app user id, then defers to the
     * ALiBaiChuanUserInfos overload.
     */
    public synchronized void openFeedback(Context context) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        alibaiChuangUserInfo.setIcon_url("http://image.example/MzgwYTU5M2U5MDhiMTU3MTIwZjNlZjQ2Zjg1MTdkOGQ-tb300");
        openFeedback(context, alibaiChuangUserInfo);

    }
    /**
     * A null or empty avatar falls back to the default URL; for example, "" yields the default,
     * while "a.png" is used as given.
     */
    public synchronized void openFeedback(Context context, String avatar) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        String head = "http://image.example/MzgwYTU5M2U5MDhiMTU3MTIwZjNlZjQ2Zjg1MTdkOGQ-tb300";
        if(!TextUtils.isEmpty(avatar)) {
            head = avatar;
        }
        alibaiChuangUserInfo.setIcon_url(head);
        openFeedback(context, alibaiChuangUserInfo);
    }

    /**
     * Uses the same avatar fallback and stores custom as the app user id, while the nick stays
     * unset.
     */
    public synchronized void openFeedback(Context context, String avatar, String custom) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        String head = "http://image.example/MzgwYTU5M2U5MDhiMTU3MTIwZjNlZjQ2Zjg1MTdkOGQ-tb300";
        if(!TextUtils.isEmpty(avatar)) {
            head = avatar;
        }
        alibaiChuangUserInfo.setIcon_url(head);
        alibaiChuangUserInfo.setAppUserId(custom);
        openFeedback(context, alibaiChuangUserInfo);
    }

    /**
     * The nick is passed through unchecked, so a null nick stays null in the user info, while the
     * avatar still gets the fallback.
     */
    public synchronized void openFeedback(Context context, String avatar, String nick, String custom) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        String head = "http://image.example/MzgwYTU5M2U5MDhiMTU3MTIwZjNlZjQ2Zjg1MTdkOGQ-tb300";
        if(!TextUtils.isEmpty(avatar)) {
            head = avatar;
        }
        alibaiChuangUserInfo.setIcon_url(head);
        alibaiChuangUserInfo.setNick(nick);
        alibaiChuangUserInfo.setAppUserId(custom);
        openFeedback(context, alibaiChuangUserInfo);
    }


    /**
     * 打开反馈功能
     */
    public synchronized void openFeedback(Context context, ALiBaiChuanUserInfos alibaiChuangUserInfo) {
        // The device id is set here, so every overload that ends in this method sends it inside
        // the ext info.
        alibaiChuangUserInfo.setDeviceId(DeviceInfo.getAndroidId());

        // A JSONException from parsing getExtInfoJsonStr() is only printed, and the flow still
        // goes on to open feedback.
        try {
            FeedbackAPI.setAppExtInfo(new JSONObject(alibaiChuangUserInfo.getExtInfoJsonStr()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a current IM user, the profile callback gets this user info and feedback opens at
        // once; the return skips the anonymous login below.
        if (!TextUtils.isEmpty(YWAPI.getCurrentUser())) {
            YWIMKit imKit = YWAPI.getIMKitInstance(YWAPI.getCurrentUser());
            imKit.getContactService().setCrossContactProfileCallback(new CrossContactProfileListener(alibaiChuangUserInfo));
            startFeedback(context);
            return;
        }

        // With no IM user, this logs in anonymously first, and the feedback screen opens only from
        // that login's success callback.
        annoyLogin(context);

    }


    /**
     * 打开效果反馈界面
     */
    private void startFeedback(Context context) {
        // Nothing happens if the SDK gives no intent or the context is null. NEW_TASK is needed
        // because Android requires it when the context is not an Activity, such as the application
        // context.
        Intent intent = FeedbackAPI.getFeedbackActivityIntent();
        if (intent == null || context == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Does the same ext info setup as openFeedback, but the avatar has no fallback and no login is
     * tried. The caller receives the SDK's feedback intent to launch later.
     */
    public synchronized Intent openFeedbackForNotifition(String avatar, String custom) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        alibaiChuangUserInfo.setIcon_url(avatar);
        alibaiChuangUserInfo.setAppUserId(custom);
        alibaiChuangUserInfo.setDeviceId(DeviceInfo.getAndroidId());
        try {
            FeedbackAPI.setAppExtInfo(new JSONObject(alibaiChuangUserInfo.getExtInfoJsonStr()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(YWAPI.getCurrentUser())) {
            YWIMKit imKit = YWAPI.getIMKitInstance(YWAPI.getCurrentUser());
            imKit.getContactService().setCrossContactProfileCallback(new CrossContactProfileListener(alibaiChuangUserInfo));
        }
        return FeedbackAPI.getFeedbackActivityIntent();
    }

    /**
     * Avatar-only counterpart of the method above; no app user id is set.
     */
    public synchronized Intent  openFeedbackForNotifition(String avatar) {
        ALiBaiChuanUserInfos alibaiChuangUserInfo = new ALiBaiChuanUserInfos();
        alibaiChuangUserInfo.setIcon_url(avatar);
        alibaiChuangUserInfo.setDeviceId(DeviceInfo.getAndroidId());
        try {
            FeedbackAPI.setAppExtInfo(new JSONObject(alibaiChuangUserInfo.getExtInfoJsonStr()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(YWAPI.getCurrentUser())) {
            YWIMKit imKit = YWAPI.getIMKitInstance(YWAPI.getCurrentUser());
            imKit.getContactService().setCrossContactProfileCallback(new CrossContactProfileListener(alibaiChuangUserInfo));
        }
        return FeedbackAPI.getFeedbackActivityIntent();
    }


    /**
     * Mutable wrapper around an int value.
     */
    public static class IntHolder {
        public int value;
    }

    private void annoyLogin(final Context context) {
        // The stored account is reused only when it is exactly two non-empty strings, an id and a
        // password. Anything else, such as null, a single element or an empty password, triggers a
        // fresh server request.
        String[] account = AccountInfoTools.getAnnoyAccount();
        if (account == null || account.length != 2 || TextUtils.isEmpty(account[0]) || TextUtils.isEmpty(account[1])) {
            // 不存在则需要通过Rest请求去获取
            IWxCallback wxcb = new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    // Results that are empty or not a String are ignored here.
                    if (result != null && result.length > 0 && result[0] instanceof String) {
                        String str = (String) result[0];
                        // 响应中含有账号密码，不写入日志
                        WxLog.d("Annoy", "anonymous account response received");
                        try {
                            JSONObject item = new JSONObject(str);
                            // A retcode of 0 means success, and a missing retcode also reads as 0
                            // through optInt. On success the account is saved, so later calls take
                            // the stored-account branch.
                            int code = item.optInt("retcode");

                            if (code == 0) {
                                String uid = item.optString("userid");
                                String pwd = item.optString("password");
                                AccountInfoTools.saveAnnoyAccount(uid, pwd);
                                doAnnoyLogin(context, uid, pwd);
                            } else {
                                // A local failure reports code 0, which takes the below-100 branch
                                // in onError and reports 1008.
                                onError(0, "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(0, "");
                        }
                    }
                }

                @Override
                public void onError(int code, String info) {
                    // Codes below 100 are reported as 1008 and others as 1009; for example, code 0
                    // gives 1008 and code 500 gives 1009. The static callback is cleared after one
                    // report, so it fires only once.
                    if (FeedbackAPI.sActivityLoginCallback != null && code < 100) {
                        FeedbackAPI.sActivityLoginCallback.onError(1008, "失败了，请检查网络(8)");
                        FeedbackAPI.sActivityLoginCallback = null;
                    } else {
                        if (FeedbackAPI.sActivityLoginCallback != null) {
                            FeedbackAPI.sActivityLoginCallback.onError(1009, "失败了，请重试(9)");
                            FeedbackAPI.sActivityLoginCallback = null;
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            };
            Map<String, String> params = new HashMap<String, String>();
            // The request body holds the app key prefix and the device info map, serialized as one
            // JSON string.
            String appKey = AccountInfoTools.getPrefix(YWAPI.getAppKey());
            params.put("prefix", appKey);
            //获取设备信息
            Map<String, String> loginDeviceId = DeviceInfoHelper.getLoginDeviceInfo(IMChannel.getApplication());
            JSONObject deviceInfo = new JSONObject();
            Iterator<Map.Entry<String, String>> it = loginDeviceId.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // An entry that JSONObject.put rejects is skipped, and the remaining entries are
                // still added.
                try {
                    deviceInfo.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            params.put("deviceinfo", deviceInfo.toString());

            // The response arrives in wxcb above, which saves the account and continues to
            // doAnnoyLogin.
            HttpChannel.getInstance().asyncPostRequest(HttpChannel.getAnnoyDomain() + "openim/getanonymous", params, wxcb);
        } else {
            // 如果存在则需要直接去登录
            doAnnoyLogin(context, account[0], account[1]);
        }
    }

    private void doAnnoyLogin(final Context context, String uid, String password) {
        // An empty id only logs an error, so the feedback screen does not open.
        if (TextUtils.isEmpty(uid)) {
            Log.e("GHALiBaiChuanHelper", "登陆失败");
            return;
        }
        // The IM kit is bound to the short form of the id and to the feedback app key.
        YWIMKit mIMKit = YWAPI.getIMKitInstance(AccountUtils.getShortUserID(uid), FeedbackAPI.getFeedbackAppkey());
        IYWLoginService mLoginService = mIMKit.getLoginService();
        String formatId = uid;
        // This callback is built without user info, unlike the one registered in openFeedback.
        mIMKit.getContactService().setCrossContactProfileCallback(new
                CrossContactProfileListener());
        YWLoginParam loginParam = null;
        loginParam = YWLoginParam.createLoginParam(AccountUtils.getShortUserID(formatId), password);
        //获取设备信息
        Map<String, String> loginDeviceId = DeviceInfoHelper.getLoginDeviceInfo(IMChannel.getApplication());
        JSONObject deviceInfo = new JSONObject();
        Iterator<Map.Entry<String, String>> it = loginDeviceId.entrySet().iterator();
        // Here one bad entry ends the loop and attrs are not set at all, unlike the per-entry
        // catch in annoyLogin.
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                deviceInfo.put(entry.getKey(), entry.getValue());

            }
            Map<String, String> attrs = new HashMap<String, String>();
            attrs.put("deviceinfo", deviceInfo.toString());
            loginParam.setAttrs(attrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sets the password type to YWPwdType.annoy for the fetched or stored anonymous account.
        loginParam.setPwdType(YWPwdType.annoy);
        WxLog.d("Annoy", "uid:" + uid);
        mLoginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Log.i("AlibaiChuangUtils", "登陆成功");
                // Feedback opens only after a successful login, using the context captured from
                // openFeedback.
                startFeedback(context);
            }

            @Override
            public void onError(int errCode, String description) {
                Log.e("AlibaiChuangUtils", "登陆失败");
                // Failures are only logged, with errCode 1 getting its own message; nothing
                // retries and the feedback screen does not open.
                if (errCode == 1) {
                    Log.e("AlibaiChuangUtils", "游客登陆失败，从重试");
                } else {
                    Log.e("AlibaiChuangUtils", "登陆失败 错误码 code" + errCode + "错误信息 " + description);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }

}
