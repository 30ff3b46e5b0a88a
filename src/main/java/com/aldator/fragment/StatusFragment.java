/*
 * Shows a timeline of activity from followed users, filled both from a cached first page and from
 * the network. Both paths pass the raw response through dealResult. dealResult stores the
 * next-page cursor and the unfiltered item count in fields, drops unsupported entries, and the
 * result is posted as a StatusListEvent. The main-thread handler applies that event to the
 * adapter. Only refresh responses are cached, under one key, so the cache holds the latest first
 * page. Follow and group membership events posted elsewhere patch the row at the adapter's static
 * current position.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.StatusAdapter;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.model.EventRecord;
import app.api.StatusApi;
import app.network.TypedCallback;
import app.util2.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StatusFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private View view;
    private PullToRefreshListView listView;
    private StatusAdapter mAdapter;
    /**
     * Cursor for the next request: 0 for a fresh load, otherwise the previous response's "end"
     * value.
     */
    private int page;
    /**
     * Entry count of the latest parsed response before filtering; drives the refresh mode and the
     * empty overlay.
     */
    private int currentDataCount;
    /**
     * No-data footer passed to changeRefreshMode, inflated once in onCreate.
     */
    private View layout_2;

    @NonNull
    private List<HashMap<String, Object>> dealResult(HashMap<String, Object> object) {
        JSONArray timelines = (JSONArray) object.get("timelines");
        List<HashMap<String, Object>> items = JSON.parseObject(timelines.toString(),
                new TypeReference<List<HashMap<String, Object>>>() {
                });
        // The cursor is saved before filtering, so paging follows the server's position even when
        // entries are dropped.
        page = (int) object.get("end");

        // Counted before filtering. Example: 20 entries returned, 3 with unsupported actions,
        // gives 17 items but currentDataCount 20.
        currentDataCount = items.size();
        // keep only the supported timeline actions; entries without a valid action are dropped
        Iterator<HashMap<String, Object>> it = items.iterator();
        while (it.hasNext()) {
            try {
                HashMap<String, Object> maps = it.next();
                // A missing action fails on unboxing and a non-integer fails the cast; both reach
                // the catch and the entry is removed.
                int action = (int) maps.get("action");
                if (action == StatusAdapter.TYPE_COLLECT_POST || action == StatusAdapter.TYPE_PUBLISH_POST || action == StatusAdapter.TYPE_GROUP || action == StatusAdapter.TYPE_FOLLOW) {
                } else {
                    // Removing through the iterator is what allows deleting while looping.
                    it.remove();
                }
            } catch (Exception e) {
                it.remove();
            }
        }

        return items;
    }

    public class StatusListEvent {
        public List<HashMap<String, Object>> items;
        public boolean replace;

        public StatusListEvent(List<HashMap<String, Object>> items, boolean replace) {
            this.items = items;
            this.replace = replace;
        }
    }

    @Override
    public void loadDataFromLocal(final boolean refresh) {
        String json = CacheHelper.getInstance().getString("status_info_followed");
        // Nothing is loaded from the cache when the stored string is empty or absent.
        if (!TextUtils.isEmpty(json)) {
            // Parses the cached raw response back into the same map shape the network callback
            // receives.
            HashMap<String, Object> object = JSON.parseObject(json, new HashMap<String, Object>().getClass());
            List<HashMap<String, Object>> items = dealResult(object);
            EventBus.getDefault().post(new StatusListEvent(items, refresh));
        }
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        if (refresh) {
            // A refresh restarts from the first page; otherwise the cursor from the last parsed
            // response is used.
            page = 0;
        }

        StatusApi.getFollowedStatus(page, 20, new TypedCallback<HashMap<String, Object>>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                listView.onRefreshComplete();
                networkError(StatusFragment.class);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, HashMap<String, Object> object) {
                if (object != null) {
                    try {
                        List<HashMap<String, Object>> items = dealResult(object);
                        EventBus.getDefault().post(new StatusListEvent(items, refresh));
                        // Only a refreshed first page is cached. The whole original response is
                        // stored, not the filtered list, so loadDataFromLocal can run dealResult
                        // on it again.
                        if (refresh) {
                            String json = JSON.toJSONString(object);
                            CacheHelper.getInstance().putString("status_info_followed", json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkError(StatusFragment.class);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // torn down and rebuilt.
        EventBus.getDefault().register(this);
        layout_2 = getActivity().getLayoutInflater().inflate(R.layout.no_data, null);
        page = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_status, container, false);
            listView = (PullToRefreshListView) view.findViewById(R.id.lv_private_letter);
            // Both directions are enabled: pulling down refreshes, and pulling up loads more.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setOnRefreshListener(this);
            listView.setOnLastItemVisibleListener(this);
            listView.setOnItemClickListener(this);
            listView.getRefreshableView().setDividerHeight(1);
        }

        // The reused view may still be attached to an earlier container and must be detached
        // before it is returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // A loading overlay covers the list until a StatusListEvent dismisses it.
        ViewUtils.showOverlayForClass(StatusFragment.class, listView, R.drawable.anim_loading, R.string.loading);
        super.onCreateView(inflater, container, savedInstanceState, listView, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first event creates the adapter; later ones replace or append and notify.
     * currentDataCount comes from the dealResult call that built this event's items.
     */
    public void onEventMainThread(StatusListEvent event) {
        if (mAdapter == null) {
            mAdapter = new StatusAdapter(getActivity(), event.items);
            listView.setAdapter(mAdapter);
            listView.onRefreshComplete();
        } else {
            if (event.replace) {
                mAdapter.setItemData(event.items);
            } else {
                mAdapter.getItemData().addAll(event.items);
            }
            mAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }
        // Uses the unfiltered count, so a page whose entries were all filtered out still counts as
        // non-empty.
        changeRefreshMode(listView, layout_2, currentDataCount, 0, 0);

        ViewUtils.dismissOverlayForClass(StatusFragment.class);
        // The empty overlay appears only when the response contained no entries at all.
        if (currentDataCount == 0) {
            ViewUtils.showOverlayForClass(StatusFragment.class, listView, R.drawable.no_content,
                    R.string.prompt_no_status_follow_user);
        }
    }
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    /**
     * A follow or unfollow success updates the row at StatusAdapter.currentPosition, passing 3 and
     * the new state. Nothing happens before the adapter exists.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.concern_cuccess) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, true);
            }
        } else if (eventType == EventType.cancel_concern_success) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, false);
            }
        }
    }

    /**
     * A join or quit group success does the same, passing 2 and the new state.
     */
    public void onEventMainThread(EventRecord event) {
        if (event.type == EventType.joinGroup_success) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, true);
            }
        } else if (event.type == EventType.quit_group_success) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, false);
            }
        }
    }
}
