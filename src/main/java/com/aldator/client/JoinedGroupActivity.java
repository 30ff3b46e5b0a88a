/*
 * Shows the signed-in user's groups, or recommended groups when the user is signed out or has
 * joined none. onResume picks the case each time the screen returns. For signed-in users it loads
 * their groups from UserApi, caches them and replaces the container fragment. isMine records which
 * case won and chooses the statistics sent when the add button is tapped.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.fragment.BaseFragment;
import com.aldator.fragment.MyGroupFragment;
import com.aldator.fragment.RecommendGroupFragment;

import app.core.db.cache.DataCache;
import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ViewUtils;

import java.util.List;

public class JoinedGroupActivity extends BaseActivity {
    /**
     * True only after a non-empty group list has loaded; it picks the fragment and the tracking
     * labels.
     */
    private boolean isMine;

    @Override
    public void loadDataFromRemote(boolean isForce) {

    }

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, JoinedGroupActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title and layout are set before super.onCreate. Then the add button is set up and a
        // loading overlay covers the container.
        setTitle(R.string.mygroup);
        setContentView(R.layout.activity_joined_group);
        super.onCreate(savedInstanceState);
        initSubViews();
        ViewUtils.showOverlay(this, findViewById(R.id.container), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the group list reloads each time the screen comes back.
        // Signed-out users get recommendations without a request.
        if (AldatorApplication.isLogin()) {
            loadJoinedGroup(true);
        } else {
            sendMessage(this,1);
            setTitle(R.string.recommend_team);
            initSubViews();
            isMine = false;
            addFragment(RecommendGroupFragment.newInstance());
        }
    }

    @Override
    public void initSubViews() {
        super.initSubViews();
        // Re-run after each title change; it shows the add button in the title bar and routes its
        // clicks to onClick.
        ImageButton ib = (ImageButton) findViewById(R.id.more);
        ib.setImageResource(R.drawable.add);
        ib.setVisibility(View.VISIBLE);
        ib.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.more) {
            // Both branches open the full group list; only the tracking position differs.
            if(isMine){
                statisticalData("view_grouplist","group_list","my_group://1");
            } else {
                statisticalData("view_grouplist", "group_list", "rec_group1");
            }
            NewAllGroupActivity.invoke(JoinedGroupActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadJoinedGroup(final boolean isRefresh) {
        // The user id comes from shared preferences, not from the login state checked in onResume.
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        UserApi.getUserGroups(userId, new TypedCallback<GroupInfo>() {
            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                ViewUtils.showOverlay(JoinedGroupActivity.this, findViewById(R.id.container), R.drawable.no_network, R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int desc, GroupInfo data) {
                // A null or empty list means recommendations. Otherwise every group is flagged as
                // joined and cached for this user before the fragment is shown.
                if (data.getGroups() == null || data.getGroups().isEmpty()) {
                    setTitle(R.string.recommend_team);
                    initSubViews();
                    isMine = false;
                } else {
                    List<GroupInfoExt> groupInfoExts = GroupInfoExt.convert(data.getGroups());
                    for (GroupInfoExt group : groupInfoExts) {
                        group.setIsJoined(true);
                    }
                    cacheData(groupInfoExts);
                    setTitle(R.string.mygroup);
                    initSubViews();
                    isMine = true;
                }
                sendMessage(JoinedGroupActivity.this,1);
                if(isMine) {
                    addFragment(MyGroupFragment.newInstance(data.getGroups()));
                    statisticalData("view_my_group", "my_group", "hotlist_my_group");
                } else {
                    addFragment(RecommendGroupFragment.newInstance());
                    statisticalData("view_rec_group", "rec_group", "homepage_rec_group");
                }
            }
        });
    }

    private void statisticalData(String sensorDataEvent, String name, String position) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), sensorDataEvent, name, position);
    }

    @Override
    public <T> void cacheData(T data) {
        long userId = AldatorApplication.getSharedPreferencesLong("userId");
        // The cast requires a List of GroupInfoExt, which is what loadJoinedGroup passes.
        DataCache.getInstance(getApplicationContext()).saveJoinedGroups(userId, (List<GroupInfoExt>) data);
    }

    private void addFragment(BaseFragment fragment) {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        // Uses replace, not add, so repeated resumes swap the fragment instead of stacking it.
        // commitAllowingStateLoss lets a network callback commit even after the state has been
        // saved.
        fr.replace(R.id.container, fragment);
        fr.commitAllowingStateLoss();
    }
}
