/*
 * Shows the user's groups when they are logged in and have joined any, and otherwise the
 * recommended groups, each as a fragment placed in the container. The choice is remade on every
 * onResume. For a logged-in user the joined groups are fetched, marked as joined and cached.
 * isMine records which fragment was chosen, so the add button and the statistics events report the
 * right list. Until a fragment replaces it, the container shows the loading prompt from onCreate.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.fragment.BaseFragment;
import com.aldator.fragment.MyGroupFragment;
import com.aldator.fragment.RecommendGroupFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.utils.LoadingUtils;

import java.util.List;
import com.aldator.statistics.tracker.StatisticsTracker;

public class JoinedGroupActivity extends BaseActivity {

    /**
     * True when the joined-groups fragment is showing; it picks the statistics labels in both the
     * load callback and onClick.
     */
    private boolean isMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.mygroup);
        setContentView(R.layout.activity_joined_group);
        super.onCreate(savedInstanceState);
        initSubViews();
        // The loading prompt covers the container until a fragment replaces it or a failure shows
        // the network prompt.
        LoadingUtils.showPrompt(this, findViewById(R.id.container), R.drawable.anim_loading, R.string.loading);
    }

    private void addFragment(final BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Allowing state loss lets the network callback swap fragments even after the activity has
        // saved its state, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public static void invoke(Context context) {
        Intent intent = new Intent(context, JoinedGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches and replaces the fragment.
        if (AldatorApplication.isLogin()) {
            loadJoinedGroup(true);
        } else {
            sendMessage(this, 1);
            setTitle(R.string.recommend_team);
            initSubViews();
            isMine = false;
            addFragment(RecommendGroupFragment.newInstance());
        }

    }

    @Override
    public void loadDataFromRemote(boolean isRefreshOp) {
    }

    private void loadJoinedGroup(boolean isRefresh) {
        UserService.getJoinedGroups(AldatorApplication.getSharedPreferencesLong("userId"), new ResponseCallback<GroupInfo>() {
            @Override
            public void onSuccess(int statusCode, GroupInfo response) {
                // A null or empty group list falls back to the recommended groups.
                if (response.getGroups() != null && !response.getGroups().isEmpty()) {
                    List<GroupInfoExt> groupList = GroupInfoExt.convert(response.getGroups());
                    for (GroupInfoExt groupInfoExt : groupList) {
                        groupInfoExt.setIsJoined(true);
                    }
                    cacheData(groupList);
                    setTitle(R.string.mygroup);
                    // initSubViews runs again after each title change, restoring the add button.
                    initSubViews();
                    isMine = true;
                } else {
                    setTitle(R.string.recommend_team);
                    initSubViews();
                    isMine = false;
                }
                sendMessage(JoinedGroupActivity.this, 1);
                if (isMine) {
                    // The fragment gets the raw groups from the response, not the converted list
                    // that was cached.
                    addFragment(MyGroupFragment.newInstance(response.getGroups()));
                    statisticalData("view_my_group", "my_group", "hotlist_my_group");
                } else {
                    addFragment(RecommendGroupFragment.newInstance());
                    statisticalData("view_rec_group", "rec_group", "homepage_rec_group");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // On failure the container shows the network prompt, and isMine keeps its previous
                // value.
                LoadingUtils.showPrompt(JoinedGroupActivity.this, findViewById(R.id.container),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void statisticalData(String action, String label, String eventCode) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), action, label, eventCode);
    }

    @Override
    public <T> void cacheData(T data) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        // The unchecked cast requires callers to pass a List; the groups are saved under the
        // stored user id.
        DraftService.getInstance(getApplicationContext()).saveGroups(userId, (List) data);
    }

    @Override
    protected void initSubViews() {
        super.initSubViews();
        ImageButton moreButton = (ImageButton) findViewById(R.id.more);
        moreButton.setImageResource(R.drawable.add);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base handler runs first. Only the more button is handled here, and its event is
        // tagged by which list was showing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more:
                if (isMine) {
                    statisticalData("view_grouplist", "group_list", "my_group://1");
                } else {
                    statisticalData("view_grouplist", "group_list", "rec_group1");
                }
                NewAllGroupActivity.invoke(this);
                break;
            default:
                break;
        }
    }
}
