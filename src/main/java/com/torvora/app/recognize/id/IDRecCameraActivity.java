/*
 * Shows a full-screen camera preview for scanning one side of an ID card, with a viewfinder,
 * scan-line animation, flash toggle, gallery pick and a separate take-picture screen. onCreate
 * opens the camera on a worker thread and waits for it. setParameters then sizes the preview and
 * registers the surface callbacks, and surfaceChanged starts the focus cycle with a delayed
 * message. Camera and engine events arrive as numbered messages on mHandler, and dealMsg
 * dispatches them: it feeds preview frames to the OCR manager and reacts to success or engine
 * errors. A recognized card, from the live preview or a picked image, is shown in an overlay.
 * There the user either returns it in the result intent or dismisses it to keep scanning, and
 * isSuccess keeps the overlay from being built twice.
 */
package com.torvora.app.recognize.id;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util2.ImageUtils2;
import app.util2.AppLogger;
import com.torvora.app.recognize.R;
import com.torvora.app.recognize.Util;
import com.crh.lib.core.file.DataType;
import com.crh.lib.core.file.FileManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yunmai.android.vo.IDCard;
import com.yunmai.cc.idcard.controler.CameraManager;
import com.yunmai.cc.idcard.controler.OcrManager;
import com.yunmai.cc.idcard.vo.IdCardInfo;

import java.io.File;
import java.io.IOException;

// 照相 预览界面
public class IDRecCameraActivity extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Tag for Log.v calls. The AppLogger calls below do not use it.
	 */
	private final String TAG = IDRecCameraActivity.class.getSimpleName();
	private ViewfinderView finderView;// 预览取景界面
	/**
	 * Computed lazily, together with ocrManager, when the first preview frame arrives; passed to
	 * every recognBC call.
	 */
	private Rect rect;// 识别范围
	/**
	 * Consumed by message 206: while true, 206 runs one autofocus and starts the repeating 202
	 * loop; after that, 206 only calls autoFocusAndPreviewCallback.
	 */
	private boolean autoFoucs = true;// 是否首次立即自动聚焦
	private CameraManager cameraManager;// 照相管理类
	private SurfaceHolder surfaceHolder;// surfaceView管理类
	private OcrManager ocrManager;// 识别类
	private SurfaceView sv_preview;

	private ImageView ivScanLineView;
	/**
	 * Set by the camera-open thread or by a failed join, and checked right after the join in
	 * onCreate.
	 */
	private boolean cameraError = false;

	/**
	 * Read from the isFront extra, default true. It picks the front or back sample image and tip
	 * label, and it is forwarded to the take-picture screen.
	 */
	private boolean isFront;
	private View layoutPreview;
	// 是否识别成功
	private volatile boolean isSuccess = false;
	/**
	 * Request codes that onActivityResult uses to tell the gallery pick apart from the
	 * take-picture screen.
	 */
	private static final int REQUEST_CODE_PICLIB = 1;
	private static final int REQUEST_TAKE_PHOTO = 0;

	/**
	 * flash显示
	 */
	private boolean isOpen;
	/**
	 * Result code set when the camera cannot be opened, so the caller can tell this apart from a
	 * plain cancel.
	 */
	public static final int RESULT_CODE_PERMISSION = 8888;
	/**
	 * Built on demand for a gallery pick and cleared right after execute, so each pick creates a
	 * new task.
	 */
	private CompressAndRecognizeTask compressAndRecognizeTask;


	/**
	 * Order matters here. initData must set isFront before initView chooses the tip text. The
	 * CameraManager must exist before the open thread starts, because the thread's run reads the
	 * cameraManager field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏
		Util.fullScreen(this);
		Util.hideBottomUIMenu(this);// 隐藏底部虚拟按键
		setContentView(R.layout.ym_activity_idcard_custom_view);
		initData();
		initView();
		cameraManager = new CameraManager(getBaseContext(), mHandler);
		// 在线程中打开相机并等待完成
		mCameraOpenThread.start();
		// join blocks the UI thread until openCamera returns, so cameraError is settled before the
		// check below; the thread reference is then dropped.
		try {
            mCameraOpenThread.join();
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT)
                    .show();
            setResult(RESULT_CODE_PERMISSION);
            finish();
        }
		setParameters();
	}

	private void initData() {
		isFront = getIntent().getBooleanExtra("isFront", true);
		isSuccess = false;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		startScanLine(ivScanLineView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopScanLine();
	}

	/**
	 * Also called again from surfaceCreated after the camera is reopened. The preview size is
	 * requested by screen aspect ratio, e.g. 1080x1920 gives 0.5625. If the manager reports a zero
	 * width or height, a toast is shown and the screen finishes.
	 */
	private void setParameters() {
		// 获取屏幕宽度、高度
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		cameraManager.setCameraFlashModel("off");

		// 屏幕宽度/高度
		   float pW2H = screenWidth * 1.0f / screenHeight;
		cameraManager.setPreviewSize(pW2H);
		 int width1 = cameraManager.getPreviewWidth();
		 int height1 = cameraManager.getPreviewHeight();

		if (width1 == 0 || height1 == 0) {
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// The finder is laid out against the full screen height, except on one tablet model where
		// a fixed 800 is used.
		int offset = screenHeight;
		if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
			offset = 800;
		}

		// 获取surfaceView 管理类，设置一些参数
		surfaceHolder = sv_preview.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// 设置识别范围
		finderView.initFinder(screenWidth, offset, mHandler);
	}

	/**
	 * 界面初始化
	 */
	private void initView() {
		sv_preview = (SurfaceView) findViewById(R.id.camera_sv);

		finderView = (ViewfinderView) findViewById(R.id.camera_finderView);

		ivScanLineView = (ImageView) findViewById(R.id.ocr_scan_line);

		CheckBox flashButtonId = (CheckBox) findViewById(R.id.cb_flash_id);
		ImageView choicePhotoId = (ImageView) findViewById(R.id.btn_photo_id);
		ImageView ivTakePic = (ImageView) findViewById(R.id.iv_take_pic);
		ImageView cancelButtonId = (ImageView) findViewById(R.id.btn_back_id);
		TextView textView = (TextView) findViewById(R.id.textView);
		layoutPreview = findViewById(R.id.layout_recognize_preview);
		layoutPreview.setVisibility(View.GONE);
		// The tip format string takes one argument, the front or back label chosen below.
		String tipTitle = getString(R.string.tip_recognize_front);
		ImageView ivBack = (ImageView) findViewById(R.id.iv_id_back);
		ImageView ivFront = (ImageView) findViewById(R.id.iv_id_front);
		String strmm;
		if (isFront) {
			// 识别身份证正面
			strmm=getString(R.string.string_front);
			ivBack.setVisibility(View.GONE);
			ivFront.setVisibility(View.VISIBLE);
		} else {
			// 识别身份证反面
			strmm=getString(R.string.string_back);
			ivFront.setVisibility(View.GONE);
			ivBack.setVisibility(View.VISIBLE);
		}
		tipTitle=String.format(tipTitle, strmm);
		SpannableStringBuilder sb = new SpannableStringBuilder(tipTitle);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.crh_orange));
        // Colors characters 5 through 8 of the formatted tip (end index 9 is exclusive). The
        // indices are fixed, so the colored words depend on the resource text and label lengths.
        sb.setSpan(fcs, 5, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(sb);
		TextView tipBottom = (TextView) findViewById(R.id.tc_tip);
		String mm=String.format(getString(R.string.string_recognoze_tip_bottom), "深色背景");
		SpannableStringBuilder sb2 = new SpannableStringBuilder(mm);
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.crh_orange));
        // Same fixed-index coloring, here characters 6 through 9 of the bottom tip.
        sb2.setSpan(fcs2, 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tipBottom.setText(sb2);
		cancelButtonId.setOnClickListener(this);
		choicePhotoId.setOnClickListener(this);
		flashButtonId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			@SensorsDataInstrumented
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The listener ignores isChecked and decides from isOpen. If the flash is on, it
				// turns it off at once. If the flash is off, it only turns it on after the user
				// confirms in the dialog, so cancelling leaves the flash, flag and background
				// unchanged.
				if (isOpen) {
					// 如果手电是开着的，做操作，就是向相管理类，关闭手电
					cameraManager.closeFlashlight();
					// 改背景
					flashButtonId.setBackgroundResource(R.drawable.crh_rec_flash_normal);
					// 标志设为否
					isOpen = false;
				} else {
					// 弹出开启对话框
					OpenFlashConfirmDialog dialog = new OpenFlashConfirmDialog(
						IDRecCameraActivity.this,
						new OpenFlashConfirmDialog.ConfirmDialogListener() {
							@Override
							public void open() {
								cameraManager.openFlashlight();// 让相机管理类调起手电
								isOpen = true;// 改标志
								// 改背景
								flashButtonId.setBackgroundResource(R.drawable.crh_rec_flash_open);
								}
								});
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(false);
							dialog.show();
							}
				SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
								}
		});
		ivTakePic.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back_id) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (v.getId() == R.id.btn_photo_id){
			choicePhoto();
		} else if (v.getId() == R.id.iv_take_pic) {
			// 拍照识别
			takePhotoRec();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Opens the system image picker over external media; the picked image comes back to
	 * onActivityResult under REQUEST_CODE_PICLIB.
	 */
	private void choicePhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_CODE_PICLIB);
	}

	/**
	 * Builds a time-based file name such as temp_<millis>_1.jpg in the sjkh folder on external
	 * storage. It creates the folder and the empty file, then hands the absolute path and side
	 * flag to TakePictureActivity.
	 */
	private void takePhotoRec() {
		StringBuffer fileName = new StringBuffer("temp_")
				.append(System.currentTimeMillis()).append("_").append("1")
				.append(".jpg");
		File photo = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/sjkh", fileName.toString());
		photo.delete();
		if (!photo.exists()) {
			try {
				File file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/sjkh");
				if (!file.exists()) {
					file.mkdirs();
				}
				photo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the take-picture screen is not started.
				Toast.makeText(this, "照片创建失败!", Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent(this, TakePictureActivity.class);
			intent.putExtra(TakePictureActivity.PARAM_NAME,
					photo.getAbsolutePath());
			intent.putExtra("isFront", isFront);
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the live preview keeps running.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_PICLIB:
				 if (data != null) {
					 Uri uri = data.getData();
					 // Resolves the picked content URI to a file path; if that file does not
					 // exist, handling ends without a message.
					 String path = ImageUtils2.resolveImagePath(this, uri);
					 IDCardManager.createInstance(this);
					 File file = new File(path);
					 if(!file.exists()){
						 return;
					 }
					 if(compressAndRecognizeTask == null){
						 // A null card ends this screen with RESULT_CANCELED; otherwise the card
						 // and file path go to the preview overlay.
						 compressAndRecognizeTask = new CompressAndRecognizeTask(this,new CompressAndRecognizeTask.RecognizeCallback(){
							 @Override
							 public void onSuccess(IDCard idCard, String filePath) {
								 if(idCard == null){
									 setResult(Activity.RESULT_CANCELED);
									 finish();
									 return;
								 }
								 handleChoicePhotoRec(idCard,filePath);
							 }
						 });
					 }
					 compressAndRecognizeTask.execute(path);
					 compressAndRecognizeTask = null;
				 }
			 break;
			// The take-picture screen returns its own result intent, which is passed straight back
			// to this screen's caller.
			case REQUEST_TAKE_PHOTO:
				if(data != null){
					setResult(Activity.RESULT_OK,data);
					finish();
				}
				return;
		}
	}

	/**
	 * Builds the overlay only while isSuccess is false, showing the decoded picked image next to
	 * the front or back sample image.
	 */
	private void handleChoicePhotoRec(final IDCard result,final String path) {
		if (!isSuccess) {
			isSuccess = true;
				layoutPreview.setVisibility(View.VISIBLE);
				ImageView image = (ImageView) layoutPreview
					.findViewById(R.id.imageView);
				TextView btnUse = (TextView) layoutPreview
					.findViewById(R.id.iv_use);
				ImageView ivImage = (ImageView) layoutPreview
					.findViewById(R.id.iv_image);
				ivImage.setImageBitmap(BitmapFactory.decodeFile(path));
				TextView btnCancel = (TextView) layoutPreview
					.findViewById(R.id.tv_cancel);
				btnCancel.setText(R.string.string_rescan);
				if (isFront) {
					image.setImageResource(R.drawable.crh_rec_example);
				} else {
					image.setImageResource(R.drawable.crh_rec_example_back);
				}
				btnUse.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Reuses the launching intent as the result. It adds the image path and an
						// IDCardInfo, copied field by field from the engine's IDCard, under the
						// key idCardInfo.
						Intent intent = getIntent();
						intent.putExtra("resultPath",path);
						IDCardInfo idCardInfo = new IDCardInfo();
						idCardInfo.setIDCard(result.isIDCard());
						idCardInfo.setRecogStatus(result.getRecogStatus());
						idCardInfo.setYmAddress(result.getAddress());
						idCardInfo.setYmAuthority(result.getAuthority());
						idCardInfo.setYmBirth(result.getBirth());
						idCardInfo.setYmCardNo(result.getCardNo());
						idCardInfo.setYmEthnicity(result.getEthnicity());
						idCardInfo.setYmMemo(result.getMemo());
						idCardInfo.setYmName(result.getName());
						idCardInfo.setYmPeriod(result.getPeriod());
						idCardInfo.setYmSex(result.getSex());
						intent.putExtra("idCardInfo",idCardInfo);
						setResult(Activity.RESULT_OK,intent);
						finish();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Hiding the overlay and clearing isSuccess lets the next recognition show
						// it again.
						layoutPreview.setVisibility(View.GONE);
						isSuccess = false;
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		}
	}

	/**
	 * 扫描线
	 * @param scanLineView
	 */
	private void startScanLine(ImageView scanLineView) {
		// Rotates the scan-line drawable by 270 degrees into a new bitmap, frees the source and
		// starts the scan animation. It runs on every resume and is paired with stopScanLine in
		// onPause.
		Matrix matrix = new Matrix();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.crh_rec_ic_scan);
		matrix.setRotate(270);
        Bitmap rotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if(bitmap != null){
			bitmap.recycle();
			bitmap = null;
		}

		scanLineView.setImageBitmap(rotate);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.crh_scan_line);
		scanLineView.startAnimation(animation);
	}
	
	private void stopScanLine(){
		if(ivScanLineView !=null){
			ivScanLineView.clearAnimation();
		}
	}

	/**
	 * Runs on the main thread through mHandler. The focus and recognition cycle is driven by
	 * delayed messages that this method posts back to the same handler.
	 */
	private void dealMsg(Message msg) {
		switch (msg.what) {
		case 202:// 继续自动聚焦
			AppLogger.log(">>>>>>>REPEAT_AUTOFOCUS ");
			cameraManager.autoFoucs();// 调相机管理类自动聚焦
			// Reposts itself, so autofocus repeats every 2 seconds until onDestroy clears the
			// handler.
			mHandler.sendEmptyMessageDelayed(
					202, 2000);// 延时2秒，继续自动聚焦
			break;
		case 203:// 引擎过期
			AppLogger.log(">>>>>>>RECOGN_EG_TIME_OUT ");
			Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG)
					.show();
			finish();
			break;
		case 204:// 授权失败
			AppLogger.log(">>>>>>>RECOGN_EG_LICENSE ");
			Toast.makeText(getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
			finish();
			break;
		case 205:// 初始化错误
			AppLogger.log(">>>>>>>RECOGN_EG_INIT_ERROR ");
			Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG)
					.show();
			finish();
			break;
		case 200:// 得到预览数据
			AppLogger.log(">>>>>>>TAKE_PREVIEW_DATA_OK ");
			// The OCR manager and recognition rect are created on the first frame, after
			// setParameters has already called finderView.initFinder.
			if (ocrManager == null) {
				AppLogger.log(">>>>>>>ocrManager=null ");
				ocrManager = new OcrManager(mHandler, this);
				//识别范围
				rect = cameraManager.getViewfinder(finderView.getFinder());
			}
			// msg.obj carries the preview frame bytes. A null or empty frame resets the finder
			// lines, shows a toast and reruns the 206 step after 500 ms.
			byte[] data_p = (byte[]) msg.obj;
			if (data_p != null && data_p.length > 0) {
				AppLogger.log(">>>>>>>data_p>0 ");
				try {

					// 调识别核心，传了预览数据，预览宽度，预览高度
					AppLogger.log(">>>>width="
							+ cameraManager.getPreviewWidth() + ">>>>>height="
							+ cameraManager.getPreviewHeight() + ">>>>rect=["
							+ rect.left + "," + rect.top + "," + rect.right
							+ "," + rect.bottom + "]");
					ocrManager.recognBC(data_p, cameraManager.getPreviewWidth(),
							cameraManager.getPreviewHeight(), rect,
							1);
					// After the frame goes to recognBC, the 206 step runs again 100 ms later.
					mHandler.sendEmptyMessageDelayed(
							206, 100);
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.log(">>>>>>>data_p>Exception ");
				}
			} else {
				finderView.setLineRect(0);
				// 要不提示有错误
				Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！",
						Toast.LENGTH_SHORT).show();
				mHandler.sendEmptyMessageDelayed(
						206, 500);
			}
			break;
		case 206:// 开始自动聚焦
			AppLogger.log(">>>>>>>START_AUTOFOCUS ");
			// First pass: focus now, rerun 206 after 500 ms and start the 202 loop after 1.5 s.
			if (autoFoucs) {
				cameraManager.autoFoucs();// 聚焦
				autoFoucs = false;// 标志设false 下次就要不聚了
				mHandler.sendEmptyMessageDelayed(206,
						500);
				mHandler.sendEmptyMessageDelayed(
						202, 1500);
			} else {
				cameraManager.autoFocusAndPreviewCallback();
			}

			break;
		case 207:// 在识别范围内
			AppLogger.log(">>>>>>>RECOGN_LINE_IN_RECT ");
			// The Integer in msg.obj is handed to the finder view as-is.
			int cornerCount = (Integer) msg.obj;
			finderView.setLineRect(cornerCount);
			break;
		case 201:// 识别成功， 那么调这个
			AppLogger.log(">>>>>>>recogize ok");
			handleRecSuccess();
			break;
		default:
			AppLogger.log(">>>>>>>default ");
			// Any other message code reinitializes the display and restarts the 206 step after 500
			// ms.
			cameraManager.initDisplay();
			mHandler.sendEmptyMessageDelayed(206, 500);
			break;
		}
	}

	/**
	 * handle 成功后的方法
	 */
	private synchronized void handleRecSuccess() {
		// Builds two private file paths stamped with the current time and asks the OCR manager for
		// the result, whose image path is shown in the overlay. getResult runs even when isSuccess
		// is already true, but the overlay is only built while it is false.
		AppLogger.log(">>>>>>>isSuccess " + isSuccess);
		// 生成图片保存路径
		String filePath = FileManager.getPhotoFile(DataType.Private,
				System.currentTimeMillis() + "_Image.png");
		String defaultHeadPicPath = FileManager.getPhotoFile(
				DataType.Private, System.currentTimeMillis()
						+ "_ImageHeader.png");
		final IdCardInfo idCardInfo = ocrManager.getResult(filePath,
				defaultHeadPicPath);
		if (!isSuccess) {
			isSuccess = true;
			layoutPreview.setVisibility(View.VISIBLE);
			ImageView image = (ImageView) layoutPreview
					.findViewById(R.id.imageView);
			TextView btnUse = (TextView) layoutPreview
					.findViewById(R.id.iv_use);
			ImageView ivImage = (ImageView) layoutPreview
					.findViewById(R.id.iv_image);
			ivImage.setImageBitmap(BitmapFactory.decodeFile(idCardInfo
					.getImgPath()));
			TextView btnCancel = (TextView) layoutPreview
					.findViewById(R.id.tv_cancel);
			btnCancel.setText(R.string.string_rescan);
			if (isFront) {
				image.setImageResource(R.drawable.crh_rec_example);
			} else {
				image.setImageResource(R.drawable.crh_rec_example_back);
			}
			btnUse.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Pending frame and focus-step messages are dropped before finishing, so no
					// further frames reach the engine.
					mHandler.removeMessages(200);
					mHandler.removeMessages(206);

					Intent intent = getIntent();
					// The key here is idcardinfo in lowercase, unlike the idCardInfo key used by
					// the gallery path.
					intent.putExtra("idcardinfo", idCardInfo);
					setResult(Activity.RESULT_OK, intent);
					finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					layoutPreview.setVisibility(View.GONE);
					isSuccess = false;
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	// Surface 创建时，相机未打开则打开相机
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		AppLogger.log(">>>>>>>surfaceCreated ");
		// Reopens the camera when the surface returns after surfaceDestroyed closed it, then
		// reapplies the preview parameters.
		if (!cameraManager.cameraOpened()) {
			cameraManager.openCamera();
			setParameters();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		AppLogger.log(">>>>>>>surfaceChanged ");
		// A holder without a surface is ignored; otherwise the preview is bound to this holder and
		// the focus cycle starts with a 206 message after 500 ms.
		if (holder.getSurface() == null) {
			AppLogger.log(">>>>>>>surfaceChanged>>>null ");
			return;
		}
		Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
		surfaceHolder = holder;
		cameraManager.setPreviewDisplay(surfaceHolder);
		cameraManager.initDisplay();
		mHandler.sendEmptyMessageDelayed(206, 500);
	}

	// 当SurfaceView销毁时
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		AppLogger.log(">>>>>>>surfaceDestroyed ");
		// 释放相机
		cameraManager.closeCamera();
		surfaceHolder = null;
	}

	/**
	 * 关闭相机
	 */
	private void finishAll() {
		AppLogger.log(">>>>>>>finishAll ");
		if (cameraManager != null) {
			cameraManager.closeCamera();
		}
	}

	/**
	 * Closes the camera and removes every pending message, which stops the self-reposting 202 and
	 * 206 cycles.
	 */
	@Override
	protected void onDestroy() {
		AppLogger.log(">>>>>>>finishAll ");
		finishAll();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Held in a field so onCreate can start and join it. An exception from openCamera is recorded
	 * in cameraError instead of propagating.
	 */
	private Thread mCameraOpenThread = new Thread(
			new Runnable() {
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

	/**
	 * 内部类Handler
	 */
	private Handler mHandler = new Handler() {
		// Created by a field initializer on the main thread with the no-argument constructor, so
		// it uses that thread's looper and dealMsg runs on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dealMsg(msg);
		}
	};
}
