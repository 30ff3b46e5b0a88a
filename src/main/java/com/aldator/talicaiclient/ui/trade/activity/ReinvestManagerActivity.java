/*
 * Lets the user choose how one deal is reinvested, either by picking a product or by choosing the
 * "0" option that declines reinvestment, and then saves that choice. initParamsAndView reads the
 * intent extras, builds the list adapter with its header and footer, and shows a loading overlay.
 * loadDataFromRemote asks the presenter for the options, and the presenter's answer arrives in
 * setPageData, which selects a row, fills the amount and attaches the adapter. Row clicks and
 * setPageData both write the shared state: the selection flags in mData, product_config_id and
 * isReinvest. The next button runs an account check, then validates the selection and saves
 * through the presenter, whose answer opens the result screen through goResultActivity.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;
import com.aldator.talicaiclient.presenter.trade.ReinvestManagerContract;
import com.aldator.talicaiclient.service.AccountCheckService;
import com.aldator.talicaiclient.ui.trade.adapter.ReinvestManagerAdapter;

import presenter.trade.ReinvestManagerPresenter;
import app.util.DateUtils2;
import app.dialog.DialogClickAdapter;
import app.core.config.PrefKeys.ApiConfig;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import app.core.config.PrefKeys;

@Route(path = "/reinvest/manage")
public class ReinvestManagerActivity extends BaseActivity<ReinvestManagerPresenter> implements ReinvestManagerContract.V {

    /**
     * Fixed once, when the class loads, from ApiConfig.baseUrl; the footer's sale-agreement link
     * opens this address.
     */
    public static final String AGREE_URL = ApiConfig.baseUrl + "/webview/trade/agreements/main";
    public static final String DEALID = "dealId";
    public static final String CONFITID = "confitid";
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    /**
     * Falls back to 0 when the intent has no DEALID extra; it is sent with both the list request
     * and the save.
     */
    private int deal_id;
    private ReinvestManagerAdapter mAdapter;
    /**
     * True only while a product that has reinvest info is selected; it chooses between saving at
     * once and asking first, and it is passed on to the result screen.
     */
    private boolean isReinvest;
    private TextView tv_amount;
    private View ll_agree;
    /**
     * Holds the same list given to the adapter, so changing selection flags here also changes what
     * the rows show; it stays null until setPageData runs.
     */
    private List<ReinvestConfigBean> mData;
    /**
     * The config id sent on save; row clicks and both selection passes in setPageData overwrite
     * it.
     */
    private String product_config_id;
    /**
     * A preselection from the caller; when it is not empty it overrides whatever the server marked
     * as selected.
     */
    private String config_id;



    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        deal_id = getIntent().getIntExtra(DEALID, 0);
        config_id = getIntent().getStringExtra(CONFITID);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is attached to recyclerView only in setPageData, once data
        // exists.
        mAdapter = new ReinvestManagerAdapter(new ArrayList<ReinvestConfigBean>());
        // The header holds tv_amount, which setPageData fills from the first item.
        View view = View.inflate(this, R.layout.layout_reinvest_manager_header, null);
        mAdapter.addHeaderView(view);
        View footerView = View.inflate(this, R.layout.layout_reinvest_manager_footer, null);
        mAdapter.addFooterView(footerView);
        View tv_sale = footerView.findViewById(R.id.tv_sale_agreement);
        tv_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LinkRouter.openLink(ReinvestManagerActivity.this, AGREE_URL);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_agree = footerView.findViewById(R.id.ll_agree);
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Toggles the agreement checkbox; setttingReinvest reads its selected state.
                ll_agree.setSelected(!ll_agree.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag in mData is cleared, then only the clicked item is
                // marked.
                ReinvestConfigBean configBean = (ReinvestConfigBean) adapter.getItem(position);
                product_config_id = configBean.getProduct_config_id();
                for (ReinvestConfigBean bean : mData) {
                    bean.setIs_selected(false);
                }
                configBean.setIs_selected(true);
                // An item with reinvest info switches to product mode and id "0" switches to
                // no-reinvest mode; any other item changes only the flags, so isReinvest and the
                // hint views keep their previous state.
                if (configBean.getReinvest_info() != null) {
                    setSelectProduct(configBean);
                } else if ("0".equals(configBean.getProduct_config_id())) {
                    setSelectDeauft();
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The agreement starts accepted, so the user only has to act if they untick it.
        ll_agree.setSelected(true);
        tv_amount = view.findViewById(R.id.tv_amount);
        // The overlay stays up until the presenter calls closeLoading.
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * No-reinvest mode hides the end-date hint and the agreement row, and marks the agreement
     * selected so that setttingReinvest's agreement check cannot block a choice the user can no
     * longer see.
     */
    private void setSelectDeauft() {
        isReinvest = false;
        tv_time.setVisibility(View.GONE);
        ll_agree.setVisibility(View.GONE);
        ll_agree.setSelected(true);
    }

    /**
     * Does nothing unless reinvest info is present; the end_time timestamp is shown as yyyy-MM-dd.
     */
    private void setSelectProduct(ReinvestConfigBean configBean) {
        if (configBean != null && configBean.getReinvest_info() != null) {
            isReinvest = true;
            tv_time.setVisibility(View.VISIBLE);
            ll_agree.setVisibility(View.VISIBLE);
            String endTime = DateUtils2.formatTimestamp("yyyy-MM-dd", configBean.getReinvest_info().getEnd_time());
            tv_time.setText("续投后，预计锁定期至 " + endTime);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("设置续投")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // The result comes back asynchronously through setPageData.
        mPresenter.getReinvestConfigList(deal_id);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reinvest_manager;
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {

        // The save flow starts only if the account check reports success.
        AccountCheckService.checkAccountMerge(this, mPresenter.retrofitHelper, new AccountCheckService.OnSuccessListener() {
            @Override
            public void onSuccess() {
                setttingReinvest();
            }
        });
    }

    /**
     * Checks run in order: some item is selected, then the agreement is ticked, then the mode
     * picks the path.
     */
    private void setttingReinvest() {
        boolean isSelect = false;
        if (mData != null) {
            for (ReinvestConfigBean configBean : mData) {
                if (configBean.isIs_selected()) {
                    isSelect = true;
                }
            }
        }
        if (!isSelect) {
            showErrorMsg("请先选择续投网贷服务");
            return;
        }
        if (!ll_agree.isSelected()) {
            showErrorMsg("请先同意签署服务协议");
            return;
        }
        // Product mode saves at once; no-reinvest mode asks for confirmation first.
        if (isReinvest) {
            autoReinvest();

        } else {
            showCancelDialog();
        }
    }

    private void showCancelDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(false)
                .title("")
                .content("您确认要放弃续投补贴吗？")
                .cornerRadius(8)
                .style(1)
                .btnText("取消","确定")
                .btnTextColor(Color.parseColor("#2387E9"),Color.parseColor("#2387E9"))
                .btnTextSize(15,15)
                .show();
        // Only the right ("确定") button starts a save; the listener does not override the left
        // button.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override public void onRightBtnClick() {
                isReinvest = false;
                saveOrder();
            }
        });
    }

    private void saveOrder() {
        // Sends deal_id and the current product_config_id; the presenter reports the result
        // through goResultActivity.
        mPresenter.reinvestSave(deal_id, product_config_id);
    }

    @Override
    public void setPageData(List<ReinvestConfigBean> data) {
        mData = data;
        mAdapter.setNewData(mData);
        // Every check guards the header amount, which is taken from the first item only, for
        // example "1000" + "元".
        if (mData != null && !mData.isEmpty() && mData.get(0) != null && mData.get(0).getReinvest_info() != null) {
            tv_amount.setText(mData.get(0).getReinvest_info().getAmount() + "元");
        }
        // First pass applies the server's selection; if several items are flagged, the last one
        // decides product_config_id.
        for (ReinvestConfigBean bean : mData) {
            if (bean.isIs_selected()) {
                setSelectProduct(bean);
                product_config_id = bean.getProduct_config_id();
            }
        }
        // Second pass replaces the server's choice with config_id: every flag is cleared and only
        // the item with a matching id is marked; for "0" no-reinvest mode is applied first, and
        // setSelectProduct then changes the mode only if that item has reinvest info.
        if (!TextUtils.isEmpty(config_id)) {
            for (ReinvestConfigBean bean : mData) {
                bean.setIs_selected(false);
                if (bean.getProduct_config_id().equals(config_id)) {
                    if ("0".equals(config_id)) {
                        setSelectDeauft();
                    }
                    bean.setIs_selected(true);
                    setSelectProduct(bean);
                    product_config_id = bean.getProduct_config_id();
                }
            }
        }
        // Attached only after the selection passes, so the first layout already shows the final
        // flags.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Removes the overlay added in initParamsAndView as well as the base loading state.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void autoReinvest() {
        saveOrder();
    }

    @Override
    public void goResultActivity(ReinvestSaveApiBean reinvestSaveApiBean) {
        // isReinvest reaches the result screen under the IS_CANCEL key, where true shows the
        // success card.
        ReinvestSetResultActivity.invoke(this,reinvestSaveApiBean,isReinvest);
    }
}
