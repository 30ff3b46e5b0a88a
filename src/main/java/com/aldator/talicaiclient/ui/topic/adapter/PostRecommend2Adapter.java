/*
 * Binds recommended post cards: author avatar and name, title, optional topic name, like, collect
 * and comment counts, an expandable description and up to three images. Most tappable children are
 * registered as child clicks for the host, while the description's expand label opens the post
 * directly through LinkRouter. The position overload calls its superclass version and then removes
 * the rl_space spacer for position 0.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.talicaiclient.widget.NiceListImage2Layout;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.List;

public class PostRecommend2Adapter extends BaseQuickAdapter<PostInfo, BaseViewHolder> {
    /**
     * Screen width minus 16dp on each side, e.g. if 32dp converts to 96px on a 1080px screen,
     * width is 984; set only in the constructor.
     */
    private int width;

    public PostRecommend2Adapter(@Nullable List<PostInfo> data) {
        super(R.layout.item_post_recommend2, data);
        width = DisplayUtils.getScreenWidth(AldatorApplication.appContext) - DisplayUtils.dpToPx(AldatorApplication.appContext, 16 * 2);

    }

    @Override
    public void convert(BaseViewHolder helper, final PostInfo item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader2.loadImageFromContext(mContext, item.getAuthor().getAvatar(), ivAvatar);
        // Counts of zero or less show empty text rather than "0"; with no topic, the topic name is
        // set to null and made invisible.
        helper.setText(R.id.tv_name, item.getAuthor().getName())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_topic_name, item.getTopic() != null ? item.getTopic().getName() : null)
                .setVisible(R.id.tv_topic_name, item.getTopic() != null)
                .setText(R.id.tv_like_count, item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "")
                .setText(R.id.tv_collection_count, item.getCollectCount() > 0 ? String.valueOf(item.getCollectCount()) : "")
                .setText(R.id.tv_comment_count, item.getCommentCount() > 0 ? String.valueOf(item.getCommentCount()) : "")
                .setSelected(R.id.tv_like_count, item.isLiked())
                .setSelected(R.id.tv_collection_count, item.isCollected())
                .addOnClickListener(R.id.image_container)
                .addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_name)
                .addOnClickListener(R.id.tv_topic_name)
                .addOnClickListener(R.id.tv_like_count)
                .addOnClickListener(R.id.tv_collection_count)
                .addOnClickListener(R.id.rl_space)
                .addOnClickListener(R.id.tv_comment_count);

        ExpandTextView tvDesc = helper.getView(R.id.tv_desc);
        // The description is capped at five lines; longer text gets a "全文" expand label in the
        // given color, and tapping it opens the post.
        tvDesc.setMaxLines(5);
        // The description HTML is linkified by ClipboardHelper.linkifyHtml before Html.fromHtml
        // turns it into styled text.
        tvDesc.setEllipsize(Html.fromHtml(ClipboardHelper.linkifyHtml(item.getDesc())), "全文", 0xff6e86c6, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LinkRouter.handleLink(mContext, String.format("post://%d?type=%d", item.getPostId(), item.getType()), String.format("帖子页下拉推荐_%s", item.getPostId()));
                // Reports the click to the Sensors Data analytics SDK after routing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvDesc.setUnderLineSpan();
        // A new LinkDispatcher and movement method are attached on each bind so that links inside
        // the description respond to taps.
        LinkDispatcher linkDispatcher = new LinkDispatcher(mContext);
        tvDesc.setMap(linkDispatcher);
        tvDesc.setMovementMethod(ClickableLinkMovement.create(mContext));

        NiceListImage2Layout imagesGroup = helper.getView(R.id.image_container);
        // Lists longer than three are cut to their first three URLs and written back into the
        // PostInfo, so the item keeps the shortened list, a subList view of the original.
        if (item.getImgUrlList() != null && item.getImgUrlList().size() > 3) {
            item.setImgUrlList(item.getImgUrlList().subList(0, 3));
        }
        imagesGroup.setImageData(item.getImgUrlList(), item.getPostId());
    }

    @Override
    public void convert(BaseViewHolder helper, PostInfo item, int position) {
        super.convert(helper, item, position);
        helper.setGone(R.id.rl_space, position == 0);
    }
}
