/*
 * Adapts a list of chat messages for a ListView in reverse order, so that display position p shows
 * messageList[count-1-p]. Messages sent by the stored user_id use the "to" layout (type 1), and
 * all others use the "from" layout (type 0). getView creates or reuses a ViewHolder, sets the
 * bottom margin and then calls setdata. setdata fills in the time label, avatar, image or HTML
 * text and any report warning. URLs of image messages are gathered into imageUrls, so tapping an
 * image opens ImagePreviewActivity at that image's index in the gallery.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.client.R;
import com.aldator.view.HyperLinkedTextView;
import com.aldator.view.gif.MyTextViewEx;

import app.dao.session.ChatMessageExt;
import app.util2.AppLogger;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionAdapter extends MyBaseAdapter<ChatMessageExt> {
	/**
	 * Gallery of image-message URLs without duplicates. It is filled in the constructor and by
	 * addImageUrl, and setItemList does not rebuild it.
	 */
	private List<String> imageUrls;
	public Context context;
	private LayoutInflater inflater;
	private List<ChatMessageExt> messageList;
	private long user_id;

	/**
	 * patternImg captures a whole img tag, and patternImg_alt captures its alt attribute.
	 * parseImage uses both.
	 */
	private Pattern patternImg = Pattern.compile("<img[^>]+>");
	private Pattern patternImg_alt = Pattern.compile("alt=\"[^\"]+\"");
	private Pattern patternUrl = Pattern.compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");
	private Pattern patternTextUrl_https = Pattern.compile("[^\">](http|https)://([\\w]+\\.)+[\\w]+([/\\w.?&%=]*)?[0-9a-z]");
	private Pattern patternTextUrl_www = Pattern.compile("[^\">/]www.([\\w]+\\.)+[\\w]+([/\\w.?&%=]*)?[0-9a-z]");

	private Matcher matcherImg;
	private Matcher matcherUrl;
	private Matcher matcherTextUrl_https;
	private Matcher matcherTextUrl_www;
	/**
	 * Buffer shared by all parseImage calls, which clears it at the start of each call.
	 */
	private List<ImageReplacement> replment = new ArrayList<SessionAdapter.ImageReplacement>();
	/**
	 * Each call builds a new movement method whose link callback is a LinkDispatcher, so tapped
	 * links go through LinkDispatcher.
	 */
	private ClickableLinkMovement getHtmlDeal(){
		ClickableLinkMovement htmlLinkMovement = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
		htmlLinkMovement.setCallback(new LinkDispatcher(context));
		return htmlLinkMovement;
	}
	public SessionAdapter(Context context, List<ChatMessageExt> messageList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.messageList = messageList;
		// Read once at construction. getItemViewType compares each sender id against it.
		this.user_id = AldatorApplication.getSharedPreferencesLong("user_id");
		this.imageUrls = new ArrayList<String>();
		// messageList must be assigned before this call, because matchImage relies on getCount.
		this.matchImage(this.imageUrls, messageList);
	}
	
	private void matchImage(List<String> imageUrls, List<ChatMessageExt> messageList) {
		// getCount returns 0 for a null list, so this guard also avoids iterating a null
		// messageList.
		if (getCount() > 0) {
			for (ChatMessageExt msg : messageList) {
				// Only messages of type 1 are images, and their body holds the URL.
				if (msg.getType() == 1 && !imageUrls.contains(msg.getBody())) {
					imageUrls.add(msg.getBody());
				}
			}
		}
	}
    
	private String parseImage(String msg) {
		msg = " " + msg;
		replment.clear();// 清空上一次匹配的结果

		matcherImg = patternImg.matcher(msg);// 建Matcher对象
		while (matcherImg.find()) {
			String gif = matcherImg.group();// 获得完整Gif标签
			if (gif.contains("alt=")) {// 查看Gif标签是否有标示文字，例如：alt="汗"
				Matcher matcher = patternImg_alt.matcher(gif);// 建Matcher对象
				while (matcher.find()) {
					ImageReplacement temp = new ImageReplacement();
					temp.orignalText = gif;
					// For example, alt="汗" splits on '=' into "\"汗\"", loses its quotes and
					// becomes "[汗]". Only the text between the first and second '=' is kept.
					temp.replacement = "[" + matcher.group().split("=")[1].replace("\"", "") + "]";
					replment.add(temp);
				}
			}
		}
		for (ImageReplacement ir : replment) {// 替换文字
			// String.replace swaps every occurrence, so repeated identical tags are all replaced.
			msg = msg.replace(ir.orignalText, ir.replacement);
		}

		return msg;
	}
	
	private void reportReason(ViewHolder holder, ChatMessageExt message){
		// Returns early when the inflated layout has no tv_report_desc view, which leaves the
		// holder's field null.
		if(holder.reportDesc==null){
			return;
		}
		if (!TextUtils.isEmpty(message.getWarning())) { // 如果是被举报的信息
			holder.reportDesc.setVisibility(View.VISIBLE);
			holder.reportDesc.setMap(new LinkDispatcher(this.mContext));
			holder.reportDesc.setMovementMethod(ClickableLinkMovement.createInstance());
			holder.reportDesc.insertGif(Html.fromHtml(message.getWarning()));

		} else {
			holder.reportDesc.setVisibility(View.GONE);
		}
	}
	private void setdata(final ViewHolder holder, int position, int type) {
		// For example, with 10 messages display position 0 reads index 9 and position 9 reads
		// index 0.
		final ChatMessageExt message = messageList.get(getCount() - 1 - position);//invert the array
		if (position > 0) {
			// The neighbour at display position - 1 is messageList index + 1. The time label shows
			// when the two messages are more than five minutes apart, and the first row always shows
			// it.
			if (ClipboardHelper.isTimeGapExceeded(message.getCreateTime(), messageList.get(getCount() - 1 - position + 1).getCreateTime())) {
				holder.time.setText(ClipboardHelper.formatTimeAgo(message.getCreateTime()));
				holder.time.setVisibility(View.VISIBLE);
			} else {
				holder.time.setVisibility(View.GONE);
			}
		} else {
			holder.time.setText(ClipboardHelper.formatTimeAgo(message.getCreateTime()));
			holder.time.setVisibility(View.VISIBLE);
		}

		// Own messages never set a user_name tag. Their views are reused only for type 1, so
		// startActivity passes a null name for them.
		if (type == 1) {
			if (message.getSender() != null) {
				String imageUrl = "";
				if (message.getSender().getAvatar() != null) {
					imageUrl = message.getSender().getAvatar();
				}
				ImageLoader.getInstance().displayImage(imageUrl, holder.photo);
			}
			holder.photo.setTag(R.id.user_id, message.getSenderId());
		} else {
			if (message.getSender() != null) {
				String imageUrl = "";
				if (message.getSender().getAvatar() != null) {
					imageUrl = message.getSender().getAvatar();
				}
				ImageLoader.getInstance().displayImage(imageUrl,holder.photo);
				holder.photo.setTag(R.id.user_name, message.getSender().getName());
			}

			holder.photo.setTag(R.id.user_id, message.getSenderId());
			reportReason(holder,message);
		}

		if (message.getType() == 1) {

			// The image view is made visible and the text is hidden only once loading starts. The
			// view's tag is set to the URL that the image click listener looks up in imageUrls.
			ImageLoader.getInstance().displayImage(message.getBody(), holder.image, options, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingStarted(String uri, View view) {
					((ImageView) view).setVisibility(View.VISIBLE);
					view.setTag(message.getBody());
					holder.msg.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					((ImageView) view).setImageBitmap(loadedImage);
				}
			});
		} else {
			
			holder.image.setVisibility(View.GONE);
			holder.msg.setVisibility(View.VISIBLE);
			holder.msg.setMovementMethod(getHtmlDeal());
			String str = message.getBody();
			// img tags become "[alt]" text first, then links are added, and only then is the HTML
			// parsed into spans.
			str = parseImage(str);            //replace emoji with text
			str = ClipboardHelper.linkifyText(str);
			holder.msg.insertGif(Html.fromHtml(str));
			
		}
		
		reportReason(holder, message);
	}

	private void startActivity(View target){
		// Nothing opens when no user_id tag is set.
		Long userId = (Long)target.getTag(R.id.user_id);
		if (userId != null) {
			LinkRouter.openUserProfileNamed(context,userId, (String)target.getTag(R.id.user_name));
		}
	}

	
	/**
	 * add image url to image list
	 * @param url
	 */
	public void addImageUrl(String url){
		if(!this.imageUrls.contains(url)){
			this.imageUrls.add(url);
		}
	}
	
	@Override
	public int getCount() {
		return messageList != null ? messageList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		AppLogger.log("= = =position-------------" + position);
		// Uses the same reversed index as setdata, so getItem(p) is the message displayed at p.
		return messageList.get(getCount() - 1 - position);
	}

	@Override
	public List<ChatMessageExt> getItemList() {
		return messageList;
	}

	@Override
	public long getItemId(int position) {
		// The id is the display position, so it changes whenever messages are added.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 获取发送人，判断是否是自己发的消息
		ChatMessageExt session = messageList.get(getCount() - 1 - position);//reverse the array index
		if (session.getSenderId() != user_id) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// getViewTypeCount returns 2, so the ListView hands back a convertView of this same type,
		// and the cast of the stored holder matches its layout.
		final int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 1) {
				convertView = inflater.inflate(R.layout.item_expression_to, null);
			} else if (type == 0) {
				convertView = inflater.inflate(R.layout.item_expression_from, null);
			}
			holder.container = (FrameLayout) convertView.findViewById(R.id.fl_container);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.msg = (MyTextViewEx) convertView.findViewById(R.id.msg);
			holder.reportDesc = (HyperLinkedTextView) convertView.findViewById(R.id.tv_report_desc);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.photo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					startActivity(v); //start user activity, this can be clicked both in to/mine/other
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			holder.image.setOnClickListener(new View.OnClickListener() { //can view images in left and right
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					Object imageUrl = v.getTag();
					if(imageUrl!=null){
						String url = (String)imageUrl;
						// The preview starts at the URL's index in imageUrls and receives the
						// whole gallery as an array.
						ImagePreviewActivity.invoke(context, imageUrls.indexOf(url), imageUrls.toArray(new String[imageUrls.size()]));
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.container.getLayoutParams();
		// The last display row gets a bottom margin of 30 and all others 0. Both branches set it
		// because a reused view keeps its old margins.
		if(position == messageList.size()-1){
			layoutParams.setMargins(8, 6, 20, 30);
			holder.container.setLayoutParams(layoutParams);
		}else{
			layoutParams.setMargins(8, 6, 20, 0);
			holder.container.setLayoutParams(layoutParams);
		}
		setdata(holder, position, type);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView photo;
		public TextView time;
		public MyTextViewEx msg;
		public HyperLinkedTextView reportDesc;
		public ImageView image;
		public FrameLayout container;
	}

	/**
	 * 设置，更新数据
	 * 
	 * @param list
	 */
	@Override
	public void setItemList(List<ChatMessageExt> list) {
		// Only swaps the list reference. Neither imageUrls nor the views are refreshed here.
		this.messageList = list;
	}

	/**
	 * (表情)替换项的内部类
	 * 
	 */
	public class ImageReplacement {
		public String orignalText;// 原文本
		public String replacement;// 替换值
	}
}
