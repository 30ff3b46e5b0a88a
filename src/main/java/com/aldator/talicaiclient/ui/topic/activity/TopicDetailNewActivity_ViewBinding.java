/*
 * Binds TopicDetailNewActivity's fields to views found by id in a given root view, and sends
 * clicks on selected views to the activity's onViewClicked. The constructor assigns each required
 * view, checking its type where the field needs one. For clickable views it installs a debouncing
 * listener and also keeps the view in a viewX field. unbind reverses this: it nulls every field it
 * set on the activity, detaches each stored listener, and clears the target, so a second unbind
 * throws.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.common.zoom.ZoomLayout;
import com.aldator.talicaiclient.R;

/**
 * The target holds a strong reference to its views until unbind, so unbind should be called when
 * the activity's view is torn down.
 */
public class TopicDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses it as the marker that bindings are still live.
     */
    public TopicDetailNewActivity target;

    /**
     * Each viewX field keeps a view that got a click listener, including views with no field on
     * the activity, so unbind can detach them.
     */
    public View viewRightButton;
    public View viewGroupName;
    public View viewAttention;
    public View viewReceivePush;
    public View viewInviteUser;
    public View viewAttentionTopic;
    public View viewJoinTopic;
    public View viewOrderBy;
    public View viewBond;
    public View viewLeftButton;
    public View viewInviteMore;

    /**
     * The source must already contain every id below; ButterKnife's findRequiredView throws when
     * an id is missing, and the quoted text names the field or method in that error.
     */
    @UiThread
    public TopicDetailNewActivity_ViewBinding(final TopicDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // right_button is stored as a plain View, so no type cast is needed.
        view = Utils.findRequiredView(source, R.id.right_button, "field 'right_button' and method 'onViewClicked'");
        target.right_button = view;
        viewRightButton = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, and every bound view
        // reports to the same onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_topic_img = Utils.findRequiredViewAsType(source, R.id.iv_topic_img, "field 'iv_topic_img'", ImageView.class);
        target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name' and method 'onViewClicked'");
        // castView checks the found view against TextView and fails with the quoted field name if
        // the layout uses another type.
        target.tv_group_name = Utils.castView(view, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        viewGroupName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for fields that need no
        // click listener.
        target.mTvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'mTvTopicDesc'", TextView.class);
        target.mTvTopicDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc1, "field 'mTvTopicDesc1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
        target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlTitleDesc = Utils.findRequiredViewAsType(source, R.id.rl_title_desc, "field 'mRlTitleDesc'", RelativeLayout.class);
        target.mRlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitlebar'", RelativeLayout.class);
        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        target.mTvTopicPostCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_post_count, "field 'mTvTopicPostCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_receive_push, "field 'mIvReceivePush' and method 'onViewClicked'");
        target.mIvReceivePush = Utils.castView(view, R.id.iv_receive_push, "field 'mIvReceivePush'", ImageView.class);
        viewReceivePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_user, "field 'mIvInviteUser' and method 'onViewClicked'");
        target.mIvInviteUser = Utils.castView(view, R.id.iv_invite_user, "field 'mIvInviteUser'", ImageView.class);
        viewInviteUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention_topic, "field 'mTvAttentionTopic' and method 'onViewClicked'");
        target.mTvAttentionTopic = Utils.castView(view, R.id.tv_attention_topic, "field 'mTvAttentionTopic'", TextView.class);
        viewAttentionTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_join_topic, "field 'mIvJoinTopic' and method 'onViewClicked'");
        target.mIvJoinTopic = Utils.castView(view, R.id.iv_join_topic, "field 'mIvJoinTopic'", ImageView.class);
        viewJoinTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three are plain View fields, so only their presence is checked, not their type.
        target.mCoordinatorLayout = Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
        target.header_view = Utils.findRequiredView(source, R.id.header_view, "field 'header_view'");
        target.ll_container_recommend = Utils.findRequiredView(source, R.id.ll_container_recommend, "field 'll_container_recommend'");
        target.topic_invite_user_list = Utils.findRequiredViewAsType(source, R.id.topic_invite_user_list, "field 'topic_invite_user_list'", ListView.class);
        // The mZoomLayout field is bound to the swipe_container id, so the field name does not
        // match the layout id.
        target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mZoomLayout'", ZoomLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_by, "field 'tv_order_by' and method 'onViewClicked'");
        target.tv_order_by = Utils.castView(view, R.id.tv_order_by, "field 'tv_order_by'", TextView.class);
        viewOrderBy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bond, "field 'll_bond' and method 'onViewClicked'");
        // ll_bond is both a plain View field and a click target, like right_button.
        target.ll_bond = view;
        viewBond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_bond_icon = Utils.findRequiredViewAsType(source, R.id.iv_bond_icon, "field 'iv_bond_icon'", ImageView.class);
        target.tv_bond_name = Utils.findRequiredViewAsType(source, R.id.tv_bond_name, "field 'tv_bond_name'", TextView.class);
        // left_button and ll_invite_more have no field on the activity; they are looked up only to
        // attach the click forwarder.
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        viewLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_more, "method 'onViewClicked'");
        viewInviteMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy first so the activity's fields can still be cleared after this.target
        // is nulled.
        TopicDetailNewActivity target = this.target;
        // A second unbind, or one after clearing, fails fast instead of touching views that are
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, so the activity holds no views after
        // unbinding.
        target.right_button = null;
        target.iv_topic_img = null;
        target.mTvTopicName = null;
        target.tv_group_name = null;
        target.mTvTopicDesc = null;
        target.mTvTopicDesc1 = null;
        target.mTvAttention = null;
        target.mRlTitleDesc = null;
        target.mRlTitlebar = null;
        target.mTvTopicTitle = null;
        target.mTvTopicPostCount = null;
        target.mIvReceivePush = null;
        target.mIvInviteUser = null;
        target.mTvAttentionTopic = null;
        target.mTabs = null;
        target.mViewPager = null;
        target.mIvJoinTopic = null;
        target.mCoordinatorLayout = null;
        target.header_view = null;
        target.ll_container_recommend = null;
        target.topic_invite_user_list = null;
        target.mZoomLayout = null;
        target.tv_order_by = null;
        target.ll_bond = null;
        target.iv_bond_icon = null;
        target.tv_bond_name = null;

        // Listeners are removed before the references are dropped, so a later click on a surviving
        // view cannot reach the unbound activity.
        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
        viewGroupName.setOnClickListener(null);
        viewGroupName = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewReceivePush.setOnClickListener(null);
        viewReceivePush = null;
        viewInviteUser.setOnClickListener(null);
        viewInviteUser = null;
        viewAttentionTopic.setOnClickListener(null);
        viewAttentionTopic = null;
        viewJoinTopic.setOnClickListener(null);
        viewJoinTopic = null;
        viewOrderBy.setOnClickListener(null);
        viewOrderBy = null;
        viewBond.setOnClickListener(null);
        viewBond = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewInviteMore.setOnClickListener(null);
        viewInviteMore = null;
    }
}
