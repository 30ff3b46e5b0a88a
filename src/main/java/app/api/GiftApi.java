/*
 * Wraps the gift endpoints: buying gifts, reading the caller's total for one gift, and, per audio
 * course, presenting a gift and listing its flow. Buy and present send the count through
 * getAutoAuthWithParams, while the two lookups post with no parameters.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.domain.network.BarrageUserInfo;

import java.util.HashMap;
import java.util.Map;

public class GiftApi {
    //购买礼物
    public static void buyGift(int gid, int count, ResponseCallback<BarrageUserInfo> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("count", count);
        // count is passed as given; zero or negative values are not filtered here.
        HttpClient.getAutoAuthWithParams("/gifts/" + gid + "/buy", param, responseCallback);
    }

    //获取用户我的礼物统计数据, gid 是礼物编号
    public static void getMyGiftTotal(int gid, ResponseCallback<BarrageUserInfo> responseCallback) {
        HttpClient.postWithParams("/gifts/" + gid + "/mine/total", null, responseCallback);
    }

    //获取直播期间的打赏用户信息
    public static void getGiftFlow(long course_id, int gid, ResponseCallback<BarrageUserInfo> responseCallback) {
        HttpClient.postWithParams("/audio/course/" + course_id + "/gift/" + gid + "/flow", null, responseCallback);
    }

    //打赏
    public static void presentGift(long course_id, int gid, int count, ResponseCallback<BarrageUserInfo> responseCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("count", count);
        // The course id and gift id both go in the path, and only count goes in the parameters.
        HttpClient.getAutoAuthWithParams("/audio/course/" + course_id + "/gift/" + gid + "/present", param, responseCallback);
    }


}
