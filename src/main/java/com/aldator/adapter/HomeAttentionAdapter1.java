/*
 * Shows a list of users to follow, each with a name, post and save counts, an optional latest
 * post, a follow button and a select toggle. Item views are filled in onBindViewHolder_, and
 * initListener wires each row's taps. Follow taps go to FollowClickListener, whose callbacks come
 * back through doFollow. The OnAttentionUserSelect listener gets the full list of selected ids at
 * construction, after each data replacement and after each select toggle. Follow changes made
 * elsewhere reach the list as FlagWithTime events from EventBus.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.AttentionUser;
import com.aldator.utils.OtherUtil;
import com.aldator.view.AttentionTextView;

import de.greenrobot.event.EventBus;

import app.model.FlagWithTime;
import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class HomeAttentionAdapter1 extends BaseExAdapter<HomeAttentionAdapter1.AttentionHolder, AttentionUser> {

    /**
     * Optional; every place that reports the selection checks it for null first.
     */
    public OnAttentionUserSelect listener;
    public Activity context;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The listener is told
     * the selection at once, so it starts from the items' own select flags.
     */
    public HomeAttentionAdapter1(Context context, List<AttentionUser> entities, OnAttentionUserSelect listener) {
        super(entities);
        EventBus.getDefault().register(this);
        this.context = (Activity) context;
        this.listener = listener;
        if (listener != null) {
            listener.onSelectUser(getSelectedUser());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public AttentionHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_attention_recom, null);
        AttentionHolder holder = new AttentionHolder(convertView, viewType);
        return holder;
    }

    public interface OnAttentionUserSelect {
        public void onSelectUser(List<Long> idList);
    }

    @Override
    public void notifyDataSetChanged(List<AttentionUser> entities, boolean hasMore) {
        super.notifyDataSetChanged(entities);
        if (listener != null) {
            listener.onSelectUser(getSelectedUser());
        }

    }

    @Override
    public void onBindViewHolder_(final AttentionHolder holder, int position) {
        final AttentionUser attentionUser = getItem(position);
        holder.tv_name.setText(attentionUser.getName());
        // Post count and formatted save count are joined by " · ", each followed by its Chinese
        // unit text.
        holder.tv_post_viewcount.setText(attentionUser.getPostCount() + "篇帖子" + " · " + OtherUtil.formatCount(attentionUser.getCollectedCount()) + "次收藏");
        SpannableString spannableString = null;
        if (attentionUser.getLatestPost() != null) {
            boolean isFeature = attentionUser.getLatestPost().isFeatured();
            // The featured badge is 56dp wide and the plain one 37dp. Both are 15dp tall and start
            // 2dp down, so the bounds run from 2dp to 17dp vertically.
            int drawableWidth = DisplayUtils.dpToPx(context, isFeature ? 56.0F : 37.0F);
            int drawableTop = DisplayUtils.dpToPx(context, 2.0F);
            int drawableHeight = DisplayUtils.dpToPx(context, 15.0F);
            final Rect bounds = new Rect(0, drawableTop, drawableWidth, drawableHeight + drawableTop);

            spannableString = ImageSpanUtil.buildImageText(context, attentionUser.getLatestPost().getTitle(), bounds, true, isFeature ? R.drawable.new_post_featured : R.drawable.new_post_no_featured);
        }
        // With no latest post the text is null, which a TextView shows as empty. This clears any
        // title left by a recycled holder.
        holder.tv_latestpost.setText(spannableString);

        // doFollow reads the user id tag to check the view still shows the user. The tag is set on
        // every bind because recycled holders move between positions.
        holder.tv_attention.setTag(R.id.user_id, attentionUser.getUserId());
        holder.tv_attention.setState(attentionUser.isAttention());
        holder.iv_select.setSelected(attentionUser.isSelect());
        holder.iv_star.setVisibility(attentionUser.isStar() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(attentionUser.getStarDesc())) {
            holder.tv_user_desc.setVisibility(View.GONE);
        } else {
            holder.tv_user_desc.setVisibility(View.VISIBLE);
            holder.tv_user_desc.setText(attentionUser.getStarDesc());
        }
        ImageLoader.getInstance().displayImage(attentionUser.getAvatar(), holder.iv_avatar, options);
        // Listeners are set again on every bind so that their closures hold this position's user,
        // not the user the recycled holder showed before.
        initListener(holder, attentionUser);

    }

    private SpannableStringBuilder setSpanString(AttentionUser attentionUser) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (attentionUser.getLatestPost() == null){
            return ssb;
        }
        ssb.append("新贴 | ");
        int titlePosition = ssb.length();//第二个参数，字符串开始的位置

        String title = !TextUtils.isEmpty(attentionUser.getLatestPost().getTitle()) ? attentionUser.getLatestPost().getTitle() : ""; //判空

        int length = title.length() + titlePosition;//第二个参数字符串结束的位置
        ssb.append(title);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#757584"));
        ssb.setSpan(span, titlePosition, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //将获取到的字符串设置为主题的颜色

        return ssb;
    }

    /**
     * Sets the row's four tap targets: the latest post, the whole row, the select toggle and the
     * follow button.
     */
    private void initListener(AttentionHolder holder, final AttentionUser attentionUser) {

        holder.tv_latestpost.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (attentionUser.getLatestPost() != null) {
                    LinkRouter.openLink(context, String.format("post://%d?type=%d", attentionUser.getLatestPost().getPostId(), attentionUser.getLatestPost().getType()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LinkRouter.openUserProfileNamed(context, attentionUser.getUserId(), attentionUser.getName());
                // The row tap opens the user's profile and logs a view_user event with the same
                // source and entrance as the follow event.
                StatisticsTracker.getInstance(context).trackEvent(AldatorApplication.getStatSource(), "view_user", "user://" + attentionUser.getUserId(), "follows_entrance");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag lives on the item, so the full list is redrawn to show it and the
                // listener gets the rebuilt id list.
                attentionUser.setSelect(!attentionUser.isSelect());
                if (listener != null) {
                    listener.onSelectUser(getSelectedUser());
                }
                HomeAttentionAdapter1.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //点关注
        holder.tv_attention.setOnClickListener(new FollowClickListener(this, attentionUser));
    }


    /**
     * Collects ids in list order from items whose select flag is set. The result is empty when
     * nothing is selected, and a new list is built on each call.
     */
    public List<Long> getSelectedUser() {
        List<Long> selectedIds = new ArrayList<>();
        for (AttentionUser attentionUser : getItemData()) {
            if (attentionUser.isSelect()) {
                selectedIds.add(attentionUser.getUserId());
            }
        }
        return selectedIds;
    }

    /**
     * Called from the follow and unfollow callbacks once the server succeeds. The user is the one
     * the request was sent for; the view changes only while it still shows that user.
     */
    final void doFollow(AttentionTextView view, AttentionUser user, boolean isFollow) {
        // The model is updated even when the view has moved on, so the next bind of this user
        // shows the new state.
        user.setAttention(isFollow);
        // The tag set in onBindViewHolder_ holds the boxed user id. equals compares the values, so
        // a recycled button showing another user is left alone.
        if (Long.valueOf(user.getUserId()).equals(view.getTag(R.id.user_id))) {
            view.setState(isFollow);
        }

    }

    /**
     * EventBus calls this on the main thread. Each item whose user id equals tag.getTime() takes
     * tag.isFlag() as its followed state, and each match redraws the list.
     */
    public void onEventMainThread(FlagWithTime tag) {
        List<AttentionUser> list = getItemData();
        for (AttentionUser attentionUser : list) {
            if (attentionUser.getUserId() == tag.getTime()) {
                attentionUser.setAttention(tag.isFlag());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding only sets their
     * contents.
     */
    public class AttentionHolder extends RecyclerView.ViewHolder {
        public View convertView;
        public ImageView iv_star, iv_avatar, iv_select;
        public TextView tv_name,tv_post_viewcount , tv_user_desc, tv_latestpost;
        public AttentionTextView tv_attention;

        public AttentionHolder(View itemView, int viewType) {
            super(itemView);
            convertView = itemView;
            iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_post_viewcount = (TextView) convertView.findViewById(R.id.tv_post_viewcount);
            tv_latestpost = (TextView) convertView.findViewById(R.id.tv_latestpost);
            tv_user_desc = (TextView) convertView.findViewById(R.id.tv_user_desc);
            tv_attention = (AttentionTextView) convertView.findViewById(R.id.tv_attention);
            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);

        }
    }
}
