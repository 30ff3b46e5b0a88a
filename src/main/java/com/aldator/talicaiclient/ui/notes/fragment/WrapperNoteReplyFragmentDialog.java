/*
 * A bottom-sheet dialog that hosts NoteReplyFragment in a container, under a title showing the
 * reply count. onCreate reads the author id, post id, comment count and author name from the
 * arguments. initParamsAndView then places the child fragment and sets the title. onStart opens
 * the sheet fully expanded at screen height, and dragging cannot hide it. NoteReplyType events on
 * RxBus change the count or close the dialog, and every dismissal posts a LoadDataType event.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;

import app.util2.DisplayUtils;

import io.reactivex.functions.Consumer;
import app.events.RxBus;

/**
 * 帖子评论Dialog
 */
public class WrapperNoteReplyFragmentDialog extends SimpleDialogFragment {
    /**
     * The key pairs: param1 is the author id, param2 the post id, param3 the comment count and
     * param4 the author name. newInstance and onCreate must agree on them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    private long mAutherId;
    private long mPostid;
    private String mAuthorName;
    /**
     * Assigned nowhere else, so NoteReplyFragment always receives 0 here.
     */
    private int mPostType = 0;
    /**
     * Holds the last count shown. setTvTitle updates it, so later events adjust from the current
     * value.
     */
    private int mCommentCount;

    public static WrapperNoteReplyFragmentDialog newInstance(long autherId, long postid, int commentCount, String authorName) {
        WrapperNoteReplyFragmentDialog fragment = new WrapperNoteReplyFragmentDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, autherId);
        args.putLong(ARG_PARAM2, postid);
        args.putInt(ARG_PARAM3, commentCount);
        args.putString(ARG_PARAM4, authorName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wrapper_fragment_dialog;
    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        // Using the child fragment manager ties the reply fragment's lifecycle to this dialog.
        // Using replace instead of add keeps a repeat call from stacking a second copy.
        NoteReplyFragment replyFragment = NoteReplyFragment.
                newInstance(mAutherId, mPostid, 0, mPostType, mAuthorName);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, replyFragment);
        // This commits even after state has been saved: the transaction is lost on restore instead
        // of throwing.
        ft.commitAllowingStateLoss();
        setTvTitle(mCommentCount);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化高度
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // The peek height equals the screen height and the state is set to expanded, so the
            // sheet opens at full height. Because it is not hideable, a downward drag cannot close
            // it.
            behavior.setPeekHeight(DisplayUtils.getScreenHeight(mContext));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Subscribers receive this class's simple name as a tag and a true flag. The event is
        // posted on every dismissal, including the close button and type-5 events.
        RxBus.getInstance().post(new LoadDataType<>(this.getClass().getSimpleName(), true));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.CommentBottomSheetStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAutherId = getArguments().getLong(ARG_PARAM1);
            mPostid = getArguments().getLong(ARG_PARAM2);
            mCommentCount = getArguments().getInt(ARG_PARAM3);
            mAuthorName = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public void registerEvent() {
        // Types 3 and 4 add one to the count, type 1 subtracts delCount, type 5 closes the dialog
        // and any other type is ignored. For example, from 10 replies a type-1 event with delCount
        // 3 shows 7. With delCount 12, the plain title shows and 0 is stored.
        addRxBusSubscribe(NoteReplyType.class, new Consumer<NoteReplyType>() {
            @Override
            public void accept(NoteReplyType replyType) throws Exception {
                switch (replyType.type) {
                    case 4:
                    case 3:
                        setTvTitle(mCommentCount + 1);
                        break;
                    case 1:
                        setTvTitle(mCommentCount - replyType.delCount);
                        break;
                    case 5:
                        dismissAllowingStateLoss();
                        break;
                }
            }
        });
    }

    /**
     * A positive count is stored and shown with the count prefix. Zero or less shows the plain
     * title and stores 0.
     */
    public void setTvTitle(int commentCount) {
        if (commentCount > 0) {
            mCommentCount = commentCount;
            tvTitle.setText(commentCount + "条回复");
        } else {
            mCommentCount = 0;
            tvTitle.setText("回复");
        }
    }

    @OnClick({R.id.fl_close})
    public void onViewClicked(View button) {
        // fl_close is the only id bound to this method. The switch is there so other ids can be
        // added.
        switch (button.getId()) {
            case R.id.fl_close:
                // Allowing state loss lets the close button work even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
                break;
        }
    }
}
