/*
 * Shows the funds mentioned in one post as a list that starts collapsed to its first three entries
 * and can be expanded, and lets a logged-in user add or remove each fund from their optional
 * funds. The post id comes from the hosting activity's intent, and loadDataFromRemote passes it to
 * getPostFunds, which fills mfundLists and installs a FundPostReferAdapter. The expand toggle, the
 * item listeners and the add/remove callbacks all read mfundLists and mAdapter, so they depend on
 * getPostFunds having succeeded first. A successful add or remove flips the fund's selected flag
 * in place and refreshes mAdapter.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.FundPostReferAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.temporary.OptionalFundBean;
import com.aldator.domain.temporary.ReferFundBean;
import com.aldator.utils.PromptManager;

import app.api.PostApi;
import app.network.TypedCallback;
import app.util2.RouteNavigator;

import java.util.List;

public class PostReferFundFragment extends BaseFragment {
    private EXRecyclerView_ recyclerView;
    private TextView tv_fund_num;
    private View rl_bottom_extend;
    private View ll_container;
    private View mView;
    /**
     * Read from the activity intent extra "id" in onCreateView, and 0 when that extra is absent.
     */
    private long postId;
    private ImageView iv_arrow;
    private FundPostReferAdapter mAdapter;
    /**
     * Holds the full list from the last successful fetch. In the collapsed state only subList(0,3)
     * is shown, and a Java subList is a view backed by this list rather than a copy.
     */
    private List<ReferFundBean> mfundLists;

    @Override
    public void loadDataFromRemote(boolean refresh) {
        getPostFunds(postId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        postId = getActivity().getIntent().getLongExtra("id",0);
        mView = inflater.inflate(R.layout.fragment_post_refer_fund, container, false);
        ll_container = mView.findViewById(R.id.ll_container);
        // The section stays hidden until a fetch returns at least one fund, so an empty or failed
        // load shows nothing here.
        ll_container.setVisibility(View.GONE);
        tv_fund_num = (TextView) mView.findViewById(R.id.tv_fund_num);

        recyclerView = (EXRecyclerView_) mView.findViewById(R.id.recyclerView);
        recyclerView.setMode(EXRecyclerView_.Mode.DISABLED);
        recyclerView.removeFooterView(0);

        rl_bottom_extend = mView.findViewById(R.id.rl_bottom_extend);
        iv_arrow = (ImageView) mView.findViewById(R.id.iv_arrow);
        rl_bottom_extend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The arrow's selected state doubles as the expanded flag: selected shows all
                // funds, unselected shows the first three. Each toggle builds a new adapter
                // instead of changing the existing one.
                iv_arrow.setSelected(!iv_arrow.isSelected());
                if (iv_arrow.isSelected()){
                    mAdapter = new FundPostReferAdapter(mfundLists);
                    iv_arrow.setImageResource(R.drawable.post_refer_fund_arrow_up);
                }else{
                    // getPostFunds hides this toggle when three or fewer funds come back, which
                    // keeps subList(0,3) within range.
                    mAdapter = new FundPostReferAdapter(mfundLists.subList(0,3));
                    iv_arrow.setImageResource(R.drawable.post_refer_fund_arrow_down);
                }
                recyclerView.setAdapter(mAdapter);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Login is checked before the view id, so any child click from a logged-out user
                // opens the login screen instead.
                if (!AldatorApplication.isLogin()){
                    RouteNavigator.openLogin();
                    return;
                }
                if(view.getId() == R.id.select_view){
                    // The row position is offset by one to reach the fund. The simple click below
                    // skips position 0 for the same reason.
                    ReferFundBean fund = (ReferFundBean) adapter.getItem(position - 1);
                    // The select view's current state decides the direction: if it is already
                    // selected the fund is removed, otherwise it is added.
                    if(view.isSelected()) {
                        delOptionalFund(fund);
                    } else {
                        addOptionalFund(fund);
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position > 0){
                    ReferFundBean fund = (ReferFundBean) adapter.getItem(position - 1);
                    // Opens the fund detail route by fund code and tags the source with a label
                    // that ends in this post's id.
                    ARouter.getInstance().build("/fund/detail").withString("id", fund.getCode()).withString("source", String.format("帖子页提到的基金_%d", postId)).navigation();
                }
            }
        });
        return mView;
    }

    private void getPostFunds(long postId){
        PostApi.getPostFunds(postId, new TypedCallback<ReferFundBean>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {

                ll_container.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(int code, ReferFundBean response) {
                mfundLists = response.getData();
                // For example, 5 funds show the count 5, the first three rows and the expand
                // toggle, while 2 funds show both rows and hide the toggle.
                if (mfundLists.size() > 0){
                    ll_container.setVisibility(View.VISIBLE);
                    tv_fund_num.setText("提到的基金" +"   "+mfundLists.size());

                    if (mfundLists.size() > 3){
                        mAdapter = new FundPostReferAdapter(mfundLists.subList(0,3));
                    }else{
                        rl_bottom_extend.setVisibility(View.GONE);
                        mAdapter = new FundPostReferAdapter(mfundLists);
                    }
                    recyclerView.setAdapter(mAdapter);
                }else{
                    ll_container.setVisibility(View.GONE);
                }

            }
        });
    }

    private void addOptionalFund(final ReferFundBean fund){
        PostApi.addOptionalFund(fund.getCode(), fund.getNickname(), new TypedCallback<OptionalFundBean>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(getActivity(), "添加失败");
            }

            @Override
            public void onSuccess(int code, OptionalFundBean response) {
                // A network success whose body reports failure shows no toast and leaves the flag
                // unchanged.
                if(response.isSuccess()) {
                    PromptManager.showAppToast(getActivity(), "成功添加到自选基金");
                    // The flag is set on the same bean held in mfundLists, so notifyDataSetChanged
                    // redraws its select view in the new state.
                    fund.setHas_selected(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void delOptionalFund(final ReferFundBean fund){
        // Removal calls PostApi.getOptionalFund with the fund code. A successful response clears
        // the flag, mirroring how addOptionalFund sets it.
        PostApi.getOptionalFund(fund.getCode(), new TypedCallback<OptionalFundBean>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                PromptManager.showAppToast(getActivity(), "操作失败");
            }

            @Override
            public void onSuccess(int code, OptionalFundBean response) {
                if(response.isSuccess()) {
                    fund.setHas_selected(false);
                    mAdapter.notifyDataSetChanged();
                    PromptManager.showAppToast(getActivity(), "成功取消自选");
                }
            }
        });
    }

}
