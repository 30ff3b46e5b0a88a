/*
 * Shows one group's profile: name, category, description, counts, avatar, owner, assistants and a
 * join/leave toggle. Data comes from two sources, the DataCache copy and the server. Both are
 * posted as a GroupInfoEvent, whose handler stores the info in mGroupInfoExt and fills the views.
 * Join and leave outcomes arrive as EventRecord posts and flip the toggle. onCreate registers with
 * EventBus before calling super.onCreate, and onDestroy unregisters.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GroupIntroductionsAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.NoUnderlineTextViewEx;

import de.greenrobot.event.EventBus;

import app.model.EventRecord;
import app.network.TypedCallback;
import app.api.GroupApi;
import app.api.SyncHelper;
import app.util2.ClickableLinkMovement;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;
import app.util2.AppLogger;

import app.core.db.cache.DataCache;

import java.io.Serializable;

public class GroupIntroductionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passes only the id. With no "groupInfo" extra, mGroupInfoExt stays null until the
     * GroupInfoEvent handler assigns it.
     */
    public static void invoke(Context context, long groupId) {
        Intent intent = new Intent(context, GroupIntroductionsActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);

    }


    /**
     * 设置HtmlDeal
     */
    private ClickableLinkMovement getHtmlDeal() {
        // Each call builds a new movement instance whose link taps are handed to a LinkDispatcher
        // bound to this activity.
        ClickableLinkMovement htmlDeal = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        htmlDeal.setCallback(new LinkDispatcher(this));
        return htmlDeal;
    }

    private ImageView mIv_group_head_portrait;
    private AttentionTextView ib_exit_group;
    private TextView tv_group_name;
    private TextView mTv_group_category1;
    private NoUnderlineTextViewEx tv_group_desc;
    private TextView tv_post_count;
    private TextView mTv_member_count1;
    private TextView mTv_post_comment_count;
    private ImageView iv_leader_photo;
    private TextView tv_leader_name;
    /**
     * Null until either the "groupInfo" extra or a GroupInfoEvent supplies it; the toggle click
     * and the join/leave callbacks read it.
     */
    private GroupInfoExt mGroupInfoExt;
    private long groupId;
    /**
     * Stays 0 until an owner is known, and openOtherCenter ignores ids of 0 or less, so tapping
     * the leader photo before that does nothing.
     */
    private long leaderId;

    private GridView gridView;
    private GroupIntroductionsAdapter adapter;

    private void initViews() {
        // Records this screen as the "source" value in shared preferences.
        AldatorApplication.setSharedPreferences("source", "小组页");

        mTv_group_category1 = (TextView) findViewById(R.id.tv_group_category1);
        mIv_group_head_portrait = (ImageView) findViewById(R.id.iv_group_head_portrait);
        ib_exit_group = (AttentionTextView) findViewById(R.id.ib_exit_group);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.group_intrductions);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_group_desc = (NoUnderlineTextViewEx) findViewById(R.id.tv_group_desc1);
        tv_group_desc.setMovementMethod(getHtmlDeal());
        // Field names and view ids do not line up: tv_post_count is bound to tv_member_count and
        // shows the post count, while mTv_post_comment_count is bound to tv_post_count and shows
        // the comment count.
        tv_post_count = (TextView) findViewById(R.id.tv_member_count);
        mTv_member_count1 = (TextView) findViewById(R.id.tv_member_count1);
        mTv_post_comment_count = (TextView) findViewById(R.id.tv_post_count);
        iv_leader_photo = (ImageView) findViewById(R.id.iv_leader_photo);
        tv_leader_name = (TextView) findViewById(R.id.tv_leader_name);

        iv_leader_photo.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.fu_leader);
        findViewById(R.id.all_members).setOnClickListener(this);
        ib_exit_group.setOnClickListener(this);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's row id is used as the user id, and the name comes from the adapter
                // list at the same position.
                openOtherCenter(id, adapter.getItemList().get(position).getName());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // 设标签
        String category = mGroupInfoExt == null ? "" : mGroupInfoExt.getCategory();
        if (!TextUtils.isEmpty(category)) {
            mTv_group_category1.setText(category);
        } else {
            mTv_group_category1.setText("");
        }
    }


    private void openOtherCenter(long userId, String userName) {
        // Non-positive ids are ignored, for example leaderId while it is still 0.
        if (userId > 0) {
            LinkRouter.openUserProfileNamed(this, userId, userName);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base class sees every click first, and then only these ids are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.all_members) {
            // groupId is 0 when the intent has neither extra, and in that case the member screen
            // is not opened.
            if (groupId > 0) {
                Intent intent = new Intent(this, GroupMemberActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, 0);
            }
        } else if (id == R.id.iv_leader_photo) {
            openOtherCenter(leaderId, tv_leader_name.getText().toString());
        } else if (id == R.id.ib_exit_group && mGroupInfoExt != null) {
            if (mGroupInfoExt.getIsJoined()) {
                quitGroup();
            } else {
                // A signed-out user who taps join is sent to login instead.
                if (AldatorApplication.isLogin())
                    joinGroup();
                else
                    goToLogin();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void joinGroup() {
        // No callback is given here; the toggle reacts to joinGroup_success and joinGroup_fail
        // records in the EventRecord handler.
        SyncHelper.joinGroup(groupId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.group_introductions);
        setContentView(R.layout.group_introductions);

        EventBus.getDefault().register(this);
        // The "groupInfo" extra takes priority: its id is used and any "groupId" extra is ignored.
        Serializable mSerializable = getIntent().getSerializableExtra("groupInfo");
        if (mSerializable != null) {
            this.mGroupInfoExt = (GroupInfoExt) mSerializable;
            groupId = mGroupInfoExt.getGroupId();
        } else {
            groupId = getIntent().getLongExtra("groupId", 0);
        }
        initViews();
        initSubViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void quitGroup() {
        GroupApi.leaveGroup(groupId, new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int code, GroupInfo data) {
                // On success, the cached joined entry is removed and the flag cleared, then a
                // record is posted so that the toggle and toast update in the main-thread handler.
                DataCache.getInstance(getApplicationContext()).deleteJoinedGroup(groupId);
                mGroupInfoExt.setIsJoined(false);
                EventBus.getDefault().post(new EventRecord(EventType.quit_group_success, groupId));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                EventBus.getDefault().post(new EventRecord(EventType.quit_group_fail, groupId));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Join success also sets the joined flag on mGroupInfoExt, the counterpart of what quitGroup's
     * callback does for a leave.
     */
    public void onEventMainThread(EventRecord record) {
        if (record.type == EventType.quit_group_success) {
            ib_exit_group.setState(false);
            PromptManager.showAppToast(this, "取消关注成功");
        } else if (record.type == EventType.quit_group_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        } else if (record.type == EventType.joinGroup_success) {
            ib_exit_group.setState(true);
            mGroupInfoExt.setIsJoined(true);
        } else if (record.type == EventType.joinGroup_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    @Override
    public void loadDataFromLocal(boolean isShowLoading) {
        // If an object was passed in, only a non-empty category is copied onto it from the cache
        // before it is posted. Otherwise the cached object is posted as it is, and nothing is
        // posted if neither exists.
        GroupInfoExt groupInfoExt = DataCache.getInstance(this).getCategorizedGroup(groupId);
        if (mGroupInfoExt != null) {
            if (groupInfoExt != null && !TextUtils.isEmpty(groupInfoExt.getCategory())) {
                mGroupInfoExt.setCategory(groupInfoExt.getCategory());
            }
            EventBus.getDefault().post(new GroupInfoEvent(mGroupInfoExt));
        } else {
            if (groupInfoExt != null) {
                EventBus.getDefault().post(new GroupInfoEvent(groupInfoExt));
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean isShowLoading) {
        GroupApi.getGroup(groupId, new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int code, GroupInfo data) {
                // Server fields win except for two: a non-empty current category and index0 are
                // carried over. For example, current category "A" and server category "B" give
                // "A". The result is saved to the cache before it is posted.
                GroupInfoExt groupInfoExt = new GroupInfoExt(data);
                if (mGroupInfoExt != null) {
                    if (!TextUtils.isEmpty(mGroupInfoExt.getCategory())) {
                        groupInfoExt.setCategory(mGroupInfoExt.getCategory());
                    }
                    groupInfoExt.setIndex0(mGroupInfoExt.getIndex0());
                }
                DataCache.getInstance(GroupIntroductionsActivity.this).saveGroup(groupInfoExt, null);
                EventBus.getDefault().post(new GroupInfoEvent(groupInfoExt));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                networkError(GroupIntroductionsActivity.this);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and after failure alike, so the refresh state always
                // ends here.
                refreshComplate();
            }
        });
    }

    /**
     * Inner, non-static class, so each event holds a reference to the activity that created it.
     */
    public class GroupInfoEvent {
        public GroupInfoExt groupInfo;

        public GroupInfoEvent(GroupInfoExt groupInfo) {
            this.groupInfo = groupInfo;
        }
    }

    public void onEventMainThread(GroupInfoEvent event) {
        GroupInfoExt groupInfo = event.groupInfo;
        // Whatever was posted replaces mGroupInfoExt, so later toggle clicks use the newest copy.
        mGroupInfoExt = groupInfo;
        AppLogger.log("groupInfo=" + groupInfo);
        // An empty category leaves the label's current text in place.
        if (!TextUtils.isEmpty(groupInfo.getCategory())) {
            mTv_group_category1.setText(groupInfo.getCategory());
        }

        tv_group_name.setText(groupInfo.getName());
        // A null description becomes an empty string before HTML parsing.
        tv_group_desc.insertGif(Html.fromHtml(groupInfo.getDescription() == null ? "" : groupInfo.getDescription()));
        mTv_post_comment_count.setText(String.valueOf(groupInfo.getCommentCount()));
        tv_post_count.setText(String.valueOf(groupInfo.getPostCount()));
        mTv_member_count1.setText(String.valueOf(groupInfo.getMemberCount()));

        ImageLoader.getInstance().displayImage(groupInfo.getAvatar(), mIv_group_head_portrait);
        if (!groupInfo.getIsJoined()) {
            ib_exit_group.setState(false);
        } else {
            ib_exit_group.setState(true);
        }
        // With no owner, leaderId, the name and the photo keep their previous values.
        if (groupInfo.getOwner() != null) {
            leaderId = groupInfo.getOwner().getUserId();
            tv_leader_name.setText(groupInfo.getOwner().getName());
            ImageLoader.getInstance().displayImage(groupInfo.getOwner().getAvatar(), iv_leader_photo);
        }
        // 设置小组中无副组长的时候的样式
        if (event.groupInfo.getAssistant() == null || event.groupInfo.getAssistant().size() <= 0) {
            findViewById(R.id.rl_group_smallleader).setVisibility(View.GONE);
        }
        if (event.groupInfo.getAssistant() != null) {
            adapter = new GroupIntroductionsAdapter(groupInfo.getAssistant(), this);
            gridView.setAdapter(adapter);
        }
        // Once the views are filled, message 1 is sent to the inherited handler with this activity
        // as its object.
        handler.sendMessage(handler.obtainMessage(1, this));
    }

}
