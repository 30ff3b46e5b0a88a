/*
 * Public entry points of the SDK. Each launcher checks GHSDKAppUtils.isHaveToken() and only then
 * starts the requested screen and returns true; otherwise it does nothing and returns false, so
 * callers learn from the result whether anything was started. The data getters call the logged-in
 * HTTP service directly and hand its result to the caller, turning failures into null. Two methods
 * read or update the string map held by GHSDKGlobalVariable.
 */
package com.lanbelio.guihua.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lanbelio.guihua.account.utils.GHOpenAccountHelper;
import com.lanbelio.guihua.activity.BankManagerActivity;
import com.lanbelio.guihua.activity.PayNewActivity;
import com.lanbelio.guihua.activity.PayOrRedeemSxbActivity;
import com.lanbelio.guihua.activity.ProductDescriptionZQOrSXBActivity;
import com.lanbelio.guihua.activity.SaveRecordActivtiy;
import com.lanbelio.guihua.bean.CouponAndHikeInfo;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.impl.GetProductPayOrRedeemSxbImpl;
import com.lanbelio.guihua.impl.PayNewImpl;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.impl.ProductDescriptionZQOrSXBImpl;
import com.lanbelio.guihua.impl.SaveRecordImpl;
import com.lanbelio.guihua.other.PayOrRedeemSxbUtils;
import com.lanbelio.guihua.webservice.apibean.AssetSxbApiBean;
import com.lanbelio.guihua.webservice.apibean.ProfileBeanApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.HashMap;

public class GHSDKHelper extends GHOpenAccountHelper {

    /**
     * A true result only means the launch was requested while a token was present; it does not
     * report whether the screen opened.
     */
    public static boolean startProductDescription(Context context, ProductDescriptionZQOrSXBImpl productDescriptionZQOrSXBImpl) {
        if (GHSDKAppUtils.isHaveToken()) {
            ProductDescriptionZQOrSXBActivity.startProductDescriptionZQOrSXBActivity(context, productDescriptionZQOrSXBImpl);
            return true;
        }
        return false;
    }

    /**
     * 活期宝/赎回 intent
     */
    public static boolean startPaySaveAssistant(FragmentActivity fragmentActivity, PayNewImpl payNewImpl) {
        if (GHSDKAppUtils.isHaveToken()) {
            PayNewActivity.startPayNewActivity(fragmentActivity, payNewImpl);
            return true;
        }
        return false;
    }


    /**
     * 买桑享宝 赎回桑享宝
     */
    public static boolean startPayOrRedeemSxb(FragmentActivity fragmentActivity, PayOrRedeemSxbImpl payOrRedeemSxbImpl) {
        if (GHSDKAppUtils.isHaveToken()) {
            PayOrRedeemSxbActivity.startPaySxbActivity(fragmentActivity, payOrRedeemSxbImpl);
            return true;
        }
        return false;
    }

    /**
     * 没有桑享宝信息的时候
     */
    public static boolean getProductToStartPayOrRedeemSxb(FragmentActivity fragmentActivity, GetProductPayOrRedeemSxbImpl getProductPayOrRedeemSxb) {
        // Used when no product info is held yet: instead of starting an activity, control passes
        // to PayOrRedeemSxbUtils.getSxbToPayOrRedeem with the activity and callback, and true
        // means that call was made.
        if (GHSDKAppUtils.isHaveToken()) {
            PayOrRedeemSxbUtils.getSxbToPayOrRedeem(fragmentActivity, getProductPayOrRedeemSxb);
            return true;
        }
        return false;
    }

    /**
     * 跳到存管记录
     */
    public static boolean startSaveAssistantRecord(Context context) {
        if (GHSDKAppUtils.isHaveToken()) {
            SaveRecordActivtiy.startSaveRecord(context);
            return true;
        }
        return false;
    }


    /**
     * 跳到存管记录
     */
    public static boolean startSaveAssistantRecord(Context context, String productType) {
        if (GHSDKAppUtils.isHaveToken()) {
            SaveRecordActivtiy.startSaveRecord(context, productType);
            return true;
        }
        return false;
    }

    /**
     * 跳到存管记录
     */

    public static boolean startSaveAssistantRecord(Context context, SaveRecordImpl saveRecordImpl) {
        if (GHSDKAppUtils.isHaveToken()) {
            SaveRecordActivtiy.startSaveRecord(context, saveRecordImpl);
            return true;
        }
        return false;
    }

    /**
     * The four overloads differ only in what they forward to SaveRecordActivtiy.startSaveRecord
     * (nothing, a product type, a SaveRecordImpl, or both), and all share the same token gate.
     */
    public static boolean startSaveAssistantRecord(Context context, SaveRecordImpl saveRecordImpl, String productType) {
        if (GHSDKAppUtils.isHaveToken()) {
            SaveRecordActivtiy.startSaveRecord(context, saveRecordImpl, productType);
            return true;
        }
        return false;
    }


    /**
     * 跳转到银行管理
     */
    public static boolean startBankManager(Context context) {
        if (GHSDKAppUtils.isHaveToken()) {
            BankManagerActivity.startBankManagerActivity(context);
            return true;
        }
        return false;
    }

    /**
     * 跳转到银行管理
     */
    public static boolean startBankManager(FragmentActivity context, Boolean activateAccount) {
        if (GHSDKAppUtils.isHaveToken()) {
            BankManagerActivity.startBankManagerActivity(context, activateAccount);
            return true;
        }
        return false;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static ProfileBeanApiBean getProfileMineForHttp() {
        // Returns null both when there is no token and when the request throws. Any Throwable,
        // errors included, is caught, so callers cannot tell the two cases apart.
        ProfileBeanApiBean profileBeanApiBean = null;
        if (GHSDKAppUtils.isHaveToken()) {
            try {
                // The service call returns the bean directly, so this method blocks its caller
                // until the response or the failure arrives.
                profileBeanApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getProfileMine();
            } catch (Throwable throwable) {
                profileBeanApiBean = null;
            }
        }
        return profileBeanApiBean;
    }

    /**
     * 获取用户的桑享宝的资产信息
     */
    public static AssetSxbApiBean getAssetSxbForHttp() {
        AssetSxbApiBean assetSxbApiBean = null;
        if (GHSDKAppUtils.isHaveToken()) {
            try {
                // Same contract as getProfileMineForHttp: null without a token or on any
                // Throwable.
                assetSxbApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getAssetSxb();
            } catch (Throwable throwable) {
                assetSxbApiBean = null;
            }
        }
        return assetSxbApiBean;
    }

    /**
     * 获取用户加息券与卡券
     */
    public static CouponAndHikeInfo getCouponAndHikeInfo() {
        // Without a token, an empty CouponAndHikeInfo is returned rather than null; null appears
        // only when one of the two requests throws an Exception.
        CouponAndHikeInfo couponAndHikeInfo = new CouponAndHikeInfo();
        if (GHSDKAppUtils.isHaveToken()) {
            try {
                // The two requests run in sequence; if the second fails, the hike info already
                // fetched is discarded along with the whole object.
                couponAndHikeInfo.hikeInfo = GHHttpHepler.getInstance().getHttpIServiceForLogin().getTimiHikeInfo().data;
                HashMap<String, String> paramsHashMap = new HashMap<>();
                // Requests a single page starting at offset 0 with a count of 1000; there is no
                // further paging here.
                paramsHashMap.put("offset", "0");
                paramsHashMap.put("count", "1000");
                couponAndHikeInfo.myCouponsContents = GHHttpHepler.getInstance().getHttpIServiceForLogin().getMyTIMICouponsList(paramsHashMap).data;
            } catch (Exception e) {
                couponAndHikeInfo = null;
                e.printStackTrace();
            }
        }
        return couponAndHikeInfo;
    }

    /**
     * 获取自定义字符串
     */
    public static HashMap<String, String> getCustomStr() {
        // Reads the same GHSDKGlobalVariable.getStringMap() source that setCustomStr updates.
        return GHSDKGlobalVariable.getInstance().getStringMap();
    }

    /**
     * 设置自定义字符串
     *
     * @return false 可能是没有找到对应的key
     */
    public static boolean setCustomStr(String key, String value) {
        // Only keys already present are replaced, so a key not in the map adds nothing and returns
        // false. A null value is stored as given.
        if (GHSDKGlobalVariable.getInstance().getStringMap().containsKey(key)) {
            GHSDKGlobalVariable.getInstance().getStringMap().put(key, value);
            return true;
        }
        return false;
    }
}
