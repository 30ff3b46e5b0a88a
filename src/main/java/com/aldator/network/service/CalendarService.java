/*
 * Wraps four calendar and birthday-gift endpoints, and every method first checks the login flag;
 * when logged out it returns without any request, so the callback is never invoked. The month and
 * day queries turn an epoch-millisecond time into a text date in the fixed GMT+8 zone before
 * sending it.
 */
package com.aldator.network.service;

import com.aldator.app.AldatorApplication;
import com.aldator.common.calendar.CalendarUtils;
import com.aldator.domain.network.CalendarDetailInfo;
import com.aldator.domain.network.CalendarEventInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CalendarService {

    // 加载月账单
    public static void loadCalendarMonth(long time, ResponseCallback<CalendarEventInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Formatted in GMT+8 whatever the device zone, so a time near midnight UTC can land in the
        // next day or month; the pattern has no zero padding, so month three is sent as "-3".
        String timeStr = CalendarUtils.formatDate("yyyy-M", time, TimeZone.getTimeZone("GMT+8"));
        params.put("m", timeStr);
        ApiClient.get("/guihua/calendar/month", params, callback);
    }

    // 加载某月某天的账单
    public static void loadCalendarDay(long time, ResponseCallback<CalendarDetailInfo> callback) {
        if(!AldatorApplication.isLogin()){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String timeStr = CalendarUtils.formatDate("yyyy-M-d", time, TimeZone.getTimeZone("GMT+8"));
        params.put("d", timeStr);
        ApiClient.get("/guihua/calendar/day", params, callback);
    }

    /**
     * 获取生日礼物
     * @param callback
     */
    public static void loadBirthdayGift(ResponseCallback<Map<String,Object>> callback){
        if(!AldatorApplication.isLogin()){
            return;
        }
        ApiClient.get("/guihua/birthday/gift", (Map<String,Object>) null, callback);
    }

    /**
     * 领取生日礼物
     * @param callback
     */
    public static void claimBirthdayGift(ResponseCallback<Map<String,String>> callback){
        if(!AldatorApplication.isLogin()){
            return;
        }
        // Uses the same path as loadBirthdayGift, and only the POST method separates claiming from
        // reading.
        ApiClient.post("/guihua/birthday/gift", null, callback);
    }
}
