/*
 * Shows a two-column grid of goods that can be exchanged, with the user's gold total above it,
 * loaded in pages of 20 for one catalog. Opening the screen asks the presenter for the catalogs.
 * handleExchangeTitle then picks the catalog and requests its first page. Later pages use cId,
 * which the presenter sets through setCId, plus the inherited start and isRefresh paging state.
 * onLoadMoreRequested moves start past the loaded items, and setRefreshing resets it. Each
 * onResume also asks the presenter for order info, which can lead to showSuccessDialog.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.presenter.brilazo.NewExchangeContract;
import com.aldator.talicaiclient.ui.brilazo.adapter.NewExchangeAdapter;
import com.aldator.utils.PromptManager;

import app.dialog.DialogClickAdapter;
import app.loadmore.LoadEndFooter;
import app.brilazo.NewExchangePresenter;

import java.util.List;

@Route(path = "/path/points/exchange")
public class NewExchangeActivity extends BaseActivity<NewExchangePresenter> implements NewExchangeContract.View {
    @BindView(R.id.tv_gold_count)
    public TextView tvGoldCount;
    @BindView(R.id.exchange_list)
    public RecyclerView exchangeList;
    private NewExchangeAdapter mAdapter;
    /**
     * Gold total from the launch extra, 0 when absent; it is shown in the header and passed to
     * each adapter.
     */
    private int gold_total;
    /**
     * Catalog id for later pages; it stays null until the presenter calls setCId.
     */
    private String cId;
    /**
     * Set by ARouter injection and read again from the intent in initParamsAndView; the catalog
     * whose id matches it opens first.
     */
    @Autowired
    public int id;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, NewExchangeActivity.class));
    }

    @OnClick(R.id.leftButton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_new_exchange;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        changeStyleToWhite();
        ((TextView) findViewById(R.id.tv_title)).setText("精选商品");
        gold_total = getIntent().getIntExtra("gold_total", 0);
        // Re-reads the extra with default 0, so a launch without it leaves id at 0 rather than at
        // the injected value.
        id = getIntent().getIntExtra("id", 0);
        exchangeList.setLayoutManager(new GridLayoutManager(mContext, 2));
        tvGoldCount.setText(String.valueOf(gold_total));
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromRemote(boolean showLoading) {
        // true fetches the catalog list, which leads to a fresh first page; false fetches the next
        // 20 items of the current catalog from start.
        if (showLoading) {
            mPresenter.getExchangeTitle();
        } else {
            mPresenter.getExchangeListByTitle(cId, start, 20);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page begins after the items already loaded; for example, 40 items shown gives
        // start 40.
        start = mAdapter.getData().size();
        loadDataFromRemote(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only when it first opens.
        mPresenter.getOrderInfo();
    }

    @Override
    public void handleExchangeTitle(List<BrilaZoBean.Catalogs> catalogs) {
        // The list opens on the catalog the caller named by id, else on the first one.
        String catalogId = catalogs.isEmpty() ? null : catalogs.get(0).getId();
        // Ids are compared as strings, so id 3 matches catalog "3". The last match wins, an id
        // that matches nothing keeps the first catalog, and an empty list passes null.
        for (BrilaZoBean.Catalogs catalog : catalogs) {
            if (String.valueOf(id).equals(catalog.getId())) catalogId = catalog.getId();
        }
        mPresenter.getExchangeListByTitle(catalogId, 0, 20);
    }

    @Override
    public void handleExchangeList(List<CommodityInfo> data) {
        // Builds a separate adapter with no load-more footer and replaces whatever the grid
        // showed.
        NewExchangeAdapter newExchangeAdapter = new NewExchangeAdapter(data, this, gold_total);
        exchangeList.setAdapter(newExchangeAdapter);
        loadMoreComplete(newExchangeAdapter, data.size());
    }

    @Override
    public void handleExchangeListByTitle(List<CommodityInfo> data) {
        PromptManager.dismissProgressDialog();
        // The first result creates the adapter and hooks load-more to this activity; later results
        // go through notifyDataSetChanged with the inherited isRefresh flag.
        if (mAdapter == null) {
            mAdapter = new NewExchangeAdapter(data, this, gold_total);
            mAdapter.setLoadMoreView(new LoadEndFooter());
            mAdapter.setOnLoadMoreListener(this, exchangeList);
            exchangeList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(data, isRefresh);
        }
        loadMoreComplete(mAdapter, data.size());
    }

    @Override
    public void handleLoaclEmpty(int type) {

    }

    /**
     * Launch path that supplies both the gold total and the catalog id to open on.
     */
    public static void invoke(Context context, int gold_total, int id) {
        Intent intent = new Intent(context, NewExchangeActivity.class);
        intent.putExtra("gold_total", gold_total);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void setCId(String cId) {
        this.cId = cId;
    }

    @Override
    public void setRefreshing() {
        // A refresh reloads from the first item.
        start = 0;
        isRefresh = true;
    }

    @Override
    public void showSuccessDialog(final ExchangeInfoNew exchangeInfo, final CommodityInfo commodity) {
        // Only the right button gets a handler; it opens ExchangeSuccessActivity with the order
        // and item passed in here.
        final BaseAlertDialog<NormalDialog> baseDialog = new NormalDialog(mContext);
        baseDialog.content("你有一个成功兑换的商品订单，是否查看详情？").isTitleShow(false).style(1).btnText("之后再说", "查看详情").btnTextColor(Color.parseColor("#007AFF"), Color.parseColor("#007AFF")).btnTextSize(17f, 17f);
        baseDialog.show();
        baseDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override //查看详情
            public void onRightBtnClick() {
                //用于兑换成功的跳转
                ExchangeSuccessActivity.invoke(mContext, exchangeInfo, commodity);
            }
        });
    }

}
