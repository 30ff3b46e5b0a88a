/*
 * Shows a pull-to-load list of posts in one of two modes: the seven-day popular list, or an
 * alternate list with a banner button, chosen by an intent extra or by type 1. It implements the
 * HotSevenCcontract view. initParamsAndView fixes the mode and sets up the list and a loading
 * overlay. loadDataFromRemote then asks HotSevenPresenter for the page at the base class's start
 * offset, and the presenter answers through setPageData, setBannerInfo or showError. The
 * isMetisPost flag is the shared state that picks both the title and which presenter call is made.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.TopicPostsStreamAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.main.HotSevenCcontract;

import app.image.ImageLoader2;
import app.presenter.main.HotSevenPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/popular/seven")
public class HotSevenActivity extends BaseActivity<HotSevenPresenter> implements HotSevenCcontract.View {
    @BindView(R.id.ib_activity_metis)
    public ImageButton ib_activity_metis;
    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;
    private TopicPostsStreamAdapter mAdapter;
    /**
     * popularType and popularName are passed unchanged to getPopularList in the default mode.
     */
    private String popularType = "post";
    private String popularName = "7days";
    private boolean isMetisPost;
    /**
     * Filled from the "type" int extra by the ARouter syringe; a value of 1 switches
     * initParamsAndView to the alternate mode.
     */
    @Autowired(name = "type")
    public int type;

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_hot_seven;
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        // Also removes the loading overlay that initParamsAndView puts over the content.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("七日热门").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Either source is enough: type 1 with no isMetisPost extra still gives true.
        isMetisPost = getIntent().getBooleanExtra("isMetisPost", false) || type == 1;
        if (isMetisPost) {
            mTitleBar.setTitleText("财智过人泄题专区");
            ib_activity_metis.setVisibility(View.VISIBLE);
        }

        recyclerView.setOnRefreshListener(this);
        recyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.anim_loading, R.string.prompt_loading);
    }

    @Override
    public void loadDataFromRemote(boolean forceSync) {
        if (isMetisPost) {
            // forceSync is not consulted; start comes from the base class and is passed on as the
            // paging position.
            mPresenter.getMetisPosts(start);
        } else {
            mPresenter.getPopularList(popularType, popularName, start);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.ib_activity_metis})
    public void onViewClicked(View view) {
        // Reads the link stored by setBannerInfo; before any banner arrives the tag is null and
        // that null is handed on.
        LinkRouter.openUri((String) view.getTag(R.id.link), mContext);
    }

    @Override
    public void setBannerInfo(BannerInfo bannerInfo) {
        // The link rides on the view's tag so the click handler needs no extra field.
        ib_activity_metis.setTag(R.id.link, bannerInfo.getLink());
        ImageLoader2.loadImageFromContextWithRadius(mContext, bannerInfo.getImgUrl(), ib_activity_metis, R.drawable.icon_activity_metis);
    }

    @Override
    public void setPageData(List<PostInfo> posts) {
        if (isRefresh) {
            mRefreshLayout.setRefreshing(false);
        }
        // The first batch creates the adapter and attaches it; later batches go to
        // notifyDataSetChanged with isRefresh passed along.
        if (mAdapter == null) {
            mAdapter = new TopicPostsStreamAdapter(this, posts);
            mAdapter.setSource("7日热门页");
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(posts, isRefresh);
        }
        // The second argument is true only for a batch of 20 or more posts: 20 gives true, 12
        // gives false.
        recyclerView.onRefreshComplete(isRefresh, posts.size() >= 20);
    }


    @Override
    public void showError() {
        // Replaces the content with a no-network overlay instead of the loading one.
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.no_network, R.string.prompt_check_network);
    }
}
