/*
 * Shows one course's introduction and handles enrolment from it. The course id comes from the
 * launching Intent. Two CourseService requests fill the text fields and the member grid. setData
 * also creates the intro AudioPlayer, and play, pause, call, audio-focus and onStop handlers share
 * it through the player and position fields. Enrolment runs through a share step: choosing a share
 * target sets the "audio" preference to 1, onResume then calls loadJoinAudio, and loadJoinAudio
 * posts EventType.audio_count. onEventMainThread receives that event and reloads the course, so
 * the button switches to its enrolled state.
 */
package com.aldator.talicaiclient_;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.CourseImageGridViewAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.network.AudioMemberInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CourseService;
import com.aldator.network.service.ShareService;
import com.aldator.utils.AudioPlayer;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * Serves as the click listener for every clickable view and for the member grid; onClick
 * dispatches on the view id.
 */
public class CourseIntroduceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Extra key written by invoke and read in onCreate. onItemClick also uses it to pass the same
     * id on to GroupMemberActivity.
     */
    private static final String COURSE_ID = "courseId";
    private TextView number;// 已参加人数
    private TextView tv_title;
    private TextView course_introduce_author;// 作者
    private TextView course_introduce_author_description;// 作者介绍
    private TextView course_introduce;// 介绍
    private TextView course_start_time;// 开课时间
    private TextView course_count;// 限制人数
    private GridView gv_people;
    private Button bt_goto_sign;
    private ImageView iv_clock;
    private RelativeLayout rl_goto_sign;

    private ImageView iv_introduce_play;
    private ImageView iv_introduce_pause;
    private ImageView iv_introduce_background;
    /**
     * Created once, in the first setData call, from that response's intro audio URL; later course
     * responses reuse the same player.
     */
    private AudioPlayer player;
    private long courseId;
    /**
     * Latest non-null course response; stays null until getCourseInfo first succeeds, and most
     * handlers return early while it is null.
     */
    private CourseInfo courseInfo;
    private CoursePopupWindow newPopupWindow;
    private CallStateListener callStateListener;
    /**
     * Countdown to course start; each setData that finds the course enrolled but not started
     * cancels the old one before starting a new one.
     */
    private CountdownTimerHelper countdownTimer;

    /**
     * Prefix placed before the title or share text in every share call.
     */
    private static final String AUDIO = "#点击马上参加直播课堂#";
    /**
     * Action string registered in registerBoradcastReceiver and compared in the receiver, so the
     * two must stay equal.
     */
    private final String ACTION_NAME = "发送广播";

    /**
     * Playback offset in milliseconds, saved on pause, stop and focus loss. 0 makes the next play
     * start fresh with the focus listener; completion resets it to 0.
     */
    int position;
    /**
     * Course icon URL copied in setData and used as the image for every share target.
     */
    private String default_image;
    private int s_potion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_introduce);
        // Falls back to 0 when the extra is missing.
        courseId = getIntent().getLongExtra(COURSE_ID, 0);
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initSubViews();
        registerBoradcastReceiver();

        // The overlay shows a no-network image when offline and a loading animation otherwise;
        // setData or the course onError hides it.
        if (!NetworkUtils.isConnected(this)) {
            LoadingUtils.showLoading(CourseIntroduceActivity.this,
                    findViewById(R.id.activity_course_audio_root) , R.drawable.no_network, R.string.prompt_check_network);
        } else {
            LoadingUtils.showLoading(CourseIntroduceActivity.this,
                    findViewById(R.id.activity_course_audio_root), R.drawable.anim_loading, R.string.loading);
        }

        super.onCreate(savedInstanceState);
    }

    private void initView() {
        number = (TextView) findViewById(R.id.number);
        course_introduce_author = (TextView) findViewById(R.id.course_introduce_author);
        course_introduce_author_description = (TextView) findViewById(R.id.course_introduce_author_description);
        course_introduce = (TextView) findViewById(R.id.course_introduce);
        course_start_time = (TextView) findViewById(R.id.course_start_time);
        course_count = (TextView) findViewById(R.id.course_count);
        gv_people = (GridView) findViewById(R.id.gv_people);
        // A transparent selector stops the grid from highlighting the tapped cell.
        gv_people.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_people.setOnItemClickListener(this);
        bt_goto_sign = (Button) findViewById(R.id.bt_goto_sign);
        // With the button not clickable, taps pass through to rl_goto_sign, whose listener does
        // the work.
        bt_goto_sign.setClickable(false);// 默认不可点击
        iv_clock = (ImageView) findViewById(R.id.iv_clock);

        rl_goto_sign = (RelativeLayout) findViewById(R.id.rl_goto_sign);
        rl_goto_sign.setOnClickListener(this);

        iv_introduce_play = (ImageView) findViewById(R.id.iv_introduce_play);// 播放
        iv_introduce_play.setOnClickListener(this);
        iv_introduce_pause = (ImageView) findViewById(R.id.iv_introduce_pause);// 暂停按钮
        iv_introduce_pause.setOnClickListener(this);
        iv_introduce_background = (ImageView) findViewById(R.id.iv_introduce_background);
        
        tv_title = (TextView) findViewById(R.id.tv_title);
        
        findViewById(R.id.more).setOnClickListener(this);

        // One popup serves both the sign-up container and the more button.
        newPopupWindow = new CoursePopupWindow(this, findViewById(R.id.more), 203, false);
        addNewPopupWindowListen();

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateListener();
        // Call-state updates go to CallStateListener until onDestroy switches them off with
        // LISTEN_NONE.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);// 监听电话通话状态

        // Used by ImageLoader in setData; the default course image covers loading, an empty URI
        // and a failed load, and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image_course)
                .showImageForEmptyUri(R.drawable.default_image_course)
                .showImageOnFail(R.drawable.default_image_course)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    /**
     * 打开课程介绍界面
     */
    public static void invoke(Context context, long courseId) {
        // The course id travels as a long extra under COURSE_ID.
        Intent i = new Intent(context, CourseIntroduceActivity.class);
        i.putExtra(COURSE_ID, courseId);
        context.startActivity(i);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Any tap opens the full member list for this course; which item was tapped is not used.
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_audio_user_list", "audio_user_list://" + courseId, "audio_intro://" + courseId);

        Intent i = new Intent(this, GroupMemberActivity.class);
        i.putExtra(COURSE_ID, courseId);
        startActivity(i);
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A matching broadcast joins the course only while the "audio" flag is 0, that is,
            // when no share-triggered join is pending.
            if (intent.getAction().equals(ACTION_NAME)) {
                if (AldatorApplication.getSharedPreferencesInt("audio") == 0) {
                    loadJoinAudio();
                }
            }
        }
    };

    /**
     * Sends two independent requests, and neither callback depends on the other; the refresh
     * argument is not read here.
     */
    @Override
    public void loadDataFromRemote(boolean refresh) {
        // 基本信息
        CourseService.getCourseInfo(courseId, new ResponseCallback<CourseInfo>() {
            @Override
            public void onSuccess(int code, CourseInfo courseInfo) {
                // Only a non-null course response reaches setData, which hides the loading
                // overlay. Errors hide the overlay and show the error message.
                if (courseInfo != null) {
                    CourseIntroduceActivity.this.courseInfo = courseInfo;
                    setData(courseInfo);
                }
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
                // Hides the overlay on failure so the screen is not left stuck on loading, then
                // toasts the server message when there is one.
                LoadingUtils.hideLoading(CourseIntroduceActivity.this);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });

        // 加入的用户数据
        CourseService.getCourseMembers(courseId, new ResponseCallback<AudioMemberInfo>() {
            @Override
            public void onSuccess(int code, AudioMemberInfo audioMemberInfo) {
                if (audioMemberInfo != null) {
                    setJoinUserData(audioMemberInfo);
                }
            }

            // Member-list errors are ignored, so the grid keeps whatever it showed before.
            @Override
            public void onError(int errorCode, ErrorInfo error) {

            }
        });
    }

    /**
     * 分享成功调用接口，返回提示语
     *
     * @param type   分享的类型
     */
    private void shareContentSuccess(ShareContentType type, long params) {
        // The server reply is a map whose "message" entry is shown as a toast.
        ShareService.shareSuccess(type, params, new ResponseCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int code, HashMap<String, String> hashMap) {
                if (hashMap != null) {
                    String message = hashMap.get("message");
                    PromptManager.showAppToast(getApplicationContext(), message);
                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                }
            }
        });
    }

    private void setJoinUserData(AudioMemberInfo audioMemberInfo) {
        // A non-empty list replaces the grid adapter; an empty list shows the no-data placeholder
        // and leaves any earlier adapter in place.
        if (audioMemberInfo.getMembers().size() > 0) {
            findViewById(R.id.ll_audio_nodata).setVisibility(View.GONE);

            // 填充适配器ImageView
            gv_people.setAdapter(new CourseImageGridViewAdapter(this, audioMemberInfo.getMembers()));
        } else {
            findViewById(R.id.ll_audio_nodata).setVisibility(View.VISIBLE);
        }
    }

    private void setData(CourseInfo courseInfo) {
    	// Hiding the overlay here is what ends the loading state after a successful fetch.
    	LoadingUtils.hideLoading(this);
        tv_title.setText(courseInfo.getName());
        course_introduce_author.setText(courseInfo.getSpeakerName());
        course_introduce_author_description.setText(courseInfo.getSpeakerIntroduction());
        // An enrolled count of 25 reads "25人", and a user limit of 200 makes the next line read
        // "1~200人".
        number.setText(String.valueOf(courseInfo.getEnrolledCount() + "人"));
        course_count.setText("1~" + String.valueOf(courseInfo.getUserLimit() + "人"));
        course_introduce.setText(courseInfo.getSummary());
        course_start_time.setText(StringUtils2.formatDate(courseInfo.getStartTime()));

        ImageLoader.getInstance().displayImage(courseInfo.getIcon(), iv_introduce_background, options);
        default_image = courseInfo.getIcon();

        final String audioUrl = courseInfo.getIntroductionAudioUrl();
        // A URL change in a later response does not rebuild the player, because it is only built
        // while null.
        if (player == null) {
            player = new AudioPlayer(audioUrl);
        }
        // With no intro audio the play button stays hidden; the completion, focus and stop
        // handlers check the URL before showing it again.
        if (TextUtils.isEmpty(audioUrl)) {
            iv_introduce_play.setVisibility(View.GONE);
        }

        // Re-registered on every setData. At the end of playback it restores the play button and
        // zeroes position, so the next play starts from the beginning through play(listener).
        player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!TextUtils.isEmpty(audioUrl)) {
                    iv_introduce_play.setVisibility(View.VISIBLE);
                }
                iv_introduce_pause.setVisibility(View.GONE);
                position = 0;
            }
        });

        // The cached "network_time" preference stands in for the current time. Not enrolled shows
        // share-and-enrol; enrolled with start > now starts a countdown and disables the
        // container; start < now shows "去上课". If start exactly equals network_time, no branch runs
        // and the button keeps its previous state.
        if (!courseInfo.isHasEnrolled()) {// 没有参加
            bt_goto_sign.setText("分享好友并报名");
            rl_goto_sign.setClickable(true);
        } else if (courseInfo.isHasEnrolled() && courseInfo.getStartTime() > AldatorApplication.getSharedPreferencesLong("network_time")) {// 参加了, 未开始
            rl_goto_sign.setBackgroundResource(R.drawable.radius6);
            rl_goto_sign.setClickable(false);
            iv_clock.setVisibility(View.VISIBLE);

            long currentTime = AldatorApplication.getSharedPreferencesLong("network_time");
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // The duration is the gap between start and cached time, for example 90,061,000 ms,
            // with one tick per second.
            countdownTimer = new CountdownTimerHelper((courseInfo.getStartTime() - currentTime), 1000);
            countdownTimer.start();
        } else if (courseInfo.getStartTime() < AldatorApplication.getSharedPreferencesLong("network_time")) {// 参加了,已开始
            rl_goto_sign.setBackgroundResource(R.drawable.radius4);
            bt_goto_sign.setText("去上课");
            rl_goto_sign.setClickable(true);
        }
    }

    /**
     * Each tick rewrites the button label. The finish reloads the course so setData can
     * re-evaluate the enrolment branches.
     */
    class CountdownTimerHelper extends CountDownTimer {
        public CountdownTimerHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onTick(long millisUntilFinished) {
            // Tracing 90,061,000 ms: 90,061 s gives 1 day, 25 h % 24 = 1 hour, (90061 − 86400 −
            // 3600) / 60 = 1 minute and 1 second, shown as "距开课 1天01:01:01".
            long data = millisUntilFinished / 1000 / 3600 / 24;
            long hours = millisUntilFinished / 1000 / 3600 % 24;
            long minutes = (millisUntilFinished / 1000 - data * 24 * 3600 - hours * 3600) / 60;
            long seconds = millisUntilFinished / 1000 - data * 24 * 3600 - hours * 3600 - minutes * 60;

            // Hours, minutes and seconds are zero-padded to two digits; the day count is not
            // padded.
            String timeHH = (hours < 10) ? ("0" + hours) : String.valueOf(hours);
            String timeMM = (minutes < 10) ? ("0" + minutes) : String.valueOf(minutes);
            String timeSS = (seconds < 10) ? ("0" + seconds) : String.valueOf(seconds);

            // The day part is left out when less than a whole day remains.
            if(data <= 0){
                bt_goto_sign.setText("距开课 " + timeHH + ":" + timeMM + ":" + timeSS);
            }else {
                bt_goto_sign.setText("距开课 " + data + "天" + timeHH + ":" + timeMM + ":" + timeSS);
            }
        }

        @Override
        public void onFinish() {
            loadDataFromRemote(false);
        }

    }

    class CallStateListener extends PhoneStateListener {
        /**
         * Records whether audio was playing when the phone rang, so the end of the call resumes
         * only playback that the call interrupted.
         */
        private boolean pausedForCall;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:// 等待接电话
                    if (player != null) {
                        // Must be read before pauseForCall, since after the pause isPlaying would
                        // report false.
                        pausedForCall = player.mediaPlayer != null && player.mediaPlayer.isPlaying();
                        player.pauseForCall();
                    }
                    break;
                // Only the ringing and idle states are handled; an off-hook state changes nothing
                // here.
                case TelephonyManager.CALL_STATE_IDLE:// 通话结束时
                    // Playback resumes after a call only when the player was playing when the
                    // call came in.
                    if (player != null && pausedForCall) {
                        pausedForCall = false;
                        player.resumeAfterCall();
                    }
                    break;
            }
        }
    }

    /**
     * Passed to player.play when playback starts from position 0. Permanent loss saves the offset,
     * pauses and resets the buttons; regaining focus resumes from position. Other focus changes
     * are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {// 失去焦点
                if (player != null) {
                    if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                        // The offset is saved only while playing; otherwise the earlier saved
                        // value is kept.
                        position = player.mediaPlayer.getCurrentPosition();
                    }
                    player.pause();
                    if(iv_introduce_play != null && iv_introduce_pause != null){
                        if(courseInfo != null && !TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())){
                            iv_introduce_play.setVisibility(View.VISIBLE);
                        }
                        iv_introduce_pause.setVisibility(View.GONE);
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {// 获得焦点
                if (player != null) {
                    player.resume(position);
                }
            }
        }
    };

    /**
     * EventBus calls this on the main thread. An audio_count event reloads the course and records
     * an enrol event when course data exists.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.audio_count) {// "enroll_video" 报名课程
            loadDataFromRemote(false);
            if (courseInfo != null)
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "enroll_video", "video_intro" + courseInfo.getCourseId(), "video_intro://" + courseInfo.getCourseId());
        }
        // Runs 500 ms later for every event, but only share_success reports the share, and only
        // while the activity is not in the background.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround && eventType == EventType.share_success) {
                    shareContentSuccess(ShareContentType.SHARE_AUDIO_COURSE, courseId);// 分享成功后回调的接口
                }
            }
        }, 500);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a 300 ms delay, a flag of 1 means the user picked a share target, so returning
        // here triggers the enrolment request.
        number.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (AldatorApplication.getSharedPreferencesInt("audio") == 1) {
					    loadJoinAudio();
					}
				}
		}, 300);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Offline, the method returns before touching the player, so audio is not paused.
        if(NetworkUtils.isConnected(this) == false) return;

        // Pauses and saves the offset so the play button can resume from the same point.
        if (player != null && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            if(courseInfo != null && !TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())){
                iv_introduce_play.setVisibility(View.VISIBLE);
            }
            iv_introduce_pause.setVisibility(View.GONE);

            position = player.mediaPlayer.getCurrentPosition();
            player.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_introduce_play:
                if (courseInfo == null) return;
                if (TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())) {
                    v.setVisibility(View.GONE);
                } else {
                    if (!NetworkUtils.isConnected(this)) {// 无网络
                        PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                        return;
                    }
                    // On Wi-Fi playback starts at once; on any other connection isNotWiFi asks for
                    // confirmation first.
                    if (NetworkUtils.isWifi(this)) {// wifi 有网
                        iv_introduce_play.setVisibility(View.GONE);
                        iv_introduce_pause.setVisibility(View.VISIBLE);
                        // A saved offset resumes through play(position); zero starts through
                        // play(listener), the path that registers the focus listener.
                        if(position > 0){
                            player.play(position);
                        }else {
                            player.play(mOnAudioFocusChangeListener);
                        }
                    } else {//2g/3g/4g
                        isNotWiFi();
                    }
                    // Recorded whenever audio exists and the device is online, even if the
                    // cellular dialog is later cancelled.
                    if (courseInfo != null)
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "listen_video_brif", "", "video_intro://" + courseInfo.getCourseId());
                }
                break;
            case R.id.iv_introduce_pause:
                iv_introduce_play.setVisibility(View.VISIBLE);
                iv_introduce_pause.setVisibility(View.GONE);
                position = player.mediaPlayer.getCurrentPosition();
                player.pause();
                break;
            case R.id.rl_goto_sign:// 分享报名
                // Logged out opens login. Enrolled with the start time passed stops the intro
                // audio and opens OnlineCourseActivity. Every other case shows the share popup,
                // whose targets lead to enrolment.
                if (!AldatorApplication.isLogin()) {//没有登录
                	LoginActivity.invoke(CourseIntroduceActivity.this);
				} else {
				    if (courseInfo == null) return;
                    if (courseInfo.isHasEnrolled() && courseInfo.getStartTime() < AldatorApplication.getSharedPreferencesLong("network_time")) {//参加，已开始
                        player.stop();
                        if (!TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())) {
                            iv_introduce_play.setVisibility(View.VISIBLE);
                        }
                        iv_introduce_pause.setVisibility(View.GONE);

                        OnlineCourseActivity.invoke(this, courseInfo);
                        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_video_detail", "video_detail" + courseInfo.getCourseId(), "video_intro://" + courseInfo.getCourseId());
                    } else {
                        newPopupWindow.showAtLocation(findViewById(R.id.activity_course_audio_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.more:
            	// Opens the same share popup without the login or enrolment checks.
            	newPopupWindow.showAtLocation(findViewById(R.id.activity_course_audio_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                if (courseInfo != null)
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "share_video2xxx", "", "video_intro://" + courseInfo.getCourseId());
                break;
        }
    }

    /**
     * Every share target returns while courseInfo is null and otherwise sets the pending-join flag
     * before sharing. Weibo and Qzone use the share text after the prefix; WeChat, Moments and QQ
     * use the course name with the share text as description.
     */
    private void addNewPopupWindowListen() {
        newPopupWindow.addClickCallback(new CoursePopupWindow.ShareListener() {
            @Override
            public void onShareToSinaWeibo() {// 新浪微博
                if (courseInfo == null) return;

                setSharePrefence();
                ShareUtils.shareToSinaWeibo(CourseIntroduceActivity.this, AUDIO + courseInfo.getShareText(),  courseInfo.getShareUrl(), default_image, "");
            }

            @Override
            public void onShareToWechat() {// 微信
                if (courseInfo == null) return;

                setSharePrefence();
                ShareUtils.shareToWechat(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToWechatMoments() {// 微信朋友圈
                if (courseInfo == null) return;

                setSharePrefence();
                ShareUtils.shareToWechatMoments(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToQzone() {// QQ空间
                if (courseInfo == null) return;

                setSharePrefence();
                ShareUtils.shareToQzone(CourseIntroduceActivity.this, AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToQQ() {// 分享到 QQ
                if (courseInfo == null) return;

                setSharePrefence();
                ShareUtils.shareToQQ(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public boolean onClickCollectBtn(boolean isCollect) {
                // Returning false reports no collect action for this screen.
                return false;
            }

            @Override
            public void copeLink() {// 复制链接
                if (courseInfo != null) {
                    // Copies the share URL with "?location=share_link" appended.
                    StringUtils2.copyToClipboard(getApplicationContext(), courseInfo.getShareUrl() + "?location=share_link");
                    PromptManager.showAppToast(getApplicationContext() , "已复制链接到剪贴板");
                }
            }
        });
    }

    /**
     * On success it posts audio_count, which makes onEventMainThread reload the course, and clears
     * the flag so onResume does not join again. On failure the flag stays 1, so the next onResume
     * retries.
     */
    private void loadJoinAudio() {
        CourseService.joinCourse(courseId, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(int code, Object object) {
                EventBus.getDefault().post(EventType.audio_count);
                AldatorApplication.setSharedPreferencesInt("audio", 0);
            }

            @Override
            public void onError(int errorCode, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_enroll_fail));
            }
        });
    }

    /**
     * 设置分享后回调的接口
     */
    private void setSharePrefence() {
        // Value 1 marks a share in progress whose enrolment request has not yet been sent.
        AldatorApplication.setSharedPreferencesInt("audio", 1);
    }

    private void isNotWiFi() {
        // Reuses the logout_suggest layout, with both buttons recoloured and the OK button
        // relabelled.
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button weChat = (Button) view.findViewById(R.id.bt_ok);
        Button cancle = (Button) view.findViewById(R.id.bt_cancle);
        cancle.setTextColor(getResources().getColor(R.color.color_blue));
        weChat.setTextColor(getResources().getColor(R.color.color_blue));
        weChat.setText("继续播放");
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on either button. Only bt_ok starts playback, resuming from a
                // saved position as the play button does.
                PromptManager.cancelPromptDialog();
                // The dialog closes on either button. Only bt_ok starts playback, using the same
                // resume-or-start rule as the play button.
                switch (v.getId()) {
                    case R.id.bt_ok:
                        iv_introduce_play.setVisibility(View.GONE);
                        iv_introduce_pause.setVisibility(View.VISIBLE);
                        if (position > 0) {
                            player.play(position);
                        } else {
                            player.play(mOnAudioFocusChangeListener);
                        }
                        break;
                }
            }
        }, this, view, "网络连接提醒", "当前网络无Wi-Fi，继续在线试听可能会被运营商收取流量费用。");
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration from onCreate and initView: the player, broadcast receiver,
        // EventBus, countdown and call-state listener.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        unregisterReceiver(mBroadcastReceiver);// 注销广播注册者
        EventBus.getDefault().unregister(this);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private void threadPlay() {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // Listens only for ACTION_NAME; onDestroy unregisters the receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
}
