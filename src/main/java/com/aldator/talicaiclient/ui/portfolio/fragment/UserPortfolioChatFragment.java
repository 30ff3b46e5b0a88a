/*
 * Shows one user's portfolio header, with the name, a percent figure and an empty state, and
 * embeds a FundChartFragment for the same user id. newInstance stores the name and id as
 * arguments, and onCreate reads them back, so both must be set before initParamsAndView uses them.
 * After that, PercentEvent messages on the Rx bus drive the percent text and whether the empty
 * view shows. Tapping the "look" view opens the detail route for this user.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import io.reactivex.functions.Consumer;

@Route(path = "/user/portfolio/chart")
public class UserPortfolioChatFragment extends SimpleFragment {

    /**
     * Bundle key for the user name; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "user_name";
    private static final String ARG_PARAM2 = "user_id";

    private String userName;

    private long userId;
    @BindView(R.id.tv_no_content)
    public TextView tv_no_content;
    @BindView(R.id.tv_portfolio_name)
    public TextView mTvPortfolioName;
    @BindView(R.id.tv_percent)
    public MultiColorTextView mTvPercent;

    @BindView(R.id.ll_emptyView)
    public LinearLayout ll_emptyView;

    public UserPortfolioChatFragment(){
        super();
    }
    /**
     * The values travel in the arguments Bundle rather than in fields, so Android hands them back
     * when it recreates the fragment through the no-arg constructor.
     */
    public static UserPortfolioChatFragment newInstance(long userId,String userName) {
        UserPortfolioChatFragment userPortfolioChatFragment = new UserPortfolioChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userName);
        args.putLong(ARG_PARAM2, userId);
        userPortfolioChatFragment.setArguments(args);
        return userPortfolioChatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without arguments keeps userName null and userId 0, and these
        // defaults then flow into the header text and the embedded chart.
        if (getArguments() != null) {
            userName = getArguments().getString(ARG_PARAM1);
            userId = getArguments().getLong(ARG_PARAM2);
        }
    }

    @Override
    public void initInject() {

    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_user_portfolio_chat;
    }

    @Override
    public void initParamsAndView() {

        // Only when the viewed user is someone other than the logged-in one is the default
        // empty-state text swapped for the third-person message.
        if(userId != AldatorApplication.getCurrentUserId())
            tv_no_content.setText("她还没有鸡窝～");

        // A null userName formats as the literal text "null" followed by the suffix.
        mTvPortfolioName.setText(String.format("%s的鸡窝",userName));
        // The percent shows 0 until a PercentEvent supplies a real value.
        mTvPercent.setPercentText(0f);
        // The chart is hosted in fl_chat_container and receives the same userId, so the header and
        // the chart always describe one user.
        FundChartFragment fundChartFragment = FundChartFragment.newInstance(userId, "DURING_CREATE",true);
        addFragment(R.id.fl_chat_container,fundChartFragment);
    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void registerEvent() {
        // Each event overwrites the percent and toggles the empty view. An event built with the
        // one-argument constructor has hideEmptyView false, so it leaves the empty view visible.
        addRxBusSubscribe(PercentEvent.class, new Consumer<PercentEvent>() {
            @Override
            public void accept(PercentEvent percentEvent) throws Exception {
                mTvPercent.setPercentText(percentEvent.percent);
                ll_emptyView.setVisibility(percentEvent.hideEmptyView ? View.GONE:View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.tv_look)
    public void onViewClicked() {
        ARouter.getInstance().build("/portfolio/detail").withLong("user_id", userId).navigation();
    }

    /**
     * Bus message carrying the percent to display and whether to hide the empty view. The
     * single-argument constructor defaults hideEmptyView to false.
     */
    public static class PercentEvent{
       public float percent;
        public boolean hideEmptyView;
        public PercentEvent(float percent){
            this(percent,false);
        }
        public PercentEvent(float percent,boolean hideEmptyView){
            this.percent=percent;
            this.hideEmptyView=hideEmptyView;

        }
    }

    public void setEmptyView(){
    }

    /**
     * Can be called before the views are bound, or after they are cleared. The new name is always
     * kept for later use, and the label is updated only when the view exists.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        if(mTvPortfolioName!=null){
            mTvPortfolioName.setText(String.format("%s的鸡窝",userName));
        }

    }
}
