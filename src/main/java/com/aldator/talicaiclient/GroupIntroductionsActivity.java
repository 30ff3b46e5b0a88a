/*
 * Shows a group's profile: name, category, description, counts, owner, assistants and a follow
 * button. onLoadFinish posts the group passed in the intent, or the group's local CourseDao row,
 * as a GroupInfoEvent. setLoading asks GroupService for the group with a GroupInfoCallback. The
 * main-thread handler for GroupInfoEvent fills the views. Follow and unfollow results arrive as
 * ActionEvents, which update both the button and the cached groupInfo's joined flag.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.AssistantAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.domain.ActionEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.network.service.ConfigService;
import com.aldator.network.service.GroupService;
import app.util2.ClickableLinkMovement;
import app.util2.AppLogger;
import com.aldator.utils.SpanClickListener;
import com.aldator.utils.PromptManager;
import com.aldator.utils.UrlUtils;
import com.aldator.view.AttentionTextView;
import com.aldator.view.NoUnderlineTextViewEx;

import java.io.Serializable;

public class GroupIntroductionsActivity extends BaseActivity implements View.OnClickListener {
	private TextView ownerNameView;
	private TextView categoryView;
	private TextView nameView;
	private TextView postCountView;
	private TextView memberCountView;
	private TextView commentCountView;
	private NoUnderlineTextViewEx descriptionView;
	private AttentionTextView attentionView;
	private GridView assistantGrid;
	AssistantAdapter adapter;
	private ImageView avatarView, ownerAvatarView;
	/**
	 * Taken from the intent's groupInfo when present, otherwise from the "groupId" long extra; it
	 * is 0 when neither is given. The member-list click checks that it is above 0.
	 */
	long groupId;
	/**
	 * Stays 0 until a GroupInfoEvent with an owner arrives, and openOwnerProfile ignores 0.
	 */
	private long ownerUserId;
	/**
	 * Holds the first GroupInfoExt seen, from the intent or from the first event. Later events
	 * don't replace it, but ActionEvents update its joined flag.
	 */
	GroupInfoExt groupInfo;

	@Override protected void onCreate(Bundle savedInstanceState) {
		setTitle(R.string.consultant_info);
		setContentView(R.layout.activity_group_introductions);
		de.greenrobot.event.EventBus.getDefault().register(this);
		Serializable groupInfoObj = getIntent().getSerializableExtra("groupInfo");
		if (groupInfoObj != null) {
			groupInfo = (GroupInfoExt) groupInfoObj;
			groupId = groupInfo.getGroupId();
		} else {
			groupId = getIntent().getLongExtra("groupId", 0);
		}
		// Views are bound after groupInfo is read, because setupWindowInsets fills the category
		// from it.
		setupWindowInsets();
		initTitleBar();
		super.onCreate(savedInstanceState);
	}

	@Override public void onLoadFinish(boolean arg0) {
		// When the intent gave a groupInfo, the local row adds only its category, and only if that
		// is non-empty: an intent category of "" and a stored "A" posts the intent object with
		// "A". With no intent object the stored row is posted unchanged, and with neither nothing
		// is posted.
		GroupInfoExt groupInfoExt = CourseDao.getInstance(this).queryGroupInfo(groupId);

		if (groupInfo != null) {
			if (groupInfoExt != null && !TextUtils.isEmpty(groupInfoExt.getCategory())) {
				groupInfo.setCategory(groupInfoExt.getCategory());
			}
			de.greenrobot.event.EventBus.getDefault().post(new GroupInfoEvent(this, groupInfo));
		} else if (groupInfoExt != null) {
			de.greenrobot.event.EventBus.getDefault().post(new GroupInfoEvent(this, groupInfoExt));
		}
	}

	@Override public void setLoading(boolean arg0) {
		// Ignores its argument and always asks GroupService for the group.
		GroupService.getGroupInfo(groupId, new GroupInfoCallback(this));
	}

	public void onEventMainThread(GroupInfoEvent event) {
		GroupInfoExt groupInfo = event.groupInfo;
		// The event's object is drawn, but the follow state is read from this.groupInfo. That is
		// the first object seen, which may differ from the one shown; it is never null at that
		// point, because a null field is filled just above.
		if (this.groupInfo == null) {
			this.groupInfo = groupInfo;
		}
		AppLogger.log("groupInfo=" + groupInfo);
		// An empty category keeps whatever setupWindowInsets or an earlier event wrote.
		if (!TextUtils.isEmpty(groupInfo.getCategory())) {
			categoryView.setText(groupInfo.getCategory());
		}
		nameView.setText(groupInfo.getName());
		descriptionView.setContent(Html.fromHtml(
				groupInfo.getDescription() == null ? "" : groupInfo.getDescription()));
		commentCountView.setText(String.valueOf(groupInfo.getCommentCount()));
		postCountView.setText(String.valueOf(groupInfo.getPostCount()));
		memberCountView.setText(String.valueOf(groupInfo.getMemberCount()));
		ImageLoader.getInstance().displayImage(groupInfo.getAvatar(), avatarView);

		if (!this.groupInfo.getIsJoined()) {
			attentionView.setState(false);
		} else {
			attentionView.setState(true);
		}
		if (groupInfo.getOwner() != null) {
			ownerUserId = groupInfo.getOwner().getUserId();
			ownerNameView.setText(groupInfo.getOwner().getName());
			ImageLoader.getInstance()
					.displayImage(groupInfo.getOwner().getAvatar(), ownerAvatarView);
		}

		// A null or empty assistant list hides the assistant block, and this method never shows it
		// again. A non-null empty list still gets an adapter with no items.
		if (event.groupInfo.getAssistant() == null || event.groupInfo.getAssistant().size() <= 0) {
			findViewById(R.id.layout_assistant).setVisibility(View.GONE);
		}
		if (event.groupInfo.getAssistant() != null) {
			adapter = new AssistantAdapter(groupInfo.getAssistant(), this);
			assistantGrid.setAdapter(adapter);
		}
		handler.sendMessage(handler.obtainMessage(1, this));

	}

	public void onEventMainThread(ActionEvent event) {
		// Only quit and join results are handled here. A successful join shows no toast, and both
		// failures show the same no-network message.
		if (event.type == EventType.quit_group_success) {
			attentionView.setState(false);
			if (groupInfo != null) {
				groupInfo.setIsJoined(false);
			}
			PromptManager.showAppToast(this, "取消关注成功");
		} else if (event.type == EventType.quit_group_fail) {
			PromptManager.showAppToast(this, "无网络,请检查网络设置");
		} else if (event.type == EventType.joinGroup_success) {
			attentionView.setState(true);
			if (groupInfo != null) {
				groupInfo.setIsJoined(true);
			}

		} else if (event.type == EventType.joinGroup_fail) {
			PromptManager.showAppToast(this, "无网络,请检查网络设置");
		}
	}

	private void setupWindowInsets() {
		categoryView = (TextView) findViewById(R.id.tv_category);
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		attentionView = (AttentionTextView) findViewById(R.id.attention_textview);
		((TextView) findViewById(R.id.header_title)).setText(R.string.background_introduction);
		nameView = (TextView) findViewById(R.id.name);
		descriptionView = (NoUnderlineTextViewEx) findViewById(R.id.group_description_text);
		descriptionView.setMovementMethod(createLinkMovementMethod());
		postCountView = (TextView) findViewById(R.id.tv_posts);
		memberCountView = (TextView) findViewById(R.id.tv_members);
		commentCountView = (TextView) findViewById(R.id.tv_comments);

		ownerAvatarView = (ImageView) findViewById(R.id.owner_avatar);
		ownerNameView = (TextView) findViewById(R.id.owner_name);

		findViewById(R.id.owner_avatar).setOnClickListener(this);
		assistantGrid = (GridView) findViewById(R.id.assistant_grid);
		assistantGrid.setOnItemClickListener(new AssistantItemClickListener(this));
		findViewById(R.id.group_members).setOnClickListener(this);
		attentionView.setOnClickListener(this);
		String category = groupInfo == null ? "" : groupInfo.getCategory();
		if (!TextUtils.isEmpty(category)) {
			categoryView.setText(category);
		} else {
			categoryView.setText("");
		}
	}

	private void openOwnerProfile(long ownerId, String owenerName) {
		if (ownerId > 0) {
			UrlUtils.openUserPage(this, ownerId, owenerName);
		}
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.attention_textview:
				// A null groupInfo counts as not joined. Joining needs a logged-in user; otherwise
				// the login screen opens.
				if (groupInfo != null && groupInfo.getIsJoined()) {
					quitGroup();
				} else {
					if (AldatorApplication.isLoggedIn()) {
						joinGroup();
					} else {
						goToLogin();
					}
				}
				break;
			case R.id.owner_avatar:
				// Uses the name currently shown, which is empty until an owner has been drawn.
				openOwnerProfile(ownerUserId, ownerNameView.getText().toString());
				break;
			case R.id.group_members:
				if (groupId > 0) {
					Intent intent = new Intent(this, GroupMemberActivity.class);
					intent.putExtra("groupId", groupId);
					startActivityForResult(intent, 0);
				}
				break;
		}
	}

	private void quitGroup() {
		GroupService.quitGroup(groupId, new QuitGroupCallback(this));
	}

	private void joinGroup() {
		// No callback is passed, so the button changes only when a joinGroup_success ActionEvent
		// arrives; a joinGroup_fail event only shows a toast.
		ConfigService.joinGroup(groupId);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	private LinkMovementHelper createLinkMovementMethod() {
		// The click listener is set on the object getInstance returns, and that same object
		// becomes the description's movement method.
		LinkMovementHelper helper = (LinkMovementHelper) LinkMovementHelper.getInstance();
		helper.setSpanClickListener(new SpanClickListener(this));
		return helper;
	}
}
