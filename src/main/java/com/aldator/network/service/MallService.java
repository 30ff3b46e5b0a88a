/*
 * Builds the points-mall requests: item lists and details, the user's trade and point history, the
 * two purchase calls and order lookups and updates. List calls page with start and limit. Both
 * purchase methods send address_id only when a non-zero address is given. Paths starting with "@"
 * are passed to ApiClient exactly as written, so that prefix must be kept when they are edited.
 */
package com.aldator.network.service;

import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.StatementInfo;
import com.aldator.domain.network.TradeInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class MallService {
    /**
     * 获取积分商城的商品部分
     * @param start
     * @param limit
     * @param callback
     */
    public static void getItems(int start, int limit, ResponseCallback<CommodityInfo> callback){
        Map<String,Object> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        // Paged by start and limit, for example start 20 with limit 10 for the third page of ten.
        ApiClient.get("/items",map,callback);
    }

    /**
     * 获取推荐区域
     * @param callback
     */
    public static void getRecommendedItems(ResponseCallback<CommodityInfo> callback){
        ApiClient.get("/items/recommend",(Map<String,Object>)null,callback);
    }


//    获取用户的积分兑换列表
    public static void getUserTrades(int start, int limit, final ResponseCallback<TradeInfo> callback) {
        final Map<String, Object> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        // Same paging keys as getItems, but the user's exchange list is read from
        // "/items/user/trade".
        ApiClient.get("/items/user/trade", map, callback);
    }

//    获取用户的积分记录
    public static void getUserPointRecords(int start,int limit ,final ResponseCallback<StatementInfo> callback) {
        final Map<String,Object> map = new HashMap<>();
        map.put("start", start);
        map.put("limit", limit);
        ApiClient.get("/points/user/record", map, callback);
    }

    /**
     * 积分商城商品兑换
     * @param itemId
     * @param pid
     * @param addressId
     * @param callback
     */
    public static void buyItem(long itemId,long pid,long addressId, final ResponseCallback<ExchangeInfo> callback){
        final Map<String,Object> map = new HashMap<>();
        // itemId is sent under the key "active_id", so the server key differs from the parameter
        // name.
        map.put("active_id",itemId);
        map.put("pid",pid);
        // An addressId of 0 means no address: the key is left out of the body rather than sent as
        // 0.
        if (addressId != 0){
            map.put("address_id",addressId);
        }
        ApiClient.post("/items/buy",map,callback);
    }

    /**
     * 商品兑换
     * @param productId
     * @param addressId
     * @param callback
     */
    public static void buyMallProduct(final long productId, final long addressId, ResponseCallback<ExchangeInfoNew> callback) {
        final Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        if (addressId != 0) {
            map.put("address_id", addressId);
        }
        // The body holds product_id and an optional address_id. Unlike buyItem, there is no pid.
        ApiClient.post("@/mall/trade/buy", map,callback);
    }

    /**
     * 获取商品信息
     * @param itemId
     * @param callback
     */
    public static void getItemDetail(int itemId,ResponseCallback<CommodityInfo> callback){
        // The path uses the singular "/item/", while the list calls use "/items".
        ApiClient.get("/item/"+itemId+"/detail",(Map<String,Object>)null,callback);
    }

    /**
     * 订单查看
     * @param orderId
     * @param callback
     */
    public static void getMallOrder(long orderId, ResponseCallback<ExchangeInfoNew> callback) {
        // The order id goes only into the path, and the two-argument get sends no parameters.
        ApiClient.get("@/mall/trade/orders/" + orderId, callback);
    }

    /**
     * 订单地址修改
     * @param orderId
     * @param addressId
     * @param callback
     */
    public static void setOrderAddress(final long orderId, final long addressId, ResponseCallback<ExchangeInfoNew> callback){
        Map map = new HashMap<>();
        map.put("address_id", addressId);
        // Sent with PUT, and address_id is always included here, even when it is 0, unlike the
        // purchase methods.
        ApiClient.put("@/mall/trade/orders/" + orderId + "/addresses", map, callback);
    }



}
