/*
 * ButterKnife binding that finds tv_chanel, tv_input and tv_cancel in the inflated view and stores
 * tv_chanel in the fragment's tvChanel field. Clicks on all three views go to onViewClicked(View).
 * The three views are kept so that unbind can detach their listeners and drop its references to
 * the fragment.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteInputWayFragment_ViewBinding implements Unbinder {
    public NoteInputWayFragment target;
    public View chanelView;
    public View inputView;
    public View cancelView;

    @UiThread
    public NoteInputWayFragment_ViewBinding(final NoteInputWayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_chanel, "field 'tvChanel' and method 'onViewClicked'");
        target.tvChanel = Utils.castView(view, R.id.tv_chanel, "field 'tvChanel'", TextView.class);
        chanelView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteInputWayFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChanel = null;

        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the fragment.
        chanelView.setOnClickListener(null);
        chanelView = null;
        inputView.setOnClickListener(null);
        inputView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
