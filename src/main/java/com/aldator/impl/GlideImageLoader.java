/*
 * Banner image loader that creates width-filling AutoImageViews and loads each path through
 * ImageLoadHelper with rounded corners and a placeholder.
 */
package com.aldator.impl;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.aldator.client.R;
import com.aldator.common.imageview.AutoImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * Static, so it is shared by every instance: constructing with a new id changes the
     * placeholder for all GlideImageLoaders at once.
     */
    @DrawableRes
    public static int resId = R.drawable.default_image;

    public GlideImageLoader() {
    }

    public GlideImageLoader(@DrawableRes int resId) {
        GlideImageLoader.resId = resId;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Type 1 asks ImageLoadHelper for rounded corners.
        ImageLoadHelper.displayImageTransformSized(context, (String) path, imageView, 1, resId);
    }

    @Override
    public ImageView createImageView(Context context) {
        AutoImageView addImage = new AutoImageView(context);
        addImage.setFillWidth(true);
        return addImage;
    }
}
