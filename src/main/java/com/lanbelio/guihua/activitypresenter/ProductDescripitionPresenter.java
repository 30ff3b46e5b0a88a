/*
 * Fetches the actual due date for a chosen term. getDueDate sends the type as due_date to
 * getValueDate on a background thread and, on success, passes data.actual_due_date to the view. A
 * loading dialog is shown for the call and closed in finally, even on failure.
 */
package com.lanbelio.guihua.activitypresenter;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.activityipresenter.ProductDescriptionIPresenter;
import com.lanbelio.guihua.activityiview.ProductDescriptionIView;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.webservice.apibean.ValueDateApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.util.HashMap;

public class ProductDescripitionPresenter  extends GHSDKPresenter<ProductDescriptionIView> implements ProductDescriptionIPresenter{
    /**
     * Created lazily on the first showDialog and reused for later calls.
     */
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * 功能：计算截至日期
     */
    @Override
    @Background
    public void getDueDate(String type) {
        try {
            showDialog();
            HashMap<String,String> map=new HashMap<>();
            map.put("due_date",type);
            ValueDateApiBean valueDateApiBean= GHHttpHepler.getInstance().getHttpIServiceForLogin().getValueDate(map);
            // A null or failed response leaves the view's date unchanged, but the dialog still
            // closes.
            if ((valueDateApiBean!=null)&&(valueDateApiBean.success)){
                getView().setDueDate(valueDateApiBean.data.actual_due_date);
            }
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
        // A DialogFragment goes through VdsAgent.showDialogFragment, and anything else through its
        // own show.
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
        // Does nothing if showDialog never created the fragment.
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismiss();
        }
    }
}
