/*
 * Upgrade dialog, reachable through the route /trade/upgrade_gift_bag. It first shows a closed
 * envelope with the new level and a money threshold. After the open button is tapped, it shows a
 * coupon's value and rules. onCreate builds the coupon list from the arguments, and
 * initParamsAndView reads only its first entry. The open button hands its view to the presenter.
 * setCouponInfo, part of the contract's View, swaps the closed layout for the open one. The use
 * button opens a service URI and then dismisses the dialog.
 */
package com.aldator.talicaiclient.ui.level.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.domain.network.UpgradeCouponInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.presenter.level.UpgradeRedEnvelopeContract;

import app.presale.privilege.UpgradeRedEnvelopePresenter;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/upgrade_gift_bag")
public class UpgradeRedEnvelopeDialogFragment extends BaseDialogFragment<UpgradeRedEnvelopePresenter>
        implements UpgradeRedEnvelopeContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TRADE_UPGRADE_LEVEL = "trade_upgrade_level";
    @BindView(R.id.ib_open)
    public ImageButton mIbOpen;
    @BindView(R.id.tv_desc_1)
    public TextView mTvDesc1;
    @BindView(R.id.tv_desc_2)
    public TextView mTvDesc2;
    @BindView(R.id.ll_close)
    public LinearLayout mLlClose;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_desc_3)
    public TextView mTvDesc3;
    @BindView(R.id.tv_desc_4)
    public TextView mTvDesc4;
    @BindView(R.id.ll_open)
    public LinearLayout mLlOpen;
    private List<WelfareBean.CouponsBean> upgrade_coupons;

    public UpgradeRedEnvelopeDialogFragment() {
    }

    /**
     * Each list is cast to Serializable, so a non-null list must be a Serializable implementation
     * such as ArrayList, or the cast throws ClassCastException. Either list may be null; onCreate
     * prefers param2.
     */
    public static UpgradeRedEnvelopeDialogFragment newInstance(List<UpgradeCouponInfo> param1, List<WelfareBean.CouponsBean> param2) {
        UpgradeRedEnvelopeDialogFragment fragment = new UpgradeRedEnvelopeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putSerializable(ARG_PARAM2, (Serializable) param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_upgrade_red_envelope_dialog;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Only the first coupon fills the texts. Example: min_money 52000 divides to 5.2, is
        // floored to 5, and shows as "≥5万元". If the list is null or empty, both texts keep their
        // layout defaults.
        if (upgrade_coupons != null && !upgrade_coupons.isEmpty() && upgrade_coupons.get(0) != null){
            WelfareBean.CouponsBean couponsBean = upgrade_coupons.get(0);
            mTvDesc1.setText(String.format("恭喜升级为LV%d !", couponsBean.getPassed_level()));
            mTvDesc2.setText(String.format("当前持有金额≥%d万元", (int) Math.floor(couponsBean.getMin_money() / 10000.0f)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The param2 list takes precedence. Only when it is absent is param1 converted, with
            // each UpgradeCouponInfo becoming a CouponsBean that carries just the category, passed
            // level and min money. If both are missing, upgrade_coupons stays null.
            upgrade_coupons = (List<WelfareBean.CouponsBean>) getArguments().getSerializable(ARG_PARAM2);
            if (upgrade_coupons == null) {
                List<UpgradeCouponInfo> param1 = (List<UpgradeCouponInfo>) getArguments().getSerializable(ARG_PARAM1);
                if (param1 != null) {
                    List<WelfareBean.CouponsBean> list = new ArrayList<>();
                    for (UpgradeCouponInfo info : param1) {
                        list.add(new WelfareBean.CouponsBean(info.getCategory_id(), info.getPassed_level(), info.getMin_money()));
                    }
                    upgrade_coupons = list;
                }
            }
        }
    }

    @OnClick({R.id.ib_open, R.id.btn_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_open:
                mPresenter.startAnimal(view);
                break;
            case R.id.btn_use:
                // Dismissing right after openUri closes the dialog whether or not the URI could be
                // handled.
                LinkRouter.openUri("service://",mActivity);
                dismiss();
                break;
        }
    }

    /**
     * Hides the closed layout and shows the open one. The count shows display_worth unformatted
     * through String.valueOf. The last text shows two bullet lines: the product requirement, then
     * desc.
     */
    @Override
    public void setCouponInfo(WelfareBean.CouponsBean result) {
        mLlClose.setVisibility(View.GONE);
        mLlOpen.setVisibility(View.VISIBLE);
        mTvCount.setText(String.valueOf(result.getDisplay_worth()));
        mTvDesc4.setText(String.format("·%s\n·%s", result.getDisplay_product_requirement(), result.getDesc()));
    }
}
