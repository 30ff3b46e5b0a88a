/*
 * Builds a pull-to-refresh ListView screen on GHListFragment using the project's
 * SwipeRefreshLayoutForL, whose refresh callbacks reach the subclass through its
 * OnRefreshListener. initLayout stacks the loading, list, empty and error views in one
 * ViewAnimator and attaches the header, footer, adapter and click listeners to the list.
 * initNotState reuses the superclass's content view and only wires up the refresh layout. Once
 * setData or addData has handed the items to the superclass the spinner stops, so one of the init
 * methods must set swipe_container before any data arrives.
 */
package com.lanbelio.guihua.base.mvp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.base.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.common.widget.swipeRefresh.SwipeRefreshLayoutForL;
import com.lanbelio.guihua.base.mvp.GHIViewActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

import java.util.List;

public abstract class GHPullListNewFragment<T extends GHIPresenter> extends GHListFragment<T>
        implements SwipeRefreshLayoutForL.OnRefreshListener {
    SwipeRefreshLayoutForL swipe_container;
    @Override
    public int layoutId() {
        // notScroll() selects the non-scrolling layout; either layout must provide
        // R.id.swipe_container and android.R.id.list for initLayout.
        return notScroll() ? R.layout.gh_pull_fragment_noscroll_list : R.layout.gh_pull_new_fragment_list;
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
        // A layout id of 0 from the fragment falls back to the activity's layout, and the view is
        // appended to the animator as its first child.
        inflater.inflate(fragmentLoadingLayout() == 0 ? activity
                        .fragmentLoadingLayout() : fragmentLoadingLayout(),
                mViewAnimator, true);

        // The content layout is appended after the loading view, and swipe_container and the list
        // are looked up inside it rather than in the whole fragment view.
        View layout = inflater.inflate(layoutId(), mViewAnimator, true);
        swipe_container = (SwipeRefreshLayoutForL) layout.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(R.color.GHBASE6192B3);

        listView = (ListView) layout.findViewById(android.R.id.list);
        // A header layout id of 0 means no header is added.
        if (this.getHeaderLayout() != 0) {
            View hearderView = LayoutInflater.from(this.getActivity()).inflate(this.getHeaderLayout(), null,
                    false);
            listView.addHeaderView(hearderView);
        }
        // The footer must be attached before setAdapter so the ListView wraps the adapter for
        // header and footer support; older Android versions reject a footer added after the
        // adapter is set.
        mFooterView = LayoutInflater.from(this.getActivity()).inflate(getFooterLayout() == 0 ? R.layout.gh_fragment_nomore : getFooterLayout(),null,
                false);
        listView.addFooterView(mFooterView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        mListAdapter = new ListAdapter();
        listView.setAdapter(mListAdapter);


        inflater.inflate(fragmentEmptyLayout() == 0 ? activity
                        .fragmentEmptyLayout() : fragmentEmptyLayout(),
                mViewAnimator, true);

        inflater.inflate(fragmentErrorLayout() == 0 ? activity
                        .fragmentErrorLayout() : fragmentErrorLayout(),
                mViewAnimator, true);
        // The default no-more footer is removed when the subclass supplies none, but it stays
        // referenced in mFooterView.
        if (this.getFooterLayout() == 0){
            listView.removeFooterView(mFooterView);
        }
    }

    @Override
    public void initNotState(LayoutInflater inflater, ViewGroup viewGroup) {
        super.initNotState(inflater, viewGroup);
        // Relies on super.initNotState having set mContentView to a view that contains
        // R.id.swipe_container.
        swipe_container = (SwipeRefreshLayoutForL) this.mContentView.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
    }

    public SwipeRefreshLayoutForL getSwipeRefreshLayout() {
        return swipe_container;
    }

    public void setRefreshing(boolean refreshing) {
        swipe_container.setRefreshing(refreshing);
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        // Hides the spinner after the superclass has replaced the list data, ending any
        // pull-to-refresh.
        swipe_container.setRefreshing(false);
    }

    @Override
    public void setData(List data, boolean isReset) {
        super.setData(data, isReset);
        swipe_container.setRefreshing(false);

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // VdsAgent records the click before the base list fragment handles it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return super.onItemLongClick(parent, view, position, id);
    }

    /**
     * 添加数据
     */
    @Override
    public void addData(List data) {
        // Adding a page of data also stops the refresh indicator.
        super.addData(data);
        swipe_container.setRefreshing(false);
    }
}
