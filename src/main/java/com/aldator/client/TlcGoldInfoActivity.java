/*
 * Shows the user's gold total, today's gain and two rankings, and links to the gold record, tasks,
 * rankings, exchange mall and rules. Data comes from an intent extra when the caller supplies one,
 * and otherwise from the points API. A cached JSON copy serves loadDataFromLocal. loadMyPoints
 * refreshes that cache, then renders through setData. init looks up the views and adds the task
 * and recommendation fragments, and setData writes into those views and passes the total on to the
 * recommendation fragment.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.fragment.GoldTaskFragment;
import com.aldator.fragment.RecommendMailFragment;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.ViewUtils;
import app.core.format.PercentFormatter;

public class TlcGoldInfoActivity extends BaseActivity  implements View.OnClickListener {

    private TextView mTv_today_gold,mTv_total_gold,mTv_rank_1,mTv_rank_2;
    private RecommendMailFragment mRecommendMailFragment;
    private PointInfo mPoint_user;
    private View mNs_container;
    /**
     * Lets the first resume through without a refetch, because that resume directly follows the
     * creation-time load.
     */
    private int resumeCount = 0;
    private CommodityInfo mCommodityInfo;
    private int mGoldTotal;

    /**
     * Rank label pattern: rank 7 renders as 第7名.
     */
    public static final String RANK = "第%s名";
    public static final String TICKET_COUNT = "剩%d份";
    public static final String ORIGINAL_COST = "原价:%d";

    public static void invoke(Context context) {
        Intent it = new Intent(context, TlcGoldInfoActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData uses mNs_container and the TextViews assigned in init(), so init must have run
        // before initData reaches them.
        setContentView(R.layout.activity_gold_info);
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
       // A caller may hand over the points object ready-made under point_user. In that case no
       // request is made and nothing is cached.
       PointInfo user_info = (PointInfo) getIntent().getSerializableExtra("point_user");
       mPoint_user = user_info;
        if(mPoint_user!=null){
            setData(mPoint_user);
        }else {
            ViewUtils.showOverlayOnLayout(TlcGoldInfoActivity.this, mNs_container, R.drawable.anim_loading, R.string.loading);
            loadMyPoints();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The first resume only bumps the counter. Every later resume, such as returning from a
        // linked screen, refetches the points.
        if(resumeCount==0){
            resumeCount++;
        }else {
            loadMyPoints();
            loadDataFromRemote(true);
        }
    }

    @Override
    public void loadDataFromLocal(boolean needLogin) {
        // Skipped when points are already held. Otherwise the cached JSON written by loadMyPoints
        // is rendered, if there is any.
        if (mPoint_user != null) return;

        String pointInfo = CacheHelper.getInstance().getString("point_info");
        if (!TextUtils.isEmpty(pointInfo)) {
            setData(JSON.parseObject(pointInfo, PointInfo.class));
        }

    }

    private void loadMyPoints(){
        PointsApi.getMyPoints(new TypedCallback<PointInfo>() {
            @Override
            public void onSuccess(int statusCode, PointInfo data) {
                // Fresh data is kept in the field, cached as JSON under point_info for
                // loadDataFromLocal, then rendered.
                mPoint_user = data;
                String json = JSON.toJSONString(data);
                CacheHelper.getInstance().putString("point_info", json);
                setData(data);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failure only removes the overlay and leaves the earlier values on screen.
                ViewUtils.dismissOverlay(TlcGoldInfoActivity.this );
            }
        });
    }

    /**
     * The parameter shadows the field, so rendering cached data does not assign mPoint_user.
     */
    private void setData(PointInfo mPoint_user){
        ViewUtils.dismissOverlay(TlcGoldInfoActivity.this);
        // The total is kept in mGoldTotal for the trade record and exchange mall screens, and also
        // stored under user_gold_total in preferences.
        mGoldTotal = Integer.valueOf(mPoint_user.getTotal());
        if(mRecommendMailFragment != null) {
            mRecommendMailFragment.setGoldTotal(mGoldTotal);
        }

        AldatorApplication.setSharedPreferencesInt("user_gold_total", mGoldTotal);
        mTv_total_gold.setText(String.valueOf(mGoldTotal));
        mTv_today_gold.setText(String.valueOf(mPoint_user.getIncreaseTotal()));

        // Only ranks 1 to 100 appear as a place. Zero, negative values and anything above 100 show
        // 未上榜 instead.
        int rank1 = mPoint_user.getPostCreationRank();
        if(rank1>0 && rank1<=100){
            mTv_rank_1.setText(String.format(RANK, mPoint_user.getPostCreationRank()));
        }else {
            mTv_rank_1.setText("未上榜");
        }

        int rank2 = mPoint_user.getPostInvestRank();
        if(rank2>0 && rank2<=100){
            mTv_rank_2.setText(String.format(RANK, mPoint_user.getPostInvestRank()));
        }else {
            mTv_rank_2.setText("未上榜");
        }

        new PercentFormatter(mPoint_user.getIncreasePercent());

    }

    @Override
    public void loadDataFromRemote(boolean needLogin) {

    }

    @Override
    public void init() {
        mNs_container = findViewById(R.id.ns_container);
        mTv_today_gold = (TextView) findViewById(R.id.tv_today_gold);
        mTv_total_gold = (TextView) findViewById(R.id.tv_total_gold);
        mTv_rank_1 = (TextView) findViewById(R.id.tv_rank_1);
        mTv_rank_2 = (TextView) findViewById(R.id.tv_rank_2);

        findViewById(R.id.ll_gold_record).setOnClickListener(this);
        findViewById(R.id.ll_gold_task).setOnClickListener(this);
        findViewById(R.id.ll_nvestment_rankinglist).setOnClickListener(this);
        findViewById(R.id.tv_more_task).setOnClickListener(this);
        findViewById(R.id.ll_exchange_shop).setOnClickListener(this);
        findViewById(R.id.tv_trade_record).setOnClickListener(this);
        findViewById(R.id.tv_regulation).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        GoldTaskFragment goldTaskFragment = GoldTaskFragment.newInstance(null);
        // The embedded task fragment shows only its first entry; the full task list is opened
        // through the task route.
        goldTaskFragment.setOnlyShowFirst(true);
        fragmentTransaction.replace(R.id.fl_task_container, goldTaskFragment);

        // Created with whatever mGoldTotal holds now, which is 0 until a setData call. setData
        // later updates it through setGoldTotal.
        mRecommendMailFragment = RecommendMailFragment.newInstance(null,mGoldTotal);
        fragmentTransaction.replace(R.id.fl_product_container, mRecommendMailFragment);

        // commitAllowingStateLoss lets the transaction go ahead even if state has already been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_gold_record) {
            PointsStatementActivity.invoke(this);
        } else if (id == R.id.tv_trade_record) {
            TradeRecordActivity.invoke(this,mGoldTotal);
        } else if (id == R.id.ll_nvestment_rankinglist) {
            RankingListActivity.invoke(this,mPoint_user);
        } else if (id == R.id.ll_exchange_shop || id==R.id.tv_more) {
            ExchangeMallActivity.invoke(this,mGoldTotal);
        } else if (id == R.id.tv_more_task || id == R.id.ll_gold_task) {
            // Both task entries open the same screen through a routing path rather than by class.
            ARouter.getInstance().build("/path/points/task").navigation();
        } else if (id == R.id.tv_regulation) {
            NewWebPageActivity.invoke(this,"http://www.finance.example/webview/invest_rules");
        }else if(v.getId() == R.id.iv_back){
            // Closing plays the right-pop animation pair.
            finish();
            overridePendingTransition(R.anim.pop_right_in,R.anim.pop_right_out);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
