/*
 * Shows the user's result for the week's savings challenge as a shareable card and lets them save
 * it, share it or post it to a topic. The coupon data comes from the launching intent; when that
 * is absent it is fetched from CouponApi, and either path ends in setData and addFragment. The
 * topic is fetched on its own, in parallel with the coupon data, and only the join button uses it.
 * Every button first captures shareView as a bitmap, so what is saved or shared is whatever the
 * card shows at the moment of the tap.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.GH52WeekOrderChartFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.network.service.TopicService;
import com.aldator.utils.ImageUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;

/**
 * The view fields are filled in init() and read by setData and onClick. Both of those therefore
 * rely on init() having run first.
 */
public class GH52WeekOrderResultShareActivity extends BaseActivity{

    /**
     * Stays null until the topic request succeeds, and stays null for good if it fails.
     */
    TopicInfo mTopicInfo;

    private View shareView;
    private Bitmap mBitmap;
    private GHCouponsInfo_ mGhCouponsInfo;
    private View float_container;

    private ImageView mIvPhoto;
    private TextView mTvNickname,mTvPrompt;

    /**
     * ghCouponsInfo may be null; onCreate then loads the data from the network instead.
     */
    public static void invoke(Context context,GHCouponsInfo_ ghCouponsInfo) {
        Intent intent = new Intent(context, GH52WeekOrderResultShareActivity.class);
        intent.putExtra("ghCouponsInfo", ghCouponsInfo);
        context.startActivity(intent);
    }

    public static void invoke(Context context) {
        invoke(context,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("完成本周攒钱挑战");
        setContentView(R.layout.activity_gh52_week_order_result_share);
        super.onCreate(savedInstanceState);
        // This is null when the page was opened through invoke(context).
        mGhCouponsInfo = getIntent().getParcelableExtra("ghCouponsInfo");
        if(mGhCouponsInfo != null){
            // setData writes into mIvPhoto and the text views, which init() looks up, so init must
            // have run before this line.
            setData();
            addFragment();
        }else{
            requestData(true);
        }
        // This runs on both branches, so the topic request and the coupon request can be in flight
        // together.
        getTopicDetail();
    }

    private void requestData(boolean isSwipe) {
        // The loading status covers float_container, which init() assigns, until one of the
        // callbacks replaces or dismisses it.
        LoadingUtils.showStatus(this,float_container, R.drawable.anim_loading, R.string.loading);
        CouponApi.getWeekOrderCoupons(CouponApi.defaultActivitiesId, new ResponseCallback<GHCouponsInfo_>() {
            @Override
            public void onError(int code, ErrorInfo error) {
                LoadingUtils.showStatus(GH52WeekOrderResultShareActivity.this,float_container, R.drawable.no_network, R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo_ obj) {
                LoadingUtils.dismissStatus(GH52WeekOrderResultShareActivity.this);
                // A successful but empty answer dismisses the loading status and leaves the card
                // blank.
                if (obj != null) {
                    mGhCouponsInfo = obj;
                    setData();
                    addFragment();
                }
            }
        });
    }


    private void getTopicDetail() {
        // The topic id is fixed here.
        long topicId = 11128L;

        TopicService.getTopic(topicId, new ResponseCallback<TopicInfo>() {
            @Override
            public void onSuccess(int code, TopicInfo topicInfo) {
                mTopicInfo = topicInfo;
            }

            @Override
            public void onError(int code, ErrorInfo error) {
            }
        });
    }

    @Override
    public void init() {
        initSubViews();
        findViewById(R.id.include_title).setBackgroundColor(Color.parseColor("#95A8FE"));
        mIvPhoto= (ImageView) findViewById(R.id.iv_photo);
        mTvNickname= (TextView) findViewById(R.id.tv_nickname);
        mTvPrompt= (TextView) findViewById(R.id.tv_prompt);

        shareView = findViewById(R.id.ll_share_content);
        float_container = findViewById(R.id.float_container);
        findViewById(R.id.tv_pic_save).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat_monment).setOnClickListener(this);
        findViewById(R.id.tv_pic_join).setOnClickListener(this);
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = GH52WeekOrderChartFragment.newInstance(mGhCouponsInfo,false);
        // replace swaps out any chart already in fl_container, so calling this twice does not
        // stack charts. commitAllowingStateLoss lets this run from a network callback after the
        // state has been saved, where a plain commit would throw.
        transaction.replace(R.id.fl_container,fragment);
        transaction.commitAllowingStateLoss();
    }

    private void setData(){
        // The avatar and nickname come from shared preferences rather than from the coupon data,
        // so they appear even when that data is missing.
        String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
        ImageLoader.getInstance().displayImage(user_avatar,mIvPhoto);
        String usernickname = AldatorApplication.getSharedPreferences("usernickname");
        mTvNickname.setText(usernickname);
        if(mGhCouponsInfo != null){
            mTvPrompt.setText(mGhCouponsInfo.getPrompt());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_pic_save) {
            // Each branch recaptures the view, so mBitmap only ever holds the most recent capture.
            mBitmap = ImageUtils.captureView(shareView);
            OtherUtil.saveImageToAppAlbum(this, mBitmap, new OtherUtil.SaveImageListener() {
                @Override
                public void saveSuccess() {
                    PromptManager.showAppToast(GH52WeekOrderResultShareActivity.this,"该图片已保存到手机相册");
                }

                @Override
                public void saveFaile() {
                    PromptManager.showAppToast(GH52WeekOrderResultShareActivity.this,"保存失败");
                }
            });

        } else if (id == R.id.tv_pic_wechat) {
            mBitmap = ImageUtils.captureView(shareView);
            ShareUtils.shareImage(this, mBitmap, 1);

        } else if (id == R.id.tv_pic_wechat_monment) {
            mBitmap = ImageUtils.captureView(shareView);
            ShareUtils.shareImage(this, mBitmap, 2);

        } else if (id == R.id.tv_pic_join) {
            // The image is written to a file on every tap, even when mTopicInfo is null and no
            // post page opens.
            mBitmap = ImageUtils.captureView(shareView);
            String imagePath = ImageUtils.saveBitmap(getApplicationContext(), mBitmap);
            if(mTopicInfo != null){
                WritePostActivity.invoke(this,mTopicInfo,imagePath);
            }
        }
    }
}
