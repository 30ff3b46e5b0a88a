/*
 * Shows a post's replies in a bottom sheet that holds a ReplyFragment under a title with the reply
 * count. onCreate reads the post id and a DratarenBean from the arguments into fields, and
 * initParamsAndView depends on those fields when it builds the child ReplyFragment. onStart
 * expands the sheet to the full screen height and stops it from being swiped away. ReplyType
 * events on RxBus change the count in the title or close the dialog, and each dismissal posts a
 * LoadDataType event.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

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
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;

import app.util2.DisplayUtils;

import io.reactivex.functions.Consumer;
import app.events.RxBus;

public class WrapperFragmentDialog extends SimpleDialogFragment {

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Count shown in the title, changed only through setTvTitle, so it is never negative once that
     * method has run.
     */
    private int mCommentCount;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private long mPostid;
    private DratarenBean mDratarenBean;
    /**
     * Left at 0, like mCommentCount and mPostType, when no bean was passed.
     */
    private long mAutherId;
    private int mPostType;

    public WrapperFragmentDialog() {

    }

    /**
     * The id and bean go into the arguments Bundle, not straight into fields, so Android restores
     * them when it recreates the fragment and onCreate reads them back.
     */
    public static WrapperFragmentDialog newInstance(long param1, DratarenBean param2) {

        WrapperFragmentDialog fragment = new WrapperFragmentDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParamsAndView() {
        // Author id, post id and type come from onCreate; when the bean was null the author id and
        // type passed here are 0.
        ReplyFragment fragment = ReplyFragment.newInstance(mAutherId, mPostid, 0, mPostType);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();

        beginTransaction.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss does not throw when the host state is already saved, but this
        // child transaction may then be lost if state is restored.
        beginTransaction.commitAllowingStateLoss();

        setTvTitle(mCommentCount);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPostid = getArguments().getLong(ARG_PARAM1);
            mDratarenBean = (DratarenBean) getArguments().getSerializable(ARG_PARAM2);
            // A null bean leaves the count at 0, so the title reads "回复".
            if (mDratarenBean != null) {
                mCommentCount = mDratarenBean.getComment_count();
                mAutherId = mDratarenBean.getUser().getUser_id();
                mPostType = mDratarenBean.getType();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to BottomSheetDialog, so this must keep returning one.
        return new BottomSheetDialog(getContext(), R.style.CommentBottomSheetStyle);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every way of closing, including the close button and event type 5, ends here and posts
        // the simple class name with true.
        RxBus.getInstance().post(new LoadDataType(this.getClass().getSimpleName(), true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Looks up the sheet container by the design library's own id; if it is missing, the sheet
        // keeps its default look and behavior.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Transparent, so only the background drawn by this fragment's layout shows.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // With the peek height equal to the screen height, the collapsed state would fill the
            // screen as well. Because the sheet cannot be hidden, only the close button or a type
            // 5 event ends it.
            behavior.setPeekHeight(DisplayUtils.getScreenHeight(mContext));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);
        }
    }

    @OnClick({R.id.fl_close})
    public void onViewClicked(View view) {
        // Only fl_close is bound to this handler.
        switch (view.getId()) {
            case R.id.fl_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wrapper_fragment_dialog;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void registerEvent() {
        // Keeps the title in step with reply changes sent from other screens while the dialog is
        // open.
        addRxBusSubscribe(ReplyType.class, new Consumer<ReplyType>() {
            @Override
            public void accept(ReplyType replyType) throws Exception {
                switch (replyType.type) {
                    // replies removed: subtract the removed count
                    case 1:
                        // setTvTitle stores 0 for values of zero or less. Example: count 5 with delCount 5
                        // shows "回复" and mCommentCount becomes 0.
                        setTvTitle(mCommentCount - replyType.delCount);
                        break;
                    // one reply added
                    case 3:
                    case 4:
                        setTvTitle(mCommentCount + 1);
                        break;
                    // close request
                    case 5:
                        dismissAllowingStateLoss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A positive value becomes mCommentCount and shows as "N条回复", e.g. 3 gives "3条回复". Zero or
     * less shows "回复" and sets mCommentCount to 0.
     */
    public void setTvTitle(int del) {
        if (del > 0) {
            mCommentCount = del;
            tvTitle.setText(del + "条回复");
        } else {
            mCommentCount = 0;
            tvTitle.setText("回复");
        }
    }

}
