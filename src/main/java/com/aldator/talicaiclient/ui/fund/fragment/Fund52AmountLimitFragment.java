/*
 * Screen for choosing the per-deposit amount of a plan in normal or challenge mode. The mode comes
 * from the arguments. loadDataFromRemote shows an overlay and asks the presenter for the bank
 * cards and for the plan amounts. setPageData turns the server entries into rows and adds one
 * trailing custom row. Tapping a preset row selects it, while tapping the last row opens
 * Fund52SelectAmountFragment, and setOtherAmount writes a chosen custom amount into that row. Next
 * opens Fund52PlanExecuteFragment with the selected row and the cards passed to initFundCards.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.Fund52PlanAmountBean;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.SelectNumBean;
import com.aldator.talicaiclient.presenter.fund.Fund52AmountLimitContract;
import com.aldator.talicaiclient.ui.fund.adapter.Fund52PlanAmountSelectAdapter;

import app.fund.presenter.Fund52AmountLimitPresenter;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Fund52AmountLimitFragment extends BaseFragment<Fund52AmountLimitPresenter> implements Fund52AmountLimitContract.View {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_cotainer)
    public LinearLayout llContainer;

    @BindView(R.id.tv_challenge_model)
    public TextView tv_challenge_model;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.tv_next)
    public View tv_next;

    // 购买类型：普通或挑战
    private int mType;
    /**
     * Server entries come first, then the one custom row last; this stays null until setPageData
     * runs.
     */
    private List<Fund52PlanLocalInfo> mAmountList;
    /**
     * The row chosen for execution; while it is null, Next shows an error instead of opening the
     * dialog.
     */
    private Fund52PlanLocalInfo mPlanInfo;

    private Fund52PlanAmountSelectAdapter mAdapter;

    private int mStart_amount;
    private int defaultAmount;
    /**
     * Custom-amount state passed to the amount dialog; it is reset to null whenever a preset row
     * is picked.
     */
    private SelectNumBean mNumBean;
    private ArrayList<FundBankCardBean> mFundCards;

    public static Fund52AmountLimitFragment newInstance(int type) {
        Fund52AmountLimitFragment fragment = new Fund52AmountLimitFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early if the row is already selected; otherwise only that row is flagged, e.g.
     * position 1 of 4 gives false, true, false, false.
     */
    private void notifyAmountItem(int position) {
        if (mAmountList.get(position).isSelect()) return;
        for (int i = 0; i < mAmountList.size(); i++) {
            mAmountList.get(i).setSelect(i == position);
        }
        mPlanInfo = mAmountList.get(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Without arguments mType stays 0 and both labels keep their layout text.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
            // Any type other than NORMAL is shown as challenge mode.
            tv_challenge_model.setText(mType == Fund52PlanLocalInfo.NORMAL ? "普通模式" : "挑战模式");
            tv_desc.setText(mType == Fund52PlanLocalInfo.NORMAL ?
                    "以固定金额自动存入，每周自动扣款，直至挑战结束" :
                    "以递增金额自动存入，每周自动扣款，直至挑战结束");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.rl_amount_set:
                        // 金额列表选择
                        if (position == (mAmountList.size() - 1)) {
                            // An existing mNumBean is reused so reopening keeps the earlier value,
                            // while its mode and start amount are refreshed on every open.
                            if (mNumBean == null) {
                                // 普通购买 点击普通价格区间配置
                                if (mType == Fund52PlanLocalInfo.NORMAL) {
                                    mNumBean = new SelectNumBean(defaultAmount);
                                } else {
                                    mNumBean = new SelectNumBean(defaultAmount);
                                }
                            }
                            mNumBean.isNormal = mType == Fund52PlanLocalInfo.NORMAL;
                            mNumBean.start_amount = mStart_amount;

                            Fund52SelectAmountFragment fragment = Fund52SelectAmountFragment.newInstance(mNumBean);
                            showDialogFragment(fragment);
                        } else {
                            // A preset row drops any custom state, becomes the only selected row,
                            // and reveals Next.
                            mNumBean = null;
                            notifyAmountItem(position);
                            tv_next.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The overlay covers llContainer and is removed by closeLoading, which initFundCards
        // calls.
        ViewUtils.showOverlayForClass(Fund52AmountLimitFragment.class, llContainer,
                R.drawable.anim_loading, R.string.loading);

        mPresenter.getBankCardList(false);

        // Both requests start back to back; the amount list is requested for the current mode.
        mPresenter.loadPlanAmounts(mType);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund52_amount_limit;
    }


    @Override
    public void setPageData(Fund52PlanAmountBean data) {
        // The start and default amounts are kept for the custom-amount dialog.
        mStart_amount = data.getStart_amount();
        defaultAmount = data.getDefault_amount();

        mAmountList = new ArrayList<>();

        // Each server entry is stamped with the current mode and the server's start amount before
        // it is listed.
        for (Fund52PlanLocalInfo info : data.getList()) {
            info.setModel(mType);
            info.setStart_amount(data.getStart_amount());
            mAmountList.add(info);
        }
        // The trailing custom row is built from the mode and the start amount.
        mAmountList.add(new Fund52PlanLocalInfo(mType, data.getStart_amount()));

        // A fresh adapter is attached on every call, replacing any earlier list.
        mAdapter = new Fund52PlanAmountSelectAdapter(mAmountList);
        recyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // A null selection means no row has been picked yet.
        if (mPlanInfo == null) {
            showErrorMsg("设定金额不能为0");
            return;
        }
        showExecuteDialog();
    }

    private void showExecuteDialog() {
        showDialogFragment(Fund52PlanExecuteFragment.newInstance(mPlanInfo, mFundCards));
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlayForClass(Fund52AmountLimitFragment.class);

    }

    /**
     * The last row is taken as the custom row, whatever the number of server entries.
     */
    @Override
    public void setOtherAmount(SelectNumBean num) {
        // The stored value is reused the next time the custom dialog opens.
        mNumBean = num;

        for (int i = 0; i < mAmountList.size(); i++) {
            // Only the last row ends up selected, e.g. with 4 rows only index 3 is flagged.
            mAmountList.get(i).setSelect(i == mAmountList.size() - 1);
        }

        mPlanInfo = mAmountList.get(mAmountList.size() - 1);
        mPlanInfo.setAmount(num.getNum());
        // The mode comes from num.isNormal, which the click handler set from mType before opening
        // the dialog.
        mPlanInfo.setModel(num.isNormal ? Fund52PlanLocalInfo.NORMAL : Fund52PlanLocalInfo.CHALLENGE);

        mAdapter.notifyDataSetChanged();

        tv_next.setVisibility(View.VISIBLE);

    }

    @Override
    public void initFundCards(ArrayList<FundBankCardBean> data, boolean isGo) {
        // The list is stored as given, even if null; it is replaced by an empty list only when the
        // dialog opens right away.
        mFundCards = data;
        closeLoading();
        // When isGo is true, the execute dialog opens straight after loading ends.
        if (isGo) {
            if (mFundCards == null) {
                mFundCards = new ArrayList<>();
            }
            showExecuteDialog();
        }
    }

}
