/*
 * Shows a shareable image for a deposit plan picked by activity_id. The user can save it, send it
 * to two share targets, or attach it to a new post. onCreate reads the id and optional coupon data
 * from the intent, wires the title bar and buttons, and starts the image request through initView.
 * It also looks up a topic for known ids and covers float_container with a loading overlay. Each
 * button captures ll_share_container into a bitmap through getMagicDrawingCache, which stores that
 * bitmap and a dirty flag in the view's own tags. The join button acts only once a topic request
 * has succeeded.
 */
package com.aldator.client;
import app.core.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.TweleveOrderResultFragment;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;

import app.api.TopicApi;
import app.api.TradeApi;
import app.image.ImageLoader2;
import app.network.TypedCallback;
import app.util2.ImageUtils2;
import app.util2.ViewUtils;
import com.aldator.utils.ShareHelper;

public class TwelveDepositShareActivity extends BaseActivity {

    private GHCouponsInfo_ mGhCouponsInfo;
    private Bitmap mBitmap;
    private View shareView;
    private ImageView shareImg;
    /**
     * The router's injector and onCreate both fill this field from the same "id" extra.
     */
    @Autowired(name = "id")
    public String activity_id;
    public TopicInfo mTopicInfo;

    /**
     * onCreate picks one of these topic ids by activity id: "1001" gives TOPIC_ID_12, "1005"
     * TOPIC_ID_24, and "1006" TOPIC_ID_36.
     */
    private int TOPIC_ID_12 = 11363;
    private int TOPIC_ID_24 = 14810;
    private int TOPIC_ID_36 = 14191;


    /**
     * Resource ids serve as View.setTag keys, so the cached bitmap and its dirty flag live on the
     * captured view itself.
     */
    public int cacheBitmapKey = R.id.position;
    public int cacheBitmapDirtyKey = R.id.link;
    /**
     * While this is false, getMagicDrawingCache redraws the view on every call, even when the
     * cached bitmap is marked clean.
     */
    public boolean quick_cache = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit12_share);
        activity_id = getIntent().getStringExtra("id");
        // The two-argument invoke puts null under this key, so mGhCouponsInfo may be null until
        // requestData replaces it.
        mGhCouponsInfo = (GHCouponsInfo_) getIntent().getExtras().get("ghCouponsInfo");
        initTitleBar();
        initView();

        // Any other id requests no topic, so mTopicInfo stays null and the join button only writes
        // the temporary image.
        switch (activity_id){
            case "1001":
                getTopicDetail(TOPIC_ID_12);
                break;
            case "1005":
                getTopicDetail(TOPIC_ID_24);
                break;
            case "1006":
                getTopicDetail(TOPIC_ID_36);
                break;
            default:
                break;
        }
        // The overlay stays until the getImg callback started in initView either dismisses it or
        // swaps it for the no-network image.
        ViewUtils.showOverlayOnLayout(this, float_container, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * Failure is ignored, so mTopicInfo keeps its earlier value, null if no request has succeeded.
     */
    private void getTopicDetail(int topic_id) {
        TopicApi.getTopicInfo(topic_id,new TypedCallback<TopicInfo>(){
            @Override
            public void onSuccess(int statusCode, TopicInfo response) {
                mTopicInfo = response;
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setWhiteStyle();
        View view = titleBar.findViewById(R.id.common_title_bar);
        view.setBackgroundColor(Color.parseColor("#ffffff")); //bar背景色
        titleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onMiddleSelect(View view, int select) {

            }

            @Override
            public void onLeftButtonClick(View leftButton) {
                finish();
            }

            @Override
            public void onRightButtonClick(View rightButton) {
            }
        });
    }


    private void addFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, TweleveOrderResultFragment.newInstance(mGhCouponsInfo, 2));
        // Committing allowing state loss keeps the commit from throwing when it runs from a
        // network callback after the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private View float_container;

    private void initView() {
        shareView = findViewById(R.id.ll_share_container);
        float_container = findViewById(R.id.float_container);
        shareImg = (ImageView) findViewById(R.id.share_img);
        findViewById(R.id.tv_pic_save).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat_monment).setOnClickListener(this);
        findViewById(R.id.tv_pic_join).setOnClickListener(this);
        getImg(activity_id);
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its wanted size. It is then laid out at
     * the origin with that size before its drawing cache is built and returned.
     */
    public Bitmap getBitmapByViewOwn(View view){
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //指定测量的宽和高
        view.measure(widthMeasureSpec,heightMeasureSpec);
        //指定View的布局
        view.layout(0,0,view.getMeasuredWidth(),(view.getMeasuredHeight()));
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * Passes no coupon data, so the started activity reads null for "ghCouponsInfo".
     */
    public static void invoke(Context context,String activityId){
        invoke(context,activityId, null);
    }

    public static void invoke(Context context,String activityId,GHCouponsInfo_ ghCouponsInfo){
        Intent intent = new Intent(context, TwelveDepositShareActivity.class);
        intent.putExtra("id", activityId);
        intent.putExtra("ghCouponsInfo",ghCouponsInfo);
        context.startActivity(intent);
    }

    /**
     * A null response only dismisses the overlay. A non-null one replaces mGhCouponsInfo and adds
     * a result fragment to fl_container, one more on each successful call.
     */
    private void requestData(final boolean isNext) {
        ViewUtils.showOverlayOnLayout(this, float_container, R.drawable.anim_loading, R.string.loading);
        TradeApi.getInvestCouponProgress(activity_id, new TypedCallback<GHCouponsInfo_>(){
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                ViewUtils.showOverlayOnLayout(TwelveDepositShareActivity.this, float_container, R.drawable.no_network, R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int statusCode, GHCouponsInfo_ response) {
                ViewUtils.dismissOverlay(TwelveDepositShareActivity.this);
                if(response != null){
                    mGhCouponsInfo = response;
                    addFragment();
                }
            }
        });
    }

    /**
     * The loaded image shows in shareImg inside ll_share_container, so later captures of that
     * container include it.
     */
    public void getImg(String id){
        TradeApi.getInvestProgress(id, new TypedCallback<ShareImgBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                ViewUtils.showOverlayOnLayout(TwelveDepositShareActivity.this, float_container, R.drawable.no_network, R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int statusCode, ShareImgBean response) {
                ImageLoader2.loadImage(TwelveDepositShareActivity.this, response.getData().getShare_url(), shareImg);
                ViewUtils.dismissOverlay(TwelveDepositShareActivity.this);
            }
        });
    }


    //获取View的缓存图片
    public Bitmap getMagicDrawingCache(View view) {

        Bitmap bitmap = (Bitmap) view.getTag(cacheBitmapKey);
        Boolean cacheDirty = (Boolean) view.getTag(cacheBitmapDirtyKey);
        // A width plus height of zero means the view has not been laid out yet. It is measured and
        // laid out at its wanted size so the bitmap has nonzero dimensions.
        if ((view.getWidth() + view.getHeight()) == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        int width = view.getWidth();
        int height = view.getHeight();

        // The stored bitmap is reused only at the exact current size. For example, a 720×1280
        // bitmap with the view now 720×1400 is recycled and replaced, and the new bitmap is marked
        // dirty so it gets drawn.
        if (bitmap == null || bitmap.getWidth() != width
                || bitmap.getHeight() != height) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            // RGB_565 stores two bytes per pixel and has no alpha channel.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            view.setTag(cacheBitmapKey, bitmap);

            cacheDirty = true;
        }

        if (cacheDirty || !quick_cache) {
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            // Only this line writes the dirty tag in this class, and it clears it. With
            // quick_cache set, the same pixels would be returned until the view's size changes.
            view.setTag(cacheBitmapDirtyKey, false);
        }

        return bitmap;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Every branch captures shareView again. mBitmap is the bitmap held in the view's tag, so
        // repeated clicks share one object until the size changes.
        switch (view.getId()) {
            case R.id.tv_pic_save:
                mBitmap = getMagicDrawingCache(shareView);
                OtherUtil.saveImageToAppAlbum(this, mBitmap, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveSuccess() {
                        PromptManager.showAppToast(TwelveDepositShareActivity.this, "该图片已保存到手机相册");
                    }

                    @Override
                    public void saveFaile() {
                        PromptManager.showAppToast(TwelveDepositShareActivity.this, "保存失败");
                    }
                });
                break;
            case R.id.tv_pic_wechat:
                mBitmap = getMagicDrawingCache(shareView);
                // Both share buttons call shareBitmap with a different int and log a matching
                // platform label through shareEventStatistics.
                ShareHelper.shareBitmap(this, mBitmap, 1);
                shareEventStatistics(activity_id,"微信好友");
                break;
            case R.id.tv_pic_wechat_monment:
                mBitmap = getMagicDrawingCache(shareView);
                ShareHelper.shareBitmap(this, mBitmap, 2);
                shareEventStatistics(activity_id,"朋友圈");
                break;
            case R.id.tv_pic_join:
                mBitmap = getMagicDrawingCache(shareView);
                // The capture is written to a temporary PNG before mTopicInfo is checked, so the
                // file is written even when no post screen opens.
                String localUrl = ImageUtils2.saveBitmapToTempPng(this.getApplicationContext(),mBitmap);
                if (mTopicInfo != null) {
                    WritePostActivity.invoke(this,mTopicInfo,localUrl,"12存单");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * The second parameter holds the platform label. The plan label comes from id: CHANNEL_1005
     * gives the 24 label, CHANNEL_1006 gives the 36 label, and any other id, including null, gives
     * the 12 label.
     */
    public void shareEventStatistics(String id,String android){
        Analytics.track("Share","type_share", TextUtils.equals(id, TradeApi.CHANNEL_1005) ?"工资计划-24单结果":TextUtils.equals(id, TradeApi.CHANNEL_1006) ?"工资计划-36单结果":"工资计划-12单结果","platform_share",android,"category","图片");
    }
}
