/*
 * Lists the funds returned by the user's selected-funds request under a fixed header and footer,
 * and offers three buttons for portfolio, my funds and favorite funds. initParamsAndView builds
 * the adapter around mList, and loadDataFromRemote later adds the fetched funds to that same list
 * and refreshes the adapter, so the list object must not be replaced. Overlays on llContainer show
 * the loading, no-network and failure states. Tapping a row opens the fund detail route for its
 * fund code, tapping an avatar opens a user profile, and a bus event scrolls the list back to the
 * top.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.FundEntranceBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.fund.adapter.FundEntranceAdapter;
import com.aldator.talicaiclient.widget.FundEntranceBottomPopup;
import com.aldator.utils.OtherUtil;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
@Route(path = "/fund/service")
public class FundEntranceActivity extends SimpleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    /**
     * Shared with mAdapter, which renders this exact list. Items are added here and then
     * notifyDataSetChanged is called.
     */
    public List<FundEntranceBean> mList;
    private FundEntranceAdapter mAdapter;
    private View header;
    @Inject
    public HttpHelperImpl mHelper;
    /**
     * Created on the first portfolio tap and reused after that.
     */
    private FundEntranceBottomPopup mPopup;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_entrance;
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        //头部
        header = View.inflate(this, R.layout.layout_fund_entrance_header, null);
        mAdapter = new FundEntranceAdapter(mList);
        mAdapter.addHeaderView(header);
        //底部
        View view = View.inflate(this, R.layout.layout_textview_footer_1, null);
        mAdapter.addFooterView(view);

        // One touch listener handles both child clicks on the three avatar ids and clicks on whole
        // rows.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_user_head_0:
                    case R.id.iv_user_head_1:
                    case R.id.iv_user_head_2:
                        // The tag under R.id.position holds the user id (a long), read here as
                        // text. A missing tag makes parseLong throw, and then the click does
                        // nothing.
                        String uid = String.valueOf(view.getTag(R.id.position));
                        try {
                            LinkRouter.openUserProfile(mContext, Long.parseLong(uid));
                        } catch (Exception e) {

                        }
                        break;
                }

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's fund code as the id extra, along with a fixed source label.
                FundEntranceBean item = (FundEntranceBean) adapter.getItem(position);
                ARouter.getInstance().build("/fund/detail").withString("id", item.getFund().getCode()).withString("source", "基金服务").navigation();
            }
        });

        recyclerView.setAdapter(mAdapter);

        // When the device is offline at setup, the no-network overlay is placed over the container
        // right away.
        if (!AppUtils.isNetworkConnected(this)) {
            ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.no_network, R.string.prompt_check_network);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {
        // A loading overlay covers the list until the request returns data; a failure replaces it
        // with the no-network overlay.
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.anim_loading, R.string.loading);
        mHelper.getFundApiService().getUserSelectedFunds()
                .compose(RxTransformers.<List<FundEntranceBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundEntranceBean>>(null) {
                    @Override
                    public void onNext(List<FundEntranceBean> data) {
                        // Appends to the existing items without clearing them first, so each call
                        // adds the returned funds after whatever is already shown.
                        mList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        ViewUtils.dismissOverlay(FundEntranceActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs first, then the no-network overlay replaces the
                        // loading one for any failure.
                        super.onError(e);
                        ViewUtils.showOverlayOnLayout(FundEntranceActivity.this, llContainer, R.drawable.no_network, R.string.prompt_check_network);
                    }

                    // Left empty, so this screen adds no handling of its own for API error
                    // responses.
                    @Override
                    public void handleApiException(ApiException e) {

                    }
                });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.tv_portfolio, R.id.tv_my_fund, R.id.tv_select_fund})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_portfolio:
                if (mPopup == null) {
                    mPopup = new FundEntranceBottomPopup(this);
                }
                //向上的偏移量是导航栏高度加 48dp
                mPopup.showAtLocation(recyclerView, Gravity.BOTTOM, 0, OtherUtil.getNavigationBarSize(this).y + DisplayUtils.dpToPx(this, 48.0F));
                break;
            case R.id.tv_my_fund:
                // Both the my-funds and favorites buttons send a signed-out user to quick login
                // and open their screen only when the user is signed in. The favorites case leaves
                // the switch early with its own break.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                } else {
                    //我的基金
                    ARouter.getInstance().build("/fund/mine").navigation();
                }
                break;
            case R.id.tv_select_fund:
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    break;
                }
                RouteNavigator.openFundFavorite();
                break;
        }
    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("基金服务页")
                .setRightButtonEnabled(View.GONE);

    }

    @Override
    public void registerEvent() {
        // 更新 RecyclerView 的滚动位置
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String str) {
                // Only this exact string triggers the scroll; any other String posted on the bus
                // is ignored.
                if (str.equals("fund_service_request_success")) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }
}
