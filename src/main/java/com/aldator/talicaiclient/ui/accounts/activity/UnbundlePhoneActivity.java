/*
 * Shows a message about a phone number that is already bound, colours the first masked number in
 * it, and lets the user either submit that number for unbinding or leave. Callers start it through
 * either invoke overload or the "/unbind/phone" route with the BUND_PHONE_* extras.
 * initParamsAndView reads those extras once, picks which of the two leave buttons is visible, and
 * builds the message. The unbind button hands the stored number to the presenter and closes the
 * screen.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.accounts.UnbundlePhoneContract;
import com.aldator.utils.PromptManager;

import app.accounts.presenter.UnbundlePhonePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/unbind/phone")
public class UnbundlePhoneActivity extends BaseActivity<UnbundlePhonePresenter> implements UnbundlePhoneContract.View {


    @BindView(R.id.tv_message)
    public TextView mTvMessage;
    @BindView(R.id.btn_other_phone_number)
    public Button mBtnOtherPhoneNumber;
    @BindView(R.id.btn_unbundle)
    public Button mBtnUnbundle;
    /**
     * Intent extra keys. VerifyPhoneNumberActivity.unboundMobileDialog uses the same literal
     * strings for the first two when routing here, and never sets BUND_PHONE_CANCEL.
     */
    public static final String BUND_PHONE_INFO = "bund_phone_info";
    public static final String BUND_PHONE_NUMBER = "bund_phone_number";
    public static final String BUND_PHONE_CANCEL = "bund_phone_cancel";
    public String mBundPhoneInfo;
    public String mBundPhoneNumber;
    /**
     * Matches a masked number: three digits starting 1-9, one or more asterisks, then one or more
     * digits, e.g. "138****5678".
     */
    public String strPattern = "[1-9][0-9][0-9][*]+[0-9]+";
    public boolean isShowCancel;
    @BindView(R.id.btn_cancle)
    public Button btnCancle;

    /**
     * Sends no cancel extra, so it reads as false and the other-number button is shown instead of
     * the cancel button.
     */
    public static void invoke(Context context, String bundPhoneInfo, String unbundlePhoneNumber) {
        Intent intent = new Intent(context, UnbundlePhoneActivity.class);
        intent.putExtra(BUND_PHONE_INFO, bundPhoneInfo);
        intent.putExtra(BUND_PHONE_NUMBER, unbundlePhoneNumber);
        context.startActivity(intent);
    }

    public static void invoke(Context context, String bundPhoneInfo, String unbundlePhoneNumber,boolean isShowCancel) {
        Intent intent = new Intent(context, UnbundlePhoneActivity.class);
        intent.putExtra(BUND_PHONE_INFO, bundPhoneInfo);
        intent.putExtra(BUND_PHONE_NUMBER, unbundlePhoneNumber);
        intent.putExtra(BUND_PHONE_CANCEL, isShowCancel);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_unbundle_phone;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean readNetCache) {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mBundPhoneInfo = getIntent().getStringExtra(BUND_PHONE_INFO);
        mBundPhoneNumber = getIntent().getStringExtra(BUND_PHONE_NUMBER);
        isShowCancel = getIntent().getBooleanExtra(BUND_PHONE_CANCEL,false);
        // Exactly one of the two leave buttons is visible; both of them only call finish().
        if (isShowCancel){
            btnCancle.setVisibility(View.VISIBLE);
            mBtnOtherPhoneNumber.setVisibility(View.GONE);
        }else {
            btnCancle.setVisibility(View.GONE);
            mBtnOtherPhoneNumber.setVisibility(View.VISIBLE);
        }


        // Null becomes empty so the matcher has input; an empty message then falls through to the
        // plain setText below.
        if (mBundPhoneInfo == null) {
            mBundPhoneInfo = "";
        }
        Pattern pattern = Pattern.compile(strPattern);
        Matcher matcher = pattern.matcher(mBundPhoneInfo);

        // 高亮第一个匹配到的打码手机号
        while (matcher.find()) {
            String group = matcher.group();
            int index = mBundPhoneInfo.indexOf(group);
            SpannableString spannableString = new SpannableString(mBundPhoneInfo);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_DE5881));
            spannableString.setSpan(colorSpan, index, index + group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Auto-linking is switched off so the view does not re-scan the digits and put its own
            // link spans over the coloured text.
            mTvMessage.setAutoLinkMask(0);
            mTvMessage.setText(spannableString);
            return;
        }

        mTvMessage.setText(mBundPhoneInfo);

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText(null)
                .setLeftImageButtonRes(R.drawable.btn_close)
                .setRightButtonEnabled(View.GONE);
    }

    @OnClick({R.id.btn_other_phone_number, R.id.btn_unbundle,R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_other_phone_number:
                finish();
                break;
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_unbundle:
                unbundlePhoneNumber();
                break;
        }
    }

    /**
     * The number is the one read from the extras at start-up; the toast and finish() follow the
     * presenter call unconditionally, and no result is read here.
     */
    private void unbundlePhoneNumber() {
        mPresenter.unbundlePhoneNumber(2, mBundPhoneNumber);
        PromptManager.showAppToast(getApplicationContext(), "该手机号已经提交给攒钱小秘书，请等待小秘书的私信通知");
        finish();
    }
}
