/*
 * Shows a group picker inside a FrameLayout: it inflates its own layout, hosts a
 * WriteRecommendGroupFragment in the group container, and switches to a summary of the chosen
 * group. Every constructor reaches init, which inflates the layout into this view. initViews, run
 * from onFinishInflate, looks up the children and attaches click handling. Tapping the more label
 * or the frame opens SelectGroupActivity with the title and content last given to setData and the
 * stored position. changeView records the chosen group's id, which getSelectGroupId then returns.
 */
package com.aldator.view;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.client.SelectGroupActivity;
import com.aldator.domain.network.GroupInfo;
import com.aldator.fragment.WriteRecommendGroupFragment;

/**
 * Acts as its own click listener for the two tap targets wired in initViews.
 */
public class SelectGroupView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private ImageView mIvGroup;

    /**
     * Pairs a list position with a GroupInfo, and both fields are public and mutable.
     */
    public static class SelectedGroup {

        public SelectedGroup(int position, GroupInfo group) {
            this.position = position;
            this.group = group;
        }

        public int position;

        public GroupInfo group;
    }

    public SelectGroupView(Context context) {
        this(context, null);
    }

    private TextView mTvGroupName;
    private View mLlSelected;
    private View mLlToGroup;

    /**
     * Stays -1 until setCurrentSelectGroupPosition is called, and is passed unchanged to
     * SelectGroupActivity.
     */
    private int currentSelectGroupPosition = -1;

    public void setCurrentSelectGroupPosition(int currentSelectGroupPosition) {
        this.currentSelectGroupPosition = currentSelectGroupPosition;
    }

    private void gotoSelectGroupPage(int currentSelectGroupPosition) {
        SelectGroupActivity.invoke(context,mTitle,mContent,currentSelectGroupPosition);
    }

    private void initViews() {
        mIvGroup = (ImageView) findViewById(R.id.iv_group);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mLlSelected = findViewById(R.id.ll_selected);
        mLlToGroup = findViewById(R.id.ll_to_group);
        mTvMore = findViewById(R.id.tv_more);
        mTvMore.setOnClickListener(this);
        findViewById(R.id.fl).setOnClickListener(this);
    }

    /**
     * Needs initViews to have run, because it uses the looked-up child views. It hides the prompt
     * row, shows the selected row and loads the avatar through the shared ImageLoader instance.
     */
    public void changeView(GroupInfo group) {
        selectGroupId = group.getGroupId();
        mLlToGroup.setVisibility(GONE);
        mLlSelected.setVisibility(VISIBLE);
        ImageLoader.getInstance().displayImage(group.getAvatar(), mIvGroup);
        mTvGroupName.setText(group.getName());
    }

    public SelectGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setData(String title, String content, int groupId) {
        mTitle = title;
        mContent = content;
        // The cast requires this view's context to be an AppCompatActivity. Each call replaces
        // whatever fragment is in group_container rather than adding another.
        FragmentTransaction beginTransaction = ((AppCompatActivity) context).getSupportFragmentManager()
            .beginTransaction();
        beginTransaction.replace(R.id.group_container, WriteRecommendGroupFragment.newInstance(title, content,groupId,true));
        beginTransaction.commit();
    }


    private View mTvMore;
    private String mTitle;
    private String mContent;
    /**
     * Holds 0 until changeView runs.
     */
    private long selectGroupId;

    public long getSelectGroupId() {
        return selectGroupId;
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.popwindow_select_group,this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
            case R.id.fl:
                gotoSelectGroupPage(currentSelectGroupPosition);
                break;
        }
        // Tracking runs for every click, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Needs mTvMore, so it only works after initViews. A false flag uses GONE, which takes the
     * more label out of the layout.
     */
    public void onEventMainThread(VisibilityEvent event){
        mTvMore.setVisibility(event.visible?View.VISIBLE:View.GONE);
    }

    public static class VisibilityEvent{
        public boolean visible;
        public VisibilityEvent(boolean visible) {
            this.visible = visible;
        }
    }
}
