/*
 * Binds each NoteDetailInfo into a note row: an author header with avatar, name, follow button and
 * time, a NoteTargetListView placed in the noteListView frame, the comment count, and the content
 * text with a collapse-and-expand toggle. The NoteTargetListView for an item is built once and
 * kept in noteViewMap, so later bindings of the same item move that view into the current row
 * instead of building another. Subclasses change behavior through the hooks getCreateTime,
 * isEnableClickNote, scrollRecyclerView and setHeadInfo, which convert and setContent call while
 * binding.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.notes.view.NoteTargetListView;
import com.aldator.utils.OtherUtil;

import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class NoteListAdapter extends BaseQuickAdapter<NoteDetailInfo, BaseViewHolder> {

    /**
     * Number of lines shown while the content is collapsed; content is only collapsed when it
     * first lays out at 15 lines or more.
     */
    public static final int MAX_LINE = 7;
    /**
     * Read by setHeadInfo; when false the follow button stays hidden unless the author's
     * isClickFollow is true.
     */
    public boolean hasFollowButton;
    /**
     * One NoteTargetListView per item, filled lazily in convert and read by getCurrentNoteView;
     * entries are never removed here, so it grows with every distinct item bound.
     */
    public HashMap<NoteDetailInfo, NoteTargetListView> noteViewMap = new HashMap<>();

    public NoteListAdapter(@Nullable List<NoteDetailInfo> data,boolean hasFollowButton) {
        this(R.layout.item_note_list, data,hasFollowButton);
    }

    public NoteListAdapter(int layoutResId, @Nullable List<NoteDetailInfo> data, boolean hasFollowButton) {
        super(layoutResId, data);
        this.hasFollowButton = hasFollowButton;
    }

    @Override
    public void convert(final BaseViewHolder holder, final NoteDetailInfo item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if(item == null) {
            return;
        }
        UserBean userBean = item.getAuthor();
        if(userBean != null) {
            String test = userBean.isClickFollow()+"::"+userBean.getIs_following();
            // The header time comes from getCreateTime, so subclasses pick which timestamp is
            // shown; setHeadInfo may still replace it with the author's recommend reason.
            setHeadInfo(holder,DateUtils2.getRelativeTime(getCreateTime(item)),userBean);
        }

        holder.addOnClickListener(R.id.rl_user_name)
                .addOnClickListener(R.id.iv_avatar);

        FrameLayout flNoteListView = holder.getView(R.id.noteListView);
        // isEnableClickNote is only consulted when the view is first created, so its result is
        // fixed for an item once it is cached.
        NoteTargetListView noteTargetListView = noteViewMap.get(item);
        if(noteTargetListView == null) {
            noteTargetListView = new NoteTargetListView(mContext, item.getItems(),isEnableClickNote());
            noteViewMap.put(item,noteTargetListView);
        }

        // The cached view may still be attached to the row it was shown in before; a view can have
        // only one parent, so it must be detached before addView.
        OtherUtil.removeFromParent(noteTargetListView);
        flNoteListView.removeAllViews();
        flNoteListView.addView(noteTargetListView);

        // A comment count of zero or less sets null, leaving the count text empty.
        holder.addOnClickListener(R.id.tv_expand) //内容 - 展开
                .addOnClickListener(R.id.noteView) //笔记
                .addOnClickListener(R.id.rl_user_name)//用户信息布局
                .setVisible(R.id.iv_more_action,View.VISIBLE) //更多
                .addOnClickListener(R.id.iv_more_action)
                .setText(R.id.tv_comment_count,item.getComment_count()>0?String.valueOf(item.getComment_count()):null); //评论数

         TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvExpand = holder.getView(R.id.tv_expand);
        String content = StringUtils.trimText(item.getContent());

        // Empty content hides both the text and its toggle, so no blank area is left in the row.
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
            tvExpand.setVisibility(View.GONE);
        } else {
            setContent(holder, tvContent, tvExpand,content);
        }
    }

    private void setContent(final BaseViewHolder helper, final TextView tvContent, final TextView tvExpand,
                            final String content) {
        tvContent.setVisibility(View.VISIBLE);
        // Unlimited lines for the first layout, so the pre-draw check sees the full line count
        // rather than one capped by a maxLines left from a recycled row.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        // Runs just before the next draw, when the text has been laid out and getLineCount is
        // valid.
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // From here on the selected state of tvExpand means the text is collapsed.
                tvExpand.setSelected(tvContent.getLineCount() > MAX_LINE);
                //少于15行时，隐藏展开
                if (tvContent.getLineCount() < 15) {
                    tvExpand.setVisibility(View.GONE);
                } else {
                    // Example: 20 lines shows the toggle, cuts the text to MAX_LINE (7) lines and
                    // marks it collapsed; 10 lines hides the toggle and keeps the full text.
                    tvExpand.setVisibility(View.VISIBLE);
                    //达到15行时，折叠内容并显示展开
                    tvContent.setMaxLines(MAX_LINE);
                    tvExpand.setText("展开");
                    tvContent.setText(content);
                    tvExpand.setSelected(true);
                    if (tvContent.getLineCount() < MAX_LINE) {
                        tvExpand.setVisibility(View.GONE);
                    }
                }
                // Removed so the check runs once per binding; returning false cancels this frame
                // so the text is drawn with the new maxLines on the next one.
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // Each tap flips between the two states using the selected flag: collapsed expands to all
        // lines with the collapse label, expanded goes back to MAX_LINE and asks
        // scrollRecyclerView to bring the row into view.
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //折叠
                if (!tvExpand.isSelected()) {
                    tvContent.setMaxLines(MAX_LINE);
                    tvExpand.setText("展开");
                    // getLayoutPosition is read at click time, so it is the row's current position
                    // even if items above it have moved.
                    scrollRecyclerView(helper.getLayoutPosition());
                } else {
                    //展开全文
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvExpand.setText("收起");
                }
                tvExpand.setSelected(!tvExpand.isSelected());
                tvContent.setText(content);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvContent.setText(content);
    }

    /**
     * Does nothing here; subclasses holding a RecyclerView override it to scroll to the collapsed
     * row.
     */
    public void scrollRecyclerView(int position){

    }

    /**
     * Passed to each new NoteTargetListView; null in this class, and subclasses return their own
     * value.
     */
    public String isEnableClickNote(){
        return null;
    }

    /**
     * Timestamp handed to DateUtils2.getRelativeTime for the header text.
     */
    public long getCreateTime(NoteDetailInfo noteDetailInfo) {
        return noteDetailInfo.getCreate_time();
    }

    /**
     * Returns null for an item that has never been bound.
     */
    public NoteTargetListView getCurrentNoteView(NoteDetailInfo noteInfo){
        return noteViewMap.get(noteInfo);
    }

    /**
     * Avatar, name and follow button are bound only when the avatar URL is non-null, and
     * tv_attention and tv_time are checked first because a row layout may lack them.
     */
    public void setHeadInfo(BaseViewHolder holder, String time, UserBean user) {
        String avatar = user.getAvatar();
        String name = user.getName();
        String recommendReason = user.getRecommendReason();
        final boolean is_following = user.getIs_following();
        long userId = AldatorApplication.getCurrentUserId();
        boolean isMineNote = user.getUserId() == userId;
        if (avatar != null) {
            ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, name);
            if (holder.getView(R.id.tv_attention) != null) {
                    // Visible only for an unfollowed author, in an adapter with hasFollowButton
                    // set, on someone else's note; label and color follow is_following.
                    holder.setText(R.id.tv_attention, is_following ? "已关注" : "+关注")
                        .setVisible(R.id.tv_attention, (!is_following && hasFollowButton && !isMineNote) ?  View.VISIBLE : View.GONE)
                        .setTextColor(R.id.tv_attention, is_following ? 0xffa8a8b7 : 0xffff71a6)
                        .addOnClickListener(R.id.tv_attention);
                // Keeps the button visible whenever isClickFollow is true, even when is_following
                // would hide it above, so the followed label can show.
                if (user.isClickFollow()) {
                    holder.setVisible(R.id.tv_attention, View.VISIBLE);
                    String test = user.isClickFollow() + name + is_following;

                }
            }
        }
        // A non-empty recommend reason replaces the time text.
        if (!TextUtils.isEmpty(recommendReason))
            time = recommendReason;
        if (holder.getView(R.id.tv_time) != null) {
            holder.setText(R.id.tv_time, time);
        }
    }
}
