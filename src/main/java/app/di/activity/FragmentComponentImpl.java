/*
 * Wires the app's fragments to their presenters and to the RealmHelper and RetrofitHelper obtained
 * from an AppComponent, as a Dagger FragmentComponent. A Builder collects a FragmentModule and an
 * AppComponent and refuses to build unless both are set; the constructor then stores the
 * AppComponent and an Activity provider backed by the module. Each public inject(X) entry point
 * forwards to an injectX method, which either gives the fragment a presenter from the matching
 * createX method or, for a handful of fragments, sets a RetrofitHelper directly. A createX method
 * obtains a presenter, through its constructor or a static factory method, and fills in its
 * RealmHelper and then its RetrofitHelper, each checked for null, before any fragment receives it.
 * The only thing cached here is the Activity; the AppComponent is asked for both helpers again on
 * every injection.
 */
package app.di.activity;

import android.app.Activity;

import app.accounts.presenter.BankCardPresenter;
import app.accounts.presenter.BankCardPresenterFactory;
import app.accounts.presenter.BankcardManagerPresenter;
import app.accounts.presenter.BankcardManagerPresenterFactory;
import app.accounts.presenter.IdentityAuthPresenter;
import app.accounts.presenter.IdentityAuthPresenterFactory;
import app.accounts.presenter.PersonalInfoPresenter;
import com.aldator.talicaiclient.base.DialogFragmentMembersInjector;
import com.aldator.talicaiclient.base.FragmentMembersInjector;
import com.aldator.talicaiclient.base.PresenterMembersInjector;
import app.channel.presenter.ChannelPostPresenter;
import app.channel.presenter.ChannelPostPresenterFactory;
import app.channel.presenter.FundModulePresenter;
import app.channel.presenter.FundModulePresenterFactory;
import app.channel.presenter.IPOSchedulePresenter;
import app.channel.presenter.IPOSchedulePresenterFactory;
import app.channel.presenter.LabelContentPresenter;
import app.channel.presenter.LabelContentPresenterFactory;
import app.channel.presenter.SavingPlanServicePresenter;
import app.channel.presenter.SavingPlanServicePresenterFactory;
import app.di.module.FragmentModule;
import app.di.module.FragmentModule_ProvideActivityFactory;
import app.fund.presenter.Fund52AmountLimitPresenter;
import app.fund.presenter.Fund52AmountLimitPresenterFactory;
import app.fund.presenter.Fund52PlanExecutePresenter;
import app.fund.presenter.Fund52PlanExecutePresenterFactory;
import app.fund.presenter.FundAddBankCardPresenter;
import app.fund.presenter.FundAddBankCardPresenterFactory;
import app.fund.presenter.FundCardSelectPresenter;
import app.fund.presenter.FundCardSelectPresenterFactory;
import app.fund.presenter.FundDiscussionPresenter;
import app.fund.presenter.FundDiscussionPresenterFactory;
import app.fund.presenter.FundPresenterFactory;
import app.fund.presenter.FundRecordPresenter;
import app.fund.presenter.FundRecordPresenterFactory;
import app.fund.presenter.FundTradeVerifyPresenter;
import app.inject.fundfragment.BoundBankCardFragmentInjector;
import app.inject.fundfragment.HotFundFragmentInjector;
import app.inject.fundfragment.RecentFundsPurchasedFragmentInjector;
import app.inject.recommend.RecommendFragmentInjector;
import app.injection.fragment.PortfolioRankingFragment_MembersInjector;
import app.injection.fragment.TimeActivitiesFragment_MembersInjector;
import app.insurance.presenter.FamilyInsuranceRecordPresenter;
import app.insurance.presenter.FamilyInsuranceRecordPresenterFactory;
import app.insurance.presenter.PostProductPresenter;
import app.insurance.presenter.PostProductPresenterFactory;
import app.note.presenter.NoteMoreActionPresenter;
import app.note.presenter.NoteMoreActionPresenterFactory;
import app.note.presenter.NoteReplyDialogPresenter;
import app.note.presenter.NoteReplyDialogPresenterFactory;
import app.note.presenter.NoteReplyPresenter;
import app.note.presenter.NoteReplyPresenterFactory;
import app.note.presenter.NoteTargetSearchPresenter;
import app.note.presenter.NoteTargetSearchPresenterFactory;
import app.note.presenter.PersonalNotePresenter;
import app.note.presenter.PersonalNotePresenterFactory;
import app.portfolio.FundChartPresenter;
import app.portfolio.FundChartPresenterFactory;
import app.portfolio.FundOperateReasonPresenter;
import app.portfolio.FundOperateReasonPresenterFactory;
import app.portfolio.OperationHistoryPresenter;
import app.portfolio.OperationHistoryPresenterFactory;
import app.portfolio.PortfolioConfigPresenter;
import app.portfolio.PortfolioConfigPresenterFactory;
import app.portfolio.PortfolioRankPresenter;
import app.portfolio.PortfolioRankPresenterFactory;
import app.presale.privilege.UpgradeRedEnvelopePresenter;
import app.presale.privilege.UpgradeRedEnvelopePresenterFactory;
import app.presenter.main.ArticlePresenterFactory;
import app.presenter.main.CoursePresenter;
import app.presenter.main.CoursePresenterFactory;
import app.presenter.main.DynamicPresenter;
import app.presenter.main.DynamicPresenterFactory;
import app.presenter.main.HomeChoicenessPresenter;
import app.presenter.main.HomeChoicenessPresenterFactory;
import app.presenter.main.HotCommentPresenter;
import app.presenter.main.HotCommentPresenterFactory;
import app.presenter.main.HotContentPresenter;
import app.presenter.main.HotContentPresenterFactory;
import app.presenter.main.HotDiscussionPresenter;
import app.presenter.main.HotDiscussionPresenterFactory;
import app.presenter.main.MMPPostPresenter;
import app.presenter.main.MainTabServicePresenter;
import app.presenter.main.NotificationPresenter;
import app.presenter.main.NotificationPresenterFactory;
import app.presenter.main.PostPresenter;
import app.presenter.main.PostPresenterFactory;
import app.presenter.main.PresenterFactory;
import app.presenter.main.PresenterFactory2;
import app.presenter.main.SearchPresenter;
import app.presenter.main.SearchPresenterFactory;
import app.presenter.main.UserFollowPresenter;
import app.presenter.main.WebPagePresenter2;
import app.presenter.main.WebPagePresenterFactory;
import com.aldator.talicaiclient.presenter.topic.AttentionStatusPresenter;
import com.aldator.talicaiclient.presenter.topic.GroupProductsPresenter;
import com.aldator.talicaiclient.presenter.topic.MyAttentionTopicPresenter;
import app.topic.presenter.MyPostTagPresenter;
import app.topic.presenter.MyPostTagPresenterFactory;
import app.topic.presenter.PostRecommendPresenter;
import app.topic.presenter.PostRecommendPresenterFactory;
import app.topic.presenter.PostRewardPresenter;
import app.topic.presenter.PostRewardPresenterFactory;
import app.topic.presenter.SavingMoneyTopicPresenter;
import app.topic.presenter.SavingMoneyTopicPresenterFactory;
import app.topic.presenter.StickyPostPresenter;
import app.topic.presenter.StickyPostPresenterFactory;
import app.topic.presenter.TopicNormalPresenter;
import app.topic.presenter.WritePanelPresenter;
import presenter.trade.BankProductPresenter;
import presenter.trade.BankProductPresenterFactory;
import presenter.trade.ProductPaymentPresenter;
import presenter.trade.ProductPaymentPresenterFactory;
import presenter.trade.ReinvestOrdersPresenter;
import presenter.trade.RoundTradingRecordPresenter;
import presenter.trade.RoundTradingRecordPresenterFactory;
import presenter.trade.SecurityPresenterFactory;
import presenter.trade.TjfaeTradeRecordPresenter;
import presenter.trade.TradingRecordPresenter;
import presenter.trade.TradingRecordPresenterFactory;
import presenter.trade.VerifyCodeDialogPresenter;
import presenter.trade.VerifyCodeDialogPresenterFactory;
import presenter.wallet.WalletChannelPresenter;
import presenter.wallet.WalletChannelPresenterFactory;
import app.drataren.presenter.ReplyDialogPresenter;
import app.drataren.presenter.ReplyDialogPresenterFactory;
import app.drataren.presenter.ReplyPresenter;
import app.drataren.presenter.ReplyPresenterFactory;
import app.drataren.presenter.VoteDetailPresenter;
import app.drataren.presenter.VoteDetailPresenterFactory;
import app.drataren.presenter.WorthTopicSelectPresenter;
import app.drataren.presenter.WorthTopicSelectPresenterFactory;
import app.drataren.presenter.DratarenCategoryPresenter;
import app.drataren.presenter.DratarenCategoryPresenterFactory;
import app.drataren.presenter.DratarenFallsPresenter;
import app.drataren.presenter.DratarenFallsPresenterFactory;
import app.drataren.presenter.DratarenImageTextEditPresenter;
import app.drataren.presenter.DratarenImageTextEditPresenterFactory;
import app.drataren.presenter.DratarenListPresenter;
import app.drataren.presenter.DratarenListPresenterFactory;
import app.drataren.presenter.DratarenOverPagePresenter;
import app.drataren.presenter.DratarenOverPagePresenterFactory;

import com.aldator.talicaiclient.di.component.AppComponent;
import com.aldator.talicaiclient.di.component.FragmentComponent;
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
import com.aldator.talicaiclient.ui.insurance.fragment.PostInsuranceFragment;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenter;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenter;
import com.aldator.talicaiclient.ui.drataren.fragment.VoteDetailFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.WorthTopicSelectFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenCategoryFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenFallsFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenImageTextEditFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenOverPageFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All methods are public and most are final, so code holding this object can call a createX method
 * directly and get a presenter wired exactly as on the fragment path. The class keeps no reference
 * to the presenters it hands out. The two fields below are its only state, and both are assigned
 * in initialize.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Set by initialize to a DoubleCheck wrapper around the module-backed factory. The first get()
   * resolves the Activity through that factory, and later get() calls return the same object. The
   * field is null until initialize runs, and because it is public and non-final, reassigning it
   * bypasses the cache.
   */
  public Provider<Activity> provideActivityProvider;

  /**
   * The single source of RealmHelper and RetrofitHelper for every injection. No method here caches
   * the helpers it returns: each injection calls realmHelper() or retrofitHelper() again. If this
   * public field is reassigned after construction, every later injection uses the new component,
   * while presenters injected earlier keep the old helpers.
   */
  public AppComponent appComponent;

  /**
   * Normally reached only through Builder.build(), which has already rejected a missing module or
   * AppComponent. A direct call with an unchecked Builder skips those checks, so null values reach
   * initialize as they are.
   */
  public FragmentComponentImpl(Builder builder) {

    // This must complete before any other method is used, because every injectX that touches
    // helpers dereferences appComponent. Without it, the first injection fails with a
    // NullPointerException on a null field.
    initialize(builder);

  }

  /**
   * Returns a new Builder with both fields null on every call. The caller must supply module(...)
   * and appComponent(...) before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used by both IPOScheduleFragment and NationalDebtScheduleFragment. The presenter comes from
   * the constructor, so two fragments injected one after the other get two distinct
   * IPOSchedulePresenter objects rather than one shared one. State set on one presenter does not
   * show up in the other.
   */
  public final IPOSchedulePresenter createIPOSchedulePresenter() {
    IPOSchedulePresenter presenter = new IPOSchedulePresenter();
    injectIPOSchedulePresenter(presenter);
    return presenter;
  }

  /**
   * Sets the RealmHelper first and the RetrofitHelper second. If appComponent.realmHelper()
   * returns null, checkNotNull throws a NullPointerException carrying the given message, the
   * RetrofitHelper is never set, and the half-wired presenter never reaches the fragment because
   * the exception leaves createSearchPresenter. Returning the argument lets a caller chain the
   * call.
   */
  public final SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reached from createLabelContentPresenter, whose result goes to ChannelGroundFragment. As in
   * the other presenter injectors, a null from either helper accessor stops the injection with a
   * NullPointerException at that step instead of storing the null.
   */
  public final LabelContentPresenter injectLabelContentPresenter(LabelContentPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the SavingMoneyTopicPresenter that createSavingMoneyTopicPresenter builds for
   * SavingMoneyTopicFragment. Both helpers are fetched from appComponent at call time, so a
   * presenter created later sees whatever the AppComponent returns then.
   */
  public final SavingMoneyTopicPresenter injectSavingMoneyTopicPresenter(SavingMoneyTopicPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtains the presenter from IdentityAuthPresenterFactory.create() rather than a constructor,
   * then wires both helpers before IdentityAuthenticationFragment receives it. Whether the factory
   * returns a new object on each call depends on that factory, not on this method.
   */
  public final IdentityAuthPresenter createIdentityAuthPresenter() {
    IdentityAuthPresenter presenter = IdentityAuthPresenterFactory.create();
    injectIdentityAuthPresenter(presenter);
    return presenter;
  }

  /**
   * BaseTopicFragment and TopicNormalFragment both receive a TopicNormalPresenter. Each call goes
   * through createTopicNormalPresenter, which uses the constructor, so the two fragments never
   * share an instance.
   */
  public final BaseTopicFragment injectBaseTopicFragment(BaseTopicFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createTopicNormalPresenter());
    return instance;
  }

  /**
   * Same presenter type and source as injectBaseTopicFragment. It is kept as a separate method
   * because the interface declares a separate inject overload for TopicNormalFragment, and
   * overload resolution on the static type picks which one runs.
   */
  public final TopicNormalFragment injectTopicNormalFragment(TopicNormalFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createTopicNormalPresenter());
    return instance;
  }

  /**
   * Builds a fresh MMPPostPresenter through createMMPPostPresenter, which wires the helpers before
   * returning. Only then does FragmentMembersInjector place it in the fragment, so the fragment
   * never holds a presenter without its helpers.
   */
  public final MMPPostFragment injectMMPPostFragment(MMPPostFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createMMPPostPresenter());
    return instance;
  }

  /**
   * Uses FragmentMembersInjector, the plain-fragment path. The dialog fragments in this class go
   * through DialogFragmentMembersInjector, so moving a fragment between the two kinds means
   * changing which injector its method calls.
   */
  public final SavingPlanServiceFragment injectSavingPlanServiceFragment(SavingPlanServiceFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createSavingPlanServicePresenter());
    return instance;
  }

  /**
   * Instantiated with the no-argument constructor and filled in place by
   * injectLabelContentPresenter. That method returns the same reference, so ignoring its return
   * value here loses nothing.
   */
  public final LabelContentPresenter createLabelContentPresenter() {
    LabelContentPresenter presenter = new LabelContentPresenter();
    injectLabelContentPresenter(presenter);
    return presenter;
  }

  /**
   * BaseUserListFragment is the only fragment here given a UserFollowPresenter. That presenter
   * comes from PresenterFactory2.newInstance() in createUserFollowPresenter, not from a
   * constructor.
   */
  public final BaseUserListFragment injectBaseUserListFragment(BaseUserListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createUserFollowPresenter());
    return instance;
  }

  /**
   * Called only from createMMPPostPresenter. If the RetrofitHelper check fails after the
   * RealmHelper was already set, the presenter is left with a RealmHelper only, but it is
   * discarded along with the exception.
   */
  public final MMPPostPresenter injectMMPPostPresenter(MMPPostPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the presenter returned by createSavingPlanServicePresenter for
   * SavingPlanServiceFragment. The two inject calls go through the shared
   * PresenterMembersInjector, so every presenter type wired here must be one that injector
   * accepts.
   */
  public final SavingPlanServicePresenter injectSavingPlanServicePresenter(SavingPlanServicePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call allocates a new MMPPostPresenter, so re-injecting the same MMPPostFragment replaces
   * its presenter with a different, freshly wired one instead of reusing the previous one.
   */
  public final MMPPostPresenter createMMPPostPresenter() {
    MMPPostPresenter presenter = new MMPPostPresenter();
    injectMMPPostPresenter(presenter);
    return presenter;
  }

  /**
   * Runs on the object PresenterFactory2.newInstance() produced. The null checks apply to the
   * helpers, not to the presenter, so a null from the factory would only fail inside
   * PresenterMembersInjector.
   */
  public final UserFollowPresenter injectUserFollowPresenter(UserFollowPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * MainTabServiceFragment receives a MainTabServicePresenter whose helpers are set before the
   * hand-off. This follows the create-then-inject order used by every presenter-backed fragment in
   * this class.
   */
  public final MainTabServiceFragment injectMainTabServiceFragment(MainTabServiceFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createMainTabServicePresenter());
    return instance;
  }

  /**
   * SearchIndexFragment and SearchProductFragment both draw from createSearchPresenter. Each
   * injection builds its own SearchPresenter, so search state is not shared between the two
   * screens through this component.
   */
  public final SearchIndexFragment injectSearchIndexFragment(SearchIndexFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createSearchPresenter());
    return instance;
  }

  /**
   * Uses the constructor, then injectMainTabServicePresenter. Because the helpers are set after
   * construction, the MainTabServicePresenter constructor runs before its RealmHelper and
   * RetrofitHelper are present.
   */
  public final MainTabServicePresenter createMainTabServicePresenter() {
    MainTabServicePresenter presenter = new MainTabServicePresenter();
    injectMainTabServicePresenter(presenter);
    return presenter;
  }

  /**
   * A dialog fragment: its presenter is set through DialogFragmentMembersInjector. It shares the
   * VerifyCodeDialogPresenter type with VerifyCodeDialogFragment, but each dialog gets its own
   * instance from createVerifyCodeDialogPresenter.
   */
  public final BindBankCardVCDialogFragment injectBindBankCardVCDialogFragment(
      BindBankCardVCDialogFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createVerifyCodeDialogPresenter());
    return instance;
  }

  /**
   * Sets the helpers on the MainTabServicePresenter from createMainTabServicePresenter. The
   * realmHelper() call comes first, so a failing AppComponent accessor for the RealmHelper is what
   * surfaces, even when both are null.
   */
  public final MainTabServicePresenter injectMainTabServicePresenter(MainTabServicePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Identical wiring to injectSearchIndexFragment. A second SearchPresenter is created for this
   * fragment, so each of the two search screens owns its own.
   */
  public final SearchProductFragment injectSearchProductFragment(SearchProductFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createSearchPresenter());
    return instance;
  }

  /**
   * The MyAttentionTopicPresenter is constructed here and filled by
   * injectMyAttentionTopicPresenter. It is destined only for MyAttentionTopicFragment in the shown
   * code.
   */
  public final MyAttentionTopicPresenter createMyAttentionTopicPresenter() {
    MyAttentionTopicPresenter presenter = new MyAttentionTopicPresenter();
    injectMyAttentionTopicPresenter(presenter);
    return presenter;
  }

  /**
   * Gives BoundBankCardFragment a RetrofitHelper directly through BoundBankCardFragmentInjector,
   * with no presenter. realmHelper() is never called on this path, so a null RealmHelper from the
   * AppComponent does not affect this fragment.
   */
  public final BoundBankCardFragment injectBoundBankCardFragment(BoundBankCardFragment instance) {
    BoundBankCardFragmentInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ManTabNotificationFragment receives a NotificationPresenter from createNotificationPresenter,
   * which builds it with the constructor and wires both helpers before the hand-off.
   */
  public final ManTabNotificationFragment injectManTabNotificationFragment(
      ManTabNotificationFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createNotificationPresenter());
    return instance;
  }

  /**
   * StickyPostFragment gets a new StickyPostPresenter on each injection. Repeating inject on the
   * same fragment replaces the earlier presenter.
   */
  public final StickyPostFragment injectStickyPostFragment(StickyPostFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createStickyPostPresenter());
    return instance;
  }

  /**
   * Constructor-built MyPostTagPresenter, completed by injectMyPostTagPresenter and handed only to
   * MyPostTagFragment in the shown code.
   */
  public final MyPostTagPresenter createMyPostTagPresenter() {
    MyPostTagPresenter presenter = new MyPostTagPresenter();
    injectMyPostTagPresenter(presenter);
    return presenter;
  }

  /**
   * ChannelDiscussPostFragment and ChannelRecommendPostFragment both use
   * createChannelPostPresenter. For example, injecting one of each yields two separate
   * ChannelPostPresenter objects, each with its own references to the helpers.
   */
  public final ChannelDiscussPostFragment injectChannelDiscussPostFragment(
      ChannelDiscussPostFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createChannelPostPresenter());
    return instance;
  }

  /**
   * Passes the fully wired presenter through FragmentMembersInjector. The presenter's own helper
   * injection has already finished inside createMyAttentionTopicPresenter by the time this line
   * runs.
   */
  public final MyAttentionTopicFragment injectMyAttentionTopicFragment(
      MyAttentionTopicFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createMyAttentionTopicPresenter());
    return instance;
  }

  /**
   * Completes the StickyPostPresenter built in createStickyPostPresenter. If this throws,
   * injectStickyPostFragment never reaches its injectPresenter call, so the fragment's presenter
   * stays whatever it was before.
   */
  public final StickyPostPresenter injectStickyPostPresenter(StickyPostPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Built for NoteMoreActionFragment, which is a dialog fragment; the presenter itself is wired
   * the same way as the plain-fragment presenters.
   */
  public final NoteMoreActionPresenter createNoteMoreActionPresenter() {
    NoteMoreActionPresenter presenter = new NoteMoreActionPresenter();
    injectNoteMoreActionPresenter(presenter);
    return presenter;
  }

  /**
   * ChannelFundModuleFragment receives a FundModulePresenter through the plain-fragment injector.
   */
  public final ChannelFundModuleFragment injectChannelFundModuleFragment(ChannelFundModuleFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundModulePresenter());
    return instance;
  }

  /**
   * Fills the MyAttentionTopicPresenter from createMyAttentionTopicPresenter. The checkNotNull
   * message is the same for both helpers, so the stack trace, not the text, shows which accessor
   * returned null.
   */
  public final MyAttentionTopicPresenter injectMyAttentionTopicPresenter(MyAttentionTopicPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only a RetrofitHelper on TimeActivitiesFragment through
   * TimeActivitiesFragment_MembersInjector.injectMRetrofitHelper, and no presenter. Unlike the
   * presenter-backed fragments, nothing here calls realmHelper().
   */
  public final TimeActivitiesFragment injectTimeActivitiesFragment(TimeActivitiesFragment instance) {
    TimeActivitiesFragment_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built presenter for the NoteReplyDiologFragment dialog, completed by
   * injectNoteReplyDialogPresenter before it is returned.
   */
  public final NoteReplyDialogPresenter createNoteReplyDialogPresenter() {
    NoteReplyDialogPresenter presenter = new NoteReplyDialogPresenter();
    injectNoteReplyDialogPresenter(presenter);
    return presenter;
  }

  /**
   * MyPostTagFragment receives its own MyPostTagPresenter, created and wired during this call.
   */
  public final MyPostTagFragment injectMyPostTagFragment(MyPostTagFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createMyPostTagPresenter());
    return instance;
  }

  /**
   * TjfaeTradeRecordFragment gets its presenter from createTjfaeTradeRecordPresenter, which
   * obtains it from SecurityPresenterFactory rather than from a factory named after the presenter.
   */
  public final TjfaeTradeRecordFragment injectTjfaeTradeRecordFragment(TjfaeTradeRecordFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createTjfaeTradeRecordPresenter());
    return instance;
  }

  /**
   * Obtained through NoteReplyPresenterFactory.newInstance(), then wired. NoteReplyFragment is the
   * only consumer in the shown code.
   */
  public final NoteReplyPresenter createNoteReplyPresenter() {
    NoteReplyPresenter presenter = NoteReplyPresenterFactory.newInstance();
    injectNoteReplyPresenter(presenter);
    return presenter;
  }

  /**
   * ChannelGroundFragment is the one fragment given a LabelContentPresenter here.
   */
  public final ChannelGroundFragment injectChannelGroundFragment(ChannelGroundFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createLabelContentPresenter());
    return instance;
  }

  /**
   * Completes the MyPostTagPresenter from createMyPostTagPresenter with both helpers, RealmHelper
   * first.
   */
  public final MyPostTagPresenter injectMyPostTagPresenter(MyPostTagPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wires the object returned by SecurityPresenterFactory.create(). This method accepts any
   * TjfaeTradeRecordPresenter, so it works the same whether the factory returns a new object or a
   * reused one.
   */
  public final TjfaeTradeRecordPresenter injectTjfaeTradeRecordPresenter(TjfaeTradeRecordPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds the presenter for the NoteTargetSearchFragment dialog with its constructor and wires it
   * before returning.
   */
  public final NoteTargetSearchPresenter createNoteTargetSearchPresenter() {
    NoteTargetSearchPresenter presenter = new NoteTargetSearchPresenter();
    injectNoteTargetSearchPresenter(presenter);
    return presenter;
  }

  /**
   * New NotificationPresenter per call, wired by injectNotificationPresenter, for
   * ManTabNotificationFragment.
   */
  public final NotificationPresenter createNotificationPresenter() {
    NotificationPresenter presenter = new NotificationPresenter();
    injectNotificationPresenter(presenter);
    return presenter;
  }

  /**
   * Second consumer of createChannelPostPresenter, alongside ChannelDiscussPostFragment. Each
   * receives a distinct presenter.
   */
  public final ChannelRecommendPostFragment injectChannelRecommendPostFragment(
      ChannelRecommendPostFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createChannelPostPresenter());
    return instance;
  }

  /**
   * NoteMoreActionFragment is set up through DialogFragmentMembersInjector, so its presenter lands
   * in the dialog-fragment base type's field rather than the plain-fragment one.
   */
  public final NoteMoreActionFragment injectNoteMoreActionFragment(NoteMoreActionFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createNoteMoreActionPresenter());
    return instance;
  }

  /**
   * Shared by the BaseTopicFragment and TopicNormalFragment paths through
   * createTopicNormalPresenter. Any change to the helpers set here affects both fragments.
   */
  public final TopicNormalPresenter injectTopicNormalPresenter(TopicNormalPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built OperationHistoryPresenter for OperationHistoryFragment, wired by
   * injectOperationHistoryPresenter.
   */
  public final OperationHistoryPresenter createOperationHistoryPresenter() {
    OperationHistoryPresenter presenter = new OperationHistoryPresenter();
    injectOperationHistoryPresenter(presenter);
    return presenter;
  }

  /**
   * CourseFragment receives a CoursePresenter created during this call.
   */
  public final CourseFragment injectCourseFragment(CourseFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createCoursePresenter());
    return instance;
  }

  /**
   * Completes the NoteMoreActionPresenter from createNoteMoreActionPresenter.
   */
  public final NoteMoreActionPresenter injectNoteMoreActionPresenter(NoteMoreActionPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * TradeBankcardFragment is given a BankcardManagerPresenter, obtained through
   * BankcardManagerPresenterFactory.create() inside createBankcardManagerPresenter.
   */
  public final TradeBankcardFragment injectTradeBankcardFragment(TradeBankcardFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createBankcardManagerPresenter());
    return instance;
  }

  /**
   * PersonalInfoPresenter for PersonalInformationFragment, constructed and then wired.
   */
  public final PersonalInfoPresenter createPersonalInfoPresenter() {
    PersonalInfoPresenter presenter = new PersonalInfoPresenter();
    injectPersonalInfoPresenter(presenter);
    return presenter;
  }

  /**
   * Fills the CoursePresenter from createCoursePresenter. A failure at either helper leaves
   * CourseFragment's presenter as it was before the call.
   */
  public final CoursePresenter injectCoursePresenter(CoursePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * NoteReplyDiologFragment is a dialog and is set up with DialogFragmentMembersInjector.
   */
  public final NoteReplyDiologFragment injectNoteReplyDiologFragment(NoteReplyDiologFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createNoteReplyDialogPresenter());
    return instance;
  }

  /**
   * TradingRecordFragment gets a fresh TradingRecordPresenter on each injection.
   */
  public final TradingRecordFragment injectTradingRecordFragment(TradingRecordFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createTradingRecordPresenter());
    return instance;
  }

  /**
   * Uses PersonalNotePresenterFactory.newInstance() rather than the constructor, then wires both
   * helpers for PersonalNoteFragment.
   */
  public final PersonalNotePresenter createPersonalNotePresenter() {
    PersonalNotePresenter presenter = PersonalNotePresenterFactory.newInstance();
    injectPersonalNotePresenter(presenter);
    return presenter;
  }

  /**
   * DynamicFragment receives a DynamicPresenter built and wired in createDynamicPresenter.
   */
  public final DynamicFragment injectDynamicFragment(DynamicFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDynamicPresenter());
    return instance;
  }

  /**
   * Completes the NoteReplyDialogPresenter built in createNoteReplyDialogPresenter.
   */
  public final NoteReplyDialogPresenter injectNoteReplyDialogPresenter(NoteReplyDialogPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the TradingRecordPresenter from createTradingRecordPresenter.
   */
  public final TradingRecordPresenter injectTradingRecordPresenter(TradingRecordPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built PortfolioConfigPresenter for PortfolioConfigFragment.
   */
  public final PortfolioConfigPresenter createPortfolioConfigPresenter() {
    PortfolioConfigPresenter presenter = new PortfolioConfigPresenter();
    injectPortfolioConfigPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the DynamicPresenter from createDynamicPresenter.
   */
  public final DynamicPresenter injectDynamicPresenter(DynamicPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * NoteReplyFragment is a plain fragment, while its sibling NoteReplyDiologFragment goes through
   * the dialog injector. Each has its own presenter type.
   */
  public final NoteReplyFragment injectNoteReplyFragment(NoteReplyFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createNoteReplyPresenter());
    return instance;
  }

  /**
   * UpgradeRedEnvelopeDialogFragment is wired through the dialog injector with a presenter from
   * createUpgradeRedEnvelopePresenter.
   */
  public final UpgradeRedEnvelopeDialogFragment injectUpgradeRedEnvelopeDialogFragment(
      UpgradeRedEnvelopeDialogFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createUpgradeRedEnvelopePresenter());
    return instance;
  }

  /**
   * Obtains the presenter from PortfolioRankPresenterFactory.create() for PortfolioRankFragment.
   * PortfolioRankingFragment, despite the similar name, receives only a RetrofitHelper and no
   * presenter.
   */
  public final PortfolioRankPresenter createPortfolioRankPresenter() {
    PortfolioRankPresenter presenter = PortfolioRankPresenterFactory.create();
    injectPortfolioRankPresenter(presenter);
    return presenter;
  }

  /**
   * FamilyInsuranceRecordFragment receives a FamilyInsuranceRecordPresenter created during this
   * call.
   */
  public final FamilyInsuranceRecordFragment injectFamilyInsuranceRecordFragment(
      FamilyInsuranceRecordFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFamilyInsuranceRecordPresenter());
    return instance;
  }

  /**
   * Wires the object from NoteReplyPresenterFactory.newInstance().
   */
  public final NoteReplyPresenter injectNoteReplyPresenter(NoteReplyPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the UpgradeRedEnvelopePresenter from createUpgradeRedEnvelopePresenter.
   */
  public final UpgradeRedEnvelopePresenter injectUpgradeRedEnvelopePresenter(UpgradeRedEnvelopePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the FamilyInsuranceRecordPresenter from createFamilyInsuranceRecordPresenter.
   */
  public final FamilyInsuranceRecordPresenter injectFamilyInsuranceRecordPresenter(FamilyInsuranceRecordPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * NoteTargetSearchFragment is treated as a dialog fragment and receives its presenter through
   * DialogFragmentMembersInjector.
   */
  public final NoteTargetSearchFragment injectNoteTargetSearchFragment(NoteTargetSearchFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createNoteTargetSearchPresenter());
    return instance;
  }

  /**
   * Same presenter type as BindBankCardVCDialogFragment. Each dialog gets a separate
   * VerifyCodeDialogPresenter.
   */
  public final VerifyCodeDialogFragment injectVerifyCodeDialogFragment(VerifyCodeDialogFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createVerifyCodeDialogPresenter());
    return instance;
  }

  /**
   * PostProductPresenter is used by both PostProductDialogFragment (dialog injector) and
   * PostProductFragment (plain injector). Each receives a distinct object built here.
   */
  public final PostProductPresenter createPostProductPresenter() {
    PostProductPresenter presenter = new PostProductPresenter();
    injectPostProductPresenter(presenter);
    return presenter;
  }

  /**
   * Fund52AmountLimitFragment uses the plain-fragment injector, unlike Fund52PlanExecuteFragment,
   * which goes through the dialog injector.
   */
  public final Fund52AmountLimitFragment injectFund52AmountLimitFragment(
      Fund52AmountLimitFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFund52AmountLimitPresenter());
    return instance;
  }

  /**
   * Completes the NoteTargetSearchPresenter from createNoteTargetSearchPresenter.
   */
  public final NoteTargetSearchPresenter injectNoteTargetSearchPresenter(NoteTargetSearchPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shared by both verify-code dialogs through createVerifyCodeDialogPresenter.
   */
  public final VerifyCodeDialogPresenter injectVerifyCodeDialogPresenter(VerifyCodeDialogPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built PostRecommendPresenter for PostRecommendFragment.
   */
  public final PostRecommendPresenter createPostRecommendPresenter() {
    PostRecommendPresenter presenter = new PostRecommendPresenter();
    injectPostRecommendPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the Fund52AmountLimitPresenter from createFund52AmountLimitPresenter.
   */
  public final Fund52AmountLimitPresenter injectFund52AmountLimitPresenter(Fund52AmountLimitPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the NotificationPresenter from createNotificationPresenter.
   */
  public final NotificationPresenter injectNotificationPresenter(NotificationPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * VoteDetailFragment receives a VoteDetailPresenter created in this call.
   */
  public final VoteDetailFragment injectVoteDetailFragment(VoteDetailFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createVoteDetailPresenter());
    return instance;
  }

  /**
   * Constructor-built PostRewardPresenter. Its consumer, PostRewardFragment, is injected through
   * the dialog injector.
   */
  public final PostRewardPresenter createPostRewardPresenter() {
    PostRewardPresenter presenter = new PostRewardPresenter();
    injectPostRewardPresenter(presenter);
    return presenter;
  }

  /**
   * Goes through DialogFragmentMembersInjector, with a presenter obtained from
   * Fund52PlanExecutePresenterFactory.create().
   */
  public final Fund52PlanExecuteFragment injectFund52PlanExecuteFragment(
      Fund52PlanExecuteFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createFund52PlanExecutePresenter());
    return instance;
  }

  /**
   * OperationHistoryFragment receives a freshly built OperationHistoryPresenter.
   */
  public final OperationHistoryFragment injectOperationHistoryFragment(
      OperationHistoryFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createOperationHistoryPresenter());
    return instance;
  }

  /**
   * Completes the VoteDetailPresenter from createVoteDetailPresenter.
   */
  public final VoteDetailPresenter injectVoteDetailPresenter(VoteDetailPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built presenter for the ProductPaymentDialog, which is injected through the dialog
   * injector.
   */
  public final ProductPaymentPresenter createProductPaymentPresenter() {
    ProductPaymentPresenter presenter = new ProductPaymentPresenter();
    injectProductPaymentPresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object that Fund52PlanExecutePresenterFactory.create() returned.
   */
  public final Fund52PlanExecutePresenter injectFund52PlanExecutePresenter(Fund52PlanExecutePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the OperationHistoryPresenter from createOperationHistoryPresenter.
   */
  public final OperationHistoryPresenter injectOperationHistoryPresenter(OperationHistoryPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WalletChannelFragment receives a WalletChannelPresenter built in createWalletChannelPresenter.
   */
  public final WalletChannelFragment injectWalletChannelFragment(WalletChannelFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createWalletChannelPresenter());
    return instance;
  }

  /**
   * Constructor-built ReinvestOrdersPresenter for ReinvestOrdersFragment.
   */
  public final ReinvestOrdersPresenter createReinvestOrdersPresenter() {
    ReinvestOrdersPresenter presenter = new ReinvestOrdersPresenter();
    injectReinvestOrdersPresenter(presenter);
    return presenter;
  }

  /**
   * FundAddBankCardFragment gets a new FundAddBankCardPresenter on each injection.
   */
  public final FundAddBankCardFragment injectFundAddBankCardFragment(FundAddBankCardFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundAddBankCardPresenter());
    return instance;
  }

  /**
   * PersonalInformationFragment receives a PersonalInfoPresenter.
   */
  public final PersonalInformationFragment injectPersonalInformationFragment(
      PersonalInformationFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPersonalInfoPresenter());
    return instance;
  }

  /**
   * Completes the WalletChannelPresenter from createWalletChannelPresenter.
   */
  public final WalletChannelPresenter injectWalletChannelPresenter(WalletChannelPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtained from ReplyDialogPresenterFactory.newInstance() for the ReplyDiologFragment dialog,
   * then wired.
   */
  public final ReplyDialogPresenter createReplyDialogPresenter() {
    ReplyDialogPresenter presenter = ReplyDialogPresenterFactory.newInstance();
    injectReplyDialogPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the FundAddBankCardPresenter from createFundAddBankCardPresenter.
   */
  public final FundAddBankCardPresenter injectFundAddBankCardPresenter(FundAddBankCardPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the PersonalInfoPresenter from createPersonalInfoPresenter.
   */
  public final PersonalInfoPresenter injectPersonalInfoPresenter(PersonalInfoPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WebFragment receives a WebPagePresenter2 obtained through
   * WebPagePresenterFactory.newInstance().
   */
  public final WebFragment injectWebFragment(WebFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createWebPagePresenter());
    return instance;
  }

  /**
   * Constructor-built ReplyPresenter for ReplyFragment, a plain fragment, unlike
   * ReplyDiologFragment.
   */
  public final ReplyPresenter createReplyPresenter() {
    ReplyPresenter presenter = new ReplyPresenter();
    injectReplyPresenter(presenter);
    return presenter;
  }

  /**
   * FundCardManageFragment is given a FundCardSelectPresenter, built by
   * createFundCardSelectPresenter.
   */
  public final FundCardManageFragment injectFundCardManageFragment(FundCardManageFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundCardSelectPresenter());
    return instance;
  }

  /**
   * PersonalNoteFragment receives the presenter created through PersonalNotePresenterFactory.
   */
  public final PersonalNoteFragment injectPersonalNoteFragment(PersonalNoteFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPersonalNotePresenter());
    return instance;
  }

  /**
   * Accepts a WebPagePresenter2 although the method name omits the 2. It is the injector
   * createWebPagePresenter relies on.
   */
  public final WebPagePresenter2 injectWebPagePresenter(WebPagePresenter2 instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built RoundTradingRecordPresenter for RoundTradingRecordFragment.
   */
  public final RoundTradingRecordPresenter createRoundTradingRecordPresenter() {
    RoundTradingRecordPresenter presenter = new RoundTradingRecordPresenter();
    injectRoundTradingRecordPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the FundCardSelectPresenter used by FundCardManageFragment.
   */
  public final FundCardSelectPresenter injectFundCardSelectPresenter(FundCardSelectPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wires the object from PersonalNotePresenterFactory.newInstance().
   */
  public final PersonalNotePresenter injectPersonalNotePresenter(PersonalNotePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WorthTopicSelectFragment receives a WorthTopicSelectPresenter created during this call.
   */
  public final WorthTopicSelectFragment injectWorthTopicSelectFragment(
      WorthTopicSelectFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createWorthTopicSelectPresenter());
    return instance;
  }

  /**
   * Constructor-built SavingMoneyTopicPresenter for SavingMoneyTopicFragment.
   */
  public final SavingMoneyTopicPresenter createSavingMoneyTopicPresenter() {
    SavingMoneyTopicPresenter presenter = new SavingMoneyTopicPresenter();
    injectSavingMoneyTopicPresenter(presenter);
    return presenter;
  }

  /**
   * FundChartFragment receives a presenter obtained through
   * FundChartPresenterFactory.newInstance().
   */
  public final FundChartFragment injectFundChartFragment(FundChartFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundChartPresenter());
    return instance;
  }

  /**
   * PortfolioConfigFragment receives a new PortfolioConfigPresenter on each injection.
   */
  public final PortfolioConfigFragment injectPortfolioConfigFragment(PortfolioConfigFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPortfolioConfigPresenter());
    return instance;
  }

  /**
   * Completes the WorthTopicSelectPresenter from createWorthTopicSelectPresenter.
   */
  public final WorthTopicSelectPresenter injectWorthTopicSelectPresenter(WorthTopicSelectPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built AttentionStatusPresenter for AttentionStatusFragment.
   */
  public final AttentionStatusPresenter createAttentionStatusPresenter() {
    AttentionStatusPresenter presenter = new AttentionStatusPresenter();
    injectAttentionStatusPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built SavingPlanServicePresenter for SavingPlanServiceFragment.
   */
  public final SavingPlanServicePresenter createSavingPlanServicePresenter() {
    SavingPlanServicePresenter presenter = new SavingPlanServicePresenter();
    injectSavingPlanServicePresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object from FundChartPresenterFactory.newInstance().
   */
  public final FundChartPresenter injectFundChartPresenter(FundChartPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the PortfolioConfigPresenter from createPortfolioConfigPresenter.
   */
  public final PortfolioConfigPresenter injectPortfolioConfigPresenter(PortfolioConfigPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * DratarenCategoryFragment receives a DratarenCategoryPresenter through the plain injector.
   */
  public final DratarenCategoryFragment injectDratarenCategoryFragment(
      DratarenCategoryFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDratarenCategoryPresenter());
    return instance;
  }

  /**
   * Obtained from BankCardPresenterFactory.create() for the BankCardDialogFragment dialog.
   */
  public final BankCardPresenter createBankCardPresenter() {
    BankCardPresenter presenter = BankCardPresenterFactory.create();
    injectBankCardPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built StickyPostPresenter, wired before it is returned.
   */
  public final StickyPostPresenter createStickyPostPresenter() {
    StickyPostPresenter presenter = new StickyPostPresenter();
    injectStickyPostPresenter(presenter);
    return presenter;
  }

  /**
   * FundDiscussionFragment receives a presenter obtained through
   * FundDiscussionPresenterFactory.newInstance().
   */
  public final FundDiscussionFragment injectFundDiscussionFragment(FundDiscussionFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundDiscussionPresenter());
    return instance;
  }

  /**
   * PortfolioRankFragment gets a presenter from createPortfolioRankPresenter.
   */
  public final PortfolioRankFragment injectPortfolioRankFragment(PortfolioRankFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPortfolioRankPresenter());
    return instance;
  }

  /**
   * Completes the DratarenCategoryPresenter from createDratarenCategoryPresenter.
   */
  public final DratarenCategoryPresenter injectDratarenCategoryPresenter(DratarenCategoryPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built BankProductPresenter for BankProductFragment.
   */
  public final BankProductPresenter createBankProductPresenter() {
    BankProductPresenter presenter = new BankProductPresenter();
    injectBankProductPresenter(presenter);
    return presenter;
  }

  /**
   * The declared return type is TjfaeTradeRecordPresenter, but the object comes from
   * SecurityPresenterFactory.create(), so the two names must stay matched for this to compile.
   */
  public final TjfaeTradeRecordPresenter createTjfaeTradeRecordPresenter() {
    TjfaeTradeRecordPresenter presenter = SecurityPresenterFactory.create();
    injectTjfaeTradeRecordPresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object from FundDiscussionPresenterFactory.newInstance().
   */
  public final FundDiscussionPresenter injectFundDiscussionPresenter(FundDiscussionPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wires the object from PortfolioRankPresenterFactory.create().
   */
  public final PortfolioRankPresenter injectPortfolioRankPresenter(PortfolioRankPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * DratarenFallsFragment receives a DratarenFallsPresenter.
   */
  public final DratarenFallsFragment injectDratarenFallsFragment(DratarenFallsFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDratarenFallsPresenter());
    return instance;
  }

  /**
   * Obtained from BankcardManagerPresenterFactory.create() and then wired, for
   * TradeBankcardFragment.
   */
  public final BankcardManagerPresenter createBankcardManagerPresenter() {
    BankcardManagerPresenter presenter = BankcardManagerPresenterFactory.create();
    injectBankcardManagerPresenter(presenter);
    return presenter;
  }

  /**
   * Each call returns a distinct TopicNormalPresenter. This is what keeps the BaseTopicFragment
   * and TopicNormalFragment presenters apart.
   */
  public final TopicNormalPresenter createTopicNormalPresenter() {
    TopicNormalPresenter presenter = new TopicNormalPresenter();
    injectTopicNormalPresenter(presenter);
    return presenter;
  }

  /**
   * FundOperateReasonFragment receives a presenter from
   * FundOperateReasonPresenterFactory.newInstance().
   */
  public final FundOperateReasonFragment injectFundOperateReasonFragment(
      FundOperateReasonFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundOperateReasonPresenter());
    return instance;
  }

  /**
   * Sets only a RetrofitHelper on PortfolioRankingFragment through
   * PortfolioRankingFragment_MembersInjector.injectMHelper. No presenter is involved, and
   * realmHelper() is not requested.
   */
  public final PortfolioRankingFragment injectPortfolioRankingFragment(PortfolioRankingFragment instance) {
    PortfolioRankingFragment_MembersInjector.injectMHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the DratarenFallsPresenter from createDratarenFallsPresenter.
   */
  public final DratarenFallsPresenter injectDratarenFallsPresenter(DratarenFallsPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A new SearchPresenter per call, serving both search fragments.
   */
  public final SearchPresenter createSearchPresenter() {
    SearchPresenter presenter = new SearchPresenter();
    injectSearchPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built TradingRecordPresenter for TradingRecordFragment.
   */
  public final TradingRecordPresenter createTradingRecordPresenter() {
    TradingRecordPresenter presenter = new TradingRecordPresenter();
    injectTradingRecordPresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object from FundOperateReasonPresenterFactory.newInstance().
   */
  public final FundOperateReasonPresenter injectFundOperateReasonPresenter(FundOperateReasonPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * PostFragment receives a PostPresenter built in createPostPresenter.
   */
  public final PostFragment injectPostFragment(PostFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPostPresenter());
    return instance;
  }

  /**
   * The presenter is fully wired inside createDratarenImageTextEditPresenter before the dialog
   * injector stores it.
   */
  public final DratarenImageTextEditFragment injectDratarenImageTextEditFragment(
      DratarenImageTextEditFragment instance) {
    // Dialog-fragment injector; receives a DratarenImageTextEditPresenter.
    DialogFragmentMembersInjector.injectPresenter(instance, createDratarenImageTextEditPresenter());
    return instance;
  }

  /**
   * The UserFollowPresenter comes from PresenterFactory2.newInstance(), not from a factory named
   * after it, and is wired before BaseUserListFragment receives it.
   */
  public final UserFollowPresenter createUserFollowPresenter() {
    UserFollowPresenter presenter = PresenterFactory2.newInstance();
    injectUserFollowPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built UpgradeRedEnvelopePresenter for the upgrade dialog.
   */
  public final UpgradeRedEnvelopePresenter createUpgradeRedEnvelopePresenter() {
    UpgradeRedEnvelopePresenter presenter = new UpgradeRedEnvelopePresenter();
    injectUpgradeRedEnvelopePresenter(presenter);
    return presenter;
  }

  /**
   * FundRecommendFragment receives only a RetrofitHelper, through RecommendFragmentInjector, with
   * no presenter.
   */
  public final FundRecommendFragment injectFundRecommendFragment(FundRecommendFragment instance) {
    RecommendFragmentInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the PostPresenter from createPostPresenter.
   */
  public final PostPresenter injectPostPresenter(PostPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built PostPresenter, wired before it is returned.
   */
  public final PostPresenter createPostPresenter() {
    PostPresenter presenter = new PostPresenter();
    injectPostPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the DratarenImageTextEditPresenter from createDratarenImageTextEditPresenter.
   */
  public final DratarenImageTextEditPresenter injectDratarenImageTextEditPresenter(DratarenImageTextEditPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built FundModulePresenter for ChannelFundModuleFragment.
   */
  public final FundModulePresenter createFundModulePresenter() {
    FundModulePresenter presenter = new FundModulePresenter();
    injectFundModulePresenter(presenter);
    return presenter;
  }

  /**
   * Completes the FundModulePresenter, RealmHelper first.
   */
  public final FundModulePresenter injectFundModulePresenter(FundModulePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call returns a separate VerifyCodeDialogPresenter, so the two verify-code dialogs never
   * share one.
   */
  public final VerifyCodeDialogPresenter createVerifyCodeDialogPresenter() {
    VerifyCodeDialogPresenter presenter = new VerifyCodeDialogPresenter();
    injectVerifyCodeDialogPresenter(presenter);
    return presenter;
  }

  /**
   * FundTradeVerifyCodeFragment is a dialog wired with a FundTradeVerifyPresenter. It does not use
   * the VerifyCodeDialogPresenter that the other verify-code dialogs get.
   */
  public final FundTradeVerifyCodeFragment injectFundTradeVerifyCodeFragment(
      FundTradeVerifyCodeFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createFundTradeVerifyPresenter());
    return instance;
  }

  /**
   * The dialog variant of PostProductFragment. It uses the dialog injector, and its own
   * PostProductPresenter is built here.
   */
  public final PostProductDialogFragment injectPostProductDialogFragment(
      PostProductDialogFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createPostProductPresenter());
    return instance;
  }

  /**
   * DratarenListFragment receives a DratarenListPresenter through the plain injector.
   */
  public final DratarenListFragment injectDratarenListFragment(DratarenListFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDratarenListPresenter());
    return instance;
  }

  /**
   * Constructor-built ChannelPostPresenter, one per call, serving both channel post fragments.
   */
  public final ChannelPostPresenter createChannelPostPresenter() {
    ChannelPostPresenter presenter = new ChannelPostPresenter();
    injectChannelPostPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the ChannelPostPresenter from createChannelPostPresenter.
   */
  public final ChannelPostPresenter injectChannelPostPresenter(ChannelPostPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built VoteDetailPresenter for VoteDetailFragment.
   */
  public final VoteDetailPresenter createVoteDetailPresenter() {
    VoteDetailPresenter presenter = new VoteDetailPresenter();
    injectVoteDetailPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the FundTradeVerifyPresenter from createFundTradeVerifyPresenter.
   */
  public final FundTradeVerifyPresenter injectFundTradeVerifyPresenter(FundTradeVerifyPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The plain-fragment counterpart of PostProductDialogFragment, with its own presenter.
   */
  public final PostProductFragment injectPostProductFragment(PostProductFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPostProductPresenter());
    return instance;
  }

  /**
   * Completes the DratarenListPresenter from createDratarenListPresenter.
   */
  public final DratarenListPresenter injectDratarenListPresenter(DratarenListPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built CoursePresenter for CourseFragment.
   */
  public final CoursePresenter createCoursePresenter() {
    CoursePresenter presenter = new CoursePresenter();
    injectCoursePresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built WalletChannelPresenter for WalletChannelFragment.
   */
  public final WalletChannelPresenter createWalletChannelPresenter() {
    WalletChannelPresenter presenter = new WalletChannelPresenter();
    injectWalletChannelPresenter(presenter);
    return presenter;
  }

  /**
   * FundsRecordFragment receives a FundRecordPresenter built in createFundRecordPresenter.
   */
  public final FundsRecordFragment injectFundsRecordFragment(FundsRecordFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createFundRecordPresenter());
    return instance;
  }

  /**
   * Serves both the plain and dialog post-product fragments.
   */
  public final PostProductPresenter injectPostProductPresenter(PostProductPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * DratarenOverPageFragment receives a DratarenOverPagePresenter.
   */
  public final DratarenOverPageFragment injectDratarenOverPageFragment(DratarenOverPageFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDratarenOverPagePresenter());
    return instance;
  }

  /**
   * Constructor-built DynamicPresenter for DynamicFragment.
   */
  public final DynamicPresenter createDynamicPresenter() {
    DynamicPresenter presenter = new DynamicPresenter();
    injectDynamicPresenter(presenter);
    return presenter;
  }

  /**
   * Obtained from WebPagePresenterFactory.newInstance() and typed as WebPagePresenter2.
   */
  public final WebPagePresenter2 createWebPagePresenter() {
    WebPagePresenter2 presenter = WebPagePresenterFactory.newInstance();
    injectWebPagePresenter(presenter);
    return presenter;
  }

  /**
   * Completes the FundRecordPresenter from createFundRecordPresenter.
   */
  public final FundRecordPresenter injectFundRecordPresenter(FundRecordPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * PostRecommendFragment receives a new PostRecommendPresenter.
   */
  public final PostRecommendFragment injectPostRecommendFragment(PostRecommendFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPostRecommendPresenter());
    return instance;
  }

  /**
   * Completes the DratarenOverPagePresenter from createDratarenOverPagePresenter.
   */
  public final DratarenOverPagePresenter injectDratarenOverPagePresenter(DratarenOverPagePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built FamilyInsuranceRecordPresenter for FamilyInsuranceRecordFragment.
   */
  public final FamilyInsuranceRecordPresenter createFamilyInsuranceRecordPresenter() {
    FamilyInsuranceRecordPresenter presenter = new FamilyInsuranceRecordPresenter();
    injectFamilyInsuranceRecordPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built WorthTopicSelectPresenter for WorthTopicSelectFragment.
   */
  public final WorthTopicSelectPresenter createWorthTopicSelectPresenter() {
    WorthTopicSelectPresenter presenter = new WorthTopicSelectPresenter();
    injectWorthTopicSelectPresenter(presenter);
    return presenter;
  }

  /**
   * GroupProductsFragment receives a GroupProductsPresenter.
   */
  public final GroupProductsFragment injectGroupProductsFragment(GroupProductsFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createGroupProductsPresenter());
    return instance;
  }

  /**
   * Completes the PostRecommendPresenter from createPostRecommendPresenter.
   */
  public final PostRecommendPresenter injectPostRecommendPresenter(PostRecommendPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * WritePanelFragment is wired through the dialog injector.
   */
  public final WritePanelFragment injectWritePanelFragment(WritePanelFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createWritePanelPresenter());
    return instance;
  }

  /**
   * Constructor-built Fund52AmountLimitPresenter for Fund52AmountLimitFragment.
   */
  public final Fund52AmountLimitPresenter createFund52AmountLimitPresenter() {
    Fund52AmountLimitPresenter presenter = new Fund52AmountLimitPresenter();
    injectFund52AmountLimitPresenter(presenter);
    return presenter;
  }

  /**
   * Serves DratarenCategoryFragment.
   */
  public final DratarenCategoryPresenter createDratarenCategoryPresenter() {
    // Uses the no-argument constructor, so each call yields a new presenter.
    DratarenCategoryPresenter presenter = new DratarenCategoryPresenter();
    injectDratarenCategoryPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the GroupProductsPresenter from createGroupProductsPresenter.
   */
  public final GroupProductsPresenter injectGroupProductsPresenter(GroupProductsPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * PostRewardFragment is injected through the dialog injector.
   */
  public final PostRewardFragment injectPostRewardFragment(PostRewardFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createPostRewardPresenter());
    return instance;
  }

  /**
   * Completes the WritePanelPresenter from createWritePanelPresenter.
   */
  public final WritePanelPresenter injectWritePanelPresenter(WritePanelPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtained from Fund52PlanExecutePresenterFactory.create() and then wired.
   */
  public final Fund52PlanExecutePresenter createFund52PlanExecutePresenter() {
    Fund52PlanExecutePresenter presenter = Fund52PlanExecutePresenterFactory.create();
    injectFund52PlanExecutePresenter(presenter);
    return presenter;
  }

  /**
   * Serves DratarenFallsFragment.
   */
  public final DratarenFallsPresenter createDratarenFallsPresenter() {
    // Uses the constructor, so each call yields a new DratarenFallsPresenter.
    DratarenFallsPresenter presenter = new DratarenFallsPresenter();
    injectDratarenFallsPresenter(presenter);
    return presenter;
  }

  /**
   * HomeChoicenessFragment receives a HomeChoicenessPresenter.
   */
  public final HomeChoicenessFragment injectHomeChoicenessFragment(HomeChoicenessFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createHomeChoicenessPresenter());
    return instance;
  }

  /**
   * Completes the PostRewardPresenter from createPostRewardPresenter.
   */
  public final PostRewardPresenter injectPostRewardPresenter(PostRewardPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built FundAddBankCardPresenter for FundAddBankCardFragment.
   */
  public final FundAddBankCardPresenter createFundAddBankCardPresenter() {
    FundAddBankCardPresenter presenter = new FundAddBankCardPresenter();
    injectFundAddBankCardPresenter(presenter);
    return presenter;
  }

  /**
   * Serves DratarenImageTextEditFragment.
   */
  public final DratarenImageTextEditPresenter createDratarenImageTextEditPresenter() {
    // Uses the constructor rather than a factory method.
    DratarenImageTextEditPresenter presenter = new DratarenImageTextEditPresenter();
    injectDratarenImageTextEditPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the HomeChoicenessPresenter from createHomeChoicenessPresenter.
   */
  public final HomeChoicenessPresenter injectHomeChoicenessPresenter(HomeChoicenessPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ProductPaymentDialog is injected through the dialog injector.
   */
  public final ProductPaymentDialog injectProductPaymentDialog(ProductPaymentDialog instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createProductPaymentPresenter());
    return instance;
  }

  /**
   * Constructor-built FundCardSelectPresenter. Its consumer in the shown code is
   * FundCardManageFragment.
   */
  public final FundCardSelectPresenter createFundCardSelectPresenter() {
    FundCardSelectPresenter presenter = new FundCardSelectPresenter();
    injectFundCardSelectPresenter(presenter);
    return presenter;
  }

  /**
   * newInstance variant; DratarenListFragment is the only fragment here that uses it.
   */
  public final DratarenListPresenter createDratarenListPresenter() {
    // The presenter comes from the no-argument constructor, not from a factory method, and is then
    // wired by injectDratarenListPresenter.
    DratarenListPresenter presenter = new DratarenListPresenter();
    injectDratarenListPresenter(presenter);
    return presenter;
  }

  /**
   * HotCommentFragment receives a HotCommentPresenter.
   */
  public final HotCommentFragment injectHotCommentFragment(HotCommentFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createHotCommentPresenter());
    return instance;
  }

  /**
   * Completes the ProductPaymentPresenter from createProductPaymentPresenter.
   */
  public final ProductPaymentPresenter injectProductPaymentPresenter(ProductPaymentPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtained from FundChartPresenterFactory.newInstance() and then wired.
   */
  public final FundChartPresenter createFundChartPresenter() {
    FundChartPresenter presenter = FundChartPresenterFactory.newInstance();
    injectFundChartPresenter(presenter);
    return presenter;
  }

  public final DratarenOverPagePresenter createDratarenOverPagePresenter() {
    // newInstance variant; DratarenOverPageFragment is the only fragment here that uses it.
    DratarenOverPagePresenter presenter = new DratarenOverPagePresenter();
    // Construction above uses the constructor, not a factory method. This call then fills both
    // helpers.
    injectDratarenOverPagePresenter(presenter);
    return presenter;
  }

  /**
   * Completes the HotCommentPresenter from createHotCommentPresenter.
   */
  public final HotCommentPresenter injectHotCommentPresenter(HotCommentPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RecentFundsPurchasedFragment receives only a RetrofitHelper, through
   * RecentFundsPurchasedFragmentInjector.injectHelper.
   */
  public final RecentFundsPurchasedFragment injectRecentFundsPurchasedFragment(
      RecentFundsPurchasedFragment instance) {
    RecentFundsPurchasedFragmentInjector.injectHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtained from FundDiscussionPresenterFactory.newInstance() and then wired.
   */
  public final FundDiscussionPresenter createFundDiscussionPresenter() {
    FundDiscussionPresenter presenter = FundDiscussionPresenterFactory.newInstance();
    injectFundDiscussionPresenter(presenter);
    return presenter;
  }

  /**
   * Constructor-built WritePanelPresenter for the write-panel dialog.
   */
  public final WritePanelPresenter createWritePanelPresenter() {
    WritePanelPresenter presenter = new WritePanelPresenter();
    injectWritePanelPresenter(presenter);
    return presenter;
  }

  /**
   * HotContentFragment receives a HotContentPresenter.
   */
  public final HotContentFragment injectHotContentFragment(HotContentFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createHotContentPresenter());
    return instance;
  }

  /**
   * ReinvestOrdersFragment receives a new ReinvestOrdersPresenter.
   */
  public final ReinvestOrdersFragment injectReinvestOrdersFragment(ReinvestOrdersFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createReinvestOrdersPresenter());
    return instance;
  }

  /**
   * Obtained from FundOperateReasonPresenterFactory.newInstance() and then wired.
   */
  public final FundOperateReasonPresenter createFundOperateReasonPresenter() {
    FundOperateReasonPresenter presenter = FundOperateReasonPresenterFactory.newInstance();
    injectFundOperateReasonPresenter(presenter);
    return presenter;
  }

  /**
   * Wraps the module factory in DoubleCheck first, then copies the AppComponent. Calling this
   * again replaces both fields, including the Activity cache, so the next getActivity() resolves
   * afresh.
   */
  public final void initialize(final Builder builder) {
      this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.module));
      this.appComponent = builder.appComponent;
  }

  /**
   * Completes the HotContentPresenter from createHotContentPresenter.
   */
  public final HotContentPresenter injectHotContentPresenter(HotContentPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the ReinvestOrdersPresenter from createReinvestOrdersPresenter.
   */
  public final ReinvestOrdersPresenter injectReinvestOrdersPresenter(ReinvestOrdersPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built FundTradeVerifyPresenter for FundTradeVerifyCodeFragment.
   */
  public final FundTradeVerifyPresenter createFundTradeVerifyPresenter() {
    FundTradeVerifyPresenter presenter = new FundTradeVerifyPresenter();
    injectFundTradeVerifyPresenter(presenter);
    return presenter;
  }

  /**
   * AttentionStatusFragment receives an AttentionStatusPresenter.
   */
  public final AttentionStatusFragment injectAttentionStatusFragment(AttentionStatusFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createAttentionStatusPresenter());
    return instance;
  }

  /**
   * HotDiscussionFragment receives a HotDiscussionPresenter.
   */
  public final HotDiscussionFragment injectHotDiscussionFragment(HotDiscussionFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createHotDiscussionPresenter());
    return instance;
  }

  /**
   * ReplyDiologFragment is a dialog and uses the dialog injector.
   */
  public final ReplyDiologFragment injectReplyDiologFragment(ReplyDiologFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createReplyDialogPresenter());
    return instance;
  }

  /**
   * Constructor-built FundRecordPresenter for FundsRecordFragment.
   */
  public final FundRecordPresenter createFundRecordPresenter() {
    FundRecordPresenter presenter = new FundRecordPresenter();
    injectFundRecordPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the AttentionStatusPresenter from createAttentionStatusPresenter.
   */
  public final AttentionStatusPresenter injectAttentionStatusPresenter(AttentionStatusPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes the HotDiscussionPresenter from createHotDiscussionPresenter.
   */
  public final HotDiscussionPresenter injectHotDiscussionPresenter(HotDiscussionPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wires the object from ReplyDialogPresenterFactory.newInstance().
   */
  public final ReplyDialogPresenter injectReplyDialogPresenter(ReplyDialogPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built GroupProductsPresenter for GroupProductsFragment.
   */
  public final GroupProductsPresenter createGroupProductsPresenter() {
    GroupProductsPresenter presenter = new GroupProductsPresenter();
    injectGroupProductsPresenter(presenter);
    return presenter;
  }

  /**
   * BankCardDialogFragment uses the dialog injector, with a presenter obtained from
   * BankCardPresenterFactory.
   */
  public final BankCardDialogFragment injectBankCardDialogFragment(BankCardDialogFragment instance) {
    DialogFragmentMembersInjector.injectPresenter(instance, createBankCardPresenter());
    return instance;
  }

  /**
   * HotFundFragment receives only a RetrofitHelper, through HotFundFragmentInjector.injectHelper.
   */
  public final HotFundFragment injectHotFundFragment(HotFundFragment instance) {
    HotFundFragmentInjector.injectHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ReplyFragment receives a ReplyPresenter through the plain injector.
   */
  public final ReplyFragment injectReplyFragment(ReplyFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createReplyPresenter());
    return instance;
  }

  /**
   * Constructor-built HomeChoicenessPresenter for HomeChoicenessFragment.
   */
  public final HomeChoicenessPresenter createHomeChoicenessPresenter() {
    HomeChoicenessPresenter presenter = new HomeChoicenessPresenter();
    injectHomeChoicenessPresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object from BankCardPresenterFactory.create().
   */
  public final BankCardPresenter injectBankCardPresenter(BankCardPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * One of two fragments fed by createIPOSchedulePresenter.
   */
  public final IPOScheduleFragment injectIPOScheduleFragment(IPOScheduleFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createIPOSchedulePresenter());
    return instance;
  }

  /**
   * Uses createIPOSchedulePresenter, the same as IPOScheduleFragment, so this fragment is handed
   * an IPOSchedulePresenter of its own.
   */
  public final NationalDebtScheduleFragment injectNationalDebtScheduleFragment(NationalDebtScheduleFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createIPOSchedulePresenter());
    return instance;
  }

  /**
   * Completes the ReplyPresenter from createReplyPresenter.
   */
  public final ReplyPresenter injectReplyPresenter(ReplyPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built HotCommentPresenter for HotCommentFragment.
   */
  public final HotCommentPresenter createHotCommentPresenter() {
    HotCommentPresenter presenter = new HotCommentPresenter();
    injectHotCommentPresenter(presenter);
    return presenter;
  }

  /**
   * BankProductFragment receives a BankProductPresenter.
   */
  public final BankProductFragment injectBankProductFragment(BankProductFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createBankProductPresenter());
    return instance;
  }

  /**
   * Serves both schedule fragments through createIPOSchedulePresenter.
   */
  public final IPOSchedulePresenter injectIPOSchedulePresenter(IPOSchedulePresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * RoundTradingRecordFragment receives a RoundTradingRecordPresenter.
   */
  public final RoundTradingRecordFragment injectRoundTradingRecordFragment(
      RoundTradingRecordFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createRoundTradingRecordPresenter());
    return instance;
  }

  /**
   * Constructor-built HotContentPresenter for HotContentFragment.
   */
  public final HotContentPresenter createHotContentPresenter() {
    HotContentPresenter presenter = new HotContentPresenter();
    injectHotContentPresenter(presenter);
    return presenter;
  }

  /**
   * Completes the BankProductPresenter from createBankProductPresenter.
   */
  public final BankProductPresenter injectBankProductPresenter(BankProductPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * IdentityAuthenticationFragment receives a presenter obtained through
   * IdentityAuthPresenterFactory.
   */
  public final IdentityAuthenticationFragment injectIdentityAuthenticationFragment(
      IdentityAuthenticationFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createIdentityAuthPresenter());
    return instance;
  }

  /**
   * Completes the RoundTradingRecordPresenter from createRoundTradingRecordPresenter.
   */
  public final RoundTradingRecordPresenter injectRoundTradingRecordPresenter(RoundTradingRecordPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructor-built HotDiscussionPresenter for HotDiscussionFragment.
   */
  public final HotDiscussionPresenter createHotDiscussionPresenter() {
    HotDiscussionPresenter presenter = new HotDiscussionPresenter();
    injectHotDiscussionPresenter(presenter);
    return presenter;
  }

  /**
   * Wires the object from BankcardManagerPresenterFactory.create().
   */
  public final BankcardManagerPresenter injectBankcardManagerPresenter(BankcardManagerPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wires the object from IdentityAuthPresenterFactory.create().
   */
  public final IdentityAuthPresenter injectIdentityAuthPresenter(IdentityAuthPresenter instance) {
    PresenterMembersInjector.injectRealmHelper(instance, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(instance, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * SavingMoneyTopicFragment receives a SavingMoneyTopicPresenter.
   */
  public final SavingMoneyTopicFragment injectSavingMoneyTopicFragment(
      SavingMoneyTopicFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createSavingMoneyTopicPresenter());
    return instance;
  }

  /**
   * The first call resolves through the module-backed factory held by the DoubleCheck wrapper, and
   * later calls return that same Activity. A call before initialize fails on the null provider
   * field.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each interface overload forwards to the matching injectX method and discards its return value.
   * Java picks the overload from the argument's static type, so a fragment passed as a supertype
   * reaches a different overload.
   */
  @Override
  public void inject(BindBankCardVCDialogFragment fragment) {
    injectBindBankCardVCDialogFragment(fragment);
  }

  @Override
  public void inject(TradingRecordFragment fragment) {
    injectTradingRecordFragment(fragment);
  }

  @Override
  public void inject(FundsRecordFragment fragment) {
    injectFundsRecordFragment(fragment);
  }

  @Override
  public void inject(PersonalInformationFragment fragment) {
    injectPersonalInformationFragment(fragment);
  }

  @Override
  public void inject(IdentityAuthenticationFragment fragment) {
    injectIdentityAuthenticationFragment(fragment);
  }

  @Override
  public void inject(FundTradeVerifyCodeFragment fragment) {
    injectFundTradeVerifyCodeFragment(fragment);
  }

  @Override
  public void inject(BoundBankCardFragment fragment) {
    injectBoundBankCardFragment(fragment);
  }

  @Override
  public void inject(HotFundFragment fragment) {
    injectHotFundFragment(fragment);
  }

  @Override
  public void inject(FundAddBankCardFragment fragment) {
    injectFundAddBankCardFragment(fragment);
  }

  @Override
  public void inject(FundDiscussionFragment fragment) {
    injectFundDiscussionFragment(fragment);
  }

  @Override
  public void inject(MainTabServiceFragment fragment) {
    injectMainTabServiceFragment(fragment);
  }

  @Override
  public void inject(PortfolioConfigFragment fragment) {
    injectPortfolioConfigFragment(fragment);
  }

  @Override
  public void inject(FundChartFragment fragment) {
    injectFundChartFragment(fragment);
  }

  @Override
  public void inject(OperationHistoryFragment fragment) {
    injectOperationHistoryFragment(fragment);
  }

  @Override
  public void inject(PortfolioRankFragment fragment) {
    injectPortfolioRankFragment(fragment);
  }

  @Override
  public void inject(PortfolioRankingFragment fragment) {
    injectPortfolioRankingFragment(fragment);
  }

  /**
   * Forwards to injectPostInsuranceFragment, which, unlike most fragments here, depends on a
   * create method that sets the helpers inline.
   */
  @Override
  public void inject(PostInsuranceFragment fragment) {
    injectPostInsuranceFragment(fragment);
  }

  /**
   * Forwards to injectDratarenReplyFragment, whose presenter is also wired inline rather than
   * through a separate injector method.
   */
  @Override
  public void inject(DratarenReplyFragment fragment) {
    injectDratarenReplyFragment(fragment);
  }

  /**
   * PostInsuranceFragment receives a PostInsurancePresenter through the plain injector.
   */
  public final PostInsuranceFragment injectPostInsuranceFragment(PostInsuranceFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createPostInsurancePresenter());
    return instance;
  }

  /**
   * Sets the two helpers inline, in the same RealmHelper-then-RetrofitHelper order as the separate
   * injector methods. A change to that order elsewhere must be repeated here to stay consistent.
   */
  public final PostInsurancePresenter createPostInsurancePresenter() {
    PostInsurancePresenter presenter = new PostInsurancePresenter();
    PresenterMembersInjector.injectRealmHelper(presenter, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(presenter, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  /**
   * DratarenReplyFragment receives a DratarenReplyPresenter built in createDratarenReplyPresenter.
   */
  public final DratarenReplyFragment injectDratarenReplyFragment(DratarenReplyFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, createDratarenReplyPresenter());
    return instance;
  }

  /**
   * Like createPostInsurancePresenter, it wires the helpers inline. A null from either accessor
   * throws a NullPointerException before the presenter is returned.
   */
  public final DratarenReplyPresenter createDratarenReplyPresenter() {
    DratarenReplyPresenter presenter = new DratarenReplyPresenter();
    PresenterMembersInjector.injectRealmHelper(presenter, Preconditions.checkNotNull(appComponent.realmHelper(), "Cannot return null from a non-@Nullable component method"));
    PresenterMembersInjector.injectRetrofitHelper(presenter, Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  @Override
  public void inject(FundOperateReasonFragment fragment) {
    injectFundOperateReasonFragment(fragment);
  }

  @Override
  public void inject(BankCardDialogFragment fragment) {
    injectBankCardDialogFragment(fragment);
  }

  @Override
  public void inject(WalletChannelFragment fragment) {
    injectWalletChannelFragment(fragment);
  }

  @Override
  public void inject(TradeBankcardFragment fragment) {
    injectTradeBankcardFragment(fragment);
  }

  @Override
  public void inject(FundCardManageFragment fragment) {
    injectFundCardManageFragment(fragment);
  }

  /**
   * The upgrade dialog's presenter comes from the constructor and is wired through
   * injectUpgradeRedEnvelopePresenter.
   */
  @Override
  public void inject(UpgradeRedEnvelopeDialogFragment fragment) {
    injectUpgradeRedEnvelopeDialogFragment(fragment);
  }

  @Override
  public void inject(RoundTradingRecordFragment fragment) {
    injectRoundTradingRecordFragment(fragment);
  }

  @Override
  public void inject(DynamicFragment fragment) {
    injectDynamicFragment(fragment);
  }

  @Override
  public void inject(PostFragment fragment) {
    injectPostFragment(fragment);
  }

  @Override
  public void inject(CourseFragment fragment) {
    injectCourseFragment(fragment);
  }

  @Override
  public void inject(HotContentFragment fragment) {
    injectHotContentFragment(fragment);
  }

  /**
   * TimeActivitiesFragment takes only a RetrofitHelper, so this path never queries the
   * RealmHelper.
   */
  @Override
  public void inject(TimeActivitiesFragment fragment) {
    injectTimeActivitiesFragment(fragment);
  }

  @Override
  public void inject(MMPPostFragment fragment) {
    injectMMPPostFragment(fragment);
  }

  @Override
  public void inject(ManTabNotificationFragment fragment) {
    injectManTabNotificationFragment(fragment);
  }

  @Override
  public void inject(TjfaeTradeRecordFragment fragment) {
    injectTjfaeTradeRecordFragment(fragment);
  }

  @Override
  public void inject(Fund52AmountLimitFragment fragment) {
    injectFund52AmountLimitFragment(fragment);
  }

  @Override
  public void inject(Fund52PlanExecuteFragment fragment) {
    injectFund52PlanExecuteFragment(fragment);
  }

  @Override
  public void inject(HomeChoicenessFragment fragment) {
    injectHomeChoicenessFragment(fragment);
  }

  @Override
  public void inject(TopicNormalFragment fragment) {
    injectTopicNormalFragment(fragment);
  }

  @Override
  public void inject(MyAttentionTopicFragment fragment) {
    injectMyAttentionTopicFragment(fragment);
  }

  @Override
  public void inject(SavingMoneyTopicFragment fragment) {
    injectSavingMoneyTopicFragment(fragment);
  }

  @Override
  public void inject(RecentFundsPurchasedFragment fragment) {
    injectRecentFundsPurchasedFragment(fragment);
  }

  @Override
  public void inject(final FamilyInsuranceRecordFragment fragment) {
    injectFamilyInsuranceRecordFragment(fragment);
  }

  @Override
  public void inject(VerifyCodeDialogFragment fragment) {
    injectVerifyCodeDialogFragment(fragment);
  }

  @Override
  public void inject(PostProductFragment fragment) {
    injectPostProductFragment(fragment);
  }

  @Override
  public void inject(final MyPostTagFragment fragment) {
    injectMyPostTagFragment(fragment);
  }

  @Override
  public void inject(AttentionStatusFragment fragment) {
    injectAttentionStatusFragment(fragment);
  }

  @Override
  public void inject(BaseUserListFragment fragment) {
    injectBaseUserListFragment(fragment);
  }

  @Override
  public void inject(final HotDiscussionFragment fragment) {
    injectHotDiscussionFragment(fragment);
  }

  @Override
  public void inject(PostRecommendFragment fragment) {
    injectPostRecommendFragment(fragment);
  }

  @Override
  public void inject(PostRewardFragment fragment) {
    injectPostRewardFragment(fragment);
  }

  @Override
  public void inject(GroupProductsFragment fragment) {
    injectGroupProductsFragment(fragment);
  }

  @Override
  public void inject(DratarenListFragment fragment) {
    injectDratarenListFragment(fragment);
  }

  @Override
  public void inject(ReplyFragment fragment) {
    injectReplyFragment(fragment);
  }

  @Override
  public void inject(WorthTopicSelectFragment fragment) {
    injectWorthTopicSelectFragment(fragment);
  }

  @Override
  public void inject(DratarenCategoryFragment fragment) {
    injectDratarenCategoryFragment(fragment);
  }

  @Override
  public void inject(ReplyDiologFragment fragment) {
    injectReplyDiologFragment(fragment);
  }

  @Override
  public void inject(ProductPaymentDialog fragment) {
    injectProductPaymentDialog(fragment);
  }

  @Override
  public void inject(ReinvestOrdersFragment fragment) {
    injectReinvestOrdersFragment(fragment);
  }

  /**
   * IPOScheduleFragment and NationalDebtScheduleFragment each get their own IPOSchedulePresenter.
   */
  @Override
  public void inject(IPOScheduleFragment fragment) {
    injectIPOScheduleFragment(fragment);
  }

  @Override
  public void inject(NationalDebtScheduleFragment fragment) {
    injectNationalDebtScheduleFragment(fragment);
  }

  @Override
  public void inject(FundRecommendFragment fragment) {
    injectFundRecommendFragment(fragment);
  }

  /**
   * BaseTopicFragment is resolved by static type. A TopicNormalFragment passed as its own type
   * reaches the TopicNormalFragment overload instead.
   */
  @Override
  public void inject(BaseTopicFragment fragment) {
    injectBaseTopicFragment(fragment);
  }

  @Override
  public void inject(SearchIndexFragment fragment) {
    injectSearchIndexFragment(fragment);
  }

  @Override
  public void inject(SearchProductFragment fragment) {
    injectSearchProductFragment(fragment);
  }

  @Override
  public void inject(ChannelDiscussPostFragment fragment) {
    injectChannelDiscussPostFragment(fragment);
  }

  @Override
  public void inject(ChannelRecommendPostFragment fragment) {
    injectChannelRecommendPostFragment(fragment);
  }

  @Override
  public void inject(ChannelGroundFragment fragment) {
    injectChannelGroundFragment(fragment);
  }

  @Override
  public void inject(ChannelFundModuleFragment fragment) {
    injectChannelFundModuleFragment(fragment);
  }

  @Override
  public void inject(StickyPostFragment fragment) {
    injectStickyPostFragment(fragment);
  }

  @Override
  public void inject(BankProductFragment fragment) {
    injectBankProductFragment(fragment);
  }

  @Override
  public void inject(HotCommentFragment fragment) {
    injectHotCommentFragment(fragment);
  }

  /**
   * The dialog counterpart of inject(PostProductFragment). Both produce a new
   * PostProductPresenter.
   */
  @Override
  public void inject(PostProductDialogFragment fragment) {
    injectPostProductDialogFragment(fragment);
  }

  @Override
  public void inject(WritePanelFragment fragment) {
    injectWritePanelFragment(fragment);
  }

  @Override
  public void inject(SavingPlanServiceFragment fragment) {
    injectSavingPlanServiceFragment(fragment);
  }

  @Override
  public void inject(WebFragment fragment) {
    injectWebFragment(fragment);
  }

  @Override
  public void inject(DratarenOverPageFragment fragment) {
    injectDratarenOverPageFragment(fragment);
  }

  @Override
  public void inject(NoteReplyDiologFragment fragment) {
    injectNoteReplyDiologFragment(fragment);
  }

  @Override
  public void inject(NoteReplyFragment fragment) {
    injectNoteReplyFragment(fragment);
  }

  @Override
  public void inject(PersonalNoteFragment fragment) {
    injectPersonalNoteFragment(fragment);
  }

  @Override
  public void inject(NoteTargetSearchFragment fragment) {
    injectNoteTargetSearchFragment(fragment);
  }

  @Override
  public void inject(NoteMoreActionFragment fragment) {
    injectNoteMoreActionFragment(fragment);
  }

  @Override
  public void inject(DratarenFallsFragment fragment) {
    injectDratarenFallsFragment(fragment);
  }

  @Override
  public void inject(VoteDetailFragment fragment) {
    injectVoteDetailFragment(fragment);
  }

  /**
   * Forwards to the dialog-injector path for DratarenImageTextEditFragment.
   */
  @Override
  public void inject(DratarenImageTextEditFragment fragment) {
    injectDratarenImageTextEditFragment(fragment);
  }

  @Override
  public void inject(FundCardSelectFragment fragment) {
  }

  @Override
  public void inject(WebX5Fragment fragment) {
  }

  @Override
  public void inject(FundServiceRecommendTopicFragment fragment) {
  }

  @Override
  public void inject(CGBAuthorizeFragment fragment) {
  }

  @Override
  public void inject(DemoFragment fragment) {
  }

  /**
   * Collects the FragmentModule and AppComponent before construction. Its setters reject null
   * immediately, and build() rejects values that were never set.
   */
  public static final class Builder {
    /**
     * Null until module(...) is called. build() refuses to proceed while it is null.
     */
    public FragmentModule module;

    /**
     * Null until appComponent(...) is called. initialize copies it into the component.
     */
    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * Throws NullPointerException for a null argument, so a null is caught here rather than at the
     * first injection. Returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the module before the AppComponent. For example, when neither was set, the
     * IllegalStateException names FragmentModule's canonical class name followed by " must be
     * set".
     */
    public FragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // Reached only once a module is present. A missing AppComponent would otherwise surface
      // later, as a NullPointerException inside the first presenter injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Both values are non-null here, so initialize receives a complete Builder.
      return new FragmentComponentImpl(this);
    }

    /**
     * Throws NullPointerException for a null module. Returns this so it can be chained with
     * appComponent(...) before build().
     */
    public Builder module(FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
