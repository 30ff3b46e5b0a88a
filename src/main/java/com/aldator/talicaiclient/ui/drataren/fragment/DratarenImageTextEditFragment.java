/*
 * A dialog fragment that opens as a bottom sheet holding one editable text. The starting text
 * travels in the arguments bundle from newInstance, is read in onCreate and is shown in
 * initParamsAndView. onStart sizes the sheet and attaches a KeyboardAdjuster to rlContent, which
 * onDismiss detaches again. Both sure and cancel hide the sheet through the stored
 * BottomSheetBehavior, and only sure can publish the edited text.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.DratarenImageBean;
import com.aldator.talicaiclient.presenter.drataren.DratarenImageTextEditContract;

import app.util2.DisplayUtils;
import app.drataren.presenter.DratarenImageTextEditPresenter;
import app.util.KeyboardAdjuster;
import app.events.RxBus;

/**
 * Bottom-sheet editor for a text. DratarenImageBean is posted over RxBus only when the text was
 * changed.
 */
public class DratarenImageTextEditFragment extends BaseDialogFragment<DratarenImageTextEditPresenter> implements DratarenImageTextEditContract.V {

    @BindView(R.id.et_content)
    public TextView etContent;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    /**
     * Assigned in onStart only when the design_bottom_sheet container is found. Both click paths
     * hide the sheet through it.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private KeyboardAdjuster keyboardPatch;
    /**
     * The text the editor started with, kept for comparison when sure is pressed. It stays null
     * when no arguments were set.
     */
    private String mContent;
    private static final String ARG_SOURCE = "content";

    public static DratarenImageTextEditFragment newInstance(String content) {
        DratarenImageTextEditFragment fragment = new DratarenImageTextEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_image_text_edit;
    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {

    }

    @Override
    public void initParamsAndView() {
        // Rounds only the top corners, using a 12dp radius converted to pixels for this device, on
        // an opaque light grey fill.
        mView.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, DisplayUtils.dpToPx(mContext, 12), 0xFFF6F6F6));
        etContent.setText(mContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContent = getArguments().getString(ARG_SOURCE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog is what makes the layout appear as a sheet rising from the
        // bottom.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        keyboardPatch.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard from opening by itself when the sheet appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Sheet height and peek height both equal the screen height minus 100dp, so the sheet
            // opens at full size. Example: a 2000px screen at density 3 gives 2000 - 300 = 1700px.
            int peekHeight = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dpToPx(mContext, 100);
            bottomSheet.getLayoutParams().height = peekHeight;
            // Makes the sheet container transparent; the visible background comes from mView.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }

        // A new adjuster is created and attached on every onStart; the previous one is detached first.
        if (keyboardPatch != null) {
            keyboardPatch.detach();
        }
        keyboardPatch = new KeyboardAdjuster(getActivity(), rlContent);
        keyboardPatch.attach();
    }

    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String content = etContent.getText().toString();
                // Nothing is posted when the starting text is null, even if the user typed
                // something, or when the text is unchanged.
                if (mContent != null && !mContent.equals(content)) {
                    RxBus.getInstance().post(new DratarenImageBean(content));
                }
                // For a BottomSheetDialog, the hidden state cancels the dialog, so onDismiss
                // follows.
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.tv_cancel:
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

}
