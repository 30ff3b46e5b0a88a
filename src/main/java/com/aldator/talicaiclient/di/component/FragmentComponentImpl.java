/*
 * Builds a per-fragment dependency graph from a FragmentModule and an AppComponent, then uses it
 * to fill the injected fields of many fragments and dialogs. The constructor wires everything
 * once. It creates two helper providers that ask the AppComponent for the Realm database helper
 * and the network services on each get(), plus an Activity provider that DoubleCheck memoizes. For
 * most screens it then builds a chain of three objects: a presenter members injector fed by the
 * two helpers, a factory that turns that injector into a presenter provider, and a fragment
 * injector that receives the provider. Each inject overload forwards to its fragment injector, or
 * to a no-op injector for fragments with nothing to fill. The two initialize methods must run in
 * order, because the second reads fields the first assigns.
 */
package com.aldator.talicaiclient.di.component;

import android.app.Activity;

import com.aldator.talicaiclient.di.module.FragmentModule;
import com.aldator.talicaiclient.di.module.FragmentProvideActivityFactory;
import com.aldator.talicaiclient.model.db.RealmDbHelper;
import com.aldator.talicaiclient.model.network.NetworkServices;
import com.aldator.talicaiclient.presenter.accounts.AccountInfoPresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.AccountInfoPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.BankCardPresenter;
import com.aldator.talicaiclient.presenter.accounts.BankCardPresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.BankCardPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.accounts.IdentityAuthenticationPresenter;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationPresenter;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationPresenterFactory;
import com.aldator.talicaiclient.presenter.accounts.PersonalInformationPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundAddBankCardPresenter;
import com.aldator.talicaiclient.presenter.fund.FundAddBankCardPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundAddBankCardPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundCardSelectPresenter;
import com.aldator.talicaiclient.presenter.fund.FundCardSelectPresenter_Factory;
import com.aldator.talicaiclient.presenter.fund.FundCardSelectPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundDiscussionPresenter;
import com.aldator.talicaiclient.presenter.fund.FundDiscussionPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundDiscussionPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.FundTradeVerifyCodePresenter;
import com.aldator.talicaiclient.presenter.fund.FundsRecordPresenter;
import com.aldator.talicaiclient.presenter.fund.FundsRecordPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.FundsRecordPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.IPOSchedulePresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52AmountLimitPresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52AmountLimitPresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52AmountLimitPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanExecutePresenter;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanExecutePresenterFactory;
import com.aldator.talicaiclient.presenter.fund.Fund52PlanExecutePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.insurance.FamilyInsuranceRecordPresenter;
import com.aldator.talicaiclient.presenter.insurance.FamilyInsuranceRecordPresenterFactory;
import com.aldator.talicaiclient.presenter.insurance.FamilyInsuranceRecordPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenter;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenterFactory;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.level.UpgradeRedEnvelopePresenter;
import com.aldator.talicaiclient.presenter.level.UpgradeRedEnvelopePresenterFactory;
import com.aldator.talicaiclient.presenter.level.UpgradeRedEnvelopePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.AuxPresenterFactory;
import com.aldator.talicaiclient.presenter.main.AuxPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.CoursePresenter;
import com.aldator.talicaiclient.presenter.main.CoursePresenterFactory;
import com.aldator.talicaiclient.presenter.main.CoursePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.DynamicPresenter;
import com.aldator.talicaiclient.presenter.main.DynamicPresenterFactory;
import com.aldator.talicaiclient.presenter.main.DynamicPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.HomeChoicenessMembersInjector;
import com.aldator.talicaiclient.presenter.main.HomeChoicenessPresenter;
import com.aldator.talicaiclient.presenter.main.HomeChoicenessPresenterFactory;
import com.aldator.talicaiclient.presenter.main.HotContentPresenter;
import com.aldator.talicaiclient.presenter.main.HotContentPresenterFactory;
import com.aldator.talicaiclient.presenter.main.HotDiscussionPresenter;
import com.aldator.talicaiclient.presenter.main.MMPPostPresenter;
import com.aldator.talicaiclient.presenter.main.MMPPostPresenterFactory;
import com.aldator.talicaiclient.presenter.main.MMPPostPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.MainMembersInjector;
import com.aldator.talicaiclient.presenter.main.SearchPresenterFactory;
import com.aldator.talicaiclient.presenter.main.UserListPresenterFactory;
import com.aldator.talicaiclient.presenter.main.SearchPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.UserListPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.MainTabServicePresenter;
import com.aldator.talicaiclient.presenter.main.NotificationPresenter;
import com.aldator.talicaiclient.presenter.main.NotificationPresenter_Factory;
import com.aldator.talicaiclient.presenter.main.NotificationPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.main.PersonalAssetsPresenter;
import com.aldator.talicaiclient.presenter.main.PersonalAssetsPresenter_Factory;
import com.aldator.talicaiclient.presenter.main.PersonalAssetsPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.main.PostPresenter;
import com.aldator.talicaiclient.presenter.main.PostPresenterFactory;
import com.aldator.talicaiclient.presenter.main.PostPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.main.SearchPresenter;
import com.aldator.talicaiclient.presenter.main.UserListPresenter;
import com.aldator.talicaiclient.presenter.main.HotDiscussionPresenterFactory;
import com.aldator.talicaiclient.presenter.main.HotDiscussionPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.FundChartPresenter;
import com.aldator.talicaiclient.presenter.portfolio.FundChartPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.FundChartPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.FundOperateReasonPresenter;
import com.aldator.talicaiclient.presenter.portfolio.FundOperateReasonPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.FundOperateReasonPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.OperationHistoryPresenter;
import com.aldator.talicaiclient.presenter.portfolio.OperationHistoryPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.OperationHistoryPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioConfigPresenter;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioConfigPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioConfigPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioRankPresenter;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioRankPresenterFactory;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioRankPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenter;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenter;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.ChannelPostPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.ContentPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenter;
import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenter;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.MyPostTagPresenter;
import com.aldator.talicaiclient.presenter.topic.MyPostTagPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.MyPostTagPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.PostRecommendPresenter;
import com.aldator.talicaiclient.presenter.topic.PostRecommendPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.PostRewardPresenter;
import com.aldator.talicaiclient.presenter.topic.PostRewardPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.PostRewardPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicPresenter;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.topic.TopicNormalPresenter;
import com.aldator.talicaiclient.presenter.topic.TopicNormalPresenterFactory;
import com.aldator.talicaiclient.presenter.topic.TopicNormalPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.ProductPaymentPresenter;
import com.aldator.talicaiclient.presenter.trade.ProductPaymentPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.ProductPaymentPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.ReinvestOrdersPresenter;
import com.aldator.talicaiclient.presenter.trade.ReinvestOrdersPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.ReinvestOrdersPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.RoundTradingRecordPresenter;
import com.aldator.talicaiclient.presenter.trade.RoundTradingRecordPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.RoundTradingRecordPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.trade.TjfaeTradeRecordPresenter;
import com.aldator.talicaiclient.presenter.trade.TjfaeTradeRecordPresenterFactory;
import com.aldator.talicaiclient.presenter.trade.TjfaeTradeRecordPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.TradingRecordPresenter;
import com.aldator.talicaiclient.presenter.trade.TradingRecordPresenter_Factory;
import com.aldator.talicaiclient.presenter.trade.TradingRecordPresenter_MembersInjector;
import com.aldator.talicaiclient.presenter.trade.VerifyCodePresenter;
import com.aldator.talicaiclient.presenter.trade.VerifyCodePresenterFactory;
import com.aldator.talicaiclient.presenter.trade.VerifyCodePresenterMembersInjector;
import com.aldator.talicaiclient.presenter.wallet.WalletChannelPresenter;
import com.aldator.talicaiclient.presenter.wallet.WalletChannelPresenterFactory;
import com.aldator.talicaiclient.presenter.wallet.WalletChannelPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.ReplyDiologPresenter;
import com.aldator.talicaiclient.presenter.drataren.WorthTopicSelectPresenter;
import com.aldator.talicaiclient.presenter.drataren.WorthTopicSelectPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.WorthTopicSelectPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenCategoryPresenter;
import com.aldator.talicaiclient.presenter.drataren.DratarenCategoryPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.DratarenCategoryPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenListPresenter;
import com.aldator.talicaiclient.presenter.drataren.DratarenListPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.DratarenListPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.ReplyDiologPresenterMembersInjector;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenter;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenterFactory;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenterMembersInjector;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragmentMembersInjector;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragmentMembersInjector;
import com.aldator.talicaiclient.ui.accounts.fragment.PersonalInformationFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.PersonalInformationFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.BoundBankCardFragment;
import com.aldator.talicaiclient.ui.fund.fragment.BoundBankCardFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52AmountLimitFragment;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52AmountLimitFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52PlanExecuteFragment;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52PlanExecuteFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundAddBankCardFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundAddBankCardFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardManageFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardManageFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardSelectFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundDiscussionFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundDiscussionFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundRecommendFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundRecommendFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.FundsRecordFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundsRecordFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.HotFundFragment;
import com.aldator.talicaiclient.ui.fund.fragment.HotFundFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.IPOScheduleFragment;
import com.aldator.talicaiclient.ui.fund.fragment.IPOScheduleFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.NationalDebtScheduleFragment;
import com.aldator.talicaiclient.ui.fund.fragment.NationalDebtScheduleFragmentMembersInjector;
import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragment;
import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragmentMembersInjector;
import com.aldator.talicaiclient.ui.insurance.fragment.FamilyInsuranceRecordFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.FamilyInsuranceRecordFragment_MembersInjector;
import com.aldator.talicaiclient.ui.insurance.fragment.PostInsuranceFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.PostInsuranceFragment_MembersInjector;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.BaseUserListFragment;
import com.aldator.talicaiclient.ui.main.fragment.BaseUserListFragmentMembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.CourseFragment;
import com.aldator.talicaiclient.ui.main.fragment.CourseFragmentMembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.DynamicFragment;
import com.aldator.talicaiclient.ui.main.fragment.DynamicFragmentMembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.HomeChoicenessFragment;
import com.aldator.talicaiclient.ui.main.fragment.HomeChoicenessFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.MMPPostFragment;
import com.aldator.talicaiclient.ui.main.fragment.MMPPostFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.MainTabServiceFragment;
import com.aldator.talicaiclient.ui.main.fragment.MainTabServiceFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.PersonalAssetsFragment;
import com.aldator.talicaiclient.ui.main.fragment.PersonalAssetsFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.PortfolioRankingFragment;
import com.aldator.talicaiclient.ui.main.fragment.PortfolioRankingFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.PostFragment;
import com.aldator.talicaiclient.ui.main.fragment.PostFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.SearchIndexFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchIndexFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.SearchProductFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchProductFragment_MembersInjector;
import com.aldator.talicaiclient.ui.main.fragment.TimeActivitiesFragment;
import com.aldator.talicaiclient.ui.main.fragment.TimeActivitiesFragment_MembersInjector;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundChartFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundChartFragmentInjector;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundOperateReasonFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundOperateReasonFragmentInjector;
import com.aldator.talicaiclient.ui.portfolio.fragment.OperationHistoryFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.OperationHistoryFragmentInjector;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragmentInjector;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioRankFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioRankFragmentInjector;
import com.aldator.talicaiclient.ui.topic.fragment.AttentionStatusFragment;
import com.aldator.talicaiclient.ui.topic.fragment.AttentionStatusFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.BaseTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.BaseTopicFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.ChannelDiscussPostFragment;
import com.aldator.talicaiclient.ui.topic.fragment.ChannelDiscussPostFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.ChannelRecommendPostFragment;
import com.aldator.talicaiclient.ui.topic.fragment.ChannelRecommendPostFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.FundServiceRecommendTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.GroupProductsFragment;
import com.aldator.talicaiclient.ui.topic.fragment.GroupProductsFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.MyAttentionTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.MyAttentionTopicFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.MyPostTagFragment;
import com.aldator.talicaiclient.ui.topic.fragment.MyPostTagFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.PostRecommendFragment;
import com.aldator.talicaiclient.ui.topic.fragment.PostRecommendFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.PostRewardFragment;
import com.aldator.talicaiclient.ui.topic.fragment.PostRewardFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.SavingMoneyTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.SavingMoneyTopicFragment_MembersInjector;
import com.aldator.talicaiclient.ui.topic.fragment.TopicNormalFragment;
import com.aldator.talicaiclient.ui.topic.fragment.TopicNormalFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.BindBankCardVCDialogFragment;
import com.aldator.talicaiclient.ui.trade.fragment.BindBankCardVCDialogFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.CGBAuthorizeFragment;
import com.aldator.talicaiclient.ui.trade.fragment.DemoFragment;
import com.aldator.talicaiclient.ui.trade.fragment.ProductPaymentDialog;
import com.aldator.talicaiclient.ui.trade.fragment.ProductPaymentDialog_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.ReinvestOrdersFragment;
import com.aldator.talicaiclient.ui.trade.fragment.ReinvestOrdersFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.RoundTradingRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.RoundTradingRecordFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.TjfaeTradeRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TjfaeTradeRecordFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.TradeBankcardFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TradeBankcardFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.TradingRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TradingRecordFragment_MembersInjector;
import com.aldator.talicaiclient.ui.trade.fragment.VerifyCodeDialogFragment;
import com.aldator.talicaiclient.ui.trade.fragment.VerifyCodeDialogFragment_MembersInjector;
import com.aldator.talicaiclient.ui.wallet.fragment.WalletChannelFragment;
import com.aldator.talicaiclient.ui.wallet.fragment.WalletChannelFragment_MembersInjector;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyDiologFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyDialogFragmentMembersInjector;
import com.aldator.talicaiclient.ui.drataren.fragment.WorthTopicSelectFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.WorthTopicSelectFragmentMembersInjector;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenCategoryFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenCategoryFragmentMembersInjector;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragmentMembersInjector;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenReplyFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenReplyFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one pre-wired MembersInjector per supported fragment type. Only the constructor assigns
 * fields, through the two private initialize methods, so later inject and getActivity calls only
 * read state built at construction.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the Activity from FragmentProvideActivityFactory is fetched on the
   * first get() and that same object is returned on every later get() of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * A RealmHelperProvider over the AppComponent. It is passed to every presenter members injector
   * in this class, and each get() asks the AppComponent again rather than caching.
   */
  private Provider<RealmDbHelper> realmHelperProvider;

  /**
   * A NetworkHelperProvider, despite the retrofit name. Every presenter injector takes it, and
   * several fragment injectors take it directly with no presenter: BoundBankCard, HotFund,
   * PortfolioRanking, TradeBankcard, TimeActivities, RecentFundsPurchased and FundRecommend.
   */
  private Provider<NetworkServices> retrofitHelperProvider;

  /**
   * Fills VerifyCodePresenter's injected members from the realm and network providers.
   * VerifyCodePresenterFactory reads it once, at wiring time.
   */
  private MembersInjector<VerifyCodePresenter> verifyCodePresenterInjector;

  /**
   * One provider shared by two fragment injectors, those for VerifyCodeDialogFragment and
   * BindBankCardVCDialogFragment. No DoubleCheck wraps it, so this class adds no caching between
   * the two.
   */
  private Provider<VerifyCodePresenter> verifyCodePresenterProvider;

  /**
   * Given verifyCodePresenterProvider, so VerifyCodeDialogFragment gets its presenter from the
   * VerifyCode chain.
   */
  private MembersInjector<VerifyCodeDialogFragment> verifyCodeDialogInjector;

  /**
   * Built from the same verifyCodePresenterProvider as verifyCodeDialogInjector, so both dialogs
   * get the same presenter type.
   */
  private MembersInjector<BindBankCardVCDialogFragment> bindBankCardVCDialogInjector;

  /**
   * Start of the trading record chain: this presenter injector feeds
   * TradingRecordPresenter_Factory, whose provider feeds TradingRecordFragment's injector.
   */
  private MembersInjector<TradingRecordPresenter> tradingRecordPresenterInjector;

  private Provider<TradingRecordPresenter> tradingRecordPresenterProvider;

  private MembersInjector<TradingRecordFragment> tradingRecordInjector;

  /**
   * Funds record chain, wired in the same three steps as the trading record one but with the
   * classes that have no underscore in their names.
   */
  private MembersInjector<FundsRecordPresenter> fundsRecordPresenterInjector;

  private Provider<FundsRecordPresenter> fundsRecordPresenterProvider;

  private MembersInjector<FundsRecordFragment> fundsRecordInjector;

  /**
   * Personal information chain: presenter injector, then factory provider, then the
   * PersonalInformationFragment injector.
   */
  private MembersInjector<PersonalInformationPresenter> personalInformationPresenterInjector;

  private Provider<PersonalInformationPresenter> personalInformationPresenterProvider;

  private MembersInjector<PersonalInformationFragment> personalInformationInjector;

  /**
   * Typed for IdentityAuthenticationPresenter but assigned from
   * AccountInfoPresenterMembersInjector.create. Its provider comes from
   * AccountInfoPresenterFactory, so a change to those AccountInfo classes reaches
   * IdentityAuthenticationFragment.
   */
  private MembersInjector<IdentityAuthenticationPresenter> identityAuthenticationPresenterInjector;

  private Provider<IdentityAuthenticationPresenter> identityAuthenticationPresenterProvider;

  private MembersInjector<IdentityAuthenticationFragment> identityAuthenticationInjector;

  /**
   * Fund trade verify code chain, separate from the VerifyCode chain. It has its own injector,
   * factory and fragment injector.
   */
  private MembersInjector<FundTradeVerifyCodePresenter> fundTradeVerifyCodePresenterInjector;

  private Provider<FundTradeVerifyCodePresenter> fundTradeVerifyCodePresenterProvider;

  private MembersInjector<FundTradeVerifyCodeFragment> fundTradeVerifyCodeInjector;

  /**
   * No presenter behind this injector; BoundBankCardFragment gets only the network provider.
   */
  private MembersInjector<BoundBankCardFragment> boundBankCardInjector;

  /**
   * Like boundBankCardInjector, HotFundFragment's injector is built from the network provider
   * alone.
   */
  private MembersInjector<HotFundFragment> hotFundInjector;

  private MembersInjector<FundAddBankCardPresenter> fundAddBankCardPresenterInjector;

  /**
   * Despite the generic name, this provides FundAddBankCardPresenter. Check the type parameter,
   * not the name, when editing the numbered fundPresenter fields.
   */
  private Provider<FundAddBankCardPresenter> fundPresenterProvider;

  private MembersInjector<FundAddBankCardFragment> fundAddBankCardInjector;

  /**
   * Supplies FundDiscussionPresenter's members, not FundAddBankCardPresenter's; it pairs with
   * fundPresenterProvider2.
   */
  private MembersInjector<FundDiscussionPresenter> fundPresenterInjector;

  /**
   * The "2" marks a different presenter type, FundDiscussionPresenter, with no relation to
   * fundPresenterProvider beyond the name.
   */
  private Provider<FundDiscussionPresenter> fundPresenterProvider2;

  private MembersInjector<FundDiscussionFragment> fundDiscussionInjector;

  /**
   * Typed for MainTabServicePresenter and built by AuxPresenterMembersInjector. The matching
   * provider comes from AuxPresenterFactory.
   */
  private MembersInjector<MainTabServicePresenter> mainPresenterInjector;

  private Provider<MainTabServicePresenter> mainPresenterProvider;

  private MembersInjector<MainTabServiceFragment> mainTabServiceInjector;

  /**
   * The "2" pair, mainPresenterInjector2 and mainPresenterProvider2, serves
   * PersonalAssetsPresenter, a type unrelated to mainPresenterInjector's.
   */
  private MembersInjector<PersonalAssetsPresenter> mainPresenterInjector2;

  private Provider<PersonalAssetsPresenter> mainPresenterProvider2;

  private MembersInjector<PersonalAssetsFragment> personalAssetsInjector;

  /**
   * The numbered portfolio fields map to different presenters: unnumbered is PortfolioConfig, 2 is
   * FundChart, 3 is OperationHistory, 4 is PortfolioRank and 5 is FundOperateReason.
   */
  private MembersInjector<PortfolioConfigPresenter> portfolioPresenterInjector;

  private Provider<PortfolioConfigPresenter> portfolioPresenterProvider;

  private MembersInjector<PortfolioConfigFragment> portfolioConfigInjector;

  private MembersInjector<FundChartPresenter> portfolioPresenterInjector2;

  private Provider<FundChartPresenter> portfolioPresenterProvider2;

  private MembersInjector<FundChartFragment> fundChartInjector;

  /**
   * The OperationHistory injector breaks the numbering and has no portfolio prefix, while its
   * provider is portfolioPresenterProvider3.
   */
  private MembersInjector<OperationHistoryPresenter> operationHistoryPresenterInjector;

  private Provider<OperationHistoryPresenter> portfolioPresenterProvider3;

  private MembersInjector<OperationHistoryFragment> operationHistoryInjector;

  private MembersInjector<PortfolioRankPresenter> portfolioPresenterInjector4;

  private Provider<PortfolioRankPresenter> portfolioPresenterProvider4;

  private MembersInjector<PortfolioRankFragment> portfolioRankInjector;

  /**
   * PortfolioRankingFragment does not use the PortfolioRank presenter chain; its injector takes
   * only the network provider.
   */
  private MembersInjector<PortfolioRankingFragment> portfolioRankingInjector;

  private MembersInjector<FundOperateReasonPresenter> portfolioPresenterInjector5;

  private Provider<FundOperateReasonPresenter> portfolioPresenterProvider5;

  private MembersInjector<FundOperateReasonFragment> fundOperateReasonInjector;

  /**
   * Bank card chain, ending in the injector for BankCardDialogFragment.
   */
  private MembersInjector<BankCardPresenter> bankCardPresenterInjector;

  private Provider<BankCardPresenter> bankCardPresenterProvider;

  private MembersInjector<BankCardDialogFragment> bankCardDialogInjector;

  /**
   * Wallet channel chain; its provider feeds only WalletChannelFragment's injector.
   */
  private MembersInjector<WalletChannelPresenter> walletPresenterInjector;

  private Provider<WalletChannelPresenter> walletPresenterProvider;

  private MembersInjector<WalletChannelFragment> walletChannelInjector;

  /**
   * TradeBankcardFragment's injector is built from the network provider alone, with no presenter.
   */
  private MembersInjector<TradeBankcardFragment> tradeBankcardInjector;

  /**
   * The FundCardSelectPresenter chain ends in the FundCardManageFragment injector.
   * FundCardSelectFragment itself is injected with a no-op.
   */
  private MembersInjector<FundCardSelectPresenter> fundCardSelectPresenterInjector;

  private Provider<FundCardSelectPresenter> fundCardSelectPresenterProvider;

  private MembersInjector<FundCardManageFragment> fundCardManageInjector;

  /**
   * Upgrade red envelope chain, ending in the injector for UpgradeRedEnvelopeDialogFragment.
   */
  private MembersInjector<UpgradeRedEnvelopePresenter> upgradeRedEnvelopePresenterInjector;

  private Provider<UpgradeRedEnvelopePresenter> upgradeRedEnvelopePresenterProvider;

  private MembersInjector<UpgradeRedEnvelopeDialogFragment> upgradeRedEnvelopeInjector;

  /**
   * Round trading record chain, apart from the plain trading record chain above.
   */
  private MembersInjector<RoundTradingRecordPresenter> roundTradingRecordPresenterInjector;

  private Provider<RoundTradingRecordPresenter> roundTradingRecordPresenterProvider;

  private MembersInjector<RoundTradingRecordFragment> roundTradingRecordInjector;

  /**
   * Dynamic chain: presenter injector, factory provider, DynamicFragment injector.
   */
  private MembersInjector<DynamicPresenter> dynamicPresenterInjector;

  private Provider<DynamicPresenter> dynamicPresenterProvider;

  private MembersInjector<DynamicFragment> dynamicInjector;

  /**
   * Post chain for PostFragment, separate from the MMPPost and ChannelPost chains.
   */
  private MembersInjector<PostPresenter> postPresenterInjector;

  private Provider<PostPresenter> postPresenterProvider;

  private MembersInjector<PostFragment> postInjector;

  /**
   * Course chain; its provider feeds only CourseFragment's injector.
   */
  private MembersInjector<CoursePresenter> coursePresenterInjector;

  private Provider<CoursePresenter> coursePresenterProvider;

  private MembersInjector<CourseFragment> courseInjector;

  /**
   * Typed for HotContentPresenter but assigned from MainMembersInjector.create.
   * HotContentPresenterFactory then wraps it.
   */
  private MembersInjector<HotContentPresenter> hotContentPresenterInjector;

  private Provider<HotContentPresenter> hotContentPresenterProvider;

  private MembersInjector<HotContentFragment> hotContentInjector;

  /**
   * TimeActivitiesFragment has no presenter here; its injector takes only the network provider.
   */
  private MembersInjector<TimeActivitiesFragment> timeActivitiesInjector;

  /**
   * MMPPost chain, ending in the MMPPostFragment injector.
   */
  private MembersInjector<MMPPostPresenter> mmpPostPresenterInjector;

  private Provider<MMPPostPresenter> mmpPostPresenterProvider;

  private MembersInjector<MMPPostFragment> mmpPostInjector;

  /**
   * Notification chain; its fragment injector targets ManTabNotificationFragment.
   */
  private MembersInjector<NotificationPresenter> notificationPresenterInjector;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private MembersInjector<ManTabNotificationFragment> manTabNotificationInjector;

  /**
   * TjfaeTradeRecordPresenter chain; the factory class has no underscore while the presenter
   * injector does.
   */
  private MembersInjector<TjfaeTradeRecordPresenter> tjfaeTradeRecordPresenterInjector;

  private Provider<TjfaeTradeRecordPresenter> tjfaeTradeRecordPresenterProvider;

  private MembersInjector<TjfaeTradeRecordFragment> tjfaeTradeRecordInjector;

  /**
   * Fund52 amount limit chain; a separate chain follows for the Fund52 plan execute screen.
   */
  private MembersInjector<Fund52AmountLimitPresenter> fund52AmountLimitPresenterInjector;

  private Provider<Fund52AmountLimitPresenter> fund52AmountLimitPresenterProvider;

  private MembersInjector<Fund52AmountLimitFragment> fund52AmountLimitInjector;

  private MembersInjector<Fund52PlanExecutePresenter> fund52PlanExecutePresenterInjector;

  private Provider<Fund52PlanExecutePresenter> fund52PlanExecutePresenterProvider;

  private MembersInjector<Fund52PlanExecuteFragment> fund52PlanExecuteInjector;

  /**
   * Built by HomeChoicenessMembersInjector, whose name drops "Presenter", then wrapped by
   * HomeChoicenessPresenterFactory.
   */
  private MembersInjector<HomeChoicenessPresenter> homeChoicenessPresenterInjector;

  private Provider<HomeChoicenessPresenter> homeChoicenessPresenterProvider;

  private MembersInjector<HomeChoicenessFragment> homeChoicenessInjector;

  /**
   * Assigned as the last step of initializeProviders, and read as the first step of
   * initializeMembersInjectors. The two methods therefore must keep their call order.
   */
  private MembersInjector<TopicNormalPresenter> topicNormalPresenterInjector;

  /**
   * Shared by the TopicNormalFragment and BaseTopicFragment injectors, so both fragment types draw
   * from the same presenter provider.
   */
  private Provider<TopicNormalPresenter> topicNormalPresenterProvider;

  private MembersInjector<TopicNormalFragment> topicNormalInjector;

  private MembersInjector<MyAttentionTopicPresenter> myAttentionTopicPresenterInjector;

  private Provider<MyAttentionTopicPresenter> myAttentionTopicPresenterProvider;

  private MembersInjector<MyAttentionTopicFragment> myAttentionTopicInjector;

  /**
   * Saving money topic chain; its provider feeds only SavingMoneyTopicFragment's injector.
   */
  private MembersInjector<SavingMoneyTopicPresenter> savingMoneyTopicPresenterInjector;

  private Provider<SavingMoneyTopicPresenter> savingMoneyTopicPresenterProvider;

  private MembersInjector<SavingMoneyTopicFragment> savingMoneyTopicInjector;

  /**
   * RecentFundsPurchasedFragment gets only the network provider; there is no presenter chain.
   */
  private MembersInjector<RecentFundsPurchasedFragment> recentFundsPurchasedInjector;

  /**
   * Family insurance record chain; the presenter injector and the factory have no underscore,
   * while the fragment injector does.
   */
  private MembersInjector<FamilyInsuranceRecordPresenter> familyInsuranceRecordPresenterInjector;

  private Provider<FamilyInsuranceRecordPresenter> familyInsuranceRecordPresenterProvider;

  private MembersInjector<FamilyInsuranceRecordFragment> familyInsuranceRecordInjector;

  /**
   * Post insurance chain, ending in the PostInsuranceFragment injector.
   */
  private MembersInjector<PostInsurancePresenter> postInsurancePresenterInjector;

  private Provider<PostInsurancePresenter> postInsurancePresenterProvider;

  private MembersInjector<PostInsuranceFragment> postInsuranceInjector;

  private MembersInjector<MyPostTagPresenter> myPostTagPresenterInjector;

  private Provider<MyPostTagPresenter> myPostTagPresenterProvider;

  private MembersInjector<MyPostTagFragment> myPostTagInjector;

  /**
   * Attention status chain for AttentionStatusFragment, distinct from the MyAttentionTopic chain.
   */
  private MembersInjector<AttentionStatusPresenter> attentionStatusPresenterInjector;

  private Provider<AttentionStatusPresenter> attentionStatusPresenterProvider;

  private MembersInjector<AttentionStatusFragment> attentionStatusInjector;

  /**
   * UserListPresenter chain, whose fragment injector is for BaseUserListFragment.
   */
  private MembersInjector<UserListPresenter> userListPresenterInjector;

  private Provider<UserListPresenter> userListPresenterProvider;

  private MembersInjector<BaseUserListFragment> baseUserListInjector;

  /**
   * Hot discussion chain, distinct from the FundDiscussion chain.
   */
  private MembersInjector<HotDiscussionPresenter> hotDiscussionPresenterInjector;

  private Provider<HotDiscussionPresenter> hotDiscussionPresenterProvider;

  private MembersInjector<HotDiscussionFragment> hotDiscussionInjector;

  /**
   * Typed for PostRecommendPresenter but built from ContentPresenterMembersInjector.
   * PostRecommendPresenterFactory wraps it.
   */
  private MembersInjector<PostRecommendPresenter> postRecommendPresenterInjector;

  private Provider<PostRecommendPresenter> postRecommendPresenterProvider;

  private MembersInjector<PostRecommendFragment> postRecommendInjector;

  /**
   * Post reward chain, ending in the PostRewardFragment injector.
   */
  private MembersInjector<PostRewardPresenter> postRewardPresenterInjector;

  private Provider<PostRewardPresenter> postRewardPresenterProvider;

  private MembersInjector<PostRewardFragment> postRewardInjector;

  /**
   * Group products chain; its provider feeds only GroupProductsFragment's injector.
   */
  private MembersInjector<GroupProductsPresenter> groupProductsPresenterInjector;

  private Provider<GroupProductsPresenter> groupProductsPresenterProvider;

  private MembersInjector<GroupProductsFragment> groupProductsInjector;

  /**
   * The Drataren list, reply and category chains each have their own injector, factory and
   * fragment injector. Only the ReplyDiolog chain uses DratarenPresenterFactory.
   */
  private MembersInjector<DratarenListPresenter> dratarenListPresenterInjector;

  private Provider<DratarenListPresenter> dratarenListPresenterProvider;

  private MembersInjector<DratarenListFragment> dratarenListInjector;

  private MembersInjector<DratarenReplyPresenter> dratarenReplyPresenterInjector;

  private Provider<DratarenReplyPresenter> dratarenReplyPresenterProvider;

  private MembersInjector<DratarenReplyFragment> dratarenReplyInjector;

  private MembersInjector<WorthTopicSelectPresenter> worthTopicSelectPresenterInjector;

  private Provider<WorthTopicSelectPresenter> worthTopicSelectPresenterProvider;

  private MembersInjector<WorthTopicSelectFragment> worthTopicSelectInjector;

  private MembersInjector<DratarenCategoryPresenter> dratarenCategoryPresenterInjector;

  private Provider<DratarenCategoryPresenter> dratarenCategoryPresenterProvider;

  private MembersInjector<DratarenCategoryFragment> dratarenCategoryInjector;

  /**
   * ReplyDiolog chain; its presenter injector uses the ReplyDiolog spelling, while the fragment
   * injector class is ReplyDialogFragmentMembersInjector.
   */
  private MembersInjector<ReplyDiologPresenter> replyDiologPresenterInjector;

  private Provider<ReplyDiologPresenter> replyDiologPresenterProvider;

  private MembersInjector<ReplyDiologFragment> replyDiologInjector;

  private MembersInjector<ProductPaymentPresenter> productPaymentPresenterInjector;

  private Provider<ProductPaymentPresenter> productPaymentPresenterProvider;

  /**
   * Targets ProductPaymentDialog, the one type whose inject overload names its parameter dialog
   * rather than fragment.
   */
  private MembersInjector<ProductPaymentDialog> productPaymentDialogInjector;

  /**
   * Reinvest orders chain, ending in the ReinvestOrdersFragment injector.
   */
  private MembersInjector<ReinvestOrdersPresenter> reinvestOrdersPresenterInjector;

  private Provider<ReinvestOrdersPresenter> reinvestOrdersPresenterProvider;

  private MembersInjector<ReinvestOrdersFragment> reinvestOrdersInjector;

  private MembersInjector<IPOSchedulePresenter> iPOSchedulePresenterInjector;

  /**
   * Shared by the IPOScheduleFragment and NationalDebtScheduleFragment injectors. Changing this
   * presenter therefore affects both screens.
   */
  private Provider<IPOSchedulePresenter> iPOSchedulePresenterProvider;

  private MembersInjector<IPOScheduleFragment> iPOScheduleInjector;

  /**
   * Has no presenter chain of its own; it reuses iPOSchedulePresenterProvider.
   */
  private MembersInjector<NationalDebtScheduleFragment> nationalDebtScheduleInjector;

  /**
   * FundRecommendFragment's injector takes only the network provider.
   */
  private MembersInjector<FundRecommendFragment> fundRecommendInjector;

  /**
   * Reuses topicNormalPresenterProvider rather than a presenter chain of its own.
   */
  private MembersInjector<BaseTopicFragment> baseTopicInjector;

  private MembersInjector<SearchPresenter> searchPresenterInjector;

  /**
   * Shared by the SearchIndexFragment and SearchProductFragment injectors.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchIndexFragment> searchIndexInjector;

  private MembersInjector<SearchProductFragment> searchProductInjector;

  private MembersInjector<ChannelPostPresenter> channelPostPresenterInjector;

  /**
   * Shared by the ChannelDiscussPostFragment and ChannelRecommendPostFragment injectors.
   */
  private Provider<ChannelPostPresenter> channelPostPresenterProvider;

  private MembersInjector<ChannelDiscussPostFragment> channelDiscussPostInjector;

  private MembersInjector<ChannelRecommendPostFragment> channelRecommendPostInjector;

  /**
   * The assert is checked only when assertions are enabled. The sole caller, Builder.build, passes
   * itself, and build has already rejected a missing module or appComponent.
   */
  private FragmentComponentImpl(Builder builder) {  assert builder != null;
    // Runs first because initializeMembersInjectors reads realmHelperProvider,
    // retrofitHelperProvider and topicNormalPresenterInjector. If the calls were swapped, those
    // reads would pass null into the create calls.
    initializeProviders(builder);
    initializeMembersInjectors(builder);
  }

  /**
   * Returns an empty Builder. The caller must set both the module and the AppComponent before
   * build(), or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, and each create call receives the value a field holds
   * at that moment. Moving a line above the assignment it reads, such as the VerifyCode factory
   * above its presenter injector, would capture null. The method first memoizes the Activity
   * provider, which is built over builder.module.
   */
  private void initializeProviders(final Builder builder) {  this.activityProvider = DoubleCheck.provider(FragmentProvideActivityFactory.create(builder.module));
    // Only stores the AppComponent and does not call it, so realmHelper() is first called when
    // some get() runs, not during construction.
    this.realmHelperProvider = new RealmHelperProvider(builder.appComponent);
    // Like the realm provider, it defers retrofitHelper() until get() is called.
    this.retrofitHelperProvider = new NetworkHelperProvider(builder.appComponent);
    // Each presenter members injector takes the realm provider first and the network provider
    // second. The chains below all follow this order.
    this.verifyCodePresenterInjector = VerifyCodePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    // The factory receives only the members injector, so the presenter's database and network
    // dependencies reach it through that injector, not through factory arguments.
    this.verifyCodePresenterProvider = VerifyCodePresenterFactory.create(verifyCodePresenterInjector);
    // The fragment injector takes the presenter provider, not a presenter, so no presenter exists
    // yet when wiring is done.
    this.verifyCodeDialogInjector = VerifyCodeDialogFragment_MembersInjector.create(verifyCodePresenterProvider);
    // The same provider object as on the line above. This class adds no caching, so whether the
    // two dialogs share one presenter depends on the factory.
    this.bindBankCardVCDialogInjector = BindBankCardVCDialogFragment_MembersInjector.create(verifyCodePresenterProvider);
    this.tradingRecordPresenterInjector = TradingRecordPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.tradingRecordPresenterProvider = TradingRecordPresenter_Factory.create(tradingRecordPresenterInjector);
    this.tradingRecordInjector = TradingRecordFragment_MembersInjector.create(tradingRecordPresenterProvider);
    this.fundsRecordPresenterInjector = FundsRecordPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fundsRecordPresenterProvider = FundsRecordPresenterFactory.create(fundsRecordPresenterInjector);
    this.fundsRecordInjector = FundsRecordFragmentMembersInjector.create(fundsRecordPresenterProvider);
    this.personalInformationPresenterInjector = PersonalInformationPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.personalInformationPresenterProvider = PersonalInformationPresenterFactory.create(personalInformationPresenterInjector);
    this.personalInformationInjector = PersonalInformationFragmentMembersInjector.create(personalInformationPresenterProvider);
    // The identity authentication chain is built from AccountInfoPresenterMembersInjector here and
    // AccountInfoPresenterFactory next.
    this.identityAuthenticationPresenterInjector = AccountInfoPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.identityAuthenticationPresenterProvider = AccountInfoPresenterFactory.create(identityAuthenticationPresenterInjector);
    this.identityAuthenticationInjector = IdentityAuthenticationFragmentMembersInjector.create(identityAuthenticationPresenterProvider);
    this.fundTradeVerifyCodePresenterInjector = FundTradeVerifyCodePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fundTradeVerifyCodePresenterProvider = FundTradeVerifyCodePresenterFactory.create(fundTradeVerifyCodePresenterInjector);
    this.fundTradeVerifyCodeInjector = FundTradeVerifyCodeFragmentMembersInjector.create(fundTradeVerifyCodePresenterProvider);
    // The fragment injector takes the network provider directly; no presenter injector or factory
    // sits in between.
    this.boundBankCardInjector = BoundBankCardFragmentMembersInjector.create(retrofitHelperProvider);
    this.hotFundInjector = HotFundFragmentMembersInjector.create(retrofitHelperProvider);
    this.fundAddBankCardPresenterInjector = FundAddBankCardPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    // Result stored in fundPresenterProvider; the FundDiscussion chain just below writes
    // fundPresenterProvider2.
    this.fundPresenterProvider = FundAddBankCardPresenterFactory.create(fundAddBankCardPresenterInjector);
    this.fundAddBankCardInjector = FundAddBankCardFragmentMembersInjector.create(fundPresenterProvider);
    this.fundPresenterInjector = FundDiscussionPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fundPresenterProvider2 = FundDiscussionPresenterFactory.create(fundPresenterInjector);
    this.fundDiscussionInjector = FundDiscussionFragmentMembersInjector.create(fundPresenterProvider2);
    // The MainTabService presenter injector comes from AuxPresenterMembersInjector, and its
    // factory on the next line from AuxPresenterFactory.
    this.mainPresenterInjector = AuxPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.mainPresenterProvider = AuxPresenterFactory.create(mainPresenterInjector);
    this.mainTabServiceInjector = MainTabServiceFragment_MembersInjector.create(mainPresenterProvider);
    this.mainPresenterInjector2 = PersonalAssetsPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.mainPresenterProvider2 = PersonalAssetsPresenter_Factory.create(mainPresenterInjector2);
    this.personalAssetsInjector = PersonalAssetsFragment_MembersInjector.create(mainPresenterProvider2);
    this.portfolioPresenterInjector = PortfolioConfigPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.portfolioPresenterProvider = PortfolioConfigPresenterFactory.create(portfolioPresenterInjector);
    this.portfolioConfigInjector = PortfolioConfigFragmentInjector.create(portfolioPresenterProvider);
    this.portfolioPresenterInjector2 = FundChartPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.portfolioPresenterProvider2 = FundChartPresenterFactory.create(portfolioPresenterInjector2);
    this.fundChartInjector = FundChartFragmentInjector.create(portfolioPresenterProvider2);
    this.operationHistoryPresenterInjector = OperationHistoryPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    // The OperationHistory provider is stored in portfolioPresenterProvider3, which the
    // OperationHistoryFragmentInjector reads next.
    this.portfolioPresenterProvider3 = OperationHistoryPresenterFactory.create(operationHistoryPresenterInjector);
    this.operationHistoryInjector = OperationHistoryFragmentInjector.create(portfolioPresenterProvider3);
    this.portfolioPresenterInjector4 = PortfolioRankPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.portfolioPresenterProvider4 = PortfolioRankPresenterFactory.create(portfolioPresenterInjector4);
    this.portfolioRankInjector = PortfolioRankFragmentInjector.create(portfolioPresenterProvider4);
    // PortfolioRankingFragment skips portfolioPresenterProvider4 and takes the network provider
    // alone.
    this.portfolioRankingInjector = PortfolioRankingFragment_MembersInjector.create(retrofitHelperProvider);
    this.portfolioPresenterInjector5 = FundOperateReasonPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.portfolioPresenterProvider5 = FundOperateReasonPresenterFactory.create(portfolioPresenterInjector5);
    this.fundOperateReasonInjector = FundOperateReasonFragmentInjector.create(portfolioPresenterProvider5);
    this.bankCardPresenterInjector = BankCardPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.bankCardPresenterProvider = BankCardPresenterFactory.create(bankCardPresenterInjector);
    this.bankCardDialogInjector = BankCardDialogFragmentMembersInjector.create(bankCardPresenterProvider);
    this.walletPresenterInjector = WalletChannelPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.walletPresenterProvider = WalletChannelPresenterFactory.create(walletPresenterInjector);
    this.walletChannelInjector = WalletChannelFragment_MembersInjector.create(walletPresenterProvider);
    // The TradeBankcard fragment injector is given the network provider directly.
    this.tradeBankcardInjector = TradeBankcardFragment_MembersInjector.create(retrofitHelperProvider);
    this.fundCardSelectPresenterInjector = FundCardSelectPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fundCardSelectPresenterProvider = FundCardSelectPresenter_Factory.create(fundCardSelectPresenterInjector);
    // The FundCardSelectPresenter provider goes to the FundCardManageFragment injector here.
    this.fundCardManageInjector = FundCardManageFragmentMembersInjector.create(fundCardSelectPresenterProvider);
    this.upgradeRedEnvelopePresenterInjector = UpgradeRedEnvelopePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.upgradeRedEnvelopePresenterProvider = UpgradeRedEnvelopePresenterFactory.create(upgradeRedEnvelopePresenterInjector);
    this.upgradeRedEnvelopeInjector = UpgradeRedEnvelopeDialogFragment_MembersInjector.create(upgradeRedEnvelopePresenterProvider);
    this.roundTradingRecordPresenterInjector = RoundTradingRecordPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.roundTradingRecordPresenterProvider = RoundTradingRecordPresenterFactory.create(roundTradingRecordPresenterInjector);
    this.roundTradingRecordInjector = RoundTradingRecordFragment_MembersInjector.create(roundTradingRecordPresenterProvider);
    this.dynamicPresenterInjector = DynamicPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.dynamicPresenterProvider = DynamicPresenterFactory.create(dynamicPresenterInjector);
    this.dynamicInjector = DynamicFragmentMembersInjector.create(dynamicPresenterProvider);
    this.postPresenterInjector = PostPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.postPresenterProvider = PostPresenterFactory.create(postPresenterInjector);
    this.postInjector = PostFragment_MembersInjector.create(postPresenterProvider);
    this.coursePresenterInjector = CoursePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.coursePresenterProvider = CoursePresenterFactory.create(coursePresenterInjector);
    this.courseInjector = CourseFragmentMembersInjector.create(coursePresenterProvider);
    // The HotContent presenter injector comes from MainMembersInjector.create.
    this.hotContentPresenterInjector = MainMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.hotContentPresenterProvider = HotContentPresenterFactory.create(hotContentPresenterInjector);
    this.hotContentInjector = HotContentFragment_MembersInjector.create(hotContentPresenterProvider);
    // The TimeActivities injector is built from the network provider, with no presenter.
    this.timeActivitiesInjector = TimeActivitiesFragment_MembersInjector.create(retrofitHelperProvider);
    this.mmpPostPresenterInjector = MMPPostPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.mmpPostPresenterProvider = MMPPostPresenterFactory.create(mmpPostPresenterInjector);
    this.mmpPostInjector = MMPPostFragment_MembersInjector.create(mmpPostPresenterProvider);
    this.notificationPresenterInjector = NotificationPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.notificationPresenterProvider = NotificationPresenter_Factory.create(notificationPresenterInjector);
    this.manTabNotificationInjector = ManTabNotificationFragment_MembersInjector.create(notificationPresenterProvider);
    this.tjfaeTradeRecordPresenterInjector = TjfaeTradeRecordPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.tjfaeTradeRecordPresenterProvider = TjfaeTradeRecordPresenterFactory.create(tjfaeTradeRecordPresenterInjector);
    this.tjfaeTradeRecordInjector = TjfaeTradeRecordFragment_MembersInjector.create(tjfaeTradeRecordPresenterProvider);
    this.fund52AmountLimitPresenterInjector = Fund52AmountLimitPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fund52AmountLimitPresenterProvider = Fund52AmountLimitPresenterFactory.create(fund52AmountLimitPresenterInjector);
    this.fund52AmountLimitInjector = Fund52AmountLimitFragmentMembersInjector.create(fund52AmountLimitPresenterProvider);
    this.fund52PlanExecutePresenterInjector = Fund52PlanExecutePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.fund52PlanExecutePresenterProvider = Fund52PlanExecutePresenterFactory.create(fund52PlanExecutePresenterInjector);
    this.fund52PlanExecuteInjector = Fund52PlanExecuteFragmentMembersInjector.create(fund52PlanExecutePresenterProvider);
    // The HomeChoiceness presenter injector comes from HomeChoicenessMembersInjector.create.
    this.homeChoicenessPresenterInjector = HomeChoicenessMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.homeChoicenessPresenterProvider = HomeChoicenessPresenterFactory.create(homeChoicenessPresenterInjector);
    this.homeChoicenessInjector = HomeChoicenessFragment_MembersInjector.create(homeChoicenessPresenterProvider);
    // Only the first step of the topic normal chain happens here. The factory and fragment
    // injector steps open initializeMembersInjectors, which must therefore run after this method.
    this.topicNormalPresenterInjector = TopicNormalPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
  }

  /**
   * Despite its name this method also builds presenter injectors and providers. It goes on with
   * the wiring of initializeProviders and reads the helper providers and
   * topicNormalPresenterInjector set there. The suppression covers the whole method body.
   */
  @SuppressWarnings("unchecked")
  private void initializeMembersInjectors(final Builder builder) {
    // Reads topicNormalPresenterInjector, which initializeProviders assigned as its last step. If
    // that method had not run, the factory would receive null.
    this.topicNormalPresenterProvider = TopicNormalPresenterFactory.create(topicNormalPresenterInjector);
    // Later in this method baseTopicInjector reuses the provider this TopicNormal fragment
    // injector takes.
    this.topicNormalInjector = TopicNormalFragment_MembersInjector.create(topicNormalPresenterProvider);
    this.myAttentionTopicPresenterInjector = MyAttentionTopicPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.myAttentionTopicPresenterProvider = MyAttentionTopicPresenterFactory.create(myAttentionTopicPresenterInjector);
    this.myAttentionTopicInjector = MyAttentionTopicFragment_MembersInjector.create(myAttentionTopicPresenterProvider);
    this.savingMoneyTopicPresenterInjector = SavingMoneyTopicPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.savingMoneyTopicPresenterProvider = SavingMoneyTopicPresenterFactory.create(savingMoneyTopicPresenterInjector);
    this.savingMoneyTopicInjector = SavingMoneyTopicFragment_MembersInjector.create(savingMoneyTopicPresenterProvider);
    // RecentFundsPurchasedFragment's injector is built from the network provider alone.
    this.recentFundsPurchasedInjector = RecentFundsPurchasedFragmentMembersInjector.create(retrofitHelperProvider);
    this.familyInsuranceRecordPresenterInjector = FamilyInsuranceRecordPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.familyInsuranceRecordPresenterProvider = FamilyInsuranceRecordPresenterFactory.create(familyInsuranceRecordPresenterInjector);
    this.familyInsuranceRecordInjector = FamilyInsuranceRecordFragment_MembersInjector.create(familyInsuranceRecordPresenterProvider);
    this.postInsurancePresenterInjector = PostInsurancePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.postInsurancePresenterProvider = PostInsurancePresenterFactory.create(postInsurancePresenterInjector);
    this.postInsuranceInjector = PostInsuranceFragment_MembersInjector.create(postInsurancePresenterProvider);
    this.myPostTagPresenterInjector = MyPostTagPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.myPostTagPresenterProvider = MyPostTagPresenterFactory.create(myPostTagPresenterInjector);
    this.myPostTagInjector = MyPostTagFragment_MembersInjector.create(myPostTagPresenterProvider);
    this.attentionStatusPresenterInjector = AttentionStatusPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.attentionStatusPresenterProvider = AttentionStatusPresenterFactory.create(attentionStatusPresenterInjector);
    this.attentionStatusInjector = AttentionStatusFragment_MembersInjector.create(attentionStatusPresenterProvider);
    this.userListPresenterInjector = UserListPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.userListPresenterProvider = UserListPresenterFactory.create(userListPresenterInjector);
    this.baseUserListInjector = BaseUserListFragmentMembersInjector.create(userListPresenterProvider);
    this.hotDiscussionPresenterInjector = HotDiscussionPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.hotDiscussionPresenterProvider = HotDiscussionPresenterFactory.create(hotDiscussionPresenterInjector);
    this.hotDiscussionInjector = HotDiscussionFragment_MembersInjector.create(hotDiscussionPresenterProvider);
    // The PostRecommend presenter injector comes from ContentPresenterMembersInjector, not from a
    // class named after PostRecommend.
    this.postRecommendPresenterInjector = ContentPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.postRecommendPresenterProvider = PostRecommendPresenterFactory.create(postRecommendPresenterInjector);
    this.postRecommendInjector = PostRecommendFragment_MembersInjector.create(postRecommendPresenterProvider);
    this.postRewardPresenterInjector = PostRewardPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.postRewardPresenterProvider = PostRewardPresenterFactory.create(postRewardPresenterInjector);
    this.postRewardInjector = PostRewardFragment_MembersInjector.create(postRewardPresenterProvider);
    this.groupProductsPresenterInjector = GroupProductsPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.groupProductsPresenterProvider = GroupProductsPresenterFactory.create(groupProductsPresenterInjector);
    this.groupProductsInjector = GroupProductsFragment_MembersInjector.create(groupProductsPresenterProvider);
    this.dratarenListPresenterInjector = DratarenListPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.dratarenListPresenterProvider = DratarenListPresenterFactory.create(dratarenListPresenterInjector);
    this.dratarenListInjector = DratarenListFragmentMembersInjector.create(dratarenListPresenterProvider);
    this.dratarenReplyPresenterInjector = DratarenReplyPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.dratarenReplyPresenterProvider = DratarenReplyPresenterFactory.create(dratarenReplyPresenterInjector);
    this.dratarenReplyInjector = DratarenReplyFragmentMembersInjector.create(dratarenReplyPresenterProvider);
    this.worthTopicSelectPresenterInjector = WorthTopicSelectPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.worthTopicSelectPresenterProvider = WorthTopicSelectPresenterFactory.create(worthTopicSelectPresenterInjector);
    this.worthTopicSelectInjector = WorthTopicSelectFragmentMembersInjector.create(worthTopicSelectPresenterProvider);
    this.dratarenCategoryPresenterInjector = DratarenCategoryPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.dratarenCategoryPresenterProvider = DratarenCategoryPresenterFactory.create(dratarenCategoryPresenterInjector);
    this.dratarenCategoryInjector = DratarenCategoryFragmentMembersInjector.create(dratarenCategoryPresenterProvider);
    // The ReplyDiolog presenter injector is filled from the same two helper providers as every
    // other chain.
    this.replyDiologPresenterInjector = ReplyDiologPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    // DratarenPresenterFactory supplies the ReplyDiologPresenter provider. Its create result must
    // stay assignable to Provider<ReplyDiologPresenter>.
    this.replyDiologPresenterProvider = DratarenPresenterFactory.create(replyDiologPresenterInjector);
    // ReplyDiologFragment is filled through ReplyDialogFragmentMembersInjector, which is given the
    // provider from the line above.
    this.replyDiologInjector = ReplyDialogFragmentMembersInjector.create(replyDiologPresenterProvider);
    this.productPaymentPresenterInjector = ProductPaymentPresenter_MembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.productPaymentPresenterProvider = ProductPaymentPresenter_Factory.create(productPaymentPresenterInjector);
    this.productPaymentDialogInjector = ProductPaymentDialog_MembersInjector.create(productPaymentPresenterProvider);
    this.reinvestOrdersPresenterInjector = ReinvestOrdersPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.reinvestOrdersPresenterProvider = ReinvestOrdersPresenterFactory.create(reinvestOrdersPresenterInjector);
    this.reinvestOrdersInjector = ReinvestOrdersFragment_MembersInjector.create(reinvestOrdersPresenterProvider);
    this.iPOSchedulePresenterInjector = IPOSchedulePresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.iPOSchedulePresenterProvider = IPOSchedulePresenterFactory.create(iPOSchedulePresenterInjector);
    this.iPOScheduleInjector = IPOScheduleFragmentMembersInjector.create(iPOSchedulePresenterProvider);
    // NationalDebtScheduleFragment reuses the IPOSchedule presenter provider created two lines
    // earlier, so it must stay below that assignment.
    this.nationalDebtScheduleInjector = NationalDebtScheduleFragmentMembersInjector.create(iPOSchedulePresenterProvider);
    // FundRecommendFragment's injector takes only the network provider.
    this.fundRecommendInjector = FundRecommendFragmentMembersInjector.create(retrofitHelperProvider);
    // BaseTopicFragment reuses topicNormalPresenterProvider from the top of this method. Keep this
    // line after that assignment.
    this.baseTopicInjector = BaseTopicFragment_MembersInjector.create(topicNormalPresenterProvider);
    this.searchPresenterInjector = SearchPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.searchPresenterProvider = SearchPresenterFactory.create(searchPresenterInjector);
    // SearchIndexFragment and SearchProductFragment, on this line and the next, both read
    // searchPresenterProvider.
    this.searchIndexInjector = SearchIndexFragment_MembersInjector.create(searchPresenterProvider);
    this.searchProductInjector = SearchProductFragment_MembersInjector.create(searchPresenterProvider);
    this.channelPostPresenterInjector = ChannelPostPresenterMembersInjector.create(realmHelperProvider, retrofitHelperProvider);
    this.channelPostPresenterProvider = ChannelPostPresenterFactory.create(channelPostPresenterInjector);
    // Both channel fragment injectors, on this line and the next, read the one
    // channelPostPresenterProvider.
    this.channelDiscussPostInjector = ChannelDiscussPostFragment_MembersInjector.create(channelPostPresenterProvider);
    this.channelRecommendPostInjector = ChannelRecommendPostFragment_MembersInjector.create(channelPostPresenterProvider);
  }
  /**
   * Goes through the DoubleCheck provider. The first call runs FragmentProvideActivityFactory over
   * the module, and later calls return that same Activity.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Every non-no-op inject overload follows this shape: it forwards to the fragment injector that
   * the initialize methods wired for that type.
   */
  @Override
  public void inject(VerifyCodeDialogFragment fragment) {
    verifyCodeDialogInjector.injectMembers(fragment);
  }

  /**
   * Uses the second injector built over verifyCodePresenterProvider, so this dialog and
   * VerifyCodeDialogFragment draw from one provider.
   */
  @Override
  public void inject(BindBankCardVCDialogFragment fragment) {
    bindBankCardVCDialogInjector.injectMembers(fragment);
  }

  /**
   * Required by FragmentComponent. MembersInjectors.noOp() returns an injector that does nothing,
   * so DemoFragment is left unchanged.
   */
  @Override
  public void inject(DemoFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void inject(TradingRecordFragment fragment) {
    tradingRecordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundsRecordFragment fragment) {
    fundsRecordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PersonalInformationFragment fragment) {
    personalInformationInjector.injectMembers(fragment);
  }

  /**
   * Filled through the chain built from the AccountInfo injector and factory, despite the
   * IdentityAuthentication field names.
   */
  @Override
  public void inject(IdentityAuthenticationFragment fragment) {
    identityAuthenticationInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundTradeVerifyCodeFragment fragment) {
    fundTradeVerifyCodeInjector.injectMembers(fragment);
  }

  /**
   * No-op: FundCardSelectFragment gets nothing here, while the FundCardSelectPresenter provider
   * feeds FundCardManageFragment's injector.
   */
  @Override
  public void inject(FundCardSelectFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  /**
   * BoundBankCardFragment's injector holds only the network provider.
   */
  @Override
  public void inject(BoundBankCardFragment fragment) {
    boundBankCardInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HotFundFragment fragment) {
    hotFundInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundAddBankCardFragment fragment) {
    fundAddBankCardInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundDiscussionFragment fragment) {
    fundDiscussionInjector.injectMembers(fragment);
  }

  /**
   * The injector's presenter comes from the AuxPresenter-based provider stored in
   * mainPresenterProvider.
   */
  @Override
  public void inject(MainTabServiceFragment fragment) {
    mainTabServiceInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PersonalAssetsFragment fragment) {
    personalAssetsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PortfolioConfigFragment fragment) {
    portfolioConfigInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundChartFragment fragment) {
    fundChartInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OperationHistoryFragment fragment) {
    operationHistoryInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PortfolioRankFragment fragment) {
    portfolioRankInjector.injectMembers(fragment);
  }

  /**
   * This injector holds only the network provider, not the PortfolioRank presenter provider.
   */
  @Override
  public void inject(PortfolioRankingFragment fragment) {
    portfolioRankingInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundOperateReasonFragment fragment) {
    fundOperateReasonInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BankCardDialogFragment fragment) {
    bankCardDialogInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletChannelFragment fragment) {
    walletChannelInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TradeBankcardFragment fragment) {
    tradeBankcardInjector.injectMembers(fragment);
  }

  /**
   * Draws on fundCardSelectPresenterProvider, the FundCardSelectPresenter chain.
   */
  @Override
  public void inject(FundCardManageFragment fragment) {
    fundCardManageInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UpgradeRedEnvelopeDialogFragment fragment) {
    upgradeRedEnvelopeInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RoundTradingRecordFragment fragment) {
    roundTradingRecordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DynamicFragment fragment) {
    dynamicInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostFragment fragment) {
    postInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseFragment fragment) {
    courseInjector.injectMembers(fragment);
  }

  /**
   * The injector's presenter chain begins with MainMembersInjector rather than a HotContent-named
   * injector.
   */
  @Override
  public void inject(HotContentFragment fragment) {
    hotContentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TimeActivitiesFragment fragment) {
    timeActivitiesInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MMPPostFragment fragment) {
    mmpPostInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ManTabNotificationFragment fragment) {
    manTabNotificationInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TjfaeTradeRecordFragment fragment) {
    tjfaeTradeRecordInjector.injectMembers(fragment);
  }

  /**
   * No-op: CGBAuthorizeFragment has no injected members wired in this component.
   */
  @Override
  public void inject(CGBAuthorizeFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void inject(Fund52AmountLimitFragment fragment) {
    fund52AmountLimitInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Fund52PlanExecuteFragment fragment) {
    fund52PlanExecuteInjector.injectMembers(fragment);
  }

  /**
   * No-op: FundServiceRecommendTopicFragment is passed through unchanged.
   */
  @Override
  public void inject(FundServiceRecommendTopicFragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  /**
   * The presenter chain behind this injector starts with HomeChoicenessMembersInjector.
   */
  @Override
  public void inject(HomeChoicenessFragment fragment) {
    homeChoicenessInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopicNormalFragment fragment) {
    topicNormalInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyAttentionTopicFragment fragment) {
    myAttentionTopicInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SavingMoneyTopicFragment fragment) {
    savingMoneyTopicInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentFundsPurchasedFragment fragment) {
    recentFundsPurchasedInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FamilyInsuranceRecordFragment fragment) {
    familyInsuranceRecordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostInsuranceFragment fragment) {
    postInsuranceInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyPostTagFragment fragment) {
    myPostTagInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AttentionStatusFragment fragment) {
    attentionStatusInjector.injectMembers(fragment);
  }

  /**
   * Serves BaseUserListFragment through the UserListPresenter provider.
   */
  @Override
  public void inject(BaseUserListFragment fragment) {
    baseUserListInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HotDiscussionFragment fragment) {
    hotDiscussionInjector.injectMembers(fragment);
  }

  /**
   * The presenter chain behind this injector starts with ContentPresenterMembersInjector.
   */
  @Override
  public void inject(PostRecommendFragment fragment) {
    postRecommendInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostRewardFragment fragment) {
    postRewardInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GroupProductsFragment fragment) {
    groupProductsInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DratarenListFragment fragment) {
    dratarenListInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DratarenReplyFragment fragment) {
    dratarenReplyInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorthTopicSelectFragment fragment) {
    worthTopicSelectInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DratarenCategoryFragment fragment) {
    dratarenCategoryInjector.injectMembers(fragment);
  }

  /**
   * Uses the injector built over the provider from DratarenPresenterFactory.
   */
  @Override
  public void inject(ReplyDiologFragment fragment) {
    replyDiologInjector.injectMembers(fragment);
  }

  /**
   * Same forwarding as the fragment overloads, here for a ProductPaymentDialog.
   */
  @Override
  public void inject(ProductPaymentDialog dialog) {
    productPaymentDialogInjector.injectMembers(dialog);
  }

  @Override
  public void inject(ReinvestOrdersFragment fragment) {
    reinvestOrdersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IPOScheduleFragment fragment) {
    iPOScheduleInjector.injectMembers(fragment);
  }

  /**
   * Shares iPOSchedulePresenterProvider with the IPOScheduleFragment overload above.
   */
  @Override
  public void inject(NationalDebtScheduleFragment fragment) {
    nationalDebtScheduleInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FundRecommendFragment fragment) {
    fundRecommendInjector.injectMembers(fragment);
  }

  /**
   * Shares topicNormalPresenterProvider with the TopicNormalFragment overload.
   */
  @Override
  public void inject(BaseTopicFragment fragment) {
    baseTopicInjector.injectMembers(fragment);
  }

  /**
   * SearchIndex and SearchProduct injections both draw from searchPresenterProvider.
   */
  @Override
  public void inject(SearchIndexFragment fragment) {
    searchIndexInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchProductFragment fragment) {
    searchProductInjector.injectMembers(fragment);
  }

  /**
   * The discuss and recommend channel fragments both draw from channelPostPresenterProvider.
   */
  @Override
  public void inject(ChannelDiscussPostFragment fragment) {
    channelDiscussPostInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelRecommendPostFragment fragment) {
    channelRecommendPostInjector.injectMembers(fragment);
  }

  /**
   * Collects the two inputs the component needs. Setters return this for chaining, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Read only by the Activity provider's factory during initializeProviders.
     */
    private FragmentModule module;

    /**
     * Captured by both helper providers, but not called during build; it is used only when a
     * helper's get() runs.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module first, so with both inputs missing the message names FragmentModule, as
     * its canonical name followed by " must be set". Each call wires a new component, and
     * components built from one Builder share the same module and AppComponent objects.
     */
    public FragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so build's null
     * check catches only a setter that was never called.
     */
    public Builder setModule(FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same rule as setModule: null is rejected here with a NullPointerException, not later in
     * build.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adds no caching: each get() calls appComponent.realmHelper() again, so instance sharing is
   * decided by the AppComponent.
   */
  private static class RealmHelperProvider implements Provider<RealmDbHelper> {
    private final AppComponent appComponent;

    RealmHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RealmDbHelper get() {
      // A null from realmHelper() raises NullPointerException with the given message instead of
      // passing null into a presenter.
      return Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Stored in the field retrofitHelperProvider. It calls appComponent.retrofitHelper(), whose
   * return type is NetworkServices, on every get().
   */
  private static class NetworkHelperProvider implements Provider<NetworkServices> {
    private final AppComponent appComponent;

    NetworkHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkServices get() {
      // As with the realm provider, a null from retrofitHelper() fails here with
      // NullPointerException and its message.
      return Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
