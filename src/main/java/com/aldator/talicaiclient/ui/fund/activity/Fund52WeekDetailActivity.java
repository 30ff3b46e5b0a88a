/*
 * Shows one 52-week savings plan: its amounts, yield, finished weeks and a timeline of weekly
 * trades. It also offers actions to redeem, stop the plan, change the deduction method, share an
 * introduction or start a new round. loadDataFromRemote asks the presenter for the plan, and
 * results come back through the view methods setFund52TradeData, setCurrentPlanData and
 * changStopMenuState. setFund52SaveInfo copies a response into plan_id, the stop, new-round and
 * redeem flags and the two URLs, which the click handlers and menus read later. On resume and on a
 * new intent, the launch intent is checked for a "plan_success" flag that shows a one-time dialog.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.popup.ListPopupWindow;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.Fund52PlanLocalInfo;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.presenter.fund.Fund52WeekContract;
import com.aldator.talicaiclient.ui.fund.adapter.Fund52WeekTimeLineAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.Fund52PlanExecuteFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.view.CoursePopupWindow;
import com.aldator.view.CustomDialog;

import app.dialog.DialogClickAdapter;
import com.aldator.common.popup.PopupMenuItem;
import app.fund.presenter.Fund52WeekPresenter;
import app.util.NumberFormatter;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.ShareHelper;
import app.core.analytics.Analytics;

/**
 * Reached through the router path below, so the router's generated injector can fill plan_id and
 * link before initParamsAndView reads link.
 */
@Route(path = "/fund/weeklychallenge")
public class Fund52WeekDetailActivity extends BaseActivity<Fund52WeekPresenter> implements Fund52WeekContract.View {
    /**
     * Filled from the "plan_id" extra by the injector, then overwritten by loadDataFromRemote and
     * again by each loaded response. Redeem, stop, the achievement page and analytics all send
     * this value.
     */
    @Autowired
    public int plan_id;
    /**
     * A link opened in place of this page while the current user has not yet seen the
     * introduction.
     */
    @Autowired(name = "link")
    public String link;
    /**
     * Set once the page has redirected to link and is finishing, so loadDataFromRemote sends no
     * request afterwards.
     */
    public boolean hasFinished;

    @BindView(R.id.tv_total_money)
    public TextView tv_total_money;
    @BindView(R.id.tv_has_total_money)
    public RiseNumberTextView tv_has_total_money;
    @BindView(R.id.tv_redeem)
    public TextView tv_redeem;
    @BindView(R.id.tv_share)
    public TextView tv_share;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_plan_amount)
    public TextView mTvPlanAmount;
    @BindView(R.id.tv_realized_return)
    public TextView mTvRealizedReturn;
    @BindView(R.id.tv_yield_rate)
    public TextView mTvYieldRate;
    @BindView(R.id.tv_finished_week)
    public TextView mTvFinishedWeek;
    @BindView(R.id.tv_prompt)
    public TextView mTvPrompt;

    private CoursePopupWindow mNewPopupWindow;
    private Fund52WeekTimeLineAdapter mTimeLineAdapter;

    /**
     * These three flags stay false until the first response reaches setFund52SaveInfo, so before
     * that the share button offers sharing and redeem stays hidden.
     */
    private boolean mIsPlanStoped;
    private boolean can_start_new;
    private boolean can_redeem;

    /**
     * The default intro URL is replaced by the server's value on every load. The share callbacks,
     * copy-link and the first menu item read it when they run, so they use the latest value.
     */
    private String mIntro_url = "https://www.fundapp.example/webview/coupon_fund_intro";
    private static final String DISCOUNT_COUPON_INTRO = " https://test.fundapp.example/webview/coupon_fund_intro";
    /**
     * Empty until a response arrives, so the "常见问题" menu item opens an empty URL if it is tapped
     * before the first load.
     */
    private String mHelp_url = "";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund52_week;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        // The system-style title bar is hidden; the layout's own back, history and more icons are
        // handled in onViewClicked.
        mTitleBar.setTitleText("52周挑战时间轴").setVisibility(View.GONE);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {
        // After the redirect in initParamsAndView, refreshes and resume callbacks must not start a
        // request for a page that is closing.
        if(hasFinished) {
            return;
        }

        // Re-reads the id from the current intent, defaulting to 0, so an id delivered through
        // onNewIntent is used rather than the value loaded before.
        plan_id = getIntent().getIntExtra("plan_id", 0);
        mPresenter.loadFun52WeekData(plan_id);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Built before the redirect check, so the popup exists whenever the share button can be
        // tapped.
        initSharePopupWindow();
        // Until the introduction was seen, open the given link instead of this page
        if (!TextUtils.isEmpty(link)) {
            // The flag key is per user: for user id 42 it becomes "tlc_fund_52_introduce_42". A
            // missing key counts as not seen and triggers the redirect.
            if (!AldatorApplication.getSharedPreferencesBoolean(String.format("tlc_fund_52_introduce_%d", AldatorApplication.getCurrentUserId()), false)) {
                hasFinished = true;
                LinkRouter.openLink(mContext, link);
                finish();

            }
        }
    }

    private void checkShowPlanSuccess(boolean isPlanSuccess) {
        if (isPlanSuccess) {
            // Clears the flag on the intent before showing the dialog, so later onResume calls
            // take the reload branch instead of showing it again.
            getIntent().putExtra("plan_success", false);
            showSetPlanSuccessDialog();
        } else {
            loadDataFromRemote(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: either shows the success dialog once or reloads the plan.
        checkShowPlanSuccess(getIntent().getBooleanExtra("plan_success", false));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that loadDataFromRemote and later onResume calls read the
        // new extras, including plan_id and plan_success.
        setIntent(intent);
        loadDataFromRemote(true);
        checkShowPlanSuccess(getIntent().getBooleanExtra("plan_success", false));
    }

    @OnClick({R.id.iv_back, R.id.iv_history, R.id.iv_more, R.id.ll_middle,
            R.id.tv_redeem, R.id.tv_share,R.id.rl_discount_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishPage();
                break;
            case R.id.iv_history:
                ARouter.getInstance()
                        .build("/fund/weeklychallenge/rounds")
                        .withBoolean("fund_52_can_start_new",can_start_new)
                        .navigation();
                break;
            case R.id.iv_more:
                showMenuList(view);
                break;
            case R.id.ll_middle:
                ARouter.getInstance().build("/fund/weeklychallenge/achievement")
                        .withInt("plan_id", plan_id)
                        .navigation();
                break;
            case R.id.tv_redeem:
                showRedeemDialog();
                break;
            case R.id.tv_share:
                // The same button has two roles: it starts a new round when the server allows one;
                // otherwise it shows the share popup.
                if (can_start_new) {
                    RouteNavigator.open52PlanSetting();
                } else {
                    showSharePopupWindow();
                }
                break;
            case R.id.rl_discount_coupon:
                LinkRouter.openLink(mContext,
                        "fundapp://bindmobile?next=http%3a%2f%2ftest.fundapp.example%2fredirect%2fjjd%3fredir%3dhttps%253a%252f%252ftest.fundgateway.example%252fgateway%252fpuze%26to_page%3dMINE_DETAIL%26product_code%3df_007");
                break;
            default:
                break;
        }
    }




    private void changeShareButtonState() {
        // The labels follow the flags from the latest response; redeem is hidden entirely unless
        // redeeming is allowed.
        tv_share.setText(can_start_new ? "开启新一轮" : "把52周基金介绍给朋友");
        tv_redeem.setVisibility(can_redeem ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changStopMenuState(boolean state) {
        // Stores the new stop state at once so the menu reflects it, then reloads. The buttons are
        // updated with the flags held now and again when the reload's data arrives through
        // setFund52TradeData.
        mIsPlanStoped = state;
        loadDataFromRemote(true);
        changeShareButtonState();
    }


    @Override
    public void setFund52TradeData(Fund52TradeBean bean) {
        setRefreshing(false);
        setFund52SaveInfo(bean);
        // The adapter is created on the first response only; later responses reuse it and push the
        // new history list in.
        if (mTimeLineAdapter == null) {
            mTimeLineAdapter = new Fund52WeekTimeLineAdapter(bean.getHistory(), false);
            mRecyclerView.setAdapter(mTimeLineAdapter);
        } else {
            mTimeLineAdapter.setStopedPlan(false);
            mTimeLineAdapter.notifyDataSetChanged(bean.getHistory());
        }
        changeShareButtonState();
    }

    @Override
    public void setCurrentPlanData(Fund52PlanLocalInfo fund52PlanLocalInfo) {
        // Marks the plan info as a change before opening the execute dialog with it, which is the
        // path taken by the "扣款方式" menu item.
        fund52PlanLocalInfo.isChange = true;
        changeBankCardDialog(fund52PlanLocalInfo);
    }

    private void changeBankCardDialog(Fund52PlanLocalInfo localInfo) {
        SimpleDialogFragment dialog = Fund52PlanExecuteFragment.newInstance(localInfo, null);
        showDialogFragment(dialog);
    }

    public void showSharePopupWindow() {
        mNewPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void eventStatistics(String platform, String title) {
        // Logs a share event with the platform label and title passed in, and the current plan_id
        // as the shared target id.
        Analytics.track("Share",
                "type_share", "52周基金挑战",
                "title_share", title,
                "platform_share", platform,
                "target_id_shared", String.valueOf(plan_id),
                "category", "链接");
    }

    private void initSharePopupWindow() {
        mNewPopupWindow = new CoursePopupWindow(mContext, mTvPrompt, 206, false);
        // Each share callback sends the same title and the current intro URL, then logs the event
        // with its platform label; reload refetches the plan.
        mNewPopupWindow.addClickCallback(new CoursePopupWindow.SimpleCallback() {
            @Override
            public void onShareToWechatMoments() {
                ShareHelper.shareWechatMoments(mContext, "分享一个攒钱小工具：52周基金挑战", mIntro_url, "", "100元起，每周多攒点，1年攒下1万块");
                eventStatistics("朋友圈", "分享一个攒钱小工具：52周基金挑战");
            }

            @Override
            public void onShareToWechat() {
                ShareHelper.shareWechat(mContext, "分享一个攒钱小工具：52周基金挑战", mIntro_url, "", "100元起，每周多攒点，1年攒下1万块");
                eventStatistics("微信好友", "分享一个攒钱小工具：52周基金挑战");
            }

            @Override
            public void onShareToSinaWeibo() {
                ShareHelper.shareWeibo(mContext, "分享一个攒钱小工具：52周基金挑战", mIntro_url, "");
                eventStatistics("新浪微博", "分享一个攒钱小工具：52周基金挑战");
            }

            @Override
            public void onShareToQzone() {
                ShareHelper.shareQZone(mContext, "分享一个攒钱小工具：52周基金挑战", mIntro_url, "", "100元起，每周多攒点，1年攒下1万块");
                eventStatistics("QQ空间", "分享一个攒钱小工具：52周基金挑战");
            }

            @Override
            public void onShareToQQ() {
                ShareHelper.shareQQ(mContext, "分享一个攒钱小工具：52周基金挑战", mIntro_url, "", "100元起，每周多攒点，1年攒下1万块");
                eventStatistics("QQ好友", "分享一个攒钱小工具：52周基金挑战");
            }

            @Override
            public void reload() {
                loadDataFromRemote(true);
            }

            @Override
            public void copeLink() {
                // Appends the query "location=share_link" to the intro URL before copying, so a
                // copied link can be told apart from a direct share.
                String shareLink = String.format("%s?%s", mIntro_url, "location=share_link");
                ClipboardHelper.copyToClipboard(mContext.getApplicationContext(), shareLink);
                showErrorMsg("已复制链接到剪贴板");
            }
        });
    }

    public void processRedeem(int planId) {
        SimpleDialogFragment fragment = FundTradeVerifyCodeFragment.newInstance(planId, 20);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any verify-code dialog still attached under the same tag is removed in the same
        // transaction, so only one is shown at a time.
        Fragment previousFragment = getSupportFragmentManager().findFragmentByTag("FundRedeemVerifyCodeFragment");
        if (previousFragment != null) {
            transaction.remove(previousFragment);
        }
        fragment.show(transaction, "FundRedeemVerifyCodeFragment");
    }

    private void showStopPlanDialog() {
        BaseAlertDialog<NormalDialog> mSellout = new NormalDialog(this);
        mSellout.title("终止攒钱")
                .content("终止攒钱后，你攒入的债券基金会在3个工作日内返回到你的银行卡")
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#F56868"))
                .btnTextSize(18,18)
                .show();
        // The listener is attached after show(); only the right-hand "确定" button stops the plan,
        // and cancel does nothing further.
        mSellout.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.stopFund52Plan(plan_id);
            }
        });
    }

    private void showRedeemDialog() {
        NormalDialog dialog = new NormalDialog(mContext);
        // Outside touches cannot dismiss this dialog; only its buttons close it, and "确认" starts
        // the verify-code step through processRedeem.
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("发起赎回")
                .content("发起赎回后，你攒入的债券基金会在3-8个工作日内返回到你的银行卡")
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#F56868"))
                .btnTextSize(18, 18);
        dialog.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                processRedeem(plan_id);
            }
        });
    }

    private void showSetPlanSuccessDialog() {
        CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_fund_52_plan_success);
        customDialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has no other action; the close icon is the only handler set here.
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void showMenuList(View view) {
        List<PopupMenuItem> list = new ArrayList<PopupMenuItem>();
        list.add(new PopupMenuItem(R.drawable.icon_menu_introduce, "项目介绍"));
        list.add(new PopupMenuItem(R.drawable.icon_menu_setting, "扣款方式"));
        list.add(new PopupMenuItem(R.drawable.icon_menu_issue, "常见问题"));
        // The stop entry's label and its last argument follow mIsPlanStoped, so after stopping it
        // reads "已终止". The click handler below checks the same flag again.
        list.add(new PopupMenuItem(R.drawable.fund_52_icon_menu_stop_selector, mIsPlanStoped ? "已终止" :"终止攒钱", 0, !mIsPlanStoped));
        ListPopupWindow listPopupWindow = new ListPopupWindow(mContext, list);
        listPopupWindow.setItemClickListener(new ListPopupWindow.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int oritation) {
                // Positions match the order in which items were added: 0 intro, 1 deduction
                // method, 2 help, 3 stop.
                switch (oritation) {
                    case 0:
                        RouteNavigator.openWebPage(mIntro_url);
                        break;
                    case 1:
                        mPresenter.getPlanInfo(plan_id);
                        break;
                    case 2:
                        RouteNavigator.openWebPage(mHelp_url);
                        break;
                    case 3:
                        if (!mIsPlanStoped) {
                            showStopPlanDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Drops the menu below the icon, shifted 110 dp to the left and 10 down, so it opens
        // toward the screen rather than past the right edge.
        listPopupWindow.showAsDropDown(view, -DisplayUtils.dpToPx(getApplication(), 110.0F), 10);
    }

    private void setFund52SaveInfo(Fund52TradeBean mDataSave) {
        Fund52TradeBean.PlanBean planBean = mDataSave.getPlan();
        // Only status 1 counts as running; any other value, for example 2, marks the plan as
        // stopped.
        mIsPlanStoped = mDataSave.getStatus() != 1;
        can_start_new = mDataSave.isCan_start_new();
        can_redeem = mDataSave.isCan_redeem();
        mIntro_url = mDataSave.getIntro_url();
        mHelp_url = mDataSave.getHelp_url();
        if (planBean != null) {
            plan_id = planBean.getId();
            mTvPlanAmount.setText(NumberFormatter.formatGroupedAmount(planBean.getTotal_amount(), 0));
        } else {
            // With no plan in the response, plan_id becomes 0, and the menu, redeem and stop
            // actions then send 0.
            plan_id = 0;
        }

        tv_has_total_money.setDuration(900);
        // The invested amount rises to its value over the set duration instead of appearing at
        // once, and it replays on every load.
        tv_has_total_money.startRiseFloat(mDataSave.getInvest_amount());
        // Uses two decimals, so a total of 1234.5 shows as "持有总金额 1234.50 元 ".
        tv_total_money.setText(String.format("持有总金额 %.2f 元 ", mDataSave.getTotal_money()));


        mTvYieldRate.setText(NumberFormatter.formatPercent(mDataSave.getYield_rate()));
        mTvRealizedReturn.setText(NumberFormatter.formatFloat(mDataSave.getTotal_profit()));
        mTvFinishedWeek.setText(String.valueOf(mDataSave.getSucceed_weeks()));
        mTvPrompt.setText(mDataSave.getPrompt());
    }
}
