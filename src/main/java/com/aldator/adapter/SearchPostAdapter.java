/*
 * Shows post search results with the query highlighted in the title and description, plus a reply
 * and favourite count line. Type 2 posts have no title, so the description fills the headline and
 * the description row is hidden. Featured posts get an icon woven into the title before
 * highlighting. Tapping a row opens the post through LinkRouter and logs a SearchResultClick.
 * Results are replaced or appended through the two notify methods.
 */
package com.aldator.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.gen.PostInfoExt;

import app.util2.HighlightUtils;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.util.List;
import app.core.analytics.Analytics;

public class SearchPostAdapter extends MyBaseAdapter<PostInfoExt> {

    /**
     * Static, so a query set through any instance changes highlighting in every SearchPostAdapter.
     */
    public static String currentQuery = "";
    public String keyword;
    public String pageSource;

    private static final int NO_TITLE = 2;

    public SearchPostAdapter(Context context, String keyword, String pageSource) {
        // The list starts null, and addDataAndNotify adopts the first list it receives in that
        // case.
        super(context,null);
        this.pageSource = pageSource;
        this.keyword = keyword;
    }

    public void setCurrentQuery(String currentQuery) {
        SearchPostAdapter.currentQuery = currentQuery;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        SearchPostViewHolder holder = null;
        // The parameter is converView. The local convertView is assigned in both branches, to a
        // new view or to the recycled one.
        View convertView = null;
        if (converView == null) {
            holder = new SearchPostViewHolder();
            convertView = View.inflate(mContext, R.layout.item_search_post, null);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_view_count);
            holder.headlineView = (TextView) convertView.findViewById(R.id.tv_hotchoice_title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_hotchoice_description);
            convertView.setTag(holder);
        } else {
            holder = (SearchPostViewHolder) converView.getTag();
            convertView = converView;
        }
        final PostInfoExt post = mItemList.get(position);
        setData(holder,post);
        // Re-created on every bind, so it captures this row's post and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (post.getPostId().longValue() != 0) {
                    LinkRouter.openLink(mContext, String.format("post://%d?type=%d",post.getPostId(),post.getType()));
                    track("帖子", position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    private void setData(SearchPostViewHolder holder, PostInfoExt post) {
        //关键字高亮
        SpannableStringBuilder feature = null;
        // Featured posts have the essence_new icon interleaved into the title before the highlight
        // is applied, so the highlight works on the combined text.
        if(PostFeatured.FEATURED.getValue() == post.getIsFeatured()){
            CharSequence title = ImageSpanUtil.buildInterleavedImageTextDefault(mContext, post.getTitle(), R.drawable.essence_new);
            feature = HighlightUtils.highlightDefault(title, currentQuery);
        }else{
            feature = HighlightUtils.highlightDefault(post.getTitle(), currentQuery);
        }
        SpannableStringBuilder content = HighlightUtils.highlightDefault(post.getDesc(), currentQuery);

        if (post.getType() == NO_TITLE) {
            //没有标题时，content就是headline
            holder.headlineView.setText(content);
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.headlineView.setText(feature);
            holder.descriptionView.setText(content);
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        // For example, 3 comments and 7 collects give "回复3・收藏7".
        holder.countView.setText("回复" + post.getCommentCount() + "・收藏" + post.getCollectCount());
    }

    public static class SearchPostViewHolder {
        public TextView headlineView;
        public TextView descriptionView;
        public TextView countView;
    }

    /**
     * Keeps the given list itself, so later appends go into that same list.
     */
    public void replaceDataAndNotify(List<PostInfoExt> items){
        this.mItemList = items;
        notifyDataSetChanged();
    }

    /**
     * A null current list is replaced by the given one. Otherwise the items are appended in place.
     */
    public void addDataAndNotify(List<PostInfoExt> items) {
        if(mItemList == null) {
            mItemList = items;
        }else{
            mItemList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void track(String category, int position) {
        Analytics.track("SearchResultClick", "category_search", category, "position_search", pageSource, "keyword", keyword, "row", position);
    }
}
