/*
 * Binds the activity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id under the source view, stores it in the matching
 * activity field, and gives four views a debounced click listener that calls onViewClicked. Those
 * four views are also kept here so that unbind can detach their listeners and clear every field.
 * The constructor runs once per binding; unbind can then be called only once.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TopicRecommendGroupActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings have been cleared.
     */
    public TopicRecommendGroupActivity target;

    /**
     * The clickable views are held only so that unbind can remove their listeners.
     */
    public View searchView;
    public View cancelView;
    public View createTopicView;
    public View noTopicView;

    @UiThread
    public TopicRecommendGroupActivity_ViewBinding(TopicRecommendGroupActivity target, View source) {
        this.target = target;

        View view;
        // tv_search is both the et_search field and a click target; the description string is used
        // in the error that is thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'et_search' and method 'onViewClicked'");
        target.et_search = Utils.castView(view, R.id.tv_search, "field 'et_search'", EditText.class);
        searchView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one call of
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
        target.ll_no_content = Utils.findRequiredView(source, R.id.ll_no_content, "field 'll_no_content'");
        target.ll_topic = Utils.findRequiredView(source, R.id.ll_topic, "field 'll_topic'");
        // tv_cancel, ll_create_topic and ll_no_topic get a listener only and no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_topic, "method 'onViewClicked'");
        createTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no_topic, "method 'onViewClicked'");
        noTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicRecommendGroupActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRecyclerView = null;
        target.ll_no_content = null;
        target.ll_topic = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        searchView.setOnClickListener(null);
        searchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        createTopicView.setOnClickListener(null);
        createTopicView = null;
        noTopicView.setOnClickListener(null);
        noTopicView = null;
    }
}
