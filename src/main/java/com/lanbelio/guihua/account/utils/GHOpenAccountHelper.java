package com.lanbelio.guihua.account.utils;

import android.support.v4.app.FragmentActivity;

import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.account.impl.GHOpenAccountImpl;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.apibean.ProfileBeanApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;
import com.lanbelio.guihua.webservice.utlis.GHWebServiceHelper;

/**
 * Entry point of the account part of the module: before a purchase or a card change, asks the
 * server for the user's account profile and reports whether the account is open.
 */
public class GHOpenAccountHelper extends GHWebServiceHelper {

    /**
     * @param showLoading whether a loading dialog covers the screen during the check
     * @param callback    told the result on the main thread; a failed request counts as not open
     */
    public static void openAccount(final FragmentActivity activity, final boolean showLoading,
                                   final GHOpenAccountImpl callback) {
        final LoadingDialogFragment loading = showLoading ? LoadingDialogFragment.newInstance() : null;
        if (loading != null) {
            loading.show(activity.getSupportFragmentManager(), "");
        }
        GHHelper.getThreadPoolHelper().getHttpExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                boolean open;
                try {
                    ProfileBeanApiBean profile = GHHttpHepler.getInstance().getHttpIServiceForLogin().getProfileMine();
                    open = profile != null && profile.success;
                } catch (RuntimeException e) {
                    open = false;
                }
                final boolean result = open;
                GHHelper.getMainLooper().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        callback.openAccountListener(result);
                    }
                });
            }
        });
    }
}
