/*
 * Shows a horizontally scrolling strip of recommended users, built on the shared user-list
 * fragment. A remote load asks the presenter for the "follow" list only when mUsers is null;
 * otherwise it shows the users already held. The fragment registers with EventBus in initInject
 * and unregisters in onDestroy. While registered, a refresh_attention event triggers onRefresh.
 * Inside PersonalHomepageActivity the header is restyled, the "more" link is swapped for a close
 * button and the whole view starts hidden.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.main.activity.PersonalHomepageActivity;
import com.aldator.talicaiclient.ui.main.adapter.RecommendUserAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐用户
 */
public class RecommendUserFragment extends BaseUserListFragment {
    @BindView(R.id.iv_left_close)
    public View iv_close;
    @BindView(R.id.tv_more_user)
    public TextView tv_more_user;
    @BindView(R.id.tv_recommend_title)
    public TextView tv_recommend_title;

    /**
     * The list is cast to Serializable to store it in the Bundle; a List implementation that is
     * not Serializable throws ClassCastException here.
     */
    public static RecommendUserFragment newInstance(List<UserBean> param1) {
        Bundle args = new Bundle();
        args.putSerializable("param1", (Serializable) param1);
        RecommendUserFragment fragment = new RecommendUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_recommend_user;
    }

    @Override
    public void initInject() {
        super.initInject();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        // Only the personal homepage gets this compact variant; other hosts keep the layout
        // defaults.
        if (mActivity instanceof PersonalHomepageActivity) {
            // -16dp is converted to pixels and used as the title's left and bottom padding.
            int margin = DisplayUtils.dpToPx(mContext, -16);
            tv_more_user.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            tv_recommend_title.setTextSize(14);
            tv_recommend_title.setTypeface(Typeface.DEFAULT);
            tv_recommend_title.setPadding(margin, 0, 0, margin);
            // In this host the strip starts hidden.
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Users already held are shown without a network call.
        if (mUsers == null) {
            mPresenter.loadUsers("follow", start);
        } else {
            setUserData(mUsers);
        }
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // Building the layout manager also sets the source and feed_item_type strings as a side
        // effect.
        source = "关注页_财蜜推荐";
        feed_item_type = "用户_推荐财蜜";
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public HorizontalDividerItemDecoration getItemDecoration() {
        // Returning null means no divider is added between the horizontal items.
        return null;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter wraps mUsers as it is at the moment of this call.
        return new RecommendUserAdapter(mUsers);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        // Any other event type is ignored.
        if (eventType == EventType.refresh_attention) {
            onRefresh();
        }
    }

    @OnClick({R.id.iv_left_close, R.id.tv_more_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_close:
                // Closing only hides the view for this fragment instance; nothing is stored.
                mView.setVisibility(View.GONE);
                break;
            case R.id.tv_more_user:
                // Opens the full user list through the ARouter path "/user/list".
                ARouter.getInstance().build("/user/list").navigation();
                break;

        }
    }
}
