/*
 * Wires activities to their presenters and helpers within one activity scope. Most inject(X)
 * overrides hand the activity to an injectXActivity method, which does one of two things: it
 * builds a presenter through a paired factory method, or it places helpers from appComponent
 * straight onto the activity. Each presenter factory method creates its presenter with new or an
 * XFactory.newInstance() call, then runs a matching injectXPresenter. That injector pulls the
 * realm helper and then the retrofit helper from appComponent, null-checks each one and sets it
 * through PresenterMembersInjector. The only state is two fields filled by initialize from the
 * Builder: the activity provider, read only by getActivity, and the app component the injections
 * read from. The Builder's build() requires both an ActivityModule and an AppComponent before it
 * creates the component.
 */
package app.di.activity;

import android.app.Activity;

import com.aldator.talicaiclient.di.component.ActivityComponent;
import com.aldator.talicaiclient.di.component.AppComponent;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenter;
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

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.base.PresenterMembersInjector;
import app.cache.RealmDbHelper;
import app.network.http.HttpHelperImpl;
import app.di.module.ActivityModule;
import app.di.module.ActivityModule_ProvideActivityFactory;
import app.inject.fundactivity.DividendsWayActivityInjector;
import app.inject.fundactivity.FundEntranceActivityInjector;
import app.inject.fundactivity.FundTalentRecomActivityInjector;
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
import app.accounts.presenter.BankcardManagerPresenter;
import app.accounts.presenter.BankcardManagerPresenterFactory;
import app.accounts.presenter.UnbundlePhonePresenter;
import app.accounts.presenter.UnbundlePhonePresenterFactory;
import app.accounts.presenter.VerifyPhonePresenter;
import app.accounts.presenter.VerifyPhonePresenterFactory;
import app.brilazo.BrilaZoPresenter;
import app.brilazo.BrilaZoPresenterFactory;
import app.brilazo.MyAddressPresenter;
import app.brilazo.MyAddressPresenterFactory;
import app.brilazo.NewExchangePresenter;
import app.brilazo.NewExchangePresenterFactory;
import app.brilazo.PointsTaskPresenter;
import app.brilazo.PointsTaskPresenterFactory;
import app.channel.presenter.LabelTabPresenter;
import app.channel.presenter.LabelTabPresenterFactory;
import app.channel.presenter.SubjectPresenter;
import app.channel.presenter.SubjectPresenterFactory;
import app.drataren.presenter.DratarenDetailPresenter;
import app.drataren.presenter.DratarenDetailPresenterFactory;
import app.drataren.presenter.DratarenDraftsPresenter;
import app.drataren.presenter.DratarenDraftsPresenterFactory;
import app.drataren.presenter.DratarenSelectTopicPresenter;
import app.drataren.presenter.DratarenSelectTopicPresenterFactory;
import app.drataren.presenter.DratarenSingleReplyPresenter;
import app.drataren.presenter.DratarenTextEditPresenter;
import app.drataren.presenter.DratarenTextEditPresenterFactory;
import app.drataren.presenter.DratarenTextToImagePresenter;
import app.drataren.presenter.SearchTopicPresenter;
import app.drataren.presenter.SearchTopicPresenterFactory;
import app.drataren.presenter.SharedDratarenPresenter;
import app.drataren.presenter.SharedDratarenPresenterFactory;
import app.fund.presenter.Fund52FinishWeekPresenter;
import app.fund.presenter.Fund52FinishWeekPresenterFactory;
import app.fund.presenter.Fund52HistoryRoundPresenter;
import app.fund.presenter.Fund52HistoryRoundPresenterFactory;
import app.fund.presenter.Fund52PlanSettingPresenter;
import app.fund.presenter.Fund52PlanSettingPresenterFactory;
import app.fund.presenter.Fund52WeekPresenter;
import app.fund.presenter.Fund52WeekPresenterFactory;
import app.fund.presenter.FundBuyingPresenter;
import app.fund.presenter.FundBuyingPresenterFactory;
import app.fund.presenter.FundDetailPresenter;
import app.fund.presenter.FundDetailPresenterFactory;
import app.fund.presenter.FundNetValuePresenter;
import app.fund.presenter.FundNetValuePresenterFactory;
import app.fund.presenter.FundRecordDetailPresenter;
import app.fund.presenter.FundRecordDetailPresenterFactory;
import app.fund.presenter.FundRedeemPresenter;
import app.fund.presenter.FundRedeemPresenterFactory;
import app.fund.presenter.FundSchedulePresenter;
import app.fund.presenter.FundSchedulePresenter2;
import app.fund.presenter.FundSchedulePresenterFactory;
import app.fund.presenter.FundSchedulePresenterFactory2;
import app.fund.presenter.FundSearchPresenter;
import app.fund.presenter.FundSearchPresenterFactory;
import app.fund.presenter.FundSelectedPresenter;
import app.fund.presenter.FundSelectedPresenterFactory;
import app.fund.presenter.FundServicePresenter;
import app.fund.presenter.FundServicePresenterFactory;
import app.fund.presenter.FundsPresenterDelegate;
import app.fund.presenter.FundsPresenterDelegateFactory;
import app.fund.presenter.MyFundsPresenter;
import app.fund.presenter.MyFundsPresenterFactory;
import app.fund.presenter.SchedulePlanRecordPresenter;
import app.insurance.presenter.InsuranceProposerInfoPresenter;
import app.insurance.presenter.InsuranceProposerInfoPresenterFactory;
import app.note.presenter.NoteAutomaticPresenter;
import app.note.presenter.NoteAutomaticPresenterFactory;
import app.note.presenter.NoteCollectionPresenter;
import app.note.presenter.NoteCollectionPresenterFactory;
import app.note.presenter.NoteDetailPresenter;
import app.note.presenter.NoteDetailPresenterFactory;
import app.note.presenter.NoteEditListPresenter;
import app.note.presenter.NoteEditListPresenterFactory;
import app.note.presenter.NoteEditPresenter;
import app.note.presenter.NoteEditPresenterFactory;
import app.note.presenter.NoteProductPresenter;
import app.note.presenter.NoteProductPresenterFactory;
import app.note.presenter.NotePublishPresenter;
import app.note.presenter.NotePublishPresenterFactory;
import app.note.presenter.NoteSelectedPresenter;
import app.note.presenter.NoteSelectedPresenterFactory;
import app.note.presenter.NoteTargetSearchPresenter;
import app.note.presenter.NoteTargetSearchPresenterFactory;
import app.portfolio.FundAttentionRoostPresenter;
import app.portfolio.FundAttentionRoostPresenterFactory;
import app.fund.presenter.FundOptionalPresenter;
import app.fund.presenter.FundOptionalPresenterFactory;
import app.portfolio.ModifyPortfolioInfoPresenter;
import app.portfolio.ModifyPortfolioInfoPresenterFactory;
import app.portfolio.PortfolioBuyingPresenter;
import app.portfolio.PortfolioBuyingPresenterFactory;
import app.portfolio.PortfolioPresenter;
import app.portfolio.PortfolioPresenterFactory;
import app.portfolio.TradeResultPresenter;
import app.portfolio.TradeResultPresenterFactory;
import app.presale.login.BindPhonePresenter;
import app.presale.login.BindPhonePresenterFactory;
import app.presale.login.LoginRegistPresenter;
import app.presale.login.LoginRegistPresenterFactory;
import app.presale.login.QuickLoginPresenter;
import app.presale.login.QuickLoginPresenterFactory;
import app.presale.login.SetPersonalDataPresenter;
import app.presale.login.SetPersonalDataPresenterFactory;
import app.presale.privilege.PrivilegeLevelPresenter;
import app.presale.privilege.PrivilegeLevelPresenterFactory;
import app.presenter.main.FollowedPresenter;
import app.presenter.main.FollowedPresenterFactory;
import app.presenter.main.HomepagePresenter;
import app.presenter.main.HomepagePresenterFactory;
import app.presenter.main.HotSevenPresenter;
import app.presenter.main.HotSevenPresenterFactory;
import app.presenter.main.InsurancePresenter;
import app.presenter.main.InsurancePresenterFactory;
import app.presenter.main.InvestNewsPresenter;
import app.presenter.main.InvestNewsPresenterFactory;
import app.presenter.main.LoadingPresenter;
import app.presenter.main.LoadingPresenterFactory;
import app.presenter.main.MoneyManagementSkillsPresenter;
import app.presenter.main.MoneyManagementSkillsPresenterFactory;
import app.presenter.main.MyCenterPresenter;
import app.presenter.main.MyCenterPresenterFactory;
import app.presenter.main.NoticeSettingsPresenter;
import app.presenter.main.PostConfigPresenter;
import app.presenter.main.PostConfigPresenterFactory;
import app.presenter.main.PostDetailPresenter;
import app.presenter.main.PostDetailPresenterFactory;
import app.presenter.main.SearchPresenter2;
import app.presenter.main.SearchPresenterFactory2;
import app.presenter.main.SettingsPresenter;
import app.presenter.main.SettingsPresenterFactory;
import app.presenter.main.SharedTradeUserPresenter;
import app.presenter.main.SharedTradeUserPresenterFactory;
import app.presenter.main.TopicNoticePresenter;
import app.presenter.main.TopicNoticePresenterFactory;
import app.presenter.main.WebPagePresenter;
import app.presenter.main.WebPagePresenter2;
import app.presenter.main.WebPagePresenterFactory;
import app.recommend.QuickAttentionPresenter;
import app.recommend.QuickAttentionPresenterFactory;
import app.topic.presenter.AskQuestionPresenter;
import app.topic.presenter.AskQuestionPresenterFactory;
import app.topic.presenter.QuestionDetailPresenter;
import app.topic.presenter.QuestionDetailPresenterFactory;
import app.topic.presenter.TopicDetailPresenter;
import app.topic.presenter.TopicDetailPresenterFactory;
import app.topic.presenter.TopicGroupPresenter;
import app.topic.presenter.TopicGroupPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.GroupDetailPresenter;
import presenter.trade.AddBankCardPresenter;
import presenter.trade.AddBankCardPresenterFactory;
import presenter.trade.CGBAuthorizePresenter;
import presenter.trade.CGBAuthorizePresenterFactory;
import presenter.trade.CouponCenterPresenter;
import presenter.trade.CouponCenterPresenterFactory;
import presenter.trade.ExchangeCouponPresenter;
import presenter.trade.ExchangeCouponPresenterFactory;
import presenter.trade.FixedtimeAssetsPresenter;
import presenter.trade.FixedtimeAssetsPresenterFactory;
import presenter.trade.GenerateCodePresenter;
import presenter.trade.GenerateCodePresenterFactory;
import presenter.trade.InvestSecuritySettingPresenter;
import presenter.trade.InvestSecuritySettingPresenterFactory;
import presenter.trade.OrderDetailPresenter;
import presenter.trade.OrderDetailPresenterFactory;
import presenter.trade.PayingDetailPresenter;
import presenter.trade.PayingDetailPresenterFactory;
import presenter.trade.ProductDetailPresenter;
import presenter.trade.ProductDetailPresenterFactory;
import presenter.trade.ReinvestDetailPresenter;
import presenter.trade.ReinvestManagerPresenter;
import presenter.trade.ReinvestManagerPresenterFactory;
import presenter.trade.SettingNewRound52WeekPresenter;
import presenter.trade.SettingNewRound52WeekPresenterFactory;
import presenter.trade.TjfaeAssetsPresenter;
import presenter.trade.TjfaeAssetsPresenterFactory;
import presenter.trade.TjfaeAuthorizePresenter;
import presenter.trade.TjfaeAuthorizePresenterFactory;
import presenter.trade.TjfaeProductDetailPresenter;
import presenter.trade.TjfaeProductDetailPresenterFactory;
import presenter.trade.Trade52RecordsPresenter;
import presenter.trade.Trade52RecordsPresenterFactory;
import presenter.trade.TradeHistoricalChallengePresenter;
import presenter.trade.TradePayingPresenter;
import presenter.trade.TradeProductsPresenter;
import presenter.trade.TradeProductsPresenterFactory;
import presenter.trade.TradeSharedPresenter;
import presenter.trade.TradeSharedPresenterFactory;
import presenter.wallet.WalletBuyingPresenter;
import presenter.wallet.WalletBuyingPresenterFactory;
import presenter.wallet.WalletEarningsPresenter;
import presenter.wallet.WalletEarningsPresenterFactory;
import presenter.wallet.WalletPresenter;
import presenter.wallet.WalletPresenterFactory;
import presenter.wallet.WalletRedeemPresenter;
import presenter.wallet.WalletRedeemPresenterFactory;

/**
 * Implements ActivityComponent without holding any presenter, so each injection asks for a
 * presenter at the moment the activity is injected. The only things kept per component are the
 * Activity provider and the AppComponent. Several presenter types are shared by two screens, and
 * each method name follows the activity, not the presenter class.
 */
public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wrapped in DoubleCheck by initialize. The first get() asks ActivityModule's factory for the
     * Activity, and every later get() returns that same object. getActivity is its only reader in
     * this class.
     */
    public Provider<Activity> activityProvider;
    /**
     * Source of both helpers. Injections call realmHelper() and retrofitHelper() on it each time
     * instead of keeping the results, so whether two presenters share one helper object is decided
     * by AppComponent, not here. If this is null, every injection that reads it throws
     * NullPointerException.
     */
    public AppComponent appComponent;

    /**
     * Entry point for creating the component: set activityModule and appComponent on the returned
     * Builder, then call build(); skipping either setter makes build() throw.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Presenter for FundScheduleSettingActivity: a FundSchedulePresenter2 built with new, then
     * given both helpers. FundScheduleDetailActivity uses the separate FundSchedulePresenter
     * class, so the two schedule screens do not share presenter code through this component.
     */
    public final FundSchedulePresenter2 fundScheduleSettingPresenter() {
        FundSchedulePresenter2 presenter = new FundSchedulePresenter2();
        injectFundScheduleSettingPresenter(presenter);
        return presenter;
    }

    /**
     * Gives Round52WeekPlanActivity a SettingNewRound52WeekPresenter built with new; the method
     * name follows the activity, not the presenter class, so search by activity when changing it.
     */
    public final SettingNewRound52WeekPresenter round52WeekPlanPresenter() {
        SettingNewRound52WeekPresenter presenter = new SettingNewRound52WeekPresenter();
        injectRound52WeekPlanPresenter(presenter);
        return presenter;
    }

    /**
     * Helper-only injection: DividendsWayActivity gets no presenter, only the retrofit helper
     * through DividendsWayActivityInjector. If appComponent returns null, checkNotNull throws
     * NullPointerException with the given message before anything is set on the activity.
     */
    public final DividendsWayActivity injectDividendsWayActivity(DividendsWayActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        DividendsWayActivityInjector.injectRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Sets an InsurancePresenter from insurancePresenter() on the activity. The presenter already
     * holds both helpers by the time ActivityMembersInjector receives it, so the activity never
     * sees a half-filled presenter unless helper injection threw.
     */
    public final InsuranceActivity injectInsuranceActivity(InsuranceActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, insurancePresenter());
        return activity;
    }

    /**
     * Pairs OrderDetailActivity with a newly constructed OrderDetailPresenter that carries the
     * realm and retrofit helpers.
     */
    public final OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, orderDetailPresenter());
        return activity;
    }

    /**
     * TjfaeAssetsActivity receives a TjfaeAssetsPresenter from tjfaeAssetsPresenter(); any
     * NullPointerException from a helper lookup propagates out of this method before the activity
     * is touched.
     */
    public final TjfaeAssetsActivity injectTjfaeAssetsActivity(TjfaeAssetsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, tjfaeAssetsPresenter());
        return activity;
    }

    /**
     * DratarenTopicSelectGroupActivity takes the retrofit helper directly into mHelper through its
     * own members injector; no presenter and no realm helper are involved.
     */
    public final DratarenTopicSelectGroupActivity injectDratarenTopicSelectGroupActivity(DratarenTopicSelectGroupActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        DratarenTopicSelectGroupActivity_MembersInjector.injectMHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Obtains the presenter from FundSearchPresenterFactory.newInstance() rather than a
     * constructor, then fills its helpers; FundSearchActivity's injection is the only caller.
     */
    public final FundSearchPresenter fundSearchPresenter() {
        FundSearchPresenter presenter = FundSearchPresenterFactory.newInstance();
        injectFundSearchPresenter(presenter);
        return presenter;
    }

    /**
     * SettingsActivity's presenter: a SettingsPresenter built with new and completed by
     * injectSettingsPresenter before it is returned.
     */
    public final SettingsPresenter settingsPresenter() {
        SettingsPresenter presenter = new SettingsPresenter();
        injectSettingsPresenter(presenter);
        return presenter;
    }

    /**
     * ExchangeCouponActivity is wired through exchangeCouponPresenter(), so a null helper from
     * appComponent surfaces here as a NullPointerException before the activity receives any
     * presenter.
     */
    public final ExchangeCouponActivity injectExchangeCouponActivity(ExchangeCouponActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, exchangeCouponPresenter());
        return activity;
    }

    /**
     * Fills an InsurancePresenter in a fixed order: realm helper first, then retrofit helper, each
     * fetched from appComponent and null-checked just before it is set. If retrofitHelper()
     * returns null, the realm helper is already on the presenter when NullPointerException is
     * thrown. If realmHelper() returns null, neither helper is set and retrofitHelper() is never
     * called. It returns the same presenter it was given.
     */
    public final InsurancePresenter injectInsurancePresenter(InsurancePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Same two-helper fill as the other presenter injectors, applied to OrderDetailPresenter;
     * called only from orderDetailPresenter().
     */
    public final OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills TjfaeAssetsPresenter with the realm and retrofit helpers. It only sets members and
     * returns its argument, so it works equally on a presenter constructed elsewhere.
     */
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
     * FundSelectedActivity's presenter, taken from FundSelectedPresenterFactory.newInstance() and
     * then given both helpers.
     */
    public final FundSelectedPresenter fundSelectedPresenter() {
        FundSelectedPresenter presenter = FundSelectedPresenterFactory.newInstance();
        injectFundSelectedPresenter(presenter);
        return presenter;
    }

    /**
     * Presenter for SharedTradeUserActivity, obtained from its factory's newInstance() and
     * completed by injectSharedTradeUserPresenter.
     */
    public final SharedTradeUserPresenter sharedTradeUserPresenter() {
        SharedTradeUserPresenter presenter = SharedTradeUserPresenterFactory.newInstance();
        injectSharedTradeUserPresenter(presenter);
        return presenter;
    }

    /**
     * Completes an ExchangeCouponPresenter. The realm helper is set before the retrofit helper is
     * requested, and each is rejected with NullPointerException if appComponent yields null.
     */
    public final ExchangeCouponPresenter injectExchangeCouponPresenter(ExchangeCouponPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * InsuranceProposerInfoActivity receives a presenter made by
     * InsuranceProposerInfoPresenterFactory.newInstance() and filled with both helpers.
     */
    public final InsuranceProposerInfoActivity injectInsuranceProposerInfoActivity(InsuranceProposerInfoActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, insuranceProposerInfoPresenter());
        return activity;
    }

    /**
     * Wires PayingDetailActivity. It is also reached from the inject(PayingDetailActivity)
     * override, which sits among the presenter methods rather than with the other overrides.
     */
    public final PayingDetailActivity injectPayingDetailActivity(PayingDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, payingDetailPresenter());
        return activity;
    }

    /**
     * TjfaeAuthorizeActivity gets a TjfaeAuthorizePresenter that tjfaeAuthorizePresenter()
     * constructs on every call.
     */
    public final TjfaeAuthorizeActivity injectTjfaeAuthorizeActivity(TjfaeAuthorizeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, tjfaeAuthorizePresenter());
        return activity;
    }

    /**
     * Presenter for FundServiceActivity, created through FundServicePresenterFactory.newInstance()
     * and then given both helpers.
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
        // The realm and retrofit helpers are added by injectSharedDratarenPresenter before the
        // presenter leaves this method.
        SharedDratarenPresenter presenter = new SharedDratarenPresenter();
        injectSharedDratarenPresenter(presenter);
        return presenter;
    }

    /**
     * FixedtimeAssetsActivity is given a FixedtimeAssetsPresenter that already carries the realm
     * and retrofit helpers.
     */
    public final FixedtimeAssetsActivity injectFixedtimeAssetsActivity(FixedtimeAssetsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fixedtimeAssetsPresenter());
        return activity;
    }

    /**
     * Completes InsuranceProposerInfoPresenter. The retrofit helper is fetched only after the
     * realm helper has passed its null check and been set.
     */
    public final InsuranceProposerInfoPresenter injectInsuranceProposerInfoPresenter(InsuranceProposerInfoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes PayingDetailPresenter with both helpers; called by payingDetailPresenter(), which
     * obtains the instance from PayingDetailPresenterFactory.newInstance().
     */
    public final PayingDetailPresenter injectPayingDetailPresenter(PayingDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Same realm-then-retrofit fill, for TjfaeAuthorizePresenter; a failure on the second lookup
     * leaves the realm helper already set.
     */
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
        // Constructed with new rather than through FundTradeResultPresenterFactory, then filled by
        // injectFundTradeResultPresenter.
        FundTradeResultPresenter presenter = new FundTradeResultPresenter();
        injectFundTradeResultPresenter(presenter);
        return presenter;
    }

    /**
     * Only BrilaZoActivity's injection reaches this; a fresh factory result per call.
     */
    public final BrilaZoPresenter brilaZoPresenter() {
        // Built with a constructor, then given both helpers by injectBrilaZoPresenter.
        BrilaZoPresenter presenter = new BrilaZoPresenter();
        injectBrilaZoPresenter(presenter);
        return presenter;
    }

    /**
     * Fills FixedtimeAssetsPresenter. Both helpers are looked up through appComponent on every
     * call; nothing is remembered between injections here.
     */
    public final FixedtimeAssetsPresenter injectFixedtimeAssetsPresenter(FixedtimeAssetsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * InvestNewsActivity's presenter is built by investNewsPresenter(), which starts from
     * InvestNewsPresenterFactory.newInstance().
     */
    public final InvestNewsActivity injectInvestNewsActivity(InvestNewsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, investNewsPresenter());
        return activity;
    }

    /**
     * PersonalHomepageActivity gets a HomepagePresenter. The building method is
     * personalHomepagePresenter(), named after the activity rather than the presenter class.
     */
    public final PersonalHomepageActivity injectPersonalHomepageActivity(PersonalHomepageActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, personalHomepagePresenter());
        return activity;
    }

    /**
     * TjfaeProductDetailActiviey receives a TjfaeProductDetailPresenter built by
     * tjfaeProductDetailPresenter().
     */
    public final TjfaeProductDetailActiviey injectTjfaeProductDetailActiviey(TjfaeProductDetailActiviey activity) {
        ActivityMembersInjector.injectPresenter(activity, tjfaeProductDetailPresenter());
        return activity;
    }

    /**
     * GenerateCodeActivity's presenter: a GenerateCodePresenter built with new, then given both
     * helpers.
     */
    public final GenerateCodePresenter generateCodePresenter() {
        GenerateCodePresenter presenter = new GenerateCodePresenter();
        injectGenerateCodePresenter(presenter);
        return presenter;
    }

    /**
     * Builds the TjfaeAssetsPresenter for TjfaeAssetsActivity with a plain constructor and passes
     * it to injectTjfaeAssetsPresenter.
     */
    public final TjfaeAssetsPresenter tjfaeAssetsPresenter() {
        TjfaeAssetsPresenter presenter = new TjfaeAssetsPresenter();
        injectTjfaeAssetsPresenter(presenter);
        return presenter;
    }

    /**
     * Fills a FollowedPresenter; followedsPresenter() is its only caller.
     */
    public final FollowedPresenter injectFollowedsPresenter(FollowedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills InvestNewsPresenter. A null from either helper lookup stops the injection with
     * NullPointerException, and the presenter never reaches InvestNewsActivity.
     */
    public final InvestNewsPresenter injectInvestNewsPresenter(InvestNewsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * PointsTaskActivity gets a PointsTaskPresenter built by pointsTaskPresenter().
     */
    public final PointsTaskActivity injectPointsTaskActivity(PointsTaskActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, pointsTaskPresenter());
        return activity;
    }

    /**
     * Completes TjfaeProductDetailPresenter with the realm helper and then the retrofit helper.
     */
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
     * GroupDetailActivity's presenter. GroupDetailPresenter is imported from the com.aldator topic
     * presenter package and is constructed with new here.
     */
    public final GroupDetailPresenter groupDetailPresenter() {
        GroupDetailPresenter presenter = new GroupDetailPresenter();
        injectGroupDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Builds TjfaeAuthorizePresenter with new and fills it; used only by
     * injectTjfaeAuthorizeActivity.
     */
    public final TjfaeAuthorizePresenter tjfaeAuthorizePresenter() {
        TjfaeAuthorizePresenter presenter = new TjfaeAuthorizePresenter();
        injectTjfaeAuthorizePresenter(presenter);
        return presenter;
    }

    /**
     * FollowedsActivity receives the FollowedPresenter that followedsPresenter() obtains from its
     * factory.
     */
    public final FollowedsActivity injectFollowedsActivity(FollowedsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, followedsPresenter());
        return activity;
    }

    /**
     * InvestSecuritySettingActivity gets a newly built InvestSecuritySettingPresenter carrying
     * both helpers.
     */
    public final InvestSecuritySettingActivity injectInvestSecuritySettingActivity(InvestSecuritySettingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, investSecuritySettingPresenter());
        return activity;
    }

    /**
     * Fills PointsTaskPresenter, realm helper first, then retrofit helper.
     */
    public final PointsTaskPresenter injectPointsTaskPresenter(PointsTaskPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TopicDetailNewActivity's presenter is a TopicDetailPresenter from topicDetailNewPresenter().
     */
    public final TopicDetailNewActivity injectTopicDetailNewActivity(TopicDetailNewActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, topicDetailNewPresenter());
        return activity;
    }

    /**
     * Presenter for PersonalHomepageActivity: HomepagePresenterFactory.newInstance() supplies the
     * instance, then injectPersonalHomepagePresenter adds the helpers.
     */
    public final HomepagePresenter personalHomepagePresenter() {
        HomepagePresenter presenter = HomepagePresenterFactory.newInstance();
        injectPersonalHomepagePresenter(presenter);
        return presenter;
    }

    /**
     * Builds TjfaeProductDetailPresenter with new for TjfaeProductDetailActiviey.
     */
    public final TjfaeProductDetailPresenter tjfaeProductDetailPresenter() {
        TjfaeProductDetailPresenter presenter = new TjfaeProductDetailPresenter();
        injectTjfaeProductDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Fund52FinishWeekActivity gets a Fund52FinishWeekPresenter from fund52FinishWeekPresenter().
     */
    public final Fund52FinishWeekActivity injectFund52FinishWeekActivity(Fund52FinishWeekActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fund52FinishWeekPresenter());
        return activity;
    }

    /**
     * Completes InvestSecuritySettingPresenter with both helpers in the usual realm-then-retrofit
     * order.
     */
    public final InvestSecuritySettingPresenter injectInvestSecuritySettingPresenter(InvestSecuritySettingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * PortfolioActivity receives a PortfolioPresenter built with new.
     */
    public final PortfolioActivity injectPortfolioActivity(PortfolioActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, portfolioPresenter());
        return activity;
    }

    /**
     * Fills a TopicDetailPresenter. It is named for TopicDetailNewActivity, its only consumer
     * through topicDetailNewPresenter().
     */
    public final TopicDetailPresenter injectTopicDetailNewPresenter(TopicDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * HotSevenActivity's presenter, built with new HotSevenPresenter() and then given both
     * helpers.
     */
    public final HotSevenPresenter hotSevenPresenter() {
        HotSevenPresenter presenter = new HotSevenPresenter();
        injectHotSevenPresenter(presenter);
        return presenter;
    }

    /**
     * Obtains TopicDetailPresenter from TopicDetailPresenterFactory.newInstance(), fills it and
     * returns it.
     */
    public final TopicDetailPresenter topicDetailNewPresenter() {
        TopicDetailPresenter presenter = TopicDetailPresenterFactory.newInstance();
        injectTopicDetailNewPresenter(presenter);
        return presenter;
    }

    /**
     * Completes Fund52FinishWeekPresenter; the helpers come fresh from appComponent on each call.
     */
    public final Fund52FinishWeekPresenter injectFund52FinishWeekPresenter(Fund52FinishWeekPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills a LabelTabPresenter, the type ChannelGroundActivity receives; the name follows the
     * activity, not the class.
     */
    public final LabelTabPresenter injectChannelGroundPresenter(LabelTabPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * PortfolioAttentionActivity gets a FundAttentionRoostPresenter through
     * portfolioAttentionPresenter().
     */
    public final PortfolioAttentionActivity injectPortfolioAttentionActivity(PortfolioAttentionActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, portfolioAttentionPresenter());
        return activity;
    }

    /**
     * topicGroundPresenter() returns a DratarenSelectTopicPresenter, so any change to that
     * presenter class shows on this screen as well.
     */
    public final TopicGroundActivity injectTopicGroundActivity(TopicGroundActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, topicGroundPresenter());
        return activity;
    }

    /**
     * Builds InsurancePresenter with new; its only caller is injectInsuranceActivity.
     */
    public final InsurancePresenter insurancePresenter() {
        InsurancePresenter presenter = new InsurancePresenter();
        injectInsurancePresenter(presenter);
        return presenter;
    }

    /**
     * TopicRecommendGroupActivity's presenter is a TopicGroupPresenter built with new.
     */
    public final TopicGroupPresenter topicRecommendGroupPresenter() {
        TopicGroupPresenter presenter = new TopicGroupPresenter();
        injectTopicRecommendGroupPresenter(presenter);
        return presenter;
    }

    /**
     * Fund52HistoryRoundActivity gets a Fund52HistoryRoundPresenter carrying both helpers.
     */
    public final Fund52HistoryRoundActivity injectFund52HistoryRoundActivity(Fund52HistoryRoundActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fund52HistoryRoundPresenter());
        return activity;
    }

    /**
     * LoadingActivity's presenter comes from LoadingPresenterFactory.newInstance() by way of
     * loadingPresenter().
     */
    public final LoadingActivity injectLoadingActivity(LoadingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, loadingPresenter());
        return activity;
    }

    /**
     * PortfolioBuyingActivity gets a PortfolioBuyingPresenter carrying both helpers.
     */
    public final PortfolioBuyingActivity injectPortfolioBuyingActivity(PortfolioBuyingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, portfolioBuyingPresenter());
        return activity;
    }

    /**
     * Fills the TopicGroupPresenter used by TopicRecommendGroupActivity.
     */
    public final TopicGroupPresenter injectTopicRecommendGroupPresenter(TopicGroupPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Obtains InsuranceProposerInfoPresenter from its factory and fills its helpers before
     * returning it.
     */
    public final InsuranceProposerInfoPresenter insuranceProposerInfoPresenter() {
        InsuranceProposerInfoPresenter presenter = InsuranceProposerInfoPresenterFactory.newInstance();
        injectInsuranceProposerInfoPresenter(presenter);
        return presenter;
    }

    /**
     * TopicNoticeActivity's presenter: factory newInstance(), then injectTopicNoticePresenter.
     */
    public final TopicNoticePresenter topicNoticePresenter() {
        TopicNoticePresenter presenter = TopicNoticePresenterFactory.newInstance();
        injectTopicNoticePresenter(presenter);
        return presenter;
    }

    /**
     * Completes Fund52HistoryRoundPresenter with the realm helper, then the retrofit helper.
     */
    public final Fund52HistoryRoundPresenter injectFund52HistoryRoundPresenter(Fund52HistoryRoundPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes LoadingPresenter. As everywhere here, the realm helper is set before the retrofit
     * helper is even requested.
     */
    public final LoadingPresenter injectLoadingPresenter(LoadingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes PortfolioBuyingPresenter; it returns the argument itself, not a copy.
     */
    public final PortfolioBuyingPresenter injectPortfolioBuyingPresenter(PortfolioBuyingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TopicNoticeActivity gets the presenter that topicNoticePresenter() builds and fills.
     */
    public final TopicNoticeActivity injectTopicNoticeActivity(TopicNoticeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, topicNoticePresenter());
        return activity;
    }

    /**
     * InvestNewsPresenter from InvestNewsPresenterFactory.newInstance(), filled and returned.
     */
    public final InvestNewsPresenter investNewsPresenter() {
        InvestNewsPresenter presenter = InvestNewsPresenterFactory.newInstance();
        injectInvestNewsPresenter(presenter);
        return presenter;
    }

    /**
     * Trade52RecordsActivity's presenter, built with new Trade52RecordsPresenter().
     */
    public final Trade52RecordsPresenter trade52RecordsPresenter() {
        Trade52RecordsPresenter presenter = new Trade52RecordsPresenter();
        injectTrade52RecordsPresenter(presenter);
        return presenter;
    }

    /**
     * Fund52PlanSettingActivity receives a Fund52PlanSettingPresenter from its factory-based
     * method.
     */
    public final Fund52PlanSettingActivity injectFund52PlanSettingActivity(Fund52PlanSettingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fund52PlanSettingPresenter());
        return activity;
    }

    /**
     * LoginRegistActivity receives a LoginRegistPresenter carrying both helpers.
     */
    public final LoginRegistActivity injectLoginRegistActivity(LoginRegistActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, loginRegistPresenter());
        return activity;
    }

    /**
     * PortfolioFundOptionalActivity gets app.portfolio.FundOptionalPresenter, not the
     * app.fund.presenter class of the same simple name that FundOptionalActivity gets.
     */
    public final PortfolioFundOptionalActivity injectPortfolioFundOptionalActivity(PortfolioFundOptionalActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, portfolioFundOptionalPresenter());
        return activity;
    }

    /**
     * Completes TopicNoticePresenter in the fixed realm-then-retrofit order.
     */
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
     * Builds InvestSecuritySettingPresenter with new and fills it.
     */
    public final InvestSecuritySettingPresenter investSecuritySettingPresenter() {
        InvestSecuritySettingPresenter presenter = new InvestSecuritySettingPresenter();
        injectInvestSecuritySettingPresenter(presenter);
        return presenter;
    }

    /**
     * TradeHistoricalChallengeActivity's presenter, built with new.
     */
    public final TradeHistoricalChallengePresenter tradeHistoricalChallengePresenter() {
        TradeHistoricalChallengePresenter presenter = new TradeHistoricalChallengePresenter();
        injectTradeHistoricalChallengePresenter(presenter);
        return presenter;
    }

    /**
     * Completes Fund52PlanSettingPresenter.
     */
    public final Fund52PlanSettingPresenter injectFund52PlanSettingPresenter(Fund52PlanSettingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes LoginRegistPresenter; a null retrofit helper leaves it holding only the realm
     * helper when the exception is thrown.
     */
    public final LoginRegistPresenter injectLoginRegistPresenter(LoginRegistPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes PortfolioPresenter for PortfolioActivity.
     */
    public final PortfolioPresenter injectPortfolioPresenter(PortfolioPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TopicRecommendGroupActivity gets a TopicGroupPresenter from topicRecommendGroupPresenter().
     */
    public final TopicRecommendGroupActivity injectTopicRecommendGroupActivity(TopicRecommendGroupActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, topicRecommendGroupPresenter());
        return activity;
    }

    /**
     * ChannelGroundActivity's presenter is a LabelTabPresenter built with new.
     */
    public final LabelTabPresenter channelGroundPresenter() {
        LabelTabPresenter presenter = new LabelTabPresenter();
        injectChannelGroundPresenter(presenter);
        return presenter;
    }

    /**
     * BlockTradeResultActivity's presenter is a TradePayingPresenter; the method name follows the
     * activity, not the presenter class.
     */
    public final TradePayingPresenter blockTradeResultPresenter() {
        TradePayingPresenter presenter = new TradePayingPresenter();
        injectBlockTradeResultPresenter(presenter);
        return presenter;
    }

    /**
     * Fund52WeekDetailActivity gets a Fund52WeekPresenter via fund52WeekDetailPresenter().
     */
    public final Fund52WeekDetailActivity injectFund52WeekDetailActivity(Fund52WeekDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fund52WeekDetailPresenter());
        return activity;
    }

    /**
     * MainTabActivity gets only the realm helper, through its own members injector, and no
     * presenter or retrofit helper. It is the one activity here that takes the realm helper
     * without the retrofit helper.
     */
    public final MainTabActivity injectMainTabActivity(MainTabActivity activity) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        MainTabActivity_MembersInjector.injectMRealmHelper(activity, realmHelper);
        return activity;
    }

    /**
     * PostConfigurationListActivity receives a PostConfigPresenter.
     */
    public final PostConfigurationListActivity injectPostConfigurationListActivity(PostConfigurationListActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, postConfigurationListPresenter());
        return activity;
    }

    /**
     * Trade52RecordsActivity gets a Trade52RecordsPresenter.
     */
    public final Trade52RecordsActivity injectTrade52RecordsActivity(Trade52RecordsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, trade52RecordsPresenter());
        return activity;
    }

    /**
     * LoadingPresenter from LoadingPresenterFactory.newInstance(), then filled with both helpers.
     */
    public final LoadingPresenter loadingPresenter() {
        LoadingPresenter presenter = LoadingPresenterFactory.newInstance();
        injectLoadingPresenter(presenter);
        return presenter;
    }

    /**
     * TradeProductsPresenter from its factory's newInstance(), then filled.
     */
    public final TradeProductsPresenter tradeProductsPresenter() {
        TradeProductsPresenter presenter = TradeProductsPresenterFactory.newInstance();
        injectTradeProductsPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the Fund52WeekPresenter used by the week-detail screen.
     */
    public final Fund52WeekPresenter injectFund52WeekDetailPresenter(Fund52WeekPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * ModifyExpertIntroduceActivity takes only the retrofit helper, into mHelper, and no
     * presenter.
     */
    public final ModifyExpertIntroduceActivity injectModifyExpertIntroduceActivity(ModifyExpertIntroduceActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        ModifyExpertIntroduceActivity_MembersInjector.injectMHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Completes PostConfigPresenter.
     */
    public final PostConfigPresenter injectPostConfigurationListPresenter(PostConfigPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes Trade52RecordsPresenter.
     */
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
     * Builds LoginRegistPresenter with new for LoginRegistActivity.
     */
    public final LoginRegistPresenter loginRegistPresenter() {
        LoginRegistPresenter presenter = new LoginRegistPresenter();
        injectLoginRegistPresenter(presenter);
        return presenter;
    }

    /**
     * TradeSharedPresenter from TradeSharedPresenterFactory.newInstance().
     */
    public final TradeSharedPresenter tradeSharedPresenter() {
        TradeSharedPresenter presenter = TradeSharedPresenterFactory.newInstance();
        injectTradeSharedPresenter(presenter);
        return presenter;
    }

    /**
     * Fills FundAttentionRoostPresenter; it is named for PortfolioAttentionActivity, which
     * receives it.
     */
    public final FundAttentionRoostPresenter injectPortfolioAttentionPresenter(FundAttentionRoostPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * ModifyPortfolioInfoActivity gets a ModifyPortfolioInfoPresenter built with new.
     */
    public final ModifyPortfolioInfoActivity injectModifyPortfolioInfoActivity(ModifyPortfolioInfoActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, modifyPortfolioInfoPresenter());
        return activity;
    }

    /**
     * PostDetailActivity gets a PostDetailPresenter from its factory-based method.
     */
    public final PostDetailActivity injectPostDetailActivity(PostDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, postDetailPresenter());
        return activity;
    }

    /**
     * TradeHistoricalChallengeActivity gets its presenter from
     * tradeHistoricalChallengePresenter().
     */
    public final TradeHistoricalChallengeActivity injectTradeHistoricalChallengeActivity(TradeHistoricalChallengeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, tradeHistoricalChallengePresenter());
        return activity;
    }

    /**
     * Builds ModifyPortfolioInfoPresenter with new.
     */
    public final ModifyPortfolioInfoPresenter modifyPortfolioInfoPresenter() {
        ModifyPortfolioInfoPresenter presenter = new ModifyPortfolioInfoPresenter();
        injectModifyPortfolioInfoPresenter(presenter);
        return presenter;
    }

    /**
     * Builds UnbundlePhonePresenter for UnbundlePhoneActivity.
     */
    public final UnbundlePhonePresenter unbundlePhonePresenter() {
        UnbundlePhonePresenter presenter = new UnbundlePhonePresenter();
        injectUnbundlePhonePresenter(presenter);
        return presenter;
    }

    /**
     * FundBuyingActivity gets a FundBuyingPresenter built with new.
     */
    public final FundBuyingActivity injectFundBuyingActivity(FundBuyingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundBuyingPresenter());
        return activity;
    }

    /**
     * Completes ModifyPortfolioInfoPresenter.
     */
    public final ModifyPortfolioInfoPresenter injectModifyPortfolioInfoPresenter(ModifyPortfolioInfoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes PostDetailPresenter.
     */
    public final PostDetailPresenter injectPostDetailPresenter(PostDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes TradeHistoricalChallengePresenter.
     */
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
     * MoneyManagementSkillsPresenter from its factory's newInstance(), then filled.
     */
    public final MoneyManagementSkillsPresenter moneyManagementSkillsPresenter() {
        MoneyManagementSkillsPresenter presenter = MoneyManagementSkillsPresenterFactory.newInstance();
        injectMoneyManagementSkillsPresenter(presenter);
        return presenter;
    }

    /**
     * VerifyPhoneNumberActivity's presenter is a VerifyPhonePresenter built with new.
     */
    public final VerifyPhonePresenter verifyPhoneNumberPresenter() {
        VerifyPhonePresenter presenter = new VerifyPhonePresenter();
        injectVerifyPhoneNumberPresenter(presenter);
        return presenter;
    }

    /**
     * Completes FundBuyingPresenter.
     */
    public final FundBuyingPresenter injectFundBuyingPresenter(FundBuyingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * MoneyManagementSkillsActivity gets a MoneyManagementSkillsPresenter.
     */
    public final MoneyManagementSkillsActivity injectMoneyManagementSkillsActivity(MoneyManagementSkillsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, moneyManagementSkillsPresenter());
        return activity;
    }

    /**
     * PrivilegeLevelActivity gets a PrivilegeLevelPresenter built with new.
     */
    public final PrivilegeLevelActivity injectPrivilegeLevelActivity(PrivilegeLevelActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, privilegeLevelPresenter());
        return activity;
    }

    /**
     * Fills the TradePayingPresenter that BlockTradeResultActivity receives.
     */
    public final TradePayingPresenter injectBlockTradeResultPresenter(TradePayingPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Builds MyAddressPresenter with new.
     */
    public final MyAddressPresenter myAddressPresenter() {
        MyAddressPresenter presenter = new MyAddressPresenter();
        injectMyAddressPresenter(presenter);
        return presenter;
    }

    /**
     * WalletBuyingPresenter from WalletBuyingPresenterFactory.newInstance().
     */
    public final WalletBuyingPresenter walletBuyingPresenter() {
        WalletBuyingPresenter presenter = WalletBuyingPresenterFactory.newInstance();
        injectWalletBuyingPresenter(presenter);
        return presenter;
    }

    /**
     * FundDetailActivity gets a FundDetailPresenter.
     */
    public final FundDetailActivity injectFundDetailActivity(FundDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundDetailPresenter());
        return activity;
    }

    /**
     * Completes MoneyManagementSkillsPresenter.
     */
    public final MoneyManagementSkillsPresenter injectMoneyManagementSkillsPresenter(MoneyManagementSkillsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes PrivilegeLevelPresenter.
     */
    public final PrivilegeLevelPresenter injectPrivilegeLevelPresenter(PrivilegeLevelPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TradeProductsActivity gets a TradeProductsPresenter.
     */
    public final TradeProductsActivity injectTradeProductsActivity(TradeProductsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, tradeProductsPresenter());
        return activity;
    }

    /**
     * MyCenterPresenter from MyCenterPresenterFactory.newInstance(), then filled.
     */
    public final MyCenterPresenter myCenterPresenter() {
        MyCenterPresenter presenter = MyCenterPresenterFactory.newInstance();
        injectMyCenterPresenter(presenter);
        return presenter;
    }

    /**
     * WalletEarningsPresenter from its factory, then filled.
     */
    public final WalletEarningsPresenter walletEarningsPresenter() {
        WalletEarningsPresenter presenter = WalletEarningsPresenterFactory.newInstance();
        injectWalletEarningsPresenter(presenter);
        return presenter;
    }

    /**
     * Completes FundDetailPresenter.
     */
    public final FundDetailPresenter injectFundDetailPresenter(FundDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * MyAddressActivity gets a MyAddressPresenter.
     */
    public final MyAddressActivity injectMyAddressActivity(MyAddressActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, myAddressPresenter());
        return activity;
    }

    /**
     * ProductDetailActivity gets a ProductDetailPresenter.
     */
    public final ProductDetailActivity injectProductDetailActivity(ProductDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, productDetailPresenter());
        return activity;
    }

    /**
     * Completes TradeProductsPresenter.
     */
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
     * MyFund52WeekActivity's presenter is a FundsPresenterDelegate from
     * FundsPresenterDelegateFactory.newInstance(); the method name follows the activity, not the
     * delegate class.
     */
    public final FundsPresenterDelegate myFund52WeekPresenter() {
        FundsPresenterDelegate presenter = FundsPresenterDelegateFactory.newInstance();
        injectMyFund52WeekPresenter(presenter);
        return presenter;
    }

    /**
     * WalletPresenter from WalletPresenterFactory.newInstance().
     */
    public final WalletPresenter walletPresenter() {
        WalletPresenter presenter = WalletPresenterFactory.newInstance();
        injectWalletPresenter(presenter);
        return presenter;
    }

    /**
     * FundEntranceActivity takes only the retrofit helper, set through
     * FundEntranceActivityInjector.injectHelper; no presenter is built.
     */
    public final FundEntranceActivity injectFundEntranceActivity(FundEntranceActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        FundEntranceActivityInjector.injectHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Completes MyAddressPresenter.
     */
    public final MyAddressPresenter injectMyAddressPresenter(MyAddressPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes ProductDetailPresenter.
     */
    public final ProductDetailPresenter injectProductDetailPresenter(ProductDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TradeSharedActivity gets a TradeSharedPresenter.
     */
    public final TradeSharedActivity injectTradeSharedActivity(TradeSharedActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, tradeSharedPresenter());
        return activity;
    }

    /**
     * MyFundsPresenter from its factory's newInstance().
     */
    public final MyFundsPresenter myFundsPresenter() {
        MyFundsPresenter presenter = MyFundsPresenterFactory.newInstance();
        injectMyFundsPresenter(presenter);
        return presenter;
    }

    /**
     * WalletRedeemPresenter from its factory's newInstance().
     */
    public final WalletRedeemPresenter walletRedeemPresenter() {
        WalletRedeemPresenter presenter = WalletRedeemPresenterFactory.newInstance();
        injectWalletRedeemPresenter(presenter);
        return presenter;
    }

    /**
     * FundNetValueActivity gets a FundNetValuePresenter.
     */
    public final FundNetValueActivity injectFundNetValueActivity(FundNetValueActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundNetValuePresenter());
        return activity;
    }

    /**
     * MyCenterActivity gets a MyCenterPresenter.
     */
    public final MyCenterActivity injectMyCenterActivity(MyCenterActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, myCenterPresenter());
        return activity;
    }

    /**
     * ProtfolioTradeResultActivity receives a TradeResultPresenter from
     * protfolioTradeResultPresenter().
     */
    public final ProtfolioTradeResultActivity injectProtfolioTradeResultActivity(ProtfolioTradeResultActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, protfolioTradeResultPresenter());
        return activity;
    }

    /**
     * Completes TradeSharedPresenter.
     */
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
     * Builds NewExchangePresenter with new.
     */
    public final NewExchangePresenter newExchangePresenter() {
        NewExchangePresenter presenter = new NewExchangePresenter();
        injectNewExchangePresenter(presenter);
        return presenter;
    }

    /**
     * WebPageActivityOld's presenter is WebPagePresenter. WebPageActivity gets the separate
     * WebPagePresenter2, so the two web screens use different presenter classes.
     */
    public final WebPagePresenter webPageOldPresenter() {
        WebPagePresenter presenter = new WebPagePresenter();
        injectWebPageOldPresenter(presenter);
        return presenter;
    }

    /**
     * Completes FundNetValuePresenter.
     */
    public final FundNetValuePresenter injectFundNetValuePresenter(FundNetValuePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes MyCenterPresenter.
     */
    public final MyCenterPresenter injectMyCenterPresenter(MyCenterPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the TradeResultPresenter used by ProtfolioTradeResultActivity.
     */
    public final TradeResultPresenter injectProtfolioTradeResultPresenter(TradeResultPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * TransparentLoadingActivity takes only the retrofit helper, into mHelper, with no presenter.
     */
    public final TransparentLoadingActivity injectTransparentLoadingActivity(TransparentLoadingActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        TransparentLoadingActivity_MembersInjector.injectMHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * NoteAutomaticPresenter from its factory's newInstance().
     */
    public final NoteAutomaticPresenter noteAutomaticPresenter() {
        NoteAutomaticPresenter presenter = NoteAutomaticPresenterFactory.newInstance();
        injectNoteAutomaticPresenter(presenter);
        return presenter;
    }

    /**
     * WebPageActivity's presenter: a WebPagePresenter2 built with new and filled by
     * injectWebPagePresenter.
     */
    public final WebPagePresenter2 webPagePresenter() {
        WebPagePresenter2 presenter = new WebPagePresenter2();
        injectWebPagePresenter(presenter);
        return presenter;
    }

    public final FundOpeningAccountActivity injectFundOpeningAccountActivity(FundOpeningAccountActivity activity) {
        // Receives only the retrofit helper, set on its public field.
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        // FundOpeningAccountActivity is in another package, so mRetrofitHelper must stay public
        // for this direct assignment to compile.
        activity.mRetrofitHelper = retrofitHelper;
        return activity;
    }

    /**
     * MyFund52WeekActivity gets the FundsPresenterDelegate built by myFund52WeekPresenter().
     */
    public final MyFund52WeekActivity injectMyFund52WeekActivity(MyFund52WeekActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, myFund52WeekPresenter());
        return activity;
    }

    /**
     * QuestionDetailActivity gets a QuestionDetailPresenter.
     */
    public final QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, questionDetailPresenter());
        return activity;
    }

    /**
     * UnbindPhoneNumberActivity gets a BankcardManagerPresenter from unbindPhoneNumberPresenter(),
     * the same presenter type BankcardManagerActivity receives.
     */
    public final UnbindPhoneNumberActivity injectUnbindPhoneNumberActivity(UnbindPhoneNumberActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, unbindPhoneNumberPresenter());
        return activity;
    }

    /**
     * NoteCollectionPresenter from its factory's newInstance().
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
        DratarenDetailPresenter presenter = new DratarenDetailPresenter();
        // Both helpers are set by injectDratarenDetailPresenter before the presenter is returned.
        injectDratarenDetailPresenter(presenter);
        return presenter;
    }

    /**
     * FundOptionalActivity receives app.fund.presenter.FundOptionalPresenter.
     */
    public final FundOptionalActivity injectFundOptionalActivity(FundOptionalActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundOptionalPresenter());
        return activity;
    }

    /**
     * Fills the FundsPresenterDelegate for MyFund52WeekActivity.
     */
    public final FundsPresenterDelegate injectMyFund52WeekPresenter(FundsPresenterDelegate presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes QuestionDetailPresenter.
     */
    public final QuestionDetailPresenter injectQuestionDetailPresenter(QuestionDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * UnbundlePhoneActivity gets an UnbundlePhonePresenter.
     */
    public final UnbundlePhoneActivity injectUnbundlePhoneActivity(UnbundlePhoneActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, unbundlePhonePresenter());
        return activity;
    }

    /**
     * NoteDetailPresenter from its factory's newInstance().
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
        DratarenDraftsPresenter presenter = new DratarenDraftsPresenter();
        // Given both helpers by injectDratarenDraftsPresenter before it is returned.
        injectDratarenDraftsPresenter(presenter);
        return presenter;
    }

    /**
     * Completes the app.fund.presenter FundOptionalPresenter.
     */
    public final FundOptionalPresenter injectFundOptionalPresenter(FundOptionalPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * MyFundsActivity gets a MyFundsPresenter.
     */
    public final MyFundsActivity injectMyFundsActivity(MyFundsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, myFundsPresenter());
        return activity;
    }

    /**
     * QuestionTagsActivity gets an AskQuestionPresenter from askQuestionPresenter(), the same
     * presenter type AskQuestionActivity receives.
     */
    public final QuestionTagsActivity injectQuestionTagsActivity(QuestionTagsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, askQuestionPresenter());
        return activity;
    }

    /**
     * Completes UnbundlePhonePresenter.
     */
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
     * NoteEditListPresenter from its factory's newInstance().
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
    public final DratarenSelectTopicPresenter topicGroundPresenter() {
        // Obtained from DratarenSelectTopicPresenterFactory.newInstance(), not a constructor.
        DratarenSelectTopicPresenter presenter = DratarenSelectTopicPresenterFactory.newInstance();
        injectTopicGroundPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the app.portfolio FundOptionalPresenter. The fully qualified type keeps it apart from
     * the imported app.fund.presenter class of the same simple name.
     */
    public final app.portfolio.FundOptionalPresenter injectPortfolioFundOptionalPresenter(app.portfolio.FundOptionalPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes MyFundsPresenter.
     */
    public final MyFundsPresenter injectMyFundsPresenter(MyFundsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * QuickAttentionActivity gets a QuickAttentionPresenter.
     */
    public final QuickAttentionActivity injectQuickAttentionActivity(QuickAttentionActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, quickAttentionPresenter());
        return activity;
    }

    /**
     * VerifyPhoneNumberActivity gets a VerifyPhonePresenter from verifyPhoneNumberPresenter().
     */
    public final VerifyPhoneNumberActivity injectVerifyPhoneNumberActivity(VerifyPhoneNumberActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, verifyPhoneNumberPresenter());
        return activity;
    }

    /**
     * ActivitySubjectActivity's presenter is a SubjectPresenter built with new.
     */
    public final SubjectPresenter activitySubjectPresenter() {
        SubjectPresenter presenter = new SubjectPresenter();
        injectActivitySubjectPresenter(presenter);
        return presenter;
    }

    /**
     * NoteEditPresenter from its factory's newInstance().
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
    public final DratarenSingleReplyPresenter singleReplayPresenter() {
        // Built with new, then filled by injectSingleReplayPresenter.
        DratarenSingleReplyPresenter presenter = new DratarenSingleReplyPresenter();
        injectSingleReplayPresenter(presenter);
        return presenter;
    }

    /**
     * FundRecordDetailActivity gets a FundRecordDetailPresenter.
     */
    public final FundRecordDetailActivity injectFundRecordDetailActivity(FundRecordDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundRecordDetailPresenter());
        return activity;
    }

    /**
     * NewExchangeActivity gets a NewExchangePresenter.
     */
    public final NewExchangeActivity injectNewExchangeActivity(NewExchangeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, newExchangePresenter());
        return activity;
    }

    /**
     * Completes QuickAttentionPresenter.
     */
    public final QuickAttentionPresenter injectQuickAttentionPresenter(QuickAttentionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the VerifyPhonePresenter for VerifyPhoneNumberActivity.
     */
    public final VerifyPhonePresenter injectVerifyPhoneNumberPresenter(VerifyPhonePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Builds AddBankCardPresenter with new.
     */
    public final AddBankCardPresenter addBankCardPresenter() {
        AddBankCardPresenter presenter = new AddBankCardPresenter();
        injectAddBankCardPresenter(presenter);
        return presenter;
    }

    /**
     * NoteProductPresenter from its factory's newInstance().
     */
    public final NoteProductPresenter noteProductPresenter() {
        NoteProductPresenter presenter = NoteProductPresenterFactory.newInstance();
        injectNoteProductPresenter(presenter);
        return presenter;
    }

    /**
     * Feeds DratarenTextImageEditActivity; nothing kept between calls.
     */
    public final DratarenTextEditPresenter dratarenTextImageEditPresenter() {
        // Given both helpers by injectDratarenTextImageEditPresenter before it is returned.
        DratarenTextEditPresenter presenter = new DratarenTextEditPresenter();
        injectDratarenTextImageEditPresenter(presenter);
        return presenter;
    }

    /**
     * Completes FundRecordDetailPresenter.
     */
    public final FundRecordDetailPresenter injectFundRecordDetailPresenter(FundRecordDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NewExchangePresenter.
     */
    public final NewExchangePresenter injectNewExchangePresenter(NewExchangePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * QuickLoginActivity gets a QuickLoginPresenter.
     */
    public final QuickLoginActivity injectQuickLoginActivity(QuickLoginActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, quickLoginPresenter());
        return activity;
    }

    /**
     * WalletActivity gets a WalletPresenter.
     */
    public final WalletActivity injectWalletActivity(WalletActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, walletPresenter());
        return activity;
    }

    /**
     * Builds the AskQuestionPresenter used by both AskQuestionActivity and QuestionTagsActivity;
     * each call constructs a separate instance.
     */
    public final AskQuestionPresenter askQuestionPresenter() {
        AskQuestionPresenter presenter = new AskQuestionPresenter();
        injectAskQuestionPresenter(presenter);
        return presenter;
    }

    /**
     * NotePublishPresenter from its factory's newInstance().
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
        DratarenTextToImagePresenter presenter = new DratarenTextToImagePresenter();
        // Both helpers are set by injectDratarenTextToImagePresenter before the presenter is
        // returned.
        injectDratarenTextToImagePresenter(presenter);
        return presenter;
    }

    /**
     * FundRedeemActivity gets a FundRedeemPresenter.
     */
    public final FundRedeemActivity injectFundRedeemActivity(FundRedeemActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundRedeemPresenter());
        return activity;
    }

    /**
     * NoteAutomaticActivity gets a NoteAutomaticPresenter.
     */
    public final NoteAutomaticActivity injectNoteAutomaticActivity(NoteAutomaticActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteAutomaticPresenter());
        return activity;
    }

    /**
     * Completes QuickLoginPresenter.
     */
    public final QuickLoginPresenter injectQuickLoginPresenter(QuickLoginPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * WalletBuyingActivity gets a WalletBuyingPresenter.
     */
    public final WalletBuyingActivity injectWalletBuyingActivity(WalletBuyingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, walletBuyingPresenter());
        return activity;
    }

    /**
     * Builds an AttentionProductPresenter afresh on each call; every caller receives its own
     * injected instance.
     */
    public final AttentionProductPresenter attentionTopicPresenter() {
        // Serves both AttentionTopicActivity and OptionalFundActivity, so this presenter type
        // appears on both screens.
        AttentionProductPresenter presenter = new AttentionProductPresenter();
        injectAttentionTopicPresenter(presenter);
        return presenter;
    }

    /**
     * NoteSelectedPresenter from its factory's newInstance().
     */
    public final NoteSelectedPresenter noteSelectedPresenter() {
        NoteSelectedPresenter presenter = NoteSelectedPresenterFactory.newInstance();
        injectNoteSelectedPresenter(presenter);
        return presenter;
    }

    /**
     * Called once, from the constructor. It copies what the builder holds, so it must finish
     * before any inject or getActivity call can work.
     */
    public final void initialize(Builder builder) {
        // DoubleCheck wraps the module factory, so the Activity is fetched from ActivityModule
        // lazily, on the first getActivity call, and that same object is returned afterwards.
        activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Stored as-is; the helpers themselves are requested from it again at each injection.
        appComponent = builder.appComponent;
    }

    /**
     * Completes FundRedeemPresenter.
     */
    public final FundRedeemPresenter injectFundRedeemPresenter(FundRedeemPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NoteAutomaticPresenter.
     */
    public final NoteAutomaticPresenter injectNoteAutomaticPresenter(NoteAutomaticPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * ReinvestDetailActivity gets a ReinvestDetailPresenter.
     */
    public final ReinvestDetailActivity injectReinvestDetailActivity(ReinvestDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, reinvestDetailPresenter());
        return activity;
    }

    /**
     * Completes WalletBuyingPresenter.
     */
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
     * Builds an BankcardManagerPresenter anew on each call; nothing here keeps it between
     * injections.
     */
    public final BankcardManagerPresenter unbindPhoneNumberPresenter() {
        // Serves both UnbindPhoneNumberActivity and BankcardManagerActivity, even though it is
        // named after the phone screen.
        BankcardManagerPresenter presenter = new BankcardManagerPresenter();
        injectUnbindPhoneNumberPresenter(presenter);
        return presenter;
    }

    /**
     * NoteTargetSearchPresenter from its factory's newInstance().
     */
    public final NoteTargetSearchPresenter noteTargetSearchPresenter() {
        NoteTargetSearchPresenter presenter = NoteTargetSearchPresenterFactory.newInstance();
        injectNoteTargetSearchPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the SubjectPresenter for ActivitySubjectActivity.
     */
    public final SubjectPresenter injectActivitySubjectPresenter(SubjectPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * FundScheduleDetailActivity gets a FundSchedulePresenter, unlike the setting screen's
     * FundSchedulePresenter2.
     */
    public final FundScheduleDetailActivity injectFundScheduleDetailActivity(FundScheduleDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundScheduleDetailPresenter());
        return activity;
    }

    /**
     * NoteCollectionActivity gets a NoteCollectionPresenter.
     */
    public final NoteCollectionActivity injectNoteCollectionActivity(NoteCollectionActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteCollectionPresenter());
        return activity;
    }

    /**
     * Completes ReinvestDetailPresenter.
     */
    public final ReinvestDetailPresenter injectReinvestDetailPresenter(ReinvestDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * WalletEarningsActivity gets a WalletEarningsPresenter.
     */
    public final WalletEarningsActivity injectWalletEarningsActivity(WalletEarningsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, walletEarningsPresenter());
        return activity;
    }

    /**
     * BindPhoneNewActivity's presenter is a BindPhonePresenter built with new.
     */
    public final BindPhonePresenter bindPhoneNewPresenter() {
        BindPhonePresenter presenter = new BindPhonePresenter();
        injectBindPhoneNewPresenter(presenter);
        return presenter;
    }

    /**
     * Builds NoticeSettingsPresenter with new.
     */
    public final NoticeSettingsPresenter noticeSettingsPresenter() {
        NoticeSettingsPresenter presenter = new NoticeSettingsPresenter();
        injectNoticeSettingsPresenter(presenter);
        return presenter;
    }

    /**
     * ActivitySubjectActivity gets a SubjectPresenter.
     */
    public final ActivitySubjectActivity injectActivitySubjectActivity(ActivitySubjectActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, activitySubjectPresenter());
        return activity;
    }

    /**
     * Fills the FundSchedulePresenter for the schedule-detail screen.
     */
    public final FundSchedulePresenter injectFundScheduleDetailPresenter(FundSchedulePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NoteCollectionPresenter.
     */
    public final NoteCollectionPresenter injectNoteCollectionPresenter(NoteCollectionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * ReinvestManagerActivity gets a ReinvestManagerPresenter.
     */
    public final ReinvestManagerActivity injectReinvestManagerActivity(ReinvestManagerActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, reinvestManagerPresenter());
        return activity;
    }

    /**
     * Completes WalletEarningsPresenter.
     */
    public final WalletEarningsPresenter injectWalletEarningsPresenter(WalletEarningsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Returns the Activity supplied by ActivityModule. Because of the DoubleCheck wrapper,
     * repeated calls on one component return the same object.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Builds CGBAuthorizePresenter with new.
     */
    public final CGBAuthorizePresenter cgbAuthorizePresenter() {
        CGBAuthorizePresenter presenter = new CGBAuthorizePresenter();
        injectCGBAuthorizePresenter(presenter);
        return presenter;
    }

    /**
     * Builds OrderDetailPresenter with new for OrderDetailActivity.
     */
    public final OrderDetailPresenter orderDetailPresenter() {
        OrderDetailPresenter presenter = new OrderDetailPresenter();
        injectOrderDetailPresenter(presenter);
        return presenter;
    }

    /**
     * AddBankCardActivity gets an AddBankCardPresenter.
     */
    public final AddBankCardActivity injectAddBankCardActivity(AddBankCardActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, addBankCardPresenter());
        return activity;
    }

    /**
     * FundScheduleSettingActivity gets the FundSchedulePresenter2 from
     * fundScheduleSettingPresenter().
     */
    public final FundScheduleSettingActivity injectFundScheduleSettingActivity(FundScheduleSettingActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundScheduleSettingPresenter());
        return activity;
    }

    /**
     * NoteDetailActivity gets a NoteDetailPresenter.
     */
    public final NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteDetailPresenter());
        return activity;
    }

    /**
     * Completes ReinvestManagerPresenter.
     */
    public final ReinvestManagerPresenter injectReinvestManagerPresenter(ReinvestManagerPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes WalletPresenter.
     */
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
        // Constructed with new and filled by injectChannelDetailPresenter.
        ChannelDetailPresenter presenter = new ChannelDetailPresenter();
        injectChannelDetailPresenter(presenter);
        return presenter;
    }

    /**
     * PayingDetailPresenter from PayingDetailPresenterFactory.newInstance().
     */
    public final PayingDetailPresenter payingDetailPresenter() {
        PayingDetailPresenter presenter = PayingDetailPresenterFactory.newInstance();
        injectPayingDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Completes AddBankCardPresenter.
     */
    public final AddBankCardPresenter injectAddBankCardPresenter(AddBankCardPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes FundSchedulePresenter2.
     */
    public final FundSchedulePresenter2 injectFundScheduleSettingPresenter(FundSchedulePresenter2 presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NoteDetailPresenter.
     */
    public final NoteDetailPresenter injectNoteDetailPresenter(NoteDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Round52WeekPlanActivity gets a SettingNewRound52WeekPresenter.
     */
    public final Round52WeekPlanActivity injectRound52WeekPlanActivity(Round52WeekPlanActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, round52WeekPlanPresenter());
        return activity;
    }

    /**
     * WalletRedeemActivity gets a WalletRedeemPresenter.
     */
    public final WalletRedeemActivity injectWalletRedeemActivity(WalletRedeemActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, walletRedeemPresenter());
        return activity;
    }

    /**
     * Interface override placed among the presenter methods; it behaves like the other overrides
     * and delegates to injectPayingDetailActivity.
     */
    @Override
    public void inject(PayingDetailActivity activity) {
        injectPayingDetailActivity(activity);
    }

    /**
     * Builds CouponCenterPresenter with new.
     */
    public final CouponCenterPresenter couponCenterPresenter() {
        CouponCenterPresenter presenter = new CouponCenterPresenter();
        injectCouponCenterPresenter(presenter);
        return presenter;
    }

    /**
     * Builds PointsTaskPresenter with new.
     */
    public final PointsTaskPresenter pointsTaskPresenter() {
        PointsTaskPresenter presenter = new PointsTaskPresenter();
        injectPointsTaskPresenter(presenter);
        return presenter;
    }

    /**
     * AskQuestionActivity gets an AskQuestionPresenter built separately from the one
     * QuestionTagsActivity receives.
     */
    public final AskQuestionActivity injectAskQuestionActivity(AskQuestionActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, askQuestionPresenter());
        return activity;
    }

    /**
     * FundSearchActivity gets a FundSearchPresenter.
     */
    public final FundSearchActivity injectFundSearchActivity(FundSearchActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundSearchPresenter());
        return activity;
    }

    /**
     * NoteEditActivity gets a NoteEditPresenter.
     */
    public final NoteEditActivity injectNoteEditActivity(NoteEditActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteEditPresenter());
        return activity;
    }

    /**
     * SchedulePlanRecordActivity gets a SchedulePlanRecordPresenter.
     */
    public final SchedulePlanRecordActivity injectSchedulePlanRecordActivity(SchedulePlanRecordActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, schedulePlanRecordPresenter());
        return activity;
    }

    /**
     * Completes WalletRedeemPresenter.
     */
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
     * Builds ExchangeCouponPresenter with new.
     */
    public final ExchangeCouponPresenter exchangeCouponPresenter() {
        ExchangeCouponPresenter presenter = new ExchangeCouponPresenter();
        injectExchangeCouponPresenter(presenter);
        return presenter;
    }

    /**
     * Builds PortfolioBuyingPresenter with new.
     */
    public final PortfolioBuyingPresenter portfolioBuyingPresenter() {
        PortfolioBuyingPresenter presenter = new PortfolioBuyingPresenter();
        injectPortfolioBuyingPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the AskQuestionPresenter for either of its two screens.
     */
    public final AskQuestionPresenter injectAskQuestionPresenter(AskQuestionPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes FundSearchPresenter.
     */
    public final FundSearchPresenter injectFundSearchPresenter(FundSearchPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * NoteEditListActivity gets a NoteEditListPresenter.
     */
    public final NoteEditListActivity injectNoteEditListActivity(NoteEditListActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteEditListPresenter());
        return activity;
    }

    /**
     * Completes SchedulePlanRecordPresenter.
     */
    public final SchedulePlanRecordPresenter injectSchedulePlanRecordPresenter(SchedulePlanRecordPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * WebPageActivity gets a WebPagePresenter2.
     */
    public final WebPageActivity injectWebPageActivity(WebPageActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, webPagePresenter());
        return activity;
    }

    /**
     * Builds FixedtimeAssetsPresenter with new.
     */
    public final FixedtimeAssetsPresenter fixedtimeAssetsPresenter() {
        FixedtimeAssetsPresenter presenter = new FixedtimeAssetsPresenter();
        injectFixedtimeAssetsPresenter(presenter);
        return presenter;
    }

    /**
     * Builds PortfolioPresenter with new.
     */
    public final PortfolioPresenter portfolioPresenter() {
        PortfolioPresenter presenter = new PortfolioPresenter();
        injectPortfolioPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the AttentionProductPresenter shared by AttentionTopicActivity and
     * OptionalFundActivity.
     */
    public final AttentionProductPresenter injectAttentionTopicPresenter(AttentionProductPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * FundSelectedActivity gets a FundSelectedPresenter.
     */
    public final FundSelectedActivity injectFundSelectedActivity(FundSelectedActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundSelectedPresenter());
        return activity;
    }

    /**
     * Completes NoteEditListPresenter.
     */
    public final NoteEditListPresenter injectNoteEditListPresenter(NoteEditListPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * SearchNewActivity gets a SearchPresenter2.
     */
    public final SearchNewActivity injectSearchNewActivity(SearchNewActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, searchNewPresenter());
        return activity;
    }

    /**
     * WebPageActivityOld gets a WebPagePresenter.
     */
    public final WebPageActivityOld injectWebPageActivityOld(WebPageActivityOld activity) {
        ActivityMembersInjector.injectPresenter(activity, webPageOldPresenter());
        return activity;
    }

    /**
     * FollowedPresenter from FollowedPresenterFactory.newInstance().
     */
    public final FollowedPresenter followedsPresenter() {
        FollowedPresenter presenter = FollowedPresenterFactory.newInstance();
        injectFollowedsPresenter(presenter);
        return presenter;
    }

    /**
     * PostConfigPresenter from PostConfigPresenterFactory.newInstance().
     */
    public final PostConfigPresenter postConfigurationListPresenter() {
        PostConfigPresenter presenter = PostConfigPresenterFactory.newInstance();
        injectPostConfigurationListPresenter(presenter);
        return presenter;
    }

    /**
     * AttentionTopicActivity gets an AttentionProductPresenter.
     */
    public final AttentionTopicActivity injectAttentionTopicActivity(AttentionTopicActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, attentionTopicPresenter());
        return activity;
    }

    /**
     * Completes FundSelectedPresenter.
     */
    public final FundSelectedPresenter injectFundSelectedPresenter(FundSelectedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NoteEditPresenter.
     */
    public final NoteEditPresenter injectNoteEditPresenter(NoteEditPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the SearchPresenter2 for SearchNewActivity.
     */
    public final SearchPresenter2 injectSearchNewPresenter(SearchPresenter2 presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the WebPagePresenter for WebPageActivityOld.
     */
    public final WebPagePresenter injectWebPageOldPresenter(WebPagePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fund52FinishWeekPresenter from its factory's newInstance().
     */
    public final Fund52FinishWeekPresenter fund52FinishWeekPresenter() {
        Fund52FinishWeekPresenter presenter = Fund52FinishWeekPresenterFactory.newInstance();
        injectFund52FinishWeekPresenter(presenter);
        return presenter;
    }

    /**
     * PostDetailPresenter from its factory's newInstance().
     */
    public final PostDetailPresenter postDetailPresenter() {
        PostDetailPresenter presenter = PostDetailPresenterFactory.newInstance();
        injectPostDetailPresenter(presenter);
        return presenter;
    }

    /**
     * BankcardManagerActivity gets its BankcardManagerPresenter through
     * unbindPhoneNumberPresenter(), the same method UnbindPhoneNumberActivity uses.
     */
    public final BankcardManagerActivity injectBankcardManagerActivity(BankcardManagerActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, unbindPhoneNumberPresenter());
        return activity;
    }

    /**
     * FundServiceActivity gets a FundServicePresenter.
     */
    public final FundServiceActivity injectFundServiceActivity(FundServiceActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundServicePresenter());
        return activity;
    }

    /**
     * NoteEntranceActivity takes only the retrofit helper, into mHelper, with no presenter.
     */
    public final NoteEntranceActivity injectNoteEntranceActivity(NoteEntranceActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        NoteEntranceActivity_MembersInjector.injectMHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * SearchTopicActivity gets a SearchTopicPresenter.
     */
    public final SearchTopicActivity injectSearchTopicActivity(SearchTopicActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, searchTopicPresenter());
        return activity;
    }

    /**
     * Fills the WebPagePresenter2 for WebPageActivity.
     */
    public final WebPagePresenter2 injectWebPagePresenter(WebPagePresenter2 presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fund52HistoryRoundPresenter from its factory's newInstance().
     */
    public final Fund52HistoryRoundPresenter fund52HistoryRoundPresenter() {
        Fund52HistoryRoundPresenter presenter = Fund52HistoryRoundPresenterFactory.newInstance();
        injectFund52HistoryRoundPresenter(presenter);
        return presenter;
    }

    /**
     * Builds PrivilegeLevelPresenter with new.
     */
    public final PrivilegeLevelPresenter privilegeLevelPresenter() {
        PrivilegeLevelPresenter presenter = new PrivilegeLevelPresenter();
        injectPrivilegeLevelPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the BankcardManagerPresenter shared by the phone-unbinding and bank-card screens.
     */
    public final BankcardManagerPresenter injectUnbindPhoneNumberPresenter(BankcardManagerPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes FundServicePresenter.
     */
    public final FundServicePresenter injectFundServicePresenter(FundServicePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * NoteProductActivity gets a NoteProductPresenter.
     */
    public final NoteProductActivity injectNoteProductActivity(NoteProductActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteProductPresenter());
        return activity;
    }

    /**
     * Completes SearchTopicPresenter.
     */
    public final SearchTopicPresenter injectSearchTopicPresenter(SearchTopicPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * DratarenDetailActivity gets a DratarenDetailPresenter.
     */
    public final DratarenDetailActivity injectDratarenDetailActivity(DratarenDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, dratarenDetailPresenter());
        return activity;
    }

    /**
     * Fund52PlanSettingPresenter from its factory's newInstance().
     */
    public final Fund52PlanSettingPresenter fund52PlanSettingPresenter() {
        Fund52PlanSettingPresenter presenter = Fund52PlanSettingPresenterFactory.newInstance();
        injectFund52PlanSettingPresenter(presenter);
        return presenter;
    }

    /**
     * ProductDetailPresenter from its factory's newInstance().
     */
    public final ProductDetailPresenter productDetailPresenter() {
        ProductDetailPresenter presenter = ProductDetailPresenterFactory.newInstance();
        injectProductDetailPresenter(presenter);
        return presenter;
    }

    /**
     * BankcardSelectActivity takes only the retrofit helper, into mHelper, with no presenter.
     */
    public final BankcardSelectActivity injectBankcardSelectActivity(BankcardSelectActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        BankcardSelectActivity_MembersInjector.injectMHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * FundTalentRecomActivity takes only the retrofit helper, through
     * FundTalentRecomActivityInjector.injectHelper.
     */
    public final FundTalentRecomActivity injectFundTalentRecomActivity(FundTalentRecomActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        FundTalentRecomActivityInjector.injectHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Completes NoteProductPresenter.
     */
    public final NoteProductPresenter injectNoteProductPresenter(NoteProductPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * SetPersonalDataActivity gets a SetPersonalDataPresenter.
     */
    public final SetPersonalDataActivity injectSetPersonalDataActivity(SetPersonalDataActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, setPersonalDataPresenter());
        return activity;
    }

    /**
     * Completes DratarenDetailPresenter.
     */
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
     * Fund52WeekPresenter from its factory's newInstance().
     */
    public final Fund52WeekPresenter fund52WeekDetailPresenter() {
        Fund52WeekPresenter presenter = Fund52WeekPresenterFactory.newInstance();
        injectFund52WeekDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Builds TradeResultPresenter with new for ProtfolioTradeResultActivity.
     */
    public final TradeResultPresenter protfolioTradeResultPresenter() {
        TradeResultPresenter presenter = new TradeResultPresenter();
        injectProtfolioTradeResultPresenter(presenter);
        return presenter;
    }

    /**
     * BindPhoneNewActivity gets a BindPhonePresenter.
     */
    public final BindPhoneNewActivity injectBindPhoneNewActivity(BindPhoneNewActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, bindPhoneNewPresenter());
        return activity;
    }

    /**
     * FundTradeResultActivity gets the FundTradeResultPresenter from fundTradeResultPresenter().
     */
    public final FundTradeResultActivity injectFundTradeResultActivity(FundTradeResultActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, fundTradeResultPresenter());
        return activity;
    }

    /**
     * NotePublishActivity gets a NotePublishPresenter.
     */
    public final NotePublishActivity injectNotePublishActivity(NotePublishActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, notePublishPresenter());
        return activity;
    }

    /**
     * Completes SetPersonalDataPresenter.
     */
    public final SetPersonalDataPresenter injectSetPersonalDataPresenter(SetPersonalDataPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * DratarenDraftsActivity gets a DratarenDraftsPresenter.
     */
    public final DratarenDraftsActivity injectDratarenDraftsActivity(DratarenDraftsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, dratarenDraftsPresenter());
        return activity;
    }

    /**
     * FundAttentionRoostPresenter from its factory's newInstance().
     */
    public final FundAttentionRoostPresenter portfolioAttentionPresenter() {
        FundAttentionRoostPresenter presenter = FundAttentionRoostPresenterFactory.newInstance();
        injectPortfolioAttentionPresenter(presenter);
        return presenter;
    }

    /**
     * QuestionDetailPresenter from its factory's newInstance().
     */
    public final QuestionDetailPresenter questionDetailPresenter() {
        QuestionDetailPresenter presenter = QuestionDetailPresenterFactory.newInstance();
        injectQuestionDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Fills the BindPhonePresenter for BindPhoneNewActivity.
     */
    public final BindPhonePresenter injectBindPhoneNewPresenter(BindPhonePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes FundTradeResultPresenter.
     */
    public final FundTradeResultPresenter injectFundTradeResultPresenter(FundTradeResultPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NotePublishPresenter.
     */
    public final NotePublishPresenter injectNotePublishPresenter(NotePublishPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the SettingNewRound52WeekPresenter for Round52WeekPlanActivity.
     */
    public final SettingNewRound52WeekPresenter injectRound52WeekPlanPresenter(SettingNewRound52WeekPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes DratarenDraftsPresenter.
     */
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
     * Builds FundBuyingPresenter with new.
     */
    public final FundBuyingPresenter fundBuyingPresenter() {
        FundBuyingPresenter presenter = new FundBuyingPresenter();
        injectFundBuyingPresenter(presenter);
        return presenter;
    }

    /**
     * Builds QuickAttentionPresenter with new.
     */
    public final QuickAttentionPresenter quickAttentionPresenter() {
        QuickAttentionPresenter presenter = new QuickAttentionPresenter();
        injectQuickAttentionPresenter(presenter);
        return presenter;
    }

    /**
     * BlockTradeResultActivity gets a TradePayingPresenter.
     */
    public final BlockTradeResultActivity injectBlockTradeResultActivity(BlockTradeResultActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, blockTradeResultPresenter());
        return activity;
    }

    /**
     * GenerateCodeActivity gets a GenerateCodePresenter.
     */
    public final GenerateCodeActivity injectGenerateCodeActivity(GenerateCodeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, generateCodePresenter());
        return activity;
    }

    /**
     * NoteSelectedActivity gets a NoteSelectedPresenter.
     */
    public final NoteSelectedActivity injectNoteSelectedActivity(NoteSelectedActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteSelectedPresenter());
        return activity;
    }

    /**
     * SettingsActivity gets a SettingsPresenter.
     */
    public final SettingsActivity injectSettingsActivity(SettingsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, settingsPresenter());
        return activity;
    }

    public final DratarenSelectTopicActivity injectDratarenSelectTopicActivity(DratarenSelectTopicActivity activity) {
        // Gets a DratarenSelectTopicPresenter, the same type TopicGroundActivity uses, built fresh for
        // this activity.
        ActivityMembersInjector.injectPresenter(activity, topicGroundPresenter());
        return activity;
    }

    /**
     * FundDetailPresenter from its factory's newInstance().
     */
    public final FundDetailPresenter fundDetailPresenter() {
        FundDetailPresenter presenter = FundDetailPresenterFactory.newInstance();
        injectFundDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Builds QuickLoginPresenter with new.
     */
    public final QuickLoginPresenter quickLoginPresenter() {
        QuickLoginPresenter presenter = new QuickLoginPresenter();
        injectQuickLoginPresenter(presenter);
        return presenter;
    }

    /**
     * CGBAuthorizeActivity gets a CGBAuthorizePresenter.
     */
    public final CGBAuthorizeActivity injectCGBAuthorizeActivity(CGBAuthorizeActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, cgbAuthorizePresenter());
        return activity;
    }

    /**
     * Completes GenerateCodePresenter.
     */
    public final GenerateCodePresenter injectGenerateCodePresenter(GenerateCodePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes NoteSelectedPresenter.
     */
    public final NoteSelectedPresenter injectNoteSelectedPresenter(NoteSelectedPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes SettingsPresenter.
     */
    public final SettingsPresenter injectSettingsPresenter(SettingsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the DratarenSelectTopicPresenter for TopicGroundActivity and
     * DratarenSelectTopicActivity.
     */
    public final DratarenSelectTopicPresenter injectTopicGroundPresenter(DratarenSelectTopicPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * FundNetValuePresenter from its factory's newInstance().
     */
    public final FundNetValuePresenter fundNetValuePresenter() {
        FundNetValuePresenter presenter = FundNetValuePresenterFactory.newInstance();
        injectFundNetValuePresenter(presenter);
        return presenter;
    }

    /**
     * Builds ReinvestDetailPresenter with new.
     */
    public final ReinvestDetailPresenter reinvestDetailPresenter() {
        ReinvestDetailPresenter presenter = new ReinvestDetailPresenter();
        injectReinvestDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Completes CGBAuthorizePresenter.
     */
    public final CGBAuthorizePresenter injectCGBAuthorizePresenter(CGBAuthorizePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * GroupDetailActivity gets a GroupDetailPresenter.
     */
    public final GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, groupDetailPresenter());
        return activity;
    }

    public final NoteSingleReplayActivity injectNoteSingleReplayActivity(NoteSingleReplayActivity activity) {
        // Uses DratarenSingleReplyPresenter, the same type DratarenSingleReplayActivity receives; a
        // separate instance is built for each injection.
        ActivityMembersInjector.injectPresenter(activity, singleReplayPresenter());
        return activity;
    }

    /**
     * SharedTradeUserActivity gets a SharedTradeUserPresenter.
     */
    public final SharedTradeUserActivity injectSharedTradeUserActivity(SharedTradeUserActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, sharedTradeUserPresenter());
        return activity;
    }

    /**
     * DratarenSingleReplayActivity gets its own DratarenSingleReplyPresenter from
     * singleReplayPresenter().
     */
    public final DratarenSingleReplayActivity injectDratarenSingleReplayActivity(DratarenSingleReplayActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, singleReplayPresenter());
        return activity;
    }

    /**
     * The app.fund.presenter FundOptionalPresenter from its factory's newInstance().
     */
    public final FundOptionalPresenter fundOptionalPresenter() {
        FundOptionalPresenter presenter = FundOptionalPresenterFactory.newInstance();
        injectFundOptionalPresenter(presenter);
        return presenter;
    }

    /**
     * Builds ReinvestManagerPresenter with new.
     */
    public final ReinvestManagerPresenter reinvestManagerPresenter() {
        ReinvestManagerPresenter presenter = new ReinvestManagerPresenter();
        injectReinvestManagerPresenter(presenter);
        return presenter;
    }

    /**
     * ChannelDetailActivity gets a ChannelDetailPresenter.
     */
    public final ChannelDetailActivity injectChannelDetailActivity(ChannelDetailActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, channelDetailPresenter());
        return activity;
    }

    /**
     * Completes GroupDetailPresenter.
     */
    public final GroupDetailPresenter injectGroupDetailPresenter(GroupDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * NoteTargetSearchActivity gets a NoteTargetSearchPresenter.
     */
    public final NoteTargetSearchActivity injectNoteTargetSearchActivity(NoteTargetSearchActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noteTargetSearchPresenter());
        return activity;
    }

    /**
     * Completes SharedTradeUserPresenter.
     */
    public final SharedTradeUserPresenter injectSharedTradeUserPresenter(SharedTradeUserPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Fills the DratarenSingleReplyPresenter used by both single-reply screens.
     */
    public final DratarenSingleReplyPresenter injectSingleReplayPresenter(DratarenSingleReplyPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Builds the app.portfolio FundOptionalPresenter with new; the full name avoids a clash with
     * the imported class of the same simple name.
     */
    public final app.portfolio.FundOptionalPresenter portfolioFundOptionalPresenter() {
        app.portfolio.FundOptionalPresenter presenter = new app.portfolio.FundOptionalPresenter();
        injectPortfolioFundOptionalPresenter(presenter);
        return presenter;
    }

    /**
     * Builds SchedulePlanRecordPresenter with new.
     */
    public final SchedulePlanRecordPresenter schedulePlanRecordPresenter() {
        SchedulePlanRecordPresenter presenter = new SchedulePlanRecordPresenter();
        injectSchedulePlanRecordPresenter(presenter);
        return presenter;
    }

    /**
     * Completes ChannelDetailPresenter.
     */
    public final ChannelDetailPresenter injectChannelDetailPresenter(ChannelDetailPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * HomePageActivity takes only the retrofit helper, into mRetrofitHelper, with no presenter.
     */
    public final HomePageActivity injectHomePageActivity(HomePageActivity activity) {
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        HomePageActivity_MembersInjector.injectMRetrofitHelper(activity, retrofitHelper);
        return activity;
    }

    /**
     * Completes NoteTargetSearchPresenter.
     */
    public final NoteTargetSearchPresenter injectNoteTargetSearchPresenter(NoteTargetSearchPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * SharedDratarenActivity gets a SharedDratarenPresenter.
     */
    public final SharedDratarenActivity injectSharedDratarenActivity(SharedDratarenActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, sharedDratarenPresenter());
        return activity;
    }

    /**
     * Fills the DratarenTextEditPresenter for DratarenTextImageEditActivity.
     */
    public final DratarenTextEditPresenter injectDratarenTextImageEditPresenter(DratarenTextEditPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Builds FundRecordDetailPresenter with new.
     */
    public final FundRecordDetailPresenter fundRecordDetailPresenter() {
        FundRecordDetailPresenter presenter = new FundRecordDetailPresenter();
        injectFundRecordDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Builds SearchPresenter2 with new for SearchNewActivity.
     */
    public final SearchPresenter2 searchNewPresenter() {
        SearchPresenter2 presenter = new SearchPresenter2();
        injectSearchNewPresenter(presenter);
        return presenter;
    }

    /**
     * ChannelGroundActivity gets a LabelTabPresenter.
     */
    public final ChannelGroundActivity injectChannelGroundActivity(ChannelGroundActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, channelGroundPresenter());
        return activity;
    }

    /**
     * Fills the HomepagePresenter for PersonalHomepageActivity.
     */
    public final HomepagePresenter injectPersonalHomepagePresenter(HomepagePresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * NoticeSettingsActivity gets a NoticeSettingsPresenter.
     */
    public final NoticeSettingsActivity injectNoticeSettingsActivity(NoticeSettingsActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, noticeSettingsPresenter());
        return activity;
    }

    /**
     * Completes SharedDratarenPresenter.
     */
    public final SharedDratarenPresenter injectSharedDratarenPresenter(SharedDratarenPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * DratarenTextImageEditActivity gets a DratarenTextEditPresenter.
     */
    public final DratarenTextImageEditActivity injectDratarenTextImageEditActivity(DratarenTextImageEditActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, dratarenTextImageEditPresenter());
        return activity;
    }

    /**
     * FundRedeemPresenter from its factory's newInstance().
     */
    public final FundRedeemPresenter fundRedeemPresenter() {
        FundRedeemPresenter presenter = FundRedeemPresenterFactory.newInstance();
        injectFundRedeemPresenter(presenter);
        return presenter;
    }

    /**
     * Builds SearchTopicPresenter with new.
     */
    public final SearchTopicPresenter searchTopicPresenter() {
        SearchTopicPresenter presenter = new SearchTopicPresenter();
        injectSearchTopicPresenter(presenter);
        return presenter;
    }

    /**
     * CouponCenterActivity gets a CouponCenterPresenter.
     */
    public final CouponCenterActivity injectCouponCenterActivity(CouponCenterActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, couponCenterPresenter());
        return activity;
    }

    /**
     * HotSevenActivity gets a HotSevenPresenter.
     */
    public final HotSevenActivity injectHotSevenActivity(HotSevenActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, hotSevenPresenter());
        return activity;
    }

    /**
     * Completes NoticeSettingsPresenter.
     */
    public final NoticeSettingsPresenter injectNoticeSettingsPresenter(NoticeSettingsPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * BrilaZoActivity gets a BrilaZoPresenter.
     */
    public final BrilaZoActivity injectBrilaZoActivity(BrilaZoActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, brilaZoPresenter());
        return activity;
    }

    /**
     * DratarenTextToImageActivity gets a DratarenTextToImagePresenter.
     */
    public final DratarenTextToImageActivity injectDratarenTextToImageActivity(DratarenTextToImageActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, dratarenTextToImagePresenter());
        return activity;
    }

    /**
     * FundSchedulePresenter from FundSchedulePresenterFactory.newInstance().
     */
    public final FundSchedulePresenter fundScheduleDetailPresenter() {
        FundSchedulePresenter presenter = FundSchedulePresenterFactory.newInstance();
        injectFundScheduleDetailPresenter(presenter);
        return presenter;
    }

    /**
     * Builds SetPersonalDataPresenter with new.
     */
    public final SetPersonalDataPresenter setPersonalDataPresenter() {
        SetPersonalDataPresenter presenter = new SetPersonalDataPresenter();
        injectSetPersonalDataPresenter(presenter);
        return presenter;
    }

    /**
     * Completes CouponCenterPresenter.
     */
    public final CouponCenterPresenter injectCouponCenterPresenter(CouponCenterPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes HotSevenPresenter.
     */
    public final HotSevenPresenter injectHotSevenPresenter(HotSevenPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * OptionalFundActivity gets an AttentionProductPresenter from attentionTopicPresenter(), the
     * same presenter type as AttentionTopicActivity.
     */
    public final OptionalFundActivity injectOptionalFundActivity(OptionalFundActivity activity) {
        ActivityMembersInjector.injectPresenter(activity, attentionTopicPresenter());
        return activity;
    }

    /**
     * Completes BrilaZoPresenter.
     */
    public final BrilaZoPresenter injectBrilaZoPresenter(BrilaZoPresenter presenter) {
        RealmDbHelper realmHelper = appComponent.realmHelper();
        Preconditions.checkNotNull(realmHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRealmHelper(presenter, realmHelper);
        HttpHelperImpl retrofitHelper = appComponent.retrofitHelper();
        Preconditions.checkNotNull(retrofitHelper, "Cannot return null from a non-@Nullable component method");
        PresenterMembersInjector.injectRetrofitHelper(presenter, retrofitHelper);
        return presenter;
    }

    /**
     * Completes DratarenTextToImagePresenter.
     */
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
     * Expects a builder that has passed build()'s checks and runs none itself. A null appComponent
     * would only show up as a NullPointerException at the first injection that reads it.
     */
    public ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Delegates to injectVerifyPhoneNumberActivity, so the activity ends up with a
     * VerifyPhonePresenter carrying both helpers.
     */
    @Override
    public void inject(VerifyPhoneNumberActivity activity) {
        injectVerifyPhoneNumberActivity(activity);
    }

    /**
     * Ends with an UnbundlePhonePresenter on the activity.
     */
    @Override
    public void inject(UnbundlePhoneActivity activity) {
        injectUnbundlePhoneActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(TransparentLoadingActivity activity) {
        injectTransparentLoadingActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(BankcardSelectActivity activity) {
        injectBankcardSelectActivity(activity);
    }

    /**
     * Ends with an OrderDetailPresenter on the activity.
     */
    @Override
    public void inject(OrderDetailActivity activity) {
        injectOrderDetailActivity(activity);
    }

    /**
     * Ends with an AddBankCardPresenter on the activity.
     */
    @Override
    public void inject(AddBankCardActivity activity) {
        injectAddBankCardActivity(activity);
    }

    /**
     * Ends with a TradeProductsPresenter on the activity.
     */
    @Override
    public void inject(TradeProductsActivity activity) {
        injectTradeProductsActivity(activity);
    }

    /**
     * Ends with a ProductDetailPresenter on the activity.
     */
    @Override
    public void inject(ProductDetailActivity activity) {
        injectProductDetailActivity(activity);
    }

    /**
     * Ends with a FundTradeResultPresenter on the activity.
     */
    @Override
    public void inject(FundTradeResultActivity activity) {
        injectFundTradeResultActivity(activity);
    }

    /**
     * Ends with a FundDetailPresenter on the activity.
     */
    @Override
    public void inject(FundDetailActivity activity) {
        injectFundDetailActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(DividendsWayActivity activity) {
        injectDividendsWayActivity(activity);
    }

    /**
     * Ends with a MyFundsPresenter on the activity.
     */
    @Override
    public void inject(MyFundsActivity activity) {
        injectMyFundsActivity(activity);
    }

    /**
     * Ends with a FundNetValuePresenter on the activity.
     */
    @Override
    public void inject(FundNetValueActivity activity) {
        injectFundNetValueActivity(activity);
    }

    /**
     * Ends with only the retrofit helper, assigned directly to a field.
     */
    @Override
    public void inject(FundOpeningAccountActivity activity) {
        injectFundOpeningAccountActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(FundEntranceActivity activity) {
        injectFundEntranceActivity(activity);
    }

    /**
     * Ends with a FundBuyingPresenter on the activity.
     */
    @Override
    public void inject(FundBuyingActivity activity) {
        injectFundBuyingActivity(activity);
    }

    /**
     * Ends with a FundRedeemPresenter on the activity.
     */
    @Override
    public void inject(FundRedeemActivity activity) {
        injectFundRedeemActivity(activity);
    }

    /**
     * Ends with the app.fund.presenter FundOptionalPresenter on the activity.
     */
    @Override
    public void inject(FundOptionalActivity activity) {
        injectFundOptionalActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(FundTalentRecomActivity activity) {
        injectFundTalentRecomActivity(activity);
    }

    /**
     * Ends with a FundSearchPresenter on the activity.
     */
    @Override
    public void inject(FundSearchActivity activity) {
        injectFundSearchActivity(activity);
    }

    /**
     * Ends with a PortfolioPresenter on the activity.
     */
    @Override
    public void inject(PortfolioActivity activity) {
        injectPortfolioActivity(activity);
    }

    /**
     * Ends with the app.portfolio FundOptionalPresenter on the activity.
     */
    @Override
    public void inject(PortfolioFundOptionalActivity activity) {
        injectPortfolioFundOptionalActivity(activity);
    }

    /**
     * Ends with a FundAttentionRoostPresenter on the activity.
     */
    @Override
    public void inject(PortfolioAttentionActivity activity) {
        injectPortfolioAttentionActivity(activity);
    }

    /**
     * Ends with a PortfolioBuyingPresenter on the activity.
     */
    @Override
    public void inject(PortfolioBuyingActivity activity) {
        injectPortfolioBuyingActivity(activity);
    }

    /**
     * Ends with a ModifyPortfolioInfoPresenter on the activity.
     */
    @Override
    public void inject(ModifyPortfolioInfoActivity activity) {
        injectModifyPortfolioInfoActivity(activity);
    }

    /**
     * Ends with a TradeResultPresenter on the activity.
     */
    @Override
    public void inject(ProtfolioTradeResultActivity activity) {
        injectProtfolioTradeResultActivity(activity);
    }

    /**
     * Ends with a WalletBuyingPresenter on the activity.
     */
    @Override
    public void inject(WalletBuyingActivity activity) {
        injectWalletBuyingActivity(activity);
    }

    /**
     * Ends with a WalletPresenter on the activity.
     */
    @Override
    public void inject(WalletActivity activity) {
        injectWalletActivity(activity);
    }

    /**
     * Ends with a WalletRedeemPresenter on the activity.
     */
    @Override
    public void inject(WalletRedeemActivity activity) {
        injectWalletRedeemActivity(activity);
    }

    /**
     * Ends with a TradePayingPresenter on the activity.
     */
    @Override
    public void inject(BlockTradeResultActivity activity) {
        injectBlockTradeResultActivity(activity);
    }

    /**
     * Ends with a FixedtimeAssetsPresenter on the activity.
     */
    @Override
    public void inject(FixedtimeAssetsActivity activity) {
        injectFixedtimeAssetsActivity(activity);
    }

    /**
     * Ends with a PrivilegeLevelPresenter on the activity.
     */
    @Override
    public void inject(PrivilegeLevelActivity activity) {
        injectPrivilegeLevelActivity(activity);
    }

    /**
     * Ends with a FundSchedulePresenter2 on the activity.
     */
    @Override
    public void inject(FundScheduleSettingActivity activity) {
        injectFundScheduleSettingActivity(activity);
    }

    /**
     * Ends with a FundSchedulePresenter on the activity.
     */
    @Override
    public void inject(FundScheduleDetailActivity activity) {
        injectFundScheduleDetailActivity(activity);
    }

    /**
     * Ends with a SchedulePlanRecordPresenter on the activity.
     */
    @Override
    public void inject(SchedulePlanRecordActivity activity) {
        injectSchedulePlanRecordActivity(activity);
    }

    /**
     * Ends with a CouponCenterPresenter on the activity.
     */
    @Override
    public void inject(CouponCenterActivity activity) {
        injectCouponCenterActivity(activity);
    }

    /**
     * Ends with a GenerateCodePresenter on the activity.
     */
    @Override
    public void inject(GenerateCodeActivity activity) {
        injectGenerateCodeActivity(activity);
    }

    /**
     * Ends with a Trade52RecordsPresenter on the activity.
     */
    @Override
    public void inject(Trade52RecordsActivity activity) {
        injectTrade52RecordsActivity(activity);
    }

    /**
     * Ends with a TradeHistoricalChallengePresenter on the activity.
     */
    @Override
    public void inject(TradeHistoricalChallengeActivity activity) {
        injectTradeHistoricalChallengeActivity(activity);
    }

    /**
     * Ends with a SettingNewRound52WeekPresenter on the activity.
     */
    @Override
    public void inject(Round52WeekPlanActivity activity) {
        injectRound52WeekPlanActivity(activity);
    }

    /**
     * Ends with an ExchangeCouponPresenter on the activity.
     */
    @Override
    public void inject(ExchangeCouponActivity activity) {
        injectExchangeCouponActivity(activity);
    }

    /**
     * Ends with a HomepagePresenter on the activity.
     */
    @Override
    public void inject(PersonalHomepageActivity activity) {
        injectPersonalHomepageActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(ModifyExpertIntroduceActivity activity) {
        injectModifyExpertIntroduceActivity(activity);
    }

    /**
     * Ends with a WalletEarningsPresenter on the activity.
     */
    @Override
    public void inject(WalletEarningsActivity activity) {
        injectWalletEarningsActivity(activity);
    }

    /**
     * Ends with a WebPagePresenter2 on the activity.
     */
    @Override
    public void inject(WebPageActivity activity) {
        injectWebPageActivity(activity);
    }

    /**
     * Ends with a MoneyManagementSkillsPresenter on the activity.
     */
    @Override
    public void inject(MoneyManagementSkillsActivity activity) {
        injectMoneyManagementSkillsActivity(activity);
    }

    /**
     * Ends with a TopicNoticePresenter on the activity.
     */
    @Override
    public void inject(TopicNoticeActivity activity) {
        injectTopicNoticeActivity(activity);
    }

    /**
     * Ends with a HotSevenPresenter on the activity.
     */
    @Override
    public void inject(HotSevenActivity activity) {
        injectHotSevenActivity(activity);
    }

    /**
     * Ends with a NoticeSettingsPresenter on the activity.
     */
    @Override
    public void inject(NoticeSettingsActivity activity) {
        injectNoticeSettingsActivity(activity);
    }

    /**
     * Ends with a FollowedPresenter on the activity.
     */
    @Override
    public void inject(FollowedsActivity activity) {
        injectFollowedsActivity(activity);
    }

    /**
     * Ends with a TjfaeProductDetailPresenter on the activity.
     */
    @Override
    public void inject(TjfaeProductDetailActiviey activity) {
        injectTjfaeProductDetailActiviey(activity);
    }

    /**
     * Ends with a TjfaeAuthorizePresenter on the activity.
     */
    @Override
    public void inject(TjfaeAuthorizeActivity activity) {
        injectTjfaeAuthorizeActivity(activity);
    }

    /**
     * Ends with a TjfaeAssetsPresenter on the activity.
     */
    @Override
    public void inject(TjfaeAssetsActivity activity) {
        injectTjfaeAssetsActivity(activity);
    }

    /**
     * Ends with a CGBAuthorizePresenter on the activity.
     */
    @Override
    public void inject(CGBAuthorizeActivity activity) {
        injectCGBAuthorizeActivity(activity);
    }

    /**
     * Ends with an InsurancePresenter on the activity.
     */
    @Override
    public void inject(InsuranceActivity activity) {
        injectInsuranceActivity(activity);
    }

    /**
     * Ends with only the realm helper on the activity.
     */
    @Override
    public void inject(MainTabActivity activity) {
        injectMainTabActivity(activity);
    }

    /**
     * Ends with a Fund52PlanSettingPresenter on the activity.
     */
    @Override
    public void inject(Fund52PlanSettingActivity activity) {
        injectFund52PlanSettingActivity(activity);
    }

    /**
     * Ends with a Fund52WeekPresenter on the activity.
     */
    @Override
    public void inject(Fund52WeekDetailActivity activity) {
        injectFund52WeekDetailActivity(activity);
    }

    /**
     * Ends with a Fund52FinishWeekPresenter on the activity.
     */
    @Override
    public void inject(Fund52FinishWeekActivity activity) {
        injectFund52FinishWeekActivity(activity);
    }

    /**
     * Ends with a FundsPresenterDelegate on the activity.
     */
    @Override
    public void inject(MyFund52WeekActivity activity) {
        injectMyFund52WeekActivity(activity);
    }

    /**
     * Ends with a Fund52HistoryRoundPresenter on the activity.
     */
    @Override
    public void inject(Fund52HistoryRoundActivity activity) {
        injectFund52HistoryRoundActivity(activity);
    }

    /**
     * Ends with a TopicGroupPresenter on the activity.
     */
    @Override
    public void inject(TopicRecommendGroupActivity activity) {
        injectTopicRecommendGroupActivity(activity);
    }

    /**
     * Ends with a FundServicePresenter on the activity.
     */
    @Override
    public void inject(FundServiceActivity activity) {
        injectFundServiceActivity(activity);
    }

    /**
     * Ends with a MyCenterPresenter on the activity.
     */
    @Override
    public void inject(MyCenterActivity activity) {
        injectMyCenterActivity(activity);
    }

    /**
     * Ends with an InsuranceProposerInfoPresenter on the activity.
     */
    @Override
    public void inject(InsuranceProposerInfoActivity activity) {
        injectInsuranceProposerInfoActivity(activity);
    }

    /**
     * Ends with a FundRecordDetailPresenter on the activity.
     */
    @Override
    public void inject(FundRecordDetailActivity activity) {
        injectFundRecordDetailActivity(activity);
    }

    /**
     * Ends with a BrilaZoPresenter on the activity.
     */
    @Override
    public void inject(BrilaZoActivity activity) {
        injectBrilaZoActivity(activity);
    }

    /**
     * Ends with an AttentionProductPresenter on the activity.
     */
    @Override
    public void inject(AttentionTopicActivity activity) {
        injectAttentionTopicActivity(activity);
    }

    /**
     * Ends with an AttentionProductPresenter on the activity, the same type AttentionTopicActivity
     * gets.
     */
    @Override
    public void inject(OptionalFundActivity activity) {
        injectOptionalFundActivity(activity);
    }

    /**
     * Ends with a PostDetailPresenter on the activity.
     */
    @Override
    public void inject(PostDetailActivity activity) {
        injectPostDetailActivity(activity);
    }

    /**
     * Ends with a DratarenSelectTopicPresenter on the activity.
     */
    @Override
    public void inject(TopicGroundActivity activity) {
        injectTopicGroundActivity(activity);
    }

    /**
     * Ends with a LoginRegistPresenter on the activity.
     */
    @Override
    public void inject(LoginRegistActivity activity) {
        injectLoginRegistActivity(activity);
    }

    /**
     * Ends with a BindPhonePresenter on the activity.
     */
    @Override
    public void inject(BindPhoneNewActivity activity) {
        injectBindPhoneNewActivity(activity);
    }

    /**
     * Ends with a SetPersonalDataPresenter on the activity.
     */
    @Override
    public void inject(SetPersonalDataActivity activity) {
        injectSetPersonalDataActivity(activity);
    }

    /**
     * Ends with a QuickAttentionPresenter on the activity.
     */
    @Override
    public void inject(QuickAttentionActivity activity) {
        injectQuickAttentionActivity(activity);
    }

    /**
     * Ends with a TradeSharedPresenter on the activity.
     */
    @Override
    public void inject(TradeSharedActivity activity) {
        injectTradeSharedActivity(activity);
    }

    /**
     * Ends with a NewExchangePresenter on the activity.
     */
    @Override
    public void inject(NewExchangeActivity activity) {
        injectNewExchangeActivity(activity);
    }

    /**
     * Ends with a SharedTradeUserPresenter on the activity.
     */
    @Override
    public void inject(SharedTradeUserActivity activity) {
        injectSharedTradeUserActivity(activity);
    }

    /**
     * Ends with a MyAddressPresenter on the activity.
     */
    @Override
    public void inject(MyAddressActivity activity) {
        injectMyAddressActivity(activity);
    }

    /**
     * Ends with a BankcardManagerPresenter on the activity.
     */
    @Override
    public void inject(BankcardManagerActivity activity) {
        injectBankcardManagerActivity(activity);
    }

    /**
     * Ends with a BankcardManagerPresenter on the activity, the same type the bank-card manager
     * screen gets.
     */
    @Override
    public void inject(UnbindPhoneNumberActivity activity) {
        injectUnbindPhoneNumberActivity(activity);
    }

    /**
     * Ends with an AskQuestionPresenter on the activity.
     */
    @Override
    public void inject(AskQuestionActivity activity) {
        injectAskQuestionActivity(activity);
    }

    /**
     * Ends with an AskQuestionPresenter on the activity, the same type as the ask-question screen.
     */
    @Override
    public void inject(QuestionTagsActivity activity) {
        injectQuestionTagsActivity(activity);
    }

    /**
     * Ends with a GroupDetailPresenter on the activity.
     */
    @Override
    public void inject(GroupDetailActivity activity) {
        injectGroupDetailActivity(activity);
    }

    /**
     * Ends with a QuestionDetailPresenter on the activity.
     */
    @Override
    public void inject(QuestionDetailActivity activity) {
        injectQuestionDetailActivity(activity);
    }

    /**
     * Ends with a SharedDratarenPresenter on the activity.
     */
    @Override
    public void inject(SharedDratarenActivity activity) {
        injectSharedDratarenActivity(activity);
    }

    /**
     * Ends with a DratarenSelectTopicPresenter on the activity, the same type TopicGroundActivity
     * gets.
     */
    @Override
    public void inject(DratarenSelectTopicActivity activity) {
        injectDratarenSelectTopicActivity(activity);
    }

    /**
     * Ends with a DratarenDetailPresenter on the activity.
     */
    @Override
    public void inject(DratarenDetailActivity activity) {
        injectDratarenDetailActivity(activity);
    }

    /**
     * Ends with a SearchTopicPresenter on the activity.
     */
    @Override
    public void inject(SearchTopicActivity activity) {
        injectSearchTopicActivity(activity);
    }

    /**
     * Ends with a DratarenSingleReplyPresenter on the activity.
     */
    @Override
    public void inject(DratarenSingleReplayActivity activity) {
        injectDratarenSingleReplayActivity(activity);
    }

    /**
     * Ends with a ReinvestManagerPresenter on the activity.
     */
    @Override
    public void inject(ReinvestManagerActivity activity) {
        injectReinvestManagerActivity(activity);
    }

    /**
     * Ends with a ReinvestDetailPresenter on the activity.
     */
    @Override
    public void inject(ReinvestDetailActivity activity) {
        injectReinvestDetailActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(HomePageActivity activity) {
        injectHomePageActivity(activity);
    }

    /**
     * Ends with a SearchPresenter2 on the activity.
     */
    @Override
    public void inject(SearchNewActivity activity) {
        injectSearchNewActivity(activity);
    }

    /**
     * Ends with a ChannelDetailPresenter on the activity.
     */
    @Override
    public void inject(ChannelDetailActivity activity) {
        injectChannelDetailActivity(activity);
    }

    /**
     * Ends with a LabelTabPresenter on the activity.
     */
    @Override
    public void inject(ChannelGroundActivity activity) {
        injectChannelGroundActivity(activity);
    }

    /**
     * Ends with a SubjectPresenter on the activity.
     */
    @Override
    public void inject(ActivitySubjectActivity activity) {
        injectActivitySubjectActivity(activity);
    }

    /**
     * Ends with a TopicDetailPresenter on the activity.
     */
    @Override
    public void inject(TopicDetailNewActivity activity) {
        injectTopicDetailNewActivity(activity);
    }

    /**
     * Ends with a PostConfigPresenter on the activity.
     */
    @Override
    public void inject(PostConfigurationListActivity activity) {
        injectPostConfigurationListActivity(activity);
    }

    /**
     * Ends with a PointsTaskPresenter on the activity.
     */
    @Override
    public void inject(PointsTaskActivity activity) {
        injectPointsTaskActivity(activity);
    }

    /**
     * Ends with an InvestNewsPresenter on the activity.
     */
    @Override
    public void inject(InvestNewsActivity activity) {
        injectInvestNewsActivity(activity);
    }

    /**
     * Ends with a WebPagePresenter on the activity.
     */
    @Override
    public void inject(WebPageActivityOld activity) {
        injectWebPageActivityOld(activity);
    }

    /**
     * Ends with an InvestSecuritySettingPresenter on the activity.
     */
    @Override
    public void inject(InvestSecuritySettingActivity activity) {
        injectInvestSecuritySettingActivity(activity);
    }

    /**
     * Ends with a QuickLoginPresenter on the activity.
     */
    @Override
    public void inject(QuickLoginActivity activity) {
        injectQuickLoginActivity(activity);
    }

    /**
     * Ends with a LoadingPresenter on the activity.
     */
    @Override
    public void inject(LoadingActivity activity) {
        injectLoadingActivity(activity);
    }

    /**
     * Ends with a SettingsPresenter on the activity.
     */
    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    /**
     * Ends with a NoteTargetSearchPresenter on the activity.
     */
    @Override
    public void inject(NoteTargetSearchActivity activity) {
        injectNoteTargetSearchActivity(activity);
    }

    /**
     * Ends with a NoteEditPresenter on the activity.
     */
    @Override
    public void inject(NoteEditActivity activity) {
        injectNoteEditActivity(activity);
    }

    /**
     * Ends with a NotePublishPresenter on the activity.
     */
    @Override
    public void inject(NotePublishActivity activity) {
        injectNotePublishActivity(activity);
    }

    /**
     * Ends with a NoteDetailPresenter on the activity.
     */
    @Override
    public void inject(NoteDetailActivity activity) {
        injectNoteDetailActivity(activity);
    }

    /**
     * Ends with a DratarenSingleReplyPresenter on the activity.
     */
    @Override
    public void inject(NoteSingleReplayActivity activity) {
        injectNoteSingleReplayActivity(activity);
    }

    /**
     * Ends with a NoteSelectedPresenter on the activity.
     */
    @Override
    public void inject(NoteSelectedActivity activity) {
        injectNoteSelectedActivity(activity);
    }

    /**
     * Ends with a NoteProductPresenter on the activity.
     */
    @Override
    public void inject(NoteProductActivity activity) {
        injectNoteProductActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(NoteEntranceActivity activity) {
        injectNoteEntranceActivity(activity);
    }

    /**
     * Ends with a NoteAutomaticPresenter on the activity.
     */
    @Override
    public void inject(NoteAutomaticActivity activity) {
        injectNoteAutomaticActivity(activity);
    }

    /**
     * Ends with a NoteEditListPresenter on the activity.
     */
    @Override
    public void inject(NoteEditListActivity activity) {
        injectNoteEditListActivity(activity);
    }

    /**
     * Ends with a NoteCollectionPresenter on the activity.
     */
    @Override
    public void inject(NoteCollectionActivity activity) {
        injectNoteCollectionActivity(activity);
    }

    /**
     * Ends with only the retrofit helper on the activity.
     */
    @Override
    public void inject(DratarenTopicSelectGroupActivity activity) {
        injectDratarenTopicSelectGroupActivity(activity);
    }

    /**
     * Ends with a DratarenTextEditPresenter on the activity.
     */
    @Override
    public void inject(DratarenTextImageEditActivity activity) {
        injectDratarenTextImageEditActivity(activity);
    }

    /**
     * Ends with a DratarenTextToImagePresenter on the activity.
     */
    @Override
    public void inject(DratarenTextToImageActivity activity) {
        injectDratarenTextToImageActivity(activity);
    }

    /**
     * Ends with a DratarenDraftsPresenter on the activity.
     */
    @Override
    public void inject(DratarenDraftsActivity activity) {
        injectDratarenDraftsActivity(activity);
    }

    /**
     * Ends with a FundSelectedPresenter on the activity.
     */
    @Override
    public void inject(FundSelectedActivity activity) {
        injectFundSelectedActivity(activity);
    }

    /**
     * Empty body: IdentityAuthenticationActivity receives neither a presenter nor a helper from
     * this component.
     */
    @Override
    public void inject(IdentityAuthenticationActivity activity) {}

    /**
     * Builds and wires SecurityGuideActivity's presenter inline, without a separate presenter
     * method. It keeps the realm-then-retrofit order but passes each helper straight from
     * appComponent, with no checkNotNull step between the lookup and the injector.
     */
    @Override
    public void inject(SecurityGuideActivity activity) {
        // A new SecurityGuidePresenter for each injection.
        SecurityGuidePresenter presenter = new SecurityGuidePresenter();
        PresenterMembersInjector.injectRealmHelper(presenter, appComponent.realmHelper());
        PresenterMembersInjector.injectRetrofitHelper(presenter, appComponent.retrofitHelper());
        // The presenter is handed to the activity only after both helpers are set, the same
        // ordering the other injections keep.
        ActivityMembersInjector.injectPresenter(activity, presenter);
    }

    /**
     * Empty body: FundRecomDiscussionActivity receives nothing from this component.
     */
    @Override
    public void inject(FundRecomDiscussionActivity activity) {}

    /**
     * Empty body: FundAddBankCardActivity receives nothing from this component.
     */
    @Override
    public void inject(FundAddBankCardActivity activity) {}

    /**
     * Empty body: FundDiscussionActivity receives nothing from this component.
     */
    @Override
    public void inject(FundDiscussionActivity activity) {}

    /**
     * Empty body: FundRecordActivity receives nothing from this component.
     */
    @Override
    public void inject(FundRecordActivity activity) {}

    /**
     * Empty body: WebWorthActivity receives nothing from this component.
     */
    @Override
    public void inject(WebWorthActivity activity) {}

    /**
     * Empty body: X5WebPageActivity receives nothing, unlike the two other web screens, which get
     * presenters.
     */
    @Override
    public void inject(X5WebPageActivity activity) {}

    /**
     * Empty body: PortfolioRankActivity receives nothing from this component.
     */
    @Override
    public void inject(PortfolioRankActivity activity) {}

    /**
     * Empty body: BankcardActivity receives nothing from this component.
     */
    @Override
    public void inject(BankcardActivity activity) {}

    /**
     * Empty body: CouponHistoryActivity receives nothing from this component.
     */
    @Override
    public void inject(CouponHistoryActivity activity) {}

    /**
     * Empty body: CouponSelectActivity receives nothing from this component.
     */
    @Override
    public void inject(CouponSelectActivity activity) {}

    /**
     * Empty body: RoundTradingRecordActivity receives nothing from this component.
     */
    @Override
    public void inject(RoundTradingRecordActivity activity) {}

    /**
     * Empty body: TjfaeTradeRecordActivity receives nothing from this component.
     */
    @Override
    public void inject(TjfaeTradeRecordActivity activity) {}

    /**
     * Empty body: TradingRecordActivity receives nothing from this component.
     */
    @Override
    public void inject(TradingRecordActivity activity) {}

    /**
     * Collects the two inputs the component needs. The setters reject null at once and build()
     * rejects anything left unset, so only a complete builder reaches the constructor through
     * build().
     */
    public static final class Builder {
        /**
         * Passed to ActivityModule_ProvideActivityFactory.create in initialize; nothing else reads
         * it.
         */
        public ActivityModule activityModule;
        /**
         * Copied into the component's appComponent field, through which every helper lookup goes.
         */
        public AppComponent appComponent;

        /**
         * Throws NullPointerException immediately on null, so the error points at the caller that
         * passed it rather than surfacing later in build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Rejects null at once, like activityModule(); returns the builder so the setter calls can
         * be chained.
         */
        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Checks activityModule first, then appComponent, and names the missing one in the
         * message. For example, a builder with only appComponent set throws IllegalStateException
         * with the message "app.di.module.ActivityModule must be set". The return type is the
         * ActivityComponent interface, so callers see only its methods.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself to the constructor, which copies its fields through
            // initialize; setter calls made on the builder afterwards do not reach this component.
            return new ActivityComponentImpl(this);
        }

        /**
         * Starts with both fields null, so build() fails until both have been set.
         */
        public Builder() {}
    }
}
