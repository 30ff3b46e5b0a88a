/*
 * The IWebPageClient overload wraps the client in a PlatformActionListener and passes it to the
 * main share method. That method builds ShareSDK ShareParams in a fixed order of preference, mini
 * program, then picture, then link card, and starts the share. Everything after the platform
 * lookup runs only when a platform was found.
 */
package com.lanbelio.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lanbelio.view.webpage.IWebPageClient;
import com.lanbelio.view.webpage.ShareInfo;

import java.util.HashMap;

/**
 * Shares a ShareInfo to the ShareSDK platform it names: a mini program when it has an app id, a
 * picture when it carries one (bitmap, base64 text or url), else a link card. The outcome goes to
 * the listener.
 */
public class ShareUtils {

    /**
     * Passed as the mini-program type in every mini-program share.
     */
    private static final int MINI_PROGRAM_RELEASE = 0;

    public static void share(Context context, ShareInfo info, final IWebPageClient client) {
        // A null client is allowed: each callback then does nothing.
        share(context, info, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (client != null) client.shareSuccess(platform);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (client != null) client.shareFailure(platform, t);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (client != null) client.shareCancel(platform);
            }
        });
    }

    public static void share(Context context, ShareInfo info, PlatformActionListener listener) {
        Platform platform = info == null ? null : ShareSDK.getPlatform(context, info.getPlatform());
        // A null info, or a platform name that ShareSDK does not resolve, is reported once to
        // onError with a null platform, and nothing is shared.
        if (platform == null) {
            if (listener != null) {
                listener.onError(null, Platform.ACTION_SHARE,
                        new IllegalArgumentException("no share platform: " + (info == null ? null : info.getPlatform())));
            }
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(info.getTitle());
        params.setText(info.getDesc());
        Bitmap picture = info.getPicBitmap();
        // A ready bitmap wins; the base64 text is decoded only when there is none.
        if (picture == null && !TextUtils.isEmpty(info.getPicBase64())) {
            picture = decodeBase64(info.getPicBase64());
        }
        // An app id decides the type whatever pictures are present: info with an app id and a pic
        // still shares a mini program, using link, icon and path.
        if (!TextUtils.isEmpty(info.getAppId())) {
            params.setShareType(Platform.SHARE_WXMINIPROGRAM);
            params.setUrl(info.getLink());
            params.setImageUrl(info.getIcon());
            params.setWxUserName(info.getAppId());
            params.setWxPath(info.getPath());
            params.setWxMiniProgramType(MINI_PROGRAM_RELEASE);
        } else if (picture != null) {
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageData(picture);
        } else if (!TextUtils.isEmpty(info.getPic())) {
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageUrl(info.getPic());
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(info.getLink());
            params.setTitleUrl(info.getLink());
            params.setSiteUrl(info.getLink());
            params.setImageUrl(info.getIcon());
        }
        // The listener is set before share starts, so the outcome reaches it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /** Accepts plain base64 or a data url ("data:image/png;base64,..."). */
    private static Bitmap decodeBase64(String text) {
        try {
            int comma = text.indexOf(',');
            // The data-url prefix is cut only when the text starts with "data:" and has a comma
            // after its first character; otherwise the whole text is decoded.
            byte[] bytes = Base64.decode(text.startsWith("data:") && comma > 0 ? text.substring(comma + 1) : text,
                    Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, which the caller
            // treats like no picture.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
