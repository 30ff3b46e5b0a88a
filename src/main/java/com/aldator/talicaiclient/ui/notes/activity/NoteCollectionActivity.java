/*
 * Lists the notes the current user collected, filtered by a horizontal strip of tags. Tapping a
 * tag moves the selection mark, stores its id in mTagId and reloads notes from offset 0. A pull
 * refresh reloads the tags through notifyTags and the presenter into setTagsData. setTagsData
 * finds the old tag again by id, or falls back to the first tag and reloads its notes. setNoteData
 * fills or replaces the note list, and load-more pages by the number of notes already shown.
 * mTagId, prePosition, isRefresh and start are shared by these callbacks and decide what the next
 * request asks for.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.presenter.notes.NoteCollectionContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteCollectTagAdapter;
import com.aldator.talicaiclient.ui.notes.adapter.NoteListAdapter;
import com.aldator.talicaiclient.ui.notes.adapter.NoteNoAttentionAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;

import app.note.presenter.NoteCollectionPresenter;

import java.util.List;

@Route(path = "/note/collection")
public class NoteCollectionActivity extends BaseActivity<NoteCollectionPresenter> implements NoteCollectionContract.View  {
    @BindView(R.id.recyclerView_tags)
    public RecyclerView recyclerViewTags;
    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;
    private NoteNoAttentionAdapter mNoteAdapter;
    private NoteCollectTagAdapter mTagAdapter;
    /**
     * Read once when the activity is created and used for every tag and note request.
     */
    private long mUserId = AldatorApplication.getSharedPreferencesLong("userId");
    /**
     * Stays 0 until a tag is tapped or setTagsData picks one.
     */
    private int mTagId = 0;
    /**
     * Position of the last selected tag. setTagsData moves it to the selected tag's new position.
     */
    public int prePosition = 0;
    private List<NoteTagBean> mTagBeans;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_collection;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Created empty here, so later setTagsData calls update this adapter instead of building a
        // new one.
        mTagAdapter = new NoteCollectTagAdapter(null);
        recyclerViewTags.setAdapter(mTagAdapter);
        recyclerViewTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTags.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The modulo keeps a stale index in range: with prePosition 5 and 3 tags, item 2
                // is deselected.
                if(prePosition >= 0){
                    NoteTagBean tag = (NoteTagBean) adapter.getItem(prePosition % adapter.getItemCount());
                    tag.setSelected(false);
                }
                NoteTagBean tag = (NoteTagBean) adapter.getItem(position);
                tag.setSelected(true);
                prePosition = position;
                mTagId = tag.getTag_id();
                adapter.notifyDataSetChanged();

                // Marks the next setNoteData as a replacement, not an append.
                isRefresh = true;
                mPresenter.loadNoteListData(mUserId, 0, mTagId);
            }
        });

        //设置上下拉刷新
        recyclerView.setOnRefreshListener(this);
        recyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is one ahead of the adapter's data index, and a null item is
                // ignored.
                NoteDetailInfo noteInfo = (NoteDetailInfo) adapter.getItem(position - 1);
                if(noteInfo != null ) {
                    ARouter.getInstance().build("/path/note")
                            .withLong("id", noteInfo.getNote_id())
                            .navigation();
                }
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                NoteDetailInfo noteInfo = (NoteDetailInfo) adapter.getItem(position - 1);

                if(noteInfo == null ){
                    return;
                }
                switch (view.getId()){
                    case R.id.rl_user_name:
                    case R.id.iv_avatar:
                        UserBean user = noteInfo.getAuthor();
                        if( null != user){
                            ARouter.getInstance().build("/path/user")
                                    .withLong("id", user.getUser_id())
                                    .withString("source","投资笔记详情")
                                    .navigation();
                        } else {
                            // without an author the more-action dialog is shown instead
                            showDialogFragment(NoteMoreActionFragment.newInstance(noteInfo));
                        }
                        break;

                    case R.id.ll_bound:
                        // Lets the adapter handle the bound area for this note.
                        NoteListAdapter mNoteListAdapter = (NoteListAdapter) adapter;
                        mNoteListAdapter.getCurrentNoteView(noteInfo);
                        break;
                    case R.id.iv_more_action:
                        NoteMoreActionFragment noteMoreFragment = NoteMoreActionFragment.newInstance(noteInfo);
                        showDialogFragment(noteMoreFragment);
                        break;
                    case R.id.noteView:
                        ARouter.getInstance().build("/path/note")
                                .withLong("id", noteInfo.getNote_id())
                                .navigation();
                        break;
                }
            }

        });
    }

    // 判断现在tags是否包含上次选中的tag(不一定)
    private boolean isContains(List<NoteTagBean> tags){
        // Scans every tag with no early exit; true if any id equals mTagId.
        boolean isContain = false;
        for (NoteTagBean tag : tags){
            if(tag.getTag_id() == mTagId){
                isContain = true;
            }
        }
        return isContain;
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
    public void loadDataFromRemote(boolean refresh) {
        // A refresh starts by reloading tags, and setTagsData then settles the selected tag;
        // otherwise the next page loads from start.
        if(refresh){
            notifyTags();
        } else {
            mPresenter.loadNoteListData(mUserId, start, mTagId);
        }
    }

    @Override
    public void loadDataFromLocale() { }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("收藏的笔记")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void setTagsData(List<NoteTagBean> tags) {
        mTagBeans = tags;
        if(mTagAdapter == null){
            mTagAdapter = new NoteCollectTagAdapter(tags);
            recyclerViewTags.setAdapter(mTagAdapter);
        }else {
            // The tag is marked again by its id, and its new position is remembered.
            if(isContains(tags)){
                // The last tag with a matching id sets prePosition; for example, the id at index 2
                // gives prePosition 2, and that tag is marked selected.
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getTag_id() == mTagId) {
                        prePosition = i;
                    }
                }
                NoteTagBean tag = tags.get(prePosition);
                tag.setSelected(true);
            }else{
                // The old tag is gone, so the first tag is selected and its notes load from offset
                // 0.
                NoteTagBean tag = tags.get(0);
                tag.setSelected(true);
                prePosition = 0;
                mTagId = tags.get(0).getTag_id();
                mPresenter.loadNoteListData(mUserId, 0, mTagId);
            }
            // Hands the new list with the restored selection mark to the adapter.
            mTagAdapter.notifyDataSetChanged(tags);
        }

    }

    @Override
    public void setNoteData(List<NoteDetailInfo> data) {
        if(mNoteAdapter == null){
            mNoteAdapter = new NoteNoAttentionAdapter(data, recyclerView);
            recyclerView.setAdapter(mNoteAdapter);
        }else {
            mNoteAdapter.notifyDataSetChanged(data, isRefresh);
        }

        // The second argument is whether this page held at least 20 notes: 20 gives true, 12 gives
        // false.
        recyclerView.onRefreshComplete(isRefresh, data.size() >= 20);
    }

    @Override
    public void notifyTags() {
        mPresenter.getNoteTags(mUserId);
    }

    @Override
    public void closeLoading() {
        // Clears the empty state and stops the refresh indicator.
        setEmptyMode(null);
        setRefreshing(false);
    }

    @Override
    public void scrollToTop() {
        if(recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setEmptyView() {
        // Shown when no notes are collected; showError reuses the same state.
        SimpleActivity.EmptyState noneEmpty = new SimpleActivity.EmptyState("暂未收藏笔记", R.drawable.icon_page_no_note);
        setEmptyMode(noneEmpty);
    }

    @Override
    public void showError() {
        setEmptyView();
    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void showRefresh() {
        setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next offset is the number of notes already loaded; for example, 40 notes gives start
        // 40.
        start = mNoteAdapter.getData().size();
        // With isRefresh false this fetches the page at start; if it is still true, it reloads the
        // tags instead.
        loadDataFromRemote(isRefresh);
    }

    @Override
    public void onRefresh() {

        // Reloads only the current tag's notes from offset 0 and keeps the tag list as it is.
        isRefresh = true;
        start = 0;
        mPresenter.loadNoteListData(mUserId, 0, mTagId);
    }

    @Override
    public void deleteNote(long noteId) {
        // Nothing to remove before the first page has arrived.
        if(mNoteAdapter == null){
            return;
        }
        List<NoteDetailInfo> listInfo = mNoteAdapter.getData();
        NoteDetailInfo noteInfo;
        for(NoteDetailInfo tmpInfo : listInfo){
            if(tmpInfo.getNote_id() == noteId){
                noteInfo = tmpInfo;
                // Only the first note with this id is removed, and returning at once stops the
                // for-each before it reaches the changed list.
                mNoteAdapter.getData().remove(noteInfo);
                mNoteAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
