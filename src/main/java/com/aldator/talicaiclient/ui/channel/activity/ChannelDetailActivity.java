/*
 * Shows one investment channel page. The presenter loads the channel by channel_id and answers
 * through the set* callbacks, which fill the header and the service-icon row and add content
 * fragments into the containers it names. A scroll listener compares the on-screen tops of the
 * inline post list (ll_bottom_sheet0) and the overlay bottom sheet: the sheet is shown while the
 * inline list is still at or below it, and the write-post button is toggled the opposite way.
 * Sticky-header callbacks save a scroll offset per tab so that changeTab can return to it. Back
 * presses and the close icon collapse an expanded sheet before they leave the page.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.lanbelio.view.webpage.ShareInfo;
import com.aldator.app.AldatorApplication;
import com.aldator.client.WritePostActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.ActionType;
import com.aldator.talicaiclient.model.bean.event.BottomSheetBehaviorType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.channel.ChannelDetailContract;
import com.aldator.talicaiclient.presenter.channel.ChannelDetailPresenter;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.talicaiclient.ui.channel.adapter.ActionAdapter;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelFundModuleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment;
import com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment;
import com.aldator.talicaiclient.ui.channel.fragment.IPOSchedule2Fragment;
import com.aldator.talicaiclient.ui.channel.fragment.InvestmentSuggestFragment;
import com.aldator.talicaiclient.ui.channel.fragment.NationalDebtScheduleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.SavingPlanFragment;
import com.aldator.talicaiclient.ui.main.fragment.WagePlanFragment;
import com.aldator.talicaiclient.ui.trade.fragment.BankProductFragment;
import com.aldator.talicaiclient.widget.ADViewFlipper;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.talicaiclient.widget.GuidePromptPopup;
import com.aldator.talicaiclient.widget.StickyNestedScrollView;
import com.aldator.talicaiclient.widget.ViewPagerBottomSheetBehavior;
import com.aldator.view.HyperLinkedTextView;

import app.util2.DisplayUtils;
import app.events.NotificationUtils;
import app.util.StatusBarUtils;
import app.core.config.PrefKeys.ApiConfig;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;
import app.util2.ViewUtils;
import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import app.core.config.PrefKeys;
import app.events.RxBus;

@Route(path = "/channel/index")
public class ChannelDetailActivity extends BaseActivity<ChannelDetailPresenter> implements ChannelDetailContract.V, NestedScrollView.OnScrollChangeListener, StickyNestedScrollView.OnStickyListener {
    /**
     * channel_id, source and position are filled from intent extras by the generated ARouter
     * injector. position is kept as prePosition and sent back in the follow-state event.
     */
    @Autowired
    public int channel_id;
    @Autowired
    public String source;
    @Autowired(name = "position")
    public int prePosition;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_attention_state)
    public TextView tv_attention_state;
    @BindView(R.id.tv_risk)
    public TextView tv_risk;
    @BindView(R.id.rv_services)
    public RecyclerView rv_services;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.nsv)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_activies)
    public View iv_activies;

    @BindView(R.id.line_dx)
    public View line_dx;

    @BindView(R.id.ll_bottom_sheet0)
    public LinearLayout ll_bottom_sheet0;
    @BindView(R.id.bottom_sheet)
    public LinearLayout mBottomSheet;

    @BindView(R.id.tv_channel_desc)
    public ExpandTextView mTvChannelDesc;

    @BindView(R.id.fl_yingmi_desc)
    public FrameLayout flYinmiDesc;

    @BindView(R.id.tv_yingmi_desc)
    public HyperLinkedTextView tvYingmiDesc;

    /**
     * The follow-guide popup. It is held so that dismissPopup can close it on pause or before a
     * new one is shown.
     */
    private GuidePromptPopup mGuidePromptPopup;

    private ViewPagerBottomSheetBehavior<LinearLayout> mBehavior;
    private TopicBean mPost_topic;
    /**
     * Counts how often setBottomSheetState has scheduled its delayed visibility check. Scheduling
     * happens only while this is 0, so the check runs at most once per activity.
     */
    private int index;
    /**
     * Set when the channel has no post tabs. It keeps the overlay sheet invisible even when the
     * scroll position would otherwise show it.
     */
    private boolean mIsBottomSheetEmpty;
    /**
     * The page name used in tracking labels and routed pages until setChannelInfo replaces it with
     * the channel's name.
     */
    private String mName = "专区页";
    private int mContainerId;
    private ChannelPostBean mChannelPostBean;
    private InvestmentChannelBean mInvestmentChannelBean;
    private boolean isIndepDiscussion;
    /**
     * The last vertical offset seen by onScrollChange. It is copied into both tab offsets when the
     * header first sticks.
     */
    private int scrollY;
    /**
     * The tab chosen through changeTab; 0 selects tab1ScroolY, any other value selects
     * tab2ScroolY.
     */
    private int position;
    /**
     * Saved scroll offsets per tab. They are written only while the header is sticky and are reset
     * to 0 by OnStopSticky.
     */
    private int tab1ScroolY;
    private int tab2ScroolY;


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initSysParams() {
        StatusBarUtils.setTranslucentStatusBar(mContext, getContentView());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar headerBar) {
        headerBar.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_channel_detail;
    }

    @Override
    public void initParamsAndView() {
        // The loading overlay stays up until setChannelInfo calls closeLoading.
        ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
        mNestedScrollView.setOnScrollChangeListener(this);
        ((StickyNestedScrollView) mNestedScrollView).setOnStickyListener(this);
        mBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        mBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // An expanded sheet passes 0 (show the write button); every other state passes 8
                // (hide it). changeActivitysState only tests whether the flag is 0.
                if (iv_activies != null) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        changeActivitysState(0);
                    } else {
                        changeActivitysState(8);
                    }
                }
                // Each state change is broadcast on RxBus so that listeners elsewhere can follow
                // the sheet.
                RxBus.getInstance().post(new BottomSheetBehaviorType(newState));
            }


            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //Nothing to do
            }
        });

        rv_services.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The issues link expands the sheet in place. Fund discussion links open the
                // discussion page only after setDescVisible has stored mChannelPostBean. Any other
                // link goes to LinkRouter. Every tap is tracked, whichever branch runs.
                InvestmentChannelBean.ActionBean item = (InvestmentChannelBean.ActionBean) adapter.getItem(position);
                if (TextUtils.equals(item.link, "aldator://channel/issues")) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (item.link.startsWith("aldator://channel/fund/discussion")) {
                    if (mChannelPostBean != null) {
                        ARouter.getInstance().build("/channel/fund/discussion")
                                .withSerializable("discussion_data", mChannelPostBean)
                                .withString("page_name", mName)
                                .withSerializable("topic_data", mPost_topic)
                                .navigation();
                    }
                } else {
                    LinkRouter.handleLink(mContext, item.link, String.format("%s专区页", mName));
                }
                mPresenter.track(item.text, item.link, mName);
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Reloads the whole channel by id; the results come back through the set* callbacks below.
        mPresenter.loadChannelData(channel_id);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // collapse the expanded sheet instead of leaving
            if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Returning true consumes the key, so the activity stays open.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set once setSavingPlans has run. From then on, every onResume reloads the channel data.
     */
    private boolean needRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadDataFromRemote(isRefresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes and drops the follow prompt whenever the page leaves the foreground.
        dismissPopup();
    }

    @OnClick({R.id.iv_activies, R.id.iv_left_close, R.id.tv_attention_state, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_left_close:
                // The close icon acts like back: the first tap collapses an expanded sheet, and a
                // tap on a non-expanded sheet finishes the page.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    finishPage();
                }
                break;
            case R.id.tv_attention_state:
                // The follow toggle updates the screen first. The selected state and label flip
                // locally, an ActionType event carries prePosition and the new state, and only
                // then does the presenter send the request and track it. If system notifications
                // are off, a dialog is shown, but the follow still goes ahead.
                if (isLogin()) {
                    if (!NotificationUtils.isNotificationEnabled(mContext)) {
                        NotificationUtils.showNotificationDialog(mContext);
                    }
                    view.setSelected(!view.isSelected());
                    ((TextView) view).setText(view.isSelected() ? "已关注" : "+关注");
                    RxBus.getInstance().post(new ActionType(getClass().getSimpleName(), prePosition, view.isSelected()));
                    mPresenter.attentionChannel(channel_id, view.isSelected());
                    mPresenter.trackAttention(String.valueOf(channel_id), view.isSelected(), String.format("%s专区页", mName));
                }
                break;
            case R.id.iv_activies:
                // Writing a post needs a login, verified user info and a post topic; if any of
                // these is missing, the click simply ends.
                if (!isLogin()) {
                    return;
                }
                if (!verfyUserInfoSuccess(mContext)) {
                    return;
                }
                if (mPost_topic != null) {
                    WritePostActivity.invoke(this, mPost_topic.getType(), 0L, null, mPost_topic.getTopicId(), mPost_topic.getName(), null, String.format("%s专区页", mName));
                }
                break;
        }
    }


    /**
     * A flag of 0 marks the button as shown, 8 marks it hidden, and -1 keeps the remembered flag
     * and only re-checks. The button is VISIBLE only when a post topic exists, the flag says shown
     * and the channel is not an independent discussion.
     */
    private void changeActivitysState(int flag) {
        if (flag != -1) {
            mIsActivitysShowed = flag == 0;
        }
        if (iv_activies != null) {
            if (mPost_topic != null && mIsActivitysShowed && !isIndepDiscussion) {
                iv_activies.setVisibility(View.VISIBLE);
            } else {
                iv_activies.setVisibility(View.GONE);

            }
        }
    }

    private void share() {
        // There is nothing to share until setChannelInfo has stored the channel.
        if (mInvestmentChannelBean == null) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setTitle(String.format("分享一个投资理财的小工具：%s", mInvestmentChannelBean.getName()));
        info.setDesc(LinkRouter.passThrough(mInvestmentChannelBean.getIntro()));
        info.setIcon(mInvestmentChannelBean.getIcon());
        // The share link is the API base URL plus "/channel/" and the id; channel 3, for example,
        // gives baseUrl + "/channel/3".
        info.setLink(String.format("%s/channel/%s", ApiConfig.baseUrl, channel_id));
        DialogConfig config = new DialogConfig(info);
        config.is_hide_report = true;
        ShareSheetDialog.show(getSupportFragmentManager(), config).addOnItemListener(new ShareSheetDialog.ShareActionListener() {

        });
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // getLocalVisibleRect overwrites rect and reports whether ll_bottom_sheet0 shows at all.
        // If it does, the two on-screen tops are compared. With the inline top at y=1200 and the
        // sheet top at y=900, the inline list is still lower, so the sheet shows (unless it is
        // empty) and the write button hides. Once the inline list has scrolled above the sheet,
        // the sheet hides and the button shows.
        Rect rect = new Rect();
        int[] location = new int[2];
        int[] bottomlocation = new int[2];
        mNestedScrollView.getHitRect(rect);
        if (ll_bottom_sheet0.getLocalVisibleRect(rect)) {
            ll_bottom_sheet0.getLocationOnScreen(location);
            mBottomSheet.getLocationOnScreen(bottomlocation);
            if (location[1] >= bottomlocation[1]) {
                mBottomSheet.setVisibility(mIsBottomSheetEmpty ? View.INVISIBLE : View.VISIBLE);
                changeActivitysState(8);
            } else {
                mBottomSheet.setVisibility(View.INVISIBLE);
                changeActivitysState(0);
            }
        }

        this.scrollY = scrollY;
        // startSticky counts -1, 0, 1 and so on, so offsets are recorded only after OnStartSticky
        // has run at least twice since the last OnStopSticky.
        if (startSticky > 0) {
            if (position == 0) {
                tab1ScroolY = scrollY;
            } else {
                tab2ScroolY = scrollY;
            }
        }

        // Reaching the exact bottom posts a LoadDataType event so that the post list can load
        // more. The bottom is the child's height minus the viewport height, e.g. 3000 − 1800 =
        // 1200.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            RxBus.getInstance().post(new LoadDataType<>(getClass().getSimpleName(), false));
        }
    }

    private boolean mIsActivitysShowed;

    @Override
    public void setCurrentPostTopic(TopicBean post_topic) {
        mPost_topic = post_topic;
        // Passing -1 re-checks the button for the new topic without changing the shown flag.
        changeActivitysState(-1);
    }

    @Override
    public void setSavingPlans(int containerId, InvestmentChannelBean.ChannelModule module, String sourceName) {
        needRefresh = true;
        addFragment(containerId, SavingPlanFragment.newInstance(module, sourceName));
    }

    @Override
    public void setIPOData(int containerId, InvestmentChannelBean.ChannelModule module) {
        mContainerId = containerId;
        // Channel 3 gets the national debt schedule instead of the IPO schedule; the container id
        // is kept in mContainerId.
        addFragment(containerId, channel_id == 3 ? NationalDebtScheduleFragment.newInstance(module) : IPOSchedule2Fragment.newInstance(module));
    }


    @Override
    public void setWagePlanData(int containerId, InvestmentChannelBean.ChannelModule module) {
        //工资理财规划
        addFragment(containerId, WagePlanFragment.newInstance(module));
    }


    @Override
    public void setADData(int containerId, List<SuperModule> modules) {
        //广告
        ADViewFlipper view = new ADViewFlipper(mContext);
        // The flipper is appended to the named container. Tapping it opens the recommended-content
        // page with a new list holding the same modules.
        ViewGroup viewById = findViewById(containerId);
        viewById.addView(view);
        view.setADList(modules);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/channel/content/rec")
                        .withSerializable("content", new ArrayList<>(modules))
                        .withString("title", mName)
                        .navigation();
            }
        });
    }

    @Override
    public void setInvestmentSuggest(int containerId, InvestmentChannelBean.ChannelModule mInvestmentSuggestModel) {
        //理财规划
        addFragment(containerId, InvestmentSuggestFragment.newInstance(mName, mInvestmentSuggestModel));

    }

    @Override
    public void setBankProducts(int containerId, InvestmentChannelBean.ChannelModule mBankProductModel) {
        // The bank and fund modules take the current page name before their fragments are built,
        // so they carry the channel name only if setChannelInfo has already run.
        mBankProductModel.name = mName;
        //银行产品
        addFragment(containerId, BankProductFragment.newInstance(mBankProductModel));
    }

    @Override
    public void setRecommendFund(int containerId, InvestmentChannelBean.ChannelModule mFundRecommondModel) {
        mFundRecommondModel.name = mName;
        addFragment(containerId, FundRecommendFragment.newInstance(mFundRecommondModel));
    }

    @Override
    public void setIconsData(int containerId, List<SuperModule> iconsData) {
        //小图标
        if (channel_id == 3 && iconsData != null && iconsData.size() < 4) {

            // For channel 3 with fewer than four icons, 16dp of side padding is added to the icon
            // row.
            int paddingHorizontal = DisplayUtils.dpToPx(mContext, 16);
            rv_services.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        }
        rv_services.setAdapter(new ActionAdapter(iconsData));
        // The follow prompt is shown only if the channel info has already arrived and the channel
        // is not followed; showPromptView adds its own once-per-id check.
        if (mInvestmentChannelBean != null && !mInvestmentChannelBean.isFollowed()) {
            showPromptView();
        }
    }

    @Override
    public void setFundModuleData(int containerId, int type, List<SuperModule> superModules) {
        addFragment(containerId, ChannelFundModuleFragment.newInstance(type, superModules, mName));
    }

    @Override
    public void setChannelInfo(final InvestmentChannelBean channelBean) {
        // Replaces mName, which every later tracking label and routed page uses. The description
        // is limited to three lines and ends with an orange "详情" link that opens the full intro
        // page.
        isIndepDiscussion = channelBean.isIndep_discussion();
        mInvestmentChannelBean = channelBean;
        mName = channelBean.getName();

        if (!TextUtils.isEmpty(channelBean.getBg_image())) {
            ImageLoader2.loadImageWithRadius(mContext, channelBean.getBg_image(), iv_bg, R.drawable.bg_channel_top);
        }
        tv_title.setText(channelBean.getTitle());

        mTvChannelDesc.setMaxLines(3);//显示3行
        mTvChannelDesc.setEllipsize(Html.fromHtml(channelBean.getIntro()), "详情",
                0xFFFFA819, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/channel/intro")
                                .withString("ch_title", channelBean.getTitle())
                                .withString("ch_intro", channelBean.getIntro())
                                .withString("ch_risk", channelBean.getLabel_str())
                                .navigation();
                    }
                });
        mTvChannelDesc.setMap(new LinkDispatcher(this));
        mTvChannelDesc.setMovementMethod(ClickableLinkMovement.create(this));

        tv_risk.setText(channelBean.getLabel_str());
        // The risk label is only ever made visible here, never hidden, so its initial visibility
        // comes from the layout.
        if (!TextUtils.isEmpty(channelBean.getLabel_str())) {
            tv_risk.setVisibility(View.VISIBLE);
        }
        tv_attention_state.setSelected(channelBean.isFollowed());
        tv_attention_state.setText(channelBean.isFollowed() ? "已关注" : "+关注");
        // Replaces the post topic without re-checking the write button; the next scroll or sheet
        // state change does that.
        mPost_topic = channelBean.getPost_topic();
        mPresenter.trackViewScreen(getClass().getName(), mName, source);
        closeLoading();
    }

    private void dismissPopup() {
        if (mGuidePromptPopup != null) {
            mGuidePromptPopup.dismissPopup();
            mGuidePromptPopup = null;
        }
    }

    private void showPromptView() {
        // The key ends with the channel id, e.g. "channel_push_guide_showed12". It is stored right
        // after the prompt is shown, so later calls for that id return here.
        if (AldatorApplication.getSharedPreferencesBoolean("channel_push_guide_showed" + channel_id)) {
            return;
        }

        dismissPopup();
        mGuidePromptPopup = new GuidePromptPopup(mContext);
        mGuidePromptPopup.setTextPrompt("点击关注，第一时间获得精彩内容提醒");
        // The popup is placed below the follow button, shifted 245dp to the left and 5dp down.
        mGuidePromptPopup.showAsDropDown(tv_attention_state,
                DisplayUtils.dpToPx(mContext, -245),
                DisplayUtils.dpToPx(mContext, 5));
        AldatorApplication.setSharedPreferences("channel_push_guide_showed" + channel_id, true);
    }

    @Override
    public void setPostTopicData(List<InvestmentChannelBean.Tabs> tabs, boolean isShow) {
        // Two separate fragments are added. The inline copy in fl_channel_post0 has load-more
        // turned off, while the sheet copy gets a new bean with canLoadMore left unchanged.
        ChannelPostBean channelPostBean = getChannelPostBean(tabs);
        channelPostBean.canLoadMore = false;
        addFragment(R.id.fl_channel_post0, ChannelPostFragment.newInstance(channelPostBean));
        addFragment(R.id.fl_channel_post, ChannelPostFragment.newInstance(getChannelPostBean(tabs)));
        // Null or empty tabs mark the sheet as empty and hide the inline list; otherwise the
        // delayed visibility check is scheduled.
        setBottomSheetState(isRefresh, tabs != null && !tabs.isEmpty());
        // The divider shows only when isShow is false.
        line_dx.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }


    @Override
    public void setPostTopicData2(List<PostInfo> postlist) {
    }

    @Override
    public void setDescVisible(List<InvestmentChannelBean.Tabs> tabs, boolean isVisible) {
        // Stores the bean that the fund-discussion icon passes on, built from these tabs with the
        // current mName.
        mChannelPostBean = getChannelPostBean(tabs);
        if (isVisible) {
            flYinmiDesc.setVisibility(View.VISIBLE);
            tvYingmiDesc.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(getResources().getString(R.string.prompt_desc_fund_channel))));
            tvYingmiDesc.setMap(new LinkDispatcher(mContext));
            tvYingmiDesc.setMovementMethod(ClickableLinkMovement.create(mContext));
        } else {
            flYinmiDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new bean tagged with the current page name and channel id, so the two
     * post fragments and the discussion page get separate objects.
     */
    private ChannelPostBean getChannelPostBean(List<InvestmentChannelBean.Tabs> tabs) {
        ChannelPostBean mChannelPostBean = new ChannelPostBean(tabs);
        mChannelPostBean.name = mName;
        mChannelPostBean.channel_id = channel_id;
        return mChannelPostBean;
    }


    public void setBottomSheetState(boolean isRefresh, boolean isVisible) {
        // Nothing changes when isRefresh is false.
        if (!isRefresh) {
            return;
        }

        if (isVisible) {
            if (index != 0) {
                return;
            }
            index++;
            // Runs 500 ms later with the same position test as onScrollChange. If the inline list
            // is not visible at all, the sheet is shown. The check returns early if the scroll
            // view reference has been cleared by then.
            ll_bottom_sheet0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    int[] location = new int[2];
                    int[] bottomlocation = new int[2];
                    if (mNestedScrollView == null) {
                        return;
                    }
                    mNestedScrollView.getHitRect(rect);
                    if (ll_bottom_sheet0.getLocalVisibleRect(rect)) {
                        ll_bottom_sheet0.getLocationOnScreen(location);
                        mBottomSheet.getLocationOnScreen(bottomlocation);
                        if (location[1] >= bottomlocation[1]) {
                            mBottomSheet.setVisibility(View.VISIBLE);
                        } else {
                            mBottomSheet.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mBottomSheet.setVisibility(View.VISIBLE);
                    }
                }
            }, 500);

        } else {
            mIsBottomSheetEmpty = true;
            ll_bottom_sheet0.setVisibility(View.GONE);
            mBottomSheet.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * -1 means not sticky. OnStartSticky increments it, so 0 marks its first call after a stop.
     */
    private int startSticky = -1;

    @Override
    public void OnStartSticky(View view) {
        startSticky++;
        if (startSticky == 0) {
            // On the first stick, both tab offsets start from the current scroll, so switching
            // tabs before any further scroll lands on the same spot.
            tab2ScroolY = tab1ScroolY = scrollY;
        }
        view.setBackgroundResource(R.drawable.bg_channel_bottom2);
    }

    @Override
    public void OnStopSticky(View view) {
        startSticky = -1;
        tab1ScroolY = 0;
        tab2ScroolY = 0;
        view.setBackgroundResource(R.drawable.bg_channel_bottom);
    }

    /**
     * Remembers the tab and jumps to that tab's saved offset. When both offsets are 0, it leaves
     * the scroll alone. Example: tab1ScroolY 1500, tab2ScroolY 2100 and position 1 give
     * setScrollY(2100).
     */
    public void changeTab(int position) {
        this.position = position;
        if (tab1ScroolY == 0 && tab2ScroolY == 0) {
            return;
        }
        mNestedScrollView.setScrollY(position == 0 ? tab1ScroolY : tab2ScroolY);
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Also removes the overlay that initParamsAndView put up.
        ViewUtils.dismissOverlay(mContext);
    }

    @Override
    public void initToolViewParams() {

    }

}
