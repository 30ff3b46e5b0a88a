/*
 * Shows a fixed list of UserBean rows in a RecyclerView and opens a user page or follows a user
 * when a row or its child views are tapped. The list and a source label come from the arguments
 * read in onCreate, and initParamsAndView assembles the list from overridable factory methods:
 * layout manager, mode, item-click listener, divider and adapter. Results arrive from
 * UserFollowPresenter through setUserData and notifyDataChange, which reuse the adapter created at
 * setup.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.main.BaseUserContract;
import com.aldator.talicaiclient.ui.main.adapter.FollowedsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter.main.UserFollowPresenter;
import app.util2.ViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 不处理刷新和加载模块
 */
public class BaseUserListFragment extends BaseFragment<UserFollowPresenter> implements BaseUserContract.View {
    /**
     * The layout may supply a plain RecyclerView or an EXRecyclerView. Setup, click indexing and
     * setUserData all check the type at runtime.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Taken from ARG_PARAM2 when it is non-null. It is passed as "source" to the user page and to
     * attentionUser.
     */
    public String source;
    /**
     * Only read when tracking a row click, and never assigned in this class.
     */
    public String feed_item_type;
    public List<UserBean> mUsers;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public String mParam2;

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The mode and refresh listener apply only to EXRecyclerView. The adapter is set last,
        // after the layout manager and decorations.
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (mRecyclerView instanceof EXRecyclerView) {
            ((EXRecyclerView) mRecyclerView).setMode(getMode());
            ((EXRecyclerView) mRecyclerView).setOnRefreshListener(this);
        }
        mRecyclerView.addOnItemTouchListener(getOnItemClickListener());
        HorizontalDividerItemDecoration mDivider = getItemDecoration();
        if (mDivider != null) {
            mRecyclerView.addItemDecoration(mDivider);
        }
        mRecyclerView.setAdapter(getAdapter());
    }

    @NonNull
    public LinearLayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    public RecyclerView.Adapter getAdapter() {
        // Wraps the list from the arguments, which may be null if no arguments were given.
        return new FollowedsAdapter(mUsers);
    }

    public HorizontalDividerItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_F3F3F3)
                .sizeResId(R.dimen.divider_height)
                .build();
    }

    @NonNull
    public EXRecyclerView.Mode getMode() {
        // Pull-to-refresh is off by default, and subclasses can override this to enable it.
        return EXRecyclerView.Mode.DISABLED;
    }

    @NonNull
    public OnItemClickListener getOnItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = position;
                // With EXRecyclerView the tapped position is treated as one past the adapter item,
                // so position 3 reads item 2.
                if (mRecyclerView instanceof EXRecyclerView)
                    index--;
                UserBean userBean = (UserBean) adapter.getItem(index);
                ARouter.getInstance().build("/path/user").withLong("id", userBean.getUserId()).withString("source", source).navigation();
                mPresenter.trackFollowFeedClick(userBean.getUserId(), feed_item_type);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int index = position;
                if (mRecyclerView instanceof EXRecyclerView)
                    index--;
                UserBean userBean = (UserBean) adapter.getItem(index);
                switch (view.getId()) {
                    case R.id.ll_user:
                        ARouter.getInstance().build("/path/user").withLong("id", userBean.getUserId()).withString("source", source).navigation();
                        break;
                    // Following a user is delegated to the presenter, which later reports back
                    // through notifyDataChange or setUserData.
                    case R.id.tv_attention:
                        mPresenter.attentionUser(userBean, source);
                        break;
                }
            }
        };
    }

    public static BaseUserListFragment newInstance(List<UserBean> param1, String source) {
        BaseUserListFragment fragment = new BaseUserListFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so it must be a serializable List such as ArrayList or
        // the cast throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putString(ARG_PARAM2, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_base_user_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUsers = (List<UserBean>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            if (mParam2 != null)
                source = mParam2;
        }
    }

    @Override
    public void notifyDataChange() {
        // Rebinds every row, which is used after a follow-state change on an item.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void setUserData(List<UserBean> userBeans) {
        // The overlay is dismissed before the null-view check, so it closes even when the view has
        // already been destroyed.
        ViewUtils.dismissOverlayForClass(getClass());
        if (mView == null)
            return;
        // An empty result on a refresh hides the whole view, while an empty result when loading
        // more keeps it visible. userBeans must be non-null.
        mView.setVisibility(isRefresh && userBeans.isEmpty() ? View.GONE : View.VISIBLE);

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter)
            ((BaseQuickAdapter) adapter).notifyDataSetChanged(userBeans, isRefresh);

        if (mRecyclerView instanceof EXRecyclerView)
            ((EXRecyclerView) mRecyclerView).onRefreshComplete(isRefresh, userBeans.size() >= 20);
    }


}
