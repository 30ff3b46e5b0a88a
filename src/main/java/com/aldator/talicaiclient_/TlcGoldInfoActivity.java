/*
 * Shows the user's gold points: today's gain, the total, two rank slots, an embedded task list and
 * recommended mall items, with links to related screens. Point data comes from the launching
 * intent when present. Otherwise it comes from PointService, which caches the result as JSON under
 * "point_info" before setData renders it. setData also pushes the total to the recommendation
 * fragment and to shared preferences. loadDataFromLocal can render the cached copy while no data
 * is held, and every resume after the first reloads points from the server, so changes made on
 * screens opened from here appear on return.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.fragment.GoldTaskFragment;
import com.aldator.fragment.RecommendMailFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.GoldPercentView;

public class TlcGoldInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final String RANK = "第%s名";
    public static final String ORIGINAL_COST = "原价:%d";
    public static final String TICKET_COUNT = "剩%d份";

    private View mNs_container;
    private TextView mTv_today_gold, mTv_total_gold, mTv_rank_1, mTv_rank_2;
    private RecommendMailFragment mRecommendMailFragment;
    private PointInfo mPoint_user;
    private CommodityInfo mCommodityInfo;
    /**
     * Total parsed in setData, 0 until it first runs; the trade record and exchange mall screens
     * receive it on click.
     */
    private int mGoldTotal;
    /**
     * Only ever moves from 0 to 1, marking that the first onResume, which directly follows
     * creation, has passed.
     */
    private int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists if the base class's setup
        // looks up views such as mNs_container.
        setContentView(R.layout.activity_gold_info);
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // A caller that already holds the points can pass them under "point_user"; this skips the
        // network call and the loading overlay.
        mPoint_user = (PointInfo)getIntent().getSerializableExtra("point_user");
        if(mPoint_user != null){
            setData(mPoint_user);
        }else{
            // The overlay covers the container until setData or the error callback hides it.
            LoadingUtils.show(this, mNs_container, R.drawable.anim_loading, R.string.loading);
            loadMyPoints();
        }
    }

    @Override
    public void init() {
        mNs_container = findViewById(R.id.ns_container);
        mTv_today_gold = (TextView)findViewById(R.id.tv_today_gold);
        mTv_total_gold = (TextView)findViewById(R.id.tv_total_gold);
        mTv_rank_1 = (TextView)findViewById(R.id.tv_rank_1);
        mTv_rank_2 = (TextView)findViewById(R.id.tv_rank_2);

        findViewById(R.id.ll_gold_record).setOnClickListener(this);
        findViewById(R.id.ll_gold_task).setOnClickListener(this);
        findViewById(R.id.ll_nvestment_rankinglist).setOnClickListener(this);
        findViewById(R.id.tv_more_task).setOnClickListener(this);
        findViewById(R.id.ll_exchange_shop).setOnClickListener(this);
        findViewById(R.id.tv_trade_record).setOnClickListener(this);
        findViewById(R.id.tv_regulation).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        GoldTaskFragment goldTaskFragment = GoldTaskFragment.newInstance(null);
        // Only the first task is shown here; "more" and the task row open the full task screen.
        goldTaskFragment.setOnlyShowFirst(true);
        transaction.replace(R.id.fl_task_container, goldTaskFragment);
        // mGoldTotal holds whatever setData last stored, or 0 if it has not run yet; setData keeps
        // the fragment current afterwards through setGoldTotal.
        mRecommendMailFragment = RecommendMailFragment.newInstance(null, mGoldTotal);
        transaction.replace(R.id.fl_product_container, mRecommendMailFragment);
        // Commits even if instance state was already saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initData has just handled the initial display; every
        // later return to this screen refreshes the points.
        if (resumeCount != 0) {
            loadMyPoints();
            loadDataFromRemote(true);
        } else {
            ++resumeCount;
        }
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        // The cache is used only when no fresh data is held, so a newer intent or server copy is
        // never overwritten by an older cached one.
        if(mPoint_user == null){
            String string = CacheHelper.getInstance().get("point_info");
            if (!TextUtils.isEmpty(string)) {
                setData(JSON.parseObject(string, PointInfo.class));
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
    }

    private void loadMyPoints() {
        PointService.getMyPoints(new ResponseCallback<PointInfo>() {
            @Override
            public void onSuccess(int code, PointInfo pointInfo) {
                mPoint_user = pointInfo;
                String jsonString = JSON.toJSONString(pointInfo);
                // The cached JSON is what loadDataFromLocal reads back later.
                CacheHelper.getInstance().put("point_info", jsonString);
                setData(pointInfo);
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                LoadingUtils.hide(TlcGoldInfoActivity.this);
            }
        });
    }

    private void setData(PointInfo pointInfo) {
        LoadingUtils.hide(this);
        // The same total feeds the fragment, shared preferences and the label, so all three match.
        mGoldTotal = Integer.valueOf(pointInfo.getTotal());
        if(mRecommendMailFragment != null){
            mRecommendMailFragment.setGoldTotal(mGoldTotal);
        }
        //保存金币总额到本地
        AldatorApplication.setSharedPreferencesInt("user_gold_total", mGoldTotal);
        mTv_total_gold.setText(String.valueOf(mGoldTotal));
        mTv_today_gold.setText(String.valueOf(pointInfo.getIncreaseTotal()));
        int postCreationRank = pointInfo.getPostCreationRank();
        // Only ranks 1 to 100 are shown as a number: 7 gives the rank text for 7, while 0,
        // negative values or 150 fall back to the unranked label.
        if (postCreationRank > 0 && postCreationRank <= 100) {
            mTv_rank_1.setText(String.format(RANK, pointInfo.getPostCreationRank()));
        } else {
            mTv_rank_1.setText("未上榜");
        }
        int postInvestRank = pointInfo.getPostInvestRank();
        if (postInvestRank > 0 && postInvestRank <= 100) {
            mTv_rank_2.setText(String.format(RANK, pointInfo.getPostInvestRank()));
        } else {
            mTv_rank_2.setText("未上榜");
        }
        //设置金币百分比界面
        new GoldPercentView(pointInfo.getIncreasePercent());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_gold_record:
                PointsStatementActivity.invoke(this);
                break;
            case R.id.tv_trade_record:
                TradeRecordActivity.invoke(this, mGoldTotal);
                break;
            case R.id.ll_nvestment_rankinglist:
                RankingListActivity.invoke(this, mPoint_user);
                break;
            case R.id.ll_exchange_shop:
            // Both the shop row and the "more" link open the same mall screen.
            case R.id.tv_more:
                ExchangeMallActivity.invoke(this, mGoldTotal);
                break;
            case R.id.tv_more_task:
            case R.id.ll_gold_task:
                GoldTaskActivity.invoke(this);
                break;
            case R.id.tv_regulation:
                NewWebPageActivity.invoke(this, "http://www.finance-club.example/webview/invest_rules");
                break;
            case R.id.iv_back:
                finish();
                // The transition is overridden right after finish so the screen leaves with the
                // slide-out animation.
                overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
                break;
        }
    }
}
