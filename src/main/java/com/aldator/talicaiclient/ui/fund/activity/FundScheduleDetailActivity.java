/*
 * Shows one fixed-investment plan: a header summarising the plan and a pull-to-load list of its
 * trade records. On every resume it asks the presenter for the plan and the record page for
 * aip_id. The presenter answers through setHeaderData, setRecordList and planInit, and after a
 * user action through planPaused, planResumed or planStoped. Those callbacks update the cached
 * mFundSchema and redraw the status text and bottom buttons without refetching. Pause and stop go
 * straight to the presenter after a confirm dialog, while resume opens a verification-code dialog
 * fragment instead.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundSchemaBean;
import com.aldator.talicaiclient.model.bean.SchemaTradeBean;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailContract;
import com.aldator.talicaiclient.ui.fund.adapter.SchemaTradeRecordAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;

import app.fund.presenter.FundSchedulePresenter;
import app.util.DateUtils2;
import app.util.StringUtils;
import app.util2.ViewUtils;
import app.util2.LinkRouter;
import app.dialog.DialogClickAdapter;

import java.util.List;

@Route(path = "/fund/schedule/detail")
public class FundScheduleDetailActivity extends BaseActivity<FundSchedulePresenter> implements FundScheduleDetailContract.View {

    /**
     * Header views come from the separately inflated header layout via initHeader, not from the
     * activity layout, so they are looked up by hand rather than bound by annotation.
     */
    private TextView tv_fund;
    private TextView tv_amount;
    private TextView tv_gap;
    private TextView tv_poundage;
    private TextView tv_bank_info;
    private TextView tv_next_time;
    private TextView tv_next_time_red;
    private TextView tv_list_title;
    private TextView tv_next_desc;
    /**
     * Plan id, set by the router injector and set again in initParamsAndView; every presenter
     * request is keyed by it.
     */
    @Autowired(name = "id")
    public String aip_id;
    /**
     * Optional "fee" extra. When it is non-empty it replaces the schema's poundage in the header
     * and makes isRecordResult return false.
     */
    private String fee;
    private View header;
    private SchemaTradeRecordAdapter mAdapter;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.ll_root_cotainer)
    public View llRootCotainer;
    /**
     * Set by setHeaderData. onViewClicked and the planPaused/planResumed/planStoped callbacks
     * dereference it without a null check, so they rely on setHeaderData having run first.
     */
    private FundSchemaBean mFundSchema;
    private boolean isPause;
    @BindView(R.id.tv_pause)
    public TextView tvPause;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.ll_plan_normal)
    public LinearLayout llPlanNormal;
    @BindView(R.id.tv_paln_stoped)
    public TextView tvPalnStoped;

    /**
     * Must run after header is inflated, because setHeaderData, setMiddleDesc and planInit write
     * to these views.
     */
    private void initHeader() {
        tv_fund = (TextView) header.findViewById(R.id.tv_fund);
        tv_amount = (TextView) header.findViewById(R.id.tv_amount);
        tv_gap = (TextView) header.findViewById(R.id.tv_gap);
        tv_poundage = (TextView) header.findViewById(R.id.tv_poundage);
        tv_bank_info = (TextView) header.findViewById(R.id.tv_bank_info);
        tv_next_time = (TextView) header.findViewById(R.id.tv_next_time);
        tv_next_desc = (TextView) header.findViewById(R.id.tv_next_desc);
        tv_next_time_red = (TextView) header.findViewById(R.id.tv_next_time_red);
        tv_list_title = (TextView) header.findViewById(R.id.tv_list_title);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override public void showError() {
        ViewUtils.showOverlayOnLayout(this, llRootCotainer, R.drawable.no_network,
            R.string.prompt_check_network);
    }

    /**
     * Refetches both the plan and the record page (from the current start offset) each time the
     * activity becomes visible, so returning from the edit page opened by tv_edit shows fresh
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getSchemaInfo(aip_id);
        mPresenter.getSchemaTradeList(aip_id, start);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_schedule_detail;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing fee extra gives true.
     */
    @Override public boolean isRecordResult() {
        return TextUtils.isEmpty(fee);
    }

    @Override
    public void initParamsAndView() {
        // getExtras() is dereferenced directly here, so the launching intent must carry extras.
        aip_id = getIntent().getExtras().getString("id");
        fee = getIntent().getExtras().getString("fee");
        // Inflated with no parent because it is attached as a RecyclerView header below rather
        // than into the activity layout.
        header = View.inflate(this, R.layout.fragment_fund_schema_trade_record, null);
        initHeader();

        // Only pulling from the list end is enabled, which drives loading further record pages.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addHeaderView(header);
        // The loading overlay stays up until closeLoading dismisses it or showError replaces it
        // with the no-network overlay.
        ViewUtils.showOverlayOnLayout(this, llRootCotainer, R.drawable.anim_loading,
            R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE).setTitleText(
            "定投详情");
    }

    @Override
    public void setHeaderData(FundSchemaBean schemaInfo) {
        mFundSchema = schemaInfo;
        tv_fund.setText(schemaInfo.getProduct_name() + "  " + schemaInfo.getFund_code());
        // getAmount must parse as a number; for example "100" is shown as "100.00元".
        tv_amount.setText(String.format("%.2f元", Double.valueOf(schemaInfo.getAmount())));
        tv_gap.setText(schemaInfo.getGapText() + "一次");
        // A fee passed in the intent takes precedence over the poundage reported by the schema.
        if (!TextUtils.isEmpty(fee)) {
            tv_poundage.setText(fee + "元");
        } else {
            tv_poundage.setText(schemaInfo.getPoundage() + "元");
        }
        // Wallet-funded plans show the wallet label plus the bank name and the last four
        // characters of the card (card "6222021234" gives "1234"). Other plans use
        // StringUtils.formatLast4.
        if (schemaInfo.getIs_wallet() == 1) {
            tv_bank_info.setText("现金宝  ("
                + schemaInfo.getBank_info().getName()
                + schemaInfo.getBank_card().substring(schemaInfo.getBank_card().length() - 4)
                + ")");
        } else {
            tv_bank_info.setText(
                schemaInfo.getBank_info().getName() + StringUtils.formatLast4(
                    schemaInfo.getBank_card()));
        }
        // setMiddleDesc may hide tv_list_title for a plan that has not started; the text set next
        // is still written but stays hidden.
        setMiddleDesc(schemaInfo);
        tv_list_title.setText("累计定投  "
            + schemaInfo.getAcc_amount()
            + "元     累计期数  "
            + schemaInfo.getAcc_times()
            + "期");
        setBottomButtonStatu(schemaInfo);
    }

    /**
     * Stop is checked before pause. A stopped plan swaps the whole button row for the stopped
     * label. Otherwise tvPause toggles between the resume and pause labels, and tvEdit is greyed
     * while paused, which matches onViewClicked ignoring edit taps in that state.
     */
    private void setBottomButtonStatu(FundSchemaBean schemaInfo) {
        if (schemaInfo.isStop()) {
            tvPalnStoped.setVisibility(View.VISIBLE);
            llPlanNormal.setVisibility(View.GONE);
        } else {
            if (schemaInfo.isPause()) {
                tvPause.setText("恢复");
                tvEdit.setTextColor(Color.parseColor("#dddddd"));
            } else {
                tvPause.setText("暂停");
                tvEdit.setTextColor(Color.parseColor("#F5A623"));
            }
        }
    }

    /**
     * Checks normal, then paused, then stopped; any other state is treated as not yet started. The
     * last check then overrides the description with the not-started message whenever the
     * presenter reports the plan has not started and it is neither stopped nor paused, even in the
     * normal state.
     */
    private void setMiddleDesc(FundSchemaBean schemaInfo) {
        if (schemaInfo.isNormal()) {
            tv_next_time.setVisibility(View.VISIBLE);
            tv_next_desc.setText("请保证下次扣款日，账户资金充足");
            // The weekday name for next_time is concatenated into the format pattern itself, so
            // the output is the date followed by that weekday.
            tv_next_time_red.setText(
                DateUtils2.formatTimestamp("yyyy-MM-dd  " + DateUtils2.getWeekdayName(
                    DateUtils2.toDate(schemaInfo.getNext_time())), schemaInfo.getNext_time()));
        } else if (schemaInfo.isPause()) {
            tv_next_time.setVisibility(View.GONE);
            tv_next_time_red.setText("该定投计划已暂停");
            tv_next_desc.setText("手动暂停");
        } else if (schemaInfo.isStop()) {
            tv_next_desc.setText("手动终止");
            tv_next_time.setVisibility(View.GONE);
            tv_next_time_red.setText("该定投计划已终止");
        } else {
            tv_list_title.setVisibility(View.GONE);
            tv_next_desc.setText("首次定投尚未开始，请保证扣款日账户资金充足");
            tv_next_time_red.setText(
                DateUtils2.formatTimestamp("yyyy-MM-dd  " + DateUtils2.getWeekdayName(
                    DateUtils2.toDate(schemaInfo.getNext_time())), schemaInfo.getNext_time()));
        }

        if (mPresenter.planIsNotStart() && !schemaInfo.isStop() && !schemaInfo.isPause()) {
            tv_next_desc.setText("首次定投尚未开始，请保证扣款日账户资金充足");
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls hand the page to the adapter
     * along with isRefresh, which decides whether it replaces or extends the list.
     */
    @Override public void setRecordList(List<SchemaTradeBean> tradeBeans) {
        if (mAdapter == null) {
            mAdapter = new SchemaTradeRecordAdapter(tradeBeans);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(tradeBeans, isRefresh);
        }
        // The second argument is true only when this page held 20 or more records (20 gives true,
        // 19 gives false).
        mRecyclerView.onRefreshComplete(isRefresh, tradeBeans.size() >= 20);
        // A first page with fewer than 8 records drops the list footer.
        if (start == 0 && tradeBeans.size() < 8) {
            mRecyclerView.removeFooterView(0);
        }
    }

    /**
     * planStoped, planResumed and planPaused each change only the local schema state and redraw
     * from it; no new request is made.
     */
    @Override public void planStoped() {
        mFundSchema.setStop();
        setBottomButtonStatu(mFundSchema);
        setMiddleDesc(mFundSchema);
    }

    @Override public void planResumed() {
        mFundSchema.setNormal();
        setBottomButtonStatu(mFundSchema);
        setMiddleDesc(mFundSchema);
    }

    @Override public void planPaused() {
        mFundSchema.setPause();
        setBottomButtonStatu(mFundSchema);
        setMiddleDesc(mFundSchema);
    }

    /**
     * A tap on tv_pause does nothing when the plan is stopped, because a stopped plan is neither
     * normal nor paused.
     */
    @OnClick({
        R.id.tv_pause, R.id.tv_edit, R.id.tv_stop
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pause:
                if (mFundSchema.isNormal()) {
                    showPauseDialog();
                } else if (mFundSchema.isPause()) {
                    showResumeDialog();
                }
                break;
            case R.id.tv_edit:
                // Editing is blocked while paused; the edit page is opened from the URL the schema
                // supplies.
                if (!mFundSchema.isPause()) {
                    LinkRouter.openUri(mFundSchema.getEdit_url(), mContext);
                }

                break;
            case R.id.tv_stop:
                showStopDialog();
                break;
        }
    }

    private void showStopDialog() {
        // The right button ("确定") confirms and asks the presenter to stop the plan; the left
        // button only closes the dialog.
        final BaseAlertDialog<NormalDialog> normalDialog = new NormalDialog(this);
        normalDialog.content("终止该计划后，将不再进行定投扣款，切不可再恢复")
            .isTitleShow(false)
            .style(1)
            .btnText("取消", "确定")
            .btnTextColor(Color.parseColor("#0076FF"), Color.parseColor("#0076FF"))
            .btnTextSize(15, 15)
            .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override public void onRightBtnClick() {
                mPresenter.stopFundSchedule(aip_id);
            }
        });
    }

    /**
     * Resuming does not call the presenter directly; it opens FundTradeVerifyCodeFragment, which
     * takes the fund code and plan id.
     */
    private void showResumeDialog() {
        final BaseAlertDialog<NormalDialog> normalDialog = new NormalDialog(this);
        normalDialog.content("恢复定投后，将执行定投扣款计划，请注意下次扣款日")
            .isTitleShow(false)
            .style(1)
            .btnText("取消", "确定")
            .btnTextColor(Color.parseColor("#0076FF"), Color.parseColor("#0076FF"))
            .btnTextSize(15, 15)
            .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override public void onRightBtnClick() {
                normalDialog.dismiss();
                // Guards against the schema not having loaded yet, since the fund code comes from
                // it.
                if (mFundSchema == null) return;
                SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(
                    mFundSchema.getFund_code(), aip_id, "2", 9);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag(
                    "FundScheduleVerifyCodeFragment");
                // Any earlier instance with the same tag is removed in the same transaction, so at
                // most one verification dialog is shown.
                if (prev != null) {
                    ft.remove(prev);
                }
                dialogFragment.show(ft, "FundScheduleVerifyCodeFragment");
            }
        });
    }

    private void showPauseDialog() {
        final BaseAlertDialog<NormalDialog> normalDialog = new NormalDialog(this);
        normalDialog.content("暂停计划后，定时扣款将不再执行")
            .isTitleShow(false)
            .style(1)
            .btnText("取消", "确定")
            .btnTextColor(Color.parseColor("#0076FF"), Color.parseColor("#0076FF"))
            .btnTextSize(15, 15)
            .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override public void onRightBtnClick() {
                mPresenter.pauseFundSchedule(aip_id);
            }
        });
    }

    /**
     * Hides the cumulative summary and the list footer. The next deduction date is redrawn only if
     * the schema has already arrived, because this callback may come before setHeaderData.
     */
    @Override public void planInit() {
        tv_list_title.setVisibility(View.GONE);
        mRecyclerView.removeFooterView(0);
        if (mFundSchema != null) {
            tv_next_time_red.setText(
                DateUtils2.formatTimestamp("yyyy-MM-dd  " + DateUtils2.getWeekdayName(
                    DateUtils2.toDate(mFundSchema.getNext_time())), mFundSchema.getNext_time()));
        }
    }
}
