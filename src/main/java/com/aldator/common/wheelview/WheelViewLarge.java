/*
 * Shows a vertical picker wheel: a ScrollView holding a LinearLayout with one TextView row per
 * item. setItems adds offset blank entries at each end so the first and last real items can reach
 * the middle band, then initData rebuilds the rows. The first row measured fixes itemHeight, and
 * the view is sized to 2 * offset + 1 rows. After a drag, scrollerTask polls getScrollY until the
 * scroll stops, snaps to the nearest row and reports it. onScrollChanged restyles the row in the
 * band on every scroll step, and the background draws a rounded band behind the middle row.
 */
package com.aldator.common.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelViewLarge extends ScrollView {
    public final static String TAG = WheelViewLarge.class.getSimpleName();
    /**
     * 默认色值
     */
    private int selectTextColor = Color.parseColor("#28282B");
    private int normalTextColor = Color.parseColor("#28282B");
    /**
     * Interpreted in sp by createView.
     */
    private int textSize = 18;
    private int enlarge = 2;

    /**
     * 现在显示的偏移量
     */
    public int offset = OFF_SET_DEFAULT;
    /**
     * 默认偏移量
     */
    public static final int OFF_SET_DEFAULT = 2;

    private Context context;
    private LinearLayout views; // 滚动块视图容器
    /**
     * Holds the caller's list with the blank padding included, so indices into it are padded. With
     * offset 2, the first real item sits at index 2.
     */
    public List<String> items; // 滚动项文字

    public int viewWidth; // 控件宽度
    /**
     * Padded index into items. getSeletedIndex subtracts offset to give the caller's index.
     */
    public int selectedIndex = 1;

    /**
     * Scroll position saved at the previous poll; scrollerTask compares the current position
     * against it.
     */
    public int initialY; // 初始滚动距离
    public Runnable scrollerTask; // 滚动到选定的位置
    /**
     * Delay in milliseconds between two polls of the scroll position.
     */
    public int newCheck = 50; // 更新选定位置间隔
    /**
     * 0 means not yet measured. createView measures the first row it builds while this is 0.
     */
    public int itemHeight = 0; // 每个子项高度
    /**
     * Cached once itemHeight is known. Example: itemHeight 120, offset 2 gives the
     * band from 240 to 360.
     */
    public int[] selectedAreaBorder; // 被选择的项目的边框
    /**
     * Number of rows visible at once, 2 * offset + 1; with offset 2 that is 5.
     */
    public int displayItemCount; // 绘制项目数
    public Paint paint;
    private OnItemSelectListener onWheelViewListener;

    private final static int SCROLL_DIRECTION_UP = 0; // 向上滚动
    private final static int SCROLL_DIRECTION_DOWN = 1; // 向下滚动
    private int scrollDirection = -1; // 滚动方向

    public WheelViewLarge(Context context) {
        super(context);
        init(context);
    }

    public WheelViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelViewLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 创建视图
     */
    private TextView createView(String item) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // 15dp of padding on each side is part of the measured row height.
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured, and every row is assumed to have that height. Container
        // and wheel are then sized to exact rows: itemHeight 120 with offset 2 gives 600 px. The
        // wheel must already sit in a LinearLayout with layout params, or the cast or lp.width
        // fails.
        if (0 == itemHeight) {
            itemHeight = getViewMeasuredHeight(tv);
            views.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight * displayItemCount));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * displayItemCount));

        }
        return tv;
    }

    // dip转化为px
    private int dip2px(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 15dp at density 3 is 45.5, which becomes 45.
        return (int) (dipValue * scale + 0.5f);
    }

    private List<String> getItems() {
        return items;
    }

    private int getViewMeasuredHeight(View view) {
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // MeasureSpec keeps the size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest bound it
        // can hold. The row is therefore measured at its natural single-line height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    private void init(Context context) {
        this.context = context;

        this.setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        this.addView(views);
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                // The scroll has stopped once two polls match. It then snaps by rounding to the
                // nearest row, which needs a non-zero itemHeight. Example with itemHeight 120 and
                // offset 2: a stop at 310 gives divided 2 and remainder 70, which is over 60, so
                // it scrolls to 360 with selectedIndex 5. A stop at 290 gives remainder 50, so it
                // scrolls to 240 with selectedIndex 4.
                if (initialY - newY == 0) { // stopped
                    final int remainder = initialY % itemHeight;
                    final int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                        onSeletedCallBack();
                    } else {
                        if (remainder > itemHeight / 2) {
                            // The snap is posted and runs after this callback. The listener is
                            // called right away, before the smooth scroll finishes.
                            WheelViewLarge.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelViewLarge.this.smoothScrollTo(0, initialY - remainder + itemHeight);
                                    selectedIndex = divided + offset + 1;
                                    onSeletedCallBack();
                                }
                            });
                        } else {
                            WheelViewLarge.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    WheelViewLarge.this.smoothScrollTo(0, initialY - remainder);
                                    selectedIndex = divided + offset;
                                    onSeletedCallBack();
                                }
                            });
                        }
                    }
                } else {
                    // Still moving: save the new position and poll again after newCheck ms.
                    initialY = getScrollY();
                    WheelViewLarge.this.postDelayed(scrollerTask, newCheck);
                }
            }
        };
    }

    /**
     * Order matters: displayItemCount and the itemHeight reset must come before the rows are
     * created. The posted scroll from setSeletion(0) runs after the rows exist. offset keeps
     * the value setItems padded the list with.
     */
    private void initData() {
        // 每次重新一个数据，第一次选中的位置是0
        setSeletion(0);
        // 在没有计算 每个item的高度的时候，设置为0
        itemHeight = 0;
        displayItemCount = offset * 2 + 1;
        // Removes rows without requesting layout; the addView calls below request it.
        views.removeAllViewsInLayout();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Scroll 0 puts the row at index offset in bold, which is the first real item.
        refreshItemView(0);
    }


    /**
     * 获取选项高度
     *
     * @return int[0] ，指第一条分界线的高度 int[1], 指第二条分界线的高度
     */
    private int[] obtainSelectedAreaBorder() {
        // Rebuilds the band only when none is cached or it was built while itemHeight was still 0.
        // Once both borders are non-zero, the cached band is kept even if itemHeight or offset
        // changes later.
        if (null == selectedAreaBorder || 0 == selectedAreaBorder[1]) {
            selectedAreaBorder = new int[2];
            selectedAreaBorder[0] = itemHeight * offset;
            selectedAreaBorder[1] = itemHeight * (offset + 1);
        }
        return selectedAreaBorder;
    }


    /**
     * The argument is ignored: every call installs the band drawable. Before onSizeChanged gives a
     * width, the display width is used, which needs the context to be an Activity.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {

        if (viewWidth == 0) {
            viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#ffda5d"));
            paint.setAntiAlias(true);
        }

        Drawable newDrawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // Borders are read at draw time, so the band appears once itemHeight is known. It
                // spans the full width with a 14dp corner radius.
                RectF rectF = new RectF(0, obtainSelectedAreaBorder()[0], viewWidth, obtainSelectedAreaBorder()[1]);
                canvas.drawRoundRect(rectF, DisplayUtils.dpToPx(getContext(), 14), DisplayUtils.dpToPx(getContext(), 14), paint);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }
        };
        super.setBackgroundDrawable(newDrawable);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // Stores the real width, then reinstalls the band drawable; the overridden setter ignores
        // the null argument.
        setBackgroundDrawable(null);
    }

    /**
     * 选中回调
     */
    private void onSeletedCallBack() {
        if (null != onWheelViewListener) {
            // Passes the padded selectedIndex, unlike getSeletedIndex, which subtracts offset.
            onWheelViewListener.onItemSelected(selectedIndex, items.get(selectedIndex));
        }

    }

    /**
     * 刷新区域的选中样式
     */
    private void refreshItemView(int y) {
        // 划线区域内的item数量index上半部分多一个。0～offset-1 选中区域上半部分，offset 选定 offset+1选中区域下方
        int position = y / itemHeight + offset;
        // Uses the same rounding as scrollerTask. With itemHeight 120 and offset 2, y 190 gives
        // remainder 70, so position is 4; y 170 gives remainder 50, so position stays 3.
        int remainder = y % itemHeight;
        int divided = y / itemHeight;
        if (remainder == 0) {
            position = divided + offset;
        } else {
            if (remainder > itemHeight / 2) {
                position = divided + offset + 1;
            }
        }
        // Every row is restyled on each call, so only the row at position is bold and in
        // selectTextColor.
        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            if (null == itemView) {
                return;
            }
            if (position == i) {
                itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


                itemView.setTextColor(selectTextColor);
            } else {
                itemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                itemView.setTextColor(normalTextColor);
            }
        }
    }

    private float DownX;//保存Down事件的x的值
    private int moveX;//二次事件x与Down事件x的差值
    private float DownY;//保存Down事件的y的值
    private int moveY;//二次事件y与Down事件y的差值

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = ev.getX();//获取down事件的x
                DownY = ev.getY();//获取down事件的y
                moveX = 0;
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute step-to-step deltas are summed, so a drag back and forth counts its
                // whole path rather than its net distance.
                moveX += Math.abs(ev.getX() - DownX);//获取偏移量x
                moveY += Math.abs(ev.getY() - DownY);//获取偏移量y
                DownX = ev.getX();//获取前一次的x坐标
                DownY = ev.getY();//获取前一次的y坐标
                break;
            case MotionEvent.ACTION_UP:
                // 修改扰动的范围，这个值设置越大，越不容易扰动，比如点击Item的时候，不容易跳转
                if (moveX > 20 || moveY > 20) {
                    // A path over 20 px on either axis counts as a drag and starts the snap
                    // polling. Anything shorter counts as a tap and goes to callOnClick.
                    startScrollerTask();
                } else {
                    callOnClick();
                }
                break;
        }
        // The event always goes on to ScrollView, so scrolling and fling keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * 开启滚动之后，对一些数据的初始化操作
     */
    public void startScrollerTask() {
        // Each call starts a new polling chain from the current position.
        initialY = getScrollY();
        this.postDelayed(scrollerTask, newCheck);
    }

    public void setEnlargeText(int enlarge) {
        this.enlarge = enlarge;
    }

    /**
     * Any offset change must come first: with [A, B] and offset 2 the list becomes ["", "", A, B,
     * "", ""]. Each call then rebuilds every row and resets the selection to the first real item.
     */
    public void setItems(List<String> list) {
        if (null == items) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);

        // 前面和后边补全
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        initData();
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        // Only stores the value; items already padded keep their old padding.
        this.offset = offset;
    }

    public OnItemSelectListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnItemSelectListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * The base method throws a NullPointerException, so every listener must override
     * onItemSelected.
     */
    public static class OnItemSelectListener {
        public void onItemSelected(int index, String item) {
            throw null;
        }
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    /**
     * position is the caller's unpadded index. Example: position 3 with itemHeight 120 scrolls to
     * 360, and selectedIndex becomes 5. The runnable reads itemHeight when it runs, not when it is
     * posted. Position 0 runs with no delay; any other position waits 10 ms.
     */
    public void setSeletion(final int position) {
        selectedIndex = offset + position;
        long delayTime = 10;
        if (position == 0) {
            delayTime = 0;
        }
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                WheelViewLarge.this.smoothScrollTo(0, position * itemHeight);
            }
        }, delayTime);
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public String getSeletedItem() {
        // Uses the padded index, so after setItems it returns a real item, never a padding blank.
        return items.get(selectedIndex);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Restyles rows at every scroll step, including the smooth snap scrolls.
        refreshItemView(t);
        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    @Override
    public void fling(int velocityY) {
        // 减慢惯性滑动速度
        int coefficient = 3;
        // Integer division by 3 slows the fling: a velocity of 2500 becomes 833.
        super.fling(velocityY / coefficient);
    }
}
