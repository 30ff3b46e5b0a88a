/*
 * Binds a multi-type list: type 0 is a post, type 1 a post with a title line, and type 2 a row of
 * recommended topics. Post rows fill counts, selection states, click targets, an image grid and
 * the author. Topic rows embed a horizontal or vertical topic list, built once per holder and
 * refreshed on later binds. The public source value hides the topic label on topic_detail and
 * picks the entry label passed with topic links.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.adapter.HorizontalRecommendTopicAdapter;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.widget.NiceListImageLayout;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util2.LinkRouter;

import java.util.List;

public class DratarenListAdapter extends BaseMultiItemQuickAdapter<DratarenBean, BaseViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {
    public String source;//话题页面.topic_detail .值物分类页面 各页面之间样式稍有不同
    /**
     * Holds the last topic adapter built; it is set only when a holder's list has no adapter yet.
     */
    public BaseQuickAdapter servicesAdapter;

    public DratarenListAdapter(@Nullable List<DratarenBean> data, String source) {
        super(data);
        addItemType(0, R.layout.item_drataren_list);
        addItemType(1, R.layout.item_drataren_list_has_title);
        addItemType(2, R.layout.layout_recom_drataren_topic);
        this.source = source;
    }

    @Override
    public void convert(BaseViewHolder helper, DratarenBean item) {
        int type = helper.getItemViewType();
        // A non-empty recommendation title is shown and selects the horizontal topic list;
        // otherwise the vertical one is used.
        if (type == 2) {
            if (!TextUtils.isEmpty(item.getTopicRecomendTitle())) {
                helper.setText(R.id.tv_recommend_title, item.getTopicRecomendTitle());
                setRecomTopic(helper, item.getTopics(), true);
            } else {
                setRecomTopic(helper, item.getTopics(), false);
            }
            return;
        }
        TopicInfo topic = item.getTopic();
        // The label needs a non-empty name and a positive id, and is hidden on the topic_detail
        // page.
        boolean hasTopic = topic != null && topic.getName() != null && topic.getName().length() > 0 && topic.getTopic_id() > 0;
        // Each count sets null text at 0, so no number is shown, e.g. like_count 0 shows nothing
        // and 12 shows "12". The selected states drive the like, collect and follow drawables, and
        // the follow button is made clickable again on each bind.
        helper.setText(R.id.tv_topic_name, topic == null ? null : topic.getName())
                .setText(R.id.tv_content, item.getDesc())
                .setVisible(R.id.tv_content,!TextUtils.isEmpty(item.getDesc()))
                .setVisible(R.id.tv_topic_name, hasTopic && !"topic_detail".equals(source))
                .setSelected(R.id.tv_like_count, item.isIs_liked())
                .setText(R.id.tv_like_count, item.getLike_count() > 0 ? String.valueOf(item.getLike_count()) : null)
                .setSelected(R.id.tv_collection_count, item.isIs_collected())
                .setText(R.id.tv_collection_count, item.getCollect_count() > 0 ? String.valueOf(item.getCollect_count()) : null)
                .setText(R.id.tv_comment_count,item.getComment_count() > 0 ? String.valueOf(item.getComment_count()) : null)
                .setSelected(R.id.tv_follow, item.isIs_followed())
                .setClickable(R.id.tv_follow, true)
                .setBackgroundRes(R.id.tv_follow, R.drawable.bg_stroke_ff71a6_bg_f6f6f6_selector)
                .addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.image_layout)
                .addOnClickListener(R.id.tv_topic_name)
                .addOnClickListener(R.id.tv_like_count)
                .addOnClickListener(R.id.tv_comment_count)
                .addOnClickListener(R.id.tv_collection_count)
                .addOnClickListener(R.id.ll_user)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.ib_share)
                .addOnClickListener(R.id.ll_item);
        // The grid receives 42dp of padding plus both URL lists and the post id.
        NiceListImageLayout listImageLayout = helper.getView(R.id.image_layout);
        listImageLayout.setPadding(DisplayUtils.dpToPx(mContext, 42.0F));
        listImageLayout.setImageData(item.getImg_url_list(), item.getOrigin_img_url_list(), item.getPost_id());
        // Only the type 1 layout is registered with a title line.
        if (type == 1) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        UserBean author = item.getUser();
        if(author != null){
            helper.setText(R.id.tv_name, author.getName());
            if (!TextUtils.isEmpty(author.getAvatar()) && helper.getView(R.id.iv_avatar) != null) {
                ImageLoader2.loadImageFromContext(mContext, author.getAvatar(), helper.getView(R.id.iv_avatar));
            }
        }
    }

    private void setRecomTopic(BaseViewHolder holder, List<TopicInfo> topics, boolean isHorizontal) {
        if (topics == null || topics.isEmpty()) {
            holder.setVisible(R.id.ll_drataren_container, View.GONE);
            return;
        }
        holder.setVisible(R.id.ll_drataren_container, View.VISIBLE)
                .addOnClickListener(R.id.tv_more_topic);
        // Each holder's adapter is built on its first bind; later binds only pass it the new list, so
        // isHorizontal matters only then and the click listener is attached once per holder.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.drataren_listView);
        if (recyclerView.getAdapter() == null) {
            if (isHorizontal) {
                servicesAdapter = new HorizontalRecommendTopicAdapter(topics);
            } else {
                servicesAdapter = new DratarenRecomTopicAdapter(topics);
            }
            recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TopicInfo data = (TopicInfo)adapter.getItem(position);
                    // getTopic_id is used when non-zero, otherwise getTopicId.
                    long entryTopicId = data.getTopic_id() != 0?data.getTopic_id():data.getTopicId();
                    String entry;
                    // Null or unrecognised source values fall back to the category-page label.
                    if("topic_detail".equals(source)){
                        entry = "值物话题页";
                    }else if("personal_homepage".equals(source)){
                        entry = "个人主页";
                    }else if("collecttion".equals(source)){
                        entry = "我的收藏页";
                    }else {
                        entry = "值物分类页";
                    }
                    LinkRouter.openLink(mContext, String.format("topic://%d?source=%s", entryTopicId, entry));
                }
            });
            recyclerView.setAdapter(servicesAdapter);
        } else {
            ((BaseQuickAdapter) recyclerView.getAdapter()).notifyDataSetChanged(topics);
        }
    }

    /**
     * Without a header every position keeps its divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // 返回true 则在当前条目位置不绘制分割线
        if (getHeaderLayoutCount() > 0) {
            if (position == 0) return true;
        }
        return false;
    }
}
