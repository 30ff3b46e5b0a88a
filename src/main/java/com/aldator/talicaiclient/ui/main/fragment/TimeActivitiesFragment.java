/*
 * Shows a time-limited promotion card with the product's yield rate, optional extra rate, guide
 * text, slogan, a buy button and a live countdown to the promotion's stop time. The promotion
 * arrives as a fragment argument or through notifyDataChange, and setData renders it. A
 * CountDownTimer rewrites the countdown text every second and hides the card when time runs out.
 * Clicks open the product detail route. A separate purchase path checks the account first,
 * branches to identity completion, a phone route, or a partner-account check with an open-account
 * dialog, and then buys. The service-page flag decides whether hiding affects the whole root or
 * only the inner container.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.CGBBean;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.domain.temporary.PromotionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.utils.PromptManager;

import app.network.http.HttpHelperImpl;
import app.base.ErrorHandlingObserver;
import app.util.DateUtils2;
import app.util.RxTransformers;
import app.api.TradeApi;
import app.util2.HighlightUtils;
import app.util2.NumberFormatter;
import app.util2.RouteNavigator;
import app.dialog.DialogClickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TimeActivitiesFragment extends SimpleFragment {

    /**
     * Argument keys. The literal "product_item" in newInstance equals PRODUCT_ITEM, which is the
     * key onCreate reads back.
     */
    private static final String IS_SERVICE_PAGE = "is_service_page";
    private static final String PRODUCT_ITEM = "product_item";
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_MINUTE = 60;

    @Inject
    public HttpHelperImpl mRetrofitHelper;

    @BindView(R.id.tv_yield_rate)
    public TextView mTvYieldRate;
    @BindView(R.id.tv_desc_0)
    public TextView mTvDesc0;
    @BindView(R.id.btn_buy)
    public Button btn_buy;
    @BindView(R.id.tv_fund_slogan)
    public TextView tv_fund_slogan;
    @BindView(R.id.tv_time_down)
    public TextView mTvTimeDown;
    @BindView(R.id.tv_raise_rates)
    public TextView mTvRaiseRates;
    @BindView(R.id.ll_raise_rates)
    public View ll_raise_rates;
    @BindView(R.id.fl_activitys_container)
    public View fl_activitys_container;
    @BindView(R.id.v_activity_title)
    public View v_activity_title;

    /**
     * Set from arguments in onCreate and replaced by each non-null notifyDataChange. Every render
     * and click reads it.
     */
    private PromotionBean mPromotionBean;

    /**
     * Result of the last partner-account check. Its code is sent again on the next check, and
     * openCGBAccount reads its error code, URL and message.
     */
    private CGBBean mCgbBean;
    private boolean mIsVerified;

    /**
     * Holds at most one live timer. startTimeDown cancels the old one before creating a new one,
     * and onDestroy cancels the last one.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Chooses what changePageState toggles: the inner container on the service page, or the whole
     * root otherwise.
     */
    private boolean mIsServicePage;

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullDownRefresh) {

    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The root starts hidden. On a non-service page, setData's changePageState can show it
        // again straight away. On the service page it stays hidden until notifyDataChange.
        mView.setVisibility(View.GONE);
        if (!mIsServicePage) {
            v_activity_title.setVisibility(View.GONE);
        }
        setData(mPromotionBean);
    }


    public void notifyDataChange(PromotionBean promotionBean) {
        if (promotionBean == null) {
            if( mView != null )
                mView.setVisibility(View.GONE);
            return;
        }
        // A non-null promotion shows the root and replaces the stored one before rendering. A null
        // one only hides the root.
        mView.setVisibility(View.VISIBLE);
        mPromotionBean = promotionBean;
        setData(mPromotionBean);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_saving_time_activities;
    }

    public static TimeActivitiesFragment newInstance(PromotionBean item, boolean mIsServicePage) {
        TimeActivitiesFragment fragment = new TimeActivitiesFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_item", item);
        // The flag is stored as a boxed Boolean, and getBoolean in onCreate reads the same entry
        // back.
        args.putSerializable(IS_SERVICE_PAGE, mIsServicePage);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so mPromotionBean and mIsServicePage are set before
        // initParamsAndView renders.
        if (getArguments() != null) {
            mPromotionBean = (PromotionBean) getArguments().getSerializable(PRODUCT_ITEM);
            mIsServicePage = getArguments().getBoolean(IS_SERVICE_PAGE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer writes to views after the fragment is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * A null promotion hides the card. A promotion without a product leaves the card visible with
     * its old texts. The mTvYieldRate check skips rendering while views are not bound.
     */
    private void setData(PromotionBean promotionBean) {
        if (promotionBean == null) {
            changePageState(View.GONE);
            return;
        }
        changePageState(View.VISIBLE);


        ProductItem item = promotionBean.getProduct();
        if (item == null) {
            return;
        }
        if (null != mTvYieldRate) {
            mTvYieldRate.setText(NumberFormatter.formatOneDecimal(item.getYield_rate()));
            // Only a rate above zero shows the raise row. For example, 0.5 shows the row with the
            // one-decimal text, while 0 or a negative rate hides it.
            boolean hasRaise = item.getExtra_interest_rate() > 0 ? true : false;
            if (hasRaise) {
                ll_raise_rates.setVisibility(View.VISIBLE);
                mTvRaiseRates.setText(NumberFormatter.formatOneDecimal(item.getExtra_interest_rate()));
            } else {
                ll_raise_rates.setVisibility(View.GONE);
            }
            mTvDesc0.setText(promotionBean.getGuide());
            tv_fund_slogan.setText(promotionBean.getSlogan());
            // An empty or null slogan hides its text view.
            tv_fund_slogan.setVisibility(TextUtils.isEmpty(promotionBean.getSlogan()) ? View.GONE : View.VISIBLE);
            btn_buy.setText(promotionBean.getProduct().getStatus_text());
            // stop_time is treated as seconds since the epoch and converted to milliseconds in
            // startTimeDown.
            startTimeDown(promotionBean.getStop_time());
        }
    }

    /**
     * Does nothing until both the container and the root exist, so calls made before binding are
     * lost.
     */
    private void changePageState(int visiity) {
        if (null == fl_activitys_container || mView == null) return;
        if (mIsServicePage) {
            fl_activitys_container.setVisibility(visiity);
        } else {
            mView.setVisibility(visiity);
        }
    }

    private void startTimeDown(long stopTime) {
        // Example: stopTime 1000 gives 1,000,000 ms. If the current time is 999,000 ms, the
        // interval is 1,000 ms, so the countdown lasts one second.
        long countDownIntervalMillis = stopTime * 1000 - System.currentTimeMillis();
        // An expired stop time clears the countdown text and cancels any running timer. The card
        // itself stays visible.
        if (countDownIntervalMillis <= 0) {
            setTimeDownStr(null);
            return;
        }
        // Without this cancel, repeated setData calls would leave several timers writing to the
        // same text view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Ticks once per second over the remaining interval.
        mCountDownTimer = new CountDownTimer(countDownIntervalMillis, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = DateUtils2.formatDuration("仅剩  %d  天  %d  时  %d  分  %d  秒", millisUntilFinished);
                // Every digit in the formatted text is drawn in the given color.
                CharSequence highlightStr = HighlightUtils.highlight(str, "\\d", 0xFF424251);
                setTimeDownStr(highlightStr);
            }

            @Override
            public void onFinish() {
                // When time is up, the card is hidden through the same page-state rule as setData.
                changePageState(View.GONE);
            }
        };
        mCountDownTimer.start();
    }

    private void setTimeDownStr(CharSequence str) {
        // Null means the promotion has ended, so any running timer is stopped. Setting null text
        // then empties the view.
        if (str == null) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
        if (mTvTimeDown != null) {
            mTvTimeDown.setText(str);
        }
    }

    @OnClick({R.id.fl_activitys_container, R.id.btn_buy})
    public void onViewClicked(View v) {
        // Clicks are ignored until a promotion with a product is present.
        if (mPromotionBean == null || mPromotionBean.getProduct() == null) {
            return;
        }
        ProductItem item = mPromotionBean.getProduct();
        switch (v.getId()) {

            // The buy button and the container fall through to the same navigation, with the
            // counter flag off and a fixed source label.
            case R.id.btn_buy:
            case R.id.fl_activitys_container:
                NewProductsBean mNewProductsBeens = getNewProductsBean(item);
                RouteNavigator.openProductDetailFromSource(TradeApi.CHANNEL_1002, false, false, mNewProductsBeens, "限时抢购");
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the service-page variant, only the three URLs are copied here. The yield bounds and
     * the counter flag are left unset.
     */
    @NonNull
    private NewProductsBean getNewProductsBean(ProductItem item) {
        NewProductsBean mNewProductsBeans = new NewProductsBean();
        if (null != mPromotionBean) {
            mNewProductsBeans.setHelp_url(mPromotionBean.getHelp_url());
            mNewProductsBeans.setAgreement_url(mPromotionBean.getAgreement_url());
            mNewProductsBeans.setIntro_url(mPromotionBean.getIntro_url());
        }
        List<ProductItem> productItemList = new ArrayList<>();
        productItemList.add(item);
        mNewProductsBeans.setProduct_list(productItemList);
        return mNewProductsBeans;
    }

    /**
     * Shows a loading dialog, then fetches the user's account state. The dialog is dismissed on
     * error or in every processVerify branch, except the partner branch, where checkCGBAccount
     * dismisses it.
     */
    public void verifyAccount(final String activityId, final ProductItem item) {
        PromptManager.showLoadingDialog(mActivity, true);
        addSubscribe(mRetrofitHelper.getAccountsApiService().verifyAccount().compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(null) {
                    @Override
                    public void onNext(UserBean userInfo) {
                        processVerify(userInfo, activityId, item);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PromptManager.cancelLoadingDialog();
                    }
                }));
    }

    private void processVerify(UserBean userInfo, String activityId, ProductItem item) {
        // The partner id is compared case-insensitively.
        boolean isCGB = "xm".equalsIgnoreCase(item.getPartner());
        // The account counts as ready only when it is related, authenticated and assessed. Any one
        // of them false sends the user to identity completion.
        boolean accountSuccessActivate = userInfo.isRelated() && userInfo.isAuthenticated() && userInfo.isAssessed();
        if (!accountSuccessActivate) {
            PromptManager.cancelLoadingDialog();
            // Carries the user's assessment and authentication flags, name, ID number, mobile and
            // the activity id to the identity page.
            AccountBean mAccountBean = new AccountBean();
            mAccountBean.setIsAssessed(userInfo.isAssessed());
            mAccountBean.setIsAuthenticated(userInfo.isAuthenticated());
            mAccountBean.setUserName(userInfo.getPerson_name());
            mAccountBean.setIdCard(userInfo.getPerson_ricn());
            mAccountBean.setGuihuaMobile(userInfo.getGuihuaMobile());
            mAccountBean.setActivity_id(activityId);
            ARouter.getInstance().build("/good/save/identity").withSerializable("account_info", mAccountBean).navigation();
        } else {
            // A non-empty mobile value takes priority over buying and opens the phone route with
            // that number.
            if (!TextUtils.isEmpty(userInfo.getGuihuaMobile())) {
                PromptManager.cancelLoadingDialog();
                ARouter.getInstance().build("/path/phone").withString("activity_id", TradeApi.CHANNEL_1002).withString("phone_number", userInfo.getGuihuaMobile()).navigation();
            } else {
                // The loading dialog stays up here, because checkCGBAccount dismisses it when its
                // request finishes.
                if (isCGB) {
                    checkCGBAccount(item);
                    return;
                }
                PromptManager.cancelLoadingDialog();
                buy(item);
            }
        }
    }

    private void checkCGBAccount(final ProductItem item) {
        Map<String, Object> params = new ArrayMap<>();
        // The code from the previous check is sent only when it exists and is non-empty. On the
        // first check the params map is empty.
        if (mCgbBean != null && !TextUtils.isEmpty(mCgbBean.getCode())) {
            params.put("code", mCgbBean.getCode());
        }
        addSubscribe(mRetrofitHelper.getAccountsApiService().checkCGBAccount(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CGBBean>(null) {

                    @Override
                    public void onNext(CGBBean cgbBean) {
                        PromptManager.cancelLoadingDialog();
                        // Stored before branching, so the dialog's confirm button reads this
                        // result.
                        mCgbBean = cgbBean;
                        int errorCode = cgbBean.getError_code();
                        boolean hasAccount = cgbBean.isIs_guangfa_account();
                        // The dialog appears only when there is no account and the error code is
                        // 20001 or 20002. An existing account or any other code proceeds to buy.
                        if (!hasAccount && (errorCode == 20001 || errorCode == 20002)) {
                            showOpenCGBAccountDialog(item);
                            return;
                        }
                        buy(item);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        PromptManager.cancelLoadingDialog();
                    }

                }));
    }


    /**
     * Does nothing without a stored check result. Otherwise it saves the code to shared
     * preferences. Code 20001 opens the returned URL in a web page, 20002 shows the returned
     * message, and any other code does nothing more.
     */
    public void openCGBAccount() {
        if (mCgbBean == null) {
            return;
        }
        AldatorApplication.setSharedPreferences("cgb_code", mCgbBean.getCode());
        int errorCode = mCgbBean.getError_code();
        if (errorCode == 20001) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", mCgbBean.getUrl()).navigation();
        } else if (errorCode == 20002) {
            PromptManager.showAppToast(mActivity, mCgbBean.getError_message());
        }
    }

    private void showOpenCGBAccountDialog(final ProductItem item) {
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mActivity);
        dialog.content(getResources().getString(R.string.prompt_open_account_cgb)).style(1).
                btnText("取消", "确认").
                btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15, 15)
                .show();

        // Only the right (confirm) button has an action, and it uses the result stored by
        // checkCGBAccount.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {

            @Override
            public void onRightBtnClick() {
                openCGBAccount();
            }
        });
    }


    public void buy(ProductItem item) {
        mIsVerified = true;
        // A non-buyable product shows its status text as a toast instead of navigating.
        if (item.isCan_buy()) {
            NewProductsBean newProductsBean = getNewProductsBean(item);
            RouteNavigator.openProductDetailFromSource(TradeApi.CHANNEL_1002, false, false, newProductsBean, "限时抢购");
        } else {
            PromptManager.showAppToast(mContext, item.getStatus_text());
        }
    }
}
