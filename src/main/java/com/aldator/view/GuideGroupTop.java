/*
 * Guide popup built on BasePopup that touching outside cannot close; its close button cancels it.
 * onCreatePopupView inflates the layout and keeps the close button, and setUiBeforShow then
 * attaches the listener, so it depends on onCreatePopupView having run first.
 */
package com.aldator.view;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.common.dialog.popup.BasePopup;

public class GuideGroupTop extends BasePopup<GuideGroupTop> {
    private View mIbClose;

    public GuideGroupTop(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreatePopupView() {
        View popupView = View.inflate(mContext, R.layout.popup_guide_group_top, null);
        mIbClose = popupView.findViewById(R.id.ib_close);
        return popupView;
    }

    @Override
    public void setUiBeforShow() {
        mIbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
