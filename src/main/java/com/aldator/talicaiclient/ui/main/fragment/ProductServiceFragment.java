/*
 * Shows a horizontal strip of finance products under a title, a description and an optional "more"
 * link. The root view starts hidden and becomes visible only when notifyDataChange receives a
 * group with products. That call fills the header and either creates the adapter once, with an
 * item width derived from the screen width, or hands it the new list. Item taps and the "more"
 * link both open their link through LinkRouter.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.ItemBean;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.ui.main.adapter.ProductServiceAdapter;

import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.List;

public class ProductServiceFragment extends SimpleFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read back from the arguments in onCreate.
     */
    private InvestmentChannelBean.ChannelModule mModule;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    private ProductServiceAdapter mProductServiceAdapter;


    public static ProductServiceFragment newInstance(InvestmentChannelBean.ChannelModule module) {
        ProductServiceFragment fragment = new ProductServiceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wage_plan;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initParamsAndView() {
        // Kept hidden until notifyDataChange supplies a non-empty group.
        mView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductServiceFragment.this.onItemClick(adapter, position);
            }
        });
    }

    public void notifyDataChange(ServiceBeanNew.FinanceProducts groupInfo){
        // A null group, a null list or an empty list hides the whole fragment; mView is
        // null-checked because this can be called before the view exists.
        if (groupInfo == null || groupInfo.list == null || groupInfo.list.isEmpty()) {
            if (this.mView != null) this.mView.setVisibility(View.GONE);
            return;
        }
        // Without a bound recycler view the method returns without showing anything.
        if (mRecyclerView == null) return;
        List<ServiceBeanNew.FinanceProducts.Products> viewModules = groupInfo.list;
        mView.setVisibility(View.VISIBLE);
        setGroupTitle(groupInfo.title,groupInfo.desc,groupInfo.button);
        if (mProductServiceAdapter == null) {
            int screenWidth = DisplayUtils.getScreenWidth();
            // Each item gets 1.05/3 of the screen width; on a 1080px screen that is 378px, so
            // about 2.86 items fit at once.
            mProductServiceAdapter = new ProductServiceAdapter(viewModules, (int)(screenWidth * 1.05/3));
            mRecyclerView.setAdapter(mProductServiceAdapter);
        } else {
            mProductServiceAdapter.notifyDataSetChanged(viewModules);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    public void onItemClick(BaseQuickAdapter baseQuickAdapter, int position) {
        // The adapter item is cast to a product, and its link is handed to LinkRouter.
        ServiceBeanNew.FinanceProducts.Products product = (ServiceBeanNew.FinanceProducts.Products) baseQuickAdapter.getItem(position);
        LinkRouter.openLink(mActivity, product.link);
    }


    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.tv_more})
    public void onViewClicked(View view) {
        // The tag is set in setGroupTitle from the button's link; with no tag, a click does
        // nothing.
        Object tag = view.getTag(R.id.link);
        if (tag != null) {
            LinkRouter.openLink(mActivity, (String) tag);
        }
    }

    public void setGroupTitle(String title,String desc,ItemBean button ) {
        tv_title.setText(title);
        tv_desc.setText(desc);
        // Without a button the link becomes INVISIBLE and not GONE, so it still takes up space in
        // the header.
        if (button != null){
            tv_more.setTag(R.id.link, button.getLink());
            tv_more.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.INVISIBLE);
        }
    }

}
