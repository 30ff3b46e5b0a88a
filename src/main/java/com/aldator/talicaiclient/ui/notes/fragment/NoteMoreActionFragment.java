/*
 * Bottom menu of actions on one note: collect, follow the author, delete, report, and close. The
 * note comes in through the newInstance arguments and onCreate. initParamsAndView decides
 * ownership by comparing the author's id with the stored user id: the owner sees delete, others
 * see follow and report. It also sets labels from the note's follow and collect state. Clicks hand
 * the work to NoteMoreActionPresenter. onFollowed, onCollected, setReportData and showReportDialog
 * are the contract's view methods that update labels, cache report reasons and open the report
 * picker.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.local.SelectDialogConfig;
import com.aldator.talicaiclient.presenter.notes.NoteMoreActionContract;

import app.dialog.DialogClickAdapter;
import app.note.presenter.NoteMoreActionPresenter;

import java.util.ArrayList;
import java.util.List;

public class NoteMoreActionFragment extends BaseDialogFragment<NoteMoreActionPresenter> implements NoteMoreActionContract.View {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static String ARG_SOURCE = "arg_source";
    @BindView(R.id.ll_box)
    public LinearLayout llBox;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.ll_del_note)
    public LinearLayout llDelNote;
    @BindView(R.id.ll_report)
    public LinearLayout llReport;
    @BindView(R.id.v_line)
    public View vLine;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    /**
     * Report reasons are kept after the first fetch, so later report taps skip the presenter
     * request.
     */
    public List<ReportItem> mReportItems;
    /**
     * Built once in showReportDialog and reused on later calls, so it keeps the reason list it was
     * first built with.
     */
    private SelectItemDialogFragment reportFragment;
    private NoteDetailInfo mNoteInfo;
    private boolean isMine;
    /**
     * Posted on llBox with a 400ms delay after collect or follow, so the menu closes shortly after
     * the tap.
     */
    public Runnable popRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static NoteMoreActionFragment newInstance(NoteDetailInfo individualDealerBean) {
        NoteMoreActionFragment fragment = new NoteMoreActionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, individualDealerBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNoteInfo = (NoteDetailInfo) getArguments().getSerializable(ARG_SOURCE);
        }
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Ownership compares the author's id with the stored "userId". When mNoteInfo or its
        // author is null, isMine stays false.
        if(mNoteInfo!=null && mNoteInfo.getAuthor()!=null){
            isMine = mNoteInfo.getAuthor().getUserId() == AldatorApplication.getSharedPreferencesLong("userId");
        }
        // Owners see delete only; others see follow, its divider and report, so exactly one of
        // delete and report is visible.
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

        if (mNoteInfo != null) {
            UserBean user = mNoteInfo.getAuthor();
            if (user != null) {
                tvUser.setText(user.getName());
                // Labels start from the note's own follow and collect flags; without a note both
                // keep the layout defaults.
                onFollowed(user.isFollowing());
            }
            onCollected(mNoteInfo.isCollected());
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_note_more_action;
    }

    @Override
    public void onFollowed(boolean isFollowed) {
        // true shows the unfollow label (取消关注) and icon; false shows the follow ones.
        if (isFollowed) {
            tvFollow.setText("取消关注");
            ivFollow.setImageResource(R.drawable.icon_note_pop_unfllow);
        } else {
            tvFollow.setText("关注");
            ivFollow.setImageResource(R.drawable.icon_note_pop_fllow);
        }
    }

    @Override
    public void onCollected(boolean isCollected) {
        // Same pattern for collect: true shows 取消收藏 with the uncollect icon, false shows 收藏.
        if (isCollected) {
            tvCollect.setText("取消收藏");
            ivCollect.setImageResource(R.drawable.icon_note_pop_uncollect);
        } else {
            tvCollect.setText("收藏");
            ivCollect.setImageResource(R.drawable.icon_note_pop_collect);
        }
    }

    @OnClick({R.id.ll_report, R.id.ll_del_note, R.id.ll_box, R.id.ll_follow, R.id.ll_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                if(mNoteInfo!=null){
                    mPresenter.collectNote(mNoteInfo);
                }
                // The menu closes 400ms later whether or not a request was sent.
                llBox.postDelayed(popRunnable,400);
                break;
            case R.id.ll_follow:
                if(mNoteInfo!=null){
                    // Follow passes an empty string as the second argument to attentionUser.
                    mPresenter.attentionUser(mNoteInfo.getAuthor(),"");
                }
                llBox.postDelayed(popRunnable,400);
                break;
            case R.id.ll_del_note:
                showDeleteDialog();
                break;
            case R.id.ll_report:
                // Cached reasons open the picker at once; otherwise the presenter is asked to
                // fetch them, with true.
                if (mReportItems != null) {
                    showReportDialog(mReportItems);
                } else {
                    mPresenter.getReportItems(true);
                }
                break;
            case R.id.ll_box:
                // A click on the llBox container itself closes the menu.
                dismiss();
                break;
        }
    }

    private void showDeleteDialog() {
        if (getActivity() == null) return;
        final BaseAlertDialog<NormalDialog> alertDialog = new NormalDialog(getActivity());
        alertDialog.isTitleShow(false)
                .content("确定删除该投资笔记，删除后不可恢复")
                .style(1)
                .btnText("取消", "删除")
                .btnTextColor(Color.parseColor("#757584"), Color.parseColor("#F56868"))
                .btnTextSize(15, 15).show();
        // The left button (取消) only closes the menu. The right button (删除) deletes by note id when
        // a note is present and then closes it.
        alertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                NoteMoreActionFragment.this.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                if(mNoteInfo!=null){
                    mPresenter.deleteNote(mNoteInfo.getNote_id());
                }
                NoteMoreActionFragment.this.dismiss();
            }
        });
    }

    @Override
    public void setReportData(List<ReportItem> list) {
        // Only stores the list; the picker opens through showReportDialog.
        this.mReportItems = list;
    }

    @Override
    public void showReportDialog(List<ReportItem> list) {
        // This menu closes first, so the picker replaces it instead of stacking on top of it.
        dismiss();
        if (list != null) {
            if (reportFragment == null) {
                //初始化数据
                SelectDialogConfig config = new SelectDialogConfig();
                config.titleText = "选择你举报的原因";
                // Each reason adds its content text in list order, so a picker position matches
                // the same index in the reason list.
                config.itemList = new ArrayList<>(list.size());
                for (ReportItem reportItem : list
                        ) {
                    config.itemList.add(reportItem.getContent());
                }
                reportFragment = SelectItemDialogFragment.newInstance(config);
                reportFragment.setOnItemClickListener(new SelectItemDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position is looked up in mReportItems, and the report sends the note
                        // id, the reason's type and 1.
                        ReportItem item = mReportItems.get(position);
                        if (item != null) {
                            mPresenter.reportNote(mNoteInfo.getNote_id(), item.getType(),1);
                        }
                    }
                });
            }
            if (getActivity() != null) {
                // The host activity must be a SimpleActivity to show the picker; with no activity
                // attached nothing is shown.
                SimpleActivity activity = (SimpleActivity) getActivity();
                activity.showDialogFragment(reportFragment);
            }
        }
    }
}
