/*
 * Builds a pull-to-refresh RecyclerView screen on top of GHRecycleListFragment, and routes refresh
 * events from a SwipyRefreshLayout to the subclass via OnRefreshListener. initLayout stacks the
 * loading, list, empty, error and network-error views inside one ViewAnimator. initNotState reuses
 * the superclass's content view and only hooks up the refresh layout. setData and addData let the
 * superclass update the items and then hide the spinner, so one of the init methods must have run
 * first.
 */
package com.lanbelio.guihua.base.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.lanbelio.guihua.base.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.GHIViewActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

public abstract class GHPullDownRecycleFragment<T extends GHIPresenter> extends GHRecycleListFragment<T>
        implements SwipyRefreshLayout.OnRefreshListener {

    SwipyRefreshLayout swipe_container;

    @Override
    public int layoutId() {
        return R.layout.gh_pull_down_recycle_fragment_list;
    }

    @Override
    public void initLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        L.tag(this.initTag());
        L.i("Fragment-initLayout()");
        mContentView = inflater
                .inflate(R.layout.gh_fragment_main, viewGroup, false);
        mViewAnimator = (ViewAnimator) ButterKnife.findById(mContentView,
                android.R.id.home);

        GHIViewActivity activity = (GHIViewActivity) getActivity();
        // A subclass layout id of 0 falls back to the activity's default, and each inflated view
        // is appended to the animator, giving the order loading, list, empty, error, network
        // error.
        inflater.inflate(fragmentLoadingLayout() == 0 ? activity
                        .fragmentLoadingLayout() : fragmentLoadingLayout(),
                mViewAnimator, true);

        View layout = inflater.inflate(layoutId(), mViewAnimator, true);
        // swipe_container and the list are looked up inside the inflated content layout only, so
        // that layout must provide R.id.swipe_container and android.R.id.list.
        swipe_container = (SwipyRefreshLayout) layout.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(R.color.GHBASE6192B3);

        mListView = (RecyclerView) layout.findViewById(android.R.id.list);
        // The layout manager is set before resetAdapter because a RecyclerView lays out no items
        // without one.
        mListView.setLayoutManager(getLayoutManager());
        resetAdapter();

        inflater.inflate(fragmentEmptyLayout() == 0 ? activity
                        .fragmentEmptyLayout() : fragmentEmptyLayout(),
                mViewAnimator, true);
        inflater.inflate(fragmentErrorLayout() == 0 ? activity
                        .fragmentErrorLayout() : fragmentErrorLayout(),
                mViewAnimator, true);
        inflater.inflate(fragmentNetErrorLayout() == 0 ? activity
                        .fragmentNetErrorLayout() : fragmentNetErrorLayout(),
                mViewAnimator, true);
    }


    @Override
    public void initNotState(LayoutInflater inflater, ViewGroup viewGroup) {
        super.initNotState(inflater, viewGroup);
        // Expects mContentView, set by the superclass, to contain R.id.swipe_container; otherwise
        // the lookup gives null and registering the listener throws.
        swipe_container = (SwipyRefreshLayout) this.mContentView.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
    }


    public SwipyRefreshLayout getSwipeRefreshLayout() {
        return swipe_container;
    }

    public void setRefreshing(boolean refreshing) {
        swipe_container.setRefreshing(refreshing);
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        // The spinner is hidden once the new items are in place, whether or not the user started
        // the load by pulling.
        swipe_container.setRefreshing(false);
    }

    @Override
    public void setData(List data, boolean isReset) {
        super.setData(data, isReset);
        swipe_container.setRefreshing(false);
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View itemView, int position, long id) {
        return super.onItemLongClick(parent, itemView, position, id);
    }

    /**
     * 添加数据
     */
    @Override
    public void addData(List data) {
        super.addData(data);
        // Appending data also ends any refresh indicator that is running.
        swipe_container.setRefreshing(false);
    }
}
