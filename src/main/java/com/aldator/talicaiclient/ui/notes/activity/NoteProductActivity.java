/*
 * Shows the notes for one product, whose name and code arrive in mProduct through the route extra,
 * in a pull-to-refresh list. Pages are requested from the presenter by product code through
 * loadDataFromRemote and refreshNote, and come back through setData. setData creates the adapter
 * on the first page and hands later pages to it. Other presenter callbacks edit that adapter's
 * list in place (addNote, deleteNote) or redraw it. Empty and error results both go to
 * setEmptyView. Row taps open the author's profile or the note, open a more-action dialog or
 * expand a row's target list, and the publish button checks login and account details first.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.presenter.notes.NoteProductContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteListAdapter;
import com.aldator.talicaiclient.ui.notes.adapter.NoteMoreActionAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;
import com.aldator.talicaiclient.ui.notes.view.NoteTargetListView;

import app.note.presenter.NoteProductPresenter;
import app.ui.common.ActivityTracker;
import app.util2.AppUtils;
import app.util.UserSessionUtils;
import app.util2.RouteNavigator;

import java.util.List;

@Route(path = "/note/product")
public class NoteProductActivity extends BaseActivity<NoteProductPresenter> implements NoteProductContract.View {
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    @BindView(R.id.v_empty)
    public View vEmpty;

    @BindView(R.id.iv_note_publish)
    public ImageView ivNotePublish;

    /**
     * Null when the route carried no extra, in which case the title keeps its defaults and no page
     * request is made.
     */
    @Autowired(name = "note_product")
    public NoteEditInfo mProduct;
    /**
     * Created by the first setData call, so addNote, deleteNote and notifyDataSetChanged do
     * nothing until data has arrived.
     */
    public NoteMoreActionAdapter mNoteAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_product;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public boolean isEmptyEnable() {
        return true;
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Adapter positions run one ahead of the data index, so a tap at position 3 reads
                // data item 2.
                NoteDetailInfo noteDetailInfo = (NoteDetailInfo) adapter.getItem(position - 1);
                if (noteDetailInfo != null) {
                    switch (view.getId()) {
                        case R.id.tv_attention:

                            // Follows the note's author; the second argument is passed as an empty
                            // string.
                            getPresenter().attentionUser(noteDetailInfo.getAuthor(), "");
                            break;

                        // Avatar and name taps open the author's profile, tagged with a fixed
                        // source label.
                        case R.id.iv_avatar:
                        case R.id.rl_user_name:

                            UserBean userBean = noteDetailInfo.getAuthor();
                            if (userBean != null) {
                                ARouter.getInstance().build("/path/user")
                                        .withLong("id", userBean.getUser_id())
                                        .withString("source", "投资笔记详情")
                                        .navigation();
                                break;
                            }
                            // without an author this falls through to the more-action dialog

                        case R.id.iv_more_action:
                            showDialogFragment(NoteMoreActionFragment.newInstance(noteDetailInfo));
                            break;

                        case R.id.ll_bound:
                            // This cast requires the list's attached adapter to be a
                            // NoteListAdapter, otherwise it throws ClassCastException.
                            NoteListAdapter noteAdapter = (NoteListAdapter) adapter;
                            NoteTargetListView noteView = noteAdapter.getCurrentNoteView(noteDetailInfo);
                            // With no view found for this note there is nothing to expand, so the
                            // tap is ignored.
                            if (noteView != null) {
                                noteView.onExpandClick();
                            }
                            break;
                        case R.id.noteView:
                            ARouter.getInstance()
                                    .build("/path/note")
                                    .withLong("id", noteDetailInfo.getNote_id())
                                    .navigation();
                            break;
                    }
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same one-off index as onItemChildClick; a null item opens nothing.
                NoteDetailInfo info = (NoteDetailInfo) adapter.getItem(position - 1);
                if (info != null) {
                    ARouter.getInstance()
                            .build("/path/note")
                            .withLong("id", info.getNote_id())
                            .navigation();
                }
            }

        });
        mRecyclerView.setOnRefreshListener(this);
        ivNotePublish.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each of the three exit paths records the analytics click before returning, so
                // the tap is tracked whether or not publishing starts.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A false result from the phone and gender check stops here without opening the
                // publish screen.
                if (!UserSessionUtils.checkBindPhoneAndGender(NoteProductActivity.this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                ARouter.getInstance().build("/note/publish")
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        if (mProduct != null) {
            titleBar.setTitleText(mProduct.getName())
                    .setLeftImageButtonVisibility(View.VISIBLE)
                    .setRightButtonEnabled(View.GONE)
                    .setSubTitleText(mProduct.getCode())
                    .setTitleStyle(TitleBar.TitleStyle.WHITE);
        }
        // These run even without a product, so the bottom line is hidden and the white style
        // applied in every case.
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void addNote(NoteDetailInfo note) {
        if (mNoteAdapter != null) {
            if (mNoteAdapter.getData() != null) {
                // New notes go to the top of the list; the redraw is still requested when the data
                // list is null.
                mNoteAdapter.getData().add(0, note);
            }
            mNoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshNote() {
        // Resets the inherited paging offset so the request starts from the first page in refresh
        // mode.
        start = 0;
        if (mProduct != null) {
            getPresenter().getDataList(mProduct.getCode(), start, true);
        }
    }

    @Override
    public void deleteNote(long noteId) {
        if (mNoteAdapter != null) {
            NoteDetailInfo deleteNote = null;
            // Finds the first note with this id only, so a later duplicate stays in the list.
            for (NoteDetailInfo info : mNoteAdapter.getData()) {
                if (info.getNote_id() == noteId) {
                    deleteNote = info;
                    break;
                }
            }
            if (deleteNote != null) {
                mNoteAdapter.getData().remove(deleteNote);
                mNoteAdapter.notifyDataSetChanged();
                // Removing the last note switches the screen to its empty state.
                if (mNoteAdapter.getData().size() == 0) {
                    setEmptyView();
                }
            }
        }
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // After the base class finishes the refresh, the empty mode is reset by passing null.
        setEmptyMode(null);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // Passes the product code, the inherited start offset and the caller's refresh flag
        // through to the presenter.
        if (mProduct != null) {
            getPresenter().getDataList(mProduct.getCode(), start, refresh);
        }
    }

    @Override
    public void notifyDataSetChanged(int noteId, boolean isLike) {
        if (mNoteAdapter != null) {
            mNoteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every call ends with onRefreshComplete, using the inherited isRefresh flag and whether 20 or
     * more notes arrived: true for a page of 20, false for 19.
     */
    @Override
    public void setData(List<NoteDetailInfo> notes) {
        if (mNoteAdapter == null) {
            // Only the first page builds the adapter with the product code and turns off its load
            // animation; later pages go to notifyDataSetChanged with isRefresh.
            mNoteAdapter = new NoteMoreActionAdapter(notes, mRecyclerView, mProduct.getCode());
            mRecyclerView.setAdapter(mNoteAdapter);
            mNoteAdapter.closeLoadAnimation();
        } else {
            mNoteAdapter.notifyDataSetChanged(notes, isRefresh);
        }
        //更新
        mRecyclerView.onRefreshComplete(isRefresh, notes.size() >= 20);

    }

    @Override
    public void setEmptyView() {
        // With a network connection the layout's own empty view replaces the list; offline, the
        // base empty mode shows a no-notes message with its icon.
        if (AppUtils.isNetworkConnected(this)) {
            vEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            SimpleActivity.EmptyState state = new SimpleActivity.EmptyState("暂无相关笔记", R.drawable.icon_page_no_note);
            setEmptyMode(state);
        }
    }

    @Override
    public void showError() {
        // Errors get the same handling as an empty result.
        setEmptyView();
    }

    @Override
    public void showLoading() {
        // Loading is shown through the base class's refreshing state.
        setRefreshing(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracker hears onActivityCreated on every start, not only the first.
        ActivityTracker.getInstance().onActivityCreated(this);
    }
}
