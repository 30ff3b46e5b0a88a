/*
 * Screen where the user searches for a note target and picks one from either a paged results list
 * or a history list. The presenter watches the input text and reports back through setKeyword,
 * setData, setHistory and setEmptyPrompt, while this activity toggles the results list, history
 * panel, empty prompt and loading overlay. The keyword and hasHistory fields are shared between
 * those callbacks. A picked item either goes back as a NoteEvent when the screen was opened from
 * the editor, or opens the editor route with the item.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteTargetSearchContract;
import com.aldator.talicaiclient.ui.notes.NoteGuideDialog;
import com.aldator.talicaiclient.ui.notes.adapter.TargetSearchAdapter;
import com.aldator.view.ClearEditText;

import app.note.presenter.NoteTargetSearchPresenter;
import app.ui.common.ActivityTracker;
import app.util.KeyboardAdjuster;

import java.util.List;
import app.events.RxBus;

@Route(path = "/note/publish1")
public class NoteTargetSearchActivity extends BaseActivity<NoteTargetSearchPresenter> implements NoteTargetSearchContract.View {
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

    public TargetSearchAdapter mTargetSearchAdapter;
    public TargetSearchAdapter mTargetHistoryAdapter;
    /**
     * Set by the presenter through setKeyword; used as the query for every search call and as the
     * adapter's current query.
     */
    public String keyword;
    /**
     * True only when the last history list was non-empty; setEmptyPrompt reads it to decide
     * whether the history panel may show.
     */
    public boolean hasHistory;
    /**
     * Read from the "isFromEdit" intent extra by the router's injector; it selects between
     * returning the pick and opening the editor.
     */
    @Autowired
    public boolean isFromEdit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_target_search;
    }

    @Override
    public void clickEdit() {
        mEtSearchInput.setText("");
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void closeLoading() {
        if (mFlLoading != null) {
            if(mFlLoading.getVisibility()!=View.GONE)
                mFlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("投资笔记").setRightButtonEnabled(View.GONE).setLeftImageButtonVisibility(View.VISIBLE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // Every exit path (onDestroy, left button, back) removes this activity from the tracker
        // again.
        ActivityTracker.getInstance().addActivity(this);//增加栈管理
        NoteGuideDialog.showFirstNoteGuide(this);
        // Results only load more from the end; there is no pull-to-refresh from the top.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read at position - 1, so a click reported at position 1 maps to data
                // index 0.
                NoteTargetInfo noteTargetInfo = (NoteTargetInfo) adapter.getItem(position - 1);
                // From the editor, the pick is posted as a type 1 event and the page closes;
                // otherwise the editor opens with the pick under "target" and the same event is
                // still posted.
                if(isFromEdit) {
                    RxBus.getInstance().post(new NoteEvent(noteTargetInfo, 1));
                    finishPage();
                }else {
                    ARouter.getInstance().build("/note/edit")
                            .withSerializable("target", noteTargetInfo)
                            .navigation();
                    RxBus.getInstance().post(new NoteEvent(noteTargetInfo,1));
                }
            }
        });
        // History rows are static: no pull modes at all.
        recyclerViewHistory.setMode(EXRecyclerView.Mode.DISABLED);
        recyclerViewHistory.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteTargetInfo noteTargetInfo = (NoteTargetInfo) adapter.getItem(position - 1);
                if(isFromEdit) {
                    RxBus.getInstance().post(new NoteEvent(noteTargetInfo, 1));
                    finishPage();
                }else {
                    ARouter.getInstance().build("/note/edit")
                            .withSerializable("target", noteTargetInfo)
                            .navigation();
                    RxBus.getInstance().post(new NoteEvent(noteTargetInfo,1));
                }
            }
        });
        // Touching a list hides the keyboard; returning false lets the list still scroll and
        // handle the click.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardAdjuster.hideKeyboard(NoteTargetSearchActivity.this);
                return false;
            }
        });
        recyclerViewHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardAdjuster.hideKeyboard(NoteTargetSearchActivity.this);
                return false;
            }
        });
        // The editor-action listener goes in first, then the presenter starts watching the input's
        // text.
        watchSearchAction();
        mPresenter.textChanges(mEtSearchInput);
    }

    @Override
    public void loadDataFromRemote(boolean isFromRefresh) {
        // false searches the current keyword from the inherited start with a page of 100; true
        // reloads the history list instead.
        if (!isFromRefresh){
            mPresenter.searchTargets(start,100,keyword);
        }else {
            mPresenter.getHistory();
        }
    }

    @Override
    public void showLoading() {
        // The overlay shows only while there are no results yet, so loading another page does not
        // cover rows already shown.
        if (mFlLoading != null && (mTargetSearchAdapter==null ||mTargetSearchAdapter.getItemCount()==0)) {
            mFlLoading.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_progress);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            mIvLoading.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void setEmptyPrompt(int textResId) {
        mEmptyView.setVisibility(View.VISIBLE);
        // The history panel shows only when textResId is 1 and history exists; for example,
        // textResId 2 hides it even when hasHistory is true.
        if (!hasHistory || textResId != 1) {
            llHistory.setVisibility(View.GONE);
        }else {
            llHistory.setVisibility(View.VISIBLE);
        }
        // Before the first results arrive the adapter is null and there is nothing to clear or
        // hide.
        if (mTargetSearchAdapter!=null) {
            mTargetSearchAdapter.getData().clear();
            mTargetSearchAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);//移除栈管理
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // The tracker entry is removed before the base class handles the click.
        ActivityTracker.getInstance().removeActivity(this);//移除栈管理
        super.onLeftButtonClicked(v);
    }

    @Override
    public void onBackPressed() {
        ActivityTracker.getInstance().removeActivity(this);
        super.onBackPressed();
    }

    @Override
    public void setData(int start, List<NoteTargetInfo> data) {
        mEmptyView.setVisibility(View.GONE);
        llHistory.setVisibility(View.GONE);
        // The first result set creates the adapter; later sets update it, passing whether this is
        // the first page (start == 0).
        if(mTargetSearchAdapter == null) {
            mTargetSearchAdapter = new TargetSearchAdapter(data);
            mTargetSearchAdapter.setCurrentQuery(keyword);
            mRecyclerView.setAdapter(mTargetSearchAdapter);
        }else{
            mTargetSearchAdapter.setCurrentQuery(keyword);
            mTargetSearchAdapter.notifyDataSetChanged(data,start==0);
        }
        // The second flag is whether a full page came back: 100 rows gives true, 37 gives false.
        mRecyclerView.onRefreshComplete(start == 0, data.size() >= 100);
    }

    @Override
    public void setHistory(List<NoteTargetInfo> targetInfos){
        // An empty list does not hide the panel here; setData and setEmptyPrompt do that.
        hasHistory = targetInfos.size()>0;
        if(hasHistory)
            llHistory.setVisibility(View.VISIBLE);
        if(mTargetHistoryAdapter == null){
            mTargetHistoryAdapter = new TargetSearchAdapter(targetInfos);
            recyclerViewHistory.setAdapter(mTargetHistoryAdapter);
        }else {
            // The refresh flag here is the inherited isRefresh, not a parameter.
            mTargetHistoryAdapter.notifyDataSetChanged(targetInfos,isRefresh);
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The list is shown again because setEmptyPrompt hides it.
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 监听输入法执行动作
     */
    public void watchSearchAction() {
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; it always restarts at offset 0.
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardAdjuster.hideKeyboard(NoteTargetSearchActivity.this);
                    mPresenter.searchTargets(0,100,keyword);
                    return true;
                }
                return false;
            }
        });
    }
}
