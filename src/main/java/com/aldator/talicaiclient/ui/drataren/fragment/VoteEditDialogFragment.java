/*
 * Runs a bottom-sheet dialog for writing a vote: a title plus between two and five options.
 * onCreate reads an optional VoteOptionBean from the arguments, and initParamsAndView fills the
 * title and option list from it. Text-change streams on the title and on each option field keep
 * mTitle and every option's text current. The same streams toggle the next button's selected
 * state, which serves as its enabled flag. onNext writes title and options into the bean, posts it
 * on RxBus and EventBus, and hides the sheet through behavior, which onStart sets up.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.util.KeyboardAdjuster;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

@Route(path = "/vote/create_dialog")
public class VoteEditDialogFragment extends SimpleDialogFragment {

    /**
     * Argument key under which newInstance stores the bean that onCreate reads back.
     */
    private static final String ARG_SOURCE = "vote_info";
    /**
     * Maximum length for the title and each option. Longer text is filtered out, so the stored
     * value keeps the last accepted text; typing a sixteenth character leaves the
     * fifteen-character version.
     */
    private static final int EMS_COUNT = 15;

    public VoteEditDialogFragment() {
    }

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_add)
    public LinearLayout llAdd;

    @BindView(R.id.et_title)
    public EditText etTitle;

    @BindView(R.id.tv_next)
    public TextView tvNext;

    private ItemAdapter mItemAdapter;
    /**
     * Options being edited. The same list is handed to mItemAdapter as its data, so adapter add
     * and remove calls change it, and the size checks on mData see those changes.
     */
    private List<VoteOptionBean> mData;

    /**
     * Bean that onNext fills and posts; it comes from the arguments or is created in
     * initParamsAndView.
     */
    private VoteOptionBean voteBean;
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
    /**
     * Item taps go to this listener and then dismiss the dialog; with no listener set, taps do
     * nothing.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_edit_vote_item_dialog;
    }

    private String mTitle;

    /**
     * Next is allowed only when the title and every option are non-empty; title "A" with options
     * "x" and "" returns false.
     */
    private boolean isCanNext() {
        if (TextUtils.isEmpty(mTitle)) {
            return false;
        }
        for (VoteOptionBean voteOptionBean : mData) {
            if (TextUtils.isEmpty(voteOptionBean.getOption())) {
                return false;
            }
        }
        return true;
    }

    public static VoteEditDialogFragment newInstance(VoteOptionBean bean) {
        VoteEditDialogFragment fragment = new VoteEditDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }


    @Override
    public void initParamsAndView() {

        // White background with rounded top corners of 12dp.
        mView.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, DisplayUtils.dpToPx(mContext, 12.0F), Color.WHITE));

        // With no bean passed in, a fresh one is created and the title field stays blank.
        if (voteBean == null) {
            voteBean = new VoteOptionBean();
        } else {
            mData = voteBean.getOptions();
            etTitle.setText(voteBean.getTitle());
        }

        // A new bean, or a passed bean without options, starts with two blank options indexed 1
        // and 2.
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(new VoteOptionBean(1));
            mData.add(new VoteOptionBean(2));
        }
        mItemAdapter = new ItemAdapter(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mItemAdapter);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemId = view.getId();
                if (itemId == R.id.iv_delete) {
                    List<VoteOptionBean> data = adapter.getData();
                    // Renumbers the removed row and every row after it down by one. With indexes
                    // 1, 2, 3, deleting position 1 gives 1, 1, 2; the removal then leaves 1, 2.
                    // Deleting the last row needs no renumbering.
                    if (position < data.size() - 1) {
                        for (int i = position; i < data.size(); i++) {
                            data.get(i).setIndex(data.get(i).getIndex() - 1);
                        }
                    }
                    adapter.remove(position);
                    // Back under five options, so the add row is shown again.
                    if (mData.size() < 5) {
                        llAdd.setVisibility(View.VISIBLE);
                    }
                    // Removing an empty option can leave every remaining field filled.
                    if (isCanNext()) {
                        tvNext.setSelected(true);
                    }
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                    dismiss();
                }
            }
        });

        // The RxBinding stream emits the current text on subscribe. A title set from the passed
        // bean therefore reaches mTitle at once.
        RxTextView.textChanges(etTitle)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(@NonNull CharSequence charSequence) throws Exception {
                        charSequence.length();
                        return charSequence.length() <= EMS_COUNT;
                    }
                }).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                mTitle = charSequence.toString();
                // An empty title always turns next off. A non-empty one turns it on only when
                // every option is filled; otherwise the earlier state is kept.
                if (charSequence.length() == 0) {
                    tvNext.setSelected(false);
                } else {
                    if (isCanNext()) {
                        tvNext.setSelected(true);
                    }
                }
            }
        });
    }

    @Override
    public void initInject() {

    }
    @OnClick(R.id.ll_add)
    public void onAddItem() {
        // The new option's index is the count plus one, so two options give index 3 and the third
        // label.
        mItemAdapter.addData(new VoteOptionBean(mData.size() + 1));
        // The new option is empty, so next is off until it is filled.
        tvNext.setSelected(isCanNext());
        // A sixth option would get index 6, past the five entries in itemLabels.
        if (mData.size() >= 5) {
            llAdd.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.fl_close)
    public void onClose() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments voteBean stays null, and initParamsAndView later creates an empty
            // one.
            voteBean = (VoteOptionBean) getArguments().getSerializable(ARG_SOURCE);
        }
    }
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a BottomSheetDialog so onStart can reach its design_bottom_sheet container.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
        return dialog;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the soft keyboard that the edit fields may have left open.
        KeyboardAdjuster.hideKeyboard(getActivity());
    }

    @OnClick(R.id.tv_next)
    public void onNext() {
        // The selected state is the gate. When it is off, a toast appears only if the title is
        // empty; a missing option shows nothing.
        if (tvNext.isSelected()) {
            voteBean.setTitle(mTitle);
            // The adapter's data holds the same option beans the text streams updated.
            voteBean.setOptions(mItemAdapter.getData());
            // Posted on both buses so subscribers of either one receive the finished vote.
            RxBus.getInstance().post(voteBean);
            EventBus.getDefault().post(voteBean);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            if (TextUtils.isEmpty(mTitle)) {
                PromptManager.showAppToast(getContext(), "请填写投票标题");
            }
        }
    }
    /**
     * Set in onStart once the sheet container is found; onClose and onNext hide the sheet through
     * it.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        // Keeps the keyboard closed when the sheet opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // The sheet is made screen height minus 120dp and peeks at that same height, so it
            // opens fully at that size. A 1920px screen at density 3 gives 1920 − 360 = 1560px.
            int height = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dpToPx(mContext, 120.0F);
            bottomSheet.getLayoutParams().height = height;
            // Makes the container transparent so the rounded background from initParamsAndView
            // shows through.
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(height);
        }
    }

    public class ItemAdapter extends BaseQuickAdapter<VoteOptionBean, BaseViewHolder> {

        /**
         * Labels picked by option index 1 to 5.
         */
        private String[] itemLabels = {"选项一", "选项二", "选项三", "选项四", "选项五"};

        public ItemAdapter(@Nullable List<VoteOptionBean> data) {
            super(R.layout.layout_edit_vote_dialg_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, VoteOptionBean item) {

            // A reused row still holds the subscription from its last bind. It is disposed before
            // setText runs, or that write would copy this item's text into the previous item.
            Object previous = helper.getView(R.id.et_item).getTag(R.id.et_item);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            // The index must lie in 1..5 for the label lookup. Rows at layout positions 0 and 1
            // get no delete icon, which keeps at least two options.
            helper.setText(R.id.tv_label, itemLabels[item.getIndex() - 1])
                    .setText(R.id.et_item, item.getOption())
                    .setVisible(R.id.iv_delete, helper.getLayoutPosition() >= 2)
                    .addOnClickListener(R.id.iv_delete);

            TextView etItem = helper.getView(R.id.et_item);
            // Each bind replaces the previous text-change subscription on the reused field.
            Disposable subscription = RxTextView.textChanges(etItem)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Predicate<CharSequence>() {
                        @Override
                        public boolean test(@NonNull CharSequence charSequence) throws Exception {
                            charSequence.length();
                            return charSequence.length() <= EMS_COUNT;
                        }
                    }).subscribe(new Consumer<CharSequence>() {
                @Override
                public void accept(@NonNull CharSequence charSequence) throws Exception {
                    // Clearing the field empties the stored option and turns next off.
                    item.setOption(charSequence.toString());
                    if (charSequence.length() == 0) {
                        tvNext.setSelected(false);
                    } else {
                        if (isCanNext()) {
                            tvNext.setSelected(true);
                        }
                    }
                }
            });
            // Stored on the field itself so the next bind of this row can dispose it.
            etItem.setTag(R.id.et_item, subscription);
        }
    }
}
