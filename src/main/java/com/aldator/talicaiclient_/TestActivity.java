/*
 * Renders a tappable container view to a bitmap and passes it to ShareUtils.shareImage.
 * getMagicDrawingCache keeps that bitmap and a dirty flag in the view's tags, so later taps reuse
 * the bitmap unless the view's size changed or it was marked dirty.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.aldator.utils.ShareUtils;

public class TestActivity extends BaseActivity{
    private View shareView,tv_test;
    public void init(){
        super.init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        shareView = findViewById(R.id.ll_test);
        tv_test = findViewById(R.id.tv_test);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Bitmap map =  getMagicDrawingCache(shareView);
              ShareUtils.shareImage(TestActivity.this,map, 1);
            }
        });
        initSubViews();
    }

    /**
     * The context must be an Activity, because it is cast before starting the screen.
     */
    public static void invoke(Context context){
        Intent intent = new Intent(context, TestActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Resource ids used only as tag keys on the shared view: one holds the cached Bitmap, the
     * other a Boolean dirty flag.
     */
    int cacheBitmapKey = R.id.position;
    int cacheBitmapDirtyKey = R.id.link;

    /**
     * When false, every call redraws the view even if the cached bitmap is clean.
     */
    boolean quick_cache = true;
    /**
     * 将View绘制到缓存在TAG中的Bitmap上并返回该Bitmap。
     */
    @SuppressWarnings("NonAtomicUse")
    public Bitmap getMagicDrawingCache(View v) {
        Bitmap bmp = (Bitmap) v.getTag(cacheBitmapKey);
        Boolean dirty = (Boolean) v.getTag(cacheBitmapDirtyKey);

        // A view that has not been laid out reports 0 by 0, so it is measured unconstrained and
        // laid out at its natural size to get real dimensions.
        if (v.getWidth() + v.getHeight() == 0) {// 还没有layout,先测量并布局
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(widthSpec, heightSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        }
        /**
         * 如果我们这个View是我们自己自定义的，带有各种各样时间消耗操作的View，
         *
         * 我们自己可以通过保存这个Bitmap到TAG里面的方式，多次分享，其实只需要取出来用即可。
         *
         * 我们只需要其宽度和高度，重新创建一个bitmap,将其绘制到Bitmap上即可。
         */

        int width = v.getWidth();
        int height = v.getHeight();
        // A cached bitmap is reused only if it matches the current size; e.g. a 300x200 bitmap for
        // a view now 300x250 is recycled and replaced.
        if (bmp == null || bmp.getWidth() != width || bmp.getHeight() != height) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            // RGB_565 uses two bytes per pixel and has no alpha, so areas the view leaves
            // transparent come out black after eraseColor(0).
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            v.setTag(cacheBitmapKey, bmp);
            dirty = true;
        }
        // Redrawing clears the old pixels first, then stores false in the dirty tag so the next
        // call with an unchanged size returns the bitmap as is.
        if (dirty || !quick_cache) {
            bmp.eraseColor(0);
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);
            v.setTag(cacheBitmapDirtyKey, false);
        }


        return bmp;
    }


}
