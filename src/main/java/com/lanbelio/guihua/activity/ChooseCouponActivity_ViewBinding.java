/*
 * Binds ChooseCouponActivity's title and right-hand text views and sends debounced clicks on
 * tv_right to noUsed and on tv_left to finish. unbind undoes all of this and may run only once.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class ChooseCouponActivity_ViewBinding<T extends ChooseCouponActivity> implements Unbinder {

    protected T target;

    private View rightView;

    private View leftView;
    @UiThread
    public ChooseCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_right is both a field and a click source, so it is found as a View, cast to TextView
        // by a lookup on itself, and kept in rightView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'noUsed'");
        target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noUsed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'finish'");
        leftView = view;
        // As with the right view, a tap that comes before the previous one has been handled is
        // ignored, so finish runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tvRight = null;

        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;

        this.target = null;
    }
}
