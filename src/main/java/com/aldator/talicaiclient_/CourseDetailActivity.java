/*
 * Shows one course's detail screen: a header image, the title, level and enrolment count, a
 * summary tab and a lesson-catalog tab, and a bottom button that either joins the course or opens
 * the next unlearned lesson. onCreate fills the shared courseInfo and lessons fields from
 * CourseCache, and each onResume refetches the course detail and the lesson list from
 * CourseService. Every load ends in refreshCourseView and/or refreshLessonsView, which push those
 * fields into the views and fragments. A popup menu shares the course or copies its link, and
 * EventBus events reload the lessons after a login and report a share after a share.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import app.core.data.cache.CourseCache;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LessonInfo;
import com.aldator.fragment.CourseCatalogFragment;
import com.aldator.fragment.CourseSummaryFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.PointService;
import com.aldator.network.service.ShareService;
import com.aldator.utils.AlibaichuanHepler;
import app.util2.DisplayUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseLearnStatusButton;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.aldator.statistics.tracker.StatisticsTracker;

public class CourseDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	protected TextView titleTv;
	protected ImageButton moreButton;
	
	protected RadioButton course_summary_rb;
	protected RadioButton course_catalog_rb;
	
	protected TextView  course_detail_level;
	protected TextView  course_detail_learn_people_num;
	
	protected CourseLearnStatusButton course_detail_bottom_btn;
	protected ImageView course_detail_iv;
	
	protected CourseSummaryFragment courseSummaryFragment;
	protected CourseCatalogFragment courseCatalogFragment;
	
	protected CoursePopupWindow newPopupWindow;
	
	protected long courseId;
	private static final String COURSE_ID = "courseId";
	/**
	 * Replaced as a whole by each cache or remote load; it stays null until the first load
	 * succeeds, and every share action and refresh checks for that.
	 */
	protected CourseInfoExt courseInfo;
	/**
	 * Filled from the cache in onCreate and from the lesson request, never from the remote course
	 * detail, so a course refresh keeps the previous list.
	 */
	protected List<LessonInfoExt> lessons;
	
	protected FragmentManager fragmentManager;
	
	/**
	 * Static, so every instance shares it: the three-argument invoke sets it, and the first
	 * setCourseLearnStatusButtonStatus call with a loaded course clears it and shows the rating
	 * dialog once.
	 */
	private static boolean isFinished = false;
	
	private static final String COURSE = "【理财课程】";	
	
	private String default_image;

	/**
	 * A negative request code makes startActivityForResult behave like startActivity, so no result
	 * comes back; context must be an Activity or the cast fails.
	 */
	public static void invoke(Context context, long courseId) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra(COURSE_ID, courseId);
		((Activity) context).startActivityForResult(intent, -1);
	}
	
	/**
	 * Same launch, but it first stores is_finished in the static flag so the screen offers the
	 * rating dialog once the course is shown.
	 */
	public static void invoke(Context context, long courseId, boolean is_finished) {
		isFinished = is_finished;
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra(COURSE_ID, courseId);
		((Activity) context).startActivityForResult(intent, -1);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// A missing extra yields courseId 0, which is then used for the cache lookup and for every
		// request.
		courseId = getIntent().getLongExtra(COURSE_ID, 0);
        setContentView(R.layout.activity_course_detail);
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        initSubViews();
        // Cached data is shown at once; the remote requests in onResume overwrite it when they
        // return.
        loadAllDataFromLocal(true);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back to the foreground, not only on creation, so course
		// and lesson data are refetched every time.
		loadCourseDataFromRemoteOnResume(true);
        loadLessonsDataFromRemoteOnResume();
        // 需要时提示评价
        if(AldatorApplication.getSharedPreferencesBoolean("isshowrate")) {
        	PromptManager.showRatingDialog(this, this);
        	AldatorApplication.setSharedPreferences("isshowrate", false);
        }
		
	}
	

	@Override
	public void init() {
		initTopImgSize();
		titleTv = (TextView) findViewById(R.id.tv_title);
		moreButton = (ImageButton) findViewById(R.id.more);
		
		course_summary_rb = (RadioButton) findViewById(R.id.course_summary_rb);
		course_catalog_rb = (RadioButton) findViewById(R.id.course_catalog_rb);
		
		course_detail_level = (TextView) findViewById(R.id.course_detail_level);
		course_detail_learn_people_num = (TextView) findViewById(R.id.course_detail_learn_people_num);
		
		course_detail_iv = (ImageView) findViewById(R.id.course_detail_iv);
		course_detail_bottom_btn = (CourseLearnStatusButton) findViewById(R.id.course_detail_bottom_btn);
		

		course_summary_rb.setOnCheckedChangeListener(this);
		course_catalog_rb.setOnCheckedChangeListener(this);
		
		// Opens the share popup at the bottom of the root layout; gravity 81 is Gravity.BOTTOM |
		// Gravity.CENTER_HORIZONTAL, and the instanceof branch only routes the call through the
		// analytics agent.
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				CoursePopupWindow popupWindow = newPopupWindow;
				View root = findViewById(R.id.activity_course_detail_root);
				if (popupWindow instanceof PopupWindow) {
					VdsAgent.showAtLocation((PopupWindow) popupWindow, root, 81, 0, 0);
				} else {
					popupWindow.showAtLocation(root, 81, 0, 0);
				}
			}
		});
		
		try {
			newPopupWindow = new CoursePopupWindow(this, moreButton, 202, false);
		} catch (Exception e) {
			e.toString();
		}
		// Every share action needs a loaded courseInfo and builds the same title: the course
		// prefix, then the course name, then a fixed suffix. The Weibo variant passes no summary.
		newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
			
			@Override
			public void onShareToWechatMoments() {
				if(courseInfo != null) {
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_wechatmoments");
					ShareUtils.shareToWechatMoments(CourseDetailActivity.this, COURSE+courseInfo.getName()+"—她理财", courseInfo.getUrl(), courseInfo.getIcon(), courseInfo.getSummary(), "");
				}
			}
			
			@Override
			public void onShareToWechat() {
				if(courseInfo != null) {
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_wechat");
					ShareUtils.shareToWechat(CourseDetailActivity.this, COURSE+courseInfo.getName()+"—她理财", courseInfo.getUrl(), courseInfo.getIcon(), courseInfo.getSummary(), "");
				}
			}
			
			@Override
			public void onShareToSinaWeibo() {
				if(courseInfo != null) {
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_sinaweibo");
					ShareUtils.shareToSinaWeibo(CourseDetailActivity.this, COURSE+courseInfo.getName()+"—她理财", courseInfo.getUrl(), courseInfo.getIcon(), "");
				}
			}
			
			@Override
			public void onShareToQzone() {
				if(courseInfo != null) {
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_qq");
					ShareUtils.shareToQzone(CourseDetailActivity.this, COURSE+courseInfo.getName()+"—她理财", courseInfo.getUrl(), courseInfo.getIcon(), courseInfo.getSummary(), "");
				}
			}
			
			@Override
			public void onShareToQQ() {
				if(courseInfo != null) {
					ShareUtils.shareToQQ(CourseDetailActivity.this, COURSE+courseInfo.getName()+"—她理财", courseInfo.getUrl(), courseInfo.getIcon(), courseInfo.getSummary(), "");
				}
			}
			
			@Override
			public boolean onClickCollectBtn(boolean isCollected) {
				return false;
			}

			@Override
			public void onFeedback() {
				feedbackAction(CourseDetailActivity.this);

			}

			// Copies the course URL with a location query parameter appended, so a URL u becomes u
			// + "?location=share_link".
			@Override
			public void copeLink() {
				if(courseInfo != null) {
					StringUtils2.copyToClipboard(getApplicationContext(), courseInfo.getUrl() + "?location=share_link");
					PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
				}
			}
		});
		
		// The button reports whether the user has already joined. If so, it passes the next lesson
		// to open; otherwise the tap joins the course through addCourse.
		course_detail_bottom_btn.addCustomerClickListener(new CourseLearnStatusButton.CustomerClickListener() {

			@Override
			public void onClick(boolean isAddToMine, LessonInfoExt lessonInfo) {
				if(isAddToMine) {	
					//Go to Lessons
					if(lessonInfo != null) {
						CourseLessonDetailActivity.invoke(CourseDetailActivity.this, courseId, lessonInfo.getLessonId());
						StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_lesson", "lesson://" + lessonInfo.getLessonId(), "course://" + courseId);
					}
					
				}
				else {
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent("join_course");
					addCourse(courseId);
				}
				
			}
		});
		
		// fragmentManager must be set before the performClick below, because checking the catalog
		// radio button fires onCheckedChanged and then setTabSelection(1), which uses it.
		fragmentManager = getSupportFragmentManager();
		course_catalog_rb.performClick();
	}
	
	/**
	 * For an enrolled course, picks the first lesson in list order whose hasLearned is false: for
	 * lessons [learned, learned, not learned] it passes the third, and for an all-learned or
	 * missing list it passes null. An unenrolled course always gets status false with no lesson.
	 */
	protected void setCourseLearnStatusButtonStatus() {
		if(courseInfo != null) {
			if(courseInfo.getHasEnrolled()) {
				LessonInfoExt firstlesson = null;
				
				if(lessons != null) {
					for(LessonInfoExt lesson : lessons) {
						if(!lesson.getHasLearned()) {
							firstlesson = lesson;
							break;
						}
					}
				}
				
				course_detail_bottom_btn.setStatus(true, firstlesson, courseInfo.getLearnedLessonsCount());
				
			}
			else {
				course_detail_bottom_btn.setStatus(false, null, courseInfo.getLearnedLessonsCount());
			}
			
			if(isFinished){
				isFinished = false;
				PromptManager.showRatingDialog(this, this);
			}
		}
	}

	/**
	 * Sizes the header container to the full screen width and half that height, so a 1080 px wide
	 * screen gives 1080 x 540; a view without layout params gets new ViewGroup.LayoutParams.
	 */
	protected void initTopImgSize() {
		int width = DisplayUtils.getScreenWidth();
		int height = width/2;
	    View layout_view = findViewById(R.id.course_detail_img_rl);
	    ViewGroup.LayoutParams params = layout_view.getLayoutParams();    
	    if(null == params) {
	    	params = new ViewGroup.LayoutParams(width, height);
	    } 
	    else {
	    	params.width = width;
	        params.height = height;;
	    }
	    layout_view.setLayoutParams(params);
	}

	/**
	 * Hides every fragment already created, then adds the chosen one on first use or shows it
	 * again, so each fragment is created once and keeps its state across tab switches. A new
	 * summary fragment gets the summary only if courseInfo is already loaded; later loads reach it
	 * through refreshCourseView. Index values other than 0 and 1 just hide both fragments.
	 */
	protected void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		hideFragments(transaction);
		
		switch (index) {
		case 0:
			if (courseSummaryFragment == null) {
				courseSummaryFragment = new CourseSummaryFragment();
				if(courseInfo != null) {
					courseSummaryFragment.setSummary(courseInfo.getSummary());	
				}
				transaction.add(R.id.course_detail_fml, courseSummaryFragment);
			}
			else {
				transaction.show(courseSummaryFragment);
			}
			break;
		case 1:
			if (courseCatalogFragment == null) {
				courseCatalogFragment = new CourseCatalogFragment();
				courseCatalogFragment.loadLessons(courseId, lessons);
				transaction.add(R.id.course_detail_fml, courseCatalogFragment);	
			}
			else {
				transaction.show(courseCatalogFragment);
			}
			break;
		}
		transaction.commit();
		
	}
	

	@Override
	@Instrumented
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		VdsAgent.onCheckedChanged(this, buttonView, isChecked);
		// A button being unchecked also fires this callback, with false, and that call is ignored.
		if(isChecked) {
			switch (buttonView.getId()) {
			case R.id.course_summary_rb:
				setTabSelection(0);
				break;
			case R.id.course_catalog_rb:
				setTabSelection(1);
				break;
			}
		}
		
	}

	private void hideFragments(FragmentTransaction transaction) {
		if( courseSummaryFragment != null) {
			transaction.hide(courseSummaryFragment);
		}
		if( courseCatalogFragment != null) {
			transaction.hide(courseCatalogFragment);
		}
	}
	
	
	/**
	 * Writes the name, level, "<count>人在学" enrolment text and icon from courseInfo; the summary
	 * fragment is updated only if the summary tab has been opened.
	 */
	protected void refreshCourseView() {
		if(courseInfo != null) {
			TextView view = ((TextView)findViewById(R.id.tv_title));
			if(view != null) {
				view.setText(courseInfo.getName());
			}
			course_detail_level.setText(courseInfo.getLevelStr());
			course_detail_learn_people_num.setText(courseInfo.getEnrolledCount() + "人在学");
			ImageLoader.getInstance().displayImage(courseInfo.getIcon(), course_detail_iv, options);
			
			if(courseSummaryFragment != null) {
				courseSummaryFragment.setSummary(courseInfo.getSummary());
			}
		}
	}
	
	
	/**
	 * The catalog reloads only if its fragment exists, but the button status is recomputed on
	 * every call because it depends on both the course and the lessons.
	 */
	protected void refreshLessonsView() {
		
		if(courseCatalogFragment != null) {
			courseCatalogFragment.loadLessons(courseId, lessons);
		}
		setCourseLearnStatusButtonStatus();
	}
	
	/**
	 * The offline toast is only a notice; the cache lookup still runs, and a cache miss leaves the
	 * fields and views unchanged.
	 */
	public void loadAllDataFromLocal(boolean isRefresh) {
		
		if(!NetworkUtils.isNetworkAvailable(this)) {
			PromptManager.showNetworkToast(this, R.string.prompt_check_network);
		}
		
		CourseInfoExt courseInfoExt = CourseCache.getInstance(this).findCourse(courseId);
		
		//load local data
		if(courseInfoExt != null) {
			courseInfo = courseInfoExt;
			lessons = courseInfo.getLessons();
			refreshCourseView();
			refreshLessonsView();
		}
		
	}
	
	

	/**
	 * On success the detail replaces courseInfo, and both views refresh using the current lessons;
	 * errors are only logged, so the cached data stays on screen. Unlike the lesson response, the
	 * detail is not written to CourseCache.
	 */
	public void loadCourseDataFromRemoteOnResume(boolean isRefresh) {
		ResponseCallback<CourseInfo> callback = new ResponseCallback<CourseInfo>() {
			@Override
			public void onSuccess(int code, CourseInfo courseDetail) {
				
				if(courseDetail != null) {
					courseInfo = new CourseInfoExt(courseDetail);
					refreshCourseView();
					refreshLessonsView();
				}
			}
			@Override
			public void onError(int code, ErrorInfo error) {
				if(error != null){
					AppLogger.log(error.getMessage());
				}
			}
		};
		
		CourseService.getCourseDetail(courseId, callback);
	}
	
	/**
	 * A response with a lesson list is converted for courseId and saved to CourseCache, so the
	 * next onCreate shows it, then rendered; a null list keeps the previous lessons.
	 */
	public void loadLessonsDataFromRemoteOnResume() {
		ResponseCallback<LessonInfo> callback = new ResponseCallback<LessonInfo>() {
			@Override
			public void onSuccess(int code, LessonInfo lessonInfo) {
				if(lessonInfo != null) {
					if(lessonInfo.getLessons() != null) {
						lessons = LessonInfoExt.convert(lessonInfo.getLessons(), courseId);
						CourseCache.getInstance(CourseDetailActivity.this).saveLessons(lessons);
						refreshLessonsView();
					}
				}
			}
			@Override
			public void onError(int code, ErrorInfo error) {
				if(error != null){
					AppLogger.log(error.getMessage());
				}
			}
		};
		
		CourseService.getLessons(courseId, callback);
	}
	
	/**
	 * The button is disabled for the whole request and re-enabled on success, on error and in the
	 * not-logged-in branch, so repeated taps can't send a second join. On success the course is
	 * refetched to pick up the enrolled state, and updateCourseTab is posted to other EventBus
	 * subscribers.
	 */
	protected void addCourse(final long courseId) {
		course_detail_bottom_btn.setClickable(false);
		if(AldatorApplication.isLogin()) {
			ResponseCallback<Object> callback = new ResponseCallback<Object>() {
				@Override
				public void onSuccess(int code, Object o) {
					Toast toast = Toast.makeText(CourseDetailActivity.this, "加入成功", Toast.LENGTH_SHORT);
					if (toast instanceof Toast) {
						VdsAgent.showToast((Toast) toast);
					} else {
						toast.show();
					}
					loadCourseDataFromRemoteOnResume(true);
					EventBus.getDefault().post(EventType.updateCourseTab);
					
					StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "join_course", "course://" + courseId, "course://" + courseId);
					course_detail_bottom_btn.setClickable(true);
				}
				@Override
				public void onError(int code, ErrorInfo error) {
					if(error != null){
						AppLogger.log(error.getMessage());
					}
					Toast toast = Toast.makeText(CourseDetailActivity.this, "加入失败", Toast.LENGTH_SHORT);
					if (toast instanceof Toast) {
						VdsAgent.showToast((Toast) toast);
					} else {
						toast.show();
					}
					course_detail_bottom_btn.setClickable(true);	
				}
			};
			CourseService.joinCourse(courseId, callback);
		}
		else {
			goToLogin();
			course_detail_bottom_btn.setClickable(true);
		}
	}
	
	
	/**
	 * Reports a course share to ShareService, then toasts the server's "message" value on success
	 * or the error message on failure.
	 */
	private void shareContentSuccess(ShareContentType type, long typeId) {
		ResponseCallback<HashMap<String,String>> callback  = new ResponseCallback<HashMap<String,String>>() {
			@Override
			public void onSuccess(int code, HashMap<String, String> response) {
				if (response != null) {
					String str = response.get("message");
					PromptManager.showAppToast(getApplicationContext(), str);
				}
			}
			@Override
			public void onError(int code, ErrorInfo error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					PromptManager.showAppToast(getApplicationContext(), error.getMessage());
				}
			}
		};
		ShareService.reportShare(type,typeId,callback);
	}
	
	/**
	 * Called after a rating: reports courseId to PointService and toasts the reply in the same way
	 * as the share report.
	 */
	private void shareContentSuccess(long courseId) {
		ResponseCallback<Map<String, String>> callback = new ResponseCallback<Map<String, String>>() {

			@Override
			public void onSuccess(int code, Map<String, String> response) {
				if (response != null) {
					String str = response.get("message");
					PromptManager.showAppToast(getApplicationContext(), str);
				}
				
			}

			@Override
			public void onError(int code, ErrorInfo error) {
				if(!TextUtils.isEmpty(error.getMessage())){
					PromptManager.showAppToast(getApplicationContext(), error.getMessage());
				}
				
			}
		};
		PointService.reportCourseRated(courseId,callback);
	}
	
	@Override
	public void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, 0); 
	}
	
	
	/**
	 * A stored user_id of 0 or less opens anonymous feedback. A logged-in user with an empty
	 * user_avatar gets the helper's default icon.
	 */
	public static void feedbackAction(Context context) {
		long id = AldatorApplication.getSharedPreferencesLong("user_id");
		String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
		if(id<=0) {
			AlibaichuanHepler.getInstance().openFeedback(context);
		}else{
			AlibaichuanHepler.getInstance().openFeedback(context,user_avatar,String.valueOf(id));
		}
	}
	
	/**
	 * Handles clicks that carry a score under the rate_level tag: the score goes to rateCourse,
	 * whose result is ignored, the rating dialog is dismissed and the rating report runs. Clicks
	 * without that tag do nothing beyond the analytics hook.
	 */
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Object tag = v.getTag(R.id.rate_level);
		if (tag != null) {
			int score = (Integer) tag;
			//课程Id评分
			CourseService.rateCourse(courseId,score, new ResponseCallback<Object>() {

				@Override
				public void onSuccess(int code, Object o) {
					
				}

				@Override
				public void onError(int code, ErrorInfo error) {
					
				}
			});
			ToastUtils.dismissRateDialog();
			shareContentSuccess(courseId);
		}
	}

	/**
	 * A login_success event reloads the lessons at once. Every event also schedules a check 500 ms
	 * later, and the share is reported only for a share_success event whose check still finds the
	 * screen in the foreground.
	 */
	public void onEventMainThread(final EventType event) {
		if (event == EventType.login_success) {
			loadLessonsDataFromRemoteOnResume();
		}
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isBackGround) {
					if (event == EventType.share_success) {
						shareContentSuccess(ShareContentType.SHARE_COURSE,courseId);
					}
				}
			}
		}, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * These two interfaces declare the same setSummary and loadLessons signatures that this
	 * activity calls on the summary and catalog fragments.
	 */
	public interface SummarySetter {
		void setSummary(String summary);
	}
	
	public interface LessonLoader {
		void loadLessons(long courseId, List<LessonInfoExt> data);
	}
	
}
