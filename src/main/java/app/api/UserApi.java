/*
 * Static wrappers that turn each user, account, follow, report and address operation into a path
 * plus a parameter map, then hand both to HttpClient, which reports the outcome to the caller's
 * ResponseCallback. The class holds no fields, and request results reach callers only through the
 * callback. The list helpers send start and limit only when neither is -1, so -1 means no paging.
 * Follow operations also log an analytics event right after issuing the request. clearLoginInfo
 * and onLogoutSuccess act on local preferences, cookies, the event bus and the login screen rather
 * than the network.
 */
package app.api;

import android.content.Intent;
import android.text.TextUtils;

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

import de.greenrobot.event.EventBus;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import app.util2.ActivityStack;
import app.util2.CookieUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

/**
 * 用户相关的api
 */
public class UserApi {

	/** 获取用户信息 */
	public static void getUser(long userId, ResponseCallback<UserBean> callback) {
		// The id is concatenated straight into the path, so userId 42 requests /user/42 with a
		// null parameter map.
		HttpClient.postWithParams("/user/" + userId, null, callback);
	}

	/**
	 * 根据收藏的类型，获取我收藏的话题或观点
	 * 
	 * @param start
	 * @param limit
	 * @param groupClass
	 *            group_class 为空时不按类型筛选
	 * @param callback
	 */
	public static void getCollectedPosts(long userId, String groupClass,
			int start, int limit, ResponseCallback<PostInfo> callback) {
		final String u = "/user/" + userId + "/collect/posts";

		Map<String, Object> p = new HashMap<String, Object>();
		// Paging parameters travel only as a pair. start 0 with limit 20 sends both, while start 0
		// with limit -1 sends neither, leaving paging to the server.
		if (start != -1 && limit != -1) {
			p.put("start", start);
			p.put("limit", limit);
		}
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the results unfiltered
		// by group_class.
		if (!TextUtils.isEmpty(groupClass)) {
			p.put("group_class", groupClass);
		}
		HttpClient.postWithParams(u, p, callback);
	}

	/**
	 * 获取我的课程
	 * 
	 */
	public static void getUserCourses(long userId, int start, int limit,
			ResponseCallback<CourseInfo> callback) {
		// Delegates to getPagedList, which applies the same -1 paging rule.
		getPagedList("/user/" + userId + "/courses", start, limit, callback,
				CourseInfo.class);
	}

	/**
	 * 获取用户加入的小组
	 * 
	 * @param userId
	 * @param callback
	 */
	public static void getUserGroups(long userId,
			ResponseCallback<GroupInfo> callback) {
		// Passing -1 for both start and limit makes getPagedList send an empty map, so the whole
		// group list is requested without paging.
		getPagedList("/user/" + userId + "/groups", -1, -1, callback,
				GroupInfo.class);
	}

	/**
	 * 获取登录现状
	 * 
	 * @param callback
	 */
	public static void getSession(ResponseCallback<TokenInfo> callback) {
		final String u = "/accounts/session";
		// Uses HttpClient.getAutoAuthWithParams rather than postWithParams, with no parameters;
		// the result is typed as TokenInfo.
		HttpClient.getAutoAuthWithParams(u, null, callback);
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @param callback
	 */
	public static void getCurrentUser(ResponseCallback<UserBean> callback) {
		// Returns silently when not logged in, so the callback is never invoked in that case and
		// callers must not wait on it.
		if (!AldatorApplication.isLogin()) {
			return;
		}
		// The path starts with '#', unlike the /user paths, and is passed to HttpClient unchanged;
		// the token endpoints below use the same prefix.
		final String u = "#/oauth/me";
		HttpClient.postWithParams(u, null, callback);
	};

	/**
	 * 获取用户评论
	 * 
	 * @param userId
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getCommentedPosts(long userId, int start, int limit,
			ResponseCallback<PostInfo> callback) {
		String u = "/user/" + userId + "/comment/posts";
		getPagedList(u, start, limit, callback, PostInfo.class);
	}

	/**
	 * 获取用户的内容帖子
	 * 
	 * @param userId
	 * @param groupClass
	 *            内容类型
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getUserPosts(long userId, String groupClass, int start,
			int limit, ResponseCallback<PostInfo> callback) {
		String url = "/user/" + userId + "/posts";
		Map<String, Object> params = new HashMap<String, Object>();
		// Same rules as getCollectedPosts: start and limit go together or not at all, and
		// group_class is sent only when non-empty.
		if (start != -1 && limit != -1) {
			params.put("start", start);
			params.put("limit", limit);
		}
		if (!TextUtils.isEmpty(groupClass)) {
			params.put("group_class", groupClass);
		}
		HttpClient.postWithParams(url, params, callback);

	}

	/**
	 * 获得粉丝列表
	 *
	 * @param userId
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getFollowers(long userId, int start, int limit,
			ResponseCallback<UserBean> callback) {
		// Followers come from the "followeds" path, so the path string must match the server
		// exactly as written.
		String u = "/user/" + userId + "/followeds";
		getPagedList(u, start, limit, callback, UserBean.class);
	}

	/**
	 * 获得关注列表
	 *
	 * @param userId
	 * @param start
	 * @param limit
	 * @param callback
	 */
	public static void getFollowings(long userId, int start, int limit,
			ResponseCallback<UserBean> callback) {
		String u = "/user/" + userId + "/followings";
		getPagedList(u, start, limit, callback, UserBean.class);
	}

	/**
	 * 是否已经关注过
	 *
	 * @param userIds
	 * @param callback
	 */
	public static void getFollowStatuses(List<Long> userIds,
			ResponseCallback<EmptyData> callback) {
		String url = "@/user/follows";
		Map<String, Object> params = new HashMap<String, Object>();
		// The whole List goes in as a single value under user_ids; turning it into request data is
		// left to HttpClient.
		params.put("user_ids", userIds);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 获取关注的用户id
	 */
	public static void getFollowingIds(long userId,
			ResponseCallback<UserBean> callback) {
		// Ids of zero or below stop here before any request, and the callback is never called, so
		// an unset id of 0 does nothing.
		if (userId <= 0)
			return;
		HttpClient.postWithParams("/user/" + userId + "/following/ids", null, callback);
	}

	/**
	 * 获取听课列表
	 *
	 * @param start
	 * @param limit
	 * @param userId
	 * @param callback
	 */
	public static void getAudioCourses(int start, int limit, long userId,
			ResponseCallback<CourseInfo> callback) {
		// Unlike the other list methods, this one takes start and limit before userId; the path
		// still embeds userId the same way.
		String url = "/user/" + userId + "/audio/courses";
		getPagedList(url, start, limit, callback, CourseInfo.class);
	}

	/**
	 * Shared list helper that builds an optional paging map and sends it with postWithParams.
	 * (url, 10, 20) sends start=10 and limit=20, while (url, -1, 20) sends an empty map rather
	 * than null.
	 */
	public static void getPagedList(String url, int start, int limit,
			ResponseCallback<?> callback, Class clazz) {

		Map<String, Object> params = new HashMap<String, Object>();
		if (start != -1 && limit != -1) {
			params.put("start", start);
			params.put("limit", limit);
		}
		HttpClient.postWithParams(url, params, callback);
	}

	/** 根据别名获取用户 */
	public static void getUserByAlias(String alias,
			ResponseCallback<UserBean> callback) {
		// The alias is appended as given with no encoding, so any characters it contains become
		// part of the path.
		HttpClient.postWithParams("/user/alias/" + alias, null, callback);
	}

	/** 获取对某用户的关注状态 */
	public static void checkFollow(long userId, ResponseCallback<UserBean> callback) {
		// checkFollow, followUserTracked and unfollowUserWithSource all target /user/follow/{id}.
		// They differ only in which HttpClient method is called: postWithParams,
		// getAutoAuthWithParams or getWithParams.
		HttpClient.postWithParams("/user/follow/" + userId, null, callback);
	}

	/** 关注用户 */
	public static void followUser(long userId, ResponseCallback<UserBean> callback) {
		// Passes a null source, so the analytics event records source as null.
		followUserTracked(userId, null, callback);
	}

	/** 用户取消关注 */
	public static void unfollowUser(long userId, ResponseCallback<UserBean> callback) {
		unfollowUserWithSource(userId, null, callback);
	}

	/** 带 source 的取消关注 */
	public static void unfollowUserWithSource(long userId, String source, ResponseCallback<UserBean> callback) {
		// The event is tracked once the HttpClient call returns, regardless of what the callback
		// later reports.
		HttpClient.getWithParams("/user/follow/" + userId, null, callback);
		trackFollowEvent(userId, "取消关注", "用户", source);
	}

	/** 关注用户并传 source */
	public static void followUserTracked(long userId, String source, ResponseCallback<UserBean> callback) {
		HttpClient.getAutoAuthWithParams("/user/follow/" + userId, null, callback);
		trackFollowEvent(userId, "关注", "用户", source);
	}

	/** 设置关注状态 */
	public static void setFollow(long userId, boolean isFollow,
			ResponseCallback<UserBean> callback) {
		// Null source, as with followUser and unfollowUser.
		setFollowTracked(userId, isFollow, null, callback);
	}

	public static void setFollowTracked(long userId, boolean isFollow, String source,
			ResponseCallback<UserBean> callback) {
		// true takes the same route as followUserTracked and false the same as
		// unfollowUserWithSource, including the HttpClient method and the op_action label.
		if (isFollow) {
			HttpClient.getAutoAuthWithParams("/user/follow/" + userId, null, callback);
			trackFollowEvent(userId, "关注", "用户", source);
		} else {
			HttpClient.getWithParams("/user/follow/" + userId, null, callback);
			trackFollowEvent(userId, "取消关注", "用户", source);
		}
	}

	public static void trackFollowEvent(long userId, String opAction, String followTarget, String source) {
		// After the event name, the arguments alternate key and value: source, target_id_follow
		// set to userId, op_action and follow_target.
		Analytics.track("FollowClick", "source", source, "target_id_follow", userId,
				"op_action", opAction, "follow_target", followTarget);
	}

	/** 置顶小组 */
	public static void setStickyGroup(long userId, long groupId,
			ResponseCallback<UserBean> callback) {
		// %d formats both longs, so user 5 and group 9 give /user/5/sticky/group/9. Setting and
		// unsetting share this path and differ only in the HttpClient method.
		String url = String.format("/user/%d/sticky/group/%d", userId, groupId);
		HttpClient.getAutoAuthWithParams(url, null, callback);
	}

	/** 取消置顶小组 */
	public static void unsetStickyGroup(long userId, long groupId,
			ResponseCallback<UserBean> callback) {
		String url = String.format("/user/%d/sticky/group/%d", userId, groupId);
		HttpClient.getWithParams(url, null, callback);
	}

	/**
	 * 发送验证码
	 * 
	 * @param type
	 * @param smsType
	 * @param mobile
	 *            手机号
	 * @param geetest
	 *            验证码，不为空时才传
	 * @param callback
	 */
	public static void sendSmsCode(int type, int smsType, String mobile,
			String geetest, ResponseCallback<UserBean> callback) {
		String url = "/accounts/sms";
		Map<String, Object> params = new HashMap<String, Object>();
		// type, sms_type and mobile are always sent, even when mobile is null.
		params.put("type", type);
		params.put("sms_type", smsType);
		params.put("mobile", mobile);
		// captcha is added only when geetest is non-null and non-empty.
		if (!TextUtils.isEmpty(geetest))
			params.put("captcha", geetest);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 注册
	 * 
	 * @param mobile
	 *            手机号
	 * @param password
	 *            密码
	 * @param code
	 *            验证码
	 * @param callback
	 */
	public static void register(String mobile, String password, String code,
			ResponseCallback<TokenInfo> callback) {
		String url = "/accounts/register";
		// Registration sends the mobile, password and code map built by submitRegistration.
		submitRegistration(url, mobile, password, code, callback);
	}

	/**
	 * 修改密码
	 * 
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 * @param callback
	 */
	public static void changePassword(String oldPassword, String newPassword,
			ResponseCallback<UserBean> callback) {
		String url = "/accounts/settings/password";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		// Settings updates here go through put2, as do updateProfile and updatePushSetting.
		HttpClient.put2(url, params, callback);
	}

	/**
	 * 设置个人资料
	 * 
	 * @param avatarKey
	 *            头像Key
	 * @param name
	 *            昵称
	 * @param cityID
	 *            城市ID
	 * @param desc
	 *            生日
	 * @param callback
	 */
	public static void updateProfile(String avatarKey, String name, int cityID,
			String desc, ResponseCallback<UserBean> callback) {
		String url = "/accounts/settings/profile";
		Map<String, Object> params = new HashMap<String, Object>();
		// Every key is put even when its value is null, and the desc argument is sent under the
		// birthday key.
		params.put("avatarKey", avatarKey);
		params.put("name", name);
		params.put("cityId", cityID);
		params.put("birthday", desc);
		HttpClient.put2(url, params, callback);
	}

	/**
	 * 配置接收推送
	 * 
	 * @param push
	 * @param callback
	 */
	public static void updatePushSetting(boolean push,
			ResponseCallback<UserBean> callback) {
		// Same silent return as getCurrentUser when not logged in, and the callback never fires.
		if (!AldatorApplication.isLogin()) {
			return;
		}
		String url = "/accounts/settings/push";
		Map<String, Object> params = new HashMap<String, Object>();
		// The boolean is sent as 1 or 0, not true or false.
		params.put("push", push ? 1 : 0);
		HttpClient.put2(url, params, callback);
	};

	/**
	 * 绑定手机
	 * 
	 * @param code
	 * @param mobile
	 * @param callback
	 */
	public static void bindMobile(int smsType, String code, String mobile,
			ResponseCallback<UserBean> callback) {
		String url = "/accounts/settings/mobile/bind";
		// Uses the same bind path as bindMobileWithPassword, but without a password.
		submitMobileCode(smsType, url, code, mobile, callback);
	}
	/**
	 * 验证手机
	 * @param type
	 * @param mobile
	 * @param smsType
	 * @param callback
	 */
	public static void verifyMobile(int type, String mobile,
			int smsType,ResponseCallback<UserBean> callback) {
		String url = "/accounts/settings/mobile/verify";
		Map<String, Object> params = new HashMap<String, Object>();
		// All three values are always put, mobile even when null.
		params.put("mobile", mobile);
		params.put("sms_type", smsType);
		params.put("type", type);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/***
	 * 提交手机号和验证码
	 * 
	 * @param code
	 * @param mobile
	 * @param callback
	 */
	public static void submitMobileCode(int type, String url, String code, String mobile,
			ResponseCallback<UserBean> callback) {
		// The request map holds exactly code and mobile, both put even when null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", code);
		params.put("mobile", mobile);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 绑定手机并设置密码
	 * 
	 * @param code
	 * @param mobile
	 * @param password
	 * @param callback
	 */
	public static void bindMobileWithPassword(int smsType, String code, String mobile,
			String password, ResponseCallback<UserBean> callback) {
		String url = "/accounts/settings/mobile/bind";
		// Same bind path as bindMobile, with a password added to the request.
		submitMobilePassword(smsType, url, code, mobile, password, callback);
	}

	/**
	 * 提交手机号、验证码和密码
	 * 
	 * @param code
	 * @param mobile
	 * @param password
	 * @param callback
	 */
	public static void submitMobilePassword(int smsType, String url, String code, String mobile,
			String password, ResponseCallback<UserBean> callback) {
		// Shared by binding and password reset; the caller chooses the url, and code, mobile and
		// password are always sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("password", password);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 通过短信重置密码
	 * 
	 * @param code
	 *            验证码
	 * @param mobile
	 *            账号
	 * @param newPwd
	 *            新密码
	 * @param callback
	 */
	public static void resetPasswordByMobile(String code, String mobile,
			String newPwd, ResponseCallback<UserBean> callback) {
		int smsType = 0;
		String url = "/accounts/password/reset/mobile";
		submitMobilePassword(smsType, url, code, mobile, newPwd, callback);
	}

	/**
	 * 通过邮箱重置密码
	 * 
	 * @param email
	 *            账号
	 * @param callback
	 */
	public static void resetPasswordByEmail(String email,
			ResponseCallback<UserBean> callback) {
		String url = "/accounts/password/reset/email";
		Map<String, Object> params = new HashMap<String, Object>();
		// The email is the only parameter.
		params.put("email", email);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 三方登录
	 * 
	 * @param accessToken
	 * @param openId
	 * @param callback
	 */
	public static void loginWithSns(int snsType, String accessToken,
			String openId, ResponseCallback<UserBean> callback) {
		String url = "/accounts/login/sns";
		Map<String, Object> params = new HashMap<String, Object>();
		// These keys are camelCase (snsType, accessToken, openId), unlike the snake_case keys of
		// the sms endpoints, and must match the server exactly.
		params.put("snsType", snsType);
		params.put("accessToken", accessToken);
		params.put("openId", openId);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 注销
	 */
	public static void logout(ResponseCallback<UserBean> callback) {
		final String u = "/accounts/logout";
		// Only issues the request; local credentials are wiped by clearLoginInfo, and the UI is
		// handled by onLogoutSuccess.
		HttpClient.getWithParams(u, null, callback);
	}

	/**
	 * 用户名密码方式获取 token
	 * 
	 * @param userName
	 * @param password
	 * @param callback
	 */
	public static void loginWithPassword(String userName, String password,
			ResponseCallback<TokenInfo> callback) {
		String u = "#/oauth/token";
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("username", userName);
		p.put("password", password);
		// These are the standard OAuth 2.0 password-grant fields: the user's credentials plus the
		// client identifiers, all in one map.
		p.put("grant_type", "password");
		p.put("client_id", "YOUR_CLIENT_ID");
		p.put("client_secret", "YOUR_CLIENT_SECRET");
		HttpClient.getAutoAuthWithParams(u, p, callback);
	}

	/**
	 * 更新 token
	 * 
	 * @param callback
	 */
	public static void refreshToken(ResponseCallback<TokenInfo> callback) {
		// Returns without a request or callback when not logged in.
		if (!AldatorApplication.isLogin()) {
			return;
		}
		final String u = "#/oauth/token";
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("grant_type", "refresh_token");
		p.put("client_id", "YOUR_CLIENT_ID");
		p.put("client_secret", "YOUR_CLIENT_SECRET");
		// The refresh token is read from shared preferences under refresh_token, which
		// clearLoginInfo overwrites on logout.
		p.put("refresh_token",
				AldatorApplication.getSharedPreferences("refresh_token"));
		HttpClient.getAutoAuthWithParams(u, p, callback);
	}

	/**
	 * 提交注册信息
	 * 
	 * @param mobile
	 * @param password
	 * @param code
	 * @param callback
	 */
	public static void submitRegistration(String url, String mobile,
			String password, String code, ResponseCallback<TokenInfo> callback) {
		// mobile, password and code are always put, even when null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("code", code);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 课程、帖子、评论的举报
	 * 
	 * @param productId
	 * @param type
	 * @param reason
	 *            >0 才会提交
	 * @param callback
	 */
	public static void reportSpam(long productId, int type, int reason,
			ResponseCallback<UserBean> callback) {
		final String u = "/spam";
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("product_id", productId);
		p.put("type", type);
		// reason is included only when positive. reportSpamSimple passes -1 to leave it out, and 0
		// is left out as well.
		if (reason > 0)
			p.put("reason", reason);
		HttpClient.getAutoAuthWithParams(u, p, callback);
	}

	/**
	 * 课程、帖子、评论的举报
	 * 
	 * @param productId
	 * @param type
	 * @param callback
	 */
	public static void reportSpamSimple(long productId, int type,
			ResponseCallback<UserBean> callback) {
		reportSpam(productId, type, -1, callback);
	}

	/**
	 * 绑定手机前先解绑和验证原手机
	 * 
	 * @param type
	 * @param tlcMobile
	 */
	public static void unbindMobile(int type, String tlcMobile,
			ResponseCallback<UserBean> callback) {
		// Nulls fill the identity fields, which requestUnbindMobile reads only when type is 2.
		requestUnbindMobile(type, null, null, null, tlcMobile, callback);
	}

	/**
	 * 绑定手机前先解绑和验证原手机
	 * 
	 * @param type
	 * @param idcard
	 *            身份证号码 type==2 时提交
	 * @param guihuaId
	 *            type==2 时提交
	 * @param guihuaMobile
	 *            type==2 时提交
	 * @param tlcMobile
	 *            原手机号 type!=2 时提交
	 */
	public static void requestUnbindMobile(int type, String idcard,
			String guihuaId, String guihuaMobile, String tlcMobile,
			ResponseCallback<UserBean> callback) {
		// String.format with no arguments and no specifiers returns the pattern unchanged.
		String url = String.format("/accounts/settings/mobile/unbind/apply");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		// Type 2 sends idcard, guihua_id and guihua_mobile but no tlc_mobile. Any other type sends
		// only tlc_mobile, so exactly one of the two groups accompanies type.
		if (type == 2) {
			params.put("idcard", idcard);
			params.put("guihua_id", guihuaId);
			params.put("guihua_mobile", guihuaMobile);
		} else {
			params.put("tlc_mobile", tlcMobile);
		}
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}
	
	/**
	 * Resets all stored login values: logout flags to true, token strings to "", both the user_id
	 * and userId keys to 0, booleans to false, and finally WebView cookies are cleared.
	 */
	public static void clearLoginInfo() {
		AldatorApplication.setSharedPreferences("louout_login",
				true);
		AldatorApplication.setSharedPreferences("isLogout", true); //  用户登出状态
		AldatorApplication.setSharedPreferences("token", "");
		AldatorApplication.setSharedPreferences("token_type", "");
		AldatorApplication.setSharedPreferences("refresh_token", "");
		AldatorApplication.setSharedPreferencesLong("user_id", 0);
		AldatorApplication.setSharedPreferencesLong("userId", 0);
		AldatorApplication.setSharedPreferences("bind_phone", "");
		AldatorApplication.setSharedPreferences("login_others", false);
		AldatorApplication.setSharedPreferences("user_avatar", "");
		AldatorApplication.setSharedPreferences("isThreeLogin", false);
		CookieUtils.clearWebViewCookies();
	}

	/**
	 * Posts logout_success on the default EventBus first, so subscribers hear it even when the app
	 * is in the background; the login screen opens only in the foreground.
	 */
	public static void onLogoutSuccess() {
		try {
			EventBus.getDefault().post(EventType.logout_success);
			if (ActivityStack.isAppForeground(AldatorApplication.appContext)) {
				// The activity class is resolved by name at runtime. If the lookup fails, the
				// catch only prints the stack trace, so no screen opens even though the event was
				// already posted.
				Intent intent = new Intent(AldatorApplication.appContext, Class.forName("com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity"));
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application
				// context, and SINGLE_TOP reuses the login screen if it is already on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("quick", 1);
				AldatorApplication.appContext.startActivity(intent);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void createGoal(String goal_context, ResponseCallback<UserBean> callback){
		String url = "/goal";
		Map<String, Object> params = new HashMap<String, Object>();
		// The goal text is the only parameter.
		params.put("goal_context", goal_context);
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}

	/**
	 * 新建收货地址
	 * @param trade_id 订单id，>0 时才提交
	 * @param name 收货人
	 * @param mobile 收货人的手机号
	 * @param address 收货地址
	 * @param def 是否设为默认地址
	 * @param callback
	 */
	public static void addAddress(long trade_id, String name, String mobile, String address, boolean def, ResponseCallback<UserAdress> callback) {
		String url = String.format("@/user/address");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("address", address);
		// default is sent as a boolean here, unlike push in updatePushSetting, which is sent as 1
		// or 0.
		params.put("default", def);
		// trade_id is added only when positive, so 0 or a negative id leaves it out of the
		// request.
		if (trade_id > 0) {
			params.put("trade_id", trade_id);
		}
		HttpClient.getAutoAuthWithParams(url, params, callback);
	}
	/**
	 * 更新地址信息
	 * @param address_id 地址ID
	 * @param name 更新的收货人
	 * @param mobile 更新的收货人的手机号，提交前去掉空格
	 * @param address : 更新的地址
	 */
	public static void updateAddress(long address_id, String name, String mobile, String address, ResponseCallback<UserAdressAdd> callback) {
		// String.format receives an already concatenated string, and a long id adds only digits to
		// it.
		String url = String.format("@/user/address/" + address_id);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		// Spaces are stripped from mobile, so "12 34 56" becomes "123456"; null is passed through
		// unchanged.
		params.put("mobile", mobile != null ? mobile.replaceAll(" ","") : mobile);
		params.put("address", address);
		HttpClient.put2(url, params, callback);
	}

	/**
	 * 更新地址信息
	 * @param address_id 地址ID
	 * @param name 更新的收货人
	 * @param mobile 更新的收货人的手机号
	 * @param address : 更新的地址
	 * @param defaultAddress : 是否设为默认地址
	 */
	public static void updateAddressWithDefault(long address_id, String name, String mobile, String address, boolean defaultAddress, ResponseCallback<UserAdressAdd> callback) {
		String url = String.format("@/user/address/" + address_id);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		// Unlike updateAddress, mobile is sent as given, spaces included.
		params.put("mobile", mobile);
		params.put("address", address);
		params.put("default", defaultAddress);
		HttpClient.put2(url, params, callback);
	}

	/**
	 *获取收货地址
	 */
	public static void getAddress (long address_id, ResponseCallback<UserAdressAdd> callback){
		// Uses HttpClient.get, which takes no parameter map.
		HttpClient.get(String.format("@/user/address/" + address_id), callback);
	}

	/**
	 *获取地址列表
	 */
	public static void getAddressList(ResponseCallback<UserAdress> callback){
		// Uses the same @/user/address path as addAddress, but through postWithParams with no
		// parameters instead of getAutoAuthWithParams.
		HttpClient.postWithParams(String.format("@/user/address"), null, callback);
	}



}
