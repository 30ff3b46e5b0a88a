/*
 * Shows the user's points summary from the "point_user" extra: avatar, name, totals, and
 * investment and creation ranks. It also asks the server whether the starter gift has been
 * claimed. If not, it shows the claim button and may open the investment guide. Claiming succeeds
 * either through the button's own request or through a TopDataEvent received on EventBus, and both
 * paths run updateTopData. The two rank rows open RankingListActivity with an "income" flag of 0
 * or 1.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 该页面已经废弃
 */
@Deprecated
public class IntegralActivity extends BaseActivity {
    private CircleImageView iv_current_intel; // 当前积分头像
    private TextView tv_currency_integral_name; // 当前积分用户名
    private TextView total_money_count; // 总的投资金额
    private TextView tv_investment_income_money; // 总的投资收益
    private TextView tv_place; // 用户排行榜名次 投资
    private TextView tv_place1; // 排行榜日期 投资
    private TextView tv_creation_total_; // 总的创作分数
    private TextView tv_ranking; // 用户排行榜名次 创作
    private TextView tv_ranking1; // 排行榜日期 创作
    private Button bt_thousand;
    private RelativeLayout investment_income;
    private RelativeLayout creation_score;

    /**
     * One intent and bundle are built in initView and reused for every rank click; each click
     * overwrites "income" and "point_user" before starting the activity.
     */
    private Intent it;
    /**
     * Stays null when the screen opens without "point_user", and is then passed on to the ranking
     * screen as null.
     */
    private PointInfo info;
    Bundle bundle;

    /**
     * Uses the same default avatar while loading, for an empty URI and on failure. Results are
     * cached in memory and on disk.
     */
    private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.no_login_default)          // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.no_login_default)  // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.no_login_default)       // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                                        // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                                         // 设置下载的图片是否缓存在SD卡中
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currency_integral);
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy so this screen can receive TopDataEvent.
        EventBus.getDefault().register(this);
        // When this extra is missing, the summary is never filled in and a network prompt covers
        // the income area instead. The gift status check still runs.
        PointInfo point_user = (PointInfo) getIntent().getSerializableExtra("point_user");
        setTitle("她币");
        initSubViews();
        initView();
        if (point_user != null) {
            setData(point_user);
        } else {
            LoadingUtils.show(this, findViewById(R.id.ll_income), R.drawable.no_network, R.string.prompt_check_network);
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadThansand();
        } else {
            PromptManager.showAppToast(this, "网络异常");
        }

    }

    private void loadThansand() {
        PointService.getTakePresentStatus(new ResponseCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int code, Map<String, Boolean> result) {
                // A false value means the gift is unclaimed, so the claim button is shown. The
                // guide opens only while the "invested_guide" preference is false.
                if (!result.get("is_take_present")){
                    bt_thousand.setVisibility(View.VISIBLE);
                    if (!AldatorApplication.getSharedPreferencesBoolean("invested_guide")){
                        GuideInvestmentActivity.invoke(IntegralActivity.this);
                    }
                }else{
                    // The flag is set only once the gift is known to be claimed, not when the
                    // guide is launched, so the guide opens on every visit until the gift is
                    // taken.
                    AldatorApplication.setSharedPreferences("invested_guide",true);
                }
            }
            @Override
            public void onFailure(int code,ErrorInfo error) {
                PromptManager.showAppToast(IntegralActivity.this, "网络异常");
            }
        });
    }


    // 初始化布局
    private void initView() {
        TextView finish = (TextView) findViewById(R.id.finish);
        finish.setVisibility(View.VISIBLE);
        finish.setText("规则");
        finish.setOnClickListener(this);
        iv_current_intel = (CircleImageView) findViewById(R.id.iv_current_intel);
        tv_currency_integral_name = (TextView) findViewById(R.id.tv_currency_integral_name);
        total_money_count = (TextView) findViewById(R.id.total_money_count);
        tv_investment_income_money = (TextView) findViewById(R.id.tv_investment_income_money);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_place1 = (TextView) findViewById(R.id.tv_place1);
        tv_creation_total_ = (TextView) findViewById(R.id.tv_creation_total_);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        tv_ranking1 = (TextView) findViewById(R.id.tv_ranking1);
        bt_thousand = (Button) findViewById(R.id.bt_thousand);
        bt_thousand.setOnClickListener(this);
        investment_income = (RelativeLayout) findViewById(R.id.investment_income);
        investment_income.setOnClickListener(this);
        creation_score = (RelativeLayout) findViewById(R.id.creation_score);
        creation_score.setOnClickListener(this);
        it = new Intent(this, RankingListActivity.class);
        bundle = new Bundle();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.finish) {
            NewWebPageActivity.invoke(this, "http://www.app-portal.example/webview/invest_rules");
        } else if (i == R.id.investment_income) {
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "view_invest_rank", "invest_rank", "my_invest");
            // 0 selects the investment ranking in the target screen and 1 selects the creation
            // ranking.
            it.putExtra("income", 0);
            bundle.putSerializable("point_user", info);
            it.putExtras(bundle);
            startActivity(it);
        } else if (i == R.id.creation_score) {
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "view_post_rank", "post_rank", "my_invest");
            it.putExtra("income", 1);
            bundle.putSerializable("point_user", info);
            it.putExtras(bundle);
            startActivity(it);
        } else if (i == R.id.bt_thousand) {
            requestThousands();
        }
    }

    private void requestThousands() {
        PointService.takePresent(new ResponseCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int code, Map<String, Boolean> result) {
                // The screen is updated locally and nothing is reloaded from the server.
                updateTopData();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_api_error);
            }
        });
    }

    /**
     * Shared by the direct claim and TopDataEvent: hides the button and shows a fixed total of
     * 1000.
     */
    private void updateTopData() {
        bt_thousand.setVisibility(View.GONE);
        total_money_count.setText("1000");
    }

    // 接受领取投资资金成功事件
    public void onEventMainThread(TopDataEvent event) {
        updateTopData();
    }

    private void setData(PointInfo point_user) {
        this.info = point_user;
        ImageLoader.getInstance().displayImage(point_user.getUser().getAvatar(), iv_current_intel, options);
        tv_currency_integral_name.setText(point_user.getUser().getName());
        total_money_count.setText(point_user.getTotal());
        tv_creation_total_.setText(point_user.getPostCreation());
        tv_investment_income_money.setText(point_user.getPostInvest());
        // A rank of 0 means the user is not on that board; any other rank is shown as an ordinal
        // place.
        if (point_user.getPostInvestRank() == 0) {
            tv_place.setText("未上榜");
        } else {
            tv_place.setText("第" + point_user.getPostInvestRank() + "名");
        }
        if (point_user.getPostCreationRank() == 0) {
            tv_ranking.setText("未上榜");
        } else {
            tv_ranking.setText("第" + point_user.getPostCreationRank() + "名");
        }
        // The date label is built by StringUtils2.formatDay from the day the server sends for each
        // board.
        tv_place1.setText("查看" + StringUtils2.formatDay(point_user.getPostInvestDay()) + "投资排行榜");
        tv_ranking1.setText("查看" + StringUtils2.formatDay(point_user.getPostCreationDay()) + "创作排行榜");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so the destroyed activity stops receiving
        // TopDataEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries an int that this screen's handler does not read; posting any instance triggers
     * updateTopData.
     */
    public static class  TopDataEvent {
        public int value ;
        public TopDataEvent(int value) {
            this.value = value;
        }
    }
}
