/*
 * Footer row for a list that switches between three looks through setState: a spinner with loading
 * text, text alone saying nothing is left, or hidden. Sizes derive from a 40dp height, and the row
 * uses RecyclerView layout params so it can be added to a list as an item. It starts hidden.
 */
package com.aldator.common.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of {@link EXRecyclerView}. States: {@link #STATE_LOADING} shows progress,
 * {@link #STATE_COMPLETE} hides the footer, {@link #STATE_NOMORE} says there is nothing more.
 */
public class LoadMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private String mProgressStyle;

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // 40dp converted to pixels for this screen; at density 3 this is 120 px, which makes the
        // spinner 60 px square and the text gap 30 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(height / 2, height / 2));
        mTextView = new TextView(context);
        mTextView.setPadding(height / 4, 0, 0, 0);
        addView(mTextView);
        // RecyclerView.LayoutParams rather than LinearLayout ones, because the footer is laid out
        // as a list child.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        // Starts in the complete state, so the footer is hidden until loading begins.
        setState(STATE_COMPLETE);
    }

    /** Name of the progress animation; every style shows a spinning progress bar. */
    public void setProgressStyle(String style) {
        mProgressStyle = style;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText("正在加载...");
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mTextView.setText("没有更多了");
                setVisibility(VISIBLE);
                break;
            // Any value other than loading or no-more lands here and hides the whole footer. The
            // spinner's own visibility is left as it was, which does not matter while the footer
            // is gone.
            default:
                mTextView.setText("加载完成");
                setVisibility(GONE);
                break;
        }
    }
}
