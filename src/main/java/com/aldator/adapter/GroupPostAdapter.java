/*
 * Renders group posts as list rows, inflating a row layout only when no recycled view is supplied
 * and rebinding every field from the post at the requested position. getView stores the
 * PostViewHolder as the row's tag so later calls can reuse its looked-up views, then setData fills
 * them. Click listeners are attached once, when the row is inflated, and read ids that setData
 * stores as view tags, so a recycled row opens the group or user of whichever post it currently
 * shows. Avatars and post pictures load through the shared ImageLoader, and a saved preference
 * plus the Wi-Fi state decide whether the pictures are fetched.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.BaseActivity;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.PostInfoExt;
import com.aldator.view.CircleImageView;

import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.AppUtils;

import java.util.List;

public class GroupPostAdapter extends MyBaseAdapter<PostInfoExt> {

	private List<PostInfoExt> itemList;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Overwritten on every setData call, so these hold only the most recently bound row's values.
     */
    private PostInfoExt postInfo;
    private String space;

    /**
     * Keeps the caller's list reference and takes the inflater from the activity, which is also
     * used to start activities and supply image options.
     */
    public GroupPostAdapter(List<PostInfoExt> postList, Activity mainActivity) {
    	this.itemList = postList;
        this.context = mainActivity;
        inflater = mainActivity.getLayoutInflater();
    }
    
    /**
     * Runs once per new row: looks up every child view into the holder and attaches listeners that
     * rely on tags set later by setData.
     */
    private View initHolder(PostViewHolder holder) {
    	View view = inflater.inflate(R.layout.group_hot_post_item1, null);
		holder.headPortrait = (CircleImageView) view.findViewById(R.id.iv_head_portrait);
		holder.image1 = (ImageView) view.findViewById(R.id.iv_img1);
		holder.image2 = (ImageView) view.findViewById(R.id.iv_img2);
		holder.image3 = (ImageView) view.findViewById(R.id.iv_img3);
		holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);
		holder.time = (TextView) view.findViewById(R.id.tv_time);
		holder.commentNum= (TextView) view.findViewById(R.id.tv_comment_num);
		holder.postTitle = (TextView) view.findViewById(R.id.tv_post_tile);
		holder.postContent = (TextView) view.findViewById(R.id.tv_post_content);
		holder.source = (TextView) view.findViewById(R.id.tv_src);
		holder.source.setOnClickListener(new View.OnClickListener() {
			// One Intent per inflated row, reused on every click, so the "id" extra is overwritten
			// each time rather than accumulated.
			public Intent intent = new Intent(context, GroupPostActivity.class);
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// The tag is set in setData from the post's group id; without it the click starts
				// nothing but is still tracked.
				Object infoIdTag = view.getTag(R.id.group_id);
				if (infoIdTag != null) {
					long infoId = (Long) infoIdTag;
					intent.putExtra("id", infoId);
					context.startActivityForResult(intent, 0);
				}
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		holder.imageLayout = view.findViewById(R.id.ll_image);
		// Avatar and nickname share the same handler, and both carry the author id tag.
		holder.headPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				openUserCenter(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}

		});
		holder.nickname.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				openUserCenter(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return view;
    }
    
    /**
     * Resolves the profile activity by class name at runtime; a null user tag does nothing, and a
     * missing class only prints the stack trace.
     */
    private void openUserCenter(View v) {
    	Object userIdTag = v.getTag(R.id.user_id);
		if (userIdTag != null) {
			try {
				Intent intent = new Intent(context, Class.forName("com.aldator.talicaiclient.ui.main.activity.MyCenterActivity"));
				intent.putExtra("user_id", (Long) userIdTag);
				context.startActivityForResult(intent, 0);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
    }
    
    private void setData(PostViewHolder holder, int position) {
    	// Assumes position is within itemList; getView only passes positions below getCount.
    	postInfo = itemList.get(position);
		ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), holder.headPortrait,((BaseActivity)context).getOptions(), new ImageLoadListener());
		// Reset to empty each bind, so the title is shown unchanged.
		space = "";
		holder.nickname.setText(postInfo.getAuthor().getName());
		holder.time.setText(ClipboardHelper.formatTimeAgo(postInfo.getExtraUpdateTime()));
		holder.commentNum.setText(String.valueOf(postInfo.getCommentCount()));
		holder.postTitle.setText(space + postInfo.getTitle());
		// Scripts and tags are stripped first, then remaining HTML is reduced to plain text for
		// display.
		holder.postContent.setText(ClipboardHelper.htmlToPlainText(ClipboardHelper.stripScriptsAndTags(postInfo.getContent())));
		holder.source.setText(postInfo.getGroupName());
		String[] iconUrlArray = null;
		// Icons is one string of URLs separated by '|'; the pipe is escaped because split takes a
		// regex, so "a|b" yields two URLs.
		if (!TextUtils.isEmpty(postInfo.getIcons())) {
			iconUrlArray = postInfo.getIcons().split("\\|");
		}
		AppLogger.log(postInfo.getIcons());
		if(iconUrlArray!=null && iconUrlArray.length>0){
			holder.imageLayout.setVisibility(View.VISIBLE);
			// Two URLs show image2 and keep image3's space as INVISIBLE; three show both; one or
			// four-plus hide both, and image1 keeps whatever visibility it already had.
			if(iconUrlArray.length==2){
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);
			}else if(iconUrlArray.length==3){
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);
			}else{
				holder.image2.setVisibility(View.INVISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);
			}
			// Pictures load when the preference is off or Wi-Fi is connected; otherwise pending
			// loads are cancelled and drawables cleared so a recycled row shows no earlier post's
			// pictures.
			if (!AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state") || AppUtils.isWifiConnected(AldatorApplication.appContext)) {
				int imageIndex = 0;
				// Only the first three URLs are used; later indices match no branch and are
				// skipped.
				for (String iconUrl : iconUrlArray) {
					if (imageIndex == 0) {
						ImageLoader.getInstance().displayImage(iconUrl, holder.image1, options,new ImageLoadListener());
					} else if (imageIndex == 1) {
						ImageLoader.getInstance().displayImage(iconUrl, holder.image2, options,new ImageLoadListener());
					} else if (imageIndex == 2) {
						ImageLoader.getInstance().displayImage(iconUrl, holder.image3, options,new ImageLoadListener());
					}
					imageIndex ++;
				}
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.image1);
				ImageLoader.getInstance().cancelDisplayTask(holder.image2);
				ImageLoader.getInstance().cancelDisplayTask(holder.image3);
				holder.image1.setImageDrawable(null);
				holder.image2.setImageDrawable(null);
				holder.image3.setImageDrawable(null);
			}
		}else{
			holder.imageLayout.setVisibility(View.GONE);
		}
		// Tags are written on every bind so the listeners from initHolder always act on the
		// current post.
		holder.source.setTag(R.id.group_id, postInfo.getGroupId());
		holder.headPortrait.setTag(R.id.user_id, postInfo.getAuthorId());
		holder.nickname.setTag(R.id.user_id, postInfo.getAuthorId());
    }

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return itemList != null ? itemList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		View view;
		// Reuses the holder kept in the recycled view's tag; only a fresh row pays for inflation
		// and findViewById.
		if (convertView == null) {
			holder = new PostViewHolder();
    	    view = initHolder(holder);
			view.setTag(holder);
		} else {
			holder = (PostViewHolder)convertView.getTag();
			view = convertView;
		}
		setData(holder, position);
		return view;
	}
	
	public static class PostViewHolder {
		public CircleImageView headPortrait;
		public TextView nickname;
		public TextView time;
		public TextView commentNum;
		public TextView postTitle;
		public TextView  postContent;
		public TextView source;
		public ImageView image1;
		public ImageView image2;
		public ImageView image3;
		public View imageLayout;
	}

	@Override
	public List<PostInfoExt> getItemList() {
		return itemList;
	}

	@Override
	public void setItemList(List<PostInfoExt> list) {
		// Only swaps the reference; no change notification is sent here.
		this.itemList = list;
	}

}
