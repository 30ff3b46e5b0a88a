/*
 * Starts the wallet transfer-in or redeem flow with fresh product data. getSxbToPayOrRedeem runs
 * on the HTTP thread pool and fetches the asset data synchronously while a loading dialog shows.
 * It stores the product and help URL on the callback object and checks that the action is allowed
 * before calling goValidateToPayOrRedeem. That method either opens the pay activity at once or
 * first runs the open-account flow, whose result reaches PayOrRedeemOpenAccountCallBack.
 */
package com.lanbelio.guihua.other;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.account.impl.GHOpenAccountImpl;
import com.lanbelio.guihua.account.utils.GHOpenAccountHelper;
import com.lanbelio.guihua.activity.PayOrRedeemSxbActivity;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.impl.GetProductPayOrRedeemSxbImpl;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.lanbelio.guihua.webservice.apibean.AssetSxbApiBean;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import org.apache.commons.lang.StringUtils;

/**
 * sxb 转入转出的工具
 */
public class PayOrRedeemSxbUtils {

    /**
     * 每次点进来都需要最新数据，这里用同步网络，需要再开线程
     */
    public static void getSxbToPayOrRedeem(final FragmentActivity activity, final GetProductPayOrRedeemSxbImpl getProductPayOrRedeemSxbImpl) {
        GHHelper.getThreadPoolHelper().getHttpExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Without an access token nothing happens: no dialog, no request and no message.
                if (StringUtils.isEmpty(GHSDKHelper.getHttpConfigure().getAccessToken())) {
                    return;
                }
                LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance();
                try {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (!(loadingDialogFragment instanceof DialogFragment)) {
                        loadingDialogFragment.show(fragmentManager, "");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) loadingDialogFragment, fragmentManager, "");
                    }
                    AssetSxbApiBean assetSxbApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getAssetSxb();
                    // A null, failed or empty response ends the flow with no message; the finally
                    // block still dismisses the loading dialog.
                    if (assetSxbApiBean == null || !assetSxbApiBean.success || assetSxbApiBean.data == null) {
                        return;
                    }
                    WalletProductBean walletProductBean = assetSxbApiBean.data.product;
                    // The product and help URL are stored before the checks, so they are in place
                    // on the object that is later handed to the activity.
                    getProductPayOrRedeemSxbImpl.setWalletProductBean(walletProductBean);
                    getProductPayOrRedeemSxbImpl.setHelpUrl(assetSxbApiBean.data.help_url);
                    if (getProductPayOrRedeemSxbImpl.isBuy()) {
                        // A buy goes ahead when the status is "onsale" or there is no tip to show;
                        // otherwise the tip is shown as a toast and nothing opens.
                        if("onsale".equals(walletProductBean.display_status.st)||
                                StringUtils.isEmpty(walletProductBean.display_status.tip)){
                            goValidateToPayOrRedeem(activity, getProductPayOrRedeemSxbImpl);
                        }else {
                            GHToast.show(getProductPayOrRedeemSxbImpl.getWalletProductBean().display_status.tip);
                        }
                    } else {
                        // A redeem needs a positive rest_redeem_amount; zero or less shows a toast
                        // instead.
                        if (assetSxbApiBean.data.product.rest_redeem_amount > 0) {
                            goValidateToPayOrRedeem(activity, getProductPayOrRedeemSxbImpl);
                        } else {
                            GHToast.show("持有份额为0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GHToast.show("请求异常,请重试或联系我们");
                } finally {
                    loadingDialogFragment.dismiss();
                }
            }
        });
    }

    public static void goValidateToPayOrRedeem(final FragmentActivity activity, final PayOrRedeemSxbImpl getProductPayOrRedeemSxbImpl) {
        // true sends the flow through the open-account check with validation requested; false
        // skips that check and starts the activity directly.
        if (getProductPayOrRedeemSxbImpl.isValidate()) {
            GHOpenAccountHelper.openAccount(activity, true, new PayOrRedeemOpenAccountCallBack(activity, getProductPayOrRedeemSxbImpl));
        } else {
            PayOrRedeemSxbActivity.startPaySxbActivity(activity, getProductPayOrRedeemSxbImpl);
        }
    }

    /**
     * Receives the open-account result: the callback object is always told the outcome through
     * openAccount, and only a true result starts the pay or redeem activity with the context given
     * at construction.
     */
    public static class PayOrRedeemOpenAccountCallBack implements GHOpenAccountImpl {
        private PayOrRedeemSxbImpl walletPaySxbImpl;
        private Context context;


        public PayOrRedeemOpenAccountCallBack(Context context, PayOrRedeemSxbImpl walletPaySxbImpl) {
            this.walletPaySxbImpl = walletPaySxbImpl;
            this.context = context;
        }

        @Override
        public void openAccountListener(boolean isValidate) {
            walletPaySxbImpl.openAccount(isValidate);
            if (isValidate) {
                PayOrRedeemSxbActivity.startPaySxbActivity(context, walletPaySxbImpl);
            }
        }
    }
}
