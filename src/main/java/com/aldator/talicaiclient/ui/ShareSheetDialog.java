/*
 * Bottom-sheet menu with one row of social share targets and one row of content actions such as
 * copy, edit, report, delete, recommend, hide and sort. show() packs a DialogConfig into the
 * arguments, onCreate unpacks it, and onCreateView binds the views and builds both rows from the
 * config. Taps go through callbackAction, which records analytics, tags share links with UTM
 * parameters and forwards to a ShareActionListener. Share taps the listener does not claim fall
 * back to ShareHelper, whose result callbacks here close the sheet. onStart forces the sheet fully
 * open.
 */
package com.aldator.talicaiclient.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.utils.ShareHelper;
import com.lanbelio.view.webpage.ShareInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;

import app.util2.ClipboardHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.utils.UtmHelper;
import app.core.analytics.Analytics;

public class ShareSheetDialog extends BottomSheetDialogFragment implements PlatformActionListener {
    /**
     * Action keys are stored in ItemBean.platform_action and switched on in callbackAction; the
     * share keys are also passed to ShareInfo.setPlatform.
     */
    public static final String ACTION_COPY = "copy";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_REPORT = "report";
    public static final String ACTION_RECOMMEND = "recommend";
    public static final String ACTION_HIDE = "hide";
    public static final String ACTION_EDIT = "edit";
    public static final String ACTION_SORT = "sort";
    public static final String ACTION_SHARE_WECHATMOMENT = "WechatMoments";
    public static final String ACTION_SHARE_WECHAT = "Wechat";
    public static final String ACTION_SHARE_WEIBO = "SinaWeibo";
    public static final String ACTION_SHARE_QQ = "QQ";
    public static final String ACTION_SHARE_QZONE = "QZone";
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.shareView)
    public RecyclerView mShareView;
    @BindView(R.id.actionView)
    public RecyclerView mActionView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    private DialogConfig mConfig;

    private ActionAdapter mShareAdapter;
    private ActionAdapter mActionAdapter;
    private ShareInfo mShareInfo;
    private ShareActionListener mActionListener;
    /**
     * Assigned in onStart only when the sheet container is found, so getBehavior returns null
     * before then.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Computed as a side effect of getActionList, which runs in initView, and read again when
     * delete is tapped.
     */
    private boolean mIsSelf;
    private String mTypeShare;
    private long mTarget_id_shared;

    /**
     * The config travels as a Serializable argument so it is restored with the fragment; show() is
     * the only caller.
     */
    private static ShareSheetDialog newInstance(DialogConfig config) {
        Bundle args = new Bundle();
        args.putSerializable("config_info", config);
        ShareSheetDialog fragment = new ShareSheetDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public static ShareSheetDialog show(FragmentManager fm, DialogConfig config) {
        ShareSheetDialog sheetDialog = newInstance(config);
        sheetDialog.show(fm, "ShareSheetDialog");

        return sheetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the share type and target id out of the config for analytics, and the share info
        // for share handling.
        Bundle data = getArguments();
        if (data != null) {
            mConfig = (DialogConfig) data.getSerializable("config_info");
            mShareInfo = mConfig.sharedInfo;
            mTypeShare = mConfig.type_share;
            mTarget_id_shared = mConfig.target_id_shared;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog is needed here because onStart casts to it and looks up its sheet
        // container.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_shared_bottom_sheet, container, false);
        // Views must be bound before initView, which uses all three bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @NonNull
    private List<ItemBean> getActionList() {
        // Copy is always first and the rest depends on config flags. Example: with is_support and
        // can_edit_topic true, can_edit_drataren false, reporting allowed and content that is not
        // the user's own, the list is copy, report, delete, recommend, hide, edit, sort.
        List<ItemBean> actions = new ArrayList<>();

        actions.add(new ItemBean(R.drawable.icon_action_copy1, "复制链接", ACTION_COPY));

        if (mConfig.can_edit_drataren) {
            actions.add(new ItemBean(R.drawable.share_topic_content_edit1, "编辑", ACTION_EDIT));
        }

        if (!mConfig.is_hide_report) { // 如果可以举报
            actions.add(new ItemBean(R.drawable.icon_action_report1, "举报", ACTION_REPORT));
        }

        try {
            // Own content means the current user id equals the share target id. A target id that
            // is not a number throws; the exception is printed, and mIsSelf keeps its earlier
            // value, false on the first build.
            mIsSelf = mShareInfo != null && AldatorApplication.getCurrentUserId() == Long.valueOf(mShareInfo.getTarget_id());
        }catch (NumberFormatException e){
           e.printStackTrace();
        }

        if (mIsSelf || mConfig.is_support || mConfig.can_edit_topic) {
            actions.add(new ItemBean(R.drawable.icon_delete1, "删除", ACTION_DELETE));
        }

        if (mConfig.is_support) {
            // The recommend label switches to its undo wording when the content is already
            // recommended.
            actions.add(new ItemBean(R.drawable.icon_action_recommend1, mConfig.isRecommended ? "取消推荐" : "推荐", ACTION_RECOMMEND));
            actions.add(new ItemBean(R.drawable.icon_action_hide1, "雪藏", ACTION_HIDE));
        }

        if (mConfig.can_edit_topic) {
            // Skips a second edit entry when the flag-based one was already added above.
            if (!mConfig.can_edit_drataren) {
                actions.add(new ItemBean(R.drawable.share_topic_content_edit1, "编辑", ACTION_EDIT));
            }
            actions.add(new ItemBean(R.drawable.topic_share_sort_icom, "切换默认排序", ACTION_SORT));
        }

        return actions;
    }

    @NonNull
    private List<ItemBean> getSharedList() {
        List<ItemBean> shares = new ArrayList<>();

        shares.add(new ItemBean(R.drawable.icon_share_wechatmoment1, "朋友圈", ACTION_SHARE_WECHATMOMENT));
        shares.add(new ItemBean(R.drawable.icon_share_wechat1, "微信", ACTION_SHARE_WECHAT));
        shares.add(new ItemBean(R.drawable.icon_share_weibo1, "微博", ACTION_SHARE_WEIBO));
        shares.add(new ItemBean(R.drawable.icon_share_qq1, "QQ", ACTION_SHARE_QQ));
        shares.add(new ItemBean(R.drawable.icon_share_qzone1, "QQ空间", ACTION_SHARE_QZONE));

        return shares;
    }

    private void initView() {
        mShareView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mActionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // When sharing is hidden, the title and share row are hidden and no share adapter is
        // created, so the share row has nothing to tap.
        if (!mConfig.isHideShare) {
            List<ShareSheetDialog.ItemBean> shareList = getSharedList();
            mShareAdapter = new ActionAdapter(shareList);
            mShareView.setAdapter(mShareAdapter);
        } else {
            tv_title.setVisibility(View.GONE);
            mShareView.setVisibility(View.GONE);
        }


        List<ShareSheetDialog.ItemBean> actionList = getActionList();
        mActionAdapter = new ActionAdapter(actionList);
        mActionView.setAdapter(mActionAdapter);

        mShareView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Share taps do nothing without share info, since callbackAction and ShareHelper
                // both read it.
                if (mShareInfo == null) {
                    return;
                }

                ItemBean bean = (ItemBean) adapter.getItem(position);
                // The chosen platform is stored on the shared ShareInfo before callbackAction or
                // ShareHelper reads it.
                mShareInfo.setPlatform(bean.platform_action);
                // A false result means no listener claimed the share, which includes the case
                // where there is no listener at all. ShareHelper then performs the share with this
                // dialog as its result listener, and the sheet stays open until onComplete,
                // onError or onCancel closes it.
                if (!callbackAction(bean, mShareInfo)) {
                    ShareHelper.share(getContext(), mShareInfo, ShareSheetDialog.this);
                }
            }
        });

        mActionView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemBean bean = (ItemBean) adapter.getItem(position);
                // Action taps ignore the result and always close the sheet afterwards, even when a
                // delete confirmation was just opened.
                callbackAction(bean, mShareInfo);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Returns true only when a share case's listener method returns true; every other path returns
     * false. With no listener or no item, nothing is tracked or changed.
     */
    private boolean callbackAction(ItemBean bean, ShareInfo info) {
        if (mActionListener == null || bean == null) {
            return false;
        }

        switch (bean.platform_action) {
            case ACTION_SHARE_QQ:
                // For each share target the event is tracked first, and then the link is rewritten
                // with UTM parameters, so the listener receives the tagged link. The tracked
                // platform label and the UTM medium label differ for some targets, such as Weibo
                // and Moments.
                shareEventStatistics(info.getTitle(), mTarget_id_shared, "QQ好友");
                appendUTMParams(info, "QQ好友");
                return mActionListener.onShareQq(info);

            case ACTION_SHARE_QZONE:
                shareEventStatistics(info.getTitle(), mTarget_id_shared, "QQ空间");
                appendUTMParams(info, "QQ空间");
                return mActionListener.onShareQZone(info);

            case ACTION_SHARE_WEIBO:
                shareEventStatistics(info.getTitle(), mTarget_id_shared, "新浪微博");
                appendUTMParams(info, "微博");
                return mActionListener.onShareWeibo(info);

            case ACTION_SHARE_WECHAT:
                shareEventStatistics(info.getTitle(), mTarget_id_shared, "微信好友");
                appendUTMParams(info, "微信好友");
                return mActionListener.onShareWechat(info);

            case ACTION_SHARE_WECHATMOMENT:
                shareEventStatistics(info.getTitle(), mTarget_id_shared, "朋友圈");
                appendUTMParams(info, "微信朋友圈");
                return mActionListener.onShareWechatMoments(info);

            case ACTION_COPY: {
                // The built-in copy runs only when the listener does not claim the action. It
                // copies the link passed through UtmHelper.appendUtmTerm with "&dev=android"
                // appended, or shows a failure toast when there is no share info.
                if(!mActionListener.onCopyLink(info)){
                    if (info == null) {
                        showMsg("复制失败");
                    } else {
                        String word = UtmHelper.appendUtmTerm(info.getLink());
                        ClipboardHelper.copyToClipboard(getContext(), word + "&dev=android");
                        showMsg("已复制链接到剪贴板");
                    }
                }
            }
            break;
            case ACTION_DELETE: {
                if (mIsSelf && !mConfig.is_support) { // own content without moderator rights asks for confirmation first
                    showBackDialog();
                } else {

                    // Everyone else who sees the delete entry, such as moderators or editors of
                    // content they don't own, deletes directly without a prompt.
                    mActionListener.onDelete();

                }
            }
            break;
            case ACTION_EDIT:
                mActionListener.onEdit();
                break;
            case ACTION_HIDE:
                mActionListener.onHide();
                break;
            case ACTION_RECOMMEND:
                mActionListener.onRecommend();
                break;
            case ACTION_REPORT:
                mActionListener.onReport();
                break;
            case ACTION_SORT:
                mActionListener.onSort();
                break;
        }

        return false;
    }


    /**
     * Sends one "Share" event with the share type, title, platform label and target id as string
     * properties.
     */
    public void shareEventStatistics(String title, long id, String platform) {
        Analytics.track("Share", "type_share", mTypeShare, "title_share", title, "platform_share", platform, "target_id_shared", String.valueOf(id));
    }

    private void appendUTMParams(ShareInfo shareInfo, String medium_share) {
        // The source label depends on whether the share info has an app id. UtmHelper adds the
        // medium, title and source to the link, and the result replaces the link in place.
        String source_share = TextUtils.isEmpty(shareInfo.getAppId()) ? "H5页面" : "小程序";
        String newLink = UtmHelper.appendUtmParamsWithMedium(shareInfo.getLink(), shareInfo.getTitle(), medium_share, source_share);
        shareInfo.setLink(newLink);
    }

    @OnClick(R.id.tv_dismiss)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * Only one listener is kept, and a later call replaces it. Without a listener, action taps do
     * nothing and share taps go straight to ShareHelper.
     */
    public void addOnItemListener(ShareActionListener listener) {
        mActionListener = listener;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private void showMsg(String msg) {
        if (msg == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context, so the toast doesn't depend on the fragment still being
        // attached.
        Toast.makeText(AldatorApplication.appContext, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each SDK result closes the sheet; success and cancel also show a toast, while an error
        // closes it silently.
        showMsg(getString(R.string.succeed_to_share));
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showMsg(getString(R.string.cancel_to_share));
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; a second unbind throws in the binding class.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        /**
         * 得到底层的dialog布局，并给他设置属性
         */
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the container inside BottomSheetDialog's layout. Expanding it
        // shows the full sheet rather than only its peek height.
        FrameLayout bottomSheet = (FrameLayout) d.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Listener whose methods are all no-ops, so callers override only the callbacks they need. For
     * the share callbacks, returning true tells the dialog the share was handled and skips
     * ShareHelper; the dialog ignores the other return values.
     */
    public static class ShareActionListener {
        public boolean onShareQq(ShareInfo shareInfo) {
            return false;
        }

        public boolean onShareQZone(ShareInfo shareInfo) {
            return false;
        }

        public boolean onShareWeibo(ShareInfo shareInfo) {
            return false;
        }

        public boolean onShareWechat(ShareInfo shareInfo) {
            return false;
        }

        public boolean onShareWechatMoments(ShareInfo shareInfo) {
            return false;
        }

        public boolean onCopyLink(ShareInfo shareInfo) {
            return false;
        }

        public boolean onDelete() {
            return false;
        }

        public boolean onReport() {
            return false;
        }

        public boolean onRecommend() {
            return false;
        }

        public boolean onHide() {
            return false;
        }

        public boolean onEdit() {
            return false;
        }

        public boolean onSort() {
            return false;
        }
    }

    /**
     * Inner non-static class, so each item holds a reference to its dialog. One row entry: icon,
     * visible label, and the action key that callbackAction switches on.
     */
    public class ItemBean implements Serializable {
        public @DrawableRes
        int iconResId;
        public String name;
        public String platform_action;

        public ItemBean(@DrawableRes int iconResId, String name, String platform_action) {
            this.iconResId = iconResId;
            this.name = name;
            this.platform_action = platform_action;
        }
    }

    public class ActionAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {
        public ActionAdapter(@Nullable List<ItemBean> data) {
            super(R.layout.item_share, data);
        }

        @Override
        public void convert(BaseViewHolder helper, ItemBean item) {
            // A zero icon id sets no background and leaves whatever the item view already has.
            if (item.iconResId > 0) {
                helper.setBackgroundRes(R.id.iv_icon, item.iconResId);
            }
            helper.setText(R.id.tv_name, item.name);
        }
    }

    private void showBackDialog() {
        // Confirmation sheet with a single confirm entry. It is built on the host activity and
        // shown before the bottom sheet closes itself.
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"确定"}, null);
        dialog.setTitleShow(true).title("确认删除该值物吗？").titleTextSize(12)
                .titleTextColor(Color.parseColor("#9E9E9E"))
                .itemTextColor(Color.parseColor("#FA675A"))
                .itemTextSize(17)
                .cornerRadius(12)
                .cancelText("取消")
                .cancelTextSize(17)
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the only item, the confirm, which calls onDelete; position 1 just
                // closes the dialog.
                switch (position) {
                    case 0:
                        mActionListener.onDelete();
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
                // Reports the click to the analytics auto-track helper after it has been handled.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
}
