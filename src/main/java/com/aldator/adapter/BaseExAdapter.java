/*
 * An abstract RecyclerView adapter that holds one list of items and one shared set of
 * image-loading options. RecyclerView's create and bind calls are forwarded to onCreateViewHolder_
 * and onBindViewHolder_, so subclasses work with their own holder type VH. Helper methods replace
 * or append the list and then refresh the view.
 */
package com.aldator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.aldator.client.R;

import app.support.ImageLoadListener;

import java.util.List;

@Deprecated
public abstract class BaseExAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter {
    /**
     * May be null, in which case the item count is 0; getItem and the append helper would then
     * throw NullPointerException.
     */
    private List<T> itemData;
    public ImageLoadListener aniDisp;
    public DisplayImageOptions options;

    public BaseExAdapter(List<T> data) {
        // The options are built before the list is set, so they exist before any bind.
        this.initparams();
        setItemData(data);
    }


    public List<T> getItemData() {
        return itemData;
    }

    public void setItemData(List<T> itemData) {
        this.itemData = itemData;
    }

    /**
     * 初始化参数
     */
    public void initparams() {
        this.aniDisp = new ImageLoadListener();
        // The same default image covers loading, an empty URI and failure, and loaded images are
        // cached in both memory and disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image).cacheInMemory(true)
                .cacheOnDisk(true).build();
    }

    @Override
    public int getItemCount() {
        return getItemData() == null ? 0 : getItemData().size();
    }

    public abstract VH onCreateViewHolder_(ViewGroup parent, int viewType);

    public int getCount() {
        return getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This unchecked cast holds because every holder comes from the subclass's
        // onCreateViewHolder_, which returns VH.
        onBindViewHolder_((VH) holder, position);
    }

    public abstract void onBindViewHolder_(VH holder, int position);

    public T getItem(int position) {
        return getItemData().get(position);
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 追加数据到适配器中
     *
     * @param data
     */
    public void appendDataAndNotifyDataSetChanged(List<T> data) {
        // Appends into the list object already held, so the caller's list grows too; a fixed-size
        // list throws UnsupportedOperationException here.
        getItemData().addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder_(parent,viewType);
    }

    public void notifyDataSetChanged(List<T> data) {
        setItemData(data);
        this.notifyDataSetChanged();
    }

    /**
     * true replaces the list with data; false appends data to the current list.
     */
    public void notifyDataSetChanged(List<T> data, boolean isddf) {
        if (isddf) { //是否清除掉原有数据
            this.notifyDataSetChanged(data);
        } else {
            this.appendDataAndNotifyDataSetChanged(data);
        }
    }
}
