/*
 * Builds a shareable image card for a weekly challenge order result, then hands that image on to
 * the invest progress screen. onCreate takes the coupon progress from the intent or fetches it
 * through requestData. Both paths end in setData, which fills in the avatar, nickname and prompt,
 * and addFragment, which places the chart fragment and, 300 ms later, captures shareView, writes
 * it to a temp PNG, routes to "/path/invest/progress" and finishes. The buttons capture the same
 * view again to save it, share it or attach it to a post. The post button needs mTopicInfo, which
 * getTopicDetail fills in asynchronously.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.GH52WeekOrderChartFragment;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;

import app.core.analytics.Analytics;
import app.network.TypedCallback;
import app.api.TradeApi;
import app.api.TopicApi;
import app.util2.ViewUtils;
import app.util2.ImageUtils2;
import com.aldator.utils.ShareHelper;

public class GH52WeekOrderResultShareActivity extends BaseActivity {
	/**
	 * 需要截图的控件
	 */
	private View shareView;

	private TextView mTvPrompt;

	private TextView mTvNickname;

	private ImageView mIvPhoto;

	/**
	 * Set only by the success callback of getTopicDetail; on failure it stays null, and
	 * tv_pic_join then writes the temp PNG but opens nothing.
	 */
	public TopicInfo mTopicInfo;
	private GHCouponsInfo_ mGhCouponsInfo;
	/**
	 * Overwritten by every capture; each action captures again, so it matches the layout as drawn
	 * at that moment.
	 */
	private Bitmap mBitmap;

    /**
     * The coupon info may be null, in which case onCreate fetches it over the network instead of
     * drawing straight away.
     */
    public static void invoke(Context context, GHCouponsInfo_ ghCouponsInfo) {
		Intent intent = new Intent(context, GH52WeekOrderResultShareActivity.class);
		intent.putExtra("ghCouponsInfo", ghCouponsInfo);
		context.startActivity(intent);
	}

	public static void invoke(Context context) {
        invoke(context, null);
    }

    @Override
	public void init() {
    	initSubViews();
		findViewById(R.id.include_title).setBackgroundColor(Color.parseColor("#95A8FE"));
		mIvPhoto = (ImageView) findViewById(R.id.iv_photo);
		mTvNickname = (TextView) findViewById(R.id.tv_nickname);
		mTvPrompt = (TextView) findViewById(R.id.tv_prompt);
		shareView = findViewById(R.id.ll_share_content);
		// float_container is read by the loading and no-network overlays in onCreate and
		// onFailure, so this lookup has to have run before either of them.
		float_container = findViewById(R.id.float_container);

		findViewById(R.id.tv_pic_save).setOnClickListener(this);
		findViewById(R.id.tv_pic_wechat).setOnClickListener(this);
		findViewById(R.id.tv_pic_wechat_monment).setOnClickListener(this);
		findViewById(R.id.tv_pic_join).setOnClickListener(this);
	}

    private View float_container;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_pic_save:
			// The bitmap is taken from shareView at tap time, so it includes whatever the chart
			// fragment currently shows.
			mBitmap = ImageUtils2.viewToBitmap(shareView);
			OtherUtil.saveImageToAppAlbum(this,mBitmap, new OtherUtil.SaveImageListener() {
				@Override
				public void saveFaile() {
					PromptManager.showAppToast(GH52WeekOrderResultShareActivity.this,
							"保存失败");
				}

				@Override
				public void saveSuccess() {
					PromptManager.showAppToast(GH52WeekOrderResultShareActivity.this,
							"该图片已保存到手机相册");
				}
			});
			break;
		case R.id.tv_pic_wechat:
				mBitmap = ImageUtils2.viewToBitmap(shareView);
				// The second argument of shareBitmap is the only difference between the two share
				// buttons (1 here, 2 below); the analytics call records the page label and the
				// chosen target.
				ShareHelper.shareBitmap(this, mBitmap, 1);
				shareEventStatistics("52周订单结果页", "微信好友");
			break;
		case R.id.tv_pic_wechat_monment:
			mBitmap = ImageUtils2.viewToBitmap(shareView);
			ShareHelper.shareBitmap(this, mBitmap, 2);
			shareEventStatistics("52周订单结果页", "朋友圈");
			break;
		case R.id.tv_pic_join:
			mBitmap = ImageUtils2.viewToBitmap(shareView);
			// The capture goes to a temp PNG because WritePostActivity takes a file path rather
			// than a Bitmap.
			String imagePath = ImageUtils2.saveBitmapToTempPng(
					getApplicationContext(), mBitmap);

			if (mTopicInfo != null) {
				WritePostActivity.invoke(this, mTopicInfo,
						imagePath,"52周挑战");
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTitle("完成本周挑战");
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gh52_week_order_result_share);
		super.onCreate(savedInstanceState);

		mGhCouponsInfo = getIntent().getParcelableExtra("ghCouponsInfo");
		// The topic request runs alongside the coupon path, with no ordering between them, so
		// mTopicInfo may still be null when the buttons first appear.
		getTopicDetail();
		ViewUtils.showOverlayOnLayout(this, float_container, R.drawable.anim_loading,R.string.loading);

		// Intent data skips the network; otherwise requestData reaches the same setData and
		// addFragment pair once the response arrives.
		if (mGhCouponsInfo != null) {
			setData();
			addFragment();
		} else {
			requestData(true);
		}
	}

	private void addFragment() {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager
				.beginTransaction();
		beginTransaction.replace(
				R.id.fl_container,
				GH52WeekOrderChartFragment.newInstance(mGhCouponsInfo, false));
		// commitAllowingStateLoss does not throw if state has already been saved, which can happen
		// when this runs from a network callback after the activity has stopped.
		beginTransaction.commitAllowingStateLoss();
		// Fragment commits are asynchronous, so the capture waits 300 ms for the chart to be
		// attached and drawn into shareView.
		shareView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mBitmap = ImageUtils2.viewToBitmap(shareView);
				/**生成的bitmap文件*/
				String imagePath = ImageUtils2.saveBitmapToTempPng(
						getApplicationContext(), mBitmap);

				// These defaults (0, null, 0) are sent when the result has no async share info.
				int type = 0;
				String desc = null;
				int continue_stages = 0;
				if (mGhCouponsInfo != null && mGhCouponsInfo.getResult52() != null && mGhCouponsInfo.getResult52().getAsync_share_info() != null) {
					type = mGhCouponsInfo.getResult52().getAsync_share_info().getType();
					desc = mGhCouponsInfo.getResult52().getAsync_share_info().getDesc();
					continue_stages = mGhCouponsInfo.getResult52().getAsync_share_info().getContinue_stages();
				}

				/**跳到投资界面*/
				ARouter.getInstance()
						.build("/path/invest/progress")
						.withString("id", TradeApi.CHANNEL_1000)
						.withString("img_path", imagePath)
						.withString("share_desc", desc)
						.withInt("ac_type", type)
						.withInt("continue_stages", continue_stages)
						.navigation();
				// Closing here means the screen lasts only long enough to render and capture the
				// card once data is present.
				finish();
			}
		}, 300);
	}

	/**
	 * A null response body leaves the loading overlay in place. A failure swaps in the no-network
	 * overlay and then closes the screen.
	 */
	private void requestData(boolean isAlwaysShowLoading) {
		TradeApi.getInvestCouponProgress(TradeApi.CHANNEL_1000, new TypedCallback<GHCouponsInfo_>() {
			@Override
			public void onSuccess(int code, GHCouponsInfo_ ghCouponsInfo) {
				if (ghCouponsInfo != null) {
					mGhCouponsInfo = ghCouponsInfo;
					setData();
					addFragment();
				}
			}

			@Override
			public void onFailure(int code, ErrorInfo error) {
				ViewUtils.showOverlayOnLayout(GH52WeekOrderResultShareActivity.this, float_container, R.drawable.no_network,R.string.prompt_check_network);
				finish();
			}
		});
	}

	private void setData() {
		// The avatar URL and nickname come from shared preferences; ImageLoader fills mIvPhoto
		// asynchronously.
		String photo = AldatorApplication.getSharedPreferences("user_avatar");
		ImageLoader.getInstance().displayImage(photo, mIvPhoto);

		mTvNickname
				.setText(AldatorApplication.getSharedPreferences("usernickname"));
		if (mGhCouponsInfo != null) {
			mTvPrompt.setText(mGhCouponsInfo.getPrompt());
		}
	}

	/**
	 * Requests the fixed topic 11128. Failures are ignored, which leaves mTopicInfo null.
	 */
	private void getTopicDetail() {
		TopicApi.getTopicInfo(11128L,
				new TypedCallback<TopicInfo>() {
					@Override
					public void onSuccess(int code, TopicInfo topicInfo) {
						mTopicInfo = topicInfo;
					}

					@Override
					public void onFailure(int code, ErrorInfo errorInfo) {

					}
				});
	}

	/**
	 * Sends a "Share" event as key/value pairs, with the category always set to the image label.
	 */
	public void shareEventStatistics(String type, String paltform){
		Analytics.track("Share", "type_share", type, "platform_share", paltform, "category", "图片");
	}
}
