/*
 * Shows the follow tab by loading an attention list from the network or a local cache and showing,
 * in one container, either a recommendation child page or a posts child page, depending on the
 * data. Loads do not touch the UI directly: loadHotContent and loadDataFromLocal post a
 * HotContentType on EventBus, and onEventMainThread(HotContentType) picks the page and hands the
 * data over. The fragment registers with EventBus in onCreate and unregisters in onDestroy. After
 * showPage creates a child, the field for the other child is set to null.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.IndexApi;
import app.util2.AppUtils;

/**
 * 关注
 */
public class HomeTab2ListFragment extends BaseFragment {

    /**
     * Page selectors for showPage; any value other than PAGE_RECOMM selects the posts page.
     */
    public final static int PAGE_RECOMM = 0;
    public final static int PAGE_POSTS = 1;

    /**
     * loadHotContent reads postsFragment's adapter to work out the paging offset, so clearing it
     * also resets paging to 0.
     */
    public AttentionRecommFragment recommFragment;
    public AttentionPostsFragment postsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEventMainThread handlers below to receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = View.inflate(getActivity(), R.layout.page_tab_fragment_attention, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showFollowTimeLine() {
        this.loadHotContent(true);
    }

    /**
     * Uses the activity's fragment manager, and commitAllowingStateLoss so the swap does not throw
     * when called after the activity saved its state.
     */
    public void showPage(int page) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (page == PAGE_RECOMM) {
            // A child is built only when its field is null, so repeated loads reuse the same
            // instance; nulling the other field means switching back later builds a new one.
            if (recommFragment == null) {
                recommFragment = new AttentionRecommFragment();
                recommFragment.setParentFragment(this);
                postsFragment = null;
            }
            fragmentTransaction.replace(R.id.fl_container, recommFragment);
        } else {
            if (postsFragment == null) {
                postsFragment = new AttentionPostsFragment();
                postsFragment.setParentFragment(this);
                recommFragment = null;
            }
            fragmentTransaction.replace(R.id.fl_container, postsFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(EventType eventType) {
        // A refresh is honoured only while this tab is visible and the device is online; the other
        // event types are handled whether or not the tab is visible.
        if (eventType == EventType.refresh && this.getUserVisibleHint()) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                this.loadHotContent(true);
            }
        } else if (eventType == EventType.go_top) {
            // 跳转到顶部
            if (postsFragment != null) {
                postsFragment.goToTop();
            }
        } else if (eventType == EventType.login_success || eventType == EventType.logout_success) {
            //重新登录或者登录之后重新获取关注页面数据
            recommFragment = null; //清空推荐
            postsFragment = null;
            this.loadHotContent(true);
        } else if (eventType == EventType.refresh_attention) {
            this.loadHotContent(true);
        }
    }

    public void onEventMainThread(HotContentType hotContentType) {
        AttentionListInfo data = hotContentType.data;
        // Example: productType 0 with 3 experts gives the recommendation page; productType 0 with
        // an empty expert list and a non-null timeline gives the posts page; if neither holds,
        // nothing changes.
        if (data.getProductType() == 0 && data.getExpertsRecommend() != null && data.getExpertsRecommend().size() > 0) {
            showPage(PAGE_RECOMM);
            recommFragment.setPageData(data.getExpertsRecommend(), hotContentType.refresh);
        } else if (data.getFollowTimeline() != null) {
            // A refresh that finds no posts page passes the whole event to the newly created child
            // as a Parcelable argument; an existing page or a load-more result goes through the
            // setters instead.
            if (hotContentType.refresh && postsFragment == null) {
                // 列表页刚创建，数据通过参数传入
                showPage(PAGE_POSTS);
                Bundle bundle = new Bundle();
                bundle.putParcelable("hotContentType", hotContentType);
                postsFragment.setArguments(bundle);
            } else {
                showPage(PAGE_POSTS);
                // Banners are set before the timeline, and the refresh flag is passed through to
                // setPageData.
                postsFragment.setBannerData(data.getBanners());
                postsFragment.setPageData(data.getFollowTimeline(), hotContentType.refresh);
            }
        }
    }

    @Override
    public void loadDataFromLocal(boolean attempt) {
        try {
            // Same key the success path of loadHotContent writes, so this replays the last server
            // payload.
            String cachedData = CacheHelper.getInstance().get("home_attention_follow");
            if (!TextUtils.isEmpty(cachedData)) {
                AttentionListInfo listInfo = JSON.parseObject(cachedData, AttentionListInfo.class);
                // Posted rather than applied here so cached and network data take the same handler
                // path, with attempt as the refresh flag.
                EventBus.getDefault().post(new HomeTab2ListFragment.HotContentType(listInfo, attempt));
            }
        } catch (Exception e) {
            // Any read or parse failure removes the entry, so a bad cache does not fail again on
            // the next load.
            e.printStackTrace();
            //不是object ,clear this path.
            CacheHelper.getInstance().remove("home_attention_follow");
        }
    }

    @Override
    public void loadDataFromRemote(boolean attempt) {
        loadHotContent(attempt);
    }

    private void loadHotContent(final boolean attempt) {
        // Offset is 0 for a refresh or when no posts adapter exists; otherwise it is the adapter's
        // item count, e.g. 40 items shown and a load-more sends 40.
        int page = 0;
        if (postsFragment != null && postsFragment.getAdapter() != null) {
            if (attempt) {
                page = 0;
            } else {
                page = postsFragment.getAdapter().getItemCount();
            }
        }

        // Requests 20 items per call starting at the offset computed above.
        IndexApi.getAttentionList(page, 20, "index", new TypedCallback<AttentionListInfo>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                // isAdded guards getActivity(), which returns null once the fragment is detached.
                if (isAdded()) {
                    PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
                }
                if (postsFragment != null) {
                    // Ends the posts list's refresh or load-more state on failure.
                    postsFragment.getExRecyclerView().onRefreshComplete(attempt, true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, AttentionListInfo attentionListInfo) {
                if (attentionListInfo != null) {
                    // The event is posted before the same payload is serialized into the cache
                    // that loadDataFromLocal reads.
                    EventBus.getDefault().post(new HotContentType(attentionListInfo.getData(), attempt));

                    String jsonAttentionListInfo = JSON.toJSONString(attentionListInfo.getData());
                    CacheHelper.getInstance().put("home_attention_follow", jsonAttentionListInfo);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility to the posts child so it follows this tab.
        if( postsFragment !=  null ){
            postsFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onLoadMore() {
        // Load-more: uses the item-count offset from loadHotContent.
        loadDataFromRemote(false);
    }

    public void onRefresh() {
        // Refresh: restarts from offset 0.
        loadDataFromRemote(true);
    }


    /**
     * Carries a payload and whether it replaces or extends the list; Parcelable so it can be
     * stored in a Bundle as a child's argument.
     */
    public static class HotContentType implements Parcelable {

        public AttentionListInfo data;
        public boolean refresh;

        public HotContentType(AttentionListInfo data, boolean refresh) {
            this.data = data;
            this.refresh = refresh;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeSerializable requires data to be Serializable; refresh is written boxed, and
            // the read constructor must read in the same order.
            dest.writeSerializable(this.data);
            dest.writeValue(this.refresh);
        }

        public HotContentType(Parcel in) {
            this.data = (AttentionListInfo) in.readSerializable();
            // Reads fields in write order and unboxes the Boolean written by writeValue.
            this.refresh = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public static final Creator<HotContentType> CREATOR = new Creator<HotContentType>() {
            @Override
            public HotContentType createFromParcel(Parcel source) {
                return new HotContentType(source);
            }

            @Override
            public HotContentType[] newArray(int size) {
                return new HotContentType[size];
            }
        };
    }
}
