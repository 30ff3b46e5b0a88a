/*
 * Butter Knife binding for `FundOperateReasonFragment`. The constructor finds the flow container,
 * count text, edit box and root layout by id and assigns them to the fragment's public fields.
 * `unbind` nulls those fields and clears its own reference. A second `unbind` throws.
 */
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

import butterknife.internal.Utils;

public class FundOperateReasonFragment_ViewBinding implements Unbinder {
    public FundOperateReasonFragment boundFragment;

    @UiThread
    public FundOperateReasonFragment_ViewBinding(FundOperateReasonFragment fundOperateReasonFragment, View view) {
        this.boundFragment = fundOperateReasonFragment;
        // This lookup throws if the id is missing or the view has another type.
        fundOperateReasonFragment.flowContainer = Utils.findRequiredViewAsType(view, R.id.flow_container, "field 'flowContainer'", FlowLayoutView.class);
        fundOperateReasonFragment.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The id is `tv_content`, but the view must be an EditText.
        fundOperateReasonFragment.etContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'etContent'", EditText.class);
        fundOperateReasonFragment.llFragment = Utils.findRequiredViewAsType(view, R.id.ll_fragment, "field 'llFragment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The held reference doubles as the "already unbound" marker.
        FundOperateReasonFragment fundOperateReasonFragment = this.boundFragment;
        if (fundOperateReasonFragment != null) {
            this.boundFragment = null;
            fundOperateReasonFragment.flowContainer = null;
            fundOperateReasonFragment.tvNum = null;
            fundOperateReasonFragment.etContent = null;
            fundOperateReasonFragment.llFragment = null;
        } else {
            // Thrown when `unbind` is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
