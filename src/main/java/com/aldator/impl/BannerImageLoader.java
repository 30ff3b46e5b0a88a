/*
 * Supplies the banner with image views and fills them through Universal Image Loader's shared
 * instance, while GlideImageLoader does the same job through ImageLoadHelper and Glide.
 */
package com.aldator.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldator.common.imageview.AutoImageView;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    /**
     * 展示图片
     *
     * @param context 上下文
     * @param path    图片路径
     * @param imageView 需要显示图片的imageview
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String, since any other object makes this cast throw
        // ClassCastException.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String)path, imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        AutoImageView addImage = new AutoImageView(context);
        // The view fills its parent on both axes.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addImage.setFillWidth(true);
        addImage.setLayoutParams(layoutParams);
        addImage.setFixHeight(true);
        return addImage;
    }
}
