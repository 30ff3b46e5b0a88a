/*
 * Builds a shareable image screen for deposit coupon results. Coupon data comes from the launching
 * intent or, when that is absent, from a remote fetch, and is shown through an embedded result
 * fragment. A topic is fetched alongside for the post-writing action. Each share button renders
 * the share container into a bitmap cached in view tags. That bitmap is then saved to the album,
 * handed to a share call, or written to a file for a new post.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.TopicInfo;
import com.aldator.fragment.TweleveOrderResultFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.network.service.TopicService;
import com.aldator.utils.ImageUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.ShareUtils;
import com.aldator.utils.PromptManager;

public class TwelveDepositShareActivity extends BaseActivity {

    private View shareView;
    private Bitmap mBitmap;
    private GHCouponsInfo_ mGhCouponsInfo;
    private View float_container;
    TopicInfo mTopicInfo;

    public static void invoke(Context context, GHCouponsInfo_ info) {
        Intent intent = new Intent(context, TwelveDepositShareActivity.class);
        intent.putExtra("ghCouponsInfo", info);
        context.startActivity(intent);
    }

    /**
     * Passes null explicitly, so the extra key is still written and getExtras in onCreate is
     * non-null; the lookup yields null and initView falls back to requestData.
     */
    public static void invoke(Context context) {
        invoke(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit12_share);
        mGhCouponsInfo = (GHCouponsInfo_) getIntent().getExtras().get("ghCouponsInfo");
        initTitleBar();
        initView();
        getTopicDetail();
    }

    private void initTitleBar() {
        CommonTitleBar title_bar = (CommonTitleBar) findViewById(R.id.title_bar);
        title_bar.findViewById(R.id.common_title_bar).setBackgroundColor(Color.parseColor("#FF6074"));
        // Only the left button is handled, and it closes the screen.
        title_bar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View v) {
                TwelveDepositShareActivity.this.finish();
            }

            @Override
            public void onMiddleSelect(View v, int pos) {

            }

            @Override
            public void onRightButtonClick(View v) {

            }
        });
    }

    private void initView() {
        shareView = findViewById(R.id.ll_share_container);
        float_container = findViewById(R.id.float_container);
        findViewById(R.id.tv_pic_save).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pic_wechat_monment).setOnClickListener(this);
        findViewById(R.id.tv_pic_join).setOnClickListener(this);
        // Data from the intent skips the network; without it, the fragment is added only after a
        // fetch returns a non-null result.
        if (mGhCouponsInfo != null) {
            addFragment();
        } else {
            requestData(true);
        }
    }

    private void requestData(final boolean refresh) {
        // The overlay covers float_container during the fetch. A null result hides it and adds
        // nothing, and a failure swaps it for the no-network prompt.
        LoadingUtils.show(this, float_container, R.drawable.anim_loading, R.string.loading);
        CouponApi.getDepositCoupons(CouponApi.DEFAULT_ID, new ResponseCallback<GHCouponsInfo_>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo_ info_) {
                LoadingUtils.hide(TwelveDepositShareActivity.this);
                if (info_ != null) {
                    mGhCouponsInfo = info_;
                    addFragment();
                }
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                LoadingUtils.show(TwelveDepositShareActivity.this, float_container, R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void addFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        TweleveOrderResultFragment tweleveOrderResultFragment = TweleveOrderResultFragment.newInstance(mGhCouponsInfo, 2);
        mFragmentTransaction.add(R.id.fl_container, tweleveOrderResultFragment);
        // commitAllowingStateLoss lets a fetch that completes after the activity state was saved
        // still add the fragment without throwing.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void getTopicDetail() {
        // Failure is silent and leaves mTopicInfo null, in which case the join button saves the
        // image but opens nothing.
        TopicService.getTopic(11363L, new ResponseCallback<TopicInfo>() {

            @Override
            public void onSuccess(int code, TopicInfo t) {
                mTopicInfo = t;
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_pic_save:
                // Each button re-renders shareView just before use, so the image reflects the view
                // as currently drawn.
                mBitmap = getMagicDrawingCache(shareView);
                OtherUtil.saveImageToAppAlbum(this, mBitmap, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveSuccess() {
                        ToastUtils.show(TwelveDepositShareActivity.this, "该图片已保存到手机相册");
                    }

                    @Override
                    public void saveFaile() {
                        ToastUtils.show(TwelveDepositShareActivity.this, "保存失败");
                    }
                });
                break;
            case R.id.tv_pic_wechat:
                mBitmap = getMagicDrawingCache(shareView);
                ShareUtils.shareImage(this, mBitmap, 1);
                break;
            case R.id.tv_pic_wechat_monment:
                mBitmap = getMagicDrawingCache(shareView);
                ShareUtils.shareImage(this, mBitmap, 2);
                break;
            case R.id.tv_pic_join:
                mBitmap = getMagicDrawingCache(shareView);
                // The bitmap is written to a file first because the post screen receives a path,
                // not the bitmap.
                String path = ImageUtils.saveBitmap(getApplicationContext(), mBitmap);
                if (mTopicInfo != null) {
                    WritePostActivity.invoke(this, mTopicInfo, path);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public Bitmap getBitmapByViewOwn(View view) {
        view.measure(0, 0);// 通知view自己计算自己的大小（宽、高）
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());// 指定view的左，上，右，下四个顶点的值
        view.buildDrawingCache();
        Bitmap bitmap = shareView.getDrawingCache();
        return bitmap;
    }

    /**
     * These view tag keys hold the cached bitmap and its dirty flag on the rendered view. With
     * quick_cache false, every call redraws even when the cached bitmap is clean.
     */
    int cacheBitmapKey = R.id.position;
    int cacheBitmapDirtyKey = R.id.link;
    boolean quick_cache = false;

    /**
     * Returns a bitmap stored in the view's tag and reused across calls. The next call of the same
     * size overwrites a previously returned bitmap, and a size change recycles it, so mBitmap must
     * not be held past the next render.
     */
    public Bitmap getMagicDrawingCache(View view) {
        Bitmap bitmap = (Bitmap) (view.getTag(cacheBitmapKey));
        Boolean bitmapDirty = (Boolean) (view.getTag(cacheBitmapDirtyKey));
        // A view not yet laid out is measured with unspecified specs and laid out at its content
        // size, so an off-screen container still gets a size from its content.
        if (view.getWidth() + view.getHeight() == 0) {// 如果没有layout或则宽度高度为0
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));// 让control的大小自适应内容
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());// 设置空间的大小及位置
        }

        int measuredWidth = view.getWidth();
        int measuredHeight = view.getHeight();

        // A missing or wrongly sized bitmap is replaced and the new one marked dirty. For example,
        // a 720x1280 cache for a view now 720x1400 is recycled and a new 720x1400 bitmap is
        // created.
        if (bitmap == null || bitmap.getWidth() != measuredWidth
                || bitmap.getHeight() != measuredHeight) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // RGB_565 has no alpha, so eraseColor(0) below fills black, and any part of the view
            // left transparent comes out black in the image.
            bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight,
                    Bitmap.Config.RGB_565);
            view.setTag(cacheBitmapKey, bitmap);// 缓存Bitmap，避免下次重新创建

            bitmapDirty = true;// 脏数据
        }

        // Because quick_cache is false, this branch runs on every call, clearing and redrawing the
        // whole view.
        if (bitmapDirty || !quick_cache) {
            bitmap.eraseColor(0);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            view.setTag(cacheBitmapDirtyKey, false);// 标记为非脏数据
        }
        return bitmap;
    }
}
