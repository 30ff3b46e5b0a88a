/*
 * Shows a group's mixed stream of ProductInfo items, each either a topic announcement or a post
 * with or without a lead image. getItemViewType picks one of three view types, onCreateViewHolder_
 * inflates the matching layout, and PostHolder looks up only that layout's views.
 * onBindViewHolder_ routes posts to setPostsData and topics to setTopicData. Post rows store
 * author, group and topic ids as tags that the listeners from initPostItem read on click, while
 * whole-row clicks open the post link or topic detail. FadeInImageListener fades a bitmap in the
 * first time its URI completes within one listener instance.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.domain.PostFeatured;
import com.aldator.domain.PostSortType;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ProductInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.utils.OtherUtil;
import com.aldator.view.CircleImageView;

import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GroupStreamAllAdapter extends BaseExAdapter<GroupStreamAllAdapter.PostHolder, ProductInfo> {
	public Activity context;
    /**
     * Posts whose type equals this value show their description in place of a title.
     */
    private static final Integer NO_TITLE = 2;

    /**
     * These values double as RecyclerView view types and are kept distinct (0, 1, 2);
     * TOPIC_IN_GROUP is also compared against the product type.
     */
    public static final int CONTENT_NO_IMAGE = 0;
	public static final int CONTENT_HAS_IMAGE = 1;
	public static final String TOPIC_FROM = "%s 有了新的话题";
	private static String topicDesc = "%d篇帖子・%d人参与";
	public static final int TOPIC_IN_GROUP = 2;

	private boolean isAllPost = true;
	public GroupStreamAllAdapter(Context context, List<ProductInfo> list) {
		super(list);
		this.context = (Activity) context;
	}

	/**
	 * Reads the user id and name tags that setPostsData writes on ll_user; the id tag must be
	 * non-null because withLong unboxes it.
	 */
	private void openUserPage(View view){
		Object userIdTag = view.getTag(R.id.user_id);
		Object userNameTag = view.getTag(R.id.user_name);
		view.getTag(R.id.group_id);
		ARouter.getInstance()
				.build("/path/user")
				.withLong("id", (Long) userIdTag)
				.withString("user_name", (String) userNameTag)
				.withString("source", "小组页")
				.navigation();
	}

    private void setPostsData(PostHolder holder, int position, int contentType) {
		// Wraps the item's post in a new PostInfoExt before reading its fields.
		final PostInfoExt post = new PostInfoExt(this.getItem(position).getPost());
		if(post.getAuthor() != null) {
			ImageLoader.getInstance().displayImage(post.getAuthor().getAvatar(), holder.iv_head_portrait,new GroupStreamAllAdapter.FadeInImageListener());
		}
		if (post.getTopicInfo() != null) {
			holder.tv_topic_name.setText(OtherUtil.buildColoredSpannable("话题 ", "#" + post.getTopicInfo().getName(), "#757584"));
			holder.tv_topic_name.setVisibility(View.VISIBLE);
			holder.v_placeholder.setVisibility(View.GONE);
		} else {
			holder.v_placeholder.setVisibility(View.VISIBLE);
			holder.tv_topic_name.setVisibility(View.GONE);
		}
		// For a type-2 post the description is shown with U+FFFC object-replacement characters
		// removed, then parsed as HTML.
		if (post.getType() == NO_TITLE) {
			holder.tv_hot_content.setText(Html.fromHtml(post.getDesc().replaceAll("\\ufffc","")));
		} else {
			holder.tv_hot_content.setText(Html.fromHtml(post.getTitle()));
		}
		String time = "・" + ClipboardHelper.formatTimeAgo(post.getExtraUpdateTime());
		holder.tv_time.setText(time);
		String nickname = "";
		if (post.getAuthor() != null) {
			nickname = post.getAuthor().getName();
		}
		holder.tv_nickname.setText(nickname);
		holder.tv_view_count.setText(String.valueOf(post.getViewCount()));
		holder.tv_comment_count.setText(String.valueOf(post.getCommentCount()));

        // Only the first URL of the '|'-separated icon list is shown in the single image slot.
        if (contentType == CONTENT_HAS_IMAGE) {
            if (!TextUtils.isEmpty(post.getIcons())) {
                String[] iconUrlArray = post.getIcons().split("\\|");
                ImageLoader.getInstance().displayImage(iconUrlArray[0], holder.iv_image,options,
                        new GroupStreamAllAdapter.FadeInImageListener());
            }
        }

		holder.tv_topic_name.setTag(R.id.topic_id, post.getTopicId());
		holder.tv_topic_name.setTag(R.id.group_id, post.getGroupId());
		// Falls back to a null tag when the post has no author.
		holder.tv_topic_name.setTag(R.id.user_id, post.getAuthor() != null ? post.getAuthor().getUserId() : null);
		UserInfoExt user = post.getAuthor();
		holder.ll_user.setTag(R.id.user_id, post.getAuthorId());
		holder.ll_user.setTag(R.id.user_name, user != null ? user.getName() : null);
		holder.ll_user.setTag(R.id.group_id, post.getGroupId());
		holder.ll_user.setTag(R.id.topic_id, post.getTopicId());

		// Rebound on each bind so the listener captures this position and post; the id argument is
		// always 0.
		holder.convertView.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				gotoPostDetail(position, 0, post.getStatus());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
        // Runs after the content text is set: featured posts get the drawable interleaved into
        // that text, and others have the same text set again.
        CharSequence tv = holder.tv_hot_content.getText();
        SpannableString spannableString = null;
		if (PostFeatured.FEATURED.getValue() == post.getIsFeatured()) {
			spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(context, tv, R.drawable.essence_new);
		}
        holder.tv_hot_content.setText((spannableString != null) ? spannableString : tv);
	}

	/**
	 * Topic rows show "# name", the group name through TOPIC_FROM, and post and comment counts
	 * through topicDesc's two %d slots.
	 */
	private void setTopicData(PostHolder holder, int position) {
		final TopicInfo topic = this.getItem(position).getTopic();
		holder.tv_hotchoice_title.setText("# " + topic.getName());
		holder.tv_hotchoice_nickname.setText(String.format(TOPIC_FROM, topic.getGroup().getName()));
		if (topic.getAvatar() != null){
			ImageLoader.getInstance().displayImage(topic.getAvatar(),
					holder.iv_hotchoice_image, new FadeInImageListener());
		}
		holder.tv_hotchoice_from.setText(String.format(topicDesc, topic.getPostsCount(), topic.getCommentsCount()));

		holder.convertView.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				TopicDetailActivity.invoke(context, topic.getTopicId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	public int getItemViewType(int position) {
		ProductInfo product = this.getItem(position);
		if (product.getProductType() == TOPIC_IN_GROUP) {
			return TOPIC_IN_GROUP;
		}
		return (product.getPost().getIcons() != null
				&& !TextUtils.isEmpty(product.getPost().getIcons())) ? CONTENT_HAS_IMAGE : CONTENT_NO_IMAGE;
	}

	public void gotoPostDetail(int position, int id, int status) {
		if (position < 0) {
			return;
		}
		PostInfoExt gp = new PostInfoExt(this.getItem(position).getPost());
		LinkRouter.openLink(context, String.format("post://%d?type=%d&source=小组页", gp.getPostId(), gp.getType()));
	}
	
	/**
	 * Resizes only the left compound drawable to w×h dp converted to pixels and keeps the other
	 * three; the left drawable must exist.
	 */
	public void setCompoundDrawables(TextView tv, int w, int h) {
		Drawable[] drawables = tv.getCompoundDrawables();
        int width = DisplayUtils.dpToPx(context, w);
        int height = DisplayUtils.dpToPx(context, h);
        Rect rect = new Rect(0, 0, width, height);
        drawables[0].setBounds(rect);
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	public class PostHolder extends RecyclerView.ViewHolder {
		public View convertView;
		public CircleImageView iv_head_portrait;
		public ImageView iv_hotchoice_image;
		public TextView tv_hot_content, tv_time, tv_nickname, tv_comment_count,
		tv_hotchoice_title, tv_hotchoice_nickname, tv_hotchoice_from, tv_view_count, tv_topic_name;
		public ImageView iv_image;
		public View ll_user, v_placeholder;
		/**
		 * Only views of the given type's layout are looked up, so fields belonging to the other
		 * layouts stay null.
		 */
		public PostHolder(View convertView, int type) {
			super(convertView);
			this.convertView = convertView;
			iv_head_portrait = convertView.findViewById(R.id.iv_head_portrait);
			if (type == TOPIC_IN_GROUP){
				iv_hotchoice_image = this.convertView.findViewById(R.id.iv_hotchoice_image);
				tv_hotchoice_nickname = this.convertView.findViewById(R.id.tv_hotchoice_nickname);
				tv_hotchoice_title = this.convertView.findViewById(R.id.tv_hotchoice_title);
				tv_hotchoice_from = this.convertView.findViewById(R.id.tv_hotchoice_from);
			} else {
				v_placeholder = this.convertView.findViewById(R.id.v_placeholder);
				ll_user = convertView.findViewById(R.id.ll_user);
				tv_topic_name = this.convertView.findViewById(R.id.tv_topic_name);
				tv_hot_content = this.convertView.findViewById(R.id.tv_hot_content);
				if (type == 1)
					iv_image = this.convertView.findViewById(R.id.iv_image);
				iv_head_portrait = this.convertView.findViewById(R.id.iv_head_portrait);
				tv_nickname = this.convertView.findViewById(R.id.tv_nickname);
				tv_view_count = this.convertView.findViewById(R.id.tv_view_count);
				tv_comment_count = this.convertView.findViewById(R.id.tv_comment_count);
				// Listeners and drawable sizes are set once per post holder, not per bind.
				if (type == 0 || type == 1) {
					initPostItem();
					tv_time = this.convertView.findViewById(R.id.tv_time);
                }
			}
		}

		private void initPostItem() {
			// Sets the left icon bounds to 15×9 dp for the view count and 13×11 dp for the comment
			// count.
			setCompoundDrawables(tv_view_count, 15, 9);
			setCompoundDrawables(tv_comment_count, 13, 11);
			tv_topic_name.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					Object topicId = v.getTag(R.id.topic_id);
					// Unboxes the group id tag, so that tag must be set before a click, as
					// setPostsData does.
					long groupId = (Long) v.getTag(R.id.group_id);
					if (topicId != null) {
						TopicDetailActivity.invoke(context, (Long) topicId);
					}
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			ll_user.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					openUserPage(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	@Override
    public void onBindViewHolder_(PostHolder holder, int position) {
		// The type is recomputed and passed on, so setPostsData knows whether iv_image exists.
		int type = getItemViewType(position);
		switch (type) {
			case CONTENT_NO_IMAGE:
			case CONTENT_HAS_IMAGE:
				setPostsData(holder, position, getItemViewType(position));
				break;
			case TOPIC_IN_GROUP:
				setTopicData(holder, position);
				break;
		}
	}

	@Override
	public PostHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
		View convertView = null;
		switch (viewType) {
			case CONTENT_NO_IMAGE:
				convertView = View.inflate(context, R.layout.item_group_all_post_no_image, null);
				break;
			case CONTENT_HAS_IMAGE:
				convertView = View.inflate(context, R.layout.item_group_all_post_image, null);
				break;
			case TOPIC_IN_GROUP:
				convertView = View.inflate(context, R.layout.item_hot_choice_topic_2017, null);
		}
		PostHolder holder = new PostHolder(convertView, viewType);
		return holder;
	}

	/**
	 * Records the sort type; anything other than the featured value turns isAllPost off.
	 */
	public GroupStreamAllAdapter(Context context, List<ProductInfo> list, int postSortType) {
		this(context, list);
		mPageType = postSortType;
		if (mPageType != PostSortType.FEATURED.getValue()) {
			isAllPost = false;
		}
	}

	private int mPageType;

    public class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Remembers URIs already shown by this listener instance; each displayImage call here
         * passes a new instance, so every completed load fades in.
         */
        public final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            super.onLoadingStarted(imageUri, view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
                imageView.setImageBitmap(loadedImage);
            }
        }

    }
}
