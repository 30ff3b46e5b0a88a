/*
 * Wires the views of the note "more actions" layout into a NoteMoreActionFragment and routes
 * clicks from its five tappable rows to the fragment's single onViewClicked handler. The
 * constructor looks up each view by id in the given root and stores typed references on the
 * fragment. It also attaches a debouncing listener to each clickable row and keeps that row in a
 * field of this object. unbind is meant to run once: it clears the fragment's view references and
 * detaches every listener, and a second call throws.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteMoreActionFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public NoteMoreActionFragment target;
    /**
     * Clickable rows are kept here only so unbind can detach their listeners; each is non-null
     * from construction until unbind.
     */
    public View llReportView;
    public View llDelNoteView;
    public View llBoxView;
    public View llFollowView;
    public View llCollectView;

    @UiThread
    public NoteMoreActionFragment_ViewBinding(final NoteMoreActionFragment noteMoreActionFragment, View source) {
        this.target = noteMoreActionFragment;
        // Required lookups throw if the id is missing from source or the view is not of the
        // requested type, so the layout must contain every one of these ids.
        noteMoreActionFragment.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        noteMoreActionFragment.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        View llReport = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
        noteMoreActionFragment.llReport = Utils.castView(llReport, R.id.ll_report, "field 'llReport'", LinearLayout.class);
        this.llReportView = llReport;
        // Every row forwards to the same handler, which must tell rows apart by the clicked view's
        // id; the debouncing listener drops a repeat click that arrives before the previous one
        // has been handled.
        llReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                noteMoreActionFragment.onViewClicked(source2);
            }
        });
        View llDelNote = Utils.findRequiredView(source, R.id.ll_del_note, "field 'llDelNote' and method 'onViewClicked'");
        noteMoreActionFragment.llDelNote = Utils.castView(llDelNote, R.id.ll_del_note, "field 'llDelNote'", LinearLayout.class);
        this.llDelNoteView = llDelNote;
        llDelNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                noteMoreActionFragment.onViewClicked(source2);
            }
        });
        View llBox = Utils.findRequiredView(source, R.id.ll_box, "field 'llBox' and method 'onViewClicked'");
        noteMoreActionFragment.llBox = Utils.castView(llBox, R.id.ll_box, "field 'llBox'", LinearLayout.class);
        this.llBoxView = llBox;
        llBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                noteMoreActionFragment.onViewClicked(source2);
            }
        });
        noteMoreActionFragment.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        noteMoreActionFragment.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        noteMoreActionFragment.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        View llFollow = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
        noteMoreActionFragment.llFollow = Utils.castView(llFollow, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        this.llFollowView = llFollow;
        llFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                noteMoreActionFragment.onViewClicked(source2);
            }
        });
        noteMoreActionFragment.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // The collect row has no fragment field; it is found only to attach the click handler, so
        // its only reference is llCollectView.
        View clickView = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
        this.llCollectView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                noteMoreActionFragment.onViewClicked(source2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteMoreActionFragment noteMoreActionFragment = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (noteMoreActionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            noteMoreActionFragment.ivCollect = null;
            noteMoreActionFragment.tvCollect = null;
            noteMoreActionFragment.llReport = null;
            noteMoreActionFragment.llDelNote = null;
            noteMoreActionFragment.llBox = null;
            noteMoreActionFragment.ivFollow = null;
            noteMoreActionFragment.tvFollow = null;
            noteMoreActionFragment.tvUser = null;
            noteMoreActionFragment.llFollow = null;
            noteMoreActionFragment.vLine = null;
            // Listeners are removed as well as references, so row views that outlive the binding
            // no longer call into the fragment.
            this.llReportView.setOnClickListener(null);
            this.llReportView = null;
            this.llDelNoteView.setOnClickListener(null);
            this.llDelNoteView = null;
            this.llBoxView.setOnClickListener(null);
            this.llBoxView = null;
            this.llFollowView.setOnClickListener(null);
            this.llFollowView = null;
            this.llCollectView.setOnClickListener(null);
            this.llCollectView = null;
        }
    }
}
