/*
 * Shows the joined-groups screen, starting with a loading state in an otherwise empty container.
 * Each onResume requests the groups for the stored "userId" through UserService and
 * JoinedGroupsCallback. onResult saves the returned list in CourseDao under that same id. The
 * title bar's right button logs a tracking event, whose label depends on isMember, and then opens
 * NewAllGroupActivity.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.aldator.app.AldatorApplication;
import com.aldator.data.local.CourseDao;
import com.aldator.fragment.BaseFragment;
import com.aldator.network.service.UserService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.EmptyStateHelper;

import java.util.List;

public class JoinedGroupActivity extends BaseActivity {

    boolean isMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.group);
        setContentView(R.layout.activity_empty);
        super.onCreate(savedInstanceState);
        initTitleBar();

        EmptyStateHelper.show(this, findViewById(R.id.empty_wrapper), R.drawable.loading, R.string.tip_group_loading);
    }

    /**
     * Swaps whatever is in empty_wrapper for the given fragment. commitAllowingStateLoss lets this
     * commit run even after state has been saved, but the change is lost if the activity is
     * restored.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.empty_wrapper, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, JoinedGroupActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen sends a new request.
        loadJoinedGroups(true);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    private void loadJoinedGroups(boolean isCache) {
        long userId = AldatorApplication.getLong("userId");
        UserService.getJoinedGroups(userId, new JoinedGroupsCallback(this));
    }

    final void trackClick(String location, String element, String extra) {
        StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsUser(), location, element, extra);
    }

    @Override
    public <T> void onResult(T o) {
        long userId = AldatorApplication.getLong("userId");
        // The raw List cast hands the result to CourseDao unchecked, keyed by the current userId.
        CourseDao.getInstance(getApplicationContext()).save(userId, (List) o);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ImageButton right = (ImageButton) findViewById(R.id.right);
        right.setImageResource(R.drawable.ic_more);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base title-bar handling still applies.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right:
                // Only the tracking label depends on membership; both cases open the same group
                // list.
                if (isMember) {
                    trackClick("view_grouplist", "group_list", "my_group://1");
                } else {
                    trackClick("view_grouplist", "group_list", "rec_group1");
                }

                NewAllGroupActivity.start(this);
                break;
        }
    }
}
