/*
 * Hosts a live course screen. onCreate adds a video fragment and a discussion fragment, built
 * either from a JSON-encoded CourseInfo extra or from bare course and chatroom ids; when only ids
 * arrive, the course is fetched from CourseService. Gift features come through the LivingToolsView
 * and BuyGiftView listeners, which call GiftService and PointService and update the tools view,
 * the barrage and the gift effect. loadDataFromRemote also starts a Timer that polls the course's
 * gift stream until onDestroy cancels it. Two ViewStub layers, the test prompt and the gift shop,
 * are inflated on first use and afterwards only toggled, and back closes them before finishing.
 * Share results arrive as EventBus events and are reported to ShareService.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.livingtoolbar.GiftEffectData;
import com.aldator.common.livingtoolbar.widget.BarrageView;
import com.aldator.common.livingtoolbar.widget.BuyGiftView;
import com.aldator.common.livingtoolbar.widget.GiftEffectView;
import com.aldator.common.livingtoolbar.widget.LivingToolsView;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.network.BarrageUserInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.fragment.OnlineDiscussionFragment;
import com.aldator.fragment.VideoFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.GiftService;
import com.aldator.network.service.PointService;
import com.aldator.network.service.ShareService;
import app.util2.DisplayUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.aldator.statistics.tracker.StatisticsTracker;

public class OnlineCourseActivity extends BaseActivity implements BuyGiftView.OnActionListener, LivingToolsView.onToolsButtonClickListener {
    /**
     * Intent extra keys shared by the invoke helpers and onCreate.
     */
    public static final String COURSE_AUDIO = "COURSE_AUDIO";
    public static final String CHATROOMID = "chatroomId";
    public static final String COURSEID = "courseId";
    private static final String TEST_URL_ = "http://192.168.11.53:10000/exam/cfo/audio/155758/1";
    private static final String TEST_URL = "http://www.course-site.example/exam/cfo/audio/%d/%d";//  测试页面链接
    private static final String GET_POINTS_URL = "http://www.course-site.example/webview/invest_rules";
    private View mGiftContainer;
    private ViewStub mStartTestLayout;
    private ViewStub mBuyGiftLayout;
    /**
     * Flag pair for the test-prompt stub: Flate turns true once it is inflated, and Gone tracks
     * whether the inflated layer is hidden. procressBackKey needs both to decide whether back
     * should close it.
     */
    private boolean mStartTestLayoutIsFlate;
    private boolean mStartTestLayoutIsGone;
    /**
     * The same flag pair for the gift-shop stub, set by onNoGiftClick and procressBackKey.
     */
    private boolean mIsFlate;
    private boolean mIsGone;
    private BarrageView mBarrageView;
    private GiftEffectView mGiftEffectView;
    private LivingToolsView mLivingToolsView;
    private TextView mTvTitle;
    private TextView flow_count;
    private BuyGiftView mBuyGiftView;
    /**
     * Created in loadDataFromRemote and cancelled in onDestroy; it drives the periodic
     * getGiftStream poll.
     */
    private Timer mTimer;
    /**
     * Posted with visible set to true when the message button in the tools view is clicked.
     */
    public static class ToggleEvent{
        public boolean visible;
        public ToggleEvent(boolean visible) {
            this.visible = visible;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_course);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        String courseJson = getIntent().getStringExtra(COURSE_AUDIO);
        // Both ids default to 0 when their extra is missing. When a CourseInfo extra is present,
        // courseId is then replaced by the course's own id.
        courseId = getIntent().getLongExtra(COURSEID, 0L);
        chatroomId = getIntent().getLongExtra(CHATROOMID, 0L);
        // With JSON present the course is known at once. Otherwise loadCourseData fetches it, but
        // only when the network is up. That request is asynchronous, so the fragments below are
        // still built from courseId and chatroomId.
        if (courseJson != null) {
            this.courseInfo = JSON.parseObject(courseJson, CourseInfo.class);
            courseId = courseInfo.getCourseId();
            mTvTitle.setText(this.courseInfo.getName());
        }else {
            if (NetworkUtils.isNetworkAvailable(this))
                loadCourseData();
        }
        addViedoFragment();
        addChatFragment();
    }
    private CoursePopupWindow newPopupWindow;
    protected CourseInfo courseInfo;
    public long courseId;
    public long chatroomId;
    private static final String AUDIO = "【直播课堂】";
    private void initViews(){
        mGiftContainer = findViewById(R.id.rl_gift_container);
        mStartTestLayout = (ViewStub) findViewById(R.id.startTestLayout);
        mBuyGiftLayout = (ViewStub) findViewById(R.id.buyGiftLayout);
        mBarrageView = (BarrageView) findViewById(R.id.containerView);
        mGiftEffectView = (GiftEffectView) findViewById(R.id.giftEffectView);
        mLivingToolsView = (LivingToolsView) findViewById(R.id.livingToolView);

        flow_count = (TextView) findViewById(R.id.tv_flower_count);

        mLivingToolsView.setClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.leftButton).setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // The popup is anchored to the more button; its share callbacks are wired in
        // addNewPopupWindowListen.
        newPopupWindow = new CoursePopupWindow(this, findViewById(R.id.more), 203, false);
        addNewPopupWindowListen();
    }



    private void addViedoFragment(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Prefers the full CourseInfo and falls back to passing only the id.
        if (courseInfo != null){
            ft.add(R.id.fl_vidio_container, new VideoFragment(courseInfo));
        }else {
            ft.add(R.id.fl_vidio_container, new VideoFragment(courseId));
        }

        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the more button again, since the start-test click hides it before opening the test
        // page.
        findViewById(R.id.more).setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataFromRemote(boolean finish) {
        getGift();
        // Polls every 5 seconds after a 3-second delay, so getGiftStream runs at about 3 s, 8 s,
        // 13 s and so on. Each run happens on the Timer's own thread, not the main thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGiftStream();
            }
        },3*1000, 5*1000);
    }

    public static void invoke(Context context, CourseInfo courseInfo){
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        // The context must be an Activity or the cast fails; a request code of -1 starts the
        // screen without expecting a result back.
        intent.putExtra(COURSE_AUDIO, JSON.toJSONString(courseInfo));
        ((Activity) context).startActivityForResult(intent, -1);
    }

    public static void invoke(Context context, long courseId, long chatRoomId){
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        intent.putExtra(COURSEID, courseId);
        intent.putExtra(CHATROOMID, chatRoomId);
        ((Activity) context).startActivityForResult(intent, -1);
    }
    /**
     * Keeps the gift container in step with visibility changes reported by VideoFragment.
     */
    public void onEventMainThread(VideoFragment.VisibilityEvent event){
        mGiftContainer.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }
    private void addChatFragment(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each of the three values comes from courseInfo when it is present; otherwise the intent
        // ids are used, with an end time of 0.
        ft.add(R.id.fl_chat_container, OnlineDiscussionFragment.newInstance(courseInfo!=null?courseInfo
                .getCourseId() : courseId,courseInfo!=null? courseInfo.getRoomId() : chatroomId, courseInfo!=null ? courseInfo.getEndTime() : 0));
        ft.commit();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.leftButton){
            procressBackKey();
        }else if (v.getId() == R.id.more){
            // Shows the popup at the bottom centre of course_audio_root, going through VdsAgent
            // when it is a PopupWindow and calling it directly otherwise. A share-tracking event
            // is logged only when courseInfo is known.
            CoursePopupWindow pw = newPopupWindow;
            View parent = findViewById(R.id.course_audio_root);
            if (!(pw instanceof PopupWindow)) {
                pw.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                VdsAgent.showAtLocation((PopupWindow) pw, parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            if (courseInfo!=null){
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                        "share_video2xxx", "", "video_detail://" + courseInfo.getCourseId());
            }

        } else if (v.getId() == R.id.btn_start_test){
            // Opens the test page only when the network is available. The prompt layer is hidden
            // and marked gone first, so back will not try to close it again.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                mStartTestLayoutIsGone = true;
                mStartTestLayout.setVisibility(View.GONE);
                // The question category fills the second slot of TEST_URL and defaults to 6 when
                // there is no course. For example, courseId 42 with category 3 gives a URL ending
                // in /42/3.
                int SHARE_TYPE = courseInfo != null ? courseInfo.getQuestion_category() : 6;
                findViewById(R.id.more).setVisibility(View.GONE);
                String title = mTvTitle.getText().toString();
                TestPageActivity.invoke(this, String.format(TEST_URL, courseId, SHARE_TYPE), courseId, title);
            }else {
                PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            }
        }
    }
    /**
     * Closes at most one layer per call, the test prompt before the gift shop, and returns true so
     * the back event is consumed. Only when neither layer is showing does it finish the activity
     * and return false.
     */
    private boolean procressBackKey() {
        if (mStartTestLayoutIsFlate && !mStartTestLayoutIsGone){
            mStartTestLayoutIsGone = true;
            mStartTestLayout.setVisibility(View.GONE);
            return true;
        }
        if (mIsFlate && !mIsGone){
            mBuyGiftLayout.setVisibility(View.GONE);
            mIsGone = true;
            // Closing the shop pushes its bought-gift count into the tools view, so the gift
            // button shows the new total.
            mLivingToolsView.updateGiftCount(mBuyGiftView.getBuyGiftCount());
            return true;
        }
        finish();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back on key-up goes through procressBackKey. Every other key event, including back
        // key-down, goes to super for default dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return procressBackKey();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTestBtnClick(View view) {
        // A ViewStub can be inflated only once. The first click therefore inflates it and wires
        // the start button; later clicks just make it visible again and clear the gone flag.
        if (!mStartTestLayoutIsFlate){
            mStartTestLayoutIsFlate = true;
            View layout = mStartTestLayout.inflate();
            layout.findViewById(R.id.btn_start_test).setOnClickListener(this);
        }else {
            mStartTestLayoutIsGone = false;
            mStartTestLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGiveGiftBtnClick(View view) {
        // Giving a gift needs the network; without it, only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
            givenGift();
        }else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    @Override
    public void onNoGiftClick(View view) {
        DisplayUtils.getScreenWidth(this);
        // Uses the same inflate-once handling as onTestBtnClick, and mBuyGiftView is assigned
        // here. getPoints then runs on every opening to refresh the shop with the current point
        // total.
        if (!mIsFlate){
            mIsFlate = true;
            mBuyGiftLayout.inflate();
            mBuyGiftView = (BuyGiftView) findViewById(R.id.buyGiftView);
            mBuyGiftView.setOnActionListener(this);
        }else {
            mIsGone = false;
            mBuyGiftLayout.setVisibility(View.VISIBLE);
        }
        getPoints();
    }

    @Override
    public void onMessageBtnClick(View view) {
        EventBus.getDefault().post(new ToggleEvent(true));
    }

    @Override
    public void onBuy(View view) {
        // Buys with arguments 1 and 1, then refreshes the shop's gift and gold counts from the
        // response; an error leaves the counts unchanged.
        GiftService.buyGift(1, 1, new ResponseCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int statusCode, BarrageUserInfo record) {
                mBuyGiftView.updateGiftAndGoldCount(record.getTotal(), record.getPoints());
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            }
        });
    }

    private void shareContentSuccess(ShareContentType shareDialogueType, long target_id){
        // Reports a completed share for target_id and toasts the reply's "message" field. On
        // error, the error message is toasted only when it is non-empty.
        ShareService.reportShare(shareDialogueType, target_id, new ResponseCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> record) {
                if (record !=null){
                    String msg = record.get("message");
                    PromptManager.showAppToast(getApplicationContext(), msg);
                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage())){
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });
    }

    @Override
    public void onGetGold(View view) {
        NewWebPageActivity.invoke(this, GET_POINTS_URL);
    }

    /**
     * Called only after the shop view exists, because the success path hands the total to
     * mBuyGiftView.initLayout; a failure shows the generic API error toast.
     */
    private void getPoints(){
        PointService.getPoints(new ResponseCallback<PointInfo>() {
            @Override
            public void onSuccess(int statusCode, PointInfo record) {
                mBuyGiftView.initLayout(Integer.valueOf(record.getTotal()));
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_api_error);
            }
        });
    }

    private void getGiftStream(){
        // Each poll sets the flower count to the total and replaces the barrage data with the
        // converted result list; an error leaves both as they were.
        GiftService.getCourseGifts(courseId, 1, new ResponseCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int statusCode, BarrageUserInfo record) {
                flow_count.setText(String.valueOf(record.getTotal()));
                mBarrageView.setBarrageData(BarrageUserInfo.convert(record.getResult()));

            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            }
        });
    }


    private void getGift(){
        // Loads the user's gift total into the tools view once per loadDataFromRemote call.
        GiftService.getMyGifts(1, new ResponseCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int statusCode, BarrageUserInfo record) {
                mLivingToolsView.updateGiftCount(record.getTotal());
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            }
        });
    }

    private void givenGift(){
        // Sends one gift for this course. On success, the tools view gets the new total and the
        // gift effect plays with a count of 1.
        GiftService.giveGift(courseId, 1, 1, new ResponseCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int statusCode, BarrageUserInfo record) {
                mLivingToolsView.updateGiftCount(record.getTotal());
                // The avatar and nickname stored in shared preferences are the fallback, replaced
                // by the response's user when it has one.
                String imgUrl = AldatorApplication.getSharedPreferences("user_avatar");
                String nickName = AldatorApplication.getSharedPreferences("usernickname");
                if (record.getUser() !=null){
                    imgUrl = record.getUser().getAvatar();
                    nickName = record.getUser().getName();
                }
                mGiftEffectView.updateData(new GiftEffectData(imgUrl, nickName, 1));
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            }
        });
    }

    private void loadCourseData(){
        // Sets courseInfo and the title only for a non-null record, so share actions and the test
        // category can use the course only after it arrives.
        CourseService.getCourseInfo(courseId, new ResponseCallback<CourseInfo>() {
            @Override
            public void onSuccess(int statusCode, CourseInfo record) {
                if (record != null){
                    courseInfo = record;
                    mTvTitle.setText(courseInfo.getName());
                }
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
            }
        });
    }

    private void addNewPopupWindowListen() {
        // Each share action needs courseInfo and does nothing until it is set. Each one prefixes
        // AUDIO to either the course name or its share text.
        newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
            @Override
            public void onShareToWechat() {
                if (courseInfo != null) {
                    ShareUtils.shareToWechat(getApplicationContext(), AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
                }
            }

            @Override
            public void onShareToWechatMoments() {
                if (courseInfo != null) {
                    ShareUtils.shareToWechatMoments(getApplicationContext(), AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
                }
            }

            @Override
            public void onShareToSinaWeibo() {
                if (courseInfo != null) {
                    ShareUtils.shareToSinaWeibo(getApplicationContext(), AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), null, "");
                }
            }

            @Override
            public void onShareToQzone() {
                if (courseInfo != null) {
                    ShareUtils.shareToQzone(getApplicationContext(), AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
                }
            }

            @Override
            public void onShareToQQ() {
                if (courseInfo != null) {
                    ShareUtils.shareToQQ(getApplicationContext(), AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
                }
            }

            // The remaining popup actions have empty bodies, and the collect button returns false.
            @Override
            public void reload() {

            }

            @Override
            public boolean onClickCollectBtn(boolean isCollected) {
                return false;
            }

            @Override
            public void onReport() {
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void copeLink() {

            }

            @Override
            public void onFeedback() {

            }
        });
    }

    public void onEventMainThread(EventType eventType){
        // Handling is delayed by 500 ms and skipped if isBackGround is set by then. So only a
        // share_success still seen in the foreground is reported for this course; other event
        // types do nothing.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround) {
                    if (eventType == EventType.share_success){// 分享成功
                        shareContentSuccess(ShareContentType.SHARE_AUDIO_COURSE, courseId);
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the gift poll so no further requests are scheduled after the activity is
        // destroyed.
        mTimer.cancel();
    }
}
