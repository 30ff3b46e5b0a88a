/*
 * Provides a shared base for list fragments that load data from local storage and then from the
 * network, show network-error or no-content overlays, and drive a pull-to-refresh list. onCreate
 * builds a main-thread Handler that turns numeric message codes into overlay or refresh-complete
 * actions. networkError, noContent and refreshComplate post those codes, and loadData posts some
 * of them itself when offline. Subclasses override loadDataFromLocal and loadDataFromRemote, and
 * pass their pull-to-refresh view and root view through the longer onCreateView overloads so that
 * the handler and loadData can reach them. onActivityCreated starts the first load only on a fresh
 * start, and several lifecycle callbacks also report to the analytics helper.
 */
package com.aldator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LoginActivity;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.ViewUtils;

import java.util.Date;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, last-item listener and click listener, so subclasses
 * can register this with their list and dialog buttons and override only the callbacks they need.
 */
public abstract class BaseFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener,
		View.OnClickListener {

	/**
	 * Holds the last hidden state passed to onHiddenChanged.
	 */
	private boolean flag;

	/**
	 * Suffix added to the concrete class's simple name to form the shared-preferences key for the
	 * last pull-down time, so each subclass keeps its own timestamp.
	 */
	public static final String UPDATETIME = "updatetime";
	/**
	 * Static, so every fresh onCreate rebuilds it and all fragments share the most recently built
	 * instance.
	 */
	public static DisplayImageOptions options;
	public static DisplayImageOptions roundOptions;
	/**
	 * Bundle key under which the support library stores child fragment state.
	 */
	public static final String FRAGMENTS_TAG = "android:support:fragments";

	/**
	 * true while the fragment is paused
	 */
	public boolean isStop;
	/**
	 * Paging offset for the next remote load: reset to 0 on pull-down and set by changePage from
	 * the adapter count on pull-up.
	 */
	public int page;
	/**
	 * When true, onActivityCreated skips the initial load, so it must be set before that callback
	 * runs.
	 */
	public boolean isNotRequest;
	/**
	 * Set only by the four- and five-argument onCreateView overloads; while null, refresh-complete
	 * messages and the offline adapter checks do nothing.
	 */
	private PullToRefreshBase<?> listView;
	/**
	 * Created in onCreate only when there is no saved state, so after a restore it stays null and
	 * sendMessage drops every message.
	 */
	public Handler handler;
	/**
	 * Root view that the overlay messages cover; set by the five-argument onCreateView.
	 */
	public View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Every overload ends in onCreateView_, so a subclass can override that one hook whichever
		// overload is called.
		return onCreateView_(inflater, container, savedInstanceState);
	}

	/**
	 * Fragment中View创建完成
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState, PullToRefreshBase<?> listView,
							 View view) {
		// Stored before delegating so the handler's overlay and refresh-complete cases and
		// loadData can use them.
		this.listView = listView;
		this.view = view;
		return onCreateView_(inflater, container, savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState, PullToRefreshBase<?> listView) {
		this.listView = listView;
		return onCreateView_(inflater, container, savedInstanceState);
	}

	/**
	 * Fragment中View创建完成
	 */
	public View onCreateView_(LayoutInflater inflater, ViewGroup container,
							  Bundle savedInstanceState) {
		// Fragment's default returns null, so a subclass must override this or return its own view
		// to have a UI.
		return super
				.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * called after the fragment's view has been destroyed
	 */
	public void destroyView() {
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	/**
	 * get the local data
	 *
	 * @param refresh
	 */
	public void loadDataFromLocal(boolean refresh) {
	}

	/**
	 * get the remote data
	 *
	 * @param refresh
	 */
	public void loadDataFromRemote(boolean refresh) {
	}

	/**
	 * message control
	 */
	public void sendMessage(Class<?> clazz, int what) {
		// Before onCreate, or after a restore where no handler was built, messages are silently
		// dropped.
		if (handler != null) {
			// The class goes in obj; the handler uses it as the key of the overlay to show or
			// dismiss.
			handler.sendMessage(handler.obtainMessage(what, clazz));
		}
	}

	public void networkError(Class<?> clazz) {
		sendMessage(clazz, 0);
	}

	public void noContent(Class<?> clazz) {
		sendMessage(clazz, 50);
	}

	public void refreshComplate() {
		// Null is enough because this code only needs listView, not a class key.
		sendMessage(null, 291);
	}

	/**
	 * when the fragment's view has been destroyed
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The subclass hook runs after the framework has torn down the view.
		destroyView();
	}

	/**
	 * loads data unless state is being restored or requests are disabled
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a fresh start with isNotRequest false loads data, always with refresh true.
		if (savedInstanceState == null && !isNotRequest)
			loadData(true);
	}

	/**
	 * remove the saved fragment state
	 *
	 * @param savedInstanceState
	 */
	public void clearFragmentState(Bundle savedInstanceState) {
		// A fresh start passes null, which makes this a no-op.
		if (savedInstanceState != null) {
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
	}

	/**
	 * creates the message handler and image options when not restoring state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On restore the method returns before building the handler and image options, so page,
		// handler and the static options are left as they are.
		clearFragmentState(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}

		// Every fresh creation starts paging from the first item.
		page = 0;

		// 0: network error, 1: hide prompt, 50: no content, 291: refresh complete
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Handler() binds to the looper of the thread running onCreate, the main thread,
				// so these view updates run on the UI thread.
				switch (msg.what) {
					case 0:
						// Both the class key and a root view are required; without a view given to
						// the five-argument onCreateView no overlay appears.
						if (msg.obj != null && view != null) {
							ViewUtils.showOverlayForClass((Class<?>) msg.obj, view,
									R.drawable.no_network,
									R.string.prompt_check_network);
						}
						break;
					// Sent by loadData when offline but the list already has rows, which removes
					// an earlier overlay for that class.
					case 1:
						ViewUtils.dismissOverlayForClass((Class<?>) msg.obj);
						break;
					case 50:
						if (msg.obj != null && view != null) {
							ViewUtils.showOverlayForClass((Class<?>) msg.obj, view,
									R.drawable.no_content, R.string.prompt_no_data);
						}
						break;
					case 291:
						// Only the list registered through onCreateView has its refresh indicator
						// stopped.
						if (listView != null) {
							listView.onRefreshComplete();
						}
					default:
						break;
				}
			}
		};

		// The same default image serves loading, empty URI and failure, with caching in memory and
		// on disc.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true).build();

		// Same settings as options, plus corners rounded by 6 pixels.
		roundOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(6)).build();
	}

	/**
	 * get data
	 */
	public void loadData(boolean refresh) {
		// Captured for the delayed runnable, which uses it as the overlay key.
		Class<?> clazz = this.getClass();
		// Local loading runs first and any Exception it throws is only logged, so a local failure
		// does not stop the remote step.
		try {
			loadDataFromLocal(refresh);
		} catch (Exception e) {
			e.printStackTrace();
			String error = e.getMessage();
			AppLogger.logForClass(
					BaseFragment.class,
					String.format("load data from local error info: %s",
							error));
		}
		// Remote loading happens only when connected; offline, the list contents decide whether
		// the network overlay is shown or dismissed.
		if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
			loadDataFromRemote(refresh);
		} else {
			if (listView != null) {
				if (listView instanceof PullToRefreshExpandableListView) {
					ListAdapter listAdapter = ((PullToRefreshExpandableListView) listView)
							.getRefreshableView().getAdapter();
					int count = 0;
					if (listAdapter != null) {
						count = listAdapter.getCount();
					}
				} else if (listView instanceof PullToRefreshListView) {
					final Class<?> clazzTemp = clazz;
					// After 1000 ms the adapter rows are counted, for example no adapter or 0 rows
					// posts code 0 to show the network overlay, while 12 rows posts code 1 to
					// dismiss it. Once header or footer views exist, getAdapter returns the
					// wrapping adapter, and its count includes them.
					listView.postDelayed(new Runnable() {

						@Override
						public void run() {
							ListAdapter listAdapter = ((PullToRefreshListView) listView)
									.getRefreshableView().getAdapter();
							int count = 0;
							if (listAdapter != null) {
								count = listAdapter.getCount();
							}
							if (count <= 0) {
								handler.sendMessage(handler.obtainMessage(0,
										clazzTemp));
							} else {
								handler.sendMessage(handler.obtainMessage(1,
										clazzTemp));
							}
						}
					}, 1000);
				}
			}
		}
	}

	/**
	 * 刷新列表
	 *
	 * @param refreshView
	 * @param footerView
	 * @param pageCount
	 */
	public void changeRefreshMode(PullToRefreshListView refreshView,
								  View footerView, List<?> pageCount, int num, int resId) {
		// A null view or list does nothing; otherwise the list's size is passed on as pageCount.
		if (refreshView == null || pageCount == null)
			return;
		changeRefreshMode(refreshView, footerView, pageCount.size(), num, resId);
	}

	/**
	 * 刷新页面
	 *
	 * @param refreshView
	 * @param footerView
	 * @param pageCount
	 */
	public void changeRefreshMode(PullToRefreshListView refreshView,
								  View footerView, int pageCount, int num, int resId) {
		if (refreshView == null) {
			return;
		}
		// A num of 0 or below means 20 items per page, and a resId of 0 or below selects the
		// default no-more-data text.
		if (num <= 0)
			num = 20;
		if (resId <= 0) {
			resId = R.string.prompt_no_more_data;
		}
		// A new footer is inflated whenever none is given, so a caller that wants to remove the
		// footer later must pass the same view each time.
		if (footerView == null) {
			footerView = getActivity().getLayoutInflater().inflate(
					R.layout.no_data, null);
		}
		TextView tvNoData = (TextView) footerView.findViewById(R.id.tv_no_data);
		// A page shorter than num ends paging. For example, with num 20 a page of 7 turns BOTH
		// into PULL_FROM_START, turns any mode other than PULL_FROM_START into DISABLED, and shows
		// the footer. A page of 20 or more restores BOTH and removes the footer.
		if (pageCount < num) {
			if (refreshView.getMode() == PullToRefreshBase.Mode.BOTH) {
				refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else if (refreshView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
				refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			tvNoData.setText(resId);
			// The footer is added only while the list has fewer than two footer views, and it is
			// added as not selectable.
			if (refreshView.getRefreshableView().getFooterViewsCount() < 2) {
				refreshView.getRefreshableView().addFooterView(footerView,
						null, false);
			}
		} else {
			refreshView.setMode(PullToRefreshBase.Mode.BOTH);
			try {
				// Any exception from the removal is ignored.
				refreshView.getRefreshableView().removeFooterView(footerView);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts at page 0 and reloads from the remote source with refresh true.
		page = 0;
		loadDataFromRemote(true);
		// The previous time is read before it is overwritten, so the label shows when the last
		// pull happened; a stored 0 shows the no-records text instead.
		long lastUpdateTime = AldatorApplication.getSharedPreferencesLong(getClass().getSimpleName()
				+ UPDATETIME);
		String prefix = getResources().getString(R.string.last_update_time);
		String label = lastUpdateTime != 0L ? prefix + AppUtils.formatDate(new Date(lastUpdateTime), "yyyy-MM-dd HH:mm")
				: prefix + getResources().getString(R.string.no_records);
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		AldatorApplication.setSharedPreferencesLong(getClass().getSimpleName() + UPDATETIME,
				System.currentTimeMillis());
		// The indicator is closed after 2000 ms whether or not the remote load has finished.
		refreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshView.onRefreshComplete();
			}
		}, 2000);
	}

	/**
	 * 处理页数
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// changePage runs first so that loadDataFromRemote(false) sees the offset of the items
		// already shown.
		changePage(refreshView);
		loadDataFromRemote(false);
		final PullToRefreshBase<ListView> view = refreshView;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.onRefreshComplete();
			}
		}, 2000);
	}

	/**
	 * 当滑到最后一项的时候
	 */
	@Override
	public void onLastItemVisible() {
	}

	public void changePage(PullToRefreshBase<ListView> refreshView) {
		ListAdapter adapter = refreshView.getRefreshableView().getAdapter();
		if (adapter != null) {
			// The offset is the adapter count minus header and footer views, so a wrapped count of
			// 25 with 3 headers and 1 footer gives page 21. With no adapter, page keeps its old
			// value.
			this.page = adapter.getCount()
					- refreshView.getRefreshableView().getHeaderViewsCount()
					- refreshView.getRefreshableView().getFooterViewsCount();
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onPause() {
		super.onPause();
		isStop = true;
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		isStop = false;
		FragmentTrackHelper.trackFragmentResume(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes any overlay keyed on this class so it does not outlive the fragment.
		ViewUtils.dismissOverlayForClass(this.getClass());
	}

	public void showErrorInfo(ErrorInfo errorInfo) {
		// Nothing is shown once the fragment is detached, because the toasts need an activity.
		if (getActivity() == null)
			return;
		// A non-empty server message is shown as is; otherwise the generic API error text is
		// shown.
		if (!TextUtils.isEmpty(errorInfo.getMessage())) {
			PromptManager.showAppToast(getActivity(), errorInfo.getMessage());
		} else {
			PromptManager.showNetworkToast(getActivity(),
					R.string.prompt_api_error);
		}
	}

	public void showPromptDialog() {
		showPromptDialog(
				getActivity().getLayoutInflater().inflate(R.layout.prompt_dialog, null),
				"登录后才可以加入小组");
	}

	public void showPromptDialog(View view, String text) {
		// The fragment itself is passed along; its onClick reacts to the bt_ok id by cancelling
		// the prompt dialog and opening login.
		PromptManager.showSimplePromptDialog(this, getActivity(), view, null, text);
	}


	public void goToLogin() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// Started from the activity, so the result goes to the activity's onActivityResult with
		// request code 0.
		getActivity().startActivityForResult(intent, 0);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only bt_ok has behaviour here, and every click is still reported to analytics
		// afterwards.
		if (v.getId() == R.id.bt_ok) {
			PromptManager.cancelPromptDialog();
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivityForResult(intent, 0);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * 缓存数据
	 */
	public <D> void cacheData(D domain) {
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		flag = hidden;
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}
}
