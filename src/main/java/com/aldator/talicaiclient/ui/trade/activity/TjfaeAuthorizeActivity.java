/*
 * Shows an authorization consent screen: one text view holds a lead-in phrase and three agreement
 * titles as separate clickable spans, and an image view acts as the agree checkbox, which starts
 * selected. Tapping an agreement title opens a document page whose host getUrl picks from
 * preference flags. Next goes ahead only while the checkbox is selected. It then asks the
 * presenter for the product page, using the id taken from the launching intent, and sets a shared
 * preference flag that the product detail screen checks. The presenter answers through
 * gotoTjfaePage, which opens the returned page and closes this screen.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.TjfaeAuthorizeContract;
import presenter.trade.TjfaeAuthorizePresenter;
import com.aldator.utils.PromptManager;

import app.util2.LinkRouter;

/**
 * 天金所授权
 */
@Route(path = "/trade/tjfae_authorize")
public class TjfaeAuthorizeActivity extends BaseActivity<TjfaeAuthorizePresenter> implements TjfaeAuthorizeContract.View{

    /**
     * Relative document paths. Each is joined to a host by getUrl before it is opened: FAQ from
     * the title bar's right button, the other three from agreement spans 1 to 3.
     */
    public String FAQ="/webview/trade/tianjin/doc?doctype=faq";
    public String RISK_INFO="/webview/trade/tianjin/doc?doctype=risk_info";
    public String SERVICE_AGREEMENT="/webview/trade/tianjin/doc?doctype=service_agreement";
    public String AUTH_AGREEMENT="/webview/trade/tianjin/doc?doctype=auth_agreement";

    /**
     * Read from the "pageUrl" intent extra in initParamsAndView and passed to the presenter as the
     * product id when Next is tapped.
     */
    private String mProductId;
    private boolean isHappened;
    
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.iv_point_agreement)
    public ImageView ivPointAgreement;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    public void initParamsAndView() {
        // Assumes the launching intent carries extras. The checkbox starts selected, so consent is
        // the default and the user may untick it.
        mProductId = getIntent().getExtras().getString("pageUrl");
        ivPointAgreement.setSelected(true);
        initAgreement();
    }
    /**
     * Picks the host from preference flags in order, so isTest beats isPre: with both true the
     * test host is used, and with neither the production host. The path is appended unchanged, so
     * subUrl must begin with a slash, as each constant here does.
     */
    private String getUrl(String subUrl){
        String baseUrl;
        if (AldatorApplication.getSharedPreferencesBoolean("isTest")){
            baseUrl="https://test.app.example";
        }else if (AldatorApplication.getSharedPreferencesBoolean("isPre")) {
            baseUrl = "https://pre.app.example";
        } else {
            baseUrl="https://www.app.example";
        }
        return baseUrl+subUrl;
    }

    /**
     * 初始化协议
     */
    private void initAgreement() {
        // Builds four styled pieces, each with a span index from 0 to 3 that matches a case in
        // AgreementClickableSpan.onClick. The lead-in is grey and has index 0, so tapping it
        // toggles the checkbox instead of opening a document.
        SpannableStringBuilder builder1=new SpannableStringBuilder("点选即表示同意");
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#757584")),0,builder1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new AgreementClickableSpan(0),0,builder1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder2=new SpannableStringBuilder("《用户授权协议》");
        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")),0,builder2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new AgreementClickableSpan(1),0,builder2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder3=new SpannableStringBuilder("《天金所服务协议(个人会员版本)》");
        builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")),0,builder3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(new AgreementClickableSpan(2),0,builder3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder4=new SpannableStringBuilder("《风险揭示书》");
        builder4.setSpan(new ForegroundColorSpan(Color.parseColor("#DE5881")),0,builder4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder4.setSpan(new AgreementClickableSpan(3),0,builder4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append carries each piece's spans into the combined text, so each title stays clickable
        // over its own range.
        builder1.append(builder2);
        builder1.append(builder3);
        builder1.append(builder4);
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder1);
        // The colour has zero alpha, so a pressed span shows no highlight background.
        tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
    }

    @Override
    public void showLoading() {
        PromptManager.showLoadingDialog(this, false);
    }

    @Override
    public void loadDataFromLocale() {

    }



    @Override
    public void loadDataFromRemote(boolean isManual) {

    }

    /**
     * Dispatches a tap by index: 0 toggles the checkbox, and 1, 2 and 3 open the authorization,
     * service and risk documents. Any other index only reports the click.
     */
    public class AgreementClickableSpan extends ClickableSpan {

        public int index;

        public AgreementClickableSpan(int index) {
            this.index = index;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            switch (index) {
                case 0:
                    ivPointAgreement.setSelected(!ivPointAgreement.isSelected());
                    break;
                case 1:
                    LinkRouter.openUri(getUrl(AUTH_AGREEMENT),TjfaeAuthorizeActivity.this);
                    break;
                case 2:
                    LinkRouter.openUri(getUrl(SERVICE_AGREEMENT), TjfaeAuthorizeActivity.this);
                    break;
                case 3:
                    LinkRouter.openUri(getUrl(RISK_INFO), TjfaeAuthorizeActivity.this);
                    break;
            }
            // Runs after whichever branch was taken, so analytics records each tap on a span.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tjfae_authorize;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("授权确认").setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onRightButtonClicked(View v) {
        LinkRouter.openUri(getUrl(FAQ),this);
    }

    @OnClick({R.id.tv_next, R.id.iv_point_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Consent gate: with the checkbox cleared, only a toast is shown and nothing is
                // requested.
                if (!ivPointAgreement.isSelected()){
                    PromptManager.showAppToast(this,"请先同意授权协议、服务协议、风险提示书");
                }else {
                    mPresenter.getTjfaeProduct(mProductId);
                    // Set as soon as the request is issued, without waiting for gotoTjfaePage.
                    // TjfaeProductDetailActiviey.buy reads this flag and, from then on, skips this
                    // screen.
                    AldatorApplication.setSharedPreferences("isAuthorizeTjfae",true);
                }
                break;
            case R.id.iv_point_agreement:
                ivPointAgreement.setSelected(!ivPointAgreement.isSelected());
                break;
        }
    }

    @Override
    public void gotoTjfaePage(String pageUrl) {
        // A null or empty url leaves the user on this screen with no message.
        if (TextUtils.isEmpty(pageUrl))return;
        isHappened=true;

        ARouter.getInstance().build("/base/webpage")
                .withString("baseUrl", pageUrl)
                .navigation();
        // Finishing here keeps this screen off the back stack once the product page is open.
        finish();
    }

}
