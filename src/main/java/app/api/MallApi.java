/*
 * Wraps the points-mall and mall-trade endpoints: paging items, points records and trades, reading
 * item and order details, buying, and changing an order's address. The item, points and trade-list
 * calls use plain paths, while the mall product purchase, order lookup and address change use
 * paths beginning with "@"; each path is handed to HttpClient as written. Purchases go through
 * getAutoAuthWithParams and the address change through put2.
 */
package app.api;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.StatementInfo;
import com.aldator.domain.network.TradeInfo;

import java.util.HashMap;
import java.util.Map;

public class MallApi {
    /**
     * 购买商品
     */
    public static void buyItem(long itemID, long productId, long addressId, ResponseCallback<ExchangeInfo> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        // itemID is sent under the key "active_id" and productId under "pid".
        params.put("active_id", itemID);
        params.put("pid", productId);
        // 地址为 0 时不传
        if (addressId != 0) {
            params.put("address_id", addressId);
        }
        HttpClient.getAutoAuthWithParams("/items/buy", params, responseCallback);
    }

    /**
     * 购买商品
     */
    public static void buyMallProduct(long productId, long addressId, ResponseCallback<ExchangeInfoNew> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        // 地址为 0 时不传
        if (addressId != 0) {
            params.put("address_id", addressId);
        }
        // This purchase keys the product as "product_id" rather than "pid" and goes to the "@"
        // path.
        HttpClient.getAutoAuthWithParams("@/mall/trade/buy", params, responseCallback);
    }


    /**
     * 获取可兑换商品列表
     *
     * @param start 列表起始位置
     * @param limit 列表分页参数
     */
    public static void getItems(int start, int limit, ResponseCallback<CommodityInfo> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams("/items", params, responseCallback);
    }

    /**
     * 获取商品详情
     *
     * @param item_id 商品编号
     */
    public static void getItem(int item_id, ResponseCallback<CommodityInfo> responseCallback) {
        // item_id goes in the path between "/item/" and "/detail", so 7 gives "/item/7/detail".
        HttpClient.postWithParams("/item/" + item_id + "/detail", null, responseCallback);
    }

    /**
     * 获取商城订单
     */
    public static void getMallOrder(long orderId, ResponseCallback<ExchangeInfoNew> responseCallback) {
        // Uses HttpClient.post with no parameter map, on the same "@/mall/trade/orders/{id}"
        // prefix that updateOrderAddress extends.
        HttpClient.post("@/mall/trade/orders/" + orderId, responseCallback);
    }

    /**
     * 获取个人账户收支记录
     *
     * @param start 列表起始位置
     * @param limit 列表分页参数
     */
    public static void getPointsRecords(int start, int limit, ResponseCallback<StatementInfo> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        // The paging values pass through unchanged to the points record path.
        HttpClient.postWithParams("/points/user/record", params, responseCallback);
    }

    /**
     * 获取推荐的商品列表
     */
    public static void getRecommendedItems(ResponseCallback<CommodityInfo> responseCallback) {
        HttpClient.postWithParams("/items/recommend", null, responseCallback);
    }

    /**
     * 获取个人的兑换列表
     */
    public static void getUserTrades(int start, int limit, ResponseCallback<TradeInfo> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("limit", limit);
        HttpClient.postWithParams("/items/user/trade", params, responseCallback);
    }


    /**
     * 修改商品订单的地址
     */
    public static void updateOrderAddress(long order_id, long address_id, ResponseCallback<ExchangeInfoNew> responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("address_id", address_id);
        // address_id is always sent, zero included, unlike in the buy calls.
        HttpClient.put2("@/mall/trade/orders/" + order_id + "/addresses", params, responseCallback);
    }
}
