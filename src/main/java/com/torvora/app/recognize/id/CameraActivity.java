/*
 * Runs one ID-card capture screen: a live camera preview is scanned by an OCR engine, and the user
 * can instead pick an album image or shoot a still in a separate picture activity. onCreate opens
 * the camera synchronously, sizes the preview surface to the screen, and the surface callbacks
 * then start a message loop on mHandler: message 206 focuses or requests a preview callback, 200
 * recognizes a frame, and 201 fetches a result. Every result path shows the same confirmation
 * overlay, guarded by isSuccess so only one result is handled at a time. Confirmed results go to
 * the static mOnIDCardCallBack, and then the screen either switches from front to back side or
 * finishes.
 */
package com.torvora.app.recognize.id;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvora.app.recognize.YMIdCardBusinessHelper;
import com.crh.lib.core.CRHAppCore;
import com.crh.lib.core.uti.DisplayUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yunmai.android.vo.IDCard;
import com.yunmai.cc.idcard.controler.CameraManager;
import com.yunmai.cc.idcard.controler.OcrManager;
import com.yunmai.cc.idcard.vo.IdCardInfo;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * 识别结果callback
     */
    public static YMIdCardBusinessHelper.OnIDCardCallBack mOnIDCardCallBack;
    /**
     * Request code for the still-photo activity; onActivityResult tells it apart from the album
     * pick.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CODE_PICLIB = 1;
    private final String TAG                    = "cc_smart";

    private SurfaceView     sv_preview;
    private SurfaceHolder   surfaceHolder;
    private CameraManager   cameraManager;

    private ViewfinderView  finderView;

    private OcrManager      ocrManager;


    private Rect            rect;
    /**
     * When true, the next 206 message runs a focus pass before any recognition. It is set back to
     * true only when the take-picture button is clicked.
     */
    private boolean         autoFoucs           = true;

    private View            layoutPreview;
    ImageView       maskIDFront;
    ImageView       maskIDBack;
    TextView        textView;


    /**
     * Written by mCameraOpenThread; onCreate reads it only after join(), so the thread's write is
     * visible.
     */
    private boolean         cameraError         = false;

    /**
     * Set when a result is accepted and cleared by "rescan" or a side switch. It is volatile and
     * checked inside the synchronized handleRecSuccess, so a second result that arrives while the
     * overlay is shown is dropped.
     */
    private volatile boolean isSuccess        = false;


    /**
     * Side being captured, taken from the "isFront" extra (default true); changeSideOrFinish flips
     * it to false after the front is done.
     */
    private boolean  isFront;

    /**
     * Flash state as this class tracks it; the checkbox listener toggles on this value rather than
     * on isChecked.
     */
    private boolean     isOpen;
    /**
     * From the "isAll" extra (default false); when true, a confirmed front side is followed by
     * capturing the back.
     */
    private boolean     isAll;

    CheckBox      cb_flash_id;                // 打开闪光灯
    ImageView     btn_photo_id;
    ImageView              btn_back_id;

    private ImageView       ivScanLineView;
    private CompressAndRecognizeTask compressAndRecognizeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before setContentView, and initView runs before setParameters
        // because setParameters uses sv_preview and finderView.
        super.onCreate(savedInstanceState);

        Util.fullScreen(this);
        Util.hideBottomUIMenu(this);
        DisplayUtil.init(this);

        setContentView(R.layout.ym_activity_idcard_custom_view);

        initData();
        initView();

        // cameraManager must exist before the open thread starts, since its run() calls openCamera
        // on this field.
        cameraManager = new CameraManager(getBaseContext(), mHandler);
        // The camera opens on a separate thread, but join() blocks onCreate until openCamera
        // returns. Nulling the field afterwards means the thread can run only once.
        mCameraOpenThread.start();

        try {
            mCameraOpenThread.join();
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }

        // An exception in the thread or in join() ends the activity before any preview sizing is
        // attempted.
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            setParameters();
        }
    }

    private void initData() {
        // Both flags fall back to their defaults when the extras are missing; isSuccess is reset
        // so a fresh screen accepts a result.
        isFront = getIntent().getBooleanExtra("isFront", true);
        isAll = getIntent().getBooleanExtra("isAll", false);
        isSuccess = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan-line animation runs only while the activity is in the foreground; onPause
        // clears it.
        startScanLine(ivScanLineView);
    }
    @Override
    protected void onPause() {
        super.onPause();
        stopScanLine();
    }
    /**
     * Asks cameraManager for a preview size that matches the screen's aspect ratio, then scales
     * that size by whole percent steps to fit the screen. The result becomes the SurfaceView's
     * layout and buffer size, and this activity is registered for surface callbacks. A zero
     * preview width or height ends the activity.
     */
    private void setParameters() {
        int pWidth = 0, pHeight = 0, wWidth = 0, wHeight = 0;

        // getRealMetrics includes the system bar areas, so on API 17 and up the full physical
        // display size is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            wWidth = dm.widthPixels;
            wHeight = dm.heightPixels;
        } else {
            wWidth = DisplayUtil.getScreenWidth();
            wHeight = DisplayUtil.getScreenHeight();
        }

        cameraManager.setCameraFlashModel(Parameters.FLASH_MODE_OFF);
        // The preview size is chosen by height/width ratio. For example, a 1080x1920 screen passes
        // 1920/1080 ≈ 1.78.
        cameraManager.setPreviewSize((float) wHeight / (float) wWidth);

        pWidth = cameraManager.getPreviewWidth();
        pHeight = cameraManager.getPreviewHeight();

        if (pHeight != 0 && pWidth != 0) {
            Log.i(TAG, pWidth + "<--------W----Preview-----H------->" + pHeight);
            Log.i(TAG, wWidth + "<--------W----WindowManager-----H------->" + wHeight);

            // 根据预览赋值尺寸算出preview大小
            int tempWidth, tempHeight;
            float wS = 100;

            // For this one device model the fitting height is forced to 800, and
            // finderView.initFinder below also receives the overridden height.
            if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
                wHeight = 800;
            }
            // 预览尺寸小于屏幕：逐步放大，取仍小于屏幕的最大尺寸
            if ((wWidth > pWidth) && (wHeight > pHeight)) {
                int scaledWidth = pWidth;
                int scaledHeight = pHeight;
                tempWidth = pWidth;
                tempHeight = pHeight;
                float pS = 100;
                // The do-while always tests at least 101%; if even that does not fit, tempWidth
                // and tempHeight stay at the raw preview size.
                do {
                    pS = pS + 1;
                    scaledWidth = (int) (pWidth * pS / 100.0);
                    scaledHeight = (int) (pHeight * pS / 100.0);
                    Log.d(TAG, "---xx----->" + pS / 100.0);
                    if (wWidth > scaledWidth && wHeight > scaledHeight) {
                        tempWidth = scaledWidth;
                        tempHeight = scaledHeight;
                    }

                } while (wWidth > scaledWidth && wHeight > scaledHeight);
                Log.d(TAG, "<------11--wWidth > pWidth && wHeight > pHeight------>");
            } else {// 预览尺寸不小于屏幕：逐步缩小到不超过屏幕
                tempWidth = pWidth;
                tempHeight = pHeight;
                while (tempWidth > wWidth || tempHeight > wHeight) {
                    wS = wS - 1;
                    Log.d(TAG, "---xx----->" + wS / 100.0);
                    tempWidth = (int) (pWidth * wS / 100.0);
                    tempHeight = (int) (pHeight * wS / 100.0);
                }
                Log.d(TAG, "<-----22---tempWidth > wWidth || tempHeidht > wHeight------>");
            }

            Log.d(TAG, tempWidth + "<--------W----setParameters-----H------->" + tempHeight);
            ViewGroup.LayoutParams params = sv_preview.getLayoutParams();

            params.width = tempWidth;
            params.height = tempHeight;
            // setFixedSize makes the surface buffer match the layout size, so the preview is drawn
            // at the computed size instead of being stretched.
            sv_preview.getHolder().setFixedSize(tempWidth, tempHeight);
            sv_preview.setLayoutParams(params);
            // The preview surface is layered as a media overlay above the window, so it sits under
            // the views drawn on top of it rather than behind the window.
            sv_preview.setZOrderMediaOverlay(true);
            surfaceHolder = sv_preview.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The viewfinder is sized from the screen dimensions, not the preview size, and gets
            // mHandler so it can take part in the message loop.
            finderView.initFinder(wWidth, wHeight, mHandler);
        } else {
            Toast.makeText(getBaseContext(), "照相机未启动！！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Looks up the platform dimension resource by name; getIdentifier returns 0 when it is absent,
     * and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight1 = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    private void initView() {
        // 实例化主界面用户控件
        sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
        finderView = (ViewfinderView) findViewById(R.id.camera_finderView);
        ivScanLineView = (ImageView) findViewById(R.id.ocr_scan_line);
        cb_flash_id = (CheckBox) findViewById(R.id.cb_flash_id);
        btn_photo_id = (ImageView) findViewById(R.id.btn_photo_id);
        iv_take_pic = (ImageView) findViewById(R.id.iv_take_pic);
        btn_back_id = (ImageView) findViewById(R.id.btn_back_id);
        textView = (TextView) findViewById(R.id.textView);
        layoutPreview = findViewById(R.id.layout_recognize_preview);
        maskIDBack = (ImageView) findViewById(R.id.iv_id_back);
        maskIDFront = (ImageView) findViewById(R.id.iv_id_front);
        updateUI();
    }

    /**
     * Refreshes the per-side UI: which mask is shown, the tip text with a highlighted word, and
     * the button listeners. It runs again after a side switch or a rejected photo, so the
     * listeners are simply set again each time.
     */
    private void updateUI() {
        String format = getString(R.string.tip_recognize_front);

        String reverse;
        if (isFront) {
            reverse = getString(R.string.string_front);
            maskIDBack.setVisibility(View.GONE);
            maskIDFront.setVisibility(View.VISIBLE);
        } else {
            reverse = getString(R.string.string_back);
            maskIDFront.setVisibility(View.GONE);
            maskIDBack.setVisibility(View.VISIBLE);

        }
        // The side word is substituted into the tip format before styling. Span offsets 5 to 9 are
        // fixed, so they must match where that word falls in the formatted resource text.
        format = String.format(format, reverse);
        SpannableStringBuilder style = new SpannableStringBuilder(format);
        // SPAN_EXCLUSIVE_INCLUSIVE colours characters 5 through 8 (the end index is exclusive).
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.crh_orange)), 5, 9,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);


        TextView tc_tip = (TextView) findViewById(R.id.tc_tip);

        String format2 = getString(R.string.string_recognoze_tip_bottom);
        String background = "深色背景";
        format2 = String.format(format2, background);
        SpannableStringBuilder style2 = new SpannableStringBuilder(format2);
        // Same fixed-offset highlighting, covering characters 6 through 9 of the bottom tip.
        style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.crh_orange)), 6,
                10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tc_tip.setText(style2);

        btn_back_id.setOnClickListener(this);
        btn_photo_id.setOnClickListener(this);
        cb_flash_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Closing happens at once, while opening waits for the dialog's open() callback.
                // Only that callback turns the flash on and sets isOpen to true.
                if (isOpen == true) {
                    // 关闭闪光灯
                    cameraManager.closeFlashlight();
                    cb_flash_id.setBackgroundResource(R.drawable.crh_rec_flash_normal);
                    isOpen = false;
                } else {
                    OpenFlashConfirmDialog dialog = new OpenFlashConfirmDialog(CameraActivity.this,
                            new OpenFlashConfirmDialog.ConfirmDialogListener() {

                                @Override
                                public void open() {
                                    cameraManager.openFlashlight();
                                    isOpen = true;
                                    cb_flash_id.setBackgroundResource(R.drawable.crh_rec_flash_open);
                                }
                            });
                    // The dialog can't be dismissed by touching outside it or pressing back, so
                    // the user must act on it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // The result overlay starts hidden; only handleRecSuccess and handleChoicePhotoRec reveal
        // it.
        layoutPreview.setVisibility(View.GONE);

        iv_take_pic.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back_id) {// 返回
            setResult(RESULT_CANCELED);
            CameraActivity.this.finish();

        } else if (v.getId() == R.id.btn_photo_id) {// 相册
            choicePhoto();
        } else if (v.getId() == R.id.iv_take_pic) {
            // Pending preview-loop and refocus messages are dropped before the camera is closed,
            // so no queued message reaches the closed camera. autoFoucs is reset so the next 206
            // begins with a focus pass.
            mHandler.removeMessages(200);
            mHandler.removeMessages(206);
            mHandler.removeMessages(202);
            autoFoucs = true;
            cameraManager.closeCamera();
            takePhotoRec();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 选取相册识别图片
     */
    private void choicePhoto() {
        // Opens the system image picker on external media; the chosen URI comes back in
        // onActivityResult under REQUEST_CODE_PICLIB.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICLIB);

    }

    /**
     * 调用照相机拍照识别
     */
    private void takePhotoRec() {

        // 照片保存
        StringBuffer photoSavePath = new StringBuffer("temp");
        // The name has the form temp_<millis>_1.jpg, so each shot gets a new file in the sjkh
        // folder of external storage.
        photoSavePath.append("_");
        photoSavePath.append(System.currentTimeMillis());
        photoSavePath.append("_");
        photoSavePath.append(1);
        photoSavePath.append(".jpg");

        File photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sjkh", photoSavePath.toString());
        // Any existing file at this path is deleted first. If it still exists afterwards, nothing
        // is created and no activity is launched.
        photoFile.delete();

        if (!photoFile.exists()) {
            try {
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sjkh");
                if (!directory.exists()) {
                    // The folder is created on demand; a createNewFile failure shows a toast and
                    // aborts the capture.
                    directory.mkdirs();
                }
                // 先创建文件
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(CameraActivity.this, "照片创建失败!", Toast.LENGTH_LONG).show();
                return;
            }

            Intent in = new Intent(this, TakePictureActivity.class);
            // The picture activity receives the empty file's path under its PARAM_NAME key, plus
            // the side flag.
            in.putExtra(TakePictureActivity.PARAM_NAME, photoFile.getAbsolutePath());
            in.putExtra("isFront", isFront);
            CameraActivity.this.startActivityForResult(in, REQUEST_TAKE_PHOTO);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from both requests are ignored, leaving the screen as it
        // was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO: {
                if (data != null) {
                    boolean scanSuccess = false;
                    String resultPath = data.getStringExtra("resultPath");
                    IDCardInfo idCardInfo = data.getParcelableExtra("idCardInfo");
                    // The side advances only when the callback returns true; with no callback,
                    // scanSuccess stays false and the same side is shown again.
                    if (mOnIDCardCallBack != null)
                        scanSuccess = mOnIDCardCallBack.onScanSuccess(idCardInfo, resultPath);

                    if (scanSuccess) {
                        changeSideOrFinish();
                    } else {
                        updateUI();
                    }
                }
                break;
            }

            case REQUEST_CODE_PICLIB:// 选取相册
                if (data != null) {
                    // 处理图片库图片选择返回
                    String path = ImageUtils2.resolveImagePath(this, data.getData());
                    IDCardManager.createInstance(this);
                    File picFile = new File(path);

                    // A path that does not exist as a file ends handling silently, with no message
                    // to the user.
                    if (!picFile.exists()) {
                        return;
                    }
                    // Because the field is cleared right after execute, every album pick builds
                    // and runs a new task.
                    if (compressAndRecognizeTask == null) {
                        compressAndRecognizeTask = new CompressAndRecognizeTask(this, new CompressAndRecognizeTask.RecognizeCallback() {
                            @Override
                            public void onSuccess(IDCard card, final String path) {
                                // A null card means recognition failed: the activity returns
                                // RESULT_CANCELED and closes instead of letting the user retry.
                                if (card == null) {
                                    setResult(RESULT_CANCELED);
                                    Toast.makeText(CRHAppCore.get(), "识别失败，请重新选择！", Toast.LENGTH_SHORT).show();
                                    CameraActivity.this.finish();
                                    return;
                                }
                                handleChoicePhotoRec(card, path);
                            }
                        });
                    }
                    compressAndRecognizeTask.execute(path);
                    compressAndRecognizeTask = null;
                }
                break;

            default:
                break;
        }
    }

    private void changeSideOrFinish() {
        // Only a front capture in "isAll" mode moves on to the back; any other case stops the
        // preview loop and finishes.
        if (isAll && isFront) {
            isFront = false;
            isSuccess = false;
            updateUI();
        } else {
            mHandler.removeMessages(200);
            mHandler.removeMessages(206);
            finish();
        }
    }

    /**
     * 相册识别回调
     */
    private void handleChoicePhotoRec(final IDCard card, final String path) {
        // Shares the isSuccess guard with camera results, so an album result is ignored while
        // another result is shown.
        if (isSuccess)
            return;
        isSuccess = true;
        layoutPreview.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) layoutPreview.findViewById(R.id.imageView);
        TextView ivUse = (TextView) layoutPreview.findViewById(R.id.iv_use);
        ImageView ivImage = (ImageView) layoutPreview.findViewById(R.id.iv_image);
        // The picked image file is decoded straight into the overlay's preview.
        ivImage.setImageBitmap(BitmapFactory.decodeFile(path));

        TextView Cancle = (TextView) layoutPreview.findViewById(R.id.tv_cancel);
        Cancle.setText(R.string.string_rescan);
        if (isFront) {
            imageView.setImageResource(R.drawable.crh_rec_example);
        } else {
            imageView.setImageResource(R.drawable.crh_rec_example_back);
        }
        ivUse.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The engine's IDCard fields are copied one by one into the IDCardInfo handed to
                // the callback. Unlike the camera-photo path, onScanSuccess's return value is
                // ignored here and the flow always advances.
                IDCardInfo idCardInfo = new IDCardInfo();
                idCardInfo.setIDCard(card.isIDCard());
                idCardInfo.setRecogStatus(card.getRecogStatus());
                idCardInfo.setYmAddress(card.getAddress());
                idCardInfo.setYmAuthority(card.getAuthority());
                idCardInfo.setYmBirth(card.getBirth());
                idCardInfo.setYmCardNo(card.getCardNo());
                idCardInfo.setYmEthnicity(card.getEthnicity());
                idCardInfo.setYmMemo(card.getMemo());
                idCardInfo.setYmName(card.getName());
                idCardInfo.setYmPeriod(card.getPeriod());
                idCardInfo.setYmSex(card.getSex());

                if (mOnIDCardCallBack != null)
                    mOnIDCardCallBack.onScanSuccess(idCardInfo, path);
                changeSideOrFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // "Rescan" only hides the overlay and clears isSuccess so a new result can be
                // shown; it posts no message.
                layoutPreview.setVisibility(View.GONE);
                isSuccess = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    ImageView iv_take_pic;

    /**
     * 初始化动画
     */
    private void startScanLine(ImageView imageview) {
        imageview.setImageResource(R.drawable.ym_crh_rec_ic_scan);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.crh_scan_line);
        imageview.startAnimation(animation);
    }

    private void stopScanLine() {
        if (ivScanLineView != null) {
            ivScanLineView.clearAnimation();
        }
    }

    /**
     * Runs openCamera off the main thread, but onCreate waits for it with join(). Any exception is
     * recorded in cameraError rather than thrown.
     */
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

    /**
     * Runs on the main looper, so each case may touch views directly. The camera and OCR managers
     * are given this handler, and the codes below drive the scan loop and error exits.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 200:// 预览帧识别
                    // The OCR engine and viewfinder rect are created lazily on the first frame
                    // message. If getViewfinder throws, the message is dropped without scheduling
                    // another 206; ocrManager already exists by then, so later frames skip this
                    // block.
                    if (ocrManager == null) {
                        ocrManager = new OcrManager(mHandler, CameraActivity.this);

                        try {
                            rect = cameraManager.getViewfinder(finderView.getFinder());
                        } catch (Exception e) {
                            return;
                        }
                    }

                    byte[] data = (byte[]) msg.obj;
                    // A usable frame is passed to the engine with the current preview size and the
                    // rect, and the next cycle follows 100 ms later. An empty frame or missing
                    // rect clears the scan line and retries after 500 ms.
                    if (data != null && data.length > 0 && rect != null) {
                        ocrManager.recognBC(data, cameraManager.getPreviewWidth(), cameraManager.getPreviewHeight(), rect, 1);
                        mHandler.sendEmptyMessageDelayed(206, 100);
                    } else {
                        finderView.setLineRect(0);
                        mHandler.sendEmptyMessageDelayed(206, 500);
                    }
                    break;
                case 202:// 定时对焦
                    // Refocuses every 2000 ms by rescheduling itself; only removeMessages(202)
                    // stops it.
                    cameraManager.autoFoucs();
                    mHandler.sendEmptyMessageDelayed(202, 2000);
                    break;
                case 206:

					/* 平行扫描模式，过程 ： 先对焦，再识别 */

                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        mHandler.sendEmptyMessageDelayed(202,
                                1500);
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }

                    break;
                case 204:// 授权失败
                    // The error code defaults to 0 when no Integer is attached.
                    int errorCode = 0;
                    if (msg.obj != null) {
                        errorCode = (Integer) msg.obj;
                    }
                    Toast.makeText(getBaseContext(), "授权失败-->" + errorCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;

                case 203:// 引擎过期
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    finish();
                    break;

                case 205:// 引擎初始化失败
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    finish();
                    break;

                case 207:// 更新扫描框
                    // Expects an Integer in obj; unboxing a null would throw.
                    int lineRect = (Integer) msg.obj;
                    finderView.setLineRect(lineRect);
                    break;

                case 201:
                    // 调用引擎识别方法
                    IdCardInfo info = ocrManager.getResult("/sdcard/aidtest.jpg",
                            "/sdcard/aidheadtest.jpg");
                    handleRecSuccess(info);
                    break;
                default:// 其他消息：重新初始化预览
                    // Any unlisted code reinitializes the preview display and restarts the loop
                    // after 500 ms, with the code shown in a toast.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(206, 500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * synchronized together with the isSuccess check makes acceptance of a camera result happen at
     * most once until the overlay is dismissed or the side changes.
     */
    private synchronized void handleRecSuccess(final IdCardInfo idCardInfo) {
        AppLogger.log(">>>>>>>isSuccess " + isSuccess);
        if (isSuccess)
            return;
        isSuccess = true;

        layoutPreview.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) layoutPreview.findViewById(R.id.imageView);
        TextView ivUse = (TextView) layoutPreview.findViewById(R.id.iv_use);
        ImageView ivImage = (ImageView) layoutPreview.findViewById(R.id.iv_image);
        // The preview shows the image file whose path the engine result reports.
        ivImage.setImageBitmap(BitmapFactory.decodeFile(idCardInfo.getImgPath()));
        TextView Cancle = (TextView) layoutPreview.findViewById(R.id.tv_cancel);
        Cancle.setText(R.string.string_rescan);
        if (isFront) {
            imageView.setImageResource(R.drawable.crh_rec_example);
        } else {
            imageView.setImageResource(R.drawable.crh_rec_example_back);
        }
        ivUse.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnIDCardCallBack != null)
                    mOnIDCardCallBack.onPicSuccess(idCardInfo);
                changeSideOrFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                layoutPreview.setVisibility(View.GONE);
                isSuccess = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");

        // Reopens the camera after surfaceDestroyed closed it, and reruns setParameters to size
        // the preview again.
        if (cameraManager.cameraOpened() == false) {
            cameraManager.openCamera();
            setParameters();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A callback without a surface is ignored, so no preview is bound to a missing surface.
        if (holder.getSurface() == null) {
            Log.d(TAG, "holder.getSurface() == null");
            return;
        }
        Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
        surfaceHolder = holder;
        // The display is bound and initialized before the first 206 is posted, so the loop starts
        // only on a live preview.
        cameraManager.setPreviewDisplay(surfaceHolder);
        cameraManager.initDisplay();
        mHandler.sendEmptyMessageDelayed(206, 500);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        // The camera is released whenever the surface goes away; surfaceCreated opens it again.
        cameraManager.closeCamera();
        surfaceHolder = null;
    }

    /**
     * 结束时需要处理的任务
     */
    private void finishAll() {

        // cameraManager is null when construction never got that far, so it is checked before use.
        if (cameraManager != null)
            cameraManager.closeCamera();

    }

    @Override
    protected void onDestroy() {

        // Loop messages are removed before the camera closes, so no queued message reaches a
        // closed camera.
        mHandler.removeMessages(200);
        mHandler.removeMessages(206);
        mHandler.removeMessages(202);
        finishAll();
        // The callback is static, so clearing it keeps the caller's listener from being held after
        // this activity is gone.
        mOnIDCardCallBack = null;

        super.onDestroy();
    }

}
