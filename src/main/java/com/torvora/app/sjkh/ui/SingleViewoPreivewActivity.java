/*
 * Plays back the recorded video whose path arrives in the launching intent, and lets the user
 * either discard it or upload it. onCreate starts playback in the VideoView. The use button stops
 * playback and asks for confirmation. On confirm, uploadFileDo sets cookies and passes the file to
 * OkHttpUtil with this activity as the callback target. The successDo and failDo overrides report
 * the outcome through the activity result, always under RESULT_OK with a status extra (0 for
 * success, 1 for failure). playVideo and the MediaPlayer and SurfaceHolder callbacks form a
 * separate playback path that shares only videoFilePath and surfaceHolder with the VideoView path.
 */
package com.torvora.app.sjkh.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;
import com.torvora.app.sjkh.common.MResource;
import com.torvora.app.sjkh.util.OkHttpUtil;
import com.aldator.utils.PromptManager;
import com.crh.lib.core.http.ApiManager;

import app.util2.AppLogger;

import java.io.File;
import java.io.IOException;

/**
 * 录制单个视频文件预览
 */
public class SingleViewoPreivewActivity extends BaseFileUploadCallbackActivity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		SurfaceHolder.Callback{
	private Context context;
	private VideoView videoView;// 视频播放控件
	private ImageView backButton;
	private ImageView usedButton;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;// MediaPlayer对象
	private String videoFilePath;// 视频文件路径
	public ProgressDialog progressDialog;
	private boolean fromZT;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout is looked up by name at runtime through MResource rather than through a
		// generated R constant; the view ids below are resolved the same way.
		setContentView(MResource.getIdByName("layout", "activity_single_viewo_preivew"));
		context = this;
		// 绑定事件
		bindEvent();
		// 得到从其他Activity传来的参数
		videoFilePath = this.getIntent().getStringExtra("videoFilePath");
		// Defaults to false when the caller sends no extra. It is only ever forwarded to the
		// upload call.
		fromZT = this.getIntent().getBooleanExtra("fromZT", false);
		videoView = (VideoView) findViewById(MResource.getIdByName("id", "videoView_preview"));
		videoView.setVideoPath(videoFilePath);
		// 隐藏播放控制条
		MediaController mediaController = new MediaController(this);
		// The controller is still attached but hidden, so the user sees no play or seek bar over
		// the preview.
		mediaController.setVisibility(View.GONE);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();
		videoView.start();
	}
	
	private void bindEvent() {
		backButton = (ImageView) findViewById(MResource.getIdByName("id", "imageView_back"));
		usedButton = (ImageView) findViewById(MResource.getIdByName("id", "imageView_use"));
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				videoView.stopPlayback();
				// Intent返回数据
				SingleViewoPreivewActivity.this.setResult(RESULT_CANCELED);
				SingleViewoPreivewActivity.this.finish();
			}
		});
		usedButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				videoView.stopPlayback();
				uploadFile();
			}
		});
	}
	
	public void uploadFile() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// 设置标题
		alertDialog.setTitle("温馨提示");
		// 设置内容
		alertDialog.setMessage("上传后将不能再重新录制，你确定已经录制好并开始上传吗？");
		// 设置确认按钮
		alertDialog.setButton("确定", listener);
		// Both buttons share one listener; only the confirm button does anything, and cancel
		// simply closes the dialog so the user can decide again.
		alertDialog.setButton2("取消", listener);
		// 如果点击区域以外的地方，不隐藏提示框
		alertDialog.setCanceledOnTouchOutside(false);
		// 显示提示框
		alertDialog.show();
	}
	
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// BUTTON1 is the button set through setButton, i.e. confirm; any other value falls
			// through and does nothing.
			switch (which) {
				case DialogInterface.BUTTON1:
					uploadFileDo();
					break;
			}
		}
	};
	
	private void uploadFileDo() {
		/**
		 * 上传 并 等待 完成
		 */
		PromptManager.showProgressDialog(this, "正在上传视频，由于视频文件较大，请耐心等待");
		File file = new File(videoFilePath);
		// Cookies are read from static fields on SingleVideo2Activity and must be in place before
		// the request is made; reTryUplaodVideoFile repeats this same pair of steps.
		ApiManager.ready().putCookies(SingleVideo2Activity.cookieDomain, SingleVideo2Activity.cookiestr);
		OkHttpUtil.uploadFileStrengthen(this, SingleVideo2Activity.videoUploadUrl, file, fromZT);
	}

	/**
	 * Counts automatic retries only. It is never reset in this class, so once it reaches 2, every
	 * later failure goes straight to the dialog, including failures after a manual retry.
	 */
	int uploadVedioTimes = 0;
	/**
	 * Does not show the progress dialog again, because the failDo retry path never dismissed the
	 * one opened by uploadFileDo.
	 */
	private void reTryUplaodVideoFile() {
		uploadVedioTimes++;
		AppLogger.log("重新上传 -->" + "第" + uploadVedioTimes + "次");
		File file = new File(videoFilePath);
		ApiManager.ready().putCookies(SingleVideo2Activity.cookieDomain, SingleVideo2Activity.cookiestr);
		OkHttpUtil.uploadFileStrengthen(this, SingleVideo2Activity.videoUploadUrl, file, fromZT);
	}
	
	@Override
	public void successDo(String json){
		PromptManager.dismissProgressDialog();
		// Reuses the launching intent, so the caller receives its original extras back along with
		// the server json.
		Intent intent = getIntent();
		intent.putExtra("json", json);
		intent.putExtra("status", 0);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void successDo(int errorNo, String errorInfo) {
		PromptManager.dismissProgressDialog();
		Intent intent = new Intent();
		intent.putExtra("errorNo", errorNo);
		intent.putExtra("errorInfo", errorInfo);
		intent.putExtra("videoFilePath",videoFilePath);
		intent.putExtra("status", 1);
		// 设置结果并关闭页面
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void failDo(String errorMsg){
		PromptManager.dismissProgressDialog();
		// Unlike the other outcomes, this does not call finish, so the screen stays open after the
		// toast. A later back press replaces this result with RESULT_CANCELED.
		Intent intent = getIntent();
		intent.putExtra("json", errorMsg);
		intent.putExtra("errorInfo", errorMsg);
		intent.putExtra("videoFilePath",videoFilePath);
		intent.putExtra("status", 1);
		setResult(RESULT_OK, intent);
		Toast.makeText(SingleViewoPreivewActivity.this, "上传失败，请检查网络是否可用!", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void failDo(final int errorNo, final String errorInfo) {
		// Example: the first failure sees 0 and retries (counter becomes 1), the second sees 1 and
		// retries (counter becomes 2), and the third shows the dialog. That makes three attempts
		// before the user is asked.
		if(uploadVedioTimes< 2){
			// 重新上传
			reTryUplaodVideoFile();
		} else {
			PromptManager.dismissProgressDialog();
			// 设置对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("上传失败");
			builder.setMessage(errorInfo+"\n是否重新上传？");
			// 设置确认按钮
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				// A manual retry goes back through the confirmation dialog and then uploadFileDo,
				// which shows progress again.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 重新上传
					uploadFile();
				}
			});
			// 设置取消按钮
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 设置结果并关闭页面
					Intent intent = new Intent();
					// The final values captured from the failure are returned so the caller can
					// show them and keep the file path.
					intent.putExtra("errorNo", errorNo);
					intent.putExtra("errorInfo", errorInfo);
					intent.putExtra("videoFilePath",videoFilePath);
					intent.putExtra("status", 1);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			// 显示提示框
			builder.create().show();
		}
	}

	/**
	 * 播放视频使用playVideo()函数
	 */
	public void playVideo() {
		try {
			// surfaceHolder is assigned only in surfaceCreated or surfaceChanged, so one of those
			// must have run before this for the player to get a display.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(videoFilePath);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		/*
		 * 添加媒体监听！
		 */
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	// 在MediaPlayer缓冲更新的时候触发该函数
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	// 在MediaPlayer播放完成的时候触发该函数
	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/*
	 * 在MediaPlayer装载流媒体准备完成的时候触发该函数
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
		// A zero width or height means the video size is unknown; in that case the sized setup and
		// start are skipped.
		if (videoWidth != 0 && videoHeight != 0) {
			surfaceHolder.setFixedSize(videoWidth, videoHeight);
			mediaPlayer.start();
		}
		// Runs on both paths, so the surface always ends up fixed at 300 by 400.
		surfaceHolder.setFixedSize(300, 400);
		mediaPlayer.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Keeps the latest holder so that playVideo and onPrepared use the current surface.
		this.surfaceHolder = holder;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceHolder = holder;
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
