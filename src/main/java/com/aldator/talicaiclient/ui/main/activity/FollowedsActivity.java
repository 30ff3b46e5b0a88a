/*
 * Shows a list of users, either new followers of a notice or the users attached to a status. The
 * status_id and title fields are set from the route extras. In loadDataFromRemote, a non-empty
 * status_id selects the presenter's product load; otherwise followers are loaded by notice_id. The
 * presenter answers through setProductData or setFollowedData. Both end up in one lazily created
 * adapter and dismiss the loading overlay shown at start. Follow changes made elsewhere arrive
 * over EventBus and redraw the existing rows, while follow toggles from a row go to the presenter.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.presenter.main.FollowedContract;
import com.aldator.talicaiclient.ui.main.adapter.FollowedsAdapter1;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.presenter.main.FollowedPresenter;
import app.util2.ViewUtils;

import java.util.List;

/**
 * Other screens open this one by this route path, passing id, notice_id and title as extras.
 */
@Route(path = "/user/increase_followeds")
public class FollowedsActivity extends BaseActivity<FollowedPresenter> implements FollowedContract.View {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Null until the first data callback; onEventMainThread relies on that to skip redraws before
     * any list exists.
     */
    private FollowedsAdapter1 mFollowedsAdapter;
    /**
     * Non-empty means status mode: data comes from loadProductData and the bar shows title instead
     * of the fixed heading.
     */
    @Autowired(name = "id")
    public String status_id;
    @Autowired(name = "notice_id")
    public long notice_id;
    @Autowired
    public String title;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_followeds;
    }

    @Override
    public void initInject() {
        getActivityComponent()
                .inject(this);
        // Registered here and unregistered in onDestroy; every registration needs that matching
        // unregister, or EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initParamsAndView() {
        // Reads the extra again with default 0, so a launch without notice_id loads followers for
        // 0 whatever value was injected before.
        notice_id = getIntent().getLongExtra("notice_id", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Child clicks are told apart by view id: the user block opens that user's profile, the
        // follow button hands the UserBean to the presenter; a plain row click also opens the
        // profile.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserBean userBean = (UserBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_user:
                        ARouter.getInstance()
                                .build("/path/user")
                                .withLong("id", userBean.getUserId())
                                .navigation();
                        break;
                    case R.id.tv_attention:
                        mPresenter.attentionUser(userBean);
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserBean userBean = (UserBean) adapter.getItem(position);
                ARouter.getInstance()
                        .build("/path/user")
                        .withLong("id", userBean.getUserId())
                        .navigation();
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_F3F3F3)
                .sizeResId(R.dimen.divider_height)
                .build());

        // The loading overlay covers the content until setFollowedData dismisses it, so a load
        // that never calls back leaves it on screen.
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("新增粉丝")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
        // Runs after the fixed heading is set, so in status mode the route title replaces it; a
        // null title is passed on as is.
        if (!TextUtils.isEmpty(status_id))
            titleBar.setTitleText(title);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // For example, status_id "12" calls loadProductData(start, "12"), while an empty or null
        // status_id with notice_id 5 calls loadFolloweds(5).
        if (!TextUtils.isEmpty(status_id))
            mPresenter.loadProductData(start, status_id);
        else
            mPresenter.loadFolloweds(notice_id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the UI thread for posted EventType values; only the two follow-result types
     * trigger a redraw, and only once the adapter exists.
     */
    public void onEventMainThread(EventType eventType) {
        if (mFollowedsAdapter != null && (eventType == EventType.concern_cuccess || eventType == EventType.cancel_concern_success)) {
            mFollowedsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFollowedData(List<UserBean> users) {
        // The first result creates and attaches the adapter. Later ones pass the list and the
        // isRefresh flag to the adapter, which replaces rows on refresh.
        if (mFollowedsAdapter == null) {
            mFollowedsAdapter = new FollowedsAdapter1(users);
            mRecyclerView.setAdapter(mFollowedsAdapter);
        } else {
            mFollowedsAdapter.notifyDataSetChanged(users, isRefresh);
        }
        // Dismissed on every result, including the first, which is what removes the overlay shown
        // in initParamsAndView.
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void changeFollowStatus(int status, boolean ret) {

    }

    @Override
    public void setProductData(AttentionStatusBean.TimelineBean data) {
        // A title starting with "关注" takes the users directly on the timeline; any other or null
        // title takes the users nested under products.
        if (title != null && title.startsWith("关注")) {
            setFollowedData(data.users);
        } else {
            setFollowedData(data.products.users);
        }
    }
}
