/*
 * Shows a member's level privileges. loadDataFromRemote asks the presenter for welfare data, and
 * the presenter's setLevelCouponData callback fills the level header, the coupon list and the
 * birthday-coupon area from one WelfareBean. Taps on coupons, buttons and upgrade rewards first
 * check login and send guests to quick login. Logged-in users then confirm a coupon claim through
 * the presenter, open the upgrade dialog or open a route with LinkRouter. Two bus events feed back
 * in: delete_data drops the first pending upgrade reward and reopens the dialog on the next
 * resume, and a refresh event reloads all the data.
 */
package com.aldator.talicaiclient.ui.level.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.WelfareBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.level.PrivilegeLevelContract;
import com.aldator.talicaiclient.ui.level.adapter.LevelCouponAdapter;
import com.aldator.talicaiclient.ui.level.fragment.LevelFragment;
import com.aldator.talicaiclient.ui.level.fragment.UpgradeRedEnvelopeDialogFragment;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presale.privilege.PrivilegeLevelPresenter;
import app.dialog.DialogClickAdapter;
import app.util.NumberFormatter;
import app.util2.HighlightUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The router opens this screen by this path.
 */
@Route(path = "/path/welfare")
public class PrivilegeLevelActivity extends BaseActivity<PrivilegeLevelPresenter> implements PrivilegeLevelContract.View {
    public static final int type_13 = 13;
    public static final int type_14 = 14;
    public static final int type_15 = 15;
    @BindView(R.id.btn_join)
    public Button mBtnJoin;
    @BindView(R.id.fl_level_container)
    public FrameLayout mFlLevelContainer;
    /**
     * Set when a delete_data event removes an upgrade reward; onResume clears it and reopens the
     * upgrade dialog for the rewards that remain.
     */
    private boolean mIsShowned;
    /**
     * Level from the last load. A level of 0 shows the header without a level number, and the
     * value is passed along with each coupon claim.
     */
    private int mLevel;
    private LevelCouponAdapter mLevelCouponAdapter;
    private LevelFragment mLevelFragment;
    @BindView(R.id.ll_dis_count)
    public LinearLayout mLlDisCount;
    @BindView(R.id.ll_upgrade_coupon_container)
    public LinearLayout mLlUpgradeCouponContainer;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_brithday)
    public TextView mTvBrithday;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.tv_f)
    public TextView mTvF;
    @BindView(R.id.tv_l)
    public TextView mTvL;
    @BindView(R.id.tv_level)
    public TextView mTvLevel;
    @BindView(R.id.tv_level_prompt)
    public TextView mTvLevelPrompt;
    @BindView(R.id.tv_m)
    public TextView mTvM;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    /**
     * Pending upgrade rewards from the last load; delete_data events shrink this list from the
     * front, and its size drives the pending-count text.
     */
    private List<WelfareBean.CouponsBean> mUpgrade_coupons;
    private WelfareBean mWelfareBean;
    @BindView(R.id.rl_birthday_coupon_container)
    public View rl_birthday_coupon_container;
    @BindView(R.id.tv_upgrade_coupon_desc)
    public TextView tv_upgrade_coupon_desc;

    /**
     * A positive remaining_birthdays shows the three digit views in place of the coupon card.
     * Otherwise the card shows the coupon's formatted worth and a two-line bulleted description.
     */
    private void setBirthCoupon(WelfareBean.CouponsBean couponsBean) {
        if (couponsBean.getRemaining_birthdays() > 0) {
            this.rl_birthday_coupon_container.setVisibility(View.GONE);
            this.mTvBrithday.setVisibility(View.VISIBLE);
            this.mLlDisCount.setVisibility(View.VISIBLE);
            // pad the count to three digits, one per digit view
            String rate = String.valueOf(couponsBean.getRemaining_birthdays());
            // For example, 7 becomes "007" and 42 becomes "042", so charAt(0), charAt(1) and
            // charAt(2) exist for counts from 1 to 999.
            if (rate.length() == 1) {
                rate = "00" + rate;
            } else if (rate.length() == 2) {
                rate = "0" + rate;
            }
            this.mTvF.setText(String.valueOf(rate.charAt(0)));
            this.mTvM.setText(String.valueOf(rate.charAt(1)));
            this.mTvL.setText(String.valueOf(rate.charAt(2)));
            return;
        }
        this.mTvBrithday.setVisibility(View.GONE);
        this.mLlDisCount.setVisibility(View.GONE);
        this.rl_birthday_coupon_container.setVisibility(View.VISIBLE);
        this.mTvRate.setText(NumberFormatter.formatTrimmed(couponsBean.getDisplay_worth()));
        // Each line starts with a middle dot: the coupon's desc first, then its product
        // requirement.
        String des = String.format("·%s\n·%s", couponsBean.getDesc(), couponsBean.getDisplay_product_requirement());
        this.mTvDesc.setText(des);
    }

    /**
     * The adapter is built and attached on the first load only; later loads pass the new coupon
     * list to the existing adapter.
     */
    private void setCouponData(WelfareBean welfareBean) {
        if (this.mLevelCouponAdapter == null) {
            LevelCouponAdapter levelCouponAdapter = new LevelCouponAdapter(welfareBean.getCoupons());
            this.mLevelCouponAdapter = levelCouponAdapter;
            this.mRecyclerView.setAdapter(levelCouponAdapter);
            return;
        }
        this.mLevelCouponAdapter.notifyDataSetChanged(welfareBean.getCoupons());
    }

    /**
     * The level is read from mWelfareBean rather than from the parameter, so setLevelCouponData
     * must store the bean before calling this. mLevelFragment must already exist, which
     * initParamsAndView ensures.
     */
    private void setLevelData(WelfareBean welfareBean) {
        this.mLevel = this.mWelfareBean.getLevel();
        this.mUpgrade_coupons = welfareBean.getUpgrade_coupons();
        this.mLevelFragment.setLevelInfo(welfareBean);
        List<WelfareBean.CouponsBean> list = this.mUpgrade_coupons;
        // A null or empty reward list hides the upgrade row; otherwise the size goes into the
        // message, e.g. 2 pending rewards puts 2 into the text.
        if (list == null || list.isEmpty()) {
            this.mLlUpgradeCouponContainer.setVisibility(View.GONE);
        } else {
            this.mLlUpgradeCouponContainer.setVisibility(View.VISIBLE);
            this.tv_upgrade_coupon_desc.setText(String.format("您有%d个升级福利待领取", Integer.valueOf(this.mUpgrade_coupons.size())));
        }
        int i = this.mLevel;
        // For example, level 3 puts "LV3" in front of the title; level 0 shows the title alone.
        if (i != 0) {
            this.mTvLevel.setText(String.format("LV%d 等级福利", Integer.valueOf(i)));
        } else {
            this.mTvLevel.setText("等级福利");
        }
        // The prompt is hidden only when both descriptions are empty; otherwise both are joined
        // with a newline and shown.
        if (TextUtils.isEmpty(welfareBean.getDesc_1()) && TextUtils.isEmpty(welfareBean.getDesc_2())) {
            this.mTvLevelPrompt.setVisibility(View.GONE);
            return;
        }
        setLevelPromptDesc(String.format("%s\n%s", welfareBean.getDesc_1(), welfareBean.getDesc_2()));
    }

    private void setLevelPromptDesc(String content) {
        // The pattern matches runs of digits that have no dot before them and no dot or percent
        // sign after them. The content, this pattern and a colour value go to HighlightUtils, and
        // the returned spannable is shown; for a prompt like "LV3", the "3" is a match.
        SpannableStringBuilder builder = HighlightUtils.highlight(content, "((?<!\\.)\\d+(?![.%]))", -40844);
        this.mTvLevelPrompt.setText(builder);
        this.mTvLevelPrompt.setVisibility(View.VISIBLE);
    }

    private void showConfirmDialog(final WelfareBean.CouponsBean coupon) {
        String content;
        // Category 13 coupons read as a percentage with one decimal, e.g. worth 1.5 gives "+1.5%".
        // Other coupons read as a whole amount in yuan with no decimals.
        if (coupon.getCategory_id() == 13) {
            content = String.format("确认领取+%.1f%s补贴券？", Float.valueOf(coupon.getDisplay_worth()), "%");
        } else {
            content = String.format("确认领取%s元满减券？", NumberFormatter.formatFloatDigits(coupon.getDisplay_worth(), 0));
        }
        BaseAlertDialog dialog = new NormalDialog(this.mContext).content(content).isTitleShow(false).style(1).btnText("取消", "确认").btnTextColor(Color.parseColor("#0076FF"), Color.parseColor("#0076FF")).btnTextSize(15.0f, 15.0f);
        dialog.show();
        // Only the right button sends the claim, together with the current level; the left button
        // sends no request.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                PrivilegeLevelActivity.this.mPresenter.getWelfareCoupon(coupon, PrivilegeLevelActivity.this.mLevel);
            }
        });
    }

    /**
     * With no pending rewards this hides the entry row instead of opening the dialog.
     */
    private void showUpgradeRedEnvelopeDialog() {
        List<WelfareBean.CouponsBean> list = this.mUpgrade_coupons;
        if (list == null || list.isEmpty()) {
            this.mLlUpgradeCouponContainer.setVisibility(View.GONE);
        } else {
            showDialogFragment(UpgradeRedEnvelopeDialogFragment.newInstance(null, this.mUpgrade_coupons));
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_privilege_level;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // setLevelData calls into this fragment, so the fragment has to exist before any data
        // arrives.
        this.mLevelFragment = LevelFragment.newInstance("", "");
        addFragment(R.id.fl_level_container, this.mLevelFragment);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        RecyclerView recyclerView = this.mRecyclerView;
        HorizontalDividerItemDecoration.Builder horizontalDividerBuilder = new HorizontalDividerItemDecoration.Builder(this.mContext);
        horizontalDividerBuilder.colorResId(R.color.color_F2F2F2);
        FlexibleDividerDecoration.Builder flexibleDividerBuilder = horizontalDividerBuilder.sizeResId(R.dimen.item_my_fund_divider_height);
        recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) flexibleDividerBuilder).build());
        // Tapping a child view in a row claims that row's coupon after a confirm dialog. A plain
        // row tap only sends guests to quick login.
        this.mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AldatorApplication.isLogin()) {
                    WelfareBean.CouponsBean couponsBean = (WelfareBean.CouponsBean) adapter.getItem(position);
                    PrivilegeLevelActivity.this.showConfirmDialog(couponsBean);
                    return;
                }
                RouteNavigator.openQuickLogin();
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                }
            }
        });
        // The label is set once, from the login state at setup time.
        this.mBtnJoin.setText(AldatorApplication.isLogin() ? "前往升级" : "了解特权");
        // The loading overlay stays on screen until setLevelCouponData dismisses it.
        ViewUtils.showOverlayOnLayout(this.mContext, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("攒钱等级特权").setLeftImageButtonVisibility(0).setRightButtonEnabled(8);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean showLoading) {
        this.mPresenter.loadWelfareData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset first, so the dialog reopens only on the first resume after a
        // delete_data event.
        if (this.mIsShowned) {
            this.mIsShowned = false;
            showUpgradeRedEnvelopeDialog();
        }
    }

    @OnClick({R.id.btn_get, R.id.btn_join, R.id.btn_use, R.id.ll_upgrade_coupon_container, R.id.rl_birthday_coupon_container})
    public void onViewClicked(View view) {
        // Each branch checks login. Guests go to quick login, except on btn_join, where they are
        // sent to a fixed web page.
        switch (view.getId()) {
            case R.id.btn_get:
            case R.id.ll_upgrade_coupon_container:
                if (AldatorApplication.isLogin()) {
                    showUpgradeRedEnvelopeDialog();
                    return;
                } else {
                    RouteNavigator.openQuickLogin();
                    return;
                }
            case R.id.btn_join:
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openUri("service://", this.mContext);
                    return;
                } else {
                    LinkRouter.openUri("https://www.wealthapp.example/webview/privilege", this.mContext);
                    return;
                }
            case R.id.btn_use:
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openUri("service://", this.mContext);
                    return;
                } else {
                    RouteNavigator.openQuickLogin();
                    return;
                }
            case R.id.rl_birthday_coupon_container:
                // a logged-in user is taken to the service page, as with btn_use
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openUri("service://", this.mContext);
                    return;
                }
                RouteNavigator.openQuickLogin();
                return;
            default:
                return;
        }
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(EventType.class, new Consumer<EventType>() {
            @Override
            public void accept(EventType eventType) {
                // With no pending rewards the event changes nothing. Otherwise the first reward is
                // removed and the count drops, e.g. from 3 to 2, and the flag makes onResume
                // reopen the dialog.
                if (eventType == EventType.delete_data && PrivilegeLevelActivity.this.mUpgrade_coupons != null && !PrivilegeLevelActivity.this.mUpgrade_coupons.isEmpty()) {
                    PrivilegeLevelActivity.this.mUpgrade_coupons.remove(0);
                    PrivilegeLevelActivity.this.tv_upgrade_coupon_desc.setText(String.format("您有%d个升级福利待领取", Integer.valueOf(PrivilegeLevelActivity.this.mUpgrade_coupons.size())));
                    PrivilegeLevelActivity.this.mIsShowned = true;
                }
            }
        });
        addRxBusSubscribe(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType refreshType) {
                // The data comes back through setLevelCouponData, which rebuilds every section
                // from the new bean.
                PrivilegeLevelActivity.this.showLoading();
                PrivilegeLevelActivity.this.loadDataFromRemote(true);
            }
        });
    }

    @Override
    public void setLevelCouponData(WelfareBean welfareBean) {
        // Order matters: the bean is stored before setLevelData reads the level from it, and the
        // coupon list and birthday area are filled afterwards from the same bean.
        ViewUtils.dismissOverlay(this.mContext);
        this.mWelfareBean = welfareBean;
        setLevelData(welfareBean);
        setCouponData(this.mWelfareBean);
        setBirthCoupon(this.mWelfareBean.getBirth_coupon());
    }

    @Override
    public void showPromptDialog(String promptMessage, String btnText, final String url) {
        // A one-button dialog; its middle button is the only action.
        final BaseAlertDialog dialog = new NormalDialog(this.mContext).content(promptMessage).contentTextColor(Color.parseColor("#030303")).contentTextSize(15.0f).isTitleShow(false).style(1).btnText(btnText).btnTextColor(Color.parseColor("#FFFFFF")).btnTextSize(16.0f).btnNum(1).buttonBgColor(Color.parseColor("#FFA819"));
        dialog.show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onMiddleBtnClick() {
                // The dialog is dismissed before navigating, so it doesn't stay over the screen
                // the url opens.
                dialog.dismiss();
                LinkRouter.openUri(url, PrivilegeLevelActivity.this.mContext);
            }
        });
    }

    @Override
    public void updateLevelPrompt(boolean isShowPayDialog) {
        TextView textView = this.mTvLevelPrompt;
        if (textView != null) {
            textView.getText().toString();
        }
        // Reloads the welfare data whatever isShowPayDialog is; the result arrives in
        // setLevelCouponData.
        this.mPresenter.loadWelfareData();
    }
}
