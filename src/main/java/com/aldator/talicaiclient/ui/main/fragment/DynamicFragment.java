/*
 * Shows a pull-to-load list of dynamic entries for the user whose id is passed to newInstance. The
 * presenter loads pages and returns them through setDanamicData or setEmptyView, and a loading
 * overlay stays up until closeLoading. Scrolling posts app bar expand or collapse events on
 * EventBus. Concern and group events arrive from RxBus through registerEvent or from EventBus
 * through onEventMainThread, and both routes go to eventDispatch, which asks the presenter to
 * update the adapter in place.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TLCHashMap;
import com.aldator.talicaiclient.presenter.main.DynamicContract;
import com.aldator.talicaiclient.ui.main.adapter.DynamicAdapter;

import de.greenrobot.event.EventBus;

import app.presenter.main.DynamicPresenter;
import app.util2.ViewUtils;
import app.util2.DisplayUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DynamicFragment extends BaseFragment<DynamicPresenter>
        implements DynamicContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    @BindView(R.id.ns_emptyView)
    public View ns_emptyView;

    private int lastState;

    /**
     * Set from the "id" argument in onCreate. setDanamicData compares it with
     * AldatorApplication.getUserId_2() when it builds the adapter.
     */
    private long userId;
    private DynamicAdapter mAdapter;

    /**
     * The id is stored under "id" in the arguments Bundle, and onCreate reads it back from there.
     */
    public static DynamicFragment newInstance(long param1) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putLong("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so this registration lasts for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click, whatever the view or position, goes to the presenter together
                // with the adapter, and the presenter decides what to open.
                mPresenter.dispatchUserPage(mActivity, view, mAdapter);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // For example, when a fling ends (SETTLING, then IDLE) with item 1 as the first
                // visible row, this posts appbar_expand. Any change into SETTLING posts
                // appbar_unexpand instead. lastState is updated only after the check, so the next
                // callback compares against this one.
                if (lastState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE && position == 1) {
                    EventBus.getDefault().post(EventType.appbar_expand);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(EventType.appbar_unexpand);
                }
                lastState = newState;
            }
        });
        // The overlay sits 300dp, converted to pixels for this screen, above the list.
        // closeLoading removes it, using this class as the key.
        int yOffset = DisplayUtils.dpToPx(mContext, 300.0F);
        ViewUtils.showOverlayForClassAt(this.getClass(), mRecyclerView, -yOffset, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean params) {
        // This local shadows the userId field. The presenter gets the application-level id from
        // getUserId_2 and the inherited start offset, not the id from the arguments.
        long userId = AldatorApplication.getUserId_2();
        mPresenter.loadDynamicData(params, userId, start);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("id");
        }
    }

    @Override
    public void setDanamicData(List<TLCHashMap<String, Object>> data) {
        // The first page creates the adapter and tells it whether the shown user equals the
        // application-level user. Later pages go to the same adapter along with the inherited
        // isRefresh flag.
        if (mAdapter == null) {
            mAdapter = new DynamicAdapter(data, (AldatorApplication.getUserId_2() == userId));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(data, isRefresh);
        }
        // The more-pages flag is false when fewer than 20 items arrive: 15 items pass false, and
        // 20 items pass true.
        mRecyclerView.onRefreshComplete(isRefresh, (data.size() < 20) ? false : true);
        ns_emptyView.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView() {
        ns_emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
        ViewUtils.dismissOverlayForClass(this.getClass());
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(EventType.class, new Consumer<EventType>() {
            @Override
            public void accept(EventType eventType) {
                eventDispatch(eventType);
            }
        });
    }

    private void eventDispatch(EventType eventType) {
        // Concern events update position 3 and group join or quit events update position 2. The
        // flag is true for the success event and false for the cancel or quit event.
        if (eventType == EventType.concern_cuccess) {
            mPresenter.changeDataByPosition(mAdapter, 3, true);
        }
        if (eventType == EventType.cancel_concern_success) {
            mPresenter.changeDataByPosition(mAdapter, 3, false);
        } else if (eventType == EventType.joinGroup_success) {
            mPresenter.changeDataByPosition(mAdapter, 2, true);
        } else if (eventType == EventType.quit_group_success) {
            mPresenter.changeDataByPosition(mAdapter, 2, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventType. That includes the appbar
     * events this fragment posts itself, which eventDispatch leaves unhandled.
     */
    public void onEventMainThread(EventType eventType) {
        eventDispatch(eventType);
    }
}
