/*
 * Shows a list of PopupMenuItem rows in a BasePopupWindow built from a layout holding a
 * RecyclerView. The constructor stores the items, the selection and the context, then builds the
 * popup with itself as the child view callback. As a result getChildView runs inside build and
 * wires up the RecyclerView, the divider, the ListPopupAdapter and the click listener. A row click
 * dismisses the popup first and then reports the view and position to the optional
 * OnItemClickListener.
 */
package com.aldator.common.popup;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.aldator.common.popup.PopupMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.common.R;
import com.aldator.common.popup.adapter.ListPopupAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown list of PopupMenuItem rows that acts as its own child view callback, so it can fill the list
 * inside the popup's content view.
 */
public class ListPopupWindow implements BasePopupWindow.ViewInterface {

    public List<PopupMenuItem> items;
    public Context context;
    /**
     * Passed by value to ListPopupAdapter when the list is set up, so changing it after
     * construction does not reach the adapter that was already built.
     */
    public int selectedIndex;
    public BasePopupWindow popupWindow;
    /**
     * Read at click time, not at build time, so it can be set after construction.
     */
    public ListPopupWindow.OnItemClickListener itemClickListener;
    public void setItemClickListener(ListPopupWindow.OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    public ListPopupWindow(Context context, List<PopupMenuItem> items) {
        this(context, items, 3);
    }

    public ListPopupWindow(Context context, List<Integer> res, List<String> title) {
        this(context, buildItems(res, title));
    }

    public static List<PopupMenuItem> buildItems(List<Integer> res, List<String> title) {
        List<PopupMenuItem> tabItems = new ArrayList<>();
        // Icons and titles are paired by index, one item per title. If res is null or has fewer
        // entries than title, the result is empty: 1 icon and 2 titles give no items, while 3
        // icons and 2 titles give two items and the third icon is ignored.
        if (res == null || res.size() < title.size()) return tabItems;
        for (int i = 0; i < title.size(); i++) {
            tabItems.add(new PopupMenuItem(res.get(i), title.get(i)));
        }
        return tabItems;
    }

    public ListPopupWindow(Context context, List<PopupMenuItem> items, int selectedIndex){
        this(context, items, selectedIndex, R.layout.popup_list, 0.5f);
    }

    public ListPopupWindow(Context context, List<PopupMenuItem> items, int selectedIndex, @LayoutRes int layoutResId, float dimAmount){
        // These fields must be set before builder.build, because build calls getChildView at once
        // and that method reads items, selectedIndex and context.
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;

        if(popupWindow != null && popupWindow.isShowing()) return;

        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(context);
        builder.setLayoutRes(layoutResId);
        builder.setBackgroundDimAmount(dimAmount);
        builder.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        builder.setChildViewCallback(this);
        popupWindow = builder.build();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff){
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void getChildView(View contentView, int layoutResId) {
        // The layout must contain a RecyclerView with id list_view; otherwise findViewById returns
        // null and the next call throws.
        RecyclerView mListView = (RecyclerView) contentView.findViewById(R.id.list_view);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.VERTICAL,false));
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                        .colorResId(R.color.color_DADADA)
                        .sizeResId(R.dimen.popup_menu_item_divider_height)
                        .marginResId(R.dimen.popup_menu_item_divider_margin)
                        .build()
        );
        ListPopupAdapter listPopupAdapter = new ListPopupAdapter(items, selectedIndex);
        mListView.setAdapter(listPopupAdapter);
        mListView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // popupWindow is already assigned here, because rows can only be clicked after
                // build has returned. Dismissing first also restores the background alpha before
                // the listener runs.
                popupWindow.dismiss();
                if(itemClickListener != null) itemClickListener.OnItemClick(view, position);
            }
        });
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
}
