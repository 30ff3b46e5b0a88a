/*
 * Vertical layout that wraps a single scrolling child between a header and a footer, each
 * MAX_HEIGHT tall, and starts scrolled by MAX_HEIGHT so only the child shows. As a nested-scroll
 * parent for a RecyclerView, it takes the touch drags the list cannot use at its top or bottom
 * edge and scrolls itself with damping to reveal the header or footer. When the drag stops, it
 * reports a full pull to the listener and animates back to MAX_HEIGHT. Every scroll is clamped to
 * 0 through 2 * MAX_HEIGHT. The child must come from XML, because the header and footer are added
 * in onFinishInflate.
 */
package com.aldator.talicaiclient.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;

public class StickyLayout extends LinearLayout implements NestedScrollingParent2 {

    private View childView;
    private View headerView;
    private BounceAnimator animator = null;
    private TextView tv_sticky_top_prompt;
    private TextView tv_sticky_bottom_prompt;
    private View footerView;
    private OnPullScrollListener mPullScrollListener;
    private boolean isFirstRunAnim, isAnimatorPause;
    private boolean mCanScroll;

    //最大可下拉的距离，为内部控件的头
    private static int MAX_HEIGHT = 150;
    private static final float SCROLL_RATIO = .5f;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);  //设置线性布局为竖向的
        MAX_HEIGHT = DisplayUtils.dpToPx(context, 80.0F);
        headerView = View.inflate(context, R.layout.sticky_header, null);
        footerView = View.inflate(context, R.layout.sticky_footer, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        childView = getChildAt(0);
        tv_sticky_top_prompt = headerView.findViewById(R.id.tv_sticky_top_prompt);
        tv_sticky_bottom_prompt = footerView.findViewById(R.id.tv_sticky_bottom_prompt);
        // The header goes in at index 0, which pushes the XML child to index 1, and the footer
        // goes last. Both are MAX_HEIGHT tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MAX_HEIGHT);
        addView(headerView, 0, layoutParams);
        addView(footerView, getChildCount(), layoutParams);
        // Scrolling by MAX_HEIGHT hides the header, which is the resting position that the bounce
        // returns to.
        scrollBy(0, MAX_HEIGHT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child gets the full height of this layout, so at rest it fills the visible area
        // exactly.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        //内部控件高度与本控件一致
        childView.measure(widthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only nested scrolls from a RecyclerView are handled.
        return target instanceof RecyclerView;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // The animator is created on the first accepted nested scroll. The pre-scroll and stop
        // callbacks use it and depend on this having run first.
        if (animator == null) animator = new BounceAnimator();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int sdk = Build.VERSION.SDK_INT;
        getParent().requestDisallowInterceptTouchEvent(true);
        // Fling (non-touch) scrolls pass straight through to the list.
        if (type != ViewCompat.TYPE_TOUCH) return;
        // The four cases are: hide the header, reveal the header at the list top, hide the footer,
        // and reveal the footer at the list bottom. A positive dy raises scrollY, which moves
        // toward the footer.
        boolean scrollUp = dy > 0 && getScrollY() < MAX_HEIGHT && !target.canScrollVertically(-1);
        boolean scrollUpEdge = dy < 0 && !target.canScrollVertically(-1);
        boolean scrollDownEdge = dy < 0 && getScrollY() > MAX_HEIGHT && !target.canScrollVertically(1);
        boolean shouldScroll = dy > 0 && !target.canScrollVertically(1);

        if (scrollUp || scrollUpEdge || scrollDownEdge || shouldScroll) {
            //拖动时先暂停回弹动画
            if (animator.isStarted() && sdk >= Build.VERSION_CODES.KITKAT) animator.pause();

            scrollBy(0, damping(dy));

            //被暂停的回弹动画直接取消
            if (sdk >= Build.VERSION_CODES.KITKAT) {
                if (animator.isPaused()) animator.cancel();
            }
            // The whole dy is reported as consumed even though damping moved less, so the list
            // does not scroll as well.
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        isFirstRunAnim = false;
        // A scrollY of 0 means the header is fully shown, and 2 * MAX_HEIGHT means the footer is.
        // Any offset from rest then bounces back.
        if (getScrollY() != MAX_HEIGHT) {
            //外部接口滑动监听
            if (mPullScrollListener != null) {
                if (getScrollY() == 0) mPullScrollListener.onPullTop();
                if (getScrollY() == MAX_HEIGHT * 2) mPullScrollListener.onPullBottom();
            }
            animator.animateToValue(target, getScrollY());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // With a MAX_HEIGHT of 240 px the allowed range is 0 to 480. scrollBy and the animator
        // both pass through this override.
        if (y < 0) y = 0;
        else if (y > MAX_HEIGHT * 2) y = MAX_HEIGHT * 2;
        super.scrollTo(x, y);
    }

    //增加下拉时的阻尼效果
    private int damping(int dy) {
        // Resistance grows with the distance from rest. With MAX_HEIGHT 240 and scrollY 40 the
        // distance is 200, which gives a level of 6, so a dy of 30 moves only 5. Within 66 px of
        // rest the level is below 2 and dy passes unchanged.
        int level = (int) (Math.abs(MAX_HEIGHT - getScrollY()) * 0.03);
        return level >= 2 ? dy / level : dy;
    }

    public class BounceAnimator extends ValueAnimator {
        public View targetView;

        public BounceAnimator() {
            configure();
        }

        //从当前位置回弹到MAX_HEIGHT
        public final void animateToValue(View view, float startValue) {
            // Runs from the current offset back to MAX_HEIGHT over 160 ms with acceleration.
            setFloatValues(startValue, MAX_HEIGHT);
            targetView = view;
            start();
        }

        public final void configure() {
            setInterpolator(new AccelerateInterpolator());
            setDuration(160);
            addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    scrollTo(0, (int) value);
                    // Snaps straight to rest when the footer is showing and the list cannot scroll
                    // up, or when the header is showing and the list cannot scroll down.
                    if (getScrollY() > MAX_HEIGHT && !targetView.canScrollVertically(-1))
                        scrollTo(0, MAX_HEIGHT);
                    if (getScrollY() < MAX_HEIGHT && !targetView.canScrollVertically(1))
                        scrollTo(0, MAX_HEIGHT);
                }
            });
        }

    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * The prompt views are found in onFinishInflate, so these setters must be called after
     * inflation.
     */
    public void setTopEdgeText(String str) {
        tv_sticky_top_prompt.setText(str);
    }

    public void setBottomEdgeText(String str) {
        tv_sticky_bottom_prompt.setText(str);
    }

    public void setPullScrollListener(OnPullScrollListener pullScrollListener) {
        mPullScrollListener = pullScrollListener;
    }

    public interface OnPullScrollListener {
        void onPullTop();

        void onPullBottom();
    }

}
