/*
 * Sets up the shared user-list fragment as a refreshable list of users that pulls more items from
 * its end. It shows a loading overlay over the list, and each remote load asks the presenter for
 * the next page, starting from the inherited start offset.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.main.adapter.UsersAdapter;

import app.util2.ViewUtils;

public class UserFragment extends BaseUserListFragment {

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_base_user_list;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @NonNull
    @Override
    public EXRecyclerView.Mode getMode() {
        return EXRecyclerView.Mode.PULL_FROM_END;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        // The overlay is keyed by this fragment's class and is drawn over the list with the
        // loading animation and text.
        ViewUtils.showOverlayForClass(this.getClass(), mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter starts with no data, and its rows come from what the presenter loads.
        return new UsersAdapter(null);
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        // As a side effect, this sets the inherited source label each time the base class asks for
        // a layout manager.
        source = "财蜜推荐页";
        return new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void loadDataFromRemote(boolean fromCache) {
        // fromCache is not used here, so every load requests "more" from the current start offset.
        mPresenter.loadUsers("more", start);
    }
}
