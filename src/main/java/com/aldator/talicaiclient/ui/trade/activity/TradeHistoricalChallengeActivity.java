/*
 * Lists the past rounds of the activity whose id arrives in the activity_id extra.
 * initParamsAndView reads that id, sets up the list and adapter, and shows a loading overlay.
 * loadDataFromRemote asks the presenter for the rounds, and setRoundData, the presenter's
 * callback, passes them to the adapter and updates the overlay. mIs52, derived from the id, picks
 * the colours, the empty message and where a tapped round opens.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.client.TwelvelDepositReceiptHistoryActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.RoundBean;
import com.aldator.talicaiclient.presenter.trade.TradeHistoricalChallengeContract;
import com.aldator.talicaiclient.ui.trade.adapter.TradeHistoricalChallengeAdapter;

import app.api.TradeApi;
import presenter.trade.TradeHistoricalChallengePresenter;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/trade/historical_challenge")
public class TradeHistoricalChallengeActivity extends BaseActivity<TradeHistoricalChallengePresenter> implements TradeHistoricalChallengeContract.View {

    /**
     * Callers must supply this extra as a String, since it is read with getStringExtra.
     */
    public static final String ACTIVITY_ID = "activity_id";

    @BindView(R.id.left_line)
    public View left_line;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private TradeHistoricalChallengeAdapter mHistoricalChallengeAdapter;
    private String activity_id;
    private boolean mIs52;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        activity_id = getIntent().getStringExtra(ACTIVITY_ID);
        // A missing extra gives null, which never equals CHANNEL_1000, so such a screen is treated
        // as not 52.
        mIs52 = TradeApi.CHANNEL_1000.equals(activity_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mHistoricalChallengeAdapter = new TradeHistoricalChallengeAdapter(null,mIs52,activity_id);
        mRecyclerView.setAdapter(mHistoricalChallengeAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoundBean roundBean = (RoundBean) adapter.getItem(position);
                // 52-week rounds open the history records route with the round number; other
                // activities open the deposit-receipt history with both the activity id and the
                // round number.
                if(mIs52) {
                    ARouter.getInstance().build("/trade/52_records_history").withInt("round_no", roundBean.getRoundNo()).navigation();
                }else{
                    TwelvelDepositReceiptHistoryActivity.invoke(mContext,activity_id,roundBean.getRoundNo());
                }
            }
        });
        // In the 52 case the title text from initTitleBar stays; other activities get their own
        // title text and colours for the bar, the divider and the status bar.
        if(!mIs52){
            mTitleBar.setTitleText("历史计划").setBackgroundResource(R.color.color_FF6074);
            left_line.setBackgroundResource(R.color.color_FF9FAB);
            StatusBarUtil.setStatusBarColorValue(mContext, 0xFFFF6074);
        }else{
            left_line.setBackgroundResource(R.color.color_D0D8FF);
            StatusBarUtil.setStatusBarColorValue(mContext, 0xFF95A8FD);
        }
        ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("52周历史挑战").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE).setBackgroundResource(R.color.color_95A8FE);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // isRefresh does not change the request; the full history for activity_id is requested
        // each time.
        mPresenter.loadHistoryChallengeData(activity_id);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_trade52_historical_challenge;
    }

    @Override
    public void setRoundData(List<RoundBean> list) {
        // isRefresh here is an inherited field, not a parameter. The adapter is created in
        // initParamsAndView, so this callback depends on that method having run.
        mHistoricalChallengeAdapter.notifyDataSetChanged(list, isRefresh);
        // A null or empty list replaces the loading overlay with the no-content image and a
        // message chosen by mIs52.
        if (list != null && !list.isEmpty()) {
            ViewUtils.dismissOverlay(mContext);
        } else {
            ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.no_content, mIs52? R.string.prompt_no_history_challenge : R.string.prompt_no_history_deposit_receipt);
        }
    }

}
