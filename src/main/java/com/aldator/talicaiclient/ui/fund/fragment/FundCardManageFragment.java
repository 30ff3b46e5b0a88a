/*
 * Lists the user's fund bank cards and routes changes through deep links: the footer row opens an
 * add-card link, and tapping a card opens a change-card link carrying that card's number. The
 * presenter loads cards in loadDataFromRemote and hands them back through initFundCardsFragment.
 * Loading runs again in every onResume, so the list reflects work done on the linked pages once
 * the user returns.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.SessionActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.fund.FundCardSelectContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundCardManagerAdapter;

import app.dialog.DialogClickAdapter;
import app.fund.presenter.FundCardSelectPresenter;
import app.util2.LinkRouter;

import java.util.ArrayList;

public class FundCardManageFragment extends BaseFragment<FundCardSelectPresenter> implements FundCardSelectContract.View{

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_container)
    public View llContainer;

    /**
     * Created empty in initParamsAndView and later filled by initFundCardsFragment.
     */
    public FundCardManagerAdapter mAdapter;
    public ArrayList<FundBankCardBean> mBankCards;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_bank_card_manage;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The footer is the only add-card entry in this list; its click opens a fixed link and
        // records the click for analytics.
        View footerView = View.inflate(getContext(), R.layout.item_add_bank_footer, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                LinkRouter.openLink(mActivity,"aldator://bindmobile?next=http%3a%2f%2ftest.site.example%2fredirect%2fjjd%3fredir%3dhttps%253a%252f%252ftest.fund.example%252fgateway%252fpuze%26to_page%3dBANK_ADD");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Starts with null data so only the footer shows until the presenter delivers cards.
        mAdapter = new FundCardManagerAdapter(null);
        mAdapter.setFooterView(footerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is handed straight to adapter.getItem, so the footer row is
                // not expected to produce a card here.
                FundBankCardBean chooseBean = (FundBankCardBean) adapter.getItem(position);
                String url = "aldator://bindmobile?next=http%3a%2f%2ftest.site.example%2fredirect%2fjjd%3fredir%3dhttps%253a%252f%252ftest.fund.example%252fgateway%252fpuze%26to_page%3dCHANGE_BANK_CARD_H5%26card%3d{card}";
                // The {card} token is replaced by the card's bank_card value; a null value makes
                // String.replace throw a NullPointerException.
                url = url.replace("{card}",chooseBean.getBank_card());
                LinkRouter.openLink(mActivity,url);
            }
        });

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean forceFlag) {
        mPresenter.getBankCards();
    }


    @Override
    public void initFundCardsFragment(ArrayList<FundBankCardBean> datas) {
        // Every load replaces the shown data with the latest list from the presenter.
        mAdapter.notifyDataSetChanged(datas);
    }

    /**
     * Shows an untitled dialog with two buttons; only the right button has an action, opening a
     * chat session with a fixed id and title.
     */
    private void showConfirmDialog() {
        BaseAlertDialog<NormalDialog> alertDialog = new NormalDialog(mActivity);
        alertDialog.isTitleShow(false).content("基金业务只支持客服修改，\n请联系小秘书").style(1)
                .btnText("取消", "私信小秘书").btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#007AFF")).btnTextSize(17f, 17f).contentTextSize(16f).contentTextColor(0xFF030303).cornerRadius(12f).show();
        alertDialog.setOnBtnClickListener(new DialogClickAdapter() {

            @Override
            public void onRightBtnClick() {
                SessionActivity.invoke(mActivity,3220L,"基金小秘书");
            }

        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true as the force flag, so each return to this screen requests the cards again.
        loadDataFromRemote(true);
    }
}
