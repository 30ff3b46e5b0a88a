/*
 * Screen for a live audio course room. It hosts a video fragment and a discussion fragment and
 * adds a gift toolbar, a barrage of gift senders, a test panel and a gift-buying panel. Course
 * data comes either as a JSON extra or from a network fetch by course id. Until it arrives,
 * courseInfo is null and each user of it falls back to the plain ids. After data loading starts, a
 * Timer polls the gift flow every five seconds. The test and buy panels are ViewStubs that are
 * inflated on first use and then only shown or hidden. The Back key and the left button first
 * close whichever panel is open before finishing. EventBus carries share results and video
 * visibility changes into this screen, and message-toggle requests out of it.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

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
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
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
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.ui.adapter.ItemInfo;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.api.GiftApi;
import app.core.network.api.ShareApi;
import app.api.PointsApi;
import app.util2.AppUtils;
import app.util2.DisplayUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.aldator.utils.ShareHelper;

@Route(path = "/audio/room")
public class OnlineCourseActivity extends BaseActivity implements LivingToolsView.onToolsButtonClickListener, BuyGiftView.OnActionListener {

    /**
     * Prefix added to every share title. The WeChat, WeChat Moments and QQ titles add the course
     * name after it, while the Weibo and QZone titles add the share text.
     */
    private static final String AUDIO = "【直播课堂】";
    /**
     * Filled in onClick with the course id and then the question category. For example, course 42
     * with no loaded courseInfo ends in "42/6".
     */
    private static final String TEST_URL = "http://www.app.example/exam/cfo/audio/%d/%d";
    private static final String TEST_URL_ = "http://192.168.11.53:10000/exam/cfo/audio/155758/1";
    /**
     * Opened through the "/base/webpage" route when the user asks how to get gold.
     */
    private static final String GET_POINTS_URL = "http://www.app.example/webview/invest_rules";

    /**
     * Intent extra keys. The two id keys are also the names ARouter injection uses, and
     * COURSE_AUDIO carries the whole CourseInfo as JSON.
     */
    public static final String CHATROOMID = "roomId";
    public static final String COURSEID = "id";
    public static final String COURSE_AUDIO = "COURSE_AUDIO";
    /**
     * Can be set by ARouter injection, but onCreate reads the extras again and replaces it with
     * the id inside the JSON extra when one is present.
     */
    @Autowired(name = COURSEID)
    public long courseId;

    @Autowired(name = CHATROOMID)
    public long chatroomId;

    /**
     * Stays null unless the JSON extra was passed or loadCourseData succeeds. Every reader checks
     * for null first.
     */
    public CourseInfo courseInfo;
    private CoursePopupWindow newPopupWindow;
    private TextView mTvTitle;
    private LivingToolsView mLivingToolsView;
    private BarrageView mBarrageView;
    private GiftEffectView mGiftEffectView;
    /**
     * Inflated once in onTestBtnClick. After that it is shown or hidden by visibility, tracked
     * with mStartTestLayoutIsFlate and mStartTestLayoutIsGone.
     */
    private ViewStub mStartTestLayout;
    /**
     * Same inflate-once pattern, driven by onNoGiftClick and tracked with mIsFlate and mIsGone.
     */
    private ViewStub mBuyGiftLayout;
    private BuyGiftView mBuyGiftView;
    private View mGiftContainer;
    /**
     * Created in loadDataFromRemote and cancelled in onDestroy to stop the gift-flow polling.
     */
    private Timer mTimer;
    /**
     * “开始考试”按钮是否已经展开
     */
    private boolean mStartTestLayoutIsGone = false, mStartTestLayoutIsFlate = false;
    /**
     * “购买鲜花”是否已经展开
     */
    private boolean mIsGone = false, mIsFlate = false;
    /**
     * Shows the total from the latest gift-flow poll.
     */
    private TextView flow_count;

    /**
     * Prefers the ids from courseInfo when it is loaded, and otherwise uses the extras. The end
     * time passed is 0 when no course data exists.
     */
    private void addChatFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        long realCourseId = courseInfo != null ? courseInfo.getCourseId() : courseId;
        long realChatroomId = courseInfo != null ? courseInfo.getRoomId() : chatroomId;
        fragmentTransaction.add(R.id.fl_chat_container, OnlineDiscussionFragment.newInstance(realCourseId, realChatroomId, courseInfo != null ? courseInfo.getEndTime() : 0));
        fragmentTransaction.commit();
    }

    /**
     * Only the share actions do any work. Each one does nothing while courseInfo is null. Collect
     * returns false, and the remaining actions are empty.
     */
    private void addNewPopupWindowListen() {
        newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            @Override
            public void reload() {

            }

            @Override
            public boolean onClickCollectBtn(boolean isCollect) {
                return false;
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void copeLink() {
            }

            @Override
            public void onShareToWechat() {
                if (courseInfo == null) return;
                ShareHelper.shareWechatWithToast(getApplicationContext(),
                        AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToWechatMoments() {
                if (courseInfo == null) return;
                ShareHelper.shareWechatMomentsWithToast(getApplicationContext(),
                        AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToSinaWeibo() {
                if (courseInfo == null) return;
                ShareHelper.shareWeiboWithToast(getApplicationContext(),
                        AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), null, "");
            }

            @Override
            public void onShareToQQ() {
                if (courseInfo == null) return;
                ShareHelper.shareQQWithToast(getApplicationContext(),
                        AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToQzone() {
                if (courseInfo == null) return;
                ShareHelper.shareQZoneWithToast(getApplicationContext(),
                        AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), null, courseInfo.getShareText(), "");
            }

            @Override
            public void onFeedback() {

            }

            @Override
            public void onReport() {

            }
        });
    }

    /**
     * Builds the video fragment from the full course data when it is available, and otherwise from
     * the course id alone.
     */
    private void addViedoFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (courseInfo != null)
            fragmentTransaction.add(R.id.fl_vidio_container, new VideoFragment(courseInfo));
        else
            fragmentTransaction.add(R.id.fl_vidio_container, new VideoFragment(courseId));

        fragmentTransaction.commit();
    }

    /**
     * Shows the user's gift total in the toolbar. Failures leave the old count in place.
     */
    private void getGift() {
        GiftApi.getMyGiftTotal(1, new TypedCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int code, BarrageUserInfo message) {
                mLivingToolsView.updateGiftCount(message.getTotal());
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }
        });
    }

    /**
     * Called from the Timer for the current courseId. Each successful poll replaces the flower
     * count and the barrage data.
     */
    private void getGiftStream() {
        GiftApi.getGiftFlow(courseId, 1, new TypedCallback<BarrageUserInfo>() {
                    @Override
                    public void onSuccess(int code, BarrageUserInfo message) {
                        flow_count.setText(String.valueOf(message.getTotal()));
                        mBarrageView.setBarrageData(BarrageUserInfo.convert(message.getResult()));
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {
                    }
                }
        );
    }

    /**
     * The points total arrives as a string and is parsed as an int before the buy panel is laid
     * out, so it must be a decimal integer.
     */
    private void getPoints() {
        PointsApi.getMyPoints(new TypedCallback<PointInfo>() {
                                                       @Override
                                                       public void onFailure(int code, ErrorInfo error) {
                                                           PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_api_error);
                                                       }

                                                       @Override
                                                       public void onSuccess(int code, PointInfo message) {
                                                           mBuyGiftView.initLayout(Integer.parseInt(message.getTotal()));
                                                       }
                                                   }
        );
    }

    /**
     * Gives one gift to this course. The sender avatar and name shown in the effect come from
     * shared preferences unless the response includes a user, in which case the response's values
     * are used.
     */
    private void givenGift() {
        GiftApi.presentGift(courseId, 1, 1, new TypedCallback<BarrageUserInfo>() {
                    @Override
                    public void onSuccess(int code, BarrageUserInfo data) {
                        mLivingToolsView.updateGiftCount(data.getTotal());
                        String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
                        String usernickname = AldatorApplication.getSharedPreferences("usernickname");
                        if (data.getUser() != null) {
                            user_avatar = data.getUser().getAvatar();
                            usernickname = data.getUser().getName();
                        }
                        mGiftEffectView.updateData(new ItemInfo(user_avatar, usernickname, 1));
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {
                    }
                }
        );
    }


    /**
     * Must run after setContentView, since it looks up views in the layout. The popup is anchored
     * to the "more" button and its share callbacks are connected here.
     */
    private void initViews() {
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
        //点击更多
        newPopupWindow = new CoursePopupWindow(this, findViewById(R.id.more), 203, false);
        addNewPopupWindowListen();
    }

    /**
     * The context must be an Activity because of the cast. A negative request code means no result
     * is ever delivered back.
     */
    public static void invoke(Context context, CourseInfo courseInfo) {
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        intent.putExtra(COURSE_AUDIO, JSON.toJSONString(courseInfo));
        ((Activity) context).startActivityForResult(intent, -1);
    }

    /**
     * With only ids passed, onCreate fetches the course data itself.
     */
    public static void invoke(Context context, long courseId, long chatroomId) {
        Intent intent = new Intent(context, OnlineCourseActivity.class);
        intent.putExtra(COURSEID, courseId);
        intent.putExtra(CHATROOMID, chatroomId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    /**
     * A null response or a failure leaves courseInfo and the title unchanged.
     */
    private void loadCourseData() {
        CourseApi.getAudioCourse(courseId,
                new TypedCallback<CourseInfo>() {
                    @Override
                    public void onSuccess(int i, CourseInfo courseInfo) {
                        if (courseInfo != null) {
                            OnlineCourseActivity.this.courseInfo = courseInfo;
                            mTvTitle.setText(courseInfo.getName());
                        }
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {

                    }
                });
    }

    /**
     * Closes the test panel first, then the buy panel, and only then finishes. It returns true
     * when a panel was closed. With both panels open, the first Back hides the test panel, the
     * second hides the buy panel and copies its gift count to the toolbar, and the third finishes.
     */
    private boolean procressBackKey() {
        if (mStartTestLayoutIsFlate && !mStartTestLayoutIsGone) {
            mStartTestLayoutIsGone = true;
            mStartTestLayout.setVisibility(View.GONE);
            return true;
        } else if (mIsFlate && !mIsGone) {
            mBuyGiftLayout.setVisibility(View.GONE);
            mIsGone = true;
            mLivingToolsView.updateGiftCount(mBuyGiftView.getBuyGiftCount());
            return true;
        }
        finish();
        return false;
    }

    /**
     * Records the share on the server and shows the response's "message" text as a toast. A
     * failure toast appears only when the error carries a message.
     */
    private void shareContentSuccess(ShareContentType shareContentType, long contextId) {
        ShareApi.recordShare(shareContentType, contextId, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int code, HashMap<String, String> message) {
                if (message != null) {
                    String texts = message.get("message");
                    PromptManager.showAppToast(getApplicationContext(), texts);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });
    }

    /**
     * Only the release of Back is intercepted. That release never reaches the default handling, so
     * closing happens only through procressBackKey.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return procressBackKey();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * getGift runs once. The first gift-flow poll comes 3 seconds later, then one every 5 seconds
     * on the Timer's own thread.
     */
    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        getGift();
        // 定时每隔5s请求一次接口，获取打赏礼物流
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getGiftStream();
            }
        }, 3000, 5000);
    }

    /**
     * Buys one gift and updates both the gift count and the gold count in the buy panel.
     */
    @Override
    public void onBuy(View buyView) {
        GiftApi.buyGift(1, 1, new TypedCallback<BarrageUserInfo>() {
            @Override
            public void onSuccess(int code, BarrageUserInfo message) {
                mBuyGiftView.updateGiftAndGoldCount(message.getTotal(), message.getPoints());
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });
    }

    /**
     * Handles the left button, the more button and the start-test button.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.leftButton) { /* 左边的按钮 */
            procressBackKey();
        } else if (v.getId() == R.id.more) { /* 右边分享的按钮*/
            newPopupWindow.showAtLocation((View) findViewById(R.id.course_audio_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //分享点击统计
            if (courseInfo != null)
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                        "share_video2xxx", "", "video_detail://" + courseInfo.getCourseId());
        } else if (v.getId() == R.id.btn_start_test) {/*开始考试*/
            // Starting the test needs a network connection. The category defaults to 6 when no
            // course data has loaded. The "more" button is hidden here and shown again in
            // onResume.
            if (AppUtils.isNetworkConnected(getApplicationContext())) {
                mStartTestLayoutIsGone = true;
                mStartTestLayout.setVisibility(View.GONE);
                int category = 6;
                if (courseInfo != null) {
                    category = courseInfo.getQuestion_category();
                }
                findViewById(R.id.more).setVisibility(View.GONE);
                String title = mTvTitle.getText().toString();
                TestPageActivity.invoke(this, String.format(TEST_URL, courseId, category), courseId, title);
            } else {
                PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_course);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
        String audioCourse = getIntent().getStringExtra(COURSE_AUDIO);
        // These direct reads replace any injected values, with 0 when an extra is missing.
        courseId = getIntent().getLongExtra(COURSEID, 0);
        chatroomId = getIntent().getLongExtra(CHATROOMID, 0);
        // The JSON extra takes priority and its course id replaces the extra's id. Without it,
        // course data is fetched only when the device is online. Offline, courseInfo stays null
        // and the title stays empty.
        if (audioCourse != null) {
            courseInfo = JSON.parseObject(audioCourse, CourseInfo.class);
            courseId = courseInfo.getCourseId();
            mTvTitle.setText(courseInfo.getName());
        } else {
            if (AppUtils.isNetworkConnected(this)) {
                loadCourseData();
            }
        }
        // The fragments are added only on first creation. After recreation the FragmentManager
        // restores them, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            addViedoFragment();
            addChatFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the repeating gift-flow task when the screen is destroyed.
        mTimer.cancel();
    }

    /**
     * Waits 500 ms, then records the share only for share_success and only while the screen is not
     * in the background. Any other event type is ignored.
     */
    public void onEventMainThread(EventType type) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround && type == EventType.share_success) {//如果分享成功
                    shareContentSuccess(ShareContentType.SHARE_AUDIO_COURSE, courseId);
                }
            }
        }, 500L);
    }

    /**
     * The video fragment reports its visibility, and the gift container follows it.
     */
    public void onEventMainThread(VideoFragment.VisibilityEvent event) {
        mGiftContainer.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetGold(View getView) {
        ARouter.getInstance().build("/base/webpage").withString("baseUrl", GET_POINTS_URL).navigation();
    }

    @Override
    public void onGiveGiftBtnClick(View view) {
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            givenGift();
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    @Override
    public void onMessageBtnClick(View messageView) {
        // Posts a request to enable messages to any subscriber.
        EventBus.getDefault().post(new OnlineCourseActivity.MessageToggleEvent(true));
    }

    /**
     * Hides the keyboard, inflates the buy panel and binds it on the first call, and just shows it
     * again after that. Points are fetched on every call so the panel's total stays current.
     */
    @Override
    public void onNoGiftClick(View nogiftView) {
        DisplayUtils.hideKeyboard(this);
        if (!mIsFlate) {
            mIsFlate = true;
            mBuyGiftLayout.inflate();
            mBuyGiftView = (BuyGiftView) findViewById(R.id.buyGiftView);
            mBuyGiftView.setOnActionListener(this);
        } else {
            mIsGone = false;
            mBuyGiftLayout.setVisibility(View.VISIBLE);
        }

        getPoints();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back the "more" button, which is hidden when a test is started.
        findViewById(R.id.more).setVisibility(View.VISIBLE);
    }

    /**
     * On the first tap this inflates the test panel and binds its start button to this activity's
     * onClick. Later taps only show the panel again.
     */
    @Override
    public void onTestBtnClick(View testView) {
        if (!mStartTestLayoutIsFlate) {//点击测试按钮，展开测试界面
            mStartTestLayoutIsFlate = true;
            View view = mStartTestLayout.inflate();
            view.findViewById(R.id.btn_start_test).setOnClickListener(this);
        } else {
            mStartTestLayoutIsGone = false;
            mStartTestLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus message whose enabled flag tells subscribers whether messaging should be on.
     */
    public static class MessageToggleEvent {
        public boolean enabled;

        public MessageToggleEvent(boolean b) {
            enabled = b;
        }
    }
}
