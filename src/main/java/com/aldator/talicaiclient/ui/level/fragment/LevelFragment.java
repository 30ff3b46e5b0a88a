/*
 * Shows the user's membership level as a six-step progress bar with a hint about the next level,
 * or shows a login prompt when no one is logged in. initParamsAndView chooses which of the two is
 * visible and draws the bar at its first step. The public setLevelInfo then fills in the level
 * text from a WelfareBean and redraws the bar. The fragment listens on EventBus from initInject
 * until onDestroy. A login_success event posts a RefreshType on RxBus and reruns
 * initParamsAndView, so the level view replaces the prompt. Clicks open quick login or the
 * privilege web page.
 */
package com.aldator.talicaiclient.ui.level.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.app.AldatorApplication;
import com.aldator.common.stepview.StepsView;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;

import de.greenrobot.event.EventBus;

import app.util2.RouteNavigator;
import app.util2.LinkRouter;
import app.events.RxBus;

public class LevelFragment extends SimpleFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_level)
    public TextView mTvLevel;
    @BindView(R.id.stepsView)
    public StepsView mStepsView;
    @BindView(R.id.tv_privilege)
    public TextView mTvPrivilege;
    @BindView(R.id.ll_level_container)
    public LinearLayout mLlLevelContainer;
    private String mParam1;
    private String mParam2;

    /**
     * Used for every level below the top one: the first value is the next level number and the
     * second is the remaining amount, shown with two decimals.
     */
    public static final String LEVEL_INFO = "距离升级LV%d还差%.2f元，了解等级特权>>";

    public static LevelFragment newInstance(String param1, String param2) {
        LevelFragment fragment = new LevelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LevelFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_level;
    }

    @Override
    public void initParamsAndView() {
        // Six labels fix the bar at six steps, which matches setLevelInfo treating level 6 as the
        // highest level.
        String[] labels = {"LV1", "LV2", "LV3", "LV4", "LV5", "LV6"};
        mStepsView.setLabels(labels)
                .setBarColorIndicator(getContext().getResources().getColor(R.color.color_FCD09E))
                .setProgressColorIndicator(getContext().getResources().getColor(R.color.color_FFFFFF))
                .setLabelColorIndicator(getContext().getResources().getColor(R.color.color_FFFFFF))
                .setCompletedPosition(0);
        // drawView runs only in the logged-in branch. When logged out, the bar's container is
        // hidden instead of drawn.
        if (AldatorApplication.isLogin()){
            mTvLogin.setVisibility(View.GONE);
            mLlLevelContainer.setVisibility(View.VISIBLE);
            mStepsView.drawView();
        } else {
            mLlLevelContainer.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataFromRemote(boolean needLoadMore) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        // Must stay paired with the unregister in onDestroy. onEventMainThread only receives
        // events while the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each posted EventType, but only login_success is handled.
     * Rerunning initParamsAndView resets the bar to position 0 until setLevelInfo is called again.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.login_success) {
            RxBus.getInstance().post(new RefreshType());
            initParamsAndView();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_privilege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                RouteNavigator.openQuickLogin();
                break;
            case R.id.tv_privilege:
                LinkRouter.openUri("https://www.app.example/webview/privilege",mActivity);
                break;
        }
    }

    /**
     * Example: level 3 with need_money 1200.5 gives "LV3", a hint naming LV4 and 1200.50, and
     * completed position 2, because bar positions count from 0. Level 6 gets fixed top-level text
     * instead of the hint. setHasHalf is true only when current_money is above zero.
     */
    public void setLevelInfo(WelfareBean result) {
        mTvLevel.setText(String.format("LV%d", result.getLevel()));
        if (result.getLevel() == 6) {
            mTvPrivilege.setText("已达最高等级，太厉害了！了解等级特权>>");
        } else {
            mTvPrivilege.setText(String.format(LEVEL_INFO, result.getLevel() + 1, result.getNeed_money()));
        }
        mStepsView.setCompletedPosition(result.getLevel() - 1)
                .setHasHalf(result.getCurrent_money()>0)
                .drawView();
    }
}
