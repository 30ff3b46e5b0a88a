/*
 * Content recommendation screen at "/channel/content/rec" that lists the ActionBean items from the
 * "content" intent extra in a RecyclerView with thin dividers. Tapping an item tags its link with
 * a "source" query parameter built from the injected title, then opens it through LinkRouter.
 * Nothing is loaded remotely or locally; the list comes entirely from the intent.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.ui.topic.adapter.ChannelContentRecAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.LinkRouter;

import java.util.List;

/**
 * 内容推荐页面
 */
@Route(path = "/channel/content/rec")
public class ChannelContentRecActivity extends SimpleActivity {

    /**
     * Filled from the "title" extra by the ARouter injector. Within this class it is read only to
     * build the source tag on item clicks.
     */
    @Autowired
    public String         title;

    /**
     * Assigned from R.id.recyclerView by ChannelContentRecActivity_ViewBinding and cleared again
     * on unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView   mRecyclerView;
    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_channel_content_rec;
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.color_F6F6F6).sizeResId(R.dimen.item_default_divider_height).build());
        // Clicks are caught by a touch listener on the RecyclerView, which hands back the adapter,
        // so the tapped bean is read from the adapter by position.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvestmentChannelBean.ActionBean bean = (InvestmentChannelBean.ActionBean) adapter.getItem(position);
                // For example, a title of "基金" gives "基金_内容推荐页". A null title gives "null_内容推荐页",
                // because String.format prints null that way.
                String s = String.format("%s_内容推荐页", title);
                // The item's own link gets a query parameter named "source" with that value, and
                // the resulting URL is what gets opened.
                String link = LinkRouter.appendQueryParam(bean.link, "source", s);
                LinkRouter.openLink(mContext, link);
            }
        });

        // The extra is cast without a check, and the raw List cast below passes it to the adapter
        // as is. A missing extra means the adapter receives null.
        List<InvestmentChannelBean.ActionBean> content = (List<InvestmentChannelBean.ActionBean>) getIntent().getSerializableExtra("content");
        mRecyclerView.setAdapter(new ChannelContentRecAdapter((List) content));
    }

    @Override
    public void loadDataFromRemote(boolean fromLoadMore) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("内容推荐")
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }
}
