/*
 * A clickable text span that passes its stored url to an optional listener on tap and draws the
 * link without an underline.
 */
package com.aldator.common.textview;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 设置URL的点击事件
*/
public class ClickUrlSpan extends ClickableSpan {

    public String url;
    public OnLinkClickListener listener;

    public ClickUrlSpan(String url, OnLinkClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (listener != null) {
            listener.onLinkClick(url);
        }
        // Click tracking runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //去掉超链接的下划线
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the paint's link color and underline; only the underline is then turned
        // off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }
}
