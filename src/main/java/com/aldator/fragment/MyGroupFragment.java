/*
 * Shows the user's joined groups in a pull-to-refresh list with a footer link to all groups, and
 * lets a group be stuck to the top or unstuck. The list comes either from a group list passed in
 * through newInstance, or from the cache and the server. mGroupList holds that passed-in list, and
 * clearing it is what makes the fragment go to the server: this happens on pull-down, after an
 * unstick and after a joinGroup_success record. Loaded lists and stick requests reach the fragment
 * as EventBus events handled on the main thread; a stick request opens a dialog whose choice calls
 * the sticky API.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.JoindGroupAdapter;
import com.aldator.adapter.MyGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.NewAllGroupActivity;
import com.aldator.client.R;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.view.GuideGroupTop;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import aldator.db.cache.CacheHelper;
import app.api.UserApi;
import app.network.TypedCallback;
import app.model.EventRecord;
import app.util2.DisplayUtils;

import java.io.Serializable;
import java.util.List;

public class MyGroupFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Argument key under which newInstance stores the supplied group list.
     */
    private static final String GROUP_LIST = "group_list";
    public static final int MY_GROUP =0X10;
    private View view;
    private MyGroupAdapter adapter;
    /**
     * 已登入圈子的列表（Group）
     */
    public PullToRefreshListView listView;
    private String[] mItemsTop= {"置顶","取消"};
    private String[] mItemsUnTop={"不再置顶","取消"};
    /**
     * Group list supplied by the caller. While it is non-null, loading uses it and no server
     * request is made.
     */
    private List<GroupInfo> mGroupList;

    /**
     * Builds a two-item dialog with the action at position 0 and cancel at position 1. The format
     * call leaves these texts unchanged, since they hold no format specifiers.
     */
    private void listDialogNoTitle(final GroupStickEvent event, String[] btnText) {
        String textBtn =String.format(btnText[0],event.groupName);
        final NormalListDialog dialog = new NormalListDialog(getActivity(), new String[]{textBtn,btnText[1]});
        DisplayUtils.dpToPx(getActivity(), 4.0f);
        dialog.isTitleShow(false)

                .titleTextColor(getResources().getColor(R.color.color_424251))
                .itemTextColor(getResources().getColor(R.color.color_424251))
                .itemTextSize(16)
                .cornerRadius(3)
                .widthScale(0.6f)
                .show();

        //设置位置点击的监听事件
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first item acts: an already-stuck group is unstuck, any other group is
                // stuck, and the matching action name is tracked.
                if (position==0) {
                    long userid= AldatorApplication.getSharedPreferencesLong("userId");
                    String jsonInfo= "group://" + event.groupId;
                    String action="";
                   if(event.top){
                       unTopGroup(userid, event);
                       action="un_stick_group";
                   }else {
                       topGroup(userid, event);
                       action= "stick_group";
                   }
                    StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), action, jsonInfo, "my_group://");
                }
                // The dialog is dismissed whichever item was picked.
                dialog.dismiss();
            }
        });
    }

    /**
     * The list is stored as Serializable, so it must be a serializable List such as an ArrayList,
     * or the cast throws ClassCastException.
     */
    public static MyGroupFragment newInstance(List<GroupInfo> groupList) {
        MyGroupFragment myGroupFragment =new MyGroupFragment();

        Bundle bundle=new Bundle();
        bundle.putSerializable(GROUP_LIST, (Serializable) groupList);
        myGroupFragment.setArguments(bundle);
        return myGroupFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mygroup_view_all_group:
                StatisticsTracker.getInstance(getActivity()).trackEvent(AldatorApplication.getStatSource(), "view_grouplist", "group_list", "my_group://2");
                NewAllGroupActivity.invoke(getActivity());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //注册订阅事件
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // A non-null mGroupList means the caller supplied the groups. No joined-group request is
        // made until a pull-down, an unstick or a join clears it.
        if (getArguments()!=null) {
            mGroupList = (List<GroupInfo>) getArguments().getSerializable(GROUP_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its footer are created once and reused when the view is rebuilt,
        // so the footer is never added twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_joined_group, null);
            listView = (PullToRefreshListView) view.findViewById(R.id.listView);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(this);
            listView.setOnLastItemVisibleListener(this);
            listView.setOnLastItemVisibleListener(this);
            listView.getRefreshableView().setDividerHeight(0);

            View footerView = inflater.inflate(R.layout.mygroup_footer, null);
            footerView.findViewById(R.id.mygroup_view_all_group).setOnClickListener(this);
            //将footerView加入到listview中去
            listView.getRefreshableView().addFooterView(footerView);
        }

        // A reused view may still be attached to its previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        super.onCreateView(inflater, container, savedInstanceState, listView,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class GroupListEvent{
        public List<GroupInfoExt> groups;
        public boolean refresh;

        public GroupListEvent(List<GroupInfoExt> groups, boolean refresh){
            this.groups = groups;
            this.refresh = refresh;
        }
    }

    /**
     * Request to stick or unstick one group; position is the group's index in the adapter's list,
     * and top is its current sticky state.
     */
    public class GroupStickEvent {
        public int position;
        public long groupId;
        public boolean  top;
        public String groupName;
        public GroupStickEvent(int position, long groupId, String groupName,boolean top) {
            this.position=position;
            this.groupId=groupId;
            this.top=top;
            this.groupName=groupName;
        }
    }

    public void onEventMainThread(GroupListEvent event){
        // The first batch creates the adapter and ignores the refresh flag; later batches replace
        // or append according to it.
        if(adapter == null){
            adapter = new JoindGroupAdapter(event.groups, getActivity(),false);
            adapter.setFromeType(MY_GROUP);
            listView.setAdapter(adapter);

        } else {
            listView.onRefreshComplete();
            if(event.refresh) {
                adapter.setItemList(event.groups);
            } else {
                adapter.getItemList().addAll(event.groups);
            }
            adapter.notifyDataSetChanged();
        }
        sendMessage(this.getClass(), 1);

    }

    private void loadJoinedGroup(final boolean refresh) {
        UserApi.getUserGroups(AldatorApplication.getSharedPreferencesLong("userId"), new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int code, GroupInfo data) {
                // An empty reply returns without posting anything or touching the cache, so
                // whatever is shown stays.
                if (null == data.getGroups() ||  data.getGroups().isEmpty()) {
                    return;
                }
                List<GroupInfoExt> groups = GroupInfoExt.convert(data.getGroups());
                for (GroupInfoExt group : groups) {
                    // Every group from this request is marked as joined before it is shown and
                    // cached.
                    group.setIsJoined(true);
                }
                EventBus.getDefault().post(new GroupListEvent(groups, refresh));
                cacheData(groups);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                networkError(MyGroupFragment.class);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the refresh indicator always ends and the
                // guide is only offered once there are rows.
                refreshComplate();
                if (adapter != null && adapter.getCount() > 0) {
                    showGuide();
                }
            }
        });
    }
    
    private void showGuide() {
		// The preference records whether the guide has been shown, so it appears at most once.
		boolean isOpenedTopGuideGroup = AldatorApplication.getSharedPreferencesBoolean("guide_group_top_is_first");
		if (!isOpenedTopGuideGroup) {
			// Delayed by 100 ms and re-checked for a null activity, since the fragment may be
			// detached by the time the runnable runs.
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					FragmentActivity activity = getActivity();
					if (null == activity) {
						return;
					}
					// The flag is saved before showing, so the guide will not appear again even if
					// showing it fails.
					AldatorApplication.setSharedPreferences("guide_group_top_is_first", true);
					new GuideGroupTop(activity).anchorView(view).alignCenter(true).offset(0, 0).show();
				}
			}, 100);
		}
	}

    private void topGroup(long userid, final GroupStickEvent topData) {
        UserApi.setStickyGroup(userid, topData.groupId, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                if (adapter != null) {
                    // Moves the group to the top in place without reloading; e.g. the item at
                    // position 3 goes to index 0 and items 0 to 2 shift down by one. The position
                    // must still match the current list.
                    GroupInfoExt topGroup = adapter.getItemList().remove(topData.position);
                    topGroup.setSticky(true);
                    adapter.getItemList().add(0, topGroup);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });

    }

    private void unTopGroup(long userid, final GroupStickEvent topData) {
        UserApi.unsetStickyGroup(userid, topData.groupId, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
				// reload the list from the network
				mGroupList = null; 
				if (listView != null) {
					// Clearing mGroupList first lets loadDataFromRemote reach the server, not just
					// show the guide.
					listView.setRefreshing();
				}
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }
        });

    }

    @Override
    public <T> void cacheData(T data) {
        // Groups go to two stores: DataCache keyed by user, and CacheHelper under the fixed
        // key "my_group", which loadDataFromLocal reads back.
        long currUid = AldatorApplication.getSharedPreferencesLong("userId");
        // data must be a List, since it is cast to one for the per-user store.
        DataCache.getInstance(getActivity()).saveJoinedGroups(currUid, (List) data);
        String loginedGroupsCache = JSON.toJSONString(data);
        CacheHelper.getInstance().putString("my_group", loginedGroupsCache);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        if (mGroupList==null) {
            // Not set mGroupList, so get group bean from Cache
            String joinedCoursesString = CacheHelper.getInstance().loadString("my_group");
            // An empty or unreadable cache posts nothing, so the list stays as it was.
            if (!TextUtils.isEmpty(joinedCoursesString)) {
                try {
                    List<GroupInfo> list = JSON.parseArray(joinedCoursesString, GroupInfo.class);
                    if (null != list && !list.isEmpty()) {
                        EventBus.getDefault().post(new GroupListEvent(GroupInfoExt.convert(list), isRefresh));
                    }
                } catch (Exception exception) {
                    // unreadable cache data, do nothing
                }
            }
        } else {
            // A supplied list is shown directly, without reading the cache.
            List<GroupInfoExt> groupInfoExts = GroupInfoExt.convert(mGroupList);
            EventBus.getDefault().post(new GroupListEvent(groupInfoExts, isRefresh));
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        if (mGroupList == null) { //get from server
            loadJoinedGroup(isRefresh);
        } else {
            // With a supplied list, no request is made and only the sticky guide may be shown.
            showGuide();
        }
    }

    public void onEventMainThread(GroupStickEvent topData) {
        // The dialog offers unstick for a stuck group and stick otherwise.
        if (topData.top) {
            listDialogNoTitle(topData,mItemsUnTop);
        }else {
            listDialogNoTitle(topData,mItemsTop);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the supplied list before the base refresh makes any later loadDataFromRemote
        // request the server.
        mGroupList = null;
        super.onPullDownToRefresh(refreshView);
    }


    public void onEventMainThread(EventRecord event) {
        switch (event.type) {
            case joinGroup_success:
                // After joining a group, the supplied list is dropped and the joined groups are
                // fetched again, replacing the shown list.
                mGroupList = null;
                loadDataFromRemote(true);
                break;

            case quit_group_success:

                break;

            default:
                break;
        }
    }
}
