/*
 * Wraps the calendar and birthday-gift endpoints as static calls that each hand a path, optional
 * parameters and the caller's callback to HttpClient. Every method first checks the login state
 * and returns without sending anything when logged out, so the callback is then never invoked.
 */
package app.api;

import app.util.DateUtils2;
import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CalendarDetailInfo;
import com.aldator.domain.network.CalendarEventInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日历
 */
public class CalendarApi {

    /**
     * Description: 领取生日礼物
     */
    public static void claimBirthdayGift(ResponseCallback<Map<String, String>> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        // getBirthdayGifts uses this same path; this claim goes through getAutoAuthWithParams,
        // while the lookup uses postWithParams.
        HttpClient.getAutoAuthWithParams("/guihua/birthday/gift", null, callback);
    }

    /**
     * Description: 获取某天的数据
     *
     * @param timestamp 日期时间戳
     */
    public static void getCalendarDay(long timestamp, ResponseCallback<CalendarDetailInfo> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The day is computed in GMT+8 whatever the device zone, and the pattern has no zero
        // padding. A timestamp at 20:00 UTC therefore falls on the following day here.
        String d = DateUtils2.format("yyyy-M-d", timestamp, TimeZone.getTimeZone("GMT+8"));
        param.put("d", d);
        HttpClient.postWithParams("/guihua/calendar/day", param, callback);
    }

    /**
     * Description: 拉取某月的数据
     *
     * @param timestamp 一个月中任意一天的时间戳
     */
    public static void getCalendarMonth(long timestamp, ResponseCallback<CalendarEventInfo> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Follows the same GMT+8 rule as the day lookup, so any timestamp inside the month in that
        // zone yields the same "yyyy-M" key.
        String m = DateUtils2.format("yyyy-M", timestamp, TimeZone.getTimeZone("GMT+8"));
        param.put("m", m);
        HttpClient.postWithParams("/guihua/calendar/month", param, callback);
    }

    /**
     * Description: 获取生日礼物信息
     */
    public static void getBirthdayGifts(ResponseCallback<Map<String, Object>> callback) {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        HttpClient.postWithParams("/guihua/birthday/gift", null, callback);
    }
}
