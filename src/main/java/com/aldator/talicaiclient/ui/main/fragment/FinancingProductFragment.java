/*
 * Shows a four-column grid of service icons from a list passed through newInstance. A tap routes
 * the icon's link through LinkRouter, except for the ACTION_TIMI link. For that link, a missing
 * package opens the download page in a browser, and an installed one gets a confirmation dialog
 * whose right button launches it. Every tap is also reported to Analytics, and notifyDataChange
 * builds the adapter once and then feeds later lists to it.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.ui.main.adapter.ServiceProductAdapter;

import app.dialog.DialogClickAdapter;
import app.util2.ActivityStack;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * 理财产品
 */
public class FinancingProductFragment extends SimpleFragment {

    @BindView(R.id.service_recyclerView)
    public RecyclerView mServiceRecyclerView;

    public static final String PKG_TIMI = "com.aldator.timiclient";
    public static final String CLS_TIMI = "com.aldator.timiclient.ui.SplashActivity";
    public static final String ACTION_TIMI = "aldator://timi";

    /**
     * Filled from the arguments in onCreate and rendered by initParamsAndView through
     * notifyDataChange.
     */
    private List<ServiceBeanNew.ServiceListBean> mServiceListBeans;
    public ServiceProductAdapter mServiceProductAdapter;

    private static final String ARG_PARAM1 = "param1";

    public static FinancingProductFragment newInstance(List<ServiceBeanNew.ServiceListBean> param1) {
        FinancingProductFragment fragment = new FinancingProductFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable List such as ArrayList; any other list type throws
        // ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    public FinancingProductFragment() {
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        mServiceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mServiceRecyclerView.setNestedScrollingEnabled(false);
        mServiceRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceBeanNew.ServiceListBean item = (ServiceBeanNew.ServiceListBean) adapter.getItem(position);
                // equalsIgnoreCase ignores case and returns false for a null link, so a null link
                // falls through to LinkRouter.
                if (ACTION_TIMI.equalsIgnoreCase(item.getLink())) {
                    startOrDownloadApp(mActivity, PKG_TIMI, "http://downloads.example/v1/download/timi?ch=client");
                } else {
                    LinkRouter.openUri(item.getLink(), mActivity);

                }
                // Tracking runs after either branch, so each tap is recorded no matter where the
                // link led.
                track(item);
            }
        });
        notifyDataChange(mServiceListBeans);
    }

    public void notifyDataChange(List<ServiceBeanNew.ServiceListBean> datas) {
        // The first call creates and attaches the adapter, and later calls hand the new list to
        // that same adapter instance.
        if (mServiceProductAdapter == null) {
            mServiceProductAdapter = new ServiceProductAdapter(datas);
            mServiceRecyclerView.setAdapter(mServiceProductAdapter);
        } else {
            mServiceProductAdapter.notifyDataSetChanged(datas);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean params) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_financing_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mServiceListBeans = (List<ServiceBeanNew.ServiceListBean>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    public void showOpenTimiDialog(final String packageName) {
        final NormalDialog dialog = new NormalDialog(mActivity);
        dialog.content("您已安装Timi时光记账")
                .title("提示")
                .style(1)
                .btnText("返回", "打开")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                dialog.dismiss();
                // isHasLaunched records whether the launch call returned without throwing.
                AldatorApplication.isHasLaunched = onLaunchAction(mActivity, packageName, CLS_TIMI);
            }
        });
    }


    /**
     * Any exception from ActivityStack.launchApp is caught and printed, and the method then
     * returns false.
     */
    private boolean onLaunchAction(Context context, String packageName, String clsName) {
        try {
            ActivityStack.launchApp(context, packageName, clsName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void startOrDownloadApp(Context context, String packageName, String url) {
        // The download URL opens only when the package is not installed. Otherwise the user
        // confirms in the dialog before the app is launched.
        if (!ActivityStack.isAppInstalled(context, packageName)) {
            LinkRouter.openInBrowser(mActivity, url);
        } else {
            showOpenTimiDialog(packageName);
        }
    }

    public void track(ServiceBeanNew.ServiceListBean bean) {
        // The screen name sent is MainTabServiceFragment's class name, not this fragment's, and
        // the icon name comes from getTitle.
        Analytics.track("IconClick"
                , "$title", "服务页"
                , "$screen_name", MainTabServiceFragment.class.getName()
                , "icon_name", bean.getTitle()
                , "icon_link", bean.getLink());

    }
}
