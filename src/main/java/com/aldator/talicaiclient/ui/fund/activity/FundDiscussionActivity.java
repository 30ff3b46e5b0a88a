/*
 * Shows the discussion list for one fund by hosting a FundDiscussionFragment, and lets a signed-in
 * user open the post editor for that fund. The fund id and name arrive as intent extras. The name
 * becomes the title bar subtitle, and the id is stored as a title bar tag before the fragment is
 * created with both. Tapping the write icon sends a signed-out user to login instead.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.FundDiscussionFragment;

import app.util2.RouteNavigator;

@Route(path = "/fund/discussion")
public class FundDiscussionActivity extends SimpleActivity {
    @Autowired
    public String fund_id;
    @Autowired
    public String fund_name;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_discussion;
    }

    @Override
    public void initParamsAndView() {
        // Reads the extras straight from the intent, so an absent extra sets the field to null
        // whatever value it held before.
        fund_id = getIntent().getStringExtra("fund_id");
        fund_name = getIntent().getStringExtra("fund_name");
        mTitleBar.setSubTitleText(fund_name);
        mTitleBar.setTag(R.id.fund_id, fund_id);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        FundDiscussionFragment fragment = FundDiscussionFragment.newInstance(fund_id, fund_name, true);
        beginTransaction.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved. The cost is that such a transaction can be lost if the activity is later
        // restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.iv_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_write:
                // The editor receives the fund name and id under the keys fundName and fundCode,
                // not the fund_ keys this activity reads.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                } else {
                    //发表讨论
                    ARouter.getInstance().build("/app/post/edit")
                            .withString("fundName", fund_name)
                            .withString("fundCode", fund_id)
                            .navigation();
                }
                break;

        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        getIntent().getStringExtra("fund_name");
        titleBar.setTitleText("基金讨论")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE);
    }
}
