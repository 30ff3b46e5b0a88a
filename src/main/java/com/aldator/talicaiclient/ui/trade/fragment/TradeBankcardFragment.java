/*
 * Manages the user's bank cards. It lists them above an add-card footer, or shows a separate
 * container when the presenter reports no list. Each onResume asks the presenter for the cards and
 * for the bind-card link. changeData refills the list the adapter was built on, and setData stores
 * the link, code and account flag that the footer, the unbind button and the dialog use. Card
 * objects posted on the Rx bus are inserted at the top. Tapping a card opens the card operation
 * route, while the edit and unbind child views open the edit screen or the stored link.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.BankCardBean;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerContract;
import com.aldator.talicaiclient.service.AccountCheckService;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivity;
import com.aldator.talicaiclient.ui.trade.adapter.BankCardAdapter;

import app.dialog.DialogClickAdapter;
import app.accounts.presenter.BankcardManagerPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TradeBankcardFragment extends BaseFragment<BankcardManagerPresenter> implements BankcardManagerContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.tv_goto_join)
    public TextView tvGotoJoin;
    /**
     * The adapter is built on this same list object, and changeData and the bus handler change it
     * in place before notifying, so it must not be reassigned.
     */
    private List<BankCardBean> mBankCardList = new ArrayList<>();

    private BankCardAdapter adapter;
    /**
     * mUrl, mGf_code and mIs_guangfa_account stay at their defaults until setData runs, so clicks
     * made before the presenter answers use null or false.
     */
    private String mUrl;
    private String mGf_code;
    private boolean mIs_guangfa_account;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_trade_bank_card_manage;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setVisibility(View.VISIBLE);
        llContainer.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        View footer = View.inflate(getContext(), R.layout.item_add_bank_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer first runs the account-merge check, and only its success callback
                // goes on to addBankCard.
                AccountCheckService.checkAccountMerge(TradeBankcardFragment.this, mPresenter.retrofitHelper, new AccountCheckService.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        addBankCard();
                    }
                });
            }
        });
        adapter = new BankCardAdapter(getContext(), mBankCardList);
        // The footer sits after every card row and stays visible even when the list is empty.
        adapter.addFooterView(footer);
        adapter.setManagerPage(true);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCardBean item = (BankCardBean) adapter.getItem(position);
                // The card travels as a serializable extra, and the code goes under the key
                // "gh_code".
                ARouter.getInstance().build("/bankcard/operation")
                        .withSerializable("bank_card_info", item)
                        .withString("gh_code", mGf_code)
                        .navigation();
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's view id decides the action: the edit view opens the edit
                // screen with the card and 0, and the unbind view opens the stored link.
                if (view.getId() == R.id.rv_edit) {
                    AddBankCardActivity.invoke(getActivity(), (BankCardBean) adapter.getItem(position), 0);
                } else if (view.getId() == R.id.tv_unbind) {
                    LinkRouter.openLink(mActivity, mUrl);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void addBankCard() {
        // The link opens only for a flagged account; otherwise the footer click does nothing after
        // the check.
        if (mIs_guangfa_account) {
            LinkRouter.openLink(mActivity, mUrl);
        }
    }

    private void showOpenGuangfaAccountDialog() {
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mActivity);
        dialog.isTitleShow(false)
                .content("添加新的银行卡，需要前往广发银行页面进行开户操作 ")
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#007AFF"))
                .btnTextSize(17, 17)
                .contentTextSize(16)
                .contentTextColor(0xFF030303)
                .cornerRadius(12).show();
        // Only the right ("确定") button has an action, which is opening the stored link.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                LinkRouter.openLink(mActivity, mUrl);
            }
        });
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(BankCardBean.class, new Consumer<BankCardBean>() {
            @Override
            public void accept(@NonNull BankCardBean bankCardBean) throws Exception {
                // Inserting at index 0 shows the new card first, before the next onResume reload
                // replaces the list.
                mBankCardList.add(0, bankCardBean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean remoteLoad) {
        // Only the loading overlay is shown here, because the card and link requests run in
        // onResume.
        ViewUtils.showOverlayOnLayout(getActivity(), recyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume reloads the cards after returning from the add, edit or
        // operation screens.
        mPresenter.loadCards();
        mPresenter.getBindCardUrl2();
    }

    @Override
    public void changeData(List<BankCardBean> bankCardBeans) {
        // A null list switches to the container view, while a non-null list shows the RecyclerView
        // even if it is empty; for example, an empty list shows just the add-card footer.
        if (bankCardBeans == null) {
            llContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
            mBankCardList.clear();
            mBankCardList.addAll(bankCardBeans);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setData(String url, String gf_code, boolean is_guangfa_account) {
        mUrl = url;
        mGf_code = gf_code;
        mIs_guangfa_account = is_guangfa_account;
    }

    @OnClick(R.id.tv_goto_join)
    public void onViewClicked() {
        // Opens a fixed intro web page in LockWebPageActivity, passing 1 as its extra argument.
        LockWebPageActivity.invoke(getContext(), "http://www.fin-portal.example/webview/coupon_intro", 1);
    }

}
