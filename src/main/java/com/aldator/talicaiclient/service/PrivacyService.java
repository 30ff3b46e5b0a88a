/*
 * Keeps privacy consent as a single SharedPreferences flag and shows the consent dialog. The
 * instance is shared and created lazily. showPrivacyDialog stores the activity and the message
 * view in fields before fillPolicyText, which reads both, builds the text with two clickable
 * agreement links. Agreeing saves the flag and then calls onAgree. Rejecting calls onReject
 * without saving, so the dialog appears again on the next call.
 */
package com.aldator.talicaiclient.service;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;

import app.loadmore.ProtocolClickableSpan;

public class PrivacyService {

    public Activity activity;
    public TextView policyTextView;
    public static PrivacyService instance = null;

    /**
     * Created on the first call and kept in the static field afterwards.
     */
    public static PrivacyService getInstance() {
        if (instance == null) {
            instance = new PrivacyService();
        }
        return instance;
    }

    /**
     * 弹过政策提示窗口且未拒绝
     */
    public final boolean isPolicyShown() {
        return AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog");
    }

    /**
     * Acceptance is the same flag that marks the dialog as shown, and that flag is written only by
     * saveAgreement.
     */
    public boolean isPolicyAccepted() {
        return isPolicyShown();
    }

    /**
     * Requires activity and policyTextView to have been set by showPrivacyDialog. The text is
     * cleared, then the intro, the user-agreement link, the privacy-policy link and the closing
     * sentence are appended in order.
     */
    public final void fillPolicyText() {
        String titlePart = "《用户协议》";
        SpannableString messageEnd = new SpannableString("《隐私政策》");
        SpannableString titleStart = new SpannableString("我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读");
        SpannableString titleEnd = new SpannableString(titlePart);
        SpannableString message = new SpannableString("的全部内容，同意并接受全部条款后开始使用我们的产品和服务，我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。");
        ProtocolClickableSpan clickableSpan = new ProtocolClickableSpan("", activity, "https://www.app-site.example/mobile/agreement/index.html");
        ProtocolClickableSpan clickableSpan1 = new ProtocolClickableSpan("《用户协议》", activity, "https://www.app-site.example/mobile/agreement/protocol.html");
        // The span covers indices 0 to 6, the whole six-character privacy-policy title; the
        // user-agreement span uses titlePart.length(), which is also 6.
        messageEnd.setSpan(clickableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleEnd.setSpan(clickableSpan1, 0, titlePart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyTextView.setText("");
        policyTextView.append(titleStart);
        policyTextView.append(titleEnd);
        policyTextView.append("");
        policyTextView.append(messageEnd);
        policyTextView.append(message);
        // LinkMovementMethod is what lets the clickable spans receive taps, and long-click is
        // turned off on the text.
        policyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        policyTextView.setLongClickable(false);
    }

    public final void saveAgreement() {
        AldatorApplication.setSharedPreferences("showed_privacy_Policy_dialog", true);
    }

    public interface OnShowListener {
        void onAgree();

        void onReject();
    }

    public void showPrivacyDialog(Activity context, final OnShowListener listener) {
        // When consent is already saved, or context is null, a non-null listener gets onAgree at
        // once with no dialog; a null listener means nothing happens.
        if (listener != null && context != null && !isPolicyAccepted()) {
            activity = context;
            final Dialog dialog = new Dialog(context, R.style.DialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_layout_privacy_msg);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView cancelView = (TextView) dialog.findViewById(R.id.two_bt_cancel);
            TextView sureView = (TextView) dialog.findViewById(R.id.two_bt_sure);

            policyTextView = (TextView) dialog.findViewById(R.id.tv_message);

            // Making the dialog non-cancelable means back or an outside tap cannot close it, so
            // the user must pick a button.
            dialog.setCancelable(false);
            fillPolicyText();
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The rejection is not saved, and the dialog is dismissed after the callback
                    // returns.
                    listener.onReject();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The agreement is saved before onAgree, so the listener already sees
                    // isPolicyAccepted return true.
                    dialog.dismiss();
                    saveAgreement();
                    listener.onAgree();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } else if (listener != null) {
            listener.onAgree();
        }
    }


}
