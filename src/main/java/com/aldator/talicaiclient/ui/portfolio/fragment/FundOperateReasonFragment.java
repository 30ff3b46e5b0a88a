/*
 * Lets the user write an operation reason of at most 50 characters, optionally by tapping preset
 * labels that the presenter supplies. The presenter watches the text box and reports back twice:
 * the character count through `changeNameCount` and the current text through `setCurrentText`. A
 * label tap appends the label to that reported text. `modifierReason` sends the reason to the
 * presenter only when there is new text and no earlier reason; otherwise it just closes the
 * activity.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.flowlayout.FlowLayoutView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.portfolio.FundOperateReasonContract;

import app.portfolio.FundOperateReasonPresenter;

import java.util.ArrayList;
import java.util.List;

public class FundOperateReasonFragment extends BaseFragment<FundOperateReasonPresenter>
        implements FundOperateReasonContract.View {

    @BindView(R.id.flow_container) public FlowLayoutView flowContainer;
    @BindView(R.id.tv_num) public TextView tvNum;
    @BindView(R.id.tv_content) public EditText etContent;
    @BindView(R.id.ll_fragment) public LinearLayout llFragment;
    private String mOldReason;

    /**
     * The length filter also applies to `setText`, so longer text is cut to 50 characters. The
     * cursor is clamped the same way. Example: 45 chars plus a 10-char label becomes 50, with the
     * cursor at 50.
     */
    private void setReasonText(String text) {
        etContent.setText(text);
        etContent.setSelection(text.length() > 50 ? 50 : text.length());
    }


    @Override public void changeNameCount(int num) {
        tvNum.setText(num + "");
    }

    @Override public void finishPage() {
        getActivity().finish();
    }

    public void hideSelf() {
        llFragment.setVisibility(View.GONE);
    }

    public List<String> lables = new ArrayList<>();

    /**
     * One view is inflated per label, in list order. Calling this again appends further copies.
     */
    @Override public void initFlowView(List<String> lables) {
        for (String lable : lables) {
            View view = View.inflate(getContext(), R.layout.item_flow_operate_lables, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            textView.setText(lable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override @SensorsDataInstrumented public void onClick(View v) {
                    // If the presenter has not reported any text yet, `mCurrentStr` is empty and
                    // the label alone is set.
                    setReasonText(mCurrentStr + ((TextView) v).getText().toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            flowContainer.addView(view);
        }
    }

    @Override public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override public void initParamsAndView() {
        // The presenter watches the text with the same limit of 50 that the filter enforces.
        mPresenter.textChanges(etContent, 50);
        etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
    }

    @Override public void loadDataFromLocale() {
    }

    @Override public void loadDataFromRemote(boolean refresh) {
        mPresenter.getLables();
    }

    public void modifierReason() {
        String reason = etContent.getText().toString();
        // An over-long reason shows an error and keeps the page open.
        if (reason.length() > 50) {
            showErrorMsg("操作理由限50字符");
            return;
        }
        // Submits only new, non-empty text when no reason was shown before. The `history_id` comes
        // from the host activity's intent extras.
        if (!TextUtils.isEmpty(reason) && TextUtils.isEmpty(mOldReason)) {
            mPresenter.modifierReason(reason,
                    getActivity().getIntent().getExtras().getString("history_id"));
        } else {
            finishPage();
        }
    }

    @Override public int getLayoutResID() {
        return R.layout.fragment_fund_operate_reason;
    }

    /**
     * Last text reported by the presenter; label taps build on it.
     */
    private String mCurrentStr = "";

    @Override public void setCurrentText(String currentStr) {
        mCurrentStr = currentStr;
    }

    /**
     * Needs the views bound, because it writes to `etContent`. Once it has been called,
     * `modifierReason` just finishes the page instead of submitting.
     */
    public void setOldReason(String oldReason) {
        this.mOldReason = oldReason;
        etContent.setText(oldReason);
        etContent.setEnabled(false);
        etContent.setClickable(false);
    }

    public boolean pageType;

    /**
     * True hides the whole fragment layout.
     */
    public void setPageType(boolean pageType) {
        this.pageType = pageType;

        if (pageType) {
            hideSelf();
        }
    }
}
