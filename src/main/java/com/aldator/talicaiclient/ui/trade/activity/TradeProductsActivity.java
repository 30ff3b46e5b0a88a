/*
 * Shows a channel's list of buyable products. The channel id and an optional products bean come
 * from the launching intent, and the list is fetched through the presenter only when no bean was
 * passed. initParamsAndView reads the extras, picks the help URL, risk flag and page source, and
 * wires row taps. loadDataFromRemote, onRefresh or a login or asset event then leads to setData,
 * which fills one GHProductAdapter. A trade tap checks login, then either buys at once or asks the
 * presenter to verify the account, using the flags that setCGBOpened and buy record.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.TradeProductsContract;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.main.fragment.TimeActivitiesFragment;
import com.aldator.talicaiclient.ui.trade.adapter.GHProductAdapter;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.TradeApi;
import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;
import presenter.trade.TradeProductsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易层-产品列表
 */
@Route(path = "/product/list")
public class TradeProductsActivity extends BaseActivity<TradeProductsPresenter> implements TradeProductsContract.View {

    /**
     * Intent extra key for the channel id, which is passed on to the presenter, the adapter and
     * every navigation call.
     */
    public static final String ACTIVITY_ID = "activity_id";
    /**
     * Intent extra key for a serialized NewProductsBean; when it is present, loadDataFromRemote
     * shows it instead of fetching from the network.
     */
    public static final String PRODUCT_INFO = "product_info";
    /**
     * Fallback help page, used when neither the intent bean nor a later server bean carries a
     * non-empty help URL.
     */
    private static final String GH_HELP = "https://www.app-host.example/webview/coupon_faq";
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private String activity_id;
    /**
     * Page-level bean; getNewProductsBean copies its URLs, yield rates and counter flag into the
     * single-item beans handed to the detail and payment screens.
     */
    private NewProductsBean mNewProductsBean;
    /**
     * Set by setCGBOpened; decides whether "xm" partner products can be bought without calling
     * verifyAccount.
     */
    private boolean mIsXMOpened;
    /**
     * Becomes true on the first buy call and is never reset here, so later trade taps on non-"xm"
     * items go straight to buy.
     */
    private boolean mIsVerified;
    /**
     * Opened by the third entry of the title-bar menu.
     */
    private String mHelpUrl;
    private GHProductAdapter mGHProductAdapter, mTjfaeProductAdapter;
    /**
     * Forwarded to verification, detail and payment; forced to true for CHANNEL_1002 whatever the
     * intent says.
     */
    private boolean isOpenRisk;
    /**
     * Tracking label sent to track and to product-detail navigation.
     */
    private String pageSource;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_trade_products;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        pageSource = getIntent().getStringExtra("page_source");
        // A missing or empty extra falls back to the default challenge label.
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = "52周攒钱挑战";
        }
        mNewProductsBean = (NewProductsBean) getIntent().getSerializableExtra(PRODUCT_INFO);
        // A bean with a non-empty help_url supplies the help page; a null bean or an empty value
        // falls back to GH_HELP.
        if (mNewProductsBean == null || TextUtils.isEmpty(mNewProductsBean.getHelp_url())) {
            mHelpUrl = GH_HELP;
        } else {
            mHelpUrl = mNewProductsBean.getHelp_url();
        }
        activity_id = getIntent().getStringExtra(ACTIVITY_ID);
        isOpenRisk = getIntent().getBooleanExtra("isOpenRisk", false);
        // CHANNEL_1002 replaces the intent's risk flag and page source and shows the more button
        // that onRightButtonClicked serves; setData also skips addHeader for this channel.
        if (TradeApi.CHANNEL_1002.equals(activity_id)) {
            isOpenRisk = true;
            pageSource = "服务页-小她优选";
            mTitleBar.setTitleText("小她优选").setRightImageButtonRes(R.drawable.icon_more_grey);
        }

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the trade button is handled; child clicks on any other view id do
                    // nothing.
                    case R.id.tv_trade:
                        // A logged-out user is sent to login; the login_success event then reloads
                        // the list through onEventMainThread.
                        if (!AldatorApplication.isLogin()) {
                            LoginRegistActivity.invoke(TradeProductsActivity.this, true, 1);
                        } else {
                            ProductItem item = (ProductItem) adapter.getItem(position);
                            // "xm" partner products need an opened account, the others a verified one
                            boolean isXM = "xm".equalsIgnoreCase(item.getPartner());
                            // Example: an "xm" item with mIsXMOpened false goes to verifyAccount,
                            // while a non-"xm" item tapped after an earlier buy goes straight to
                            // buy.
                            if ((isXM && mIsXMOpened) || (!isXM && mIsVerified)) {
                                buy(item);
                            } else {
                                mPresenter.verifyAccount(activity_id, item, isOpenRisk);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ProductItem item = (ProductItem) adapter.getItem(i);
                NewProductsBean productsBean = getNewProductsBean(item);
                // Without a page bean the counter flag is false and the detail screen gets a bean
                // holding only the tapped item.
                boolean isShowCounter = mNewProductsBean != null && mNewProductsBean.isShow_counter();
                RouteNavigator.openProductDetailFromSource(activity_id, isShowCounter, isOpenRisk, productsBean, pageSource);
            }
        });


        // The overlay shown here is dismissed in setData once a non-null bean arrives.
        ViewUtils.showOverlayOnLayout(mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
        mPresenter.track(pageSource, activity_id);
    }

    @NonNull
    private NewProductsBean getNewProductsBean(ProductItem item) {
        // Builds a fresh bean so the tapped item travels alone. Example: tapping the third row
        // gives a bean whose product_list has size 1 and whose URLs and yield rates match the page
        // bean; with no page bean only the list is set.
        NewProductsBean productsBean = new NewProductsBean();
        if (mNewProductsBean != null) {
            productsBean.setHelp_url(mNewProductsBean.getHelp_url());
            productsBean.setIntro_url(mNewProductsBean.getIntro_url());
            productsBean.setAgreement_url(mNewProductsBean.getAgreement_url());
            productsBean.setMax_yield_rate(mNewProductsBean.getMax_yield_rate());
            productsBean.setMin_yield_rate(mNewProductsBean.getMin_yield_rate());
            productsBean.setShow_counter(mNewProductsBean.isShow_counter());
        }
        List<ProductItem> newProductList = new ArrayList<>();
        newProductList.add(item);
        productsBean.setProduct_list(newProductList);
        return productsBean;
    }

    private void setActivitysData(NewProductsBean productsBean) {
        if (mNewProductsBean.getPromotion() != null) {
            mNewProductsBean.getPromotion().setAgreement_url(mNewProductsBean.getAgreement_url());
            mNewProductsBean.getPromotion().setHelp_url(mNewProductsBean.getHelp_url());
            mNewProductsBean.getPromotion().setIntro_url(mNewProductsBean.getIntro_url());
        }
        addFragment(R.id.fl_activitys_container, TimeActivitiesFragment.newInstance(productsBean.getPromotion(), false));
    }

    @Override
    public void setData(final NewProductsBean ghProductsBean) {
        // The bean is stored even when null, so the next loadDataFromRemote fetches from the
        // presenter again instead of redisplaying it.
        setRefreshing(false);
        mNewProductsBean = ghProductsBean;
        if (ghProductsBean == null) {
            return;
        }

        // A non-empty server value replaces the help URL chosen in initParamsAndView.
        if (!TextUtils.isEmpty(ghProductsBean.getHelp_url())) {
            mHelpUrl = ghProductsBean.getHelp_url();
        }

        // A null or empty product list hides the RecyclerView and leaves any existing adapter in
        // place.
        if (ghProductsBean.getProduct_list() != null && ghProductsBean.getProduct_list().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The first non-empty list creates and attaches the adapter; later lists are pushed
            // into the same adapter through its notifyDataSetChanged(list, true) overload.
            if (mGHProductAdapter == null) {
                mGHProductAdapter = new GHProductAdapter(activity_id, ghProductsBean.getProduct_list());
                if (!TradeApi.CHANNEL_1002.equals(activity_id)) {
                    addHeader();
                }
                mRecyclerView.setAdapter(mGHProductAdapter);
            } else {
                mGHProductAdapter.notifyDataSetChanged(ghProductsBean.getProduct_list(), true);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        ViewUtils.dismissOverlayDelayed(mContext, getClass());
    }

    private void addHeader() {
    }


    private void tjfaeItemClick(BaseQuickAdapter adapter, int position) {
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(this, true, 1);
        } else {
            RouteNavigator.openTjfaeProductDetail((ProductItem) adapter.getItem(position));
        }

    }

    @Override
    public void setCGBOpened(boolean isCGBOpened) {
        // The presenter reports the account state for the "xm" partner here; the trade tap reads
        // it before buying.
        mIsXMOpened = isCGBOpened;
    }

    @Override
    public void buy(ProductItem item) {
        // Reaching buy marks the account verified for the rest of this activity, whether or not
        // the item can be bought.
        mIsVerified = true;
        // An item that cannot be bought shows its status text as a toast instead of opening
        // payment.
        if (item.isCan_buy()) {
            boolean isShowCounter = mNewProductsBean != null && mNewProductsBean.isShow_counter();
            NewProductsBean newProductsBean = getNewProductsBean(item);
            RouteNavigator.openPaying(activity_id, isShowCounter, isOpenRisk, newProductsBean);
        } else {
            PromptManager.showAppToast(getApplicationContext(), item.getStatus_text());
        }
    }

    @Override
    public void showOpenCGBAccountDialog(ProductItem item) {
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_open_account_cgb))
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15f, 15f)
                .show();

        // Only the right button has a handler; it asks the presenter to open the account.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.openCGBAccount();
            }
        });

    }

    @Override
    public void registerEvent() {
        // Needed for onEventMainThread to receive events; paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar
                .setTitleText(getString(R.string.gh_title_product_list))
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // A bean from the intent, or one kept from an earlier setData, is redisplayed without a
        // network call; a null bean triggers a fetch.
        if (mNewProductsBean == null) {
            mPresenter.getProductsList(activity_id);
        } else {
            setData(mNewProductsBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to a method with this name on the main thread; login or asset
     * changes reload the list so the buy state is current.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.login_success || type == EventType.refresh_assets) {
            mPresenter.getProductsList(activity_id);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getProductsList(activity_id);
    }

    @Override
    public void onRightButtonClicked(View button) {
        // The icon and title lists are parallel; index 0, 1 and 2 match the popup positions
        // handled below.
        List<Integer> resIds = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        resIds.add(R.drawable.good_save_coupon_icon);
        resIds.add(R.drawable.icon_menu_record);
        resIds.add(R.drawable.icon_menu_help);
        titles.add("福利券");
        titles.add("记录");
        titles.add("帮助与反馈");

        com.aldator.common.popup.ListPopupWindow listPopupWindow = new com.aldator.common.popup.ListPopupWindow(mContext, resIds, titles);
        listPopupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View convertView, int position) {
                // Coupons and records need a logged-in user and open quick login otherwise; help
                // opens for anyone.
                if (position == 0) {
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openQuickLogin();
                        return;
                    }
                    RouteNavigator.openMyCoupons(1002);
                } else if (position == 1) {
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openQuickLogin();
                        return;
                    }
                    ARouter.getInstance().build("/mySaving/records").navigation();
                } else if (position == 2) {
                    LockWebPageActivity.invoke(mContext, mHelpUrl);
                }
            }
        });
        // Shifts the popup 110 dp to the left of the anchor button and 10 px down, so it stays on
        // screen under a right-side button.
        listPopupWindow.showAsDropDown(button, -DisplayUtils.dpToPx(getApplication(), 110.0F), 10);
    }
}
