/*
 * Loads a URL into an ImageView with Glide, choosing a request manager from whatever host object
 * is passed and applying an optional transform, placeholder and cache policy. Every public entry
 * point funnels into loadImageFull, either directly or through loadImageForObject and
 * loadImageWithPlaceholder. Along the way it fills in defaults: no transform, the shared 4 dp
 * cornerRadius, the default placeholder code and caching on. The integer type and defaultId
 * arguments use the private codes declared below, and a defaultId outside those codes is used as a
 * drawable resource id.
 */
package app.image;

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
import com.orhanobut.logger.Logger;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 支持Transform的加载
 */
public class  ImageLoader2 {
    /**
     * Radius in pixels, computed once at class load from the application context, so that context
     * must exist before this class is first touched; it also serves as the blur radius for type 3.
     */
    public static final int cornerRadius = DisplayUtils.dpToPx(AldatorApplication.appContext, 4.0F);

    /**
     * 资源类型
     * 0:不裁剪; 1: 圆角;  2: 圆型; 3: 高斯气泡 ;
     */
    private static final int transformNone = 0;
    private static final int transformRoundSquare = 1;
    private static final int transformCircle = 2;
    private static final int transformBlur = 3;

    /**
     * 默认的占位图片
     */
    private static final int defaultImage = 1;
    /**
     * Placeholder codes 1 and 2 select bundled drawables; any other value passed as defaultId is
     * handed to Glide as a resource id.
     */
    private static final int defaultPhoto = 2;

    /**
     * 通过Activity加载
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        loadImageWithTransform(activity, url, imageView, transformNone, defaultImage);
    }

    /**
     * The defaultImage parameter shadows the field, so the caller's value, not code 1, is
     * forwarded.
     */
    public static void loadImageWithRadius(Activity activity, String url, ImageView imageView, int defaultImage) {
        loadImageWithTransform(activity, url, imageView, transformNone, defaultImage);
    }


    public static void loadImageWithTransform(Activity activity, String url, ImageView imageView, int type, int defaultId) {
        loadImageForObject(activity, url, imageView, type, defaultId);
    }

    /**
     * 通过Context 加载
     */
    public static void loadImageFromContext(Context context, String url, ImageView imageView) {
        loadImageFromContextWithTransform(context, url, imageView, transformNone, defaultImage);
    }


    public static void loadImageFromContextWithRadius(Context context, String url, ImageView imageView, int defaultId) {
        loadImageFromContextWithTransform(context, url, imageView, transformNone, defaultId);
    }

    public static void loadImageFromContextWithTransform(Context context, String url, ImageView imageView, int type, int defaultId) {
        loadImageForObject(context, url, imageView, type, defaultId);
    }


    /**
     * 异步加载
     */
    public static void loadImageWithListener(Context context, String url, ImageView adImg, final RequestListener<Drawable> listener) {
        loadImageWithListenerAndCache(context, url, adImg, listener, true);
    }


    /**
     * 异步加载，支持缓存选项
     */
    public static void loadImageWithListenerAndCache(Context context, String url, ImageView imageView, final RequestListener<Drawable> listener, boolean cache) {
        loadImageFull(context, url, imageView, transformNone, cornerRadius, defaultImage, listener, cache);
    }


    /**
     * 默认会进行本地旧缓存
     */
    public static void loadImageForObject(Object context, String url, ImageView imageView, int type, int defaultId) {
        loadImageWithPlaceholder(context, url, imageView, type, cornerRadius, defaultId);
    }

    /**
     * 默认会进行本地旧缓存
     */
    public static void loadImageWithPlaceholder(Object context, String url, ImageView imageView, int type, int cornerRadius, int defaultId) {
        loadImageFull(context, url, imageView, type, cornerRadius, defaultId, null, true);
    }


    public static void loadImageFull(Object context, String url, ImageView imageView, int type, int cornerRadius, int defaultId, RequestListener<Drawable> listener, boolean cache) {
        RequestManager requestManager = null;
        // Activity and Fragment hosts tie the request to their lifecycle, while a plain Context is
        // widened to the application context; anything else, null included, is logged and the view
        // is left as it was.
        if (context instanceof Activity) {
            requestManager= Glide.with((Activity) context);
        } else if (context instanceof Fragment) {
            requestManager= Glide.with((Fragment) context);
        } else if(context instanceof Context) {
            requestManager = Glide.with(((Context) context).getApplicationContext());
        }else{
            Logger.e("图片未加载，未知类型错误!");
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // Disk strategy ALL is only a default that the no-cache branch below overrides, so that
        // branch must stay after this line.
        requestOptions = requestOptions.centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide's transform replaces the centerCrop set above and dontTransform clears it, so only
        // a type outside 0 to 3, for example 5, keeps the centerCrop.
        if (type == transformRoundSquare) {
            requestOptions = requestOptions.transform(new RoundedCornersTransformation(cornerRadius, 0));
        } else if (type == transformCircle) {
            requestOptions = requestOptions.transform(new CircleCrop());
        } else if (type == transformBlur) {
            requestOptions = requestOptions.transform(new jp.wasabeef.glide.transformations.BlurTransformation(cornerRadius));
        } else if (type == transformNone) {
            requestOptions = requestOptions.dontTransform();
        }

        // Each branch uses one id for both placeholder and error, so a failed load keeps showing
        // the loading image.
        if (defaultId == defaultImage) {
            final int id  = R.drawable.default_image;
            requestOptions =requestOptions.placeholder(id).error(id);
        } else if (defaultId == defaultPhoto) {
            final int id  = R.drawable.defaultphoto;
            requestOptions =requestOptions.placeholder(id).error(id);
        } else {
            requestOptions =requestOptions.placeholder(defaultId).error(defaultId);
        }

        if (!cache) {
            // Turning caching off skips the memory cache and replaces the earlier ALL disk
            // strategy with NONE, so the image is loaded from its source each time.
            requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        final RequestBuilder<Drawable> requestBuilder = requestManager.load(url).apply(requestOptions);

        // The listener has to be attached before into starts the request.
        if (listener != null) {
            requestBuilder.listener(listener);
        }

        requestBuilder.into(imageView);

    }

}
