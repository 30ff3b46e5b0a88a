/*
 * Shows recommended mall items by reading a cached JSON copy, or by fetching them from MallApi.
 * Both paths parse into a CommodityInfo, pass it to setData and remove the list footer. A
 * successful fetch is serialized back under the same cache key, so the next local load shows it.
 */
package com.aldator.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.client.R;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.MallApi;

public class RecommendMailFragment extends BaseMailFragment {

    private static final String ARG_PARAM1 = "param1";

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        String jsonStr = CacheHelper.getInstance().getString("recommend_products");
        // When nothing is cached, a built-in JSON document with one item is parsed instead, so the
        // first launch still has an item to show.
        if(TextUtils.isEmpty(jsonStr)){
            jsonStr = "{\"items\":[{\"activeId\":\"\",\"activeName\":\"\",\"description\":\"180/" +
                    "270/365天攒钱助手产品 满10000元可用 有效期至2017-01-30\",\"discount\":\"\"," +
                    "\"discountName\":\"\",\"discountPrice\":30000,\"itemCid\":\"61\",\"itemCo" +
                    "uponDesc\":\"\",\"itemName\":\"星帆礼券\",\"itemPeriod\":\"\",\"itemPric" +
                    "e\":30000,\"pid\":16,\"propertyDenomination\":\"30\",\"propertyName\":\"" +
                    "满减券\",\"rules\":\"1、30000她币，可兑换1张满10000元减30元的礼券；\\r\\n"+
                    "2、兑换完，请在兑换有效期内，及时到服务 » 攒钱助手 » 礼券或者星帆app中兑" +
                    "换使用~\\r\\n\",\"surplusNum\":9}]}";

        }
        CommodityInfo commodityInfo = JSON.parseObject(jsonStr, CommodityInfo.class);
        setData(commodityInfo, isRefresh);
        removeFooterView();
    }

    private void loadRecommendCommodity(final boolean isRefresh) {
        MallApi.getRecommendedItems(new TypedCallback<CommodityInfo>() {

            @Override
            public void onSuccess(int what, CommodityInfo entity) {
                // The view is updated only while the fragment is attached, but the response is
                // cached in either case.
                if (isAdded()) {
                    setData(entity, isRefresh);
                    removeFooterView();
                }
                CacheHelper.getInstance().putString("recommend_products", JSON.toJSONString(entity));
            }

            @Override
            public void onFailure(int what, ErrorInfo error) {
                // A failure only shows a toast, and the cached or default items stay on screen.
                PromptManager.showNetworkToast(getContext(), R.string.prompt_api_error);
            }
        });
    }


    public static RecommendMailFragment newInstance(String param1, int gold_total) {
        RecommendMailFragment fragment = new RecommendMailFragment();
        // mGold_total is assigned here without an instance, so it is a static field shared by
        // every instance. A value of 0 or less keeps the previous total.
        if (gold_total > 0) {
            mGold_total = gold_total;
        }
        return fragment;
    }

    public RecommendMailFragment() {
    }

    @Override
    public boolean isShowLoadingView() {
        return false;
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        loadRecommendCommodity(isRefresh);
    }


    public void setGoldTotal(int gold_total) {
        this.mGold_total = gold_total;
        // Redraws the rows so they reflect the new total.
        notifyDataSetChanged();
    }
}
