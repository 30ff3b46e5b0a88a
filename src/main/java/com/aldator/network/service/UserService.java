/*
 * Static helpers for account, session, profile, follow, report and address calls: each builds a
 * parameter map and passes it with a path to ApiClient, and results arrive only through the given
 * ResponseCallback. Local login state lives in AldatorApplication shared preferences, which
 * clearSession wipes along with cookies. redirectToLogin only broadcasts the logout event and
 * opens the login screen, so callers that also need the stored credentials removed must call
 * clearSession too. Some calls check AldatorApplication.isLogin() first and return without
 * touching the callback. Paths starting with "#" or "@" are passed to ApiClient unchanged.
 */
package com.aldator.network.service;

import android.content.Intent;
import android.text.TextUtils;

import app.core.analytics.Analytics;
import app.core.config.PrefKeys;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.EmptyData;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.CookieUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关服务接口
 * 
 */
public class UserService {


	/**
	 * 清除Session
	 */
	public static void clearSession() {
		// Both logout flags are set to true before the credentials are blanked. Tokens become
		// empty strings, and the two user id keys ("user_id" and "userId") are both reset to 0L.
		AldatorApplication.setSharedPreferences("louout_login", true);
		AldatorApplication.setSharedPreferences("isLogout", true);
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
		AldatorApplication.setSharedPreferencesLong("user_id", 0L);
		AldatorApplication.setSharedPreferencesLong("userId", 0L);
		AldatorApplication.setSharedPreferences("bind_phone", "");
		AldatorApplication.setSharedPreferences("login_others", false);
		AldatorApplication.setSharedPreferences("user_avatar", "");
		// Cookies are cleared as well, so no cookie left from the old session outlives the emptied
		// token preferences.
		CookieUtils.clearAllCookies();
	}

	/**
	 * Posts EventType.logout_success on the default EventBus first, then opens the login screen
	 * only if the app is in the foreground. In the background only the event goes out. Stored
	 * credentials are left alone here.
	 */
	public static void redirectToLogin() {
		try {
			EventBus.getDefault().post(EventType.logout_success);
			if (ActivityUtils.isAppInForeground(AldatorApplication.appContext)){
				// The activity class is resolved by name at run time, so a missing class throws
				// ClassNotFoundException and ends in the catch below. NEW_TASK is required because
				// startActivity is called on the application context, not on an Activity.
				Intent intent = new Intent(AldatorApplication.appContext, Class.forName("com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("quick",1);
				AldatorApplication.appContext.startActivity(intent);
			}
		} catch (Exception e) {
			// Any failure is only printed. If the launch fails, the logout event has already been
			// posted.
			e.printStackTrace();
		}
	}

	/**
	 * 登陆
	 * 
	 * @param email
	 * @param password
	 * @param callback
	 */
	public static void loginWithPassword(String email, String password, ResponseCallback<TokenInfo> callback) {
		// OAuth password grant: the email argument is sent as "username", and the app key and
		// secret from PrefKeys.ApiConfig go along as client credentials. The TokenInfo result is
		// not stored here.
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("username", email);
		requestData.put("password", password);
		requestData.put("grant_type", "password");
		requestData.put("client_id", PrefKeys.ApiConfig.appKey);
		requestData.put("client_secret", PrefKeys.ApiConfig.appSecret);
		ApiClient.post("#/oauth/token", requestData, callback);
	}

	/**
	 * 加载当前登录用户的信息
	 * 
	 * @param callback
	 */
	public static void getSession(ResponseCallback<TokenInfo> callback) {
		ApiClient.post("/accounts/session", null, callback);
	}

	public static void refreshToken(ResponseCallback<TokenInfo> callback) {
		// When not logged in, this returns without calling the callback, so a caller waiting on it
		// gets no answer.
		if (!AldatorApplication.isLogin()) {
			return;
		}
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("grant_type", "refresh_token");
		requestData.put("client_id", PrefKeys.ApiConfig.appKey);
		requestData.put("client_secret", PrefKeys.ApiConfig.appSecret);
		// Reads the refresh token from the same preference key that clearSession sets to "".
		String rToken = AldatorApplication.getSharedPreferences("refresh_token");
		requestData.put("refresh_token", rToken);
		ApiClient.post("#/oauth/token", requestData, callback);
	}

	public static void getCurrentUser(ResponseCallback<UserBean> callback) {
		// Same early return as refreshToken: no callback when logged out.
		if (!AldatorApplication.isLogin()) {
			return;
		}
		// The cast picks the ApiClient.get overload whose second parameter is a Map, so a bare
		// null is not passed.
		ApiClient.get("#/oauth/me", (Map<String, Object>) null, callback);
	}

	public static void sendSms(int loginReg, int onLoginRegType, String mobile, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<String, Object>();
		// Both codes are forwarded unchanged as ints: "type" from loginReg and "sms_type" from
		// onLoginRegType.
		requestData.put("type", loginReg);
		requestData.put("sms_type", onLoginRegType);
		requestData.put("mobile", mobile);
		ApiClient.post("/accounts/sms", requestData, callback);
	}

	

	public static void register(String mobile, String pwd, String sMSCode, ResponseCallback<TokenInfo> callback) {
		// Registration goes through postRegister, so the SMS code is sent under the key "code".
		postRegister("/accounts/register", mobile, pwd, sMSCode, callback);
	}

	public static void loginWithSns(int SNSid, String authToken, String openId, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<String, Object>();
		// This request uses camelCase keys (snsType, accessToken, openId) where most other calls
		// here use snake_case.
		requestData.put("snsType", SNSid);
		requestData.put("accessToken", authToken);
		requestData.put("openId", openId);
		ApiClient.post("/accounts/login/sns", requestData, callback);
	}

	

	public static void resetMobilePassword(String code, String mobile, String pwd, ResponseCallback<UserBean> callback) {
		// Passes 0 as loginReg. The shared helper posts code, mobile and password to the mobile
		// reset path.
		resetMobilePasswordRequest(0, "/accounts/password/reset/mobile", code, mobile, pwd, callback);
	}

	public static void resetEmailPassword(String email, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("email", email);
		// Only the email is sent.
		ApiClient.post("/accounts/password/reset/email", requestData, callback);
	}

	public static void verifyMobile(int loginReg, String mobile, int onSmsType, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("mobile", mobile);
		requestData.put("sms_type", onSmsType);
		requestData.put("type", loginReg);
		ApiClient.post("/accounts/settings/mobile/verify", requestData, callback);
	}

	public static void bindMobile(int loginReg, String code, String mobile, String pwd, ResponseCallback<UserBean> callback) {
		// Reuses the password-reset body builder, so binding sends code, mobile and password to
		// the bind path.
		resetMobilePasswordRequest(loginReg, "/accounts/settings/mobile/bind", code, mobile, pwd, callback);
	}

	public static void bindMobileWithCode(int loginReg, String code, String mobile, ResponseCallback<UserBean> callback) {
		// Posts to the same bind path as bindMobile but leaves the password out of the body.
		postMobileCode(loginReg, "/accounts/settings/mobile/bind", code, mobile, callback);
	}

	/**
	 * The emailUrl parameter is the full request path. Both callers pass a mobile-related path.
	 */
	private static void resetMobilePasswordRequest(int loginReg, String emailUrl, String code, String mobile, String pwd, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("code", code);
		requestData.put("mobile", mobile);
		requestData.put("password", pwd);
		ApiClient.post(emailUrl, requestData, callback);
	}

	private static void	postMobileCode(int loginReg, String mobileBindVal, String code, String mobile, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("code", code);
		requestData.put("mobile", mobile);
		ApiClient.post(mobileBindVal, requestData, callback);
	}

	private static void postRegister(String registerVal, String mobile, String pwd, String smsCodeVal, ResponseCallback<TokenInfo> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("mobile", mobile);
		requestData.put("password", pwd);
		requestData.put("code", smsCodeVal);
		ApiClient.post(registerVal, requestData, callback);
	}

	public static void changePassword(String oldPassword, String newPassword, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("oldPassword", oldPassword);
		requestData.put("newPassword", newPassword);
		// Uses PUT, like the other /accounts/settings updates.
		ApiClient.put("/accounts/settings/password", requestData, callback);
	}

	public static void updateProfile(String avatarKey, String nickname, int cityID, String birthday, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("avatarKey", avatarKey);
		requestData.put("name", nickname);
		// cityId is always sent, including 0. The birthday string is forwarded in whatever format
		// the caller gives.
		requestData.put("cityId", cityID);
		requestData.put("birthday", birthday);
		ApiClient.put("/accounts/settings/profile", requestData, callback);
	}

	public static void updatePushSetting(boolean push, ResponseCallback<UserBean> callback) {
		if (!AldatorApplication.isLogin()) {
			return;
		}
		Map<String, Object> requestData = new HashMap<>();
		// The boolean goes out as 1 or 0, whereas the address calls send "default" as a boolean.
		requestData.put("push", push ? 1 : 0);
		ApiClient.put("/accounts/settings/push", requestData, callback);
	}

	public static void logout(ResponseCallback<UserBean> callback) {
		// Only sends the DELETE. Preferences and cookies are left untouched until clearSession
		// runs.
		ApiClient.delete("/accounts/logout", null, callback);
	}

	public static void setGoalContext(String goal, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("goal_context", goal);
		ApiClient.post("/goal", requestData, callback);
	}

	// 查看他人的主页

	public static void getUser(long userId, ResponseCallback<UserBean> callback) {
		// The numeric id is concatenated into the path, so it becomes "/user/42" for userId 42.
		ApiClient.get("/user/" + userId, (Map<String, Object>) null, callback);
	}

	public static void getUserPosts(long userId, String group_class, int start, int limit, ResponseCallback<PostInfo> callback) {
		String actionVal = "/user/" + userId + "/posts";
		Map<String, Object> requestData = new HashMap<>();
		// Paging keys are sent only when neither value is -1. start=0, limit=20 sends both.
		// start=0, limit=-1 sends neither, so the request carries no paging at all.
		if (start != -1 && limit != -1) {
			requestData.put("start", start);
			requestData.put("limit", limit);
		}
		// group_class is left out when null or empty, because TextUtils.isEmpty is true for both.
		if (!TextUtils.isEmpty(group_class)) {
			requestData.put("group_class", group_class);
		}
		ApiClient.get(actionVal, requestData, callback);
	}

	/**
	 * 查看用户收藏的文章
	 * 
	 * @param userId
	 * @param group_class
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getUserCollectedPosts(long userId, String group_class, int start, int limit, ResponseCallback<PostInfo> callback) {
		// Follows the same paging and group_class rules as getUserPosts, with only the path
		// changed.
		String actionVal = "/user/" + userId + "/collect/posts";
		Map<String, Object> requestData = new HashMap<>();
		if (start != -1 && limit != -1) {
			requestData.put("start", start);
			requestData.put("limit", limit);
		}
		if (!TextUtils.isEmpty(group_class)) {
			requestData.put("group_class", group_class);
		}
		ApiClient.get(actionVal, requestData, callback);
	}

	/**
	 * Shared GET for list endpoints that have no group filter, using the same -1 rule for paging.
	 */
	private static void getPagedList(String action, int start, int limit, ResponseCallback<?> callback, Class clazz) {

		Map<String, Object> requestData = new HashMap<>();
		if (start != -1 && limit != -1) {
			requestData.put("start", start);
			requestData.put("limit", limit);
		}
		ApiClient.get(action, requestData, callback);
	}

	/**
	 * 查看用户评论的文章
	 * 
	 * @param userId
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getUserCommentedPosts(long userId, int start, int limit, ResponseCallback<PostInfo> callback) {
		String actionVal = "/user/" + userId + "/comment/posts";
		getPagedList(actionVal, start, limit, callback, PostInfo.class);
	}

	public static void getUserFollowers(long userId, int start, int limit, ResponseCallback<UserBean> callback) {
		String actionVal = "/user/" + userId + "/followeds";
		getPagedList(actionVal, start, limit, callback, UserBean.class);
	}

	public static void getUserFollowings(long userId, int start, int limit, ResponseCallback<UserBean> callback) {
		String actionVal = "/user/" + userId + "/followings";
		getPagedList(actionVal, start, limit, callback, UserBean.class);
	}

	public static void followUsers(List<Long> userIdList, ResponseCallback<EmptyData> callback) {
		Map<String, Object> requestData = new HashMap<>();
		// The whole id list goes in as a single value under "user_ids".
		requestData.put("user_ids", userIdList);
		ApiClient.post("@/user/follows", requestData, callback);
	}

	public static void getUserGroups(long userId, ResponseCallback<GroupInfo> callback) {
		String actionVal = "/user/" + userId + "/groups";
		// Passing -1 for both start and limit means the group list request never carries paging
		// keys.
		getPagedList(actionVal, -1, -1, callback, GroupInfo.class);

	}

	public static void getUserFollowingIds(long userId, ResponseCallback<UserBean> callback) {
		String actionVal = "";
		// Zero or negative ids return before any request is made and without calling the callback.
		if (userId <= 0) {
			return;
		} else {
			actionVal = "/user/" + userId + "/following/ids";
		}
		ApiClient.get(actionVal, (Map<String, Object>) null, callback);
	}

	public static void getUserCourses(long userId, int start, int limit, ResponseCallback<CourseInfo> callback) {
		String actionVal = "/user/" + userId + "/courses";
		getPagedList(actionVal, start, limit, callback, CourseInfo.class);
	}

	public static void getUserAudioCourses(int start, int limit, long nUserId, ResponseCallback<CourseInfo> callback) {
		// Parameter order differs from the other list calls: start and limit come before the user
		// id.
		String actionVal = "/user/" + nUserId + "/audio/courses";

		getPagedList(actionVal, start, limit, callback, CourseInfo.class);
	}


	public static void followUser(long userId, ResponseCallback<UserBean> callback) {
		// A null source is passed through, so the analytics event records a null "source".
		followUserFrom(userId, null, callback);
	}

	public static void followUserFrom(long userId, String source, ResponseCallback<UserBean> callback) {
		String actionVal = "/user/follow/" + userId;
		ApiClient.post(actionVal, null, callback);
		// Tracking runs outside the callback, so the click is recorded whatever the server
		// answers.
		trackFollowClick(userId, "关注", "用户", source);
	}

	public static void setFollow(long userId, boolean follow, ResponseCallback<UserBean> callback) {
		setFollowFrom(userId, follow, null, callback);
	}

	public static void setFollowFrom(long userId, boolean follow, String source, ResponseCallback<UserBean> callback) {
		// true sends POST and false sends DELETE, both to "/user/follow/{id}". The analytics
		// op_action changes to match.
		if(follow) {
			String actionVal = "/user/follow/" + userId;
			ApiClient.post(actionVal, null, callback);
			trackFollowClick(userId, "关注", "用户", source);
		} else{
			String actionVal = "/user/follow/" + userId;
			ApiClient.delete(actionVal, null, callback);
			trackFollowClick(userId, "取消关注", "用户", source);
		}
	}

	private static void trackFollowClick(long targetId, String opAction, String followTarget, String source) {
		// Arguments after the event name are alternating key and value pairs. The follow target is
		// always "用户" from every caller here.
		Analytics.track("FollowClick", "source", source, "target_id_follow", targetId, "op_action",
				opAction, "follow_target", followTarget);
	}

	public static void getFollowState(long userId, ResponseCallback<UserBean> callback) {
		String actionVal = "/user/follow/" + userId;
		// A GET on the same path used for follow and unfollow reads the current follow state.
		ApiClient.get(actionVal, (Map<String, Object>) null, callback);
	}

	public static void unfollowUser(long userId, ResponseCallback<UserBean> callback) {
		unfollowUserFrom(userId, null, callback);
	}

	public static void unfollowUserFrom(long userId, String source, ResponseCallback<UserBean> callback) {
		String actionVal = "/user/follow/" + userId;
		ApiClient.delete(actionVal, null, callback);
		trackFollowClick(userId, "取消关注", "用户", source);
	}

	public static void getUserByAlias(String nickName, ResponseCallback<UserBean> callback) {
		// The nickname is concatenated into the path as given, with no encoding here.
		String itemUrl = "/user/alias/"+nickName;
		ApiClient.get(itemUrl, (Map<String, Object>) null, callback);
	}


	/**
	 * 举报
	 * @param productId 内容id
	 * @param type
	 * @param reason 不大于0时不提交
	 * @param callback
	 */
	public static void reportSpam(long productId, int type, int reason, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("product_id", productId);
		requestData.put("type", type);
		// reason is sent only when positive. reportSpamWithoutReason passes -1, so the key is left
		// out.
		if(reason > 0) {
			requestData.put("reason", reason);
		}
		ApiClient.post("/spam", requestData, callback);
	}

	public static void reportSpamWithoutReason(long productId, int type, ResponseCallback<UserBean> callback) {
		reportSpam(productId, type, -1, callback);
	}

	public static void addStickyGroup(long userId, long groupId, ResponseCallback<UserBean> callback) {
		// %d formatting builds, for example, userId 12 and groupId 7 into
		// "/user/12/sticky/group/7". Add and remove differ only in POST versus DELETE.
		String actionVal = String.format("/user/%d/sticky/group/%d", userId, groupId);
		ApiClient.post(actionVal, null, callback);
	}

	public static void removeStickyGroup(long userId, long groupId, ResponseCallback<UserBean> callback) {
		String actionVal = String.format("/user/%d/sticky/group/%d", userId, groupId);
		ApiClient.delete(actionVal, null, callback);
	}

	/*
	 * 获取用户收货地址
	 */
	public static void getAddresses( ResponseCallback<UserAdress> callback) {
		// String.format with no arguments returns the pattern unchanged.
		String actionVal = String.format("@/user/address");
		ApiClient.get(actionVal, (Map<String, Object>) null, callback);
	}

	/**
	 * 添加收货地址
	 *
	 * @param tradeId
	 * @param name
	 * @param mobile
	 * @param address
	 * @param isDefault
	 * @param callback
	 */
	public static void addAddress(long tradeId, String name, String mobile, String address, boolean isDefault, ResponseCallback<UserAdress> callback) {

		String actionVal = String.format("@/user/address");
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("name", name);
		requestData.put("mobile", mobile);
		requestData.put("address", address);
		requestData.put("default", isDefault);
		// trade_id is included only for positive ids, so 0 or -1 leaves it out.
		if (tradeId > 0) {
			requestData.put("trade_id", tradeId);
		}
		ApiClient.post(actionVal, requestData, callback);
	}

	/*
	 * 获取用户单条收货地址
	 */
	public static void getAddress(long id, ResponseCallback<UserAdressAdd> callback) {
		String actionVal = String.format("@/user/address/" + id);
		// getWithoutParams sends the GET with no parameter map instead of a cast null.
		ApiClient.getWithoutParams(actionVal, callback);
	}

	/*
	 * 修改收货地址
	 */
	public static void updateAddress(long addressid, String name, String mobile, String address, boolean isDefault, ResponseCallback<UserAdressAdd> callback) {
		String actionVal = String.format("@/user/address/" + addressid);
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("name", name);
		requestData.put("mobile", mobile);
		requestData.put("address", address);
		requestData.put("default", isDefault);
		// PUT with the full record, including the default flag. updateAddressBasic sends the same
		// path without "default".
		ApiClient.put(actionVal, requestData, callback);
	}

	/*
	 * 修改地址信息
	 */
	public static void updateAddressBasic(long addressid, String name, String mobile, String address, ResponseCallback<UserAdressAdd> callback) {
		String actionVal = String.format("@/user/address/" + addressid);
		Map<String, Object> requestData = new HashMap<>();
		requestData.put("name", name);
		// Spaces are stripped, so "138 0000 0000" becomes "13800000000". Only the space character
		// is removed, and null passes through as null.
		requestData.put("mobile", mobile!=null? mobile.replaceAll(" ",""):mobile);
		requestData.put("address", address);
		ApiClient.put(actionVal, requestData, callback);
	}


	/**
	 * 申请解绑手机号
	 * @param type 为2时提交身份证及关联账号信息，否则提交手机号
	 * @param idcard
	 * @param guihuaId
	 * @param guihuaPhone
	 * @param tlcPhone
	 * @param callback
	 */
	public static void applyMobileUnbind(int type,String idcard,String guihuaId,String guihuaPhone,String tlcPhone, ResponseCallback<UserBean> callback) {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("type", type);
		// Type 2 sends the identity card and linked-account fields. Any other type sends only
		// tlc_mobile.
		if (type == 2) {
			requestData.put("idcard", idcard);
			requestData.put("guihua_id", guihuaId);
			requestData.put("guihua_mobile", guihuaPhone);
		}else{
			requestData.put("tlc_mobile", tlcPhone);
		}
		ApiClient.post(String.format("/accounts/settings/mobile/unbind/apply"), requestData, callback);
	}

	/**
	 * 解绑手机号
	 * @param type
	 * @param tlcPhone
	 * @param callback
	 */
	public static void unbindMobile(int type, String tlcPhone, ResponseCallback<UserBean> callback) {
		// The identity fields are null here. For any type other than 2 they are never put in the
		// map, and with type 2 they would be sent as null values.
		applyMobileUnbind(type,null,null,null,tlcPhone,callback);
	}
}
