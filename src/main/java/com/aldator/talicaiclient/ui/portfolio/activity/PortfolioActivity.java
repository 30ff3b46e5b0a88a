/*
 * Shows a fund portfolio's detail page: total, weekly and monthly yields, rank, follower count,
 * owner avatar, description and join date, with three child fragments for the yield chart, the
 * holdings and the operation history. The owner id comes from the "user_id" intent extra and falls
 * back to the signed-in user's stored id. Comparing it with that stored id decides between owner
 * controls (edit link, rename menu, share button) and visitor controls (follow, share in the title
 * bar). The presenter's loadPortfolioInfo result arrives in setPortfolioInfo, which caches the
 * bean and builds the share link and text; follow, rename and share wait for that bean. Tab
 * changes and pull-to-refresh reload the fragments, and an RxBus event keeps the title and
 * description in step with edits made on another screen.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.PortfolioBean;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioContract;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundChartFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.OperationHistoryFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.aldator.view.CircleImageView;
import com.aldator.view.CoursePopupWindow;

import app.config.AppPaths;
import app.core.config.PrefKeys;
import app.image.ImageLoader2;
import app.portfolio.PortfolioPresenter;
import app.util.DateUtils2;
import app.util.RouterNavigator;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.ShareHelper;

/**
 * Registered with ARouter under this path so other screens can open it by route with a "user_id"
 * extra.
 */
@Route(path = "/portfolio/detail")
public class PortfolioActivity extends BaseActivity<PortfolioPresenter> implements PortfolioContract.View, RoundTabLayout.OnCheckedChangeListener {
    @BindView(R.id.roundTabLayout)
    public RoundTabLayout mRoundTabLayout;
    @BindView(R.id.btn_attentionn)
    public Button mBtnAttentionn;
    @BindView(R.id.tv_total_percent)
    public MultiColorTextView mTvTotalPercent;
    @BindView(R.id.tv_week)
    public MultiColorTextView mTvWeek;
    @BindView(R.id.tv_mouth)
    public MultiColorTextView mTvMouth;
    @BindView(R.id.tv_exceed_percent)
    public TextView mTvExceedPercent;
    @BindView(R.id.tv_attention_count)
    public TextView mTvAttentionCount;
    @BindView(R.id.tv_experience)
    public TextView mTvExperience;
    @BindView(R.id.iv_user_head)
    public CircleImageView mIvUserHead;
    @BindView(R.id.tv_create_time)
    public TextView mTvCreateTime;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.rl_cantainer)
    public View rl_cantainer;
    @BindView(R.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R.id.tv_optional)
    public TextView mTvOptional;
    @BindView(R.id.ll_other_user)
    public LinearLayout mLlOtherUser;
    @BindView(R.id.btn_share_portfolio)
    public Button mBtnSharePortfolio;

    /**
     * True when the shown portfolio belongs to the signed-in user; set once in initParamsAndView
     * and used to pick owner or visitor UI and what the right title button does.
     */
    private boolean mIsSelf;
    private long userId;
    private FundChartFragment mFundChartFragment;
    /**
     * Chart period key, one of "DURING_CREATE", "DURING_WEEK" or "DURING_MONTH"; kept so a refresh
     * reloads the chart for the tab that is checked.
     */
    private String mCurrentSelectType;
    private PortfolioConfigFragment mPortfolioConfigFragment;
    private OperationHistoryFragment mOperationHistoryFragment;
    private CoursePopupWindow newPopupWindow;
    public static final String SHARE_URL = "%s/fund/portfolio/%s";
    public static final String SHARE_TITLE = "示例基金组合";
    /**
     * The first %s takes the total-return text as shown in mTvTotalPercent, the second takes the
     * rank with a percent sign appended.
     */
    public static final String SHARE_DES = "我发现了一个不错的鸡窝，参考总回报%s，超过%s的鸡窝。推荐你来看看噢~";
    /**
     * Null until the first setPortfolioInfo call; follow, rename and share check it and either do
     * nothing or reload while it is null.
     */
    private PortfolioBean mPortfolioBean;
    private boolean mIsCanBuy = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_portfolio;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        mTitleBar.setTitleText("鸡窝").setLeftImageButtonVisibility(View.VISIBLE).setRightText("分享");
    }

    /**
     * Only the header info is fetched here; each fragment loads its own data, and onRefresh
     * reloads those separately.
     */
    @Override
    public void loadDataFromRemote(boolean isForceRefresh) {
        mPresenter.loadPortfolioInfo(userId);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // A missing extra reads as 0, which the fallback below treats as "show my own portfolio".
        userId = getIntent().getLongExtra("user_id", 0L);
        String[] mTitles = new String[]{"参考总回报", "近一周", "近一月"};
        mRoundTabLayout.setTabTexts(mTitles);
        mRoundTabLayout.setOnCheckedChangeListener(this);
        addFragment();
        if (userId == 0l) {
            userId = AldatorApplication.getSharedPreferencesLong("user_id");
        }
        // When the fallback above has run, this comparison is always true.
        mIsSelf = userId == AldatorApplication.getSharedPreferencesLong("user_id");
        if (mIsSelf) {
            mLlOtherUser.setVisibility(View.GONE);
            mBtnSharePortfolio.setVisibility(View.VISIBLE);
        }
        // The owner gets a more-menu icon and the edit link; visitors keep the text button, so
        // onRightButtonClicked shares instead.
        if (mIsSelf) {
            mTitleBar.setTitleText("我的鸡窝").setRightImageButtonRes(R.drawable.icon_menu_more);
            mTvEdit.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setRightText("分享");
        }
        // The loading overlay stays until setPortfolioInfo dismisses it or showNoPortfolioPage
        // replaces it with the empty-state overlay.
        ViewUtils.showOverlayOnLayout(mContext, rl_cantainer, R.drawable.anim_loading, R.string.loading);
    }

    private void addFragment() {
        // Starts the chart on the since-creation period so it matches tab 0, which is the tab
        // shown first.
        mCurrentSelectType = "DURING_CREATE";
        mFundChartFragment = FundChartFragment.newInstance(userId, mCurrentSelectType);
        mPortfolioConfigFragment = PortfolioConfigFragment.newInstance(userId);
        mOperationHistoryFragment = OperationHistoryFragment.newInstance(1, userId, true);
        addFragment(R.id.fund_chart_container, mFundChartFragment);
        addFragment(R.id.fl_portfolio_config, mPortfolioConfigFragment);
        addFragment(R.id.fl_portfolio_operation_record, mOperationHistoryFragment);
    }

    /**
     * The button's selected state doubles as the followed flag; onViewClicked reads isSelected to
     * choose between unfollow and follow.
     */
    @Override
    public void setOptionButtonText(String s, boolean select) {
        mBtnAttentionn.setText(s);
        mBtnAttentionn.setSelected(select);
    }

    @Override
    public void setPortfolioInfo(PortfolioBean bean) {
        // Also ends a pull-to-refresh, since onRefresh leads back here through the presenter.
        setRefreshing(false);
        // share_icon keeps its default value unless the server sends a non-empty icon.
        if (!TextUtils.isEmpty(bean.getShare_icon())) {
            share_icon = bean.getShare_icon();
        }
        mPortfolioBean = bean;
        mTitleBar.setTitleText(bean.getName()).setSubTitleText(bean.getCode());
        mTvTotalPercent.setPercentText(bean.getYield_rate().getYield_acc());
        mTvWeek.setPercentText(bean.getYield_rate().getYield_week());
        mTvMouth.setPercentText(bean.getYield_rate().getYield_month());
        // The rank goes through %d and the percent sign is passed as a %s argument, so rank 85
        // renders as "85%".
        mTvExceedPercent.setText(String.format("参考总回报率超过 %d%s 的鸡窝", bean.getRank(), "%"));
        mTvAttentionCount.setText(String.valueOf(bean.getFollow_num()));
        mTvExperience.setText(bean.getDesc());
        ImageLoader2.loadImageFromContextWithRadius(getApplicationContext(), bean.getAvatar(), mIvUserHead, 2);
        mTvCreateTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd", bean.getJoin_day()));
        if (bean.is_followed()) {
            setOptionButtonText("已关注", true);
        } else {
            setOptionButtonText("+关注", false);
        }
        // Built after mTvTotalPercent is filled, because SHARE_DES takes its text; the rank 85 and
        // that text give a description ending in "超过85%的鸡窝…".
        mShare_url = String.format(PortfolioActivity.SHARE_URL, PrefKeys.ApiConfig.baseUrl, userId);
        mShare_des = String.format(PortfolioActivity.SHARE_DES, mTvTotalPercent.getText(), bean.getRank() + "%");
        ViewUtils.dismissOverlay(mContext);
    }

    @Override
    public void showNoPortfolioPage(String desc) {
        // Disables the title-bar right button so there is nothing to share or rename without a
        // portfolio.
        mTitleBar.setRightButtonEnabled(View.INVISIBLE);
        ViewUtils.showOverlay(mContext, rl_cantainer, R.drawable.no_content, R.string.prompt_text_no_portfolio);
    }

    /**
     * Tab positions 0, 1 and 2 map to the three period keys; any other position keeps the previous
     * key, and the chart reloads either way.
     */
    @Override
    public void onCheckedChanged(RadioButton radioButton, int position) {
        if (position == 0) {
            mCurrentSelectType = "DURING_CREATE";
        } else if (position == 1) {
            mCurrentSelectType = "DURING_WEEK";
        } else if (position == 2) {
            mCurrentSelectType = "DURING_MONTH";
        }
        mFundChartFragment.loadPortfolioGraphInfo(userId, mCurrentSelectType);
    }

    /**
     * On top of the base refresh, reloads the chart for the current period and forces the holdings
     * and history fragments to fetch again.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mFundChartFragment.loadPortfolioGraphInfo(userId, mCurrentSelectType);
        mPortfolioConfigFragment.loadDataFromRemote(true);
        mOperationHistoryFragment.loadDataFromRemote(true);
    }

    /**
     * The owner sees a one-item popup whose click opens the rename screen; visitors go straight to
     * sharing.
     */
    @Override
    public void onRightButtonClicked(View rightButton) {
        if (mIsSelf) {
            List<Integer> iconResIds = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            iconResIds.add(R.drawable.icon_popup_item_edit);
            texts.add("修改鸡窝名称");
            ListPopupWindow popupWindow = new ListPopupWindow(mContext, iconResIds, texts);
            popupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int position) {
                    editPortfolioInfo();
                }
            });
            // The popup is shifted 128dp to the left of the button so it opens under the title bar
            // rather than past the screen edge.
            popupWindow.showAsDropDown(rightButton, -DisplayUtils.dpToPx(getApplication(), 128.0F), 0);
        } else {
            shareAction(rightButton);
        }
    }

    /**
     * Carries a new name and description posted over RxBus after the portfolio is edited;
     * registerEvent applies it to this page.
     */
    public static class PortfolioUpdateEvent {
        public String name;
        public String desc;

        public PortfolioUpdateEvent(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }

    @Override
    public void registerEvent() {
        // Updates the views at once and also the cached bean, so a later edit or share reads the
        // new values; the bean update is skipped while no info has loaded yet.
        addRxBusSubscribe(PortfolioUpdateEvent.class, new Consumer<PortfolioUpdateEvent>() {
            @Override
            public void accept(PortfolioUpdateEvent portfolioUpdateEvent) {
                mTitleBar.setTitleText(portfolioUpdateEvent.name);
                mTvExperience.setText(portfolioUpdateEvent.desc);
                if(mPortfolioBean != null) {
                    mPortfolioBean.setName(portfolioUpdateEvent.name);
                    mPortfolioBean.setDesc(portfolioUpdateEvent.desc);
                }
            }
        });
    }

    @OnClick({R.id.tv_edit, R.id.tv_optional, R.id.btn_attentionn, R.id.btn_share_portfolio, R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_attentionn:
                // Following needs login and loaded info; while info is missing the tap is ignored
                // rather than sent to the presenter.
                if (AldatorApplication.isLogin()) {
                    if(mPortfolioBean == null) {
                        break;
                    }
                    if (view.isSelected()) {
                        mPresenter.deleteOptional(userId);
                    } else {
                        mPresenter.addOptional(userId);
                    }
                } else {
                    LoginRegistActivity.invoke(this, false, 0);
                }
                break;
            case R.id.btn_share_portfolio:
                shareAction(view);
                break;
            case R.id.tv_edit:
                editPortfolioInfo();
                break;
            case R.id.btn_follow:
                // Buying needs login; the account check is left to the presenter, and this view
                // offers purchase, account opening and the two prompt dialogs as its outcomes.
                if (AldatorApplication.isLogin()) {
                    mPresenter.verifyAccount();
                } else {
                    LoginRegistActivity.invoke(this, false, 0);
                }
                break;
            case R.id.tv_optional:
                // An empty holdings list means every fund was redeemed, so a message is shown
                // instead of opening the operation screen with the holdings.
                if (mPortfolioConfigFragment != null) {
                    if (mPortfolioConfigFragment.isEmpty()) {
                        showErrorMsg("已赎回所有基金");
                    } else {
                        ARouter.getInstance().build("/fund/operation").withParcelableArrayList("data_list",(ArrayList) mPortfolioConfigFragment.getData()).navigation();
                    }
                }
                break;
        }
    }

    /**
     * Does nothing until the info is loaded, and passes the current name and description so the
     * edit screen opens filled in.
     */
    private void editPortfolioInfo() {
        if (mPortfolioBean == null) {
            return;
        }
        ARouter.getInstance().build("/modify/portfolio/info")
                .withString("name", mPortfolioBean.getName())
                .withString("desc", mPortfolioBean.getDesc()).navigation();
    }

    /**
     * Default share image, replaced in setPortfolioInfo when the server supplies one.
     */
    public String share_icon = "https://image.example/OTljZmEwMjFjN2ZlZmE2ZTNlY2Y5YTFmOWRkZWRhYTk";
    private String mShare_url;
    private String mShare_des;

    /**
     * With no info loaded, this only starts a reload and the user must tap again. The popup is
     * built once and reused, keeping the anchor from its first call; its callbacks read mShare_url
     * and mShare_des at click time, so they use the latest values.
     */
    private void shareAction(final View rightButton) {
        if (mPortfolioBean == null) {
            loadDataFromRemote(true);
            return;
        }
        if (newPopupWindow == null) {
            newPopupWindow = new CoursePopupWindow(this, rightButton, 203, false);
            newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
                @Override
                public void copeLink() {
                    // Only the copied link gets "?location=share_link" appended; the other
                    // channels send the bare link.
                    ClipboardHelper.copyToClipboard(PortfolioActivity.this.getApplicationContext(), mShare_url + "?location=share_link");
                    showErrorMsg("已复制链接到剪贴板");
                }

                @Override
                public void onShareToQQ() {
                    ShareHelper.shareQQ(mContext, SHARE_TITLE, mShare_url, share_icon, mShare_des);
                }

                @Override
                public void onShareToQzone() {
                    ShareHelper.shareQZone(mContext, SHARE_TITLE, mShare_url, share_icon, mShare_des);
                }

                @Override
                public void onShareToWechat() {
                    ShareHelper.shareWechat(mContext, SHARE_TITLE, mShare_url, share_icon, mShare_des);
                }

                @Override
                public void onShareToWechatMoments() {
                    ShareHelper.shareWechatMoments(mContext, SHARE_TITLE, mShare_url, share_icon, mShare_des);
                }

                @Override
                public void onShareToSinaWeibo() {
                    // The Weibo call takes the description as its text and no title, unlike the
                    // other channels.
                    ShareHelper.shareWeibo(mContext, mShare_des, mShare_url, share_icon);
                }
            });
        }
        // Always shown at the bottom centre of the content view, whatever anchor was given.
        newPopupWindow.showAtLocation((View) findViewById(R.id.viewContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Collects the fund codes of the holdings in list order and opens buying with them; returns
     * without navigating when there is no fragment or no holdings.
     */
    @Override
    public void gotoPurchasePage() {
        if(mPortfolioConfigFragment == null) {
            return;
        }
        List<PortfolioConfigBean> data= mPortfolioConfigFragment.getData();
        if(data == null || data.isEmpty()) {
            return;
        }
        ArrayList<String> codes=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            codes.add(data.get(i).getCode());
        }
        RouterNavigator.openPortfolioBuying(codes);
    }

    @Override
    public void gotoOpeningAccountPage(AccountBean bean) {
        ARouter.getInstance().build("/fund/open")
                .withSerializable("account_info", bean).navigation();
    }

    /**
     * Builds a two-item sheet: item 0 is the message and does nothing when tapped, item 1 is the
     * action and opens account opening with the payload.
     */
    @Override
    public void showJoinEvaluationSheetDialog(final AccountBean payload) {
        // String.format only inserts the heading; the blank line separates it from the body, and
        // the span below uses the same literal's length so it covers exactly the heading.
        String html = String.format("%s\n\n按监管要求，您需要进一步完成风险评估，方可参与基金投资。","未完成风险评估");
        SpannableStringBuilder builder = new SpannableStringBuilder(html);
        // The heading is enlarged to 20dp, since the second argument makes the size
        // density-independent.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        builder.setSpan(span, 0, "未完成风险评估".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spanned open_title=Html.fromHtml("完成风险评估");
        ActionSheetDialog dialog = new ActionSheetDialog(this, new CharSequence[]{builder,open_title}, null);
        // specialItemTextColor on index 0 gives the message item a grey that sets it apart from
        // the blue action and cancel text.
        dialog.setTitleShow(false).specialItemTextColor(0,0xFF424251).itemTextColor(0xFF0076FF).cancelTextColor(0xFF0076FF)
                .cancelText("取消")
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        gotoOpeningAccountPage(payload);
                        break;
                }
                // Reports every item tap to analytics, including taps on the message item.
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
            }
        });
    }

    /**
     * Same layout and flow as the risk-assessment sheet, with personal-information text; its
     * action also leads to account opening.
     */
    @Override
    public void showImprovePersonalInformationSheetDialog(final AccountBean payload) {
        SpannableStringBuilder builder = new SpannableStringBuilder("个人信息不完整\n\n按监管需求，您需要进一步完善个人信息，方可参与基金投资。");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        builder.setSpan(span, 0, "个人信息不完整".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Spanned open_title=Html.fromHtml("完善个人信息");
        ActionSheetDialog dialog = new ActionSheetDialog(this, new CharSequence[]{builder,open_title}, null);
        dialog.setTitleShow(false).specialItemTextColor(0,0xFF424251).itemTextColor(0xFF0076FF).cancelTextColor(0xFF0076FF)
                .cancelText("取消")
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        gotoOpeningAccountPage(payload);
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
            }
        });
    }
}
