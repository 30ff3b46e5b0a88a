/*
 * Dialog asking the user to take a risk evaluation. Its button opens a web page at the given
 * address, or at the built-in quiz address when none is given, and then closes the dialog.
 */
package com.aldator.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.NewWebPageActivity;
import com.aldator.client.R;

import app.core.config.PrefKeys;
import app.util2.DisplayUtils;

public class GotoRiskEvaluationDialog extends CustomDialog implements View.OnClickListener {
    public static final String url = PrefKeys.ApiConfig.baseUrl+"/webview/invest_quiz?from=12";
    private String mUrl;
    private Context mContext;

    public GotoRiskEvaluationDialog(Context context, String url) {
        super(context, R.layout.dialog_goto_risk_evaluation);
        // An empty or null argument falls back to the class constant.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        } else {
            mUrl = GotoRiskEvaluationDialog.url;
        }
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after CustomDialog.onCreate, so outside taps dismiss this dialog and its width
        // becomes 72% of the screen, 777 pixels on a 1080-pixel screen, replacing any width set
        // through setWidthPercent.
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = (int) (DisplayUtils.getScreenWidth() * 0.72);
        getWindow().setAttributes(getWindow().getAttributes());
        findViewById(R.id.tv_goto_risk).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_goto_risk) {
            NewWebPageActivity.invoke(mContext, mUrl);
            dismiss();
        }
        // Tracking runs for every click, including clicks from views other than the evaluation
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
