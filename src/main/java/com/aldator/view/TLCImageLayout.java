/*
 * Shows a horizontal row of round avatar images, one per ImageInfo passed to setImageUrls, and
 * reports taps on them through OnItemClickListener. setImageUrls keeps the previous list size in
 * the view's R.id.size tag and compares it with the new size. It then adds or removes only the
 * missing or extra CircleImageView children before loadImage fills each child with its id, name
 * and image. Children are added and removed only at the end, so child i always shows urls.get(i).
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.ImageInfo;

import app.support.ImageLoadListener;
import app.util2.DisplayUtils;
import app.util2.AppLogger;

import java.util.Arrays;
import java.util.List;

public class TLCImageLayout extends LinearLayout{
    /**
     * The alpha byte 00 makes the default border fully transparent.
     */
    private static final String DEFAULT_BORDER_COLOR = "#00FFFFFF";
    private static final int DEFAULT_BORDER_WIDTH = 4;

    private int leftPading;
    private int rightMargin;
    /**
     * One LayoutParams object is shared by every child: 30dp square with a 9dp right margin, built
     * once in initParams.
     */
    private LayoutParams layoutParams;
    //图片宽和高px
    private int imageWidth;
    private int imageHeight;
    //边框颜色
    private int borderColor;
    //边框宽
    private int borderWidth;

    public TLCImageLayout(Context context) {
        this(context, null);
    }

    public TLCImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TLCImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    /**
     * Each child shows the default photo until ImageLoader replaces it. Position and type are
     * fixed when the view is created, so a child reused by a later setImageUrls call keeps
     * reporting the type it was built with.
     */
    private void initAndAddImageView(LayoutParams params, final int position, final int type){
        final CircleImageView circleImageView = new CircleImageView(getContext());
        circleImageView.setImageResource(R.drawable.defaultphoto);
        circleImageView.setBorderColor(borderColor);
        circleImageView.setBorderWidth(borderWidth);
        circleImageView.setLayoutParams(params);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, position, type);
                }
                // This runs after the listener, so the SensorsData SDK records the click whether
                // or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(circleImageView);
    }

    private void initParams() {
        setOrientation(LinearLayout.HORIZONTAL);
        leftPading = DisplayUtils.dpToPx(getContext(), 15.0F);
        rightMargin = DisplayUtils.dpToPx(getContext(), 9.0F);
        imageWidth = imageHeight = DisplayUtils.dpToPx(getContext(), 30.0F);
        borderColor = Color.parseColor(DEFAULT_BORDER_COLOR);
        borderWidth = DEFAULT_BORDER_WIDTH;
        layoutParams = new LayoutParams(imageWidth, imageHeight);
        layoutParams.rightMargin = rightMargin;
        // Only left padding is set; the children are spaced by their own right margin.
        setPadding(leftPading, 0, 0, 0);
    }

    /**
     * Expects at least size children to be present already. Each child gets its user id and name
     * as view tags before the asynchronous ImageLoader request, and these tags sit on the view
     * that onItemClick receives.
     */
    private void loadImage(List<ImageInfo> urls, int size){
        for (int i = 0; i < size; i ++){
            AppLogger.logForClass(TLCImageLayout.class, urls.get(i).url);
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setTag(R.id.user_id, urls.get(i).id);
            imageView.setTag(R.id.user_name, urls.get(i).name);
            ImageLoader.getInstance().displayImage(urls.get(i).url, imageView, new ImageLoadListener());
        }
    }

    public void setImageUrls(List<ImageInfo> urls){
        if (urls == null) return;
        if (urls.size() == 0) return;
        // The size tag holds the list size from the last call and counts as 0 when absent. A null
        // or empty list returns before this point, so it leaves the previous images and tag
        // untouched.
        int preSize = getTag(R.id.size) == null ? 0 : (int) getTag(R.id.size);
        setTag(R.id.size,urls.size());
        //如果和上一次长度一样则只设置LoadImage
        int childCount = getChildCount();
        int curSize = urls.size();
        // With the same size as last time, the children are reused unchanged and only the images
        // are reloaded.
        if (curSize == preSize){
            loadImage(urls, curSize);
            return;
        }
        if (childCount > 0){
            //images 和 view 数量不匹配,当前需要的比之前多则加，少则移除
            if (curSize < childCount){
                // Example: 5 children and a 3-item list remove children 3 and 4.
                removeViews(curSize, childCount - curSize);
            }else{
                // Example: 5 children and a 7-item list add two children at positions 5 and 6,
                // using the types of urls 5 and 6.
                int supload = curSize - childCount;
                for (int i = 0; i < supload; i ++){
                    initAndAddImageView(layoutParams, childCount + i, urls.get(i + childCount).type);
                }
            }
            loadImage(urls, curSize);
            return;
        }else{
            //开始时没有View,则全部都添加View
            for (int i = 0; i < curSize; i ++){
                initAndAddImageView(layoutParams, i, urls.get(i).type);
            }
            loadImage(urls, curSize);
            return;
        }
    }

    public void setImageUrls(ImageInfo... urls){
        setImageUrls(Arrays.asList(urls));
    }

    public interface OnItemClickListener{
       void onItemClick(View view, int position, int type);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
