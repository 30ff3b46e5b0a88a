/*
 * Shows the followed-users status timeline, limited to a few action types. Cached JSON or a
 * StatusApi response is parsed by dealResult, which also advances page. The result is posted as a
 * TimelineEvent, so both sources update the list through onEventMainThread. Only refreshed
 * responses are written back to the cache under the same key loadDataFromLocal reads.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.aldator.adapter.StatusAdapter;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.StatusApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GuideServiceFragment extends BaseFragment {

	private ListView listView;
	/**
	 * Outlives the view, and onCreateView reattaches it when the view is rebuilt.
	 */
	private StatusAdapter mAdapter;
	private View layout_2;
	/**
	 * Item count before filtering, as returned by the server.
	 */
	private int currentDataCount;

	@NonNull
	private List<HashMap<String, Object>> dealResult(
			HashMap<String, Object> data) {
		// Expects a "timelines" JSON array. If the key is missing or has another type, this
		// throws, which the remote path catches and reports through networkError.
		List<HashMap<String, Object>> newItems = JSON.parseObject(
				((JSONArray) data.get("timelines")).toString(),
				new TypeReference<List<HashMap<String, Object>>>() {
				});

		// The server's "end" value becomes the offset for the next non-refresh request.
		page = (Integer) data.get("end");
		// Counted before filtering. For example, 20 items of which 5 have other actions give 20
		// here, and 15 items are returned.
		currentDataCount = newItems.size();

		// 只保留动作类型为20001、20002、20004、30003的消息
		Iterator<HashMap<String, Object>> it = newItems.iterator();
		while (it.hasNext()) {
			HashMap<String, Object> item = it.next();
			// Throws if an item lacks an integer action.
			int type = (Integer) item.get("action");
			if (type != StatusAdapter.TYPE_COLLECT_POST && type != StatusAdapter.TYPE_PUBLISH_POST && type != StatusAdapter.TYPE_GROUP
					&& type != StatusAdapter.TYPE_FOLLOW) {
				it.remove();
			}
		}
		return newItems;
	}

	@Override
	public void loadDataFromLocal(boolean isRefresh) {
		String result = CacheHelper.getInstance().getString(
				"status_info_followed");
		if (!TextUtils.isEmpty(result)) {
			// Parsed into a raw HashMap, so nested values are fastjson objects such as JSONArray,
			// as dealResult expects.
			HashMap<String, Object> data = JSON.parseObject(result,
					new HashMap<String, Object>().getClass());
			List<HashMap<String, Object>> list = dealResult(data);
			// Posted instead of applied directly, so cached and remote data share one update path.
			EventBus.getDefault().post(new TimelineEvent(list, isRefresh));
		}

	}

	@Override
	public void loadDataFromRemote(final boolean isRefresh) {
		// A refresh restarts from the first page. Otherwise page keeps the last "end".
		if (isRefresh) {
			page = 0;
		}
		StatusApi.getFollowedStatus(page, 20,
				new TypedCallback<HashMap<String, Object>>() {
					@Override
					public void onSuccess(int code,
							HashMap<String, Object> data) {
						if (data != null) {
							try {
								List<HashMap<String, Object>> list = dealResult(data);
								// The event is posted before caching, and only refreshed pages are
								// cached, so the cache holds the latest first page.
								EventBus.getDefault().post(new TimelineEvent(list, isRefresh));
								if (isRefresh) {
									String result = JSON.toJSONString(data);
									CacheHelper.getInstance().putString(
											"status_info_followed", result);
								}
							} catch (Exception e) {
								e.printStackTrace();
								networkError(GuideServiceFragment.class);
							}

						}
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int code, ErrorInfo error) {

					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, matching the lifetime of mAdapter.
		EventBus.getDefault().register(this);
		layout_2 = getActivity().getLayoutInflater().inflate(R.layout.no_data,
				null);
		// Starts from the first page until a response sets page.
		page = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_status, null, false);
		listView = (ListView) view.findViewById(R.id.lv_private_letter);
		// Reattaches the existing adapter when the view is recreated.
		if (mAdapter != null) {
			listView.setAdapter(mAdapter);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeView(view);
		super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * replace carries the request's isRefresh flag: true replaces the list, and false appends to
	 * it.
	 */
	public class TimelineEvent {
		public List<HashMap<String, Object>> items;
		public boolean replace;

		public TimelineEvent(List<HashMap<String, Object>> items,
				boolean replace) {
			this.items = items;
			this.replace = replace;
		}
	}

	/**
	 * EventBus calls this on the main thread. The first event creates the adapter, and later
	 * events replace its items or append to its list before redrawing.
	 */
	public void onEventMainThread(TimelineEvent event) {
		if (mAdapter == null) {
			mAdapter = new StatusAdapter(getActivity(), event.items);
			listView.setAdapter(mAdapter);
		} else {
			if (event.replace) {
				mAdapter.setItemData(event.items);
			} else {
				mAdapter.getItemData().addAll(event.items);
			}
			mAdapter.notifyDataSetChanged();
		}
	}
}
