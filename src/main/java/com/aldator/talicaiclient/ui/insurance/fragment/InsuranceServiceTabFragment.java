/*
 * Shows insurance products grouped into category tabs: a top row of categories and a list of
 * products for the selected one. productInsList arrives as a serialized argument, with one entry
 * per category carrying that category and its products. initParamsAndView first shows at most
 * three products of the first category. A "more" button swaps in the full list for the current
 * category and caches it in that category's more-list, so switching back later shows everything
 * again. The secretary text, whose links are clickable, takes the button's place whenever nothing
 * more is left to show.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.CategoryBean;
import com.aldator.talicaiclient.model.bean.ProductInsBean;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceTabCategoryAdapter;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceTabProductsAdapter;
import com.aldator.utils.OtherUtil;
import com.aldator.view.HyperLinkedTextView;

import app.util2.ClickableLinkMovement;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保险服务tab
 */

public class InsuranceServiceTabFragment extends SimpleFragment {

    /**
     * Bundle key shared by newInstance (write) and onCreate (read) for the serialized category
     * list.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * One entry per category tab, in tab order; a CategoryBean's index points back into this list.
     */
    public List<ProductInsBean> productInsList;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_top)
    public RecyclerView mRecyclerViewTop;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.tv_secretary)
    public HyperLinkedTextView tvSecretary;

    private InsuranceTabProductsAdapter tabProductsAdapter;
    private List<CategoryBean> categoryList;
    private InsuranceTabCategoryAdapter tabCategoryAdapter;
    /**
     * The selected category: set to the first one during setup and replaced on each tab tap; the
     * "more" button acts on it.
     */
    public CategoryBean currentCategory;


    public InsuranceServiceTabFragment() {

    }

    /**
     * 取商品列表中前3个商品的集合，如果没有商品或者不足3个则直接返回
     */
    private List<ProductInsBean> getThreeList(List<ProductInsBean> products) {
        if (products == null) return products;

        // subList returns a view of the first three items, not a copy. With 5 products you get
        // items 0–2; with 2 products the same list comes back unchanged.
        if (products.size() > 3) {
            products = products.subList(0, 3);
        }
        return products;
    }

    public static InsuranceServiceTabFragment newInstance(List<ProductInsBean> productInsBeans) {
        InsuranceServiceTabFragment fragment = new InsuranceServiceTabFragment();
        Bundle args = new Bundle();
        // The cast needs the passed list to be a Serializable implementation, otherwise it throws
        // ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) productInsBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {

    }

    private void setSecretaryClick() {
        // The string resource is HTML. It is parsed into spans and handed to tvSecretary together
        // with a LinkDispatcher, and the ClickableLinkMovement method is what lets its link spans
        // react to taps.
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.insurance_desc_secretary));
        tvSecretary.insertGif(spanned);
        tvSecretary.setMap(new LinkDispatcher(mContext));
        tvSecretary.setMovementMethod(ClickableLinkMovement.create(mContext));
    }


    @Override
    public void initParamsAndView() {

        setSecretaryClick();


        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The current category's index is its position in productInsList, so this fetches
                // its complete product list. Storing that list as the more-list marks the category
                // as expanded for later tab switches.
                if (currentCategory != null) {
                    ProductInsBean insBean = productInsList.get(currentCategory.getIndex());
                    currentCategory.setMoreList(insBean.getProducts());
                    tabProductsAdapter.notifyDataSetChanged(currentCategory.getMoreList());

                    tvMore.setVisibility(View.GONE);
                    tvSecretary.setVisibility(View.VISIBLE);
                }

            }
        });


        // Exactly five categories fit a five-column grid across the width; any other count, such
        // as 4 or 7, uses a horizontally scrolling row.
        if (productInsList != null && productInsList.size() == 5) {
            mRecyclerViewTop.setLayoutManager(new GridLayoutManager(mContext, 5));
        } else {
            mRecyclerViewTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ProductInsBean item = (ProductInsBean) adapter.getItem(position);

                // The detail page URL is the app base URL plus a fixed path, with the product's
                // case code as the code query parameter.
                String url = OtherUtil.getBaseUrl() + "/mobile/insurance/product/detail/index.html?code=" + item.getCase_code();
                LinkRouter.openUri(url, mActivity);
            }
        });


        if (productInsList != null && !productInsList.isEmpty()) {
            mView.setVisibility(View.VISIBLE);

            ProductInsBean oneBean = productInsList.get(0);

            // A null first entry returns before the product adapter, the category list and the tab
            // tap handler are created.
            if (oneBean == null) return;

            List<ProductInsBean> threeList = getThreeList(oneBean.getProducts());


            // Three or fewer products means nothing more to reveal, so the secretary text
            // replaces "more". A null product list takes the else branch and shows "more".
            if (threeList != null && oneBean.getProducts().size() <= 3) {
                tvMore.setVisibility(View.GONE);
                tvSecretary.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
                tvSecretary.setVisibility(View.GONE);
            }

            // The product list starts with at most the first three products of the first category;
            // a footer view is appended below them.
            tabProductsAdapter = new InsuranceTabProductsAdapter(threeList);

            View footerView = View.inflate(getContext(), R.layout.layout_insurance_product_footer, null);
            tabProductsAdapter.addFooterView(footerView);
            mRecyclerView.setAdapter(tabProductsAdapter);


            {

                // Builds the tab list in the same order as productInsList and records each
                // category's position as its index. The first category starts selected and becomes
                // currentCategory.
                categoryList = new ArrayList<>();

                for (int i = 0; i < productInsList.size(); i++) {
                    ProductInsBean insBean = productInsList.get(i);

                    CategoryBean categoryBean = insBean.getCategory();

                    categoryBean.setIndex(i);

                    if (i == 0) {
                        categoryBean.setSelect(true);
                        currentCategory = categoryBean;
                    }

                    categoryList.add(categoryBean);
                }

                tabCategoryAdapter = new InsuranceTabCategoryAdapter(categoryList);
                mRecyclerViewTop.setAdapter(tabCategoryAdapter);

                mRecyclerViewTop.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        final CategoryBean item = (CategoryBean) adapter.getItem(position);

                        // Tapping the tab that is already selected changes nothing.
                        if (item.isSelect()) return;

                        currentCategory = item;

                        // 取消选中
                        for (CategoryBean categoryBean : categoryList) {
                            categoryBean.setSelect(false);
                        }

                        // 当前选中
                        categoryList.get(position).setSelect(true);

                        tabCategoryAdapter.notifyDataSetChanged();


                        // A null more-list means "more" was never pressed for this category, so
                        // only the first three products are shown again. The same three-or-fewer
                        // rule as the initial setup decides between "more" and the secretary text.
                        if (item.getMoreList() == null) {
                            // 没拿过数据，就显示3条
                            final List<ProductInsBean> products = productInsList.get(item.getIndex()).getProducts();
                            List<ProductInsBean> threeList = getThreeList(products);
                            tabProductsAdapter.notifyDataSetChanged(threeList);

                            if (threeList != null && products.size() <= 3) {
                                tvMore.setVisibility(View.GONE);
                                tvSecretary.setVisibility(View.VISIBLE);
                            } else {
                                tvMore.setVisibility(View.VISIBLE);
                                tvSecretary.setVisibility(View.GONE);
                            }
                        } else {
                            tvMore.setVisibility(View.GONE);
                            tvSecretary.setVisibility(View.VISIBLE);
                            // 有所有数据，就显示所有数据
                            tabProductsAdapter.notifyDataSetChanged(item.getMoreList());
                        }

                    }
                });

            }

        } else {
            mView.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the argument back to the list passed to newInstance; null when no
            // arguments were set.
            productInsList = (List<ProductInsBean>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_insurance_service_tab;
    }
}
