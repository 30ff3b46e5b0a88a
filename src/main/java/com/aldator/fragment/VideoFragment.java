/*
 * Plays a course's audio track over a blurred cover image, with a seek bar and elapsed and total
 * time labels. A course passed to the constructor is used at once; given only an id, the fragment
 * fetches the course and hands the result to a Handler (message 1 on success, 2 on failure), which
 * registers the call listener and starts playback. Progress in whole seconds is stored in shared
 * preferences under "play_progress" plus the course id: it is saved in onDestroy, reset to 0 at
 * the end of the track and read back in threadPlay to resume. Audio focus changes and phone call
 * states pause or resume the player, and an EventBus VisibilityEvent shows or hides the video
 * container.
 */
package com.aldator.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.CourseApi;
import app.network.TypedCallback;
import app.util2.AppUtils;
import app.util2.AudioPlayer;
import app.util2.ImageUtils2;
import app.util2.ViewUtils;
import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * The lint check is suppressed because the class has constructors with arguments; a fragment the
 * system recreates goes through the empty constructor, which leaves info null and courseId 0.
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment {
    private View view;
    private TextView tv_past_time, tv_left_time;
    private ImageView iv_online_play, iv_online_pause;
    private ImageView iv_video_background;
    public RelativeLayout rl_time;
    public LinearLayout ll_seekbar;
    private SeekBar skbProgress;
    public TelephonyManager telephonyManager;
    private CallStateListener callStateListener;
    private Handler handler;
    private AudioPlayer player;
    private long courseId;
    private CourseInfo info;
    private String mTotalTime;
    /**
     * Millisecond offset recorded when playback is paused or focus is lost, and used by the pause
     * overlay to continue from there; 0 means start of track and is set when the end is reached.
     */
    private int position;
    public View ll_video_container;

    /**
     * Posted through EventBus and received by onEventMainThread, which shows or hides
     * ll_video_container.
     */
    public static class VisibilityEvent {
        public boolean visible;

        public VisibilityEvent(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Passed to player.play. On permanent loss it stops, on transient loss it pauses and gives up
     * focus; both keep the current offset in position and show the pause overlay so a tap resumes
     * there. On gain it restarts the inner player directly.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {//焦点彻底丧失,音乐播放停止
                if (player != null) {
                    player.stopPlayback();
                    if (player.player != null) {
                        position = player.player.getCurrentPosition();
                    }
                    if (null != iv_online_pause)
                        iv_online_pause.setVisibility(View.VISIBLE);

                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {//焦点短暂丧失,音乐播放暂停，如来电
                if (player != null) {
                    player.pauseAndAbandonFocus();
                    if (player.player != null) {
                        position = player.player.getCurrentPosition();
                    }
                    if (null != iv_online_pause)
                        iv_online_pause.setVisibility(View.VISIBLE);

                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {//获得焦点
                if (player != null && player.player != null) {
                    player.player.start();
                }
            }
        }
    };

    /**
     * With a full course, onCreateView builds the player at once without any network request.
     */
    public VideoFragment(CourseInfo info) {
        super();
        this.info = info;
    }

    /**
     * With only an id, onCreateView fetches the course when the network is connected.
     */
    public VideoFragment(long courseId) {
        super();
        this.courseId = courseId;
    }

    public VideoFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callStateListener = new CallStateListener();
        // Message 1 comes from the course-load callback and 2 from its failure. The overlay
        // dismissal, call listener registration and playback then run on the thread that created
        // this handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ViewUtils.dismissOverlay(getActivity());
                    telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    playAudio();
                } else if (msg.what == 2) {
                    ViewUtils.dismissOverlay(getActivity());
                    PromptManager.showNetworkToast(getActivity(), R.string.prompt_check_network);
                }
            }
        };
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "not_stop" flag stays true while this view exists and is cleared in onDestroy.
        view = inflater.inflate(R.layout.activity_a, null);
        AldatorApplication.setSharedPreferences("not_stop", true);
        tv_past_time = (TextView) view.findViewById(R.id.tv_past_time);
        tv_left_time = (TextView) view.findViewById(R.id.tv_left_time);
        iv_online_play = (ImageView) view.findViewById(R.id.iv_online_play);
        iv_online_play.setOnClickListener(this);
        iv_online_pause = (ImageView) view.findViewById(R.id.iv_online_pause);
        iv_online_pause.setOnClickListener(this);
        iv_video_background = (ImageView) view.findViewById(R.id.iv_video_background);
        iv_video_background.setOnClickListener(this);
        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        ll_seekbar = (LinearLayout) view.findViewById(R.id.ll_seekbar);
        skbProgress = (SeekBar) view.findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        skbProgress.setEnabled(false);
        ll_video_container = view.findViewById(R.id.ll_video_container);

        tv_past_time.setText("00:00");
        tv_left_time.setText("00:00");
        // Must be set before loadCourseData runs below, because handler message 1 uses
        // telephonyManager to register the call listener.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The player and call listener are set up here, but playback itself starts in
        // onActivityCreated, which calls playAudio once a player exists.
        if (null != this.info) {
            final String audio = info.getAudioUrl();
            player = new AudioPlayer(audio, skbProgress);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            blurImage(info.getIcon());
        } else {
            // When offline nothing is loaded and no overlay is shown, so player stays null and
            // onActivityCreated does not play.
            if (AppUtils.isNetworkConnected(getActivity())) {
                ViewUtils.showOverlayOnLayout(getActivity(),
                        getActivity().findViewById(R.id.rl_online),
                        R.drawable.anim_loading, R.string.loading);
                loadCourseData();
            }
        }
        return view;
    }

    /**
     * Failure sends message 2; a successful response goes through setData only when its data is
     * non-null, otherwise no message is sent.
     */
    private void loadCourseData() {
        CourseApi.getAudioCourse(courseId, new TypedCallback<CourseInfo>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onSuccess(int statusCode, CourseInfo data) {
                if (data != null) {
                    setData(data);
                }
            }

        });
    }

    /**
     * The player is built before message 1 is sent because the handler's playAudio and the later
     * threadPlay both use it.
     */
    private void setData(CourseInfo info) {
        String audioUrl = info.getAudioUrl();
        player = new AudioPlayer(audioUrl, skbProgress);
        handler.sendEmptyMessage(1);
        blurImage(info.getIcon());
    }

    /**
     * Stops call listening, then saves the offset in whole seconds, e.g. 125400 ms is stored as
     * 125; the key uses info's course id when info is set, otherwise courseId.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Clears the flag that onCreateView sets.
        AldatorApplication.setSharedPreferences("not_stop", false);
        if (null != player) {
            if (info != null) {
                AldatorApplication.setSharedPreferencesInt("play_progress" + info.getCourseId(), player.player.getCurrentPosition() / 1000);
            } else {
                AldatorApplication.setSharedPreferencesInt("play_progress" + courseId, player.player.getCurrentPosition() / 1000);
            }
            player.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Progress values are milliseconds: 61500 shows as "01:01". The total time label is computed
     * once, on the first change after mTotalTime is empty. The end is detected by whole seconds:
     * with duration 180700 and progress 180200 both give 180, so the track rewinds to 0, pauses,
     * hides the time row, seek bar and pause overlay and stores progress 0. That leaves position 0
     * and rl_time GONE, the state a background tap checks to restart.
     */
    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        public int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            //设置当前播放时间
            tv_past_time.setText(DateUtils.formatElapsedTime(progresValue / 1000));
            if (TextUtils.isEmpty(mTotalTime)) {
                mTotalTime = DateUtils.formatElapsedTime(player.getDuration() / 1000);
                tv_left_time.setText(mTotalTime);
            }
            // Kept so onStopTrackingTouch knows where the user released the thumb.
            progress = progresValue;
            if (progresValue / 1000 >= player.getDuration() / 1000) {
                position = 0;
                if (player.player != null) {
                    player.player.seekTo(0);
                }
                skbProgress.setProgress(0);
                player.pauseAndAbandonFocus();
                rl_time.setVisibility(View.GONE);
                ll_seekbar.setVisibility(View.GONE);
                iv_online_pause.setVisibility(View.GONE);

                AldatorApplication.setSharedPreferencesInt("play_progress" + (info != null ? info.getCourseId() : courseId), 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * A release exactly at the duration resets the player and hides the controls; any other
         * value seeks to the dragged millisecond offset.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (progress == player.getDuration()) {
                position = 0;
                skbProgress.setProgress(0);
                player.player.seekTo(progress);
                player.pauseAndAbandonFocus();
                iv_online_pause.setVisibility(View.GONE);
                rl_time.setVisibility(View.GONE);
                ll_seekbar.setVisibility(View.GONE);
                iv_online_play.setVisibility(View.GONE);
            } else {
                player.player.seekTo(progress);
            }
        }
    }

    /**
     * 播放功能
     */
    private void playAudio() {
        tv_past_time.setText("00:00");
        rl_time.setVisibility(View.VISIBLE);
        ll_seekbar.setVisibility(View.VISIBLE);
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (AppUtils.isWifiConnected(getActivity())) {
                iv_online_play.setVisibility(View.GONE);
                threadPlay();
            } else {
                isNotWiFi();
            }
        } else {
            PromptManager.showNetworkToast(getActivity(), R.string.prompt_check_network);
        }

    }

    /**
     * Pauses while ringing or in a call and resumes when the line goes idle; registered in
     * onCreateView or by handler message 1, unregistered in onDestroy.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://电话响铃
                    if (player != null)
                        player.pause();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://拨号
                    if (player != null)
                        player.pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE://通话结束
                    if (player != null)
                        player.resume();
                    break;
            }
        }
    }

    /**
     * Starts playback on a new thread, then resumes from the saved seconds when a course is known:
     * a stored 125 gives seekTo(125000) and prepare(125). When info is null and courseId is 0
     * there is no saved key, so no resume happens. Exceptions are printed and not rethrown.
     */
    private void threadPlay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    player.play(mOnAudioFocusChangeListener);
                    if (player.player != null) {
                        if (null != info) {
                            player.stopPlayback();
                            player.player
                                    .seekTo(AldatorApplication.getSharedPreferencesInt("play_progress" + info.getCourseId()) * 1000);
                            player.prepare(AldatorApplication.getSharedPreferencesInt("play_progress" + info.getCourseId()));
                        } else if (courseId != 0) {
                            player.stopPlayback();
                            player.player
                                    .seekTo(AldatorApplication.getSharedPreferencesInt("play_progress" + courseId) * 1000);
                            player.prepare(AldatorApplication.getSharedPreferencesInt("play_progress" + courseId));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads the cover into the background view and blurs it once loading completes; a null url
     * leaves the view unchanged.
     */
    private void blurImage(String url) {
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, iv_video_background, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    blurImage(view);
                }
            });
        }
    }

    /**
     * The drawable is scaled down by a factor of 10 before a radius 3 blur. If the fragment is no
     * longer attached, getContext is null and the result is not applied. Otherwise the blurred
     * bitmap becomes the background and the image is replaced by a colour resource drawn over it.
     */
    private void blurImage(final View view) {
        ImageView v = (ImageView) view;
        // 把图片按比例缩小 n 倍， 处理速度更快更节省内存
        Bitmap bitmap = FastBlur.blur(ImageUtils2.scaleDrawable(v.getDrawable(), 10f), 3, true);
        Context context = getContext();
        if (context == null) {
            return;
        }

        view.setBackgroundDrawable(ImageUtils2.toDrawable(context, bitmap));
        v.setImageResource(R.color.color_10000000);
    }

    /**
     * Only bt_ok starts playback; any other button in the dialog just closes it.
     */
    private void isNotWiFi() {
        View view = View.inflate(getActivity(), R.layout.logout_suggest, null);
        Button ok = (Button) view.findViewById(R.id.bt_ok);
        Button cancle = (Button) view.findViewById(R.id.bt_cancle);
        cancle.setTextColor(getResources().getColor(
                R.color.color_blue));
        ok.setTextColor(getResources().getColor(
                R.color.color_blue));
        ok.setText("继续播放");
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                switch (v.getId()) {
                    default:
                        break;
                    case R.id.bt_ok:
                        iv_online_play.setVisibility(View.GONE);
                        threadPlay();
                        break;
                }
            }
        }, getActivity(), view, "网络连接提醒", "当前网络无Wi-Fi，继续在线试听可能会被运营商收取流量费用。");
    }

    /**
     * For a course passed to the constructor, the player exists here and playback starts; for an
     * id-only course the player is still null, and playback starts from handler message 1 instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != player) {
            playAudio();
        }

    }

    /**
     * The play button starts playback and records a tracking event with the course id. A
     * background tap pauses playback and records the offset if it is playing; it restarts from 0
     * only in the end-of-track state (position 0, time row hidden) and otherwise does nothing. The
     * pause overlay resumes from position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_online_play:
                playAudio();
                if (null != info) {
                    com.aldator.statistics.tracker.StatisticsTracker.getInstance(getActivity().getApplicationContext()).trackEvent(
                            AldatorApplication.getStatSource(), "listen_video",
                            "", "video_detail://" + info.getCourseId());
                } else {
                    com.aldator.statistics.tracker.StatisticsTracker.getInstance(getActivity().getApplicationContext()).trackEvent(
                            AldatorApplication.getStatSource(), "listen_video",
                            "", "video_detail://" + courseId);
                }
                break;

            case R.id.iv_video_background:
                if (null == player) {
                    break;
                }
                if (player.player.isPlaying()) {
                    iv_online_pause.setVisibility(View.VISIBLE);
                    player.pauseAndAbandonFocus();
                    position = player.player.getCurrentPosition();
                } else if (0 == position && rl_time.getVisibility() == View.GONE) {
                    player.play(mOnAudioFocusChangeListener);
                    iv_online_pause.setVisibility(View.GONE);
                    iv_online_play.setVisibility(View.GONE);
                    player.playFrom(position);
                    rl_time.setVisibility(View.VISIBLE);
                    ll_seekbar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_online_pause:
                iv_online_pause.setVisibility(View.GONE);
                iv_online_play.setVisibility(View.GONE);
                player.playFrom(position);
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread; the null check covers events arriving after
     * registration in onCreate but before onCreateView assigns the container.
     */
    public void onEventMainThread(VisibilityEvent event) {
        if (null != this.ll_video_container) {
            ll_video_container.setVisibility(event.visible ? View.VISIBLE : View.GONE);
        }
    }

}
