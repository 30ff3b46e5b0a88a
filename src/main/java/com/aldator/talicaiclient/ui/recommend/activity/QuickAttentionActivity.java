/*
 * Post-registration screen where the user picks recommended accounts to follow. loadDataFromRemote
 * shows a loading dialog and asks the presenter for users, and setUserData fills the shared list,
 * pre-checks every entry and enables the enter button. The adapter reports each toggle through
 * setChecked, which keeps the button enabled only while at least one entry is checked. Pressing
 * enter sends the checked ids to the presenter. Both the success and the failure callback navigate
 * home with isQuickLogin=1, post login_success and finish, while the back key is blocked.
 */
package com.aldator.talicaiclient.ui.recommend.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.recommend.QuickAttentionContract;
import com.aldator.talicaiclient.ui.recommend.adapter.QuickAttentionAdapter;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.recommend.QuickAttentionPresenter;

import java.util.ArrayList;
import java.util.List;

public class QuickAttentionActivity extends BaseActivity<QuickAttentionPresenter> implements QuickAttentionContract.View {

    @BindView(R.id.atten_list)
    public RecyclerView attenList;
    @BindView(R.id.tv_enter)
    public TextView tvEnter;

    /**
     * The same list instance is handed to the adapter, so the toggles the adapter writes through
     * setChecked are visible here when the ids are collected.
     */
    public List<UserBean> mUserDatas = new ArrayList<>();
    public QuickAttentionAdapter attentionAdapter;

    public static void invoke(Context ctx) {
        ctx.startActivity(new Intent(ctx, QuickAttentionActivity.class));
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_attention_quick;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        changeStyleToWhite();
        attenList.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL));
        // Disabled until setUserData delivers the list, so the user cannot submit before any users
        // have loaded.
        tvEnter.setEnabled(false);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isPullRefresh) {
        PromptManager.showLoadingDialog(this, false);
        mPresenter.loadUsers("register");
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_enter})
    public void onViewClicked(View view) {
        // The id check keeps the handler correct if more views are later added to the @OnClick
        // set.
        if (view.getId() == R.id.tv_enter) {
            // Only entries still checked are collected. For example, with three users where the
            // second was unchecked, only the ids of the first and third are sent.
            List<Long> userIds = new ArrayList<>();
            for (UserBean bean : mUserDatas) {
                if (bean.getIs_following()) {
                    userIds.add(bean.getUserId());
                }
            }
            PromptManager.showLoadingDialog(this, false);
            mPresenter.follows(userIds);
        }
    }

    @Override
    public void setUserData(List<UserBean> userBeans) {
        PromptManager.cancelLoadingDialog();
        // The list is cleared in place rather than replaced, because the adapter keeps a reference
        // to this same instance.
        mUserDatas.clear();
        mUserDatas.addAll(userBeans);
        List<Long> userIds = new ArrayList<>();
        for (UserBean bean : mUserDatas) {
            userIds.add(bean.getUserId());
        }
        //预设为全部关注
        for (int i = 0; i < mUserDatas.size(); i++) {
            mUserDatas.get(i).setIs_following(true);
        }
        // A new adapter is built on each delivery and receives this activity so it can call back
        // into setChecked.
        attentionAdapter = new QuickAttentionAdapter(mUserDatas, this);
        attenList.setAdapter(attentionAdapter);
        tvEnter.setEnabled(true);
    }

    /**
     * Leaves the screen the same way as the failure path: it goes home, announces the login and
     * closes.
     */
    @Override
    public void followsSuccess() {
        PromptManager.cancelLoadingDialog();
        //回首页
        ARouter.getInstance()
                .build("/main/homepage")
                .withInt("isQuickLogin", 1)
                .navigation();
        EventBus.getDefault().post(EventType.login_success);
        finish();
    }

    /**
     * Failure is not shown to the user; the flow continues home exactly as on success.
     */
    @Override
    public void followsFalure() {
        PromptManager.cancelLoadingDialog();
        ARouter.getInstance()
                .build("/main/homepage")
                .withInt("isQuickLogin", 1)
                .navigation();
        EventBus.getDefault().post(EventType.login_success);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so the activity does not close. Instead a
        // toast prompts the user to choose accounts to follow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关注界面按返回键无作用
            PromptManager.showAppToast(this, "请选择关注测财蜜");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Records one toggle, then enables enter if any entry is still checked. With three checked
     * users, unchecking two leaves it enabled, and unchecking the third disables it. The position
     * indexes mUserDatas directly, so it must match the adapter's position.
     */
    public void setChecked(int position, boolean isChecked) {
        mUserDatas.get(position).setIs_following(isChecked);
        boolean tvValid = false;
        for (UserBean userBean : mUserDatas) {
            if (userBean.getIs_following()) {
                tvValid = true;
                break;
            }
        }
        tvEnter.setEnabled(tvValid);

    }
}
