/*
 * Topic search screen whose results come from SearchTopicPresenter: textChanges watches the search
 * box, the presenter reports the current keyword through setKeyword and each page of results
 * through setTopicSearchData. Pressing Enter restarts the search at offset 0, and scrolling to the
 * end asks for the next page with the offset set to the number of items already shown. The
 * inherited fields isRefresh and start are shared by the key listener, the load-more callback and
 * the result handler, so a result is read against whatever request set them last. What tapping a
 * result does depends on the source extra: 1 opens the topic detail, 2 posts the chosen topic on
 * RxBus, and every case then closes the page.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.presenter.drataren.SearchTopicContract;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenTopicSearchAdapter;

import app.drataren.presenter.SearchTopicPresenter;
import app.loadmore.LoadEndFooter;
import app.util2.DisplayUtils;

import java.util.List;
import app.events.RxBus;

@Route(path = "/topic/search_page")
public class SearchTopicActivity extends BaseActivity<SearchTopicPresenter> implements SearchTopicContract.V, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the source intent extra; when the extra is absent it is 0, and a tapped result
     * then only closes the page.
     */
    public int sourceType;
    @BindView(R.id.tv_search)
    public EditText et_search;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Set only through setKeyword; serves as the query for Enter and for load-more, and as the
     * text the adapter is given as the current query.
     */
    private String mKeyword;
    private DratarenTopicSearchAdapter mTopicAdapter;

    @OnClick({R.id.tv_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel closes the page, then hides the keyboard.
        if (id == R.id.tv_cancel) {
            finishPage();
            DisplayUtils.hideKeyboard(mContext);
        } else if (id == R.id.tv_search) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            DisplayUtils.showKeyboard(mContext);
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_topics;
    }

    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        sourceType = getIntent().getIntExtra("source", 0);
        // The adapter starts without data; rows only arrive through setTopicSearchData.
        mTopicAdapter = new DratarenTopicSearchAdapter(null);
        // The empty view offers two actions: continue without a topic, or create a new one.
        View view = View.inflate(this, R.layout.page_search_topic_no_content, null);
        view.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The bean is posted with setSelectTopic(false), followed by FinishActivityType,
                // so listeners get a no-topic choice and the close signal in that order.
                DratarenTopicBean topicBean = new DratarenTopicBean();
                topicBean.setSelectTopic(false);
                RxBus.getInstance().post(topicBean);
                RxBus.getInstance().post(new FinishActivityType());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.ll_create_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens topic creation with the request arguments 200 and 2; this page stays open
                // behind it.
                TopicCreateActivity.invoke(SearchTopicActivity.this, 200, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTopicAdapter.setEmptyView(view);
        // The empty view stays hidden until a first-page result arrives, so an empty list does not
        // show it before any search has run.
        mTopicAdapter.isUseEmpty(false);
        mTopicAdapter.setLoadMoreView(new LoadEndFooter());
        // Load-more is tied to this RecyclerView and calls onLoadMoreRequested when the list end
        // is reached.
        mTopicAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mTopicAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A missing item returns early and leaves the page open.
                TopicBean topicBean = (TopicBean) baseQuickAdapter.getItem(position);
                if (topicBean == null) {
                    return;
                }
                if (sourceType == 1) {
                    TopicDetailActivity.invoke(mContext, topicBean.getTopicId());
                } else if (sourceType == 2) {
                    // For source 2 the result is converted and marked selected, then posted ahead
                    // of FinishActivityType, as the header click does with an unselected bean.
                    DratarenTopicBean dratarenTopicBean = topicBean.covert(topicBean);
                    dratarenTopicBean.setSelectTopic(true);
                    RxBus.getInstance().post(dratarenTopicBean);
                    RxBus.getInstance().post(new FinishActivityType());
                }
                // Runs for every sourceType once the item is non-null.
                finishPage();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard, not only the start of a drag.
                DisplayUtils.hideKeyboard(SearchTopicActivity.this.mContext);
            }
        });
        // The presenter takes over the search box text and sourceType here; results come back
        // through setKeyword and setTopicSearchData.
        mPresenter.textChanges(et_search, sourceType);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter counts, so each press starts one search rather than
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // isRefresh and start are reset so the result handler treats the answer as a
                    // new first page.
                    isRefresh = true;
                    start = 0;
                    mPresenter.searchTopic(start, sourceType, mKeyword);
                }
                // Returning false lets the EditText handle the key as usual after the search
                // starts.
                return false;
            }
        });
        DisplayUtils.showKeyboard(mContext);
    }

    @Override
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public void setTopicSearchData(List<TopicBean> beans) {
        if (mTopicAdapter != null) {
            // The empty view is enabled only for the first page, so an empty later page keeps the
            // rows already shown.
            mTopicAdapter.isUseEmpty(start == 0);
            mTopicAdapter.setCurrentQuery(mKeyword);
            // isRefresh is passed along: true after Enter, false after load-more.
            mTopicAdapter.notifyDataSetChanged(beans, isRefresh);
            // A null result counts as a page of 0, which ends load-more.
            loadMoreComplete(mTopicAdapter, beans != null ? beans.size() : 0);
            mTopicAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void loadMoreComplete(BaseQuickAdapter adapter, int size) {
        if (adapter == null) {
            return;
        }
        // A page under 20 items means nothing is left: 12 results call loadMoreEnd, while exactly
        // 20 keep load-more open for one more request that may come back empty.
        if (size < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            adapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The next offset equals the rows already loaded, e.g. after two full pages of 20 the
        // request starts at 40.
        start = mTopicAdapter.getData().size();
        mPresenter.searchTopic(start, sourceType, mKeyword);
    }
}
