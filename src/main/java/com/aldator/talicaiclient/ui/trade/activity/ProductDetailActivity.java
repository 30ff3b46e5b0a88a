/*
 * Shows one investment product's details and takes the user through the checks that come before
 * buying it. Launch fields are injected from the intent. initParamsAndView then either uses a
 * product passed in the extras or asks the presenter to fetch it. initPageData stores the product,
 * takes its first list item as mProductItem and hands it to the presenter, and the presenter fills
 * the screen through setPageInfo with a display summary. The pay button passes a fixed chain of
 * gates before delegating to the presenter, and mIsVerified, set by buy or by a matching activity
 * result, decides which presenter check runs.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.ProductDetailContract;
import com.aldator.utils.PromptManager;
import com.aldator.view.HyperLinkedTextView;
import com.aldator.view.TradeButton;

import app.dialog.DialogClickAdapter;
import app.util.DateUtils2;
import app.util2.ClickableLinkMovement;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import presenter.trade.ProductDetailPresenter;

@Route(path = "/invest/product")
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailContract.View {

    /**
     * HTML template in which %s takes the product's e-sign protocol URL as the link target;
     * Html.fromHtml turns the <br> tags into line breaks.
     */
    private static final String AGREEMENT = "我同意程远未来和天威诚信中任一家电子认证服务商提供服务。<br>我同意本人签署协议中体现的任一家电子认证服务商提供服务。<br>确认<a href='%s'>《服务协议》，</a>并生成个人数字证书<br>";
    /**
     * Fallback help page, used when the product is missing or its help URL is empty.
     */
    private static final String GH_HELP = "https://www.wallet-help.example/mobile/wallet/faq/stock.html";
    public static final String PAGE_SOURCE = "page_source";

    @Autowired(name = "id")
    public String product_id;
    @Autowired(name = "activityId")
    public String mActivityId = "";
    @Autowired
    public NewProductsBean mProduct;
    @Autowired
    public boolean isShowXMView;
    @Autowired
    public boolean isFromTwelve;
    @BindView(R.id.iv_newcommer)
    public ImageView ivNewcommer;
    @BindView(R.id.tv_rate_num)
    public TextView tvRateNum;
    @BindView(R.id.tv_raise_rate)
    public TextView tv_raise_rate;
    @BindView(R.id.tv_product_time)
    public TextView tvProductTime;
    @BindView(R.id.tv_current_time)
    public TextView tv_current_time;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.tv_money_return_time)
    public TextView tvMoneyReturnTime;
    @BindView(R.id.tv_money_start)
    public TextView tvMoneyStart;
    @BindView(R.id.rl_creditor)
    public RelativeLayout rlCreditor;
    @BindView(R.id.tv_pay)
    public TradeButton tvPay;
    @BindView(R.id.tv_time_unit)
    public TextView tvTimeUnit;
    @BindView(R.id.tv_icon_agreement)
    public TextView tv_icon_agreement;
    @BindView(R.id.tv_agreement)
    public HyperLinkedTextView tv_agreement;
    @BindView(R.id.tv_safe_name)
    public TextView tvSafeName;

    /**
     * Time of the last accepted pay click in milliseconds. Starting at 1500 lets the first real
     * click pass, because the current time is far larger than 1500 plus the gap.
     */
    public long lastTime = 1500;

    /**
     * First entry of the product's list, null until initPageData runs; buy and the creditor and
     * pay handlers return early while it is null.
     */
    public ProductItem mProductItem;
    private boolean mIsVerified;
    private String mHelp_url;
    private String pageSource;
    private boolean isOpenRisk;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("服务介绍")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void initParamsAndView() {
        //选中 同意协议
        tv_icon_agreement.setSelected(true);
        // Reads the "product" extra and replaces any mProduct set by injection; when there is
        // none, the presenter is asked to load it by mActivityId and product_id.
        mProduct = (NewProductsBean) getIntent().getExtras().get("product");
        if (mProduct == null) {
            mPresenter.getProductInfo(mActivityId, product_id);
        } else {
            initPageData(mProduct);
        }
    }

    @Override
    public void initPageData(NewProductsBean product) {
        mProduct = product;
        // An empty or missing help URL falls back to GH_HELP, so from here on mHelp_url holds a
        // non-empty string.
        if (mProduct == null || TextUtils.isEmpty(mProduct.getHelp_url())) {
            mHelp_url = GH_HELP;
        } else {
            mHelp_url = mProduct.getHelp_url();
        }
        mProductItem = mProduct.getProduct_list().get(0);

        // These extras are read again here and overwrite the injected values. isShowXMView comes
        // from the "isShow" key, and each flag becomes false when its key is missing.
        pageSource = getIntent().getStringExtra(PAGE_SOURCE);
        isShowXMView = getIntent().getBooleanExtra("isShow", false);
        isOpenRisk = getIntent().getBooleanExtra("isOpenRisk", false);
        isFromTwelve = getIntent().getBooleanExtra("isFromTwelve", false);
        mPresenter.setProductData(mProductItem);
        // The creditor row is shown only when the partner is exactly "xm", case-sensitive, while
        // the pay handler compares it ignoring case.
        rlCreditor.setVisibility(mProductItem.getPartner().equals("xm") ? View.VISIBLE : View.GONE);
        mPresenter.track(pageSource, mProductItem);

        String agreementHtml = String.format(AGREEMENT, mProductItem.getE_sign_protocol_url());
        tv_agreement.insertGif(Html.fromHtml(agreementHtml));
        tv_agreement.setMap(new LinkDispatcher(mContext));
        tv_agreement.setMovementMethod(ClickableLinkMovement.create(mContext));
        // The item's counter flag can only switch isShowXMView on, never off; buy later passes the
        // result to the paying screen.
        isShowXMView = isShowXMView || mProductItem.isShow_counter();
    }

    @Override
    public void setPageInfo(ProductDetailPresenter.ProductSummary productSummary) {

        tvRateNum.setText(productSummary.yieldRate);
        tv_raise_rate.setText(productSummary.extraInterestRate);
        // The extra-rate label is hidden only when the value is null; an empty string still shows
        // it.
        tv_raise_rate.setVisibility(productSummary.extraInterestRate != null ? View.VISIBLE : View.GONE);
        tvProductTime.setText(productSummary.period);
        tvMoneyStart.setText(productSummary.minAmount);
        tvTimeUnit.setText(productSummary.periodUnit);
        tvSafeName.setText(productSummary.securityName);

        tvPay.setState(productSummary.canBuy, productSummary.statusText);
        tvPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        tv_current_time.setText(DateUtils2.formatTimestamp("yyyy-MM-dd", System.currentTimeMillis()));
        tvTimeStart.setText(productSummary.startDate);
        tvMoneyReturnTime.setText(productSummary.expectDueDate);
    }


    @Override
    public void buy() {
        if (mProductItem == null) {
            return;
        }
        mIsVerified = true;
        // Items that can be bought open the paying flow with the activity id, both flags and the
        // whole product; otherwise the item's status text is shown as a toast.
        if (mProductItem.isCan_buy()) {
            RouteNavigator.openPaying(mActivityId, isShowXMView, isOpenRisk, mProduct);
        } else {
            PromptManager.showAppToast(getApplicationContext(), mProductItem.getStatus_text());
        }
    }

    @Override
    public void setNewComerIcon(final int imageResId) {
        ivNewcommer.setImageResource(imageResId);
    }

    /**
     * The title bar hides its right button in initTitleBar, but if this is triggered it opens the
     * same help page as the FAQ row.
     */
    @Override
    public void onRightButtonClicked(View view) {
        LockWebPageActivity.invoke(ProductDetailActivity.this, mHelp_url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 2 counts as verified; any other result
        // leaves the flag unchanged.
        if (requestCode == 1 && resultCode == 2) {
            mIsVerified = true;
        }
    }

    @OnClick({R.id.rl_creditor, R.id.tv_pay, R.id.rl_open_url, R.id.ll_agreement, R.id.ll_rate, R.id.rl_faq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_creditor:
                if (mProductItem != null) {
                    RouteNavigator.openWebPage(mProductItem.getLoan_agreement_url());
                }
                break;

            case R.id.rl_faq:
                LockWebPageActivity.invoke(ProductDetailActivity.this, mHelp_url);
                break;

            case R.id.rl_open_url:
                LinkRouter.openLink(mContext, "https://www.yirendai.com/infoAnnounce/jibenxinxi/");
                break;

            case R.id.ll_agreement:
                // Toggles the agreement tick; the pay handler refuses to continue while it is
                // cleared.
                tv_icon_agreement.setSelected(!tv_icon_agreement.isSelected());
                break;

            case R.id.ll_rate:
                showRiskWarningDialog();
                break;

            case R.id.tv_pay:
                //防止用户短时间内多次点击，导致请求多次
                if (System.currentTimeMillis() - lastTime <= 1500) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                if (mProductItem == null) {
                    return;
                }
                if (!tv_icon_agreement.isSelected()) {
                    showErrorMsg("请同意相关协议");
                    return;
                }
                //打点
                mPresenter.track(mActivityId, pageSource, mProductItem);
                // When launched with isFromTwelve, the button only sends tracking and then closes
                // the screen.
                if (isFromTwelve) {
                    finish();
                    return;
                }
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    return;
                }
                // A selected pay view counts as not buyable, and its current text is shown as the
                // error.
                if (view.isSelected()) {
                    showErrorMsg(tvPay.getText().toString());
                    return;
                }
                if (mIsVerified) {
                    // Here the partner match ignores case, and the result is passed to the
                    // presenter as isCanOpenGH.
                    boolean isCanOpenGH = "xm".equalsIgnoreCase(mProductItem.getPartner());
                    mPresenter.preCheckAcount(mActivityId, mHelp_url, isCanOpenGH);
                } else {
                    mPresenter.checkEsign(mActivityId, mHelp_url, false);
                }

                break;
            default:
                break;
        }
    }

    //显示风险提示文案Dialog   风险揭示
    private void showRiskWarningDialog() {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_risk_warning_content))
                .style(0)
                .isTitleShow(false)
                .contentTextSize(15f)
                .contentTextColor(0xFF424251)
                .btnNum(1)
                .btnText("知道了")
                .btnTextColor(Color.parseColor("#4A90E2"))
                .btnTextSize(18)
                .show();
    }

    @Override
    public void showOpenCGBAccountDialog() {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_open_account_cgb))
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15f, 15f)
                .show();
        // The listener is attached after show(); only the right (confirm) button is overridden,
        // and it asks the presenter to open the account.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.openCGBAccount();
            }
        });
    }

}
