/*
 * Renders the search page as one mixed list: keyword suggestions with the keyword highlighted,
 * product entries, history and hot-search tag groups laid out in a flexbox, and a hot ranking
 * group that holds a nested post list. Each SearchBean's view type picks both the layout
 * registered in the constructor and the branch taken in convert. setKeyword must run before
 * binding for highlights to match the query, and getHotrankCount reports the nested list size from
 * the latest ranking bind. Taps on tags and ranked posts are routed through SearchNewActivity or
 * LinkRouter, and track reports them as HotSearchClick events.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.SearchBean;
import com.aldator.talicaiclient.ui.main.activity.SearchNewActivity;

import app.image.ImageLoader2;
import app.presenter.main.PostActionPresenter;
import app.util2.HighlightUtils;
import app.util2.LinkRouter;

import java.util.List;
import app.core.analytics.Analytics;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * View type codes; each SearchBean's item type must equal one of these for its row to get a
     * layout, and HISTORY and HOT share one layout.
     */
    private static final int SUGGEST = 0;
    private static final int HISTORY = 1;
    private static final int HOT = 3;
    private static final int HOTRANK = 2;
    private static final int PRODUCT = 16;
    private String mKeyword;
    /**
     * Item count of the nested ranking list, refreshed on every HOTRANK bind.
     */
    private int mHotrankCount;

    public SearchResultAdapter(@Nullable List<SearchBean> data) {
        super(data);
        addItemType(SUGGEST, R.layout.item_search_suggest);
        addItemType(HISTORY, R.layout.item_search_history_new);
        addItemType(HOT, R.layout.item_search_history_new);
        addItemType(PRODUCT, R.layout.item_search_product);
        addItemType(HOTRANK, R.layout.item_search_24hot_post);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean item) {
        CharSequence name = null;
        switch (helper.getItemViewType()) {
            case SUGGEST:
                // Colors each occurrence of the current keyword in the suggestion name with the
                // dark text color.
                name = HighlightUtils.highlight(item.getName(), mKeyword, 0xff424251);
                // 与产品项共用下面的图标处理
            case PRODUCT:
                // Reached by both SUGGEST and PRODUCT; this check keeps the highlighted name for
                // suggestions and uses the plain name only for products.
                if (helper.getItemViewType() == PRODUCT) {
                    name = item.getName();
                }
                // With an icon the text uses the dark color; without one the icon view is hidden
                // and the text switches to the lighter color.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    helper.setVisible(R.id.iv_icon, true).setTextColor(R.id.tv_search_result, 0xff424251);
                    ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
                } else {
                    helper.setVisible(R.id.iv_icon, false).setTextColor(R.id.tv_search_result, 0xffa8a8b7);
                }
                break;
            case HOT:
                // Hot groups hide the delete-all button, then fall through to the history tag
                // binding with isHot passed as true.
                helper.setVisible(R.id.iv_delete_all, false);
            case HISTORY:
                name = setHistoryData(helper.getItemViewType() == HOT, helper, item);
                break;
            case HOTRANK:
                helper.setText(R.id.tv_group_name, item.getGroupName());

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // The nested RecyclerView survives row recycling, so the click listener and
                // PostAdapter are created only on its first bind. Later binds only swap in new
                // posts, which keeps listeners from stacking up.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            PostInfo postInfo = (PostInfo) adapter.getItem(position);
                            int itemType = postInfo.getItemType();
                            switch (view.getId()) {
                                case R.id.iv_head_portrait:
                                case R.id.tv_hotchoice_nickname:
                                    // Profiles open only for post and topic content types; the
                                    // user id and name come from tags set on the tapped view.
                                    if (itemType == PostInfo.POST_CONTENT_HAS_IMAGE || itemType == PostInfo.POST_CONTENT_NO_IMAGE || itemType == PostInfo.TOPIC_CONTENT_HAS_IMAGE || itemType == PostInfo.TOPIC_CONTENT_NO_IMAGE) {
                                        Long userId = (Long) view.getTag(R.id.from_id);
                                        String userName = (String) view.getTag(R.id.user_name);
                                        LinkRouter.openUserProfileNamed(mContext, userId, userName);
                                    }
                                    break;
                                // Collect and like go to the hosting activity's presenter, so
                                // mContext must be a BaseActivity whose presenter is a
                                // PostActionPresenter.
                                case R.id.tv_private_int_fcount:
                                    ((PostActionPresenter) ((BaseActivity) mContext).getPresenter()).collectPost(postInfo, position, null);
                                    break;
                                case R.id.tv_likenum_int:
                                    ((PostActionPresenter) ((BaseActivity) mContext).getPresenter()).likePost(postInfo, position, null);
                                    break;
                                case R.id.ll_hotchoice_from:
                                    if (itemType == PostInfo.POST_CONTENT_HAS_IMAGE || itemType == PostInfo.POST_CONTENT_NO_IMAGE) {
                                        if (postInfo.getTopic() != null) {
                                            LinkRouter.openLink(mContext, String.format("topic://%d", postInfo.getTopic().getTopicId()));
                                        }
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PostInfo postInfo = (PostInfo) adapter.getItem(position);
                            if (!TextUtils.isEmpty(postInfo.getUrl())) {
                                LinkRouter.handleLink(mContext, postInfo.getUrl(), "搜索热门排行榜");
                            } else {
                                LinkRouter.handleLink(mContext, String.format("post://%d", postInfo.getPostId()), "搜索热门排行榜");
                            }
                            track("帖子", postInfo.getTitle(), "post_" + postInfo.getPostId(), position + 1);
                        }
                    });
                    recyclerView.setAdapter(new PostAdapter(item.getPostInfos()));
                } else {
                    ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(item.getPostInfos());
                }
                // Read after setAdapter or setNewData, so the count matches the posts just bound.
                mHotrankCount = recyclerView.getAdapter().getItemCount();
                break;
        }
        // getView returns null when the bound layout has no tv_search_result, so the text is set
        // only for layouts that include it.
        if (helper.getView(R.id.tv_search_result) != null) {
            helper.setText(R.id.tv_search_result, name);
        }
    }

    public int getHotrankCount() {
        return mHotrankCount;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Empties the flexbox first, because a recycled row still holds the previous group's tags. It
     * then inflates one tag view per entry with its name, optional hot icon and click handling,
     * and returns the group's own name for tv_search_result.
     */
    private CharSequence setHistoryData(boolean isHot, BaseViewHolder helper, SearchBean item) {
        helper.setText(R.id.tv_group_name, item.getGroupName()).addOnClickListener(R.id.iv_delete_all);
        final List<SearchBean> tags = item.getTags();
        final FlexboxLayout flexboxLayout = helper.getView(R.id.fbl_tags);
        if (flexboxLayout.getChildCount() > 0) {
            flexboxLayout.removeAllViews();
        }
        for (int i = 0; i < tags.size(); i++) {
            // Copied into a final local so each click listener captures its own tag's index.
            final int index = i;
            FrameLayout child = (FrameLayout) View.inflate(mContext, R.layout.search_history_tag, null);
            ImageView ivHot = (ImageView) child.findViewById(R.id.iv_hot);
            TextView tvName = (TextView) child.findViewById(R.id.tv_name);
            tvName.setText(tags.get(index).getName());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mContext instanceof SearchNewActivity) {
                        ((SearchNewActivity) mContext).keywordClick(tags.get(index), index);

                        // Tags without a link are tracked with a search_ prefix on the name; tag
                        // abc is sent as search_abc.
                        boolean isEmpty = TextUtils.isEmpty(tags.get(index).getLink());
                        String link = isEmpty ? "search_" + tags.get(index).getName() : tags.get(index).getLink();
                        track(isHot ? "热门搜索" : "搜索历史", tags.get(index).getName(), link, index + 1);
                    }
                    // Runs for every tap, even when the host is not a SearchNewActivity and
                    // nothing else happens.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (TextUtils.isEmpty(tags.get(index).getIcon())) {
                ivHot.setVisibility(View.GONE);
            } else {
                ivHot.setVisibility(View.VISIBLE);
                ImageLoader2.loadImageFromContext(mContext, tags.get(index).getIcon(), ivHot);
            }
            flexboxLayout.addView(child);
        }
        return item.getName();
    }

    /**
     * Sends one HotSearchClick analytics event; callers pass click_order as the position plus one.
     */
    public void track(String click_type, String click_name, String link, int click_order) {
        Analytics.track("HotSearchClick", "click_type", click_type, "click_name", click_name, "click_order", click_order, "link", link);
    }
}
