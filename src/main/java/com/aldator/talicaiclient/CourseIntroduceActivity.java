/*
 * Shows the introduction of an audio course: an intro clip, speaker details, start time and a
 * member grid. setLoading requests the course info and the member list. bindCourseInfo fills the
 * views, creates the AudioPlayer on the first response, and sets the action area from the
 * enrollment flag and the start time compared with the stored "network_time" preference. Play and
 * pause swap two image buttons and keep lastPlayPosition so playback can resume; onStop and phone
 * calls also pause it. A broadcast with broadcastAction opens AudioCountActivity and posts
 * audio_count, which makes onEventMainThread reload.
 */
package com.aldator.talicaiclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AudioMemberInfo;
import com.aldator.domain.network.CourseInfo;
import com.aldator.network.service.CourseService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.AppVersionUtils;
import com.aldator.utils.AudioPlayer;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.utils.GroupTimeUtils;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.PostMenuPopup;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Response;

public class CourseIntroduceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private long courseId;
	CourseInfo course;
	private TextView enrolledCountText;//参团人数
	private TextView speakerNameText;// 讲师名字
	private TextView speakerIntroText;// 讲师简介
	private TextView summaryText;// 概述内容
	private TextView startTimeText;// 开课时间
	private TextView userLimitText;// 团人数限制
	private Button actionButton;

	private ImageView coverImage;
	private ImageView playButton;
	private ImageView pauseButton;
	private TextView titleText;
	private GridView membersGrid;
 
	private ImageView countdownIcon;
	private RelativeLayout enrollLayout;
	private PhoneStateListener phoneStateListener;
	/**
	 * Kept so that a rebind or onDestroy can cancel the running countdown.
	 */
	private CountDownTimer countDownTimer;

    private PostMenuPopup sharePopup;


	String placeholderText;

	/**
	 * Intent action matched by broadcastReceiver and registered in setupWindowInsets.
	 */
	private final String broadcastAction = "发送广播";

	/**
	 * Created once in bindCourseInfo from the first course response, so it is null until the
	 * course info has loaded.
	 */
	AudioPlayer audioPlayer;
	/**
	 * Playback position in milliseconds, saved on pause. A positive value makes the next play
	 * resume from it, and clip completion resets it to 0.
	 */
	int lastPlayPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set first because initViews looks every view up with findViewById.
		setContentView(R.layout.course_intruduction_layout);
		courseId = getIntent().getLongExtra("courseId", 0);
		EventBus.getDefault().register(this);
		initViews();
		initTitleBar();
		// Registers broadcastReceiver; onDestroy unregisters it, so this must run exactly once per
		// instance.
		setupWindowInsets();
		// In both cases a placeholder covers the content until bindCourseInfo hides it. Offline
		// shows the no-network tip; otherwise it shows the loading image.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			EmptyStateHelper.showEmptyView(this,
					findViewById(R.id.activity_content), R.drawable.w_icon,
					R.string.no_network_tip);
		} else {

			EmptyStateHelper.showEmptyView(this,
					findViewById(R.id.activity_content),
					R.drawable.loading_default, R.string.loading_failed);
		}
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
		enrolledCountText = (TextView) findViewById(R.id.enrolled_count_text);
		speakerNameText = (TextView) findViewById(R.id.speaker_name_text);
		speakerIntroText = (TextView) findViewById(R.id.speaker_introduction_text);
		summaryText = (TextView) findViewById(R.id.summary_text);
		startTimeText = (TextView) findViewById(R.id.cal_text);
		userLimitText = (TextView) findViewById(R.id.user_limit_text);

		membersGrid = (GridView) findViewById(R.id.group_member_grid);
		// A transparent selector hides the grid's pressed highlight.
		membersGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		membersGrid.setOnItemClickListener(this);
		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setClickable(false);
		countdownIcon = (ImageView) findViewById(R.id.clock_icon_image);
		enrollLayout = (RelativeLayout) findViewById(R.id.signuproot);
		enrollLayout.setOnClickListener(this);
		playButton = (ImageView) findViewById(R.id.play_button);
		playButton.setOnClickListener(this);
		pauseButton = (ImageView) findViewById(R.id.pause_button);
		pauseButton.setOnClickListener(this);
		coverImage = (ImageView) findViewById(R.id.group_cover_image);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		findViewById(R.id.share_button).setOnClickListener(this);

        sharePopup = new PostMenuPopup(this, findViewById(R.id.share_button), 203,false);
        setupSharePopup();
		// Listening to the call state lets playback pause on ringing or off-hook; onDestroy stops
		// the listening with LISTEN_NONE.
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new LockScreenPhoneStateListener(
						CourseIntroduceActivity.this);
		manager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.course2_default)
				.showImageForEmptyUri(R.drawable.course2_default).showImageOnFail(R.drawable.course2_default).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	

	/**
	 * Plain startActivity launch that carries the id in the "courseId" extra read by onCreate.
	 */
	public static void start2(Context context, long id) {
		Intent intent = new Intent(context, CourseIntroduceActivity.class);
		intent.putExtra("courseId", id);
		context.startActivity(intent);
	}

	 

	/**
	 * Tapping any member tracks the click and opens the full member list for this course.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StatisticsTracker.getInstance(getApplicationContext())
		.trackEvent(AldatorApplication
						.getUserId(),
				"click_audio_user_list",
				"audio_user_list://" + courseId,
				"audio_intro://" + courseId);

		Intent intent = new Intent(this,
				GroupMemberActivity.class);
		intent.putExtra("courseId", courseId);
		startActivity(intent);
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String action = arg1.getAction();
			if (broadcastAction.equals(action)) {
				// Acts only once course is loaded and its audio status is true. The enroll event
				// is tracked here only when the course is not yet marked enrolled.
				if (course != null && course.getAudioStatus()) {
					startActivity(new Intent(CourseIntroduceActivity.this,
							AudioCountActivity.class));

					if (!course.isHasEnrolled()) {
						StatisticsTracker.getInstance(getApplicationContext())
						.trackEvent(AldatorApplication
										.getUserId(),
								"enroll_video",
								"video_intro" + course.getCourseId(),
								"video_intro://" + course
										.getCourseId());
					}
					// Posting audio_count makes onEventMainThread reload the course and the
					// members.
					EventBus.getDefault().post(EventType.audio_count);
				}
			}
		}

	};

	public void setupWindowInsets() {
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(broadcastAction);
		registerReceiver(broadcastReceiver, intentFilter);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Posted through a view with a 300 ms delay, so loadMembers runs on the main thread
		// shortly after each resume.
		enrolledCountText.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadMembers();
			}
		}, 300);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Acts only while something is playing; the current position is saved before pausing so
		// that play resumes there.
		if (NetworkUtil.isNetworkAvailable(this)
				&& audioPlayer != null
				&& audioPlayer.mediaPlayer != null
				&& audioPlayer.mediaPlayer.isPlaying()) {
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			lastPlayPosition = audioPlayer.mediaPlayer.getCurrentPosition();
			audioPlayer.pause();

		}
	}

	/**
	 * Asks before playing over mobile data. The first button shows the pause button and resumes
	 * from lastPlayPosition, or starts from the beginning; the second button does nothing in this
	 * handler.
	 */
	private void showMobileDataDialog() {

		View customView = View.inflate(this,
				R.layout.group_cancel_apply_dialog_layout,
				null);
		Button button1 = (Button) customView
				.findViewById(R.id.dialog_button1);
		Button button2 = (Button) customView
				.findViewById(R.id.dialog_button2);
		button2.setTextColor(getResources().getColor(
				R.color.group_dialog_content_color));
		button1.setTextColor(getResources().getColor(
				R.color.group_dialog_content_color));
		button1.setText("继续播放");

		DialogClickListener clickListener = new DialogClickListener() {

			@Override
			public void onClick(View dialog, View button) {
				switch (button.getId()) {
				case R.id.dialog_button1:
					playButton.setVisibility(View.GONE);
					pauseButton.setVisibility(View.VISIBLE);
					if (lastPlayPosition > 0) {
						audioPlayer.playFrom(lastPlayPosition);
					} else {
						audioPlayer.play();
					}
				case R.id.dialog_button2:
					break;
				}

			}
		};
		ToastUtils.showCustomDialog(clickListener, this, customView,
				"网络连接提醒",
				"当前网络无Wi-Fi，继续在线试听可能会被运营商收取流量费用。");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pause_button:
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			// Read before pausing so the next play resumes from this point.
			lastPlayPosition = audioPlayer.mediaPlayer.getCurrentPosition();
			audioPlayer.pause();
			break;
		case R.id.play_button:
			// Nothing happens before the course has loaded, since audioPlayer is created only in
			// bindCourseInfo.
			if (this.course != null) {
				if (NetworkUtil.isNetworkAvailable(this)) {
					// On Wi-Fi, playback starts directly; on other networks, showMobileDataDialog
					// asks first. The listen event is tracked in both cases.
					if (NetworkUtil.isWifiConnected(this)) {
						playButton.setVisibility(View.GONE);
						pauseButton.setVisibility(View.VISIBLE);

						if (lastPlayPosition > 0) {
							audioPlayer.playFrom(lastPlayPosition);
						} else {
							audioPlayer.play();
						}
					} else {
						showMobileDataDialog();
					}
					if (course != null) {
						StatisticsTracker.getInstance(getApplicationContext())
						.trackEvent(AldatorApplication
										.getUserId(),
								"listen_video_brif",
								"",
								"video_intro://" + course.getCourseId());
									
					}
				} else {
					PromptManager.showNetworkToast(getApplicationContext(),
							R.string.no_network_msg);
					// Returns early, so no listen event is tracked without a network.
					return;
				}
			}
			break;
		case R.id.signuproot:
			if (course != null) {
				// If the user is enrolled and the start time is before the stored "network_time",
				// the intro audio stops and the online course opens; otherwise the share popup is
				// shown instead.
				if (course.isHasEnrolled()&&course.getStartTime()<AldatorApplication.getLongPref("network_time")) {
					audioPlayer.stop();
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
					OnlineCourseActivity.start(this, course);
					StatisticsTracker.getInstance(getApplicationContext())
					.trackEvent(AldatorApplication.getUserId(),
							"view_video_detail",
							"video_detail" + course.getCourseId(),
							"video_intro://" + course.getCourseId());
				}else{
					sharePopup.showAtLocation(findViewById(R.id.activity_content),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
				}
			}
			break;
		case R.id.share_button:
            sharePopup.showAtLocation(findViewById(R.id.activity_content),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
			if (course != null) {
				StatisticsTracker.getInstance(getApplicationContext())
				.trackEvent(AldatorApplication
						.getUserId(),
						"share_video2xxx",
						"",
						"video_intro://" + course.getCourseId());
	
			}
			break;
		}
	}

	@Override
	public void setLoading(boolean callback) {
		// Sends two independent requests, one for the course info and one for the member list.
		// Their responses can arrive in either order, and course changes only when the info body
		// is non-null.
		CourseService.getAudioCourseInfo(this.courseId,
				new RetrofitCallback<CourseInfo>() {

					@Override
					public void onSuccess(Call<CourseInfo> call, Response<CourseInfo> response) {
						if (response.isSuccess()) {
							CourseInfo response1 = response.body();
							if (response1 != null) {
								course = response1;
								bindCourseInfo(response1);
							}
						} else {
							ToastUtils.showResponseError(CourseIntroduceActivity.this, response);
						}
					}

					@Override
					public void onFailure(Call<CourseInfo> call, APIError error) {
						ToastUtils.showApiError(CourseIntroduceActivity.this, error);
					}
				});
		CourseService.getAudioMembers(this.courseId, new RetrofitCallback<AudioMemberInfo>() {
			@Override
			public void onSuccess(Call<AudioMemberInfo> call, Response<AudioMemberInfo> response) {
				if (response.isSuccess()) {
					AudioMemberInfo response1 = response.body();
					if (response1 != null) {
						bindMembers(response1);
					}
				} else {
					ToastUtils.showResponseError(CourseIntroduceActivity.this, response);
				}
			}

			@Override
			public void onFailure(Call<AudioMemberInfo> call, APIError error) {
				ToastUtils.showApiError(CourseIntroduceActivity.this, error);
			}
		});
	}

	private void bindMembers(AudioMemberInfo info) {
		// An empty member list shows the empty placeholder and leaves any earlier adapter in
		// place.
		if (info.getMembers().size() > 0) {
			findViewById(R.id.group_member_empty).setVisibility(View.GONE);
			com.aldator.adapter.AudioMemberAdapter adapter = new com.aldator.adapter.AudioMemberAdapter(this, info.getMembers());
			membersGrid.setAdapter(adapter);
		} else {
			findViewById(R.id.group_member_empty).setVisibility(View.VISIBLE);
		}
	}

	private void bindCourseInfo(CourseInfo info) {
		EmptyStateHelper.hideEmptyView(this); 
    	titleText.setText(info.getName());
		speakerNameText.setText(info.getSpeakerName());
		speakerIntroText.setText(info.getSpeakerIntroduction());
		enrolledCountText.setText(String.valueOf(info.getEnrolledCount()+"人"));
		userLimitText.setText("1~" +String.valueOf(info.getUserLimit()+"人"));
		summaryText.setText(info.getSummary());
		startTimeText.setText(AppVersionUtils.formatDate(info.getStartTime()));
		ImageLoader.getInstance().displayImage(info.getIcon(), coverImage, displayOptions);
		// Created only on the first bind, so later reloads keep the same player, its position and
		// its audio URL.
		if(audioPlayer==null){
			
			audioPlayer = new AudioPlayer(info.getIntroductionAudioUrl());
		}
		// Set on every bind. When the clip ends, the position resets to 0 so the next play starts
		// over.
		audioPlayer.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				lastPlayPosition = 0;
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		});

		// Any earlier countdown is cancelled, so a reload never leaves two timers writing the
		// button text.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Three cases: not enrolled offers sharing to enroll; enrolled but not started disables
		// the area and counts down; started offers to go to class. When the start time equals the
		// stored time exactly, none of them matches and the area keeps its current state.
		if (!info.isHasEnrolled()) {
			actionButton.setText("分享好友并报名");
			enrollLayout.setClickable(true);
		}else if(info.isHasEnrolled()&&info.getStartTime()>AldatorApplication.getLongPref("network_time")){
			enrollLayout.setBackgroundResource(R.drawable.signup_disable);
			enrollLayout.setClickable(false);

			//按钮显示倒计时
			countdownIcon.setVisibility(View.VISIBLE);
			// 开始倒计时
			long t = AldatorApplication.getLongPref("network_time");
			// The duration is the start time minus the stored time, ticking each second. A start
			// 90,000 ms after the stored time gives a 90-second countdown, and each tick shows the
			// remaining milliseconds formatted by GroupTimeUtils. onFinish leaves the text as last
			// set.
			CountDownTimer timer=new CountDownTimer(info.getStartTime()-t, 1000) {
				public void onTick(long millisUntilFinished) {
					CharSequence cs = GroupTimeUtils.formatTime(millisUntilFinished);
					actionButton.setText(cs);
				}

				public void onFinish() {
				}
			};
			timer.start(); 
			countDownTimer = timer;
		}else if(info.getStartTime()<AldatorApplication.getLongPref("network_time")){ 
			enrollLayout.setBackgroundResource(R.drawable.signup_select);
			actionButton.setText("去上课");	
			enrollLayout.setClickable(true);

		} 
	}
 

	public void onEventMainThread(EventType type) {
		if (type == EventType.audio_count) {
			// The reload is asynchronous, so the enrolled check below still sees the course held
			// before this call.
			setLoading(false);
			if (course != null && course.isHasEnrolled()) {
				StatisticsTracker.getInstance(getApplicationContext())
				.trackEvent(AldatorApplication
								.getUserId(),
						"enroll_video",
						"video_intro" + course.getCourseId(),
						"video_intro://" + course
								.getCourseId());
			}
		}
	}

    private void setupSharePopup() {
        sharePopup.setOnMenuClickListener(new PostMenuPopup.OnMenuClickListener() {
            @Override
            public void onMenuClick(int type) {
            }
        });
    }

   /**
    * Asks for the audio status; when it reports audioShown as 0, markAudioShown stores 1 in the
    * "audio" preference. onResume calls this after its delay.
    */
   final void loadMembers() {
	       CourseService.getAudioStatus(CourseIntroduceActivity.this.courseId, new RetrofitCallback<AudioMemberInfo>() {
				@Override
				public void onSuccess(Call<AudioMemberInfo> call, Response<AudioMemberInfo> response) {
					if (response.isSuccess()) {
						AudioMemberInfo audioMemberInfo = response.body();
						if (audioMemberInfo != null) {
							if (audioMemberInfo.getAudioShown()==0) {
								markAudioShown();
							}
						}
					} else {
						ToastUtils.showResponseError(CourseIntroduceActivity.this, response);
					}
				}

				@Override
				public void onFailure(Call<AudioMemberInfo> call, APIError error) {
					ToastUtils.showApiError(CourseIntroduceActivity.this, error);
				}
			});
	    }

	 final void markAudioShown() {
			AldatorApplication.setIntPref("audio", 1);
		}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (audioPlayer != null) {
			audioPlayer.release();
			
		}
		// Matches the register in setupWindowInsets; unregistering a receiver that was never
		// registered throws.
		unregisterReceiver(broadcastReceiver);
		EventBus.getDefault().unregister(this);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	// pauses playback while a call is active
	private class LockScreenPhoneStateListener extends PhoneStateListener {
		public LockScreenPhoneStateListener(Context context){}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
					// Ringing and off-hook both pause playback only while it is playing, and
					// switch back to the play button. The position is not saved here, unlike with
					// the pause button.
					switch (state) {
						case TelephonyManager.CALL_STATE_OFFHOOK :
							if(audioPlayer!=null&&audioPlayer.mediaPlayer!=null&&audioPlayer.mediaPlayer.isPlaying()){
										audioPlayer.pause();
									playButton.setVisibility(View.VISIBLE);
									pauseButton.setVisibility(View.GONE);	
								}
							break;
						case TelephonyManager.CALL_STATE_RINGING :
							if(audioPlayer!=null&&audioPlayer.mediaPlayer!=null&&audioPlayer.mediaPlayer.isPlaying()){
										audioPlayer.pause();
									playButton.setVisibility(View.VISIBLE);
									pauseButton.setVisibility(View.GONE);	
								}
							break;
					}
		}
	}
}
