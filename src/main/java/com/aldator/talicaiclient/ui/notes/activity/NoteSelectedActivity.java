/*
 * Shows a list of selected investment notes that loads more when the user pulls from the end, and
 * reacts to the presenter contract's callbacks. loadDataFromRemote asks the presenter for the list
 * from the inherited start offset. showLoading, setData, showError and closeLoading update the
 * adapter and the list's empty and refreshing state. A tap on a row opens that note's detail
 * route, and a tap on a row's child view follows the author, opens the author's profile or shows a
 * more-actions dialog. deleteNote drops a note from the adapter's data by id.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.presenter.notes.NoteSelectedContract;
import com.aldator.talicaiclient.ui.notes.adapter.SelectedNoteAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;

import app.note.presenter.NoteSelectedPresenter;

import java.util.List;

@Route(path = "/note/trending")
public class NoteSelectedActivity extends BaseActivity<NoteSelectedPresenter> implements NoteSelectedContract.View {

    /**
     * Created by the first setData call and null until then, which is why deleteNote and
     * notifyDataSetChanged check it before use.
     */
    public SelectedNoteAdapter mNoteAdapter;

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public boolean isEmptyEnable() {
        return true;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        getPresenter().getDataList(start);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_note_selected;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Loading is triggered only from the end of the list, and this activity is also set below
        // as the refresh listener.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                //处理headerview
                postion = postion - 1;
                NoteDetailInfo data = (NoteDetailInfo) adapter.getItem(postion);
                if (data != null) {
                    ARouter.getInstance()
                            .build("/path/note")
                            .withLong("id", data.getNote_id())
                            .navigation();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                //处理headerview
                postion = postion - 1;
                NoteDetailInfo data = (NoteDetailInfo) adapter.getItem(postion);
                if (data != null) {
                    switch (view.getId()) {
                        case R.id.tv_attention:
                            mPresenter.attentionUser(data.getAuthor(),"");
                            break;
                        case R.id.rl_user_name:
                        case R.id.iv_avatar:
                            UserBean authorData = data.getAuthor();
                            if (authorData != null) {
                                ARouter.getInstance()
                                        .build("/path/user")
                                        .withLong("id", authorData.getUser_id())
                                        .withString("source", "投资笔记详情")
                                        .navigation();
                                // This break sits inside the author check, so a note with no
                                // author falls through to the more-actions case below.
                                break;
                            }
                            //没有作者时显示更多操作
                        case R.id.iv_more_action:
                            NoteMoreActionFragment fragment = NoteMoreActionFragment.newInstance(data);
                            showDialogFragment(fragment);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("财蜜们优秀的投资笔记")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }


    @Override
    public void deleteNote(long note_id) {
        // Scans for the first note with the given id and removes only that one, then redraws the
        // whole list. An unknown id or a missing adapter changes nothing.
        if (mNoteAdapter != null) {
            NoteDetailInfo target = null;
            List<NoteDetailInfo> datas = mNoteAdapter.getData();

            for (NoteDetailInfo data : datas) {
                if (data.getNote_id() == note_id) {
                    target = data;
                    break;
                }
            }
            if (target != null) {
                mNoteAdapter.getData().remove(target);
                mNoteAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    @Override
    public void closeLoading() {
        // Passing null clears any empty state that an earlier failed load set.
        setEmptyMode(null);
        setRefreshing(false);
    }

    @Override
    public void showError() {
        setEmptyView();
    }

    @Override
    public void setData(List<NoteDetailInfo> mDataList) {
        if (mNoteAdapter == null) {
            mNoteAdapter = new SelectedNoteAdapter(mDataList, mRecyclerView);
            mRecyclerView.setAdapter(mNoteAdapter);
        } else {
            // Later results are handed to the existing adapter together with the inherited
            // isRefresh flag.
            mNoteAdapter.notifyDataSetChanged(mDataList, isRefresh);
        }
        // The second argument is whether this batch held at least 20 notes: 20 notes give true and
        // 7 give false.
        mRecyclerView.onRefreshComplete(isRefresh, mDataList.size() >= 20);
    }

    @Override
    public void setEmptyView() {
        setEmptyMode(new SimpleActivity.EmptyState("暂无相关笔记", R.drawable.icon_page_no_note));
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isLoadMore) {
        // Both arguments are unused, and the whole list is redrawn.
        if (mNoteAdapter != null) {
            mNoteAdapter.notifyDataSetChanged();
        }
    }
}
