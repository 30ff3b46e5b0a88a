/*
 * Drives the purchase screen for one product described by a PayNewImpl, which is passed in only as
 * a registry key in the intent and looked up in GHSDKGlobalVariable. startPayNewActivity stores
 * the impl and starts the screen, after an open-account step when the impl asks for it. initData
 * reads the impl, sets which optional rows show, and asks the presenter for product, bank card and
 * coupon data. Typing in the amount field, the red-packet checkbox and returning to the screen all
 * send the amount back to the presenter, which answers through the PayNewIView setters below. The
 * registry entry is removed in onDestroy once the screen is finishing.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.impl.GHOpenAccountImpl;
import com.lanbelio.guihua.account.utils.GHOpenAccountHelper;
import com.lanbelio.guihua.activityipresenter.PayNewIPresenter;
import com.lanbelio.guihua.activityiview.PayNewIView;
import com.lanbelio.guihua.activitypresenter.PayNewPresenter;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.fragment.ConfirmCancelDialogFragment;
import com.lanbelio.guihua.impl.PayNewImpl;
import com.lanbelio.guihua.utils.GHSDKAppUtils;
import com.lanbelio.guihua.utils.GHSDKStringUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * getPresenter() returns the PayNewPresenter named in the annotation, typed as PayNewIPresenter
 * through the GHABActivity generic.
 */
@Presenter(PayNewPresenter.class)
public class PayNewActivity extends GHABActivity<PayNewIPresenter> implements TextWatcher, PayNewIView, ConfirmCancelDialogFragment.ConfirmCancelCallBack {

    @BindView(R.id.tv_title)
    TextView tv_title;
    //投资金额的输入框
    @BindView(R.id.et_buy_money)
    EditText etBuyMoney;
    //提示充值的文本
    @BindView(R.id.tv_pay_bank)
    TextView tvPayBank;
    //充值银行
    @BindView(R.id.tv_pay_bank_content)
    TextView tvPayBankContent;
    //充值银行的限额
    @BindView(R.id.tv_pay_bank_limit_content)
    TextView tvPayBankLimitContent;
    //预计回报
    @BindView(R.id.tv_expected_return_content)
    TextView tvExpectedReturnContent;
    //立即购买
    @BindView(R.id.tv_go_next)
    TextView tvGoNext;
    //购买协议
    @BindView(R.id.tv_sale_agreement)
    TextView tvSaleAgreement;
    //银行卡图标
    @BindView(R.id.iv_bank_logo)
    ImageView ivBankLogo;
    //添加银行卡的提示
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    //使用红包
    @BindView(R.id.cb_use_red)
    CheckBox cbUseRed;
    //年化收益率的显示
    @BindView(R.id.tv_year_return)
    TextView tvYearReturn;
    //使用红包的显示
    @BindView(R.id.tv_red_content)
    TextView tvRedContent;
    //使用的优惠券显示内容
    @BindView(R.id.tv_certificate_content)
    TextView tvCertificateContent;
    //使用优惠券显示布局
    @BindView(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    /**
     * Shown or hidden only by showCouponAdd.
     */
    @BindView(R.id.tv_coupon_add)
    TextView tvCouponAdd;
    //右边按钮的显示
    @BindView(R.id.tv_right)
    TextView tvRight;
    //获取积分显示布局
    @BindView(R.id.rl_get_integral)
    RelativeLayout rlGetIntegral;
    //获取积分的数据显示
    @BindView(R.id.tv_get_integral_number)
    TextView tvGetIntegralNumber;
    //输入金额附加信息
    @BindView(R.id.ll_pay_content_additional)
    LinearLayout llPayContentAdditional;
    /**
     * Card holding the coupon row, the red-packet row and any extra views; initData hides it when
     * none of them apply.
     */
    @BindView(R.id.cv_pay_content_additional)
    CardView cvPayContentAdditional;
    //使用红包显示布局
    @BindView(R.id.rl_red)
    RelativeLayout rlRed;
    //上面附加的显示
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;

    /**
     * Intent extra key; the extra holds the registry key string, not the impl.
     * PayNewOpenAccountCallBack uses the same key.
     */
    public static final String PAYNEWACTIVITYIMPLTAG = "payNewActivityImplTag";
    /**
     * Registry key read from the intent, kept so onDestroy can remove the same entry.
     */
    private String linkMapkey;
    /**
     * Supplies the product, help URL, visibility flags and extra views; the presenter gets the
     * same instance through initProduct.
     */
    private PayNewImpl mPayNewImpl;
    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_pay_new;
    }

    @Override
    public void setActionbarTitle(Object title, int position) {
        super.setActionbarTitle(title, position);
        // The cast expects a String; initData passes a resource string.
        tv_title.setText((String)title);
    }

    /**
     * Created on the first back press that needs confirmation, then reused for later ones.
     */
    private ConfirmCancelDialogFragment confirmCancelDialogFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionbarTitle(getResources().getString(R.string.gh_pay), 0);
        tvRight.setText(GHHelper.getInstance().getString(R.string.gh_help));
        linkMapkey = getIntent().getStringExtra(PAYNEWACTIVITYIMPLTAG);
        // mPayNewImpl is used directly on the next lines, so the key must resolve to a stored
        // impl.
        mPayNewImpl = (PayNewImpl)GHSDKGlobalVariable.getInstance().getBaseImplForKey(linkMapkey);
        // The help button shows only when a help URL exists; right() checks the URL again before
        // opening it.
        if (StringUtils.isNotEmpty(mPayNewImpl.getHelpUrl())){
            tvRight.setVisibility(View.VISIBLE);
        }else {
            tvRight.setVisibility(View.GONE);
        }
        // The points row needs both a product bean and its is_points_obtained flag.
        if (mPayNewImpl.getHoarderProductBean()!=null && mPayNewImpl.getHoarderProductBean().annotations.is_points_obtained){
            rlGetIntegral.setVisibility(View.VISIBLE);
        }else {
            rlGetIntegral.setVisibility(View.GONE);
        }
        // initProduct comes first so the presenter holds the impl before the bank card and coupon
        // requests.
        getPresenter().initProduct(mPayNewImpl);
        getPresenter().getBanksCardList();
        // The coupon request passes whatever text the amount field holds at this moment.
        getPresenter().getOrderCoupon(etBuyMoney.getText().toString());
        // The watcher is attached after these calls, so only later edits reach afterTextChanged.
        etBuyMoney.addTextChangedListener(this);
        this.setAgreeMentClick();
        this.showContent();
        // Keeps the keyboard hidden when the screen opens; onKeyDown compares softInputMode with
        // SOFT_INPUT_STATE_VISIBLE.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        boolean isShowCoupon = mPayNewImpl.isShowCoupon();
        boolean isShowRed = mPayNewImpl.isShowRed();
        ArrayList<View> listLocation = mPayNewImpl.getAddShowItem(this);
        // The card is hidden only when coupons and red packets are both off and there are no extra
        // views. Example: isShowCoupon false, isShowRed true and an empty list shows the card with
        // just the red-packet row.
        if (!isShowCoupon && !isShowRed && (listLocation == null || listLocation.size() <= 0)){
            cvPayContentAdditional.setVisibility(View.GONE);
        }else {
            cvPayContentAdditional.setVisibility(View.VISIBLE);
            rlCertificate.setVisibility(isShowCoupon?View.VISIBLE:View.GONE);
            rlRed.setVisibility(isShowRed?View.VISIBLE:View.GONE);
            if (listLocation!=null && listLocation.size()>0){
                for (View view :listLocation){
                    // Extra views are appended in list order.
                    llPayContentAdditional.addView(view);
                }
            }
        }
        //顶部附加
        ArrayList<View> titleList = mPayNewImpl.getAddShowTitleItem(this);
        // A null or empty list adds nothing to the top area.
        if (titleList!=null && titleList.size()>0){
            for (View view:titleList){
                llTitleContent.addView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The entry stored by startPayNewActivity or PayNewOpenAccountCallBack is released once the
        // screen finishes, so the impl lives as long as this screen.
        if (isFinishing()) {
            GHSDKGlobalVariable.getInstance().removeBaseImplForKey(linkMapkey);
        }
    }

    /**
     * 进入购买界面
     * @param activity
     */
    public static void startPayNewActivity(FragmentActivity activity,PayNewImpl mPayNewImpl){
        // When isValidate is true, the screen is started only from PayNewOpenAccountCallBack, and
        // only after the account step succeeds. When it is false, the impl is stored and the
        // screen starts at once.
        if (mPayNewImpl.isValidate()){
            GHOpenAccountHelper.openAccount(activity,true,new PayNewOpenAccountCallBack(activity,mPayNewImpl));
        }else {
            // The returned key is what goes into the extra; initData uses it to find the impl.
            String linkKey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(mPayNewImpl);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PAYNEWACTIVITYIMPLTAG,linkKey);
            Intent intent = new Intent();
            intent.setClass(activity,PayNewActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.tv_left)    //返回
    public void finish(View v) {
        // When isVariableDate returns false, the user must confirm leaving in a dialog. When it
        // returns true, the screen closes at once.
        if(!getPresenter().isVariableDate()){
            if(confirmCancelDialogFragment == null) {
                String message = GHHelper.getInstance().getString(R.string.gh_is_confirm_buy);
                // This activity is passed as the callback, so the dialog's buttons reach cancle()
                // and comfirm().
                confirmCancelDialogFragment = ConfirmCancelDialogFragment.newInstance(GHHelper.getInstance().getString(R.string.gh_is_cancle_buy), message, GHSDKGlobalVariable.getInstance().getStringMap().get("zqexit"), this);
            }
            FragmentManager fManager = getFManager();
            if (!(confirmCancelDialogFragment instanceof DialogFragment)) {
                confirmCancelDialogFragment.show(fManager,"");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) confirmCancelDialogFragment, fManager, "");
            }
        }else {
            activityFinish();
        }
    }

    @OnClick(R.id.tv_right)    //右边的按钮
    public void right(View v) {
        // clickTitleRight gets the tap first. Only when it returns false does the default action
        // open the help URL, and only if that URL is non-empty.
        if (!mPayNewImpl.clickTitleRight(tvRight.getText().toString(),mPayNewImpl.getHelpUrl())){
            if (StringUtils.isNotEmpty(mPayNewImpl.getHelpUrl())){
                GHSDKAppUtils.goWebForParameter(mPayNewImpl.getHelpUrl());
            }
        }
    }

    @Override
    public void setProductData(String content) {
        tvYearReturn.setText(content);
    }

    @Override
    public String getPurchaseAmount() {
        return etBuyMoney.getText().toString();
    }

    @Override
    public void setPurchaseAmount(String money) {
        // setText fires afterTextChanged, so the expected return is recomputed. The cursor is then
        // moved to the end so further typing appends.
        // The text already shown is not written again: that would call afterTextChanged, whose
        // presenter writes the same amount back, without end.
        if (money.equals(etBuyMoney.getText().toString())) {
            return;
        }
        etBuyMoney.setText(money);
        Editable ea = etBuyMoney.getText();
        Selection.setSelection(ea, ea.length());
    }

    @Override
    public void setPurchaseAmountHint(String money) {
        etBuyMoney.setHint(money);
    }

    @Override
    public void setBank(String content) {
        tvPayBankContent.setText(content);
    }

    @Override
    public void setBankLimit(String content) {
        tvPayBankLimitContent.setText(content);
    }

    @Override
    public void setExpectedReturn(String content) {
        tvExpectedReturnContent.setText(content);
    }

    @Override
    public void changGoBuyClickable(boolean clickable) {
        // Both the clickable state and the background change together, yellow selector when
        // enabled and gray shape when not, so the button's look shows whether goBuy can be tapped.
        tvGoNext.setClickable(clickable);
        if(clickable) {
            tvGoNext.setBackgroundResource(R.drawable.gh_selector_btn_yellow);
        }else{
            tvGoNext.setBackgroundResource(R.drawable.gh_shape_btn_gray_normal);
        }
    }

    @Override
    public void isShowBankDefault(boolean enable) {
        // Shows either the add-bank prompt with its logo or the bank name, hint and limit, never
        // both groups at once.
        if (enable) {
            ivBankLogo.setVisibility(View.VISIBLE);
            tvAddBank.setVisibility(View.VISIBLE);
            tvPayBank.setVisibility(View.GONE);
            tvPayBankContent.setVisibility(View.GONE);
            tvPayBankLimitContent.setVisibility(View.GONE);
        }else {
            ivBankLogo.setVisibility(View.GONE);
            tvAddBank.setVisibility(View.GONE);
            tvPayBank.setVisibility(View.VISIBLE);
            tvPayBankContent.setVisibility(View.VISIBLE);
            tvPayBankLimitContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowClickableBank(boolean enable) {
        // Changes only the icon and text colour; isShowBankDefault decides whether they are
        // visible.
        if (enable) { //银行的Logo图片
            ivBankLogo.setImageResource(R.drawable.gh_card_start);
            tvAddBank.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDKF5A623));
        } else {
            ivBankLogo.setImageResource(R.drawable.gh_card_normal);
            tvAddBank.setTextColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK9B9B9B));
        }
    }

    @Override
    public void setCertificate(String certificate) {
        tvCertificateContent.setText(certificate);
    }

    @Override
    public void setRed(String content) {
        // The text is dark when the box is checked or clickable and faded only when it is neither.
        if (cbUseRed.isChecked()){
            tvRedContent.setTextColor(getResources().getColor(R.color.GHSDK6A6A6A));
        }else if (cbUseRed.isClickable()){
            tvRedContent.setTextColor(getResources().getColor(R.color.GHSDK6A6A6A));
        }else {
            tvRedContent.setTextColor(getResources().getColor(R.color.GHSDKEBEBEB));
        }
        tvRedContent.setText(content);
    }

    @Override
    public boolean getIsUseRed() {
        return cbUseRed.isChecked();
    }

    @Override
    public void setGoNextText(String name) {
        tvGoNext.setText(name);
    }

    @Override
    public void setRedClickableRed(boolean clickable) {
        // Passing false also unchecks the box, so getIsUseRed returns false until it is checked
        // again.
        cbUseRed.setClickable(clickable);
        if (!clickable){
            cbUseRed.setChecked(false);
        }
    }

    @Override
    public void setCouponClickableRed(boolean clickable) {
        // When false, taps on the coupon row stop reaching chooseCoupon and the text is drawn
        // faded.
        rlCertificate.setClickable(clickable);
        if (clickable){
            tvCertificateContent.setTextColor(getResources().getColor(R.color.GHSDK6A6A6A));
        }else {
            tvCertificateContent.setTextColor(getResources().getColor(R.color.GHSDKEBEBEB));
        }
    }

    @Override
    public void showCouponAdd(boolean clickable) {
        tvCouponAdd.setVisibility(clickable?View.VISIBLE:View.GONE);
    }

    @Override
    public void setGetIntegral(String integral) {
        tvGetIntegralNumber.setText(integral);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 is handled: the coupon is read from the "coupontag" extra and applied
        // with the current amount. Other codes are ignored.
        switch (resultCode){
            case 3:
                getPresenter().setCouponDefault((MyCouponBeanApp)data.getSerializableExtra("coupontag"),etBuyMoney.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit asks the presenter to recompute the expected return; setPurchaseAmount guards
        // the write-back that this can cause.
        getPresenter().changeExpectedReturn(etBuyMoney.getText().toString());
    }

    private void setAgreeMentClick(){
        // Only the last 9 characters become a link, and text of 9 characters or fewer gets no
        // link. Example: a 15-character text makes characters 6 to 15 clickable.
        if (tvSaleAgreement.getText().length() > 9){
            SpannableString spannableString = new SpannableString(tvSaleAgreement.getText());
            GHSDKStringUtils.setClickableTextView(tvSaleAgreement,spannableString,tvSaleAgreement.getText().length() - 9,tvSaleAgreement.getText().length(),new GHSDKStringUtils.MyClickSpan(new GHSDKStringUtils.OnTextViewClickLinstener() {
                @Override
                public void clickTextView() {
                    Bundle bundle = new Bundle();
                    // The agreement URL is read from the product bean when the link is clicked, so
                    // the bean must exist by then.
                    bundle.putString(WebForParameterActivity.URL,mPayNewImpl.getHoarderProductBean().agreement_url);
                    bundle.putString(WebForParameterActivity.TITLE,GHHelper.getInstance().getString(R.string.gh_sale_agreement_content));
                    intent2Activity(WebForParameterActivity.class,bundle);
                }
                @Override
                public void setStyle(TextPaint ds) {
                    ds.setColor(GHHelper.getInstance().getResources().getColor(R.color.GHSDK1975D1));
                    ds.setUnderlineText(false);
                }
            }));
        }
    }

    /**
     * Cancelling leaves the screen open.
     */
    @Override
    public void cancle() {

    }

    @Override
    public void comfirm() {
        // Confirming closes the screen.
        activityFinish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the soft input mode is not STATE_VISIBLE, Back goes through the same confirm path
        // as the title's back button; finish ignores its View, so null is accepted. Otherwise the
        // method returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            finish(null);
            return true;
        }
        return false;
    }

    /**
     * A static class, so it holds no implicit reference to a PayNewActivity, only the Context it
     * was given.
     */
    public static class PayNewOpenAccountCallBack implements GHOpenAccountImpl{

        private PayNewImpl payNewImpl;
        private Context context;
        public PayNewOpenAccountCallBack(Context context,PayNewImpl payNewImpl){
            this.payNewImpl = payNewImpl;
            this.context = context;
        }

        @Override
        public void openAccountListener(boolean s) {
            // The impl is told the outcome either way. Only on success is it stored and the screen
            // started, with the same extra that startPayNewActivity uses.
            payNewImpl.openAccount(s);
            if (s) {
                String linkKey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(payNewImpl);
                Bundle bundle = new Bundle();
                bundle.putSerializable(PAYNEWACTIVITYIMPLTAG, linkKey);
                Intent intent = new Intent();
                intent.setClass(context, PayNewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_go_next)
    public void goBuy(View view) {
        // The raw field text is passed on; any checks on the amount are left to the presenter.
        getPresenter().goBuy(etBuyMoney.getText().toString());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the call when mPayNewImpl is not set. Android delivers
        // onActivityResult before onResume, so after a coupon is picked this default-coupon call
        // runs second.
        if (mPayNewImpl!=null){
            getPresenter().setCouponDefault(mPayNewImpl.getDefalutCouponBeanApp(),etBuyMoney.getText().toString());
        }
    }

    @OnClick(R.id.ll_select_bank)
    public void selectBank(View v) {
        // The current amount goes along with the bank selection request.
        getPresenter().selectBank(etBuyMoney.getText().toString());
    }
    @OnClick(R.id.cb_use_red)
    public void useRed(View v) {
        // The checkbox's checked state has already changed when this runs, so the recomputed
        // return reflects the new choice.
        getPresenter().changeExpectedReturn(etBuyMoney.getText().toString());
    }
    @OnClick(R.id.rl_certificate)
    public void chooseCoupon(View v){
        // A coupon chosen on another screen comes back through onActivityResult with result code
        // 3.
        getPresenter().selectCoupon();
    }
}
