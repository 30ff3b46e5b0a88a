/*
 * A vertical list that creates one NoteTargetItemView per NoteEditInfo inside an inflated
 * container and limits its own height to a 316dp boundary. When a size change reports a height
 * above the boundary, a posted runnable collapses the view and shows a bound bar. Clicking the bar
 * switches between the boundary and the remembered full height. After the first click, size
 * changes no longer trigger the automatic collapse.
 */
package com.aldator.talicaiclient.ui.notes.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteTargetListView extends LinearLayout {

    public List<NoteEditInfo> mList;
    private LinearLayout llContainer;
    private LinearLayout llBound;
    private ArrayList<NoteTargetItemView> targetViewList;
    private ImageView ivFold;
    /**
     * Zero until the first onSizeChanged, then the first measured height plus 41dp, used as the
     * expanded height.
     */
    private int mHeigth;
    private int mPosition;
    /**
     * Collapsed height in pixels, set before any rows are built.
     */
    private int mBoundaryHeight;
    /**
     * Code handed to every row's enableClick; it stays null when the constructor without an id is
     * used, which leaves every row clickable.
     */
    private String isEnableClick;
    /**
     * Set on the first bar click and never cleared.
     */
    private boolean isClicked;


    public NoteTargetListView(@NonNull Context context, List<NoteEditInfo> list) {
        super(context);
        mList = list;
        initView();
    }

    public NoteTargetListView(@NonNull Context context, List<NoteEditInfo> list, String id) {
        super(context);
        mList = list;
        isEnableClick = id;
        initView();
    }

    public NoteTargetListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoteTargetListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setExpand(boolean expand) {
    }

    private void initView() {
        mBoundaryHeight = DisplayUtils.dpToPx(getContext(), 316.0F);
        View view = View.inflate(getContext(), R.layout.layout_all_note_list_view, null);
        llContainer = view.findViewById(R.id.ll_container);
        ivFold = view.findViewById(R.id.iv_fold);
        llBound = view.findViewById(R.id.ll_bound);
        llBound.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onExpandClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(view);
        // The AttributeSet constructors leave mList null, so the container stays empty until
        // initTargets is called.
        if (null != mList) {
            initTargets(mList);
        }
    }

    public void initTargets(List<NoteEditInfo> list) {
        // Clearing first makes repeated calls replace the rows instead of appending; each row is
        // bound before enableClick because enableClick reads the bound info.
        llContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            NoteTargetItemView noteTargetItemView = new NoteTargetItemView(getContext());
            noteTargetItemView.initTargets(list.get(i));
            noteTargetItemView.enableClick(isEnableClick);
            llContainer.addView(noteTargetItemView);
        }
    }


    /**
     * A selected bar means expanded. From the collapsed, unselected state a click applies mHeigth
     * and selects the bar, and the next click restores the boundary. The view needs layout params,
     * so it must be attached to a parent.
     */
    public void onExpandClick() {
        isClicked = true;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (llBound.isSelected()) {
            layoutParams.height = mBoundaryHeight;
        } else {
            layoutParams.height = mHeigth;
        }
        setLayoutParams(layoutParams);
        String str = mPosition + ":onClick: " + mBoundaryHeight + ":" + mHeigth;
        llBound.setSelected(!llBound.isSelected());
    }

    // Collapses the list to the boundary height and shows the expand bar
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = mBoundaryHeight;
            setLayoutParams(layoutParams);
            llBound.setVisibility(VISIBLE);
        }
    };

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int temp = getMeasuredHeight();
        // The full height is captured only once, from the first size reported.
        if (0 == mHeigth) {
            mHeigth = temp + DisplayUtils.dpToPx(getContext(), 41.0F);
        }

        // The collapse is posted instead of run here, so the height change lands after the current
        // layout pass. Once the height equals the boundary, the next size change fails the check,
        // so there is no repeated posting.
        if (temp > mBoundaryHeight && !isClicked) {
            postDelayed(runnable, 10);
        }

        String str = mPosition + ":onSizeChanged: " + getMeasuredHeight() + ":" + mHeigth;
    }
}
