/*
 * Shows the signed-in user's points summary: avatar, name, total, investment and creation scores
 * with their ranks, and links to the two ranking lists. The summary arrives as a PointInfo extra;
 * without it, a network overlay covers the income area. loadThansand asks the server whether the
 * one-time 1000-point gift has been claimed, and if not shows the claim button and possibly a
 * guide. Claiming through requestThousands and receiving a TopDataEvent on EventBus both end in
 * updateTopData, which hides the button and sets the total to 1000. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.PointsApi;
import com.aldator.statistics.tracker.StatisticsTracker;
import app.util2.ClipboardHelper;
import app.util2.ViewUtils;
import app.util2.AppUtils;

import java.util.Map;

/**
 * Title: IntegralActivity
 * </p>
 * Description: 积分列表界面
 */
@Deprecated
public class IntegralActivity extends BaseActivity {

    private TextView total_money_count; // 总积分
    private CircleImageView iv_current_intel; // 当前用户的头像
    private TextView tv_currency_integral_name; // 当前用户的名称

    private TextView tv_investment_income_money; // 投资收益
    private TextView tv_creation_total_; // 创作总分
    private TextView tv_place; // 投资收益排名
    private TextView tv_ranking; // 创作收益排名
    private TextView tv_place1; // 投资收益时间
    private TextView tv_ranking1; // 创作收益时间
    private RelativeLayout investment_income;
    private RelativeLayout creation_score;
    private Button bt_thousand; //注册送一千积分按钮
    /**
     * A single Intent built in initView and reused by both ranking rows; each click overwrites its
     * "income" extra (0 for investment, 1 for creation) before starting it.
     */
    private Intent it;
    public Bundle bundle;
    /**
     * Summary last shown, forwarded to the ranking screen. It stays null when the activity started
     * without the extra, and then the ranking screen receives null.
     */
    private PointInfo info;
    /**
     * One options instance shared by all avatar loads. The same placeholder covers loading, an
     * empty URI and a failure, and images are cached in memory and on disk.
     */
    private static final DisplayImageOptions options =
            new DisplayImageOptions.Builder().
                    showStubImage(R.drawable.no_login_default).
                    showImageForEmptyUri(R.drawable.no_login_default).
                    showImageOnFail(R.drawable.no_login_default).cacheInMemory(true).
                    cacheOnDisc(true).build();


    private void initView() {
        //规则展示界面
        TextView mTextViewRule = (TextView) findViewById(R.id.finish);
        mTextViewRule.setVisibility(View.VISIBLE);
        mTextViewRule.setText("规则");
        mTextViewRule.setOnClickListener(this);

        iv_current_intel = (CircleImageView) findViewById(R.id.iv_current_intel);
        tv_currency_integral_name = (TextView) findViewById(R.id.tv_currency_integral_name);
        total_money_count = (TextView) findViewById(R.id.total_money_count);
        tv_investment_income_money = (TextView) findViewById(R.id.tv_investment_income_money);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_place1 = (TextView) findViewById(R.id.tv_place1);
        tv_creation_total_ = (TextView) findViewById(R.id.tv_creation_total_);
        tv_ranking = (TextView) findViewById(R.id.tv_ranking);
        tv_ranking1 = (TextView) findViewById(R.id.tv_ranking1);
        //注册送一千积分按钮
        bt_thousand = (Button) findViewById(R.id.bt_thousand);
        bt_thousand.setOnClickListener(this);

        investment_income = (RelativeLayout) findViewById(R.id.investment_income);
        investment_income.setOnClickListener(this);

        creation_score = (RelativeLayout) findViewById(R.id.creation_score);
        creation_score.setOnClickListener(this);

        //跳转界面对象
        it = new Intent(this, RankingListActivity.class);
        //传递数据对象
        bundle = new Bundle();
    }

    /**
     * 判断是否领取积分，未领取则显示积分按钮
     */
    private void loadThansand() {
        PointsApi.claimPresentIfLogin(new TypedCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, Boolean> response) {
                // is_take_present true means the gift is already claimed. False shows the claim
                // button and opens the investment guide unless the "invested_guide" preference is
                // already set.
                boolean present = response.get("is_take_present");
                //present==true 表示已领取积分
                if (!present) {
                    bt_thousand.setVisibility(View.VISIBLE);
                    if (!AldatorApplication.getSharedPreferencesBoolean("invested_guide"))
                        GuideInvestmentActivity.invoke(IntegralActivity.this);
                } else {
                    // Once the gift is claimed, the guide flag is stored, so a later unclaimed
                    // response does not open the guide.
                    AldatorApplication.setSharedPreferences("invested_guide", true);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                PromptManager.showAppToast(IntegralActivity.this, "网络异常");
            }
        });
    }

    /**
     * 获取积分Api
     */
    private void requestThousands() {
        PointsApi.claimPresent(new TypedCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, Boolean> response) {
                // The response body is not read; success alone triggers the local update rather
                // than a re-fetch of the summary.
                updateTopData();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Failure leaves the claim button visible, so the user can tap it again.
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_api_error);
            }
        });
    }

    private void setData(PointInfo info) {
        this.info = info;
        ImageLoader.getInstance().displayImage(info.getUser().getAvatar(), iv_current_intel, options);
        tv_currency_integral_name.setText(info.getUser().getName());
        total_money_count.setText(info.getTotal());
        tv_creation_total_.setText(info.getPostCreation());
        tv_investment_income_money.setText(info.getPostInvest());
        // A rank of 0 means not ranked; otherwise, for example, rank 3 shows "第3名".
        if (info.getPostInvestRank() == 0) {
            tv_place.setText("未上榜");
        } else {
            tv_place.setText("第" + info.getPostInvestRank() + "名");
        }
        if (info.getPostCreationRank() == 0) {
            tv_ranking.setText("未上榜");
        } else {
            tv_ranking.setText("第" + info.getPostCreationRank() + "名");
        }
        // The ranking dates go through a date-only formatter and are embedded in the link labels.
        tv_place1.setText("查看" + ClipboardHelper.formatDateOnly(info.getPostInvestDay()) + "投资排行榜");
        tv_ranking1.setText("查看" + ClipboardHelper.formatDateOnly(info.getPostCreationDay()) + "创作排行榜");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currency_integral);
        super.onCreate(savedInstanceState);

        // Registration is needed for onEventMainThread to receive TopDataEvent; onDestroy removes
        // it.
        EventBus.getDefault().register(this);

        PointInfo info = (PointInfo) getIntent().getSerializableExtra("point_user");
        setTitle("她币");
        initSubViews();
        initView();
        // Without a summary, only the overlay is shown, and the gift check below still runs.
        if (info != null) {
            setData(info);
        } else {
            ViewUtils.showOverlayOnLayout(this, this.findViewById(R.id.ll_income), R.drawable.no_network, R.string.prompt_check_network);
        }
        // The gift check is made only while a network connection exists; otherwise only a toast is
        // shown.
        if (AppUtils.isNetworkConnected(IntegralActivity.this)) {
            loadThansand();
        } else {
            PromptManager.showAppToast(IntegralActivity.this, "网络异常");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish) {
            ARouter.getInstance().build("/base/webpage")
                    .withString("baseUrl", "http://www.rules-host.example/webview/invest_rules")
                    .navigation();
        } else if (id == R.id.investment_income) { //投资收益
            // Both ranking rows log a statistics event, then reuse the shared Intent and Bundle
            // with the current summary.
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "view_invest_rank", "invest_rank", "my_invest");
            it.putExtra("income", 0);
            bundle.putSerializable("point_user", info);
            it.putExtras(bundle);
            startActivity(it);
        } else if (id == R.id.creation_score) { //创作收益
            StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "view_post_rank", "post_rank", "my_invest");
            it.putExtra("income", 1);
            bundle.putSerializable("point_user", info);
            it.putExtras(bundle);
            startActivity(it);
        } else if (id == R.id.bt_thousand) { //领取积分
            requestThousands();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateTopData() {
        bt_thousand.setVisibility(View.GONE);
        // Sets the total to the literal "1000" instead of adding to the previously shown total.
        total_money_count.setText("1000");
    }

    /**
     * EventBus delivers this handler on the main thread because of its onEventMainThread name; the
     * event's value is not read here.
     */
    public void onEventMainThread(TopDataEvent event) {
        updateTopData();
    }

    public static class TopDataEvent {
        public int value;

        public TopDataEvent(int value) {
            this.value = value;
        }
    }
}
