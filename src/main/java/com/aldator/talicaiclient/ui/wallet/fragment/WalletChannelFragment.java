/*
 * Shows a wallet summary and opens the wallet detail screen when the item row or the wallet name
 * is tapped. Data is requested from the presenter, which answers through setWalletData, and any
 * RefreshType event on the Rx bus triggers the same request again. setWalletData fills the views
 * in one of two layouts depending on whether total money is positive, keeps the member flag for
 * isMember and re-posts the bean on the Rx bus.
 */
package com.aldator.talicaiclient.ui.wallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.wallet.WalletChannelContract;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import presenter.wallet.WalletChannelPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;

import io.reactivex.functions.Consumer;
import app.events.RxBus;

public class WalletChannelFragment extends BaseFragment<WalletChannelPresenter> implements WalletChannelContract.View {

    @BindView(R.id.tv_day_yield)
    public MultiColorTextView tvDayYield;
    @BindView(R.id.tv_day_yield_desc)
    public TextView tvDayYieldDesc;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_accumulated_earnings)
    public MultiColorTextView tv_accumulated_earnings;
    @BindView(R.id.tv_desc_earnings)
    public TextView tv_desc_earnings;
    @BindView(R.id.ll_wallet_container)
    public LinearLayout llWalletContainer;


    /**
     * Updated on each setWalletData call; false until the first data arrives.
     */
    private boolean isMember;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wallet_channel;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The refresh flag is not consulted; every call requests wallet data again.
        mPresenter.getWalletData();
    }

    @OnClick({R.id.ll_item, R.id.tv_wallet_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
            case R.id.tv_wallet_name://钱包名称
                ARouter.getInstance()
                        .build("/wallet/detail")
                        .navigation();
                break;
            default:
        }
    }

    @Override
    public void registerEvent() {
        // The event's content is not inspected; any RefreshType posted reloads the wallet.
        addRxBusSubscribe(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType type) {
                loadDataFromRemote(true);
            }
        });
    }

    public boolean isMember() {
        return isMember;
    }

    @Override
    public void setWalletData(WalletBean data) {
        isMember = data.isIs_member();
        boolean member = data.isIs_member();
        // A positive total shows the holding: the day's yield labelled with the month-day of
        // getLast_nav_time, the holding income and the grouped total. A zero or negative total
        // shows product figures instead: the yearly average divided by 100 as a percent (250
        // becomes 2.5), the yield rate average, and "- -" for the total.
        if (data.getTotal_money() > 0) {
            tvDayYield.setText(data.getSingle_day(),2);
            String timeStamp = DateUtils2.formatTimestamp("MM-dd日收益(元)", data.getLast_nav_time());
            tvDayYieldDesc.setText(timeStamp);

            tv_accumulated_earnings.setText(data.getIncrement(),2);
            tv_desc_earnings.setText("持有收益(元)");
            tvTotalMoney.setText(NumberFormatter.formatGroupedAmount(data.getTotal_money(), 2));
        } else {
            tvDayYield.setPercentText(data.getYearly_roe_average() / 100f, 2);
            tvDayYieldDesc.setText("7日年化收益率(%)");
            tv_accumulated_earnings.setText(data.getYield_rate_average(),2);
            tv_desc_earnings.setText("万份收益(元)");
            tvTotalMoney.setText("- -");
        }
        // Posted in both branches, after the views are filled.
        RxBus.getInstance().post(data);
    }
}
