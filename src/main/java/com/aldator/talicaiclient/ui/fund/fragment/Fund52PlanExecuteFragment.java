/*
 * Shows a plan summary and a bank-card picker in a dialog, then either opens a verification-code
 * dialog to start a new plan or asks the presenter to move an existing plan to another card.
 * onCreate reads the plan info and an optional card list from the arguments. initParamsAndView
 * then fills the summary and the card list. When no cards were passed, loadDataFromRemote shows
 * the loading state and asks the presenter for them, and they come back through initFundCards or
 * setCardList. The click handlers swap the card container and the plan container, and
 * mBankCardBean holds the card that tv_execute acts on.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanExecuteContract;
import com.aldator.talicaiclient.ui.fund.adapter.Fund52CardSelectAdapter;

import app.fund.presenter.Fund52PlanExecutePresenter;
import app.util.RouterNavigator;

import java.util.ArrayList;

/**
 * 基金计划执行
 */
public class Fund52PlanExecuteFragment extends BaseDialogFragment<Fund52PlanExecutePresenter>
        implements Fund52PlanExecuteContract.View {
    /**
     * Starts true so the first onResume skips the reload; only later resumes refetch cards.
     */
    private boolean isFirt = true;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Whole-yuan format used for the plan total, e.g. a total of 1378 becomes "1378元".
     */
    private static final String FORMT_AMOUNT = "%d元";

    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_plan_amount)
    public TextView tvPlanAmount;
    @BindView(R.id.tv_card_info)
    public TextView tvCardInfo;
    @BindView(R.id.tv_plan_total)
    public TextView tvPlanTotal;
    @BindView(R.id.ll_card_container)
    public LinearLayout llCardContainer;
    @BindView(R.id.ll_plan_container)
    public LinearLayout llPlanContainer;
    @BindView(R.id.card_recyclerView)
    public RecyclerView cardRecyclerView;
    @BindView(R.id.tv_execute)
    public TextView tv_execute;
    @BindView(R.id.loadingView)
    public View loadingView;

    /**
     * Created once, on the first non-null card list, and refreshed after that; stays null if that
     * list never arrives.
     */
    private Fund52CardSelectAdapter mAdapter;
    private Fund52PlanLocalInfo mPlanInfo;
    /**
     * The same list object is handed to the adapter, so the selection loops below change what the
     * adapter shows.
     */
    private ArrayList<FundBankCardBean> fundCards;
    /**
     * The card the execute button uses; null until a non-empty list arrives or the user taps a
     * card.
     */
    private FundBankCardBean mBankCardBean;

    /**
     * Both values go into the argument Bundle as Serializable, and onCreate reads them back under
     * the same keys.
     */
    public static Fund52PlanExecuteFragment newInstance(Fund52PlanLocalInfo planInfo, ArrayList<FundBankCardBean> fundCards) {
        Fund52PlanExecuteFragment fragment = new Fund52PlanExecuteFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, planInfo);
        args.putSerializable(ARG_PARAM2, fundCards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // isChange picks both the button label and which request the execute click sends.
        tv_execute.setText(mPlanInfo.isChange ? "确定" : "执行计划");
        tvType.setText(mPlanInfo.getModel() == Fund52PlanLocalInfo.NORMAL ? "普通模式" : "挑战模式");
        tvPlanTotal.setText(String.format(FORMT_AMOUNT, mPlanInfo.getTotalMoney()));
        // Normal mode with amount 10 gives "固定10元"; challenge mode with start 10 and amount 5
        // gives "10元起，每周多攒5元".
        String strPlanAmount = mPlanInfo.getModel() == Fund52PlanLocalInfo.NORMAL ?
                String.format("固定%d元", mPlanInfo.getAmount()) :
                String.format("%d元起，每周多攒%d元", mPlanInfo.getStart_amount(), mPlanInfo.getAmount());
        tvPlanAmount.setText(strPlanAmount);

        // The list from the arguments may be null, in which case initFundCards returns before any
        // adapter is set.
        initFundCards(fundCards);

        cardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping the already-selected card only returns to the summary. Tapping another card
        // moves the selection and updates the card text first, then switches containers after a
        // 100 ms delay.
        cardRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBankCardBean = fundCards.get(position);
                if (fundCards.get(position).isSelect()) {
                    llCardContainer.setVisibility(View.GONE);
                    llPlanContainer.setVisibility(View.VISIBLE);
                } else {
                    // Leaves exactly one card selected: the tapped position is true and every
                    // other position is false.
                    for (int i = 0; i < fundCards.size(); i++) {
                        fundCards.get(i).setSelect(i == position);
                    }
                    mAdapter.notifyDataSetChanged(fundCards);
                    setCardInfo(mBankCardBean);
                    llCardContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llCardContainer.setVisibility(View.GONE);
                            llPlanContainer.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });
    }

    @Override
    public void initFundCards(ArrayList<FundBankCardBean> fundCards) {
        this.fundCards = fundCards;
        // Returning here also skips adapter creation, so mAdapter can stay null.
        if (fundCards == null) {
            return;
        }
        if (!fundCards.isEmpty()) {
            FundBankCardBean bankCard = mPresenter
                    .getSelectedBankCard(this.fundCards, mPlanInfo.getBankcard_desc());
            if (bankCard != null) {
                mBankCardBean = bankCard;
            } else {
                mBankCardBean = this.fundCards.get(0);
                mBankCardBean.setSelect(true);
            }
        }
        // Runs for empty lists too, where a null card clears the text unless the change-mode
        // placeholder applies.
        setCardInfo(mBankCardBean);
        if (mAdapter == null) {
            mAdapter = new Fund52CardSelectAdapter(this.fundCards);
            cardRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(this.fundCards);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Fetches only when there are no cards. A null label makes changeExecuteButton disable the
        // button while loadingView becomes visible.
        if (fundCards == null || fundCards.isEmpty()) {
            changeExecuteButton(null, View.VISIBLE);
            mPresenter.getBankCardList(mPlanInfo.isChange);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPlanInfo = (Fund52PlanLocalInfo) getArguments().getSerializable(ARG_PARAM1);
            fundCards = (ArrayList<FundBankCardBean>) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirt) {
            loadDataFromRemote(true);
        }
        isFirt = false;
    }

    @OnClick({R.id.ll_card_container,
            R.id.iv_card_back,
            R.id.tv_execute,
            R.id.tv_other_card,
            R.id.ll_bank_card,
            R.id.rl_root_view})
    public void onViewClicked(View view) {
        // Each case that toggles containers sets one to GONE and the other to VISIBLE, so the card
        // list and the summary never show together through these clicks.
        switch (view.getId()) {
            case R.id.ll_bank_card:
                llCardContainer.setVisibility(View.VISIBLE);
                llPlanContainer.setVisibility(View.GONE);
                break;
            case R.id.iv_card_back:
                llCardContainer.setVisibility(View.GONE);
                llPlanContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_execute:
                // Without a card, neither request is sent and only an error message appears.
                if (mBankCardBean != null) {
                    if (mPlanInfo.isChange) {
                        mPresenter.changePlanBankcard(mPlanInfo.getId(), mBankCardBean.getTrade_account());
                    } else {
                        addPlan(mPlanInfo.getModel(), mPlanInfo.getAmount(), mBankCardBean.getTrade_account());
                    }
                } else {
                    showErrorMsg("请选择银行卡~");
                }
                break;
            case R.id.tv_other_card:
                // The summary is shown again right after the other screen is asked to open.
                RouterNavigator.openBindMobile(getActivity(), null);
                llCardContainer.setVisibility(View.GONE);
                llPlanContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_root_view:
                dismiss();
                break;
        }
    }

    /**
     * 添加计划
     */
    private void addPlan(int model, int amount, String tradeAccount) {
        // Any dialog already shown under the same tag is removed in the same transaction, so
        // repeated clicks leave one verification dialog.
        SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(model,
                String.valueOf(amount), tradeAccount, 10);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("Fund52VerifyCodeFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        dialogFragment.show(ft, "Fund52VerifyCodeFragment");
    }


    @Override
    public void changeExecuteButton(String text, int type) {
        // Views are null after unbinding, so late presenter callbacks are ignored. Empty or null
        // text disables clicks, and type is a View visibility constant applied to loadingView.
        if (tv_execute != null) {
            tv_execute.setClickable(!TextUtils.isEmpty(text));
            tv_execute.setText(text);
            loadingView.setVisibility(type);
        }
    }

    @Override
    public void setCardList(FundBankCardBean bankCardBean) {
        for (FundBankCardBean bean : fundCards) {
            bean.setSelect(false);
        }
        bankCardBean.setSelect(true);
        fundCards.add(bankCardBean);

        mBankCardBean = bankCardBean;
        mAdapter.notifyDataSetChanged();
    }

    private void setCardInfo(FundBankCardBean card) {
        // In change mode, the first call while the card text is empty shows the plan's stored card
        // description. Later calls find text there and fall through to the real card.
        if (TextUtils.isEmpty(tvCardInfo.getText()) && (mPlanInfo != null && mPlanInfo.isChange)) {
            tvCardInfo.setText(mPlanInfo.getBankcard_desc());
            return;
        }
        if (card == null) {
            tvCardInfo.setText("");
        } else {
            // Shows the bank name plus the last four characters of the card number, so the number
            // must have at least four characters.
            String bankcard = card.getBank_card().substring(card.getBank_card().length() - 4);
            tvCardInfo.setText(card.getBank_info().getName() + "  " + bankcard);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund52_plan_execute;
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }
}
