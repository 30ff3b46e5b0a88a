/*
 * Shows a single lesson of a course or topic. Its HTML renders in a WebView used as the list's
 * first header, a next-lesson button row is the second header, and lesson items fill a pull-up
 * list below. initViews ends in loadData2, which either asks CourseService for the lesson and the
 * course's lesson list or, offline, reads both from LessonDao and posts a LessonStateEvent. That
 * event reaches showLesson, which fills the page template and sets the button state. The button
 * marks the lesson learned and reports it, then either moves lessonId to the next lesson and
 * refetches or shows the finished dialog.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.aldator.adapter.LessonItemAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.LessonDao;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.gen.LessonInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.network.service.CourseService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppVersionUtils;
import app.util2.DisplayUtils;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.PostMenuPopup;
import com.umeng.fb.FeedbackAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
课程、话题
 */
public class CourseLessonDetailActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Read from the intent extras in onCreate, and 0 when an extra is absent; loadData2 returns
     * without loading while courseId or lessonId is 0.
     */
    protected long courseId;
    /**
     * Overwritten with the next lesson's id when the button advances, so later fetches,
     * statistics, reports and the question screen use the new lesson.
     */
    protected long lessonId;
    protected long questionId;

    /**
     * 刷新控件
     */
    PullToRefreshListView refreshList;

    /**
     * 刷新控件里的ListView控件
     */
    ListView listView4;

    /**
     * Built in initViews from the starting ids; loadLessonPage uses its item count as the paging
     * offset.
     */
    LessonItemAdapter lessonAdapter;


    /**
     * 加载WebView html
     */
    WebView contentWebView;
    String pageTitle;

    View headerView;

    View footerView;

    /**
     * The next-lesson button from lesson_bottom_layout. Its text, background and clickability show
     * whether the current lesson is learned, and it is made unclickable once no lesson is left.
     */
    Button completeButton;

    CourseInfo topicInfo;

    //课程对象
    CourseInfoExt courseInfo = null;
    //节课程对象
    LessonInfoExt lesson = null;
    CourseInfo topic;
    CourseInfoExt localCourse;
    boolean isFinished = false;
    /**
     * Copied from each LessonStateEvent; when true, loadLessonPage stops paging and disables
     * pull-to-refresh instead of requesting items.
     */
    private boolean isOffline = false;

    ImageButton menuButton;


    private static String cacheBaseUrl;

    /**
     * Image sources that AppVersionUtils extracts from the lesson content in showLesson, rebuilt
     * for each lesson shown.
     */
    private List<String> srcs;

    /**
     * The same sources with everything from the last dash removed; rebuilt alongside srcs.
     */
    List<String> contentUrl;

    String imageUrl;

    int topicCount;

    int lessonCount;

    private PostMenuPopup sharePopup;

    private Handler handler2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        courseId = getIntent().getLongExtra("COURSE_ID", 0L);
        lessonId = getIntent().getLongExtra("LESSON_ID", 0L);
        questionId = getIntent().getLongExtra("QUESTION_ID", 0L);


        // Subscribes before initViews runs, since its offline path posts a LessonStateEvent and
        // this activity has to be registered to receive it.
        EventBus.getDefault().register(this);
        setTitle("");
        setContentView(R.layout.activity_course_lesson_detail);
        cacheBaseUrl = "file://" + StorageUtils.getCacheDirectory(getApplicationContext()).getPath() + File.separator;
        handler2 = new LessonHandler(this, this);
        initViews();
        EmptyStateHelper.init(this, refreshList, R.drawable.error_image, R.string.error_course_detail);
        super.initListView(savedInstanceState, refreshList);

    }

    private void initViews() {
        findViewById(R.id.backButton).setOnClickListener(this);
        menuButton = (ImageButton) findViewById(R.id.menuButton);
        // The share menu is only shown when a course id was passed.
        menuButton.setVisibility(courseId > 0 ? View.VISIBLE : View.INVISIBLE);
        menuButton.setOnClickListener(this);
        setupWebView();

        refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
        refreshList.setOnRefreshListener(this);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        headerView = getLayoutInflater().inflate(R.layout.view_course_info_header, null);
        footerView = getLayoutInflater().inflate(R.layout.view_lesson_comment_bottom, null);
        footerView.findViewById(R.id.bottomtv).setOnClickListener(this);

        LinearLayout bottomlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.lesson_bottom_layout, null);
        completeButton = (Button) bottomlayout.findViewById(R.id.quizButton);
        completeButton.setOnClickListener(this);

        listView4 = (ListView) refreshList.getRefreshableView();
        int padding = DisplayUtils.dpToPx(this, 8);

        // This local RelativeLayout, not the lesson field, wraps the WebView so it sits on the
        // divider_lesson background; setupWebView must already have created contentWebView.
        RelativeLayout lesson = new RelativeLayout(this);
        lesson.setBackgroundResource(R.color.divider_lesson);
        lesson.addView(contentWebView);

        // Header order matters: the WebView wrapper comes first and the button row second, above
        // the adapter items.
        listView4.addHeaderView(lesson);
        bottomlayout.setPadding(0, 0, 0, padding);
        listView4.addHeaderView(bottomlayout);
        listView4.setOnItemClickListener(this);
        listView4.setOnItemLongClickListener(this);

        lessonAdapter = new LessonItemAdapter(this, courseId, lessonId);
        refreshList.setAdapter(lessonAdapter);

        loadData2(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.menuButton:
                showSharePopup();
                break;
            case R.id.bottomtv:
                // Asking needs a connection; without one a toast is shown and nothing else
                // happens.
                if (!NetworkUtil.isConnected(this)) {
                    PromptManager.showAppToast(this, "请连接网络");
                    return;
                }
                // 统计用户进入内容页，点击“问“
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "question_lesson", "lessonquestion_edit_page", "lesson://" + lessonId);
                // Reads topic, which must be set before this click; users who are not enrolled get
                // the join dialog instead of the question screen.
                if (!topic.isHasEnrolled()) {
                    showJoinCourseDialog();
                    break;
                }
                Intent intent = new Intent(this, QuestionActivity.class);
                intent.putExtra("courseId", courseId);
                intent.putExtra("lessonId", lessonId);
                startActivityForResult(intent, 0);
                break;
            case R.id.quizButton:
                if (!NetworkUtil.isConnected(this)) {
                    PromptManager.showAppToast(this, "无网络，请检查网络设置");
                    return;
                }
                // The application-wide isCourseTopic flag picks which object is checked for
                // enrollment: topicInfo for topics, courseInfo for courses. Both branches
                // otherwise run the same steps.
                boolean  isCourseTopic= AldatorApplication.getBoolean("isCourseTopic");
                if (isCourseTopic) {
                    if (!topicInfo.isHasEnrolled()) {
                        showLearnDialog(false);
                        break;
                    }
                    // Reports the lesson finished to the server, then marks it learned in
                    // LessonDao before looking up the lesson that follows.
                    setupWindowInsets();
                    LessonDao.getInstance(this).setLessonLearned(courseId, lessonId, true);
                    LessonInfoExt ls = LessonDao.getInstance(this).getNextLesson(courseId, lessonId);
                    if (ls != null) {
                        // Advancing replaces lessonId, and setLoading(true) then refetches the
                        // lesson and the lesson list for the new id.
                        lessonId = ls.getLessonId();
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "view_lesson", "lesson://" + lessonId, "lesson://" + lessonId);
                        setLoading(true);
                    } else {
                        // No next lesson: the button is locked as finished, the isshowrate flag is
                        // stored and the finished dialog opens.
                        completeButton.setText("已学完");
                        completeButton.setBackgroundResource(R.drawable.study_selector);
                        completeButton.setClickable(false);
                        AldatorApplication.putBoolean("isshowrate", true);
                        showLearnDialog(true);
                    }
                } else {
                    if (!courseInfo.getHasEnrolled()) {
                        showLearnDialog(false);
                        break;
                    }
                    setupWindowInsets();
                    LessonDao.getInstance(this).setLessonLearned(courseId, lessonId, true);
                    LessonInfoExt ls = LessonDao.getInstance(this).getNextLesson(courseId, lessonId);
                    if (ls != null) {
                        lessonId = ls.getLessonId();
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "view_lesson", "lesson://" + lessonId, "lesson://" + lessonId);
                        setLoading(true);
                    } else {
                        completeButton.setText("已学完");
                        completeButton.setBackgroundResource(R.drawable.study_selector);
                        completeButton.setClickable(false);
                        AldatorApplication.putBoolean("isshowrate", true);
                        showLearnDialog(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders one lesson and updates the button. The page is the lesson template with its {data}
     * placeholder replaced by the lesson serialized to JSON, loaded with an empty base URL.
     */
    private void showLesson(LessonInfoExt l) {

        // ShowLessonTask is queued on the WebView to run two seconds after this call.
        contentWebView.postDelayed(new ShowLessonTask(this), 2000);
        String pageTemplate = AppVersionUtils.getLessonTemplate(this);
        String lesson2 = JSON.toJSON(l).toString();
        // Topics take their total from topicCount and courses from courseInfo, so courseInfo must
        // be loaded for courses.
        boolean isCourseTopic = AldatorApplication.getBoolean("isCourseTopic");
        if (isCourseTopic) {
            lessonCount = topicCount;
        } else {
            lessonCount = courseInfo.getLessonsCount();
        }
        int learnedCount = LessonDao.getInstance(this).getLearnedCount(courseId);
        srcs = AppVersionUtils.getImageSrcs(l.getContent());
        contentUrl = new ArrayList<String>();
        // Each source loses its last dash and what follows, e.g. a/b-c-200 becomes a/b-c; a source
        // with no dash is kept whole.
        for (String str : srcs) {
            // 去掉最后一个“-”及其后的部分
            int dashIndex = str.lastIndexOf("-");
            imageUrl = dashIndex >= 0 ? str.substring(0, dashIndex) : str;
            contentUrl.add(imageUrl);
        }

        String pageContent = pageTemplate.replace("{data}", lesson2);
        CourseLessonDetailActivity.this.contentWebView.loadDataWithBaseURL("", pageContent, "text/html", "utf8", "");
        // A learned lesson shows the finished text, and the button can no longer be clicked.
        if (l.getHasLearned()) {
            completeButton.setText("已学完");
            completeButton.setBackgroundResource(R.drawable.study_selector);
            completeButton.setClickable(false);
        } else {
            if (!l.getHasLearned()) {
                completeButton.setText("下一节");
                completeButton.setBackgroundResource(R.drawable.study_but_selector);
            }
            // When exactly one lesson is left unlearned by count, e.g. 10 lessons with 9 learned,
            // NextLessonTask is posted on the button after 600 ms.
            if (lessonCount - learnedCount == 1) {
                completeButton.postDelayed(new NextLessonTask(this), 600);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * Reports the current lesson as finished through CourseService.finishLesson;
     * LessonProgressCallback handles the reply.
     */
    protected void setupWindowInsets() {
        CourseService.finishLesson(courseId, lessonId, new LessonProgressCallback(this));
    }

    /**
     * Sends the same finishLesson request as setupWindowInsets, with the reply going to
     * LessonContentCallback instead.
     */
    protected void fetchLessonContent() {
        CourseService.finishLesson(courseId, lessonId, new LessonContentCallback(this));
    }

    public void onEventMainThread(EventType e) {
        if (e == EventType.login_success) {
            loadData2(true);
        } else if (e == EventType.joinCourse_success) {
            loadData2(true);
        }
    }

    /**
     * With isLearn true, marks the loaded lesson learned in memory and in LessonDao, looks up the
     * next lesson and shows the congratulation dialog with it, or with null when none is left; the
     * lesson field must be set. With false, shows the enroll prompt with the ok button visible and
     * the fire layout hidden.
     */
    private void showLearnDialog(boolean isLearn) {
        View viewtext = View.inflate(this, R.layout.dialog_submit_question, null);
        Button confirm = (Button) viewtext.findViewById(R.id.confirm_button);
        confirm.setTextColor(getResources().getColor(R.color.share_sina));
        Button cancel = (Button) viewtext.findViewById(R.id.cancel_button);
        Button ok = (Button) viewtext.findViewById(R.id.ok_button);
        LinearLayout firetext = (LinearLayout) viewtext.findViewById(R.id.fire_layout);
        cancel.setTextColor(getResources().getColor(R.color.share_sina));
        ok.setOnClickListener(this);
        confirm.setText("分享给好友");
        cancel.setText("继续学习");
        if (isLearn) {
            lesson.setHasLearned(true);
            LessonDao.getInstance(this).setLessonLearned(courseId, lessonId, true);
            LessonInfoExt ls = LessonDao.getInstance(this).getNextLesson(courseId, lessonId);
            // No next lesson: the course counts as finished and the cancel button's label changes.
            if (ls == null) {
                isFinished = true;
                cancel.setText("完成学习");
            }

            PromptManager.showCancelablePromptDialog(new LearnedDialogCallback(this, ls), this, viewtext, "恭喜你", "学完了本节课程", false);
        } else {
            TextView s2 = (TextView) viewtext.findViewById(R.id.string2);
            TextView title = (TextView) viewtext.findViewById(R.id.textview_title);
            title.setTextSize(16);
            s2.setTextSize(16);
            firetext.setVisibility(View.GONE);
            ok.setVisibility(View.VISIBLE);
            ToastUtils.showConfirmDialog(new EnrollDialogCallback(this), this, viewtext, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
        }
    }

    /**
     * Uses the same dialog layout and texts as the enroll prompt in showLearnDialog(false), but
     * the choice goes to JoinDialogCallback; the ask-question click uses it.
     */
    private void showJoinCourseDialog() {

        View viewtext = View.inflate(this, R.layout.dialog_submit_question, null);
        Button confirm = (Button) viewtext.findViewById(R.id.confirm_button);
        confirm.setTextColor(getResources().getColor(R.color.share_sina));
        Button cancel = (Button) viewtext.findViewById(R.id.cancel_button);
        Button ok = (Button) viewtext.findViewById(R.id.ok_button);
        LinearLayout firetext = (LinearLayout) viewtext.findViewById(R.id.fire_layout);
        cancel.setTextColor(getResources().getColor(R.color.share_sina));
        ok.setOnClickListener(this);
        confirm.setText("分享给好友");
        cancel.setText("继续学习");

        TextView s2 = (TextView) viewtext.findViewById(R.id.string2);
        TextView title = (TextView) viewtext.findViewById(R.id.textview_title);
        title.setTextSize(16);
        s2.setTextSize(16);
        firetext.setVisibility(View.GONE);
        ok.setVisibility(View.VISIBLE);
        ToastUtils.showConfirmDialog(new JoinDialogCallback(this), this, viewtext, "加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
    }

    /**
     * fetchCourseInfo and fetchCourseDetail send the same course detail request and differ only in
     * the callback that handles it.
     */
    protected void fetchCourseInfo() {
        CourseService.getCourseDetail(courseId, new CourseInfoCallback(this));
    }

    protected void fetchCourseDetail() {
        CourseService.getCourseDetail(courseId, new CourseDetailCallback(this));
    }

    final void openQuestionActivity() {
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        startActivityForResult(intent, 0);
    }

    /**
     * Stores the offline flag before rendering, so later paging in loadLessonPage knows whether
     * the lesson came from LessonDao.
     */
    public void onEventMainThread(LessonStateEvent event) {
        this.isOffline = event.isOffline;
        showLesson(event.lesson);
    }

    private void openImagePreview(int index, String[] strs) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("strs", strs);
        startActivityForResult(intent, 0);
    }

    /**
     * Online, delegates to setLoading, which fetches only when refresh is true; offline, falls
     * back to the cached lesson in LessonDao.
     */
    public void loadData2(boolean refresh) {
        if (courseId == 0 || lessonId == 0) {
            return;
        }
        if (NetworkUtil.isConnected(this)) {
            setLoading(refresh);
        } else {
            loadLocalData();
        }
    }

    /**
     * Needs both the lesson and its course in LessonDao. Only then are the fields set and a
     * LessonStateEvent marked offline posted; otherwise the empty state is hidden.
     */
    public void loadLocalData() {

        LessonInfoExt ls = LessonDao.getInstance(this).getLesson(courseId, lessonId);
        CourseInfoExt courseInfo1 = LessonDao.getInstance(this).getCourse(courseId);
        if (ls != null && courseInfo1 != null) {
            lesson = ls;
            courseInfo = courseInfo1;
            EventBus.getDefault().post(new LessonStateEvent(this, ls, true));
        } else {
            EmptyStateHelper.hide(this);
        }
    }

    @Override
    public void setLoading(boolean refresh) {
        // Checks the connection again with the application context, then starts two requests: the
        // lesson itself and the course's lesson list.
        if (NetworkUtil.isConnected(AldatorApplication.appContext) && refresh) {
            fetchLessonData();
            fetchCourseLessons();
        }
    }


    private void fetchCourseLessons() {
        CourseService.getCourseLessons(courseId, new CourseListCallback(this));
    }

    private void fetchLessonData() {
        CourseService.getLesson(courseId, lessonId, new LessonDataCallback(this));
    }

    /**
     * Creates the WebView that initViews wraps into the first list header, so it must run before
     * that wrapping.
     */
    private void setupWebView() {
        contentWebView = new WebView(this);
        contentWebView.setBackgroundColor(Color.parseColor("#ffffff"));
        contentWebView.setBackgroundResource(R.drawable.topic_lesson_background);
        contentWebView.getSettings().setDefaultTextEncodingName("utf8");
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        contentWebView.getSettings().setSupportZoom(false);
        String ua = contentWebView.getSettings().getUserAgentString();
        contentWebView.getSettings().setUserAgentString(NetworkUtil.buildUserAgent(ua));
        // Images from the network are not fetched while this block is on.
        contentWebView.getSettings().setBlockNetworkImage(true);

        contentWebView.setWebViewClient(new LessonWebViewClient(this));
        contentWebView.setWebChromeClient(new WebChromeClient());
    }

    final void showSharePopup() {
        // A new popup is built on every tap and shown at the bottom of the title bar;
        // SharePopupCallback handles its menu.
        sharePopup = new PostMenuPopup(this, menuButton, 204, false);
        sharePopup.showAtLocation(findViewById(R.id.ordinary_title_bar), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopup.setOnMenuClickListener(new SharePopupCallback(this));
    }

    public void openFeedback() {
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.startFeedbackActivity();
        overridePendingTransition(R.anim.slide_from_bottom_up, R.anim.slide_to_bottom_down);
    }

    public static void start(Context context, long courseId, long lessonId) {
        start(context, courseId, lessonId, 0);
    }

    /**
     * context must be an Activity, because it is cast to start the screen for a result; a plain
     * Context would throw ClassCastException.
     */
    public static void start(Context context, long courseId, long lessonId, long questionId) {
        Intent i = new Intent(context, CourseLessonDetailActivity.class);
        i.putExtra("COURSE_ID", courseId);
        i.putExtra("LESSON_ID", lessonId);
        i.putExtra("QUESTION_ID", questionId);
        ((Activity) context).startActivityForResult(i, 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void reloadFirstPage() {
        loadLessonPage(true);
    }


    /**
     * Scrolls to the top, then pages lesson items 20 at a time: a refresh starts at offset 0 and
     * otherwise at the adapter's count, e.g. 40 loaded items request from 40 onward. Offline
     * lessons skip the request and turn pull-to-refresh off.
     */
    private void loadLessonPage(boolean refresh) {
        ((ListView) refreshList.getRefreshableView()).setSelection(0);

        if (isOffline) {
            EmptyStateHelper.hide(this);
            PromptManager.showAppToast(this, "没有网络，请检查网络设置");
            refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }

        itemCount = refresh ? 0 : lessonAdapter.getCount();
        CourseService.getLessonItems(courseId, lessonId, itemCount, 20, new LessonPageCallback(this, refresh));
    }
}
