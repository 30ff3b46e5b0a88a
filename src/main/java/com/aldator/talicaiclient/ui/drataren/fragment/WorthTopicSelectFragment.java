/*
 * Shows a paged list of topics for one category in one of two modes set by isFromSelect. In select
 * mode, tapping a topic posts it on RxBus and finishes the activity. In browse mode, a tap opens
 * the topic link, and the follow control toggles following after a login check. initParamsAndView
 * reads the arguments and builds the adapter. loadDataFromRemote asks the presenter for topics
 * from the inherited start offset. Results come back through setTopicData, which updates the list
 * and load-more state and may add a header. onLoadMoreRequested moves start to the current item
 * count before loading again.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.presenter.drataren.WorthTopicSelectFragmentContract;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenTopicAdapter;

import app.loadmore.LoadEndFooter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.drataren.presenter.WorthTopicSelectPresenter;

import java.util.List;
import app.events.RxBus;

public class WorthTopicSelectFragment extends BaseFragment<WorthTopicSelectPresenter> implements WorthTopicSelectFragmentContract.V {

    @BindView(R.id.topic_recyclerView)
    public RecyclerView mRecyclerView;
    private String mCategoryCode;
    private DratarenTopicAdapter mAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * True when the list is used to pick a topic rather than to browse.
     */
    private boolean isFromSelect;
    private boolean isDratarenTopic;
    private static final String ARG_PARAM3 = "param3";
    /**
     * Ensures the header is added only once across repeated data loads.
     */
    private boolean isAddedHeader;

    private void initRecomHeader() {
        // The header appears only in select mode, only for category "-1", and only once.
        if (!isFromSelect || isAddedHeader) {
            return;
        }
        if (!"-1".equals(mCategoryCode)) {
            return;
        }
        isAddedHeader = true;
        View view = View.inflate(getContext(), R.layout.header_drataren_selector_topic, null);
        view.findViewById(R.id.ll_header).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DratarenTopicBean dratarenTopicBean = new DratarenTopicBean();
                // Posts a bean flagged as not selected, then closes the page.
                dratarenTopicBean.setSelectTopic(false);
                RxBus.getInstance().post(dratarenTopicBean);
                finishPage();
                // Reports the click to the analytics auto-tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.ll_create_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TopicCreateActivity.invoke(getActivity(), 200, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAdapter.addHeaderView(view);
    }

    /**
     * Category code, mode flag and topic flag are stored under the param keys and read back in
     * initParamsAndView.
     */
    public static WorthTopicSelectFragment newInstance(String categoryCode, boolean isFromSelect, boolean isDratarenTopic) {
        WorthTopicSelectFragment worthTopicSelectFragment = new WorthTopicSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryCode);
        args.putBoolean(ARG_PARAM2, isFromSelect);
        args.putBoolean(ARG_PARAM3, isDratarenTopic);
        worthTopicSelectFragment.setArguments(args);
        return worthTopicSelectFragment;
    }
    @Override
    public void finishPage() {
        getActivity().finish();
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_worth_topic_select;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {

        // Without arguments, the category code is null and both flags are false.
        if (getArguments() != null) {
            mCategoryCode = getArguments().getString(ARG_PARAM1);
            isFromSelect = getArguments().getBoolean(ARG_PARAM2);
            isDratarenTopic = getArguments().getBoolean(ARG_PARAM3);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DratarenTopicAdapter(null, isFromSelect);
        // Empty view shown when the list has no topics.
        View empty = View.inflate(getContext(), R.layout.page_drataren_detail_empty, null);
        ((TextView) empty.findViewById(R.id.tv_message)).setText("当前没有话题");
        mAdapter.setEmptyView(empty);
        mAdapter.setLoadMoreView(new LoadEndFooter());
        // With a pre-load number of 15, the adapter asks for the next page while 15 items still
        // remain below view.
        mAdapter.setPreLoadNumber(15);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DratarenTopicBean dratarenTopicBean = (DratarenTopicBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.atten_check:
                        // Following is toggled only in browse mode. A logged-out user is sent to
                        // quick login and nothing changes. Otherwise the flag flips at once, the
                        // presenter is told, and just that row is redrawn.
                        if (!isFromSelect) {
                            if (!AldatorApplication.isLogin()) {
                                RouteNavigator.openQuickLogin();
                                return;
                            }
                            if (dratarenTopicBean != null) {
                                dratarenTopicBean.setIsFollowed(!dratarenTopicBean.isFollowed());
                                mPresenter.followTopic(dratarenTopicBean);
                                adapter.notifyItemChanged(position);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DratarenTopicBean dratarenTopicBean = (DratarenTopicBean) adapter.getItem(position);
                if (dratarenTopicBean != null) {
                    if (isFromSelect) {
                        dratarenTopicBean.setSelectTopic(true);
                        RxBus.getInstance().post(dratarenTopicBean);
                        getActivity().finish();
                    } else {
                        LinkRouter.openLink(mActivity, String.format("topic://%d?source=%s", dratarenTopicBean.getTopic_id(), "话题广场页"));
                    }
                }
            }
        });
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // start is the inherited offset, zero unless onLoadMoreRequested moved it.
        setRefreshing(true);
        mPresenter.getTopics(mCategoryCode, start, isDratarenTopic);
    }

    @Override
    public void setTopicData(List<DratarenTopicBean> list) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(list, isRefresh);
            // Passes the page size so the base class can decide whether more pages remain.
            loadMoreComplete(mAdapter, list.size());
        }
        // Runs after the data is applied; later calls return early once the header exists.
        initRecomHeader();
    }
    @Override
    public void showError() {

    }
    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // With 20 topics loaded, start becomes 20 and the next request continues from there.
        start = mAdapter.getData().size();
        loadDataFromRemote(isRefresh);
    }
}
