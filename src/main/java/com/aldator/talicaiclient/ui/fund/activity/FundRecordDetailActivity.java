/*
 * Shows the details of one fund trade as a header for the from-fund and the to-fund, each with a
 * name, a code and a status prompt, and as two vertical lists of key/value rows. The record comes
 * from the "trading_record" extra, which is drawn at once and handed to the presenter. When only
 * "apply_serial" is given, the record is requested from the presenter instead. initTopData,
 * setConfirmState and the two list setters make up the view contract used to fill the screen. The
 * title bar's right button opens a verify-code dialog for cancelling the trade, and it is shown
 * only when the record has a cancel deadline.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.gen.KeyValue;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.fund.FundRecordDetailContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundRecordDetailAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;

import app.fund.presenter.FundRecordDetailPresenter;

import java.util.List;

@Route(path = "/fund/record/detail")
public class FundRecordDetailActivity extends BaseActivity<FundRecordDetailPresenter> implements FundRecordDetailContract.View {
    @BindView(R.id.tv_dot0)
    public ImageView mTvDot0;
    @BindView(R.id.tv_arrow)
    public ImageView mTvArrow;
    @BindView(R.id.tv_dot1)
    public ImageView mTvDot1;
    @BindView(R.id.tv_fund_from_name)
    public TextView mTvFundFromName;
    @BindView(R.id.tv_from_state_desc)
    public TextView mTvFromStateDesc;
    @BindView(R.id.tv_fund_to_name)
    public TextView mTvFundToName;
    @BindView(R.id.tv_to_state_desc)
    public TextView mTvToStateDesc;
    @BindView(R.id.recyclerView_from)
    public RecyclerView recyclerView_from;
    @BindView(R.id.recyclerView_to)
    public RecyclerView recyclerView_to;
    @BindView(R.id.tv_fund_from_name_code)
    public TextView mTvFundFromNameCode;
    @BindView(R.id.tv_fund_to_name_code)
    public TextView mTvFundToNameCode;
    /**
     * Both adapters are created on the first data delivery and reused for every later one.
     */
    public FundRecordDetailAdapter mFromFundRecordDetailAdapter;
    public FundRecordDetailAdapter mToFundRecordDetailAdapter;
    /**
     * The serial is used for the remote fetch only when no record came with the intent.
     */
    public String apply_serial;
    /**
     * This record drives the header and the cancel dialog; it is taken from the intent or else
     * from the first non-null result passed to initTopData.
     */
    public TradingRecordBean trading_record;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_record_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Either extra may be missing, which leaves the field null.
        apply_serial = getIntent().getStringExtra("apply_serial");
        trading_record = (TradingRecordBean) getIntent().getSerializableExtra("trading_record");

        // Both lists need a layout manager before an adapter is attached in setFromFundData or
        // setToFromFundData.
        recyclerView_from.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView_to.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // A null record makes initTopData return at once, leaving the header empty; the presenter
        // still receives the same possibly null value.
        initTopData(trading_record);
        mPresenter.initFundData(trading_record);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        // The right button starts INVISIBLE and becomes visible only in initTopData, when the
        // record has a cancel deadline.
        mTitleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("交易详情")
                .setRightText("撤销")
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void initTopData(TradingRecordBean result) {
        // A null result changes nothing on screen.
        if (null == result) {
            return;
        }
        // A record from the intent is kept; otherwise the fetched result is adopted, so that a
        // later tap on the right button has a record to cancel.
        if (null == trading_record) {
            trading_record = result;
        }
        // The right button is visible only when getCancel_deadline() is non-null.
        mTitleBar.setRightButtonEnabled(result.getCancel_deadline() != null ? View.VISIBLE : View.INVISIBLE);
        // The first dot and the arrow are always selected here; the second dot is set only by
        // setConfirmState.
        mTvDot0.setSelected(true);
        mTvArrow.setSelected(true);
        mTvFundFromName.setText(result.getFrom_name());
        mTvFromStateDesc.setText(result.getFrom_prompt());
        mTvFundToName.setText(result.getTo_name());
        mTvToStateDesc.setText(result.getTo_prompt());

        // For a name "A" and a code "001", the text is "A  001", with two spaces between them.
        mTvFundFromNameCode.setText(String.format("%s  %s", result.getFrom_name(), result.getFrom_code()));
        mTvFundToNameCode.setText(String.format("%s  %s", result.getTo_name(), result.getTo_code()));
    }

    @Override
    public void loadDataFromRemote(boolean completelyHideLoadingIndicator) {
        // The fetch runs only when a serial exists and no record came with the intent.
        if (trading_record != null || apply_serial == null) {
            return;
        }
        mPresenter.getPageData(apply_serial, 0);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // recallAnOrder ignores a null record, so a tap before any record is known does nothing.
        recallAnOrder(trading_record);
    }


    public void recallAnOrder(TradingRecordBean result) {
        if (result != null) {
            SimpleDialogFragment browsingFragment = FundTradeVerifyCodeFragment.newInstance(result.getTrade_account(), result.getApply_serial(), result.getPosition(), 4);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Any earlier dialog with the same tag is removed in the same transaction that shows
            // the new one, so repeated taps leave only one dialog.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("tradeCancelVerifyCodeFragment");
            if (prev != null) {
                transaction.remove(prev);
            }
            browsingFragment.show(transaction, "tradeCancelVerifyCodeFragment");
        }
    }

    @Override
    public void setConfirmState(int confirm_state) {
        // A state of 1 selects the second dot and a state of 2 selects the to-side description;
        // any other value, such as 0, deselects both.
        mTvDot1.setSelected(confirm_state == 1);
        mTvToStateDesc.setSelected(confirm_state == 2);
    }

    @Override
    public void setFromFundData(List<KeyValue> keyValues) {
        // The first call creates the adapter and attaches it; later calls pass the new list to the
        // existing adapter's notifyDataSetChanged(List) instead.
        if (mFromFundRecordDetailAdapter == null) {
            mFromFundRecordDetailAdapter = new FundRecordDetailAdapter(keyValues);
            recyclerView_from.setAdapter(mFromFundRecordDetailAdapter);
        } else {
            mFromFundRecordDetailAdapter.notifyDataSetChanged(keyValues);
        }
    }

    @Override
    public void setToFromFundData(List<KeyValue> keyValues) {
        // This follows the same create-once pattern as the from-list, but for the to-side
        // RecyclerView.
        if (mToFundRecordDetailAdapter == null) {
            mToFundRecordDetailAdapter = new FundRecordDetailAdapter(keyValues);
            recyclerView_to.setAdapter(mToFundRecordDetailAdapter);
        } else {
            mToFundRecordDetailAdapter.notifyDataSetChanged(keyValues);
        }
    }
}
