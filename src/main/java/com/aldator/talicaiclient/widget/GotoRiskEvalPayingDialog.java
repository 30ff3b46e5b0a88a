/*
 * A dialog asking the user to take a risk evaluation before paying. The constructor fixes the
 * target URL and keeps the ProductRiskBean. onCreate sizes the window, wires the tv_goto_risk
 * button, and fills tv_content from the bean. Tapping the button opens the URL in
 * NewWebPageActivity and closes the dialog. The bean is read only in onCreate, so replacing
 * riskBean afterwards does not change the shown text.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.NewWebPageActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ProductRiskBean;
import com.aldator.view.CustomDialog;

import app.core.config.PrefKeys;
import app.util2.DisplayUtils;

public class GotoRiskEvalPayingDialog extends CustomDialog implements View.OnClickListener {
    /**
     * Fallback target used whenever the caller passes a null or empty url.
     */
    public static final String url = PrefKeys.ApiConfig.baseUrl + "/webview/invest_quiz?from=12";
    private Context mContext;
    private String mUrl;
    public ProductRiskBean riskBean;
    private TextView tv_content;

    public GotoRiskEvalPayingDialog(Context context, String url, ProductRiskBean bean) {
        super(context, R.layout.dialog_goto_risk_evaluation_pay);
        if (!TextUtils.isEmpty(url)) {
            this.mUrl = url;
        } else {
            this.mUrl = GotoRiskEvalPayingDialog.url;
        }
        mContext = context;
        riskBean = bean;
    }

    /**
     * Builds "您的投资偏好为 <rating>, 当前产品的剩余购买额度为 <amount>元", with the rating and the amount colored.
     */
    private SpannableStringBuilder setSpanString(ProductRiskBean bean) {
        SpannableStringBuilder riskName = new SpannableStringBuilder();
        riskName.append(bean.getRating_type());
        riskName.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), 0, riskName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append("您的投资偏好为 ");
        // location is 8, the length of the prefix including its trailing space; the rating is
        // inserted here later.
        int location = ss.length();
        String stsffix = ", 当前产品的剩余购买额度为 ";
        ss.append(stsffix);
        String max_amout = bean.getRisk_max_amount() + "元";
        ss.append(max_amout);
        // Indices are taken before the rating is inserted: the amount starts at 8 + 15 = 23, so
        // "5000元" is spanned over 23 to 28.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), location + stsffix.length(), location + stsffix.length() + max_amout.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inserting shifts the amount span right by the rating length, e.g. a 3-character rating
        // moves it to 26 to 31, and the rating's own color span is copied in.
        ss.insert(location, riskName);
        return ss;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goto_risk) {
            NewWebPageActivity.invoke(mContext, mUrl);
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        // The dialog takes 72% of screen width, e.g. 1080 px gives 777 px after truncation.
        getWindow().getAttributes().width = (int) (DisplayUtils.getScreenWidth() * 0.72);
        getWindow().setAttributes(getWindow().getAttributes());
        findViewById(R.id.tv_goto_risk).setOnClickListener(this);
        tv_content = findViewById(R.id.tv_content);
        // Without a bean, tv_content keeps whatever text the layout defines.
        if (riskBean != null)
            tv_content.setText(setSpanString(riskBean));
    }
}
