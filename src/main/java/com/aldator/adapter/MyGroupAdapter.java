/*
 * Binds a list of groups to list rows. Each row opens its group on tap and asks for it to be
 * pinned or unpinned on long press. In recommend mode each row also shows a join button. Tapping
 * join checks login, animates the button and calls GroupApi.joinGroup. The result comes back as an
 * EventRecord on the EventBus, which the constructor subscribes this adapter to. onEventMainThread
 * then sets the joined state through the shared iv_join_group field, shows a network prompt on
 * failure, or drops a group from the list and the cache when a quit succeeds.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.LoginActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.fragment.MyGroupFragment;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.api.GroupApi;
import app.model.EventRecord;
import app.network.TypedCallback;
import app.util2.AppLogger;
import app.core.db.cache.DataCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyGroupAdapter extends MyBaseAdapter<GroupInfoExt> implements View.OnClickListener {
    public static final String TODAY_COUNT = "今日：%d";
    private Activity context;
    private List<GroupInfoExt> itemList;
    /**
     * When true, rows show the member count and get a wired join button; when false, they show
     * today's increase and no join listener is set. It is unboxed in getView, so it must not be
     * null.
     */
    private Boolean isRecommend;
    /**
     * Holds the join button last tapped while logged in, so onEventMainThread can show its joined
     * state; with several quick taps only the latest button is updated.
     */
    private AttentionTextView iv_join_group;
    /**
     * Compared with 16 in the row click handler to pick the statistics source and page names; any
     * other value, including the default 0, uses the homepage names.
     */
    private int fromeType;

    public MyGroupAdapter(List<GroupInfoExt> itemList, Activity context, Boolean isRecommend) {
        this.itemList = itemList;
        this.context = context;
        this.isRecommend = isRecommend;
        // Registering here is what routes the join results posted by joinGroup, and quit events,
        // to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    public void setFromeType(int fromeType) {
        this.fromeType = fromeType;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The group id doubles as the row id.
        return itemList.get(position).getGroupId();
    }

    @Override
    public List<GroupInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // A fresh row looks up its views once and keeps them in a GroupViewHolder tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newgroup, null);
            viewHolder = new GroupViewHolder();
            viewHolder.joinButton = (AttentionTextView) convertView.findViewById(R.id.iv_join_group);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.tv_my_groupName);//群名
            viewHolder.todayCount = (TextView) convertView.findViewById(R.id.tv_today_mount);//今日
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_mygroup_cotent);//内容
            TextView updateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.circle_newgroup);
            viewHolder.bottomDivider = convertView.findViewById(R.id.mygroup_1);
            viewHolder.dividerLine = convertView.findViewById(R.id.divide);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // 只有最后一项隐藏底部分隔
        if (position == itemList.size() - 1) {
            viewHolder.bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }

        // onClick reads these position and group id tags back. Selection is cleared because a
        // recycled button may still show another group's joined state.
        viewHolder.joinButton.setTag(R.id.position, position);
        viewHolder.joinButton.setTag(R.id.group_id, itemList.get(position).getGroupId());
        viewHolder.joinButton.setSelected(false);
        // Order matters: initJudgment may force the button visible in recommend mode, and the join
        // check below then hides it for joined groups, so a joined group never shows the button.
        initJudgment(viewHolder, position);
        ImageLoader.getInstance().displayImage(itemList.get(position).getAvatar(), viewHolder.avatar, options);

        if (itemList.get(position).getIsJoined()) {
            viewHolder.joinButton.setVisibility(View.GONE);
        } else {
            viewHolder.joinButton.setVisibility(View.VISIBLE);
        }

        viewHolder.groupName.setText(itemList.get(position).getName());

        // Example: in recommend mode a member count of 37 shows as 37个姐妹; otherwise today's
        // increase is formatted with the same pattern as TODAY_COUNT.
        if (isRecommend) {
            viewHolder.todayCount.setText(getSisterNumStr(itemList.get(position).getMemberCount().intValue()));//姐妹
        } else {
            viewHolder.todayCount.setText(String.format("今日：%d", itemList.get(position).getIncreaseTotal()));
        }

        // Concatenation turns the title into a String, so a null title is shown as the text null.
        viewHolder.content.setText(itemList.get(position).getPostTitle() + "");

        // Listeners are set again on every bind and capture this call's position, so they act on
        // the item currently shown in the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String source = "";
                String page = "";
                if (fromeType == 16) {
                    source = "my_group" + itemList.get(position).getGroupId();
                    page = "hotlist_my_group";
                } else {
                    source = "group://" + itemList.get(position).getGroupId();
                    page = "homepage_my_group";
                }
                StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_group", source,
                        page);
                Intent groupPostIntent = new Intent(context, GroupPostActivity.class);
                // The item is cast to Serializable for the intent extra, so GroupInfoExt must
                // implement it or this throws ClassCastException.
                groupPostIntent.putExtra("groupInfo", (Serializable) itemList.get(position));
                // Uses request code 0; the result goes to the hosting activity, not to this
                // adapter.
                context.startActivityForResult(groupPostIntent,0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Posts a GroupStickEvent with the position, id, name and current sticky flag.
                // Returning true consumes the long press, so the tap handler does not also run.
                GroupInfoExt groupInfoExt = itemList.get(position);
                MyGroupFragment.GroupStickEvent groupStickEvent = new MyGroupFragment()
                        .new GroupStickEvent(position, groupInfoExt.getGroupId(),
                        groupInfoExt.getName(), groupInfoExt.isSticky());
                EventBus.getDefault().post(groupStickEvent);
                return true;
            }
        });

        return convertView;
    }

    /**
     * Fills the count into a fixed pattern; for example 12 becomes 12个姐妹.
     */
    private String getSisterNumStr(int mount) {
        return String.format("%d个姐妹", mount);
    }

    /**
     * Only in recommend mode does the join button become visible and get this adapter as its click
     * listener; in the other mode nothing is changed here.
     */
    private void initJudgment(GroupViewHolder viewHolder, int position) {

        if (isRecommend) {
            viewHolder.joinButton.setVisibility(View.VISIBLE);
            viewHolder.joinButton.setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // Only the join button is handled, but every click, handled or not, is reported to the
        // analytics helper at the end.
        switch (view.getId()) {
            case R.id.iv_join_group:
                //未登录
                if (!AldatorApplication.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivityForResult(intent, 0);
                    break;
                }
                //已登录
                iv_join_group = (AttentionTextView) view;
                // Reads the id that getView stored; the cast unboxes it, so the tag must be
                // present.
                final long groupId = (Long) view.getTag(R.id.group_id);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.back_scale);
                // back_scale plays first; when it ends, the button is marked selected and
                // front_scale plays, giving a two-step flip.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setSelected(true);
                        Animation frontScale = AnimationUtils.loadAnimation(context, R.anim.front_scale);
                        view.startAnimation(frontScale);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                view.startAnimation(animation);
                // The request starts at once and runs alongside the animation, not after it ends.
                joinGroup(groupId);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * On success this records a join_group statistics event. Both outcomes are posted as an
     * EventRecord carrying the group id, so every EventBus subscriber, this adapter included,
     * learns the result.
     */
    private void joinGroup(final long groupId) {
        GroupApi.joinGroup(groupId, new TypedCallback<GroupInfo>() {
            @Override
            public void onSuccess(int code, GroupInfo entity) {
                StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "join_group",
                        "group://" + groupId, "group_list");
                List<Long> groupIds = new ArrayList<Long>();
                groupIds.add(groupId);
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_success, groupId));
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                EventBus.getDefault().post(new EventRecord(EventType.joinGroup_fail, groupId));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Caches a row's views so getView looks them up only when the row is first inflated.
     */
    public static class GroupViewHolder {
        public TextView groupName;
        public TextView content;
        public TextView todayCount;
        public AttentionTextView joinButton;
        public CircleImageView avatar;
        public View bottomDivider;
        public View dividerLine;
    }


    /**
     * greenrobot EventBus calls methods with this name on the main thread for each posted
     * EventRecord, so the view changes below run on the UI thread.
     */
    public void onEventMainThread(EventRecord event) {
        AppLogger.log("我的小组状态更新");
        switch (event.type) {
            case joinGroup_success:
                // Stays null until a logged-in join tap. Then the button replays the flip, is
                // marked selected and is made unclickable so it cannot send a second join.
                if (iv_join_group != null) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.back_scale);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            iv_join_group.setSelected(true);
                            Animation frontScale = AnimationUtils.loadAnimation(context, R.anim.front_scale);
                            iv_join_group.startAnimation(frontScale);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    iv_join_group.startAnimation(animation);
                    iv_join_group.setSelected(true);
                    iv_join_group.setClickable(false);
                }
                break;
            case joinGroup_fail:
                PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                break;
            case quit_group_success:
                AppLogger.log("---------"+event.timestamp);
                // For quit events the timestamp field carries the group id, and zero is skipped.
                // The loop finds the first matching group, removes it from the list and from the
                // joined-group cache, refreshes the view, and stops at once so the loop does not
                // go on over the changed list.
                if(event.timestamp!=0) {
                    int index = -1;
                    for (GroupInfoExt groupInfoExt : itemList) {
                        index++;
                        if (groupInfoExt.getGroupId()==(event.timestamp)) {
                            itemList.remove(index);
                            DataCache.getInstance(context).deleteJoinedGroup(event.timestamp);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showPromptDialog(View joinBtn) {
        View loginHintView = View.inflate(context, R.layout.prompt_dialog, null);
        PromptManager.showSimplePromptDialog(this, context, loginHintView, null, "登录后才可以加入小组");
    }

    @Override
    public void setItemList(List<GroupInfoExt> itemList) {
        this.itemList = itemList;
    }

    /**
     * Switches between recommend and normal mode; the change appears on the next bind, for example
     * after notifyDataSetChanged.
     */
    public void setTag(boolean b) {
        this.isRecommend = b;
    }
}
