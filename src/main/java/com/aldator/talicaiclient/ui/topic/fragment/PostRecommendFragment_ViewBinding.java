/*
 * Binds the fragment's count text view and recycler view from the inflated layout by id, and sets
 * both fields back to null on unbind.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class PostRecommendFragment_ViewBinding implements Unbinder
{
    private PostRecommendFragment target;

    @UiThread
    public PostRecommendFragment_ViewBinding( PostRecommendFragment target, View source )
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mTvCountDes = Utils.findRequiredViewAsType( source, R.id.tv_count_des, "field 'mTvCountDes'", TextView.class );
        target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class );
    }

    @CallSuper
    @Override
    public void unbind()
    {
        PostRecommendFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mTvCountDes = null;
        target.mRecyclerView = null;
    }
}
