/*
 * Drives the real-name verification screen. onCreate reads an activity id, an optional ID-card
 * number and name, and a fund flag from the arguments. initParamsAndView then either shows the
 * masked, locked values or, outside the fund flow, asks the presenter for the user's info, which
 * comes back through setUserInfo. Pressing the step button checks that the agreement icon is
 * selected and passes the name, ID card, fund flag and activity id to the presenter's
 * getVerifyUser. The presenter answers through the contract's view methods, which show dialogs,
 * route to phone binding or login, or continue in gotoTrade according to activity_id.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.client.SessionActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationContract;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.view.HyperLinkedTextView;

import app.dialog.DialogClickAdapter;
import app.accounts.presenter.IdentityAuthPresenter;
import app.util.StringUtils;
import app.util2.ClickableLinkMovement;
import app.util2.LinkDispatcher;
import app.api.TradeApi;
import app.events.RxBus;

/**
 * 实名认证
 */

public class IdentityAuthenticationFragment extends BaseFragment<IdentityAuthPresenter> implements IdentityAuthenticationContract.View, TextWatcher {
    @BindView(R.id.tv_prompt)
    public TextView mTvPrompt;
    @BindView(R.id.et_username)
    public EditText mEtUsername;
    @BindView(R.id.til_username)
    public TextInputLayout mTilUsernameWrapper;
    @BindView(R.id.et_idcard)
    public EditText mEtIdcard;
    @BindView(R.id.til_idcard)
    public TextInputLayout mTilIdcard;
    @BindView(R.id.tv_icon_agreement)
    public TextView tv_icon_agreement;
    @BindView(R.id.tv_agreement)
    public HyperLinkedTextView tv_agreement;
    @BindView(R.id.btn_step)
    public Button mbBtnStep;
    @BindView(R.id.ll_agreement)
    public View ll_agreement;
    /**
     * These hold the raw, unmasked values. Once initPageData runs, the edit texts show only masked
     * copies, so these fields, not the boxes, are what onViewClicked sends while the boxes are
     * disabled.
     */
    public String idCard;
    public String userName;
    /**
     * Read from the arguments, forwarded to getVerifyUser and the phone route, and compared with
     * the TradeApi channel constants in gotoTrade.
     */
    public String activity_id;
    /**
     * 是否来自基金开户,true来自，false不来自
     */
    public boolean isFromFund;

    /**
     * Passes a null ID card and a false fund flag, so initParamsAndView takes the branch that asks
     * the presenter for the user's info.
     */
    public static IdentityAuthenticationFragment newInstance(String activity_id) {
        return newInstance(activity_id, null, null,false);
    }

    /**
     * Packs the four values under the keys onCreate reads back. Null idCard and userName are
     * stored as null, which makes the page fetch or accept input instead of prefilling.
     */
    public static IdentityAuthenticationFragment newInstance(String activity_id, String idCard, String userName,boolean isFromFund) {
        IdentityAuthenticationFragment f = new IdentityAuthenticationFragment();
        Bundle b = new Bundle();
        b.putString("activity_id", activity_id);
        b.putString("idCard",idCard);
        b.putString("userName",userName);
        b.putBoolean("isFromFund",isFromFund);
        f.setArguments(b);
        return f;
    }

    /**
     * Starts IdentityAuthenticationActivity with an intent that carries no extras.
     */
    public static void invoke(Activity act) {
        Intent intent = new Intent(act, IdentityAuthenticationActivity.class);
        act.startActivity(intent);
    }

    /**
     * 页面复制数据
     */
    private void initPageData() {
        // Shows masked copies and disables both boxes. Because onViewClicked skips disabled boxes,
        // the unmasked fields stay the ones sent for verification.
        mEtIdcard.setText(StringUtils.maskIdCard(idCard));
        mEtUsername.setText(StringUtils.maskName(userName));
        mEtIdcard.setEnabled(false);
        mEtUsername.setEnabled(false);
        // Marks the step button as ready. afterTextChanged also rewrites this flag whenever either
        // box's text changes.
        mbBtnStep.setSelected(true);
        // In the fund flow the prompt is revealed and the button reads as an authorise-and-open
        // action; otherwise it reads as a plain verify action.
        if(isFromFund){
            mTvPrompt.setVisibility(View.VISIBLE);
            mbBtnStep.setText("授权开户");
        }else {
            mbBtnStep.setText("验证");
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_identity_authentication;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Both boxes share this fragment as their watcher, so a change in either one re-evaluates
        // the button in afterTextChanged.
        mEtUsername.addTextChangedListener(this);
        mEtIdcard.addTextChangedListener(this);
        // The agreement text is HTML and differs by flow. The link dispatcher and the movement
        // method make its links clickable.
        String tradeTips = getResources().getString(isFromFund ? R.string.fund_open_account_agreement1 : R.string.trade_open_account_agreement);
        tv_agreement.insertGif(Html.fromHtml(tradeTips));
        tv_agreement.setMap(new LinkDispatcher(mContext));
        tv_agreement.setMovementMethod(ClickableLinkMovement.create(mContext));
        // The agreement icon starts selected, so the step button passes the agreement check until
        // the user deselects the icon.
        tv_icon_agreement.setSelected(true);
        // With an ID card already supplied, the page fills in at once. Otherwise the non-fund flow
        // fetches the data from the presenter, and the fund flow leaves the boxes editable and
        // empty.
        if (!TextUtils.isEmpty(idCard)) {
            initPageData();
        } else {
            if(!isFromFund ){
                mPresenter.getUserInfo();
            }
        }
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void setUserInfo(String userName, String idCard) {
        // Stores both values before filling the page. If idCard comes back empty, the boxes stay
        // editable for manual entry.
        this.userName = userName;
        this.idCard = idCard;
        if(!TextUtils.isEmpty(idCard)){
            initPageData();
        }
    }

    @Override
    public void showLogoutDialog(String content) {
        // A two-button dialog with no title. Only the right button has a handler: it records the
        // logged-out state in the analytics profile, logs out through the presenter and closes the
        // activity.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(false)
                .content(content)
                .style(1)
                .btnText("取消", "退出登录")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                //退出登录
                SensorsDataAPI.sharedInstance().profileSet("login_state", "未登录");
                mPresenter.logout();
                getActivity().finish();
            }
        });
    }

    @Override
    public void gotoLogin() {
        LoginRegistActivity.invoke(getActivity(), true, 1);
    }

    @Override
    public void unboundMobileDialog(String bt) {
        // The bound phone number is read from shared preferences, where gotoTrade stores it.
        // Without one the unbind route cannot be filled, so an error message is shown instead.
        String phone = AldatorApplication.getSharedPreferences("bind_phone");
        if (!TextUtils.isEmpty(phone)) {
            ARouter.getInstance().build("/unbind/phone")
                    .withString("bund_phone_info", bt)
                    .withString("bund_phone_number", phone)
                    .withBoolean("bund_phone_cancel", true)
                    .navigation();
        } else {
            showErrorMsg("没获取到您当前手机号，请退出重试！");
        }
    }

    @Override
    public void showHasTradeDialog(String content) {
        // Unlike showLogoutDialog, the right button here does not log out directly but opens the
        // confirmation built in showLogoutPrompt. Tapping outside does not dismiss this dialog.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(content)
                .style(1)
                .btnText("取消", "退出登录")
                .isTitleShow(false)
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                showLogoutPrompt();
            }
        });
    }

    private void showLogoutPrompt() {
        // The final confirmation. Its right button performs the same logout steps as
        // showLogoutDialog.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("你确定退出吗?")
                .style(1)
                .btnText("取消", "退出")
                .title("提示")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#DA5C83"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                //退出登录
                SensorsDataAPI.sharedInstance().profileSet("login_state", "未登录");
                mPresenter.logout();
                getActivity().finish();
            }
        });
    }

    /**
     * Routes to the phone path with the name, ID card and phone number from the presenter, plus
     * this page's activity_id.
     */
    @Override
    public void verifyPhoneNumber(String userName, String idCard, String phoneNumber) {
        //绑定手机号，验证手机号
        ARouter.getInstance().build("/path/phone").withString("person_name", userName)
                .withString("person_ricn", idCard)
                .withString("activity_id", activity_id)
                .withString("phone_number",phoneNumber)
                .navigation();
    }

    @Override
    public void showModifyUserInfoDialog(String content) {
        // A one-button dialog. No click listener is attached here.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(false)
                .content(content)
                .style(1)
                .btnNum(1)
                .btnText("更换为一致的实名信息")
                .btnTextColor(Color.parseColor("#2387E9"))
                .btnTextSize(15f).show();
    }

    @Override
    public void showContactManagerDialog(String content) {
        // Both contact variants reuse the three-argument overload and differ only in the left
        // button's label.
        showContactManagerOrModifyDialog(content, "取消", "私信小秘书");
    }


    @Override
    public void showContactManagerOrModifyDialog(String content) {
        showContactManagerOrModifyDialog(content, "修改", "私信小秘书");
    }

    @Override
    public void showVerifyInfoErrorDialog(String content) {
        // Unlike showModifyUserInfoDialog, this dialog cannot be dismissed by tapping outside it.
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.content(content)
                .isTitleShow(false)
                .style(1)
                .btnNum(1)
                .btnText("更换为一致的实名信息")
                .btnTextColor(Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f).show();
    }

    @Override
    public void gotoTrade(String phone) {

        // Saves the phone number before any navigation, so that unboundMobileDialog can read it
        // later.
        AldatorApplication.setSharedPreferences("bind_phone", phone);

        // CHANNEL_1000 opens the records page and closes this page; the TJ channel opens nothing
        // and closes it, as on the phone page. Every other activity_id posts ChangePageType(1).
        if (TradeApi.CHANNEL_1000.equals(activity_id)) {
            GHSaveMoneyRecordsActivity.invoke(getActivity());
            getActivity().finish();
        } else if (TradeApi.CHANNEL_1002_TJ.equals(activity_id)) {
            finishPage();
        } else if (TradeApi.CHANNEL_1002.equals(activity_id)) {
            RxBus.getInstance().post(new ChangePageType(1));
        } else {
            RxBus.getInstance().post(new ChangePageType(1));
        }
    }

    @OnClick({R.id.btn_step, R.id.tv_agreement, R.id.tv_icon_agreement})
    public void onViewClicked(View view) {
        // The agreement text and the agreement icon each toggle only their own selected state. The
        // step button reads only the icon's state.
        switch (view.getId()) {
            case R.id.tv_agreement:
            case R.id.tv_icon_agreement:
                //用户协议
                view.setSelected(!view.isSelected());
                break;
            case R.id.btn_step:
                if(!tv_icon_agreement.isSelected()){
                    showErrorMsg("同意相关协议后，方可进行账户验证");
                    return;
                }
                // The boxes are enabled only when no ID card was preloaded, and then the typed
                // text replaces the fields. Disabled boxes hold masked text, so the stored raw
                // values are sent instead.
                if(mEtUsername.isEnabled()){
                    userName = mEtUsername.getText().toString();
                    idCard = mEtIdcard.getText().toString();;
                }
                mPresenter.getVerifyUser(userName, idCard,isFromFund,activity_id);
                break;
            default:
                break;
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, name "a" with an empty ID box leaves the button unselected, and filling the
        // ID box selects it again. The selected state is only a visual cue, since onViewClicked
        // does not read it.
        if (TextUtils.isEmpty(mEtUsername.getText().toString()) || TextUtils.isEmpty(mEtIdcard.getText().toString())) {
            mbBtnStep.setSelected(false);
        } else {
            mbBtnStep.setSelected(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance. Every field then
        // keeps its default, null or false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            activity_id = bundle.getString("activity_id");
            idCard = bundle.getString("idCard",null);
            userName = bundle.getString("userName",null);
            isFromFund = bundle.getBoolean("isFromFund");
        }
    }


    /**
     * Builds the two-button dialog. The right button opens a chat session whose id and title
     * depend on isFromFund, and the left button has no handler here.
     */
    public void showContactManagerOrModifyDialog(String content, String left, String right) {
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(false)
                .content(content)
                .style(1)
                .btnText(left, right)
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if(isFromFund){//私信基金小秘书
                    SessionActivity.invoke(getActivity(), 3220, "基金小秘书");
                }else {
                    SessionActivity.invoke(getActivity(), 251278, "攒钱小秘书");
                }
            }
        });
    }


}
