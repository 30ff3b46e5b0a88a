/*
 * Declares the contract through which activities in this client receive their dependencies: a
 * screen passes itself to the `inject` overload declared for its own class, and `getActivity`
 * hands back the activity the component serves. Each `inject` method differs from the others only
 * in its parameter type, so Java chooses among them at compile time by the argument's static type.
 * Every activity class that should be handed to this component therefore needs its own line here,
 * and that line must use the class imported above.
 */
package com.aldator.talicaiclient.di.component;

import android.app.Activity;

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

/**
 * Overload resolution runs on the static type, so `inject(this)` written inside a listed activity
 * picks that activity's own overload. A variable typed only as `Activity` matches no `inject`
 * method and fails to compile. A class missing from the list but extending a listed one resolves
 * to the listed supertype's overload.
 */
public interface ActivityComponent {
   /**
    * Declared with the base `android.app.Activity` type, so a caller that needs a specific screen
    * class must cast the result. Nothing in this interface ties the returned object to an instance
    * that was passed to any `inject` overload.
    */
   Activity getActivity();
    /**
     * The overloads need not follow the package grouping of the imports, and their order has no
     * effect on which one a call selects. Two declarations with the same parameter type would be a
     * duplicate method and would not compile, so a new screen needs a new, distinct class type.
     */
    void inject(IdentityAuthenticationActivity identityAuthenticationActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(SecurityGuideActivity securityGuideActivity);
    void inject(BankcardManagerActivity bankcardManagerActivity);
    void inject(UnbindPhoneNumberActivity unbindPhoneNumberActivity);
    void inject(VerifyPhoneNumberActivity verifyPhoneNumberActivity);
    void inject(UnbundlePhoneActivity unbundlePhoneActivity);
    void inject(FundOpeningAccountActivity fundOpeningAccountActivity);
    void inject(FundDiscussionActivity fundDiscussionActivity);
    void inject(FundAddBankCardActivity fundAddBankCardActivity);
    void inject(DividendsWayActivity dividendsWayActivity);
    void inject(MyFundsActivity myFundsActivity);
    void inject(FundRecordActivity fundRecordActivity);
    void inject(FundRecordDetailActivity fundRecordDetailActivity);
    void inject(FundSearchActivity fundSearchActivity);
    void inject(FundOptionalActivity fundOptionalActivity);
    void inject(FundDetailActivity fundDetailActivity);
    void inject(FundNetValueActivity fundNetValueActivity);
    void inject(FundServiceActivity fundServiceActivity);
    void inject(FundTalentRecomActivity fundTalentRecomActivity);
    void inject(FundBuyingActivity fundBuyingActivity);
    void inject(FundSelectedActivity fundSelectedActivity);
    void inject(FundEntranceActivity fundEntranceActivity);
    void inject(FundTradeResultActivity fundTradeResultActivity);
    void inject(FundRecomDiscussionActivity fundRecomDiscussionActivity);
    void inject(PortfolioBuyingActivity portfolioBuyingActivity);
    void inject(PortfolioActivity portfolioActivity);
    void inject(PortfolioFundOptionalActivity portfolioFundOptionalActivity);
    void inject(PortfolioRankActivity portfolioRankActivity);
    void inject(HomePageActivity homePageActivity);
    void inject(PostDetailActivity postDetailActivity);
    void inject(QuickLoginActivity quickLoginActivity);
    void inject(BindPhoneNewActivity bindPhoneNewActivity);
    void inject(SetPersonalDataActivity setPersonalDataActivity);
    void inject(SearchNewActivity searchNewActivity);
    /**
     * The generic parameter name here, and on the next line, has no effect on resolution; only the
     * declared parameter type distinguishes this overload from the rest.
     */
    void inject(MainTabActivity activity);
    void inject(LoadingActivity activity);
    void inject(MoneyManagementSkillsActivity moneyManagementSkillsActivity);
    void inject(NoticeSettingsActivity noticeSettingsActivity);
    void inject(FollowedsActivity followedsActivity);
    void inject(HotSevenActivity hotSevenActivity);
    void inject(SharedTradeUserActivity sharedTradeUserActivity);
    void inject(ModifyExpertIntroduceActivity modifyExpertIntroduceActivity);
    /**
     * `WebPageActivity`, `X5WebPageActivity`, `WebWorthActivity` and `WebPageActivityOld` are
     * distinct types, each with its own overload. A call for one of them never reaches another's
     * method unless its class is a subtype of that other one.
     */
    void inject(WebPageActivity webPageActivity);
    void inject(ExchangeCouponActivity exchangeCouponActivity);
    void inject(GenerateCodeActivity generateCodeActivity);
    void inject(TradeProductsActivity tradeProductsActivity);
    void inject(TradeSharedActivity tradeSharedActivity);
    void inject(CouponHistoryActivity couponHistoryActivity);
    void inject(RoundTradingRecordActivity roundTradingRecordActivity);
    void inject(X5WebPageActivity x5WebPageActivity);
    void inject(WebWorthActivity webWorthActivity);
    void inject(InvestSecuritySettingActivity investSecuritySettingActivity);
    void inject(LoginRegistActivity loginRegistActivity);
    void inject(FundRedeemActivity fundRedeemActivity);
    void inject(WalletActivity walletActivity);
    void inject(WalletBuyingActivity walletBuyingActivity);
    void inject(WalletRedeemActivity walletRedeemActivity);
    void inject(WalletEarningsActivity walletEarningsActivity);
    void inject(PortfolioAttentionActivity portfolioAttentionActivity);
    void inject(CouponCenterActivity couponCenterActivity);
    void inject(QuestionTagsActivity questionTagsActivity);
    void inject(QuestionDetailActivity questionDetailActivity);
    void inject(AttentionTopicActivity attentionTopicActivity);
    void inject(AskQuestionActivity askQuestionActivity);
    void inject(GroupDetailActivity groupDetailActivity);
    void inject(TopicDetailNewActivity topicDetailNewActivity);
    void inject(TopicRecommendGroupActivity topicRecommendGroupActivity);
    void inject(TopicGroundActivity topicGroundActivity);
    void inject(PostConfigurationListActivity postConfigurationListActivity);
    void inject(SchedulePlanRecordActivity schedulePlanRecordActivity);
    void inject(FundScheduleSettingActivity fundScheduleSettingActivity);
    void inject(TradingRecordActivity tradingRecordActivity);
    void inject(FundScheduleDetailActivity fundScheduleDetailActivity);
    void inject(ReinvestManagerActivity reinvestManagerActivity);
    void inject(ReinvestDetailActivity reinvestDetailActivity);
    void inject(SharedDratarenActivity sharedDratarenActivity);
    void inject(SearchTopicActivity searchTopicActivity);
    void inject(DratarenDraftsActivity dratarenDraftsActivity);
    void inject(DratarenTextImageEditActivity dratarenTextImageEditActivity);
    void inject(DratarenTopicSelectGroupActivity dratarenTopicSelectGroupActivity);
    void inject(QuickAttentionActivity quickAttentionActivity);
    /**
     * `AddBankCardActivity` and `FundAddBankCardActivity` come from different packages and are
     * separate overloads. Importing the wrong one at a call site would select the other method, or
     * fail to compile if the argument fits neither.
     */
    void inject(AddBankCardActivity addBankCardActivity);
    void inject(BankcardActivity bankcardActivity);
    void inject(BankcardSelectActivity bankcardSelectActivity);
    void inject(CouponSelectActivity couponSelectActivity);
    void inject(ProductDetailActivity productDetailActivity);
    void inject(OrderDetailActivity orderDetailActivity);
    void inject(PayingDetailActivity payingDetailActivity);
    void inject(TopicNoticeActivity topicNoticeActivity);
    void inject(PersonalHomepageActivity personalHomepageActivity);
    void inject(CGBAuthorizeActivity cgbAuthorizeActivity);
    void inject(MyCenterActivity myCenterActivity);
    void inject(TjfaeProductDetailActiviey tjfaeProductDetailActiviey);
    void inject(TjfaeAuthorizeActivity tjfaeAuthorizeActivity);
    void inject(TjfaeTradeRecordActivity tjfaeTradeRecordActivity);
    void inject(TjfaeAssetsActivity tjfaeAssetsActivity);
    void inject(DratarenDetailActivity dratarenDetailActivity);
    void inject(ChannelDetailActivity channelDetailActivity);
    void inject(InsuranceActivity insuranceActivity);
    void inject(InsuranceProposerInfoActivity insuranceProposerInfoActivity);
    void inject(BlockTradeResultActivity blockTradeResultActivity);
    void inject(FixedtimeAssetsActivity fixedtimeAssetsActivity);
    /**
     * This overload stays independent of the one for `WebPageActivity`. Keeping both lets either
     * class call `inject(this)` and bind to a method declared for exactly its own type.
     */
    void inject(WebPageActivityOld webPageActivityOld);
    void inject(OptionalFundActivity optionalFundActivity);
    void inject(MyFund52WeekActivity myFund52WeekActivity);
    void inject(Trade52RecordsActivity trade52RecordsActivity);
    void inject(Round52WeekPlanActivity round52WeekPlanActivity);
    void inject(Fund52HistoryRoundActivity fund52HistoryRoundActivity);
    void inject(Fund52FinishWeekActivity fund52FinishWeekActivity);
    void inject(Fund52PlanSettingActivity fund52PlanSettingActivity);
    void inject(Fund52WeekDetailActivity fund52WeekDetailActivity);
    void inject(BrilaZoActivity brilaZoActivity);
    void inject(PointsTaskActivity pointsTaskActivity);
    void inject(ActivitySubjectActivity activitySubjectActivity);
    void inject(InvestNewsActivity investNewsActivity);
    void inject(ChannelGroundActivity channelGroundActivity);
    void inject(TradeHistoricalChallengeActivity tradeHistoricalChallengeActivity);
    void inject(TransparentLoadingActivity transparentLoadingActivity);
    void inject(MyAddressActivity myAddressActivity);
    void inject(NewExchangeActivity newExchangeActivity);
    void inject(NoteTargetSearchActivity noteTargetSearchActivity);
    void inject(NoteEditListActivity noteEditListActivity);
    void inject(NotePublishActivity notePublishActivity);
    void inject(NoteAutomaticActivity noteAutomaticActivity);
    void inject(NoteProductActivity noteProductActivity);
    void inject(NoteCollectionActivity noteCollectionActivity);
    void inject(NoteDetailActivity noteDetailActivity);
    void inject(NoteEntranceActivity noteEntranceActivity);
    void inject(NoteEditActivity noteEditActivity);
    void inject(NoteSingleReplayActivity noteSingleReplayActivity);
    void inject(NoteSelectedActivity noteSelectedActivity);
    void inject(DratarenTextToImageActivity dratarenTextToImageActivity);
    void inject(DratarenSingleReplayActivity dratarenSingleReplayActivity);
    void inject(DratarenSelectTopicActivity dratarenSelectTopicActivity);
    void inject(ModifyPortfolioInfoActivity modifyPortfolioInfoActivity);
    void inject(PrivilegeLevelActivity privilegeLevelActivity);
    /**
     * The last overload in the list. A screen added later goes anywhere in this body, as long as
     * its import above names the class the activity actually is.
     */
    void inject(ProtfolioTradeResultActivity protfolioTradeResultActivity);
}
