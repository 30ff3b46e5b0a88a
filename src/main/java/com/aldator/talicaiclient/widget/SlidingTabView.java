/*
 * Horizontal strip of tabs, each showing an icon and a name for one TagBean, built on a
 * RecyclerView. A tap marks only the tapped bean as selected and redraws every row. It then posts
 * a RefreshType event carrying that bean's category code, followed by a TabSelectEvent carrying
 * the position and the adapter's list, on the shared RxBus. convert styles each row from the
 * bean's own selected flag, so state lives in the beans rather than in the view.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.RefreshType;

import app.image.ImageLoader2;

import java.util.List;
import app.events.RxBus;

public class SlidingTabView extends FrameLayout {

    private TabAdapter mTabAdapter;

    public SlidingTabView(@NonNull Context context) {
        this(context, null);
    }

    public SlidingTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data, so the strip is empty until setTabData is called.
        mTabAdapter = new TabAdapter(null);
        recyclerView.setAdapter(mTabAdapter);
        addView(recyclerView);
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop clears every flag except the tapped one, leaving exactly one bean
                // selected. notifyDataSetChanged then rebinds all rows so the old tab loses its
                // bold style.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    TagBean item = (TagBean) adapter.getItem(i);
                    item.setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                // The events go out after the flags are updated, so subscribers reading dataList
                // see the new selection.
                TagBean tagBean = (TagBean) adapter.getItem(position);
                RxBus.getInstance().post(new RefreshType(tagBean.getCategory_code()));
                RxBus.getInstance().post(new TabSelectEvent(position, adapter.getData()));
            }
        });
    }

    public void setTabData(List<TagBean> data) {
        // Rows are styled from each bean's isSelected flag, so whichever items are already flagged
        // in the list appear selected.
        mTabAdapter.notifyDataSetChanged(data);
    }


    /**
     * The two constructors fill different fields. The tap handler uses the position/list form, and
     * fields a constructor does not set keep their defaults of 0, false and null.
     */
    public static class TabSelectEvent {
        public int position;
        public boolean selected;
        public List<TagBean> dataList;

        public TabSelectEvent(boolean selected) {
            this.selected = selected;
        }

        public TabSelectEvent(int position, List<TagBean> data) {
            this.position = position;
            this.dataList = data;
        }
    }

    public class TabAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

        public TabAdapter(@Nullable List<TagBean> data) {
            super(R.layout.item_tab_icon_name, data);
        }

        @Override
        public void convert(BaseViewHolder helper, TagBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getName());
            // A selected tab is drawn at 18 in a darker teal and bold; any other tab is drawn at
            // 15 in a lighter teal with normal weight.
            tvName.setTextSize(item.isSelected() ? 18 : 15);
            tvName.setTextColor(item.isSelected() ? 0xFF4CB6B0 : 0xFF6AC5C0);
            tvName.setTypeface(Typeface.defaultFromStyle(item.isSelected() ? Typeface.BOLD : Typeface.NORMAL));

            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // TextUtils.isEmpty also returns true for null, so a missing icon URL falls back to
            // the bundled drawable.
            if (!TextUtils.isEmpty(item.getIcon())) ImageLoader2.loadImageFromContext(mContext, item.getIcon(), ivIcon);
            else ivIcon.setImageResource(R.drawable.icon_drataren_recommend);

        }

    }

}
