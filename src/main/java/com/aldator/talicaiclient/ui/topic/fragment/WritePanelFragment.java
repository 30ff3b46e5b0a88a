/*
 * Shows a bottom-sheet dialog with a row of posting-action tabs and a list of topics, filled
 * through setActions and setTopics. onCreateDialog supplies a BottomSheetDialog, and onStart then
 * sizes its sheet container and keeps its behavior so the close button can hide it. Tapping an
 * action opens quick login when the user is logged out. Otherwise it routes the action's link,
 * records an analytics event and dismisses the panel. Tapping a topic opens that topic's link.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.WritePanelContract;
import com.aldator.talicaiclient.ui.topic.adapter.TopicCollectingAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.topic.presenter.WritePanelPresenter;
import app.image.ImageLoader2;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.List;
import app.core.analytics.Analytics;

public class WritePanelFragment extends BaseDialogFragment<WritePanelPresenter> implements WritePanelContract.V {

    /**
     * Bundle key shared by newInstance and onCreate, so the source string is kept in the fragment
     * arguments that the framework restores after re-creation.
     */
    private static final String ARG_SOURCE = "source";
    @BindView(R.id.ll_action_container)
    public LinearLayout mLlActionContainer;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Set in onStart only when the sheet container is found; onViewClicked relies on it being set
     * to hide the sheet.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    private String mSource;

    /**
     * Passes the source through arguments rather than a constructor because the framework
     * re-creates fragments with the no-arg constructor.
     */
    public static WritePanelFragment newInstance(String source) {
        WritePanelFragment fragment = new WritePanelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Background with only the top corners rounded, radius 12dp converted to pixels, filled
        // with the same light grey used for the dividers.
        mView.setBackgroundDrawable(
                DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP,
                        DisplayUtils.dpToPx(mContext, 12.0f), 0xFFF6F6F6));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .sizeResId(R.dimen.item_my_fund_divider_height)
                .build());
        // Topic taps arrive through a touch listener on the RecyclerView, and the item is cast to
        // TopicBean, so the adapter must hold TopicBean items, as the one set in setTopics does.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = (TopicBean) adapter.getItem(position);
                LinkRouter.openLink(mActivity, String.format("topic://%d", topicBean.getTopicId()));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not built through newInstance, and mSource then
        // stays null.
        if (getArguments() != null) {
            this.mSource = getArguments().getString(ARG_SOURCE);
        }
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // pullToRefresh is not used; every call asks the presenter to load again.
        mPresenter.loadData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Using a BottomSheetDialog here makes the layout sit inside the support library's
        // design_bottom_sheet container, which onStart looks up.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the panel appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // The same 250dp value is both the sheet height and the peek height, so the sheet
            // opens at its full height, e.g. 750px on a density-3 screen.
            int height = DisplayUtils.dpToPx(mContext, 250);
            bottomSheet.getLayoutParams().height = height;
            // A transparent container lets the rounded top corners of mView show.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(height);
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        // BottomSheetDialog cancels itself once its sheet reaches the hidden state, so this closes
        // the panel with the slide-down motion.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void setActions(List<TagBean> actions) {
        // Clearing first makes repeated calls replace the tabs instead of appending more.
        mLlActionContainer.removeAllViews();
        for (final TagBean bean : actions) {
            // Inflated without a parent, so the item root's layout params are dropped; lp below
            // sets them explicitly.
            View tabView = getLayoutInflater().inflate(R.layout.item_write_panel, null);
            ImageLoader2.loadImageFromContext(mContext, bean.getIcon(),
                    (ImageView) tabView.findViewById(R.id.iv_icon));
            ((TextView) tabView.findViewById(R.id.tv_text)).setText(bean.getName());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every tab splits the container's spare space equally among the tabs.
            lp.weight = 1;
            // Copied into final locals so the anonymous click listener can capture them per tab.
            final String link = bean.getLink();
            final String name = bean.getName();
            tabView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A logged-out tap only opens quick login and leaves the panel open, with no
                    // link handling or tracking.
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openQuickLogin();
                    } else {
                        // The same fixed page label is passed to the router and to track, so the
                        // event matches the routed page.
                        LinkRouter.handleLink(mActivity, link, "首页发帖页");
                        track("首页发帖页", name, link);
                        dismissAllowingStateLoss();
                    }
                    // Auto-tracking runs on both branches.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLlActionContainer.addView(tabView, lp);
        }
    }

    /**
     * Sends an IconClick event from alternating key and value arguments: title is the page label,
     * screen name is the host activity's class name, icon_category is null, and icon_name and
     * icon_link come from the tapped action.
     */
    private void track(String page, String actionName, String actionLink) {
        Analytics.track("IconClick", "$title", page,
                "$screen_name", mActivity.getClass().getName(), "icon_category",  null,
                "icon_name", actionName, "icon_link", actionLink);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_write_panel;
    }

    @Override
    public void setTopics(List<TopicBean> topics) {
        // Only the first call creates an adapter; later calls leave the first list in place.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(new TopicCollectingAdapter(topics));
        }
    }
}
