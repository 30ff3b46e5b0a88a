/*
 * Binds a list of QuestionInfo items to recycled rows that show a question, its reply and a like
 * counter. getView inflates or reuses a row, initHolder wires its click listeners once, and
 * setData refills it on every bind. Listeners read each row's position, ids and holder from view
 * tags that setData stores, so they stay correct when a row is recycled. Question and reply text
 * go through parseImage, then addBlank, then Html.fromHtml. parseImage reuses the matcher fields
 * and the two lists on each call, so only one call should run at a time.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.client.LoginActivity;
import com.aldator.client.QuestionActivity;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.QuestionInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.gif.MyTextViewEx;

import de.greenrobot.event.EventBus;

import app.api.CourseApi;
import app.network.TypedCallback;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionAdapter extends MyBaseAdapter<QuestionInfo> {

	/**
	 * Backs the count and rows, and prise's callback updates it in place. It is null after the
	 * three-argument constructor, and getCount then reports 0.
	 */
	private List<QuestionInfo> itemList;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions imageOptions;
	private long courseId;
	private long lessonId;
	/**
	 * Group 1 is an ASCII letter, digit or slash that sits right before a CJK ideograph in the
	 * range U+4E00 to U+9FA5.
	 */
	public static Pattern blankPattern = Pattern.compile("([A-Za-z0-9/])[\\u4E00-\\u9FA5]");

	private Matcher matcherImg;
	private Matcher matcherUrl;

	/**
	 * Refilled by each parseImage call with the img tags that carry alt text, together with their
	 * file-name replacements.
	 */
	private List<ImageReplacement> replment = new ArrayList<ImageReplacement>();
	/**
	 * Cleared and refilled by each parseImage call with the URLs of img tags that are removed
	 * rather than replaced.
	 */
	private List<String> comment_image_url = new ArrayList<>();
	private Pattern patternImg = Pattern.compile("<img[^>]+>");
	private Pattern patternUrl = Pattern.compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");


	public QuestionAdapter(Context context, List<QuestionInfo> itemList) {
		// Chains to the other constructor with zero ids, so courseId stays 0 until setCourseId is
		// called and lessonId stays 0.
		this(context, 0, 0);
		this.itemList = itemList;
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisc(true);
		imageOptions = builder.build();
	}

	public QuestionAdapter(Context context, long courseId, long lessonId) {
		this.courseId = courseId;
		this.lessonId = lessonId;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public class ImageReplacement {
		public String imgTag;
		public String fileName;
	}

	public static class ViewHolder {
		public View topTitle;
		public MyTextViewEx question;
		public ImageView avatar;
		public TextView nickname;
		public TextView time;
		public TextView replyNickname;
		public MyTextViewEx replyContent;
		public TextView priseView;
	}

	/**
	 *  添加空格
	 */
	public static String addBlank(String str) {

		// str must not be null, because the StringBuilder constructor throws on null.
		StringBuilder builder = new StringBuilder(str);
		Matcher matcher = QuestionAdapter.blankPattern.matcher(builder);
		int from = 0;
		// find(from) resets the matcher, so it sees the builder after each insert. For "abc中文",
		// the match "c中" has end(1)=3, a space goes at 3 to give "abc 中文", and the search resumes
		// at 4, past the new space. A space is added only after the ASCII side, never between an
		// ideograph and a following ASCII character.
		while (matcher.find(from)) {
			builder.insert(matcher.end(1), " ");
			from = matcher.end(1) + 1;
		}

		return builder.toString();
	}

	// 弹出说明
	private void congratulationsDialog1() {
		// The prompt hides the confirm/cancel row and shows only the join button. Any click in the
		// dialog closes it, but only the join button records the event and requests enrolment.
		View congratulationsView = View.inflate(context,
				R.layout.logout_suggest, null);
		// 设置文本字体大小
		final Button bt_joincourse = (Button) congratulationsView.findViewById(R.id.bt_joincourse);
		final LinearLayout ll_confim_cancel = (LinearLayout) congratulationsView
				.findViewById(R.id.ll_confim_cancel);
		TextView contentTextView = (TextView) congratulationsView
				.findViewById(R.id.tv_input);
		TextView tv_prompt_content = (TextView) congratulationsView.findViewById(R.id.tv_prompt_content);
		tv_prompt_content.setTextSize(16);
		contentTextView.setTextSize(16);
		ll_confim_cancel.setVisibility(View.GONE);
		bt_joincourse.setVisibility(View.VISIBLE);
		PromptManager.showSimplePromptDialog(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PromptManager.cancelPromptDialog();

				switch (v.getId()) {
					case R.id.bt_joincourse:
						// 加入课程统计
						StatisticsTracker.getInstance(context.getApplicationContext()).trackEvent("join_course_pop");
						requestJoinCourse1();
						break;
				}

			}
		}, context, congratulationsView,
				"加入课程可以进行系统学习,记录进度", "使用问答功能哦~");
	}

	/**
	 * 跳转问答
	 */
	private void inToQues() {
		// Uses the adapter's courseId and lessonId, not the row's, so every row opens the same
		// question editor.
		Intent intent = new Intent(context, QuestionActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("lessonId", lessonId);
		context.startActivity(intent);
	}

	/**
	 * Runs once per newly inflated row. Anything that changes per item belongs in setData.
	 */
	private void initHolder(View view, ViewHolder holder) {
		holder.topTitle = view.findViewById(R.id.ll_top_title);
		holder.question = (MyTextViewEx) view.findViewById(R.id.tv_question);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_head_portrait);
		holder.nickname = (TextView) view.findViewById(R.id.tv_nickname);
		holder.time = (TextView) view.findViewById(R.id.tv_time);
		holder.replyNickname = (TextView) view.findViewById(R.id.tv_reply_nickname);
		holder.replyContent = (MyTextViewEx) view.findViewById(R.id.tv_reply_content);
		holder.priseView = (TextView) view.findViewById(R.id.bn_prise);
		setCompoundDrawables(holder.priseView);
		holder.priseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AldatorApplication.isLogin()) {
					// These tags are set by setData on every bind, so the casts rely on setData
					// having run before the row can be tapped.
					int position = (Integer) v.getTag(R.id.position);
					long course_lesson_id = (long) v.getTag(R.id.course_lession_id);
					long course_question_id = (long) v.getTag(R.id.course_lession_question_id);
					ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.holder);
					// Blocks repeat taps until the vote request answers. Its callbacks turn
					// clicking back on.
					viewHolder.priseView.setClickable(false);
					prise(viewHolder, course_lesson_id, course_question_id, viewHolder.priseView.isSelected(), position);
				} else {
					goToLogin();
				}
			}
		});
		view.findViewById(R.id.btn_question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "isLearn" preference gates asking. Without it, the join-course prompt
				// appears, and a successful join sets the flag and opens the editor.
				boolean isIn = AldatorApplication.getSharedPreferencesBoolean("isLearn");
				if (isIn) {
					Intent intent = new Intent(context, QuestionActivity.class);
					intent.putExtra("courseId", courseId);
					intent.putExtra("lessonId", lessonId);
					// 统计
					StatisticsTracker.getInstance(context.getApplicationContext())
							.trackEvent(AldatorApplication.getStatSource(), "question_lesson",
									"lessonquestion_edit_page", "lesson://" + lessonId);
					context.startActivity(intent);
				} else {
					congratulationsDialog1();
				}

			}
		});

		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myZOE(v);
			}
		});

		holder.nickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myZOE(v);
			}
		});
	}

	private void myZOE(View v) {
		// Both tags are null when the row's questioner is missing, and then the tap does nothing.
		Object uid = v.getTag(R.id.user_id);
		Object username = v.getTag(R.id.user_name);
		if (uid != null) {
			LinkRouter.openUserProfileNamed(context, (long) uid, (String) username);
		}
	}

	private String parseImage(String str) {
		return parseImage(str, false);
	}

	private String parseImage(String str, boolean modified) {
		// The matcher scans the original string. The later str.replace calls build new strings, so
		// they don't disturb the scan. String.replace swaps every occurrence of an identical tag.
		matcherImg = patternImg.matcher(str);
		replment.clear();
		comment_image_url.clear();
		while (matcherImg.find()) {
			ImageReplacement imgrp = new ImageReplacement();
			imgrp.imgTag = matcherImg.group();
			matcherUrl = patternUrl.matcher(imgrp.imgTag);
			String urlpath = null;
			if (matcherUrl.find()) {
				urlpath = matcherUrl.group();
			}
			// A tag is kept as text only when it has both a URL and "alt=". Every other tag is
			// dropped or, when modified is true, shown as "[图片]".
			if (urlpath != null && imgrp.imgTag.contains("alt=")) {
				imgrp.imgTag = matcherImg.group();

				int index = urlpath.lastIndexOf("/");
				if (index == -1) {
					index = urlpath.lastIndexOf("\\");
				}

				int dot = urlpath.lastIndexOf(".");
				imgrp.fileName = urlpath
						.substring(index + 1, dot > index ? dot : urlpath.length())
						.trim();

				replment.add(imgrp);
			} else {
				if (urlpath != null) {
					comment_image_url.add(urlpath);
				}
				if (modified) {
					str = str.replace(imgrp.imgTag, "[图片]");
				} else {
					str = str.replace(imgrp.imgTag, "");
				}
			}

		}

		// Alt-text tags are swapped for their file names only after the scan. Each swap replaces
		// every copy of that tag.
		for (ImageReplacement imgrp : replment) {
			str = str.replace(imgrp.imgTag, imgrp.fileName);
		}
		return str;
	}

	// 赞 取消赞 回掉
	private void prise(final ViewHolder holder, long course_lesson_id,
	                   long course_lesson_question_id, final boolean isLiked, final int position) {
		// isLiked is the current state and is sent as is. The callbacks capture the holder and
		// position that were current at tap time.
		CourseApi.voteQuestion(courseId, course_lesson_id, course_lesson_question_id, isLiked, new TypedCallback<QuestionInfo>() {
			@Override
			public void onSuccess(int code, final QuestionInfo val) {
				// The count comes from the row's stored total, which setData also shows on the label.
				// isLiked is the state before the tap. With "3", liking shows 4 and unliking shows
				// 2.
				QuestionInfo item = itemList.get(position);
				int ranks = item.getRankTotal();
				// a non-positive count on unlike keeps its stored total while showing 0
				int rankTotal = ranks;
				if (!isLiked) {
					ranks++;
					rankTotal = ranks;
				} else {
					if (ranks > 0) {
						ranks--;
						rankTotal = ranks;
					} else {
						ranks = 0;
					}
				}
				holder.priseView.setClickable(true);
				// The view is only updated while it still shows this row. setData rebinds from the
				// list, so a recycled row keeps the new like state.
				if (Integer.valueOf(position).equals(holder.priseView.getTag(R.id.position))) {
					holder.priseView.setSelected(!isLiked);
					holder.priseView.setText(String.valueOf(ranks));
				}
				item.setIsLiked(!isLiked);
				item.setRankTotal(rankTotal);
			}

			@Override
			public void onFailure(int code, ErrorInfo error) {
				// On failure the stored item and the label stay as they were. Only clicking is
				// turned back on.
				holder.priseView.setClickable(true);
				PromptManager.showAppToast(context, "操作失败");
			}

			@Override
			public void onFinish() {

			}
		});
	}

	private ClickableLinkMovement getHtmlDeal() {
		// A new movement is made on each bind, and link taps go to a LinkDispatcher. In setData,
		// only the question text gets this link handling, not the reply.
		ClickableLinkMovement linkMovement = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
		LinkDispatcher callback = new LinkDispatcher(context);
		linkMovement.setCallback(callback);
		return linkMovement;
	}

	private void setData(final ViewHolder holder, QuestionInfo questionInfo, int position) {
		// The section title shows above the first row only. Recycled rows must hide it again.
		holder.topTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		String questionC = addBlank(parseImage(questionInfo.getContent()));
		Spanned spanned = Html.fromHtml(questionC);
		holder.question.insertGif(spanned);

        holder.question.setMovementMethod(getHtmlDeal());
		if (questionInfo.getQuestioner() != null) {
			ImageLoader.getInstance().displayImage(questionInfo.getQuestioner().getAvatar(),
					holder.avatar, new ImageLoadListener());
		}

		String questionerName = questionInfo.getQuestioner() != null
				? questionInfo.getQuestioner().getName().trim() : "";
		holder.nickname.setText(questionerName);
		String time = ClipboardHelper.formatTimeAgo(questionInfo.getCreateTime());
		holder.time.setText(time);
		UserBean replier = questionInfo.getReplier();
		// Without a replier, an empty UserBean stands in so the name lookup has an object to call.
		replier = replier == null ? new UserBean() : replier;
		String replyNickname = replier.getName() + " ";
		holder.replyNickname.setText(replyNickname + context.getString(R.string.reply));
		String replyC = addBlank(parseImage(questionInfo.getReplyContent()));
		Spanned replySpanned = Html.fromHtml(replyC);
		holder.replyContent.insertGif(replySpanned);
		UserBean userBean = questionInfo.getQuestioner();
		Long questionerId = userBean != null ? userBean.getUserId() : null;
		String questionerTagName = userBean != null ? userBean.getName() : null;
		// Tags are rewritten on every bind, including nulls, so a recycled row never opens the
		// previous row's profile.
		holder.avatar.setTag(R.id.user_id, questionerId);
		holder.avatar.setTag(R.id.user_name, questionerTagName);
		holder.nickname.setTag(R.id.user_id, questionerId);
		holder.nickname.setTag(R.id.user_name, questionerTagName);

		holder.priseView.setSelected(questionInfo.isLiked());
		holder.priseView.setText(String.valueOf(questionInfo.getRankTotal()));
		// The position tag lets prise's callback see whether this view still shows the row it
		// voted on.
		holder.priseView.setTag(R.id.position, position);
		holder.priseView.setTag(R.id.course_lession_id, questionInfo.getLessonId());
		holder.priseView.setTag(R.id.course_lession_question_id, questionInfo.getQuestionId());
		holder.priseView.setTag(R.id.holder, holder);
	}

	@Override
	public int getCount() {
		return itemList != null ? itemList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionAdapter.ViewHolder holder;
		if (convertView == null) {
			// Passing a null parent means the layout's root layout parameters are not applied.
			convertView = inflater.inflate(R.layout.course_lession_question, null);
			holder = new QuestionAdapter.ViewHolder();
			initHolder(convertView, holder);
			convertView.setTag(holder);
		} else {
			// Reuse depends on the tag stored at creation, which is always a ViewHolder for rows
			// from this adapter.
			holder = (QuestionAdapter.ViewHolder) convertView.getTag();
		}
		setData(holder, itemList.get(position), position);
		return convertView;
	}

	@Override
	public List<QuestionInfo> getItemList() {
		return itemList;
	}

	@Override
	public void setItemList(List<QuestionInfo> itemList) {
		this.itemList = itemList;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	// 跳转登陆页面
	public void goToLogin() {
		// context must be an Activity, or the cast throws. Request code 0 identifies the result.
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	// 加入课程
	public void requestJoinCourse1() {
		CourseApi.joinCourse(courseId, new TypedCallback<Object>() {

			@Override
			public void onFailure(int code, ErrorInfo error) {
				PromptManager.showAppToast(context, "加入课程失败");
			}

			@Override
			public void onSuccess(int code, Object object) {
				// Posts two events so other screens can react to the new enrolment, then stores
				// "isLearn" so later taps on the ask button skip the prompt.
				EventBus.getDefault().post(EventType.joinCourse_success);
				EventBus.getDefault().post(EventType.updateCourseTab);

				AldatorApplication.setSharedPreferences("isLearn", true);

				inToQues();
			}

			@Override
			public void onFinish() {

			}
		});

	}

	// 点赞
	public void setCompoundDrawables(TextView textView) {
		// The label needs a left drawable from its layout, or drawables[0] is null. The left icon
		// is sized to 15×13 dp. setCompoundDrawables uses the bounds set here rather than the
		// image's own size.
		Drawable[] drawables = textView.getCompoundDrawables();
		int h = DisplayUtils.dpToPx(context, 13);
		int w = DisplayUtils.dpToPx(context, 15);
		Rect r = new Rect(0, 0, w, h);
		drawables[0].setBounds(r);
		textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2],
				drawables[3]);
	}

}
