/*
 * Shows the logged-in user's fund assets: a total amount, yesterday's earnings, per-product cards
 * placed in up to four frame slots, and two title links. An eye checkbox masks the figures with
 * asterisks, and its state is kept in the shared preference "fund_eyes". Each figure's real text
 * is saved as a view tag under R.id.group_name so it can be restored when unmasked, and each link
 * is saved under R.id.link and opened through LinkRouter on click. initParamsAndView must run
 * before any cards are built, because it creates the lists that record the views to mask.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.app.AldatorApplication;
import com.aldator.client.GenstureLockActivity;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Asset;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.dialog.DialogClickAdapter;
import app.util2.ActivityHelper;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明: 资产Fragment
 */
public class FundAssetsFragment extends SimpleFragment {
    @BindView(R.id.ll_my_fund_asset)
    public LinearLayout mLlMyFundAsset;
    @BindView(R.id.ll_box)
    public LinearLayout llBox;
    @BindView(R.id.tv_asset_titlet)
    public TextView tvAssetTitlet;
    @BindView(R.id.tv_save_count)
    public TextView mTvSaveCount;
    @BindView(R.id.tv_day_desc)
    public TextView tvDayDesc;
    @BindView(R.id.tv_yesterday_earnings)
    public MultiColorTextView mTvYesterdayEarnings;
    @BindView(R.id.fund_eye_check)
    public CheckBox eyeCheck;
    @BindView(R.id.eye_check_2)
    public CheckBox eyeCheck2;
    @BindView(R.id.tv_today_yesterday)
    public TextView tvTodayYes;
    @BindView(R.id.fl_item_1)
    public FrameLayout flItem1;
    @BindView(R.id.fl_item_2)
    public FrameLayout flItem2;
    @BindView(R.id.fl_item_3)
    public FrameLayout flItem3;
    @BindView(R.id.fl_item_4)
    public FrameLayout flItem4;
    @BindView(R.id.ll_my_fund_asset_2)
    public LinearLayout llMyFundAsset2;
    @BindView(R.id.rl_fund_assets)
    public RelativeLayout rlFundAssets;
    @BindView(R.id.tv_ym)
    public TextView tvYm;
    @BindView(R.id.tv_wj)
    public TextView tvWj;

    /**
     * These hold every amount and profit view built by setItemData, so that onCheckEyes can mask
     * or restore them together. They are null until initParamsAndView creates them.
     */
    public List<TextView> listAmount;
    public List<TextView> listProfits;

    public static FundAssetsFragment newInstance() {
        FundAssetsFragment fragment = new FundAssetsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 点击眼睛 隐藏数据
     */
    private void onCheckEyes(boolean b) {
        // Unmasking reads the tag that setItemData stored, so only views that went through
        // setItemData can be restored here.
        if (listAmount.size() > 0) {
            for (TextView textView : listAmount) {
                if (b) {
                    textView.setText("****");
                } else {
                    textView.setText((String) textView.getTag(R.id.group_name));
                }
            }
        }
        if (listProfits.size() > 0) {
            for (TextView textView : listProfits) {
                if (b) {
                    textView.setText("****");
                } else {
                    textView.setText((String) textView.getTag(R.id.group_name));
                }
            }
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_assets;
    }

    @Override
    public void initInject() {
    }

    /**
     * 功能说明: 我的资产V1数据
     */
    private void setFundAsset1(AssetsInfo.FundBean list) {
        tvAssetTitlet.setText(list.getTitle());
        tvDayDesc.setText(list.getDay_desc());
        // onViewClicked reads this tag when the asset row is clicked.
        mTvSaveCount.setTag(R.id.link, list.getLink());
    }

    /**
     * 功能说明: 我的资产
     */
    private void setFundAsset11(final AssetsInfo.FundBean assets) {
        // getAmount must parse as a float, because it is passed to Float.parseFloat below, and a
        // non-numeric value throws NumberFormatException.
        mTvSaveCount.setText(assets.getAmount());
        mTvSaveCount.setTag(R.id.link, assets.getLink());
        // 收益 保留2位小数
        mTvYesterdayEarnings.setText(Float.parseFloat(assets.getProfits()), 2);
        showGestureDialog(Float.parseFloat(assets.getAmount()));
        // 收益说明
        tvTodayYes.setText(assets.getDay_desc());
        // 显隐眼睛
        eyeCheck.setChecked(AldatorApplication.getSharedPreferencesBoolean("fund_eyes"));
        setTextStar(AldatorApplication.getSharedPreferencesBoolean("fund_eyes"), assets);
        // 点击眼睛 隐藏数据
        eyeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AldatorApplication.setSharedPreferences("fund_eyes", b);
                setTextStar(b, assets);
            }
        });
    }

    /**
     * 功能说明: 余宝+稳健
     */
    private void setFundAsset2(List<AssetsInfo.FundBean> list) {
        LinearLayout item1 = (LinearLayout) View.inflate(getContext(), R.layout.item_fund_tab_asset, null);
        LinearLayout item2 = (LinearLayout) View.inflate(getContext(), R.layout.item_fund_tab_asset, null);
        // The list must hold at least 2 entries, or get throws IndexOutOfBoundsException.
        setItemData(item1, list.get(0));
        setItemData(item2, list.get(1));
        // Existing children are removed first, so that repeated calls replace the cards instead of
        // stacking them.
        flItem1.removeAllViews();
        flItem2.removeAllViews();
        flItem1.addView(item1);
        flItem2.addView(item2);
        flItem1.setVisibility(View.VISIBLE);
        flItem2.setVisibility(View.VISIBLE);
        flItem3.setVisibility(View.GONE);
        flItem4.setVisibility(View.GONE);
    }

    /**
     * 功能说明: 余宝+稳健+极速赎回
     */
    private void setFundAsset3(List<AssetsInfo.FundBean> list) {
        LinearLayout item1 = (LinearLayout) View.inflate(getContext(), R.layout.item_fund_tab_asset, null);
        LinearLayout item2 = (LinearLayout) View.inflate(getContext(), R.layout.item_fund_tab_asset, null);
        LinearLayout item3 = (LinearLayout) View.inflate(getContext(), R.layout.item_fund_tab_asset, null);
        // 数据
        setItemData(item1, list.get(0));
        setItemData(item2, list.get(1));
        setItemData(item3, list.get(2));
        flItem1.removeAllViews();
        flItem4.removeAllViews();
        flItem3.removeAllViews();
        flItem1.addView(item1);
        flItem3.addView(item2);
        flItem4.addView(item3);
        flItem1.setVisibility(View.VISIBLE);
        flItem2.setVisibility(View.GONE);
        flItem3.setVisibility(View.VISIBLE);
        flItem4.setVisibility(View.VISIBLE);
    }

    /**
     * 功能说明: 设置item的数据
     */
    private void setItemData(LinearLayout item1, AssetsInfo.FundBean fundBean1) {
        final TextView tvAmountNo1 = (TextView) item1.findViewById(R.id.tv_no_amount);
        final TextView tvTitle1 = (TextView) item1.findViewById(R.id.tv_title);
        final TextView tvAmount1 = (TextView) item1.findViewById(R.id.tv_amount);
        final TextView tvProfits1 = (TextView) item1.findViewById(R.id.tv_profits);
        View viewLayout1 = item1.findViewById(R.id.ll_item_bg);
        // The link is read from the tag at click time, and a null link makes the click do nothing.
        viewLayout1.setTag(R.id.link, fundBean1.getLink());
        // The mask state is read when the card is built, so a card built while "fund_eyes" is true
        // starts out masked.
        boolean flag = AldatorApplication.getSharedPreferencesBoolean("fund_eyes");
        // The check uses getAmountStr, but the text shown is getAmount. When getAmountStr is
        // empty, the placeholder view is shown and the amount view is not added to listAmount.
        if (TextUtils.isEmpty(fundBean1.getAmountStr())) {
            tvAmountNo1.setVisibility(View.VISIBLE);
            tvAmount1.setVisibility(View.GONE);
        } else {
            tvAmountNo1.setVisibility(View.GONE);
            tvAmount1.setVisibility(View.VISIBLE);
            tvAmount1.setText(fundBean1.getAmount());
            // 用来显隐存参
            tvAmount1.setTag(R.id.group_name, fundBean1.getAmount());
            listAmount.add(tvAmount1);
            if (flag) {
                tvAmount1.setText("****");
            }
        }
        // An empty profit hides its view and keeps it out of listProfits, so the eye toggle never
        // changes it.
        if (TextUtils.isEmpty(fundBean1.getProfits())) {
            tvProfits1.setVisibility(View.GONE);
        } else {
            tvProfits1.setVisibility(View.VISIBLE);
            tvProfits1.setText(fundBean1.getProfits());
            // 用来显隐存参
            tvProfits1.setTag(R.id.group_name, fundBean1.getProfits());
            listProfits.add(tvProfits1);
            if (flag) {
                tvProfits1.setText("****");
            }
        }
        tvTitle1.setText(fundBean1.getTitle());
        viewLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object link = v.getTag(R.id.link);
                if (link != null) {
                    LinkRouter.openLink(mContext, (String) link);
                }
            }
        });

    }

    private void setTextStar(boolean isChecked, AssetsInfo.FundBean asset) {
        // When checked, the amount shows six asterisks and the earnings show four, and the
        // earnings view is disabled. When unchecked, both are reparsed from asset.
        if (isChecked) {
            mTvSaveCount.setText("******");
            mTvYesterdayEarnings.setText("****");
            mTvYesterdayEarnings.setEnabled(false);
        } else {
            mTvSaveCount.setText(asset.getAmount());
            mTvYesterdayEarnings.setText(Float.parseFloat(asset.getProfits()), 2);
        }
    }

    private void showGestureDialog(double finalAmount) {
        // The dialog is skipped if it was shown before, if the amount is 0 or less, or if
        // isShowed() is false. Only showing it sets the flag, so an amount of 0 today leaves the
        // dialog free to appear once a positive amount arrives.
        boolean flag = AldatorApplication.getSharedPreferencesBoolean("dialog_gesture_is_show");
        //提示框已显示过
        if (flag) {
            return;
        }
        //投资额小于等于0
        if (finalAmount <= 0) {
            return;
        }
        if (!isShowed()) {
            return;
        }
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("为保护个人资产隐私，你可以前往设置手势密码")
                .style(1)
                .isTitleShow(false)
                .btnText("取消", "前往设置")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#64A4E7"))
                .btnTextSize(18f, 18f)
                .show();
        //显示过一次了
        AldatorApplication.setSharedPreferences("dialog_gesture_is_show", true);
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                ActivityHelper.startActivityWithSlide(mContext, GenstureLockActivity.class);
            }
        });
    }

    @Override
    public void initParamsAndView() {
        // This must run before setItemData or onCheckEyes use the lists.
        listAmount = new ArrayList<>();
        listProfits = new ArrayList<>();
        boolean isChecked2 = AldatorApplication.getSharedPreferencesBoolean("fund_eyes");
        // The saved state is restored before the listener is attached, so restoring it neither
        // rewrites the preference nor masks anything.
        eyeCheck2.setChecked(isChecked2);
        eyeCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AldatorApplication.setSharedPreferences("fund_eyes", b);
                onCheckEyes(b);
            }
        });
    }

    /**
     * 功能说明: 我的资产
     */
    public void notifyDataChange(final List<FundTabBeanV1Asset> list) {
        // rlFundAssets is null before binding and after unbind, so a call in either state does
        // nothing.
        if (rlFundAssets == null) {
            return;
        }
        // All three sections are hidden first, so a null list or a logged-out user leaves nothing
        // visible.
        llMyFundAsset2.setVisibility(View.GONE);
        mLlMyFundAsset.setVisibility(View.GONE);
        rlFundAssets.setVisibility(View.GONE);
        // 登陆中
        if (list == null || !AldatorApplication.isLogin()) {
            return;
        }
        // 新资产
        rlFundAssets.setVisibility(View.VISIBLE);
        // Entry 1 gives tvYm its title and entry 0 gives tvWj its title, but only when both
        // entries exist.
        if (list.size() >= 2) {
            tvYm.setText(list.get(1).getTitle());
            tvWj.setText(list.get(0).getTitle());
        }
        // The listeners check the size when clicked. For example, with a one-entry list, tvWj
        // opens entry 0's link and tvYm does nothing.
        tvYm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() > 1) {
                    LinkRouter.openLink(mContext, list.get(1).getLink());
                }
            }
        });
        tvWj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.size() > 0) {
                    LinkRouter.openLink(mContext, list.get(0).getLink());
                }
            }
        });

    }

    @OnClick({R.id.ll_asset_one})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_asset_one:
                // The link comes from the tag that setFundAsset1 or setFundAsset11 stored, and a
                // null tag makes the click do nothing.
                Object link = mTvSaveCount.getTag(R.id.link);
                if (link != null) {
                    LinkRouter.openLink(mContext, (String) link);
                }
                break;
        }
    }
}
