/*
 * Shows a list of bank cards for fund trading and lets the user pick one. The cards come in
 * through the arguments under "bankCards" and "rootIn", are read back in onCreate, and are handed
 * to FundCardAdapter in initParamsAndView, so the adapter and this fragment share one list that
 * later edits change in place. Tapping a supported card makes it the single selected entry and
 * posts it on RxBus with source 2. Cards posted on RxBus with source ROOTIN_REDEEM are put at the
 * top of the list. The event handler calls mAdapter, which initParamsAndView creates.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.ui.fund.adapter.FundCardAdapter;
import com.aldator.utils.PromptManager;


import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import app.events.RxBus;

/**
 * 基金 - 选择银行卡
 */
public class FundCardSelectFragment extends SimpleFragment {

    /**
     * This list instance also backs the adapter, so insertions and selection flags set here appear
     * after notifyDataSetChanged.
     */
    public ArrayList<FundBankCardBean> mBankCards;
    public FundCardAdapter mAdapter;
    /**
     * Compared with the RxBus post source of incoming cards; only cards posted with this value are
     * added to the list.
     */
    public static final int ROOTIN_REDEEM = 1;
    public int mRootIn = 0;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public static FundCardSelectFragment newInstance(ArrayList<FundBankCardBean> cards) {
        // Uses rootIn 0, which ends up in mRootIn through the arguments.
        return newInstance(cards, 0);
    }

    public static FundCardSelectFragment newInstance(ArrayList<FundBankCardBean> cards, int rootIn) {
        FundCardSelectFragment fragment = new FundCardSelectFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable, so the list and its FundBankCardBean elements travel as
        // Serializable inside the arguments.
        bundle.putSerializable("bankCards", cards);
        bundle.putInt("rootIn", rootIn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.recyclerview_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the list stored by newInstance.
        this.mBankCards = (ArrayList<FundBankCardBean>) getArguments().get("bankCards");
        this.mRootIn = getArguments().getInt("rootIn");
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void registerEvent() {
        // Cards posted with any source other than ROOTIN_REDEEM are ignored. That includes the
        // source 2 this fragment uses on click, so its own posts never re-add a card here.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCardBean) throws Exception {
                if (fundBankCardBean.getRxBusPostSource() == ROOTIN_REDEEM) {
                    mBankCards.add(0, fundBankCardBean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initParamsAndView() {
        mAdapter = new FundCardAdapter(mBankCards);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        setItemOnClickListener();
    }

    @Override
    public void loadDataFromRemote(boolean load) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    public void setItemOnClickListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FundBankCardBean bankCardBean = (FundBankCardBean) adapter.getItem(position);
                /** 银行不支持, 不响应点击事件 */
                if (TextUtils.isEmpty(bankCardBean.getBank_info().getSerial())) {
                    PromptManager.showAppToast(getContext(), "基金交易暂不支持该银行卡");
                    return;
                }
                /** 未验证或已选中的item, 不更新选中状态 */
                if (!bankCardBean.isNeedVerify() && !bankCardBean.isSelect()) {
                    notifyCardItem(position);
                }
                // Source 2 marks this post as a pick from this list, and the ROOTIN_REDEEM check
                // in registerEvent does not match it.
                bankCardBean.setRxBusPostSource(2);
                RxBus.getInstance().post(bankCardBean);
            }
        });
    }

    /**
     * Clears every flag, then sets the flag at position, so at most one card stays selected. A
     * negative position only clears. Example: cards A, B, C with A selected and position 2 gives A
     * false and C true.
     */
    private void notifyCardItem(int position) {
        for (FundBankCardBean bean : mBankCards) {
            bean.setSelect(false);
        }

        if (position>=0)mBankCards.get(position).setSelect(true);

        mAdapter.notifyDataSetChanged();
    }
}
