/*
 * Drives phone-number verification: the user enters a number or sees a pre-filled, locked one,
 * asks the presenter for a code, types the code and submits both. The presenter answers through
 * the View callbacks below. startCountDownTime locks the resend label while mDownTimer ticks,
 * gotoTrade stores the result and navigates by activity_id, and unboundMobileDialog routes to the
 * unbind screen and resets the timer. Text watchers on both inputs toggle the submit button's
 * selected state. mDownTimer is the one shared piece of state and is cancelled whenever it is
 * replaced or abandoned, or the screen is destroyed.
 */
package com.aldator.talicaiclient.ui.accounts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.client.SessionActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberContract;

import app.api.TradeApi;
import app.accounts.presenter.VerifyPhonePresenter;
import app.dialog.DialogClickAdapter;
import app.events.RxBus;

@Route(path = "/path/phone")
public class VerifyPhoneNumberActivity extends BaseActivity<VerifyPhonePresenter> implements VerifyPhoneNumberContract.View, TextWatcher {


    @BindView(R.id.tv_message)
    public TextView mTvMessage;
    @BindView(R.id.et_phone_number)
    public EditText mEtPhoneNumber;
    @BindView(R.id.til_phone_number)
    public TextInputLayout mTilPhoneNumber;
    @BindView(R.id.et_message_authentication_code)
    public EditText mEtMessageAuthenticationCode;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.line_)
    public View mLine;
    @BindView(R.id.tv_get_voice_code)
    public TextView mTvGetVoiceCode;
    @BindView(R.id.til_message_authentication_code)
    public TextInputLayout mTilMessageAuthenticationCode;
    @BindView(R.id.btn_step)
    public Button mBtnStep;
    public static final String PHONE_NUMBER = "phone_number";
    public String mPhoneNumber;
    /**
     * At most one timer is live; every place that replaces or abandons it calls cancel first.
     */
    public CountDownTimer mDownTimer;
    /**
     * Set only in initTitleBar and null until that has run.
     */
    public TitleBar mTitleBar;
    public boolean isFromFun;
    public String person_name;
    public String person_ricn;
    public String activity_id;
    public static final String PERSON_NAME = "person_name";
    public static final String PERSON_RICN = "person_ricn";
    public static final String ACTIVITY_ID = "activity_id";

    /**
     * Passes only the phone number; the flag and the other extras read in initParamsAndView stay
     * false or null unless a route supplies them.
     */
    public static void invoke(Context context, String phoneNumber) {
        Intent intent = new Intent(context, VerifyPhoneNumberActivity.class);
        intent.putExtra(PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_verify_phone_number;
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
        // The flag is read with a literal key, so callers must send exactly "isFromFun".
        isFromFun = getIntent().getBooleanExtra("isFromFun",false);
        mPhoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        person_name = getIntent().getStringExtra(PERSON_NAME);
        person_ricn = getIntent().getStringExtra(PERSON_RICN);
        activity_id = getIntent().getStringExtra(ACTIVITY_ID);

        if (isFromFun){
            mTvMessage.setText("完成手机号绑定后方可进行基金开户");
            // The null check covers a title bar not yet handed over; if initTitleBar runs after
            // this, its own title replaces this one.
            if (mTitleBar!=null){
                mTitleBar.setTitleText("绑定手机号");
            }
            mBtnStep.setText("绑定");
        }else {
            if (TextUtils.isEmpty(mPhoneNumber)) {
                mTvMessage.setText("手机号通过验证后，可用该手机号进行登录");
            } else {
                mTvMessage.setText("已在示例平台认证过，请验证其关联手机号");
                mEtPhoneNumber.setText(mPhoneNumber);
                // A supplied number is locked, neither editable nor focusable, so the code is
                // requested for and bound to that number.
                mEtPhoneNumber.setEnabled(false);
                mEtPhoneNumber.setFocusable(false);
                mTilPhoneNumber.setHint("已验证手机号");

            }
        }



        // Watchers are added after any pre-fill, so the setText above does not fire onTextChanged;
        // the selected state first updates on the user's own edit.
        mEtPhoneNumber.addTextChangedListener(this);
        mEtMessageAuthenticationCode.addTextChangedListener(this);

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        this.mTitleBar = titleBar;
        titleBar.setTitleText("手机号验证").setRightText("反馈").setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after the activity is gone.
        super.onDestroy();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        if (isFromFun){
            SessionActivity.invoke(this,3220L,"基金小秘书");
        }else {
            SessionActivity.invoke(this);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read on every change, whichever one fired. Only the selected state
        // changes; the button stays clickable, so a submit with an empty field still reaches the
        // presenter.
        if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString()) || TextUtils.isEmpty(mEtMessageAuthenticationCode.getText().toString())) {
            mBtnStep.setSelected(false);
        } else {
            mBtnStep.setSelected(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.tv_count_down, R.id.btn_step, R.id.tv_get_voice_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_count_down:
                // Code type 1 here; the voice-code dialog requests type 2 through the same
                // presenter call.
                mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString(), 1,isFromFun);
                break;
            case R.id.btn_step:
                mPresenter.bindPhone(mEtPhoneNumber.getText().toString(), mEtMessageAuthenticationCode.getText().toString(), person_name, person_ricn,isFromFun);
                break;
            case R.id.tv_get_voice_code:
                showVoiceCodeDialog();
                break;
        }

    }

    private void showVoiceCodeDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.title("语音电话验证").content("你将收到来自示例公司(010-55501234)的电话，请接听后，输入其中的验证码").style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f);

        dialog.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // Only the right-hand button triggers a request; the adapter's other callbacks are
                // left as they are.
                mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString(), 2,isFromFun);
            }
        });
    }



    @Override
    public void startCountDownTime(long duration, long countDownInterval) {
        // Called by the presenter to start the wait; the resend label stays disabled until
        // onFinish re-enables it.
        mBtnStep.setEnabled(true);
        setEnable(false);
        // Cancelling the previous timer keeps two timers from writing to the same label.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mDownTimer = new CountDownTimer(duration, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // These null checks guard against fields that unbinding has cleared.
                if (mTvCountDown!=null) {
                    // Whole seconds by integer division: 45,600 ms left shows "45s".
                    mTvCountDown.setText(String.format("%ds", millisUntilFinished / 1000));
                    mTvCountDown.setTextColor(getResources().getColor(R.color.color_757584));
                }
            }

            @Override
            public void onFinish() {
                setEnable(true);
                // After the first countdown ends, the voice-code link and its divider are hidden,
                // and nothing shown here makes them visible again.
                if (mTvGetVoiceCode!=null&&mLine!=null) {
                    mTvGetVoiceCode.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    @Override
    public void gotoTrade(String trade) {
        // The trade string is saved under "bind_phone" before any navigation.
        TLCApp.mPreferencesHelper.setString("bind_phone",trade);
        // A null or unknown activity_id matches neither constant and falls to the wage-plan route
        // with a null id, where round_no is always -1. The finish event below is posted on every
        // branch.
        if (TradeApi.CHANNEL_1000.equals(activity_id)){
            GHSaveMoneyRecordsActivity.invoke(this);
        }else if (TradeApi.CHANNEL_1002_TJ.equals(activity_id)){
            // 此渠道不跳转
        }else {
            ARouter.getInstance().build("/app/wage_plan").withString("id", activity_id).withInt("round_no", -1).navigation();
        }
        RxBus.getInstance().post(new FinishActivityType());
    }

    @Override
    public void setEnable(boolean enable) {
        // Enabling also restores the resend text and colour; disabling changes only the enabled
        // flag and leaves the label to onTick.
        if (mTvCountDown!=null) {
            if (enable) {
                mTvCountDown.setText("重新获取");
                mTvCountDown.setTextColor(getResources().getColor(R.color.color_DE5881));
            }
            mTvCountDown.setEnabled(enable);
        }
    }

    @Override
    public void showVerifyInfoErrorDialog(String message) {
        NormalDialog dialog = new NormalDialog(this);
        // Single-button dialog that an outside touch cannot dismiss; no click listener is attached
        // here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(message).isTitleShow(false).style(1)
                .btnNum(1)
                .btnText("更换为一致的手机号")
                .btnTextColor(Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f)
                .show();
    }

    @Override
    public void unboundMobileDialog(String tips) {
        String phoneNumber = mEtPhoneNumber.getText().toString();
        // Keys match UnbundlePhoneActivity.BUND_PHONE_INFO and BUND_PHONE_NUMBER. The cancel flag
        // is not sent, so that screen shows its other-number button.
        ARouter.getInstance()
                .build("/unbind/phone")
                .withString("bund_phone_info",tips)
                .withString("bund_phone_number",phoneNumber).navigation();
        // The countdown stops and the label returns to its initial, enabled state, so a new code
        // can be requested, for example for a different number.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        mTvCountDown.setText("获取验证码");
        mTvCountDown.setTextColor(getResources().getColor(R.color.color_DE5881));
        mTvCountDown.setEnabled(true);
    }


}
