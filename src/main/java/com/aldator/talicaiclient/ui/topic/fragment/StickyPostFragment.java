/*
 * Shows a topic's pinned entries as a vertical list of tags, and routes each click as a link.
 * loadDataFromRemote asks the presenter for the data of topic_id, and the result comes back
 * through setData. The content view stays hidden until that list is non-empty. topic_id and source
 * come from the argument Bundle, which newInstance fills and which ARouter injection or onCreate
 * reads.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.topic.StickyPostContract;
import com.aldator.talicaiclient.ui.topic.adapter.TagsAdapter;

import app.util2.DisplayUtils;
import app.topic.presenter.StickyPostPresenter;
import app.util2.LinkRouter;

import java.util.List;

/**
 * 置顶文章
 */
public class StickyPostFragment extends BaseFragment<StickyPostPresenter> implements StickyPostContract.V {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Autowired
    public long topic_id;
    @Autowired
    public String source;

    public static StickyPostFragment newInstance(long topic_id, String source) {
        Bundle args = new Bundle();
        args.putLong("topic_id", topic_id);
        args.putString("source", source);
        StickyPostFragment fragment = new StickyPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_sticky_post;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Hidden until setData receives at least one item, so a topic with no pinned entries shows
        // nothing.
        getContentView().setVisibility(View.GONE);
        // The adapter starts empty; setData later swaps its contents rather than replacing the
        // adapter.
        mRecyclerView.setAdapter(new TagsAdapter(null));
        mRecyclerView.setLayoutManager(getLayoutManager());
        final int padding = DisplayUtils.dpToPx(mContext, 8);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The link is handed to LinkRouter along with the source string received in the
                // arguments.
                TagBean tagBean = (TagBean) adapter.getItem(position);
                LinkRouter.handleLink(mActivity, tagBean.getLink(), source);
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isShowLoading) {
        mPresenter.loadData(topic_id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when injection has not set topic_id: a value of 0 or below counts as unset
        // and is reread from the arguments, giving 0 if the key is absent.
        if (getArguments() != null && topic_id <= 0)
            topic_id = getArguments().getLong("topic_id");
    }

    @Override
    public void setData(List<TagBean> items) {
        ((BaseQuickAdapter) mRecyclerView.getAdapter()).notifyDataSetChanged(items);
        // An empty list leaves visibility untouched, so a view that is already shown stays
        // visible.
        if (!items.isEmpty())
            getContentView().setVisibility(View.VISIBLE);
    }

    private LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }
}
