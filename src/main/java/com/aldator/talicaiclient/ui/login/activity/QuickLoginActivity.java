/*
 * Runs one-tap phone-number login, or number binding, through the JVerification SDK's
 * authorization page and hands the resulting token to QuickLoginPresenter. View setup calls
 * qucikLogin at once. It checks that verification is available, installs a page config from
 * getBindViewConfig, and opens the auth page. is_bind_mobile, filled from the route extras,
 * switches both the page content and the result handling between login and bind. In bind mode with
 * no saved password, the page also gets a password field whose text is mirrored into mPass and
 * checked before binding. An EventBus login_success event dismisses the auth page and finishes
 * this activity.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.login.QuickLoginContract;
import com.aldator.talicaiclient.util.PermissionUtils;

import de.greenrobot.event.EventBus;

import com.orhanobut.logger.Logger;
import app.presale.login.QuickLoginPresenter;
import app.util2.ActivityHelper;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/jquick/login")
public class QuickLoginActivity extends BaseActivity<QuickLoginPresenter> implements QuickLoginContract.V {

    private boolean mHasPermission;
    public String[] GROUP_PHONE = {Manifest.permission.READ_PHONE_STATE};
    @Autowired(name = "next")
    public String nextLink;
    /**
     * Chooses the bind flow (true) or the login flow (false) for both the page layout and the
     * token handling in qucikLogin.
     */
    @Autowired
    public boolean is_bind_mobile;
    /**
     * Latest text of the password field, updated after every edit. It stays null until the user
     * types, which the empty check in onResult also covers.
     */
    private String mPass;
    /**
     * Non-null only after a config has been built in bind mode without a saved password. onResult
     * uses it to tell whether a password must be validated.
     */
    private EditText mEtPass;
    /**
     * Set when the auth page reports event 8. From then on, failed results show a message through
     * the presenter instead of closing the page.
     */
    private boolean mHasClickLoginBtn;


    @Override
    public void loadDataFromRemote(boolean isShowLoading) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_quick_login;
    }

    /**
     * Registering with EventBus here is paired with the unregister in onDestroy, so
     * onEventMainThread only receives events while the activity exists.
     */
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initParamsAndView() {
        // The auth flow starts as soon as the view is set up. The argument is unused by
        // qucikLogin.
        qucikLogin(null);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }


    @SuppressLint("WrongConstant")
    private void initPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE) || (System.currentTimeMillis() - AldatorApplication.getSharedPreferencesLong("login_phone_request") >= 604800000L)) {
            PermissionUtils permissionUtils = PermissionUtils.permission(GROUP_PHONE);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    mHasPermission = true;
                    qucikLogin(null);
                }

                @Override
                public void onDenied() {
                    AldatorApplication.setSharedPreferencesLong("login_phone_request", System.currentTimeMillis());
                    mHasPermission = false;
                    finishPage();
                }
            });
            permissionUtils.request();
        } else {
            finishPage();
        }
    }

    private void qucikLogin(View v) {
        // When verification is not available, the user gets the error text and the page closes
        // before any config is installed or the auth page is opened.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            showErrorMsg("[2016],msg = 当前网络环境不支持认证");
            finishPage();
            return;
        }
        // Both config arguments are separate builds made from the same is_bind_mobile value, so
        // the hasPass flag is read at this moment.
        JVerificationInterface.setCustomUIWithConfig(getBindViewConfig(is_bind_mobile), getBindViewConfig(is_bind_mobile));
        JVerificationInterface.loginAuth(mContext, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator, JSONObject jsonObject) {
                Logger.d("onResult: code=" + code + ",operator=" + operator);
                // All handling is moved to the UI thread because it shows messages, posts events
                // and calls the presenter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            // 6000 is the only code whose token reaches the presenter, as either a
                            // bind or a login request.
                            case 6000: {
                                // Read again at result time rather than taken from the config
                                // build, so it matches the current stored flag.
                                boolean hasPass = AldatorApplication.getSharedPreferencesBoolean("has_set_password");
                                if (is_bind_mobile) {
                                    String pass = null;
                                    // Without the password field, or when a password is already
                                    // stored, pass stays null and bindMobild receives null. Each
                                    // rejection below posts loading_dispear first and returns
                                    // without calling the presenter.
                                    if (!hasPass && mEtPass!=null) {
                                        pass = mPass;
                                        if (TextUtils.isEmpty(pass)) {
                                            EventBus.getDefault().post(EventType.loading_dispear);
                                            showErrorMsg("密码不能为空");
                                            return;
                                        }
                                        // The length check runs before the pattern so too-short
                                        // input gets its own message. Input longer than 16 falls
                                        // through to the pattern and gets the generic rule
                                        // message.
                                        if (pass.length()<8){
                                            EventBus.getDefault().post(EventType.loading_dispear);
                                            showErrorMsg("新密码长度要在8位以上");
                                            return;
                                        }
                                        // Accepts 8 to 16 ASCII letters and digits, but not all
                                        // digits or all letters. For example "abc12345" passes,
                                        // while "12345678" and "abcdefgh" are each rejected by one
                                        // of the lookaheads, and "abc_1234" fails on the
                                        // underscore.
                                        if (!pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
                                            EventBus.getDefault().post(EventType.loading_dispear);
                                            showErrorMsg("密码不符合规则");
                                            return;
                                        }
                                    }
                                    mPresenter.bindMobild(token,pass);
                                } else {
                                    mPresenter.JQuickLogin(token);
                                }

                                break;
                            }
                            default:
                                // Code 6002 is ignored entirely, so neither loading_dispear nor a
                                // close happens for it.
                                if (code != 6002) {
                                    EventBus.getDefault().post(EventType.loading_dispear);
                                    // Failures after event 8 are reported through the presenter
                                    // with the code and token. Earlier ones simply close the page.
                                    if (mHasClickLoginBtn) {
                                        mPresenter.showMsg(code, token);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finishPage();
                                            }
                                        });
                                    }
                                }
                        }
                    }
                });
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Only events 8 and 1 are handled, and any other cmd is ignored.
                switch (cmd) {
                    case 8: {
                        mHasClickLoginBtn = true;
                        // Event 8 both marks the click for onResult and starts
                        // LoadingOverActivity. The loading_dispear posts elsewhere in this class
                        // are sent alongside it.
                        ActivityHelper.startActivityWithSlide(mContext, LoadingOverActivity.class);
                        break;
                    }
                    case 1: {
                        finishPage();
                        break;
                    }
                }
            }
        });

    }

    /**
     * Builds the auth page layout. isBind chooses the texts and agreement list, and isBind with no
     * stored password adds a password box and pushes the login button and the other-way link down.
     */
    private JVerifyUIConfig getBindViewConfig(boolean isBind) {
        boolean hasPass = AldatorApplication.getSharedPreferencesBoolean("has_set_password");
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setPrivacyNavColor(Color.WHITE);
        uiConfigBuilder.setPrivacyNavTitleTextColor(-12434863);
        uiConfigBuilder.setPrivacyNavTitleTextSize(17);
        // A close button for the privacy page's nav bar, 40 dp square with 12 dp padding on each
        // side, so the icon has a 16 dp box.
        ImageButton returnButton = new ImageButton(mContext);
        int returnBtnWidth = DisplayUtils.dpToPx(mContext, 40);
        int returnBtnPadding = DisplayUtils.dpToPx(mContext, 12);
        RelativeLayout.LayoutParams layoutParamsReturnBtn = new RelativeLayout.LayoutParams(returnBtnWidth, returnBtnWidth);
        // RelativeLayout.TRUE switches the rule on rather than anchoring it to a view id.
        layoutParamsReturnBtn.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        returnButton.setLayoutParams(layoutParamsReturnBtn);
        returnButton.setPadding(returnBtnPadding, returnBtnPadding, returnBtnPadding, returnBtnPadding);
        returnButton.setImageResource(R.drawable.btn_close_black);
        returnButton.setBackground(null);
        returnButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        uiConfigBuilder.setPrivacyNavReturnBtn(returnButton);
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        uiConfigBuilder.setLogoHidden(true);
        uiConfigBuilder.setSloganHidden(false);
        uiConfigBuilder.setSloganTextSize(11);
        uiConfigBuilder.setSloganTextColor(-9079420);
        uiConfigBuilder.setNumFieldOffsetY(125);
        uiConfigBuilder.setSloganOffsetY(170);
        // 310 leaves room for the password box. Its 90 dp difference from 220 matches the 375
        // versus 285 shift of the other-way link below, keeping the two in step.
        uiConfigBuilder.setLogBtnOffsetY(isBind && !hasPass ? 310 : 220);
        uiConfigBuilder.setNumberFieldHeight(48);
        uiConfigBuilder.setNumberColor(-36442);
        uiConfigBuilder.setNavColor(Color.WHITE);
        uiConfigBuilder.setNavTransparent(true);
        uiConfigBuilder.setNavReturnImgPath("icon_close_cross");//图片
        uiConfigBuilder.setLogBtnImgPath("btn_rect_ff71a6_selector");//图片
        uiConfigBuilder.setLogBtnTextColor(Color.WHITE);
        uiConfigBuilder.setLogBtnText(isBind ? "绑定" : "登录");
        uiConfigBuilder.setLogBtnTextSize(16);
        uiConfigBuilder.setLogBtnWidth(300);
        uiConfigBuilder.setLogBtnHeight(48);
        uiConfigBuilder.setCheckedImgPath("icon_agreement_checked");
        uiConfigBuilder.setUncheckedImgPath("icon_agreement_unchecked");
        // The agreement checkbox is configured unchecked. The toast built next is handed to the
        // SDK through enableHintToast, and it asks the user to tick the user agreements.
        uiConfigBuilder.setPrivacyState(false);
        uiConfigBuilder.enableHintToast(true, Toast.makeText(mContext, "请勾选相关的用户协议", Toast.LENGTH_SHORT));
        uiConfigBuilder.setPrivacyCheckboxSize(16);
        List<PrivacyBean> privacyBeenList = new ArrayList<>();
        // Login lists two named agreements. Bind lists one agreement with an empty name and uses a
        // different surrounding sentence.
        if (!isBind) {
            privacyBeenList.add(new PrivacyBean("示例应用用户协议", "https://www.finance-app.example/mobile/agreement/protocol.html", ""));
            privacyBeenList.add(new PrivacyBean("隐私协议", "https://www.finance-app.example/mobile/agreement/index.html", ""));
            uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeenList);
            uiConfigBuilder.setPrivacyText("登录即同意", "并使用本机号码登录");
        } else {
            privacyBeenList.add(new PrivacyBean("", "https://www.finance-app.example/mobile/agreement/protocol.html", ""));
            uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeenList);
            uiConfigBuilder.setPrivacyText("同意", "并授权示例应用获得本机号码。");

        }
        uiConfigBuilder.setPrivacyOffsetY(40);
        uiConfigBuilder.setPrivacyOffsetX(25);
        // The width is the screen width minus 96 dp converted to pixels, and that result is passed
        // through pxToDp before it reaches the setter.
        uiConfigBuilder.setPrivacyTextWidth(DisplayUtils.pxToDp(mContext, DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 96)));
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);
        uiConfigBuilder.setAppPrivacyColor(-5723977, -36442);
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyTextSize(11);
        uiConfigBuilder.setNeedStartAnim(false);
        uiConfigBuilder.setNeedCloseAnim(false);
        // Title block, centred under the top edge with a 20 dp margin. Its click callback is
        // empty, so taps on it do nothing.
        LinearLayout view = new LinearLayout(this);
        RelativeLayout.LayoutParams relativeLParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLParam.setMargins(0, DisplayUtils.dpToPx(this, 20), 0, 0);
        relativeLParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        relativeLParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // setLayoutDirection exists only from API 17, which is why it is guarded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            relativeLParam.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(relativeLParam);
        TextView tvTitle = new TextView(this);
        TextView tvSubTitle = new TextView(this);
        tvTitle.setText(isBind ? "本机号码快捷绑定" : "本机号码快捷登录");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setTextColor(-12434863);
        tvTitle.setTextSize(22);
        tvSubTitle.setText(isBind ? "绑定后可用本手机号和密码登录" : "本机号码未注册将自动创建新账号");
        tvSubTitle.setTextColor(-12434863);
        tvSubTitle.setTextSize(14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object serves both text views, so each gets a 5 dp bottom margin.
        lp.setMargins(0, 0, 0, DisplayUtils.dpToPx(this, 5));
        view.addView(tvTitle, lp);
        view.addView(tvSubTitle, lp);
        uiConfigBuilder.addCustomView(view, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });
        // Link to another number or login method. Tapping it dismisses the SDK auth page and does
        // nothing else.
        LinearLayout otherWayView = new LinearLayout(this);
        TextView tvOtherWay = new TextView(this);
        tvOtherWay.setTextSize(14);
        tvOtherWay.setTextColor(-12434863);
        tvOtherWay.setText(isBind ? "使用其他手机号" : "使用其他方式登录");
        tvOtherWay.setPadding(DisplayUtils.dpToPx(this, 45), 0, 0, 0);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin follows the same hasPass rule as the login button offset, so the link
        // sits below the button in both layouts.
        lp1.setMargins(0, DisplayUtils.dpToPx(this, isBind && !hasPass ? 375 : 285), 0, 0);
        otherWayView.setLayoutParams(lp1);
        otherWayView.addView(tvOtherWay);
        uiConfigBuilder.addCustomView(otherWayView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        // 绑定未设置密码 添加设置密码框
        if (isBind && !hasPass) {
            LinearLayout ll = new LinearLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(layoutParams);
            // The 205 dp top padding places the box below the number field and slogan and above
            // the login button, which was moved to 310 for it.
            ll.setPadding(DisplayUtils.dpToPx(mContext, 40), DisplayUtils.dpToPx(this, 205), DisplayUtils.dpToPx(mContext, 40), 0);
            // Stored in the field so onResult can tell, through a non-null check, that a password
            // is required for binding.
            mEtPass = new EditText(this);
            mEtPass.setHint("设置密码");
            mEtPass.setHintTextColor(-5723977);
            mEtPass.setTextSize(16);
            mEtPass.setTextColor(-12434863);
            int padding = DisplayUtils.dpToPx(this, 21);
            mEtPass.setWidth(DisplayUtils.dpToPx(mContext, 300));
            mEtPass.setHeight(DisplayUtils.dpToPx(this, 48));
            mEtPass.setPadding(padding, 0, padding, 0);
            mEtPass.setGravity(Gravity.CENTER_VERTICAL);
            mEtPass.setBackgroundResource(R.drawable.bg_f6f6f6_radius100_shape);
            mEtPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only afterTextChanged is used. It copies the whole text each time, so mPass
                    // always holds the current contents.
                    mPass = s.toString();
                }
            });
            TextView tipsPass = new TextView(this);
            tipsPass.setTextSize(11);
            tipsPass.setTextColor(-9079420);
            // States the same 8–16 letters-and-digits rule that onResult enforces with its regex.
            tipsPass.setText("密码长度必须在8-16位，且包含数字和字母");
            tipsPass.setPadding(DisplayUtils.dpToPx(this, 14), 0, 0, 0);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 0, 0, DisplayUtils.dpToPx(this, 8));
            ll.addView(mEtPass, llp);
            ll.addView(tipsPass, llp);
            uiConfigBuilder.addCustomView(ll, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            });
        }
        return uiConfigBuilder.build();
    }

    /**
     * Besides the base behaviour, posts loading_dispear so subscribers on the event bus also drop
     * their loading state.
     */
    @Override
    public void closeLoading() {
        super.closeLoading();
        EventBus.getDefault().post(EventType.loading_dispear);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name. Every EventType arrives
     * here, but only login_success is acted on.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.login_success) {
            // The SDK auth page is dismissed explicitly before finish, since closing this activity
            // alone does not dismiss it.
            JVerificationInterface.dismissLoginAuthActivity();
            finish();
        }

    }
}
