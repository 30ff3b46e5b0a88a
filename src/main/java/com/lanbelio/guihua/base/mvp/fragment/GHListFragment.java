package com.lanbelio.guihua.base.mvp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fragment over a ListView (android.R.id.list in layoutId) with an optional header
 * (getHeaderLayout) and footer (getFooterLayout, mFooterView). Each row is a GHAdapterItem; the
 * list shows content when it has data and the empty layout when it has none.
 *
 * @param <T> the presenter interface
 */
public abstract class GHListFragment<T extends GHIPresenter> extends GHFragment<T>
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected ListView listView;
    protected ListAdapter mListAdapter;
    protected View mFooterView;
    private List mList = new ArrayList();

    /**
     * The row of the list.
     */
    public abstract GHAdapterItem getGHAdapterItem();

    /**
     * The layout of the header row, 0 for none.
     */
    public int getHeaderLayout() {
        return 0;
    }

    /**
     * The layout of the footer row, 0 for none.
     */
    public int getFooterLayout() {
        return 0;
    }

    /**
     * Whether the list lays out all its rows and leaves scrolling to its parent.
     */
    public boolean notScroll() {
        return false;
    }

    /**
     * The rows of mList, each drawn by its own GHAdapterItem kept in the row view's tag.
     */
    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                GHAdapterItem item = getGHAdapterItem();
                convertView = LayoutInflater.from(getActivity()).inflate(item.getItemLayout(), parent, false);
                item.init(convertView);
                convertView.setTag(item);
            }
            ((GHAdapterItem) convertView.getTag()).bindData(mList.get(position), position);
            return convertView;
        }
    }

    public List getData() {
        return mList;
    }

    public void setData(List list) {
        L.tag(initTag());
        L.i("Fragment-setData(List)");
        if (list == null || list.isEmpty()) {
            mList = new ArrayList();
            updateAdapter();
            showEmpty();
        } else {
            mList = list;
            updateAdapter();
        }
    }

    /**
     * @param showError whether an empty list shows the empty state (true) or an empty list
     */
    public void setData(List list, boolean showError) {
        if ((list == null || list.isEmpty()) && !showError) {
            mList = new ArrayList();
            updateAdapter();
            showContent();
        } else {
            setData(list);
        }
    }

    public void addData(List list) {
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            updateAdapter();
        }
    }

    public void updateAdapter() {
        if (!mList.isEmpty()) {
            showContent();
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        L.tag(initTag());
        L.i("Fragment-onItemClick() position: " + position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
