/*
 * Shows a bottom-sheet dialog where the user searches for a note target and picks one from either
 * the result list or the history list. The presenter watches the search box through textChanges
 * and calls back into this view. It reports the keyword with setKeyword, results with setData, the
 * no-result state with setEmptyPrompt and past picks with setHistory, with showLoading and
 * closeLoading around requests. Picking any item posts a NoteEvent of type 1 on RxBus and
 * dismisses the dialog, and every dismissal then posts a NoteEvent of type 9. onStart sizes the
 * sheet and stores its behavior, which the cancel button later uses to hide it.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseDialogFragment;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteTargetSearchContract;
import com.aldator.talicaiclient.ui.notes.adapter.TargetSearchAdapter;
import com.aldator.view.ClearEditText;

import app.util2.DisplayUtils;
import app.note.presenter.NoteTargetSearchPresenter;

import java.util.List;
import app.events.RxBus;

public class NoteTargetSearchFragment extends BaseDialogFragment<NoteTargetSearchPresenter> implements NoteTargetSearchContract.View {
    @BindView(R.id.et_search_input)
    public ClearEditText mEtSearchInput;
    @BindView(R.id.prompt_view)
    public View mEmptyView;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_history)
    public EXRecyclerView recyclerViewHistory;
    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;
    @BindView(R.id.fl_loading)
    public FrameLayout mFlLoading;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    /**
     * Holds the last keyword reported by the presenter. It is both the search query and the text
     * the result adapter highlights.
     */
    public String keyword;

    /**
     * Created on the first batch of results and reused afterwards. mTargetHistoryAdapter is
     * created the same way on the first history callback.
     */
    public TargetSearchAdapter mTargetSearchAdapter;
    public TargetSearchAdapter mTargetHistoryAdapter;

    /**
     * Set by setHistory. setEmptyPrompt shows the history panel only when this is true.
     */
    public boolean hasHistory;
    @Autowired
    public boolean isFromEdit;
    private static final String ARG_SOURCE = "source";
    /**
     * Stays null until onStart finds the bottom-sheet view.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private String mSource;

    /**
     * Runs whenever either list is touched or a search is submitted, so the keyboard gets out of
     * the way of scrolling.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static NoteTargetSearchFragment newInstance() {
        NoteTargetSearchFragment fragment = new NoteTargetSearchFragment();
        return fragment;
    }

    /**
     * Any exception from the input method manager is swallowed, so a keyboard failure never
     * reaches the caller.
     */
    private void showKeyBoard() {
        if (getActivity() != null) {
            try {
                InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInputFromInputMethod(mEtSearchInput.getWindowToken(), 0);
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void clickEdit() {
        mEtSearchInput.setText("");
    }

    @Override
    public void closeLoading() {
        if (mFlLoading != null) {
            if (mFlLoading.getVisibility() != View.GONE)
                mFlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishPage() {
        // Uses the state-loss variant so a pick can close the dialog even after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_note_target_search;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Gives the content a white background with 14dp rounded top corners. onStart makes the
        // sheet container transparent so these corners show.
        mView.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, DisplayUtils.dpToPx(mContext, 14.0F), 0xFFFFFFFF));
        // Only pulling from the end is enabled. That path reaches loadDataFromRemote through this
        // fragment's refresh listener.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Subtracts 1 to turn the reported position into a data index, so position 1
                // selects the first result.
                NoteTargetInfo noteTargetInfo = (NoteTargetInfo) adapter.getItem(position - 1);
                // Type 1 carries the chosen target. The dismissal that follows runs onDismiss, so
                // subscribers see this event before the type 9 event.
                RxBus.getInstance().post(new NoteEvent(noteTargetInfo, 1));
                dismissAllowingStateLoss();

            }
        });
        recyclerViewHistory.setMode(EXRecyclerView.Mode.DISABLED);
        recyclerViewHistory.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same mapping as the result list: position minus 1 is the history item's index.
                NoteTargetInfo noteTargetInfo = (NoteTargetInfo) adapter.getItem(position - 1);
                RxBus.getInstance().post(new NoteEvent(noteTargetInfo, 1));
                dismissAllowingStateLoss();
            }
        });
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still happen
        // after the keyboard hides.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        recyclerViewHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        watchSearchAction();
        // Hands the search box to the presenter, which turns typing into setKeyword, setData or
        // setEmptyPrompt calls.
        mPresenter.textChanges(mEtSearchInput);

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // A refresh (isLoadMore false) reruns the search from the inherited start offset with a
        // page size of 100. A load-more request asks the presenter for history instead.
        if (!isLoadMore)
            mPresenter.searchTargets(start, 100, keyword);
        else
            mPresenter.getHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted on every dismissal, whether the cancel button, an item pick or the system closed
        // the dialog, and it is posted before the base class finishes dismissing.
        RxBus.getInstance().post(new NoteEvent(9));
        super.onDismiss(dialog);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Needs onStart to have found the sheet. Moving the sheet to the hidden state makes the
        // bottom-sheet dialog close itself, which runs onDismiss.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    @Override
    public void setData(int offset, List<NoteTargetInfo> items) {
        // New results replace any empty prompt or history panel.
        mEmptyView.setVisibility(View.GONE);
        llHistory.setVisibility(View.GONE);
        if (mTargetSearchAdapter == null) {
            mTargetSearchAdapter = new TargetSearchAdapter(items);
            mTargetSearchAdapter.setCurrentQuery(keyword);
            mRecyclerView.setAdapter(mTargetSearchAdapter);
        } else {
            mTargetSearchAdapter.setCurrentQuery(keyword);
            // An offset of 0 means a fresh search, so the items replace the list rather than being
            // appended.
            mTargetSearchAdapter.notifyDataSetChanged(items, offset == 0);
        }
        // A full page of 100 items signals that more may follow, while 37 items marks the end of
        // the results.
        mRecyclerView.onRefreshComplete(offset == 0, items.size() >= 100);


    }

    @Override
    public void setEmptyPrompt(int type) {
        mEmptyView.setVisibility(View.VISIBLE);
        // Type 1 shows the history panel under the empty prompt only when history exists. Any
        // other type hides the panel.
        if (hasHistory && type == 1)
            llHistory.setVisibility(View.VISIBLE);
        else
            llHistory.setVisibility(View.GONE);
        // Clears old results and hides the list. setKeyword shows the list again on the next
        // search.
        if (mTargetSearchAdapter != null) {
            mTargetSearchAdapter.getData().clear();
            mTargetSearchAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHistory(List<NoteTargetInfo> data) {
        // An empty list clears hasHistory, and a non-empty list shows the history panel.
        hasHistory = data.size() > 0;
        if (hasHistory)
            llHistory.setVisibility(View.VISIBLE);
        if (mTargetHistoryAdapter == null) {
            mTargetHistoryAdapter = new TargetSearchAdapter(data);
            recyclerViewHistory.setAdapter(mTargetHistoryAdapter);
        } else {
            // The inherited isRefresh flag decides whether the new history replaces or extends the
            // current list.
            mTargetHistoryAdapter.notifyDataSetChanged(data, isRefresh);
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Undoes the hiding done by setEmptyPrompt, so results from this keyword can appear.
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The spinner appears only while no results are shown, so later loads never cover a
        // visible list.
        if (mFlLoading != null && (mTargetSearchAdapter == null || mTargetSearchAdapter.getItemCount() == 0)) {
            mFlLoading.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_progress);
            anim.setInterpolator(new LinearInterpolator());
            mIvLoading.startAnimation(anim);
        }
    }

    public void watchSearchAction() {
        //设置软键盘的搜索按钮响应
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Submitting from the keyboard searches from offset 0 with the keyword the
                // presenter last reported, not with text read from the box here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    mPresenter.searchTargets(0, 100, keyword);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard closed when the sheet first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Worked example: on a 1920px-tall screen at density 3, 120dp is 360px, so the sheet
            // is 1560px tall.
            int height = DisplayUtils.getScreenHeight(mContext) - DisplayUtils.dpToPx(mContext, 120.0F);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = height;
            bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height to the full sheet height makes the sheet open fully
            // expanded, not half-way.
            behavior.setPeekHeight(height);
        }
    }
}
