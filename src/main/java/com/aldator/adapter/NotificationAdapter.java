/*
 * Shows notifications, each with the sender's avatar, an HTML title made of a linked sender label
 * plus an action, and HTML content. Click listeners are attached once per inflated row. They read
 * the current notice and sender from view tags that every bind rewrites, so recycled rows act on
 * the notice they show. Tapping a row marks the notice read, saves it through DataCache and opens
 * its link; tapping the avatar opens the sender's profile.
 */
package com.aldator.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import app.core.db.cache.DataCache;
import app.dao.session.Notice;
import app.util2.LinkRouter;
import app.util2.AppUtils;

import java.util.List;

public class NotificationAdapter extends MyBaseAdapter<Notice> {
    private List<Notice> noticeList;
    private LayoutInflater inflater;
    /**
     * The context this adapter was constructed with; its listeners use it.
     */
    public Context context;

    public NotificationAdapter(Context context, List<Notice> noticeList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.noticeList = noticeList;

    }


    @Override
    public int getCount() {
        return noticeList != null ? noticeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the row id.
        return position;
    }

    @Override
    public List<Notice> getItemList() {
        return noticeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (NotificationViewHolder) convertView.getTag();
        } else {
            viewHolder = new NotificationViewHolder();
            convertView = inflater.inflate(R.layout.item_notification, null);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
            convertView.setTag(viewHolder);

            // This listener serves every notice that later reuses the row, so it takes the notice
            // from the R.id.content tag set at the end of getView rather than capturing one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view)
                {
                    Notice notice = (Notice) view.getTag(R.id.content);
                    // Marking the notice read and calling notifyDataSetChanged makes the next bind
                    // set the row's selected state from hasRead; the notice is saved before its
                    // link is opened.
                    notice.setHasRead(Boolean.TRUE);
                    notifyDataSetChanged();
                    DataCache.getInstance(context).saveNotice(notice);
                    LinkRouter.openUri(notice.getLink(), context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Object tag = view.getTag(R.id.user_id);
                    Object object = view.getTag(R.id.user_name);
                    // A notice with no sender id stores a null tag, so the tap does nothing beyond
                    // the analytics call.
                    if (tag != null) {
                        LinkRouter.openUserProfileNamed(context,(Long) tag, (String) object);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


        }
        Notice notice = noticeList.get(position);

        if (notice.getSender() != null) {
            ImageLoader.getInstance().displayImage(notice.getSender().getAvatar(), viewHolder.avatar);
        }
        viewHolder.itemLayout.setSelected(notice.getHasRead());

        viewHolder.avatar.setTag(R.id.user_id, notice.getSenderId());

        // With no sender, the name tag falls back to an empty string, so the profile call never
        // gets a stale name from a recycled row.
        if (notice.getSender() != null) {
            viewHolder.avatar.setTag(R.id.user_name, notice.getSender().getName());
        } else {
            viewHolder.avatar.setTag(R.id.user_name, "");
        }

        StringBuffer mbuffer = new StringBuffer();
        String link = null;
        // A blank link is replaced with a fixed placeholder URI so the anchor still has an href.
        if (AppUtils.isBlank(notice.getLink())) {
            link = "null://1234";
        } else {
            link = notice.getLink();
        }

        mbuffer.append("<a href=\"").append(link).append("\">");
        // getLevel is unboxed, so it must be non-null. Level 0 shows the admin label; other levels
        // show the sender's name, or an empty anchor when there is no sender. Example: a sender
        // named Sam with action liked gives the linked word Sam followed by a space and liked.
        if (notice.getLevel().intValue() == 0) {
            mbuffer.append("管理员");
        } else {
            if (notice.getSender() != null) {
                boolean openable = notice.getSender().isStar();
                mbuffer.append(notice.getSender().getName());
            }
        }
        mbuffer.append("</a>");
        mbuffer.append(" " + notice.getAction());

        String titleStr = mbuffer.toString();
        viewHolder.title.setText(Html.fromHtml(titleStr));
        // The buffer is cleared and reused. Empty content leaves it empty, so the content view
        // gets empty text.
        mbuffer.delete(0, mbuffer.length());
        if (!TextUtils.isEmpty(notice.getContent())) {
            mbuffer.append("<a href=\"").append("\">");
            mbuffer.append(notice.getContent());
            mbuffer.append("</a>");
        }
        viewHolder.content.setText(Html.fromHtml(mbuffer.toString()));

        // Rewritten on every bind so the shared row listener finds this notice.
        convertView.setTag(R.id.content, notice);

        return convertView;
    }


    public static class NotificationViewHolder {
        public ImageView avatar;
        public TextView content, title;
        public RelativeLayout itemLayout;

        public NotificationViewHolder() {
            super();
        }
    }

    @Override
    public void setItemList(List<Notice> itemList) {
        this.noticeList = itemList;
    }
}
