/*
 * Screen where a logged-in user binds a phone number: they request a verification code, type it
 * in, and choose a password if none is stored yet. The get-code button and the call dialog both go
 * through requestBindPhoneVerficode to UserApi. A successful type-1 request starts the 60-second
 * CodeTimer, which locks the get-code button. The bind button validates the input and hands it to
 * the presenter, and a later EventBus bindphone_success opens nextLink and closes the page.
 * onResume skips the page when the user is logged out or a bound phone is already stored.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CommonProblemsActivity;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewContract;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.network.TypedCallback;
import app.api.UserApi;
import app.presale.login.BindPhonePresenter;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

@Route(path = "/path/bindmobile")
public class BindPhoneNewActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneNewContract.View, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @BindView(R.id.edit_phone)
    public EditText phoneEdit;
    @BindView(R.id.edit_vercode)
    public EditText codeEdit;//验证码额控件
    @BindView(R.id.tv_no_code)
    public TextView noCodeTv;
    @BindView(R.id.tv_bind_new)
    public TextView bindTv;//绑定按钮
    @BindView(R.id.tv_get_code)
    public TextView getCodeTv;//获取验证码按钮
    @BindView(R.id.tv_ques)
    public TextView quesTv;
    @BindView(R.id.rl_password)
    public View rl_password;
    @BindView(R.id.et_password)
    public TextView et_password;

    /**
     * Created in initParamsAndView and cancelled and cleared in onDestroy;
     * requestBindPhoneVerficode checks it for null, so a reply that arrives after destroy does not
     * start it.
     */
    private CodeTimer timeCount;

    private boolean isBindPhone;
    private boolean fromGuihua;//是否由理财规划调用
    private boolean fromSetting = true;
    private boolean isShowFirst = true;
    private static final String HELP_URL = "help_url";
    private String helpUrl = "https://www.finance-app.example/webview/coupon_faq";
    /**
     * Read once from shared preferences; when false, the password row is shown and
     * bindphone_finish requires a valid password.
     */
    private boolean mHas_set_password;//是否初始化您密码
    /**
     * Filled by the ARouter injector from the "next" extra; handed to LinkRouter or to quick login
     * whenever this page closes itself.
     */
    @Autowired(name = "next")
    public String nextLink;//调用页面携带的参数
    @Override
    public void initInject() {
        // Registering here means the unregister in onDestroy must run, otherwise EventBus keeps a
        // reference to the finished activity.
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }


    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bindphone_new;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        changeStyleToWhite();
        fromGuihua = getIntent().getBooleanExtra("from_guihua", false);
        fromSetting = getIntent().getBooleanExtra("fromsetting", true);
        isBindPhone = getIntent().getBooleanExtra("isBindPhone", false);
        // A 60 000 ms countdown ticking every 1 000 ms, so the get-code button shows a seconds
        // label for about a minute after each successful type-1 request.
        timeCount = new CodeTimer(60 * 1000, 1000);
        mHas_set_password = AldatorApplication.getSharedPreferencesBoolean("has_set_password");
        // Users who have not set a password must choose one while binding, so the password row is
        // made visible.
        if (!mHas_set_password) {
            rl_password.setVisibility(View.VISIBLE);
        }
        new SoftKeyboardStateHelper(getWindow().getDecorView()).addSoftKeyboardStateListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bind button is enabled only at exactly 11 characters; 10, 12 or an empty
                // field disable it. Full validation still happens in bindphone_finish.
                if(s.toString().length() == 11){
                    bindTv.setEnabled(true);
                }else {
                    bindTv.setEnabled(false);
                }
            }
        });
        // With no stored bound phone, the quick login opens after 300 ms with is_bind_mobile set;
        // onResume opens nextLink and closes this page once a phone is stored.
        if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
            phoneEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/jquick/login").withBoolean("is_bind_mobile", true).navigation();
                }
            }, 300);
        }
    }

    @OnClick({R.id.tv_ques, R.id.tv_no_code, R.id.tv_bind_new, R.id.tv_get_code, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_code:
                callToUser();
                break;
            case R.id.tv_get_code:
                initOnclick();
                break;
            case R.id.tv_bind_new:
                bindphone_finish();
                break;
            case R.id.tv_ques:
                CommonProblemsActivity.invoke(this);
                break;
            case R.id.iv_back:
                mBackPressed = true;
                finish();
                break;
        }
    }

    private void initOnclick() {
        // Focus moves to the code field before the phone is checked, so it lands there even when
        // the check then fails.
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        String phone = phoneEdit.getText().toString().trim();
        // A non-empty phone that passes ClipboardHelper.isPhoneNumber gets a verifyType 1 request,
        // which starts the countdown on success. Otherwise a toast names the empty or malformed
        // field.
        if (!TextUtils.isEmpty(phone) && ClipboardHelper.isPhoneNumber(phone)) {
            requestBindPhoneVerficode(phone, 1);
        } else {
            if (TextUtils.isEmpty(phone)) {
                PromptManager.showAppToast(this, "请填写手机号码");
            } else if (!ClipboardHelper.isPhoneNumber(phone)) {
                PromptManager.showAppToast(this, "手机号不正确");
            } else {
                requestBindPhoneVerficode(phone, 1);
            }
        }
    }

    private void bindphone_finish() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, malformed phone, empty
        // code, then the password rules, which apply only when no password is stored.
        if (TextUtils.isEmpty(phone)) {
            showErrorMsg("请填写手机号码");
        } else if (!ClipboardHelper.isPhoneNumber(phone)) {
            showErrorMsg("手机号码不正确");
        } else if (TextUtils.isEmpty(code)) {
            showErrorMsg("请输入验证码");
        } else if(!mHas_set_password){
            if (TextUtils.isEmpty(password)){
                showErrorMsg("密码不能为空");
            }else if (password.length()<8){
                showErrorMsg("新密码长度要在8位以上");
            }else if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
                showErrorMsg("密码不符合规则");
            }else {
                mPresenter.requestBindPhoneNetwork(code, phone, password, mHas_set_password);
            }
        }else {
            // Users with a stored password skip the password checks; whatever et_password holds,
            // possibly empty, is still passed along with mHas_set_password = true.
            mPresenter.requestBindPhoneNetwork(code, phone, password, mHas_set_password);
        }
    }


    private void requestBindPhoneVerficode(String phone, final int verifyType) {
        // isBind is 1 only for launches with from_guihua set. verifyType comes from the caller: 1
        // from the get-code button, 2 from the call dialog.
        int isBind = 0;
        if (fromGuihua) {
            isBind = 1;
        }
        UserApi.verifyMobile(isBind, phone, verifyType,
                new TypedCallback<UserBean>() {
                    @Override
                    public void onSuccess(int code, UserBean responseBody) {
                        bindTv.setClickable(true);
                        // Only verifyType 1 starts the countdown; a type 2 request leaves the
                        // get-code button as it is. timeCount is null after onDestroy, so a late
                        // reply does nothing here.
                        if (verifyType == 1 && timeCount != null) {
                            timeCount.start();
                        }
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo info) {
                        bindTv.setClickable(true);
                        // Error codes 1060 and 1002 both show the bound-number toast. Any other
                        // failure shows the server message and posts bindphone_fail_code on
                        // EventBus.
                        if (info.getError_code() == 1060 || info.getError_code() == 1002) {
                            PromptManager.showAppToast(getApplicationContext(), "该手机号已被绑定");
                        } else {
                            showErrorMsg(info.getMessage());
                            EventBus.getDefault().post(EventType.bindphone_fail_code);
                        }
                    }
                }
        );
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // An open keyboard moves ll_nickname to a 27 dp top margin, and onSoftKeyboardClosed
        // restores 36 dp. setLayoutParams is needed for the changed margin to take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 27);
        findViewById(R.id.ll_nickname).setLayoutParams(layoutParams);
    }

    @Override
    public void onSoftKeyboardClosed() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.ll_nickname).getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, 36);
        findViewById(R.id.ll_nickname).setLayoutParams(layoutParams);
    }

    @Override
    public void loadDataFromLocale() {
    }


    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {

    }

    public class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check keeps a tick or finish that lands after the view fields are cleared
            // from touching a missing view.
            if (getCodeTv != null) {
                getCodeTv.setText("获取验证码");
                getCodeTv.setTextColor(getResources().getColor(R.color.color_ED5A91));
                getCodeTv.setSelected(false);
                getCodeTv.setClickable(true);
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            if (getCodeTv != null) {
                getCodeTv.setClickable(false);
                getCodeTv.setSelected(true);
                getCodeTv.setTextColor(getResources().getColor(R.color.color_A8A8B7));
                // Integer division truncates the remaining time, so 59 400 ms left shows "59s".
                getCodeTv.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    private void callToUser() {
        // Builds the dialog body from logout_suggest. Confirming calls requestBindPhoneVerficode
        // with verifyType 2 for the current phone text; any other click only dismisses the dialog.
        final View view = View.inflate(this, R.layout.logout_suggest, null);
        Button bt_ok = view.findViewById(R.id.bt_ok);
        bt_ok.setText("确定");
        bt_ok.setTextColor(getResources().getColor(R.color.color_blue));
        TextView tv_input = view.findViewById(R.id.tv_input);
        tv_input.setTextSize(14);
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    requestBindPhoneVerficode(phoneEdit.getText().toString().trim(), 2);
                }
            }
        }, this, view, "语音电话验证", "你将收到来自示例应用(000-0000000)的电话，请接听后，输入其中的验证码");
    }

    @Override
    public void setUser(UserBean user) {

    }

    @Override
    public void setUserError(String message) {
    }

    @Override
    public void setUserErrorCode(ApiException e) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks on a destroyed activity, and nulling the field makes the
        // null check in requestBindPhoneVerficode skip starting it.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Delivered on the main thread; only bindphone_success closes this page, opening nextLink.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.bindphone_success) {
            LinkRouter.openLink(mContext, nextLink);
            finishPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否已经登录没有直接跳过本页面
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLoginNext(nextLink);
            finishPage();
            return;
        }
        if (!TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
            //如果本地偏好中已经有了手机号就返回上一级页面
            LinkRouter.openLink(mContext, nextLink);
            finishPage();
            return;
        }
    }

}
