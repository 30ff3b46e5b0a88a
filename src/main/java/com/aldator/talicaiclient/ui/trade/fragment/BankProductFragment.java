/*
 * Shows a bank-product section with a title, an optional "more" link and a product list, built
 * from the ChannelModule passed through newInstance arguments. onCreate reads the module back.
 * initParamsAndView then sets up the divider and item clicks, turns the module into a
 * BankProductBean and passes it to notifyDataChange, which hides the whole fragment view when
 * there is nothing to show. Item clicks and the more link both go through LinkRouter with a source
 * label built from the module name, or the fixed service-page label when there is no module.
 * setData creates the adapter on its first call and reuses it after that.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.BankProductBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.presenter.trade.BankProductContract;
import com.aldator.talicaiclient.ui.trade.adapter.BankProductAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import presenter.trade.BankProductPresenter;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/*服务页-银行理财Fragment*/
public class BankProductFragment extends BaseFragment<BankProductPresenter> implements BankProductContract.V {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_more)
    public TextView mTvMore;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stays null when the fragment has no arguments or no stored module, and initParamsAndView
     * then hides the view.
     */
    private InvestmentChannelBean.ChannelModule module;
    public BankProductAdapter mBankProductAdapter;


    /**
     * Keeps the module in the arguments bundle rather than a constructor field, so it is read back
     * in onCreate.
     */
    public static BankProductFragment newInstance(InvestmentChannelBean.ChannelModule module) {
        BankProductFragment bankProductFragment = new BankProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAM1, module);
        bankProductFragment.setArguments(bundle);
        return bankProductFragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_bank_product;
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.color_FFFFFF)
                .sizeResId(R.dimen.item_service_good_save_divider_height)
                .build()
        );
        // The clicked item is cast to BankProductBean and its link is routed. The source label is
        // the module name inserted into the zone-page format, or the service-page label when there
        // is no module.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankProductBean bankProductBean = (BankProductBean) adapter.getItem(position);
                LinkRouter.handleLink(mActivity, bankProductBean.getLink(), module != null ? String.format("%s专区页", module.name) : "服务页");
            }
        });

        // With no module there is no content, so the root view is hidden and no data is built. The
        // click listener above is still registered.
        if (module == null) {
            mView.setVisibility(View.GONE);
            return;
        }

        BankProductBean data = new BankProductBean();
        data.setButton(module.button);
        data.setTitle(module.title);
        List<BankProductBean> list = new ArrayList<>();
        // Each SuperModule in module.items is cast to BankProductBean, and an item of any other
        // subtype throws ClassCastException here.
        for (SuperModule item : module.items) {
            list.add((BankProductBean) item);
        }
        data.setItems(list);
        notifyDataChange(data);
    }

    /**
     * Null data, or a null or empty item list, hides the whole view. Otherwise it fills the title,
     * sets up the more button and passes the items on to setData.
     */
    public void notifyDataChange(BankProductBean data) {
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        // Returns without changes while the views are not bound.
        if (tv_title == null || mView == null) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        tv_title.setText(data.getTitle());
        InvestmentChannelBean.ActionBean button = data.getButton();
        // The link is stored as a tag under R.id.link so onViewClicked can read it later. Without
        // a button the view becomes INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        if (button != null) {
            mTvMore.setText(button.text);
            mTvMore.setTag(R.id.link, button.link);
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.INVISIBLE);
        }
        setData(data.getItems());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            module = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @OnClick({R.id.tv_more})
    public void onViewClicked(View view) {
        // The tag exists only if notifyDataChange found a button, so a click without it does
        // nothing.
        Object link = view.getTag(R.id.link);
        if (link != null) {
            LinkRouter.handleLink(mActivity, (String) link, module != null ? String.format("%s专区页", module.name) : "服务页");
        }
    }

    @Override
    public void setData(List<BankProductBean> list) {
        // The first call creates the adapter and attaches it. Later calls hand the new list to the
        // existing adapter instead of replacing it.
        if (mBankProductAdapter == null) {//这里第一次初始化adapter，全局变量用于后续操作
            mBankProductAdapter = new BankProductAdapter(list);
            mRecyclerView.setAdapter(mBankProductAdapter);
        } else {
            mBankProductAdapter.notifyDataSetChanged(list);
        }
    }
}
