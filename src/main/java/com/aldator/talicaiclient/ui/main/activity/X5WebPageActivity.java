/*
 * Shows a URL in an X5 web view inside a routed activity, with a share menu and support for the
 * page's file-upload requests. The url field is filled by router injection; initParamsAndView then
 * builds the web view, creates the share popup and loads the page with device headers. As pages
 * load, the web clients keep url and the share title, link and icon in step with the current page.
 * A file request stores the page's callback, opens a chooser, the camera or video capture, and
 * onActivityResult hands the result back and clears the callback so each request is answered once.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanbelio.android.DeviceInfo;
import com.aldator.talicaiclient.util.PermissionUtils;
import com.aldator.utils.ShareHelper;
import app.events.FileUriHelper;
import app.util2.ImageUtils2;
import com.lanbelio.view.webpage.ShareInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.widget.X5WebView;
import com.aldator.utils.PromptManager;
import com.aldator.view.CoursePopupWindow;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.orhanobut.logger.Logger;
import app.util.DeviceSignature;
import app.util2.ClipboardHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.aldator.utils.UtmHelper;

/**
 * Reached through the router path below; url must already be injected when initParamsAndView runs,
 * because it is loaded directly.
 */
@Route(path = "/base/x5/webpage")
public class X5WebPageActivity extends SimpleActivity {

    public X5WebView mWebView;
    @Autowired
    public String url;
    /**
     * Run after each page finishes: returns the src of the first img whose inline display style is
     * not 'none', or nothing when none match; the result becomes the share icon.
     */
    public String loadImg = "(function(){var imgs =document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){if(imgs[i].style.display != 'none') return imgs[i].src;}})();";

    @BindView(R.id.webView)
    public ViewGroup mViewParent;

    private CoursePopupWindow mNewPopupWindow;
    /**
     * Written by the web client callbacks and read by share(); it is created in
     * initSharePopupWindow, which runs before the first load, so those callbacks find it set.
     */
    private ShareInfo mShareInfo;


    private void Authorization() {
        runOnUiThread(this::checkPermissions);
    }

    public void checkPermissions(){

    }

    /**
     * Records in mOnly whether only capture was requested, then opens the chooser only when camera
     * and both storage permissions are granted; otherwise the pending callbacks are answered with
     * null so the page's upload request ends instead of waiting.
     */
    private void checkAndOpenFileChooser(Context context, String acceptType, boolean isCaptureEnabled) {
        mOnly = isCaptureEnabled;
        if (PermissionUtils.isGranted(
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE})) {
            openFileChooser(context, acceptType);
        } else {
            initCallback();
        }
    }

    /**
     * Answers whichever upload callback is pending with null and drops it; the web view expects
     * every file request to be answered, so this is the cancel path for each refused or abandoned
     * request.
     */
    private void initCallback() {
        if (uploadFileValueCallback != null) {
            uploadFileValueCallback.onReceiveValue(null);
            uploadFileValueCallback = null;
        }
        if (uploadFilePathCallbackAboveL != null) {
            uploadFilePathCallbackAboveL.onReceiveValue(null);
            uploadFilePathCallbackAboveL = null;
        }
    }

    private void initSharePopupWindow() {

        mShareInfo = new ShareInfo();
        mShareInfo.setLink(url);

        mNewPopupWindow = new CoursePopupWindow(mContext, mTitleBar, 206, false);
        mNewPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            @Override
            public void onShareToWechat() {
                share(Wechat.NAME, "微信好友");
            }

            @Override
            public void onShareToWechatMoments() {
                share(WechatMoments.NAME, "微信朋友圈");
            }

            @Override
            public void onShareToQzone() {
                share(QZone.NAME, "QQ空间");
            }

            @Override
            public void onShareToQQ() {
                share(QQ.NAME, "QQ好友");
            }

            @Override
            public void onShareToSinaWeibo() {
                share(SinaWeibo.NAME, "微博");
            }

            @Override
            public void copeLink() {
                // The copied link is the current url after appendUtmTerm, with "&dev=android"
                // added to the end.
                String link = UtmHelper.appendUtmTerm(url);
                ClipboardHelper.copyToClipboard(mContext.getApplicationContext(), link + "&dev=android");
                showErrorMsg("已复制链接到剪贴板");
            }

            @Override
            public void reload() {
                refreshPage(false);
            }
        });
    }

    private void initWebview() {
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //在页面加载完毕后回调,获取图片地址
                mWebView.evaluateJavascript(loadImg, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (s != null && !"null".equals(s)) {
                            mShareInfo.setIcon(s.replace("\"", ""));
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String mUrl) {
                // Every navigation updates url and the share link, so sharing and copying use the
                // page now shown; returning false lets the web view load the URL itself.
                url = mUrl;
                mShareInfo.setLink(mUrl);
                return false;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title feeds both the title bar and the share title used to build share
                // links.
                mTitleBar.setTitleText(title);
                mShareInfo.setTitle(title);
            }

            // For Android 5.0+
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> mFilePathCallback, FileChooserParams fileChooserParams) {
                uploadFilePathCallbackAboveL = mFilePathCallback;
                String acceptType = null;
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                }
                mAcceptType = acceptType;
                checkAndOpenFileChooser(mContext, acceptType, fileChooserParams.isCaptureEnabled());
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // Older entry point: a capture value of "camera" means capture only, anything else
                // allows the chooser dialog.
                uploadFileValueCallback = callback;
                mAcceptType = acceptType;
                checkAndOpenFileChooser(mContext, acceptType, TextUtils.equals("camera", capture));
            }
        });
        // Syncs cookies once the web view is set up, before the first load.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void refreshPage(boolean fromUser) {
        onReload();
    }

    /**
     * Does nothing until mShareInfo exists. The link is rebuilt from url with the share title and
     * a channel label, and it overwrites the link set during navigation.
     */
    private void share(String platform, String channel) {
        if (mShareInfo != null) {
            mShareInfo.setPlatform(platform);
            String link = UtmHelper.appendUtmParams(url, mShareInfo.getTitle(), channel);
            mShareInfo.setLink(link);
            ShareHelper.share(mContext, mShareInfo, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    showErrorMsg(getString(R.string.succeed_to_share));
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    String prompt = getString(R.string.fail_to_share);
                    // A missing chat client gets its own prompt; every other failure uses the
                    // generic failure string.
                    if (throwable != null && throwable instanceof WechatClientNotExistException) {
                        prompt = "没有安装微信客户端";
                    }
                    showErrorMsg(prompt);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    showErrorMsg(getString(R.string.cancel_to_share));
                }
            });
        }
    }

    //扩展图片（从相册选取、相机拍照；可扩展自定义选择对话框）
    private void showChooserView(Context context, Intent intent) {
        // A one-element array lets the click listener record the pick and the dismiss listener
        // read it; it stays -1 when the dialog closes without a pick, which then cancels the
        // upload.
        final int[] choice = {-1};
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                choice[0] = which;
                // Item 0 opens the system content picker for any type; item 1 starts the camera
                // and keeps the photo path, so onActivityResult can turn it into a Uri when the
                // returned intent has no data. Both use FILE_CHOOSER_RESULT_CODE.
                if (which == 0) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, "file chooser"), FILE_CHOOSER_RESULT_CODE);
                }
                if (which == 1) {
                    mTakePhotoPath = ImageUtils2.captureImage(((Activity) context), FILE_CHOOSER_RESULT_CODE);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        };
        new AlertDialog.Builder(context).setSingleChoiceItems(new String[]{"从相册选择", "相机拍照"}, 0, onClickListener).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (choice[0] == -1) {
                    initCallback();
                }
            }
        }).create().show();
    }

    /**
     * Walks back through web history first and finishes the activity only when there is nothing
     * left to go back to.
     */
    public void goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_x5_web_page;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Any failure while setting hardware acceleration is swallowed, so the page still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // The web view must exist and mShareInfo must be created before the load below, since page
        // callbacks write the title, link and icon into it.
        initWebview();
        initSharePopupWindow();
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The device string is cached on TLCApp: built once when empty and reused by later pages.
        if (TextUtils.isEmpty(TLCApp.mDeviceInfo)) {
            TLCApp.mDeviceInfo = DeviceSignature.buildUserAgent(AldatorApplication.appContext, AldatorApplication.instance.getMarket());
        }

        extraHeaders.put("X-TLC-Source", TLCApp.mDeviceInfo);
        // Sends an empty string when no IMEI is available, so the header is always present.
        extraHeaders.put("imei", DeviceInfo.getImei() == null ? "" : DeviceInfo.getImei());
        JSHookAop.loadUrl(mWebView, url, extraHeaders);
        mWebView.loadUrl(url, extraHeaders);
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPull) {

    }


    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setRightImageButtonRes(R.drawable.icon_share_gray)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    /**
     * Request codes: 256 for picked files and photos, 288 for recorded video; onActivityResult
     * routes on them.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 256;
    public static final int RECORD_VIDEO_RESULT_CODE = 288;
    private String mTakePhotoPath;
    private String mAcceptType;//需要筛选的文件类型 image/*  video/*

    private ValueCallback uploadFileValueCallback;

    // For Android > 5.0
    private ValueCallback<Uri[]> uploadFilePathCallbackAboveL;

    /**
     * True when the page asked for capture; openFileChooser then skips the choice dialog and goes
     * straight to the camera.
     */
    private boolean mOnly;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Returns early when no callback is pending, e.g. after the request was already
            // answered or cancelled.
            if (uploadFileValueCallback == null && uploadFilePathCallbackAboveL == null) {
                return;
            }

            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // A camera shot that returns OK without data is answered with a Uri for the saved
            // photo file.
            if (result == null && resultCode == RESULT_OK && mTakePhotoPath != null) {
                result = FileUriHelper.getUriForFile(mContext, new File(mTakePhotoPath));
            }
            // The array callback gets its own handling in onActivityResultAboveL; the single-Uri
            // callback gets the result worked out above.
            if (uploadFilePathCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadFileValueCallback != null) {
                uploadFileValueCallback.onReceiveValue(result);
                uploadFileValueCallback = null;
            }
        } else if (requestCode == RECORD_VIDEO_RESULT_CODE) {
            if (uploadFileValueCallback == null && uploadFilePathCallbackAboveL == null) {
                return;
            }

            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // On cancel, video requests answer with an empty array or Uri.EMPTY instead of null;
            // each branch clears the callback after answering.
            if (uploadFilePathCallbackAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadFilePathCallbackAboveL.onReceiveValue(new Uri[]{result});
                    uploadFilePathCallbackAboveL = null;
                } else {
                    uploadFilePathCallbackAboveL.onReceiveValue(new Uri[]{});
                    uploadFilePathCallbackAboveL = null;
                }
            } else if (uploadFileValueCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadFileValueCallback.onReceiveValue(result);
                    uploadFileValueCallback = null;
                } else {
                    uploadFileValueCallback.onReceiveValue(Uri.EMPTY);
                    uploadFileValueCallback = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            Uri[] results = null;
            if (intent != null && (intent.getDataString() != null || intent.getClipData() != null)) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                results = new Uri[]{FileUriHelper.getUriForFile(mContext, new File(mTakePhotoPath))};
            }
            uploadFilePathCallbackAboveL.onReceiveValue(results);
            uploadFilePathCallbackAboveL = null;
        } else {
            uploadFilePathCallbackAboveL.onReceiveValue(null);
            uploadFilePathCallbackAboveL = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows web history before leaving the activity, the same as the title
        // bar's back button.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity tears down.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        goBack();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Loads an incoming data Uri in the existing web view, without the extra headers used for
        // the first load.
        if (intent != null && mWebView != null && intent.getData() != null) {
            String url = intent.getData().toString();
            JSHookAop.loadUrl(mWebView, url);
            mWebView.loadUrl(url);
        }
    }

    public void onReload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        showSharePopupWindowNew();
    }

    /**
     * Empty arguments fall back to mContext and the stored mAcceptType. Empty or image types go to
     * the choice dialog, or straight to the camera when mOnly is set; video types start recording
     * under RECORD_VIDEO_RESULT_CODE; any other type is refused, e.g. "application/pdf" cancels
     * the request. The context must be an Activity because of the casts.
     */
    public void openFileChooser(Context context, String acceptType) {
        if (context == null) {
            context = mContext;
        }
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = mAcceptType;
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(acceptType) && !acceptType.contains("image")) {
            if (acceptType.contains("video")) {
                //调用android的录制视频  相机功能
                intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                //录制视频的质量
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                //录制完成或者点击完成按钮退出录制界面，防止用户无限制录制
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, "file chooser"), RECORD_VIDEO_RESULT_CODE);
            } else {
                initCallback();
            }
        } else {

            if (!mOnly) {
                showChooserView(context, intent);
            } else {
                mTakePhotoPath = ImageUtils2.captureImage(((Activity) context), FILE_CHOOSER_RESULT_CODE);
            }

        }
    }

    /**
     * Also used for success and cancel messages; empty text shows nothing.
     */
    public void showErrorMsg(String body) {
        if (!TextUtils.isEmpty(body)) {
            PromptManager.showAppToast(getApplicationContext(), body);
            Logger.d(body);
        }
    }


    public void showSharePopupWindowNew() {
        // The popup exists only after initSharePopupWindow has run; it is shown at the bottom
        // centre of the window.
        if (mNewPopupWindow != null) {
            mNewPopupWindow.showAtLocation(mTitleBar.getTitleRightTextView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
