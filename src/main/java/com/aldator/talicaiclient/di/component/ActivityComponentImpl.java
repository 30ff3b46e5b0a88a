/*
 * Builds and holds the dependency graph for activity screens, then fills each screen's injected
 * members when it calls its inject overload. A Builder collects an ActivityModule and an
 * AppComponent, and build() refuses to go on unless both are set. The private constructor then
 * runs three wiring passes that assign every provider and members-injector field. Two adapter
 * providers, both backed by the AppComponent, supply RealmDbHelper and NetworkServices. Per
 * screen, they are passed into a presenter members injector, which goes into a presenter factory,
 * which goes into the activity's members injector. Some activity injectors skip the presenter and
 * take one of the adapter providers directly.
 */
package com.aldator.talicaiclient.di.component;

import android.app.Activity;

import com.aldator.talicaiclient.di.module.ActivityModule;
import com.aldator.talicaiclient.di.module.ActivityProvideFactory;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerPresenter;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerPresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.BankcardManagerPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenter;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.SecurityGuidePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.UnbundlePhonePresenter;
import com.aldator.talicaiclient.presenter.accounts.UnbundlePhonePresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.UnbundlePhonePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberPresenter;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberPresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.VerifyPhoneNumberPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.Fund52FinishWeekPresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52FinishWeekPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52FinishWeekPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.Fund52HistoryRoundPresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52HistoryRoundPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52HistoryRoundPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanSettingPresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanSettingPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanSettingPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.Fund52WeekPresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52WeekPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52WeekPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundBasePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundBuyingPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundPresenter;
import com.aldator.talicaiclient.presenter.fund.FundPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundRecordDetailPresenter;
import com.aldator.talicaiclient.presenter.fund.FundRecordDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundRecordDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundServicePresenter;
import com.aldator.talicaiclient.presenter.fund.FundServicePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundServicePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;
import com.aldator.talicaiclient.presenter.fund.FundDetailPresenter;
import com.aldator.talicaiclient.presenter.fund.FundDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundNetValuePresenter;
import com.aldator.talicaiclient.presenter.fund.FundNetValuePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundNetValuePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundOptionalPresenter;
import com.aldator.talicaiclient.presenter.fund.FundOptionalPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundOptionalPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundRedeemPresenter;
import com.aldator.talicaiclient.presenter.fund.FundRedeemPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundRedeemPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailPresenter;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundScheduleDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundSchedulePresenter;
import com.aldator.talicaiclient.presenter.fund.FundSchedulePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundSchedulePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundSearchPresenter;
import com.aldator.talicaiclient.presenter.fund.FundSearchPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundSearchPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.MyFundsDefaultPresenter;
import com.aldator.talicaiclient.presenter.fund.MyFundsDefaultPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.MyFundsDefaultPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.MyFundsPresenter;
import com.aldator.talicaiclient.presenter.fund.MyFundsPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.MyFundsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.SchedulePlanRecordPresenter;
import com.aldator.talicaiclient.presenter.fund.SchedulePlanRecordPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.SchedulePlanRecordPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundBuyingPresenter;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoPresenter;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoPresenterFactory;
import com.aldator.talicaiclient.presenter.insurance.InsurancePropsderInfoPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.level.PrivilegeLevelPresenter;
import com.aldator.talicaiclient.presenter.level.PrivilegeLevelPresenterFactory;
import com.aldator.talicaiclient.presenter.level.PrivilegeLevelPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewPresenter;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewPresenterFactory;
import com.aldator.talicaiclient.presenter.login.BindPhoneNewPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.login.InjectedPresenterFactory;
import com.aldator.talicaiclient.presenter.login.PresenterMembersInjector;
import com.aldator.talicaiclient.presenter.login.SetPersonalDataMembersInjector;
import com.aldator.talicaiclient.presenter.login.SetPersonalDataPresenter;
import com.aldator.talicaiclient.presenter.login.SetPersonalDataPresenterFactory;
import com.aldator.talicaiclient.presenter.main.FollowedPresenterFactory;
import com.aldator.talicaiclient.presenter.main.FollowedPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.HomePostPresenter;
import com.aldator.talicaiclient.presenter.main.HomePostPresenter_Factory;
import com.aldator.talicaiclient.presenter.main.HomePresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.main.HomepageMembersInjector;
import com.aldator.talicaiclient.presenter.main.HomepagePresenterFactory;
import com.aldator.talicaiclient.presenter.main.HotSevenMembersInjector;
import com.aldator.talicaiclient.presenter.main.HotSevenPresenterImpl;
import com.aldator.talicaiclient.presenter.main.HotSevenFactory;
import com.aldator.talicaiclient.presenter.main.MainPresenter;
import com.aldator.talicaiclient.presenter.main.MainPresenterFactory;
import com.aldator.talicaiclient.presenter.main.MainPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.MoneyManagementSkillsPresenter;
import com.aldator.talicaiclient.presenter.main.MoneyManagementSkillsPresenterFactory;
import com.aldator.talicaiclient.presenter.main.MoneyManagementSkillsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.MyCenterPresenter;
import com.aldator.talicaiclient.presenter.main.MyCenterPresenterFactory;
import com.aldator.talicaiclient.presenter.main.MyCenterPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.NoticeSettingsPresenter;
import com.aldator.talicaiclient.presenter.main.NoticeSettingsPresenterFactory;
import com.aldator.talicaiclient.presenter.main.NoticeSettingsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.SearchPresenter2;
import com.aldator.talicaiclient.presenter.main.SearchPresenterFactory;
import com.aldator.talicaiclient.presenter.main.SearchPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.SharedTradeUserPresenter;
import com.aldator.talicaiclient.presenter.main.SharedTradeUserPresenterFactory;
import com.aldator.talicaiclient.presenter.main.SharedTradeUserPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.TopicNoticePresenter;
import com.aldator.talicaiclient.presenter.main.TopicNoticePresenterFactory;
import com.aldator.talicaiclient.presenter.main.TopicNoticePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.WebPagePresenter2;
import com.aldator.talicaiclient.presenter.main.WebPagePresenterFactory;
import com.aldator.talicaiclient.presenter.main.WebPagePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.FollowedPresenter;
import com.aldator.talicaiclient.presenter.main.HomepagePresenter;
import com.aldator.talicaiclient.presenter.portfolio.FundAttentionRoostPresenter;
import com.aldator.talicaiclient.presenter.portfolio.ModifyPortfolioInfoPresenter;
import com.aldator.talicaiclient.presenter.portfolio.ModifyPortfolioInfoPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.ModifyPortfolioInfoPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioBuyingPresenter;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioFundOptionalPresenter;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioFundOptionalPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioFundOptionalPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioPresenter;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioPresenterDbNetworkMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioPresenterFactory2;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.TradeResultPresenter;
import com.aldator.talicaiclient.presenter.portfolio.TradeResultPresenterFactory;
import com.aldator.talicaiclient.presenter.recommend.QuickAttentionPresenter;
import com.aldator.talicaiclient.presenter.recommend.QuickAttentionPresenterFactory;
import com.aldator.talicaiclient.presenter.recommend.QuickAttentionPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.brilazo.MyAddressPresenter;
import com.aldator.talicaiclient.presenter.brilazo.MyAddressPresenterFactory;
import com.aldator.talicaiclient.presenter.brilazo.MyAddressPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.brilazo.NewExchangePresenter;
import com.aldator.talicaiclient.presenter.brilazo.NewExchangePresenterFactory;
import com.aldator.talicaiclient.presenter.brilazo.NewExchangePresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.brilazo.BrilaZoPresenter;
import com.aldator.talicaiclient.presenter.brilazo.BrilaZoPresenterFactory;
import com.aldator.talicaiclient.presenter.brilazo.BrilaZoPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.GroupDetailPresenter;
import com.aldator.talicaiclient.presenter.topic.QuestionDetailPresenter;
import com.aldator.talicaiclient.presenter.topic.QuestionDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.QuestionDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.TopicFactory;
import com.aldator.talicaiclient.presenter.topic.TopicGroupPresenter;
import com.aldator.talicaiclient.presenter.topic.TopicGroupPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.TopicGroupPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.TopicMembersInjector;
import com.aldator.talicaiclient.presenter.topic.TopicPresenter;
import com.aldator.talicaiclient.presenter.topic.TopicPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.TopicPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.AddBankCardPresenter;
import com.aldator.talicaiclient.presenter.trade.AddBankCardPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.BankCardPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.CGBAuthorizePresenterFactory;
import com.aldator.talicaiclient.presenter.trade.CGBAuthorizePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.CouponCenterPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.CouponCenterPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.ExchangeCouponPresenter;
import com.aldator.talicaiclient.presenter.trade.ExchangeCouponPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.ExchangeCouponPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.FixedtimeAssetsPresenter;
import com.aldator.talicaiclient.presenter.trade.FixedtimeAssetsPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.FixedtimeAssetsPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.GenerateCodePresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.GenerateCodePresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.OrderDetailPresenter;
import com.aldator.talicaiclient.presenter.trade.OrderDetailPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.OrderDetailPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.ProductInfoFactory;
import com.aldator.talicaiclient.presenter.trade.ReinvestDetailPresenter;
import com.aldator.talicaiclient.presenter.trade.ReinvestDetailPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.ReinvestDetailPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.SettingNewRound52WeekPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TjfaeAssetsPresenter;
import com.aldator.talicaiclient.presenter.trade.TjfaeAssetsPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TjfaeAssetsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.TjfaeAuthorizePresenter;
import com.aldator.talicaiclient.presenter.trade.TjfaeAuthorizePresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TjfaeAuthorizePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.TjfaeProductDetailPresenter;
import com.aldator.talicaiclient.presenter.trade.TjfaeProductDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TjfaeProductDetailPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradeHistoricalChallengePresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TradePayingPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.TradePresenter;
import com.aldator.talicaiclient.presenter.trade.TradePresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TradePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.SettingNewRound52WeekPresenter;
import com.aldator.talicaiclient.presenter.trade.SettingNewRound52WeekPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.Trade52RecordsPresenter;
import com.aldator.talicaiclient.presenter.trade.Trade52RecordsPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.Trade52RecordsPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradeHistoricalChallengePresenter;
import com.aldator.talicaiclient.presenter.trade.TradeHistoricalChallengePresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradePayingPresenter;
import com.aldator.talicaiclient.presenter.trade.TradePayingPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradeProductsPresenter;
import com.aldator.talicaiclient.presenter.trade.TradeProductsPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.TradeProductsPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradeSharedPresenter;
import com.aldator.talicaiclient.presenter.trade.TradeSharedPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.TradeSharedPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.CGBAuthorizePresenter;
import com.aldator.talicaiclient.presenter.trade.CouponCenterPresenter;
import com.aldator.talicaiclient.presenter.trade.GenerateCodePresenter;
import com.aldator.talicaiclient.presenter.trade.PayingDetailPresenter;
import com.aldator.talicaiclient.presenter.trade.PayingDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.PayingDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.ProductDetailPresenter;
import com.aldator.talicaiclient.presenter.trade.ProductDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletBuyingPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletBuyingPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletBuyingPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.wallet.WalletEarningsPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletEarningsPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletEarningsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.wallet.WalletPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.wallet.WalletRedeemPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletRedeemPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletRedeemPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.SearchTopicPresenter;
import com.aldator.talicaiclient.presenter.drataren.SearchTopicPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.SearchTopicPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.SharedDratarenPresenter;
import com.aldator.talicaiclient.presenter.drataren.SharedDratarenPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.SharedDratarenPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.SingleReplyPresenter;
import com.aldator.talicaiclient.presenter.drataren.SingleReplyPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.SingleReplyPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenDetailPresenter;
import com.aldator.talicaiclient.presenter.drataren.DratarenDetailPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.DratarenDetailPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenSelectTopicPresenter;
import com.aldator.talicaiclient.presenter.drataren.DratarenSelectTopicPresenterFactory;
import com.aldator.talicaiclient.ui.accounts.activity.BankcardManagerActivity;
import com.aldator.talicaiclient.ui.accounts.activity.BankcardManagerActivity_MembersInjector;
import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivity;
import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivityMembersInjector;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivity;
import com.aldator.talicaiclient.ui.accounts.activity.SecurityGuideActivityMembersInjector;
import com.aldator.talicaiclient.ui.accounts.activity.UnbindPhoneNumberActivity;
import com.aldator.talicaiclient.ui.accounts.activity.UnbindPhoneNumberActivityMembersInjector;
import com.aldator.talicaiclient.ui.accounts.activity.UnbundlePhoneActivity;
import com.aldator.talicaiclient.ui.accounts.activity.VerifyPhoneNumberActivity;
import com.aldator.talicaiclient.ui.accounts.activity.UnbundlePhoneActivityMembersInjector;
import com.aldator.talicaiclient.ui.accounts.activity.VerifyPhoneNumberActivityMembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.ChannelDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity;
import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.Fund52FinishWeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52FinishWeekActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.Fund52HistoryRoundActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52HistoryRoundActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.Fund52PlanSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52PlanSettingActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.Fund52WeekDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.Fund52WeekDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundAddBankCardActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDiscussionActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundEntranceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundEntranceActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundNetValueActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundNetValueActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundOptionalActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundOptionalActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundRedeemActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundRedeemActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleSettingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundScheduleSettingActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundServiceActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundTalentRecomActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTalentRecomActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.MyFund52WeekActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFund52WeekActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.MyFundsActivity;
import com.aldator.talicaiclient.ui.fund.activity.MyFundsActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.OptionalFundActivity;
import com.aldator.talicaiclient.ui.fund.activity.OptionalFundActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.SchedulePlanRecordActivity;
import com.aldator.talicaiclient.ui.fund.activity.SchedulePlanRecordActivity_MembersInjector;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity_MembersInjector;
import com.aldator.talicaiclient.ui.level.activity.PrivilegeLevelActivity;
import com.aldator.talicaiclient.ui.level.activity.PrivilegeLevelActivity_MembersInjector;
import com.aldator.talicaiclient.ui.login.activity.BindPhoneNewActivity;
import com.aldator.talicaiclient.ui.login.activity.BindPhoneNewActivity_MembersInjector;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity_MembersInjector;
import com.aldator.talicaiclient.ui.login.activity.SetPersonalDataActivity;
import com.aldator.talicaiclient.ui.login.activity.SetPersonalDataActivity_MembersInjector;
import com.aldator.talicaiclient.ui.main.activity.FollowedsActivity;
import com.aldator.talicaiclient.ui.main.activity.FollowedsActivity_MembersInjector;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;
import com.aldator.talicaiclient.ui.main.activity.HomePageActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.HotSevenActivity;
import com.aldator.talicaiclient.ui.main.activity.HotSevenActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.InsuranceActivity;
import com.aldator.talicaiclient.ui.main.activity.InsuranceActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.ModifyExpertIntroduceActivity;
import com.aldator.talicaiclient.ui.main.activity.ModifyExpertIntroduceActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.MoneyManagementSkillsActivity;
import com.aldator.talicaiclient.ui.main.activity.MoneyManagementSkillsActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity;
import com.aldator.talicaiclient.ui.main.activity.MyCenterActivity_MembersInjector;
import com.aldator.talicaiclient.ui.main.activity.NoticeSettingsActivity;
import com.aldator.talicaiclient.ui.main.activity.NoticeSettingsActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivity;
import com.aldator.talicaiclient.ui.main.activity.PostDetailActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.SharedTradeUserActivity;
import com.aldator.talicaiclient.ui.main.activity.SharedTradeUserActivity_MembersInjector;
import com.aldator.talicaiclient.ui.main.activity.TopicNoticeActivity;
import com.aldator.talicaiclient.ui.main.activity.TopicNoticeActivityMembersInjector;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivity;
import com.aldator.talicaiclient.ui.main.activity.WebPageActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.ModifyPortfolioInfoActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ModifyPortfolioInfoActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioAttentionActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioAttentionActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioBuyingActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioBuyingActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioFundOptionalActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioFundOptionalActivityMembersInjector;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ProtfolioTradeResultActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.ProtfolioTradeResultActivityMembersInjector;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivity;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivityInjector;
import com.aldator.talicaiclient.ui.brilazo.activity.MyAddressActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.MyAddressActivity_MembersInjector;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity_MembersInjector;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivityMembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity;
import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.AttentionTopicActivity;
import com.aldator.talicaiclient.ui.topic.activity.AttentionTopicActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.GroupDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.GroupDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.QuestionDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.QuestionTagsActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionTagsActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity_MembersInjector;
import com.aldator.talicaiclient.ui.topic.activity.TopicRecommendGroupActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicRecommendGroupActivity_MembersInjector;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivity;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.BankcardActivity;
import com.aldator.talicaiclient.ui.trade.activity.BankcardSelectActivity;
import com.aldator.talicaiclient.ui.trade.activity.BankcardSelectActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.BlockTradeResultActivity;
import com.aldator.talicaiclient.ui.trade.activity.BlockTradeResultActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.CGBAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.CGBAuthorizeActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.CouponCenterActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponCenterActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.CouponHistoryActivity;
import com.aldator.talicaiclient.ui.trade.activity.CouponSelectActivity;
import com.aldator.talicaiclient.ui.trade.activity.ExchangeCouponActivity;
import com.aldator.talicaiclient.ui.trade.activity.ExchangeCouponActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.FixedtimeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.FixedtimeAssetsActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.GenerateCodeActivity;
import com.aldator.talicaiclient.ui.trade.activity.GenerateCodeActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.OrderDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.PayingDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.PayingDetailActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.ProductDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestDetailActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestManagerActivity;
import com.aldator.talicaiclient.ui.trade.activity.ReinvestManagerActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.Round52WeekPlanActivity;
import com.aldator.talicaiclient.ui.trade.activity.Round52WeekPlanActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.RoundTradingRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAssetsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAssetsActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeAuthorizeActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeProductDetailActiviey;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeProductDetailActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TjfaeTradeRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.Trade52RecordsActivity;
import com.aldator.talicaiclient.ui.trade.activity.Trade52RecordsActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TradeHistoricalChallengeActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeHistoricalChallengeActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TradeProductsActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeProductsActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TradeSharedActivity;
import com.aldator.talicaiclient.ui.trade.activity.TradeSharedActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.TradingRecordActivity;
import com.aldator.talicaiclient.ui.trade.activity.TransparentLoadingActivity;
import com.aldator.talicaiclient.ui.trade.activity.TransparentLoadingActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.OrderDetailActivityInjector;
import com.aldator.talicaiclient.ui.trade.activity.ProductDetailActivityInjector;
import com.aldator.talicaiclient.ui.wallet.activity.WalletActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletActivity_MembersInjector;
import com.aldator.talicaiclient.ui.wallet.activity.WalletBuyingActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletBuyingActivity_MembersInjector;
import com.aldator.talicaiclient.ui.wallet.activity.WalletEarningsActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletEarningsActivity_MembersInjector;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRedeemActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRedeemActivity_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.activity.SearchTopicActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SearchTopicActivity_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDetailActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDetailActivity_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSelectTopicActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSelectTopicActivity_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSingleReplayActivity;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSingleReplayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent. For most screens it keeps three linked fields: a members injector
 * for the presenter, a presenter provider built from that injector, and an activity members
 * injector built from that provider. Every field is assigned exactly once, inside the
 * constructor's three passes, and afterwards is only read, by getActivity or by an inject
 * overload. The constructor is private, so the only way to get an instance is Builder.build().
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck. The first get() asks ActivityProvideFactory for the Activity, and
   * every later get() on this component returns that same cached instance. getActivity is the only
   * reader of this field in this class; no other binding is built from it.
   */
  private Provider<Activity> activityProvider;

  /**
   * Backed by RealmHelperProvider, which holds no cached value: each get() calls the
   * AppComponent's realmHelper() again. Almost every presenter injector receives it, together with
   * the network provider. On its own it is passed to the MainTabActivity injector.
   */
  private Provider<RealmDbHelper> realmHelperProvider;

  /**
   * Backed by RetrofitHelperProvider, which asks the AppComponent's retrofitHelper() on every
   * get(). Presenter injectors receive it as their second argument, after the realm provider.
   * Several activity injectors with no presenter chain receive only this provider, for example
   * those for TransparentLoadingActivity, DividendsWayActivity and HomePageActivity.
   */
  private Provider<com.aldator.talicaiclient.model.network.NetworkServices> retrofitHelperProvider;

  /**
   * Start of the usual three-field chain. This injector fills a PayingDetailPresenter's members
   * from the realm and network providers. It is the single input to payingDetailPresenterProvider,
   * so it has to be assigned before that provider is created.
   */
  private MembersInjector<PayingDetailPresenter> payingDetailPresenterInjector;

  /**
   * Created by PayingDetailPresenterFactory from the injector above. It is the only input to
   * payingDetailActivityInjector.
   */
  private Provider<PayingDetailPresenter> payingDetailPresenterProvider;

  /**
   * Read by inject(PayingDetailActivity). It is built from payingDetailPresenterProvider, so
   * filling a PayingDetailActivity draws on that provider.
   */
  private MembersInjector<PayingDetailActivity> payingDetailActivityInjector;

  private MembersInjector<VerifyPhoneNumberPresenter> verifyPhoneNumberPresenterInjector;

  private Provider<VerifyPhoneNumberPresenter> verifyPhoneNumberPresenterProvider;

  private MembersInjector<VerifyPhoneNumberActivity> verifyPhoneNumberActivityInjector;

  private MembersInjector<UnbundlePhonePresenter> unbundlePhonePresenterInjector;

  private Provider<UnbundlePhonePresenter> unbundlePhonePresenterProvider;

  private MembersInjector<UnbundlePhoneActivity> unbundlePhoneActivityInjector;

  /**
   * Has no presenter chain. The TransparentLoadingActivity injector is built straight from the
   * network provider.
   */
  private MembersInjector<TransparentLoadingActivity> transparentLoadingActivityInjector;

  /**
   * Also has no presenter chain. The BankcardSelectActivity injector takes only the network
   * provider.
   */
  private MembersInjector<BankcardSelectActivity> bankcardSelectActivityInjector;

  /**
   * The orderDetail fields follow the same three-step chain. It uses
   * OrderDetailPresenter_MembersInjector and OrderDetailPresenter_Factory, and serves
   * OrderDetailActivity.
   */
  private MembersInjector<OrderDetailPresenter> orderDetailPresenterInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityInjector;

  /**
   * The addBankCard fields hold AddBankCardPresenter. Its provider is created by
   * ProductInfoFactory, not by a factory named after the presenter.
   */
  private MembersInjector<AddBankCardPresenter> addBankCardPresenterInjector;

  private Provider<AddBankCardPresenter> addBankCardPresenterProvider;

  private MembersInjector<AddBankCardActivity> addBankCardActivityInjector;

  private MembersInjector<TradeProductsPresenter> tradeProductsPresenterInjector;

  private Provider<TradeProductsPresenter> tradeProductsPresenterProvider;

  private MembersInjector<TradeProductsActivity> tradeProductsActivityInjector;

  /**
   * The productDetail fields hold ProductDetailPresenter. Their injector is created by
   * BankCardPresenter_MembersInjector, and the provider by ProductDetailPresenterFactory.
   */
  private MembersInjector<ProductDetailPresenter> productDetailPresenterInjector;

  private Provider<ProductDetailPresenter> productDetailPresenterProvider;

  private MembersInjector<ProductDetailActivity> productDetailActivityInjector;

  private MembersInjector<FundTradeResultPresenter> fundTradeResultPresenterInjector;

  private Provider<FundTradeResultPresenter> fundTradeResultPresenterProvider;

  private MembersInjector<FundTradeResultActivity> fundTradeResultActivityInjector;

  private MembersInjector<FundDetailPresenter> fundDetailPresenterInjector;

  private Provider<FundDetailPresenter> fundDetailPresenterProvider;

  private MembersInjector<FundDetailActivity> fundDetailActivityInjector;

  /**
   * DividendsWayActivity has no presenter fields. Its injector is given the network provider
   * directly.
   */
  private MembersInjector<DividendsWayActivity> dividendsWayActivityInjector;

  private MembersInjector<MyFundsPresenter> myFundsPresenterInjector;

  private Provider<MyFundsPresenter> myFundsPresenterProvider;

  private MembersInjector<MyFundsActivity> myFundsActivityInjector;

  private MembersInjector<FundNetValuePresenter> fundNetValuePresenterInjector;

  private Provider<FundNetValuePresenter> fundNetValuePresenterProvider;

  private MembersInjector<FundNetValueActivity> fundNetValueActivityInjector;

  /**
   * FundOpeningAccountActivity likewise has no presenter chain. Its injector takes only the
   * network provider.
   */
  private MembersInjector<FundOpeningAccountActivity> fundOpeningAccountActivityInjector;

  /**
   * FundEntranceActivity likewise gets only the network provider.
   */
  private MembersInjector<FundEntranceActivity> fundEntranceActivityInjector;

  /**
   * The fundBuying fields hold FundBuyingPresenter. Their injector comes from
   * FundPresenter_MembersInjector, and the provider from FundBuyingPresenterFactory.
   */
  private MembersInjector<FundBuyingPresenter> fundBuyingPresenterInjector;

  private Provider<FundBuyingPresenter> fundBuyingPresenterProvider;

  private MembersInjector<FundBuyingActivity> fundBuyingActivityInjector;

  private MembersInjector<FundRedeemPresenter> fundRedeemPresenterInjector;

  private Provider<FundRedeemPresenter> fundRedeemPresenterProvider;

  private MembersInjector<FundRedeemActivity> fundRedeemActivityInjector;

  private MembersInjector<FundOptionalPresenter> fundOptionalPresenterInjector;

  private Provider<FundOptionalPresenter> fundOptionalPresenterProvider;

  private MembersInjector<FundOptionalActivity> fundOptionalActivityInjector;

  /**
   * FundTalentRecomActivity has no presenter chain. Its injector is built from the network
   * provider alone.
   */
  private MembersInjector<FundTalentRecomActivity> fundTalentRecomActivityInjector;

  private MembersInjector<FundSearchPresenter> fundSearchPresenterInjector;

  private Provider<FundSearchPresenter> fundSearchPresenterProvider;

  private MembersInjector<FundSearchActivity> fundSearchActivityInjector;

  /**
   * The portfolio fields hold PortfolioPresenter. They are wired through PortfolioMembersInjector
   * and PortfolioPresenterFactory2, and serve PortfolioActivity.
   */
  private MembersInjector<PortfolioPresenter> portfolioPresenterInjector;

  private Provider<PortfolioPresenter> portfolioPresenterProvider;

  private MembersInjector<PortfolioActivity> portfolioActivityInjector;

  private MembersInjector<PortfolioFundOptionalPresenter>
      portfolioFundOptionalPresenterInjector;

  private Provider<PortfolioFundOptionalPresenter>
      portfolioFundOptionalPresenterProvider;

  private MembersInjector<PortfolioFundOptionalActivity> portfolioFundOptionalActivityInjector;

  /**
   * The portfolioAttention fields hold FundAttentionRoostPresenter. Their injector comes from
   * PortfolioPresenterMembersInjector and their provider from PortfolioPresenterFactory. They
   * serve PortfolioAttentionActivity.
   */
  private MembersInjector<FundAttentionRoostPresenter> portfolioAttentionPresenterInjector;

  private Provider<FundAttentionRoostPresenter> portfolioAttentionPresenterProvider;

  private MembersInjector<PortfolioAttentionActivity> portfolioAttentionActivityInjector;

  /**
   * The portfolioBuying fields hold PortfolioBuyingPresenter. They are wired through
   * PortfolioDetailPresenterMembersInjector and PortfolioDetailPresenterFactory.
   */
  private MembersInjector<PortfolioBuyingPresenter> portfolioBuyingPresenterInjector;

  private Provider<PortfolioBuyingPresenter> portfolioBuyingPresenterProvider;

  private MembersInjector<PortfolioBuyingActivity> portfolioBuyingActivityInjector;

  private MembersInjector<ModifyPortfolioInfoPresenter> modifyPortfolioInfoPresenterInjector;

  private Provider<ModifyPortfolioInfoPresenter> modifyPortfolioInfoPresenterProvider;

  private MembersInjector<ModifyPortfolioInfoActivity> modifyPortfolioInfoActivityInjector;

  /**
   * The protfolioTradeResult fields hold TradeResultPresenter. Their injector is
   * PortfolioPresenterDbNetworkMembersInjector, and they serve ProtfolioTradeResultActivity.
   */
  private MembersInjector<TradeResultPresenter> protfolioTradeResultPresenterInjector;

  private Provider<TradeResultPresenter> protfolioTradeResultPresenterProvider;

  private MembersInjector<ProtfolioTradeResultActivity> protfolioTradeResultActivityInjector;

  private MembersInjector<WalletBuyingPresenter> walletBuyingPresenterInjector;

  private Provider<WalletBuyingPresenter> walletBuyingPresenterProvider;

  private MembersInjector<WalletBuyingActivity> walletBuyingActivityInjector;

  private MembersInjector<WalletPresenter> walletPresenterInjector;

  private Provider<WalletPresenter> walletPresenterProvider;

  private MembersInjector<WalletActivity> walletActivityInjector;

  private MembersInjector<WalletRedeemPresenter> walletRedeemPresenterInjector;

  private Provider<WalletRedeemPresenter> walletRedeemPresenterProvider;

  private MembersInjector<WalletRedeemActivity> walletRedeemActivityInjector;

  /**
   * The blockTrade fields hold TradePayingPresenter. Their activity injector serves
   * BlockTradeResultActivity.
   */
  private MembersInjector<TradePayingPresenter> blockTradePresenterInjector;

  private Provider<TradePayingPresenter> blockTradePresenterProvider;

  private MembersInjector<BlockTradeResultActivity> blockTradeResultActivityInjector;

  private MembersInjector<FixedtimeAssetsPresenter> fixedtimeAssetsPresenterInjector;

  private Provider<FixedtimeAssetsPresenter> fixedtimeAssetsPresenterProvider;

  private MembersInjector<FixedtimeAssetsActivity> fixedtimeAssetsActivityInjector;

  private MembersInjector<PrivilegeLevelPresenter> privilegeLevelPresenterInjector;

  private Provider<PrivilegeLevelPresenter> privilegeLevelPresenterProvider;

  private MembersInjector<PrivilegeLevelActivity> privilegeLevelActivityInjector;

  /**
   * The fundScheduleSetting fields hold FundSchedulePresenter and serve
   * FundScheduleSettingActivity.
   */
  private MembersInjector<FundSchedulePresenter> fundScheduleSettingPresenterInjector;

  private Provider<FundSchedulePresenter> fundScheduleSettingPresenterProvider;

  private MembersInjector<FundScheduleSettingActivity> fundScheduleSettingActivityInjector;

  private MembersInjector<FundScheduleDetailPresenter> fundScheduleDetailPresenterInjector;

  private Provider<FundScheduleDetailPresenter> fundScheduleDetailPresenterProvider;

  private MembersInjector<FundScheduleDetailActivity> fundScheduleDetailActivityInjector;

  private MembersInjector<SchedulePlanRecordPresenter> schedulePlanRecordPresenterInjector;

  private Provider<SchedulePlanRecordPresenter> schedulePlanRecordPresenterProvider;

  private MembersInjector<SchedulePlanRecordActivity> schedulePlanRecordActivityInjector;

  private MembersInjector<CouponCenterPresenter> couponCenterPresenterInjector;

  private Provider<CouponCenterPresenter> couponCenterPresenterProvider;

  private MembersInjector<CouponCenterActivity> couponCenterActivityInjector;

  private MembersInjector<GenerateCodePresenter> generateCodePresenterInjector;

  private Provider<GenerateCodePresenter> generateCodePresenterProvider;

  private MembersInjector<GenerateCodeActivity> generateCodeActivityInjector;

  private MembersInjector<Trade52RecordsPresenter> trade52RecordsPresenterInjector;

  private Provider<Trade52RecordsPresenter> trade52RecordsPresenterProvider;

  private MembersInjector<Trade52RecordsActivity> trade52RecordsActivityInjector;

  private MembersInjector<TradeHistoricalChallengePresenter>
      tradeHistoricalChallengePresenterInjector;

  private Provider<TradeHistoricalChallengePresenter> tradeHistoricalChallengePresenterProvider;

  private MembersInjector<TradeHistoricalChallengeActivity>
      tradeHistoricalChallengeActivityInjector;

  /**
   * The round52WeekPlan fields hold SettingNewRound52WeekPresenter and serve
   * Round52WeekPlanActivity.
   */
  private MembersInjector<SettingNewRound52WeekPresenter> round52WeekPlanPresenterInjector;

  private Provider<SettingNewRound52WeekPresenter> round52WeekPlanPresenterProvider;

  private MembersInjector<Round52WeekPlanActivity> round52WeekPlanActivityInjector;

  private MembersInjector<ExchangeCouponPresenter> exchangeCouponPresenterInjector;

  private Provider<ExchangeCouponPresenter> exchangeCouponPresenterProvider;

  private MembersInjector<ExchangeCouponActivity> exchangeCouponActivityInjector;

  /**
   * The personalHomepage fields hold HomepagePresenter. It is injected by HomepageMembersInjector
   * and provided by HomepagePresenterFactory, and serves PersonalHomepageActivity.
   */
  private MembersInjector<HomepagePresenter> personalHomepagePresenterInjector;

  private Provider<HomepagePresenter> personalHomepagePresenterProvider;

  private MembersInjector<PersonalHomepageActivity> personalHomepageActivityInjector;

  /**
   * ModifyExpertIntroduceActivity has no presenter chain. Its injector takes only the network
   * provider.
   */
  private MembersInjector<ModifyExpertIntroduceActivity> modifyExpertIntroduceActivityInjector;

  private MembersInjector<WalletEarningsPresenter> walletEarningsPresenterInjector;

  private Provider<WalletEarningsPresenter> walletEarningsPresenterProvider;

  private MembersInjector<WalletEarningsActivity> walletEarningsActivityInjector;

  /**
   * The webPage fields hold WebPagePresenter2 and serve WebPageActivity.
   */
  private MembersInjector<WebPagePresenter2> webPagePresenterInjector;

  private Provider<WebPagePresenter2> webPagePresenterProvider;

  private MembersInjector<WebPageActivity> webPageActivityInjector;

  private MembersInjector<SecurityGuidePresenter> securityGuidePresenterInjector;

  private Provider<SecurityGuidePresenter> securityGuidePresenterProvider;

  private MembersInjector<SecurityGuideActivity> securityGuideActivityInjector;

  private MembersInjector<MoneyManagementSkillsPresenter> moneyManagementSkillsPresenterInjector;

  private Provider<MoneyManagementSkillsPresenter> moneyManagementSkillsPresenterProvider;

  private MembersInjector<MoneyManagementSkillsActivity> moneyManagementSkillsActivityInjector;

  private MembersInjector<TopicNoticePresenter> topicNoticePresenterInjector;

  private Provider<TopicNoticePresenter> topicNoticePresenterProvider;

  private MembersInjector<TopicNoticeActivity> topicNoticeActivityInjector;

  /**
   * The hotSeven fields hold HotSevenPresenterImpl. They are wired by HotSevenMembersInjector and
   * HotSevenFactory.
   */
  private MembersInjector<HotSevenPresenterImpl> hotSevenPresenterInjector;

  private Provider<HotSevenPresenterImpl> hotSevenPresenterProvider;

  private MembersInjector<HotSevenActivity> hotSevenActivityInjector;

  private MembersInjector<NoticeSettingsPresenter> noticeSettingsPresenterInjector;

  private Provider<NoticeSettingsPresenter> noticeSettingsPresenterProvider;

  private MembersInjector<NoticeSettingsActivity> noticeSettingsActivityInjector;

  /**
   * The followeds fields hold FollowedPresenter and serve FollowedsActivity.
   */
  private MembersInjector<FollowedPresenter> followedsPresenterInjector;

  private Provider<FollowedPresenter> followedsPresenterProvider;

  private MembersInjector<FollowedsActivity> followedsActivityInjector;

  private MembersInjector<TjfaeProductDetailPresenter> tjfaeProductDetailPresenterInjector;

  private Provider<TjfaeProductDetailPresenter> tjfaeProductDetailPresenterProvider;

  /**
   * Typed for TjfaeProductDetailActiviey, the activity class as it is named.
   * inject(TjfaeProductDetailActiviey) reads this field.
   */
  private MembersInjector<TjfaeProductDetailActiviey> tjfaeProductDetailActivityInjector;

  private MembersInjector<TjfaeAuthorizePresenter> tjfaeAuthorizePresenterInjector;

  private Provider<TjfaeAuthorizePresenter> tjfaeAuthorizePresenterProvider;

  private MembersInjector<TjfaeAuthorizeActivity> tjfaeAuthorizeActivityInjector;

  private MembersInjector<TjfaeAssetsPresenter> tjfaeAssetsPresenterInjector;

  private Provider<TjfaeAssetsPresenter> tjfaeAssetsPresenterProvider;

  private MembersInjector<TjfaeAssetsActivity> tjfaeAssetsActivityInjector;

  private MembersInjector<CGBAuthorizePresenter>
      cgbAuthorizePresenterInjector;

  private Provider<CGBAuthorizePresenter>
      cgbAuthorizePresenterProvider;

  private MembersInjector<CGBAuthorizeActivity> cgbAuthorizeActivityInjector;

  /**
   * The insurance fields hold MainPresenter, injected by MainPresenterMembersInjector. They serve
   * InsuranceActivity.
   */
  private MembersInjector<MainPresenter> insurancePresenterInjector;

  private Provider<MainPresenter> insurancePresenterProvider;

  private MembersInjector<InsuranceActivity> insuranceActivityInjector;

  /**
   * MainTabActivity has no presenter chain. Its injector is built from the realm provider alone.
   * It is the only activity injector here that takes that provider without the network provider.
   */
  private MembersInjector<MainTabActivity> mainTabActivityInjector;

  private MembersInjector<Fund52PlanSettingPresenter> fund52PlanSettingPresenterInjector;

  private Provider<Fund52PlanSettingPresenter> fund52PlanSettingPresenterProvider;

  private MembersInjector<Fund52PlanSettingActivity> fund52PlanSettingActivityInjector;

  /**
   * The fund52WeekDetail fields hold Fund52WeekPresenter and serve Fund52WeekDetailActivity.
   */
  private MembersInjector<Fund52WeekPresenter> fund52WeekDetailPresenterInjector;

  private Provider<Fund52WeekPresenter> fund52WeekDetailPresenterProvider;

  private MembersInjector<Fund52WeekDetailActivity> fund52WeekDetailActivityInjector;

  private MembersInjector<Fund52FinishWeekPresenter> fund52FinishWeekPresenterInjector;

  private Provider<Fund52FinishWeekPresenter> fund52FinishWeekPresenterProvider;

  private MembersInjector<Fund52FinishWeekActivity> fund52FinishWeekActivityInjector;

  /**
   * The myFund52Week fields hold MyFundsDefaultPresenter and serve MyFund52WeekActivity.
   */
  private MembersInjector<MyFundsDefaultPresenter> myFund52WeekPresenterInjector;

  private Provider<MyFundsDefaultPresenter> myFund52WeekPresenterProvider;

  private MembersInjector<MyFund52WeekActivity> myFund52WeekActivityInjector;

  private MembersInjector<Fund52HistoryRoundPresenter> fund52HistoryRoundPresenterInjector;

  private Provider<Fund52HistoryRoundPresenter> fund52HistoryRoundPresenterProvider;

  private MembersInjector<Fund52HistoryRoundActivity> fund52HistoryRoundActivityInjector;

  /**
   * The topicRecommendGroup fields hold TopicGroupPresenter and serve TopicRecommendGroupActivity.
   */
  private MembersInjector<TopicGroupPresenter> topicRecommendGroupPresenterInjector;

  private Provider<TopicGroupPresenter> topicRecommendGroupPresenterProvider;

  private MembersInjector<TopicRecommendGroupActivity> topicRecommendGroupActivityInjector;

  private MembersInjector<FundServicePresenter> fundServicePresenterInjector;

  private Provider<FundServicePresenter> fundServicePresenterProvider;

  private MembersInjector<FundServiceActivity> fundServiceActivityInjector;

  private MembersInjector<MyCenterPresenter> myCenterPresenterInjector;

  private Provider<MyCenterPresenter> myCenterPresenterProvider;

  private MembersInjector<MyCenterActivity> myCenterActivityInjector;

  /**
   * The insuranceProposerInfo fields hold InsurancePropsderInfoPresenter and serve
   * InsuranceProposerInfoActivity.
   */
  private MembersInjector<InsurancePropsderInfoPresenter> insuranceProposerInfoPresenterInjector;

  private Provider<InsurancePropsderInfoPresenter> insuranceProposerInfoPresenterProvider;

  private MembersInjector<InsuranceProposerInfoActivity> insuranceProposerInfoActivityInjector;

  private MembersInjector<FundRecordDetailPresenter> fundRecordDetailPresenterInjector;

  private Provider<FundRecordDetailPresenter> fundRecordDetailPresenterProvider;

  private MembersInjector<FundRecordDetailActivity> fundRecordDetailActivityInjector;

  private MembersInjector<BrilaZoPresenter> brilaZoPresenterInjector;

  private Provider<BrilaZoPresenter> brilaZoPresenterProvider;

  private MembersInjector<BrilaZoActivity> brilaZoActivityInjector;

  /**
   * The attentionTopic fields hold AttentionProductPresenter. Two activity injectors are built
   * from their provider: AttentionTopicActivity's and OptionalFundActivity's.
   */
  private MembersInjector<AttentionProductPresenter> attentionTopicPresenterInjector;

  private Provider<AttentionProductPresenter> attentionTopicPresenterProvider;

  private MembersInjector<AttentionTopicActivity> attentionTopicActivityInjector;

  /**
   * Has no presenter fields of its own. It is built from attentionTopicPresenterProvider, so it
   * must be assigned after that provider.
   */
  private MembersInjector<OptionalFundActivity> optionalFundActivityInjector;

  /**
   * The postDetail fields hold HomePostPresenter, injected by HomePresenter_MembersInjector. Their
   * provider is the last field set in the second pass; the activity injector is the first field
   * set in the third.
   */
  private MembersInjector<HomePostPresenter> postDetailPresenterInjector;

  private Provider<HomePostPresenter> postDetailPresenterProvider;

  private MembersInjector<PostDetailActivity> postDetailActivityInjector;

  /**
   * The topicGround fields hold DratarenSelectTopicPresenter. The provider also feeds
   * dratarenSelectTopicActivityInjector.
   */
  private MembersInjector<DratarenSelectTopicPresenter> topicGroundPresenterInjector;

  private Provider<DratarenSelectTopicPresenter> topicGroundPresenterProvider;

  private MembersInjector<TopicGroundActivity> topicGroundActivityInjector;

  /**
   * This is the Presenter type from the drataren package, written fully qualified; it serves
   * LoginRegistActivity.
   */
  private MembersInjector<com.aldator.talicaiclient.presenter.drataren.Presenter>
      loginRegistPresenterInjector;

  private Provider<com.aldator.talicaiclient.presenter.drataren.Presenter>
      loginRegistPresenterProvider;

  private MembersInjector<LoginRegistActivity> loginRegistActivityInjector;

  private MembersInjector<BindPhoneNewPresenter> bindPhoneNewPresenterInjector;

  private Provider<BindPhoneNewPresenter> bindPhoneNewPresenterProvider;

  private MembersInjector<BindPhoneNewActivity> bindPhoneNewActivityInjector;

  private MembersInjector<SetPersonalDataPresenter> setPersonalDataPresenterInjector;

  private Provider<SetPersonalDataPresenter> setPersonalDataPresenterProvider;

  private MembersInjector<SetPersonalDataActivity> setPersonalDataActivityInjector;

  private MembersInjector<QuickAttentionPresenter> quickAttentionPresenterInjector;

  private Provider<QuickAttentionPresenter> quickAttentionPresenterProvider;

  private MembersInjector<QuickAttentionActivity> quickAttentionActivityInjector;

  private MembersInjector<TradeSharedPresenter> tradeSharedPresenterInjector;

  private Provider<TradeSharedPresenter> tradeSharedPresenterProvider;

  private MembersInjector<TradeSharedActivity> tradeSharedActivityInjector;

  private MembersInjector<NewExchangePresenter> newExchangePresenterInjector;

  private Provider<NewExchangePresenter> newExchangePresenterProvider;

  private MembersInjector<NewExchangeActivity> newExchangeActivityInjector;

  private MembersInjector<SharedTradeUserPresenter> sharedTradeUserPresenterInjector;

  private Provider<SharedTradeUserPresenter> sharedTradeUserPresenterProvider;

  private MembersInjector<SharedTradeUserActivity> sharedTradeUserActivityInjector;

  private MembersInjector<MyAddressPresenter> myAddressPresenterInjector;

  private Provider<MyAddressPresenter> myAddressPresenterProvider;

  private MembersInjector<MyAddressActivity> myAddressActivityInjector;

  private MembersInjector<BankcardManagerPresenter> bankcardManagerPresenterInjector;

  private Provider<BankcardManagerPresenter> bankcardManagerPresenterProvider;

  private MembersInjector<BankcardManagerActivity> bankcardManagerActivityInjector;

  /**
   * Has no presenter fields of its own. It is built from bankcardManagerPresenterProvider, so
   * UnbindPhoneNumberActivity draws on the BankcardManagerPresenter chain.
   */
  private MembersInjector<UnbindPhoneNumberActivity> unbindPhoneNumberActivityInjector;

  /**
   * The askQuestion fields hold TopicPresenter. Their provider feeds two activity injectors:
   * AskQuestionActivity's and QuestionTagsActivity's.
   */
  private MembersInjector<TopicPresenter> askQuestionPresenterInjector;

  private Provider<TopicPresenter> askQuestionPresenterProvider;

  private MembersInjector<AskQuestionActivity> askQuestionActivityInjector;

  /**
   * Has no presenter fields of its own. It is built from askQuestionPresenterProvider.
   */
  private MembersInjector<QuestionTagsActivity> questionTagsActivityInjector;

  /**
   * The groupDetail fields hold GroupDetailPresenter. They are wired by TopicMembersInjector and
   * TopicFactory, separately from the TopicPresenter chain.
   */
  private MembersInjector<GroupDetailPresenter> groupDetailPresenterInjector;

  private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

  private MembersInjector<GroupDetailActivity> groupDetailActivityInjector;

  private MembersInjector<QuestionDetailPresenter> questionDetailPresenterInjector;

  private Provider<QuestionDetailPresenter> questionDetailPresenterProvider;

  private MembersInjector<QuestionDetailActivity> questionDetailActivityInjector;

  private MembersInjector<SharedDratarenPresenter> sharedDratarenPresenterInjector;

  private Provider<SharedDratarenPresenter> sharedDratarenPresenterProvider;

  private MembersInjector<SharedDratarenActivity> sharedDratarenActivityInjector;

  private MembersInjector<DratarenSelectTopicActivity> dratarenSelectTopicActivityInjector;

  private MembersInjector<DratarenDetailPresenter> dratarenDetailPresenterInjector;

  private Provider<DratarenDetailPresenter> dratarenDetailPresenterProvider;

  private MembersInjector<DratarenDetailActivity> dratarenDetailActivityInjector;

  private MembersInjector<SearchTopicPresenter> searchTopicPresenterInjector;

  private Provider<SearchTopicPresenter> searchTopicPresenterProvider;

  private MembersInjector<SearchTopicActivity> searchTopicActivityInjector;

  /**
   * The dratarenSingleReplay fields hold SingleReplyPresenter.
   */
  private MembersInjector<SingleReplyPresenter> dratarenSingleReplayPresenterInjector;

  private Provider<SingleReplyPresenter> dratarenSingleReplayPresenterProvider;

  private MembersInjector<DratarenSingleReplayActivity> dratarenSingleReplayActivityInjector;

  /**
   * The reinvestManager fields hold TradePresenter and serve ReinvestManagerActivity.
   */
  private MembersInjector<TradePresenter> reinvestManagerPresenterInjector;

  private Provider<TradePresenter> reinvestManagerPresenterProvider;

  private MembersInjector<ReinvestManagerActivity> reinvestManagerActivityInjector;

  private MembersInjector<ReinvestDetailPresenter> reinvestDetailPresenterInjector;

  private Provider<ReinvestDetailPresenter> reinvestDetailPresenterProvider;

  private MembersInjector<ReinvestDetailActivity> reinvestDetailActivityInjector;

  /**
   * HomePageActivity has no presenter chain. Its injector takes only the network provider.
   */
  private MembersInjector<HomePageActivity> homePageActivityInjector;

  /**
   * The searchNew fields hold SearchPresenter2 and serve SearchNewActivity.
   */
  private MembersInjector<SearchPresenter2> searchNewPresenterInjector;

  private Provider<SearchPresenter2> searchNewPresenterProvider;

  private MembersInjector<SearchNewActivity> searchNewActivityInjector;

  /**
   * The channelDetail fields hold FundPresenter, injected by FundBasePresenterMembersInjector.
   * They serve ChannelDetailActivity.
   */
  private MembersInjector<FundPresenter> channelDetailPresenterInjector;

  private Provider<FundPresenter> channelDetailPresenterProvider;

  private MembersInjector<ChannelDetailActivity> channelDetailActivityInjector;

  /**
   * First of the three wiring passes; the constructor runs it before the other two. It sets the
   * Activity provider and the two AppComponent-backed providers first, because every presenter
   * injector created afterwards is passed one or both of them. Had an injector been created before
   * those assignments, it would have received a null field. It then builds each screen in
   * injector, provider, activity-injector order, and stops after couponCenterPresenterInjector.
   * That chain's provider and activity injector are left for initializeSecondBindings.
   */
  @SuppressWarnings("unchecked")
  private void initializeFirstBindings(final Builder builder) {

    // ActivityProvideFactory reads builder.activityModule, which build() has already checked is
    // non-null. The DoubleCheck wrapper makes every get() after the first return the same
    // Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityProvideFactory.create(builder.activityModule));
    // Stores only the AppComponent reference; realmHelper() is not called until some get() runs.
    this.realmHelperProvider = new RealmHelperProvider(builder.appComponent);

    // Stores only the AppComponent reference; retrofitHelper() runs on each get(), not here.
    this.retrofitHelperProvider =
        new RetrofitHelperProvider(builder.appComponent);

    // A typical chain start: the presenter injector receives both shared providers, realm first
    // and network second.
    this.payingDetailPresenterInjector =
        PayingDetailPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    // Needs payingDetailPresenterInjector from the statement before. If the two were swapped, the
    // factory would be passed a null field.
    this.payingDetailPresenterProvider =
        PayingDetailPresenterFactory.create(payingDetailPresenterInjector);

    // Closes the chain: the activity injector is built around the provider created just above.
    this.payingDetailActivityInjector =
        PayingDetailActivityInjector.create(payingDetailPresenterProvider);

    this.verifyPhoneNumberPresenterInjector =
        VerifyPhoneNumberPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.verifyPhoneNumberPresenterProvider =
        VerifyPhoneNumberPresenterFactory.create(verifyPhoneNumberPresenterInjector);

    this.verifyPhoneNumberActivityInjector =
        VerifyPhoneNumberActivityMembersInjector.create(verifyPhoneNumberPresenterProvider);

    this.unbundlePhonePresenterInjector =
        UnbundlePhonePresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.unbundlePhonePresenterProvider =
        UnbundlePhonePresenterFactory.create(unbundlePhonePresenterInjector);

    this.unbundlePhoneActivityInjector =
        UnbundlePhoneActivityMembersInjector.create(unbundlePhonePresenterProvider);

    // An activity injector with no presenter: only the network provider is passed.
    this.transparentLoadingActivityInjector =
        TransparentLoadingActivityInjector.create(retrofitHelperProvider);

    this.bankcardSelectActivityInjector =
        BankcardSelectActivityInjector.create(retrofitHelperProvider);

    this.orderDetailPresenterInjector =
        OrderDetailPresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(orderDetailPresenterInjector);

    this.orderDetailActivityInjector =
        OrderDetailActivityInjector.create(orderDetailPresenterProvider);

    this.addBankCardPresenterInjector =
        AddBankCardPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    // The AddBankCardPresenter provider comes from ProductInfoFactory, which is given
    // addBankCardPresenterInjector.
    this.addBankCardPresenterProvider = ProductInfoFactory.create(addBankCardPresenterInjector);

    this.addBankCardActivityInjector =
        AddBankCardActivityInjector.create(addBankCardPresenterProvider);

    this.tradeProductsPresenterInjector =
        TradeProductsPresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.tradeProductsPresenterProvider =
        TradeProductsPresenter_Factory.create(tradeProductsPresenterInjector);

    this.tradeProductsActivityInjector =
        TradeProductsActivityInjector.create(tradeProductsPresenterProvider);

    // The injector for ProductDetailPresenter is created by BankCardPresenter_MembersInjector,
    // with the usual realm and network providers.
    this.productDetailPresenterInjector =
        BankCardPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.productDetailPresenterProvider =
        ProductDetailPresenterFactory.create(productDetailPresenterInjector);

    this.productDetailActivityInjector =
        ProductDetailActivityInjector.create(productDetailPresenterProvider);

    this.fundTradeResultPresenterInjector =
        FundTradeResultPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    // The factory is named with its full package because its simple name is not among the imports.
    this.fundTradeResultPresenterProvider =
        com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenterFactory.create(
            fundTradeResultPresenterInjector);

    this.fundTradeResultActivityInjector =
        FundTradeResultActivity_MembersInjector.create(fundTradeResultPresenterProvider);

    this.fundDetailPresenterInjector =
        FundDetailPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundDetailPresenterProvider =
        FundDetailPresenterFactory.create(fundDetailPresenterInjector);

    this.fundDetailActivityInjector =
        FundDetailActivity_MembersInjector.create(fundDetailPresenterProvider);

    // DividendsWayActivity's injector gets only the network provider, so no presenter is built for
    // that screen.
    this.dividendsWayActivityInjector =
        DividendsWayActivity_MembersInjector.create(retrofitHelperProvider);

    this.myFundsPresenterInjector =
        MyFundsPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.myFundsPresenterProvider = MyFundsPresenterFactory.create(myFundsPresenterInjector);

    this.myFundsActivityInjector = MyFundsActivity_MembersInjector.create(myFundsPresenterProvider);

    this.fundNetValuePresenterInjector =
        FundNetValuePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundNetValuePresenterProvider =
        FundNetValuePresenterFactory.create(fundNetValuePresenterInjector);

    this.fundNetValueActivityInjector =
        FundNetValueActivity_MembersInjector.create(fundNetValuePresenterProvider);

    this.fundOpeningAccountActivityInjector =
        FundOpeningAccountActivityMembersInjector.create(retrofitHelperProvider);

    this.fundEntranceActivityInjector =
        FundEntranceActivity_MembersInjector.create(retrofitHelperProvider);

    // The FundBuyingPresenter injector comes from FundPresenter_MembersInjector. The
    // ChannelDetailActivity chain in the third pass uses FundBasePresenterMembersInjector and
    // FundPresenterFactory for FundPresenter instead.
    this.fundBuyingPresenterInjector =
        FundPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundBuyingPresenterProvider = FundBuyingPresenterFactory.create(fundBuyingPresenterInjector);

    this.fundBuyingActivityInjector =
        FundBuyingActivity_MembersInjector.create(fundBuyingPresenterProvider);

    this.fundRedeemPresenterInjector =
        FundRedeemPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundRedeemPresenterProvider =
        FundRedeemPresenterFactory.create(fundRedeemPresenterInjector);

    this.fundRedeemActivityInjector =
        FundRedeemActivity_MembersInjector.create(fundRedeemPresenterProvider);

    this.fundOptionalPresenterInjector =
        FundOptionalPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundOptionalPresenterProvider =
        FundOptionalPresenterFactory.create(fundOptionalPresenterInjector);

    this.fundOptionalActivityInjector =
        FundOptionalActivity_MembersInjector.create(fundOptionalPresenterProvider);

    this.fundTalentRecomActivityInjector =
        FundTalentRecomActivity_MembersInjector.create(retrofitHelperProvider);

    this.fundSearchPresenterInjector =
        FundSearchPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundSearchPresenterProvider =
        FundSearchPresenterFactory.create(fundSearchPresenterInjector);

    this.fundSearchActivityInjector =
        FundSearchActivity_MembersInjector.create(fundSearchPresenterProvider);

    // PortfolioPresenter is injected by PortfolioMembersInjector and provided by
    // PortfolioPresenterFactory2. PortfolioPresenterFactory, without the suffix, serves the
    // attention chain a few statements further on.
    this.portfolioPresenterInjector =
        PortfolioMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.portfolioPresenterProvider = PortfolioPresenterFactory2.create(portfolioPresenterInjector);

    this.portfolioActivityInjector =
        PortfolioActivityMembersInjector.create(portfolioPresenterProvider);

    this.portfolioFundOptionalPresenterInjector =
        PortfolioFundOptionalPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.portfolioFundOptionalPresenterProvider =
        PortfolioFundOptionalPresenterFactory.create(portfolioFundOptionalPresenterInjector);

    this.portfolioFundOptionalActivityInjector =
        PortfolioFundOptionalActivityMembersInjector.create(portfolioFundOptionalPresenterProvider);

    // As the fields are declared, this chain produces FundAttentionRoostPresenter for
    // PortfolioAttentionActivity. It uses PortfolioPresenterMembersInjector and
    // PortfolioPresenterFactory.
    this.portfolioAttentionPresenterInjector =
        PortfolioPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.portfolioAttentionPresenterProvider =
        PortfolioPresenterFactory.create(portfolioAttentionPresenterInjector);

    this.portfolioAttentionActivityInjector =
        PortfolioAttentionActivityMembersInjector.create(portfolioAttentionPresenterProvider);

    // PortfolioBuyingPresenter is wired through PortfolioDetailPresenterMembersInjector and
    // PortfolioDetailPresenterFactory.
    this.portfolioBuyingPresenterInjector =
        PortfolioDetailPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.portfolioBuyingPresenterProvider =
        PortfolioDetailPresenterFactory.create(portfolioBuyingPresenterInjector);

    this.portfolioBuyingActivityInjector =
        PortfolioBuyingActivityMembersInjector.create(portfolioBuyingPresenterProvider);

    this.modifyPortfolioInfoPresenterInjector =
        ModifyPortfolioInfoPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.modifyPortfolioInfoPresenterProvider =
        ModifyPortfolioInfoPresenterFactory.create(modifyPortfolioInfoPresenterInjector);

    this.modifyPortfolioInfoActivityInjector =
        ModifyPortfolioInfoActivityMembersInjector.create(modifyPortfolioInfoPresenterProvider);

    // TradeResultPresenter's injector is PortfolioPresenterDbNetworkMembersInjector, given both
    // shared providers.
    this.protfolioTradeResultPresenterInjector =
        PortfolioPresenterDbNetworkMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.protfolioTradeResultPresenterProvider =
        TradeResultPresenterFactory.create(protfolioTradeResultPresenterInjector);

    this.protfolioTradeResultActivityInjector =
        ProtfolioTradeResultActivityMembersInjector.create(protfolioTradeResultPresenterProvider);

    this.walletBuyingPresenterInjector =
        WalletBuyingPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.walletBuyingPresenterProvider =
        WalletBuyingPresenterFactory.create(walletBuyingPresenterInjector);

    this.walletBuyingActivityInjector =
        WalletBuyingActivity_MembersInjector.create(walletBuyingPresenterProvider);

    this.walletPresenterInjector =
        WalletPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.walletPresenterProvider = WalletPresenterFactory.create(walletPresenterInjector);

    this.walletActivityInjector = WalletActivity_MembersInjector.create(walletPresenterProvider);

    this.walletRedeemPresenterInjector =
        WalletRedeemPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.walletRedeemPresenterProvider =
        WalletRedeemPresenterFactory.create(walletRedeemPresenterInjector);

    this.walletRedeemActivityInjector =
        WalletRedeemActivity_MembersInjector.create(walletRedeemPresenterProvider);

    // TradePayingPresenter chain. Its activity injector serves BlockTradeResultActivity, not a
    // screen named after the presenter.
    this.blockTradePresenterInjector =
        TradePayingPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.blockTradePresenterProvider =
        TradePayingPresenter_Factory.create(blockTradePresenterInjector);

    this.blockTradeResultActivityInjector =
        BlockTradeResultActivityInjector.create(blockTradePresenterProvider);

    this.fixedtimeAssetsPresenterInjector =
        FixedtimeAssetsPresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fixedtimeAssetsPresenterProvider =
        FixedtimeAssetsPresenter_Factory.create(fixedtimeAssetsPresenterInjector);

    this.fixedtimeAssetsActivityInjector =
        FixedtimeAssetsActivityInjector.create(fixedtimeAssetsPresenterProvider);

    this.privilegeLevelPresenterInjector =
        PrivilegeLevelPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.privilegeLevelPresenterProvider =
        PrivilegeLevelPresenterFactory.create(privilegeLevelPresenterInjector);

    this.privilegeLevelActivityInjector =
        PrivilegeLevelActivity_MembersInjector.create(privilegeLevelPresenterProvider);

    this.fundScheduleSettingPresenterInjector =
        FundSchedulePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundScheduleSettingPresenterProvider =
        FundSchedulePresenterFactory.create(fundScheduleSettingPresenterInjector);

    this.fundScheduleSettingActivityInjector =
        FundScheduleSettingActivity_MembersInjector.create(fundScheduleSettingPresenterProvider);

    this.fundScheduleDetailPresenterInjector =
        FundScheduleDetailPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fundScheduleDetailPresenterProvider =
        FundScheduleDetailPresenterFactory.create(fundScheduleDetailPresenterInjector);

    this.fundScheduleDetailActivityInjector =
        FundScheduleDetailActivity_MembersInjector.create(fundScheduleDetailPresenterProvider);

    this.schedulePlanRecordPresenterInjector =
        SchedulePlanRecordPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.schedulePlanRecordPresenterProvider =
        SchedulePlanRecordPresenterFactory.create(schedulePlanRecordPresenterInjector);

    this.schedulePlanRecordActivityInjector =
        SchedulePlanRecordActivity_MembersInjector.create(schedulePlanRecordPresenterProvider);

    // Last statement of the first pass; only the injector is built here. initializeSecondBindings
    // opens by reading this field, so the second pass cannot run first.
    this.couponCenterPresenterInjector =
        CouponCenterPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
  }

  /**
   * Second wiring pass. It opens by finishing the coupon-center chain begun in the first pass,
   * then builds the remaining screens in the same three-step order. It ends with
   * postDetailPresenterProvider, whose activity injector is created at the top of
   * initializeThirdBindings. The realm and network providers are only read here, so this pass
   * depends on the first having set them.
   */
  @SuppressWarnings("unchecked")
  private void initializeSecondBindings(final Builder builder) {

    // Reads couponCenterPresenterInjector, set at the end of the first pass. If this pass ran
    // first, the factory would receive null.
    this.couponCenterPresenterProvider =
        CouponCenterPresenterFactory.create(couponCenterPresenterInjector);

    // The coupon-center chain, split across the first and second passes, is complete after this
    // assignment.
    this.couponCenterActivityInjector =
        CouponCenterActivityInjector.create(couponCenterPresenterProvider);

    this.generateCodePresenterInjector =
        GenerateCodePresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.generateCodePresenterProvider =
        GenerateCodePresenter_Factory.create(generateCodePresenterInjector);

    this.generateCodeActivityInjector =
        GenerateCodeActivityInjector.create(generateCodePresenterProvider);

    this.trade52RecordsPresenterInjector =
        Trade52RecordsPresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.trade52RecordsPresenterProvider =
        Trade52RecordsPresenterFactory.create(trade52RecordsPresenterInjector);

    this.trade52RecordsActivityInjector =
        Trade52RecordsActivityInjector.create(trade52RecordsPresenterProvider);

    this.tradeHistoricalChallengePresenterInjector =
        TradeHistoricalChallengePresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.tradeHistoricalChallengePresenterProvider =
        TradeHistoricalChallengePresenterFactory.create(tradeHistoricalChallengePresenterInjector);

    this.tradeHistoricalChallengeActivityInjector =
        TradeHistoricalChallengeActivityInjector.create(tradeHistoricalChallengePresenterProvider);

    this.round52WeekPlanPresenterInjector =
        SettingNewRound52WeekPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.round52WeekPlanPresenterProvider =
        SettingNewRound52WeekPresenterFactory.create(round52WeekPlanPresenterInjector);

    this.round52WeekPlanActivityInjector =
        Round52WeekPlanActivityInjector.create(round52WeekPlanPresenterProvider);

    this.exchangeCouponPresenterInjector =
        ExchangeCouponPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.exchangeCouponPresenterProvider =
        ExchangeCouponPresenter_Factory.create(exchangeCouponPresenterInjector);

    this.exchangeCouponActivityInjector =
        ExchangeCouponActivityInjector.create(exchangeCouponPresenterProvider);

    // HomepageMembersInjector and HomepagePresenterFactory build HomepagePresenter for
    // PersonalHomepageActivity.
    this.personalHomepagePresenterInjector =
        HomepageMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.personalHomepagePresenterProvider =
        HomepagePresenterFactory.create(personalHomepagePresenterInjector);

    this.personalHomepageActivityInjector =
        PersonalHomepageActivityMembersInjector.create(personalHomepagePresenterProvider);

    // Activity injector that takes only the network provider; no presenter is built for
    // ModifyExpertIntroduceActivity.
    this.modifyExpertIntroduceActivityInjector =
        ModifyExpertIntroduceActivityMembersInjector.create(retrofitHelperProvider);

    this.walletEarningsPresenterInjector =
        WalletEarningsPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.walletEarningsPresenterProvider =
        WalletEarningsPresenterFactory.create(walletEarningsPresenterInjector);

    this.walletEarningsActivityInjector =
        WalletEarningsActivity_MembersInjector.create(walletEarningsPresenterProvider);

    this.webPagePresenterInjector =
        WebPagePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.webPagePresenterProvider = WebPagePresenterFactory.create(webPagePresenterInjector);

    this.webPageActivityInjector =
        WebPageActivityMembersInjector.create(webPagePresenterProvider);

    this.securityGuidePresenterInjector =
        SecurityGuidePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.securityGuidePresenterProvider =
        SecurityGuidePresenterFactory.create(securityGuidePresenterInjector);

    this.securityGuideActivityInjector =
        SecurityGuideActivityMembersInjector.create(securityGuidePresenterProvider);

    this.moneyManagementSkillsPresenterInjector =
        MoneyManagementSkillsPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.moneyManagementSkillsPresenterProvider =
        MoneyManagementSkillsPresenterFactory.create(moneyManagementSkillsPresenterInjector);

    this.moneyManagementSkillsActivityInjector =
        MoneyManagementSkillsActivityMembersInjector.create(
            moneyManagementSkillsPresenterProvider);

    this.topicNoticePresenterInjector =
        TopicNoticePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.topicNoticePresenterProvider =
        TopicNoticePresenterFactory.create(topicNoticePresenterInjector);

    this.topicNoticeActivityInjector =
        TopicNoticeActivityMembersInjector.create(topicNoticePresenterProvider);

    // HotSevenPresenterImpl chain, through HotSevenMembersInjector and HotSevenFactory, serving
    // HotSevenActivity.
    this.hotSevenPresenterInjector =
        HotSevenMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.hotSevenPresenterProvider = HotSevenFactory.create(hotSevenPresenterInjector);

    this.hotSevenActivityInjector =
        HotSevenActivityMembersInjector.create(hotSevenPresenterProvider);

    this.noticeSettingsPresenterInjector =
        NoticeSettingsPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.noticeSettingsPresenterProvider =
        NoticeSettingsPresenterFactory.create(noticeSettingsPresenterInjector);

    this.noticeSettingsActivityInjector =
        NoticeSettingsActivityMembersInjector.create(noticeSettingsPresenterProvider);

    this.followedsPresenterInjector =
        FollowedPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.followedsPresenterProvider =
        FollowedPresenterFactory.create(followedsPresenterInjector);

    this.followedsActivityInjector =
        FollowedsActivity_MembersInjector.create(followedsPresenterProvider);

    this.tjfaeProductDetailPresenterInjector =
        TjfaeProductDetailPresenter_MembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.tjfaeProductDetailPresenterProvider =
        TjfaeProductDetailPresenterFactory.create(tjfaeProductDetailPresenterInjector);

    this.tjfaeProductDetailActivityInjector =
        TjfaeProductDetailActivityInjector.create(tjfaeProductDetailPresenterProvider);

    this.tjfaeAuthorizePresenterInjector =
        TjfaeAuthorizePresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.tjfaeAuthorizePresenterProvider =
        TjfaeAuthorizePresenterFactory.create(tjfaeAuthorizePresenterInjector);

    this.tjfaeAuthorizeActivityInjector =
        TjfaeAuthorizeActivityInjector.create(tjfaeAuthorizePresenterProvider);

    this.tjfaeAssetsPresenterInjector =
        TjfaeAssetsPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.tjfaeAssetsPresenterProvider =
        TjfaeAssetsPresenterFactory.create(tjfaeAssetsPresenterInjector);

    this.tjfaeAssetsActivityInjector =
        TjfaeAssetsActivityInjector.create(tjfaeAssetsPresenterProvider);

    this.cgbAuthorizePresenterInjector =
        CGBAuthorizePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.cgbAuthorizePresenterProvider =
        CGBAuthorizePresenterFactory.create(cgbAuthorizePresenterInjector);

    this.cgbAuthorizeActivityInjector =
        CGBAuthorizeActivityInjector.create(cgbAuthorizePresenterProvider);

    // MainPresenter chain; its activity injector serves InsuranceActivity.
    this.insurancePresenterInjector =
        MainPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.insurancePresenterProvider = MainPresenterFactory.create(insurancePresenterInjector);

    this.insuranceActivityInjector = InsuranceActivityMembersInjector.create(insurancePresenterProvider);

    // The only activity injector given the realm provider and not the network provider.
    this.mainTabActivityInjector = MainTabActivityMembersInjector.create(realmHelperProvider);

    this.fund52PlanSettingPresenterInjector =
        Fund52PlanSettingPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fund52PlanSettingPresenterProvider =
        Fund52PlanSettingPresenterFactory.create(fund52PlanSettingPresenterInjector);

    this.fund52PlanSettingActivityInjector =
        Fund52PlanSettingActivity_MembersInjector.create(fund52PlanSettingPresenterProvider);

    this.fund52WeekDetailPresenterInjector =
        Fund52WeekPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fund52WeekDetailPresenterProvider =
        Fund52WeekPresenterFactory.create(fund52WeekDetailPresenterInjector);

    this.fund52WeekDetailActivityInjector =
        Fund52WeekDetailActivity_MembersInjector.create(fund52WeekDetailPresenterProvider);

    this.fund52FinishWeekPresenterInjector =
        Fund52FinishWeekPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fund52FinishWeekPresenterProvider =
        Fund52FinishWeekPresenterFactory.create(fund52FinishWeekPresenterInjector);

    this.fund52FinishWeekActivityInjector =
        Fund52FinishWeekActivity_MembersInjector.create(fund52FinishWeekPresenterProvider);

    this.myFund52WeekPresenterInjector =
        MyFundsDefaultPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.myFund52WeekPresenterProvider =
        MyFundsDefaultPresenterFactory.create(myFund52WeekPresenterInjector);

    this.myFund52WeekActivityInjector =
        MyFund52WeekActivity_MembersInjector.create(myFund52WeekPresenterProvider);

    this.fund52HistoryRoundPresenterInjector =
        Fund52HistoryRoundPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fund52HistoryRoundPresenterProvider =
        Fund52HistoryRoundPresenterFactory.create(fund52HistoryRoundPresenterInjector);

    this.fund52HistoryRoundActivityInjector =
        Fund52HistoryRoundActivity_MembersInjector.create(fund52HistoryRoundPresenterProvider);

    // TopicGroupPresenter chain for TopicRecommendGroupActivity.
    this.topicRecommendGroupPresenterInjector =
        TopicGroupPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.topicRecommendGroupPresenterProvider =
        TopicGroupPresenterFactory.create(topicRecommendGroupPresenterInjector);

    this.topicRecommendGroupActivityInjector =
        TopicRecommendGroupActivity_MembersInjector.create(topicRecommendGroupPresenterProvider);

    this.fundServicePresenterInjector =
        FundServicePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.fundServicePresenterProvider =
        FundServicePresenterFactory.create(fundServicePresenterInjector);

    this.fundServiceActivityInjector =
        FundServiceActivity_MembersInjector.create(fundServicePresenterProvider);

    this.myCenterPresenterInjector =
        MyCenterPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.myCenterPresenterProvider = MyCenterPresenterFactory.create(myCenterPresenterInjector);

    this.myCenterActivityInjector = MyCenterActivity_MembersInjector.create(myCenterPresenterProvider);

    this.insuranceProposerInfoPresenterInjector =
        InsurancePropsderInfoPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.insuranceProposerInfoPresenterProvider =
        InsurancePropsderInfoPresenterFactory.create(insuranceProposerInfoPresenterInjector);

    this.insuranceProposerInfoActivityInjector =
        InsuranceProposerInfoActivity_MembersInjector.create(insuranceProposerInfoPresenterProvider);

    this.fundRecordDetailPresenterInjector =
        FundRecordDetailPresenterMembersInjector.create(
            realmHelperProvider, retrofitHelperProvider);

    this.fundRecordDetailPresenterProvider =
        FundRecordDetailPresenterFactory.create(fundRecordDetailPresenterInjector);

    this.fundRecordDetailActivityInjector =
        FundRecordDetailActivity_MembersInjector.create(fundRecordDetailPresenterProvider);

    this.brilaZoPresenterInjector =
        BrilaZoPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.brilaZoPresenterProvider = BrilaZoPresenterFactory.create(brilaZoPresenterInjector);

    this.brilaZoActivityInjector = BrilaZoActivityMembersInjector.create(brilaZoPresenterProvider);

    // AttentionProductPresenter chain. Its provider is used by two activity injectors built after
    // it.
    this.attentionTopicPresenterInjector =
        AttentionProductPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.attentionTopicPresenterProvider =
        AttentionProductPresenterFactory.create(attentionTopicPresenterInjector);

    this.attentionTopicActivityInjector =
        AttentionTopicActivity_MembersInjector.create(attentionTopicPresenterProvider);

    // Reuses attentionTopicPresenterProvider from just above instead of a separate presenter
    // chain. As a result, OptionalFundActivity and AttentionTopicActivity draw presenters from one
    // provider. This assignment has to stay after that provider's.
    this.optionalFundActivityInjector =
        OptionalFundActivity_MembersInjector.create(attentionTopicPresenterProvider);

    // The HomePostPresenter injector comes from HomePresenter_MembersInjector, with the usual two
    // providers.
    this.postDetailPresenterInjector =
        HomePresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    // Last assignment of the second pass. initializeThirdBindings reads this field first.
    this.postDetailPresenterProvider = HomePostPresenter_Factory.create(postDetailPresenterInjector);
  }

  /**
   * Third wiring pass. It opens with postDetailActivityInjector, whose presenter provider is the
   * last field assigned in initializeSecondBindings, so it must run after the second pass. Further
   * down it reuses topicGroundPresenterProvider for DratarenSelectTopicActivity, so that reuse
   * must stay below the topicGround lines.
   */
  @SuppressWarnings("unchecked")
  private void initializeThirdBindings(final Builder builder) {

    this.postDetailActivityInjector = PostDetailActivityMembersInjector.create(postDetailPresenterProvider);

    // DratarenSelectTopicPresenter is injected by DratarenPresenterMembersInjector. This chain
    // feeds two screens: TopicGroundActivity and DratarenSelectTopicActivity.
    this.topicGroundPresenterInjector =
        DratarenPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.topicGroundPresenterProvider =
        DratarenSelectTopicPresenterFactory.create(topicGroundPresenterInjector);

    this.topicGroundActivityInjector =
        TopicGroundActivity_MembersInjector.create(topicGroundPresenterProvider);

    // PresenterMembersInjector and InjectedPresenterFactory, both from the login package, build
    // the drataren package Presenter for LoginRegistActivity.
    this.loginRegistPresenterInjector =
        PresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.loginRegistPresenterProvider =
        InjectedPresenterFactory.create(loginRegistPresenterInjector);

    this.loginRegistActivityInjector =
        LoginRegistActivity_MembersInjector.create(loginRegistPresenterProvider);

    this.bindPhoneNewPresenterInjector =
        BindPhoneNewPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.bindPhoneNewPresenterProvider =
        BindPhoneNewPresenterFactory.create(bindPhoneNewPresenterInjector);

    this.bindPhoneNewActivityInjector =
        BindPhoneNewActivity_MembersInjector.create(bindPhoneNewPresenterProvider);

    this.setPersonalDataPresenterInjector =
        SetPersonalDataMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.setPersonalDataPresenterProvider =
        SetPersonalDataPresenterFactory.create(setPersonalDataPresenterInjector);

    this.setPersonalDataActivityInjector =
        SetPersonalDataActivity_MembersInjector.create(setPersonalDataPresenterProvider);

    this.quickAttentionPresenterInjector =
        QuickAttentionPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.quickAttentionPresenterProvider =
        QuickAttentionPresenterFactory.create(quickAttentionPresenterInjector);

    this.quickAttentionActivityInjector =
        QuickAttentionActivityInjector.create(quickAttentionPresenterProvider);

    this.tradeSharedPresenterInjector =
        TradeSharedPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.tradeSharedPresenterProvider =
        TradeSharedPresenter_Factory.create(tradeSharedPresenterInjector);

    this.tradeSharedActivityInjector =
        TradeSharedActivityInjector.create(tradeSharedPresenterProvider);

    this.newExchangePresenterInjector =
        NewExchangePresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.newExchangePresenterProvider =
        NewExchangePresenterFactory.create(newExchangePresenterInjector);

    this.newExchangeActivityInjector =
        NewExchangeActivity_MembersInjector.create(newExchangePresenterProvider);

    this.sharedTradeUserPresenterInjector =
        SharedTradeUserPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.sharedTradeUserPresenterProvider =
        SharedTradeUserPresenterFactory.create(sharedTradeUserPresenterInjector);

    this.sharedTradeUserActivityInjector =
        SharedTradeUserActivity_MembersInjector.create(sharedTradeUserPresenterProvider);

    this.myAddressPresenterInjector =
        MyAddressPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.myAddressPresenterProvider = MyAddressPresenterFactory.create(myAddressPresenterInjector);

    this.myAddressActivityInjector = MyAddressActivity_MembersInjector.create(myAddressPresenterProvider);

    this.bankcardManagerPresenterInjector =
        BankcardManagerPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.bankcardManagerPresenterProvider =
        BankcardManagerPresenterFactory.create(bankcardManagerPresenterInjector);

    this.bankcardManagerActivityInjector =
        BankcardManagerActivity_MembersInjector.create(bankcardManagerPresenterProvider);

    // Reuses bankcardManagerPresenterProvider from just above rather than a chain of its own. It
    // must stay after that provider's assignment, or it would be built from null.
    this.unbindPhoneNumberActivityInjector =
        UnbindPhoneNumberActivityMembersInjector.create(bankcardManagerPresenterProvider);

    this.askQuestionPresenterInjector =
        TopicPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.askQuestionPresenterProvider =
        TopicPresenterFactory.create(askQuestionPresenterInjector);

    this.askQuestionActivityInjector =
        AskQuestionActivity_MembersInjector.create(askQuestionPresenterProvider);

    // Reuses askQuestionPresenterProvider, so QuestionTagsActivity and AskQuestionActivity share
    // one TopicPresenter provider. It must stay after that provider's assignment.
    this.questionTagsActivityInjector =
        QuestionTagsActivity_MembersInjector.create(askQuestionPresenterProvider);

    // GroupDetailPresenter comes from TopicMembersInjector and TopicFactory, a chain separate from
    // the TopicPresenter one above.
    this.groupDetailPresenterInjector =
        TopicMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.groupDetailPresenterProvider = TopicFactory.create(groupDetailPresenterInjector);

    this.groupDetailActivityInjector =
        GroupDetailActivity_MembersInjector.create(groupDetailPresenterProvider);

    this.questionDetailPresenterInjector =
        QuestionDetailPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.questionDetailPresenterProvider =
        QuestionDetailPresenterFactory.create(questionDetailPresenterInjector);

    this.questionDetailActivityInjector =
        QuestionDetailActivity_MembersInjector.create(questionDetailPresenterProvider);

    this.sharedDratarenPresenterInjector =
        SharedDratarenPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.sharedDratarenPresenterProvider =
        SharedDratarenPresenterFactory.create(sharedDratarenPresenterInjector);

    this.sharedDratarenActivityInjector =
        SharedDratarenActivity_MembersInjector.create(sharedDratarenPresenterProvider);

    // DratarenSelectTopicActivity reuses topicGroundPresenterProvider, assigned near the top of
    // this method for TopicGroundActivity. Both screens get DratarenSelectTopicPresenter from that
    // one provider.
    this.dratarenSelectTopicActivityInjector =
        DratarenSelectTopicActivity_MembersInjector.create(topicGroundPresenterProvider);

    this.dratarenDetailPresenterInjector =
        DratarenDetailPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.dratarenDetailPresenterProvider =
        DratarenDetailPresenterFactory.create(dratarenDetailPresenterInjector);

    this.dratarenDetailActivityInjector =
        DratarenDetailActivity_MembersInjector.create(dratarenDetailPresenterProvider);

    this.searchTopicPresenterInjector =
        SearchTopicPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.searchTopicPresenterProvider =
        SearchTopicPresenterFactory.create(searchTopicPresenterInjector);

    this.searchTopicActivityInjector =
        SearchTopicActivity_MembersInjector.create(searchTopicPresenterProvider);

    this.dratarenSingleReplayPresenterInjector =
        SingleReplyPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.dratarenSingleReplayPresenterProvider =
        SingleReplyPresenterFactory.create(dratarenSingleReplayPresenterInjector);

    this.dratarenSingleReplayActivityInjector =
        DratarenSingleReplayActivity_MembersInjector.create(
            dratarenSingleReplayPresenterProvider);

    // TradePresenter chain for ReinvestManagerActivity.
    this.reinvestManagerPresenterInjector =
        TradePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.reinvestManagerPresenterProvider =
        TradePresenterFactory.create(reinvestManagerPresenterInjector);

    this.reinvestManagerActivityInjector =
        ReinvestManagerActivityInjector.create(reinvestManagerPresenterProvider);

    this.reinvestDetailPresenterInjector =
        ReinvestDetailPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.reinvestDetailPresenterProvider =
        ReinvestDetailPresenter_Factory.create(reinvestDetailPresenterInjector);

    this.reinvestDetailActivityInjector =
        ReinvestDetailActivityInjector.create(reinvestDetailPresenterProvider);

    // Takes only the network provider; HomePageActivity has no presenter chain.
    this.homePageActivityInjector = HomePageActivityMembersInjector.create(retrofitHelperProvider);

    this.searchNewPresenterInjector =
        SearchPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.searchNewPresenterProvider = SearchPresenterFactory.create(searchNewPresenterInjector);

    this.searchNewActivityInjector =
        SearchNewActivityMembersInjector.create(searchNewPresenterProvider);

    // FundPresenter chain for ChannelDetailActivity, wired by FundBasePresenterMembersInjector and
    // FundPresenterFactory.
    this.channelDetailPresenterInjector =
        FundBasePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);

    this.channelDetailPresenterProvider =
        FundPresenterFactory.create(channelDetailPresenterInjector);

    // Last assignment of the last pass. After it, every field declared in this class has been set
    // once.
    this.channelDetailActivityInjector =
        ChannelDetailActivity_MembersInjector.create(channelDetailPresenterProvider);
  }

  /**
   * Private, so the only way to get an instance is Builder.build(). That method has already
   * rejected a missing module or AppComponent before this runs.
   */
  private ActivityComponentImpl(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. build() always passes itself, so the
    // builder is never null there.
    assert builder != null;
    // The three calls must keep this order. The second pass reads couponCenterPresenterInjector
    // and the third reads postDetailPresenterProvider, each set by the pass before it.
    initializeFirstBindings(builder);
    initializeSecondBindings(builder);
    initializeThirdBindings(builder);
  }

  /**
   * Entry point. Callers set the module and the AppComponent, in either order, then call build().
   * A new Builder starts with both fields null, so build() throws until both setters have run.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the DoubleCheck-wrapped provider, so repeated calls on one component return the same
   * Activity. A second component, built separately, gets its own cached instance.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Each inject overload forwards to the injector stored for that screen type. Java picks the
   * overload from the argument's static type, so a subclass passed as a listed parent type is
   * filled as the parent. Traced for this screen: payingDetailActivityInjector was built from
   * payingDetailPresenterProvider. That provider was built from payingDetailPresenterInjector,
   * which was built from the two AppComponent-backed providers.
   */
  @Override
  public void inject(PayingDetailActivity activity) {
    payingDetailActivityInjector.injectMembers(activity);
  }

  /**
   * The noOp injector does nothing, so IdentityAuthenticationActivity receives no members from
   * this component. The method is here because ActivityComponent declares it.
   */
  @Override
  public void inject(IdentityAuthenticationActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(VerifyPhoneNumberActivity activity) {
    verifyPhoneNumberActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UnbundlePhoneActivity activity) {
    unbundlePhoneActivityInjector.injectMembers(activity);
  }

  /**
   * No presenter is involved; the activity injector was built from the network provider alone.
   */
  @Override
  public void inject(TransparentLoadingActivity activity) {
    transparentLoadingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankcardSelectActivity activity) {
    bankcardSelectActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradingRecordActivity activity) {
    // Another screen with nothing to fill: the call leaves the activity as it was passed in.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    orderDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankcardActivity activity) {
    // No-op as well; BankcardActivity gets nothing from this component.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(CouponSelectActivity activity) {
    // No-op; CouponSelectActivity is left unchanged.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(AddBankCardActivity activity) {
    // The AddBankCardActivity injector was built from the provider made by ProductInfoFactory.
    addBankCardActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradeProductsActivity activity) {
    tradeProductsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductDetailActivity activity) {
    // The ProductDetailActivity chain starts from BankCardPresenter_MembersInjector.
    productDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundTradeResultActivity activity) {
    fundTradeResultActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundDetailActivity activity) {
    fundDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DividendsWayActivity activity) {
    // DividendsWayActivity's injector holds only the network provider.
    dividendsWayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFundsActivity activity) {
    myFundsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundRecordActivity activity) {
    // No-op; FundRecordActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(FundNetValueActivity activity) {
    fundNetValueActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundOpeningAccountActivity activity) {
    fundOpeningAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundEntranceActivity activity) {
    fundEntranceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundBuyingActivity activity) {
    // The FundBuyingActivity chain uses FundPresenter_MembersInjector and
    // FundBuyingPresenterFactory.
    fundBuyingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundRedeemActivity activity) {
    fundRedeemActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundAddBankCardActivity activity) {
    // No-op; FundAddBankCardActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(FundOptionalActivity activity) {
    fundOptionalActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundTalentRecomActivity activity) {
    fundTalentRecomActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundSearchActivity activity) {
    fundSearchActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundDiscussionActivity activity) {
    // No-op; FundDiscussionActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(PortfolioActivity activity) {
    // The PortfolioActivity chain uses PortfolioMembersInjector and PortfolioPresenterFactory2.
    portfolioActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PortfolioFundOptionalActivity activity) {
    portfolioFundOptionalActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PortfolioAttentionActivity activity) {
    // PortfolioAttentionActivity is served by the FundAttentionRoostPresenter chain.
    portfolioAttentionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PortfolioRankActivity activity) {
    // No-op; PortfolioRankActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(PortfolioBuyingActivity activity) {
    portfolioBuyingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyPortfolioInfoActivity activity) {
    modifyPortfolioInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProtfolioTradeResultActivity activity) {
    // Served by the TradeResultPresenter chain whose injector is
    // PortfolioPresenterDbNetworkMembersInjector.
    protfolioTradeResultActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletBuyingActivity activity) {
    walletBuyingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletActivity activity) {
    walletActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletRedeemActivity activity) {
    walletRedeemActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BlockTradeResultActivity activity) {
    // Served by the TradePayingPresenter chain.
    blockTradeResultActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FixedtimeAssetsActivity activity) {
    fixedtimeAssetsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrivilegeLevelActivity activity) {
    privilegeLevelActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundScheduleSettingActivity activity) {
    fundScheduleSettingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundScheduleDetailActivity activity) {
    fundScheduleDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SchedulePlanRecordActivity activity) {
    schedulePlanRecordActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CouponCenterActivity activity) {
    couponCenterActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(GenerateCodeActivity activity) {
    generateCodeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Trade52RecordsActivity activity) {
    trade52RecordsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradeHistoricalChallengeActivity activity) {
    tradeHistoricalChallengeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Round52WeekPlanActivity activity) {
    round52WeekPlanActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ExchangeCouponActivity activity) {
    exchangeCouponActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CouponHistoryActivity activity) {
    // No-op; CouponHistoryActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(RoundTradingRecordActivity activity) {
    // No-op; RoundTradingRecordActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(PersonalHomepageActivity activity) {
    // Served by the HomepagePresenter chain.
    personalHomepageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyExpertIntroduceActivity activity) {
    // The ModifyExpertIntroduceActivity injector holds only the network provider.
    modifyExpertIntroduceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WalletEarningsActivity activity) {
    walletEarningsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebPageActivity activity) {
    webPageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SecurityGuideActivity activity) {
    securityGuideActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoneyManagementSkillsActivity activity) {
    moneyManagementSkillsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopicNoticeActivity activity) {
    topicNoticeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HotSevenActivity activity) {
    hotSevenActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(NoticeSettingsActivity activity) {
    noticeSettingsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FollowedsActivity activity) {
    followedsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TjfaeProductDetailActiviey activity) {
    // Parameter type TjfaeProductDetailActiviey, as the class is named. Its injector comes from
    // the TjfaeProductDetailPresenter chain.
    tjfaeProductDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TjfaeAuthorizeActivity activity) {
    tjfaeAuthorizeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TjfaeTradeRecordActivity activity) {
    // No-op; TjfaeTradeRecordActivity receives nothing here.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(TjfaeAssetsActivity activity) {
    tjfaeAssetsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CGBAuthorizeActivity activity) {
    cgbAuthorizeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InsuranceActivity activity) {
    // InsuranceActivity is served by the MainPresenter chain.
    insuranceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainTabActivity activity) {
    // Only the realm provider was passed into this activity's injector.
    mainTabActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Fund52PlanSettingActivity activity) {
    fund52PlanSettingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Fund52WeekDetailActivity activity) {
    fund52WeekDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Fund52FinishWeekActivity activity) {
    fund52FinishWeekActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFund52WeekActivity activity) {
    myFund52WeekActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(Fund52HistoryRoundActivity activity) {
    fund52HistoryRoundActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopicRecommendGroupActivity activity) {
    topicRecommendGroupActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundServiceActivity activity) {
    fundServiceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyCenterActivity activity) {
    myCenterActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(InsuranceProposerInfoActivity activity) {
    insuranceProposerInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FundRecordDetailActivity activity) {
    fundRecordDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BrilaZoActivity activity) {
    brilaZoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AttentionTopicActivity activity) {
    attentionTopicActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(OptionalFundActivity activity) {
    // Draws on the same AttentionProductPresenter provider as inject(AttentionTopicActivity).
    optionalFundActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PostDetailActivity activity) {
    // The activity injector was built in the third pass, from the provider assigned at the end of
    // the second.
    postDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TopicGroundActivity activity) {
    topicGroundActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginRegistActivity activity) {
    loginRegistActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPhoneNewActivity activity) {
    bindPhoneNewActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetPersonalDataActivity activity) {
    setPersonalDataActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuickAttentionActivity activity) {
    quickAttentionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TradeSharedActivity activity) {
    tradeSharedActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewExchangeActivity activity) {
    newExchangeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SharedTradeUserActivity activity) {
    sharedTradeUserActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyAddressActivity activity) {
    myAddressActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankcardManagerActivity activity) {
    bankcardManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UnbindPhoneNumberActivity activity) {
    // Draws on the BankcardManagerPresenter provider shared with inject(BankcardManagerActivity).
    unbindPhoneNumberActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AskQuestionActivity activity) {
    askQuestionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuestionTagsActivity activity) {
    // Draws on the TopicPresenter provider shared with inject(AskQuestionActivity).
    questionTagsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(GroupDetailActivity activity) {
    // GroupDetailActivity uses the TopicMembersInjector and TopicFactory chain, not the
    // TopicPresenter one.
    groupDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(QuestionDetailActivity activity) {
    questionDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SharedDratarenActivity activity) {
    sharedDratarenActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DratarenSelectTopicActivity activity) {
    // DratarenSelectTopicActivity is served by the DratarenSelectTopicPresenter chain it shares
    // with TopicGroundActivity.
    dratarenSelectTopicActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DratarenDetailActivity activity) {
    dratarenDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchTopicActivity activity) {
    searchTopicActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DratarenSingleReplayActivity activity) {
    dratarenSingleReplayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReinvestManagerActivity activity) {
    reinvestManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReinvestDetailActivity activity) {
    reinvestDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomePageActivity activity) {
    // The HomePageActivity injector holds only the network provider.
    homePageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchNewActivity activity) {
    searchNewActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChannelDetailActivity activity) {
    // ChannelDetailActivity is served by the FundPresenter chain from
    // FundBasePresenterMembersInjector.
    channelDetailActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the component's two inputs before construction. Its constructor is private, so
   * builder() is the only way to obtain one. The setters may be called in any order and more than
   * once; the last value passed wins.
   */
  public static final class Builder {
    /**
     * Read only by ActivityProvideFactory, during the first pass.
     */
    private ActivityModule activityModule;

    /**
     * Source of both shared providers. The component does not keep it as a field of its own; it
     * lives inside RealmHelperProvider and RetrofitHelperProvider.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each call builds a new component with fresh wiring. Two build() calls on one Builder
     * therefore give two components that share the same module and AppComponent but have separate
     * DoubleCheck caches for the Activity.
     */
    public ActivityComponent build() {
      // The module is checked first. With neither input set, the exception names ActivityModule,
      // as in "com.aldator.talicaiclient.di.module.ActivityModule must be set".
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Reached only once the module is present. AppComponent is not imported, so it sits in this
      // package, and the message reads "com.aldator.talicaiclient.di.component.AppComponent must
      // be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder itself, so the constructor reads the two checked fields directly.
      return new ActivityComponentImpl(this);
    }

    /**
     * A null argument fails here with a NullPointerException from Preconditions.checkNotNull.
     * build() can only find null if this setter was never called.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rule as setActivityModule. It returns this so the calls can be chained before
     * build().
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to a Provider of RealmDbHelper. It stores no helper itself, so each
   * get() asks the AppComponent again and passes on whatever realmHelper() returns.
   */
  private static class RealmHelperProvider implements Provider<RealmDbHelper> {
    private final AppComponent appComponent;

    RealmHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealmDbHelper get() {
      // A null from realmHelper() is not caught at build time. It fails here, at the first get(),
      // with a NullPointerException carrying the given message.
      return Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter for NetworkServices, delegating each get() to the AppComponent's
   * retrofitHelper().
   */
  private static class RetrofitHelperProvider implements Provider<com.aldator.talicaiclient.model.network.NetworkServices> {
    private final AppComponent appComponent;

    RetrofitHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.aldator.talicaiclient.model.network.NetworkServices get() {
      // A null from retrofitHelper() likewise fails at get() time with a NullPointerException and
      // this message.
      return Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
