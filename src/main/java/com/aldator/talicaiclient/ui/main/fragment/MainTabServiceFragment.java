/*
 * Hosts the service tab: it creates eight child fragments in fixed containers, then feeds each one
 * a slice of the ServiceBeanNew that the presenter delivers through setServiceData. Loads start
 * from onResume, pull-to-refresh, the retry button and EventBus login, logout or asset-refresh
 * events, and all of them go through loadDataFromRemote2, which first rebuilds the per-user notice
 * preference key. A public notice banner is shown or suppressed using two preferences: the last
 * notice id and a per-user closed flag. The banner stays hidden while the topic layout is active.
 * An upgrade gift dialog is shown at most once per passed level and only between onResume and
 * onPause, and a deferred show is replayed on the next resume.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LockWebPageActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.model.bean.WalletBean;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.presenter.main.MainTabServiceContract;
import com.aldator.talicaiclient.ui.channel.fragment.SavingPlanServiceFragment;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment;
import com.aldator.talicaiclient.ui.main.activity.ServiceTabNewActivity;
import com.aldator.talicaiclient.ui.topic.fragment.SavingMoneyTopicFragment;
import com.aldator.view.MarqueTextView;

import de.greenrobot.event.EventBus;

import app.config.AppPaths;
import app.core.config.PrefKeys;
import app.dialog.DialogClickAdapter;
import app.presenter.main.MainTabServicePresenter;
import app.util.NumberFormatter;
import app.util2.LinkRouter;

import java.util.List;

/**
 * Registered with ARouter under this path, so other code can open the fragment by path instead of
 * by class reference.
 */
@Route(path = "/main/service")
public class MainTabServiceFragment extends BaseFragment<MainTabServicePresenter> implements MainTabServiceContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String PUBLIC_NOTICE_ID = "public_notice_id";
    // Preference key for the closed notice, suffixed with the current user id
    private static String PUBLIC_NOTICE_IS_CLOSEED;

    /**
     * Child fragments created in addFragments; setServiceData uses all of them once it sees
     * mNewcomerActivityFragment is non-null.
     */
    private PersonalAssetsFragment mPersonalAssetsFragment;
    private FinancingProductViewPageFragment mFinancingProductFragment;
    private BannersFragment mNewcomerActivityFragment;
    private ProductServiceFragment mProductServiceFragment;
    private ProductServiceFragment mBankProductFragment;
    private InsuranceChoicenessFragment mInsuranceChoicenessFragment;
    private SavingPlanServiceFragment savingPlanServiceFragment;
    private SavingMoneyTopicFragment mSavingMoneyTopicFragment;

    @BindView(R.id.tv_notice)
    public MarqueTextView mTvNotice;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.ll_notice)
    public LinearLayout mLlNotice;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.rl_service_container)
    public View rl_service_container;
    @BindView(R.id.no_network)
    public View no_network;
    @BindView(R.id.rl_wallet)
    public View rl_wallet;
    @BindView(R.id.rl_help)
    public View rl_help;
    @BindView(R.id.tv_wallet_percent)
    public TextView tv_wallet_percent;
    /**
     * Set by a delete_data event after the first coupon is removed, so the next onResume re-offers
     * the remaining coupons; it is cleared before that replay.
     */
    private boolean mIsShowned;
    /**
     * Last list passed to showUpgradeGiftBagDialogFragment, kept even when the dialog cannot be
     * shown yet.
     */
    private List<WelfareBean.CouponsBean> mCouponsBeans;

    /**
     * True while the service data has topics; changePublicNoticeState returns early while it is
     * set.
     */
    private boolean isHideProducts;
    /**
     * Follows onResume and onPause, not the framework's user-visible hint, and gates the gift
     * dialog.
     */
    private boolean isVisibleToUser;

    public MainTabServiceFragment() {
        // Required empty public constructor
    }

    /**
     * Each child goes into its own container id; mProductServiceFragment and mBankProductFragment
     * are the same class and differ only by container and by the data slice setServiceData gives
     * them.
     */
    private void addFragments() {
        mPersonalAssetsFragment = PersonalAssetsFragment.newInstance("", "");
        mFinancingProductFragment = FinancingProductViewPageFragment.newInstance();
        mNewcomerActivityFragment = BannersFragment.newInstance(null, "服务页");
        mProductServiceFragment = ProductServiceFragment.newInstance(null);
        mBankProductFragment = ProductServiceFragment.newInstance(null);
        mInsuranceChoicenessFragment = InsuranceChoicenessFragment.newInstance("", "");
        savingPlanServiceFragment = SavingPlanServiceFragment.newInstance();
        mSavingMoneyTopicFragment = SavingMoneyTopicFragment.newInstance(false);

        addFragment(R.id.fl_assets, mPersonalAssetsFragment);
        addFragment(R.id.fl_service_container, mFinancingProductFragment);
        addFragment(R.id.fl_new_comer, mNewcomerActivityFragment);

        addFragment(R.id.fl_wage_plan, mProductServiceFragment);
        addFragment(R.id.fl_insurance_choiceness, mInsuranceChoicenessFragment);
        addFragment(R.id.fl_plans, savingPlanServiceFragment);
        addFragment(R.id.fl_bank_product, mBankProductFragment);
        addFragment(R.id.fl_topics, mSavingMoneyTopicFragment);
    }

    private void initNetworkParams() {
        PrefKeys.ApiConfig.setTestEnabled(AldatorApplication.getSharedPreferencesBoolean("isTest"));
        PrefKeys.ApiConfig.setPreEnabled(AldatorApplication.getSharedPreferencesBoolean("isPre"));
    }

    public static MainTabServiceFragment newInstance(String param1, String param2) {
        MainTabServiceFragment fragment = new MainTabServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_main_tab_service;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // Pairs with the unregister in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        initNetworkParams();
        // The user id is appended to the key, so for user 42 the key is public_notice_is_closeed42
        // and a closed notice stays hidden only for that user.
        PUBLIC_NOTICE_IS_CLOSEED = "public_notice_is_closeed" + AldatorApplication.getSharedPreferencesLong("user_id");
        addFragments();
    }

    @Override
    public void loadDataFromLocale() {
        mPresenter.loadServiceInfoFromLocal();
    }

    @Override
    public void loadDataFromRemote(boolean showError) {

    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * The key is rebuilt before each load because the stored user id can change between calls, as
     * after a login or logout event.
     */
    public void loadDataFromRemote2(boolean showError) {
        PUBLIC_NOTICE_IS_CLOSEED = "public_notice_is_closeed" + AldatorApplication.getSharedPreferencesLong("user_id");
        mPresenter.loadServiceInfo();
    }

    /**
     * Skipped while topics are shown, and for a null notice or an id of zero or below. The banner
     * shows when the id differs from the stored one or the notice was not closed, and the closed
     * flag is reset to false. Example: stored id 7 and closed true, incoming 8, so the flag is
     * reset and the banner shown; incoming 7 shows nothing. The incoming id is stored either way.
     */
    @Override
    public void changePublicNoticeState(GHNoticeInfo ghNoticeInfo) {
        if (isHideProducts) {
            return;
        }
        if (ghNoticeInfo == null || ghNoticeInfo.getId() <= 0) {
            return;
        }
        long id = AldatorApplication.getSharedPreferencesLong(PUBLIC_NOTICE_ID);
        boolean isClosed = AldatorApplication.getSharedPreferencesBoolean(PUBLIC_NOTICE_IS_CLOSEED);
        if (id != ghNoticeInfo.getId() || !isClosed) {
            AldatorApplication.setSharedPreferences(PUBLIC_NOTICE_IS_CLOSEED, false);
            mTvNotice.setText(ghNoticeInfo.getTitle());
            if (mLlNotice != null) {
                mLlNotice.setTag(R.id.link, ghNoticeInfo.getLink());
                mLlNotice.setVisibility(View.VISIBLE);
            }
        }
        AldatorApplication.setSharedPreferencesLong(PUBLIC_NOTICE_ID, ghNoticeInfo.getId());

    }

    @Override
    public void setServiceData(ServiceBeanNew serviceBean, boolean showError) {
        // The update is posted on the root view's queue and runs 50 ms later on the UI thread, not
        // inside this call.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNewcomerActivityFragment == null) {
                    return;
                }
                // A non-empty topic list switches to the topic layout: notice and help rows are
                // hidden and the host activity gets hideMenu(4). Otherwise help is shown and
                // hideMenu(0) is called, but the notice is not re-shown here; only
                // changePublicNoticeState shows it.
                if (serviceBean.getTopics() != null && !serviceBean.getTopics().isEmpty()) {
                    isHideProducts = true;
                    if(mLlNotice != null) mLlNotice.setVisibility(View.GONE);
                    if(rl_help != null) rl_help.setVisibility(View.GONE);

                    if(mActivity instanceof ServiceTabNewActivity){
                        ((ServiceTabNewActivity)mActivity).hideMenu(4);
                    }
                } else {
                    isHideProducts = false;
                    if(rl_help != null) rl_help.setVisibility(View.VISIBLE);

                    if(mActivity instanceof ServiceTabNewActivity){
                        ((ServiceTabNewActivity)mActivity).hideMenu(0);
                    }
                }
                // Every child receives its slice whichever branch ran, including a null or empty
                // topic list.
                mPersonalAssetsFragment.notifyDataChange(serviceBean.getAssets());
                mNewcomerActivityFragment.setImageData(serviceBean.getBanners());
                mFinancingProductFragment.notifyDataChange(serviceBean.getServices());
                mProductServiceFragment.notifyDataChange(serviceBean.getSy_products());
                mBankProductFragment.notifyDataChange(serviceBean.getBank_products());
                mInsuranceChoicenessFragment.notifyDataChange(serviceBean.getAnnuity_products());
                savingPlanServiceFragment.notifyDataChange(serviceBean.getSplans());
                mSavingMoneyTopicFragment.notifyDataChange(serviceBean.getTopics());
            }
        },50);
    }

    /**
     * Returns early when views are unbound. A null wallet hides the row; otherwise the formatter's
     * output gets a percent sign, so an output of 3.5 shows as 3.5%.
     */
    public void setWalletData(WalletBean walletBean) {
        if(rl_wallet == null){
            return;
        }
        if(walletBean != null){
            rl_wallet.setVisibility(View.VISIBLE);
            String percent = NumberFormatter.formatFloat(walletBean.getYearly_roe_average());
            tv_wallet_percent.setText(String.format("%s%s",percent,"%"));
        }else{
            rl_wallet.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the six views that the view binding class wires to it.
     */
    @OnClick({R.id.iv_close, R.id.ll_notice, R.id.btn_refresh, R.id.rl_wallet,R.id.ll_question,R.id.tv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (mLlNotice != null) {
                    mLlNotice.setVisibility(View.GONE);
                }
                // The flag is stored under the current user's key, so changePublicNoticeState
                // keeps this notice hidden until a different id arrives.
                AldatorApplication.setSharedPreferences(PUBLIC_NOTICE_IS_CLOSEED, true);
                break;
            case R.id.ll_notice:
                if (mLlNotice == null) {
                    break;
                }
                // The link was attached as a tag in changePublicNoticeState; a missing or empty
                // tag does nothing.
                String link = (String) view.getTag(R.id.link);
                if (!TextUtils.isEmpty(link)) {
                    LinkRouter.openUri(link, getActivity());
                }
                break;
            case R.id.btn_refresh:
                // The retry button on the no-network view takes the same path as pull-to-refresh.
                setRefreshing(true);
                onRefresh();
                break;
            case R.id.rl_wallet:
                ARouter.getInstance().build("/wallet/detail").navigation();
                break;
            case R.id.tv_question:
                LockWebPageActivity.invoke(getContext(), "https://test.service.example/mobile/wallet/faq/stock.html");
                break;
            case R.id.ll_question:
                LinkRouter.openUri("https://www.service.example/mobile/wallet/about/index.html", getContext());
                break;
        }
    }

    @Override
    public void showError() {
        // INVISIBLE rather than GONE keeps the container's space in the layout while the
        // no-network view is shown.
        rl_service_container.setVisibility(View.INVISIBLE);
        no_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeError() {
        rl_service_container.setVisibility(View.VISIBLE);
        no_network.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Reloads service info and asks the presenter for the upgrade gift bag again.
        super.onRefresh();
        loadDataFromRemote2(true);
        mPresenter.loadUpgradeGiftBag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recommended topics load only when AppPaths.isCacheEnabled is set.
        if (AppPaths.isCacheEnabled) {
            mPresenter.loadRecommendTopics();
        }
        // Must be set before the replay below, because showUpgradeGiftBagDialogFragment returns
        // early while it is false.
        isVisibleToUser = true;
        loadDataFromRemote2(true);
        if (mIsShowned) {
            mIsShowned = false;
            showUpgradeGiftBagDialogFragment(mCouponsBeans);
        }
        mPresenter.loadUpgradeGiftBag();
        showFirstGuide();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void showOpenTimiDialog(final String uri) {
        // Only the right button is overridden: it dismisses the dialog and asks the presenter to
        // start the app for uri.
        final NormalDialog dialog = new NormalDialog(mActivity);
        NormalDialog content = dialog.content("您已安装Timi时光记账")
                .title("提示").style(1)
                .btnText("返回", "打开");
        content.btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                .btnTextSize(15, 15);
        content.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                dialog.dismiss();
                mPresenter.startApp(mContext, uri);
            }
        });
    }

    @Override
    public void showUpgradeGiftBagDialogFragment(List<WelfareBean.CouponsBean> couponsBeen) {
        // The list is stored before the checks, so a call made while paused can still be replayed
        // after a delete_data event.
        mCouponsBeans = couponsBeen;
        if (!isAdded() || !isVisibleToUser || mCouponsBeans == null || mCouponsBeans.isEmpty()) {
            return;
        }
        WelfareBean.CouponsBean couponsBean = mCouponsBeans.get(0);
        int level = couponsBean.getPassed_level();
        // The per-level key, such as trade_upgrade_level3, is set to true before the dialog opens,
        // so a level's dialog appears at most once.
        boolean isShowDialog = AldatorApplication.getSharedPreferencesBoolean("trade_upgrade_level" + level);
        if (!isShowDialog) {
            AldatorApplication.setSharedPreferences("trade_upgrade_level" + level, true);
            showDialogFragment(UpgradeRedEnvelopeDialogFragment.newInstance(null, couponsBeen));
        }
    }

    /**
     * Runs on the main thread. delete_data drops the first coupon and marks a replay, so the next
     * onResume offers the next coupon, which is checked against its own level key.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success || eventType == EventType.logout_success || eventType == EventType.refresh_assets) {
            loadDataFromRemote2(true);
        }else if(eventType == EventType.delete_data && mCouponsBeans != null && !mCouponsBeans.isEmpty()){
            mCouponsBeans.remove(0);
            mIsShowned = true;
        }
    }

    private void showFirstGuide(){
        // Returns early unless the fragment is visible; the PopupsService instance is created and
        // not kept.
        if(!isVisible()){
            return;
        }
        new PopupsService(mActivity,3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initInject, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
