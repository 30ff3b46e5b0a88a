/*
 * Shows a bottom sheet listing the strings of a SelectDialogConfig, with an optional title. The
 * config is passed in through the fragment arguments and read back in onCreate. initParamsAndView
 * styles the sheet, then fills the title and the list from mConfig. onStart sizes the sheet from
 * that same config. Tapping a row passes its position to the listener registered with
 * setOnItemClickListener and then closes the dialog. The cancel view hides the sheet through the
 * behavior found in onStart.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.local.SelectDialogConfig;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;

import java.util.List;

public class SelectItemDialogFragment extends SimpleDialogFragment {
    /**
     * newInstance stores the config under this key and onCreate reads it back, so both must use
     * the same key.
     */
    private static final String ARG_SOURCE = "source";
    /**
     * Stays null when there are no arguments. Then the list gets no adapter, the title is left
     * untouched and the sheet keeps its base height.
     */
    public SelectDialogConfig mConfig;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Assigned in onStart only when the bottom sheet frame is found. The cancel click uses it to
     * hide the sheet.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    /**
     * The config goes in as a Serializable, so it is kept in the arguments that the framework
     * restores when the fragment is re-created.
     */
    public static SelectItemDialogFragment newInstance(SelectDialogConfig config) {
        SelectItemDialogFragment fragment = new SelectItemDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, config);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * While this is null, row taps do nothing and the dialog stays open.
     */
    public OnItemClickListener listener;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_select_item_dialog;
    }

    @Override
    public void initParamsAndView() {
        // Fills the content view white with 12dp rounded corners on the top edge only.
        mView.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP,
                DisplayUtils.dpToPx(mContext, 12), Color.WHITE));
        ItemAdapter mAdapter = null;
        if (mConfig != null) {
            initTitle();
            mAdapter = new ItemAdapter(mConfig.itemList);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.divider_height)
                .build());
        // The position indexes into mConfig.itemList. The dialog dismisses only after a listener
        // has received the position.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                    dismiss();
                }
            }
        });
    }

    /**
     * The title is visible only when titleText is non-empty. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, such as "red1". That exception is
     * caught here, and the default text color stays.
     */
    private void initTitle() {
        if (!TextUtils.isEmpty(mConfig.titleText)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mConfig.titleText);
            try {
                if (!TextUtils.isEmpty(mConfig.titleColor)) {
                    tvTitle.setTextColor(Color.parseColor(mConfig.titleColor));
                }
            } catch (Exception e) {
                //eat it
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConfig = (SelectDialogConfig) getArguments().getSerializable(ARG_SOURCE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart casts getDialog() to BottomSheetDialog, so this return type must stay in step
        // with that cast.
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromRemote(boolean isCreate) {

    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化高度
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This frame is the container BottomSheetDialog wraps around the content. Both the size
        // and the behavior are applied to it.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Height in dp: a base of 96, plus 38 when there is a title, plus 52 for each item.
            // For example, a title and 3 items give 38 + 96 + 3 × 52 = 290 dp. This is converted
            // to pixels and used as both the layout height and the peek height, so the sheet opens
            // at its full size.
            int height = 96;
            if (mConfig != null) {
                if (!TextUtils.isEmpty(mConfig.titleText)) {
                    height = 38 + 96;
                }
                if (mConfig.itemList != null) {
                    height = height + 52 * mConfig.itemList.size();
                }
            }
            int peekHeight = DisplayUtils.dpToPx(mContext, height);
            bottomSheet.getLayoutParams().height = peekHeight;
            // A transparent frame lets the rounded white background of the content show at the
            // corners.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.layout_select_dialg_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            // Rows are centred only when the config asks for it. Otherwise the item layout keeps
            // its own gravity.
            if (mConfig != null && mConfig.isItemCenter) {
                tvContent.setGravity(Gravity.CENTER);
            }
            tvContent.setText(item);
        }

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Hides the sheet through its behavior instead of calling dismiss. This needs onStart to
        // have found the sheet, so that behavior is set.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
