package com.aldator.common.stepview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.common.R;

import java.util.List;

/**
 * Step indicator with a text label for each step.
 */
public class StepsView extends LinearLayout implements StepsViewIndicator.OnDrawListener {

    /**
     * The indicator draws the marks, and the labels are added as TextViews into mLabelsLayout at
     * the mark positions.
     */
    private StepsViewIndicator mStepsViewIndicator;
    private String[] mLabels;
    private FrameLayout mLabelsLayout;
    private int mProgressColorIndicator = Color.YELLOW;
    private int mLabelColorIndicator = Color.BLACK;
    private int mBarColorIndicator = Color.BLACK;
    private int mCompletedPosition = 0;
    private boolean hasHalf;


    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Prepare the indicator
     */
    private void init() {
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below search inside it.
        View inflateView = LayoutInflater.from(getContext())
                .inflate(R.layout.steps_view, this);
        mStepsViewIndicator = (StepsViewIndicator) inflateView.findViewById(R.id.steps_indicator_view);
        // With this listener set, the indicator's onReady callback triggers drawLabels.
        mStepsViewIndicator.setDrawListener(this);
        mLabelsLayout = (FrameLayout) inflateView.findViewById(R.id.labels_container);
    }

    /**
     * The label of each step.
     *
     * @return mLabels passed as array of String
     */
    public String[] getLabels() {
        return mLabels;
    }

    /**
     * Initialize the String[] of labels;
     *
     * @param labels passed as String[]
     */
    public StepsView setLabels(String[] labels) {
        this.mLabels = labels;
        // labels must be non-null here. The indicator's step count always follows the label count.
        mStepsViewIndicator.setStepSize(mLabels.length); // set mStepSize
        return this;
    }

    /**
     * The progressColor of StepsViewIndicator.
     *
     * @return mProgressColorIndicator mProgressColorIndicator. Default is Color.YELLOW
     */
    public int getProgressColorIndicator() {
        return mProgressColorIndicator;
    }

    /**
     * Change the progress color of StepsViewIndicator.
     *
     * @param progressColorIndicator passed at hex. Default is Color.YELLOW
     */
    public StepsView setProgressColorIndicator(int progressColorIndicator) {
        this.mProgressColorIndicator = progressColorIndicator;
        mStepsViewIndicator.setProgressColor(mProgressColorIndicator);
        return this;
    }

    /**
     * The labelColor of StepsViewIndicator.
     *
     * @return mLabelColorIndicator mLabelColorIndicator. Default is Color.BLACK
     */
    public int getLabelColorIndicator() {
        return mLabelColorIndicator;
    }

    /**
     * Change the labelColor of StepsViewIndicator.
     *
     * @param mLabelColorIndicator passed at hex. Default is Color.BLACK
     */
    public StepsView setLabelColorIndicator(int mLabelColorIndicator) {
        // This is not forwarded to the indicator. It only colors labels created by later
        // drawLabels calls.
        this.mLabelColorIndicator = mLabelColorIndicator;
        return this;
    }

    /**
     * The barColor of StepsViewIndicator.
     *
     * @return mBarColorIndicator mBarColorIndicator. Default is Color.BLACK
     */
    public int getBarColorIndicator() {
        return mBarColorIndicator;
    }

    /**
     * Change the barColor of StepsViewIndicator.
     *
     * @param mBarColorIndicator passed at hex. Default is Color.BLACK
     */
    public StepsView setBarColorIndicator(int mBarColorIndicator) {
        this.mBarColorIndicator = mBarColorIndicator;
        mStepsViewIndicator.setBarColor(mBarColorIndicator);
        return this;
    }

    /**
     * Setting the half marker StepsViewIndicator.
     *
     * @return hasHalf isHasHalf. Default is false
     */
    public boolean isHasHalf() {
        return hasHalf;
    }

    /**
     * Setting half marker StepsViewIndicator.
     *
     * @param hasHalf Default is false
     */
    public StepsView setHasHalf(boolean hasHalf) {
        this.hasHalf = hasHalf;
        mStepsViewIndicator.setHasHalf(hasHalf);
        return this;
    }

    /**
     * Setting the progress from StepsViewIndicator.
     *
     * @return mCompletedPosition mCompletedPosition. Default is 0
     */
    public int getCompletedPosition() {
        return mCompletedPosition;
    }

    /**
     * Change the progress from StepsViewIndicator.
     *
     * @param completedPosition completedPosition. Default is 0
     */
    public StepsView setCompletedPosition(int completedPosition) {
        // Negative values become 0. The upper bound is checked only in drawView.
        this.mCompletedPosition = completedPosition < 0 ? 0 : completedPosition;
        mStepsViewIndicator.setCompletedPosition(mCompletedPosition);
        return this;
    }

    /**
     * Draw the StepsViewIndicator.
     */
    public void drawView() {
        if (mLabels == null) {
            throw new IllegalArgumentException("labels must not be null.");
        }
        // The valid range is 0 to length - 1. For example, 4 labels allow 0 to 3.
        if (mCompletedPosition < 0 || mCompletedPosition > mLabels.length - 1) {
            throw new IndexOutOfBoundsException(("Index : " + mCompletedPosition + ", Size : " + mLabels.length));
        }
        mStepsViewIndicator.postInvalidate();
    }


    @Override
    public void onReady() {
        // This is called through the OnDrawListener registered in init.
        drawLabels();
    }

    /**
     * Drawing the label to each mark
     */
    private void drawLabels() {
        // There must be at least one position per label, or get(i) throws.
        List<Float> thumbPoints = mStepsViewIndicator.getThumbContainerXPosition();
        if (mLabels != null) {
            for (int i = 0; i < mLabels.length; i++) {
                TextView label = new TextView(getContext());
                label.setText(mLabels[i]);
                label.setTextColor(mLabelColorIndicator);
                // The label's left edge is placed at the mark's x position. The label is not
                // centered on it.
                label.setX(thumbPoints.get(i));
                label.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                // Labels after the completed position get a fixed color that overrides
                // mLabelColorIndicator.
                if (i > mCompletedPosition) {
                    label.setTextColor(0xFFFCD09E);
                }

                mLabelsLayout.addView(label);
            }
        }
    }
}
