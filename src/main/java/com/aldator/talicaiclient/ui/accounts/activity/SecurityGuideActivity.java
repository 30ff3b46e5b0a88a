/*
 * Shows the securities trader list in a recycler view. loadDataFromRemote asks the presenter to
 * fetch the list, and the presenter returns the items through setListData, which replaces the
 * adapter's data. A child-view click on any row opens the one guide link the presenter holds, so
 * the row position plays no part.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.SecurityGuideBean;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuideContract;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenter;
import com.aldator.talicaiclient.ui.accounts.adapter.SecurityGuideAdapter;

import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The securities traders (GET security/traders); a trader's open button leads to the guide link
 * that came with the list.
 */
@Route(path = "/path/tpyzq_open")
public class SecurityGuideActivity extends BaseActivity<SecurityGuidePresenter> implements SecurityGuideContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;

    private SecurityGuideAdapter mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_security_guide;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("证券开户").setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the recycler has an adapter before the fetch returns.
        mAdapter = new SecurityGuideAdapter(new ArrayList<SecurityGuideBean.SecurityGuideItem>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // Taps on the row itself do nothing; only child-view clicks lead to open.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                open();
            }
        });
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.getSecurityCompony();
    }

    @Override
    public void setListData(List<SecurityGuideBean.SecurityGuideItem> items) {
        // setNewData swaps in the fetched items, and the adapter library treats a null list as
        // empty.
        mAdapter.setNewData(items);
    }

    private void open() {
        // The link is read from the presenter at click time, and the same link is opened for every
        // row.
        LinkRouter.openLink(mContext, mPresenter.getGuideLink());
    }
}
