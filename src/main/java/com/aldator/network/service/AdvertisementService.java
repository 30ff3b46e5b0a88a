/*
 * Fetches the advertisement configured for one numeric position by issuing a GET whose path ends
 * with that position, with no query parameters.
 */
package com.aldator.network.service;

import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.Map;

/**
 * 广告服务类
 */
public class AdvertisementService {

    //请求库存广告数据
    public static void loadAdvertisement(int position, ResponseCallback<AdvertisementInfo> callback){
        ApiClient.get("/mobile/ad/location/" + position, (Map<String,Object>) null, callback);
    }
}
