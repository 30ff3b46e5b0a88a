/*
 * Shows one note fetched by id, along with a top-right action panel for following the author and
 * for collecting, reporting or deleting the note. The launch extras fill note_id and pre, and
 * loadDataFromRemote asks the presenter for the detail. The presenter answers through
 * view-contract callbacks such as setDetailData, onCollected, onFollowed, setReportData and
 * showReportDialog. setDetailData stores mDetailInfo, which the reply, follow and collect handlers
 * need. It also decides isMine, which switches the panel between the owner's delete row and the
 * visitor's follow and report rows. The panel rlPop is an overlay view, and back, the left title
 * button and a tap on the overlay all close it before any navigation happens.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.NoteStatus;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.model.bean.local.SelectDialogConfig;
import com.aldator.talicaiclient.presenter.notes.NoteDetailContract;
import com.aldator.talicaiclient.ui.notes.fragment.NoteReplyDiologFragment;
import com.aldator.talicaiclient.ui.notes.fragment.SelectItemDialogFragment;

import app.dialog.DialogClickAdapter;
import app.note.presenter.NoteDetailPresenter;
import app.util.UserSessionUtils;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * 笔记详情对应的页面
 */

@Route(path = "/path/note")
public class NoteDetailActivity extends BaseActivity<NoteDetailPresenter> implements NoteDetailContract.View {

    @BindView(R.id.tv_reply)
    public TextView tvReply;
    @BindView(R.id.ll_reply)
    public LinearLayout llReply;
    @BindView(R.id.rl_other)
    public LinearLayout rlOther;

    /**
     * 自定义弹窗view
     */
    @BindView(R.id.rl_pop)
    public RelativeLayout rlPop;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    @BindView(R.id.ll_report)
    public LinearLayout llReport;

    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.ll_del_note)
    public LinearLayout llDelNote;
    @BindView(R.id.v_line)
    public View vLine;

    /**
     * Filled from the "id" extra by the injector; 0 means no id arrived, and initParamsAndView
     * then shows the empty state.
     */
    @Autowired(name = "id")
    public long note_id;
    /**
     * Compared with PAGE_NOTE_PUBLISH in setDetailData; nothing else changes it after injection.
     */
    @Autowired(name = "pre")
    public int pre; // 1表示笔记发布后跳转至此笔记详情页

    /**
     * 用于关注和收藏后延迟隐藏弹窗
     */
    public Runnable popRunnable = new Runnable() {
        // Posted 460 ms after a follow or collect tap, so the updated label shows briefly before
        // the panel closes.
        @Override
        public void run() {
            rlPop.setVisibility(View.GONE);
        }
    };

    /**
     * Set in setDetailData by comparing the author's id with the stored user id; initActionDialog
     * reads it to pick owner or visitor rows.
     */
    private boolean isMine;
    /**
     * Null until the first detail load arrives; handlers that need it return early or skip the
     * presenter call while it is null.
     */
    private NoteDetailInfo mDetailInfo;
    /**
     * Created on the first reply tap and reused afterwards, so it keeps the note id and author
     * name from that first creation.
     */
    private NoteReplyDiologFragment mReplyDiolog;
    /**
     * Null until the presenter delivers report reasons through setReportData; the report tap uses
     * null to decide whether to fetch first.
     */
    public List<ReportItem> mReportItems;
    /**
     * Built from the first list passed to showReportDialog and reused on later calls.
     */
    private SelectItemDialogFragment reportFragment;
    public static final int PAGE_NOTE_PUBLISH = 1;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Zero means the launch carried no "id" extra, so the "note does not exist" state is
        // shown.
        if (note_id == 0) {
            setEmptyView();
        }
    }

    @Override
    public boolean isEmptyEnable() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        setEmptyMode(null);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("投资笔记")
                .setRightImageButtonRes(R.drawable.icon_more_grey_2)
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullDownToRefresh) {
        getPresenter().getDetail(note_id);
    }

    @Override
    public void onBackPressed() {
        if (isCanBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        if (isCanBack()) {
            super.onLeftButtonClicked(view);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        if (rlPop != null) {
            if (rlPop.getVisibility() != View.VISIBLE) {
                rlPop.setVisibility(View.VISIBLE);
            } else {
                rlPop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCollected(boolean hasCollected) {
        if (hasCollected) {
            tvCollect.setText("取消收藏");
            ivCollect.setImageResource(R.drawable.icon_note_pop_uncollect);
        } else {
            tvCollect.setText("收藏");
            ivCollect.setImageResource(R.drawable.icon_note_pop_collect);
        }
    }

    @Override
    public void onFollowed(boolean hasFollowed) {
        if (hasFollowed) {
            tvFollow.setText("取消关注");
            ivFollow.setImageResource(R.drawable.icon_note_pop_unfllow);
        } else {
            tvFollow.setText("关注");
            ivFollow.setImageResource(R.drawable.icon_note_pop_fllow);
        }
    }

    @OnClick({R.id.tv_reply, R.id.rl_pop, R.id.ll_follow, R.id.ll_collect, R.id.ll_report, R.id.ll_del_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reply:
                /**
                 * 回复笔记
                 */
                if (mDetailInfo == null) {
                    return;
                }

                // Login is checked before phone and gender binding, so a logged-out user goes to
                // the login page first.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }

                // A false result ends the tap without opening the reply dialog.
                if (!UserSessionUtils.checkBindPhoneAndGender(this)) {
                    return;
                }

                // The reply dialog needs the author's name, so nothing opens when the detail has
                // no author.
                UserBean author = mDetailInfo.getAuthor();
                if (author != null) {
                    if (mReplyDiolog == null) {
                        mReplyDiolog = NoteReplyDiologFragment.newInstance(note_id, author.getName());
                    }
                    showDialogFragment(mReplyDiolog);
                }
                break;
            case R.id.rl_pop:
                rlPop.setVisibility(View.GONE);
                break;
            case R.id.ll_follow:
                /**
                 * 关注作者
                 */
                if (mDetailInfo != null) {
                    mPresenter.attentionUser(mDetailInfo.getAuthor(), "");
                }

                // Schedules the panel to hide even when no request was sent because the detail is
                // still missing.
                rlPop.postDelayed(popRunnable, 460L);
                break;
            case R.id.ll_collect:
                /**
                 * 收藏笔记
                 */
                if (mDetailInfo != null) {
                    mPresenter.collectNote(mDetailInfo);
                }

                rlPop.postDelayed(popRunnable, 460L);
                break;
            case R.id.ll_report:
                /**
                 * 举报笔记
                 */
                if (mReportItems != null) {
                    showReportDialog(mReportItems);
                } else {
                    mPresenter.getReportItems(true);
                }
                rlPop.setVisibility(View.GONE);
                break;
            case R.id.ll_del_note:
                /**
                 * 删除笔记
                 */
                showDeleteDialog();
                rlPop.setVisibility(View.GONE);
                break;
            case R.id.noteView:
                // Opens the product page for the first attached item; the cast requires that
                // item's class to be Serializable.
                if (mDetailInfo != null && mDetailInfo.getItems() != null && mDetailInfo.getItems().size() > 0) {
                    ARouter.getInstance().build("/note/product")
                            .withSerializable("note_product", (Serializable) mDetailInfo.getItems().get(0))
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    private boolean isCanBack() {
        // Returns true when navigation may go on; otherwise it hides the open panel as a side
        // effect and returns false so the caller swallows the event.
        if (rlPop == null || rlPop.getVisibility() == View.GONE) {
            return true;
        } else {
            rlPop.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void setDetailData(NoteDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        if (detailInfo.getAuthor() != null) {
            tvReply.setText(String.format("回复 %s", detailInfo.getAuthor().getName()));
            getIntent().putExtra("author_id", detailInfo.getAuthor().getUserId());
            getIntent().putExtra("author_name", detailInfo.getAuthor().getName());
            // For example, an author id of 1001 and a stored userId of 1001 make isMine true,
            // which later shows delete and hides follow and report; with no author, isMine keeps
            // its earlier value.
            isMine = detailInfo.getAuthor().getUserId() == AldatorApplication.getSharedPreferencesLong("userId");
        }

        getIntent().putExtra("comment_count", detailInfo.getComment_count());
        // putExtra accepts the whole detail object only because NoteDetailInfo fits one of the
        // Parcelable or Serializable overloads.
        getIntent().putExtra("note_detail", detailInfo);
        // Appends one inflated note_detail_other_view to rlOther on each call.
        addView(detailInfo.getStatus());
        initNoteStatus(detailInfo);
        // pre never changes after injection, so every detail load on a page opened after
        // publishing posts the event again.
        if (pre == PAGE_NOTE_PUBLISH) {
            // 从笔记发布后跳转过来时，发送笔记事件
            RxBus.getInstance().post(new NoteEvent(detailInfo, 6));
        }
        initActionDialog();
    }

    private void initNoteStatus(NoteDetailInfo detailInfo) {
        // Hides the reply bar for notes awaiting review or rejected; this method never shows it
        // again for other statuses.
        if (detailInfo.getStatus() == NoteStatus.NEED_VERIFY.getValue()) {
            llReply.setVisibility(View.GONE);
        } else if (detailInfo.getStatus() == NoteStatus.UNAPPROVE.getValue()) {
            llReply.setVisibility(View.GONE);
        }
    }

    private void initActionDialog() {
        /**
         * 标题栏右上角管理的panel, 包含举报、删除自己笔记的选项
         */
        if (isMine) {
            llFollow.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            llDelNote.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            llFollow.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.VISIBLE);
            llDelNote.setVisibility(View.GONE);
        }

        // Follow state comes from the author bean and collect state from the detail; without an
        // author, the user name and follow row keep their earlier values.
        UserBean user = mDetailInfo.getAuthor();
        //初始化关注，收藏状态
        if (user != null) {
            tvUser.setText(user.getName());
            onFollowed(user.isFollowing());
        }
        onCollected(mDetailInfo.isCollected());
    }

    private void initClickDialog() {
        /**
         * 删除笔记的选项弹窗
         */
        String[] dataset = new String[]{"删除"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, dataset, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(0, Color.parseColor("#DE5881"))
                .cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    /**
                     * 删除笔记
                     */
                    showDeleteDialog();
                }
                // Reports the item click to the Sensors Data auto-track helper after it is
                // handled.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void showDeleteDialog() {
        //显示提示框
        final BaseAlertDialog<NormalDialog> normalDialog = new NormalDialog(this);
        normalDialog.isTitleShow(false)
                .content("确定删除该投资笔记，删除后不可恢复")
                .style(1)
                .btnText("取消", "删除")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#F56868"))
                .btnTextSize(15, 15).show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {

            @Override
            public void onRightBtnClick() {
                // Uses note_id rather than mDetailInfo, so the delete request does not depend on
                // the detail having loaded.
                mPresenter.deleteNote(note_id);
            }
        });
    }

    private synchronized void addView(int status) {
        // Any inflate or add failure is caught and only printed, so setDetailData still goes on to
        // the status and panel setup.
        try {
            addCommentView(View.inflate(this, R.layout.note_detail_other_view, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCommentView(View view) {
        rlOther.addView(view);
    }

    @Override
    public void showLoading() {
        // Loading is shown through the refresh spinner, not a separate progress view.
        setRefreshing(true);
    }

    @Override
    public void showError() {

    }

    @Override
    public void setEmptyView() {
        // Shows a "this note does not exist" message with the no-note icon.
        setEmptyMode(new SimpleActivity.EmptyState("该笔记不存在", R.drawable.icon_page_no_note));
    }

    @Override
    public void setReportData(List<ReportItem> reportItems) {
        // Only caches the list; showing the dialog is left to showReportDialog.
        mReportItems = reportItems;
    }

    @Override
    public void showReportDialog(List<ReportItem> reportItems) {
        if (reportItems != null) {
            if (reportFragment == null) {
                SelectDialogConfig config = new SelectDialogConfig();
                config.titleText = "选择你举报的原因";
                // Pre-sizes the label list to the number of reasons.
                config.itemList = new ArrayList<>(reportItems.size());
                for (ReportItem item : reportItems) {
                    config.itemList.add(item.getContent());
                }

                reportFragment = SelectItemDialogFragment.newInstance(config);
                reportFragment.setOnItemClickListener(new SelectItemDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ReportItem item = mReportItems.get(position);
                        if (item != null) {
                            mPresenter.reportNote(note_id, item.getType(), 1);
                        }
                    }
                });

            }
            showDialogFragment(reportFragment);
        }
    }

}
