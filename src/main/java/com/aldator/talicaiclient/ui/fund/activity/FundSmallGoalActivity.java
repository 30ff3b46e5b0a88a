/*
 * Shows one fund product ("小目标") chosen by the code and name intent extras: it asks the presenter
 * for that product's data and fills the screen from the presenter's callbacks.
 * setNetPositionInfoNew fills the summary figures, setFundListInfoNew the holdings list, setNotice
 * the notice bar and setOperationsData up to three action buttons. Each action button carries its
 * key, status and link as view tags, and dispatchPage reads them on a tap to show a confirmation
 * dialog or open the link. A confirmed dialog link sets mHasClickLink so that onResume reloads the
 * data once on return.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.ui.fund.adapter.FundPositionsAdapter;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.dialog.DialogClickAdapter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 基金小目标页面
 */
@Route(path = "/fof/position")
public class FundSmallGoalActivity extends MyFundsActivity {

    /**
     * Made visible by setNotice; its link tag is opened on a tap.
     */
    @BindView(R.id.ll_notice)
    public View ll_notice;

    @BindView(R.id.tv_notice)
    public TextView tv_notice;

    /**
     * Heading above the holdings list, hidden while the list is null or empty.
     */
    @BindView(R.id.tv_funds_title)
    public View tv_funds_title;


    /**
     * Action buttons filled by setOperationsData in list order; each carries fund_key, status and
     * link tags for dispatchPage.
     */
    @BindView(R.id.btn_0)
    public Button btn_0;
    @BindView(R.id.btn_1)
    public Button btn_1;
    @BindView(R.id.btn_2)
    public Button btn_2;
    @BindView(R.id.ll_options)
    public View ll_options;

    /**
     * Labels for the summary figures; setNetPositionInfoNew writes factor names into them by list
     * position.
     */
    @BindView(R.id.tv_0)
    public TextView tv_0;

    @BindView(R.id.tv_yesterday_earnings)
    public TextView tv_yesterday_earnings;

    @BindView(R.id.tv_accumulated_earnings)
    public TextView tv_accumulated_earnings;

    @BindView(R.id.tv_3)
    public TextView tv_3;

    @BindView(R.id.tv_4)
    public TextView tv_4;


    /**
     * 持有金额
     */
    @BindView(R.id.tv_total_money_1)
    public TextView mTvTotalMoney1;


    /**
     * 收益率
     */
    @BindView(R.id.tv_yied_rate)
    public MultiColorTextView mTvYieldRate;

    /**
     * 累计收益率
     */
    @BindView(R.id.tv_total_yield_rate)
    public MultiColorTextView mTvTotalYeildRate;

    /**
     * 加入时间
     */
    @BindView(R.id.tv_join_day)
    public TextView mTvJoinDay;

    /**
     * Product code, used as the presenter's lookup key and compared with "f_007" for the title and
     * for detail navigation.
     */
    @Autowired(name = "code")
    public String mProduct_id;
    @Autowired(name = "name")
    public String mProduct_name;


    public FundPositionsAdapter mFundPositionsAdapter;
    private String mOperationsText;
    /**
     * Set when the right button of a redeem dialog opens a link; onResume consumes it to reload
     * once.
     */
    private boolean mHasClickLink;
    /**
     * Original text colors of btn_0, btn_1 and btn_2, captured on the first setOperationsData call
     * before any recoloring. A button grayed out for an empty URL can get its color back on a
     * later call.
     */
    private ColorStateList[] mBtnTextColors;

    @Override
    public boolean hasWallet() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_small_goal;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        // Reads the extras directly, overwriting any injected values; getStringExtra returns null
        // when an extra is absent.
        this.mProduct_id = getIntent().getStringExtra("code");
        this.mProduct_name = getIntent().getStringExtra("name");
        // Unless the code contains "f_007", the title is the name followed by the code minus its
        // first two characters. For example, name "A" and code "xy123" give "A123", and code "xy"
        // gives just "A". A null code, or one shorter than two characters, uses the name alone.
        if (mProduct_id != null && !mProduct_id.contains("f_007") && mProduct_id.length() >= 2) {
            String productID = mProduct_id.substring(2);
            mTitleBar.setTitleText(String.format("%s%s", mProduct_name, productID));
        } else {
            mTitleBar.setTitleText(mProduct_name);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setTitleText("小目标");
    }

    @Override
    public void addItemDecoration() {
        // Separates list rows with a white divider whose height is item_my_fund_divider_height.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFFFFF)
                .sizeResId(R.dimen.item_my_fund_divider_height)
                .build());
    }

    @Override
    public void addOnItemTouchListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose category is "money", in any letter case, have no detail page and show
                // a message instead. Other rows open the fund detail route with the row's code,
                // and is_fund_52 is true only when the product code equals "f_007" exactly.
                FundPositionRecordBean.PositionsFundsBean item = (FundPositionRecordBean.PositionsFundsBean) adapter.getItem(position);
                if (!"money".equalsIgnoreCase(item.getCat())) {
                    ARouter.getInstance().build("/fund/detail")
                            .withString("code", item.getCode())
                            .withBoolean("is_fund_52", "f_007".equals(mProduct_id))
                            .navigation();
                } else {
                    showErrorMsg("基金短暂赎回到货币基金，暂不支持查看详情");
                }
            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean fromNet) {
        // Ignores fromNet and always queries by mProduct_id; setNetPositionInfoNew stops the
        // refresh indicator started here.
        setRefreshing(true);
        mPresenter.loadMyNetInfoByProductId(mProduct_id);
    }

    @Override
    @OnClick({R.id.ll_notice, R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.tv_goto_hot_fund})
    public void onViewClicked(View view) {
        // The three action buttons share dispatchPage; the notice bar opens the link that
        // setNotice stored on it.
        switch (view.getId()) {
            case R.id.tv_goto_hot_fund:
                RouteNavigator.openFundService();
                break;
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
                dispatchPage(view);
                break;
            case R.id.ll_notice:
                Object link = view.getTag(R.id.link);
                LinkRouter.openLink(mContext, (String) link);
                break;
        }
    }

    /**
     * 页面跳转
     */
    private void dispatchPage(View view) {
        // The tags come from setOperationsData. Checks run in priority order: a link containing
        // "/dialog" with non-empty content, then the redeem key with CAN_PURCHASE_REDEEM status,
        // then any non-empty link.
        Object key = view.getTag(R.id.fund_key);
        Object status = view.getTag(R.id.status);
        Object link = view.getTag(R.id.link);

        // 拆分赎回的弹窗合并了页面跳转机制
        if (link != null && !TextUtils.isEmpty((String) link) && ((String) link).contains("/dialog")) {
            // Example: a link ending in "/dialog?content=A&cancel=B&confirm=C&confirm_link=D"
            // shows text A with buttons B and C, and C opens D. Without content this branch is
            // skipped and the later checks run, so the dialog link itself may then be opened.
            Uri uri = Uri.parse((String) link);
            // 提示弹窗内容
            String content = uri.getQueryParameter("content");
            // 左侧按钮
            String cancel = uri.getQueryParameter("cancel");
            // 右侧按钮文案
            String confirm = uri.getQueryParameter("confirm");
            // 右侧按钮链接
            String confirmLink = uri.getQueryParameter("confirm_link");
            if (!TextUtils.isEmpty(content)) {
                showRedeemDialog(content, cancel, confirm, confirmLink);
                return;
            }
        }

        // A redeemable redeem button gets a fixed warning that names the product, with the
        // button's own link behind the confirm button.
        if (key != null && TextUtils.equals((String) key, "redeem")
                && TextUtils.equals((String) status, "CAN_PURCHASE_REDEEM")) { // 可赎回
            String content = String.format("赎回后本期%s不能再申购了，请三思而行哦", mProduct_name);
            showRedeemDialog(content, "取消", "确认", link);
            return;
        }
        // Buttons whose URL was empty end here and do nothing when tapped, though they stay
        // enabled.
        if (link != null && !TextUtils.isEmpty((String) link)) {
            LinkRouter.openLink(mContext, (String) link);
        }
    }


    /**
     * The dialog is shown before the listener is attached, and only the right button is handled
     * here. With a null or empty link that button opens nothing.
     */
    private void showRedeemDialog(String content, String cancel, String confirm, Object link) {
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.content(content).style(1)
                .btnText(cancel, confirm)
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15, 15)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (link != null && !TextUtils.isEmpty((String) link)) {
                    // The flag is set before navigating so that onResume reloads the position data
                    // when the user comes back.
                    mHasClickLink = true;
                    LinkRouter.openUri((String) link, mContext);
                }
            }
        });
    }


    @Override
    public void setFundListInfoNew(List<FundPositionRecordBean.PositionsFundsBean> positionsFunds) {
        if (positionsFunds == null || positionsFunds.isEmpty()) {
            tv_funds_title.setVisibility(View.GONE);
        } else {
            tv_funds_title.setVisibility(View.VISIBLE);
        }

        // The adapter is created and attached once; later calls pass the new list to its
        // notifyDataSetChanged overload.
        if(mFundPositionsAdapter == null){
            mFundPositionsAdapter = new FundPositionsAdapter(positionsFunds);
            mRecyclerView.setAdapter(mFundPositionsAdapter);
        } else {
            mFundPositionsAdapter.notifyDataSetChanged(positionsFunds);
        }
    }

    @Override
    public void setNetPositionInfoNew(List<FundPositionRecordBean.FactorsBean> factors) {
        // Ends the refresh started in loadDataFromRemote and removes any overlay before the views
        // are filled.
        setRefreshing(false);
        ViewUtils.dismissOverlay(mContext);

        // Factors fill fixed slots by index. 0 goes to mTvTotalYeildRate and mTvJoinDay, 1 to
        // mTvYesterdayPercent, 2 to mTvTotalPercent, 3 to mTvTotalMoney1 as a formatted amount,
        // and 4 to mTvYieldRate and the update date. Indices past 4 are ignored, and missing ones
        // leave their views unchanged.
        for (int i = 0; i < factors.size(); ++i) {
            String name = factors.get(i).getName();
            double value = factors.get(i).getValue();
            if (i == 0) {
                tv_0.setText(name);
                mTvTotalYeildRate.setPercentText(value, 2);
                mTvJoinDay.setText(factors.get(i).getJoin_time());
            } else if (i == 1) {
                tv_yesterday_earnings.setText(name);
                mTvYesterdayPercent.setText(value, 2);
            } else if (i == 2) {
                tv_accumulated_earnings.setText(name);
                mTvTotalPercent.setText(value, 2);
            } else if (i == 3) {
                tv_3.setText(name);
                mTvTotalMoney1.setText(NumberFormatter.formatAmount(value));
            } else if (i == 4) {
                tv_4.setText(name);
                mTvYieldRate.setPercentText(value, 2);
                // The label "更新时间" is part of the pattern passed to formatDate together with the
                // parsed ISO day.
                String formatDate = DateUtils2.formatDate("更新时间  " + "yyyy-MM-dd", DateUtils2.parseIso(factors.get(i).getDay()));

                tvTitleTime.setText(formatDate);
            }
        }
    }

    @Override
    public void setNotice(final NoticeBean bean) {
        // Stores the URL as the bar's link tag, which onViewClicked opens on a tap.
        ll_notice.setVisibility(View.VISIBLE);
        tv_notice.setText(bean.getBody());
        ll_notice.setTag(R.id.link, bean.getUrl());
    }

    @Override
    public void setOperationsData(String status, final List<FundPositionRecordBean.OpertionsBean> opertionsBeans,FundPositionRecordBean.OpertionsBean operationBean1) {
        if(operationBean1!=null){
            mOperationsText = operationBean1.getText();
        }
        if (mBtnTextColors == null) {
            mBtnTextColors = new ColorStateList[]{btn_0.getTextColors(), btn_1.getTextColors(), btn_2.getTextColors()};
        }
        ll_options.setVisibility(View.VISIBLE);

        // One to three operations map onto btn_0 to btn_2 in order, and the unused buttons are
        // hidden. Any other count, zero included, hides the whole options row. Every button gets
        // the same status tag. An empty URL grays the text with 0xFFA8A8B7, while a URL restores
        // the captured original color.
        if (opertionsBeans.size() == 1) {
            btn_0.setVisibility(View.VISIBLE);
            btn_0.setTag(R.id.fund_key, opertionsBeans.get(0).getKey());
            btn_0.setTag(R.id.status, status);
            btn_0.setText(opertionsBeans.get(0).getName());
            btn_0.setTag(R.id.link, opertionsBeans.get(0).getUrl());
            if (TextUtils.isEmpty(opertionsBeans.get(0).getUrl())) {
                btn_0.setTextColor(0xFFA8A8B7);
            } else {
                btn_0.setTextColor(mBtnTextColors[0]);
            }
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.GONE);
        } else if (opertionsBeans.size() == 2) {
            btn_0.setVisibility(View.VISIBLE);
            btn_0.setTag(R.id.fund_key, opertionsBeans.get(0).getKey());
            btn_0.setTag(R.id.status, status);
            btn_0.setText(opertionsBeans.get(0).getName());
            btn_0.setTag(R.id.link, opertionsBeans.get(0).getUrl());
            if (TextUtils.isEmpty(opertionsBeans.get(0).getUrl())) {
                btn_0.setTextColor(0xFFA8A8B7);
            } else {
                btn_0.setTextColor(mBtnTextColors[0]);
            }

            btn_1.setVisibility(View.VISIBLE);
            btn_1.setTag(R.id.fund_key, opertionsBeans.get(1).getKey());
            btn_1.setTag(R.id.status, status);
            btn_1.setText(opertionsBeans.get(1).getName());
            btn_1.setTag(R.id.link, opertionsBeans.get(1).getUrl());
            if (TextUtils.isEmpty(opertionsBeans.get(1).getUrl())) {
                btn_1.setTextColor(0xFFA8A8B7);
            } else {
                btn_1.setTextColor(mBtnTextColors[1]);
            }
            btn_2.setVisibility(View.GONE);
        } else if (opertionsBeans.size() == 3) {
            btn_0.setVisibility(View.VISIBLE);
            btn_0.setTag(R.id.fund_key, opertionsBeans.get(0).getKey());
            btn_0.setTag(R.id.status, status);
            btn_0.setText(opertionsBeans.get(0).getName());
            btn_0.setTag(R.id.link, opertionsBeans.get(0).getUrl());
            if (TextUtils.isEmpty(opertionsBeans.get(0).getUrl())) {
                btn_0.setTextColor(0xFFA8A8B7);
            } else {
                btn_0.setTextColor(mBtnTextColors[0]);
            }

            btn_1.setVisibility(View.VISIBLE);
            btn_1.setTag(R.id.fund_key, opertionsBeans.get(1).getKey());
            btn_1.setTag(R.id.status, status);
            btn_1.setText(opertionsBeans.get(1).getName());
            btn_1.setTag(R.id.link, opertionsBeans.get(1).getUrl());
            if (TextUtils.isEmpty(opertionsBeans.get(1).getUrl())) {
                btn_1.setTextColor(0xFFA8A8B7);
            } else {
                btn_1.setTextColor(mBtnTextColors[1]);
            }

            btn_2.setVisibility(View.VISIBLE);
            btn_2.setTag(R.id.fund_key, opertionsBeans.get(2).getKey());
            btn_2.setTag(R.id.status, status);
            btn_2.setText(opertionsBeans.get(2).getName());
            btn_2.setTag(R.id.link, opertionsBeans.get(2).getUrl());

            if (TextUtils.isEmpty(opertionsBeans.get(2).getUrl())) {
                btn_2.setTextColor(0xFFA8A8B7);
            } else {
                btn_2.setTextColor(mBtnTextColors[2]);
            }
        } else {
            ll_options.setVisibility(View.GONE);
            btn_0.setVisibility(View.GONE);
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload happens once per confirmed link
        // rather than on every resume.
        if(mHasClickLink){
            mHasClickLink = false;
            loadDataFromRemote(true);
        }
    }
}
