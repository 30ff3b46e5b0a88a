package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.common.flowlayout.FlowLayoutView;
import com.aldator.talicaiclient.R;

import e.a.a_2;

public class FundOperateReasonFragment_ViewBinding implements Unbinder {
    public FundOperateReasonFragment boundFragment;

    @UiThread
    public FundOperateReasonFragment_ViewBinding(FundOperateReasonFragment fundOperateReasonFragment, View view) {
        this.boundFragment = fundOperateReasonFragment;
        fundOperateReasonFragment.flowContainer = a_2.d(view, R.id.flow_container, "field 'flowContainer'", FlowLayoutView.class);
        fundOperateReasonFragment.tvNum = a_2.d(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        fundOperateReasonFragment.etContent = a_2.d(view, R.id.tv_content, "field 'etContent'", EditText.class);
        fundOperateReasonFragment.llFragment = a_2.d(view, R.id.ll_fragment, "field 'llFragment'", LinearLayout.class);
    }

    /**
     * Nulls the four views and the fragment reference. Calling unbind twice throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        FundOperateReasonFragment fundOperateReasonFragment = this.boundFragment;
        if (fundOperateReasonFragment != null) {
            this.boundFragment = null;
            fundOperateReasonFragment.flowContainer = null;
            fundOperateReasonFragment.tvNum = null;
            fundOperateReasonFragment.etContent = null;
            fundOperateReasonFragment.llFragment = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
