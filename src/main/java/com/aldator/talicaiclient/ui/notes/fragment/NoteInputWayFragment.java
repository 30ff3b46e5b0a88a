/*
 * Bottom-sheet dialog where the user picks how to add a note: upload screenshots for a dealer
 * channel, enter it by hand, or cancel. The dealer comes in through the newInstance arguments and
 * is read back in onCreate. initParamsAndView then uses it to decide whether the channel option
 * shows and how it is labeled. onStart fixes the sheet's height, and each choice posts a NoteEvent
 * on RxBus before dismissing; onDismiss then always posts one more event.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;

import app.util2.DisplayUtils;
import app.events.RxBus;

public class NoteInputWayFragment extends SimpleDialogFragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_SOURCE = "source";
    @BindView(R.id.tv_chanel)
    public TextView tvChanel;
    public NoteDealerBean mDealer;
    private BottomSheetBehavior<FrameLayout> behavior;


    public static NoteInputWayFragment newInstance(NoteDealerBean source) {
        NoteInputWayFragment fragment = new NoteInputWayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog replaces the default dialog so that onStart can find and size its
        // design_bottom_sheet container.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_note_input_way;
    }

    @Override
    public void initParamsAndView() {
        // Only the top corners are rounded, at 12dp, on a white fill.
        mView.setBackgroundDrawable(
                DrawableUtil.createFilledRoundRect(
                        DrawableUtil.Orientation.TOP,
                        DisplayUtils.dpToPx(mContext, 12f),
                        Color.WHITE)
        );
        // With no dealer the screenshot option is hidden; otherwise its label includes the
        // dealer's cname.
        if (mDealer == null) {
            tvChanel.setVisibility(View.GONE);
        } else {
            tvChanel.setText("上传「" + mDealer.getCname() + "」的截图");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDealer = (NoteDealerBean) getArguments().getSerializable(ARG_SOURCE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted on every dismissal, including those started by the option clicks, so listeners
        // receive code 9 after any 10 or 12.
        RxBus.getInstance().post(new NoteEvent(9));
        super.onDismiss(dialog);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden while the sheet is shown.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout view = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        // The lookup can return null, in which case the default sheet size and background stay.
        if (view != null) {
            // Peek height equals the fixed 208dp height, so the sheet opens at its full height.
            // The transparent container lets the rounded corners of mView show.
            int height = DisplayUtils.dpToPx(mContext, 208.0F);
            view.getLayoutParams().height = height;
            view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(view);
            behavior.setPeekHeight(height);
        }
    }

    public void onViewClicked() {
    }

    @OnClick({R.id.tv_chanel, R.id.tv_input, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chanel:
                // Example trace: tapping the channel option posts NoteEvent(12) and opens
                // "/note/auto" with the dealer and is_edit true. The dismiss() that follows makes
                // onDismiss post NoteEvent(9).
                RxBus.getInstance().post(new NoteEvent(12));
                ARouter.getInstance()
                        .build("/note/auto")
                        .withSerializable("note_dealer", mDealer)
                        .withBoolean("is_edit", true)
                        .navigation();
                dismiss();
                break;
            case R.id.tv_input:
                // Posts 10 and closes; the input itself is left to whatever listens for that
                // event.
                RxBus.getInstance().post(new NoteEvent(10));
                dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel only closes the sheet, so listeners see just the code 9 from onDismiss.
                dismiss();
                break;
            default:
                break;
        }
    }
}
