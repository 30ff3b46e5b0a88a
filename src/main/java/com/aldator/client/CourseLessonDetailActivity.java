/*
 * Shows one course lesson: its HTML content in a WebView header, a paged list of questions under
 * it, and a button that marks the lesson learned and moves on. onCreate reads the ids, and
 * initView builds the views and calls loadCourseData. Online, that fetches the course
 * (getCourseList) and then the lesson (getLessInfo); offline, it reads both from CourseCache.
 * Either path posts a LessonEvent, which onEventMainThread passes to showPage to render the lesson
 * template, and the WebView's onPageFinished then reloads the first page of questions. The
 * "isCourseTopic" shared preference decides whether course data is kept in
 * courseInfotopic/lesscount or in courseInfos. EventBus is registered in onCreate before loading
 * starts and unregistered in onDestroy.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.adapter.QuestionAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LessonInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.core.data.cache.CourseCache;
import app.api.CourseApi;
import app.core.network.api.ShareApi;
import app.network.TypedCallback;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;
import app.util2.FeedbackManager;
import app.util2.ClipboardHelper;
import app.util2.AppUtils;
import app.util2.AppLogger;
import app.util2.RouteNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.utils.ShareHelper;

/**
 * Routed as "/course/lesson"; the Autowired annotations map the extras named by COURSE_ID and
 * LESSON_ID onto the two id fields.
 */
@Route(path = "/course/lesson")
public class CourseLessonDetailActivity extends BaseActivity implements OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    /**
     * Both ids must be non-zero for loadCourseData to fetch anything; a missing extra reads as 0.
     */
    @Autowired(name = COURSE_ID)
    public long courseId;
    @Autowired(name = LESSON_ID)
    public long lessonId;
    /**
     * Non-zero only when launched through the four-argument invoke; together with courseId > 0 it
     * makes each successful question load jump to SELLECT_POISION.
     */
    public long questionId;

    /**
     * Set only in non-topic mode, to the same object that is stored in courseInfos.
     */
    public CourseInfoExt courseInfoExt;

    private static final String COURSE = "【理财课程】";
    private static final int QUSESION_TEXT_LENGTH_LIMIT = 100;
    /**
     * List position selected when arriving from a question; the two header views added in initView
     * come before the question rows.
     */
    private static final int SELLECT_POISION = 2;

    private PullToRefreshListView listView;
    public ListView refreshableView;
    private WebView webView;
    /**
     * Lesson currently shown; it stays null until a lesson loads, so every share and copy callback
     * returns early while it is null.
     */
    private LessonInfoExt lessonInfos;
    /**
     * Non-topic course; null until getCourseList succeeds or loadDataFromLocal finds it, and
     * showPage reads its lesson count in that mode.
     */
    private CourseInfoExt courseInfos = null;
    /**
     * Latest course from getCourseList in either mode; the question button reads its enrollment
     * flag.
     */
    public CourseInfo Info;
    private QuestionAdapter mQuestionAdapter;
    private ImageButton more;
    private View no_data_view, no_question_view;
    private Button bt_lesson;
    private CoursePopupWindow newPopupWindow;
    private String default_image;
    private String[] urls;
    private static String path;
    /**
     * Keys made by imageKey from the lesson's image URLs, in content order; an index into this
     * list is what ImagePreviewActivity receives.
     */
    public List<String> lesson_image_urls;
    private List<String> comment_image_urls;
    public String newUrl;
    /**
     * lesscount holds the topic-mode lesson total; count is the total that showPage uses for the
     * last-lesson check.
     */
    public int lesscount, count;
    /**
     * Topic-mode course; while it is null, the lesson button takes the marking branch rather than
     * the join prompt.
     */
    private CourseInfo courseInfotopic;
    public static final String QUESTION_ID = "QUESTION_ID";
    /**
     * The intent key is "id", but inToQues passes the same id under "lessonId".
     */
    public static final String LESSON_ID = "id";
    public static final String COURSE_ID = "courseId";

    public static final int CHECK_HEIGHT = 16;//检查网页高度的消息
    private Handler mHandler;

    /**
     * A questionId of 0 means no question to scroll to.
     */
    public static void invoke(Context context, long courseId, long lessonId) {
        invoke(context, courseId, lessonId, 0);
    }

    /**
     * context is cast to Activity, so a non-Activity context throws ClassCastException; the result
     * request code is 0.
     */
    public static void invoke(Context context, long courseId, long lessonId, long questionId) {
        Intent intent = new Intent(context, CourseLessonDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(QUESTION_ID, questionId);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the extras directly with a default of 0, overwriting whatever the ids held before.
        courseId = getIntent().getLongExtra(COURSE_ID,0);
        lessonId = getIntent().getLongExtra(LESSON_ID,0);
        questionId = getIntent().getLongExtra(QUESTION_ID,0);
        // Registered before initView, because an offline cache hit in loadDataFromLocal posts a
        // LessonEvent during initView and this activity must already be subscribed to receive it.
        EventBus.getDefault().register(this);
        setTitle("");
        setContentView(R.layout.course_lesson_detail);
        path = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath() + File.separator;
        mHandler = new CheckHeightHandler(CourseLessonDetailActivity.this);
        initView();
        // The loading overlay is cleared by showPage's 2-second timer, by the question request's
        // onFinish, or by a failure callback.
        ViewUtils.showOverlayOnLayout(this, listView, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState, listView);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.leftButton).setOnClickListener(this);
        more = (ImageButton) findViewById(R.id.more);
        // Sharing and copying need a course, so the more button is only visible when courseId > 0.
        more.setVisibility(courseId > 0 ? View.VISIBLE : View.INVISIBLE);
        more.setOnClickListener(this);

        initWebView();
        listView = (PullToRefreshListView) findViewById(R.id.lv_question);
        listView.setOnRefreshListener(this);
        // Only pull-up is enabled; pulling up calls onPullUpToRefresh, which appends the next
        // batch of questions.
        listView.setMode(Mode.PULL_FROM_END);
        no_data_view = getLayoutInflater().inflate(R.layout.no_data, null);
        no_question_view = getLayoutInflater().inflate(R.layout.no_question_data, null);
        // Clicks on the ask button inside the empty-question view reach onClick as
        // R.id.btn_question.
        no_question_view.findViewById(R.id.btn_question).setOnClickListener(this);
        LinearLayout lesson_button = (LinearLayout) getLayoutInflater().inflate(R.layout.lesson_button, null);
        bt_lesson = (Button) lesson_button.findViewById(R.id.bt_lesson);
        bt_lesson.setOnClickListener(this);
        refreshableView = listView.getRefreshableView();
        // 8 dp of bottom padding separates the lesson button from the first question row.
        int margin = DisplayUtils.dpToPx(this, 8);
        RelativeLayout webview_layout = new RelativeLayout(this);
        webview_layout.setBackgroundResource(R.color.color_EEEEEE);
        webview_layout.addView(webView);
        // Header order matters: the web view container comes first and the lesson button second,
        // and SELLECT_POISION counts on both being there.
        refreshableView.addHeaderView(webview_layout);
        lesson_button.setPadding(0,0,0, margin);
        refreshableView.addHeaderView(lesson_button);
        refreshableView.setOnItemClickListener(this);
        refreshableView.setOnItemLongClickListener(this);
        mQuestionAdapter = new QuestionAdapter(this, courseId, lessonId);
        listView.setAdapter(mQuestionAdapter);

        // Starts the course → lesson → page → questions chain.
        loadCourseData(true);
    }

    /**
     * Despite its name, it only reloads the first page of questions; onPageFinished and
     * CHECK_HEIGHT messages both call it.
     */
    private void checkWebViewHeight() {
        loadQuestionsData(true);
    }

    private void initWebView() {
        webView = new WebView(this);
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        webView.setBackgroundResource(R.drawable.item_bg);
        webView.getSettings().setDefaultTextEncodingName("utf8");
        // JavaScript is enabled so the lesson template can render the JSON that showPage injects.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lets network images load once the page has finished.
                webView.getSettings().setBlockNetworkImage(false);
                // Every page finish refreshes questions from page 0, so each newly shown lesson
                // gets its own question list.
                checkWebViewHeight();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.log("onPageStarted:" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && lesson_image_urls != null && !url.startsWith("action://lesson-learned")) {
                    // Pulls the first URL out of the link text; null means the link holds no URL
                    // and nothing opens.
                    String newUrl = ClipboardHelper.extractFirstUrl(url);
                    if (newUrl != null) {
                        int position;
                        // The key is built as for the entries of showPage. A key that is not in
                        // the list opens nothing.
                        newUrl = imageKey(newUrl);
                        position = lesson_image_urls.indexOf(newUrl);
                        if (position >= 0) {
                            // The preview receives the whole key list plus the tapped index, so
                            // the user can page through every lesson image.
                            showBigImage(position, lesson_image_urls.toArray(new String[lesson_image_urls.size()]));
                        }
                    }
                }
                // Returning true for every link keeps the WebView from navigating away from the
                // lesson content.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Offline it only shows a toast; with needClick false it does nothing at all.
     */
    public void loadDataFromRemote_(final boolean needClick) {
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            return;
        }
        if (needClick) {
            getCourseList();
        }
    }

    public void noNetwork() {
        ViewUtils.showOverlayOnLayout(this, webView, R.drawable.no_network, R.string.prompt_check_network);
    }

    public void loadDataFromLocal() {
        // Both the lesson and its course must be cached; if either is missing, only the overlay is
        // hidden and no page is shown.
        LessonInfoExt lessonInfoExt = CourseCache.getInstance(this).findLessonInfo(courseId, lessonId);
        CourseInfoExt courseInfoExt = CourseCache.getInstance(this).findCourse(courseId);
        if (lessonInfoExt == null || courseInfoExt == null) {
            ViewUtils.dismissOverlay(this);
            return;
        }
        lessonInfos = lessonInfoExt;
        // Setting courseInfos here lets showPage read the lesson count in non-topic mode.
        courseInfos = courseInfoExt;
        // fromLocal true later makes loadQuestionsData skip the network and disable pulling.
        LessonEvent event = new LessonEvent(lessonInfoExt, true);
        EventBus.getDefault().post(event);
    }

    /**
     * This is called only from getCourseList's success, after the course fields that showPage
     * reads have been set. A failure hides the loading overlay and shows the error.
     */
    private void getLessInfo() {
        CourseApi.getLesson(courseId, lessonId, new TypedCallback<LessonInfo>() {
            @Override
            public void onSuccess(int httpCode, LessonInfo lessonInfo) {
                // Wraps the network lesson together with courseId, as the cached lessons are
                // stored.
                LessonInfoExt info = new LessonInfoExt(lessonInfo, courseId);
                lessonInfos = info;
                // fromLocal false lets the question list load from the server.
                LessonEvent event = new LessonEvent(info, false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                ViewUtils.dismissOverlay(CourseLessonDetailActivity.this);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getCourseList() {
        CourseApi.getCourse(courseId, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int httpCode, CourseInfo courseInfo) {
               // Info is set in both modes, so the question button can read enrollment whichever
               // branch runs.
               Info =courseInfo;
                if (AldatorApplication.getSharedPreferencesBoolean("isCourseTopic")) {
                    courseInfotopic = courseInfo;
                    // Topic mode keeps the count in lesscount instead of building courseInfos.
                    lesscount = courseInfo.getLessonsCount();

                } else {
                    courseInfoExt = new CourseInfoExt(courseInfo);
                    courseInfos = courseInfoExt;
                }
                // 页面hasLearn状态
                getLessInfo();

                // Stores the enrollment flag under "isLearn" for other screens to read.
                AldatorApplication.setSharedPreferences("isLearn",courseInfo.isHasEnrolled());
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                ViewUtils.dismissOverlay(CourseLessonDetailActivity.this);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                } else {
                    // A failure with no message falls back to the check-network toast.
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reports the lesson as learned to the server and only posts updateCourseTab or study_fail;
     * the page is not reloaded.
     */
    public void lessonState() {
        //更新state为已学习
        CourseApi.buyLesson(courseId, lessonId, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int httpCode, CourseInfo data) {
                EventBus.getDefault().post(EventType.updateCourseTab);
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                EventBus.getDefault().post(EventType.study_fail);
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * Reports the lesson as learned; on success it marks the lesson learned in the cache, moves
     * lessonId to the lesson CourseCache.findLesson returns, if any, and reloads. If findLesson
     * returns null, lessonId stays and the same lesson reloads.
     */
    public void lessonState1() {
        //更新state为已学习
        CourseApi.buyLesson(courseId, lessonId, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int httpCode, CourseInfo data) {
                CourseCache.getInstance(CourseLessonDetailActivity.this).markLearned(courseId, lessonId, true);
                LessonInfoExt lessonInfoExt = CourseCache.getInstance(CourseLessonDetailActivity.this).findLesson(courseId, lessonId);
                if (lessonInfoExt != null) {
                    lessonId = lessonInfoExt.getLessonId();
                }
                loadCourseData(true);
                EventBus.getDefault().post(EventType.updateCourseTab);
            }
            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                EventBus.getDefault().post(EventType.study_fail);
            }

            @Override
            public void onFinish() {

            }

        });
    }
    //跳转到提问界面
    private void inToQues() {
        // Passes the ids under the keys "courseId" and "lessonId"; the request code is 0.
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        startActivityForResult(intent, 0);
    }

    // 显示lesson信息
    private void showPage(LessonInfoExt lessonInfo) {
        // The overlay is cleared after 2000 ms, whether or not the page has finished loading.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.dismissOverlay(CourseLessonDetailActivity.this);
            }
        }, 2000);
        //webview加载内容需要使用模版
        String templates = ClipboardHelper.loadLessonHtml(this);
        String newContent;
        String allContent = JSON.toJSON(lessonInfo).toString();

        // In non-topic mode courseInfos must be non-null here; getCourseList and loadDataFromLocal
        // both set it before posting the LessonEvent.
        if (AldatorApplication.getSharedPreferencesBoolean("isCourseTopic")) {
            count = lesscount;
        } else {
            count = courseInfos.getLessonsCount();
        }
        // Example: count 10 and learnNumber 9 give a difference of 1, so this is the last
        // unlearned lesson.
        int learnNumber = CourseCache.getInstance(CourseLessonDetailActivity.this).getLearnedCount(courseId);
        // 过滤出来所有的图片地址

        comment_image_urls = ClipboardHelper.extractImageUrls(lessonInfo.getContent());
        // Rebuilt for each lesson, so image keys never carry over from a previous lesson.
        lesson_image_urls = new ArrayList<>();
        for (String comment_image_url : comment_image_urls) {
            // shouldOverrideUrlLoading keys its links through imageKey too, so both sides match.
            newUrl = imageKey(comment_image_url);
            lesson_image_urls.add(newUrl);
        }
        // String.replace substitutes every "{data}" in the template.
        newContent = templates.replace("{data}", allContent);

        // 设置webview内容
        JSHookAop.loadDataWithBaseURL(webView,"", newContent, "text/html", "utf8", "");
        // Loaded with an empty base URL; when loading finishes, onPageFinished reloads the
        // question list.
        webView.loadDataWithBaseURL("", newContent, "text/html", "utf8", "");

            // A learned lesson disables the button, and the early return skips the last-lesson
            // check.
            if (lessonInfo.getHasLearned()) {
                bt_lesson.setText("已学完");
                bt_lesson.setBackgroundResource(R.drawable.radius2);
                bt_lesson.setClickable(false);
                return;
        } else if (!lessonInfo.getHasLearned()) {
                bt_lesson.setText("下一节");
                bt_lesson.setBackgroundResource(R.drawable.radius);

        }
        //判断是否是最后一节
        if ((count - learnNumber == 1)) {
            //学完本节课程后如果是最后一节的情况
            bt_lesson.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bt_lesson.setText("完成");
                }
            }, 600);
        }

    }

    /**
     * With isLast true, it marks the current lesson learned and offers share or continue; the
     * continue button only acts when no further lesson exists, opening CourseDetailActivity and
     * finishing. With isLast false, it shows the join-course prompt, and joining runs
     * requestJoinCourse.
     */
    private void congratulationsDialog(boolean isLast) {

        View refreshView = View.inflate(this, R.layout.logout_suggest, null);
        Button bt_cancel = (Button) refreshView.findViewById(R.id.bt_cancle);
        bt_cancel.setTextColor(getResources().getColor(R.color.color_757584));

        Button bt_ok = (Button) refreshView.findViewById(R.id.bt_ok);
        final Button bt_joincourse = (Button) refreshView.findViewById(R.id.bt_joincourse);
        final LinearLayout ll_confim_cancel = (LinearLayout)refreshView.findViewById(R.id.ll_confim_cancel);
        bt_ok.setTextColor(getResources().getColor(R.color.color_757584));
        bt_joincourse.setOnClickListener(this);

        bt_cancel.setText("分享给好友");
        bt_ok.setText("继续学习");

        if (isLast) {
            // Depends on lessonInfos having been set by a loaded lesson.
            lessonInfos.setHasLearned(true);
            CourseCache.getInstance(this).markLearned(courseId, lessonId, true);
            // A null result means no further lesson, which switches the dialog to its finished
            // form.
            final LessonInfoExt lessonInfoExt = CourseCache.getInstance(this).findLesson(courseId, lessonId);
            if (lessonInfoExt == null) {
                // isFinish is later passed on to CourseDetailActivity.invoke.
                isFinish = true;
                bt_ok.setText("完成学习");
            }

            PromptManager.showCancelablePromptDialog(new OnClickListener() {
                public void onClick(View v) {
                    PromptManager.cancelPromptDialog();
                    if (v.getId() == R.id.bt_ok) {
                        if (lessonInfoExt == null) {
                            StatisticsTracker.getInstance(getApplicationContext())
                                    .trackEvent(AldatorApplication.getStatSource(),
                                            "finish_lesson", "score_course_page://" + courseId, "lesson://" + lessonId);
                            CourseDetailActivity.invoke(CourseLessonDetailActivity.this, courseId, isFinish);
                            finish();
                        }
                    } else if (v.getId() == R.id.bt_cancle) {
                        // The share button opens the same popup as the more button.
                        moreAction();

                    }
                }
            }, this, refreshView, "恭喜你", "学完了本节课程", false);
        } else {
            final TextView tv_input = (TextView)refreshView.findViewById(R.id.tv_input);
            final TextView content = (TextView)refreshView.findViewById(R.id.tv_prompt_content);
            content.setTextSize(16);
            tv_input.setTextSize(16);
            // Hides the confirm/cancel row and shows only the join button.
            ll_confim_cancel.setVisibility(View.GONE);
            bt_joincourse.setVisibility(View.VISIBLE);
            PromptManager.showSimplePromptDialog(new OnClickListener() {
                public void onClick(View v) {
                    PromptManager.cancelPromptDialog();
                    if (v.getId() == R.id.bt_joincourse) {
                        //加入课程
                        requestJoinCourse();
                    }
                }
            }, this, refreshView, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
        }

    }
    //提问前提示加入课程的弹窗
    private void congratulationsDialog1() {

        View refreshView = View.inflate(this, R.layout.logout_suggest, null);
        Button bt_cancel = (Button) refreshView.findViewById(R.id.bt_cancle);
        bt_cancel.setTextColor(getResources().getColor(R.color.color_757584));
        Button bt_ok = (Button) refreshView.findViewById(R.id.bt_ok);
        final Button bt_joincourse = (Button) refreshView.findViewById(R.id.bt_joincourse);
        final LinearLayout ll_confim_cancel = (LinearLayout)refreshView.findViewById(R.id.ll_confim_cancel);
        bt_ok.setTextColor(getResources().getColor(R.color.color_757584));
        bt_joincourse.setOnClickListener(this);

        bt_cancel.setText("分享给好友");
        bt_ok.setText("继续学习");

        final TextView tv_input = (TextView)refreshView.findViewById(R.id.tv_input);
        final TextView content = (TextView)refreshView.findViewById(R.id.tv_prompt_content);
        content.setTextSize(16);
        tv_input.setTextSize(16);
        ll_confim_cancel.setVisibility(View.GONE);
        bt_joincourse.setVisibility(View.VISIBLE);
        PromptManager.showSimplePromptDialog(new OnClickListener() {
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_joincourse) {
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("join_course_pop");
                    //加入课程后进入提问界面
                    requestJoinCourse1();
                }
            }
        }, this, refreshView, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");

    }
    //加入课程后标记本节已学习
    public void requestJoinCourse() {
        //加入课程
        CourseApi.joinCourse(courseId, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int i, Object o) {
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "join_course", "course://" + courseId, "lesson://" + lessonId);
                lessonState1();
                EventBus.getDefault().post(EventType.updateCourseTab);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    //加入课程后跳转到提问界面
    public void requestJoinCourse1() {
        //加入课程
        CourseApi.joinCourse(courseId, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int i, Object o) {
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "join_course", "course://" + courseId, "lesson://" + lessonId);
                loadCourseData(true);
                inToQues();
                EventBus.getDefault().post(EventType.updateCourseTab);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * With a zero id nothing loads; otherwise network availability picks the remote chain or the
     * cache.
     */
    public void loadCourseData(boolean needClick) {
        if ((courseId == 0) || (lessonId == 0)) {
            return;
        }
        if (AppUtils.isNetworkConnected(this)) {
            loadDataFromRemote_(needClick);
        } else {
            loadDataFromLocal();
        }
    }

    /**
     * 分享成功后上报到服务器
     */
    private void shareContentSuccess(ShareContentType type, long contentId) {

        ShareApi.recordShare(type, contentId, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int i, HashMap<String, String> data) {
                if (data != null) {
                    String msg = data.get("message");
                    PromptManager.showAppToast(getApplicationContext(), msg);
                }
            }
            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
                if(!TextUtils.isEmpty(errorInfo.getMessage())){
                    PromptManager.showAppToast(getApplicationContext(),errorInfo.getMessage());
                }
            }
        });

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestionsData(false);
    }

    private void loadQuestionsData(final boolean isRefresh) {
        // Jumps the list back to its top before loading.
        refreshableView.setSelection(0);
        // A cache-loaded lesson shows an offline toast and disables pulling instead of making a
        // request.
        if (isFromLocal) {

            ViewUtils.dismissOverlay(this);
            PromptManager.showAppToast(this, "没有网络，请检查网络设置");
            listView.setMode(Mode.DISABLED);
            return;
        }

        // 0 on refresh, otherwise the adapter's current count. Example: after one batch of 20
        // questions, a pull-up passes 20 with a batch size of 20.
        this.page = isRefresh ? 0 : mQuestionAdapter.getCount();
        CourseApi.getLessonQuestions(courseId, lessonId, page, 20, new TypedCallback<QuestionInfo>() {
            @Override
            public void onSuccess(int httpCode, QuestionInfo questionInfo) {
                if (questionInfo != null && questionInfo.getQuestions() != null) {
                    if (isRefresh) {
                        // A refresh replaces the list; a pull-up appends the returned batch to the
                        // existing items.
                        mQuestionAdapter.setItemList(questionInfo.getQuestions());
                    } else {
                        mQuestionAdapter.getItemList().addAll(questionInfo.getQuestions());
                    }
                    mQuestionAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    int resId = 0;
                    // True only when this batch is empty and the adapter holds no rows, which
                    // selects the no-question view and its prompt text.
                    boolean quesIsEmpty = questionInfo.getQuestions().isEmpty() && mQuestionAdapter.getCount() == 0;
                    if (quesIsEmpty) {
                        resId = R.string.prompt_text_question;
                    }
                    changeRefreshMode(listView, quesIsEmpty ? no_question_view : no_data_view, questionInfo.getQuestions(), 0, resId);
                    //从问题进入时定位到问答列表
                    if (courseId > 0 && questionId > 0) {
                        // Runs after every successful load when arriving from a question,
                        // including pull-up loads.
                        refreshableView.setSelection(SELLECT_POISION);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                listView.onRefreshComplete();
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // onFinish hides the overlay for both success and failure.
                ViewUtils.dismissOverlay(CourseLessonDetailActivity.this);
            }
        });
    }

    /*
     * 收到检查高度的消息时重新加载问题列表
     */
    public class CheckHeightHandler extends Handler {
        public CheckHeightHandler(Activity activity) {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_HEIGHT) {
                checkWebViewHeight();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                moreAction();
                break;
            case R.id.btn_question:
                // Asking needs the network; then the enrollment flag on Info decides between the
                // join prompt and the question screen.
                if (!AppUtils.isNetworkConnected(this)) {
                    PromptManager.showAppToast(this, "请连接网络");
                    return;
                }
                StatisticsTracker.getInstance(getApplicationContext())
                        .trackEvent(AldatorApplication.getStatSource(),
                                "question_lesson", "lessonquestion_edit_page", "lesson://" + lessonId);
                if (!Info.isHasEnrolled()) {
                    //弹窗
                    congratulationsDialog1();
                } else {
                    inToQues();
                }
                break;
            case R.id.leftButton:
                finish();
                break;
            // The lesson button requires the network and a login, then checks enrollment in
            // whichever mode is active.
            case R.id.bt_lesson:
                if (!AppUtils.isNetworkConnected(this)) {
                    PromptManager.showNetworkToast(this, R.string.prompt_check_network);
                    return;
                }
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (AldatorApplication.getSharedPreferencesBoolean("isCourseTopic")) {
                    if (courseInfotopic != null && !courseInfotopic.isHasEnrolled()) {
                        congratulationsDialog(false);
                    } else {
                        // The server report and the local cache update both start here; the cache
                        // is marked without waiting for the server's reply.
                        lessonState();
                        CourseCache.getInstance(this).markLearned(courseId, lessonId, true);
                        LessonInfoExt lessonInfoExt = CourseCache.getInstance(this).findLesson(courseId, lessonId);
                        // A lesson from findLesson becomes the current lesson and the whole course
                        // → lesson chain reloads; null means everything is learned.
                        if (lessonInfoExt != null) {
                            lessonId = lessonInfoExt.getLessonId();
                            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_lesson", "lesson://" + lessonId, "lesson://" + lessonId);
                            loadDataFromRemote_(true);
                        } else {
                            bt_lesson.setText("已学完");
                            bt_lesson.setBackgroundResource(R.drawable.radius2);
                            bt_lesson.setClickable(false);
                            // Sets the "isshowrate" preference once the last lesson is finished.
                            AldatorApplication.setSharedPreferences("isshowrate", true);
                            congratulationsDialog(true);
                        }
                    }
                } else {
                    // Non-topic mode reads enrollment from courseInfos, which is null until the
                    // course has loaded.
                    if (courseInfos == null) {
                        return;
                    }
                    if (!courseInfos.getHasEnrolled()) {
                        congratulationsDialog(false);
                    } else {
                        lessonState();
                        CourseCache.getInstance(CourseLessonDetailActivity.this).markLearned(courseId, lessonId, true);
                        LessonInfoExt lessonInfoExt = CourseCache.getInstance(CourseLessonDetailActivity.this).findLesson(courseId, lessonId);
                        if (lessonInfoExt != null) {
                            lessonId = lessonInfoExt.getLessonId();
                            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_lesson", "lesson://" + lessonId, "lesson://" + lessonId);
                            loadDataFromRemote_(true);
                        } else {
                            bt_lesson.setText("已学完");
                            bt_lesson.setBackgroundResource(R.drawable.radius2);
                            bt_lesson.setClickable(false);
                            AldatorApplication.setSharedPreferences("isshowrate", true);
                            congratulationsDialog(true);
                        }
                    }
                }


                break;
        }
    }

    /**
     * A login or join success reloads the course; study_end and study_fail do nothing here.
     */
    public void onEventMainThread(final EventType event) {
        if (event == EventType.study_end || event == EventType.study_fail) {
        } else if (event == EventType.login_success) {
            loadCourseData(true);
        } else if (event == EventType.joinCourse_success) {
            loadCourseData(true);
        }
        // A delayed task is posted for every event, but only share_success does anything; it is
        // skipped while the activity is in the background.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround) {
                    if (event == EventType.share_success) {
                        shareContentSuccess(ShareContentType.SHARE_COURSE_LESSON, lessonId);

                    }
                }
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    //分享
    private void moreAction() {

            newPopupWindow = new CoursePopupWindow(this, more, 204, false);
            newPopupWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
                @Override
                public void reload() {
                }

                @Override
                public void copeLink() {
                    if (lessonInfos == null) {
                        return;
                    }
                    // The copied link is the lesson URL with "?location=share_link" appended.
                    ClipboardHelper.copyToClipboard(getApplicationContext(),
                            lessonInfos.getUrl() + "?location=share_link");
                    PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
                }

                @Override
                public void onDelete() {
                }

                @Override
                public boolean onClickCollectBtn(boolean doCollect) {
                    return false;
                }

                @Override
                public void onReport() {
                }

                @Override
                public void onFeedback() {
                    feedbackAction(CourseLessonDetailActivity.this);
                }

                @Override
                public void onShareToSinaWeibo() {
                    if (lessonInfos == null) {
                        return;
                    }
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_point_sinaweibo");
                    // The share title is COURSE, then the lesson name, then a fixed suffix;
                    // default_image is passed as the image.
                    ShareHelper.shareWeiboWithToast(CourseLessonDetailActivity.this, COURSE
                            + lessonInfos.getName() + "—晨光", lessonInfos.getUrl(), default_image, "");
                }

                @Override
                public void onShareToWechatMoments() {
                    if (lessonInfos == null) {
                        return;
                    }
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_point_wechatmoments");
                    ShareHelper.shareWechatMomentsWithToast(CourseLessonDetailActivity.this, COURSE + lessonInfos.getName() + "—晨光",
                            lessonInfos.getUrl(), default_image, lessonInfos.getContent(), "");
                }

                @Override
                public void onShareToWechat() {
                    if (lessonInfos == null) {
                        return;
                    }
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_point_wechat");
                    ShareHelper.shareWechatWithToast(CourseLessonDetailActivity.this, COURSE + lessonInfos.getName() + "—晨光",
                            lessonInfos.getUrl(), default_image, lessonInfos.getContent(), "");
                }

                @Override
                public void onShareToQQ() {
                    if (lessonInfos == null) {
                        return;
                    }
                    ShareHelper.shareQQWithToast(CourseLessonDetailActivity.this, COURSE + lessonInfos.getName() + "—晨光",
                            lessonInfos.getUrl(), default_image, lessonInfos.getContent(), "");
                }

                @Override
                public void onShareToQzone() {
                    if (lessonInfos == null) {
                        return;
                    }
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent("share_point_qq");
                    ShareHelper.shareQZoneWithToast(CourseLessonDetailActivity.this, COURSE + lessonInfos.getName() + "—晨光",
                            lessonInfos.getUrl(), default_image, lessonInfos.getContent(), "");
                }
            });

    }

    /**
     * The context argument is not used; the feedback channel opens through FeedbackManager.
     */
    public static void feedbackAction(Context context) {
        FeedbackManager.getInstance().openFeedbackChannel();
    }

    /**
     * Drops everything from the last "-", so "img-a1-w640" becomes "img-a1"; a URL without "-" is
     * kept whole.
     */
    private static String imageKey(String url) {
        int dash = url.lastIndexOf("-");
        return dash >= 0 ? url.substring(0, dash) : url;
    }

    //查看大图
    private void showBigImage(int position, String[] strs) {
        // ImagePreviewActivity receives the start index under "index" and the key array under
        // "strs".
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("index", position);
        intent.putExtra("strs", strs);
        startActivityForResult(intent, 0);
    }

    /**
     * Carries a lesson and where it came from; loadDataFromLocal posts it with fromLocal true, and
     * getLessInfo posts it with false.
     */
    public class LessonEvent {
        public LessonInfoExt lessonInfo;
        public boolean fromLocal;

        public LessonEvent(LessonInfoExt lessonInfo, boolean fromLocal) {
            this.lessonInfo = lessonInfo;
            this.fromLocal = fromLocal;
        }
    }

    private boolean isFromLocal = false;

    public void onEventMainThread(LessonEvent event) {
        // The origin is stored before showPage runs, so the question load triggered by
        // onPageFinished sees the right origin.
        isFromLocal = event.fromLocal;
        showPage(event.lessonInfo);
    }

    /**
     * Set when the last lesson is finished; it is passed to CourseDetailActivity.
     */
    private boolean isFinish = false;

}
