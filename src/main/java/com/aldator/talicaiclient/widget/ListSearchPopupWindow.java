/*
 * A drop-down list popup backed by a RecyclerView. The constructor stores the items and gravity
 * and builds a BasePopupWindow from the given layout, dim amount and wrap-content size,
 * registering itself as the child-view callback. getChildView then finds list_view in the inflated
 * content, adds dividers and a SearchPopupAdapter, and routes item taps to itemClickListener.
 * Every item tap closes the popup before the listener runs. The adapter shows each PopupMenuItem's
 * text, selected state, color and an icon on the left or right depending on isChecked.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.popup.BasePopupWindow;
import com.aldator.talicaiclient.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.aldator.common.popup.PopupMenuItem;

import java.util.List;

public class ListSearchPopupWindow implements BasePopupWindow.ViewInterface {
    /**
     * Optional; item taps still dismiss the popup when it is null.
     */
    public OnItemClickListener itemClickListener;
    public BasePopupWindow popupWindow;
    public List<PopupMenuItem> items;
    public Context context;
    /**
     * Gravity applied to each row's text view, passed unchanged to the adapter.
     */
    public int gravity;

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListSearchPopupWindow(Context context, List<PopupMenuItem> items, int gravity, @LayoutRes int layout, float dimAmount) {
        this.context = context;
        this.items = items;
        this.gravity = gravity;
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(context);
        builder.setLayoutRes(layout);
        builder.setBackgroundDimAmount(dimAmount);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registers this object so BasePopupWindow hands back the inflated content through
        // getChildView.
        builder.setChildViewCallback(ListSearchPopupWindow.this);
        popupWindow = builder.build();
    }

    public void showAsDropDown(View parent, int x, int y) {
        // popupWindow is assigned in the constructor, so this can be called right after
        // construction.
        popupWindow.showAsDropDown(parent, x, y);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        // Turns off the overscroll glow at the list ends.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(context)
                .colorResId(R.color.color_DADADA).sizeResId(R.dimen.popup_menu_item_divider_height).build();
        recyclerView.addItemDecoration(decoration);
        // The adapter holds the same list instance as items, not a copy.
        SearchPopupAdapter myAdapter = new SearchPopupAdapter(items, gravity);
        recyclerView.setAdapter(myAdapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first and then reports the adapter position of the tapped row.
                popupWindow.dismiss();
                if (itemClickListener != null)
                    itemClickListener.OnItemClick(view, position);
            }
        });
    }

    public class SearchPopupAdapter extends BaseQuickAdapter<PopupMenuItem, BaseViewHolder> {
        public List<PopupMenuItem> items;
        public int gravity;

        public SearchPopupAdapter(List<PopupMenuItem> data, int gravity) {
            super(R.layout.item_popup_search_text, data);
            this.items = data;
            this.gravity = gravity;
        }

        @Override
        public void convert(BaseViewHolder helper, PopupMenuItem item) {
            TextView tv_text = helper.getView(R.id.tv_text);
            // Set on every bind because rows are recycled and may come from another popup state.
            tv_text.setGravity(gravity);
            // A disabled item is drawn as selected, so the selector drawables express the disabled
            // look.
            helper.setText(R.id.tv_text, item.getText())
                    .setSelected(R.id.tv_text, !item.isEnabled())
                    .setSelected(R.id.iv_icon, !item.isEnabled());
            int textColor = item.getColorRes();
            // A color resource id of 0 or less means none, so the row keeps the layout's text
            // color.
            if (textColor > 0) {
                helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(item.getColorRes()));
            }
            int iconRes = item.getIconRes();
            if (iconRes > 0) {
                // A checked item with an icon shows it on the right; an unchecked one shows it on
                // the left.
                if (item.isChecked()) {
                    helper.setVisible(R.id.iv_icon_right, View.VISIBLE);
                    helper.setImageResource(R.id.iv_icon_right, item.getIconRes());
                } else {
                    helper.setVisible(R.id.iv_icon, true);
                    helper.setImageResource(R.id.iv_icon, item.getIconRes());
                }
            } else {
                // An item without an icon (id 0 or less) hides both icon views.
                helper.setVisible(R.id.iv_icon, false);
                helper.setVisible(R.id.iv_icon_right, View.GONE);
            }
        }
    }
}
