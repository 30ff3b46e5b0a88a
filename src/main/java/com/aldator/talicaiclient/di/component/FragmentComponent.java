/*
 * Declares one void inject overload for each of many fragment classes, plus a single accessor that
 * returns an Activity. A caller passes a fragment to the overload for that fragment's class. Every
 * inject returns nothing, so any effect must land on the fragment object passed in. The interface
 * holds no state and requires no order among its calls. Java picks among the overloads by the
 * argument's compile-time type, so a class must appear here with its exact type or be reached
 * through an overload for one of its supertypes.
 */
package com.aldator.talicaiclient.di.component;

import android.app.Activity;

import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.IdentityAuthenticationFragment;
import com.aldator.talicaiclient.ui.accounts.fragment.PersonalInformationFragment;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelDiscussPostFragment;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelFundModuleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelGroundFragment;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelRecommendPostFragment;
import com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment;
import com.aldator.talicaiclient.ui.channel.fragment.IPOScheduleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.NationalDebtScheduleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.SavingPlanServiceFragment;
import com.aldator.talicaiclient.ui.fund.fragment.BoundBankCardFragment;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52AmountLimitFragment;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52PlanExecuteFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundAddBankCardFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardManageFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundCardSelectFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundDiscussionFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundsRecordFragment;
import com.aldator.talicaiclient.ui.fund.fragment.HotFundFragment;
import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.FamilyInsuranceRecordFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.PostProductDialogFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.PostProductFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.PostInsuranceFragment;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment;
import com.aldator.talicaiclient.ui.main.fragment.BaseUserListFragment;
import com.aldator.talicaiclient.ui.main.fragment.CourseFragment;
import com.aldator.talicaiclient.ui.main.fragment.DynamicFragment;
import com.aldator.talicaiclient.ui.main.fragment.HomeChoicenessFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotCommentFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment;
import com.aldator.talicaiclient.ui.main.fragment.MMPPostFragment;
import com.aldator.talicaiclient.ui.main.fragment.MainTabServiceFragment;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;
import com.aldator.talicaiclient.ui.main.fragment.PortfolioRankingFragment;
import com.aldator.talicaiclient.ui.main.fragment.PostFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchIndexFragment;
import com.aldator.talicaiclient.ui.main.fragment.SearchProductFragment;
import com.aldator.talicaiclient.ui.main.fragment.TimeActivitiesFragment;
import com.aldator.talicaiclient.ui.main.fragment.WebFragment;
import com.aldator.talicaiclient.ui.main.fragment.WebX5Fragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteReplyDiologFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteReplyFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteTargetSearchFragment;
import com.aldator.talicaiclient.ui.notes.fragment.PersonalNoteFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundChartFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundOperateReasonFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.OperationHistoryFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioConfigFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioRankFragment;
import com.aldator.talicaiclient.ui.topic.fragment.AttentionStatusFragment;
import com.aldator.talicaiclient.ui.topic.fragment.BaseTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.FundServiceRecommendTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.GroupProductsFragment;
import com.aldator.talicaiclient.ui.topic.fragment.MyAttentionTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.MyPostTagFragment;
import com.aldator.talicaiclient.ui.topic.fragment.PostRecommendFragment;
import com.aldator.talicaiclient.ui.topic.fragment.PostRewardFragment;
import com.aldator.talicaiclient.ui.topic.fragment.SavingMoneyTopicFragment;
import com.aldator.talicaiclient.ui.topic.fragment.StickyPostFragment;
import com.aldator.talicaiclient.ui.topic.fragment.TopicNormalFragment;
import com.aldator.talicaiclient.ui.topic.fragment.WritePanelFragment;
import com.aldator.talicaiclient.ui.trade.fragment.BankProductFragment;
import com.aldator.talicaiclient.ui.trade.fragment.BindBankCardVCDialogFragment;
import com.aldator.talicaiclient.ui.trade.fragment.CGBAuthorizeFragment;
import com.aldator.talicaiclient.ui.trade.fragment.DemoFragment;
import com.aldator.talicaiclient.ui.trade.fragment.ProductPaymentDialog;
import com.aldator.talicaiclient.ui.trade.fragment.ReinvestOrdersFragment;
import com.aldator.talicaiclient.ui.trade.fragment.RoundTradingRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TjfaeTradeRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TradeBankcardFragment;
import com.aldator.talicaiclient.ui.trade.fragment.TradingRecordFragment;
import com.aldator.talicaiclient.ui.trade.fragment.VerifyCodeDialogFragment;
import com.aldator.talicaiclient.ui.wallet.fragment.WalletChannelFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyDiologFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenReplyFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.VoteDetailFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.WorthTopicSelectFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenCategoryFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenFallsFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenImageTextEditFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenOverPageFragment;

/**
 * Declaration order has no effect on how any call resolves; getActivity simply sits among the
 * inject overloads. Java forbids two overloads with the same parameter type, so each class can be
 * listed only once, and adding a duplicate entry fails to compile.
 */
public interface FragmentComponent {
    /**
     * A call such as inject(this) made inside a fragment binds to the overload matching the
     * declared type of this, which is that fragment's own class. Parameter names play no part in
     * that choice.
     */
    void inject(PostFragment postFragment);

    /**
     * The parameter is named homeFragment but typed HomeChoicenessFragment; only the type decides
     * which callers reach this overload.
     */
    void inject(HomeChoicenessFragment homeFragment);

    void inject(DynamicFragment dynamicFragment);

    void inject(WebFragment webFragment);

    /**
     * Shares the parameter name webFragment with the WebFragment overload; the two coexist because
     * their parameter types differ. If WebX5Fragment were a subtype of WebFragment, a
     * WebX5Fragment reference would still pick this more specific overload.
     */
    void inject(WebX5Fragment webFragment);

    /**
     * A base type among the parameters. A subclass instance passed through a variable typed
     * BaseUserListFragment lands here, because overloads are chosen at compile time and not by the
     * runtime class. Subclass-specific handling therefore needs its own overload and a call made
     * through the subclass type.
     */
    void inject(BaseUserListFragment baseUserListFragment);

    /**
     * The only member that returns a value. It yields the platform Activity type, so a caller
     * needing a subclass's API must cast the result.
     */
    Activity getActivity();

    /**
     * Passing a bare null literal to inject does not compile, because it matches every overload
     * and the parameter types are not all in one subtype chain. A null held in a typed variable
     * compiles and selects the overload for that variable's declared type.
     */
    void inject(FundsRecordFragment fundsRecordFragment);

    void inject(TradingRecordFragment tradingRecordFragment);

    void inject(FundChartFragment fundChartFragment);

    void inject(FundOperateReasonFragment fundOperateReasonFragment);

    void inject(OperationHistoryFragment operationHistoryFragment);

    void inject(PortfolioConfigFragment portfolioConfigFragment);

    void inject(TradeBankcardFragment tradeBankcardFragment);

    void inject(BankCardDialogFragment bankCardDialogFragment);

    void inject(CGBAuthorizeFragment cgbAuthorizeFragment);

    void inject(BankProductFragment bankProductFragment);

    void inject(VoteDetailFragment voteDetailFragment);

    void inject(CourseFragment courseFragment);

    void inject(HotCommentFragment hotCommentFragment);

    void inject(HotDiscussionFragment hotDiscussionFragment);

    void inject(TimeActivitiesFragment timeActivitiesFragment);

    void inject(HotContentFragment hotContentFragment);

    void inject(DratarenImageTextEditFragment dratarenImageTextEditFragment);

    void inject(DratarenListFragment dratarenListFragment);

    void inject(DratarenFallsFragment dratarenFallsFragment);

    void inject(DratarenCategoryFragment dratarenCategoryFragment);

    void inject(DratarenOverPageFragment dratarenOverPageFragment);

    void inject(ReplyFragment replyFragment);

    void inject(ReplyDiologFragment replyDiologFragment);

    void inject(BindBankCardVCDialogFragment bindBankCardVCDialogFragment);

    void inject(WorthTopicSelectFragment worthTopicSelectFragment);

    void inject(NoteReplyFragment noteReplyFragment);

    void inject(NoteMoreActionFragment noteMoreActionFragment);

    /**
     * The only parameter type here whose name lacks the Fragment suffix, and the parameter is
     * named paymentDialog. It still resolves like every other entry, by the argument's exact
     * static type.
     */
    void inject(ProductPaymentDialog paymentDialog);

    void inject(ChannelFundModuleFragment channelFundModuleFragment);

    void inject(ChannelDiscussPostFragment channelDiscussPostFragment);

    void inject(ChannelRecommendPostFragment channelRecommendPostFragment);

    void inject(FundDiscussionFragment fundDiscussionFragment);

    void inject(PortfolioRankFragment portfolioRankFragment);

    void inject(SearchIndexFragment searchIndexFragment);

    void inject(SearchProductFragment searchProductFragment);

    void inject(SavingPlanServiceFragment savingPlanServiceFragment);

    void inject(FundTradeVerifyCodeFragment fundTradeVerifyCodeFragment);

    void inject(MainTabServiceFragment mainTabServiceFragment);

    void inject(MMPPostFragment mmpPostFragment);

    /**
     * Same static-type rule as the BaseUserListFragment overload. A topic fragment subclass passed
     * as BaseTopicFragment reaches this method even when a narrower overload for that subclass is
     * declared below.
     */
    void inject(BaseTopicFragment baseTopicFragment);

    void inject(PostRecommendFragment postRecommendFragment);

    void inject(StickyPostFragment stickyPostFragment);

    void inject(TopicNormalFragment topicNormalFragment);

    void inject(FundServiceRecommendTopicFragment fundServiceRecommendTopicFragment);

    void inject(GroupProductsFragment groupProductsFragment);

    void inject(MyPostTagFragment myPostTagFragment);

    void inject(MyAttentionTopicFragment myAttentionTopicFragment);

    void inject(AttentionStatusFragment attentionStatusFragment);

    void inject(SavingMoneyTopicFragment savingMoneyTopicFragment);

    void inject(PostProductFragment postProductFragment);

    void inject(WritePanelFragment writePanelFragment);

    void inject(PostProductDialogFragment postProductDialogFragment);

    void inject(RoundTradingRecordFragment roundTradingRecordFragment);

    void inject(Fund52PlanExecuteFragment fund52PlanExecuteFragment);

    void inject(FamilyInsuranceRecordFragment familyInsuranceRecordFragment);

    void inject(Fund52AmountLimitFragment fund52AmountLimitFragment);

    void inject(NoteTargetSearchFragment noteTargetSearchFragment);

    void inject(PersonalNoteFragment personalNoteFragment);

    void inject(NoteReplyDiologFragment noteReplyDiologFragment);

    void inject(FundCardManageFragment fundCardManageFragment);

    void inject(PersonalInformationFragment personalInformationFragment);

    void inject(IdentityAuthenticationFragment identityAuthenticationFragment);

    void inject(VerifyCodeDialogFragment verifyCodeDialogFragment);

    void inject(FundCardSelectFragment fundCardSelectFragment);

    void inject(NationalDebtScheduleFragment nationalDebtScheduleFragment);

    void inject(IPOScheduleFragment ipoScheduleFragment);

    void inject(ChannelGroundFragment channelGroundFragment);

    void inject(HotFundFragment hotFundFragment);

    /**
     * The parameter reuses the name hotFundFragment from the HotFundFragment overload above. This
     * is legal because the parameter types differ, and it has no effect on callers.
     */
    void inject(RecentFundsPurchasedFragment hotFundFragment);

    void inject(WalletChannelFragment walletChannelFragment);

    void inject(FundAddBankCardFragment fundAddBankCardFragment);

    void inject(BoundBankCardFragment boundBankCardFragment);

    void inject(ManTabNotificationFragment manTabNotificationFragment);

    void inject(FundRecommendFragment fundRecommendFragment);

    void inject(PostRewardFragment postRewardFragment);

    void inject(DemoFragment demoFragment);

    void inject(ReinvestOrdersFragment reinvestOrdersFragment);

    void inject(TjfaeTradeRecordFragment tjfaeTradeRecordFragment);

    void inject(UpgradeRedEnvelopeDialogFragment upgradeRedEnvelopeDialogFragment);

    void inject(PortfolioRankingFragment portfolioRankingFragment);

    void inject(PostInsuranceFragment postInsuranceFragment);

    /**
     * A new class is added by appending an overload like this one together with its import;
     * without the import the file does not compile.
     */
    void inject(DratarenReplyFragment dratarenReplyFragment);
}
