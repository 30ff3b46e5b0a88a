/*
 * Shows groups recommended for a post's title and content, fetched with GroupApi.predictGroup. The
 * values passed to newInstance travel in the arguments Bundle and are read back in onCreate.
 * isMatchGroup chooses the adapter and how loading is signalled: in match mode SelectGroupView
 * visibility events are posted on EventBus, otherwise a loading overlay keyed to the
 * SelectGroupView class is shown and dismissed. A successful result is cached as JSON under
 * "match_group".
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.aldator.adapter.BaseExAdapter;
import com.aldator.adapter.RecommendSelectGroupAdapter;
import com.aldator.adapter.SelectGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.util.List;

public class WriteRecommendGroupFragment extends BaseFragment{
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String IS_MATCHGROUP = "isMatchGroup";
    private static final String POSITION = "position";
    private String mTitle;
    private String mContent;
    private RecyclerView mListView;
    private BaseExAdapter adapter;
    private boolean isMatchGroup;
    private int position;
    private View mNoNetwork;
    private View mRefresh;

    public WriteRecommendGroupFragment() {
    }

    /**
     * Values go into the arguments Bundle, which Android keeps when it recreates the fragment,
     * instead of into fields.
     */
    public static WriteRecommendGroupFragment newInstance(String title, String content, int position, boolean isMatchGroup){
        WriteRecommendGroupFragment fragment = new WriteRecommendGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_CONTENT, content);
        bundle.putBoolean(IS_MATCHGROUP, isMatchGroup);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return  fragment;
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls reuse it with
     * the new list. In both cases position marks the preselected row. Then the no-network frame is
     * hidden and loading is ended: match mode posts a visible event, the other mode dismisses the
     * overlay.
     */
    private void setData(List<GroupInfo> infos) {
        if (adapter == null) {
            if (isMatchGroup) {
                adapter = new RecommendSelectGroupAdapter(getActivity(), infos);
            } else {
                adapter = new SelectGroupAdapter(getActivity(), infos);
            }
            ((SelectGroupAdapter) adapter).setCurrentSelectedPosition(position);
            mListView.setAdapter(adapter);
        } else {
            ((SelectGroupAdapter) adapter).setCurrentSelectedPosition(position);
            adapter.notifyDataSetChanged(infos);
        }
        if (mNoNetwork != null) {
            mNoNetwork.setVisibility(View.GONE);
        }
        if (isMatchGroup) {
            EventBus.getDefault().post(new SelectGroupView.VisibilityEvent(true));;
        } else {
            ViewUtils.dismissOverlayForClass(SelectGroupView.class);
        }
    }

    /**
     * The refresh button hides the no-network frame, shows the overlay again outside match mode
     * and repeats the remote request.
     */
    public void initViews(View view) {
        mNoNetwork = view.findViewById(R.id.frame_no_network);
        mRefresh = view.findViewById(R.id.tv_refresh);
        mRefresh.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mNoNetwork.setVisibility(View.GONE);
                if (!isMatchGroup) {
                    ViewUtils.showOverlayForClass(SelectGroupView.class, mListView, R.drawable.anim_loading,
                            R.string.loading);
                }
                loadDataFromRemote(true);
            }
        });
        mListView = (RecyclerView) view.findViewById(R.id.listView);
        mListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    /**
     * Acts only when offline: it shows the no-network frame and hides the match view, or dismisses
     * the overlay after 500 ms in the other mode.
     */
    @Override
    public void loadDataFromLocal(boolean isUserVisible) {
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            mNoNetwork.setVisibility(View.VISIBLE);
            if (isMatchGroup) {
                EventBus.getDefault().post(new SelectGroupView.VisibilityEvent(false));;
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.dismissOverlayForClass(SelectGroupView.class);
                    }
                }, 500);
            }
        }
    }

    /**
     * On failure the overlay is dismissed outside match mode and the no-network frame is shown. On
     * success with a non-null list, the list is displayed and cached only while the fragment is
     * still added, so setData does not use a detached activity; otherwise loading just ends.
     */
    @Override
    public void loadDataFromRemote(boolean isUserVisible) {
        GroupApi.predictGroup(mTitle, mContent, new TypedCallback<GroupInfo>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo data) {
                if (!isMatchGroup) {
                    ViewUtils.dismissOverlayForClass(SelectGroupView.class);
                }
                mNoNetwork.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, GroupInfo data) {
                List<GroupInfo> groups = data.getGroups();
                if (groups != null && isAdded()) {
                    setData(groups);
                    //智能推荐成功将信息缓存起来
                    CacheHelper.getInstance().put("match_group", JSON.toJSONString(data));
                } else if (isMatchGroup) {
                    EventBus.getDefault().post(new SelectGroupView.VisibilityEvent(false));
                } else {
                    ViewUtils.dismissOverlayForClass(SelectGroupView.class);
                }
            }
        });
    }

    /**
     * Registers for EventBus here and unregisters in onDestroy, matching the lifetime of
     * onEventMainThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mContent = getArguments().getString(ARG_CONTENT);
            isMatchGroup = getArguments().getBoolean(IS_MATCHGROUP);
            position = getArguments().getInt(POSITION);
        }
    }

    /**
     * initViews runs first so that mListView exists before the overlay is attached to it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_write_recommend_group, container, false);
        initViews(mRoot);
        if (!isMatchGroup) {
            ViewUtils.showOverlayForClass(SelectGroupView.class, mListView, R.drawable.anim_loading,
                    R.string.loading);
        }
        super.onCreateView(inflater, container, savedInstanceState, null, mListView);
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the selected row from the event's position only when isStop is set and an adapter
     * has been created.
     */
    public void onEventMainThread(SelectGroupView.SelectedGroup event) {
        if (isStop) {
            if (adapter != null) {
                ((SelectGroupAdapter) adapter).notifyDataSetChanged(event.position);
            }
        }
    }


}
