/*
 * Shows one channel page, driven by channel_id. loadDataFromRemote asks the presenter for the
 * channel data. The presenter then calls the set* methods, which fill the header, fill the service
 * icon row, and add module fragments and two post fragments into container views. A
 * ViewPagerBottomSheetBehavior holds the post list. It expands when the service item with the
 * "issues" link is tapped, and it collapses on back or close before the page itself can finish.
 * onScrollChange, the sticky callbacks and changeTab share scrollY, startSticky, position and the
 * two tab offsets, so the sticky tab bar can return each tab to its own scroll position.
 */
package com.aldator.talicaiclient.ui.fund.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.client.WritePostActivity;
import com.aldator.common.titlebar.TitleBar;
import app.util2.DisplayUtils;
import app.util.StatusBarUtils;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.event.BottomSheetBehaviorType;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.fund.ChannelDetailContract;
import com.aldator.talicaiclient.presenter.fund.ChannelDetailPresenter;
import com.aldator.talicaiclient.ui.fund.adapter.ActionAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundRecommendFragment;
import com.aldator.talicaiclient.ui.fund.fragment.IPOScheduleFragment;
import com.aldator.talicaiclient.ui.fund.fragment.InvestmentSuggestFragment;
import com.aldator.talicaiclient.ui.fund.fragment.NationalDebtScheduleFragment;
import com.aldator.talicaiclient.ui.topic.fragment.ChannelPostFragment;
import com.aldator.talicaiclient.widget.ADViewFlipper;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.talicaiclient.widget.GuidePromptPopup;
import com.aldator.talicaiclient.widget.StickyNestedScrollView;
import com.aldator.talicaiclient.widget.ViewPagerBottomSheetBehavior;
import app.util2.LinkDispatcher;
import app.util2.ClickableLinkMovement;
import com.aldator.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

@Route(path = "/channel/index")
public class ChannelDetailActivity extends BaseActivity<ChannelDetailPresenter> implements NestedScrollView.OnScrollChangeListener, ChannelDetailContract.V, StickyNestedScrollView.OnStickyListener {

    /**
     * Filled by the ARouter injector. The value 3 changes how the page is built: setIconsData adds
     * padding and setIPOData picks the national debt schedule.
     */
    @Autowired
    int channel_id;

    /**
     * Only passed through to trackViewScreen in setChannelInfo.
     */
    @Autowired
    String source;  //来源，用于页面统计

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_channel_desc)
    ExpandTextView mTvChannelDesc;
    @BindView(R.id.tv_risk)
    TextView tv_risk;
    @BindView(R.id.tv_attention_state)
    TextView tv_attention_state;

    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * The in-page copy of the post area. onScrollChange compares its on-screen top with the bottom
     * sheet's top to decide which of the two to show.
     */
    @BindView(R.id.ll_bottom_sheet0)
    LinearLayout ll_bottom_sheet0;

    @BindView(R.id.bottom_sheet)
    LinearLayout mBottomSheet;
    @BindView(R.id.iv_activies)
    View iv_activies;

    /**
     * Created in initParamsAndView. onViewClicked and onKeyDown call it without a null check, so
     * both depend on that setup having run first.
     */
    private ViewPagerBottomSheetBehavior<LinearLayout> mBehavior;

    private GuidePromptPopup mGuidePromptPopup;


    /**
     * Holds a placeholder title until setChannelInfo replaces it with the channel name. Modules
     * added before setChannelInfo runs would receive the placeholder.
     */
    private String mName = "频道页";
    /**
     * Set to -1 while the tab bar is not stuck. OnStartSticky increments it and OnStopSticky
     * resets it. onScrollChange records per-tab offsets only when it is above 0, which means
     * OnStartSticky has fired at least twice since the last OnStopSticky.
     */
    private int startSticky = -1;

    //子模块ID标记
    private int mContainerId;

    //发帖所属话题
    private TopicBean mPost_topic;

    /**
     * Zero until setBottomSheetState first shows the sheet for a non-empty post list. After that,
     * a refresh no longer forces the sheet visible.
     */
    private int index;  //BottomSheet是否已首次显示

    //NestedScrollView当前滑动距离
    private int scrollY;
    //Tab1和Tab2当前的滑动距离
    private int tab1ScroolY;
    /**
     * A value of 0 in both offsets means nothing is remembered, and changeTab then leaves the
     * scroll position alone.
     */
    private int tab2ScroolY;
    //当前Tab位置
    private int position;

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }
    @Override
    public int getLayoutResID() {return R.layout.activity_channel_detail;}

    @Override
    public void initSysParams() {
        StatusBarUtils.setTranslucentStatusBar(mContext, getContentView());
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {}

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // isRefresh is ignored: every load requests the whole channel again by channel_id.
        mPresenter.loadChannelData(channel_id);
    }

    public void initTootViewParams() {}

    @OnClick({R.id.iv_left_close, R.id.tv_attention_state, R.id.iv_activies})
    public void onViewClicked(final View view) {
        switch (view.getId()){
            //左上角的返回按钮
            case R.id.iv_left_close:
                // Close first collapses an expanded sheet. Only a second press, with the sheet not
                // expanded, finishes the page.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    finishPage();
                }
                break;
            //关注或者取消关注
            case R.id.tv_attention_state:
                if(!isLogin()) return;
                // The button flips its selection and label before the request is sent, and the
                // presenter receives the new state: true means follow.
                view.setSelected(!view.isSelected());
                ((TextView)view).setText(view.isSelected() ? "已关注" : "+关注");
                mPresenter.attentionChannel(channel_id, view.isSelected());
                break;
            //发帖
            case R.id.iv_activies:
                if (!isLogin()) return;
                if (!verfyUserInfoSuccess(mContext)) return;
                // mPost_topic is assigned in setChannelInfo, so the post button depends on the
                // channel data having loaded.
                WritePostActivity.invoke(this, 0L, null, mPost_topic.getTopicId(), mPost_topic.getName());
                break;
        }
    }

    @Override
    public void initParamsAndView() {
        // The cast requires the layout's nestedScrollView to be a StickyNestedScrollView; any
        // other type throws ClassCastException here.
        mNestedScrollView.setOnScrollChangeListener(this);
        ((StickyNestedScrollView)mNestedScrollView).setOnStickyListener(this);

        mBehavior = ViewPagerBottomSheetBehavior.from(mBottomSheet);
        mBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The post button shows only while the sheet is fully expanded. Every state change
                // is also posted on RxBus.
                if(BottomSheetBehavior.STATE_EXPANDED == newState) {
                    iv_activies.setVisibility(View.VISIBLE);
                } else {
                    iv_activies.setVisibility(View.GONE);
                }
                //通知BottomSheet状态变化
                RxBus.getInstance().post(new BottomSheetBehaviorType(newState));
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });

        rv_services.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvestmentChannelBean.ActionBean bean = (InvestmentChannelBean.ActionBean) adapter.getItem(position);
                // This link is handled inside the page by expanding the post sheet, and every
                // other link is opened as a URL. Both kinds are tracked.
                if(TextUtils.equals(bean.link, "aldator://channel/issues")) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    UrlUtil.openUrl(mContext, bean.link);
                }

                mPresenter.track(bean.text, bean.link, mName);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopup();
    }

    private void showPromptView() {
        // The flag is stored per channel. For channel 3 the key is "channel_push_guide_showed3",
        // so the prompt appears at most once for each channel. The flag is written only after the
        // popup is shown.
        if(TLCApp.getSharedPreferencesBoolean("channel_push_guide_showed" + channel_id)) return;
        dismissPopup();
        mGuidePromptPopup = new GuidePromptPopup(mContext);
        mGuidePromptPopup.setTextPrompt("点击关注可在第一时间获得时间表的更新提醒");
        // The popup sits 230dp to the left of the follow button and 5dp below it.
        mGuidePromptPopup.showAsDropDown(tv_attention_state, DisplayUtils.dpToPx(mContext, -230), DisplayUtils.dpToPx(mContext, 5));
        TLCApp.setSharedPreferences("channel_push_guide_showed" + channel_id, true);
    }

    private void dismissPopup() {
        if(mGuidePromptPopup != null) {
            mGuidePromptPopup.dismissPopup();
            mGuidePromptPopup = null;
        }
    }

    //滑动停靠处理
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollRect = new Rect();
        int[] l_sheet0 = new int[2];
        int[] bottom_sheet = new int[2];
        mNestedScrollView.getHitRect(scrollRect);
        // Only runs while the in-page post block is at least partly on screen. When the block is
        // fully scrolled off, the sheet keeps its last visibility.
        if (ll_bottom_sheet0.getLocalVisibleRect(scrollRect)) {
            ll_bottom_sheet0.getLocationOnScreen(l_sheet0);
            mBottomSheet.getLocationOnScreen(bottom_sheet);
            // If the block's top is at or below the sheet's top on screen (for example block
            // y=900, sheet y=800), the sheet is shown and the post button hidden. Once the block
            // has scrolled above the sheet, the sheet is hidden and the post button shown instead.
            if(l_sheet0[1] >= bottom_sheet[1]) {
                mBottomSheet.setVisibility(View.VISIBLE);
                iv_activies.setVisibility(View.GONE);
            } else {
                mBottomSheet.setVisibility(View.INVISIBLE);
                iv_activies.setVisibility(View.VISIBLE);
            }
        }

        // Saved so that OnStartSticky can seed both tab offsets from the scroll position at which
        // the bar became stuck.
        this.scrollY = scrollY;
        if(startSticky > 0) {
            if(position == 0) {
                tab1ScroolY = scrollY;
            } else {
                tab2ScroolY = scrollY;
            }
        }

        //加载更多
        View view1 = v.getChildAt(0);
        int measuredHeight1 = view1.getMeasuredHeight();
        int measuredHeight = v.getMeasuredHeight();
        // Exact equality with the maximum scroll: a 2000px child in an 800px view fires only at
        // scrollY 1200. A fling that skips that exact value posts no load-more event.
        if(scrollY == (measuredHeight1 - measuredHeight)) {
            RxBus.getInstance().post(new LoadDataType(getClass().getSimpleName(), false));
        }
    }

    //悬停Tab停靠位置根据Tab切换记忆
    public void changeTab(int position) {
        this.position = position;
        if(tab1ScroolY == 0 && tab2ScroolY == 0) return;
        int dy = position == 0 ? tab1ScroolY : tab2ScroolY;
        mNestedScrollView.setScrollY(dy);
    }

    @Override
    public void OnStartSticky(View v) {
        startSticky ++;
        // On the first stick, both tabs start from the current scroll position, so switching tabs
        // at once does not jump.
        if(startSticky == 0) {
            tab1ScroolY = scrollY;
            tab2ScroolY = scrollY;
        }

        v.setBackgroundResource(R.drawable.bg_channel_bottom2);
    }

    @Override
    public void OnStopSticky(View v) {
        // Clears both offsets, so changeTab makes no jump while the bar is not stuck.
        startSticky = -1;
        tab1ScroolY = 0;
        tab2ScroolY = 0;

        v.setBackgroundResource(R.drawable.bg_channel_bottom);
    }

    @Override
    public void setChannelInfo(final InvestmentChannelBean bean) {
        this.mName = bean.getName();
        tv_title.setText(bean.getTitle());

        // Limits the description to three lines with a "详情" link. The link passes the raw intro
        // HTML, title and risk label to the intro page.
        mTvChannelDesc.setMaxLines(3);
        mTvChannelDesc.setEllipsize(Html.fromHtml(bean.getIntro()), "详情", 0xFFDE9C2E, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/channel/intro").withString("ch_title", bean.getTitle()).withString("ch_intro", bean.getIntro()).withString("ch_risk", bean.getLabel_str()).navigation();
            }
        });
        mTvChannelDesc.setMap(new LinkDispatcher(this));
        mTvChannelDesc.setMovementMethod(ClickableLinkMovement.create(this));

        tv_risk.setText(bean.getLabel_str());
        // The risk label is only made visible here and never hidden, so its initial visibility
        // comes from the layout.
        if(!TextUtils.isEmpty(bean.getLabel_str())) tv_risk.setVisibility(View.VISIBLE);
        tv_attention_state.setSelected(bean.isFollowed());
        tv_attention_state.setText(bean.isFollowed() ? "已关注" : "+关注");

        this.mPost_topic = bean.getPost_topic();

        mPresenter.trackViewScreen(this.getClass().getName(), mName, source);
        // The follow prompt is offered only to users who do not follow this channel, and only once
        // per channel.
        if(!bean.isFollowed()) showPromptView();  //用户未关注专区，指导关注
    }

    @Override
    public void setIconsData(int containerId, List<SuperModule> modules) {
        //频道3图标不足4个时加左右边距
        if(channel_id == 3 && modules != null && modules.size() < 4) {
            int leftDp = DisplayUtils.dpToPx(mContext, 16);
            rv_services.setPadding(leftDp, 0, leftDp, 0);
        }
        rv_services.setAdapter(new ActionAdapter(modules));
    }

    @Override
    public void setInvestmentSuggest(int containerId, InvestmentChannelBean.ChannelModule bean) {
        addFragment(containerId, InvestmentSuggestFragment.newInstance(mName, bean));
    }

    @Override
    public void setIPOData(int mContainerId, InvestmentChannelBean.ChannelModule bean) {
        // This is the only place mContainerId is assigned.
        this.mContainerId = mContainerId;
        //根据频道ID区分打新和国债
        //打新
        if(channel_id != 3) addFragment(mContainerId, IPOScheduleFragment.newInstance(bean));
        //国债
        else {addFragment(mContainerId, NationalDebtScheduleFragment.newInstance(bean));}
    }

    @Override
    public void setRecommendFund(int containerId, InvestmentChannelBean.ChannelModule bean) {
        // The passed bean is modified so the fragment receives the current channel name.
        bean.name = mName;
        addFragment(containerId, FundRecommendFragment.newInstance(bean));
    }

    @Override
    public void setADData(int containerId, final List<SuperModule> list) {
        //实例化viewFlipper对象
        ADViewFlipper adViewFlipper = new ADViewFlipper(mContext);
        ((ViewGroup) findViewById(containerId)).addView(adViewFlipper);
        adViewFlipper.setADList(list);
        adViewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is copied into an ArrayList so it can be passed as a Serializable
                // extra.
                ARouter.getInstance().build("/channel/content/rec").withSerializable("content", new ArrayList<>(list)).withString("title", mName).navigation();
            }
        });
    }

    @Override
    public void setPostTopicData2(List<PostInfo> posts) {

    }

    //帖子数据封装
    @Override
    public void setPostTopicData(String id, List<TopicBean> topTopics, List<TopicBean> topics, List<PostInfo> posts) {
        //处理BottomSheetState
        setBottomSheetState(isRefresh, posts);

        //悬浮帖子Tabs
        ChannelPostBean bean = getChannelPostBean(id, topTopics, topics, posts);
        // Each fragment gets its own bean, so turning off load-more for the sticky copy leaves the
        // main post list unaffected.
        bean.canLoadMore = false;
        addFragment(R.id.fl_channel_post0, ChannelPostFragment.newInstance(bean));

        //频道页帖子
        addFragment(R.id.fl_channel_post, ChannelPostFragment.newInstance(getChannelPostBean(id, topTopics, topics, posts)));
    }

    private ChannelPostBean getChannelPostBean(String id, List<TopicBean> topTopics, List<TopicBean> topics, List<PostInfo> posts) {
        ChannelPostBean bean = new ChannelPostBean(id, topTopics, topics, posts);
        bean.name = mName;
        bean.channel_id = channel_id;
        return bean;
    }

    public void setBottomSheetState(boolean isRefresh, List<PostInfo> posts) {
        // Does nothing unless the call is a refresh. An empty or null post list hides the sheet.
        // The first non-empty list shows it, and later non-empty lists leave visibility to
        // onScrollChange.
        if(!isRefresh) return;
        if(posts == null || posts.isEmpty()) {
            mBottomSheet.setVisibility(View.INVISIBLE);
        } else {
            //首次显示BottomSheet
            if (index == 0) {
                index++;
                mBottomSheet.setVisibility(View.VISIBLE);
            }
        }
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, like the close button, collapses an expanded sheet and consumes the key. In any
        // other state, back goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
