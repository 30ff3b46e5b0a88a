/*
 * Shows a paged list of funds recommended by users, fetched 20 at a time from the fund API into a
 * pull-to-load-more list. Setup shows a loading overlay. loadDataFromRemote requests a page from
 * the current start offset. setData either creates the adapter from the first result or hands
 * later results to it, then tells the list whether another page may exist. Taps on an item's
 * avatar, fund block or post link open the author's profile, the fund detail route or the post
 * detail.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.client.PostDetailActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.UserRecomFund;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.fund.adapter.TalentRecomFundAdapter;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/fund/recommend")
public class FundTalentRecomActivity extends SimpleActivity {


    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @Inject
    public HttpHelperImpl mHelper;
    private TalentRecomFundAdapter mAdapter;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.recyclerview_list_ex;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("达人荐好基")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // The page size of 20 must match the 20 that setData uses to decide whether more pages
        // exist.
        Map<String, Integer> params = new ArrayMap<>();
        params.put("limit", 20);
        params.put("start", start);
        mHelper.getFundApiService().getUserRecomFund(params).compose(RxTransformers.<List<UserRecomFund>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserRecomFund>>(null) {
                    @Override
                    public void onNext(List<UserRecomFund> userRecomFundList) {
                        // Removes the loading overlay shown in initParamsAndView once a page
                        // arrives.
                        ViewUtils.dismissOverlay(FundTalentRecomActivity.this);
                        setData(refresh, userRecomFundList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer handles the error, a failed request covers the
                        // list with a no-network overlay.
                        ViewUtils.showOverlayOnLayout(FundTalentRecomActivity.this, mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
                    }
                });
    }

    private void setData(boolean refresh, List<UserRecomFund> userRecomFundList) {
        setRefreshing(false);
        // The adapter is created once from the first result; later calls pass the refresh flag so
        // the adapter can either replace or extend its list.
        if (mAdapter == null) {
            mAdapter = new TalentRecomFundAdapter(userRecomFundList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(userRecomFundList, refresh);
        }
        // A full page means more may follow: 20 items give true and loading at the end stays
        // available, while 13 items give false.
        mRecyclerView.onRefreshComplete(refresh, userRecomFundList.size() >= 20);
    }

    @Override
    public void initParamsAndView() {
        // Loading is triggered only by pulling at the end of the list, so this screen loads
        // further pages rather than refreshing from the top.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is ignored and every other position is shifted down by one to index
                // the data, so a tap at position 3 reads item 2.
                if (position == 0) return;
                UserRecomFund userRecomFund = (UserRecomFund) adapter.getItem(position - 1);
                // Any exception while resolving the target, such as a user id that Long.parseLong
                // cannot read, is caught and the tap does nothing.
                try {
                    int viewId = view.getId();
                    switch (viewId) {
                        case R.id.iv_user_head:
                            LinkRouter.openUserProfile(mContext, Long.parseLong(userRecomFund.getAuthor().getUserId()));
                            break;
                        case R.id.ll_item_fund://基金详情
                            ARouter.getInstance().build("/fund/detail").withString("id", userRecomFund.getCode()).navigation();
                            break;
                        case R.id.tv_post://详情
                            PostDetailActivity.invoke(FundTalentRecomActivity.this, userRecomFund.getProduct().getProductId());
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        ViewUtils.showOverlayOnLayout(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }
}
