package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.adapter.HomeAttentionAdapter2;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.Attentions;
import com.aldator.domain.network.BannerInfo;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Feed page for followed users' posts. Paging is driven by the outer NestedScrollView reaching its
 * end, and refresh and load-more are handed to the parent HomeTab2ListFragment.
 */
public class AttentionPostsFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener,NestedScrollView.OnScrollChangeListener {

    private NestedScrollView scrollView;
    private EXRecyclerView_ exRecyclerView;
    private HomeAttentionAdapter2 adapter;
    private HomeTab2ListFragment parentFragment;
    private View banner_line,fl_bannerContainer;

    public AttentionPostsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getContext(), R.layout.pager_exrecyclerview, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views must be bound and set up before the arguments' data is applied, because
        // setBannerData and setPageData need the views.
        findView(view);
        init();

        Bundle bundle = getArguments();
        HomeTab2ListFragment.HotContentType arg = bundle.getParcelable("hotContentType");
        // With no data in the argument, the page stays empty until the parent calls setPageData.
        if (arg.data != null) {
            setBannerData(arg.data.getBanners());
            setPageData(arg.data.getFollowTimeline(),arg.refresh);
        }
    }

    private void findView(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(this);
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_recyclerView);
        banner_line = view.findViewById(R.id.banner_line);
        fl_bannerContainer = view.findViewById(R.id.fl_bannerContainer);
    }

    private void init() {
        exRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        exRecyclerView.setOnRefreshListener(this);
        setListViewListener();
    }
    private void setListViewListener() {
        exRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //如果超过2屏,添加头部刷新bar
                int firstPos = manager.findFirstVisibleItemPosition();
                // The 15-item threshold is the "over two screens" point. It is checked on every
                // scroll event past it, not just once.
                if (firstPos >= 15) {
                    EventBus.getDefault().post(EventType.show_refresh);
                }
            }
        });
    }
    /**
     * This fires only at the exact maximum offset. For example, with content 3000 px tall in a
     * 1800 px viewport, it fires at scrollY 1200.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //如果高度一样,说明到尾部了
        if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
            onLoadMore();
        }
    }

    public void setPageData(List<Attentions> list, boolean refresh) {
        if (adapter == null && exRecyclerView != null) {
            adapter = new HomeAttentionAdapter2(getActivity(), list);
            exRecyclerView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged(list, refresh);
        }
        if (exRecyclerView != null) {
            // A page of 20 or more items is treated as possibly having more. A shorter page ends
            // loading.
            exRecyclerView.onRefreshComplete(refresh, list.size() >= 20);
        }
        // After a refresh, the list returns to the top, because new items go at the head.
        if (refresh) {
            if (exRecyclerView != null) {
                exRecyclerView.scrollToPosition(0);
            }
            EventBus.getDefault().post(EventType.dispear_refresh);
        }
    }
    public void setBannerData(List<BannerInfo> bannerDatas) {
        try {
            // A null banner_line means the view is not created yet, so nothing is touched.
            if(banner_line == null){
                return;
            }
            if(bannerDatas != null && !bannerDatas.isEmpty()){
                banner_line.setVisibility(View.VISIBLE);
            }else{
                banner_line.setVisibility(View.GONE);
                fl_bannerContainer.setVisibility(View.GONE);
            }
            // The banner fragment is loaded by class name. Any failure, such as a missing class or
            // no setImageData(List), is caught here and leaves the container unchanged.
            String classFullPath = "com.aldator.talicaiclient.ui.main.fragment.BannersFragment";
            
            Class<Fragment> clf = (Class<Fragment>) Class.forName(classFullPath);
            Method method = clf.getMethod("setImageData", List.class);
            Fragment banner = clf.newInstance();
            // The data is set before the fragment is attached, so it is in place when the fragment
            // creates its view.
            method.invoke(banner,bannerDatas);
            
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fl_bannerContainer, banner);
            // This does not throw if the state is already saved, but the replacement can then be
            // lost on restore.
            ft.commitAllowingStateLoss();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void goToTop(){
        exRecyclerView.scrollToPosition(0);
    }
    public void setParentFragment(HomeTab2ListFragment fragment) {
        this.parentFragment = fragment;
    }
    
    @Override
    public void onRefresh() {
        parentFragment.onRefresh();
    }

    @Override
    public void onLoadMore() {
        parentFragment.onLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null && adapter.getUserAdapter() != null) {
            EventBus.getDefault().unregister(adapter.getUserAdapter());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, hence the null check. Unlike the scroll
        // listener, it uses the last visible position.
        if (exRecyclerView != null&&isVisibleToUser) {
            LinearLayoutManager manager = (LinearLayoutManager) exRecyclerView.getLayoutManager();
            //如果最底部的position不小于15,添加头部刷新bar
            if(manager.findLastVisibleItemPosition()>=15){
                EventBus.getDefault().post(EventType.show_refresh);
            }else{
                EventBus.getDefault().post(EventType.dispear_refresh);
            }
        }

    }

    public EXRecyclerView_ getExRecyclerView() {
        return exRecyclerView;
    }

    public HomeAttentionAdapter2 getAdapter() {
        return adapter;
    }
}
