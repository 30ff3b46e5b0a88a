/*
 * Shows a list inside a ViewAnimator that switches between loading, list, empty, error and
 * network-error children, using a nested RecyclerView adapter that puts optional header and footer
 * rows around the shared mList. initLayout builds the animator children and then calls
 * resetAdapter, which creates the adapter, empties mList and attaches the header and footer views.
 * setData, addData, delete and deleteAll change mList and then call updateAdapter, which picks the
 * displayed child and notifies the adapter, posting to the main looper when called off it.
 * Subclasses supply row items through getGHAdapterItem and row types through getGHViewType.
 */
package com.lanbelio.guihua.base.mvp.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.base.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.GHIViewActivity;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于为列表信息服务
 *
 */

public abstract class GHRecycleListFragment<T extends GHIPresenter> extends GHFragment<T> implements GHIViewRecycleFragment {


    // Views
    RecyclerView mListView;

    // Vals
    private List mList;
    /**
     * Row adapter over the outer mList; when set, the header takes the first adapter position and
     * the footer the last, so the data index is the adapter position minus one whenever a header
     * exists.
     */
    final class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        /**
         * Header and footer type codes; values returned by getGHViewType must differ from 241 and
         * 242, or data rows would be built from headerView or footerView.
         */
        public final int HEADER = 241;
        public final int FOOTER = 242;

        public View headerView;
        public View footerView;


        /**
         * Each new adapter replaces mList with an empty list, so resetAdapter drops any data set
         * earlier.
         */
        public RecyclerAdapter() {
            mList = new ArrayList();

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = null;
            View item;
            switch (viewType) {
                case HEADER:
                    viewHolder = new ViewHolder(headerView);
                    break;
                case FOOTER:
                    viewHolder = new ViewHolder(footerView);
                    break;
                default:
                    GHAdapterItem adapterItem = null;
                    // A count of 1 takes the single-type getGHAdapterItem(); any other count asks
                    // for the item matching viewType.
                    if (getGHViewTypeCount() != 1) {
                        adapterItem = getGHAdapterItem(viewType);
                    } else {
                        adapterItem = getGHAdapterItem();
                    }
                    item = LayoutInflater.from(getActivity()).inflate(adapterItem.getItemLayout(), parent, false);
                    adapterItem.init(item);
                    // The tag carries the item so that onBindViewHolder can reach it from a
                    // recycled view.
                    item.setTag(adapterItem);
                    viewHolder = new ViewHolder(item);
                    break;

            }
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            int viewType = getItemViewType(position);

            switch (viewType) {
                case HEADER:
                    break;
                case FOOTER:
                    break;
                default:
                    // With a header, adapter position 3 reads mList.get(2), but bindData still
                    // receives the adapter position 3.
                    if (headerView != null)
                        ((GHAdapterItem) holder.view.getTag()).bindData(mList.get(position - 1), position);
                    else ((GHAdapterItem) holder.view.getTag()).bindData(mList.get(position), position);
                    break;
            }


        }

        @Override
        public int getItemCount() {
            // For example, five items with both a header and a footer give 7 rows.
            return mList.size() + (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
        }


        @Override
        public int getItemViewType(int position) {

            // With five items and both views, position 0 is HEADER, 6 is FOOTER, and 1 to 5 map to
            // getGHViewType(0) to getGHViewType(4); without a header, the footer sits at
            // mList.size().
            int viewType = HEADER;
            if (headerView != null) {
                if (footerView != null) {
                    if (position == 0) {
                        viewType = HEADER;
                        return viewType;
                    }
                    if (position == mList.size() + 1) {
                        viewType = FOOTER;
                        return viewType;
                    }
                    viewType = getGHViewType(position - 1);
                    return viewType;
                } else {
                    if (position == 0) {
                        viewType = HEADER;
                        return viewType;
                    }
                    viewType = getGHViewType(position - 1);
                    return viewType;
                }
            } else {
                if (footerView != null) {
                    if (position == mList.size()) {
                        viewType = FOOTER;
                        return viewType;
                    }
                    viewType = getGHViewType(position);
                    return viewType;
                }
                viewType = getGHViewType(position);
                return viewType;
            }
        }


        public void setHeader(View view) {
            headerView = view;
            notifyDataSetChanged();
        }

        public void setFooter(View view) {
            footerView = view;
            notifyDataSetChanged();
        }

        /**
         * Restores the footer from the fragment's mFooterView; removeFooterItem only clears the
         * adapter's reference, so the footer can be shown again.
         */
        public void addFooterItem() {
            if (mFooterView != null) {
                footerView = null;
                footerView = mFooterView;
                notifyDataSetChanged();
            }
        }

        public void removeFooterItem() {
            if (mFooterView != null) {
                footerView = null;
                notifyDataSetChanged();
            }
        }


        public final class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnLongClickListener {

            public View view;

            /**
             * Listeners go on every row, header and footer included.
             */
            public ViewHolder(View view) {
                super(view);
                this.view = view;
                this.view.setOnClickListener(this);
                this.view.setOnLongClickListener(this);
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // getAdapterPosition counts the header, so when a header is present the first data
                // row reports 1.
                onItemClick(mListView, v, getAdapterPosition(), getId());
            }

            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick(mListView, v, getAdapterPosition(), getId());
            }
        }
    }


    /**
     * Null until resetAdapter runs; isAdapterNotNull guards most data methods on it.
     */
    protected RecyclerAdapter mListAdapter;

    /**
     * Inflated once by resetAdapter and kept across resets; the adapter's header and footer fields
     * point at these views.
     */
    View mHeaderView;
    View mFooterView;

    @Override
    public int layoutId() {
        return R.layout.gh_fragment_recyclerlist;
    }

    /**
     * 0 means no header; resetAdapter inflates a view only for a nonzero layout.
     */
    @Override
    public int getHeaderLayout() {
        return 0;
    }

    @Override
    public RecyclerView getListView() {
        return mListView;
    }

    @Override
    public int getFooterLayout() {
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GHWrapContentLinearLayoutManager(getActivity());
    }

    /**
     * Returning 1 routes onCreateViewHolder to the no-argument getGHAdapterItem().
     */
    @Override
    public int getGHViewTypeCount() {
        return 1;
    }

    @Override
    public int getGHViewType(int position) {
        return 0;
    }

    /**
     * Used only when getGHViewTypeCount is not 1; subclasses then override it to return an item
     * for every type that getGHViewType produces.
     */
    @Override
    public GHAdapterItem getGHAdapterItem(int viewType) {
        return null;
    }



    @Override
    public void initLayout(LayoutInflater inflater, ViewGroup container) {
        L.tag(initTag());
        L.i("Fragment-initLayout()");

        // 获取布局文件
        mContentView = inflater.inflate(R.layout.gh_fragment_main, container, false);
        // The animator's children are added below in this order: loading, list, empty, error,
        // network error.
        mViewAnimator = (ViewAnimator) ButterKnife.findById(mContentView, android.R.id.home);

        // A layout id of 0 from the fragment falls back to the hosting activity's layout, so that
        // activity must implement GHIViewActivity.
        GHIViewActivity activity = (GHIViewActivity) getActivity();
        // 分别填充四个View状态
        if (fragmentLoadingLayout() == 0) {
            inflater.inflate(activity.fragmentLoadingLayout(), mViewAnimator, true);
        } else {
            inflater.inflate(fragmentLoadingLayout(), mViewAnimator, true);
        }


        // With attachToRoot true, inflate returns mViewAnimator itself, so the list is found by
        // android.R.id.list in the animator's tree; the layout must contain a RecyclerView with
        // that id.
        View listView = inflater.inflate(this.layoutId(), mViewAnimator, true);
        if (listView instanceof RecyclerView) {
            mListView = (RecyclerView) listView;
        } else {
            mListView = (RecyclerView) listView.findViewById(android.R.id.list);
        }

        // mListView must be set before resetAdapter, which inflates the header and footer against
        // it and attaches the adapter.
        mListView.setLayoutManager(getLayoutManager());

        // 适配器初始化
        resetAdapter();


        if (fragmentEmptyLayout() == 0) {
            inflater.inflate(activity.fragmentEmptyLayout(), mViewAnimator, true);
        } else {
            inflater.inflate(fragmentEmptyLayout(), mViewAnimator, true);
        }
        if (fragmentErrorLayout() == 0) {
            inflater.inflate(activity.fragmentErrorLayout(), mViewAnimator, true);
        } else {
            inflater.inflate(fragmentErrorLayout(), mViewAnimator, true);
        }
        if (fragmentNetErrorLayout() == 0) {
            inflater.inflate(activity.fragmentNetErrorLayout(), mViewAnimator, true);
        } else {
            inflater.inflate(fragmentNetErrorLayout(), mViewAnimator, true);
        }


    }

    @Override
    public final boolean fragmentState() {
        return true;
    }

    /**
     * position is the adapter position, header included.
     */
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        L.tag(initTag());
        L.i("Fragment-onItemClick() position: " + position);

    }

    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {

        return false;
    }



    @Override
    public final boolean isAdapterNotNull() {
        return mListAdapter != null;
    }

    @Override
    public void setData(final List list) {
        L.tag(initTag());
        L.i("Fragment-setData(List)");
        // Null or empty input shows the empty view and leaves mList as it was.
        if (list == null || list.size() < 1) {
            L.tag(initTag());
            L.i("Fragment-setData(List) return null");
            showEmpty();
        } else {
            if (isAdapterNotNull()) {
                // The caller's list is kept by reference, not copied, so later addData and delete
                // calls mutate it, and it must be modifiable.
                mList = list;
                updateAdapter();
            }
        }
    }

    @Override
    public void setData(final List list, boolean showError) {
        L.tag(initTag());
        L.i("Fragment-setData(List)");
        if (list == null || list.size() < 1) {
            L.tag(initTag());
            L.i("Fragment-setData(List) return null");
            // With showError false, empty input clears the rows and keeps the list view shown
            // instead of the empty view.
            if(showError){
                showEmpty();
            }else {
                mList=new ArrayList();
                if (isAdapterNotNull()) mListAdapter.notifyDataSetChanged();
                showContent();
            }
        } else {
            if (isAdapterNotNull()) {
                mList = list;
                updateAdapter();
            }
        }
    }





    @Override
    public void addData(final List list) {
        L.tag(initTag());
        L.i("Fragment-addData(List)");
        if (list == null || list.size() < 1) {
            L.tag(initTag());
            L.i("Fragment-setData(List) return null");
        } else {
            if (isAdapterNotNull()) {
                // Off the main thread, both the append and the refresh are posted to the main
                // looper, so mList changes only there.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    GHHelper.getMainLooper().execute(new Runnable() {
                        @Override
                        public void run() {
                            mList.addAll(list);
                            updateAdapter();
                        }
                    });
                } else {
                    mList.addAll(list);
                    updateAdapter();
                }


            }
        }
    }

    @Override
    public void delete(int postion) {
        L.tag(initTag());
        L.i("Fragment-delete(position)");
        // postion indexes mList directly, with no header offset; unlike addData, this mutates on
        // the calling thread, and an index outside mList throws IndexOutOfBoundsException.
        mList.remove(postion);
        updateAdapter();
    }

    @Override
    public void deleteAll() {
        L.tag(initTag());
        L.i("Fragment-deleteAll()");
        mList.clear();
        updateAdapter();
    }

    @Override
    public final List getData() {
        // Null before resetAdapter has run.
        return isAdapterNotNull() ? mList : null;
    }

    @Override
    public void resetAdapter() {
        // 适配器初始化
        mListAdapter = new RecyclerAdapter();



        // The header view is inflated once and reused on later resets; a null header or footer
        // leaves that row out.
        if (getHeaderLayout() != 0 && mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getActivity()).inflate(getHeaderLayout(), mListView, false);
        }
        mListAdapter.setHeader(mHeaderView);

        if (getFooterLayout() != 0 && mFooterView == null) {
            mFooterView = LayoutInflater.from(getActivity()).inflate(getFooterLayout(), mListView, false);
        }
        mListAdapter.setFooter(mFooterView);


        mListView.setAdapter(mListAdapter);

    }


    @Override
    public void updateAdapter() {
        L.tag(initTag());
        L.i("Fragment-updateAdapter()");

        if (isAdapterNotNull()) {

            // Traced by displayed child and data: child 0 or 1 with empty data shows the empty
            // view; any child but 1 with data shows content; child 1 with data stays put; other
            // children with empty data stay too.
            int displayedChild = mViewAnimator.getDisplayedChild();
            List data = this.getData();
            if ((displayedChild == 1 || displayedChild == 0) && data.isEmpty()) {
                // 换控件
                showEmpty();
            }
            

            if (displayedChild != 1 && !data.isEmpty()) {
                showContent();
            }

            // Only the notify is posted; the view switch above runs on the calling thread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                GHHelper.getMainLooper().execute(new Runnable() {
                    @Override
                    public void run() {

                        mListAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addFooterItem() {
        // Both footer calls do nothing when no footer layout was inflated.
        if (mFooterView != null) {
            mListAdapter.addFooterItem();
        }
    }

    @Override
    public void removeFooterItem() {
        if (mFooterView != null) {
            mListAdapter.removeFooterItem();
        }

    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public void notScroll() {
        // Replaces the layout manager chosen by getLayoutManager; the adapter stays attached.
        mListView.setLayoutManager(new GHFullyLinearLayoutManager(getContext()));
    }


}
