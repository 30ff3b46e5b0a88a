/*
 * Builds a bottom share-and-actions menu from one inflated layout, shows the rows that fit the
 * given type code and flags, and routes every tap through one ItemListener to a Callback. The
 * constructor wires all item clicks, sets popup size, focus and animation, then toggles row
 * visibility per type. setFeaturedState, setStickyState and setLouzhuState later update the labels
 * and selected state of views that only some types look up. showAtLocation dims the host activity
 * window and dismiss restores it; each item tap dismisses the popup before invoking the callback
 * set through addClickCallback.
 */
package com.aldator.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import app.util2.RouteNavigator;

public class CoursePopupWindow extends PopupWindow {

    /**
     * A single listener instance serves every item and reads callback at tap time, so a callback
     * added after construction still receives taps.
     */
    public ItemListener itemListener = new ItemListener();
    public View mMenuView;
    public Activity context;
    /**
     * While this is null, a tap only dismisses the popup and records the click.
     */
    public Callback callback;
    /**
     * Looked up only for types 205, 311, 210 and 310, so setLouzhuState needs one of those types.
     */
    private TextView mTvLouzhu;
    /**
     * This view and the next two are looked up only for types 210 and 310, so setFeaturedState and
     * setStickyState need one of those types.
     */
    private View mIbJing;
    private View mIbTop;
    private View mIbHide;
    public TextView tv_post_jing;
    public TextView tv_post_top;


    /**
     * type picks which rows are shown, and flags are read by position. flags[0] chooses between
     * two row sets for types 205, 311, 210, 310 and 211. For 210 and 310, the later entries carry
     * the sticky and featured state. Types outside the listed codes keep the inflated layout,
     * except that the report row is hidden.
     */
    @SuppressWarnings("deprecation")
    public CoursePopupWindow(Activity context, View backgroundView, int type, boolean... flags) {
        int sdkInt = Build.VERSION.SDK_INT;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 找到布局
        mMenuView = inflater.inflate(R.layout.share_style, null);

        // 点击事件
        mMenuView.findViewById(R.id.ib_share_sina).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_share_friend).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_share_wechat).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_share_qzone).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_feedback).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_share_qq).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_delete).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_report).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_cope_link).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_reload).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_only_louzhu).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.rl_editor).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_icon_edit).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_content_edit).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_topic_sort).setOnClickListener(itemListener);
        mMenuView.findViewById(R.id.ib_topic_hide).setOnClickListener(itemListener);


        // Both labels are looked up for every type, though only setFeaturedState and
        // setStickyState change them.
        tv_post_jing = (TextView) mMenuView.findViewById(R.id.tv_post_jing);
        tv_post_top = (TextView) mMenuView.findViewById(R.id.tv_post_top);

        // 设置动画
        mMenuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_appear));
        // 设置背景
        if (backgroundView != null) backgroundView.setVisibility(View.VISIBLE);
        // 设置view
        this.setContentView(mMenuView);
        // 设置宽窗口
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高窗口
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外可点击
        this.setFocusable(true);
        // 设置动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets the popup take input method focus and resize its content when the soft keyboard
        // opens.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The report row starts hidden for every type. Only the false-flag branches of 205/311 and
        // 210/310, and type 211, show it again.
        mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);

        if (type == 202) {
            mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);

        } else if (type == 203) {
            mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
            // Type 203 is the only branch that explicitly shows the copy-link row.
            mMenuView.findViewById(R.id.rl_copeLink).setVisibility(View.VISIBLE);
            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);


        } else if (type == 204) {

            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);
        } else if (type == 205 || type == 311) {

            mTvLouzhu = (TextView) mMenuView.findViewById(R.id.tv_louzhu);
            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);

            // These types index flags[0] without a length check, so callers must pass at least one
            // flag. When it is true, feedback and report are hidden and the editor row may appear;
            // when it is false, delete and feedback are hidden and report is shown.
            if (flags[0]) {
                mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);
                // The editor row needs type 205 itself, not 311, and an SDK strictly newer than
                // KITKAT.
                if (sdkInt > Build.VERSION_CODES.KITKAT && (type == 205)) {
                    mMenuView.findViewById(R.id.rl_editor).setVisibility(View.VISIBLE);
                }
            } else {
                mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
                //举报
                mMenuView.findViewById(R.id.rl_report).setVisibility(View.VISIBLE);
            }

        } else if (type == 206) {

            mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);

            mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);

            mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
        } else if (type == 210 || type == 310) {

            // Same two-way split as 205/311, with 210 taking the role of 205 for the editor row.
            if (flags[0]) {
                mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_report).setVisibility(View.GONE);
                if (sdkInt > Build.VERSION_CODES.KITKAT && (type == 210)) {
                    mMenuView.findViewById(R.id.rl_editor).setVisibility(View.VISIBLE);
                }
            } else {
                mMenuView.findViewById(R.id.rl_report).setVisibility(View.VISIBLE);
            }

            mTvLouzhu = (TextView) mMenuView.findViewById(R.id.tv_louzhu);
            // This runs after the flag branch, so the delete row is shown here whatever flags[0]
            // was.
            mMenuView.findViewById(R.id.rl_detele).setVisibility(View.VISIBLE);
            mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);

            //加精、置顶、屏蔽相关操作
            mIbJing = mMenuView.findViewById(R.id.ib_jing);
            mIbTop = mMenuView.findViewById(R.id.ib_top);
            mIbHide = mMenuView.findViewById(R.id.ib_topic_hide);

            mIbJing.setOnClickListener(itemListener);
            mIbTop.setOnClickListener(itemListener);
            mIbHide.setOnClickListener(itemListener);

            // Extra flags switch on the moderation rows. With three flags, flags[1] is sticky and
            // flags[2] is featured; with two, flags[1] is featured. Example: type 210 with {true,
            // false, true} shows delete and hides report. It labels the top row 置顶 and leaves it
            // unselected, labels the featured row 取消加精 and selects it, and shows the featured, top
            // and hide rows.
            if (flags.length == 3) {//置顶，加精等等

                setStickyState(flags[1]);
                setFeaturedState(flags[2]);
                mMenuView.findViewById(R.id.rl_jing).setVisibility(View.VISIBLE);
                mMenuView.findViewById(R.id.rl_top).setVisibility(View.VISIBLE);
                mMenuView.findViewById(R.id.rl_topic_content_hide).setVisibility(View.VISIBLE);
            } else if (flags.length == 2) {
                setFeaturedState(flags[1]);
                mMenuView.findViewById(R.id.rl_jing).setVisibility(View.VISIBLE);
            }
        } else if (type == 211) {
            // For 211 the report row is shown whatever the flag is. flags[0] switches the
            // icon-edit, content-edit, delete and sort rows together.
            mMenuView.findViewById(R.id.rl_report).setVisibility(View.VISIBLE);
            mMenuView.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
            mMenuView.findViewById(R.id.rl_reload).setVisibility(View.GONE);

            if (flags[0]) {
                mMenuView.findViewById(R.id.rl_topic_icon_edit).setVisibility(View.VISIBLE);
                mMenuView.findViewById(R.id.rl_topic_content_edit).setVisibility(View.VISIBLE);
                mMenuView.findViewById(R.id.rl_detele).setVisibility(View.VISIBLE);
                mMenuView.findViewById(R.id.rl_topic_content_sort).setVisibility(View.VISIBLE);
            } else {
                mMenuView.findViewById(R.id.rl_detele).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_topic_icon_edit).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_topic_content_edit).setVisibility(View.GONE);
                mMenuView.findViewById(R.id.rl_topic_content_sort).setVisibility(View.GONE);
            }
        }
    }

    public void addClickCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Changes the alpha of the host activity's whole window, not the popup, so the screen behind
     * the menu fades. Values follow the 0.0 to 1.0 range noted below.
     */
    public void backgroundAlpha(float bgAlpha) {
        android.view.WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Restoring full alpha before the real dismiss keeps the activity from staying dimmed;
        // every ItemListener tap goes through here.
        backgroundAlpha(1f);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims; other PopupWindow show calls leave the window alpha
        // unchanged.
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * Uses mIbJing, so it needs a popup built with type 210 or 310. true gives the label 取消加精 and
     * a selected icon; false gives 加精 and clears the selection.
     */
    public void setFeaturedState(boolean isFeatured) {
        if (isFeatured) {
            tv_post_jing.setText("取消加精");
        } else {
            tv_post_jing.setText("加精");
        }
        mIbJing.setSelected(isFeatured);
    }

    /**
     * Works like setFeaturedState for the sticky row, with the same 210/310 requirement for
     * mIbTop.
     */
    public void setStickyState(boolean isSticky) {
        if (isSticky) {
            tv_post_top.setText("取消置顶");
        } else {
            tv_post_top.setText("置顶");
        }
        mIbTop.setSelected(isSticky);
    }

    /**
     * Needs mTvLouzhu, which is set only for types 205, 311, 210 and 310. The selected state of
     * the only-louzhu button follows the flag.
     */
    public void setLouzhuState(boolean isLouzhu) {
        if (isLouzhu) {
            mTvLouzhu.setText("全部");
        } else {
            mTvLouzhu.setText("只看楼主");
        }
        mMenuView.findViewById(R.id.ib_only_louzhu).setSelected(isLouzhu);
    }

    public boolean isSelected() {
        return false;
    }

    public void setSelected(boolean t) {


    }

    /**
     * Turns a tap into one Callback call, chosen by view id.
     */
    public class ItemListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dismissing first means the popup and the dim are gone before the callback runs,
            // including on the early returns below.
            dismiss();
            if (callback == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            switch (v.getId()) {
                case R.id.ib_share_sina:
                    callback.onShareToSinaWeibo();
                    break;
                case R.id.ib_share_friend:

                    callback.onShareToWechatMoments();
                    break;
                case R.id.ib_share_wechat:
                    callback.onShareToWechat();
                    break;
                case R.id.ib_share_qzone:
                    callback.onShareToQzone();
                    break;
                case R.id.ib_feedback:
                    callback.onFeedback();
                    break;
                case R.id.ib_share_qq:
                    callback.onShareToQQ();
                    break;
                case R.id.ib_report:
                    // Report, delete, featured, sticky and the two edit items are gated on login.
                    // Without a login, the login screen opens and the callback is not called.
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    callback.onReport();
                    break;
                case R.id.ib_delete:
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    callback.onDelete();
                    break;
                case R.id.ib_cope_link:
                    callback.copeLink();
                    break;
                case R.id.ib_reload:
                    callback.reload();
                    break;
                case R.id.ib_jing:
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    callback.featured(v);
                    break;
                case R.id.ib_top:
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    callback.sticky(v);
                    break;
                case R.id.ib_only_louzhu:
                    // These two hooks exist only on SimpleCallback, so with any other Callback
                    // implementation these taps do nothing.
                    if (callback instanceof SimpleCallback) {
                        ((SimpleCallback) callback).onOnlyLouzhuClick(v);
                    }
                    break;

                case R.id.rl_editor:
                    if (callback instanceof SimpleCallback) {
                        ((SimpleCallback) callback).onEditorClick(v);
                    }
                    break;
                // Unlike the two cases above, the cast here is unchecked. It holds when callback
                // came through addClickCallback, which only accepts SimpleCallback.
                case R.id.ib_content_edit:

                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ((SimpleCallback) callback).onContentEditClick();
                    break;
                case R.id.ib_icon_edit:
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ((SimpleCallback) callback).onIconEditClick();
                    break;
                case R.id.ib_topic_sort:
                    callback.onTopicSort();
                    break;
                case R.id.ib_topic_hide:
                    callback.onPostHide();
                    break;
            }
            // Every path records the click exactly once: the early returns track before leaving,
            // and each break falls through to here.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Contract for the actions the menu can trigger; ItemListener maps each item id to one of
     * these methods.
     */
    public interface Callback {

        public boolean onClickCollectBtn(boolean isExist);


        public void onShareToSinaWeibo();

        public void onShareToWechatMoments();

        public void onShareToWechat();

        public void onShareToQzone();

        public void onFeedback();

        public void onShareToQQ();

        public void onReport();

        public void onDelete();

        public void copeLink();

        public void reload();

        //加精
        void featured(View v);

        //置顶
        void sticky(View v);

        //话题排序
        void onTopicSort();

        //话题屏蔽
        void onPostHide();
    }

    /**
     * Gives every Callback method an empty body, so callers override only what their menu type
     * shows. It also adds four hooks that ItemListener reaches through casts.
     */
    public static abstract class SimpleCallback implements Callback {

        @Override
        public void onShareToSinaWeibo() {
        }

        @Override
        public void onShareToWechatMoments() {
        }

        @Override
        public void onShareToWechat() {
        }

        @Override
        public void onShareToQzone() {
        }

        @Override
        public void onFeedback() {
        }

        @Override
        public void onShareToQQ() {
        }

        @Override
        public void onReport() {
        }

        @Override
        public void onDelete() {
        }

        @Override
        public void copeLink() {
        }

        @Override
        public void sticky(View v) {
        }

        @Override
        public void featured(View v) {
        }

        @Override
        public void onTopicSort() {
        }

        @Override
        public void onPostHide() {
        }

        @Override
        public void reload() {
        }

        @Override
        public boolean onClickCollectBtn(boolean isExist) {
            return false;
        }

        public void onOnlyLouzhuClick(View v) {
        }

        public void onEditorClick(View v) {
        }

        public void onContentEditClick() {
        }

        public void onIconEditClick() {
        }
    }
}
