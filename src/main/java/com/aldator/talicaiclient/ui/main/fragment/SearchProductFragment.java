/*
 * Lists product search results as sections made of header rows and item rows, optionally scoped by
 * a product type and header. Every loadDataFromRemote call asks
 * SearchPresenter.loadSearchProductData for results, which come back through setSectionResultData.
 * That method creates SearchProductAdapter lazily on the first response and passes later lists to
 * it together with the refresh flag. Tapping a child view navigates to a product list for that
 * section, and tapping an item opens its link and sends a tracking call. searchWords replaces the
 * keyword and reloads with the same type and header.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;
import com.aldator.talicaiclient.presenter.main.BaseSearchContract;
import com.aldator.talicaiclient.ui.main.activity.SearchProductActivity;
import com.aldator.talicaiclient.ui.main.adapter.SearchProductAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter.main.SearchPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;

public class SearchProductFragment extends BaseFragment<SearchPresenter> implements BaseSearchContract.V {

    private static final String ARG_PRODUCT_TYPE = "product_type";
    private static final String ARG_KEYWORD = "keyword";
    private static final String ARG_PAGESOURCE = "pagesource";
    private static final String ARG_HEADER = "header";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;

    private SearchProductAdapter mProductAdapter;

    private String mProductType;
    private String mKeyword;
    private String mPageSource;

    private String mHeader;


    /**
     * Passes null for both product type and header to the four-argument factory.
     */
    public static SearchProductFragment newInstance(String keyword, String pageSource) {
        return newInstance(null, null, keyword, pageSource);
    }

    public static SearchProductFragment newInstance(String productType, String header, String keyword, String pageSource) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_TYPE, productType);
        args.putString(ARG_KEYWORD, keyword);
        args.putString(ARG_HEADER, header);
        args.putString(ARG_PAGESOURCE, pageSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_search_product;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Adds horizontal dividers between rows, using the color, size and margin resources named
        // below.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .marginResId(R.dimen.item_divider_default_margin, R.dimen.item_divider_default_margin)
                .build());

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks forward the section's header and type as title and product_type,
                // together with the current keyword and page source, to the product list route.
                SearchResultSectionBean item = (SearchResultSectionBean) adapter.getItem(position);
                ARouter.getInstance().build("/search/product/list")
                        .withString("title", item.header)
                        .withString("product_type", item.type)
                        .withString("keyword", mKeyword)
                        .withString("source", mPageSource)
                        .navigation();
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultSectionBean item = (SearchResultSectionBean) adapter.getItem(position);
                // In the section-entity model of this adapter library, rows with a null t have no
                // product, so those taps are ignored here.
                if (item.t != null) {
                    // Insurance items get their own source label only when the host is
                    // SearchProductActivity; every other case uses the generic label.
                    String source = mActivity instanceof SearchProductActivity
                                    && TextUtils.equals(item.t.getProductType(), "insurance") ? "搜索产品_保险列表页" : "搜索产品页";
                    LinkRouter.handleLink(mActivity, item.t.getLink(), source);
                    // Adds one to the row position, so tracking gets a 1-based rank; for example,
                    // position 0 is reported as 1.
                    mPresenter.track(mProductType, item.t.getHeader(),
                            mPageSource, mKeyword, item.t.position + 1);
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Runs for refreshes and later pages alike, passing the inherited start offset with the
        // stored type, header, keyword and page source.
        mPresenter.loadSearchProductData(mProductType, mHeader, start, mKeyword, isRefresh, mPageSource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mKeyword = getArguments().getString(ARG_KEYWORD);
            mPageSource = getArguments().getString(ARG_PAGESOURCE);
            mProductType = getArguments().getString(ARG_PRODUCT_TYPE);
            mHeader = getArguments().getString(ARG_HEADER);
        }
    }

    @Override
    public void setResultData(List<SearchResultBean> list, int total, boolean isRefresh) {
    }

    @Override
    public void setSectionResultData(List<SearchResultSectionBean> resultBeans, int total, boolean isRefresh) {
        tvEmptyView.setVisibility(View.GONE);
        if (isRefresh) {
            if (resultBeans == null || resultBeans.size() == 0) {
                tvEmptyView.setVisibility(View.VISIBLE);
            }
            ViewUtils.dismissOverlayDelayed(mActivity, mActivity.getClass());
        }
        // The adapter is created from the first response's list and attached at that point. Later
        // responses go through notifyDataSetChanged together with isRefresh.
        if (mProductAdapter == null) {
            mProductAdapter = new SearchProductAdapter(R.layout.item_search_product_content,
                    R.layout.item_search_product_title, resultBeans);
            mRecyclerView.setAdapter(mProductAdapter);
        } else {
            mProductAdapter.notifyDataSetChanged(resultBeans, isRefresh);
        }
    }

    public void searchWords(String keyWord, boolean echoLoad) {
        // Forces a refresh and scrolls to the top only when the keyword has changed, then reloads
        // through loadDataFromRemote.
        isRefresh = true;
        boolean equals = TextUtils.equals(mKeyword, keyWord);
        if (!equals) {
            mRecyclerView.scrollToPosition(0);
        }
        mKeyword = keyWord;
        loadDataFromRemote(isRefresh);
    }
}
