/*
 * Displays one course: a cached copy is read from LessonDao in onCreate, then each onResume
 * requests the full detail and, separately, the enrollment status from CourseService. The cache
 * load and the detail response both replace course and lessons, sort the lessons, and call
 * refreshHeader and refreshFragments. The status response and a successful enroll only patch flags
 * on the course already held and then redraw the learn-status button. Two radio tabs switch
 * between a summary fragment and a catalog fragment; each is created on first use and after that
 * is only shown or hidden. A login_success event from EventBus triggers a fresh status request.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.LessonDao;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.fragment.CourseCatalogFragment;
import com.aldator.fragment.CourseSummaryFragment;
import com.aldator.network.service.CourseService;
import com.aldator.statistics.tracker.StatisticsTracker;
import app.util2.DisplayUtils;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseLearnStatusButton;
import com.aldator.view.PostMenuPopup;
import com.umeng.fb.FeedbackAgent;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Response;

public class CourseDetailActivity extends BaseActivity
		implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Read from the "courseId" extra; it is 0 when the extra is missing.
	 */
	protected long courseId;
	protected CourseInfoExt course;
	/**
	 * Sorted with Collections.sort after every load, so the catalog and the first-unlearned search
	 * in setupWindowInsets see the same order.
	 */
	protected List<LessonInfoExt> lessons;

	protected TextView titleText;
	protected ImageButton shareButton;
	protected RadioButton summaryTab;
	protected RadioButton catalogTab;
	protected TextView levelText;
	protected TextView enrolledCountText;
	protected ImageView iconImage;
    protected CourseLearnStatusButton learnStatusButton;
    protected PostMenuPopup sharePopup;	

	protected FragmentManager fragmentManager;
	protected CourseCatalogFragment catalogFragment;
	protected CourseSummaryFragment summaryFragment;
	DisplayImageOptions imageOptions;
	/**
	 * Static, so a value set by startWithRateFlag before the activity exists is still visible to
	 * the new instance; setupWindowInsets clears it after showing the dialog once.
	 */
	private static boolean rateFlag;
	/**
	 * The context must be an Activity or the cast fails. A negative request code makes
	 * startActivityForResult deliver no result, so this behaves like a plain launch.
	 */
	public static void start(Context context, long courseId) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("courseId", courseId);
		((Activity) context).startActivityForResult(intent, -1);
	}

	/**
	 * Same launch as start, but it first stores flag in the static rateFlag, so the rating dialog
	 * appears once the course has been shown.
	 */
	public static void startWithRateFlag(Context context, long courseId,boolean flag) {
		rateFlag = flag;
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("courseId", courseId);
		((Activity) context).startActivityForResult(intent, -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		courseId = getIntent().getLongExtra("courseId", 0);
		initImageOptions();

		// Set before super.onCreate; initData and the later setup methods look views up with
		// findViewById, which needs this layout.
		setContentView(R.layout.course_detail_layout);
		super.onCreate(savedInstanceState);

		// Paired with the unregister in onDestroy; without it onEventMainThread never receives
		// login events.
		EventBus.getDefault().register(this);

		initTitleBar();
		// Shows the locally stored copy right away, before the network requests made in onResume
		// return.
		loadCourse(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from login or from a lesson refreshes both the
		// detail and the enrollment state. The two responses may arrive in either order.
		fetchCourseDetail(true);
		fetchCourseStatus();

		// The "isshowrate" preference is cleared right after the dialog is shown, so the dialog
		// appears once each time the preference is set.
		if(AldatorApplication.getBooleanPref("isshowrate")){
			PromptManager.showRatingDialog(this,this);
			AldatorApplication.setBooleanPref("isshowrate", false);
		}
	}

	/**
	 * Looks up the header views, wires the tab, share and enroll listeners, and then selects the
	 * catalog tab.
	 */
	@Override
	public void initData() {
		adjustCoverSize();

		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		shareButton = (ImageButton) findViewById(R.id.share_button);
		summaryTab = (RadioButton) findViewById(R.id.summary_tab);
		catalogTab = (RadioButton) findViewById(R.id.catalog_tab);
		levelText = (TextView) findViewById(R.id.level_text);
		enrolledCountText = (TextView) findViewById(R.id.courses_enrolled_count_text);
		iconImage = (ImageView) findViewById(R.id.icon_image);
		learnStatusButton = (CourseLearnStatusButton) findViewById(R.id.learn_status_button);

        summaryTab.setOnCheckedChangeListener(this);
        catalogTab.setOnCheckedChangeListener(this);
		
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		        sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
			}
		});

		try {
			sharePopup = new PostMenuPopup(this, shareButton, 202, false);
		} catch (Exception e) {
			e.toString();
		}
		sharePopup.setOnMenuClickListener(new PostMenuPopup.OnMenuClickListener() {

			@Override
			public void onMenuClick(int type) {
			}
		});
		
        learnStatusButton.setOnStatusClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enroll(courseId);
			}
		});
		
        // Must be assigned before performClick, because checking the catalog tab immediately calls
        // onCheckedChanged and showTab, which begins a transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        // Checks the catalog tab, so the catalog is the first fragment added.
        catalogTab.performClick();
	}

	/**
	 * Sets the learn-status button from the course. Enrolled users get the first lesson not yet
	 * learned and others get no lesson; both get the learned-lesson count.
	 */
	protected void setupWindowInsets() {

		if (course != null) {

			if (course.getHasEnrolled()
					) {  

				// first lesson not learned yet
				LessonInfoExt lastLesson = null;
				// Lessons are scanned in sorted order and the first with hasLearned false wins.
				// For learned, learned, unlearned, unlearned, the third lesson is passed; if every
				// lesson is learned or the list is null, the button gets null.
				if (lessons != null) {
					for (LessonInfoExt lesson : lessons) {
						if (!lesson.getHasLearned()) {
							lastLesson = lesson;
							break;
						}
					}
				}
				learnStatusButton.setStatus(true,
						lastLesson, course.getLearnedLessonsCount());
			} else {
				learnStatusButton.setStatus(false, null, course.getLearnedLessonsCount());
			}
			// show the rating dialog once when requested by the caller
			if(rateFlag){
				// Cleared before the dialog is shown, so later calls from refreshFragments or
				// fetchCourseStatus do not reopen it.
				rateFlag = false;
				PromptManager.showRatingDialog(this,this);
			}
		}
	}

	/**
	 * Gives the cover a 2:1 box across the full screen width, so a 1080-pixel-wide screen gets a
	 * 1080 by 540 cover. New params are created only when the view has none.
	 */
	protected void adjustCoverSize() {
		int viewWidth = DisplayUtils.getScreenWidth();
		int viewHeight = viewWidth / 2;

		View coverLayout = findViewById(R.id.cover_layout);
		ViewGroup.LayoutParams lvp = coverLayout.getLayoutParams();
		if (lvp == null) {
			lvp = new ViewGroup.LayoutParams(viewWidth, viewHeight);
		} else {
			lvp.width = viewWidth;
			lvp.height = viewHeight;
		}
		coverLayout.setLayoutParams(lvp);

	}

	protected void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.course_default)
				.showImageForEmptyUri(R.drawable.course_default)
				.showImageOnFail(R.drawable.course_default).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Position 0 is the summary and 1 is the catalog. Both existing fragments are hidden first;
	 * then the chosen one is added on first use or shown again, so each fragment is created once
	 * and keeps its state across switches.
	 */
	protected void showTab(int position) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (summaryFragment != null) {
			transaction.hide(summaryFragment);
		}
		if (catalogFragment != null) {
			transaction.hide(catalogFragment);
		}

		switch (position) {
		case 0:
			if (summaryFragment == null) {
				summaryFragment = new CourseSummaryFragment();
				// course may still be null here; refreshHeader later pushes the summary into the
				// existing fragment.
				if (course != null) {
					summaryFragment.setSummary(course.getSummary());
				}
				transaction.add(R.id.fragment_container, summaryFragment);
			} else {
				transaction.show(summaryFragment);
			}
			break;
		case 1:
			if (catalogFragment == null) {
				catalogFragment = new CourseCatalogFragment();
				// lessons may still be null at this point; refreshFragments passes the list again
				// after each load.
				catalogFragment.setLessons(courseId, lessons);
				transaction.add(R.id.fragment_container, catalogFragment);
			} else {
				transaction.show(catalogFragment);
			}
			break;
		}

		transaction.commit();
	}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both the newly checked and the unchecked button fire this; only the checked one is acted
        // on, which gives one transaction per switch.
        if(isChecked) {
            switch (buttonView.getId()) {
                case R.id.summary_tab:
                    showTab(0);
                    break;
                case R.id.catalog_tab:
                    showTab(1);
                    break;
            }
        }
    }

	protected void refreshHeader() {
		if (course != null) {
			TextView tv = (TextView) findViewById(R.id.top_bar_title_text);
			if(tv!=null)
			tv.setText(course.getName());
			levelText.setText(course.getLevelStr());
			// Shows the enrolled count with a fixed text suffix appended.
			enrolledCountText.setText(course.getEnrolledCount() + "人在学");
			ImageLoader.getInstance().displayImage(course.getIcon(), iconImage,
					imageOptions);

			if (summaryFragment != null) {
				summaryFragment.setSummary(course.getSummary());
			}
		}
	}

	protected void refreshFragments() {
		if (catalogFragment != null) {
			catalogFragment.setLessons(courseId, lessons);
		}
		setupWindowInsets();
	}

	/**
	 * A missing network only shows a toast, and the course is still read from LessonDao. Nothing
	 * is redrawn when no course is stored for courseId.
	 */
	public void loadCourse(boolean refresh) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			PromptManager.showAppToast(this,
					"无网络，请检查网络设置");
		}
		CourseInfoExt course = LessonDao.getInstance(this).getCourse(courseId);
		if (course != null) {
			this.course = course;
			lessons = this.course.getLessons();
			// Sorts the list returned by getLessons in place, using the natural ordering of
			// LessonInfoExt.
			Collections.sort(lessons);

			refreshHeader();
			refreshFragments();
		}
	}

	public void fetchCourseDetail(boolean loadFromNetwork) {
		CourseService.getCourseDetail(courseId, new RetrofitCallback<CourseInfoExt>() {
			@Override
			public void onSuccess(Call<CourseInfoExt> call, Response<CourseInfoExt> response) {

				if(response.isSuccess()&&response.body()!=null){
					CourseInfoExt course = response.body();
					if (course != null) {
						if (CourseDetailActivity.this.course != null) {
							// The detail response's enrollment flag is replaced by the one already
							// held, so a status set by fetchCourseStatus or enroll survives a
							// detail response that arrives later.
							course.setHasEnrolled(CourseDetailActivity.this.course.getHasEnrolled());
						}
						CourseDetailActivity.this.course = course;
						lessons = course.getLessons();
						Collections.sort(lessons);
						// Stored so the next loadCourse shows this version before the network
						// answers.
						LessonDao.getInstance(CourseDetailActivity.this).saveCourse(course);
						refreshHeader();
						refreshFragments();
					}
				}else{
					ToastUtils.showResponseError(CourseDetailActivity.this, response);
				}
			}

			@Override
			public void onFailure(Call<CourseInfoExt> call, APIError error) {
				ToastUtils.showApiError(CourseDetailActivity.this, error);
			}
		});
	}

	public void fetchCourseStatus() {
		CourseService.getCourseStatus(courseId, new RetrofitCallback<CourseInfoExt>() {
			@Override
			public void onSuccess(Call<CourseInfoExt> call, Response<CourseInfoExt> response) {

				if(response.isSuccess()&&response.body()!=null){
					// Only patches the course already held; if neither the cache nor the detail
					// has supplied one yet, the status is dropped until the next resume. Failures
					// are ignored without a toast.
					if (course != null) {
						course.setHasEnrolled(response.body().getHasEnrolled());
						course.setHasScore(response.body().isHasScore());
						setupWindowInsets();
					}
				}else{
					ToastUtils.showResponseError(CourseDetailActivity.this, response);
				}
			}

			@Override
			public void onFailure(Call<CourseInfoExt> call, APIError error) {
			}
		});
	}

	protected void enroll(long courseId) {
		// Disabled until the request finishes, so repeated taps do not send duplicate enroll
		// requests; every branch below turns it back on.
		learnStatusButton.setClickable(false);
		if (AldatorApplication.isLoggedIn()) {
			CourseService.enrollCourse(courseId, new RetrofitCallback<Void>() {
				@Override
				public void onSuccess(Call<Void> call, Response<Void> response) {
					if(response.isSuccess()){
						if (course != null) {
							course.setHasEnrolled(true);
						}
						// refreshFragments also calls setupWindowInsets, which switches the button
						// to its enrolled state.
						refreshFragments();
					}else{
						ToastUtils.showResponseError(CourseDetailActivity.this, response);
					}
					learnStatusButton.setClickable(true);
				}

				@Override
				public void onFailure(Call<Void> call, APIError error) {
					ToastUtils.showApiError(CourseDetailActivity.this, error);
					learnStatusButton.setClickable(true);
				}
			});
		} else {
			// After login, the login_success event handled in onEventMainThread requests the
			// status again.
			goToLogin();
			learnStatusButton.setClickable(true);
		}
	}

	@Override
	public void goToLogin() {
		Intent loginIntent = new Intent(getApplicationContext(),
				LoginActivity.class);
		startActivityForResult(loginIntent, 0);
	}

	public void openFeedback() {
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
		this.overridePendingTransition(R.anim.enter_anim,
				R.anim.exit_anim);
	}

	// score picked in the rating dialog
	@Override
	public void onClick(View v) {
		// Rating dialog buttons carry their score as an Integer tag under btn_score, and a view
		// without that tag is ignored. The score request's result is not checked; the event is
		// tracked and the dialog closed right away.
		Object tag = v.getTag(R.id.btn_score);
		if (tag != null) {
			int i = (Integer) tag;
			CourseService.scoreCourse(courseId, i, new RetrofitCallback<Void>() {
				@Override
				public void onSuccess(Call<Void> call, Response<Void> response) {
				}

				@Override
				public void onFailure(Call<Void> call, APIError error) {
				}
			});
			
			StatisticsTracker.getInstance(getApplicationContext())
			.trackEvent(AldatorApplication.getUserId(),
			 "score_course",
			 "course://" + courseId,
			 "score_course_page://" + courseId);
			
			PromptManager.cancelPromptDialog();
		}
		
	}

	/**
	 * EventBus calls this on the main thread because of its onEventMainThread name.
	 */
	public void onEventMainThread(EventType type) {
		if (type == EventType.login_success) {
			fetchCourseStatus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
}
