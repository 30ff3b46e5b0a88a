/*
 * Lets the user pick one existing bank card and bind it, or add a card when none exist.
 * loadDataFromRemote fetches the cards from the fund API into the inherited mBankCards and then
 * runs initParamsAndView again. If the list is empty, an add-card fragment is embedded instead.
 * Card events arrive over the RxBus: those whose source is not 1 become the selected card, and
 * source 1 inserts a card at the top of the list. The bind button opens a verification dialog with
 * the selected card and the id card and user name read from the arguments in onCreate.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.ui.trade.fragment.BindBankCardVCDialogFragment;
import com.aldator.utils.PromptManager;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RouterNavigator;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 绑定银行卡
 */
public class BoundBankCardFragment extends FundCardSelectFragment {

    @BindView(R.id.btn_add_bank_card)
    public Button mBtnAddBankCard;
    @BindView(R.id.btn_bound)
    public Button mBtnBound;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fl_add_bank_card)
    public FrameLayout fl_add_bank_card;
    /**
     * Filled by getFragmentComponent().inject in initInject; it supplies the fund API service used
     * for the card request.
     */
    @Inject
    public HttpHelperImpl mRetrofitHelper;

    /**
     * The card chosen for binding; it stays null until an RxBus event with a source other than 1
     * arrives, and the bind button checks it.
     */
    private FundBankCardBean mFundBankCardBean;
    private String mId_card;
    private String mUser_name;


    /**
     * Stores an empty card list under "bankCards" next to the id card and user name; onCreate here
     * reads back only the two strings.
     */
    public static BoundBankCardFragment newInstance(String id_car, String user_name) {
        BoundBankCardFragment fragment = new BoundBankCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("bankCards", new ArrayList<FundBankCardBean>());
        args.putString("id_card", id_car);
        args.putString("user_name", user_name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any dialog still attached under the same tag is removed in the same transaction before show,
     * so repeated presses do not stack two verification dialogs.
     */
    private void showBindDialog() {
        SimpleDialogFragment bindCardFragment = BindBankCardVCDialogFragment.newInstance(mFundBankCardBean, mId_card, mUser_name);
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager()
                .findFragmentByTag("VerifyCodeDialogFragment");
        if (fragment != null) {
            mTransaction.remove(fragment);
        }
        bindCardFragment.show(mTransaction, "VerifyCodeDialogFragment");
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The bound list view is put into the inherited recyclerView field before the parent's
        // setup runs, so the field is already set during that setup.
        recyclerView = mRecyclerView;
        super.initParamsAndView();
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The loading dialog opened here is closed in both onNext and onError.
        PromptManager.showLoadingDialog(getActivity(), false);

        addSubscribe(mRetrofitHelper.getFundApiService()
                .getBankCards()
                .compose(RxTransformers.<FundBankCardBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<FundBankCardBean>(null) {
                    @Override
                    public void onNext(FundBankCardBean data) {
                        PromptManager.cancelLoadingDialog();
                        // The fetched products replace the current list, and the view setup is run
                        // again after the list changes.
                        mBankCards = data.getProducts();
                        initParamsAndView();
                        // With a null or empty list, the add-card container is shown and filled
                        // with a FundAddBankCardFragment. commitAllowingStateLoss keeps the commit
                        // from throwing if the response arrives after the fragment state was
                        // saved.
                        if (mBankCards == null || mBankCards.isEmpty()) {
                            fl_add_bank_card.setVisibility(View.VISIBLE);
                            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
                            FundAddBankCardFragment fundAddBankCardFragment = FundAddBankCardFragment.newInstance(null, true, mId_card, mUser_name);
                            mTransaction.replace(R.id.fl_add_bank_card, fundAddBankCardFragment);
                            mTransaction.commitAllowingStateLoss();
                        } else {
                            // When cards exist, the bind button is switched to its selected state.
                            mBtnBound.setSelected(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, and then the loading dialog
                        // is closed.
                        super.onError(e);
                        PromptManager.cancelLoadingDialog();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and are passed on as null to the add-card and
        // bind screens.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mId_card = arguments.getString("id_card");
            mUser_name = arguments.getString("user_name");
        }
    }


    @OnClick({R.id.btn_add_bank_card, R.id.btn_bound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_bank_card:
                // Opens the add-card screen with the same arguments that the embedded add-card
                // fragment receives.
                RouterNavigator.openAddBankCard(null, true, mId_card, mUser_name);
                break;
            case R.id.btn_bound:
                // Binding needs a selected card; without one, only a toast asks the user to pick a
                // card.
                if (mFundBankCardBean != null) {
                    showBindDialog();
                } else {
                    PromptManager.showAppToast(getContext(), "请选择一张银行卡");
                }
                break;
        }
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean fundBankCard) {
                // Any source other than 1 replaces the selection. Source 1 puts the card at index
                // 0 and refreshes the adapter, but only once a list has loaded, so such events
                // that come earlier are dropped.
                if (fundBankCard.getRxBusPostSource() != 1) {
                    mFundBankCardBean = fundBankCard;
                } else {
                    if (mBankCards != null) {
                        mBankCards.add(0, fundBankCard);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_bound_bank_card;
    }
}
