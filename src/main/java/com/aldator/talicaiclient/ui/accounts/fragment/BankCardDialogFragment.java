/*
 * Dialog listing the user's cards as payment, withdrawal or payout choices, configured through
 * arguments built by newInstance. onCreate copies the arguments into fields, and initParamsAndView
 * sets the title and the list. loadDataFromRemote either asks the presenter to fetch cards for the
 * product codes or to sort a list that was passed in. The presenter answers through
 * setBankCardData, which creates or refreshes the NewBankCardAdapter. Row clicks go back to the
 * presenter, and a RefreshType event discards the list and reloads.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.accounts.BankCardContract;
import com.aldator.talicaiclient.ui.accounts.adapter.NewBankCardAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.accounts.presenter.BankCardPresenter;
import app.util.RouterNavigator;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */

public class BankCardDialogFragment extends BaseDialogFragment<BankCardPresenter>
        implements BankCardContract.View {

    /**
     * Path-way codes select the title, the add-card button and how NewBankCardAdapter renders each
     * row. As initTitle shows, WALLET_1 and FUND_1 are payment choices, WALLET_0 is withdrawal and
     * FUND_0 is payout.
     */
    public static final int PATH_WAY_WALLET_1 = 1;
    public static final int PATH_WAY_FUND_1 = 2;
    public static final int PATH_WAY_WALLET_0 = 3;
    public static final int PATH_WAY_FUND_0 = 4;
    private static final String PRODUCT_CODES = "product_codes";
    private static final String PATH_WAY = "path_way";
    private static final String PAY_MONEY = "pay_money";
    private static final String BANK_CARD_LIST = "bank_card_list";
    @BindView(R.id.ib_close)
    public ImageButton mIbClose;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.add_bank_card)
    public View add_bank_card;

    private ArrayList<String> product_codes;
    private int path_way;
    private double pay_money;
    private NewBankCardAdapter mNewBankCardAdapter;
    private List<FundBankCardBean> bank_card_list;

    /**
     * Passes a null list, so loadDataFromRemote will fetch cards through the presenter.
     */
    public static BankCardDialogFragment newInstance(double pay_money, ArrayList<String> product_codes, int path_way) {
        return newInstance(pay_money, null, product_codes, path_way);
    }

    public static BankCardDialogFragment newInstance(double pay_money, List<FundBankCardBean> bank_card_list, ArrayList<String> product_codes, int path_way) {
        BankCardDialogFragment fragment = new BankCardDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(PRODUCT_CODES, product_codes);
        args.putInt(PATH_WAY, path_way);
        args.putDouble(PAY_MONEY, pay_money);
        // A null list is stored as null, and onCreate also drops an empty one, so either case
        // leads to a remote load.
        args.putSerializable(BANK_CARD_LIST, (Serializable) bank_card_list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_bank_card_dialog;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        initTitle();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F2F2F2)
                .sizeResId(R.dimen.item_bank_card_divider_height)
                .build());
        mRecyclerView.setNestedScrollingEnabled(false);

        // A row tap hands the whole data list and the position to the presenter, along with the
        // current amount and path way. Only the top-up child opens the wallet page, and only for a
        // logged-in user.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.processItemState(pay_money, adapter.getData(), position, path_way);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_top_up && AldatorApplication.isLogin()) {
                    ARouter.getInstance().build("/wallet/detail").navigation();
                }
            }
        });
        // Adding a card is offered only on the two payment paths.
        if (path_way == PATH_WAY_WALLET_0 || path_way == PATH_WAY_FUND_0) {
            add_bank_card.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on path_way having been read in onCreate. An unknown code leaves the title untouched.
     */
    private void initTitle() {
        switch (path_way) {
            case PATH_WAY_WALLET_1:
            case PATH_WAY_FUND_1://买基金选择支付方式
                mTvTitle.setText("支付方式");
                break;
            case PATH_WAY_FUND_0://选择回款方式
                mTvTitle.setText("回款方式");
                break;
            case PATH_WAY_WALLET_0://钱包转账到银行卡
                mTvTitle.setText("提现方式");
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataFromRemote(boolean fromError) {
        // A list passed in through the arguments is only sorted by the presenter, with no network
        // request.
        if (bank_card_list == null || bank_card_list.isEmpty()) {
            mPresenter.loadBankCardListInfo(product_codes, path_way, pay_money);
        } else {
            mPresenter.processSortData(pay_money, bank_card_list);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            product_codes = getArguments().getStringArrayList(PRODUCT_CODES);
            path_way = getArguments().getInt(PATH_WAY);
            pay_money = getArguments().getDouble(PAY_MONEY);
            // The cast is unchecked, and the list is kept only when it has entries.
            List<FundBankCardBean> list = (List<FundBankCardBean>) getArguments().getSerializable(BANK_CARD_LIST);
            if (list != null && !list.isEmpty()) {
                bank_card_list = list;
            }
        }
    }

    @Override
    public boolean iSlideToUp() {
        return true;
    }

    @OnClick({R.id.ib_close, R.id.add_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                finishPage();
                break;
            case R.id.add_bank_card:
                // Opens the bind-mobile flow with no extras, then closes the dialog.
                RouterNavigator.openBindMobile(mActivity, null);
                finishPage();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after the first setBankCardData call. The amount pushed is the
        // field read in onCreate.
        if (mNewBankCardAdapter != null) {
            mNewBankCardAdapter.setPayMoney(pay_money);
        }
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType refreshType) {
                // Clearing the list makes loadDataFromRemote take the fetch branch instead of
                // re-sorting the old cards.
                bank_card_list = null;
                loadDataFromRemote(true);
            }
        });
    }

    @Override
    public void setBankCardData(List<FundBankCardBean> data) {
        bank_card_list = data;
        // The adapter is built once, with the path way and amount in effect at the first delivery.
        // Later lists reuse it, and setAdapter is called again either way.
        if (mNewBankCardAdapter == null) {
            mNewBankCardAdapter = new NewBankCardAdapter(data, path_way, pay_money);
        } else {
            mNewBankCardAdapter.notifyDataSetChanged(data);
        }
        mRecyclerView.setAdapter(mNewBankCardAdapter);
    }

    /**
     * Updates only the arguments bundle. The pay_money field and the adapter keep their values
     * until onCreate reads the bundle again.
     */
    public void setPay_money(double pay_money) {
        if (getArguments() != null) {
            getArguments().putDouble(PAY_MONEY, pay_money);
        }
    }
}
