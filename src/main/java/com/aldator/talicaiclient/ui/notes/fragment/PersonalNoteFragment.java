/*
 * Shows one user's notes in a paged list whose header holds a grid of tag chips. The user id and
 * post type come from the arguments. The presenter fills the list through setPostData and the
 * chips through setTagData. Tapping a chip marks it selected, stores its tag id and reloads the
 * first page for that tag. A loading overlay is keyed by the class name plus the post type, so
 * closeLoading can remove the same overlay that initParamsAndView created.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteTagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.notes.PersonalNoteContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteNoAttentionAdapter;
import com.aldator.talicaiclient.ui.notes.adapter.NoteTagAdapter;

import app.note.presenter.PersonalNotePresenter;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 笔记列表
 */
public class PersonalNoteFragment extends BaseFragment<PersonalNotePresenter> implements PersonalNoteContract.View {
    /**
     * Made visible by setEmptyView and hidden again whenever posts arrive.
     */
    @BindView(R.id.ns_emptyView)
    public View ns_emptyView;

    private NoteNoAttentionAdapter mNoteAdapter;

    private long mUserId;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    /**
     * Read from the "post_type" argument. It also forms part of the overlay key.
     */
    private int mPost_type;
    /**
     * Not bound by id here. It is found inside the inflated header in initTagsView.
     */
    public RecyclerView recyclerViewTag;

    /**
     * Latest tags from setTagData, which the span lookup uses to size each chip.
     */
    private List<NoteTagBean> mTagBeans;
    private NoteTagAdapter mTagAdapter;
    @BindView(R.id.tv_no_content)
    public TextView tv_no_content;
    /**
     * Measures chip text at 14sp. initInject creates it, and it must exist before the span lookup
     * first runs.
     */
    private Paint mPaint;
    /**
     * Index of the chip currently marked selected.
     */
    public int prePosition = 0;
    private View header;
    /**
     * Tag whose notes are listed, starting at 0. setTagData resets it to 0 when the stored tag is
     * no longer in the list.
     */
    private int mTagId = 0;

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Same key as in initParamsAndView, so this removes that overlay.
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + mPost_type);
    }

    /**
     * Scans the whole list and returns true if any tag has mTagId. An empty list gives false.
     */
    private boolean isContains(List<NoteTagBean> mTagBeans) {
        boolean isContain = false;
        for (NoteTagBean bean : mTagBeans) {
            if (bean.getTag_id() == mTagId)
                isContain = true;
        }
        return isContain;
    }

    public static PersonalNoteFragment newInstance(long userId) {
        // Post type 1 is the default.
        return newInstance(userId, 1);
    }


    @Override
    public void addNote(NoteDetailInfo noteDetail) {
        if (mNoteAdapter != null) {
            // New notes go to the top, but only once the first page has created the adapter.
            mNoteAdapter.getData().add(0, noteDetail);
            mNoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteNote(long note_id) {
        if (mNoteAdapter != null) {
            NoteDetailInfo item = null;
            // Removes only the first note with a matching id. An unknown id changes nothing.
            for (NoteDetailInfo detailInfo : mNoteAdapter.getData()) {
                if (detailInfo.getNote_id() == note_id) {
                    item = detailInfo;
                    break;
                }
            }
            if (item != null) {
                mNoteAdapter.getData().remove(item);
                mNoteAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_note_list;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        mPaint = new Paint();
        mPaint.setTextSize(DisplayUtils.spToPx(mContext, 14.0F));
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter gets the position minus 1, mapped in the same way as the plain
                // item click below.
                mPresenter.dispatchPage(mActivity, view, mNoteAdapter, position - 1, "个人主页");
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteDetailInfo noteDetail = (NoteDetailInfo) adapter.getItem(position - 1);
                if (noteDetail != null) {
                    // Opens the note page, passing the note id as "id".
                    ARouter.getInstance().build("/path/note").withLong("id", noteDetail.getNote_id()).navigation();
                }
            }
        });
        int height = DisplayUtils.dpToPx(mContext, 300.0F);
        initTagsView();
        // Shows a loading overlay 300dp above the list's position until closeLoading removes it.
        ViewUtils.showPromptOverlay(getClass().getSimpleName() + mPost_type, mRecyclerView, -height, R.drawable.anim_loading, R.string.loading);

    }

    public void initTagsView() {
        header = View.inflate(getContext(), R.layout.layout_personal_note_header, null);
        recyclerViewTag = header.findViewById(R.id.recyclerView_tags);
        // The span count equals the usable width in pixels, so one span is one pixel. For example,
        // on a 1080px-wide screen at density 3 there are 1080 − 108 = 972 spans.
        int winWidth = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext, 36.0F));
        GridLayoutManager manager = new GridLayoutManager(mContext, winWidth);
        mTagAdapter = new NoteTagAdapter(null);
        recyclerViewTag.setAdapter(mTagAdapter);
        final int horizontalSpace = DisplayUtils.dpToPx(mContext, 30.0F);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int length = 100;
                if (mTagBeans != null && !mTagBeans.isEmpty())
                    length = (int) mPaint.measureText(mTagBeans.get(position).getNameWithCount()) + horizontalSpace;
                // Width before any tags load is 100 spans, and no chip may exceed one full row.
                return Math.min(length, winWidth);
            }
        });
        recyclerViewTag.setLayoutManager(manager);
        final int top = DisplayUtils.dpToPx(mContext, 16.0F);
        recyclerViewTag.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 16dp gap above every chip.
                outRect.top = top;
            }
        });
        recyclerViewTag.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (prePosition >= 0) {
                    // The modulo keeps the old index inside the current list. For example,
                    // prePosition 5 with 3 chips clears chip 2.
                    NoteTagBean tagItem = (NoteTagBean) adapter.getItem(prePosition % adapter.getItemCount());

                    tagItem.setSelected(false);
                }
                NoteTagBean tagBean = (NoteTagBean) adapter.getItem(position);
                tagBean.setSelected(true);
                prePosition = position;
                mTagId = tagBean.getTag_id();
                adapter.notifyDataSetChanged();
                // Setting isRefresh makes the reloaded first page replace the list rather than
                // append to it.
                isRefresh = true;
                mPresenter.loadPostListData(mUserId, 0, mTagId);
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // Always loads posts from the inherited start offset for the current tag. A load-more
        // request also refetches the tags.
        mPresenter.loadPostListData(mUserId, start, mTagId);
        if (isLoadMore)
            notifyTags();
    }

    @Override
    public void notifyTags() {
        mPresenter.getNoteTags(mUserId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the user id and post type stay 0.
        if (getArguments() != null) {
            mUserId = getArguments().getLong("id");
            mPost_type = getArguments().getInt("post_type");
        }
    }

    @Override
    public void setEmptyView() {
        ns_emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPostData(List<NoteDetailInfo> posts) {
        if (mNoteAdapter == null) {
            // The first batch creates the adapter and attaches the tag header. Later batches
            // replace or append according to isRefresh.
            mNoteAdapter = new NoteNoAttentionAdapter(posts, mRecyclerView);
            mNoteAdapter.addHeaderView(header);
            mRecyclerView.setAdapter(mNoteAdapter);
        } else {
            mNoteAdapter.notifyDataSetChanged(posts, isRefresh);
        }
        // Exactly 20 or more posts signals that another page may exist, and 19 or fewer marks the
        // end.
        mRecyclerView.onRefreshComplete(isRefresh, posts.size() >= 20);
        ns_emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setTagData(List<NoteTagBean> tags) {
        mTagBeans = tags;
        // The adapter already exists from initTagsView, so the usual path is the update branch.
        if (mTagAdapter == null) {
            mTagAdapter = new NoteTagAdapter(tags);
            recyclerViewTag.setAdapter(mTagAdapter);
        } else {
            // If the selected tag is still present, it is marked again and prePosition follows its
            // new index.
            if (isContains(tags)) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).getTag_id() == mTagId) {
                        tags.get(i).setSelected(true);
                        prePosition = i;
                    }
                }
            } else {
                // Otherwise the first tag is selected and the first page is reloaded with tag id
                // 0.
                tags.get(0).setSelected(true);
                prePosition = 0;
                mTagId = 0;
                mPresenter.loadPostListData(mUserId, 0, 0);
            }
            mTagAdapter.notifyDataSetChanged(tags);
        }

    }

    @Override
    public void showActionDialog(NoteDetailInfo noteDetail) {
        // Opens the more-actions dialog for the note the presenter passes in.
        showDialogFragment(NoteMoreActionFragment.newInstance(noteDetail));
    }

    @Override
    public void showNoUserInfo() {

    }

    public static PersonalNoteFragment newInstance(long user_id, int post_type) {

        // Stores the user id under "id" and the post type under "post_type", the keys onCreate
        // reads back.
        PersonalNoteFragment fragment = new PersonalNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", user_id);
        bundle.putInt("post_type", post_type);
        fragment.setArguments(bundle);
        return fragment;
    }


}
