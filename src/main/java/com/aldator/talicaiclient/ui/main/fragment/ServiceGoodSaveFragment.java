/*
 * Shows a "service page" list of featured savings products, with tap-to-detail navigation and
 * links to help pages and a full product list. The fragment starts hidden. notifyDataChange later
 * supplies a product list and makes the fragment visible. The last non-empty data is kept in a
 * field. When a row is tapped, that data and the tapped item are wrapped into a single-product
 * bean for the detail route. Analytics events are logged with the same source label used for
 * navigation.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.client.LockWebPageActivity;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.ui.main.adapter.ServiceGoodSaveProductAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.api.TradeApi;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

public class ServiceGoodSaveFragment extends SimpleFragment {


    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private ServiceGoodSaveProductAdapter mServiceGoodSaveProductAdapter;

    /**
     * Last non-empty data passed to notifyDataChange. It stays null until then, and item clicks
     * read its URLs, yield bounds and counter flag.
     */
    private NewProductsBean mNewProductsBeen;

    /**
     * Builds a new bean whose product list holds only the tapped item. The help, intro and
     * agreement URLs, the min/max yield rates and the counter flag are copied from the last
     * received data. If no data has arrived yet, only the one-item list is set.
     */
    @NonNull
    private NewProductsBean getNewProductsBean(ProductItem productItem) {
        NewProductsBean newProductsBean = new NewProductsBean();
        if (null != mNewProductsBeen){
            newProductsBean.setHelp_url(mNewProductsBeen.getHelp_url());
            newProductsBean.setIntro_url(mNewProductsBeen.getIntro_url());
            newProductsBean.setAgreement_url(mNewProductsBeen.getAgreement_url());
            newProductsBean.setMax_yield_rate(mNewProductsBeen.getMax_yield_rate());
            newProductsBean.setMin_yield_rate(mNewProductsBeen.getMin_yield_rate());
            newProductsBean.setShow_counter(mNewProductsBeen.isShow_counter());
        }
        ArrayList<ProductItem> productItems = new ArrayList<>();
        productItems.add(productItem);
        newProductsBean.setProduct_list(productItems);
        return newProductsBean;
    }

    public static ServiceGoodSaveFragment newInstance() {
        Bundle args = new Bundle();
        ServiceGoodSaveFragment fragment = new ServiceGoodSaveFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullDownRefresh) {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // Stays hidden until notifyDataChange receives a non-empty product list.
        mView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item at the tapped position is expected to be a ProductItem.
                ProductItem mProductItem = (ProductItem) adapter.getItem(position);
                NewProductsBean newProductsBean = getNewProductsBean(mProductItem);
                // False when no data has been received, matching the counter flag left unset in
                // the wrapper.
                boolean hasCounter = (mNewProductsBeen != null && mNewProductsBeen.isShow_counter());
                RouteNavigator.openProductDetailFromSource(TradeApi.CHANNEL_1002, hasCounter, true, newProductsBean, "服务页-小她优选");
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_FFFFFF).sizeResId(R.dimen.item_service_good_save_divider_height).build());
        track("服务页-小她优选");
    }

    public void notifyDataChange(NewProductsBean newProductsBeen) {
        // Null data, a null list or an empty list all hide the view. The stored data and the
        // adapter are left as they were, so an earlier list is not cleared from the adapter.
        if (newProductsBeen == null || newProductsBeen.getProduct_list() == null || newProductsBeen.getProduct_list().isEmpty()) {
            if (mView != null)
                mView.setVisibility(View.GONE);
            return;
        }
        RecyclerView recyclerView = mRecyclerView;
        // If the recycler view is not bound yet, the call returns before storing anything, so this
        // data is not applied later.
        if (recyclerView == null) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        mNewProductsBeen = newProductsBeen;
        List<ProductItem> productItemList = newProductsBeen.getProduct_list();

        // The adapter is created on the first non-empty list. Later lists go through the adapter's
        // notifyDataSetChanged(list) overload instead of replacing the adapter.
        if (null == mServiceGoodSaveProductAdapter) {
            mServiceGoodSaveProductAdapter = new ServiceGoodSaveProductAdapter(productItemList);
            recyclerView.setAdapter(mServiceGoodSaveProductAdapter);
        } else {
            mServiceGoodSaveProductAdapter.notifyDataSetChanged(productItemList);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_service_good_save;
    }

    private void track(String source){
        Analytics.track("ProductListView", "type_list", "小她优选", "source", source);
    }

    /**
     * Handles the three views wired in the binding class. The two question views open fixed help
     * pages. The more-products view opens the product list route with the same channel id and logs
     * a matching analytics source.
     */
    @OnClick({R.id.tv_more_hot_product, R.id.ll_question, R.id.tv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_question://问号
                LinkRouter.openUri("https://www.wealthapp.example/mobile/wallet/about/index.html", getContext());
                break;
            case R.id.tv_question://问号旁边的问题
                LockWebPageActivity.invoke(getContext(), "https://test.wealthapp.example/mobile/wallet/faq/stock.html");
                break;
            case R.id.tv_more_hot_product:
                ARouter.getInstance().build("/product/list").withString("activity_id", TradeApi.CHANNEL_1002).withString("page_source","服务页-查看更多热卖产品").navigation();
                track("服务页-查看更多热卖产品");
                break;
        }
    }
}
