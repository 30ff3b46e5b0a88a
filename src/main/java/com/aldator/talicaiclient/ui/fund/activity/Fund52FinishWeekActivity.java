/*
 * Shows the summary of a 52-week fund challenge and lets the user share or save it as an image.
 * loadDataFromRemote asks the presenter for the plan_id summary, and setFun52SummaryData then
 * fills the visible card. It also fills a second copy of the card inside ll_share_content. Share
 * and save buttons render ll_share_content into mBitmap and reuse that image. The share-state
 * checkbox clears the image and flips the anonymity flag, so the next share or save renders again.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.Fund52SummaryBean;
import com.aldator.talicaiclient.presenter.fund.Fund52FinishWeekContract;
import com.aldator.talicaiclient.widget.TLCRingView;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import app.fund.presenter.Fund52FinishWeekPresenter;
import app.image.ImageLoader2;
import app.util.NumberFormatter;
import app.util2.ImageUtils2;
import com.aldator.view.RingInfo;
import com.aldator.utils.ShareHelper;

@Route(path = "/fund/weeklychallenge/achievement")
public class Fund52FinishWeekActivity extends BaseActivity<Fund52FinishWeekPresenter> implements Fund52FinishWeekContract.View {

    @BindView(R.id.iv_head_portrait)
    public CircleImageView mIvHeadPortrait;
    @BindView(R.id.tv_finished_week)
    public TextView mTvFinishedWeek;
    @BindView(R.id.tv_goal)
    public TextView mTvGoal;
    @BindView(R.id.tv_join_day)
    public TextView mTvJoinDay;
    @BindView(R.id.tv_yied_rate)
    public TextView mTvYiedRate;
    @BindView(R.id.rv_ringView)
    public TLCRingView mRvRingView;
    @BindView(R.id.tv_progress_desc)
    public TextView mTvProgressDesc;
    /**
     * Avatar and slogan are kept so createBitmap can redo the share card later without the bean.
     */
    private String mAvatar;
    private String mSlogan;

    @BindView(R.id.iv_head_portrait1)
    public CircleImageView mIvHeadPortrait1;
    @BindView(R.id.tv_finished_week1)
    public TextView mTvFinishedWeek1;
    @BindView(R.id.tv_goal1)
    public TextView mTvGoal1;
    @BindView(R.id.tv_join_day1)
    public TextView mTvJoinDay1;
    @BindView(R.id.tv_yied_rate1)
    public TextView mTvYiedRate1;
    @BindView(R.id.rv_ringView1)
    public TLCRingView mRvRingView1;
    @BindView(R.id.tv_progress_desc1)
    public TextView mTvProgressDesc1;
    @BindView(R.id.ll_share_content)
    public View ll_share_content;

    /**
     * true until the share-state checkbox is toggled. In that state the share image shows the
     * default avatar and the slogan only.
     */
    private boolean mIsAnonymousShare = true;
    /**
     * Cached rendering of the share card; null means the next share or save renders it again.
     */
    public Bitmap mBitmap;

    @Autowired
    public int plan_id;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund52_finish_week;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean forceFresh) {
        mPresenter.loadFun52SummaryInfo(plan_id);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // Replaces whatever the autowired injector set with the extra, defaulting to 0 when it is
        // absent.
        plan_id = getIntent().getIntExtra("plan_id", 0);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("52周基金挑战")
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
    }

    @Override
    public void setFun52SummaryData(Fund52SummaryBean bean) {
        mAvatar = bean.getAvatar();
        mSlogan = bean.getSlogan();
        ImageLoader2.loadImage(mContext, mAvatar, mIvHeadPortrait);
        // The visible card puts the stored nickname before the slogan.
        mTvProgressDesc.setText(String.format("%s，%s", AldatorApplication.getSharedPreferences("usernickname"), mSlogan));
        mTvFinishedWeek.setText(String.valueOf(bean.getSucceed_weeks()));
        mTvGoal.setText(NumberFormatter.formatPercentDigits(bean.getFinish_percent(), 0));
        mTvJoinDay.setText(String.format("%d天", bean.getDuration_days()));
        mTvYiedRate.setText(NumberFormatter.formatPercent(bean.getYield_rate()));
        mRvRingView.setCiecleWidth(4);
        mRvRingView.setRingWidth(4);
        mRvRingView.setCirlcePaintColor(0xFFF6F6F6);
        // Ring animation time is weeks*1500/52 plus 15 for each missing week, using integer
        // division. For 26 weeks that is 750 + 390 = 1140. For 52 weeks it is 1500, and for 0
        // weeks it is 780.
        int duration = bean.getSucceed_weeks();
        int total_time_duration = 1500;
        int per_time = duration * total_time_duration / 52 + (52 - duration) * 15;
        // Progress percent truncates: 26 weeks gives 50 and 51 weeks gives 98.
        mRvRingView.setData(new RingInfo(bean.getSucceed_weeks() * 100 / 52, "", 0xFF20DAC6, 0xFF68BAF0), per_time);

        setFun52SummaryShareData(bean);
    }

    /**
     * Fills the share copy of the card. Its text starts as the slogan alone, and createBitmap
     * replaces the avatar and text according to the anonymity flag before rendering. The ring gets
     * a duration of 10 so it reaches its final state almost at once.
     */
    private void setFun52SummaryShareData(Fund52SummaryBean bean) {
        ImageLoader2.loadImage(mContext, bean.getAvatar(), mIvHeadPortrait1);
        mTvProgressDesc1.setText(mSlogan);
        mTvFinishedWeek1.setText(String.valueOf(bean.getSucceed_weeks()));
        mTvGoal1.setText(NumberFormatter.formatPercentDigits(bean.getFinish_percent(), 0));
        mTvJoinDay1.setText(String.format("%d天", bean.getDuration_days()));
        mTvYiedRate1.setText(NumberFormatter.formatPercent(bean.getYield_rate()));
        mRvRingView1.setCiecleWidth(4);
        mRvRingView1.setRingWidth(4);
        mRvRingView1.setCirlcePaintColor(0xFFEFEFEF);
        mRvRingView1.setData(new RingInfo(bean.getSucceed_weeks() * 100 / 52, "", 0xFF68BAF0, 0xFF20DAC6), 10);
    }


    /**
     * Renders only when no image is cached. The avatar and text on the share card are set first,
     * so the capture matches the current anonymity choice.
     */
    private void createBitmap() {
        if (mBitmap == null) {
            if (!mIsAnonymousShare) {
                ImageLoader2.loadImage(mContext, mAvatar, mIvHeadPortrait1);
                mTvProgressDesc1.setText(String.format("%s，%s", AldatorApplication.getSharedPreferences("usernickname"), mSlogan));
            } else {
                mIvHeadPortrait1.setImageResource(R.drawable.icon_head_portrait_default);
                // The slogan alone, even when empty, so no nickname from a named render stays.
                mTvProgressDesc1.setText(mSlogan);
            }
            mBitmap = ImageUtils2.viewToBitmapCached(ll_share_content, false);
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_monment, R.id.tv_share_state, R.id.tv_pic_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each share path renders or reuses the image first, then hands it to ShareHelper,
            // then reports the share to the presenter with plan_id and a channel label.
            case R.id.tv_wechat_monment:
                createBitmap();
                ShareHelper.shareBitmap(mContext, mBitmap, 2);
                mPresenter.shareEventStatistics(plan_id, "52周挑战结果", "朋友圈");
                break;
            case R.id.tv_wechat:
                createBitmap();
                ShareHelper.shareBitmap(mContext, mBitmap, 1);
                mPresenter.shareEventStatistics(plan_id, "52周挑战结果", "微信好友");
                break;
            case R.id.tv_pic_save:
                createBitmap();
                // Saving reports success or failure only through a toast.
                OtherUtil.saveImageToAppAlbum(this, mBitmap, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveFaile() {
                        PromptManager.showAppToast(mContext, "保存失败");
                    }

                    @Override
                    public void saveSuccess() {
                        PromptManager.showAppToast(mContext, "该图片已保存到手机相册");
                    }
                });
                break;
            case R.id.tv_share_state:
                // Clearing the cache forces the next share or save to render with the new choice.
                // A checked box means a named share, so the flag is its negation.
                mBitmap = null;
                mIsAnonymousShare = !((CheckBox) view).isChecked();
                break;
        }
    }
}
