/*
 * Serves as the shared base for the app's screens. onCreate_ sets up routing injection, image
 * options, a message Handler and network observing, then calls the subclass hooks init and
 * loadData. The pull-to-refresh callbacks reset or advance page before calling loadDataFromRemote,
 * and changeRefreshMode then adjusts the list's pull mode and no-data footer from the result size.
 * Helpers such as networkError, notFind and refreshComplate post codes to the Handler, which shows
 * or dismisses overlays on listView. The back key, the title button and onBackPressed set
 * mBackPressed, and onDestroy checks it to decide whether to follow the intent's next link.
 */
package com.aldator.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.feedback.NetConnectionObserver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;
import com.umeng.analytics.MobclickAgent;

import app.support.ImageLoadListener;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.events.PermissionDialogUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener, NetConnectionObserver, ScreenAutoTracker {
	/**
	 * Static, so it is shared by every instance; each onCreate_ replaces it with a new
	 * ImageLoadListener, and onBackPressed and getAniDisp cast it back to that type.
	 */
	public static ImageLoadingListener aniDisp;
	public static final String UPDATETIME = "updatetime";
	/**
	 * Posted by refreshComplate; the handler answers it by calling listView.onRefreshComplete when
	 * a list is set.
	 */
	public static final int REFRESH_COMPLETE = 0X123;
	private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";
	/**
	 * Posted by noContent; the handler's switch has no case for it, so it reaches the default
	 * branch.
	 */
	public static final int NO_CONTENT = 50;

	/**
	 * The handler answers this code only by dismissing the overlay on the activity passed as obj.
	 */
	private static final int NO_NETWORK = 0x1e;
	public DisplayImageOptions options;
	public Handler handler;
	public PullToRefreshListView listView;
	/**
	 * Both pause flags are written to and read back from the saved instance state under the keys
	 * above.
	 */
	private boolean pauseOnScroll = false;
	private boolean pauseOnFling = true;
	/**
	 * True between onPause and onResume; flag follows the same transitions but is also reset to
	 * false in onCreate_.
	 */
	public boolean isBackGround;
	/**
	 * Paging offset for remote loads: onPullDownToRefresh sets it to 0, and changePage sets it to
	 * the number of data rows already shown.
	 */
	public int page;
	public boolean flag;
	/**
	 * Read once in onCreate_ from the privacy-dialog preference; it gates the net observer, the
	 * first load, the analytics pause/resume calls and the feedback connection.
	 */
	private boolean isAgree;
	/**
	 * Inflated lazily on the first changeRefreshMode call that passes no footer view, then reused.
	 */
	private View defaultNoDataView;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Marking the back key release makes onDestroy skip dispatchNext, so leaving with back
		// never follows the next link.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() ==
				KeyEvent.ACTION_UP) {
			mBackPressed = true;
		}
		return super.dispatchKeyEvent(event);
	}

	public <T> void cacheData(T cacheObj) {

	}

	/**
	 * The ListView adapter count includes header and footer rows, so they are subtracted; for
	 * example, 23 items with 1 header and 2 footers gives page 20.
	 */
	public void changePage(PullToRefreshBase<ListView> refreshView) {
		ListAdapter listAdapter = refreshView.getRefreshableView().getAdapter();
		if (listAdapter != null) {
			page = listAdapter.getCount() - refreshView.getRefreshableView()
					.getHeaderViewsCount() - refreshView.getRefreshableView().getFooterViewsCount();
		}

	}

	/**
	 * Call after each load with the number of rows received; fewer than limit means the last page.
	 * A limit of 0 or less becomes 20, and a text id of 0 or less becomes the default no-more-data
	 * string.
	 */
	public void changeRefreshMode(PullToRefreshListView refreshView,
			View noDataView, int result, int limit, int noDataText) {
		if (refreshView != null) {
			refreshView.onRefreshComplete();
			if (limit <= 0) {
				limit = 20;
			}
			if (noDataText <= 0) {
				noDataText = R.string.prompt_no_more_data;
			}
			if (noDataView == null) {
				if (defaultNoDataView == null) {
					defaultNoDataView = this.getLayoutInflater().inflate(R.layout.no_data,
							null);
				}
				noDataView = defaultNoDataView;
			}
			TextView noDataTextView = (TextView) noDataView
					.findViewById(R.id.tv_no_data);
			// Example: with result 7 and limit 20, mode BOTH becomes PULL_FROM_START, so pull-down
			// stays and pull-up stops. With result 20, the footer is removed instead.
			if (result < limit) {
				if (refreshView.getMode() == PullToRefreshBase.Mode.BOTH) {
					refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else if (refreshView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START){
					refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				noDataTextView.setText(noDataText);
				int footerViewsCount = refreshView.getRefreshableView()
						.getFooterViewsCount();
				// The footer is added only while fewer than two footers exist, so repeated
				// last-page calls do not stack copies of it.
				if (footerViewsCount < 2)
					refreshView.getRefreshableView().addFooterView(noDataView,
							null, false);
			} else {
				// Removal errors are swallowed, so a call made before the footer was ever added
				// still completes.
				try {

					refreshView.getRefreshableView().removeFooterView(
							noDataView);
				} catch (Exception e) {

				}
			}
		}
	}

	public void changeRefreshMode(PullToRefreshListView refreshView,
			View noDataView, List<?> list, int limit, int noDataText) {
		// A null list returns before onRefreshComplete, so the refresh indicator is left running.
		if (refreshView == null || list == null) {
			return;
		}
		changeRefreshMode(refreshView, noDataView, list.size(), limit,
				noDataText);

	}

	public void changeStyleToWhite() {
		StatusBarUtil.applyDefaultStatusBarColor(this);
		StatusBarUtil.applyDarkStatusBarMode(this);
	}

	public boolean isOpenGenstureLock() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Runs only when the user is logged in and this screen is not the login screen. It reads the
	 * link extra and opens that link's next query parameter through LinkRouter; parse or routing
	 * errors are ignored.
	 */
	private void dispatchNext() {
		if (AldatorApplication.isLogin() && !(this instanceof LoginActivity)) { // 已经登录，并且当前界面不是登录界面
			String link = getIntent().getStringExtra("NTeRQWvye18AkPd6G");
			if (TextUtils.isEmpty(link)) {
				return;
			}
			try {
				Uri uri = Uri.parse(link);
				String next = uri.getQueryParameter("next");
				LinkRouter.openLink(this, next);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * getCallingActivity is non-null only when this screen was started for a result, so the log
	 * shows the caller only in that case.
	 */
	public void getSuperClassName() {
		try {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			AppLogger.log("CLZZ: " + getCallingActivity());
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.log("CLZZ: " + e.toString());
		}
	};

	public void init() {
	}

	public void goToLogin() {
		RouteNavigator.openLogin();
	}

	/**
	 * When the preference is set, a saturation of 0 turns the matrix grayscale, and the hardware
	 * layer paint applies it to the whole decor view.
	 */
	public void initGrayMode() {
		boolean appIsGray = AldatorApplication.getSharedPreferencesBoolean("app_is_gray");
		if (appIsGray) { // 灰色
			Paint grayPaint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);

			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
			grayPaint.setColorFilter(colorFilter);
			getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
		}
	}

	public void initSubViews() {
		initSubViews(true, true);
	}

	public void initSubViews(boolean changeStyle) {
		initSubViews(true, changeStyle);
	}

	/**
	 * With changeStyle true, the bar is white with dark text and a grey arrow; with false, the
	 * background is left and the text and arrow are white. goBack false makes the button
	 * INVISIBLE, so it keeps its space in the layout.
	 */
	public void initSubViews(boolean goBack, boolean changeStyle) {
		View titleContainer = findViewById(R.id.title_container);
		ImageButton button = (ImageButton) findViewById(R.id.leftButton);
		TextView title = (TextView) findViewById(R.id.tv_title);
		if (title != null) {
			title.setText(getTitle());
			title.setTextColor(changeStyle ? 0xFF424251 : 0xFFFFFFFF);
		}
		if (titleContainer != null && changeStyle) {
			titleContainer.setBackgroundColor(0xffffffff);
		}

		if (button != null && button.getParent() != null && changeStyle) {
			((View) (button.getParent())).setBackgroundColor(0xffffffff);
		}

		if (goBack) {
			if (button != null) {
				button.setImageResource(changeStyle ? R.drawable.left_arrow_grey : R.drawable.left_arrow_white);
				button.setOnClickListener(new View.OnClickListener() {
					// The manager is fetched once, when the listener is created, and reused on
					// every click.
					InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

					@Override
					@SensorsDataInstrumented
					public void onClick(final View v) {
						mBackPressed = true;
						manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
						// Hides the keyboard first, then finishes after 200 ms through handler
						// with the slide-out animation; handler is created in onCreate_, so the
						// click needs onCreate_ to have run.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								BaseActivity.this.setResult(RESULT_OK);
								BaseActivity.this.finish();
								BaseActivity.this.overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
							}
						}, 200);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		} else {
			if (button != null)
				button.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * On KitKat and later, the first content child gets fitsSystemWindows and clipToPadding so it
	 * is padded below the status bar. onCreate_ runs this before super.onCreate, so a subclass
	 * must set its content view before calling super.onCreate, or getChildAt(0) returns null and
	 * nothing changes.
	 */
	private void initTootViewParams() {
		ViewGroup windowContent = ((ViewGroup) findViewById(android.R.id.content));
		View view = windowContent.getChildAt(0);
		if (view == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 设置 android.R.id.content.getChildAt(0) 为 fitsSystemWindows = true
			view.setFitsSystemWindows(true);
			// 同一个子 View 设置为：clipToPadding=true
			((ViewGroup) view).setClipToPadding(true);
		}
	}
	/**
	 * The local load runs on the application pool while the remote load starts at once on the
	 * caller's thread, so the two are not ordered against each other; local errors are only
	 * logged.
	 */
	public void loadData(final boolean refresh) {
		AldatorApplication.pool.execute(new Runnable() {
			public void run() {
				try {
					loadDataFromLocal(refresh);
				} catch (Exception e) {
					e.printStackTrace();
					String error = e.getMessage();
					AppLogger.logForClass(BaseActivity.class,"load data from local error info: " +error);
				}
			}
		});
		loadDataFromRemote(refresh);
	}

	/**
	 * 从远程服务器获取数据更新页面
	 *
	 * @param show true: 刷新（下拉刷新）；false: 加载更多（与列表的上拉加载更多操作是一致的）
	 */
	public void loadDataFromRemote(final boolean show) {
	}
	public void loadDataFromLocal(final boolean refresh) {
	}
	public void networkError(Activity activity) {
		// Code 0 makes the handler replace the overlay with the check-network prompt on listView.
		sendMessage(activity, 0);
	}

	public void noContent(Activity activity) {
		sendMessage(activity, NO_CONTENT);
	}

	public void notFind(Activity activity) {
		// Code 0x33 makes the handler show the post-deleted prompt on listView.
		sendMessage(activity, 0x33);
	}

	public boolean mBackPressed;

	@Override
	public void onBackPressed() {
		mBackPressed = true;
		// Clears the loaded URLs held by the shared aniDisp after the default back handling, then
		// finishes with the slide-out animation.
		BaseActivity.super.onBackPressed();
		((ImageLoadListener)aniDisp).getLoadedUrls().clear();
		finish();
		overridePendingTransition(R.anim.pop_right_in, R.anim.pop_right_out);
	}

	@Override
	public void onCreate(Bundle savedState) {
		onCreate_(savedState, true);
	}

	public void onCreate(Bundle savedState, boolean hasTitleBar) {
		onCreate_(savedState, hasTitleBar);
	}

	/**
	 * The list overloads store listView before onCreate_, so handler overlays and refresh
	 * completion can reach it.
	 */
	public void onCreate(Bundle savedState, PullToRefreshListView listView) {
		this.listView = listView;
		onCreate_(savedState, true);
	}

	public void onCreate(Bundle savedState, PullToRefreshListView listView, boolean hasTitleBar) {
		this.listView = listView;
		onCreate_(savedState, hasTitleBar);
	}

	/**
	 * Order matters: injection and root-view padding run before super.onCreate, and the handler is
	 * built before init, so subclass init code may post messages. The initial loadData(true) runs
	 * only after privacy consent.
	 */
	public void onCreate_(Bundle savedState, boolean hasTitleBar) {
		ARouter.getInstance().inject(this);
		if (hasTitleBar) {
			initTootViewParams();
		}
		super.onCreate(savedState);
		isAgree = AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog");
		page = 0;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true).build();
		aniDisp = new ImageLoadListener();
		flag = false;
		if (isAgree) {
			AldatorApplication.instance.addNetObserver(this);
		}
		// Cases 0x33 and 0 need the activity in obj: they dismiss any overlay first, then show the
		// new one only if listView is set.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message message) {
				Activity activity;
				switch (message.what) {
					case NO_NETWORK:
						activity = (Activity) message.obj;
						ViewUtils.dismissOverlay(activity);
						break;
					case 0x33:
						if (message.obj != null) {
							activity = (Activity) message.obj;
							ViewUtils.dismissOverlay(activity);
							if (listView != null) {
								ViewUtils.showOverlayOnLayout(activity, listView,
										R.drawable.no_network,
										R.string.post_has_been_deleted);
							}
						}
						break;

					case 0x0:
						if (message.obj != null) {
							activity = (Activity) message.obj;
							ViewUtils.dismissOverlay(activity);
							if (listView != null) {
								ViewUtils.showOverlayOnLayout(activity, listView,
										R.drawable.no_network,
										R.string.prompt_check_network);
							}
						}

						break;
					case REFRESH_COMPLETE:
						if (listView != null)
							listView.onRefreshComplete();
						break;
					case 0x01:
						ViewUtils.dismissOverlay((Activity) message.obj);
						break;
					default:
						break;
				}
			}
		};
		init();
		initGrayMode();
		if (isAgree) {
			loadData(true);
		}
		getSuperClassName();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// When the screen closes other than by back, dispatchNext opens the intent's next link.
		if (!mBackPressed) {
			dispatchNext();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removal is called whether or not consent led onCreate_ to add the observer.
		AldatorApplication.instance.removeNetObserver(this);
	}

	@Override
	public void onLastItemVisible() {

	}

	@Override
	public void onNewIntent(Intent intent) {
		// Replacing the intent lets later getIntent calls in dispatchNext and getPageUrl see the
		// new link extra.
		setIntent(intent);
		AppLogger.logForClass(getClass(), "onNewIntent: " + getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		isBackGround = true;
		flag = true;
		if (isAgree) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> base) {
		page = 0;
		loadDataFromRemote(true);
		// The last refresh time is stored under the class simple name followed by updatetime, so
		// each screen keeps its own; 0 means none yet. The label shows the previous time before
		// now is saved.
		long time = AldatorApplication.getSharedPreferencesLong(this.getClass()
				.getSimpleName() + BaseActivity.UPDATETIME);
		String label = getResources().getString(R.string.last_update_time);
		if (time != 0) {
			label += AppUtils.formatChatTime(new Date(time));
		} else {
			label += getResources().getString(R.string.no_records);
		}
		base.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		AldatorApplication.setSharedPreferencesLong(this.getClass()
				.getSimpleName() + BaseActivity.UPDATETIME, System.currentTimeMillis());
		// The indicator is closed after 2000 ms whether or not the remote load has finished.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				base.onRefreshComplete();
			}
		}, 2000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is taken from the rows already shown before requesting the next batch.
		changePage(refreshView);
		loadDataFromRemote(false);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The defaults match the fields' initial values when the keys are missing.
		pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
		pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		isBackGround = false;
		flag = false;
		if (isAgree) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLogger.logForClass(getClass(), "onStop: " + getClass().getSimpleName());
	}

	public void refreshComplate() {
		sendMessage(null, REFRESH_COMPLETE);
	}

	public void sendMessage(Activity activity, int type) {
		// Before onCreate_ creates the handler, posting is silently skipped.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(type, activity));
		}
	}

	public synchronized ImageLoadListener getAniDisp() {
		return (ImageLoadListener) BaseActivity.aniDisp;
	}

	public void setAniDisp(ImageLoadingListener aniDisp) {
		BaseActivity.aniDisp = aniDisp;
	}

	public synchronized DisplayImageOptions getOptions() {
		return options;
	}

	public void showErrorInfo(ErrorInfo error) {
		// A null error shows nothing; an empty message falls back to the generic API-error toast.
		if (error == null) {
			return;
		}
		if (!TextUtils.isEmpty(error.getMessage())) {
			PromptManager.showAppToast(getApplicationContext(), error.getMessage());
		} else {
			PromptManager.showNetworkToast(getApplicationContext(),
					R.string.prompt_api_error);
		}
	}

	public void showNeverAskAgainDialog() {
		PermissionDialogUtils.showPermissionDialog(this);
	}

	@Override
	public void updateNetStatus(int conntectCode) {
		// Only with privacy consent is the feedback connection opened on a network change.
		if (isAgree) { // 同意隐私政策才连接服务(CPU耗电高)
			FeedbackManager.getInstance().connectIfPrivacyAccepted();
		}
	}
	/**
	 * Checks in order and stops at the first failure: not logged in opens login; gender not FEMALE
	 * or status GAG shows a toast; NEED_VERIFY starts BindPhoneActivity for result with request
	 * code 0. Returns true only when all checks pass.
	 */
	public boolean validateUser() {
		if (!AldatorApplication.isLogin()) {
			goToLogin();
			return false;
		} else {
			int gender = AldatorApplication.getSharedPreferencesInt("gender");
			if (gender != Gender.FEMALE.getValue()) {
				PromptManager.showNetworkToast(BaseActivity.this, R.string.dont_comment_prompt);
				return false;
			}
			int statusValue = AldatorApplication.getSharedPreferencesInt("status");
			if (statusValue == UserStatus.GAG.getValue()) {
				PromptManager.showNetworkToast(this,R.string.dont_gag_prompt);
				return false;
			}
			if (statusValue == UserStatus.NEED_VERIFY.getValue()) {
				// 需要手机验证
				boolean fromsetting = false;
				Intent intent = new Intent(this,BindPhoneActivity.class);
				intent.putExtra("fromsetting", fromsetting);
				startActivityForResult(intent, 0);
				return false;
			}
		}
		return true;
	}

	@Override
	public String getScreenUrl() {
		return getPageUrl();
	}

	@Override
	public JSONObject getTrackProperties() throws JSONException {
		return null;
	}

	@Nullable
	private String getPageUrl() {
		String link = getIntent().getStringExtra("NTeRQWvye18AkPd6G");
		if (TextUtils.isEmpty(link)) {
			return null;
		}
		String processStartPage = link;
		// Example: app/page/detail?id=3 loses its query to app/page/detail, then the page/ and
		// app/ removals leave detail. Each replace removes every occurrence, and the longest
		// prefix goes first.
		if (link.indexOf("?") != -1) { // 预处理一下，统一大类收集
			processStartPage = link.substring(0, link.indexOf("?"));
		}
		return processStartPage.replace("page/tab/home/", "").replace("page/", "").replace("app/", "")
				.replace("path/", "");
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(android.view.View v){
		// Only records the click for analytics; subclasses override this to act on the click.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);

	}
}
