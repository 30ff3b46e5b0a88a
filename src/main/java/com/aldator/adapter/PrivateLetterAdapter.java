package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.view.gif.MyTextViewEx;

import app.dao.session.ChatThreadExt;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateLetterAdapter extends BaseQuickAdapter<ChatThreadExt, BaseViewHolder> {

	private ChatThreadExt sessionInfo;
	private Matcher matcherImg;
	private Matcher matcherUrl;
	public int[] levelInt = {R.drawable.icon_lv0, R.drawable.icon_lv1,
			R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4,
			R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7,
			R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10};

	private List<ImageReplacement> replment = new ArrayList<ImageReplacement>();
	public DisplayImageOptions options;
	/**
	 * Matches any <img ...> tag. The URL pattern below only looks inside each matched tag, never
	 * at the whole message.
	 */
	private Pattern patternImg = Pattern.compile("<img[^>]+>");
	private Pattern patternUrl = Pattern
			.compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");

	public PrivateLetterAdapter(List<ChatThreadExt> data) {
		super(R.layout.item_private_letter, data);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.defaultphoto)
				.showImageForEmptyUri(R.drawable.defaultphoto)
				.showImageOnFail(R.drawable.defaultphoto).cacheInMemory(true)
				.cacheOnDisc(true);
		options = builder.build();
	}

	public class ImageReplacement {
		public String imgTag;
		public String fileName;
	}

	private String parseImage(String str) {
		matcherImg = patternImg.matcher(str);

		replment.clear();

		try {
			while (matcherImg.find()) {
				ImageReplacement imgrp = new ImageReplacement();
				imgrp.imgTag = matcherImg.group();
				AppLogger.logForClass(PrivateLetterAdapter.class, imgrp.imgTag);

				matcherUrl = patternUrl.matcher(imgrp.imgTag);
				if (matcherUrl.find()) {
					String url = matcherUrl.group();
					int index = url.lastIndexOf("/");
					if (index == -1) {
						index = url.lastIndexOf("\\");
					}

					// Takes the text between the last '/' and the last '.', e.g.
					// ".../em/smile.gif" becomes "smile". If the last dot comes before that slash,
					// substring throws. The catch then ends the scan, and any tags already queued
					// are still replaced.
					imgrp.fileName = url
							.substring(index + 1, url.lastIndexOf("."))
							.trim();

					final String imgName = imgrp.fileName;
					AppLogger.logForClass(PrivateLetterAdapter.class
							, "fileName:" + imgName);
					replment.add(imgrp);

				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		for (ImageReplacement imgrp : replment) {
			str = str.replace(imgrp.imgTag, imgrp.fileName);

		}
		// Runs after the image swap. Done earlier, it would also delete the <img> tags that carry
		// file names. Tags with no URL were never queued, so they vanish here, together with any
		// run of &nbsp;.
		return str.replaceAll("<[a-zA-Z]+[^>]*>|</[a-zA-Z]+>|(&nbsp;)+", "");

	}


	private void setData(BaseViewHolder baseViewHolder, ChatThreadExt sessionInfo) {
		// Overwritten on every bind. It only ever holds the row bound most recently.
		this.sessionInfo = sessionInfo;
		if (sessionInfo.getReceiver() != null) {
			// A null avatar becomes "", which makes the loader show the empty-URI placeholder
			// (defaultphoto).
			String avatarUrl = this.sessionInfo.getReceiver().getAvatar() == null ? "" : this.sessionInfo.getReceiver().getAvatar();
			ImageLoader.getInstance().displayImage(avatarUrl, ((ImageView) baseViewHolder.getView(R.id.iv_head_portrait)), options, new ImageLoadListener());
			String nickname = this.sessionInfo.getReceiver().getName();
			if (this.sessionInfo.getReceiver().isOfficial()) {
				((ImageView) baseViewHolder.getView(R.id.iv_level)).setImageResource(R.drawable.mark_v_large_new);
			} else {
				((ImageView) baseViewHolder.getView(R.id.iv_level)).setImageResource(levelInt[this.sessionInfo.getReceiver().getLevel().intValue() % levelInt.length]);
			}

			baseViewHolder.setText(R.id.tv_nickname, nickname);
			baseViewHolder.setTag(R.id.iv_head_portrait, R.id.user_name, this.sessionInfo.getReceiver().getName());

		}


		baseViewHolder.setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(sessionInfo.getLastChatTime()));
		String msg = sessionInfo.getLastMessageBody() != null ? sessionInfo.getLastMessageBody() : "";
		msg = parseImage(msg);

		msg = ClipboardHelper.stripHtml(msg);
		// After cleaning, any image-host link left in the text is shown as 「图片」 instead of the raw
		// URL.
		msg = msg.replaceAll("https://image\\.app\\.example/[A-Za-z0-9]+", "「图片」");
		((MyTextViewEx) baseViewHolder.getView(R.id.tv_message)).insertGif(new android.text.SpannableString(msg));

		// Rows with unread messages get the tinted background. Both branches set a colour, so a
		// recycled view never keeps the old one.
		if (this.sessionInfo.getUnreadCount() > 0) {
			baseViewHolder.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.color_FFF1F3));
		} else {
			baseViewHolder.setBackgroundColor(R.id.rl_item, mContext.getResources().getColor(R.color.white));
		}
		baseViewHolder.setTag(R.id.iv_head_portrait, R.id.user_id, this.sessionInfo.getReceiverId());

	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, ChatThreadExt chatThreadExt) {
		setData(baseViewHolder, chatThreadExt);

	}
}
