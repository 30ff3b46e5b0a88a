/*
 * Binds a multi-type feed of four item types. Type 1 is a post card, type 3 an ad banner and type
 * 2 an embedded list of recommended topics. Type 4 is a placeholder that binds nothing. Post and
 * ad images go through the same two-view scheme: pre-size from the URL, load with Glide, and show
 * tall images in a capped plain view. The public source field and the category decide whether the
 * topic label and the following badge appear. The adapter also tells the divider decoration to
 * skip the divider at position 0 when a header exists.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import app.image.ImageLoader2;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DratarenFallsAdapter extends BaseMultiItemQuickAdapter<DratarenFallsBean, BaseViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Column width in pixels, computed on the first non-placeholder, non-topic bind as (screen
     * width - 15dp) / 2.
     */
    private int imgWidth;
    public String source;//话题页面.topic_detail
    /**
     * Holds the adapter built on the most recent type 2 bind; each such bind replaces it.
     */
    public BaseQuickAdapter servicesAdapter;

    /**
     * When non-empty, rows whose author is followed show the following badge.
     */
    private String mCategory;

    public DratarenFallsAdapter(@Nullable List<DratarenFallsBean> data, String source, String category) {
        super(data);
        addItemType(1, R.layout.item_drataren_falls);
        addItemType(3, R.layout.layout_drataren_falls_ad_item);
        addItemType(2, R.layout.layout_recom_drataren_falls);
        addItemType(4, R.layout.item_drataren_falls_hide);
        this.source = source;
        this.mCategory = category;
    }


    /**
     * Takes effect for rows bound after the call; rows already on screen keep their badge until
     * they are rebound.
     */
    public void setCategory(String category) {
        this.mCategory = category;
    }

    @Override
    public void convert(BaseViewHolder helper, DratarenFallsBean item) {
        // Keeps the holder from being recycled while the Glide callbacks below still target its
        // image views.
        helper.setIsRecyclable(false);
        int type = helper.getItemViewType();
        if(type == 4){
            return;
        }
        if (type == 2) {
            setRecomTopic(helper, item.getList());
            return;
        }
        // Type 1 and type 3 draw their content from the first element of the item's own list; a
        // null or empty list, or a null first element, leaves the row unbound.
        if(item.getList() == null || item.getList().isEmpty() || item.getList().get(0) == null)return;
        if (imgWidth == 0) {
            imgWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 15.0F)) / 2;
        }
        DratarenFallsBean dratarenFallsBean = item.getList().get(0);
        // Ad rows show the banner image and hide the title when it is empty.
        if(type == 3){
            RoundedImageView imgView = helper.getView(R.id.banner);
            ImageView tempView = helper.getView(R.id.banner1);
            loadImage(dratarenFallsBean,tempView,imgView);
            String title = item.getList().get(0).getTitle();
            helper.setText(R.id.tv_title, title).setVisible(R.id.tv_title,!TextUtils.isEmpty(title));
            return;
        }

        TopicBean topic = dratarenFallsBean.getTopic();
        // The topic label needs a non-empty name and a positive id. It is shown only when the post
        // has no title and the page is not topic_detail.
        boolean hasTopic = topic != null && topic.getName() != null && topic.getName().length() > 0 && topic.getTopic_id() > 0;
        boolean hasTitle = !TextUtils.isEmpty(dratarenFallsBean.getTitle());
        // Like state and count come from the outer item, while title, image and author come from
        // its first list element. A count of 0 sets null text, so no number is shown.
        helper.setText(R.id.tv_topic_name, topic == null ? null : topic.getName())
                .setText(R.id.tv_content, dratarenFallsBean.getTitle())
                .setVisible(R.id.tv_content,!TextUtils.isEmpty(dratarenFallsBean.getTitle()))
                .setVisible(R.id.tv_topic_name, hasTopic && !hasTitle && !"topic_detail".equals(source))
                .setSelected(R.id.tv_like_count, item.isIs_liked())
                .setText(R.id.tv_like_count, item.getLikes() > 0 ? String.valueOf(item.getLikes()) : null)
                .addOnClickListener(R.id.image_layout)
                .addOnClickListener(R.id.tv_like_count)
                .addOnClickListener(R.id.tv_comment_count)
                .addOnClickListener(R.id.tv_collection_count)
                .addOnClickListener(R.id.ll_user)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.ib_share)
                .addOnClickListener(R.id.ll_item);
        ImageView tempView = helper.getView(R.id.iv_img1);
        RoundedImageView imgView = helper.getView(R.id.iv_img);
        // Without an image URL the rounded view shows a grey square of the column width.
        if (imgView != null && tempView != null) {
            if (!TextUtils.isEmpty(dratarenFallsBean.getImage())) {
                loadImage(dratarenFallsBean,tempView,imgView);
            } else {
                imgView.setVisibility(View.VISIBLE);
                tempView.setVisibility(View.GONE);
                imgView.setImageResource(R.drawable.bg_f0f0f0_shape);
                ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
                layoutParams.width = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
                layoutParams.height = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
                imgView.setLayoutParams(layoutParams);
            }
        }

        UserBean author = dratarenFallsBean.getAuthor();
        if (author != null) {
            // The badge needs both a non-empty category and a followed author.
            helper.setVisible(R.id.tv_mine_attention, !TextUtils.isEmpty(mCategory) && author.isFollowing())
                    .setText(R.id.tv_name, author.getName());
            if (!TextUtils.isEmpty(author.getAvatar()) && helper.getView(R.id.iv_avatar) != null) {
                ImageLoader2.loadImageFromContext(mContext, author.getAvatar(), helper.getView(R.id.iv_avatar));
            }
        }
    }

    /**
     * Hides both views, pre-sizes from the URL when possible, then always starts a Glide bitmap
     * load whose callback sizes the slot again from the real bitmap.
     */
    private void loadImage(DratarenFallsBean dratarenFallsBean, final ImageView tempView, final RoundedImageView imgView) {
        tempView.setVisibility(View.GONE);
        imgView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(dratarenFallsBean.getImage())) {
            String urlStr = dratarenFallsBean.getImage();
            // Image URLs may carry their size as "_width_height"; the first match, e.g. "_640_480"
            // for 640 by 480, pre-sizes the slot before download. A number beyond int range is
            // skipped and the slot is sized once the bitmap loads.
            Pattern pattern = Pattern.compile("_(\\d+)_(\\d+)");
            Matcher matcher = pattern.matcher(urlStr);
            if (matcher.find()) {
                try {
                    int width = Integer.parseInt(matcher.group(1));
                    int height = Integer.parseInt(matcher.group(2));
                    changeImageLayout(null, width, height, imgView, tempView);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Example: a URL containing "_640_1280" is pre-sized at ratio 2.0, which is capped at
        // 1.78, and the bitmap callback then repeats the sizing with the decoded dimensions.
        Glide.with(mContext).asBitmap().load(dratarenFallsBean.getImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                changeImageLayout(resource, width, height, imgView, tempView);
            }
        });
    }

    /**
     * Same sizing rule as in the drafts list: width fixed, height = width * ratio, and ratios
     * above 1.78 are capped at width * 1.78 and shown in tempView. With a null bitmap only layout
     * and visibility change.
     */
    private void changeImageLayout(Bitmap bitmap, int width, int height, RoundedImageView imgView, ImageView tempView) {
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.width = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
        float ratio = Float.valueOf(height) / Float.valueOf(width);

        if (ratio > 1.78) {
            layoutParams.height = (int) (layoutParams.width * 1.78);
            tempView.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            if (bitmap != null)
                tempView.setImageBitmap(bitmap);
            tempView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (layoutParams.width * ratio);
            imgView.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);
            if (bitmap != null)
                imgView.setImageBitmap(bitmap);
            imgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * An empty or null list hides the whole container. Otherwise a new vertical list adapter is
     * built on every bind, and each tap opens the tapped topic's route.
     */
    private void setRecomTopic(BaseViewHolder holder, List<DratarenFallsBean> topics) {
        if (topics == null || topics.isEmpty()) {
            holder.setVisible(R.id.ll_drataren_container, View.GONE);
            return;
        }
        holder.setVisible(R.id.ll_drataren_container, View.VISIBLE)
                .addOnClickListener(R.id.tv_more_topic);
        servicesAdapter = new DratarenFallsRecomAdapter(topics);
        RecyclerView recyclerView = holder.getView(R.id.drataren_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DratarenFallsBean data = (DratarenFallsBean)adapter.getItem(position);
                LinkRouter.openLink(mContext,String.format("topic://%d?source=%s",data.getId(),"值物话题页"));
            }
        });
        recyclerView.setAdapter(servicesAdapter);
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
