/*
 * Holds three shared Universal Image Loader display option sets, public static final as interface
 * fields, each caching in memory and on disk.
 */
package com.aldator.impl;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.aldator.client.R;

public interface ImageLoaderOption {
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image)      //加载图片时的图片
            .showImageForEmptyUri(R.drawable.default_image)  //没有图片资源时的图片
            .showImageOnFail(R.drawable.default_image)     //加载失败时的图片
            .cacheInMemory(true)                     //启用内存缓存
            .cacheOnDisc(true)
            .build();

    /**
     * Shows no_login_default for an empty URI or a failed load and, unlike the other two sets,
     * names no image to show while loading.
     */
    DisplayImageOptions head_ptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.no_login_default)  //没有图片资源时的图片
            .showImageOnFail(R.drawable.no_login_default)     //加载失败时的图片
            .cacheInMemory(true)                     //启用内存缓存
            .build();
    /**
     * Same settings as options, but with default_image_course for all three states.
     */
    DisplayImageOptions options_banner = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_image_course)      //加载图片时的图片
            .showImageForEmptyUri(R.drawable.default_image_course)  //没有图片资源时的图片
            .showImageOnFail(R.drawable.default_image_course)     //加载失败时的图片
            .cacheInMemory(true)                     //启用内存缓存
            .cacheOnDisc(true)
            .build();

}
