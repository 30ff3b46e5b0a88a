/*
 * Opens a sale agreement. getContract shows a loading dialog, fetches the contract HTML for the
 * given uid and numeric id on a background thread, and starts WebForStringActivity with that HTML
 * and a title in a Bundle. The finally block closes the dialog whether the request succeeds or
 * throws.
 */
package com.lanbelio.guihua.activitypresenter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.activity.WebForStringActivity;
import com.lanbelio.guihua.activityipresenter.OrderDetailsIPresenter;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.mvp.GHIViewABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.apibean.HtmlBeanApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

public class OrderDetailsPresenter extends GHSDKPresenter<GHIViewABActivity> implements OrderDetailsIPresenter {
    /**
     * Created on the first showDialog and reused, so closeDialog dismisses the same instance.
     */
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * 功能：查看合同
     */
    @Override
    @Background
    public void getContract(String uid,String id) {
        try {
        showDialog();
        // Integer.parseInt throws NumberFormatException for a non-numeric id; the finally block
        // still closes the dialog.
        HtmlBeanApiBean htmlBeanApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin().getContract(uid,
                Integer.parseInt(id));
            Bundle bundle = new Bundle();
            bundle.putString(WebForStringActivity.STR, htmlBeanApiBean.data.contract);
            bundle.putString(WebForStringActivity.TITLE, GHHelper.getInstance().getString(R.string.gh_sale_agreement_content));
        getView().intent2Activity(WebForStringActivity.class, bundle);
        }finally {
            closeDialog();
        }
    }
      /* 功能：显示加载框 */
    private void showDialog() {
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance();
        }
        FragmentManager fManager = getFManager();
        // A DialogFragment is shown through VdsAgent.showDialogFragment, and anything else through
        // its own show; both use the FragmentManager from getFManager and an empty tag.
        if (!(loadingDialogFragment instanceof DialogFragment)) {
            loadingDialogFragment.show(fManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) loadingDialogFragment, fManager, "");
        }
    }

    /**
     * 功能：关闭加载框
     */
    private void closeDialog() {
        // Does nothing if showDialog never ran.
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismiss();
        }
    }
}
