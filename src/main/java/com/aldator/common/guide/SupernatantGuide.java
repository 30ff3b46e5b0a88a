/*
 * Builds and shows a guide overlay above an activity's content: a GuideLayout mask with
 * highlighted holes, an optional custom layout on top, and a per-label flag in the private
 * "SupernatantGuide" preferences that stops the guide from showing again. The Builder collects the
 * settings. Its show() requires a label, builds the guide and waits for the decor view's first
 * layout pass before calling the guide's show(), so the target views already have positions.
 * show() adds the overlay to the decor view, notifies the listener and records the flag; dismiss()
 * removes it when the user taps a listed view or touches the overlay.
 */
package com.aldator.common.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SupernatantGuide {
    public Activity activity;
    public List<HighLight> highLights = new ArrayList<>();

    public GuideLayout layout;
    public FrameLayout decorView;
    public OnGuideChangedListener listener;

    public int backgroundColor;
    public boolean dismissOnTouch = true;

    // 为true时忽略已显示的记录，强制显示
    public boolean alwaysShow;
    public String label;
    public int layoutRes;
    public int[] clickViewIds;
    public SharedPreferences preferences;

    public SupernatantGuide(Builder builder) {
        this.activity = builder.getActivity();
        // This is the builder's own list, not a copy, so highlights added to the builder later
        // still appear.
        this.highLights = builder.getHighLights();
        this.backgroundColor = builder.getBackgroundColor();
        this.listener = builder.getListener();
        this.dismissOnTouch = builder.getDismissOnTouch();
        this.label = builder.getLabel();
        this.alwaysShow = builder.getAlwaysShow();
        this.layoutRes = builder.getLayoutRes();
        this.clickViewIds = builder.getClickViewIds();
        // The decor view must be a FrameLayout, or this cast throws.
        this.decorView = (FrameLayout) activity.getWindow().getDecorView();
        this.preferences = activity.getSharedPreferences("SupernatantGuide", Context.MODE_PRIVATE);
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * 消除引导层
     */
    public void dismiss() {
        // Notifies only when the overlay was actually attached, so calls after the first removal
        // do nothing.
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
            if (listener != null) {
                listener.onRemoved(this);
            }
        }
    }

    /**
     * 显示引导层
     *
     * @return -1 表示已显示过而不再显示，1 表示显示成功
     */
    public int show() {
        // Returns -1 without building anything when this label's flag is set, unless alwaysShow is
        // on.
        if (!alwaysShow && preferences.getBoolean(label, false)) {
            return -1;
        }
        layout = new GuideLayout(activity);
        layout.setHighLights(highLights);
        // A color of 0 keeps the GuideLayout default, so a fully transparent mask cannot be chosen
        // here.
        if (backgroundColor != 0) {
            layout.setBackgroundColor(backgroundColor);
        }
        if (layoutRes > 0) {
            // Inflating against the layout with attachToRoot false resolves the XML layout params.
            // They are then replaced by full-size params whose margins keep the content clear of
            // the status and navigation bars.
            View view = LayoutInflater.from(activity).inflate(layoutRes, layout, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(activity);
            layoutParams.bottomMargin = DisplayUtils.getNavigationBarHeight(activity);
            if (clickViewIds != null) {
                for (int i : clickViewIds) {
                    // Each id must name a view in the inflated layout; otherwise findViewById
                    // returns null and this call throws.
                    view.findViewById(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            layout.addView(view, layoutParams);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(layout, layoutParams);
        if (listener != null) {
            listener.onShowed(this);
        }
        // The flag is written as soon as the overlay is added, not on dismiss, so a guide left
        // open still counts as shown.
        preferences.edit().putBoolean(label, true).apply();

        if (dismissOnTouch) {
            // Any touch, in practice the first down event, removes the overlay; returning false
            // lets the event carry on to the layout's own handling.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });
        }
        return 1;
    }

    public static class Builder {
        public OnGuideChangedListener listener;
        // 默认触摸引导层即消除
        public boolean dismissOnTouch = true;
        //标志引导层
        public String label;
        public Activity activity;
        // 高亮View的集合
        public List<HighLight> highLights = new ArrayList<>();
        // 自定义引导用的布局资源
        public int layoutRes;
        // 自定义引导用的布局资源中，需要自行响应关闭事件的View，用于dismiss，可设置多个
        public int[] clickViewIds;
        // 背景色
        public int backgroundColor;
        // 即使已经存在存档，也强制显示该引导
        public boolean alwaysShow;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public SupernatantGuide.Builder addHighLight(View targetView, HighLight.ShapeType type) {
            // Passing 0 skips setCornerRadius, which leaves the radius at its default of 0 anyway.
            return addHighLightWithRadius(targetView, type, 0);
        }

        public SupernatantGuide.Builder addHighLightWithRadius(View targetView, HighLight.ShapeType type, int cornerRadius) {
            HighLight highLight = new HighLight(targetView, type);
            if (cornerRadius > 0) {
                highLight.setCornerRadius(cornerRadius);
            }
            highLights.add(highLight);
            return this;
        }

        public SupernatantGuide.Builder addHighLightWithOffset(View targetView, HighLight.ShapeType type, int topOffset) {
            // Offset highlights keep a corner radius of 0, so ROUND_RECTANGLE draws square corners
            // for them.
            HighLight highLight = new HighLight(targetView, type);
            highLight.setTopOffset(topOffset);
            highLights.add(highLight);
            return this;
        }

        public Activity getActivity() {
            return this.activity;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public String getLabel() {
            return label;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public List<HighLight> getHighLights() {
            return highLights;
        }

        public OnGuideChangedListener getListener() {
            return listener;
        }

        public int[] getClickViewIds() {
            return clickViewIds;
        }

        public boolean getAlwaysShow() {
            return alwaysShow;
        }

        public boolean getDismissOnTouch() {
            return dismissOnTouch;
        }

        /**
         * 引导层标志，设置不同标签可以同时显示多个引导层
         */
        public Builder setLabel(String label) {
            // The label is the preferences key, so guides with different labels are tracked and
            // shown independently.
            this.label = label;
            return this;
        }

        /**
         * 自定义引导用的布局资源
         *
         * @param clickViewIds 自定义引导用的布局资源中，需要自行响应关闭事件的View，用于dismiss，可设置多个
         */
        public Builder setLayoutAndClickIds(int layoutRes, int... clickViewIds) {
            this.layoutRes = layoutRes;
            // When no ids are given, the varargs array is empty and no click listeners are set.
            this.clickViewIds = clickViewIds;
            return this;
        }

        /**
         * 显示引导层
         */
        public void show() {
            // The label is required because the guide's show() uses it as the preferences key.
            if (TextUtils.isEmpty(label)) {
                throw new IllegalArgumentException("miss param label!");
            }
            final SupernatantGuide supernatantGuide = new SupernatantGuide(this);
            if (activity == null){
                return;
            }
            final View decorView = activity.getWindow().getDecorView();
            // The listener removes itself on its first call, so the guide shows once, after the
            // views have been laid out; show()'s return value is dropped.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (supernatantGuide != null) {
                        supernatantGuide.show();
                    }
                }
            });
        }
    }
}
