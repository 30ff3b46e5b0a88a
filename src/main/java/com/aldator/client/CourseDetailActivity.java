/*
 * Shows one course by id: its header image, level and enrollment count, a summary tab, a lesson
 * catalog tab, and a bottom button that either joins the course or opens the next lesson. On
 * create it registers for bus events and fills the views from the local course cache. Each resume
 * then fetches the course and its lessons from the server, and each result replaces courseInfo or
 * lessons and reaches the views through refreshCourseView and refreshLessonsView. The two tab
 * fragments are created lazily by setTabSelection and get data either when created or on later
 * refreshes. A popup offers link copying, feedback and sharing built from courseInfo, and a rating
 * dialog can appear on resume or once after a launch with the finished flag.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LessonInfo;
import com.aldator.fragment.CourseCatalogFragment;
import com.aldator.fragment.CourseSummaryFragment;
import com.aldator.utils.PromptManager;
import com.aldator.view.CourseLearnStatusButton;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.core.data.cache.CourseCache;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.core.network.api.ShareApi;
import app.api.PointsApi;
import app.util2.RouteNavigator;
import app.util2.DisplayUtils;
import app.util2.FeedbackManager;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.aldator.utils.ShareHelper;
import app.core.analytics.Analytics;

@Route(path = "/app/course")
public class CourseDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra key shared by invoke, onCreate and the Autowired binding, so all three read and
     * write the same course id.
     */
    private static final String COURSE_ID = "id";
    /**
     * Static, so one value is shared by every instance: the three-argument invoke sets it, and the
     * first setCourseLearnStatusButtonStatus call that has course data clears it and shows the
     * rating dialog.
     */
    private static boolean isFinished = false;
    public TextView titleTv;
    public ImageButton moreButton;
    public RadioButton course_summary_rb;
    public RadioButton course_catalog_rb;
    public TextView course_detail_level;
    public TextView course_detail_learn_people_num;
    public ImageView course_detail_iv;

    private String default_image;
    /**
     * Prefix placed before the course name in every shared title.
     */
    private static final String COURSE = "【理财课程】";

    public CourseLearnStatusButton course_detail_bottom_btn;

    public FragmentManager fragmentManager;
    public CourseSummaryFragment courseSummaryFragment;
    public CourseCatalogFragment courseCatalogFragment;

    /**
     * The route parameter name matches COURSE_ID; the injector copies the "id" extra here, and
     * onCreate also reads it directly with 0 as the default.
     */
    @Autowired(name = COURSE_ID)
    public long courseId;

    /**
     * Stays null when construction in init throws; the more button and the share callbacks then do
     * nothing.
     */
    public CoursePopupWindow newPopupWindow;
    /**
     * Null until the cache or the lessons request supplies a list, so every consumer must accept
     * null.
     */
    public List<LessonInfoExt> lessons;

    /**
     * Contract matching the catalog fragment call loadLessons(courseId, lessons) that
     * refreshLessonsView and setTabSelection make.
     */
    public interface LessonLoader {
        public void loadLessons(long courseId, List<LessonInfoExt> lessons);
    }

    /**
     * Contract matching the summary fragment call setSummary made when course data arrives.
     */
    public interface SummarySetter {
        public void setSummary(String summary);
    }

    /**
     * Null until loaded from the cache or the server; the share actions, refreshCourseView and
     * setCourseLearnStatusButtonStatus all return early while it is null.
     */
    public CourseInfoExt courseInfo;

    /**
     * Opens the feedback channel through the FeedbackManager singleton; the popup's feedback
     * callback calls it.
     */
    public static void feedbackAction(Context context) {
        FeedbackManager.getInstance().openFeedbackChannel();
    }

    /**
     * The context must be an Activity, because it is cast in order to start this screen; any other
     * context throws ClassCastException.
     */
    public static void invoke(Context context, long courseId) {

        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        ((Activity) context).startActivityForResult(intent, -1);

    }

    /**
     * Stores the flag in the static field before launching, so the new screen shows the rating
     * dialog once its course data has been applied.
     */
    public static void invoke(Context context, long courseId, boolean isFinished) {
        CourseDetailActivity.isFinished = isFinished;
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        ((Activity) context).startActivityForResult(intent, -1);
    }


    /**
     * Reports a completed share of the given type to the server and shows the server's message as
     * a toast; on failure it shows the error text only when that text is non-empty.
     */
    private void shareContentSuccess(ShareContentType type, long courseId) {
        ShareApi.recordShare(type, courseId, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onFailure(int status, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onSuccess(int status, HashMap<String, String> resp) {
                if (resp != null) {
                    String msg = resp.get("message");
                    PromptManager.showAppToast(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * Sends one analytics event per share, with the course name, the id and the platform label
     * passed by the caller; nothing is sent when no course is loaded.
     */
    private void shareEventStatistics(String cls) {
        if (courseInfo != null) {
            long id = courseInfo.getCourseId();
            Analytics.track("Share", "type_share", "话题",
                    "title_share", courseInfo.getName(),
                    "platform_share", cls,
                    "target_id_shared", String.valueOf(id),
                    "category", "链接");
        }
    }

    /**
     * Wires the views, the share popup and the bottom button, then selects the catalog tab.
     * fragmentManager must be assigned before performClick, because the click leads to
     * setTabSelection.
     */
    @Override
    public void init() {
        // init views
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

        ///////////////////////////////////////////////
        //设置右上角分享POPWINDOW
        ///////////////////////////////////////////////
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 弹出分享框
                if (newPopupWindow != null) {
                    newPopupWindow.showAtLocation((View) findViewById(R.id.activity_course_detail_root),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A construction failure is only logged and leaves newPopupWindow null; the null check
        // below then skips attaching the callbacks.
        try {
            newPopupWindow = new CoursePopupWindow(this, moreButton, 202, false);
        } catch (Exception e) {
            AppLogger.log(e.toString());
        }

        if (newPopupWindow != null)
        newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            // Does nothing until course data is loaded; otherwise it copies the course URL tagged
            // with a share_link location query and confirms with a toast.
            @Override
            public void copeLink() {
                if (courseInfo == null) {
                    return;
                }
                ClipboardHelper.copyToClipboard(getApplicationContext(), courseInfo.getUrl() + "?location=share_link");
                PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
            }

            @Override
            public void onFeedback() {
                feedbackAction(CourseDetailActivity.this);
            }

            @Override
            public boolean onClickCollectBtn(boolean canCollect) {
                return false;
            }

            @Override
            public void onShareToWechat() {
                if (courseInfo == null) {
                    return;
                }
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_wechat");
                // Each platform gets the same title (prefix, course name, fixed suffix), URL and
                // icon.
                ShareHelper.shareWechatWithToast(CourseDetailActivity.this,
                        COURSE + courseInfo.getName() + "—她理财",
                        courseInfo.getUrl(),
                        courseInfo.getIcon(),
                        courseInfo.getSummary(),
                        "");
                shareEventStatistics("微信好友");
            }

            @Override
            public void onShareToWechatMoments() {
                if (courseInfo == null) {
                    return;
                }
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_wechatmoments");
                ShareHelper.shareWechatMomentsWithToast(CourseDetailActivity.this,
                        COURSE + courseInfo.getName() + "—她理财",
                        courseInfo.getUrl(),
                        courseInfo.getIcon(),
                        courseInfo.getSummary(),
                        "");
                shareEventStatistics("朋友圈");
            }

            @Override
            public void onShareToSinaWeibo() {
                if (courseInfo == null) {
                    return;
                }
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_sinaweibo");
                // This platform gets no summary argument, unlike the others.
                ShareHelper.shareWeiboWithToast(CourseDetailActivity.this,
                        COURSE + courseInfo.getName() + "—她理财",
                        courseInfo.getUrl(),
                        courseInfo.getIcon(),
                        "");
                shareEventStatistics("新浪微博");
            }

            @Override
            public void onShareToQzone() {
                if (courseInfo == null) {
                    return;
                }
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_course_qq");
                ShareHelper.shareQZoneWithToast(CourseDetailActivity.this,
                        COURSE + courseInfo.getName() + "—她理财",
                        courseInfo.getUrl(),
                        courseInfo.getIcon(),
                        courseInfo.getSummary(),
                        "");
                shareEventStatistics("QQ空间");
            }

            @Override
            public void onShareToQQ() {
                if (courseInfo == null) {
                    return;
                }
                // Unlike the other share callbacks, this one sends no StatisticsTracker event;
                // only the analytics event below is recorded.
                ShareHelper.shareQQWithToast(CourseDetailActivity.this,
                        COURSE + courseInfo.getName() + "—她理财",
                        courseInfo.getUrl(),
                        courseInfo.getIcon(),
                        courseInfo.getSummary(),
                        "");
                shareEventStatistics("QQ好友");
            }
        });


        // When the button reports true, it opens the given lesson (if there is one) and logs a
        // view; when it reports false, it logs the tap and starts joining the course.
        course_detail_bottom_btn.addCustomerClickListener(new CourseLearnStatusButton.CustomerClickListener() {
            @Override
            public void onClick(boolean isLearned, LessonInfoExt lesson) {
                if (isLearned) {
                    if (lesson != null) {
                        CourseLessonDetailActivity.invoke(CourseDetailActivity.this, courseId, lesson.getLessonId());
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_lesson", "lesson://" + lesson.getLessonId(), "course://" + courseId);
                    }
                } else {
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("join_course");
                    addCourse(courseId);
                }
            }
        });

        fragmentManager = getSupportFragmentManager();

        // Checks the catalog radio button. That fires onCheckedChanged, which builds and shows the
        // catalog fragment as the first tab.
        course_catalog_rb.performClick();

    }

    /**
     * Gives the header container the full screen width and half of it as height. For example, a
     * width of 1080 px gives 540 px, and 1081 px also gives 540 because of integer division.
     */
    public void initTopImgSize() {
        int screenWidth = DisplayUtils.getScreenWidth();
        View view = findViewById(R.id.course_detail_img_rl);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(screenWidth, screenWidth / 2);
        } else {
            lp.width = screenWidth;
            lp.height = screenWidth / 2;
        }
        view.setLayoutParams(lp);
    }

    /**
     * Shows cached data right away; the offline toast is only a warning, and the cache is still
     * read.
     */
    public void loadAllDataFromLocal(boolean isReload) {
        if (!AppUtils.isNetworkConnected(this)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
        // A cache miss leaves courseInfo and lessons unchanged, so the views stay empty until the
        // remote calls started in onResume return.
        CourseInfoExt localCourse = CourseCache.getInstance(this).findCourse(courseId);
        if (localCourse != null) {
            courseInfo = localCourse;
            this.lessons = localCourse.getLessons();
            refreshCourseView();
            refreshLessonsView();
        }
    }

    /**
     * Replaces courseInfo with a wrapper around the server result but keeps the current lessons
     * list; a failure is only logged.
     */
    public void loadCourseDataFromRemoteOnResume(boolean isReload) {
        CourseApi.getCourse(courseId, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int status, CourseInfo courseRemote) {
                if (courseRemote != null) {
                    courseInfo = new CourseInfoExt(courseRemote);
                    refreshCourseView();
                    // Lessons are refreshed here too, so the bottom button reflects the new
                    // enrollment state.
                    refreshLessonsView();
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the lesson list, converts it with this course id, writes it to the cache so a later
     * create can show it offline, then refreshes the catalog and the bottom button.
     */
    public void loadLessonsDataFromRemoteOnResume() {
        CourseApi.getLessons(courseId, new TypedCallback<LessonInfo>() {
            @Override
            public void onSuccess(int status, LessonInfo lessonsResult) {
                if (lessonsResult != null && lessonsResult.getLessons() != null) {
                    lessons = LessonInfoExt.convert(lessonsResult.getLessons(), courseId);
                    CourseCache.getInstance(CourseDetailActivity.this).saveLessons(lessons);
                    refreshLessonsView();
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                if (error != null) {
                    AppLogger.log(error.getMessage());
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. The button being unchecked also fires, with false,
        // and is ignored, but both calls are reported to click tracking.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.course_summary_rb:
                    setTabSelection(0);
                    break;
                case R.id.course_catalog_rb:
                    setTabSelection(1);
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Click handler passed to the rating dialog. A view carrying a rate_level tag sends that level
     * as the course rating, closes the dialog and reports the study callback; any other view is
     * only tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Object levelValue = view.getTag(R.id.rate_level);
        if (levelValue != null) {
            // The tag must hold an Integer; any other type throws ClassCastException here.
            int level = (Integer) levelValue;
            CourseApi.rateCourse(courseId, level, new TypedCallback<Object>() {
                @Override
                public void onSuccess(int status, Object obj) {

                }

                @Override
                public void onFailure(int status, ErrorInfo error) {
                }
            });
            // The dialog closes and the points report goes out without waiting for the rating
            // response, whose result is ignored.
            PromptManager.cancelPromptDialog();
            shareContentSuccess(courseId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void goToLogin() {
        RouteNavigator.openLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extra is read before super.onCreate and defaults to 0 when absent.
        courseId = getIntent().getLongExtra(COURSE_ID, 0);
        setContentView(R.layout.activity_course_detail);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, which releases this activity from the bus.
        EventBus.getDefault().register(this);
        initSubViews(false);
        // Local data comes first; onResume follows in the activity lifecycle and starts the remote
        // refresh.
        loadAllDataFromLocal(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted EventType here on the main thread, matching the handler by
     * its method name.
     */
    public void onEventMainThread(final EventType type) {
        // After login the lessons are fetched again, so that per-user learned flags are current.
        if (type == EventType.login_success) {
            loadLessonsDataFromRemoteOnResume();
        }

        // Every event schedules this check after 500 ms, but only share_success acts, and only if
        // the screen is still in the foreground by then.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround) {
                    if (type == EventType.share_success) {
                        shareContentSuccess(ShareContentType.SHARE_COURSE, courseId);
                    }
                }
            }
        }, 500);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start on each resume, so returning from a lesson refreshes learned flags
        // and counts.
        loadCourseDataFromRemoteOnResume(true);
        loadLessonsDataFromRemoteOnResume();
        // One-shot prompt: the preference is cleared right after the dialog shows, so it appears
        // once each time the flag is set.
        if (AldatorApplication.getSharedPreferencesBoolean("isshowrate")) {
            PromptManager.showRatingDialog(this, this);
            AldatorApplication.setSharedPreferences("isshowrate", false);
        }
    }

    public void refreshCourseView() {
        if (courseInfo == null) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(courseInfo.getName());
        }
        course_detail_level.setText(courseInfo.getLevelStr());
        course_detail_learn_people_num.setText(courseInfo.getEnrolledCount() + "人在学");
        ImageLoader.getInstance().displayImage(courseInfo.getIcon(), course_detail_iv, options);
        // Only a summary fragment that already exists is updated; a fragment created later gets
        // the summary in setTabSelection.
        if (courseSummaryFragment != null) {
            courseSummaryFragment.setSummary(courseInfo.getSummary());
        }
    }

    /**
     * The catalog updates only if its fragment exists; the button status is recomputed every time.
     */
    public void refreshLessonsView() {
        if (courseCatalogFragment != null) {
            courseCatalogFragment.loadLessons(courseId, lessons);
        }
        setCourseLearnStatusButtonStatus();
    }

    /**
     * Takes the first lesson in list order whose learned flag is false as the one the button
     * opens. For example, flags [true, true, false, false] pick the third lesson, and an
     * all-learned or null list gives null.
     */
    public void setCourseLearnStatusButtonStatus() {
        if (courseInfo == null) {
            return;
        }
        if (courseInfo.getHasEnrolled()) {
            // first lesson that has not been learned yet
            LessonInfoExt recentLearnedLesson = null;
            if (lessons != null) {
                for (LessonInfoExt info : lessons) {
                    if (!info.getHasLearned()) {
                        recentLearnedLesson = info;
                        break;
                    }
                }
            }

            // When enrolled, the button gets the next lesson; when not enrolled, it gets no
            // lesson. Both cases pass the learned-lesson count.
            course_detail_bottom_btn.setStatus(true, recentLearnedLesson, courseInfo.getLearnedLessonsCount());
        } else {
            course_detail_bottom_btn.setStatus(false, null, courseInfo.getLearnedLessonsCount());
        }
        // Consumes the static flag, so the rating dialog for a finished launch appears only on the
        // first refresh that has course data.
        if (isFinished) {
            isFinished = false;
            PromptManager.showRatingDialog(this, this);
        }
    }

    /**
     * The button is disabled while the join request is pending, so a second tap cannot send a
     * second join. It is enabled again on success, on failure and when redirecting to login.
     */
    public void addCourse(long courseId) {
        course_detail_bottom_btn.setClickable(false);
        if (AldatorApplication.isLogin()) {
            CourseApi.joinCourse(courseId, new TypedCallback<Object>() {

                @Override
                public void onSuccess(int status, Object obj) {
                    Toast.makeText(CourseDetailActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                    // Reloads the course so the enrollment state and counts update, then notifies
                    // other screens with the updateCourseTab event.
                    loadCourseDataFromRemoteOnResume(true);
                    EventBus.getDefault().post(EventType.updateCourseTab);
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "join_course", "course://" + courseId, "course://" + courseId);
                    course_detail_bottom_btn.setClickable(true);
                }

                @Override
                public void onFailure(int status, ErrorInfo error) {
                    if (error != null) {
                        AppLogger.log(error.getMessage());
                    }
                    Toast.makeText(CourseDetailActivity.this, "加入失败", Toast.LENGTH_SHORT).show();
                    course_detail_bottom_btn.setClickable(true);
                }
            });
        } else {
            goToLogin();
            course_detail_bottom_btn.setClickable(true);
        }
    }


    /**
     * Hides both fragments, then shows the requested one, creating and adding it on first use with
     * whatever data is already loaded. Index 0 is the summary and 1 the catalog; any other value
     * leaves both hidden.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (courseSummaryFragment != null) {
            transaction.hide(courseSummaryFragment);
        }
        if (courseCatalogFragment != null) {
            transaction.hide(courseCatalogFragment);
        }
        switch (index) {
            case 0:
                if (courseSummaryFragment == null) {
                    courseSummaryFragment = new CourseSummaryFragment();
                    if (courseInfo != null) {
                        courseSummaryFragment.setSummary(courseInfo.getSummary());
                    }
                    transaction.add(R.id.course_detail_fml, courseSummaryFragment);
                } else {
                    transaction.show(courseSummaryFragment);
                }
                break;

            case 1:
                if (courseCatalogFragment == null) {
                    courseCatalogFragment = new CourseCatalogFragment();
                    // lessons may still be null here; lessons that arrive later go through
                    // refreshLessonsView.
                    courseCatalogFragment.loadLessons(courseId, lessons);
                    transaction.add(R.id.course_detail_fml, courseCatalogFragment);
                } else {
                    transaction.show(courseCatalogFragment);
                }
                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Reports the study callback for the course id and shows the server message as a toast; on
     * failure it shows the error text only when that text is non-empty.
     */
    private void shareContentSuccess(long id) {
        PointsApi.reportStudyCallback(id, new TypedCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int status, Map<String, String> obj) {
                if (obj != null) {
                    String msg = obj.get("message");
                    PromptManager.showAppToast(getApplicationContext(), msg);
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });
    }
}
