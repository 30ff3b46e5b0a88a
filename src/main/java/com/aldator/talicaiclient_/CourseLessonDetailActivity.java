/*
 * Shows one lesson of a course and the questions asked about it, reading the course, lesson and
 * question ids from the launching Intent. loadCourseData chooses between two sources: when online,
 * getCourseList and then getLessInfo fetch from the server; when offline, loadDataFromLocal reads
 * the cache. Either source posts a LessonEvent on EventBus, and its handler calls showPage, which
 * fills an HTML template and renders it in a WebView that sits as a list header. When the page
 * finishes loading, the first page of questions is fetched, and each pull-up appends the next
 * page. The "isCourseTopic" preference decides which course fields hold the lesson count and the
 * enrolment flag.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.aldator.adapter.QuestionAdapter;
import com.aldator.app.AldatorApplication;
import app.core.data.cache.CourseCache;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.LessonInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.ShareService;
import com.aldator.utils.AlibaichuanHepler;
import app.util2.DisplayUtils;
import app.util2.AppLogger;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * setOnRefreshListener(this) and the overridden onPullUpToRefresh depend on this type also acting
 * as the pull-to-refresh listener of the question list.
 */
public class CourseLessonDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Intent extra keys. getLongExtra falls back to 0 when a key is absent, and loadCourseData
     * loads nothing when either the course id or the lesson id is 0.
     */
    public static final String COURSE_ID = "COURSE_ID";//课程ID
    public static final String LESSON_ID = "LESSON_ID";//课程内某一课ID
    /**
     * A question id above zero combined with a course id of zero or less makes the list jump to
     * SELLECT_POISION once the questions arrive.
     */
    public static final String QUESTION_ID = "QUESTION_ID";//问题ID

    /**
     * The message code that CheckHeightHandler answers by calling checkWebViewHeight.
     */
    protected static final int CHECK_HEIGHT = 16;//检测webview高度
    private static final int QUSESION_TEXT_LENGTH_LIMIT = 100;//文字内容最大长度
    /**
     * The list position passed to setSelection after questions load. The two header views added in
     * initView come before the question rows.
     */
    private static final int SELLECT_POISION = 2; // 选择的下标。

    /**
     * Each share action puts this prefix in front of the lesson name to build the share title.
     */
    private static final String COURSE="【理财课程】";//分享文案
    // 参数
    protected long courseId;//课程ID
    /**
     * Replaced by the next lesson's id when the lesson button advances, so later statistics,
     * reloads and share reports use the new value.
     */
    protected long lessonId;//课程内某一课ID
    protected long questionId;//问题ID
    private String[] urls;
    private WebView webView;//本地webview

    /**
     * The latest course response from getCourseList, kept in both topic and normal mode. The
     * question button reads its enrolment flag.
     */
    CourseInfo Info;
    /**
     * Set only while "isCourseTopic" is true. When it is null, the lesson button treats the user
     * as enrolled.
     */
    private CourseInfo courseInfotopic;
    CourseInfoExt courseInfoExt;
    /**
     * Filled by getCourseList in normal mode or by loadDataFromLocal from the cache. The WebView
     * ignores every link while this is null.
     */
    private CourseInfoExt courseInfos=null;//课程信息
    /**
     * The lesson currently shown. Every share action returns early while this is still null.
     */
    private LessonInfoExt lessonInfos=null;//课程详情
    private PullToRefreshListView listView;
    ListView refreshableView;
    private QuestionAdapter mQuestionAdapter;
    private Handler mHandler;//检测webview高度
    private Button bt_lesson;//学习某节课状态
    private ImageButton more;//更多按钮
    /**
     * count is the total number of lessons used by showPage. It comes from lesscount in topic mode
     * and from courseInfos otherwise.
     */
    int count;
    int lesscount;
    private View no_data_view;
    private View no_question_view;
    /**
     * Set when the last lesson is finished, and passed on to CourseDetailActivity.
     */
    private boolean isFinish = false;
    private CoursePopupWindow newPopupWindow;//分享的popwindow
    private static String path;//本地缓存目录路径
    String newUrl;//修改过后的url
    /**
     * Image URLs found in the lesson content. lesson_image_urls holds the same list with each
     * "-suffix" removed, in the same order, so an index into one matches the other.
     */
    private List<String> comment_image_urls;//课程内容中的原始图片路径
    List<String> lesson_image_urls;//课程的图片路径
    /**
     * The image path handed to every share call.
     */
    private String default_image;//分享所用图片路径

    /**
     * Copied from each LessonEvent. loadQuestionsData reads it to decide between fetching
     * questions and showing the offline notice.
     */
    private boolean isFromLocal = false;//判断是否加载数据来自本地

    /**
     * The ids are read first because initView uses them to set the More button and the adapter,
     * and then starts loading. EventBus is registered before initView because loadDataFromLocal
     * may post a LessonEvent during that call. The loading overlay is shown after initView,
     * because listView only exists once initView has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        courseId = getIntent().getLongExtra(COURSE_ID, 0);
        lessonId = getIntent().getLongExtra(LESSON_ID, 0);
        questionId = getIntent().getLongExtra(QUESTION_ID, 0);
        EventBus.getDefault().register(this);

        setTitle("");
        setContentView(R.layout.course_lesson_detail);

        path = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath() + File.separator;
        mHandler = new CheckHeightHandler(this);
        initView();
        LoadingUtils.showLoading(this, listView, R.drawable.anim_loading, R.string.prompt_loading);
        super.onCreate(savedInstanceState,listView);
    }

    //加载布局
    private void initView() {

        // Builds the list with two header views, the WebView and then the lesson button, with
        // question rows below them. It then starts the first data load.
        this.findViewById(R.id.leftButton).setOnClickListener(this);
        more = (ImageButton) this.findViewById(R.id.more);
        // With no course id the More button is hidden, but INVISIBLE still keeps its space in the
        // layout.
        more.setVisibility(courseId > 0 ? View.VISIBLE : View.INVISIBLE);
        more.setOnClickListener(this);
        initWebView();

        listView = (PullToRefreshListView) findViewById(R.id.lv_question);
        listView.setOnRefreshListener(this);
        // Only pulling from the end is enabled, so the gesture loads more questions and never
        // reloads the lesson.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // These views are handed to changeRefreshMode as the empty views. no_question_view is used
        // only when no questions exist at all.
        no_data_view= getLayoutInflater().inflate(R.layout.no_data, null);
        no_question_view= getLayoutInflater().inflate(R.layout.no_question_data, null);
        no_question_view.findViewById(R.id.btn_question).setOnClickListener(this);
        //学习某节课的button
        LinearLayout lesson_bt_btn = (LinearLayout) getLayoutInflater().inflate(R.layout.lesson_button, null);
        bt_lesson = (Button) lesson_bt_btn.findViewById(R.id.bt_lesson);
        bt_lesson.setOnClickListener(this);

        // The order of addHeaderView calls decides the screen order: the grey container holding
        // the WebView first, then the lesson button, then the adapter's questions.
        refreshableView = listView.getRefreshableView();
        int padding = DisplayUtils.dpToPx(this, 8);
        RelativeLayout headerTop = new RelativeLayout(this);
        headerTop.setBackgroundResource(R.color.color_EEEEEE);
        headerTop.addView(webView);
        refreshableView.addHeaderView(headerTop);
        lesson_bt_btn.setPadding(0, 0, 0, padding);
        refreshableView.addHeaderView(lesson_bt_btn);
        refreshableView.setOnItemClickListener(this);
        refreshableView.setOnItemLongClickListener(this);

        mQuestionAdapter = new QuestionAdapter(this, courseId, lessonId);
        listView.setAdapter(mQuestionAdapter);
        //加载课程数据
        loadCourseData(true);
    }


    /**
     * Handles the More button, the question button inside the empty view, the back button and the
     * lesson button, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.more){
            moreAction();
        }else if(id==R.id.btn_question){
            if (!NetworkUtils.isConnected(this)){
                PromptManager.showAppToast(this, "请连接网络");
            }else{
                StatisticsTracker.getInstance(this.getApplicationContext()).trackEvent(
                        AldatorApplication.getStatSource(),
                        "question_lesson",
                        "lessonquestion_edit_page",
                        "lesson://" + lessonId);
                // A user who has not enrolled gets the join prompt. Enrolled users open
                // QuestionActivity for this course and lesson.
                if(Info.isHasEnrolled()==false){
                    congratulationsDialog1();
                }else{
                    Intent intent=new Intent(this,QuestionActivity.class);
                    intent.putExtra("courseId",courseId);
                    intent.putExtra("lessonId",lessonId);
                    startActivityForResult(intent, 0);
                }
            }
        }else if(id==R.id.leftButton){
            this.finish();
        }else if(id==R.id.bt_lesson){
            // The lesson button needs a network connection and a login. Only after both checks
            // does it mark the lesson learned and move on.
            if (!NetworkUtils.isConnected(this)) {
                PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            }else if(!AldatorApplication.isLogin()) {
                LoginActivity.invoke(this);
            }else {
                // The topic branch and the normal branch run the same steps. They differ only in
                // where the enrolment flag is read: courseInfotopic, which counts as enrolled when
                // null, or courseInfos.
                if (AldatorApplication.getSharedPreferencesBoolean("isCourseTopic")==true) {
                    if (courseInfotopic == null || courseInfotopic.isHasEnrolled() == true) {
                        // The server call runs asynchronously, while the cache is marked right
                        // away. findLesson is then asked for the lesson to show next. A non-null
                        // result becomes the new lessonId and is reloaded; null means no lesson
                        // remains.
                        lessonState();
                        CourseCache.getInstance(this).markLearned(courseId, lessonId, true);
                        LessonInfoExt new_lessoninfo = CourseCache.getInstance(this).findLesson(courseId, lessonId);
                        if (new_lessoninfo != null) {
                            lessonId = new_lessoninfo.getLessonId();
                            //统计
                            StatisticsTracker.getInstance(this.getApplicationContext()).trackEvent(
                                    AldatorApplication.getStatSource(),
                                    "view_lesson",
                                    "lesson://" + lessonId,
                                    "lesson://" + lessonId);
                            loadDataFromRemote_(true);
                        } else {
                            bt_lesson.setText("已学完");
                            bt_lesson.setBackgroundResource(R.drawable.radius2);
                            bt_lesson.setClickable(false);
                            //设置是否显示评分弹框
                            AldatorApplication.setSharedPreferences("isshowrate", true);
                            // Opening the dialog with true shows the congratulations form.
                            congratulationsDialog(true);
                        }
                    } else {
                        congratulationsDialog(false);
                    }
                }else{
                    // Unlike the topic branch, this branch dereferences courseInfos directly, so
                    // it expects getCourseList or the cache to have filled that field first.
                    if (courseInfos.getHasEnrolled() == true) {
                        lessonState();
                        CourseCache.getInstance(this).markLearned(courseId, lessonId, true);
                        LessonInfoExt new_lessoninfo = CourseCache.getInstance(this).findLesson(courseId, lessonId);
                        if (new_lessoninfo != null) {
                            lessonId = new_lessoninfo.getLessonId();
                            //统计
                            StatisticsTracker.getInstance(this.getApplicationContext()).trackEvent(
                                    AldatorApplication.getStatSource(),
                                    "view_lesson",
                                    "lesson://" + lessonId,
                                    "lesson://" + lessonId);
                            loadDataFromRemote_(true);
                        } else {
                            bt_lesson.setText("已学完");
                            bt_lesson.setBackgroundResource(R.drawable.radius2);
                            bt_lesson.setClickable(false);
                            //设置是否显示评分弹框
                            AldatorApplication.setSharedPreferences("isshowrate", true);
                            congratulationsDialog(true);
                        }
                    } else {
                        congratulationsDialog(false);
                    }
                }
            }
        }
    }

    //提交学习状态到服务器
    protected void lessonState() {
        // Reports the lesson as learned without waiting for the result. Success posts
        // updateCourseTab and failure posts study_fail; this activity's EventType handler does
        // nothing with study_fail.
        CourseService.submitLessonLearned(courseId, lessonId, new ResponseCallback<CourseInfo>() {
            @Override
            public void onSuccess(int statusCode, CourseInfo responseObj) {
                //需要更新课程列表
                com.aldator.domain.EventType type=EventType.updateCourseTab;
                EventBus.getDefault().post(type);
            }

            @Override
            public void onError(int statusCode, ErrorInfo error) {
                com.aldator.domain.EventType type=EventType.study_fail;
                EventBus.getDefault().post(type);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //提交学的某节课的信息到服务器
    protected void lessonState1() {
        // Unlike lessonState, this updates the cache and lessonId only after the server confirms,
        // then reloads the page. requestJoinCourse uses it after a join succeeds.
        CourseService.submitLessonLearned(courseId, lessonId, new ResponseCallback<CourseInfo>() {

            @Override
            public void onSuccess(int statusCode, CourseInfo responseObj) {
                CourseCache.getInstance(CourseLessonDetailActivity.this).markLearned(courseId, lessonId, true);
                LessonInfoExt new_lessoninfo = CourseCache.getInstance(CourseLessonDetailActivity.this).findLesson(courseId, lessonId);
                if (new_lessoninfo != null) {
                    lessonId = new_lessoninfo.getLessonId();
                }
                loadCourseData(true);
                //需要更新课程列表
                com.aldator.domain.EventType type=EventType.updateCourseTab;
                EventBus.getDefault().post(type);
            }
            @Override
            public void onError(int statusCode, ErrorInfo error) {
                com.aldator.domain.EventType type=EventType.study_fail;
                EventBus.getDefault().post(type);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Reloads after a login or a course join. A share_success event is reported 500 ms later,
     * using whatever lessonId holds at that moment, and is skipped if isBackGround is set by then.
     */
    public void onEventMainThread(final com.aldator.domain.EventType eventType) {
        if(eventType == com.aldator.domain.EventType.study_end || eventType == com.aldator.domain.EventType.study_fail){
        }else if(eventType == com.aldator.domain.EventType.login_success){
            loadCourseData(true);
        }else if(eventType == com.aldator.domain.EventType.joinCourse_success){
            loadCourseData(true);
        }
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBackGround)return;
                if (eventType == com.aldator.domain.EventType.share_success) {
                    shareContentSuccess(ShareContentType.SHARE_COURSE_LESSON, lessonId);
                }
            }
        }, 500);
    }

    //未报名和报名了已学习
    private void congratulationsDialog(boolean islearn) {
        //加入课程弹框
        View textEntryView = View.inflate(this, R.layout.logout_suggest,
                null);
        // With islearn true, shows the congratulations form of the shared dialog layout; with
        // false, shows the join-course form. The cancel button is relabelled to open the share
        // popup, and the OK button to continue.
        Button bt_cancle = (Button) textEntryView.findViewById(R.id.bt_cancle);
        bt_cancle.setTextColor(getResources().getColor(R.color.color_757584));
        Button bt_ok = (Button) textEntryView.findViewById(R.id.bt_ok);
        Button bt_joincourse=(Button) textEntryView.findViewById(R.id.bt_joincourse);
        LinearLayout bt_confim_cancel=(LinearLayout) textEntryView.findViewById(R.id.ll_confim_cancel);
        bt_ok.setTextColor(getResources().getColor(R.color.color_757584));
        bt_joincourse.setOnClickListener(this);
        bt_cancle.setText("分享给好友");
        bt_ok.setText("继续学习");
        //已学完本节课则弹出恭喜框，否则提示加入课程
        if(islearn==true){
            // Marks the lesson learned both in memory and in the cache, so the findLesson lookup
            // that follows skips it.
            lessonInfos.setHasLearned(true);
            CourseCache.getInstance(this).markLearned(courseId, lessonId, true);
            final LessonInfoExt new_lessoninfo=CourseCache.getInstance(this).findLesson(courseId, lessonId);
            // No next lesson means the course is complete: isFinish is set and the OK button gets
            // the finishing label.
            if(new_lessoninfo==null){
                isFinish=true;
                bt_ok.setText("完成学习");
            }
            ToastUtils.showConfirmDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptManager.cancelPromptDialog();
                    // The OK button navigates only when no lesson remains: it opens
                    // CourseDetailActivity with isFinish and closes this screen. Otherwise it only
                    // dismisses the dialog.
                    if (v.getId() == R.id.bt_ok) {
                        if (new_lessoninfo == null) {
                            StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                                    AldatorApplication.getStatSource(),
                                    "finish_lesson",
                                    "score_course_page://"+CourseLessonDetailActivity.this.courseId,
                                    "lesson://"+CourseLessonDetailActivity.this.lessonId);
                            CourseDetailActivity.invoke(CourseLessonDetailActivity.this, CourseLessonDetailActivity.this.courseId, isFinish);
                            CourseLessonDetailActivity.this.finish();
                        }
                    } else if (v.getId() == R.id.bt_cancle) {
                        CourseLessonDetailActivity.this.moreAction();
                    }
                }
            }, this, textEntryView, "恭喜你", "学完了本节课程", false);
        }else{
            // The join form hides the confirm/cancel row and shows the single join button in its
            // place.
            TextView tv_input=(TextView) textEntryView.findViewById(R.id.tv_input);
            ((TextView) textEntryView.findViewById(R.id.tv_prompt_content)).setTextSize(16);
            tv_input.setTextSize(16);
            bt_confim_cancel.setVisibility(View.GONE);
            bt_joincourse.setVisibility(View.VISIBLE);
            ToastUtils.showPromptDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptManager.cancelPromptDialog();
                    // Joining from this dialog goes through requestJoinCourse, which also marks
                    // the current lesson learned.
                    if (v.getId() == R.id.bt_joincourse) {
                        //加入课程
                        requestJoinCourse();
                    }
                }
            }, this, textEntryView, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
        }
    }

    //未购买课程的问答功能
    private void congratulationsDialog1() {
        //加入课程弹框
        View textEntryView = View.inflate(this, R.layout.logout_suggest,
                null);
        // The same join-course form as in congratulationsDialog(false), used from the question
        // button. Joining here goes through requestJoinCourse1, which opens the question page
        // instead of marking the lesson learned.
        Button bt_cancle = (Button) textEntryView.findViewById(R.id.bt_cancle);
        bt_cancle.setTextColor(getResources().getColor(R.color.color_757584));
        Button bt_ok = (Button) textEntryView.findViewById(R.id.bt_ok);
        Button bt_joincourse=(Button) textEntryView.findViewById(R.id.bt_joincourse);
        LinearLayout bt_confim_cancel=(LinearLayout) textEntryView.findViewById(R.id.ll_confim_cancel);
        bt_ok.setTextColor(getResources().getColor(R.color.color_757584));
        bt_joincourse.setOnClickListener(this);
        bt_cancle.setText("分享给好友");
        bt_ok.setText("继续学习");
        TextView tv_input=(TextView) textEntryView.findViewById(R.id.tv_input);
        ((TextView) textEntryView.findViewById(R.id.tv_prompt_content)).setTextSize(16);
        tv_input.setTextSize(16);
        bt_confim_cancel.setVisibility(View.GONE);
        bt_joincourse.setVisibility(View.VISIBLE);
        ToastUtils.showPromptDialog(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_joincourse) {
                    StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent("join_course_pop");
                    requestJoinCourse1();
                }
            }
        }, this, textEntryView, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
    }

    //单独加入课程
    protected void requestJoinCourse() {
        // Joins the course. On success it records the join, marks the current lesson learned
        // through lessonState1, and asks the course list to refresh. A failed join shows nothing.
        CourseService.joinCourse(courseId, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, Object responseObj) {
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        AldatorApplication.getStatSource(),
                        "join_course",
                        "course://"+CourseLessonDetailActivity.this.courseId,
                        "lesson://"+CourseLessonDetailActivity.this.lessonId);
                //完成学习
                lessonState1();
                //当加入课程时，需要更新课程列表
                com.aldator.domain.EventType type=EventType.updateCourseTab;
                EventBus.getDefault().post(type);
            }
            @Override
            public void onError(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //问答加入课程
    protected void requestJoinCourse1() {
        // Joins the course, then reloads the page and opens the question screen straight away. It
        // does not wait for the reload to finish.
        CourseService.joinCourse(courseId, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, Object responseObj) {
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        AldatorApplication.getStatSource(),
                        "join_course",
                        "course://"+CourseLessonDetailActivity.this.courseId,
                        "lesson://"+CourseLessonDetailActivity.this.lessonId);
                loadCourseData(true);
                inToQues();
                //当加入课程时，需要更新课程列表
                com.aldator.domain.EventType type=EventType.updateCourseTab;
                EventBus.getDefault().post(type);
            }
            @Override
            public void onError(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //加入课程后，立即进入问答页面
    private void inToQues(){
        // Sends the same extras as the question button, so QuestionActivity gets the same input
        // from either path.
        Intent intent = new Intent(CourseLessonDetailActivity.this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        startActivityForResult(intent, 0);
    }

    /**
     * Carries a lesson together with a flag telling whether it came from the cache.
     * loadDataFromLocal and getLessInfo post it, and the handler below consumes it.
     */
    public class LessonEvent{
        LessonInfoExt lessonInfo;
        boolean fromLocal;
        public LessonEvent(LessonInfoExt lessonInfo,boolean fromLocal) {
            this.lessonInfo = lessonInfo;
            this.fromLocal = fromLocal;
        }
    }

    /**
     * isFromLocal must be set before showPage runs, because the question load triggered when the
     * page finishes reads it.
     */
    public void onEventMainThread(LessonEvent lesEve){
        isFromLocal = lesEve.fromLocal;
        showPage(lesEve.lessonInfo);
    }
    //将本地加载的json填充到指定的html中
    private void showPage(LessonInfoExt lesInfoExt){
        // Removes the loading overlay after 2 seconds, whether or not the page has rendered by
        // then.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.hideLoading(CourseLessonDetailActivity.this);
            }
        }, 2000);
        // Serialises the lesson to JSON and substitutes it for every "{data}" in the template. It
        // then sets the button state from the learned flag and from how many lessons remain.
        String html = StringUtils2.getLessonHtml(CourseLessonDetailActivity.this);
        String data = JSON.toJSON(lesInfoExt).toString();
        // Topic courses take the lesson count saved by getCourseList. Otherwise the count is read
        // from courseInfos, which must already be set.
        if(AldatorApplication.getSharedPreferencesBoolean("isCourseTopic")==true){
            count=lesscount;
        }else{
            count=courseInfos.getLessonsCount();
        }

        int number=CourseCache.getInstance(this).getLearnedCount(courseId);
        //处理json中的图片路径
        comment_image_urls= StringUtils2.getImageUrls(lesInfoExt.getContent());
            // Rebuilt on each call so the preview list always matches the lesson currently shown.
            lesson_image_urls = new ArrayList<>();
            for(String url: comment_image_urls ){
                // Drops everything from the last '-' so the id matches the link form used in
                // shouldOverrideUrlLoading, e.g. "a.jpg-small" becomes "a.jpg". A URL without '-'
                // is kept whole.
                int dash = url.lastIndexOf("-");
                newUrl = dash >= 0 ? url.substring(0, dash) : url;
                lesson_image_urls.add(newUrl);
            }
        html = html.replace("{data}", data);
        // The page is loaded with an empty base URL, so the template has to carry its content
        // itself.
        webView.loadDataWithBaseURL("", html, "text/html", "utf8", "");
        if(lesInfoExt.getHasLearned()){
            bt_lesson.setText("已学完");
            bt_lesson.setBackgroundResource(R.drawable.radius2);
            bt_lesson.setClickable(false);
        }else{
            if (lesInfoExt.getHasLearned() != true) {
                bt_lesson.setText("下一节");
                bt_lesson.setBackgroundResource(R.drawable.radius);
            }
            //只剩最后一节时，按钮显示为完成
            if ((count - number) == 1) {
                // Example: count 10 and 9 lessons learned leave 1, so 600 ms later the button text
                // changes from the "next" label to the "done" label.
                bt_lesson.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_lesson.setText("完成");
                    }
                }, 600);
            }
        }

    }



    /**
     * Opens the image preview with the full image array and the index of the image to show first.
     */
    private void showBigImage(int pos,String[] s) {
        Intent intent = new Intent(this,ImagePreviewActivity.class);
        intent.putExtra("index", pos);
        intent.putExtra("strs",s);
        startActivityForResult(intent, 0);
    }

    /**
     * 加载课程数据
     */
    public void loadCourseData(boolean isRefresh){
        // Chooses the source by connectivity: remote when online, the cache otherwise. isRefresh
        // is passed only to the remote path.
        if(courseId == 0 || lessonId == 0){
           return;
        }
        //判断是否有网络
        if(NetworkUtils.isConnected(CourseLessonDetailActivity.this)){
            //远程请求获取数据
            loadDataFromRemote_(isRefresh);
        }else{
            loadDataFromLocal();
        }
    }

    /**
     * 加载本地数据
     */
    public void loadDataFromLocal() {
        // Shows the cached lesson only when both the lesson and its course are cached. Otherwise
        // it just hides the loading overlay and leaves the page empty.
        LessonInfoExt localCachedInfos=CourseCache.getInstance(this).findLessonInfo(courseId, lessonId);
        CourseInfoExt courseExt = CourseCache.getInstance(this).findCourse(courseId);
        if(localCachedInfos!=null&&courseExt!=null) {
            lessonInfos=localCachedInfos;
            courseInfos=courseExt;
            EventBus.getDefault().post(new LessonEvent(localCachedInfos,true));
        }else{
            LoadingUtils.hideLoading(this);
        }
    }

    /**
     * 从远程请求数据
     */
    public void loadDataFromRemote_(boolean isRefresh) {
        // Checks connectivity again using the application context. With isRefresh false nothing is
        // fetched.
        if (!NetworkUtils.isConnected(AldatorApplication.appContext)) {
            PromptManager.showNetworkToast(this.getApplicationContext(), R.string.prompt_check_network);
        } else {
            if (isRefresh) {
                getCourseList();
            }
        }
    }

    /**
     * Replaces the loading overlay on the WebView with the no-network image and message.
     */
    public void noNetwork() {
        LoadingUtils.showLoading(this, webView, R.drawable.no_network, R.string.prompt_check_network);
    }

    // 远程加载CourseInfo
    private void getCourseList() {
        // First request of the remote chain. The course response is stored, and then getLessInfo
        // fetches the lesson. A failure hides the loader and shows the server message, if there is
        // one.
        CourseService.getCourse(courseId, new ResponseCallback<CourseInfo>() {
            @Override
            public void onSuccess(int statusCode, CourseInfo responseObj) {
                Info = responseObj;
                //判断进来的课程是否是专题
                    if (AldatorApplication.getSharedPreferencesBoolean("isCourseTopic") == true) {
                        // In topic mode only courseInfotopic and lesscount are updated, and
                        // courseInfos keeps any earlier value.
                        courseInfotopic = responseObj;
                        lesscount = responseObj.getLessonsCount();
                    } else {
                        courseInfoExt = new CourseInfoExt(responseObj);
                        courseInfos = courseInfoExt;
                    }
                // Called before the enrolment flag is saved. Both happen on every successful
                // course response.
                getLessInfo();
                // 保存是否报名的标识
                AldatorApplication.setSharedPreferences("isLearn", responseObj.isHasEnrolled());
            }
            @Override
            public void onError(int statusCode, ErrorInfo error) {
                LoadingUtils.hideLoading(CourseLessonDetailActivity.this);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(CourseLessonDetailActivity.this.getApplicationContext(), error.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //加载某节课的数据
    private void getLessInfo(){
        // Wraps the lesson response together with courseId and posts it as a non-local
        // LessonEvent. That event drives showPage on the main thread.
        CourseService.getLesson(courseId, lessonId,
                new ResponseCallback<LessonInfo>() {
                    @Override
                    public void onSuccess(int statusCode, LessonInfo responseObj) {
                        LessonInfoExt lessonInfoExt=new LessonInfoExt(responseObj,courseId);
                        lessonInfos=lessonInfoExt;
                        EventBus.getDefault().post(new LessonEvent(lessonInfoExt,false));
                    }
                    @Override
                    public void onError(int statusCode, ErrorInfo error) {
                        LoadingUtils.hideLoading(CourseLessonDetailActivity.this);
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            PromptManager.showAppToast(CourseLessonDetailActivity.this.getApplicationContext(), error.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Builds the WebView that renders the lesson template, with JavaScript and DOM storage on,
     * zoom off and no horizontal scroll bar. Its client turns image taps into preview launches.
     */
    private void initWebView(){
        webView=new WebView(this);
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        webView.setBackgroundResource(R.drawable.item_bg);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  // 排版适应屏幕
        webSettings.setLoadWithOverviewMode(true);  //如果页面包含viewport元素，则采用该元素的设置。否则，如果设置为true，页面会完全缩小至当前手机屏幕。
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppLogger.log("onPageStarted:" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Allows network images again once the page has finished, then starts loading the
                // questions.
                webView.getSettings().setBlockNetworkImage(false);
                checkWebViewHeight();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url))
                    return true;
                if ((courseInfos == null) || url.startsWith("action://lesson-learned")) {
                    return true;
                }
                String imageLink = StringUtils2.getImageLink(url);
                if(imageLink!=null){
                    // Trims the clicked link in the same way showPage trims the collected URLs.
                    // Example: a tap on "x.png-large" looks up "x.png"; if that sits at index 3,
                    // the preview opens at 3 with every lesson image.
                    int dash = imageLink.lastIndexOf("-");
                    String lesson_image_url = dash >= 0 ? imageLink.substring(0, dash) : imageLink;
                    // indexOf returns -1 when the clicked image was not collected by showPage, and
                    // then only the clicked image is shown in the preview.
                    int selectedPosition=lesson_image_urls.indexOf(lesson_image_url);
                    if (selectedPosition < 0) {
                        showBigImage(0, new String[]{lesson_image_url});
                    } else {
                        showBigImage(selectedPosition,lesson_image_urls.toArray(new String[lesson_image_urls.size()]));
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * A new popup anchored to the More button is created on each tap. Each share target sends the
     * prefixed lesson name, the lesson URL, default_image and the lesson content.
     */
    private void moreAction() {
        newPopupWindow = new CoursePopupWindow(CourseLessonDetailActivity.this, more,204,false);
        newPopupWindow.showAtLocation(this.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
            //分享到微信
            @Override
            public void onShareToWechat() {
                if (lessonInfos == null) {
                    return;
                }
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        "share_point_wechat");
                // Share actions other than QQ also record a statistics event just before sharing.
                ShareUtils.shareToWechat(CourseLessonDetailActivity.this,COURSE+lessonInfos.getName()+"—示例课堂", lessonInfos.getUrl(),
                        default_image, lessonInfos.getContent(),"");
            }

            @Override
            //分享到微信朋友圈
            public void onShareToWechatMoments() {
                if (lessonInfos == null) {
                    return;
                }
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        "share_point_wechatmoments");
                ShareUtils.shareToWechatMoments(CourseLessonDetailActivity.this,COURSE+lessonInfos.getName()+"—示例课堂", lessonInfos.getUrl(),
                        default_image, lessonInfos.getContent(),"");
            }

            @Override
            public void onReport() {

            }

            @Override
            //分享到qq空间
            public void onShareToQzone(){
                if (lessonInfos == null) {
                    return;
                }
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        "share_point_qq");
                ShareUtils.shareToQzone(CourseLessonDetailActivity.this,COURSE+lessonInfos.getName()+"—示例课堂", lessonInfos.getUrl(),
                        default_image, lessonInfos.getContent(),"");
            }

            @Override
            //分享到qq
            public void onShareToQQ(){
                if (lessonInfos == null) {
                    return;
                }
                ShareUtils.shareToQQ(CourseLessonDetailActivity.this,COURSE+lessonInfos.getName()+"—示例课堂", lessonInfos.getUrl(),
                        default_image, lessonInfos.getContent(),"");
            }

            @Override
            public void onShareToSinaWeibo() {
                if (lessonInfos == null) {
                    return;
                }
                StatisticsTracker.getInstance(CourseLessonDetailActivity.this.getApplicationContext()).trackEvent(
                        "share_point_sinaweibo");
                ShareUtils.shareToSinaWeibo(CourseLessonDetailActivity.this,COURSE+lessonInfos.getName()+"—示例课堂", lessonInfos.getUrl(),
                        default_image, "");
            }

            @Override
            public void onFeedback() {
                feedbackAction(CourseLessonDetailActivity.this);
            }

            @Override
            public boolean onClickCollectBtn(boolean isCollected) {
                return false;
            }

            @Override
            public void copeLink() {
                if (lessonInfos == null) {
                    return;
                }
                // Copies the lesson URL with a location query parameter added, then confirms with
                // a toast.
                StringUtils2.copyToClipboard(getApplicationContext(), lessonInfos.getUrl() +"?location=share_link");
                PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
            }

            @Override
            public void reload() {

            }

            @Override
            public void onDelete() {}
        });
    }


    /**
     * A user id of zero or less opens anonymous feedback. A logged-in user with an empty stored
     * "user_avatar" value gets the helper's default icon.
     */
    public static void feedbackAction(Context context) {
        // The stored "user_avatar" value is passed to the feedback helper as the user name, next
        // to the id as a string.
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String userName = AldatorApplication.getSharedPreferences("user_avatar");
        if(userId<=0) {
            AlibaichuanHepler.getInstance().openFeedback(context);
        } else {
            AlibaichuanHepler.getInstance().openFeedback(context, userName, String.valueOf(userId));
        }
    }

    //进入课程详情页面
    public static void invoke(Context context, long courseId, long lessonId) {
        // Opens a lesson with no question selected, which is question id 0.
        invoke(context, courseId, lessonId, 0);
    }
    //进入课程详情页面
    public static void invoke(Context context, long courseId, long lessonId, long questionId) {
        // The context must be an Activity, because it is cast to start the screen for a result.
        Intent intent = new Intent(context, CourseLessonDetailActivity.class);
        intent.putExtra(CourseLessonDetailActivity.COURSE_ID, courseId);
        intent.putExtra(CourseLessonDetailActivity.LESSON_ID, lessonId);
        intent.putExtra(CourseLessonDetailActivity.QUESTION_ID, questionId);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Each pull-up appends the next page of questions instead of replacing the list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestionsData(false);
    }

    /**
     * Unregisters from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    }


    /**
     * Returns false, so the long press is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        return false;
    }

    //页面加载完成后加载问答数据
    private void checkWebViewHeight() {
        // Does no measuring. It only reloads the first page of questions, and is called from
        // onPageFinished and from the CHECK_HEIGHT message.
        loadQuestionsData(true);
    }

    /**
     * A non-static inner Handler that routes CHECK_HEIGHT messages back to the enclosing
     * activity's checkWebViewHeight.
     */
    private class CheckHeightHandler extends Handler {
        private Activity activity;
        public CheckHeightHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_HEIGHT: {
                    checkWebViewHeight();
                }
                break;
                default:
                    break;
            }
        }
    }

    // 远程加载学习问答
    private void loadQuestionsData(final boolean isRefresh) {
        // Scrolls to the top first. Local data disables pulling and shows the offline toast.
        // Otherwise it requests 20 questions starting at page, which is 0 on refresh and the
        // adapter's count when appending. For example, with 20 rows loaded the next request starts
        // at 20.
        listView.getRefreshableView().setSelection(0);

        if (isFromLocal == true) {
            LoadingUtils.hideLoading(this);
            PromptManager.showAppToast(this, "没有网络，请检查网络设置");
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }else {
            page = isRefresh ? 0 : mQuestionAdapter.getCount();
            CourseService.getQuestions(courseId, lessonId, page,
                    20, new ResponseCallback<QuestionInfo>() {
                        @Override
                        public void onSuccess(int statusCode, QuestionInfo responseObj) {
                            // A null response or null question list leaves the list unchanged,
                            // although onFinish still hides the loader.
                            if (responseObj != null && responseObj.getQuestions()!=null) {
                                if (isRefresh) {
                                    mQuestionAdapter.setItemList(responseObj.getQuestions());
                                } else {
                                    mQuestionAdapter.getItemList().addAll(responseObj.getQuestions());
                                }
                                mQuestionAdapter.notifyDataSetChanged();
                                listView.onRefreshComplete();
                                // The no-question view is used only when this response is empty
                                // and the adapter has no rows. Otherwise changeRefreshMode gets
                                // no_data_view with message 0.
                                boolean isShowEmptyView = responseObj.getQuestions().isEmpty() && mQuestionAdapter.getCount() == 0;
                                changeRefreshMode(listView, isShowEmptyView ? no_question_view : no_data_view, responseObj
                                        .getQuestions(), 0, isShowEmptyView ? R.string.prompt_text_question : 0);
                                if(courseId <= 0 && questionId > 0){
                                    ((ListView) listView.getRefreshableView()).setSelection(SELLECT_POISION);
                                }
                            }
                        }
                        @Override
                        public void onError(int statusCode, ErrorInfo error) {
                            listView.onRefreshComplete();
                            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                                PromptManager.showAppToast(CourseLessonDetailActivity.this.getApplicationContext(), error.getMessage());
                            }
                        }
                        @Override
                        public void onFinish() {
                            LoadingUtils.hideLoading(CourseLessonDetailActivity.this);
                        }
                    });
        }
    }

    // 分享课程打点
    private void shareContentSuccess(ShareContentType overType, long activityOrLesson) {
        // Reports a successful share of this lesson and shows the server's "message" entry as a
        // toast.
        ShareService.shareSuccess(overType, activityOrLesson,
                new ResponseCallback<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(int statusCode, HashMap<String, String> responseObj) {
                        if (responseObj != null) {
                            String message = responseObj.get("message");
                            PromptManager.showAppToast(CourseLessonDetailActivity.this.getApplicationContext(), message);
                        }
                    }
                    @Override
                    public void onError(int statusCode, ErrorInfo error) {
                        // Shows the error message only when it is non-empty. Unlike the other
                        // error handlers, this one does not check error for null first.
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            PromptManager.showAppToast(CourseLessonDetailActivity.this.getApplicationContext(), error.getMessage());
                        }
                    }
                });
    }
}
