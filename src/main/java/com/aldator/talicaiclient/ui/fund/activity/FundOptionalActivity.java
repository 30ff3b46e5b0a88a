/*
 * Lists the user's saved funds in a pull-from-end list, with a sort toggle and tap-through to fund
 * details. Loading goes through the presenter with the inherited start offset and the current sort
 * key. Results come back through setPageData, which shows an empty overlay, creates the adapter,
 * or updates it. Each tap on the sort row advances the key through 2, 1, 0 in a cycle, resets
 * start to 0, reloads and updates the icon. removeDelView drops a deleted item and falls back to
 * the empty overlay when none remain.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundNetValueBean;
import com.aldator.talicaiclient.presenter.fund.FundOptionalContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundOptionalAdatper;

import app.fund.presenter.FundOptionalPresenter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/fund/favorite")
public class FundOptionalActivity extends BaseActivity<FundOptionalPresenter> implements FundOptionalContract.View {

    @BindView(R.id.mContainer)
    public LinearLayout mContainer;

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    @BindView(R.id.iv_sort_icon)
    public ImageView ivSortIcon;

    /**
     * The sort key sent to the presenter. setSortIcon maps 0 to the normal icon, 1 to up and 2 to
     * down.
     */
    private int sort_by = 0;
    private int clickCount = 0;
    /**
     * Indexed by clickCount % 3. Clicks 1, 2 and 3 give pos 1, 2, 0 and so sort keys 2, 1, 0, then
     * the cycle repeats.
     */
    private int[] sortNum = new int[]{0, 2, 1};

    private FundOptionalAdatper mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_optional;
    }

    @Override
    public void closeLoading() {
        // Only removes the overlay; the base class's closeLoading is not called here.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The list pulls from its end, and this activity is its refresh listener.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);

        ivSortIcon.setImageResource(R.drawable.optional_sort_normal);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is read at position - 1, one behind the touch position. The fund
                // code is passed on to the detail route as "id".
                FundNetValueBean fundNetValueBean = (FundNetValueBean) adapter.getItem(position - 1);
                ARouter.getInstance().build("/fund/detail")
                        .withString("id", fundNetValueBean.getFund_code())
                        .withString("source", "自选基金页").navigation();
            }
        });
        ViewUtils.showOverlay(this, mContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // start comes from the base class. It is sent together with the current sort key.
        mPresenter.getOptionalFund(refresh, start, sort_by);
    }

    @OnClick(R.id.ll_sort_by)
    public void onViewClicked() {
        clickCount++;
        // Resetting start means a re-sorted list reloads from its first page.
        start = 0;
        int pos = clickCount % 3;
        sort_by = sortNum[pos];
        loadDataFromRemote(true);
        setSortIcon(sort_by);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("自选基金").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE);
    }

    @Override
    public void showError() {
        ViewUtils.showOverlay(this, mContainer, R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void setPageData(boolean refresh, List<FundNetValueBean> list) {
        // A refresh that returns no funds shows the empty overlay and returns without touching the
        // adapter.
        if (refresh && list.size() <= 0) {
            ViewUtils.showOverlay(this, mContainer, R.drawable.no_content, R.string.no_optional_fund_desc);
            return;
        }

        if (refresh) {
            mRecyclerView.scrollToPosition(0);
        }

        // The first non-empty batch creates and attaches the adapter. Later batches go through its
        // notifyDataSetChanged(list, refresh) overload.
        if (mAdapter == null) {
            mAdapter = new FundOptionalAdatper(list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(list, refresh);
        }
        // The second argument is true when the batch holds at least 20 items. For example, 20
        // gives true and 19 gives false.
        mRecyclerView.onRefreshComplete(refresh, list.size() >= 20);

        // On a first-page refresh with fewer than 6 items, e.g. 5, footer 0 is removed.
        if (start == 0 && list.size() < 6 && refresh) {
            mRecyclerView.removeFooterView(0);
        }
    }

    @Override
    public void removeDelView(FundNetValueBean fundNetValueBean) {
        // Precondition: mAdapter exists and the bean's stored position is a valid index into its
        // data.
        mAdapter.getData().remove(fundNetValueBean.getPosition());
        mAdapter.notifyDataSetChanged();

        // Removing the last remaining fund brings back the empty overlay.
        if (mAdapter.getData().size() <= 0) {
            ViewUtils.showOverlay(this, mContainer, R.drawable.no_content, R.string.no_optional_fund_desc);
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the icon unchanged.
     */
    public void setSortIcon(int sort_by) {
        if (sort_by == 0) {
            ivSortIcon.setImageResource(R.drawable.optional_sort_normal);
        } else if (sort_by == 1) {
            ivSortIcon.setImageResource(R.drawable.optional_sort_up);
        } else if (sort_by == 2) {
            ivSortIcon.setImageResource(R.drawable.optional_sort_down);
        }
    }
}
