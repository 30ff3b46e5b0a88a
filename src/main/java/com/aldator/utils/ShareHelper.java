/*
 * Builds ShareSDK share parameters for QQ, QZone, WeChat, WeChat Moments and Sina Weibo from a
 * title, link, text and image, and hands them to the chosen platform. The link-sharing methods
 * follow one path: tag the link with dev=android through withDevParam, clean the text, pick an
 * http image URL or else the fallback image file, then attach a listener from createActionListener
 * and call share. Two static fields are shared by all calls: shareImagePath, the logo file written
 * when the class loads and again by configurePlatforms, and pendingShareText, the success toast
 * that the listener reads when a share completes. The WithToast variants must set that toast after
 * the plain call, because each plain call clears it first. share(ShareInfo) instead takes the
 * caller's listener and picks the share kind from what the ShareInfo carries.
 */
package com.aldator.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.lanbelio.view.webpage.ShareInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ShareHelper {
    /**
     * Absolute path of the fallback PNG written by saveDefaultShareImage; it is null when writing
     * failed, and the fallbacks then pass a null image path.
     */
    private static String shareImagePath;
    private static Pattern urlPattern = Pattern.compile("^(http|https):");
    /**
     * Success toast text for the next completed share: null means the localized default string,
     * and an empty string suppresses the toast. Every listener from createActionListener reads
     * this one field, so a later call overwrites the value an earlier, still pending share would
     * show.
     */
    private static String pendingShareText;

    static {
        // Runs on first use of the class, so AldatorApplication.appContext must already be set; if
        // it is not, the write fails and shareImagePath stays null until configurePlatforms
        // succeeds.
        saveDefaultShareImage();
    }

    /**
     * Returns url with a dev=android query parameter added through UrlUtil.appendParams. The
     * platform name does not change the result, but it must be non-null because equals is called
     * on it.
     */
    public static String withDevParam(String url, String shareName) {
        Map<String, String> paramsMap = new HashMap<>();
        if (!shareName.equals(QZone.NAME) && !shareName.equals(SinaWeibo.NAME)
                && !shareName.equals(Wechat.NAME) && !shareName.equals(WechatMoments.NAME)) {
            shareName.equals(QQ.NAME);
        }
        // 增加dev字段
        paramsMap.put("dev", "android");
        String appended = UrlUtil.appendParams(url, paramsMap);
        return appended;
    }

    /**
     * Builds the listener used by the helper's own share methods: it toasts the outcome, updates
     * the "audio" preference and, on success, notifies EventBus subscribers. The context is only
     * used to send the broadcast on success.
     */
    private static PlatformActionListener createActionListener(final Context context) {
        return new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                AppLogger.log("DDDD" + throwable.toString());
                // Error and cancel both set the "audio" preference to 2, so a later success does
                // not send the broadcast, which needs the value 1.
                AldatorApplication.setSharedPreferencesInt("audio", 2);
                String failToShare = AldatorApplication.appContext.getString(R.string.fail_to_share);
                // A missing WeChat client replaces the generic failure string with a fixed
                // message.
                if (throwable instanceof WechatClientNotExistException) {
                    failToShare = "没有安装微信客户端";
                }
                showToast(failToShare);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String succeedToShare;
                // pendingShareText is read at completion, not when the listener was built, so it
                // holds the latest value set by any share method.
                if (pendingShareText == null) {
                    succeedToShare = AldatorApplication.appContext.getString(R.string.succeed_to_share);
                } else {
                    succeedToShare = pendingShareText;
                }
                // An empty pendingShareText skips the toast, while null has already fallen back to
                // the default string above.
                if (!TextUtils.isEmpty(succeedToShare)) {
                    showToast(succeedToShare);
                }
                // Posted on every success, even when no toast is shown.
                EventBus.getDefault().post(EventType.share_success);
                int audio = AldatorApplication.getSharedPreferencesInt("audio");
                // Only the value 1 triggers the broadcast, and it is reset to 0 first so a second
                // success does not send it again.
                if (audio == 1) {
                    AldatorApplication.setSharedPreferencesInt("audio", 0);
                    Intent intent = new Intent("发送广播");
                    String yaner = "发送广播，相当于在这里传送数据";
                    intent.putExtra("yaner", yaner);
                    context.sendBroadcast(intent);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                AldatorApplication.setSharedPreferencesInt("audio", 2);
                showToast(AldatorApplication.appContext.getString(R.string.cancel_to_share));
            }

            // Shows the toast through AldatorApplication.mHandler after 100 ms, using the
            // application context rather than the one passed to createActionListener.
            private void showToast(final String text) {
                AldatorApplication.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AldatorApplication.appContext, text, Toast.LENGTH_SHORT).show();
                    }
                }, 100);
            }
        };
    }

    /**
     * Order matters: shareWechatMoments clears pendingShareText, so the custom toast is set after
     * it returns; setting it before would be lost.
     */
    public static void shareWechatMomentsWithToast(Context context, String title, String url, String imageUrl, String text, String toastMsg) {
        shareWechatMoments(context, title, url, imageUrl, text);
        pendingShareText = toastMsg;
    }

    /**
     * Shares a web page card to WeChat Moments. A null text falls back to the raw url, or to an
     * empty string when url is null too.
     */
    public static void shareWechatMoments(Context context, String title, String url, String imageUrl, String text) {
        pendingShareText = null;
        String shareUrl = withDevParam(url, WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setUrl(shareUrl);
        if (null == text) {
            if (null == url) {
                text = "";
            } else {
                text = url;
            }
        }
        // A literal "undefined" text is replaced by a fixed app label followed by the raw url, not
        // the dev-tagged one.
        if (text.equals("undefined")) {
            text = "示例应用"+url;
        }
        text = TextHelper2.cleanHtmlText(text);
        // Texts over 200 characters are cut to 195 plus "...", so a 250-character text becomes 198
        // characters; 200 or fewer pass unchanged.
        sp.setText(text.length() > 200 ? (text.substring(0, 195) + "...") : text);
        // Only an address beginning with http is passed as a remote image; anything else,
        // including a local file path, is replaced by the fallback logo file.
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Sets the toast after shareQQ, which clears it first.
     */
    public static void shareQQWithToast(Context context, String title, String url, String imageUrl, String text, String toastMsg) {
        shareQQ(context, title, url, imageUrl, text);
        pendingShareText = toastMsg;
    }

    /**
     * Same text and image rules as shareWechatMoments, but QQ gets the tagged link as the title
     * link, and no share type is set.
     */
    public static void shareQQ(Context context, String title, String url, String imageUrl, String text) {
        pendingShareText = null;
        String shareUrl = withDevParam(url, QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        if (null == text) {
            if (null == url) {
                text = "";
            } else {
                text = url;
            }
        }
        if (text.equals("undefined")) {
            text = "示例应用"+url;
        }
        text = TextHelper2.cleanHtmlText(text);
        sp.setText(text.length() > 200 ? (text.substring(0, 195) + "...") : text);
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Sets the toast after shareWechat, which clears it first.
     */
    public static void shareWechatWithToast(Context context, String title, String url, String imageUrl, String text, String toastMsg) {
        shareWechat(context, title, url, imageUrl, text);
        pendingShareText = toastMsg;
    }

    /**
     * Unlike the other WithToast methods, this sets pendingShareText before building the share and
     * never clears it. With isMiniProgram set, userName and path select the mini program, and the
     * tagged url is still passed as the page url.
     */
    public static void shareWechatMiniProgram(Context context, boolean isMiniProgram, String userName, String path,
                                              String title, String url, String imageUrl, String text, String toastMsg) {
        pendingShareText = toastMsg;
        String shareUrl = withDevParam(url, Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        if (!isMiniProgram) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else {
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
            sp.setWxMiniProgramType(AppConfig.WX_MINI_PROGRAM_TYPE);
            sp.setWxUserName(userName);
            sp.setWxPath(path);
        }
        sp.setTitle(title);
        sp.setUrl(shareUrl);

        if (null == text) {
            if (null == url) {
                text = "";
            } else {
                text = url;
            }
        }
        if (text.equals("undefined")) {
            text = "示例应用"+url;
        }
        text = TextHelper2.cleanHtmlText(text);
        sp.setText(text.length() > 200 ? (text.substring(0, 195) + "...") : text);
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Plain WeChat web page card, with the same text and image rules as shareWechatMoments.
     */
    public static void shareWechat(Context context, String title, String url, String imageUrl, String text) {
        pendingShareText = null;
        String shareUrl = withDevParam(url, Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setUrl(shareUrl);

        if (null == text) {
            if (null == url) {
                text = "";
            } else {
                text = url;
            }
        }
        if (text.equals("undefined")) {
            text = "示例应用"+url;
        }
        text = TextHelper2.cleanHtmlText(text);
        sp.setText(text.length() > 200 ? (text.substring(0, 195) + "...") : text);
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }


    /**
     * Sets the toast after shareWeibo, which clears it first.
     */
    public static void shareWeiboWithToast(Context context, String text, String url, String imageUrl, String toastMsg) {
        shareWeibo(context, text, url, imageUrl);
        pendingShareText = toastMsg;
    }

    /**
     * No title or link field is set, so the tagged link is appended to the text after a fixed
     * phrase. Here the text is neither defaulted nor capped at 200 characters.
     */
    public static void shareWeibo(Context context, String text, String url, String imageUrl) {
        pendingShareText = null;
        url = withDevParam(url, SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        text = TextHelper2.cleanHtmlText(text);
        sp.setText(text + "详情请戳 " + url);
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Sets the toast after shareQZone, which clears it first.
     */
    public static void shareQZoneWithToast(Context context, String title, String url, String imageUrl, String text, String toastMsg) {
        shareQZone(context, title, url, imageUrl, text);
        pendingShareText = toastMsg;
    }


    public static void shareQZone(Context context, String title, String url, String imageUrl, String text) {
        pendingShareText = null;
        String shareUrl = withDevParam(url, QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }

        if (null == text) {
            if (null == url) {
                text = "";
            } else {
                text = url;
            }
        }
        if (text.equals("undefined")) {
            text = "示例应用"+url;
        }
        text = TextHelper2.cleanHtmlText(text);
        sp.setText(text.length() > 200 ? (text.substring(0, 195) + "...") : text);
        // QZone also takes a site label and a site URL. The site URL is the raw url without
        // dev=android, or a fixed default address when url is empty.
        sp.setSite("示例应用");
        if (TextUtils.isEmpty(url)) {
            sp.setSiteUrl("http://www.finance-site.example");
        } else {
            sp.setSiteUrl(url);
        }
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Shares a bitmap as a picture: shareType 1 goes to a WeChat chat, 2 to Moments, and any other
     * value returns without sharing. A null bitmap returns before pendingShareText is cleared.
     */
    public static void shareBitmap(Context context, Bitmap bitmap, int shareType) {
        if (bitmap == null) {
            return;
        }
        pendingShareText = null;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        Platform platform = null;
        if(shareType==1){
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }else if(shareType==2){
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }else {
            return;
        }
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Same platform choice as shareBitmap. A link starting with http is a remote image, and
     * anything else is used as a local file path, with no fallback logo.
     */
    public static void shareImage(Context context, String link, int shareType) {
        pendingShareText = null;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        if (isHttpUrl(link)) {
            sp.setImageUrl(link);
        } else {
            sp.setImagePath(link);
        }
        Platform platform = null;
        if(shareType==1){
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }else if(shareType==2){
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }else {
            return;
        }
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Picture share to QQ with no share type set; a url that does not start with http is used as a
     * file path.
     */
    public static void shareImageToQQ(Context context, String url) {
        pendingShareText = null;
        Platform.ShareParams sp = new Platform.ShareParams();
        if (isHttpUrl(url)) {
            sp.setImageUrl(url);
        } else {
            sp.setImagePath(url);
        }
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Here url is the image, not a link, and it is neither tagged nor added to the text.
     */
    public static void shareTextToWeibo(Context context, String text, String url) {
        pendingShareText = null;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        if (isHttpUrl(url)) {
            sp.setImageUrl(url);
        } else {
            sp.setImagePath(url);
        }

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(createActionListener(context));
        platform.share(sp);
    }

    /**
     * Prefix test only: http and https both pass, as does any string starting with those four
     * letters, and null gives false.
     */
    private static boolean isHttpUrl(String text) {
        if (text == null) {
            return false;
        }
        return text.startsWith("http");
    }

    // Writes the bundled share logo to storage so it can serve as the fallback share image.
    private static void saveDefaultShareImage() {
        try {
            // Uses the external storage root when it is mounted and present, otherwise the app's
            // private files directory; the file name is the same in both cases.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (Environment.getExternalStorageDirectory().exists()) {
                    shareImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pic.png";
                } else {
                    shareImagePath = AldatorApplication.appContext.getFilesDir().getAbsolutePath() + "/pic.png";
                }
            } else {
                shareImagePath = AldatorApplication.appContext.getFilesDir().getAbsolutePath() + "/pic.png";
            }
            File fpic = new File(shareImagePath);
            // An existing file is deleted and rewritten, so each call replaces the logo with a
            // fresh copy.
            if (fpic.exists()) {
                fpic.delete();
            }
            Bitmap bitmap = BitmapFactory.decodeResource(AldatorApplication.appContext.getResources(), R.drawable.share_logo);
            FileOutputStream out = new FileOutputStream(fpic);
            // The stream is closed even when compress or flush throws; the outer catch then
            // handles the error.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            shareImagePath = null;
            AppLogger.logWithClassTag(ShareHelper.class, "shared default_image is null!!");
        }
    }

    /**
     * Shares what a page or the share sheet describes on its platform (a ShareSDK platform name):
     * a mini program when it names one, a picture when it carries one (bitmap, base64 text or
     * address), otherwise a link card. The caller's listener hears how it ended.
     */
    public static void share(Context context, ShareInfo info, PlatformActionListener listener) {
        String name = info.getPlatform();
        Platform.ShareParams sp = new Platform.ShareParams();
        Bitmap picture = info.getPicBitmap();
        // A bitmap from info wins over base64 text. Invalid base64 makes Base64.decode throw, and
        // bytes that are not an image make decodeByteArray return null, so both cases leave
        // picture null and fall through to info.getPic().
        if (picture == null && !TextUtils.isEmpty(info.getPicBase64())) {
            try {
                byte[] bytes = Base64.decode(info.getPicBase64(), Base64.DEFAULT);
                picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                picture = null;
            }
        }
        // A mini program is chosen only when an app id is present and the platform is WeChat; an
        // app id on any other platform falls through to the picture or web page branch.
        if (!TextUtils.isEmpty(info.getAppId()) && Wechat.NAME.equals(name)) {
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
            sp.setWxMiniProgramType(AppConfig.WX_MINI_PROGRAM_TYPE);
            sp.setWxUserName(info.getAppId());
            sp.setWxPath(info.getPath());
            sp.setTitle(info.getTitle());
            sp.setUrl(withDevParam(info.getLink(), name));
            sp.setText(TextHelper2.cleanHtmlText(info.getDesc()));
            // The icon works like imageUrl elsewhere: an http address is remote, and anything else
            // falls back to the logo file.
            setShareImage(sp, info.getIcon());
        } else if (picture != null || !TextUtils.isEmpty(info.getPic())) {
            // Picture share: a decoded or given bitmap first, then info.getPic() as an http URL or
            // else a file path.
            sp.setShareType(Platform.SHARE_IMAGE);
            if (picture != null) {
                sp.setImageData(picture);
            } else if (isHttpUrl(info.getPic())) {
                sp.setImageUrl(info.getPic());
            } else {
                sp.setImagePath(info.getPic());
            }
        } else {
            // Web page card: the tagged link is set both as the title link, the field the QQ
            // methods above use, and as the page url, the field the WeChat ones use.
            String link = withDevParam(info.getLink(), name);
            String text = TextHelper2.cleanHtmlText(info.getDesc());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(info.getTitle());
            sp.setTitleUrl(link);
            sp.setUrl(link);
            // Weibo has no link card: the link goes into the text.
            sp.setText(SinaWeibo.NAME.equals(name) ? info.getTitle() + " " + link : text);
            setShareImage(sp, info.getIcon());
        }
        Platform platform = ShareSDK.getPlatform(name);
        // The caller's listener replaces the helper's, so no toast, "audio" change or EventBus
        // post happens here, and pendingShareText is not touched.
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

    private static void setShareImage(Platform.ShareParams sp, String imageUrl) {
        if (isHttpUrl(imageUrl)) {
            sp.setImageUrl(imageUrl);
        } else {
            sp.setImagePath(shareImagePath);
        }
    }

    /**
     * Called once the main screen is up: writes the fallback share image again, so that later
     * shares without an http image find it.
     */
    public static void configurePlatforms() {
        saveDefaultShareImage();
    }

    /**
     * Uses the mini program type configured in AppConfig.
     */
    public static void shareMiniProgramDefault(String userName,String path) {
        shareMiniProgram(userName, path, AppConfig.WX_MINI_PROGRAM_TYPE);
    }

    /**
     * No listener is attached here, so the outcome shows no toast and posts no event, and
     * pendingShareText is left as it is.
     */
    public static void shareMiniProgram(String userName,String path,int miniProType) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setWxUserName(userName);
        params.setWxPath(path);
        params.setShareType(12);
        params.setWxMiniProgramType(miniProType);
        wechat.share(params);
    }

    /**
     * Reads app_id, path and mini_type from the query of miniUri, and a missing parameter gives
     * null. A missing or non-numeric mini_type gives type 0, because Integer.valueOf throws
     * NumberFormatException for both. For example, "?app_id=a&path=p&mini_type=2" shares with type
     * 2.
     */
    public static void shareMiniProgramFromUri(String miniUri) {
        if (TextUtils.isEmpty(miniUri)) {
            return;
        }
        Uri uri = Uri.parse(miniUri);
        String app_id = uri.getQueryParameter("app_id");
        String path = uri.getQueryParameter("path");
        String mini_type = uri.getQueryParameter("mini_type");
        int i = 0;
        try {
            i = Integer.valueOf(mini_type);
        } catch (NumberFormatException e) {

        }
        shareMiniProgram(app_id,path,i);
    }
}
