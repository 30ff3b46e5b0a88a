package app.di.activity;

import android.app.Activity;

import com.aldator.talicaiclient.di.component.ActivityComponent;
import com.aldator.talicaiclient.di.component.AppComponent;
import com.aldator.talicaiclient.presenter.channel.ChannelDetailPresenter;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;
import com.aldator.talicaiclient.ui.accounts.activity.BankcardManagerActivity;
import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivity;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivity;
import com.aldator.talicaiclient.ui.accounts.activity.UnbindPhoneNumberActivity;
import com.aldator.talicaiclient.ui.accounts.activity.UnbundlePhoneActivity;
import com.aldator.talicaiclient.ui.accounts.activity.VerifyPhoneNumberActivity;
import com.aldator.talicaiclient.ui.channel.activity.ActivitySubjectActivity;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.activity.ChannelGroundActivity;
import com.aldator.talicaiclient.ui.channel.activity.FundRecomDiscussionActivity;
import com.aldator.talicaiclient.ui.channel.activity.InvestNewsActivity;
import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52FinishWeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52HistoryRoundActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52PlanSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52WeekDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundAddBankCardActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDiscussionActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundEntranceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundNetValueActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundOptionalActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRedeemActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSelectedActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTalentRecomActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFund52WeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFundsActivity;
import com.aldator.talicaiclient.ui.fund.activity.OptionalFundActivity;
import com.aldator.talicaiclient.ui.fund.activity.SchedulePlanRecordActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity;
import com.aldator.talicaiclient.ui.level.activity.PrivilegeLevelActivity;
import com.aldator.talicaiclient.ui.login.activity.BindPhoneNewActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.login.activity.QuickLoginActivity;
import com.aldator.talicaiclient.ui.login.activity.SetPersonalDataActivity;
import com.aldator.talicaiclient.ui.main.activity.FollowedsActivity;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.main.activity.HotSevenActivity;
import com.aldator.talicaiclient.ui.main.activity.LoadingActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.activity.ModifyExpertIntroduceActivity;
import com.aldator.talicaiclient.ui.main.activity.MoneyManagementSkillsActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticeSettingsActivity;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;
import com.aldator.talicaiclient.ui.main.activity.PostConfigurationListActivity;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivity;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;
import com.aldator.talicaiclient.ui.main.activity.SettingsActivity;
import com.aldator.talicaiclient.ui.main.activity.SharedTradeUserActivity;
import com.aldator.talicaiclient.ui.main.activity.TopicNoticeActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivityOld;
import com.aldator.talicaiclient.ui.main.activity.WebWorthActivity;
import com.aldator.talicaiclient.ui.main.activity.X5WebPageActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteAutomaticActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteCollectionActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteDetailActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditListActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEntranceActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteProductActivity;
import com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteSelectedActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteSingleReplayActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteTargetSearchActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ModifyPortfolioInfoActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioAttentionActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioBuyingActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioFundOptionalActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ProtfolioTradeResultActivity;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.MyAddressActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.PointsTaskActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;
import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity;
import com.aldator.talicaiclient.ui.topic.activity.AttentionTopicActivity;
import com.aldator.talicaiclient.ui.topic.activity.GroupDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionTagsActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicDetailNewActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicRecommendGroupActivity;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivity;
import com.aldator.talicaiclient.ui.trade.activity.BankcardActivity;
import com.aldator.talicaiclient.ui.trade.activity.BankcardSelectActivity;
import com.aldator.talicaiclient.ui.trade.activity.BlockTradeResultActivity;
import com.aldator.talicaiclient.ui.trade.activity.CGBAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponCenterActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponHistoryActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponSelectActivity;
import com.aldator.talicaiclient.ui.trade.activity.ExchangeCouponActivity;
import com.aldator.talicaiclient.ui.trade.activity.FixedtimeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.GenerateCodeActivity;
import com.aldator.talicaiclient.ui.trade.activity.InvestSecuritySettingActivity;
import com.aldator.talicaiclient.ui.trade.activity.OrderDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.PayingDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ProductDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestManagerActivity;
import com.aldator.talicaiclient.ui.trade.activity.Round52WeekPlanActivity;
import com.aldator.talicaiclient.ui.trade.activity.RoundTradingRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeProductDetailActiviey;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeTradeRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.Trade52RecordsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeHistoricalChallengeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeProductsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeSharedActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradingRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.TransparentLoadingActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletBuyingActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletEarningsActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRedeemActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SearchTopicActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDetailActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDraftsActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSelectTopicActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSingleReplayActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTextImageEditActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTextToImageActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenTopicSelectGroupActivity;

import app.base.BaseActivityMembersInjector;
import app.base.PresenterMembersInjector;
import app.cache.RealmDbHelper;
import app.network.http.HttpHelperImpl;
import app.di.module.ActivityModule;
import app.di.module.ActivityModule_ProvideActivityFactory;
import app.presenter.accounts.*;
import app.presenter.channel.*;
import app.presenter.fund.*;
import app.presenter.insurance.*;
import app.presenter.level.*;
import app.presenter.login.*;
import app.presenter.main.*;
import app.presenter.notes.*;
import app.presenter.portfolio.*;
import app.presenter.recommend.*;
import app.presenter.brilazo.*;
import app.presenter.topic.*;
import app.presenter.trade.*;
import app.presenter.wallet.*;
import app.presenter.drataren.*;
import app.ui.accounts.activity.FundOpeningAccountActivity_MembersInjector;
import app.ui.fund.activity.DividendsWayActivity_MembersInjector;
import app.ui.fund.activity.FundEntranceActivity_MembersInjector;
import app.ui.fund.activity.FundTalentRecomActivity_MembersInjector;
import app.injection.activity.HomePageActivity_MembersInjector;
import app.injection.activity.MainTabActivity_MembersInjector;
import app.injection.activity.ModifyExpertIntroduceActivity_MembersInjector;
import app.ui.note.permission.NoteEntranceActivity_MembersInjector;
import app.injector.trade.BankcardSelectActivity_MembersInjector;
import app.injector.trade.TransparentLoadingActivity_MembersInjector;
import app.drataren.permission.DratarenTopicSelectGroupActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level Dagger component. Presenters are unscoped: no presenter is stored, so each
 * accessor and each inject call goes back to the presenter's factory and runs field injection
 * again. The only cached binding is the Activity behind activityProvider. Build it through
 * Builder.build(), which rejects a missing ActivityModule or AppComponent.
 */
public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wrapped in DoubleCheck by initialize(), so ActivityModule's provideActivity runs at most
     * once per component and getActivity() returns that same object afterwards.
     */
    public Provider<Activity> activityProvider;
    /**
     * Source of the two helpers every presenter needs. It is read again on every injection, never
     * copied into fields, so whether presenters share one RealmDbHelper or HttpHelperImpl depends
     * on how AppComponent binds them. It must be non-null before any inject method runs; build()
     * enforces that.
     */
    public AppComponent appComponent;

    /**
     * Each call returns a new Builder; builders share nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    public final FundScheduleSettingPresenter fundScheduleSettingPresenter() {
        // The object from newInstance() has neither helper set; it must pass through
        // injectFundScheduleSettingPresenter before any use. Only
        // injectFundScheduleSettingActivity calls this accessor.
        FundScheduleSettingPresenter presenter = FundScheduleSettingPresenterFactory.newInstance();
        injectFundScheduleSettingPresenter(presenter);
        return presenter;
    }

    /**
     * Only injectRound52WeekPlanActivity calls this. Nothing is cached, so each injection of that
     * screen repeats the factory call and both helper lookups.
     */
    public final Round52WeekPlanPresenter round52WeekPlanPresenter() {
        Round52WeekPlanPresenter presenter = Round52WeekPlanPresenterFactory.newInstance();
        injectRound52WeekPlanPresenter(presenter);
        return presenter;
    }

    public final DividendsWayActivity injectDividendsWayActivity(DividendsWayActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // AppComponent returns null. A missing helper therefore surfaces during injection, not at
        // its first use inside the activity.
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        // This activity takes the retrofit helper directly; this component gives it no presenter.
        DividendsWayActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final InsuranceActivity injectInsuranceActivity(InsuranceActivity activity) {
        // The presenter is built and fully injected before it reaches the activity, so the
        // activity never holds a presenter whose helpers are unset. If a helper lookup throws, the
        // exception comes before injectPresenter runs and the activity's presenter field is left
        // untouched.
        BaseActivityMembersInjector.injectPresenter(activity, insurancePresenter());
        return activity;
    }

    public final OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, orderDetailPresenter());
        return activity;
    }

    public final TjfaeAssetsActivity injectTjfaeAssetsActivity(TjfaeAssetsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tjfaeAssetsPresenter());
        return activity;
    }

    public final DratarenTopicSelectGroupActivity injectDratarenTopicSelectGroupActivity(DratarenTopicSelectGroupActivity activity) {
        // Like DividendsWayActivity, this screen receives only the retrofit helper, set directly
        // on the activity; no presenter is created.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        DratarenTopicSelectGroupActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Builds FundSearchActivity's presenter: factory first, helpers second. Returning before
     * injectFundSearchPresenter ran would hand out a presenter with both helpers unset.
     */
    public final FundSearchPresenter fundSearchPresenter() {
        FundSearchPresenter presenter = FundSearchPresenterFactory.newInstance();
        injectFundSearchPresenter(presenter);
        return presenter;
    }

    /**
     * Used only for SettingsActivity. Two calls yield two separately injected results; nothing
     * here ties them together.
     */
    public final SettingsPresenter settingsPresenter() {
        SettingsPresenter presenter = SettingsPresenterFactory.newInstance();
        injectSettingsPresenter(presenter);
        return presenter;
    }

    public final ExchangeCouponActivity injectExchangeCouponActivity(ExchangeCouponActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, exchangeCouponPresenter());
        return activity;
    }

    /**
     * Every inject*Presenter method has this shape: realm helper first, then retrofit helper, each
     * fetched from appComponent and null-checked before it is set. If the retrofit check throws,
     * the realm helper is already set on a presenter that the caller never receives.
     */
    public final InsurancePresenter injectInsurancePresenter(InsurancePresenter presenter) {
        // The realm helper is fetched on each call, not once per component, so a change in
        // AppComponent's binding shows up at the next injection.
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        // The retrofit helper is checked separately; a null here fails after the realm helper has
        // already been set.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TjfaeAssetsPresenter injectTjfaeAssetsPresenter(TjfaeAssetsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Presenter source for FundSelectedActivity, rebuilt and re-injected on every call.
     */
    public final FundSelectedPresenter fundSelectedPresenter() {
        FundSelectedPresenter presenter = FundSelectedPresenterFactory.newInstance();
        injectFundSelectedPresenter(presenter);
        return presenter;
    }

    /**
     * Only injectSharedTradeUserActivity asks for this; every call repeats the factory call and
     * the two helper lookups.
     */
    public final SharedTradeUserPresenter sharedTradeUserPresenter() {
        SharedTradeUserPresenter presenter = SharedTradeUserPresenterFactory.newInstance();
        injectSharedTradeUserPresenter(presenter);
        return presenter;
    }

    public final ExchangeCouponPresenter injectExchangeCouponPresenter(ExchangeCouponPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final InsuranceProposerInfoActivity injectInsuranceProposerInfoActivity(InsuranceProposerInfoActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, insuranceProposerInfoPresenter());
        return activity;
    }

    public final PayingDetailActivity injectPayingDetailActivity(PayingDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, payingDetailPresenter());
        return activity;
    }

    public final TjfaeAuthorizeActivity injectTjfaeAuthorizeActivity(TjfaeAuthorizeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tjfaeAuthorizePresenter());
        return activity;
    }

    /**
     * Supplies FundServiceActivity. Helpers are set before return, so callers always receive a
     * fully injected presenter or an exception.
     */
    public final FundServicePresenter fundServicePresenter() {
        FundServicePresenter presenter = FundServicePresenterFactory.newInstance();
        injectFundServicePresenter(presenter);
        return presenter;
    }

    /**
     * Feeds SharedDratarenActivity; no instance survives between calls.
     */
    public final SharedDratarenPresenter sharedDratarenPresenter() {
        SharedDratarenPresenter presenter = SharedDratarenPresenterFactory.newInstance();
        injectSharedDratarenPresenter(presenter);
        return presenter;
    }

    public final FixedtimeAssetsActivity injectFixedtimeAssetsActivity(FixedtimeAssetsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fixedtimeAssetsPresenter());
        return activity;
    }

    public final InsuranceProposerInfoPresenter injectInsuranceProposerInfoPresenter(InsuranceProposerInfoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PayingDetailPresenter injectPayingDetailPresenter(PayingDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TjfaeAuthorizePresenter injectTjfaeAuthorizePresenter(TjfaeAuthorizePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only by injectFundTradeResultActivity. FundTradeResultPresenter is imported from the
     * com.aldator presenter package, unlike most presenters here, so a change to that class
     * belongs there.
     */
    public final FundTradeResultPresenter fundTradeResultPresenter() {
        FundTradeResultPresenter presenter = FundTradeResultPresenterFactory.newInstance();
        injectFundTradeResultPresenter(presenter);
        return presenter;
    }

    /**
     * Only BrilaZoActivity's injection reaches this; a fresh factory result per call.
     */
    public final BrilaZoPresenter brilaZoPresenter() {
        BrilaZoPresenter presenter = BrilaZoPresenterFactory.newInstance();
        injectBrilaZoPresenter(presenter);
        return presenter;
    }

    public final FixedtimeAssetsPresenter injectFixedtimeAssetsPresenter(FixedtimeAssetsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final InvestNewsActivity injectInvestNewsActivity(InvestNewsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, investNewsPresenter());
        return activity;
    }

    public final PersonalHomepageActivity injectPersonalHomepageActivity(PersonalHomepageActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, personalHomepagePresenter());
        return activity;
    }

    public final TjfaeProductDetailActiviey injectTjfaeProductDetailActiviey(TjfaeProductDetailActiviey activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tjfaeProductDetailPresenter());
        return activity;
    }

    /**
     * Presenter for GenerateCodeActivity. A null helper from AppComponent aborts the call before
     * anything is returned.
     */
    public final GenerateCodePresenter generateCodePresenter() {
        GenerateCodePresenter presenter = GenerateCodePresenterFactory.newInstance();
        injectGenerateCodePresenter(presenter);
        return presenter;
    }

    /**
     * Only injectTjfaeAssetsActivity calls this; the presenter gets both helpers before it leaves
     * the method.
     */
    public final TjfaeAssetsPresenter tjfaeAssetsPresenter() {
        TjfaeAssetsPresenter presenter = TjfaeAssetsPresenterFactory.newInstance();
        injectTjfaeAssetsPresenter(presenter);
        return presenter;
    }

    public final FollowedsPresenter injectFollowedsPresenter(FollowedsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final InvestNewsPresenter injectInvestNewsPresenter(InvestNewsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PointsTaskActivity injectPointsTaskActivity(PointsTaskActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, pointsTaskPresenter());
        return activity;
    }

    public final TjfaeProductDetailPresenter injectTjfaeProductDetailPresenter(TjfaeProductDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Feeds GroupDetailActivity, rebuilt on every call.
     */
    public final GroupDetailPresenter groupDetailPresenter() {
        GroupDetailPresenter presenter = GroupDetailPresenterFactory.newInstance();
        injectGroupDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Used only for TjfaeAuthorizeActivity. Nothing is stored, so repeated injection of that
     * screen repeats all lookups.
     */
    public final TjfaeAuthorizePresenter tjfaeAuthorizePresenter() {
        TjfaeAuthorizePresenter presenter = TjfaeAuthorizePresenterFactory.newInstance();
        injectTjfaeAuthorizePresenter(presenter);
        return presenter;
    }

    public final FollowedsActivity injectFollowedsActivity(FollowedsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, followedsPresenter());
        return activity;
    }

    public final InvestSecuritySettingActivity injectInvestSecuritySettingActivity(InvestSecuritySettingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, investSecuritySettingPresenter());
        return activity;
    }

    public final PointsTaskPresenter injectPointsTaskPresenter(PointsTaskPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TopicDetailNewActivity injectTopicDetailNewActivity(TopicDetailNewActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, topicDetailNewPresenter());
        return activity;
    }

    /**
     * Presenter source for PersonalHomepageActivity; factory, then injection, then return.
     */
    public final PersonalHomepagePresenter personalHomepagePresenter() {
        PersonalHomepagePresenter presenter = PersonalHomepagePresenterFactory.newInstance();
        injectPersonalHomepagePresenter(presenter);
        return presenter;
    }

    /**
     * Feeds TjfaeProductDetailActiviey, named as it stands; a new factory result per call.
     */
    public final TjfaeProductDetailPresenter tjfaeProductDetailPresenter() {
        TjfaeProductDetailPresenter presenter = TjfaeProductDetailPresenterFactory.newInstance();
        injectTjfaeProductDetailPresenter(presenter);
        return presenter;
    }

    public final Fund52FinishWeekActivity injectFund52FinishWeekActivity(Fund52FinishWeekActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fund52FinishWeekPresenter());
        return activity;
    }

    public final InvestSecuritySettingPresenter injectInvestSecuritySettingPresenter(InvestSecuritySettingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PortfolioActivity injectPortfolioActivity(PortfolioActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, portfolioPresenter());
        return activity;
    }

    public final TopicDetailNewPresenter injectTopicDetailNewPresenter(TopicDetailNewPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only injectHotSevenActivity calls this; both helpers must be non-null or the call throws.
     */
    public final HotSevenPresenter hotSevenPresenter() {
        HotSevenPresenter presenter = HotSevenPresenterFactory.newInstance();
        injectHotSevenPresenter(presenter);
        return presenter;
    }

    /**
     * Builds TopicDetailNewActivity's presenter, with no caching between calls.
     */
    public final TopicDetailNewPresenter topicDetailNewPresenter() {
        TopicDetailNewPresenter presenter = TopicDetailNewPresenterFactory.newInstance();
        injectTopicDetailNewPresenter(presenter);
        return presenter;
    }

    public final Fund52FinishWeekPresenter injectFund52FinishWeekPresenter(Fund52FinishWeekPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ChannelGroundPresenter injectChannelGroundPresenter(ChannelGroundPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PortfolioAttentionActivity injectPortfolioAttentionActivity(PortfolioAttentionActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, portfolioAttentionPresenter());
        return activity;
    }

    public final TopicGroundActivity injectTopicGroundActivity(TopicGroundActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, topicGroundPresenter());
        return activity;
    }

    /**
     * Used only by injectInsuranceActivity; the returned presenter already carries both helpers.
     */
    public final InsurancePresenter insurancePresenter() {
        InsurancePresenter presenter = InsurancePresenterFactory.newInstance();
        injectInsurancePresenter(presenter);
        return presenter;
    }

    /**
     * Feeds TopicRecommendGroupActivity; each injection gets its own factory result.
     */
    public final TopicRecommendGroupPresenter topicRecommendGroupPresenter() {
        TopicRecommendGroupPresenter presenter = TopicRecommendGroupPresenterFactory.newInstance();
        injectTopicRecommendGroupPresenter(presenter);
        return presenter;
    }

    public final Fund52HistoryRoundActivity injectFund52HistoryRoundActivity(Fund52HistoryRoundActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fund52HistoryRoundPresenter());
        return activity;
    }

    public final LoadingActivity injectLoadingActivity(LoadingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, loadingPresenter());
        return activity;
    }

    public final PortfolioBuyingActivity injectPortfolioBuyingActivity(PortfolioBuyingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, portfolioBuyingPresenter());
        return activity;
    }

    public final TopicRecommendGroupPresenter injectTopicRecommendGroupPresenter(TopicRecommendGroupPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only InsuranceProposerInfoActivity's injection uses this; helpers are set before return.
     */
    public final InsuranceProposerInfoPresenter insuranceProposerInfoPresenter() {
        InsuranceProposerInfoPresenter presenter = InsuranceProposerInfoPresenterFactory.newInstance();
        injectInsuranceProposerInfoPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for TopicNoticeActivity, rebuilt per call.
     */
    public final TopicNoticePresenter topicNoticePresenter() {
        TopicNoticePresenter presenter = TopicNoticePresenterFactory.newInstance();
        injectTopicNoticePresenter(presenter);
        return presenter;
    }

    public final Fund52HistoryRoundPresenter injectFund52HistoryRoundPresenter(Fund52HistoryRoundPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final LoadingPresenter injectLoadingPresenter(LoadingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PortfolioBuyingPresenter injectPortfolioBuyingPresenter(PortfolioBuyingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TopicNoticeActivity injectTopicNoticeActivity(TopicNoticeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, topicNoticePresenter());
        return activity;
    }

    /**
     * Used only for InvestNewsActivity. A null helper from AppComponent stops it with
     * NullPointerException.
     */
    public final InvestNewsPresenter investNewsPresenter() {
        InvestNewsPresenter presenter = InvestNewsPresenterFactory.newInstance();
        injectInvestNewsPresenter(presenter);
        return presenter;
    }

    /**
     * Only injectTrade52RecordsActivity calls this; factory first, helpers second.
     */
    public final Trade52RecordsPresenter trade52RecordsPresenter() {
        Trade52RecordsPresenter presenter = Trade52RecordsPresenterFactory.newInstance();
        injectTrade52RecordsPresenter(presenter);
        return presenter;
    }

    public final Fund52PlanSettingActivity injectFund52PlanSettingActivity(Fund52PlanSettingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fund52PlanSettingPresenter());
        return activity;
    }

    public final LoginRegistActivity injectLoginRegistActivity(LoginRegistActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, loginRegistPresenter());
        return activity;
    }

    public final PortfolioFundOptionalActivity injectPortfolioFundOptionalActivity(PortfolioFundOptionalActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, portfolioFundOptionalPresenter());
        return activity;
    }

    public final TopicNoticePresenter injectTopicNoticePresenter(TopicNoticePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Feeds InvestSecuritySettingActivity; nothing is kept between calls.
     */
    public final InvestSecuritySettingPresenter investSecuritySettingPresenter() {
        InvestSecuritySettingPresenter presenter = InvestSecuritySettingPresenterFactory.newInstance();
        injectInvestSecuritySettingPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for TradeHistoricalChallengeActivity, re-injected on every call.
     */
    public final TradeHistoricalChallengePresenter tradeHistoricalChallengePresenter() {
        TradeHistoricalChallengePresenter presenter = TradeHistoricalChallengePresenterFactory.newInstance();
        injectTradeHistoricalChallengePresenter(presenter);
        return presenter;
    }

    public final Fund52PlanSettingPresenter injectFund52PlanSettingPresenter(Fund52PlanSettingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final LoginRegistPresenter injectLoginRegistPresenter(LoginRegistPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PortfolioPresenter injectPortfolioPresenter(PortfolioPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TopicRecommendGroupActivity injectTopicRecommendGroupActivity(TopicRecommendGroupActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, topicRecommendGroupPresenter());
        return activity;
    }

    /**
     * Used only by ChannelGroundActivity's injection; no shared instance.
     */
    public final ChannelGroundPresenter channelGroundPresenter() {
        ChannelGroundPresenter presenter = ChannelGroundPresenterFactory.newInstance();
        injectChannelGroundPresenter(presenter);
        return presenter;
    }

    /**
     * Only injectBlockTradeResultActivity asks for this; each call repeats both helper lookups.
     */
    public final BlockTradeResultPresenter blockTradeResultPresenter() {
        BlockTradeResultPresenter presenter = BlockTradeResultPresenterFactory.newInstance();
        injectBlockTradeResultPresenter(presenter);
        return presenter;
    }

    public final Fund52WeekDetailActivity injectFund52WeekDetailActivity(Fund52WeekDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fund52WeekDetailPresenter());
        return activity;
    }

    public final MainTabActivity injectMainTabActivity(MainTabActivity activity) {
        // MainTabActivity gets only the realm helper from here: no presenter and no retrofit
        // helper.
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        MainTabActivity_MembersInjector.injectRealmHelper(activity, realmHelper);
        return activity;
    }

    public final PostConfigurationListActivity injectPostConfigurationListActivity(PostConfigurationListActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, postConfigurationListPresenter());
        return activity;
    }

    public final Trade52RecordsActivity injectTrade52RecordsActivity(Trade52RecordsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, trade52RecordsPresenter());
        return activity;
    }

    /**
     * Feeds LoadingActivity; the presenter is complete before it is returned.
     */
    public final LoadingPresenter loadingPresenter() {
        LoadingPresenter presenter = LoadingPresenterFactory.newInstance();
        injectLoadingPresenter(presenter);
        return presenter;
    }

    /**
     * Builds TradeProductsActivity's presenter anew on each call.
     */
    public final TradeProductsPresenter tradeProductsPresenter() {
        TradeProductsPresenter presenter = TradeProductsPresenterFactory.newInstance();
        injectTradeProductsPresenter(presenter);
        return presenter;
    }

    public final Fund52WeekDetailPresenter injectFund52WeekDetailPresenter(Fund52WeekDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ModifyExpertIntroduceActivity injectModifyExpertIntroduceActivity(ModifyExpertIntroduceActivity activity) {
        // Retrofit helper only; this activity has no presenter binding in this component.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        ModifyExpertIntroduceActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final PostConfigurationListPresenter injectPostConfigurationListPresenter(PostConfigurationListPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final Trade52RecordsPresenter injectTrade52RecordsPresenter(Trade52RecordsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only LoginRegistActivity uses this; helpers are set before return, or the call throws.
     */
    public final LoginRegistPresenter loginRegistPresenter() {
        LoginRegistPresenter presenter = LoginRegistPresenterFactory.newInstance();
        injectLoginRegistPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for TradeSharedActivity; no caching here.
     */
    public final TradeSharedPresenter tradeSharedPresenter() {
        TradeSharedPresenter presenter = TradeSharedPresenterFactory.newInstance();
        injectTradeSharedPresenter(presenter);
        return presenter;
    }

    public final PortfolioAttentionPresenter injectPortfolioAttentionPresenter(PortfolioAttentionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ModifyPortfolioInfoActivity injectModifyPortfolioInfoActivity(ModifyPortfolioInfoActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, modifyPortfolioInfoPresenter());
        return activity;
    }

    public final PostDetailActivity injectPostDetailActivity(PostDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, postDetailPresenter());
        return activity;
    }

    public final TradeHistoricalChallengeActivity injectTradeHistoricalChallengeActivity(TradeHistoricalChallengeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tradeHistoricalChallengePresenter());
        return activity;
    }

    /**
     * Used only for ModifyPortfolioInfoActivity; factory, then both helpers.
     */
    public final ModifyPortfolioInfoPresenter modifyPortfolioInfoPresenter() {
        ModifyPortfolioInfoPresenter presenter = ModifyPortfolioInfoPresenterFactory.newInstance();
        injectModifyPortfolioInfoPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds UnbundlePhoneActivity, rebuilt on every call.
     */
    public final UnbundlePhonePresenter unbundlePhonePresenter() {
        UnbundlePhonePresenter presenter = UnbundlePhonePresenterFactory.newInstance();
        injectUnbundlePhonePresenter(presenter);
        return presenter;
    }

    public final FundBuyingActivity injectFundBuyingActivity(FundBuyingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundBuyingPresenter());
        return activity;
    }

    public final ModifyPortfolioInfoPresenter injectModifyPortfolioInfoPresenter(ModifyPortfolioInfoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PostDetailPresenter injectPostDetailPresenter(PostDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TradeHistoricalChallengePresenter injectTradeHistoricalChallengePresenter(TradeHistoricalChallengePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only injectMoneyManagementSkillsActivity calls this; a fresh factory result each time.
     */
    public final MoneyManagementSkillsPresenter moneyManagementSkillsPresenter() {
        MoneyManagementSkillsPresenter presenter = MoneyManagementSkillsPresenterFactory.newInstance();
        injectMoneyManagementSkillsPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for VerifyPhoneNumberActivity; both helpers are required.
     */
    public final VerifyPhoneNumberPresenter verifyPhoneNumberPresenter() {
        VerifyPhoneNumberPresenter presenter = VerifyPhoneNumberPresenterFactory.newInstance();
        injectVerifyPhoneNumberPresenter(presenter);
        return presenter;
    }

    public final FundBuyingPresenter injectFundBuyingPresenter(FundBuyingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final MoneyManagementSkillsActivity injectMoneyManagementSkillsActivity(MoneyManagementSkillsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, moneyManagementSkillsPresenter());
        return activity;
    }

    public final PrivilegeLevelActivity injectPrivilegeLevelActivity(PrivilegeLevelActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, privilegeLevelPresenter());
        return activity;
    }

    public final BlockTradeResultPresenter injectBlockTradeResultPresenter(BlockTradeResultPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only by MyAddressActivity's injection; nothing survives between calls.
     */
    public final MyAddressPresenter myAddressPresenter() {
        MyAddressPresenter presenter = MyAddressPresenterFactory.newInstance();
        injectMyAddressPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds WalletBuyingActivity; injection completes before the presenter leaves.
     */
    public final WalletBuyingPresenter walletBuyingPresenter() {
        WalletBuyingPresenter presenter = WalletBuyingPresenterFactory.newInstance();
        injectWalletBuyingPresenter(presenter);
        return presenter;
    }

    public final FundDetailActivity injectFundDetailActivity(FundDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundDetailPresenter());
        return activity;
    }

    public final MoneyManagementSkillsPresenter injectMoneyManagementSkillsPresenter(MoneyManagementSkillsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final PrivilegeLevelPresenter injectPrivilegeLevelPresenter(PrivilegeLevelPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TradeProductsActivity injectTradeProductsActivity(TradeProductsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tradeProductsPresenter());
        return activity;
    }

    /**
     * Only injectMyCenterActivity asks for this, rebuilding it each time.
     */
    public final MyCenterPresenter myCenterPresenter() {
        MyCenterPresenter presenter = MyCenterPresenterFactory.newInstance();
        injectMyCenterPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for WalletEarningsActivity; factory, then injection.
     */
    public final WalletEarningsPresenter walletEarningsPresenter() {
        WalletEarningsPresenter presenter = WalletEarningsPresenterFactory.newInstance();
        injectWalletEarningsPresenter(presenter);
        return presenter;
    }

    public final FundDetailPresenter injectFundDetailPresenter(FundDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final MyAddressActivity injectMyAddressActivity(MyAddressActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, myAddressPresenter());
        return activity;
    }

    public final ProductDetailActivity injectProductDetailActivity(ProductDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, productDetailPresenter());
        return activity;
    }

    public final TradeProductsPresenter injectTradeProductsPresenter(TradeProductsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only for MyFund52WeekActivity; repeated calls repeat all helper lookups.
     */
    public final MyFund52WeekPresenter myFund52WeekPresenter() {
        MyFund52WeekPresenter presenter = MyFund52WeekPresenterFactory.newInstance();
        injectMyFund52WeekPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds WalletActivity; no stored instance.
     */
    public final WalletPresenter walletPresenter() {
        WalletPresenter presenter = WalletPresenterFactory.newInstance();
        injectWalletPresenter(presenter);
        return presenter;
    }

    public final FundEntranceActivity injectFundEntranceActivity(FundEntranceActivity activity) {
        // Direct retrofit helper injection with no presenter. A null from AppComponent stops
        // injection before the activity is touched.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        FundEntranceActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final MyAddressPresenter injectMyAddressPresenter(MyAddressPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ProductDetailPresenter injectProductDetailPresenter(ProductDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TradeSharedActivity injectTradeSharedActivity(TradeSharedActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, tradeSharedPresenter());
        return activity;
    }

    /**
     * Only MyFundsActivity's injection uses this; both helpers are set before return.
     */
    public final MyFundsPresenter myFundsPresenter() {
        MyFundsPresenter presenter = MyFundsPresenterFactory.newInstance();
        injectMyFundsPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for WalletRedeemActivity, rebuilt per call.
     */
    public final WalletRedeemPresenter walletRedeemPresenter() {
        WalletRedeemPresenter presenter = WalletRedeemPresenterFactory.newInstance();
        injectWalletRedeemPresenter(presenter);
        return presenter;
    }

    public final FundNetValueActivity injectFundNetValueActivity(FundNetValueActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundNetValuePresenter());
        return activity;
    }

    public final MyCenterActivity injectMyCenterActivity(MyCenterActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, myCenterPresenter());
        return activity;
    }

    public final ProtfolioTradeResultActivity injectProtfolioTradeResultActivity(ProtfolioTradeResultActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, protfolioTradeResultPresenter());
        return activity;
    }

    public final TradeSharedPresenter injectTradeSharedPresenter(TradeSharedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only by injectNewExchangeActivity; a null helper aborts before return.
     */
    public final NewExchangePresenter newExchangePresenter() {
        NewExchangePresenter presenter = NewExchangePresenterFactory.newInstance();
        injectNewExchangePresenter(presenter);
        return presenter;
    }

    /**
     * Feeds WebPageActivityOld; WebPageActivity uses the separate webPagePresenter().
     */
    public final WebPageOldPresenter webPageOldPresenter() {
        WebPageOldPresenter presenter = WebPageOldPresenterFactory.newInstance();
        injectWebPageOldPresenter(presenter);
        return presenter;
    }

    public final FundNetValuePresenter injectFundNetValuePresenter(FundNetValuePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final MyCenterPresenter injectMyCenterPresenter(MyCenterPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ProtfolioTradeResultPresenter injectProtfolioTradeResultPresenter(ProtfolioTradeResultPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TransparentLoadingActivity injectTransparentLoadingActivity(TransparentLoadingActivity activity) {
        // Retrofit helper set directly on the activity; nothing else is injected.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        TransparentLoadingActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Only NoteAutomaticActivity asks for this; factory first, helpers second.
     */
    public final NoteAutomaticPresenter noteAutomaticPresenter() {
        NoteAutomaticPresenter presenter = NoteAutomaticPresenterFactory.newInstance();
        injectNoteAutomaticPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for WebPageActivity; distinct from webPageOldPresenter(), which serves
     * WebPageActivityOld.
     */
    public final WebPagePresenter webPagePresenter() {
        WebPagePresenter presenter = WebPagePresenterFactory.newInstance();
        injectWebPagePresenter(presenter);
        return presenter;
    }

    public final FundOpeningAccountActivity injectFundOpeningAccountActivity(FundOpeningAccountActivity activity) {
        // Receives only the retrofit helper, through its own members injector rather than
        // BaseActivityMembersInjector.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        FundOpeningAccountActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final MyFund52WeekActivity injectMyFund52WeekActivity(MyFund52WeekActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, myFund52WeekPresenter());
        return activity;
    }

    public final QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, questionDetailPresenter());
        return activity;
    }

    public final UnbindPhoneNumberActivity injectUnbindPhoneNumberActivity(UnbindPhoneNumberActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, unbindPhoneNumberPresenter());
        return activity;
    }

    /**
     * Used only for NoteCollectionActivity; a fresh result per call.
     */
    public final NoteCollectionPresenter noteCollectionPresenter() {
        NoteCollectionPresenter presenter = NoteCollectionPresenterFactory.newInstance();
        injectNoteCollectionPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds DratarenDetailActivity; nothing cached between calls.
     */
    public final DratarenDetailPresenter dratarenDetailPresenter() {
        DratarenDetailPresenter presenter = DratarenDetailPresenterFactory.newInstance();
        injectDratarenDetailPresenter(presenter);
        return presenter;
    }

    public final FundOptionalActivity injectFundOptionalActivity(FundOptionalActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundOptionalPresenter());
        return activity;
    }

    public final MyFund52WeekPresenter injectMyFund52WeekPresenter(MyFund52WeekPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final QuestionDetailPresenter injectQuestionDetailPresenter(QuestionDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final UnbundlePhoneActivity injectUnbundlePhoneActivity(UnbundlePhoneActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, unbundlePhonePresenter());
        return activity;
    }

    /**
     * Only injectNoteDetailActivity calls this; helpers are set before return.
     */
    public final NoteDetailPresenter noteDetailPresenter() {
        NoteDetailPresenter presenter = NoteDetailPresenterFactory.newInstance();
        injectNoteDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for DratarenDraftsActivity, rebuilt each time.
     */
    public final DratarenDraftsPresenter dratarenDraftsPresenter() {
        DratarenDraftsPresenter presenter = DratarenDraftsPresenterFactory.newInstance();
        injectDratarenDraftsPresenter(presenter);
        return presenter;
    }

    public final FundOptionalPresenter injectFundOptionalPresenter(FundOptionalPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final MyFundsActivity injectMyFundsActivity(MyFundsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, myFundsPresenter());
        return activity;
    }

    public final QuestionTagsActivity injectQuestionTagsActivity(QuestionTagsActivity activity) {
        // QuestionTagsActivity takes an AskQuestionPresenter, the same type AskQuestionActivity
        // uses. Each injection builds its own instance, so the two screens do not share one
        // presenter through this component.
        BaseActivityMembersInjector.injectPresenter(activity, askQuestionPresenter());
        return activity;
    }

    public final UnbundlePhonePresenter injectUnbundlePhonePresenter(UnbundlePhonePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only by NoteEditListActivity's injection; NoteEditActivity has its own
     * noteEditPresenter().
     */
    public final NoteEditListPresenter noteEditListPresenter() {
        NoteEditListPresenter presenter = NoteEditListPresenterFactory.newInstance();
        injectNoteEditListPresenter(presenter);
        return presenter;
    }

    /**
     * Serves both TopicGroundActivity and DratarenSelectTopicActivity. Each call builds a separate
     * presenter, so the two screens never share one through this component.
     */
    public final TopicGroundPresenter topicGroundPresenter() {
        TopicGroundPresenter presenter = TopicGroundPresenterFactory.newInstance();
        injectTopicGroundPresenter(presenter);
        return presenter;
    }

    public final PortfolioFundOptionalPresenter injectPortfolioFundOptionalPresenter(PortfolioFundOptionalPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final MyFundsPresenter injectMyFundsPresenter(MyFundsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final QuickAttentionActivity injectQuickAttentionActivity(QuickAttentionActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, quickAttentionPresenter());
        return activity;
    }

    public final VerifyPhoneNumberActivity injectVerifyPhoneNumberActivity(VerifyPhoneNumberActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, verifyPhoneNumberPresenter());
        return activity;
    }

    /**
     * Feeds ActivitySubjectActivity; factory, then both helpers.
     */
    public final ActivitySubjectPresenter activitySubjectPresenter() {
        ActivitySubjectPresenter presenter = ActivitySubjectPresenterFactory.newInstance();
        injectActivitySubjectPresenter(presenter);
        return presenter;
    }

    /**
     * Only NoteEditActivity uses this; no instance is shared with NoteEditListActivity.
     */
    public final NoteEditPresenter noteEditPresenter() {
        NoteEditPresenter presenter = NoteEditPresenterFactory.newInstance();
        injectNoteEditPresenter(presenter);
        return presenter;
    }

    /**
     * Shared by NoteSingleReplayActivity and DratarenSingleReplayActivity; each call yields its
     * own injected presenter.
     */
    public final SingleReplayPresenter singleReplayPresenter() {
        SingleReplayPresenter presenter = SingleReplayPresenterFactory.newInstance();
        injectSingleReplayPresenter(presenter);
        return presenter;
    }

    public final FundRecordDetailActivity injectFundRecordDetailActivity(FundRecordDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundRecordDetailPresenter());
        return activity;
    }

    public final NewExchangeActivity injectNewExchangeActivity(NewExchangeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, newExchangePresenter());
        return activity;
    }

    public final QuickAttentionPresenter injectQuickAttentionPresenter(QuickAttentionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final VerifyPhoneNumberPresenter injectVerifyPhoneNumberPresenter(VerifyPhoneNumberPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Presenter for AddBankCardActivity, rebuilt on every call.
     */
    public final AddBankCardPresenter addBankCardPresenter() {
        AddBankCardPresenter presenter = AddBankCardPresenterFactory.newInstance();
        injectAddBankCardPresenter(presenter);
        return presenter;
    }

    /**
     * Used only for NoteProductActivity; both helpers must be present.
     */
    public final NoteProductPresenter noteProductPresenter() {
        NoteProductPresenter presenter = NoteProductPresenterFactory.newInstance();
        injectNoteProductPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds DratarenTextImageEditActivity; nothing kept between calls.
     */
    public final DratarenTextImageEditPresenter dratarenTextImageEditPresenter() {
        DratarenTextImageEditPresenter presenter = DratarenTextImageEditPresenterFactory.newInstance();
        injectDratarenTextImageEditPresenter(presenter);
        return presenter;
    }

    public final FundRecordDetailPresenter injectFundRecordDetailPresenter(FundRecordDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NewExchangePresenter injectNewExchangePresenter(NewExchangePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final QuickLoginActivity injectQuickLoginActivity(QuickLoginActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, quickLoginPresenter());
        return activity;
    }

    public final WalletActivity injectWalletActivity(WalletActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, walletPresenter());
        return activity;
    }

    /**
     * Serves AskQuestionActivity and QuestionTagsActivity; each injection gets its own presenter.
     */
    public final AskQuestionPresenter askQuestionPresenter() {
        AskQuestionPresenter presenter = AskQuestionPresenterFactory.newInstance();
        injectAskQuestionPresenter(presenter);
        return presenter;
    }

    /**
     * Only injectNotePublishActivity calls this; helpers are set before return.
     */
    public final NotePublishPresenter notePublishPresenter() {
        NotePublishPresenter presenter = NotePublishPresenterFactory.newInstance();
        injectNotePublishPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for DratarenTextToImageActivity, rebuilt per call.
     */
    public final DratarenTextToImagePresenter dratarenTextToImagePresenter() {
        DratarenTextToImagePresenter presenter = DratarenTextToImagePresenterFactory.newInstance();
        injectDratarenTextToImagePresenter(presenter);
        return presenter;
    }

    public final FundRedeemActivity injectFundRedeemActivity(FundRedeemActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundRedeemPresenter());
        return activity;
    }

    public final NoteAutomaticActivity injectNoteAutomaticActivity(NoteAutomaticActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteAutomaticPresenter());
        return activity;
    }

    public final QuickLoginPresenter injectQuickLoginPresenter(QuickLoginPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final WalletBuyingActivity injectWalletBuyingActivity(WalletBuyingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, walletBuyingPresenter());
        return activity;
    }

    /**
     * Builds an AttentionTopicPresenter afresh on each call; every caller receives its own
     * injected instance.
     */
    public final AttentionTopicPresenter attentionTopicPresenter() {
        AttentionTopicPresenter presenter = AttentionTopicPresenterFactory.newInstance();
        injectAttentionTopicPresenter(presenter);
        return presenter;
    }

    /**
     * Used only by NoteSelectedActivity's injection; factory, then helpers.
     */
    public final NoteSelectedPresenter noteSelectedPresenter() {
        NoteSelectedPresenter presenter = NoteSelectedPresenterFactory.newInstance();
        injectNoteSelectedPresenter(presenter);
        return presenter;
    }

    public final void initialize(Builder builder) {
        // DoubleCheck keeps the first value the module factory yields and uses double-checked
        // locking, so even concurrent first calls to getActivity() see one Activity. Each
        // component gets its own DoubleCheck, so two components built from the same module each
        // call the module's provider separately.
        activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Neither assignment reads the other, so their order does not matter.
        appComponent = builder.appComponent;
    }

    public final FundRedeemPresenter injectFundRedeemPresenter(FundRedeemPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteAutomaticPresenter injectNoteAutomaticPresenter(NoteAutomaticPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ReinvestDetailActivity injectReinvestDetailActivity(ReinvestDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, reinvestDetailPresenter());
        return activity;
    }

    public final WalletBuyingPresenter injectWalletBuyingPresenter(WalletBuyingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Builds an UnbindPhoneNumberPresenter anew on each call; nothing here keeps it between
     * injections.
     */
    public final UnbindPhoneNumberPresenter unbindPhoneNumberPresenter() {
        UnbindPhoneNumberPresenter presenter = UnbindPhoneNumberPresenterFactory.newInstance();
        injectUnbindPhoneNumberPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds NoteTargetSearchActivity; a null helper aborts before return.
     */
    public final NoteTargetSearchPresenter noteTargetSearchPresenter() {
        NoteTargetSearchPresenter presenter = NoteTargetSearchPresenterFactory.newInstance();
        injectNoteTargetSearchPresenter(presenter);
        return presenter;
    }

    public final ActivitySubjectPresenter injectActivitySubjectPresenter(ActivitySubjectPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundScheduleDetailActivity injectFundScheduleDetailActivity(FundScheduleDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundScheduleDetailPresenter());
        return activity;
    }

    public final NoteCollectionActivity injectNoteCollectionActivity(NoteCollectionActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteCollectionPresenter());
        return activity;
    }

    public final ReinvestDetailPresenter injectReinvestDetailPresenter(ReinvestDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final WalletEarningsActivity injectWalletEarningsActivity(WalletEarningsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, walletEarningsPresenter());
        return activity;
    }

    /**
     * Only BindPhoneNewActivity asks for this; rebuilt every time.
     */
    public final BindPhoneNewPresenter bindPhoneNewPresenter() {
        BindPhoneNewPresenter presenter = BindPhoneNewPresenterFactory.newInstance();
        injectBindPhoneNewPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for NoticeSettingsActivity; both helpers are required.
     */
    public final NoticeSettingsPresenter noticeSettingsPresenter() {
        NoticeSettingsPresenter presenter = NoticeSettingsPresenterFactory.newInstance();
        injectNoticeSettingsPresenter(presenter);
        return presenter;
    }

    public final ActivitySubjectActivity injectActivitySubjectActivity(ActivitySubjectActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, activitySubjectPresenter());
        return activity;
    }

    public final FundScheduleDetailPresenter injectFundScheduleDetailPresenter(FundScheduleDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteCollectionPresenter injectNoteCollectionPresenter(NoteCollectionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final ReinvestManagerActivity injectReinvestManagerActivity(ReinvestManagerActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, reinvestManagerPresenter());
        return activity;
    }

    public final WalletEarningsPresenter injectWalletEarningsPresenter(WalletEarningsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    @Override
    public Activity getActivity() {
        // The first call runs ActivityModule's provider; every later call on this component
        // returns the cached result.
        return activityProvider.get();
    }

    /**
     * Used only for CGBAuthorizeActivity; factory first, helpers second.
     */
    public final CGBAuthorizePresenter cgbAuthorizePresenter() {
        CGBAuthorizePresenter presenter = CGBAuthorizePresenterFactory.newInstance();
        injectCGBAuthorizePresenter(presenter);
        return presenter;
    }

    /**
     * Feeds OrderDetailActivity; nothing cached.
     */
    public final OrderDetailPresenter orderDetailPresenter() {
        OrderDetailPresenter presenter = OrderDetailPresenterFactory.newInstance();
        injectOrderDetailPresenter(presenter);
        return presenter;
    }

    public final AddBankCardActivity injectAddBankCardActivity(AddBankCardActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, addBankCardPresenter());
        return activity;
    }

    public final FundScheduleSettingActivity injectFundScheduleSettingActivity(FundScheduleSettingActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundScheduleSettingPresenter());
        return activity;
    }

    public final NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteDetailPresenter());
        return activity;
    }

    public final ReinvestManagerPresenter injectReinvestManagerPresenter(ReinvestManagerPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final WalletPresenter injectWalletPresenter(WalletPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only ChannelDetailActivity uses this. ChannelDetailPresenter comes from the com.aldator
     * presenter package, not the wildcard app.presenter imports.
     */
    public final ChannelDetailPresenter channelDetailPresenter() {
        ChannelDetailPresenter presenter = ChannelDetailPresenterFactory.newInstance();
        injectChannelDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for PayingDetailActivity, rebuilt per call.
     */
    public final PayingDetailPresenter payingDetailPresenter() {
        PayingDetailPresenter presenter = PayingDetailPresenterFactory.newInstance();
        injectPayingDetailPresenter(presenter);
        return presenter;
    }

    public final AddBankCardPresenter injectAddBankCardPresenter(AddBankCardPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundScheduleSettingPresenter injectFundScheduleSettingPresenter(FundScheduleSettingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteDetailPresenter injectNoteDetailPresenter(NoteDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final Round52WeekPlanActivity injectRound52WeekPlanActivity(Round52WeekPlanActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, round52WeekPlanPresenter());
        return activity;
    }

    public final WalletRedeemActivity injectWalletRedeemActivity(WalletRedeemActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, walletRedeemPresenter());
        return activity;
    }

    @Override
    public void inject(PayingDetailActivity activity) {
        // Each inject(...) override is an ActivityComponent entry point. It delegates to the
        // matching inject*Activity method and drops the returned reference, which is the same
        // object passed in.
        injectPayingDetailActivity(activity);
    }

    /**
     * Used only by CouponCenterActivity's injection; helpers are set before return.
     */
    public final CouponCenterPresenter couponCenterPresenter() {
        CouponCenterPresenter presenter = CouponCenterPresenterFactory.newInstance();
        injectCouponCenterPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds PointsTaskActivity; a new factory result each time.
     */
    public final PointsTaskPresenter pointsTaskPresenter() {
        PointsTaskPresenter presenter = PointsTaskPresenterFactory.newInstance();
        injectPointsTaskPresenter(presenter);
        return presenter;
    }

    public final AskQuestionActivity injectAskQuestionActivity(AskQuestionActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, askQuestionPresenter());
        return activity;
    }

    public final FundSearchActivity injectFundSearchActivity(FundSearchActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundSearchPresenter());
        return activity;
    }

    public final NoteEditActivity injectNoteEditActivity(NoteEditActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteEditPresenter());
        return activity;
    }

    public final SchedulePlanRecordActivity injectSchedulePlanRecordActivity(SchedulePlanRecordActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, schedulePlanRecordPresenter());
        return activity;
    }

    public final WalletRedeemPresenter injectWalletRedeemPresenter(WalletRedeemPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only injectExchangeCouponActivity calls this; both helpers are required.
     */
    public final ExchangeCouponPresenter exchangeCouponPresenter() {
        ExchangeCouponPresenter presenter = ExchangeCouponPresenterFactory.newInstance();
        injectExchangeCouponPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for PortfolioBuyingActivity; no stored instance.
     */
    public final PortfolioBuyingPresenter portfolioBuyingPresenter() {
        PortfolioBuyingPresenter presenter = PortfolioBuyingPresenterFactory.newInstance();
        injectPortfolioBuyingPresenter(presenter);
        return presenter;
    }

    public final AskQuestionPresenter injectAskQuestionPresenter(AskQuestionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundSearchPresenter injectFundSearchPresenter(FundSearchPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteEditListActivity injectNoteEditListActivity(NoteEditListActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteEditListPresenter());
        return activity;
    }

    public final SchedulePlanRecordPresenter injectSchedulePlanRecordPresenter(SchedulePlanRecordPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final WebPageActivity injectWebPageActivity(WebPageActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, webPagePresenter());
        return activity;
    }

    /**
     * Used only for FixedtimeAssetsActivity; factory, then injection.
     */
    public final FixedtimeAssetsPresenter fixedtimeAssetsPresenter() {
        FixedtimeAssetsPresenter presenter = FixedtimeAssetsPresenterFactory.newInstance();
        injectFixedtimeAssetsPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds PortfolioActivity, rebuilt on every call.
     */
    public final PortfolioPresenter portfolioPresenter() {
        PortfolioPresenter presenter = PortfolioPresenterFactory.newInstance();
        injectPortfolioPresenter(presenter);
        return presenter;
    }

    public final AttentionTopicPresenter injectAttentionTopicPresenter(AttentionTopicPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundSelectedActivity injectFundSelectedActivity(FundSelectedActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundSelectedPresenter());
        return activity;
    }

    public final NoteEditListPresenter injectNoteEditListPresenter(NoteEditListPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SearchNewActivity injectSearchNewActivity(SearchNewActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, searchNewPresenter());
        return activity;
    }

    public final WebPageActivityOld injectWebPageActivityOld(WebPageActivityOld activity) {
        BaseActivityMembersInjector.injectPresenter(activity, webPageOldPresenter());
        return activity;
    }

    /**
     * Only FollowedsActivity asks for this; helpers are set before return.
     */
    public final FollowedsPresenter followedsPresenter() {
        FollowedsPresenter presenter = FollowedsPresenterFactory.newInstance();
        injectFollowedsPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for PostConfigurationListActivity; nothing cached.
     */
    public final PostConfigurationListPresenter postConfigurationListPresenter() {
        PostConfigurationListPresenter presenter = PostConfigurationListPresenterFactory.newInstance();
        injectPostConfigurationListPresenter(presenter);
        return presenter;
    }

    public final AttentionTopicActivity injectAttentionTopicActivity(AttentionTopicActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, attentionTopicPresenter());
        return activity;
    }

    public final FundSelectedPresenter injectFundSelectedPresenter(FundSelectedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteEditPresenter injectNoteEditPresenter(NoteEditPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SearchNewPresenter injectSearchNewPresenter(SearchNewPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final WebPageOldPresenter injectWebPageOldPresenter(WebPageOldPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only by Fund52FinishWeekActivity's injection; a fresh result per call.
     */
    public final Fund52FinishWeekPresenter fund52FinishWeekPresenter() {
        Fund52FinishWeekPresenter presenter = Fund52FinishWeekPresenterFactory.newInstance();
        injectFund52FinishWeekPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds PostDetailActivity; both helpers must be non-null.
     */
    public final PostDetailPresenter postDetailPresenter() {
        PostDetailPresenter presenter = PostDetailPresenterFactory.newInstance();
        injectPostDetailPresenter(presenter);
        return presenter;
    }

    public final BankcardManagerActivity injectBankcardManagerActivity(BankcardManagerActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, unbindPhoneNumberPresenter());
        return activity;
    }

    public final FundServiceActivity injectFundServiceActivity(FundServiceActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundServicePresenter());
        return activity;
    }

    public final NoteEntranceActivity injectNoteEntranceActivity(NoteEntranceActivity activity) {
        // Only the retrofit helper is injected; no presenter or realm helper reaches this activity
        // from here.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        NoteEntranceActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final SearchTopicActivity injectSearchTopicActivity(SearchTopicActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, searchTopicPresenter());
        return activity;
    }

    public final WebPagePresenter injectWebPagePresenter(WebPagePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only injectFund52HistoryRoundActivity calls this; rebuilt each time.
     */
    public final Fund52HistoryRoundPresenter fund52HistoryRoundPresenter() {
        Fund52HistoryRoundPresenter presenter = Fund52HistoryRoundPresenterFactory.newInstance();
        injectFund52HistoryRoundPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for PrivilegeLevelActivity; factory first, helpers second.
     */
    public final PrivilegeLevelPresenter privilegeLevelPresenter() {
        PrivilegeLevelPresenter presenter = PrivilegeLevelPresenterFactory.newInstance();
        injectPrivilegeLevelPresenter(presenter);
        return presenter;
    }

    public final UnbindPhoneNumberPresenter injectUnbindPhoneNumberPresenter(UnbindPhoneNumberPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundServicePresenter injectFundServicePresenter(FundServicePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteProductActivity injectNoteProductActivity(NoteProductActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteProductPresenter());
        return activity;
    }

    public final SearchTopicPresenter injectSearchTopicPresenter(SearchTopicPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final DratarenDetailActivity injectDratarenDetailActivity(DratarenDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, dratarenDetailPresenter());
        return activity;
    }

    /**
     * Used only for Fund52PlanSettingActivity; no instance survives between calls.
     */
    public final Fund52PlanSettingPresenter fund52PlanSettingPresenter() {
        Fund52PlanSettingPresenter presenter = Fund52PlanSettingPresenterFactory.newInstance();
        injectFund52PlanSettingPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds ProductDetailActivity; helpers are set before return.
     */
    public final ProductDetailPresenter productDetailPresenter() {
        ProductDetailPresenter presenter = ProductDetailPresenterFactory.newInstance();
        injectProductDetailPresenter(presenter);
        return presenter;
    }

    public final BankcardSelectActivity injectBankcardSelectActivity(BankcardSelectActivity activity) {
        // Retrofit helper only, through BankcardSelectActivity's own members injector.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        BankcardSelectActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final FundTalentRecomActivity injectFundTalentRecomActivity(FundTalentRecomActivity activity) {
        // Receives the retrofit helper directly; this component builds no presenter for it.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        FundTalentRecomActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final NoteProductPresenter injectNoteProductPresenter(NoteProductPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SetPersonalDataActivity injectSetPersonalDataActivity(SetPersonalDataActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, setPersonalDataPresenter());
        return activity;
    }

    public final DratarenDetailPresenter injectDratarenDetailPresenter(DratarenDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only Fund52WeekDetailActivity uses this; rebuilt per call.
     */
    public final Fund52WeekDetailPresenter fund52WeekDetailPresenter() {
        Fund52WeekDetailPresenter presenter = Fund52WeekDetailPresenterFactory.newInstance();
        injectFund52WeekDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for ProtfolioTradeResultActivity, named as it stands; nothing cached.
     */
    public final ProtfolioTradeResultPresenter protfolioTradeResultPresenter() {
        ProtfolioTradeResultPresenter presenter = ProtfolioTradeResultPresenterFactory.newInstance();
        injectProtfolioTradeResultPresenter(presenter);
        return presenter;
    }

    public final BindPhoneNewActivity injectBindPhoneNewActivity(BindPhoneNewActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, bindPhoneNewPresenter());
        return activity;
    }

    public final FundTradeResultActivity injectFundTradeResultActivity(FundTradeResultActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, fundTradeResultPresenter());
        return activity;
    }

    public final NotePublishActivity injectNotePublishActivity(NotePublishActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, notePublishPresenter());
        return activity;
    }

    public final SetPersonalDataPresenter injectSetPersonalDataPresenter(SetPersonalDataPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final DratarenDraftsActivity injectDratarenDraftsActivity(DratarenDraftsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, dratarenDraftsPresenter());
        return activity;
    }

    /**
     * Used only by PortfolioAttentionActivity's injection; both helpers required.
     */
    public final PortfolioAttentionPresenter portfolioAttentionPresenter() {
        PortfolioAttentionPresenter presenter = PortfolioAttentionPresenterFactory.newInstance();
        injectPortfolioAttentionPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds QuestionDetailActivity; a fresh factory result each time.
     */
    public final QuestionDetailPresenter questionDetailPresenter() {
        QuestionDetailPresenter presenter = QuestionDetailPresenterFactory.newInstance();
        injectQuestionDetailPresenter(presenter);
        return presenter;
    }

    public final BindPhoneNewPresenter injectBindPhoneNewPresenter(BindPhoneNewPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final FundTradeResultPresenter injectFundTradeResultPresenter(FundTradeResultPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NotePublishPresenter injectNotePublishPresenter(NotePublishPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final Round52WeekPlanPresenter injectRound52WeekPlanPresenter(Round52WeekPlanPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final DratarenDraftsPresenter injectDratarenDraftsPresenter(DratarenDraftsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only injectFundBuyingActivity calls this; helpers are set before return.
     */
    public final FundBuyingPresenter fundBuyingPresenter() {
        FundBuyingPresenter presenter = FundBuyingPresenterFactory.newInstance();
        injectFundBuyingPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for QuickAttentionActivity, rebuilt on every call.
     */
    public final QuickAttentionPresenter quickAttentionPresenter() {
        QuickAttentionPresenter presenter = QuickAttentionPresenterFactory.newInstance();
        injectQuickAttentionPresenter(presenter);
        return presenter;
    }

    public final BlockTradeResultActivity injectBlockTradeResultActivity(BlockTradeResultActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, blockTradeResultPresenter());
        return activity;
    }

    public final GenerateCodeActivity injectGenerateCodeActivity(GenerateCodeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, generateCodePresenter());
        return activity;
    }

    public final NoteSelectedActivity injectNoteSelectedActivity(NoteSelectedActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteSelectedPresenter());
        return activity;
    }

    public final SettingsActivity injectSettingsActivity(SettingsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, settingsPresenter());
        return activity;
    }

    public final DratarenSelectTopicActivity injectDratarenSelectTopicActivity(DratarenSelectTopicActivity activity) {
        // Gets a TopicGroundPresenter, the same type TopicGroundActivity uses, built fresh for
        // this activity.
        BaseActivityMembersInjector.injectPresenter(activity, topicGroundPresenter());
        return activity;
    }

    /**
     * Used only for FundDetailActivity; factory, then both helpers.
     */
    public final FundDetailPresenter fundDetailPresenter() {
        FundDetailPresenter presenter = FundDetailPresenterFactory.newInstance();
        injectFundDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds QuickLoginActivity; nothing kept between calls.
     */
    public final QuickLoginPresenter quickLoginPresenter() {
        QuickLoginPresenter presenter = QuickLoginPresenterFactory.newInstance();
        injectQuickLoginPresenter(presenter);
        return presenter;
    }

    public final CGBAuthorizeActivity injectCGBAuthorizeActivity(CGBAuthorizeActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, cgbAuthorizePresenter());
        return activity;
    }

    public final GenerateCodePresenter injectGenerateCodePresenter(GenerateCodePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteSelectedPresenter injectNoteSelectedPresenter(NoteSelectedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SettingsPresenter injectSettingsPresenter(SettingsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final TopicGroundPresenter injectTopicGroundPresenter(TopicGroundPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only FundNetValueActivity asks for this; a null helper aborts before return.
     */
    public final FundNetValuePresenter fundNetValuePresenter() {
        FundNetValuePresenter presenter = FundNetValuePresenterFactory.newInstance();
        injectFundNetValuePresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for ReinvestDetailActivity; rebuilt per call.
     */
    public final ReinvestDetailPresenter reinvestDetailPresenter() {
        ReinvestDetailPresenter presenter = ReinvestDetailPresenterFactory.newInstance();
        injectReinvestDetailPresenter(presenter);
        return presenter;
    }

    public final CGBAuthorizePresenter injectCGBAuthorizePresenter(CGBAuthorizePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, groupDetailPresenter());
        return activity;
    }

    public final NoteSingleReplayActivity injectNoteSingleReplayActivity(NoteSingleReplayActivity activity) {
        // Uses SingleReplayPresenter, the same type DratarenSingleReplayActivity receives; a
        // separate instance is built for each injection.
        BaseActivityMembersInjector.injectPresenter(activity, singleReplayPresenter());
        return activity;
    }

    public final SharedTradeUserActivity injectSharedTradeUserActivity(SharedTradeUserActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, sharedTradeUserPresenter());
        return activity;
    }

    public final DratarenSingleReplayActivity injectDratarenSingleReplayActivity(DratarenSingleReplayActivity activity) {
        // Same presenter type as NoteSingleReplayActivity, built anew on this call, so replay
        // state is not carried between the two screens here.
        BaseActivityMembersInjector.injectPresenter(activity, singleReplayPresenter());
        return activity;
    }

    /**
     * Used only by FundOptionalActivity's injection; PortfolioFundOptionalActivity has its own
     * presenter type.
     */
    public final FundOptionalPresenter fundOptionalPresenter() {
        FundOptionalPresenter presenter = FundOptionalPresenterFactory.newInstance();
        injectFundOptionalPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds ReinvestManagerActivity; both helpers are set before return.
     */
    public final ReinvestManagerPresenter reinvestManagerPresenter() {
        ReinvestManagerPresenter presenter = ReinvestManagerPresenterFactory.newInstance();
        injectReinvestManagerPresenter(presenter);
        return presenter;
    }

    public final ChannelDetailActivity injectChannelDetailActivity(ChannelDetailActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, channelDetailPresenter());
        return activity;
    }

    public final GroupDetailPresenter injectGroupDetailPresenter(GroupDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoteTargetSearchActivity injectNoteTargetSearchActivity(NoteTargetSearchActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noteTargetSearchPresenter());
        return activity;
    }

    public final SharedTradeUserPresenter injectSharedTradeUserPresenter(SharedTradeUserPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SingleReplayPresenter injectSingleReplayPresenter(SingleReplayPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Only PortfolioFundOptionalActivity uses this; separate from fundOptionalPresenter().
     */
    public final PortfolioFundOptionalPresenter portfolioFundOptionalPresenter() {
        PortfolioFundOptionalPresenter presenter = PortfolioFundOptionalPresenterFactory.newInstance();
        injectPortfolioFundOptionalPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for SchedulePlanRecordActivity, rebuilt each time.
     */
    public final SchedulePlanRecordPresenter schedulePlanRecordPresenter() {
        SchedulePlanRecordPresenter presenter = SchedulePlanRecordPresenterFactory.newInstance();
        injectSchedulePlanRecordPresenter(presenter);
        return presenter;
    }

    public final ChannelDetailPresenter injectChannelDetailPresenter(ChannelDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final HomePageActivity injectHomePageActivity(HomePageActivity activity) {
        // HomePageActivity gets the retrofit helper only; contrast MainTabActivity, which gets
        // only the realm helper.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        HomePageActivity_MembersInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    public final NoteTargetSearchPresenter injectNoteTargetSearchPresenter(NoteTargetSearchPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final SharedDratarenActivity injectSharedDratarenActivity(SharedDratarenActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, sharedDratarenPresenter());
        return activity;
    }

    public final DratarenTextImageEditPresenter injectDratarenTextImageEditPresenter(DratarenTextImageEditPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Used only for FundRecordDetailActivity; factory first, helpers second.
     */
    public final FundRecordDetailPresenter fundRecordDetailPresenter() {
        FundRecordDetailPresenter presenter = FundRecordDetailPresenterFactory.newInstance();
        injectFundRecordDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds SearchNewActivity; nothing cached.
     */
    public final SearchNewPresenter searchNewPresenter() {
        SearchNewPresenter presenter = SearchNewPresenterFactory.newInstance();
        injectSearchNewPresenter(presenter);
        return presenter;
    }

    public final ChannelGroundActivity injectChannelGroundActivity(ChannelGroundActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, channelGroundPresenter());
        return activity;
    }

    public final PersonalHomepagePresenter injectPersonalHomepagePresenter(PersonalHomepagePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final NoticeSettingsActivity injectNoticeSettingsActivity(NoticeSettingsActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, noticeSettingsPresenter());
        return activity;
    }

    public final SharedDratarenPresenter injectSharedDratarenPresenter(SharedDratarenPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final DratarenTextImageEditActivity injectDratarenTextImageEditActivity(DratarenTextImageEditActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, dratarenTextImageEditPresenter());
        return activity;
    }

    /**
     * Only injectFundRedeemActivity calls this; both helpers required.
     */
    public final FundRedeemPresenter fundRedeemPresenter() {
        FundRedeemPresenter presenter = FundRedeemPresenterFactory.newInstance();
        injectFundRedeemPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter source for SearchTopicActivity; a fresh result per call.
     */
    public final SearchTopicPresenter searchTopicPresenter() {
        SearchTopicPresenter presenter = SearchTopicPresenterFactory.newInstance();
        injectSearchTopicPresenter(presenter);
        return presenter;
    }

    public final CouponCenterActivity injectCouponCenterActivity(CouponCenterActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, couponCenterPresenter());
        return activity;
    }

    public final HotSevenActivity injectHotSevenActivity(HotSevenActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, hotSevenPresenter());
        return activity;
    }

    public final NoticeSettingsPresenter injectNoticeSettingsPresenter(NoticeSettingsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final BrilaZoActivity injectBrilaZoActivity(BrilaZoActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, brilaZoPresenter());
        return activity;
    }

    public final DratarenTextToImageActivity injectDratarenTextToImageActivity(DratarenTextToImageActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, dratarenTextToImagePresenter());
        return activity;
    }

    /**
     * Used only by FundScheduleDetailActivity's injection; helpers are set before return.
     */
    public final FundScheduleDetailPresenter fundScheduleDetailPresenter() {
        FundScheduleDetailPresenter presenter = FundScheduleDetailPresenterFactory.newInstance();
        injectFundScheduleDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds SetPersonalDataActivity; rebuilt on every call.
     */
    public final SetPersonalDataPresenter setPersonalDataPresenter() {
        SetPersonalDataPresenter presenter = SetPersonalDataPresenterFactory.newInstance();
        injectSetPersonalDataPresenter(presenter);
        return presenter;
    }

    public final CouponCenterPresenter injectCouponCenterPresenter(CouponCenterPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final HotSevenPresenter injectHotSevenPresenter(HotSevenPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final OptionalFundActivity injectOptionalFundActivity(OptionalFundActivity activity) {
        BaseActivityMembersInjector.injectPresenter(activity, attentionTopicPresenter());
        return activity;
    }

    public final BrilaZoPresenter injectBrilaZoPresenter(BrilaZoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    public final DratarenTextToImagePresenter injectDratarenTextToImagePresenter(DratarenTextToImagePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Expects a Builder whose fields already passed build()'s null checks. With appComponent left
     * null, the first helper lookup in any inject method throws NullPointerException.
     */
    public ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    @Override
    public void inject(VerifyPhoneNumberActivity activity) {
        injectVerifyPhoneNumberActivity(activity);
    }

    @Override
    public void inject(UnbundlePhoneActivity activity) {
        injectUnbundlePhoneActivity(activity);
    }

    @Override
    public void inject(TransparentLoadingActivity activity) {
        injectTransparentLoadingActivity(activity);
    }

    @Override
    public void inject(BankcardSelectActivity activity) {
        injectBankcardSelectActivity(activity);
    }

    @Override
    public void inject(OrderDetailActivity activity) {
        injectOrderDetailActivity(activity);
    }

    @Override
    public void inject(AddBankCardActivity activity) {
        injectAddBankCardActivity(activity);
    }

    @Override
    public void inject(TradeProductsActivity activity) {
        injectTradeProductsActivity(activity);
    }

    @Override
    public void inject(ProductDetailActivity activity) {
        injectProductDetailActivity(activity);
    }

    @Override
    public void inject(FundTradeResultActivity activity) {
        injectFundTradeResultActivity(activity);
    }

    @Override
    public void inject(FundDetailActivity activity) {
        injectFundDetailActivity(activity);
    }

    @Override
    public void inject(DividendsWayActivity activity) {
        injectDividendsWayActivity(activity);
    }

    @Override
    public void inject(MyFundsActivity activity) {
        injectMyFundsActivity(activity);
    }

    @Override
    public void inject(FundNetValueActivity activity) {
        injectFundNetValueActivity(activity);
    }

    @Override
    public void inject(FundOpeningAccountActivity activity) {
        injectFundOpeningAccountActivity(activity);
    }

    @Override
    public void inject(FundEntranceActivity activity) {
        injectFundEntranceActivity(activity);
    }

    @Override
    public void inject(FundBuyingActivity activity) {
        injectFundBuyingActivity(activity);
    }

    @Override
    public void inject(FundRedeemActivity activity) {
        injectFundRedeemActivity(activity);
    }

    @Override
    public void inject(FundOptionalActivity activity) {
        injectFundOptionalActivity(activity);
    }

    @Override
    public void inject(FundTalentRecomActivity activity) {
        injectFundTalentRecomActivity(activity);
    }

    @Override
    public void inject(FundSearchActivity activity) {
        injectFundSearchActivity(activity);
    }

    @Override
    public void inject(PortfolioActivity activity) {
        injectPortfolioActivity(activity);
    }

    @Override
    public void inject(PortfolioFundOptionalActivity activity) {
        injectPortfolioFundOptionalActivity(activity);
    }

    @Override
    public void inject(PortfolioAttentionActivity activity) {
        injectPortfolioAttentionActivity(activity);
    }

    @Override
    public void inject(PortfolioBuyingActivity activity) {
        injectPortfolioBuyingActivity(activity);
    }

    @Override
    public void inject(ModifyPortfolioInfoActivity activity) {
        injectModifyPortfolioInfoActivity(activity);
    }

    @Override
    public void inject(ProtfolioTradeResultActivity activity) {
        injectProtfolioTradeResultActivity(activity);
    }

    @Override
    public void inject(WalletBuyingActivity activity) {
        injectWalletBuyingActivity(activity);
    }

    @Override
    public void inject(WalletActivity activity) {
        injectWalletActivity(activity);
    }

    @Override
    public void inject(WalletRedeemActivity activity) {
        injectWalletRedeemActivity(activity);
    }

    @Override
    public void inject(BlockTradeResultActivity activity) {
        injectBlockTradeResultActivity(activity);
    }

    @Override
    public void inject(FixedtimeAssetsActivity activity) {
        injectFixedtimeAssetsActivity(activity);
    }

    @Override
    public void inject(PrivilegeLevelActivity activity) {
        injectPrivilegeLevelActivity(activity);
    }

    @Override
    public void inject(FundScheduleSettingActivity activity) {
        injectFundScheduleSettingActivity(activity);
    }

    @Override
    public void inject(FundScheduleDetailActivity activity) {
        injectFundScheduleDetailActivity(activity);
    }

    @Override
    public void inject(SchedulePlanRecordActivity activity) {
        injectSchedulePlanRecordActivity(activity);
    }

    @Override
    public void inject(CouponCenterActivity activity) {
        injectCouponCenterActivity(activity);
    }

    @Override
    public void inject(GenerateCodeActivity activity) {
        injectGenerateCodeActivity(activity);
    }

    @Override
    public void inject(Trade52RecordsActivity activity) {
        injectTrade52RecordsActivity(activity);
    }

    @Override
    public void inject(TradeHistoricalChallengeActivity activity) {
        injectTradeHistoricalChallengeActivity(activity);
    }

    @Override
    public void inject(Round52WeekPlanActivity activity) {
        injectRound52WeekPlanActivity(activity);
    }

    @Override
    public void inject(ExchangeCouponActivity activity) {
        injectExchangeCouponActivity(activity);
    }

    @Override
    public void inject(PersonalHomepageActivity activity) {
        injectPersonalHomepageActivity(activity);
    }

    @Override
    public void inject(ModifyExpertIntroduceActivity activity) {
        injectModifyExpertIntroduceActivity(activity);
    }

    @Override
    public void inject(WalletEarningsActivity activity) {
        injectWalletEarningsActivity(activity);
    }

    @Override
    public void inject(WebPageActivity activity) {
        injectWebPageActivity(activity);
    }

    @Override
    public void inject(MoneyManagementSkillsActivity activity) {
        injectMoneyManagementSkillsActivity(activity);
    }

    @Override
    public void inject(TopicNoticeActivity activity) {
        injectTopicNoticeActivity(activity);
    }

    @Override
    public void inject(HotSevenActivity activity) {
        injectHotSevenActivity(activity);
    }

    @Override
    public void inject(NoticeSettingsActivity activity) {
        injectNoticeSettingsActivity(activity);
    }

    @Override
    public void inject(FollowedsActivity activity) {
        injectFollowedsActivity(activity);
    }

    @Override
    public void inject(TjfaeProductDetailActiviey activity) {
        injectTjfaeProductDetailActiviey(activity);
    }

    @Override
    public void inject(TjfaeAuthorizeActivity activity) {
        injectTjfaeAuthorizeActivity(activity);
    }

    @Override
    public void inject(TjfaeAssetsActivity activity) {
        injectTjfaeAssetsActivity(activity);
    }

    @Override
    public void inject(CGBAuthorizeActivity activity) {
        injectCGBAuthorizeActivity(activity);
    }

    @Override
    public void inject(InsuranceActivity activity) {
        injectInsuranceActivity(activity);
    }

    @Override
    public void inject(MainTabActivity activity) {
        injectMainTabActivity(activity);
    }

    @Override
    public void inject(Fund52PlanSettingActivity activity) {
        injectFund52PlanSettingActivity(activity);
    }

    @Override
    public void inject(Fund52WeekDetailActivity activity) {
        injectFund52WeekDetailActivity(activity);
    }

    @Override
    public void inject(Fund52FinishWeekActivity activity) {
        injectFund52FinishWeekActivity(activity);
    }

    @Override
    public void inject(MyFund52WeekActivity activity) {
        injectMyFund52WeekActivity(activity);
    }

    @Override
    public void inject(Fund52HistoryRoundActivity activity) {
        injectFund52HistoryRoundActivity(activity);
    }

    @Override
    public void inject(TopicRecommendGroupActivity activity) {
        injectTopicRecommendGroupActivity(activity);
    }

    @Override
    public void inject(FundServiceActivity activity) {
        injectFundServiceActivity(activity);
    }

    @Override
    public void inject(MyCenterActivity activity) {
        injectMyCenterActivity(activity);
    }

    @Override
    public void inject(InsuranceProposerInfoActivity activity) {
        injectInsuranceProposerInfoActivity(activity);
    }

    @Override
    public void inject(FundRecordDetailActivity activity) {
        injectFundRecordDetailActivity(activity);
    }

    @Override
    public void inject(BrilaZoActivity activity) {
        injectBrilaZoActivity(activity);
    }

    @Override
    public void inject(AttentionTopicActivity activity) {
        injectAttentionTopicActivity(activity);
    }

    @Override
    public void inject(OptionalFundActivity activity) {
        injectOptionalFundActivity(activity);
    }

    @Override
    public void inject(PostDetailActivity activity) {
        injectPostDetailActivity(activity);
    }

    @Override
    public void inject(TopicGroundActivity activity) {
        injectTopicGroundActivity(activity);
    }

    @Override
    public void inject(LoginRegistActivity activity) {
        injectLoginRegistActivity(activity);
    }

    @Override
    public void inject(BindPhoneNewActivity activity) {
        injectBindPhoneNewActivity(activity);
    }

    @Override
    public void inject(SetPersonalDataActivity activity) {
        injectSetPersonalDataActivity(activity);
    }

    @Override
    public void inject(QuickAttentionActivity activity) {
        injectQuickAttentionActivity(activity);
    }

    @Override
    public void inject(TradeSharedActivity activity) {
        injectTradeSharedActivity(activity);
    }

    @Override
    public void inject(NewExchangeActivity activity) {
        injectNewExchangeActivity(activity);
    }

    @Override
    public void inject(SharedTradeUserActivity activity) {
        injectSharedTradeUserActivity(activity);
    }

    @Override
    public void inject(MyAddressActivity activity) {
        injectMyAddressActivity(activity);
    }

    @Override
    public void inject(BankcardManagerActivity activity) {
        injectBankcardManagerActivity(activity);
    }

    @Override
    public void inject(UnbindPhoneNumberActivity activity) {
        injectUnbindPhoneNumberActivity(activity);
    }

    @Override
    public void inject(AskQuestionActivity activity) {
        injectAskQuestionActivity(activity);
    }

    @Override
    public void inject(QuestionTagsActivity activity) {
        injectQuestionTagsActivity(activity);
    }

    @Override
    public void inject(GroupDetailActivity activity) {
        injectGroupDetailActivity(activity);
    }

    @Override
    public void inject(QuestionDetailActivity activity) {
        injectQuestionDetailActivity(activity);
    }

    @Override
    public void inject(SharedDratarenActivity activity) {
        injectSharedDratarenActivity(activity);
    }

    @Override
    public void inject(DratarenSelectTopicActivity activity) {
        injectDratarenSelectTopicActivity(activity);
    }

    @Override
    public void inject(DratarenDetailActivity activity) {
        injectDratarenDetailActivity(activity);
    }

    @Override
    public void inject(SearchTopicActivity activity) {
        injectSearchTopicActivity(activity);
    }

    @Override
    public void inject(DratarenSingleReplayActivity activity) {
        injectDratarenSingleReplayActivity(activity);
    }

    @Override
    public void inject(ReinvestManagerActivity activity) {
        injectReinvestManagerActivity(activity);
    }

    @Override
    public void inject(ReinvestDetailActivity activity) {
        injectReinvestDetailActivity(activity);
    }

    @Override
    public void inject(HomePageActivity activity) {
        injectHomePageActivity(activity);
    }

    @Override
    public void inject(SearchNewActivity activity) {
        injectSearchNewActivity(activity);
    }

    @Override
    public void inject(ChannelDetailActivity activity) {
        injectChannelDetailActivity(activity);
    }

    @Override
    public void inject(ChannelGroundActivity activity) {
        injectChannelGroundActivity(activity);
    }

    @Override
    public void inject(ActivitySubjectActivity activity) {
        injectActivitySubjectActivity(activity);
    }

    @Override
    public void inject(TopicDetailNewActivity activity) {
        injectTopicDetailNewActivity(activity);
    }

    @Override
    public void inject(PostConfigurationListActivity activity) {
        injectPostConfigurationListActivity(activity);
    }

    @Override
    public void inject(PointsTaskActivity activity) {
        injectPointsTaskActivity(activity);
    }

    @Override
    public void inject(InvestNewsActivity activity) {
        injectInvestNewsActivity(activity);
    }

    @Override
    public void inject(WebPageActivityOld activity) {
        injectWebPageActivityOld(activity);
    }

    @Override
    public void inject(InvestSecuritySettingActivity activity) {
        injectInvestSecuritySettingActivity(activity);
    }

    @Override
    public void inject(QuickLoginActivity activity) {
        injectQuickLoginActivity(activity);
    }

    @Override
    public void inject(LoadingActivity activity) {
        injectLoadingActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    @Override
    public void inject(NoteTargetSearchActivity activity) {
        injectNoteTargetSearchActivity(activity);
    }

    @Override
    public void inject(NoteEditActivity activity) {
        injectNoteEditActivity(activity);
    }

    @Override
    public void inject(NotePublishActivity activity) {
        injectNotePublishActivity(activity);
    }

    @Override
    public void inject(NoteDetailActivity activity) {
        injectNoteDetailActivity(activity);
    }

    @Override
    public void inject(NoteSingleReplayActivity activity) {
        injectNoteSingleReplayActivity(activity);
    }

    @Override
    public void inject(NoteSelectedActivity activity) {
        injectNoteSelectedActivity(activity);
    }

    @Override
    public void inject(NoteProductActivity activity) {
        injectNoteProductActivity(activity);
    }

    @Override
    public void inject(NoteEntranceActivity activity) {
        injectNoteEntranceActivity(activity);
    }

    @Override
    public void inject(NoteAutomaticActivity activity) {
        injectNoteAutomaticActivity(activity);
    }

    @Override
    public void inject(NoteEditListActivity activity) {
        injectNoteEditListActivity(activity);
    }

    @Override
    public void inject(NoteCollectionActivity activity) {
        injectNoteCollectionActivity(activity);
    }

    @Override
    public void inject(DratarenTopicSelectGroupActivity activity) {
        injectDratarenTopicSelectGroupActivity(activity);
    }

    @Override
    public void inject(DratarenTextImageEditActivity activity) {
        injectDratarenTextImageEditActivity(activity);
    }

    @Override
    public void inject(DratarenTextToImageActivity activity) {
        injectDratarenTextToImageActivity(activity);
    }

    @Override
    public void inject(DratarenDraftsActivity activity) {
        injectDratarenDraftsActivity(activity);
    }

    @Override
    public void inject(FundSelectedActivity activity) {
        injectFundSelectedActivity(activity);
    }

    /**
     * No members are injected for this activity. The override satisfies ActivityComponent, and
     * calling it leaves the activity unchanged, so any field this activity expects from injection
     * stays null. The empty overrides below behave the same way.
     */
    @Override
    public void inject(IdentityAuthenticationActivity activity) {}

    @Override
    public void inject(SecurityGuideActivity activity) {}

    @Override
    public void inject(FundRecomDiscussionActivity activity) {}

    @Override
    public void inject(FundAddBankCardActivity activity) {}

    @Override
    public void inject(FundDiscussionActivity activity) {}

    @Override
    public void inject(FundRecordActivity activity) {}

    @Override
    public void inject(WebWorthActivity activity) {}

    @Override
    public void inject(X5WebPageActivity activity) {}

    @Override
    public void inject(PortfolioRankActivity activity) {}

    @Override
    public void inject(BankcardActivity activity) {}

    @Override
    public void inject(CouponHistoryActivity activity) {}

    @Override
    public void inject(CouponSelectActivity activity) {}

    @Override
    public void inject(RoundTradingRecordActivity activity) {}

    @Override
    public void inject(TjfaeTradeRecordActivity activity) {}

    @Override
    public void inject(TradingRecordActivity activity) {}

    public static final class Builder {
        /**
         * Stays null until its setter runs; build() treats null as "not supplied".
         */
        public ActivityModule activityModule;
        public AppComponent appComponent;

        /**
         * Null is rejected here with NullPointerException, so build() sees null only when this
         * setter was never called. A second call replaces the earlier module.
         */
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same rule as activityModule(): null throws at once, and a later call overwrites the
         * stored component.
         */
        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Both dependencies are mandatory. Checking here instead of at first use makes a missing
         * one fail while the component is assembled, with the class name in the message, not later
         * inside some activity's injection.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                // The message reads "<canonical name of ActivityModule> must be set"; the
                // appComponent check below follows the same pattern.
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Every call returns a separate component with its own cached Activity provider. The
            // Builder stays usable, and a later setter call affects only components built after
            // it.
            return new ActivityComponentImpl(this);
        }

        public Builder() {}
    }
}
