package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBean;

import app.util2.LinkRouter;

/**
 * Bottom dialog for one fund. The fund travels in the fragment arguments, so it is restored when
 * the fragment is recreated.
 */
public class FundPledgeDialogFragment extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private FundBean mFundBean;

    /**
     * fundBean is stored as a Serializable under ARG_PARAM1, the same key that onCreate reads
     * back.
     */
    public static FundPledgeDialogFragment newInstance(FundBean fundBean) {
        FundPledgeDialogFragment fragment = new FundPledgeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, fundBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFundBean = (FundBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void initInject() {

    }

    @OnClick({R.id.tv_look1, R.id.tv_look2, R.id.tv_create_plan, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Without a fund, every button is ignored, cancel included, and the dialog stays open.
        if (mFundBean == null) return;
        switch (view.getId()) {
            case R.id.tv_look1:
            case R.id.tv_look2:
                String aldatorUri = "aldator://bindmobile?next=http%3a%2f%2ftest.wealthapp.example%2fredirect%2fjjd%3fredir%3dhttps%253a%252f%252ftest.fundshop.example%252fgateway%252fpuze%26to_page%3dMANAGE_AIP%26product_code%3d{product_code}";
                // Every "{product_code}" occurrence becomes the fund code. A null code makes
                // String.replace throw NullPointerException.
                aldatorUri = aldatorUri.replace("{product_code}", mFundBean.getCode());
                LinkRouter.openLink(mActivity, aldatorUri);
                // Each action that opens another screen also closes this dialog.
                dismiss();
                break;
            case R.id.tv_create_plan:
                ARouter.getInstance().build("/fund/schedule_set").withSerializable("fundBean", mFundBean).navigation(mActivity);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_pledge_dialog;
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }
}
