/*
 * Lists recommended users with a button that follows everyone the user has ticked. The adapter
 * reports each selection change through onSelectUser, which stores the ids and rewrites the
 * button. A click when logged in sends the follow request, then fetches the user's following list
 * and asks the parent HomeTab2ListFragment to switch to the follow timeline if that list is
 * non-empty; a click when logged out opens login if anything is selected. A scroll listener posts
 * appbar_expand when a fling settles with position 1 first.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.adapter.HomeAttentionAdapter1;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AttentionUser;
import com.aldator.domain.network.EmptyData;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

public class AttentionRecommFragment extends BaseFragment implements HomeAttentionAdapter1.OnAttentionUserSelect {

    private EXRecyclerView_ exRecyclerView;
    private HomeAttentionAdapter1 adapter;
    /**
     * Backing list handed to the adapter; setPageData either replaces or extends it.
     */
    private List<AttentionUser> mList = new ArrayList<>();
    private HomeTab2ListFragment parentFragment;
    private TextView btn_more_attention;
    /**
     * Replaced whole by onSelectUser; an empty list makes the button click do nothing.
     */
    private List<Long> mUserids = new ArrayList<>();

    public AttentionRecommFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = View.inflate(getContext(), R.layout.home_user_attention_exrecyclerview, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findView(view);
        init();
    }


    private void findView(View view) {
        exRecyclerView = (EXRecyclerView_) view.findViewById(R.id.page_recyclerView);
        btn_more_attention = (TextView) view.findViewById(R.id.btn_more_attention);
        // The fragment itself is the listener, so clicks arrive in the onClick override below.
        btn_more_attention.setOnClickListener(this);
    }
    /**
     * Previous scroll state, kept so the appbar event fires only when a fling (SETTLING) comes to
     * rest; a drag that stops goes DRAGGING to IDLE and posts nothing.
     */
    private int lastState;
    private void init() {
        View titleView = View.inflate(getContext(), R.layout.tv_title_white, null);
        // The adapter survives view recreation and is reattached to the new recycler view below.
        if (adapter == null) {
            adapter = new HomeAttentionAdapter1(getActivity(), mList, this);
        }
        exRecyclerView.setAdapter(adapter);
        exRecyclerView.setMode(EXRecyclerView_.Mode.DISABLED);
        exRecyclerView.addHeaderView(titleView);
        exRecyclerView.removeFooterView(0);
        exRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPos = manager.findFirstVisibleItemPosition();
                if(lastState == RecyclerView.SCROLL_STATE_SETTLING &&
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        firstPos == 1){
                    EventBus.getDefault().post(EventType.appbar_expand);
                }
                // Stored after the check so the next callback compares against this state.
                lastState = newState;
            }
        });
    }

    public void setPageData(List<AttentionUser> list, boolean refresh) {
        // Without refresh the new items are appended: 10 held plus 5 received gives 15; with
        // refresh only the 5 remain.
        if(refresh){
            mList.clear();
        }
        mList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged(mList, refresh);
        }
        if (exRecyclerView != null) {
            // Jumps to the top after every update, including appends.
            exRecyclerView.scrollToPosition(0);
        }
    }


    public void setParentFragment(HomeTab2ListFragment fragment) {
        this.parentFragment = fragment;
    }

    public EXRecyclerView_ getExRecyclerView() {
        return exRecyclerView;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_more_attention) {
            if (AldatorApplication.isLogin()) {
                if(mUserids.size() == 0){
                    return;
                }
                // The loading dialog stays open through the follow request and is closed only in a
                // failure callback or after getFollowings answers.
                PromptManager.showLoadingDialog(getContext(), true);
                //请求关注所有选中的用户
                UserApi.getFollowStatuses(mUserids, new TypedCallback<EmptyData>() {
                    @Override
                    public void onFailure(int errcode, ErrorInfo error) {
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(getContext(), "关注失败");
                    }

                    @Override
                    public void onSuccess(int code, EmptyData result) {
                        // Success does not close the dialog here; getFollowings closes it once the
                        // following list returns.
                        getFollowings();
                    }
                });
            } else {
                // Logged-out users are sent to login only when they have picked at least one user.
                if (mUserids.size() != 0) {
                    RouteNavigator.openLogin();
                }
            }
        }
    }

    private void getFollowings() {
        // Reads the logged-in user's id from shared preferences to look up whom they now follow.
        UserApi.getFollowings(AldatorApplication.getSharedPreferencesLong("userId"), page, 1, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean result) {
                PromptManager.cancelLoadingDialog();
                //如果关注列表不为空显示关注动态,否则提示先关注
                if (result.getFollowings() != null && result.getFollowings().size() > 0) {
                    // parentFragment must have been set, or this switch cannot happen.
                    parentFragment.showFollowTimeLine();
                } else {
                    PromptManager.showAppToast(getActivity(), "先关注别人才能查看关注动态");
                }
            }

            @Override
            public void onFailure(int errcode, ErrorInfo error) {
                PromptManager.cancelLoadingDialog();
                PromptManager.showAppToast(getActivity(), "获取关注列表失败");
            }
        });
    }

    @Override
    public void onSelectUser(List<Long> ids) {
        // Keeps the adapter's list reference and updates the button from its size; with 3 ids the
        // text reads with 3 and selected is false.
        this.mUserids = ids;
        btn_more_attention.setText("关注"+ids.size()+"位达人，开始浏览动态");
        // The button is marked selected only when nothing is chosen.
        btn_more_attention.setSelected(ids.size() == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both the fragment and its adapter from the default EventBus.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(adapter);
    }
}
