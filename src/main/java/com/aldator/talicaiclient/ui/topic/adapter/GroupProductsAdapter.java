/*
 * Binds group feed rows of several view types on top of HotDiscussionAdapter: the superclass
 * convert runs first, then this class adds per-type extras. Featured posts get an image span
 * before their title, topic rows get name, group and count text plus an avatar, and the container
 * row gets a horizontal list of recommended topics. setTopicData must be called before the
 * container row binds, since that row reads mTopicInfos at bind time. The adapter also hides the
 * level icon, returns an empty title prefix and tells the divider decoration to skip the first two
 * positions.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.adapter.HorizontalRecommendTopicAdapter;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.ui.main.adapter.HotDiscussionAdapter;
import com.aldator.view.HorizontalRecyclerView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import app.image.ImageLoader2;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.util.List;

public class GroupProductsAdapter extends HotDiscussionAdapter implements FlexibleDividerDecoration.VisibilityProvider {
    public static final String TOPIC_FROM = "%s 有了新的话题";

    /**
     * Created lazily on the first container bind and reused afterwards, so the same instance can
     * be removed and re-added on each rebind.
     */
    private SimpleClickListener mListener;
    private int mTab_type;

    public GroupProductsAdapter(@Nullable List<HomeProductBean> data, int postFlag) {
        super(data, postFlag);
    }

    /**
     * Keeps the fragment manager that notifyDataChange uses; with the two-argument constructor it
     * stays null.
     */
    public GroupProductsAdapter(@Nullable List<HomeProductBean> data, int postFlag, FragmentManager fragmentManager) {
        this(data, postFlag);
        childFragmentManager = fragmentManager;
    }

    private FragmentManager childFragmentManager;

    /**
     * Replaces the fragment in the container only when no fragment tagged "<simple class
     * name><tag>" exists yet, e.g. class Foo with tag 2 is tagged "Foo2"; commitAllowingStateLoss
     * lets the commit run even after state is saved, and any exception, including one from a null
     * manager, is printed and swallowed.
     */
    private void notifyDataChange(@IdRes int layout, Fragment fragment, int tag) {
        try {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (childFragmentManager.findFragmentByTag(fragment.getClass().getSimpleName() + tag) == null) {
                transaction.replace(layout, fragment, fragment.getClass().getSimpleName() + tag);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item view types, mapped to layouts in addItemType; types 2 and 3 share the same topic
     * layout.
     */
    public static final int TYPE_POST_NO_IMG = 0;
    public static final int TYPE_POST_HAS_IMG = 1;
    public static final int TOPIC_IN_GROUP = 2; //2 3都是TopicInGroup
    public static final int TOPIC_IN_GROUP3 = 3;
    public static final int TOPIC_CONTAINER = -1;

    private List<TopicInfo> mTopicInfos;

    /**
     * The first %d gets the topic's post count and the second its comment count.
     */
    private static String topicDesc = "%d篇帖子・%d人参与";//2篇帖子・3人参与

    @Override
    public String getTitlePrefix(int postType) {
        return "";
    }

    @Override
    public void addItemType() {
        addItemType(TYPE_POST_NO_IMG, R.layout.item_group_post_no_img);
        addItemType(TYPE_POST_HAS_IMG, R.layout.item_group_post_has_img);
        addItemType(TOPIC_IN_GROUP, R.layout.item_hot_choice_topic_2019);
        addItemType(TOPIC_IN_GROUP3, R.layout.item_hot_choice_topic_2019);
        addItemType(TOPIC_CONTAINER, R.layout.item_recommend_topic_horizonta);//话题container
    }

    /**
     * The list is kept only when tab_type is 1; any other tab sets it to null, which hides the
     * topic frame when the container row next binds.
     */
    public void setTopicData(List<TopicInfo> topicInfos, int tab_type) {
        mTab_type = tab_type;
        mTopicInfos = tab_type == 1 ? topicInfos : null;
    }

    @Override
    public void setUserLevel(ImageView ivLevel, int level) {
        ivLevel.setVisibility(View.GONE);
    }


    /**
     * postInfo is read for every row but used only by the two post types.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeProductBean item) {
        super.convert(helper, item);
        PostInfo postInfo = item.getPost();

        switch (helper.getItemViewType()) {
            case TYPE_POST_NO_IMG:
            case TYPE_POST_HAS_IMG:

                // Featured posts get the essence drawable interleaved with their current title
                // text; the null check covers layouts without tv_title.
                if (postInfo.isIsFeatured()) {
                    TextView mZhuanEwaiView = (TextView) helper.getView(R.id.tv_title);
                    if (helper.getView(R.id.tv_title) != null) {
                        CharSequence mPostTitle = mZhuanEwaiView.getText();
                        mZhuanEwaiView.setText(ImageSpanUtil.buildInterleavedImageTextDefault(mContext, mPostTitle, R.drawable.essence_new));
                    }
                }
                break;
            case TOPIC_IN_GROUP:
            case TOPIC_IN_GROUP3:
                TopicInfo mTopicInfo = item.getTopic();
                int postCount = mTopicInfo.getPostsCount();
                int commentCount = mTopicInfo.getCommentsCount();
                // The title is prefixed with "# ", the nickname line puts the group's name into
                // TOPIC_FROM, and the from line fills topicDesc, e.g. 2 posts and 3 comments fill
                // its two counts in that order.
                helper.setText(R.id.tv_hotchoice_title, "# " + mTopicInfo.getName())
                        .setText(R.id.tv_hotchoice_nickname, String.format(TOPIC_FROM, mTopicInfo.getGroup().getName()))
                        .setText(R.id.tv_hotchoice_from, String.format(topicDesc,
                                postCount,
                                commentCount));
                // When the topic has no avatar the load is skipped and the image view is left as
                // it was.
                if (mTopicInfo.getAvatar() != null) {
                    ImageLoader2.loadImageFromContext(mContext, mTopicInfo.getAvatar(), (ImageView) helper.getView(R.id.iv_hotchoice_image));
                }

                break;
            case TOPIC_CONTAINER:
                HorizontalRecyclerView recyclerView = helper.getView(R.id.recyclerView);
                if (null == mListener) {
                    mListener = new SimpleClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
                            LinkRouter.handleLink(null, String.format("topic://%d", topicInfo.getTopicId()), "小组详情页");
                        }
                    };
                }
                // Removing before adding keeps a rebound view from holding the listener twice.
                recyclerView.removeOnItemTouchListener(mListener);
                recyclerView.addOnItemTouchListener(mListener);
                // A new HorizontalRecommendTopicAdapter is set on every bind with the current
                // mTopicInfos.
                recyclerView.setAdapter(new HorizontalRecommendTopicAdapter(mTopicInfos));
                List<TopicInfo> data = mTopicInfos;
                // The frame is hidden when setTopicData left the list null or empty.
                if (data == null || data.isEmpty()) {
                    helper.setVisible(R.id.fl_topic_container, false);
                } else {
                    helper.setVisible(R.id.fl_topic_container, true);
                }
                // Taps on tv_more go to the adapter's child click listener.
                helper.addOnClickListener(R.id.tv_more);
        }
    }

    /**
     * Hides the divider for positions 0 and 1 only.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return position == 0 || position == 1;
    }
}
