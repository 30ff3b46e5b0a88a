/*
 * Shows one course's introduction screen: course details, an optional intro audio clip, enrolled
 * members, and a button whose role depends on enrollment and start time. The course id comes from
 * the launching intent. loadDataFromRemote fetches the course and its members, and setData fills
 * the views, creates the AudioPlayer and picks the sign-up button state. Playback pauses on
 * audio-focus loss, incoming calls and onStop, and the offset is kept in position. Enrollment runs
 * through sharing: a share sets the "audio" preference to 1, and onResume then calls
 * loadJoinAudio. Its success resets the flag and posts an EventBus event that reloads the course.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.aldator.adapter.CourseImageGridViewAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.ShareContentType;
import com.aldator.domain.network.AudioMemberInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.CourseApi;
import app.core.network.api.ShareApi;
import app.util2.AppUtils;
import app.util2.AudioPlayer;
import app.util2.ClipboardHelper;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.HashMap;
import com.aldator.utils.ShareHelper;

//去报名课程
@Route(path = "/audio/course")
public class CourseIntroduceActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Intent extra key for the course id, shared by invoke, onCreate and the ARouter route
     * injection.
     */
    private static final String COURSE_ID = "id";
    /**
     * Prefix placed before the course name or share text in the title of each share sent from the
     * popup.
     */
    private static final String AUDIO = "#点击马上参加直播课堂#";
    /**
     * Filled by ARouter injection and again in onCreate from the same "id" extra; it is 0 when
     * that extra is absent.
     */
    @Autowired(name = COURSE_ID)
    public long courseId;

    private ImageView iv_introduce_play;
    private ImageView iv_introduce_pause;
    private ImageView iv_introduce_background;
    private ImageView iv_clock;
    private TextView course_count;
    private TextView course_start_time;
    private Button bt_goto_sign;
    private TextView course_introduce;
    private TextView course_introduce_author_description;
    private TextView course_introduce_author;
    private TextView number;
    private RelativeLayout rl_goto_sign;
    private GridView gv_people;
    /**
     * Created once in setData from the course's intro audio URL, so it stays null until the first
     * course load succeeds.
     */
    private AudioPlayer player;
    /**
     * Course icon URL, reused as the thumbnail for every share.
     */
    private String default_image;
    /**
     * Last course loaded by loadDataFromRemote; it stays null until then, and the click and share
     * handlers check for that.
     */
    private CourseInfo courseInfo;
    /**
     * Share sheet opened by the more button and by the sign-up button, unless the user is enrolled
     * and the course has started.
     */
    private CoursePopupWindow newPopupWindow;
    private TextView tv_title;
    /**
     * Playback offset in milliseconds, saved on pause, focus loss or onStop.
     * startIntroductionAudio resumes from it when it is above 0, and completion resets it to 0.
     */
    public int position;
    private int s_potion;
    /**
     * Kept so onDestroy can unregister the same listener it registered.
     */
    private CallStateListener callStateListener;
    /**
     * Set only when a ringing call interrupted active playback, so the idle state resumes only
     * that playback.
     */
    private boolean pausedByCall;
    /**
     * Counts down to course start for enrolled users; it is replaced on each reload and cancelled
     * in onDestroy.
     */
    private CourseStartCountDownTimer courseStartTimer;
    /**
     * Broadcast action that triggers loadJoinAudio when the "audio" flag is 0.
     */
    private final String ACTION_NAME = "发送广播";

    //音频焦点变化时暂停或继续播放
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            // On permanent loss the offset is saved only if audio is playing, so an offset saved
            // earlier survives a loss while paused.
            if (i == AudioManager.AUDIOFOCUS_LOSS) {
                if (player != null) {
                    if (player.player != null && player.player.isPlaying()) {
                        position = player.player.getCurrentPosition();
                    }
                    player.pauseAndAbandonFocus();
                    if (iv_introduce_play != null && iv_introduce_pause != null) {
                        // The play button comes back only when the course has an intro audio URL;
                        // otherwise it stays hidden as setData left it.
                        if (courseInfo != null && !TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl()))
                            iv_introduce_play.setVisibility(View.VISIBLE);
                        iv_introduce_pause.setVisibility(View.GONE);
                    }

                }
            } else if (i == AudioManager.AUDIOFOCUS_GAIN) {
                // Regaining focus prepares the player at the saved offset.
                if (player != null)
                    player.prepare(position);
            }
        }
    };

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every exit path reports the click to SensorsData, which is why each early return calls
        // trackViewOnClick first.
        int id = v.getId();
        if (id == R.id.iv_introduce_play) {
            if (courseInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A course without intro audio hides the play button instead of playing.
            if (TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())) {
                v.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Playback starts directly on Wi-Fi, while on any other connection isNotWiFi asks
            // first; the listen event is tracked in both cases.
            if (AppUtils.isNetworkConnected(this)) {
                if (AppUtils.isWifiConnected(this)) {
                    startIntroductionAudio();
                } else {
                    isNotWiFi();
                }
                if (courseInfo != null)
                    StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                            "listen_video_brif", "", "video_intro://" + courseInfo.getCourseId());
            } else {
                PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
            }

            //暂停
        } else if (id == R.id.iv_introduce_pause) {
            iv_introduce_play.setVisibility(View.VISIBLE);
            iv_introduce_pause.setVisibility(View.GONE);
            // Saving the offset before pausing lets the next play tap resume here through
            // playFromUnchecked.
            position = player.player.getCurrentPosition();
            player.pauseAndAbandonFocus();
            //报名或上课
        } else if (id == R.id.rl_goto_sign) {
            // Signing up or entering class needs a logged-in user, so anyone else is sent to the
            // login route.
            if (!AldatorApplication.isLogin()) {
                RouteNavigator.openLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (courseInfo == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            //如果已经报名,并且已经开课，跳转到上课界面
            if (courseInfo.isHasEnrolled() && courseInfo.getStartTime() < AldatorApplication.getSharedPreferencesLong("network_time")) {
                // The intro audio is stopped and the buttons reset before the class screen opens.
                player.stopPlayback();
                if (!TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl()))
                    iv_introduce_play.setVisibility(View.VISIBLE);
                iv_introduce_pause.setVisibility(View.GONE);
                OnlineCourseActivity.invoke(CourseIntroduceActivity.this, courseInfo);
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                        "view_video_detail", "video_detail" + courseInfo.getCourseId(),
                        "video_intro://" + courseInfo.getCourseId());
            } else {
                newPopupWindow.showAtLocation((View) findViewById(R.id.activity_course_audio_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            //更多分享
        } else if (id == R.id.more) {
            // The sheet opens even before the course loads, because its share callbacks return
            // early while courseInfo is null.
            newPopupWindow.showAtLocation((View) findViewById(R.id.activity_course_audio_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (courseInfo != null) {
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                        "share_video2xxx", "", "video_intro://" + courseInfo.getCourseId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_introduce);
        // Reads the same "id" extra the ARouter injector uses, and defaults to 0 when it is
        // absent.
        courseId = getIntent().getLongExtra(COURSE_ID, 0L);
        // Registered here and unregistered in onDestroy; it delivers EventType events to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initSubViews();
        registerBoradcastReceiver();
        // The overlay stays until setData or a failed course request dismisses it.
        if (!AppUtils.isNetworkConnected(this)) {
            ViewUtils.showOverlayOnLayout(this, findViewById(R.id.activity_course_audio_root), R.drawable.no_network, R.string.prompt_check_network);
        } else {
            ViewUtils.showOverlayOnLayout(this, findViewById(R.id.activity_course_audio_root), R.drawable.anim_loading, R.string.loading);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStop() {
        super.onStop();

        if (player != null && player.player != null) {
            if (player.player.isPlaying()) {
                if (courseInfo != null && !TextUtils.isEmpty(courseInfo.getIntroductionAudioUrl())) {
                    iv_introduce_play.setVisibility(View.VISIBLE);
                }
                iv_introduce_pause.setVisibility(View.GONE);
                position = player.player.getCurrentPosition();
                player.pauseAndAbandonFocus();
            }
        }
    }


    //初始化控件
    private void initView() {
        number = (TextView) findViewById(R.id.number);
        course_introduce_author = (TextView) findViewById(R.id.course_introduce_author);
        course_introduce_author_description = (TextView) findViewById(R.id.course_introduce_author_description);
        course_introduce = (TextView) findViewById(R.id.course_introduce);
        course_start_time = (TextView) findViewById(R.id.course_start_time);
        course_count = (TextView) findViewById(R.id.course_count);
        gv_people = (GridView) findViewById(R.id.gv_people);
        gv_people.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_people.setOnItemClickListener(this);

        bt_goto_sign = (Button) findViewById(R.id.bt_goto_sign);
        // The button itself takes no taps; its rl_goto_sign container handles them.
        bt_goto_sign.setClickable(false);
        iv_clock = (ImageView) findViewById(R.id.iv_clock);

        rl_goto_sign = (RelativeLayout) findViewById(R.id.rl_goto_sign);
        rl_goto_sign.setOnClickListener(this);
        iv_introduce_play = (ImageView) findViewById(R.id.iv_introduce_play);
        iv_introduce_play.setOnClickListener(this);
        iv_introduce_pause = (ImageView) findViewById(R.id.iv_introduce_pause);
        iv_introduce_pause.setOnClickListener(this);
        iv_introduce_background = (ImageView) findViewById(R.id.iv_introduce_background);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.more).setOnClickListener(this);
        newPopupWindow = new CoursePopupWindow(this, findViewById(R.id.more), 203, false);
        // Attaches the share and copy-link callbacks to the popup just built.
        addNewPopupWindowListen();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //增加服务监听器，监听来电状态
        callStateListener = new CallStateListener();
        // Listening for call state lets playback pause on ringing and resume on idle; onDestroy
        // stops it with LISTEN_NONE.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int imageID = R.drawable.default_image_course;
        // The course placeholder image is used while loading, for an empty URL and on failure, and
        // loaded images are cached in memory and on disk.
        options = builder.showStubImage(imageID)
                .showImageForEmptyUri(imageID)
                .showImageOnFail(imageID)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    /**
     * Starts this activity for a course by putting the id under the same "id" extra that onCreate
     * reads.
     */
    public static void invoke(Context context, long courseId) {
        Intent intent = new Intent(context, CourseIntroduceActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        context.startActivity(intent);
    }

    // 处理来电状态
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                //电话空闲，恢复音频播放
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only playback that the ringing state paused, then clears the flag so
                    // a later idle does nothing.
                    if (pausedByCall && player != null && player.player != null) {
                        pausedByCall = false;
                        player.resume();
                    }
                    break;
                //电话接起来后
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                //电话来啦，暂停播放
                case TelephonyManager.CALL_STATE_RINGING:
                    // pause is called even when nothing is playing, but only active playback sets
                    // pausedByCall for later resumption.
                    if (player != null) {
                        if (player.player != null && player.player.isPlaying()) {
                            pausedByCall = true;
                        }
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 网络判断的Dialog
     */
    private void isNotWiFi() {
        // Builds the dialog body and relabels its ok button to continue playing. Both buttons
        // close the dialog, but only ok starts the audio.
        View view = View.inflate(this, R.layout.logout_suggest, null);
        Button button = (Button) view.findViewById(R.id.bt_ok);
        Button cancelButton = (Button) view.findViewById(R.id.bt_cancle);
        cancelButton.setTextColor(getResources().getColor(R.color.color_blue));
        button.setTextColor(getResources().getColor(R.color.color_blue));
        button.setText("继续播放");
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    startIntroductionAudio();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, this, view, "网络连接提醒", "当前网络无Wi-Fi，继续在线试听可能会被运营商收取流量费用。");
    }

    private void startIntroductionAudio() {
        iv_introduce_play.setVisibility(View.GONE);
        iv_introduce_pause.setVisibility(View.VISIBLE);
        // A positive saved offset resumes through playFromUnchecked. An offset of 0 (never played,
        // or after completion) starts fresh through play, which passes the focus listener.
        if (position > 0) {
            player.playFromUnchecked(position);
        } else {
            player.play(mOnAudioFocusChangeListener);
        }
    }

    /**
     * 报名+1
     */
    private void loadJoinAudio() {
        // Enrolls the user in this course on the server.
        CourseApi.joinAudioCourse(courseId, new TypedCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, Object result) {
                // Posting audio_count makes onEventMainThread reload the course so the enrolled
                // count and button update. Resetting "audio" to 0 stops onResume from enrolling
                // again.
                EventBus.getDefault().post(EventType.audio_count);
                AldatorApplication.setSharedPreferencesInt("audio", 0);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), getString(R.string.prompt_enroll_fail));
            }
        });
    }

    //绘制界面
    private void setData(CourseInfo courseInfos) {
        // Removes the loading or no-network overlay that onCreate showed.
        ViewUtils.dismissOverlay(CourseIntroduceActivity.this);
        tv_title.setText(courseInfos.getName());
        course_introduce_author.setText(courseInfos.getSpeakerName());
        course_introduce_author_description.setText(courseInfos.getSpeakerIntroduction());
        number.setText(courseInfos.getEnrolledCount() + "人");
        // Capacity is shown as a range from 1 to the course's user limit; for example, a limit of
        // 50 gives "1~50人".
        course_count.setText("1~" + courseInfos.getUserLimit() + "人");
        course_introduce.setText(courseInfos.getSummary());
        course_start_time.setText(ClipboardHelper.formatHourRange(courseInfos.getStartTime()));
        ImageLoader.getInstance().displayImage(courseInfos.getIcon(), iv_introduce_background, options);
        default_image = courseInfos.getIcon();

        final String a = courseInfos.getIntroductionAudioUrl();

        //音频播放
        if (player == null) {
            player = new AudioPlayer(a);
        }

        if (TextUtils.isEmpty(a)) {
            iv_introduce_play.setVisibility(View.GONE);
        }

        //监听一次播放音频完毕时的回调函数
        player.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!TextUtils.isEmpty(a)) {
                    iv_introduce_play.setVisibility(View.VISIBLE);
                }
                iv_introduce_pause.setVisibility(View.GONE);
                position = 0;
            }
        });

        //如果未报名显示可以进行报名
        if (!courseInfos.isHasEnrolled()) {
            bt_goto_sign.setText("分享好友并报名");
            rl_goto_sign.setClickable(true);
        } else if (courseInfos.isHasEnrolled() && courseInfos.getStartTime() > AldatorApplication.getSharedPreferencesLong("network_time")) {
            //已报名开课时间未到，显示标志时钟并且出现倒计时
            rl_goto_sign.setBackgroundResource(R.drawable.radius6);
            rl_goto_sign.setClickable(false);
            iv_clock.setVisibility(View.VISIBLE);
            // Remaining milliseconds until start, measured from the stored network_time rather
            // than the device clock. For example, a start 90061000 ms after it counts down from 1
            // day, 1 hour, 1 minute and 1 second.
            long startTime = courseInfos.getStartTime() - AldatorApplication.getSharedPreferencesLong("network_time");
            // Cancelling the previous timer stops a reload from running two countdowns that write
            // to the same button.
            if (courseStartTimer != null) {
                courseStartTimer.cancel();
            }
            courseStartTimer = new CourseStartCountDownTimer(startTime, 1000);
            courseStartTimer.start();
        } else if (courseInfos.getStartTime() < AldatorApplication.getSharedPreferencesLong("network_time")) {
            rl_goto_sign.setBackgroundResource(R.drawable.radius4);
            bt_goto_sign.setText("去上课");
            rl_goto_sign.setClickable(true);
        }
    }

    //设置参加课程的学员
    private void setJoinUserData(AudioMemberInfo audioMemberInfo) {
        // With no members the empty view is shown, and the grid keeps any adapter set earlier.
        if (audioMemberInfo.getMembers().size() > 0) {
            findViewById(R.id.ll_audio_nodata).setVisibility(View.GONE);
            CourseImageGridViewAdapter courseImageGridViewAdapter = new CourseImageGridViewAdapter(this, audioMemberInfo.getMembers());
            gv_people.setAdapter(courseImageGridViewAdapter);
        } else {
            findViewById(R.id.ll_audio_nodata).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataFromRemote(boolean more) {
        // 从服务器加载课程数据
        CourseApi.getCourse(courseId, new TypedCallback<CourseInfo>() {
            @Override
            public void onSuccess(int statusCode, CourseInfo result) {
                // A null result leaves courseInfo and the overlay as they were.
                if (result != null) {
                    courseInfo = result;
                    setData(result);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                // On failure the overlay is dismissed and the server's message is shown if there
                // is one; otherwise a network prompt is shown.
                ViewUtils.dismissOverlay(CourseIntroduceActivity.this);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                } else {
                    PromptManager.showNetworkToast(getApplicationContext(), R.string.prompt_check_network);
                }
            }
        });

        // A failed member request is ignored and leaves the grid untouched.
        CourseApi.getAudioCourseMembers(courseId, new TypedCallback<AudioMemberInfo>() {
            @Override
            public void onSuccess(int statusCode, AudioMemberInfo result) {
                if (result != null) {
                    setJoinUserData(result);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }
        });
    }

    //分享前设置
    private void setSharePrefence() {
        // The value 1 marks a pending share, which onResume turns into an enrollment.
        AldatorApplication.setSharedPreferencesInt("audio", 1);
    }

    //分享完成后上报
    private void shareContentSuccess(ShareContentType sct, long id) {
        // Records the share on the server and shows the "message" entry of the reply as a toast.
        ShareApi.recordShare(sct, id, new TypedCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, String> result) {
                if (result != null) {
                    String message = result.get("message");
                    PromptManager.showAppToast(getApplicationContext(), message);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                if (!TextUtils.isEmpty(error.getMessage()))
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
            }
        });
    }

    private void threadPlay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    // 开课倒计时
    public class CourseStartCountDownTimer extends CountDownTimer {

        public CourseStartCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into days, hours mod 24, minutes and seconds, zero-padding
            // all but days. For 90061000 ms: second is 90061, hour 25, day 1, the hour part 1, the
            // minute (90061-86400-3600)/60 = 1, and the second 61-60 = 1. After the prefix this
            // gives "1天01:01:01".
            long second = millisUntilFinished / 1000;
            long hour = second / 3600;
            long day = hour / 24;
            String dayString = day <= 0 ? "" : day + "天";
            String hourString = hour % 24 < 10 ? "0" + hour % 24 : String.valueOf(hour % 24);
            String minute = (second - day * 24 * 3600 - (hour % 24) * 3600) / 60 < 10 ? "0" + (second - day * 24 * 3600 - (hour % 24) * 3600) / 60 : String.valueOf((second - day * 24 * 3600 - (hour % 24) * 3600) / 60);
            long a = (second - (hour % 24) * 3600 - day * 24 * 3600) - (((second - (hour % 24) * 3600 - day * 24 * 3600) / 60) * 60);
            String second1 = a < 10 ? "0" + a : String.valueOf(a);
            // The day part is left out when less than one day remains.
            if (day <= 0) {
                bt_goto_sign.setText("距开课 " + hourString + ":" + minute + ":" + second1);
            } else {
                bt_goto_sign.setText("距开课 " + dayString + hourString + ":" + minute + ":" + second1);
            }
        }

        @Override
        public void onFinish() {
            // Reloading at zero re-runs setData, which picks the button state again from the
            // stored network_time.
            loadDataFromRemote(false);
        }
    }

    //音频分享，复制链接，
    private void addNewPopupWindowListen() {
        newPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            @Override
            public boolean onClickCollectBtn(boolean isCollect) {
                return false;
            }

            @Override
            public void onShareToWechat() {
                if (courseInfo == null) return;
                // Each share first sets the "audio" flag, so that coming back to this screen
                // enrolls the user.
                setSharePrefence();
                ShareHelper.shareWechatWithToast(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToWechatMoments() {
                if (courseInfo == null) return;
                setSharePrefence();
                ShareHelper.shareWechatMomentsWithToast(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToQzone() {
                if (courseInfo == null) return;
                setSharePrefence();
                // Qzone and Weibo titles use the share text after the prefix instead of the course
                // name.
                ShareHelper.shareQZoneWithToast(CourseIntroduceActivity.this, AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToQQ() {
                if (courseInfo == null) return;
                setSharePrefence();
                ShareHelper.shareQQWithToast(CourseIntroduceActivity.this, AUDIO + courseInfo.getName(), courseInfo.getShareUrl(), default_image, courseInfo.getShareText(), "");
            }

            @Override
            public void onShareToSinaWeibo() {
                if (courseInfo == null) return;
                setSharePrefence();
                ShareHelper.shareWeiboWithToast(CourseIntroduceActivity.this, AUDIO + courseInfo.getShareText(), courseInfo.getShareUrl(), default_image, "");
            }

            @Override
            public void copeLink() {
                if (courseInfo != null) {
                    // The copied link carries location=share_link. Copying does not set the
                    // enrollment flag.
                    ClipboardHelper.copyToClipboard(getApplicationContext(), courseInfo.getShareUrl() + "?location=share_link");
                    PromptManager.showAppToast(getApplicationContext(), "已复制链接到剪贴板");
                }
            }
        });
    }

    //处理听课状态改变
    public void onEventMainThread(final EventType type) {
        // 报名人数变化时刷新课程信息
        if (type == EventType.audio_count) {
            // A reload refreshes the enrolled count and moves the button out of the not-enrolled
            // state.
            loadDataFromRemote(false);
            if (courseInfo != null) {
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                        "enroll_video", "video_intro" + courseInfo.getCourseId(), "video_intro://" + courseInfo.getCourseId());
            }
        }

        //分享成功后上报分享结果
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isBackGround) {
                    if (type == EventType.share_success) {
                        shareContentSuccess(ShareContentType.SHARE_AUDIO_COURSE, courseId);
                    }
                }
            }
        }, 500);
    }

    //点击后显示更多用户
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),
                "click_audio_user_list", "audio_user_list://" + courseId,
                "audio_intro://" + courseId);
        // Any member cell opens the full member list for this course, passing the id under the
        // "courseId" extra.
        Intent intent = new Intent(this, GroupMemberActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackListView(adapterView, v, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        //resume时延迟300ms检查，若已分享则报名
        number.postDelayed(new Runnable() {
            @Override
            public void run() {
                @SuppressWarnings("unchecked")
                Integer res = AldatorApplication.getSharedPreferencesInt("audio");
                if (res == 1) {
                    loadJoinAudio();
                }
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and initView: the call listener, the
        // countdown, the player, the broadcast receiver and EventBus.
        if (callStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (courseStartTimer != null) {
            courseStartTimer.cancel();
        }
        if (player != null) {
            player.release();
        }

        unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NAME);
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Field initializers run before onCreate, so the receiver already exists when
     * registerBoradcastReceiver uses it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(ACTION_NAME)) {
                @SuppressWarnings("unchecked")
                Integer res = AldatorApplication.getSharedPreferencesInt("audio");
                // Enrolls only when the "audio" flag is 0, the value loadJoinAudio leaves after a
                // success.
                if (res == 0) {
                    loadJoinAudio();
                }

            }
        }
    };
}
