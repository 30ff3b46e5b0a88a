/*
 * Shows a tabbed list of funds inside a larger screen. loadDataFromRemote fetches the user's
 * selected funds and shows them in the list directly. notifyDataChange instead receives sorting
 * tabs, builds one TextView per tab, and shows the list of the tab at currentSelected. A tab click
 * updates currentSelected, restyles every tab through initSelectState, and swaps the list using
 * the mData that notifyDataChange saved. Both paths end in setFundData, which creates the adapter
 * on first use and afterwards only hands it new data. Tapping a row routes to the fund detail page
 * with that row's fund code.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundEntranceBean;
import com.aldator.talicaiclient.model.bean.FundTabBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.ui.fund.adapter.RecentFundPurchasedAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.base.ErrorHandlingObserver;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 最近申购
 */
public class RecentFundsPurchasedFragment extends SimpleFragment {

    /**
     * Created on the first setFundData call and reused on every later call.
     */
    private RecentFundPurchasedAdapter mRecentFundPurchasedAdapter;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the arguments in onCreate, defaulting to 20 when the key is absent; a value of 3
     * makes loadDataFromRemote return without sending a request.
     */
    private int pageLimit;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_tabs_container)
    public LinearLayout ll_tabs_container;
    /**
     * Tabs from the last notifyDataChange call; the tab click handlers index into this list with
     * currentSelected.
     */
    private List<FundTabBean.FundSortingInfo> mData;
    /**
     * Index into mData of the highlighted tab. It is not reset by a later notifyDataChange, which
     * reuses it to pick the list to show.
     */
    private int currentSelected=0;
    public HttpHelperImpl mHelper;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_recent_fundspurchased;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {

        // With nested scrolling off, the list scrolls together with its scrolling parent rather
        // than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).colorResId(R.color.color_F6F6F6).sizeResId(R.dimen.item_default_divider_height).build());
        // Registered as an item touch listener, this takes the item from whichever adapter is
        // attached, so it only works once setFundData has set an adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to FundEntranceBean, which matches the element type that
                // setFundData hands to the adapter.
                FundEntranceBean entity = (FundEntranceBean) adapter.getItem(position);
                ARouter.getInstance().build("/fund/detail")
                        .withString("id", entity.getFund_code())
                        .withString("source", "\u8d22\u871c\u9009\u57fa\u9875")
                        .navigation();
            }
        });
    }

    private void initTabs(List<FundTabBean.FundSortingInfo> data) {
        // Removing the old tabs first keeps repeated notifyDataChange calls from stacking
        // duplicate tabs.
        ll_tabs_container.removeAllViews();
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each tab gets a 24dp right margin, and this one params object is shared by every tab.
        params.setMargins(0, 0, DisplayUtils.dpToPx(getContext(),24), 0);
        int i=0;
        for (final FundTabBean.FundSortingInfo info : data) {
            TextView textView = new TextView(getActivity());
            textView.setTextColor(getResources().getColorStateList(R.color.text_a8a8b7_424251_color_selector));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(info.title);
            textView.setTextSize(17);
            // The first tab is marked selected here, but initSelectState after the loop sets the
            // final state from currentSelected.
            if(i==0){
                textView.setSelected(true);
            }
            // The listener runs after the loop has moved on, so it needs this fixed copy of the
            // counter rather than i.
            final int tabIndex = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Tapping the tab that is already current only records the analytics click and
                    // changes nothing else.
                    if(tabIndex == currentSelected){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    currentSelected = tabIndex;
                    initSelectState();
                    // Example: with tabs [A, B, C] and A shown, tapping C sets currentSelected to
                    // 2. C grows to 17sp while A and B drop to 16sp, and the list shows
                    // mData.get(2).list.
                    setFundData(mData.get(currentSelected).list);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ll_tabs_container.addView(textView,params);
            i++;
        }
        initSelectState();
    }

    @Override
    public void loadDataFromLocale() {

    }

    /**
     * The int is stored under ARG_PARAM1 and read back as pageLimit in onCreate.
     */
    public static RecentFundsPurchasedFragment newInstance(int param1) {
        RecentFundsPurchasedFragment fragment = new RecentFundsPurchasedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageLimit = getArguments().getInt(ARG_PARAM1, 20);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Example: a fragment built with newInstance(3) skips remote loading and gets its content
        // only through notifyDataChange.
        if (pageLimit == 3) {
            return;
        }
        // The loading overlay is keyed by this class, and both the success path and the error path
        // dismiss it by the same class.
        ViewUtils.showOverlayForClass(getClass(), mView, R.drawable.anim_loading, R.string.loading);
        mHelper.getFundApiService()
                .getUserSelectedFunds()
                .compose(RxTransformers.<List<FundEntranceBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundEntranceBean>>(null) {
                    @Override
                    public void onNext(List<FundEntranceBean> data) {
                        setFundData(data);
                        ViewUtils.dismissOverlayForClass(RecentFundsPurchasedFragment.class);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        ViewUtils.dismissOverlayForClass(RecentFundsPurchasedFragment.class);
                    }
                });
    }

    private void setFundData(List<FundEntranceBean> data) {
        // The root view is made visible again because notifyDataChange hides it when it receives
        // no tabs.
        mView.setVisibility(View.VISIBLE);
        if (mRecentFundPurchasedAdapter == null) {
            mRecentFundPurchasedAdapter = new RecentFundPurchasedAdapter(data);
            mRecyclerView.setAdapter(mRecentFundPurchasedAdapter);
        } else {
            // Later calls pass the new list to the existing adapter instead of creating a new one,
            // so the RecyclerView keeps the same adapter.
            mRecentFundPurchasedAdapter.notifyDataSetChanged(data,isRefresh);
        }
    }

    public void onViewClicked() {
    }

    /**
     * mData is saved even before the view exists, so tab clicks always read the latest tabs; the
     * UI itself is built only once mView is set.
     */
    public void notifyDataChange(List<FundTabBean.FundSortingInfo> data) {
        mData = data;
        if (mView == null) return;

        // Null or empty tab data hides the whole fragment view instead of showing an empty tab
        // row.
        if(data==null || data.isEmpty()){
            mView.setVisibility(View.GONE);
            return;
        }
        initTabs(data);
        // Because currentSelected is kept, a new tab list must have at least currentSelected + 1
        // entries.
        setFundData(data.get(currentSelected).list);
    }
    /**
     * Only the tab at currentSelected gets 17sp text, against 16sp for the others; its text color
     * follows the selected state through the color selector.
     */
    private void initSelectState(){
        for (int j = 0; j < ll_tabs_container.getChildCount(); j++) {
            TextView check = (TextView)ll_tabs_container.getChildAt(j);
            check.setSelected((j==currentSelected));
            check.setTextSize((j==currentSelected)?17:16);
        }
    }
}
