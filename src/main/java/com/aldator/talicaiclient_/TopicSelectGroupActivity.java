/*
 * Lets the user pick a group for a new topic and then posts the topic there. invoke puts the
 * title, content and type into the intent, and onCreate reads them back. init shows a cached group
 * list if one exists; otherwise loadDataFromRemote fetches the list, shows it and caches its JSON.
 * A GroupChangedEvent from EventBus sets mGroupId and stores it in shared preferences. Pressing
 * the finish view ("创建") creates the topic, opens its detail page, resets the stored group to 0,
 * posts activity_finish and closes this screen.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.TopicCreateAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TopicService;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.PromptManager;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicSelectGroupActivity extends BaseActivity{

    private static final String TOPIC_TITLE = "topicTitle";
    private static final String TOPIC_CONTENT = "topicContent";
    private static final String TOPIC_TYPE = "topicType";
    private static final String GROUP_ID = "select_group_id";
    private static final String MATCH_GROUP_TOPIC = "match_group_topic";
    private EXRecyclerView_ mListView;

    private String topicTitle;
    private String topicContent;
    private int mTopicType;
    /**
     * -1 means no group has been chosen, and onClick refuses to create the topic until a
     * GroupChangedEvent replaces it. The stored preference is reset to 0 rather than -1, but this
     * field always starts at -1.
     */
    private long mGroupId = -1;
    private TextView finish;
    private String data;
    /**
     * Set to true once a group list has been shown, whether from the cache or the network. After
     * that, loadDataFromRemote does nothing and a network error no longer replaces the list.
     */
    public boolean isFirst;
    private TopicCreateAdapter adapter;

    public static void invoke(Context context, String topicTitle, String topicContent,int topicType){
        Intent intent = new Intent(context, TopicSelectGroupActivity.class);
        intent.putExtra(TOPIC_TITLE, topicTitle);
        intent.putExtra(TOPIC_CONTENT, topicContent);
        intent.putExtra(TOPIC_TYPE, topicType);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("选择相应小组");
        setContentView(R.layout.activity_select_topic_group);
        initSubViews();
        // The literal keys match TOPIC_TITLE, TOPIC_CONTENT and TOPIC_TYPE, so the extras must
        // come from invoke. Casting the type to int unboxes it, which needs the extra to be
        // present.
        topicTitle = (String)getIntent().getExtras().get("topicTitle");
        topicContent = (String)getIntent().getExtras().get("topicContent");
        mTopicType = (int)getIntent().getExtras().get("topicType");
        // Registration lets onEventMainThread receive group changes, and onDestroy removes it
        // again.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {

        mListView = (EXRecyclerView_)findViewById(R.id.listView);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        finish = (TextView)findViewById(R.id.finish);
        finish.setOnClickListener(this);
        finish.setText("创建");
        finish.setVisibility(View.VISIBLE);
        // The cached value is the JSON of a whole GroupInfo written by loadDataFromRemote, so only
        // its getGroups list is shown.
        data = CacheHelper.getInstance().getCache(MATCH_GROUP_TOPIC);
        if (data != null){
            isFirst = true;
            setData(JSON.parseObject(data, GroupInfo.class).getGroups());
        }
    }
    /**
     * The group id is kept in shared preferences so that setData can preselect it when it first
     * builds the adapter.
     */
    public void onEventMainThread(SelectGroupView.GroupChangedEvent event){
        mGroupId = event.group.getGroupId();
        AldatorApplication.setSharedPreferencesLong(GROUP_ID,mGroupId);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.finish){
            if (mGroupId == -1){
                PromptManager.showAppToast(this,"你还没有选择发布到的小组");
            }else {
                // Both the success and error callbacks cancel this loading dialog.
                PromptManager.showLoadingDialog(this,true);
                TopicService.createTopic(mGroupId,topicTitle,topicContent,
                        mTopicType, new ResponseCallback<TopicInfo>() {
                    @Override
                    public void onSuccess(int code, TopicInfo topicInfo) {
                        PromptManager.cancelLoadingDialog();
                        long topicId = topicInfo.getTopicId();
                        TopicDetailActivity.invoke(TopicSelectGroupActivity.this, topicId);
                        // Stores 0 rather than removing the key, so the next adapter is given 0 as
                        // its current selection.
                        AldatorApplication.setSharedPreferencesLong(GROUP_ID,0);
                        // TopicTypeSelectActivity finishes when it receives activity_finish, which
                        // clears the chooser screen together with this one.
                        EventBus.getDefault().post(EventType.activity_finish);
                        TopicSelectGroupActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, ErrorInfo errorInfo) {
                        PromptManager.cancelLoadingDialog();
                        PromptManager.showAppToast(TopicSelectGroupActivity.this.getApplicationContext(),errorInfo.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        if (!isFirst) {
            LoadingUtils.showStatusView(this, findViewById(R.id.fl_container), R.drawable.anim_loading, R.string.prompt_loading);
            TopicService.getMatchGroups(new ResponseCallback<GroupInfo>() {
                @Override
                public void onSuccess(int code, GroupInfo data) {
                    List<GroupInfo> groups = data.getGroups();
                    LoadingUtils.hideStatusView(TopicSelectGroupActivity.this);
                    // A null list leaves isFirst false and nothing cached, so a later call fetches
                    // again.
                    if (groups != null) {
                        setData(groups);
                        CacheHelper.getInstance().put(MATCH_GROUP_TOPIC,JSON.toJSONString(data));
                        isFirst = true;
                    }
                }

                @Override
                public void onError(int code, ErrorInfo errorInfo) {

                    if (!TopicSelectGroupActivity.this.isFirst) {
                        LoadingUtils.showStatusView(TopicSelectGroupActivity.this, TopicSelectGroupActivity.this.findViewById(R.id.fl_container), R.drawable.no_network, R.string.prompt_check_network);
                    }
                }
            });
        }
    }

    /**
     * The first call builds the adapter and preselects the remembered group. Later calls pass the
     * new list to the adapter's notifyDataSetChanged. The refresh is always completed with no
     * further page.
     */
    private void setData(List<GroupInfo> groups) {
        if (adapter == null) {
            adapter = new TopicCreateAdapter(this,groups);
            adapter.setCurrentSelectedGroup(AldatorApplication.getSharedPreferencesLong(GROUP_ID));
            mListView.setAdapter(adapter);
            } else {
            adapter.notifyDataSetChanged(groups);
        }
        mListView.onRefreshComplete(true, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
