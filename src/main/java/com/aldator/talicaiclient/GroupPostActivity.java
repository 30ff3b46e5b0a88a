/*
 * Shows one group's posts in three tabs (all, recent and essence), each a fragment held in a
 * single container. A fragment is created the first time its tab is shown; after that, switching
 * tabs hides all fragments and shows the chosen one. The group id comes from a serialized
 * GroupInfoExt extra or from a plain "groupId" extra. Group info is requested from GroupService
 * with a GroupInfoCallback on every resume. pageUrlPrefix tracks the selected tab and is reported
 * when the add-post button leads to setupWindowInsets, which checks login, gender and account
 * status before opening the post editor.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.Gender;
import com.aldator.domain.UserStatus;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.fragment.FmAllPost;
import com.aldator.fragment.FmRecentEssence;
import com.aldator.fragment.FmRecentPost;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.GroupService;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.PromptManager;

public class GroupPostActivity extends BaseActivity implements View.OnClickListener {

    GroupInfoExt groupInfo;
    private FragmentManager fragmentManager;
    private FmAllPost allPostsFragment;
    private FmRecentPost recentPostsFragment;
    private FmRecentEssence essenceFragment;
    private RadioButton allPostsButton;
    private RadioButton recentPostsButton;
    private RadioButton essenceButton;
    private long groupId;


    /**
     * Starts with the all-posts prefix because onCreate shows tab 0 first.
     */
    private String pageUrlPrefix = "group_all://";

    /**
     * ctx must be an Activity, or the cast throws ClassCastException. With a negative request code
     * such as -1, Android starts the activity without delivering a result.
     */
    public static void start(Context ctx, long groupId) {
        Intent intent = new Intent(ctx, GroupPostActivity.class);
        intent.putExtra("groupId", groupId);
        ((Activity) ctx).startActivityForResult(intent, -1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_post);

        fragmentManager = getSupportFragmentManager();
        // When the full group info arrives as an extra, no load is started here; otherwise the id
        // extra is used and info is requested. onResume requests it again in either case.
        groupInfo = (GroupInfoExt) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            groupId = groupInfo.getGroupId();
        } else {
            groupId = getIntent().getLongExtra("groupId", 0);
            loadGroupInfo(groupId);
        }
        initViews();
        // setChecked only marks the radio button; it does not fire the click listener, so opening
        // the page records no tab-click statistics event.
        showTab(0);
        allPostsButton.setChecked(true);
    }


    private void initViews() {
        ImageButton addPostBtn = (ImageButton) findViewById(R.id.add_post_btn);
        addPostBtn.setOnClickListener(this);

        allPostsButton = (RadioButton) findViewById(R.id.group_all_posts_bt);
        recentPostsButton = (RadioButton) findViewById(R.id.group_new_posts_bt);
        essenceButton = (RadioButton) findViewById(R.id.group_recent_essence_bt);
        allPostsButton.setOnClickListener(this);
        recentPostsButton.setOnClickListener(this);
        essenceButton.setOnClickListener(this);
        findViewById(R.id.top_back_iv).setOnClickListener(this);
    }

    /**
     * Fragments are kept once created, so switching back shows the same instance. An index other
     * than 0, 1 or 2 commits a transaction that only hides fragments.
     */
    private void showTab(int showTab) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (showTab) {
            case 0:
                if (allPostsFragment == null) {
                    allPostsFragment = new FmAllPost();
                    fragmentTransaction.add(R.id.fragment_container, allPostsFragment);
                } else {
                    fragmentTransaction.show(allPostsFragment);
                }
                break;
            case 1:
                if (recentPostsFragment == null) {
                    recentPostsFragment = new FmRecentPost();
                    fragmentTransaction.add(R.id.fragment_container, recentPostsFragment);
                } else {
                    fragmentTransaction.show(recentPostsFragment);
                }

                break;
            case 2:
                if (essenceFragment == null) {
                    essenceFragment = new FmRecentEssence();
                    fragmentTransaction.add(R.id.fragment_container, essenceFragment);
                } else {
                    fragmentTransaction.show(essenceFragment);
                }
                break;

        }
        fragmentTransaction.commit();
    }

    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (allPostsFragment != null) {
            fragmentTransaction.hide(allPostsFragment);
        }
        if (recentPostsFragment != null) {
            fragmentTransaction.hide(recentPostsFragment);
        }
        if (essenceFragment != null) {
            fragmentTransaction.hide(essenceFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_post_btn:
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "post_post", "post_edit_page", pageUrlPrefix + groupId);
                // The current pageUrlPrefix has already been reported by the line above, before
                // the permission checks run.
                setupWindowInsets();
                break;
            case R.id.group_all_posts_bt:
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_group_posttype", "group_all://" + groupId, "group_all://" + groupId);
                showTab(0);
                pageUrlPrefix = "group_all://";
                break;
            case R.id.group_new_posts_bt:
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_group_posttype", "group_new://" + groupId, "group_new://" + groupId);
                showTab(1);
                pageUrlPrefix = "group_new://";
                break;
            case R.id.group_recent_essence_bt:
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatisticsId(), "click_group_posttype", "group_featured://" + groupId,
                        "group_featured://" + groupId);
                showTab(2);
                pageUrlPrefix = "group_featured://";
                break;
            // A non-null tag on the join button triggers joinGroup; a null tag sends the user to
            // login instead.
            case R.id.btn_join:
                if (v.getTag() != null) {
                    ToastUtils.dismiss();
                    joinGroup(groupId);
                } else {
                    goToLogin();
                }
                break;
            case R.id.top_back_iv:
                this.finish();
                break;

        }
    }


    /**
     * The checks run in order: logged in, then female gender, then not gagged, then verification.
     * The first failing check decides the outcome, so a non-female gagged user sees only the
     * gender message. A NEED_VERIFY status opens BindPhoneActivity instead of the editor.
     * updateGroup is called for every logged-in user before any of these checks.
     */
    public void setupWindowInsets() {
        if (AldatorApplication.isLoggedIn()) {
            CourseDao.getInstance(getApplicationContext()).updateGroup(groupId);
            // 判断性别
            if (AldatorApplication.getInt("gender") != Gender.FEMALE.getValue()) {
                ToastUtils.show(this, R.string.text_publish_post_without_permission);
            } else if (AldatorApplication.getInt("status") == UserStatus.GAG.getValue()) {
                ToastUtils.show(this, R.string.text_publish_group_post_disabled);
            } else if (AldatorApplication.getInt("status") == UserStatus.NEED_VERIFY.getValue()) {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("fromsetting", false);
                startActivityForResult(intent, 0);
            } else {
                WritePostActivity.start(this, groupId, 0, null);
            }
        } else {
            goToLogin();
        }
    }

    /**
     * The statistics event is recorded right after the join request is issued through
     * ConfigService.
     */
    private void joinGroup(long groupId) {
        ConfigService.joinGroup(groupId);
        StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatisticsId(), "join_group", "group://" + groupId, "group_edit_post://" + groupId);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 0);
        ToastUtils.dismiss();
    }

    private void loadGroupInfo(long groupId) {
        GroupService.getGroupInfo(groupId, new GroupInfoCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Group info is reloaded each time the page comes back to the front, for example after
        // returning from login or the post editor, and the soft keyboard is hidden for the whole
        // window.
        loadGroupInfo(groupId);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
