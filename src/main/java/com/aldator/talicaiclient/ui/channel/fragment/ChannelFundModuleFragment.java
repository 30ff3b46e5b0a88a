/*
 * Shows one fund module as a card. newInstance packs a type code, a module list and a source label
 * into the arguments, and onCreate reads them back. initParamsAndView then calls setData, which
 * fills the banner, two metric rows, slogan, extra block, action button and countdown from the
 * first list element. Each link is stored as a view tag under R.id.link, and onViewClicked reads
 * it back to track the click, open the link, show a rate dialog or open a share sheet. The
 * presenter drives the countdown by calling back changeTimeDownState and setTimeDownStr.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.view.webpage.ShareInfo;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.MetaBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.TimerBean;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.channel.ChannelFundModuleContract;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.view.CustomDialog;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.channel.presenter.FundModulePresenter;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.List;
import app.core.analytics.Analytics;

public class ChannelFundModuleFragment extends BaseFragment<FundModulePresenter> implements ChannelFundModuleContract.V {
    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same constant for
     * each value.
     */
    private static final String ARG_TYPE = "param1";
    private static final String ARG_DATA = "param2";
    private static final String ARG_SOURCE = "param3";
    @BindView(R.id.iv_ad)
    public ImageView mIvAd;
    @BindView(R.id.tv_content_title)
    public TextView mTvContentTitle;
    @BindView(R.id.tv_percent)
    public TextView mTvPercent;
    @BindView(R.id.tv_percent_unit)
    public TextView mTvPercentUnit;
    @BindView(R.id.tv_left_desc)
    public TextView mTvLeftDesc;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_time_unit)
    public TextView mTvTimeUnit;
    @BindView(R.id.tv_right_desc)
    public TextView mTvRightDesc;
    @BindView(R.id.tv_slogan)
    public TextView tv_slogan;
    @BindView(R.id.ll_extra)
    public View ll_extra;
    @BindView(R.id.tv_extra_title)
    public TextView tv_extra_title;
    @BindView(R.id.tv_extra_desc)
    public TextView tv_extra_desc;
    @BindView(R.id.iv_extra_img)
    public ImageView iv_extra_img;
    @BindView(R.id.btn_action)
    public Button mBtnAction;
    @BindView(R.id.tv_countdown)
    public TextView mTvCountdown;
    @BindView(R.id.tv_share)
    public TextView tv_share;
    @BindView(R.id.iv_desc)
    public ImageView iv_desc;
    @BindView(R.id.iv_yingmi)
    public ImageView iv_yingmi;
    /**
     * Type code from the arguments. 7 shows both iv_desc and iv_yingmi; 8 shows only iv_yingmi and
     * also hides the extra block.
     */
    private int mType;
    private List<SuperModule> mData;
    /**
     * Set by setData from the first list element; share() reads it, so it is null until data has
     * been shown.
     */
    private InvestmentChannelBean.FundModuleBean mModuleBean;
    /**
     * Label inserted into the analytics page title when the banner is tapped.
     */
    private String source;

    public ChannelFundModuleFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to Serializable, so the caller must pass a list class that implements it,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static ChannelFundModuleFragment newInstance(int type, List<SuperModule> data, String source) {
        ChannelFundModuleFragment fragment = new ChannelFundModuleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putSerializable(ARG_DATA, (Serializable) data);
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a ShareInfo from the module's share block and shows it in a child-fragment share
     * sheet with the report entry hidden. It is only reached from tv_share, which setData hides
     * when the share block is null.
     */
    private void share() {
        ShareInfo info = new ShareInfo();
        info.setTitle(mModuleBean.getShare().title);
        info.setDesc(mModuleBean.getShare().desc);
        info.setIcon(mModuleBean.getShare().icon);
        info.setLink(mModuleBean.getShare().link);

        DialogConfig config = new DialogConfig(info);
        // Reads the stored "is_support" flag and treats a missing value as false.
        config.is_support = AldatorApplication.getSharedPreferencesBoolean("is_support", false);
        config.is_hide_report = true;
        ShareSheetDialog dialog = ShareSheetDialog.show(getChildFragmentManager(), config);
        dialog.addOnItemListener(new ShareSheetDialog.ShareActionListener());
    }

    @Override
    public void changeTimeDownState(int state) {
        // The view binding's unbind sets mTvCountdown to null, so this check keeps a late
        // presenter callback from dereferencing a cleared view.
        if (mTvCountdown != null)
            mTvCountdown.setVisibility(state);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_channel_fund_module;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // mData was read from the arguments in onCreate; an empty or null list hides the whole
        // fragment view.
        setData(mData);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean flag) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = getArguments().getString(ARG_SOURCE);
            mType = getArguments().getInt(ARG_TYPE);
            // Unchecked cast; the stored value is whatever list newInstance was given.
            mData = (List<SuperModule>) getArguments().getSerializable(ARG_DATA);
        }
    }

    @OnClick({R.id.iv_ad, R.id.btn_action, R.id.iv_desc, R.id.tv_share})
    public void onViewClicked(View view) {
        // Only iv_ad and btn_action get a link tag in setData; for the other two views this is
        // null and goes unused.
        final Object obj = view.getTag(R.id.link);
        switch (view.getId()) {
            case R.id.iv_ad:
                Analytics.track("IconClick", "$title", String.format("%s专区页", source), "icon_name", null, "icon_link", obj);
                // falls through: the banner also opens its link
            case R.id.btn_action:
                String link = (String) obj;
                // A missing link ends the click here, but a banner tap has already been tracked
                // above.
                if (link == null)
                    break;
                if (link.startsWith("aldator://login")) {
                    if (link.contains("?"))
                        link += "&quick=1";
                    else
                        link += "?quick=1";
                }
                LinkRouter.openLink(mActivity, link);
                break;
            case R.id.iv_desc:
                // The dialog is shown before setCanceledOnTouchOutside is applied, so both
                // settings take effect on the same visible dialog.
                CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_fund_rate_desc);
                customDialog.setWidthPercent(0.75);
                customDialog.show();
                customDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    public void setData(List<SuperModule> data) {
        // On empty input the method returns before touching mModuleBean, so a previously shown
        // module stays in that field.
        if (data == null || data.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        } else {
            mView.setVisibility(View.VISIBLE);
        }
        // Only the first element is used, and it must be a FundModuleBean or this cast throws.
        mModuleBean = (InvestmentChannelBean.FundModuleBean) data.get(0);
        //背景图
        if (mModuleBean.getBanner() != null) {
            mIvAd.setVisibility(View.VISIBLE);
            // The banner link is kept on the view so onViewClicked can open it without going back
            // to mModuleBean.
            mIvAd.setTag(R.id.link, mModuleBean.getBanner().link);
            ImageLoader2.loadImageWithPlaceholder(mContext, mModuleBean.getBanner().icon, mIvAd, 1, DisplayUtils.dpToPx(mContext, 4), R.drawable.icon_image_default_loading);
        } else {
            mIvAd.setVisibility(View.GONE);
        }
        //分享
        tv_share.setVisibility(mModuleBean.getShare() == null ? View.GONE : View.VISIBLE);
        //标题
        List<MetaBean> meta = mModuleBean.getMeta();
        mTvContentTitle.setText(mModuleBean.getTitle());

        // The first meta entry fills the left figure (value, unit, label) and the second fills the
        // right figure. With only one entry, the right views keep whatever text they had before.
        if (meta != null && meta.size() >= 1 && meta.get(0) != null) {
            mTvPercent.setText(meta.get(0).getValue());
            mTvPercentUnit.setText(meta.get(0).getUnit());
            mTvLeftDesc.setText(meta.get(0).getLabel());
        }

        if (meta != null && meta.size() >= 2 && meta.get(1) != null) {
            mTvTime.setText(meta.get(1).getValue());
            mTvTimeUnit.setText(meta.get(1).getUnit());
            mTvRightDesc.setText(meta.get(1).getLabel());
        }

        //Slogan
        if (!TextUtils.isEmpty(mModuleBean.getSlogan())) {
            tv_slogan.setText(mModuleBean.getSlogan());
            tv_slogan.setVisibility(View.VISIBLE);
        } else {
            tv_slogan.setVisibility(View.GONE);
        }

        //extra
        InvestmentChannelBean.ActionBean extra = mModuleBean.getExtra();
        // The extra block shows only when an extra exists and the type is not 8.
        if (extra != null && mType != 8) {
            ll_extra.setVisibility(View.VISIBLE);
            tv_extra_title.setText(extra.title);
            tv_extra_desc.setText(extra.text);
            // An empty icon leaves iv_extra_img at its current visibility rather than hiding it.
            if (!TextUtils.isEmpty(extra.icon)) {
                iv_extra_img.setVisibility(View.VISIBLE);
                ImageLoader2.loadImageFromContext(mContext, extra.icon, iv_extra_img);
            }
        } else {
            ll_extra.setVisibility(View.GONE);
        }
        InvestmentChannelBean.ActionBean button = mModuleBean.getButton();
        if (button != null) {
            mBtnAction.setVisibility(View.VISIBLE);
            mBtnAction.setText(button.text);
            // Same tag key as the banner, so both views share the link-opening branch in
            // onViewClicked.
            mBtnAction.setTag(R.id.link, button.link);
        } else {
            mBtnAction.setVisibility(View.GONE);
        }

        TimerBean timer = mModuleBean.getTimer();
        if (timer != null) {
            changeTimeDownState(View.VISIBLE);
            // The presenter receives the slogan as well as the timer and reports back through
            // setTimeDownStr and changeTimeDownState.
            mPresenter.startTimeDown(timer, mModuleBean.getSlogan());
        } else {
            changeTimeDownState(View.GONE);
        }
        iv_desc.setVisibility(mType == 7 ? View.VISIBLE : View.GONE);
        iv_yingmi.setVisibility(mType == 7 || mType == 8 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimeDownStr(CharSequence time) {
        // Same guard as changeTimeDownState against ticks that arrive after unbind.
        if (mTvCountdown != null)
            mTvCountdown.setText(time);
    }
}
