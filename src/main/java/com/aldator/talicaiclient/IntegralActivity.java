/*
 * Shows the user's point summary: avatar, name, total points, and investment and creation counts
 * and ranks. It first binds a PointInfo passed in the intent, or shows a no-network empty state
 * without one. When the network is up, it then asks PointService for fresh data through
 * PointInfoCallback. Tapping an income row opens InvestmentIncomeActivity with "income" set to 0
 * for investment or 1 for creation, plus the last bound PointInfo. Redeeming calls
 * PointService.receivePoints, and an IntegralRefreshEvent hides the redeem button. The activity
 * stays registered on the default EventBus from onCreate until onDestroy.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PointInfo;
import com.aldator.network.service.PointService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

public class IntegralActivity extends BaseActivity {

    private TextView nameView;
    private TextView totalPointsView;
    private TextView investCountView;
    private TextView investRankView;
    private TextView investDaysView;
    private RelativeLayout investLayout;
    private TextView creationCountView;
    private TextView creationRankView;
    private TextView creationDaysView;
    private RelativeLayout creationLayout;
    private CircleImageView avatarView;
    /**
     * Shared by all instances. The head icon shows while loading, for an empty URI and on failure,
     * and loaded avatars are cached in memory and on disc.
     */
    private static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.head_icon)
            .showImageForEmptyUri(R.drawable.head_icon)
            .showImageOnFail(R.drawable.head_icon)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Reused for every row tap, so each launch overwrites "point_user" in this same bundle before
     * copying it into investIntent.
     */
    Bundle extras;
    private Intent investIntent;
    private PointInfo pointInfo;
    Button redeemButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral);
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive IntegralRefreshEvent; onDestroy undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);

        // This local hides the pointInfo field. The field is set only in bindPointInfo, so it
        // stays null when no extra was passed.
        PointInfo pointInfo = (PointInfo) getIntent().getSerializableExtra("point_user");
        setTitle("她币");
        initTitleBar();
        initViews();

        if (pointInfo != null) {
            bindPointInfo(pointInfo);
        } else {
            EmptyStateHelper.show(this, findViewById(R.id.content_wrapper), R.drawable.ic_no_net, R.string.tip_no_ne);
        }


        // When offline, the screen keeps whatever the intent extra showed and only a toast is
        // added.
        if (NetworkUtil.isConnected(this)) {
            setupWindowInsets();
        } else {
            PromptManager.showAppToast(this, "网络异常");
        }

    }

    /**
     * Requests the current point info from PointService; onCreate calls it only when NetworkUtil
     * reports a connection.
     */
    private void setupWindowInsets() {
        PointService.getPointInfo(new PointInfoCallback(this));
    }

    private void initViews() {
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("规则");
        tvMore.setOnClickListener(this);

        avatarView = (CircleImageView) findViewById(R.id.avatarView);

        nameView = (TextView) findViewById(R.id.tv_header_name);
        totalPointsView = (TextView) findViewById(R.id.total_points);
        investCountView = (TextView) findViewById(R.id.invest_count);
        investRankView = (TextView) findViewById(R.id.invest_rank);
        investDaysView = (TextView) findViewById(R.id.invest_days);
        creationCountView = (TextView) findViewById(R.id.creation_count);
        creationRankView = (TextView) findViewById(R.id.creation_rank);
        creationDaysView = (TextView) findViewById(R.id.creation_days);
        redeemButton = (Button) findViewById(R.id.redeem_points);
        redeemButton.setOnClickListener(this);
        investLayout = (RelativeLayout) findViewById(R.id.item_invest_income);
        investLayout.setOnClickListener(this);
        creationLayout = (RelativeLayout) findViewById(R.id.item_creation_income);
        creationLayout.setOnClickListener(this);
        // Built once and reused; each tap changes its "income" extra before starting it.
        investIntent = new Intent(this, InvestmentIncomeActivity.class);
        extras = new Bundle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_invest_income:
                StatisticsTracker.getInstance(this).trackEvent
                        (AldatorApplication.getStatisticsUser(), "view_invest_rank", "invest_rank", "my_invest");
                // 0 selects the investment ranking, which InvestmentIncomeActivity uses to pick
                // its title.
                investIntent.putExtra("income", 0);
                // pointInfo holds whatever bindPointInfo last stored, or null if nothing has been
                // bound yet.
                extras.putSerializable("point_user", pointInfo);
                investIntent.putExtras(extras);
                startActivity(investIntent);
                break;
            case R.id.item_creation_income:
                StatisticsTracker.getInstance(this).trackEvent
                        (AldatorApplication.getStatisticsUser(), "view_post_rank", "post_rank", "my_invest");
                investIntent.putExtra("income", 1);
                extras.putSerializable("point_user", pointInfo);
                investIntent.putExtras(extras);
                startActivity(investIntent);
                break;
            case R.id.redeem_points:
                redeemPoints();
                break;
            case R.id.tv_more:
                NewWebPageActivity.open(this, "http://www.moneyapp.example/webview/invest_rules");
                break;
        }
    }

    private void redeemPoints() {
        PointService.receivePoints(new RedeemCallback(this));
    }

    /**
     * Hides the button so redeem cannot be tapped again, and sets the total to the fixed text
     * "1000" instead of a value from PointInfo.
     */
    final void markRedeemed() {
        redeemButton.setVisibility(View.GONE);
        totalPointsView.setText("1000");
    }

    /**
     * EventBus delivers this on the main thread, so it can change views directly.
     */
    public void onEventMainThread(IntegralRefreshEvent event) {
        markRedeemed();
    }

    private void bindPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
        ImageLoader.getInstance().displayImage(pointInfo.getUser().getAvatar(), avatarView, imageOptions);
        nameView.setText(pointInfo.getUser().getName());
        // Text values from PointInfo go straight into setText without formatting.
        totalPointsView.setText(pointInfo.getTotal());
        creationCountView.setText(pointInfo.getPostCreation());
        investCountView.setText(pointInfo.getPostInvest());
        // A rank of "0" means not ranked and shows a fixed label; any other value, such as "12",
        // is wrapped into the place-number text.
        if (pointInfo.getPostInvestRank().equals("0")) {
            investRankView.setText("未上榜");
        } else {
            investRankView.setText("第" + pointInfo.getPostInvestRank() + "名");
        }
        if (pointInfo.getPostCreationRank().equals("0")) {
            creationRankView.setText("未上榜");
        } else {
            creationRankView.setText("第" + pointInfo.getPostCreationRank() + "名");
        }
        // Day values are formatted by AppVersionUtils.formatDay before they go into the
        // ranking-link text.
        investDaysView.setText("查看" + AppVersionUtils.formatDay(pointInfo.getPostInvestDay()) + "投资排行榜");
        creationDaysView.setText("查看" + AppVersionUtils.formatDay(pointInfo.getPostCreationDay()) + "创作排行榜");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers events to this
        // activity after it is destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
