/*
 * Shows the home tab's hot-content feed in a list that loads more at the bottom, and offers a
 * birthday gift dialog that shows once. loadDataFromLocal parses the cached JSON of the first
 * page. loadDataFromRemote requests one page from IndexApi and asks CalendarApi whether a gift
 * exists. Pages are posted as ProductListEvent and applied on the main thread, which either
 * replaces or appends the list and tells it whether more pages may exist. Paging state is kept
 * between requests in page and result, and scroll position is broadcast as EventType events for
 * the screen around the list.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.HotChoiceContentAdapter_;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ProductInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.CalendarApi;
import app.api.IndexApi;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTab1ListFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ listView;
    private HotChoiceContentAdapter_ adapterHotContent;
    private Map<String, Object> result;
    /**
     * 是否是用户可见状态
     */
    private boolean isVisibleToUser;

    private View view;
    private boolean mHasGift;
    private String mBirthdayText;
    private int lastState;
    private View layoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        // The cached string holds the products of the last refreshed first page, stored by
        // loadHotChoiceContent.
        final String hotContent = CacheHelper.getInstance().getString("home_hot_content_new");
        if (!TextUtils.isEmpty(hotContent)) {
            List<ProductInfo> list = JSON.parseArray(hotContent, ProductInfo.class);
            EventBus.getDefault().post(new ProductListEvent(list, isRefresh));
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Every remote load also rechecks the birthday gift, including load-more requests.
        loadHotChoiceContent(isRefresh);
        loadBirthdarGiftBag();
    }

    //请求生日礼包
    private void loadBirthdarGiftBag() {
        CalendarApi.getBirthdayGifts(new TypedCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(int statusCode, Map<String, Object> stringObjectMap) {
                // A missing "hasGift" counts as no gift, and "text" may be null. showGiftDialog
                // decides whether anything is shown.
                if (stringObjectMap.containsKey("hasGift")) {
                    mHasGift = (Boolean) stringObjectMap.get("hasGift");
                } else {
                    mHasGift = false;
                }
                mBirthdayText = (String) stringObjectMap.get("text");
                showGiftDialog(mBirthdayText);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }
        });
    }


    private void loadHotChoiceContent(final boolean isRefresh) {
        // A refresh drops the continuation map and starts at page 1. Load-more advances page
        // before the request, and onFailure undoes that. For example, page 3 becomes 4, the
        // request fails, and page returns to 3.
        if (isRefresh) {
            result = null;
            page = 1;
        } else {
            page++;
        }
        // The request asks for 20 items per page, the same figure onEventMainThread compares
        // against to decide whether more pages exist.
        IndexApi.getGatherNew(result, page, 20, new TypedCallback<HashMap<String, Object>>() {
                    @Override
                    public void onSuccess(int statusCode, HashMap<String, Object> string) {
                        if (string != null) {
                            // The server's page value replaces the local one, and an empty value
                            // resets it to 1.
                            Object pageObj = string.get("page");
                            if (TextUtils.isEmpty(pageObj.toString())) {
                                page = 1;
                            } else {
                                page = Integer.valueOf(pageObj.toString());
                            }
                            // The products are taken out of the response map, and the remaining
                            // fields are kept in result. They are sent back with the next
                            // getGatherNew call.
                            Object products = string.remove("products");
                            result = string;
                            //利用事件总线更新列表数据
                            List<ProductInfo> productList = JSON.parseArray(products.toString(), ProductInfo.class);
                            EventBus.getDefault().post(new ProductListEvent(productList, isRefresh));
                            //保存数据
                            final String json = JSON.toJSONString(productList);

                            // Only the first page of a refresh is written to the key that
                            // loadDataFromLocal reads.
                            if (isRefresh) {
                                CacheHelper.getInstance().putString("home_hot_content_new", json);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo errorInfo) {
                        // The toast is shown only while the fragment is attached, because
                        // getActivity is needed to show it.
                        if (isAdded()) {
                            PromptManager.showNetworkToast(getActivity(), R.string.prompt_api_error);
                        }
                        if (!isRefresh) {
                            page--;
                        }
                        // Both the base refresh state and the list's loading footer are ended, so
                        // the list can accept another pull.
                        refreshComplate();
                        listView.onRefreshComplete(false);
                    }

                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view and its list survive view recreation. The view is detached from any old parent
        // before it is returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.page_tab_fragment_layout, container, false);
            initViews(view);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }


    private void initViews(View view) {
        listView = (EXRecyclerView_) view.findViewById(R.id.page_tab_listview);
        // Pull is enabled only from the end, so onLoadMore fetches the next page. onRefresh is
        // reached through other callers of the listener.
        listView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        initListView();

        // The header holds the search entry, and its clicks go to onClick.
        View listHeader = View.inflate(getActivity(), R.layout.container, null);
        View search = listHeader.findViewById(R.id.tv_search);
        search.setOnClickListener(this);
        listView.addHeaderView(listHeader);

        // The adapter starts without data. The first ProductListEvent fills it through
        // notifyDataSetChanged.
        adapterHotContent = new HotChoiceContentAdapter_(null, getActivity());
        listView.setAdapter(adapterHotContent);
    }

    private void initListView() {
        setListViewListener();
    }


    private void setListViewListener() {
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle posts scroll_idle. Dragging and settling both post scroll_ing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动闲置
                    EventBus.getDefault().post(EventType.scroll_idle);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//正在滚动 触摸
                    EventBus.getDefault().post(EventType.scroll_ing);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//正在滚动 自动

                    EventBus.getDefault().post(EventType.scroll_ing);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The variable holds the first visible position. Once it reaches 15, show_refresh
                // is posted on every scroll callback.
                int lastVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (lastVisibleItemPosition >= 15) {
                    EventBus.getDefault().post(EventType.show_refresh);
                }
            }

        });

    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the last visible position decides the button: 15 or more posts
        // show_refresh, anything less posts dispear_refresh. The gift dialog is then offered
        // again.
        if (listView != null && isVisibleToUser) {
            int lastVisibleItemPosition = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItemPosition >= 15) {
                EventBus.getDefault().post(EventType.show_refresh);
            } else {
                EventBus.getDefault().post(EventType.dispear_refresh);
            }
            showGiftDialog(mBirthdayText);
        }
        // showGiftDialog reads this field, so the dialog opens only on a tab the user can see.
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void onEventMainThread(final ProductListEvent event) {
        if (adapterHotContent == null) {
            adapterHotContent = new HotChoiceContentAdapter_(event.products, getActivity());
            listView.setAdapter(adapterHotContent);
        } else {
            adapterHotContent.notifyDataSetChanged(event.products, event.isRefresh);
        }
        // A page of 20 or more items, the page size requested, tells the list more may follow. For
        // example, 12 items ends loading more.
        listView.onRefreshComplete(event.isRefresh, event.products.size() >= 20);
        listView.setBackgroundResource(R.color.color_F6F6F6);
        // After a refresh, the list jumps to the top and hides the refresh button, matching the
        // threshold used while scrolling.
        if (event.isRefresh) {
            listView.scrollToPosition(0);
            EventBus.getDefault().post(EventType.dispear_refresh);


        }
    }

    /**
     * 显示生日弹窗。
     */
    private void showGiftDialog(String text) {
        //该用户已标记的不再显示。
        if (AldatorApplication.getSharedPreferencesBoolean(PrefKeys.UserPrefKeys.prefix + AldatorApplication.getSharedPreferencesLong("user_id"))) {
            // A per-user preference, made of the prefix plus the "user_id" value, turns the dialog
            // off for that user.
            return;
        }
        boolean showed = AldatorApplication.getSharedPreferencesBoolean("birthday_gift_bag_is_show");
        if (mHasGift && !showed && isAdded() && isVisibleToUser) {
            // 有礼包、未显示过并且可见。
            AldatorApplication.setSharedPreferences("birthday_gift_bag_is_show", true);
            BirthdayGiftBagDialog dialog = BirthdayGiftBagDialog.newInstance(text);
            dialog.show(getChildFragmentManager(), null);
        }
    }

    public void onEventMainThread(EventType eventType) {

        // no_data_refresh reloads only when this tab is visible, the list is empty and the network
        // is up. refresh reloads any visible tab that has a network connection.
        if (eventType == EventType.no_data_refresh && getUserVisibleHint()) {
            if ((adapterHotContent == null || adapterHotContent.getItemCount() <= 0) && AppUtils.isNetworkConnected(getActivity())) {
                loadDataFromRemote(true);
            }

        } else if (eventType == EventType.refresh && getUserVisibleHint()) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                loadDataFromRemote(true);
            }
        } else if (eventType == EventType.go_top) {
            // go_top scrolls to the top whether or not the tab is visible.
            listView.scrollToPosition(0);
        }
    }


    /**
     * Event payload carrying one page of products and whether it replaces the list or is appended.
     */
    public class ProductListEvent {

        public List<ProductInfo> products;
        public boolean isRefresh;

        public ProductListEvent(List<ProductInfo> products, boolean isRefresh) {
            this.products = products;
            this.isRefresh = isRefresh;
        }
    }
}
