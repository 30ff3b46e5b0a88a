/*
 * Shows the tags and sort choice of the parent GroupProductsFragment's tab, which onCreate reads.
 * A tag click either opens the tag's URL or selects the tag. Selecting a tag or picking a sort
 * order posts a RefreshType on RxBus, carrying either the tag's item id or the orderBy value. Link
 * tags are listed vertically; other tags flow in a grid whose widths follow the text.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.TabItemBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.ui.topic.adapter.TagsAdapter;

import app.util2.DisplayUtils;
import com.aldator.common.popup.PopupMenuItem;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class TagsFragment extends SimpleFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_by)
    public TextView tv_order_by;
    public List<TagBean> tags;
    public List<TabItemBean.SortBean> orders;

    /**
     * orderBy of the sort now in effect; showMoreMenu compares against it to highlight the active
     * entry.
     */
    private int mOrderBy;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tags;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // When orders exist, the first one is the default and is shown as the label; otherwise the
        // sort label is hidden.
        if (orders != null && !orders.isEmpty()) {
            mOrderBy = orders.get(0).orderBy;
            tv_order_by.setText(String.format("按%s排序", orders.get(0).name));
        } else
            tv_order_by.setVisibility(View.GONE);
        // Without tags the list is hidden and no adapter or layout manager is set.
        if (tags == null || tags.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Preselects the first tag, which matches prePosition starting at 0 in the click listener.
        tags.get(0).setSelected(true);
        mRecyclerView.setAdapter(new TagsAdapter(tags));
        mRecyclerView.setLayoutManager(getLayoutManager());
        final int top = DisplayUtils.dpToPx(mContext, 8);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only grid rows get the 8dp top gap; the linear list of link tags gets none.
                if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    outRect.top = top;
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            int prePosition = 0;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TagBean bean = (TagBean) adapter.getItem(position);
                if (bean.getType() == 1) {//打开其他链接
                    LinkRouter.openLink(mActivity, bean.getUrl());
                } else {
                    // prePosition is wrapped by the item count so the index stays in range if the
                    // list has shrunk. The old tag is cleared before the new one is marked, and
                    // then the whole list is redrawn.
                    if (prePosition >= 0)
                        ((TagBean) adapter.getItem(prePosition % adapter.getItemCount())).setSelected(false);
                    bean.setSelected(true);
                    prePosition = position;
                    adapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new RefreshType(bean.getItemId()));
                }
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isShowLoading) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GroupProductsFragment) {
            TabItemBean tabBean = ((GroupProductsFragment) parentFragment).tab;
            if (tabBean != null) {
                tags = tabBean.getItems();
                orders = tabBean.getOrders();
            }
        }
    }

    private LinearLayoutManager getLayoutManager() {
        if (tags == null || tags.isEmpty())
            return null;
        // The first tag's type decides the layout for all tags: type 1, a link, gets a plain
        // vertical list.
        if (tags.get(0).getType() == 1)
            return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        final Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(mContext, 13));
        final int winWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext, 66);
        // The span count equals the usable width in pixels, so each span is one pixel. For
        // example, a 1080px screen at density 3 gives 1080 − 198 = 882 spans. A tag whose text
        // measures 120px at 13sp, plus 45px of padding, takes 165 spans, so five such tags fit in
        // a row and the sixth wraps.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, winWidth);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            int padding = DisplayUtils.dpToPx(mContext, 15);

            @Override
            public int getSpanSize(int position) {
                // Capping at winWidth keeps a very long name from asking for more spans than the
                // grid has.
                return Math.min((int) paint.measureText(tags.get(position).getName()) + padding, winWidth);//根据文字长度动态设置列宽
            }
        });
        return layoutManager;
    }

    @OnClick({R.id.tv_order_by})
    public void onViewClicked(View view) {
        showMoreMenu(view);
    }

    private void showMoreMenu(View view) {
        // Without orders there is nothing to choose, so no popup opens.
        if (orders == null)
            return;
        List<PopupMenuItem> list = new ArrayList<>();
        for (TabItemBean.SortBean bean : orders) {
            // The order equal to mOrderBy gets the color_FF71A6 resource to mark it as current;
            // the rest use color_424251.
            int color = bean.orderBy == mOrderBy ? R.color.color_FF71A6 : R.color.color_424251;
            list.add(new PopupMenuItem(0, bean.name, color));
        }
        ListPopupWindow popupWindow = new ListPopupWindow(mActivity, list);
        popupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View clickedView, int position) {
                // position indexes orders directly, because the popup items were built from that
                // list in the same order.
                TabItemBean.SortBean bean = orders.get(position);
                mOrderBy = bean.orderBy;
                tv_order_by.setText(String.format("按%s排序", bean.name));
                RxBus.getInstance().post(new RefreshType(mOrderBy));
            }
        });
        popupWindow.showAsDropDown(view, 0, 10);
    }
}
