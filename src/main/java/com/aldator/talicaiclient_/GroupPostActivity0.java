/*
 * Shows one group's posts under three tabs: all, newest and featured. Each tab is a fragment
 * created on its first selection and afterwards only hidden or shown inside R.id.others_content.
 * The group id comes from a serialized GroupInfoExt extra or, failing that, from a plain "groupId"
 * extra. Group info is fetched again on every resume, kept in mGroupInfoExt and in the intent, and
 * broadcast as a GroupInfoEvent on the default EventBus. The last picked tab is kept as a prefix
 * that labels the write button's tracking event, and write() allows posting only after checks on
 * login, gender and account status.
 */
package com.aldator.talicaiclient_;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.Gender;
import com.aldator.domain.GroupInfoEvent;
import com.aldator.domain.UserStatus;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.fragment.FmAllPost;
import com.aldator.fragment.FmRecentEssence;
import com.aldator.fragment.FmRecentPost;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.GroupService;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;
import com.aldator.statistics.tracker.StatisticsTracker;

@Deprecated
public class GroupPostActivity0 extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private FmRecentPost newEst;
    private FmRecentEssence essence;
    private FmAllPost allPosts;
    private RadioButton rb_all_posts;
    private RadioButton rb_new_posts;
    private RadioButton rb_essence;
    /**
     * Stays 0 when the intent carries neither the "groupInfo" nor the "groupId" extra, and that 0
     * is then used in requests and tracking labels.
     */
    private long groupId;
    private String currentTag;
    private GroupInfoExt mGroupInfoExt;

    /**
     * The context must be an Activity or the cast throws ClassCastException; with a negative
     * request code Android delivers no onActivityResult for this launch.
     */
    public static void invoke(Context context, long groupId) {
        Intent intent = new Intent(context, GroupPostActivity0.class);
        intent.putExtra("groupId", groupId);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_post);
        fragmentManager = getSupportFragmentManager();
        // A full GroupInfoExt from the launcher supplies the id without a request; otherwise only
        // the id is known, so the info is fetched here and fetched once more by onResume.
        mGroupInfoExt = (GroupInfoExt) getIntent().getSerializableExtra("groupInfo");
        if (mGroupInfoExt != null) {
            groupId = mGroupInfoExt.getGroupId();
        } else {
            groupId = getIntent().getLongExtra("groupId", 0);
            requestGroupforId(groupId);
        }

        initView();
        setTabSelection(0);
        // setChecked does not fire the click listener, so the first tab is shown without a
        // tracking event, and currentTag is set here for it.
        rb_all_posts.setChecked(true);
        currentTag = "group_all://";
    }

    private void initView() {
        ImageButton group_write = (ImageButton) findViewById(R.id.group_write);
        group_write.setOnClickListener(this);
        rb_all_posts = (RadioButton) findViewById(R.id.rb_all_posts);
        rb_new_posts = (RadioButton) findViewById(R.id.rb_new_posts);
        rb_essence = (RadioButton) findViewById(R.id.rb_essence);
        rb_all_posts.setOnClickListener(this);
        rb_new_posts.setOnClickListener(this);
        rb_essence.setOnClickListener(this);
        findViewById(R.id.leftButton1).setOnClickListener(this);
    }

    private void setTabSelection(int index) {
        // Every fragment already created is hidden first, so after commit only the chosen one is
        // visible; an index outside 0 to 2 leaves all of them hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Each fragment is created and added once, then reused through show(), which keeps
                // its state across tab switches.
                if (allPosts == null) {
                    allPosts = new FmAllPost();
                    transaction.add(R.id.others_content, allPosts);
                } else {
                    transaction.show(allPosts);
                }
                break;
            case 1:
                if (newEst == null) {
                    newEst = new FmRecentPost();
                    transaction.add(R.id.others_content, newEst);
                } else {
                    transaction.show(newEst);
                }
                break;
            case 2:
                if (essence == null) {
                    essence = new FmRecentEssence();
                    transaction.add(R.id.others_content, essence);
                } else {
                    transaction.show(essence);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks skip tabs never opened, whose fragments do not exist yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allPosts != null) {
            transaction.hide(allPosts);
        }
        if (newEst != null) {
            transaction.hide(newEst);
        }
        if (essence != null) {
            transaction.hide(essence);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Each tab click sends a tracking event labelled with its prefix plus groupId, switches
        // the visible fragment, and records the prefix in currentTag for the write event.
        if (id == R.id.rb_all_posts) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"click_group_posttype","group_all://"+groupId,"group_all://"+groupId);
            setTabSelection(0);
            currentTag = "group_all://";
        } else if (id == R.id.rb_new_posts) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"click_group_posttype","group_new://"+groupId,"group_new://"+groupId);
            setTabSelection(1);
            currentTag = "group_new://";
        } else if (id == R.id.rb_essence) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"click_group_posttype","group_featured://"+groupId,"group_featured://"+groupId);
            setTabSelection(2);
            currentTag = "group_featured://";
        } else if (id == R.id.group_write) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(),"post_post","post_edit_page",""+currentTag+groupId);
            write();
        } else if (id == R.id.bt_ok) {
            // bt_ok only receives a tag in showPromptDialog, so a tagged button joins the group
            // while an untagged one sends the user to log in.
            if (v.getTag() != null) {
                PromptManager.dismissProgressDialog();
                joinGroup(groupId);
            } else {
                goToLogin();
            }
        } else if (id == R.id.leftButton1) {
            finish();
        }
    }

    /**
     * Checks run in this order, so a user who fails the gender check sees that prompt even when
     * also gagged; only a logged-in female user whose status is neither GAG nor NEED_VERIFY
     * reaches WritePostActivity.
     */
    public void write() {
        // 用户没有登录不允许发言
        if (AldatorApplication.isLogin()) {
            if (AldatorApplication.getSharedPreferencesInt("gender") != Gender.FEMALE.getValue()) {
                PromptManager.showNetworkToast(this, R.string.dont_comment_prompt);
            } else if (AldatorApplication.getSharedPreferencesInt("status") == UserStatus.GAG.getValue()) {
                // 用户被禁言
                PromptManager.showNetworkToast(this, R.string.dont_gag_prompt);
            } else if(AldatorApplication.getSharedPreferencesInt("status") ==  UserStatus.NEED_VERIFY.getValue()){
                // NEED_VERIFY users are sent to bind a phone, with fromsetting false and request
                // code 0, instead of writing.
                Intent intent = new Intent(GroupPostActivity0.this,BindPhoneActivity.class);
                intent.putExtra("fromsetting", false);
                GroupPostActivity0.this.startActivityForResult(intent,0);
            }else {
                WritePostActivity.invoke(GroupPostActivity0.this, groupId, 0L, null);
            }
        } else {
            goToLogin();
        }
    }

    private void joinGroup(long groupId) {
        // The join request is issued and the event tracked right away; the join's outcome is not
        // waited for here.
        GroupJoinService.join(groupId);
        StatisticsTracker.getInstance(this).trackEvent(AldatorApplication.getStatSource(), "join_group", "group://" + groupId, "group_edit_post://"+groupId);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(GroupPostActivity0.this, LoginActivity.class);
        // Uses request code 0, the same as the phone binding screen, and also dismisses any
        // progress dialog still showing.
        startActivityForResult(intent, 0);
        PromptManager.dismissProgressDialog();
    }

    private void showPromptDialog(int strId) {
        View mView = View.inflate(this, R.layout.prompt_group_dialog, null);
        mView.findViewById(R.id.bt_ok).setTag(true);
        PromptManager.showSimplePromptDialog(this, this, mView, null, getString(strId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches group info on each return to the screen so GroupInfoEvent subscribers get
        // current data, then hides the soft keyboard using the decor view's window token.
        requestGroupforId(groupId);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    private void requestGroupforId(long groupId) {
        GroupService.getGroupInfo(groupId, new ResponseCallback<GroupInfo>() {
            @Override
            public void onSuccess(int code, GroupInfo groupInfo) {
                // A successful reply replaces mGroupInfoExt and the intent's "groupInfo" extra, so
                // later reads of that extra see the newest info, then notifies EventBus
                // subscribers; failure and finish leave the previous values untouched.
                GroupInfoExt groupInfoExt = new GroupInfoExt(groupInfo);
                mGroupInfoExt = groupInfoExt;
                getIntent().putExtra("groupInfo",groupInfoExt);
                EventBus.getDefault().post(new GroupInfoEvent(groupInfoExt));
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
