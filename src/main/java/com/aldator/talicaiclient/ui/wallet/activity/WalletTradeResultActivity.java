/*
 * Shows the outcome of a wallet trade with a single confirm action. Confirming calls finish, and
 * finish always posts the string "finish_page_before_trade_result" on the RxBus before closing, so
 * closing by any route also posts it. Two inner adapters render key and value rows and a status
 * timeline whose dots are colored from the presenter's item types.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletTradeResultContract;


import java.util.List;
import app.events.RxBus;

public class WalletTradeResultActivity extends BaseActivity implements WalletTradeResultContract.View {


    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_trade_result;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        // The event goes out before super.finish, so it is posted even though the activity is
        // about to close.
        RxBus.getInstance().post("finish_page_before_trade_result");
        super.finish();
    }

    /**
     * Renders each InfoItem as one row, with its label in tv_key and its value in tv_value.
     */
    public class TopAdapter extends BaseQuickAdapter<FundTradeResultPresenter.InfoItem,BaseViewHolder>{

        public TopAdapter(List<FundTradeResultPresenter.InfoItem> data) {
            super(R.layout.item_fund_trade_result_top, data);
        }

        @Override
        public void convert(BaseViewHolder helper, FundTradeResultPresenter.InfoItem item) {
            helper.setText(R.id.tv_key,item.label)
                    .setText(R.id.tv_value,item.value);
        }
    }

    /**
     * Renders StatusItems as a vertical timeline: a title, a colored dot and a time for each row,
     * joined by connector lines above and below.
     */
    public class BottomAdapter extends BaseQuickAdapter<FundTradeResultPresenter.StatusItem, BaseViewHolder> {

        public BottomAdapter(List<FundTradeResultPresenter.StatusItem> data) {
            super(R.layout.item_wallet_trade_result_bottom, data);
        }

        @Override
        public void convert(BaseViewHolder helper, FundTradeResultPresenter.StatusItem item) {
            helper.setText(R.id.tv_title, item.title)
                    .setBackgroundRes(R.id.tv_dot, getDotResId(item))
                    .setText(R.id.tv_time, item.subtitle);
        }

        @Override
        public void convert(BaseViewHolder helper, FundTradeResultPresenter.StatusItem item, int adapterPosition) {
            super.convert(helper, item, adapterPosition);
            // Both connectors are first made visible, because a recycled row may still hide a line
            // from its earlier position.
            helper.setVisible(R.id.line_up, View.VISIBLE);
            helper.setVisible(R.id.line_bottom, View.VISIBLE);

            // With three items, row 0 loses its upper line, row 1 keeps both lines and row 2 loses
            // its lower line. A single item loses both lines.
            if (adapterPosition == 0) {
                helper.setVisible(R.id.line_up, View.GONE);
                helper.setVisible(R.id.line_bottom, getData().size() == 1? View.GONE : View.VISIBLE);
            } else if (adapterPosition == getData().size() - 1) {
                helper.setVisible(R.id.line_bottom, View.GONE);
            }
        }
    }

    /**
     * Gray and red map to their own drawables, and any other color, including null, falls back to
     * green.
     */
    private int getDotResId(FundTradeResultPresenter.StatusItem item) {
        if (item.color == FundTradeResultPresenter.DotColor.GRAY) {
            return R.drawable.shape_dot_gray_fund_trade;
        } else if (item.color == FundTradeResultPresenter.DotColor.RED) {
            return R.drawable.shape_dot_red_fund_trade;
        } else {
            return R.drawable.shape_dot_green_fund_trade;
        }
    }

}
