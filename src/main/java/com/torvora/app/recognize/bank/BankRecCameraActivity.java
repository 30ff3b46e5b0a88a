/*
 * Shows a camera preview and drives bank card recognition through a main-looper Handler message
 * loop. onCreate opens the camera on a thread that it joins at once, then sizes the preview to fit
 * the screen. surfaceChanged schedules message 206, which focuses or requests preview data;
 * message 200 delivers a byte array to OcrManager and queues the next 206. Message 201 fetches the
 * result, passes it to the static mOnBankCallBack and finishes. The caller must set
 * mOnBankCallBack before launching, and onDestroy clears it along with pending messages, the
 * camera and the engine.
 */
package com.torvora.app.recognize.bank;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvora.app.recognize.R;
import com.torvora.app.recognize.Util;
import com.torvora.app.recognize.YMBusinessHelper;
import com.torvora.app.recognize.id.ViewfinderView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yunmai.cc.bank.card.controler.CameraManager;
import com.yunmai.cc.bank.card.controler.OcrManager;
import com.yunmai.cc.bank.card.vo.BankCardInfo;

public class BankRecCameraActivity extends Activity implements SurfaceHolder.Callback {

	private  final String  TAG = BankRecCameraActivity.class.getSimpleName();
	/**
	 * Static so the caller can set it before the activity exists; onDestroy sets it back to null.
	 */
	public static YMBusinessHelper.OnBankCallBack mOnBankCallBack ;
	private SurfaceHolder surfaceHolder;

	/** 是否开启自动聚焦 */
	private boolean autoFoucs = true;
	/** 相机启动异常 */
	private boolean cameraError = false;

	private Rect rect;
	private Rect lineRect;
	private OcrManager ocrManager;
	private ViewfinderView finderView;
	private SurfaceView sv_preview;

	private int count = 0;

	private CameraManager cameraManager;
	private Button btnCancel;
	private Button btnFlash;
	private ImageView mIvBack;
	/** 打开相机线程 */
	private Thread mCameraOpenThread = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				cameraManager.openCamera();
			} catch (Exception e) {
				e.printStackTrace();
				cameraError = true;
			}
		}
	});

	private boolean isFlashOn = false;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		@SensorsDataInstrumented
		public void onClick(View mView) {
			int viewId = mView.getId();
			if (viewId == R.id.bt_cancel) {
				// Cancel returns result code 998 while the back arrow returns RESULT_CANCELED, so
				// the caller can tell the two exits apart.
				setResult(998);
				finish();
			} else if (viewId == R.id.bt_flash) {
				// The flash state flips only when the manager reports that the switch succeeded.
				if (isFlashOn) {
					if (cameraManager.closeFlashlight()) {
						isFlashOn = false;
					}
				} else {
					if (cameraManager.openFlashlight()) {
						isFlashOn = true;
					}
				}
			} else if (viewId == R.id.ym_rec_iv_back) {
				setResult(RESULT_CANCELED);
				finish();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(mView);
		}
	};

	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				// The OCR manager and both rectangles are built on the first 200 message and
				// reused afterwards.
				if (ocrManager == null) {
					ocrManager = new OcrManager(mHandler, BankRecCameraActivity.this);
					rect = cameraManager.getViewfinder(finderView.getFinder());
					lineRect = new Rect();
                    
					// The scan line is inset 20% on each side and sits at 60% of the height with
					// zero thickness; for rect (100,50)-(600,350) it gives left 200, right 500 and
					// top = bottom = 230.
					lineRect.left = (int) ((rect.right - rect.left) * 0.2f + rect.left);
					lineRect.right = rect.right - (int) ((rect.right - rect.left) * 0.2f);
					lineRect.bottom = (int) ((rect.bottom-rect.top) * 0.6 + rect.top);
					lineRect.top = lineRect.bottom;
				}

				byte[] data = (byte[]) msg.obj;
				// Usable data is recognized and the next round follows after 50 ms; empty data
				// resets the line, shows a toast and retries after 500 ms.
				if (data != null && data.length > 0) {
					ocrManager.recognBC(data, cameraManager.getPreviewWidth(), cameraManager.getPreviewHeight(), rect, lineRect);
					// 准备下一次识别
					mHandler.sendEmptyMessageDelayed(206, 50L);
				} else {
					finderView.setLineRect(0);
					//数据为空
					Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
					// 准备下一次识别
					mHandler.sendEmptyMessageDelayed(206, 500);
				}
				break;
			// Codes 203, 204 and 205 each show a message and close the activity.
			case 203:
				Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 204:
				Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
				finish();
				break;
			case 205:
				Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
				finish();
				break;
			// Any unlisted code re-initializes the display, retries after 500 ms and shows the raw
			// code; the default label's place in the switch does not matter because every case
			// breaks.
			default:
				cameraManager.initDisplay();
				// 准备下一次识别
				mHandler.sendEmptyMessageDelayed(206, 500);
				Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
				break;
			// On the first pass the flag is true, so it focuses once, queues another 206 and
			// starts the repeating 202 focus; every later 206 calls autoFocusAndPreviewCallback
			// instead.
			case 206: // 准备下一次识别
				// 如果是第一次，就先让他自动聚焦一下
				if (autoFoucs) {
					cameraManager.autoFoucs();
					autoFoucs = false;
					mHandler.sendEmptyMessageDelayed(206, 500L);
					// automatic focus after 1.5 seconds
					mHandler.sendEmptyMessageDelayed(202, 1500L);
				} else{
					cameraManager.autoFocusAndPreviewCallback();
				}
				break;
			case 201:
				// Pending 200 and 206 messages are removed so no further recognition runs once a
				// result is taken; 202 keeps repeating until onDestroy removes it.
				mHandler.removeMessages(200);
				mHandler.removeMessages(206);

				BankCardInfo cardInfo = ocrManager.getResult("/sdcard/abankcardtest.jpg");

					if(BankRecCameraActivity.mOnBankCallBack!=null){
						BankRecCameraActivity.mOnBankCallBack.onSuccess(cardInfo);
					}

					finish();
				break;
			case 202: // 自动聚焦
				cameraManager.autoFoucs();
				// Re-queues itself every 2000 ms, so focusing continues until the message is
				// removed.
				mHandler.sendEmptyMessageDelayed(202, 2000L);
				break;
			case 207:
				// msg.obj carries the line position as a boxed Integer.
				int y = (Integer) msg.obj;
				finderView.setLineRect(y);
				break;
				case 208:
					Toast.makeText(BankRecCameraActivity.this.getBaseContext(), "请确认银行卡号对齐横线且没有反光、背景对比度清晰", Toast.LENGTH_LONG).show();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.fullScreen(this);
		setContentView(R.layout.ym_activity_bank_rec_camera);
		initView();
		
		// The manager receives mHandler, so the messages it posts enter the switch above.
		cameraManager = new CameraManager(getBaseContext(), mHandler);
		// open camera on a worker thread
		mCameraOpenThread.start();
		
		try {
			// join blocks the UI thread until the open attempt ends, so cameraError is settled
			// before it is checked.
			mCameraOpenThread.join();
			mCameraOpenThread = null;
		} catch (Exception e) {
			e.printStackTrace();
			cameraError = true;
		}
		
		if (cameraError) {
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		setParameters();
	}

	/**
	 * Scales the preview by whole percentages of its original size to fit the window: 640x480 on
	 * 1280x720 grows to i=149 (953x715), since 150 gives 720 in height, which is not strictly
	 * smaller; 1920x1080 shrinks to i=66 (1267x712). A zero preview dimension shows a toast and
	 * finishes.
	 */
	private void setParameters() {

			//set flash model
		cameraManager.setCameraFlashModel(Parameters.FLASH_MODE_OFF);
			//set Size
		cameraManager.setPreviewSize();
		int pWidth = cameraManager.getPreviewWidth();
		int pHeight = cameraManager.getPreviewHeight();

		if(pWidth!=0&& pHeight!=0){
			int wWidth, wHeight;
			Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			wWidth = display.getWidth();
			wHeight = display.getHeight();

			//兼容联想平板
			String manuFacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// For one particular manufacturer and model pair, the window height is forced to 800.
			if (manuFacturer.equals("Lenovo") && model.equals("IdeaTabS2110AH")) {
				wHeight = 800;
			}
			Log.i(TAG, pWidth + "<--------W----getPreviewWidth-----H------->" + pHeight);
			Log.i(TAG, wWidth + "<--------W----WindowManager-----H------->" + wHeight);
			int tempWidth = pWidth, tempHeight = pHeight;
			float i = 100;
			if (wWidth > pWidth && wHeight > pHeight) {//本来预览值小于屏幕值
				int scaledWidth = pWidth, scaledHeight = pHeight;
				while (wWidth > scaledWidth && wHeight > scaledHeight) {
					i += 1;
					scaledWidth = (int) (tempWidth * i / 100.0);
					scaledHeight = (int) (tempHeight * i / 100.0);
					if (wWidth > scaledWidth && wHeight > scaledHeight) {
						pWidth = scaledWidth;
						pHeight = scaledHeight;
					}
				}
				Log.i(TAG, "<------11--wWidth > pWidth && wHeight > pHeight------>");
			} else {//本来预览值大于屏幕值
				while (wWidth < pWidth || wHeight < pHeight) {
					i -= 1;
					pWidth = (int) (tempWidth * i / 100.0);
					pHeight = (int) (tempHeight * i / 100.0);
					Log.i(TAG, "---xx2----->" + i / 100.0);
				}
				Log.i(TAG, "<-----22---tempWidth > wWidth || tempHeidht > wHeight------>");
			}
			Log.i(TAG, pWidth + "<--------W----setParameters-----H------->" + pHeight);

			ViewGroup.LayoutParams layoutParams = sv_preview.getLayoutParams();
			layoutParams.width = pWidth;
			layoutParams.height = pHeight;
			// Both the view's layout size and the surface buffer size are set to the scaled
			// preview size.
			sv_preview.getHolder().setFixedSize(pWidth, pHeight);
			sv_preview.setLayoutParams(layoutParams);

			// 给相机设置SurfaceView，并设置Callback
			surfaceHolder = sv_preview.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			// 初始化取景框
			finderView.initFinder(pWidth, pHeight, mHandler);
		}else {
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	private void initView() {
		sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
		finderView = (ViewfinderView) findViewById(R.id.camera_finderView);
		btnCancel = (Button) findViewById(R.id.bt_cancel);
		btnFlash = (Button) findViewById(R.id.bt_flash);
		mIvBack = (ImageView) findViewById(R.id.ym_rec_iv_back);
		btnFlash.setOnClickListener(listener);
		mIvBack.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated");
		// Reopens the camera and reapplies parameters when it is closed, such as after
		// surfaceDestroyed has closed it.
		if (!cameraManager.cameraOpened()) {
			try {
				cameraManager.openCamera();
			} catch (Exception e) {
				cameraError = true;
			}
			setParameters();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder.getSurface() == null) {
			Log.i(TAG, "holder.getSurface() == null");
			return;
		}

		Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
		// 设置
		surfaceHolder = holder;
		cameraManager.setPreviewDisplay(surfaceHolder);
		cameraManager.initDisplay();
		// Starts the recognition loop by queuing the first 206 after 500 ms.
		mHandler.sendEmptyMessageDelayed(206, 500);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed");
		cameraManager.closeCamera();
		surfaceHolder = null;
	}

	private void finishAll() {
		if (cameraManager != null) {
			cameraManager.closeCamera();
		}
		if (ocrManager != null) {
			ocrManager.closeEngine();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending loop messages are removed before the camera and engine are released.
		mHandler.removeMessages(200);
		mHandler.removeMessages(206);
		mHandler.removeMessages(202);
		finishAll();
		mOnBankCallBack=null;
	}
}
