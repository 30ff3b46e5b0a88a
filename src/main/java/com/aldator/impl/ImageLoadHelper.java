/*
 * Wraps Glide so callers load an image path into an ImageView with one call. Every public overload
 * funnels into loadGlideImage, which picks a RequestManager from the caller type, builds
 * RequestOptions from a shape type and a placeholder code, and starts the load. The listener
 * variants also let the caller watch the result and turn caching off.
 */
package com.aldator.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import app.util2.DisplayUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 项目封装的图片加载类, 使用Glide
 */
public class ImageLoadHelper {
    /**
     * Computed once when the class initializes, from the application context, so that context must
     * already be set; it is the corner radius for type 1 and the blur radius for type 3.
     */
    public static final int cornerRadius = DisplayUtils.dpToPx(AldatorApplication.appContext, 4F);

    public static void displayImage(Context context, String cover, ImageView iv) {
        // Type 0 and placeholder code 1 mean no shape change, with default_image as placeholder
        // and error image.
        displayImageTransformSized(context, cover, iv, 0, 1);
    }

    public static void displayImageTransform(Context context, String cover, ImageView iv, int defaultImgId) {
        displayImageTransformSized(context, cover, iv, 0, defaultImgId);
    }

    public static void displayImageTransformSized(Context context, String cover, ImageView iv, int type, int defaultImgId) {
        loadImage(context, cover, iv, type, defaultImgId);
    }

    public static void displayImage(Activity activity, String cover, ImageView iv) {
        displayImageTransformSized(activity, cover, iv, 0, 1);
    }

    public static void displayImageTransform(Activity activity, String cover, ImageView iv, int defaultImgId) {
        displayImageTransformSized(activity, cover, iv, 0, defaultImgId);
    }

    public static void displayImageTransformSized(Activity activity, String cover, ImageView iv, int type, int defaultImgId) {
        loadImage(activity, cover, iv, type, defaultImgId);
    }

    /**
     * 根据type显示图片
     *
     * @param defaultImgId 0 no default, 1 default, 2 defaultPhoto, other for user defined
     */
    private static void loadImage(Object ctx, String cover, ImageView iv, int type, int defaultImgId) {
        loadImageSized(ctx, cover, iv, type, cornerRadius, defaultImgId);
    }

    /**
     * @param defaultImgId  0 no default, 1 default, 2 defaultPhoto, other for user defined resId
     */
    private static void loadImageSized(Object ctx, String cover, ImageView iv, int imageViewType, int size, int defaultImgId) {
        loadGlideImage(ctx, cover, iv, imageViewType, cornerRadius, defaultImgId, null, true);
    }

    private static void loadGlideImage(Object ctx, String cover, ImageView iv, int imageViewType, int size, int defaultImgId, final RequestListener<Drawable> listener, boolean cache) {
        RequestManager requestManager = null;
        // Activity is tested before Context because every Activity is also a Context. An Activity
        // or Fragment ties the request to that component's lifecycle, and any other Context is
        // swapped for the application context; anything else logs a warning and loads nothing.
        if (ctx instanceof Activity) {
            requestManager = Glide.with((Activity) ctx);
        } else if (ctx instanceof Fragment) {
            requestManager = Glide.with((Fragment) ctx);
        } else if (ctx instanceof Context) {
            requestManager = Glide.with(((Context) ctx).getApplicationContext());
        } else {
            com.orhanobut.logger.Logger.w("图片未加载，未知类型错误!");
            return;
        }
        RequestOptions opt = new RequestOptions();
        // Disk caching is set to ALL here and is overridden further down when cache is false.
        opt.centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Types 1 to 3 round the corners, crop to a circle or blur, using size as the radius; type
        // 0 asks Glide not to transform, and any other type keeps only the centerCrop.
        if (imageViewType == 1) {
            opt.transform(new RoundedCornersTransformation(size, 0));
        } else if (imageViewType == 2) {
            opt.transform(new CircleCrop());
        } else if (imageViewType == 3) {
            opt.transform(new jp.wasabeef.glide.transformations.BlurTransformation(size));
        } else if (imageViewType == 0) {
                opt.dontTransform();
        }
        //0 no default, 1 default, 2 defaultPhoto, other for user defined resId
        if (defaultImgId == 1) {
            opt.placeholder(R.drawable.default_image).error(R.drawable.default_image);

        } else if (defaultImgId == 2) {
            opt.placeholder(R.drawable.defaultphoto).error(R.drawable.defaultphoto);
        } else {
            opt.placeholder(defaultImgId).error(defaultImgId);
        }
        // Must run after the diskCacheStrategy call above so that NONE replaces ALL; memory
        // caching is skipped as well.
        if (!cache) opt.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(cover).apply(opt);
        if (listener != null) {
            requestBuilder.listener(listener);
        }

        requestBuilder.into(iv);
    }

    public static void displayImageWithListener(Context context, String cover, ImageView iv,
                                                final RequestListener<Drawable> listener, boolean cache) {
        // Uses type 0 and the default_image placeholder; a non-null listener sees the load result.
        loadGlideImage(context, cover, iv, 0, cornerRadius, 1, listener, cache);
    }

    public static void displayImageWithCallback(Context context, String cover, ImageView iv, final RequestListener<Drawable> listener) {
        displayImageWithListener(context, cover, iv, listener, true);
    }
}
