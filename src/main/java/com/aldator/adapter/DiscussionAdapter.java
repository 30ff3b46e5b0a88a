/*
 * Drives a RecyclerView chat for one room. Each message is a sent or received row depending on
 * whether the sender's id equals the logged-in user id read from preferences. Messages live in one
 * list, which addData merges and deduplicates. When the viewer is the class teacher, received rows
 * show a mute action and an answer action. The adapter itself is the click listener and reads
 * message and user data from view tags written in onBindViewHolder. Answering posts an AnswerEvent
 * on the EventBus, while muting first shows a confirmation dialog whose OK button calls
 * ChatRoomApi.gagUser.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.listener.OnItemClickLitener;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.ChatRoomApi;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.DiscussionHolder> implements View.OnClickListener {
    /**
     * MSG_SEND and MSG_RECEVE double as RecyclerView view types and choose between the
     * item_chat_to and item_chat_from layouts.
     */
    public static final int MSG_SEND = 0;
    public static final int MSG_RECEVE = 1;
    /**
     * A logged-in user with this id is the teacher from construction onward; setClassTeacher can
     * also grant the role later.
     */
    public static final long MANAGER_ID = 56518l;
    /**
     * Message type value marking an answer; such rows show the quoted question above the reply.
     */
    private static final int TYPE_ANSWER = 3;
    private Context mContext;
    private LayoutInflater mInflater;
    public UserInfoExt sender;
    private List<GroupChatExt> data;
    private long mRoomId;
    /**
     * Set when the mute action is tapped and read when the dialog's OK is pressed, so it carries
     * the target user between the two clicks.
     */
    private long mUserId;//要禁言的用户id
    private OnItemClickLitener mOnItemClickLitener;
    private boolean isClassTeacher = false;
    private int mQueryMsgType;
    private long mLoginUserId;

    public DiscussionAdapter() {
    }

    public DiscussionAdapter(Context context, long roomId, int queryMsgType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        mRoomId = roomId;
        mQueryMsgType = queryMsgType;
        mLoginUserId = AldatorApplication.getSharedPreferencesLong("userId");
        isClassTeacher = mLoginUserId == MANAGER_ID;
    }

    public void addData(List<GroupChatExt> datas) {
        addData(-1, datas);
    }


    /**
     * A negative position appends the batch; otherwise the batch is inserted at that index. The
     * list is then rebuilt through a LinkedHashSet, which keeps the first copy of each message in
     * order, so the field ends up pointing to a new list. Example: [A,B] plus [B,C] at -1 gives
     * [A,B,B,C] and then [A,B,C].
     */
    public void addData(int position, List<GroupChatExt> datas) {
        if (position >= 0) {
            data.addAll(position, datas);
        } else {
            data.addAll(datas);
        }
        data = dataDeduplication(data);
        notifyDataSetChanged();
    }

    /**
     * A message already in the list by equals is not inserted again, but the refresh still runs.
     */
    public void addData(int position, GroupChatExt mGroupChatExt) {
        if (!data.contains(mGroupChatExt)) {
            data.add(position, mGroupChatExt);
        }
        notifyDataSetChanged();
    }

    /**
     * Duplicates are decided by GroupChatExt's own equals and hashCode.
     */
    private List<GroupChatExt> dataDeduplication(List<GroupChatExt> dataTrue) {
        LinkedHashSet<GroupChatExt> set = new LinkedHashSet<GroupChatExt>(dataTrue);
        List<GroupChatExt> dataOne = new ArrayList<GroupChatExt>(set);
        return dataOne;
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A null argument becomes an empty list, so the count and binding code never see null from
     * here. Nothing is refreshed, so callers must notify the adapter themselves.
     */
    public void setData(List<GroupChatExt> datas) {
        if (datas == null) {
            this.data = new ArrayList<GroupChatExt>(0);
        } else {
            this.data = datas;
        }
    }

    public List<GroupChatExt> getData() {
        return data;
    }

    @Override
    public DiscussionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == MSG_SEND) {
            view = mInflater.inflate(R.layout.item_chat_to, null);
        } else {
            view = mInflater.inflate(R.layout.item_chat_from, null);

        }
        // Only received rows look up and wire the teacher controls, so binding touches those views
        // only for MSG_RECEVE rows.
        DiscussionHolder myViewHolder = new DiscussionHolder(view, viewType == MSG_RECEVE ? true : false, isClassTeacher);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussionHolder holder, int position) {

        // sender is a public field overwritten on each bind, so it reflects only the message bound
        // last.
        sender = data.get(position).getSender();

        // One listener serves every row, so the data onClick needs is carried in tags; a null
        // sender is tagged with an empty name and user id 0.
        if (isClassTeacher && getItemViewType(position) == MSG_RECEVE) {
            holder.tv_disable_send_msg.setTag(R.id.user_name, sender == null ? "" : sender.getName());
            holder.tv_disable_send_msg.setTag(R.id.user_id, sender == null ? 0L : sender.getUserId().longValue());
            holder.tv_disable_send_msg.setVisibility(View.VISIBLE);

            holder.tv_answer.setTag(R.id.qusetion_id, data.get(position).getMessageId());
            holder.tv_answer.setTag(R.id.user_name, sender == null ? "" : sender.getName());
            holder.tv_answer.setTag(R.id.position, position);
        }


        if (sender != null) {
            ImageLoader.getInstance().displayImage(sender.getAvatar(), holder.photo);
            holder.nickname.setText(sender.getName());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.photo);
            holder.nickname.setText("");
        }

        // Answer rows show the quoted question in msg with a divider above the answer body, while
        // other rows hide both and show only the body. Both cases set everything, so a recycled
        // row never keeps the answer layout.
        if (data.get(position).getType() == TYPE_ANSWER) {
            holder.msg.setText(Html.fromHtml(data.get(position).getReplyQuestion()));
            holder.msg_answer.setText(Html.fromHtml(data.get(position).getBody()));

            holder.view_line.setVisibility(View.VISIBLE);
            holder.msg.setVisibility(View.VISIBLE);
        } else {
            holder.msg_answer.setText(Html.fromHtml(data.get(position).getBody()));
            holder.view_line.setVisibility(View.GONE);
            holder.msg.setVisibility(View.GONE);
        }

        if (isClassTeacher && getItemViewType(position) == MSG_RECEVE) {
            // For teachers, the answer action is made invisible but keeps its space on type 1
            // messages, and is shown for every other type.
            if (data.get(position).getType() != 1) {

                holder.tv_answer.setVisibility(View.VISIBLE);
            } else {
                holder.tv_answer.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A message with a null sender is always a received row.
        if (data.get(position).getSender() != null && data.get(position).getSender().getUserId() == mLoginUserId) {
            return MSG_SEND;
        } else {
            return MSG_RECEVE;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getLastPosition() {
        return 0;

    }

    /**
     * Index 0 holds the latest message and the last index the oldest; an empty list returns 0 for
     * both methods.
     */
    public long getLatestMessageId() {
        return getItemCount() > 0 ? data.get(0).getMessageId() : 0l;
    }

    public long getOldestMessageId() {
        return getItemCount() > 0 ? data.get(getItemCount() - 1).getMessageId() : 0l;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class DiscussionHolder extends RecyclerView.ViewHolder {
        public ImageView photo = null;
        public TextView nickname = null;
        public TextView msg = null;
        public TextView msg_answer;
        public TextView tv_disable_send_msg;
        public boolean isReceiveMsg = false;
        public TextView tv_answer;
        public View view_line;


        public DiscussionHolder(View view, boolean isReceiveMsg, boolean isClassTeacher) {
            super(view);
            this.isReceiveMsg = isReceiveMsg;
            photo = (ImageView) view.findViewById(R.id.photo);
            nickname = (TextView) view.findViewById(R.id.nickname);
            msg = (TextView) view.findViewById(R.id.msg);
            msg_answer = (TextView) view.findViewById(R.id.msg_answer);
            view_line = view.findViewById(R.id.view_line);
            if (isReceiveMsg) {
                tv_disable_send_msg = (TextView) view.findViewById(R.id.tv_disable_send_msg);
                tv_answer = (TextView) view.findViewById(R.id.tv_answer);

                // Both action views share the adapter as their listener, and onClick tells them
                // apart by view id.
                tv_disable_send_msg.setOnClickListener(DiscussionAdapter.this);
                tv_answer.setOnClickListener(DiscussionAdapter.this);

                // The layout's own text is parsed again as HTML, so markup in the text resource is
                // rendered.
                tv_answer.setText(Html.fromHtml(tv_answer.getText().toString()));
                tv_disable_send_msg.setText(Html.fromHtml(tv_disable_send_msg.getText().toString()));

                if (isClassTeacher) {
                    tv_disable_send_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_disable_send_msg.setVisibility(View.GONE);
                    tv_answer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void answerQusetions(int positon, long quesitonId, String userName) {
        // The event also carries the query message type given to the adapter's constructor.
        AnswerEvent answerEvent = new AnswerEvent(quesitonId, userName, mQueryMsgType, positon);
        EventBus.getDefault().post(answerEvent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The tags are unboxed directly, so this branch expects the values that onBindViewHolder
        // sets for teachers on received rows.
        if (id == R.id.tv_answer) {
            long qusetionId = (Long) v.getTag(R.id.qusetion_id);
            String userName = (String) v.getTag(R.id.user_name);
            int position = (Integer) v.getTag(R.id.position);
            answerQusetions(position, qusetionId, userName);

        } else if (id == R.id.tv_disable_send_msg) {
            String userName = (String) v.getTag(R.id.user_name);
            mUserId = (Long) v.getTag(R.id.user_id);

            if (userName != null) {
                showPromptDialog(userName, 0);
            }

        } else if (id == R.id.bt_ok) {
            PromptManager.cancelPromptDialog();
            disableSendMsg(mRoomId, mUserId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void disableSendMsg(long roomId, long userId) {
        // The outcome is shown as a toast; on failure the server's message is used if errorInfo is
        // present, otherwise a fixed failure text.
        ChatRoomApi.gagUser(roomId, userId, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int ref, UserBean data) {
                PromptManager.showAppToast(mContext, "禁言成功");
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                PromptManager.showAppToast(mContext, errorInfo == null ? "禁言失败" : errorInfo.getMessage());
            }
        });
    }

    private void showPromptDialog(String userName, long masterId) {
        View promptView = View.inflate(mContext, R.layout.prompt_group_dialog, null);
        int appColor = Color.parseColor("#DE5881");
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("你确定要禁言");
        // After each append, the builder's length marks the end of the name, so the colour span
        // runs from that length minus the name length up to that length. Example: a 3-character
        // name after the 6-character prefix is coloured from 6 to 9.
        int length = content.append(userName).length();
        content.setSpan(new ForegroundColorSpan(appColor), length - userName.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append("吗？\n\n");
        length = content.append("禁言之后，").append(userName).length();
        content.append("将24小时内不能发言，也不能在站内发帖回帖。");
        content.setSpan(new ForegroundColorSpan(appColor), length - userName.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PromptManager.showPromptDialog(DiscussionAdapter.this, mContext, promptView, null, content, "确认", true);
    }


    /**
     * The flag can only be turned on; once true, later owner ids are ignored. While it is false,
     * each call checks the owner against the logged-in user and redraws every row so teacher
     * controls can appear.
     */
    public void setClassTeacher(long ownerId) {
        if (!isClassTeacher) {
            isClassTeacher = (ownerId == mLoginUserId);
            notifyDataSetChanged();
        }

    }

    public boolean isClassTeacher() {
        return isClassTeacher;
    }

    //answer事件 用于回答问题
    public class AnswerEvent {
        public long questionId;
        public String userName;
        public int msgType;
        public int position;

        /**
         * Bundles the question's message id, the asker's name, the query type and the row position
         * for EventBus subscribers.
         */
        public AnswerEvent(long questionId, String userName, int msgType, int position) {
            this.position = position;
            this.questionId = questionId;
            this.msgType = msgType;
            this.userName = userName;
        }
    }
}
