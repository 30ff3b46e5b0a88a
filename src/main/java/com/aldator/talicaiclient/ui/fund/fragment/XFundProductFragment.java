/*
 * Shows one fund product card with a title, slogan, name with code, duration text and a buy
 * button. The fund type given to newInstance goes into the argument bundle. Content arrives only
 * through notifyDataChange, which fills the views, or hides the card container when it gets null.
 * The buy button carries its link as a view tag, and a click opens that link through LinkRouter.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundTabBean;

import app.util2.LinkRouter;

/**
 * A simple {@link SimpleFragment} subclass.
 * Use the {@link XFundProductFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class XFundProductFragment extends SimpleFragment {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_fund_activititle)
    public TextView tvFundActivititle;
    @BindView(R.id.tv_fund_slogan)
    public TextView tvFundSlogan;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_buy)
    public Button btnBuy;
    @BindView(R.id.ll_small_target)
    public LinearLayout llSmallTarget;

    /**
     * Android restores the argument bundle when it recreates the fragment, so the fund type stored
     * under ARG_PARAM1 survives that.
     */
    public static XFundProductFragment newInstance(int fundType) {
        XFundProductFragment fragment = new XFundProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, fundType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_xfund_product_item;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isNeedRefresh) {
    }

    /**
     * Null hides only llSmallTarget, and the title keeps whatever text it had before. For example,
     * a name "A" with code "001" shows "A 001", while an empty name shows a fixed notice in place
     * of name and code.
     */
    private void setFundData(FundTabBean.FundProductInfo fundData) {
        if (fundData == null) {
            llSmallTarget.setVisibility(View.GONE);
        } else {
            tvFundActivititle.setText(fundData.getTitle());

            llSmallTarget.setVisibility(View.VISIBLE);
            tvFundSlogan.setText(fundData.getSlogan());
            if (TextUtils.isEmpty(fundData.getName())) {
                tvName.setText("当前非交易时段, 交易日10点再来");
            } else {
                tvName.setText(String.format("%s %s", fundData.getName(), fundData.getCode()));
            }
            tvDesc.setText(fundData.getDuration_desc());
            btnBuy.setText(fundData.getText());
            // The link is stored under the key R.id.link so onViewClicked can read it from the
            // clicked view without keeping the bean.
            btnBuy.setTag(R.id.link, fundData.getLink());
        }
    }

    /**
     * Call this only after the views are bound, because setFundData writes to the bound fields
     * directly.
     */
    public void notifyDataChange(FundTabBean.FundProductInfo mLeti) {
        setFundData(mLeti);
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked(View view) {
        // The tag stays null until setFundData has run with data that has a link, and until then a
        // tap does nothing.
        Object link = view.getTag(R.id.link);
        if (link != null) {
            LinkRouter.openUri((String) link, mContext);
        }
    }

}
