/*
 * Shows one group's profile page and lets the user follow or unfollow the group. The group id
 * comes from a passed GroupInfoExt or from the "groupId" extra. Cached data and server data are
 * both posted as GroupInfoEvent over EventBus, and onEventMainThread binds that info to the views
 * on the main thread. The field mGroupInfoExt keeps the first info it sees, and its joined flag
 * decides whether a click on the follow button quits or joins. Quit and join results come back as
 * EventMessage posts. Registration happens in onCreate and is removed in onDestroy.
 */
package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.GroupIntroductionsAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventMessage;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupJoinService;
import com.aldator.network.service.GroupService;
import com.aldator.utils.HtmlLinkHandler;
import com.aldator.utils.HtmlMovementMethod;
import app.util2.AppLogger;
import com.aldator.utils.OthersPageHelper;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.NoUnderlineTextViewEx;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class GroupIntroductionsActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_group_name;
    private TextView mTv_group_category1;
    private TextView tv_post_count;
    private TextView mTv_member_count1;
    private TextView mTv_post_comment_count;
    /**
     * Owner's user id from the last event that had an owner. It stays 0 until then, and
     * openOtherCenter ignores 0.
     */
    private long leaderId;
    private TextView tv_leader_name;
    private ImageView iv_leader_photo;
    private NoUnderlineTextViewEx tv_group_desc;
    private ImageView mIv_group_head_portrait;
    private GridView gridView;
    private GroupIntroductionsAdapter adapter;
    /**
     * Either the passed-in info or the first GroupInfoEvent received. Later events update the
     * views but never replace this object, so its joined flag and category persist across reloads.
     */
    private GroupInfoExt mGroupInfoExt;
    private long groupId;
    private AttentionTextView ib_exit_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.group_introductions);
        setContentView(R.layout.group_introductions);
        // Every view update in this class arrives through the EventBus handlers below, so the
        // activity must be registered before any load posts.
        EventBus.getDefault().register(this);
        // A passed GroupInfoExt takes precedence. Without it, only the "groupId" extra is read,
        // which defaults to 0, and mGroupInfoExt stays null until the group info arrives.
        Serializable extra = getIntent().getSerializableExtra("groupInfo");
        if (extra!=null){
            mGroupInfoExt = (GroupInfoExt) extra;
            groupId = mGroupInfoExt.getGroupId();
        }else {
            groupId = getIntent().getLongExtra("groupId", 0);
        }
        initViews();
        initSubViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        // The cached copy is only a fallback here. When info was passed in, only the cached
        // category is copied onto it, and only if non-empty; then the passed object is posted.
        GroupInfoExt info = DraftService.getInstance(this).getGroupInfo(groupId);
        if (mGroupInfoExt != null) {
            if (info != null && !TextUtils.isEmpty(info.getCategory())) {
                mGroupInfoExt.setCategory(info.getCategory());
            }
            EventBus.getDefault().post(new GroupInfoEvent(mGroupInfoExt));
        } else if (info!=null){
            EventBus.getDefault().post(new GroupInfoEvent(info));
        }
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        GroupService.getGroupInfo(groupId, new ResponseCallback<GroupInfo>() {

            @Override
            public void onSuccess(int code, GroupInfo result) {

                // The held category (when non-empty) and index0 override the values in the fresh
                // server copy. That merged object is what gets saved to the cache and displayed.
                GroupInfoExt convert = new GroupInfoExt(result);
                if (mGroupInfoExt != null) {
                    if (!TextUtils.isEmpty(mGroupInfoExt.getCategory())) {
                        convert.setCategory(mGroupInfoExt.getCategory());
                    }
                    convert.setIndex0(mGroupInfoExt.getIndex0());
                }
                DraftService.getInstance(GroupIntroductionsActivity.this).saveGroupInfo(convert, null);
                EventBus.getDefault().post(new GroupInfoEvent(convert));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

                networkError(GroupIntroductionsActivity.this);

            }

            @Override
            public void onFinish() {
                refreshComplate();
            }
        });
    }

    /**
     * Carries group info from the cache and network paths to onEventMainThread, so both sources
     * are bound the same way on the main thread.
     */
    class GroupInfoEvent {
        GroupInfoExt groupInfo;

        public GroupInfoEvent(GroupInfoExt groupInfo) {
            this.groupInfo = groupInfo;
        }
    }


    public void onEventMainThread(final GroupInfoEvent event) {
        GroupInfoExt groupInfo = event.groupInfo;
        // Only the first event sets the held info. For example, cache data followed by server data
        // leaves mGroupInfoExt pointing at the cached or passed object.
        if (mGroupInfoExt == null) {
            mGroupInfoExt = groupInfo;
        }
        AppLogger.log("groupInfo="+groupInfo);
        // An empty category leaves the text that initViews or an earlier event set.
        if (!TextUtils.isEmpty(groupInfo.getCategory())) {
            mTv_group_category1.setText(groupInfo.getCategory());
        }
        tv_group_name.setText(groupInfo.getName());
        String description = groupInfo.getDescription();
        if (description == null) {
            description = "";
        }
        // A null description becomes an empty string before HTML parsing. insertGif then renders
        // the parsed Spanned text.
        tv_group_desc.insertGif(Html.fromHtml(description));
        // Field names and view ids differ. mTv_post_comment_count is the tv_post_count view and
        // shows the comment count, while tv_post_count is the tv_member_count view and shows the
        // post count.
        mTv_post_comment_count.setText(String.valueOf(groupInfo.getCommentCount()));
        tv_post_count.setText(String.valueOf(groupInfo.getPostCount()));
        mTv_member_count1.setText(String.valueOf(groupInfo.getMemberCount()));
        ImageLoader.getInstance().displayImage(groupInfo.getAvatar(), mIv_group_head_portrait);
        // The follow state is read from the held mGroupInfoExt, not from this event's info, so a
        // newer event does not change the button.
        if (!mGroupInfoExt.getIsJoined()) {
            ib_exit_group.setState(false);
        } else {
            ib_exit_group.setState(true);
        }
        // Without an owner, leaderId and the leader views keep their previous values.
        if (groupInfo.getOwner() != null) {
            leaderId = groupInfo.getOwner().getUserId();
            tv_leader_name.setText(groupInfo.getOwner().getName());
            ImageLoader.getInstance().displayImage(groupInfo.getOwner().getAvatar(), iv_leader_photo);
        }
        // An empty assistant list hides the assistant row. The grid gets a new adapter on every
        // event, so the assistants shown always match the latest event.
        if (event.groupInfo.getAssistant().size() <= 0)
            findViewById(R.id.rl_group_smallleader).setVisibility(View.GONE);
        if (event.groupInfo.getAssistant() != null) {
            adapter = new GroupIntroductionsAdapter(groupInfo.getAssistant(), this);
            gridView.setAdapter(adapter);
        }
        // Hands message code 1, with this activity as payload, to the handler inherited from
        // BaseActivity after each bind.
        handler.sendMessage(handler.obtainMessage(1,this));
    }

    /**
     * Acts on the message type alone; the group id inside the EventMessage is not compared with
     * groupId. quitGroup posts quit_group_success and quit_group_fail, while join outcomes arrive
     * as joinGroup_success and joinGroup_fail.
     */
    public void onEventMainThread(EventMessage msg) {
        if (msg.type == EventType.quit_group_success) {
            ib_exit_group.setState(false);
            PromptManager.showAppToast(this, "取消关注成功");
        } else if (msg.type == EventType.quit_group_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        } else if (msg.type == EventType.joinGroup_success) {
            ib_exit_group.setState(true);
            if (mGroupInfoExt != null) {
                // Marks the held info as joined, so the next button click goes to quitGroup.
                mGroupInfoExt.setIsJoined(true);
            }
        } else if (msg.type == EventType.joinGroup_fail) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    private void initViews() {
        mTv_group_category1 = (TextView) this.findViewById(R.id.tv_group_category1);
        mIv_group_head_portrait = (ImageView) this.findViewById(R.id.iv_group_head_portrait);
        ib_exit_group = (AttentionTextView) findViewById(R.id.ib_exit_group);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.group_intrductions);
        tv_group_name = (TextView) this.findViewById(R.id.tv_group_name);
        tv_group_desc = (NoUnderlineTextViewEx) this.findViewById(R.id.tv_group_desc1);
        // Link taps inside the HTML description are routed through the movement method from
        // getHtmlDeal.
        tv_group_desc.setMovementMethod(getHtmlDeal());
        tv_post_count = (TextView) this.findViewById(R.id.tv_member_count);
        mTv_member_count1 = (TextView) this.findViewById(R.id.tv_member_count1);
        mTv_post_comment_count = (TextView) this.findViewById(R.id.tv_post_count);
        iv_leader_photo = (ImageView) findViewById(R.id.iv_leader_photo);
        tv_leader_name = (TextView) findViewById(R.id.tv_leader_name);
        findViewById(R.id.iv_leader_photo).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.fu_leader);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The adapter's row id serves as the user id, and the name comes from the
                // adapter's list at the same position.
                openOtherCenter(id,((UserInfoExt) adapter.getItemList().get(position)).getName());
            }
        });
        findViewById(R.id.all_members).setOnClickListener(this);
        ib_exit_group.setOnClickListener(this);
        // Pre-fills the category from passed-in info. Otherwise the field is cleared until an
        // event supplies a category.
        String category = mGroupInfoExt == null ? "" : mGroupInfoExt.getCategory();
        if (!TextUtils.isEmpty(category)) {
            mTv_group_category1.setText(category);
        } else {
            mTv_group_category1.setText("");
        }
    }


    private void openOtherCenter(long userId,String name) {
        // Ids of 0 or less open nothing, for example a click on the leader photo before any owner
        // is known.
        if(userId>0){
            OthersPageHelper.startAction(GroupIntroductionsActivity.this, userId,name);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // BaseActivity's click handling runs first for every view, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_leader_photo:
                openOtherCenter(leaderId,tv_leader_name.getText().toString());
                break;
            case R.id.ib_exit_group:
                // Quit only when the held info says joined. Otherwise join, but only for a
                // logged-in user; a guest is sent to login instead.
                if (mGroupInfoExt != null && mGroupInfoExt.getIsJoined()) {
                    quitGroup();
                } else {
                    if(AldatorApplication.isLogin()){
                        joinGroup();
                    }else {
                        goToLogin();
                        return;
                    }

                }
                break;
            case R.id.all_members:
                // Without a known group id (the extra's default of 0), the member list is not
                // opened.
                if (groupId > 0) {
                    Intent aboutIntent = new Intent(GroupIntroductionsActivity.this,
                            GroupMemberActivity.class);
                    aboutIntent.putExtra("groupId", groupId);
                    startActivityForResult(aboutIntent, 0);
                }
                break;

            default:
                break;
        }
    }

    private void quitGroup() {
        GroupService.quitGroup(groupId, new ResponseCallback<GroupInfo>() {

            @Override
            public void onSuccess(int code, GroupInfo result) {
                // On success the group is removed from the cached joined list and the held info is
                // marked not joined. Posting quit_group_success then lets the EventMessage handler
                // reset the button and show the toast.
                DraftService.getInstance(GroupIntroductionsActivity.this.getApplicationContext())
                        .removeJoinedGroup(groupId);

                // Reached only from onClick, where mGroupInfoExt was non-null and joined.
                mGroupInfoExt.setIsJoined(false);
                EventBus.getDefault().post(new EventMessage(EventType.quit_group_success, groupId));
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                EventBus.getDefault().post(new EventMessage(EventType.quit_group_fail, groupId));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void joinGroup() {
        // Only hands the id to GroupJoinService. The button changes only when a joinGroup_success
        // EventMessage arrives.
        GroupJoinService.joinGroup(groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no further events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("rawtypes")
    private HtmlMovementMethod getHtmlDeal() {

        // The returned movement method gets an HtmlLinkHandler bound to this activity, so link
        // clicks open from here.
        HtmlMovementMethod htmlMethod = (HtmlMovementMethod) HtmlMovementMethod.getInstance();
        htmlMethod.setLinkHandler(new HtmlLinkHandler(this));
        return htmlMethod;
    }
}
