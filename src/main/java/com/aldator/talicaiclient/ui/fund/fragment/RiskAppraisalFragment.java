/*
 * Shows a button that opens a risk-assessment quiz in a web view. The page path comes from the
 * optional link passed to newInstance, with a default path used when the link is empty. The host
 * is picked from shared-preference flags for test, pre-release or production. Tapping the button
 * opens RiskWebviewActivity with the built URL.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.app.AldatorApplication;
import com.aldator.client.RiskWebviewActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;

public class RiskAppraisalFragment extends SimpleFragment {

    private static final String RISK_LINK = "risk_link";
    private String riskLink;
    /**
     * Read from the arguments in onCreate, but newInstance never stores this key, so fragments
     * built through it read false.
     */
    private boolean isIsDetailsCompleted;
    @BindView(R.id.btn_start_test)
    public Button mBtnStartTest;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_risk_appraisal;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        mBtnStartTest.setSelected(true);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    public static RiskAppraisalFragment newInstance() {
        // Delegates with a null link, which onViewClicked treats the same as an empty one.
        return newInstance(null);
    }

    public static RiskAppraisalFragment newInstance(String riskLink) {
        RiskAppraisalFragment fragment = new RiskAppraisalFragment();
        Bundle args = new Bundle();
        args.putString(RISK_LINK, riskLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isIsDetailsCompleted = arguments.getBoolean("isIsDetailsCompleted");
            riskLink = arguments.getString(RISK_LINK);
        }
    }

    @OnClick(R.id.btn_start_test)
    public void onViewClicked() {
        String link = riskLink;
        // TextUtils.isEmpty is true for both null and "", so either one yields the default quiz
        // path.
        if (TextUtils.isEmpty(link)) {
            link = "fund_quiz";
        }
        String url;
        // isTest is checked before isPre, so the test host wins when both flags are set.
        if (AldatorApplication.getSharedPreferencesBoolean("isTest")) {
            url = "https://test.app.example/webview/" + link;
        } else if (AldatorApplication.getSharedPreferencesBoolean("isPre")) {
            url = "http://pre.app.example/webview/" + link;
        } else {
            url = "https://www.app.example/webview/" + link;
        }
        RiskWebviewActivity.invoke(getActivity(), url, true);
    }

}
