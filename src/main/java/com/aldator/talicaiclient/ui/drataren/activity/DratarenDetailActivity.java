/*
 * Shows a vertical list of drataren posts that starts at one post and pages forward, with a header
 * strip for the author of the top visible row and a bottom bar of reply, like and collect counts.
 * initParamsAndView reads the intent, builds the adapter and wires the scroll and child-click
 * listeners. loadDataFromRemote asks DratarenDetailPresenter for data, which comes back through
 * setDratarenData, notifyDataSetChanged, notifyPageStatus and the other view callbacks. Clicks
 * record the touched bean and position in mDratarenBean and mClickPosition, which those callbacks
 * read later, so a click has to precede its presenter reply. mDratarenDetailBean holds the first
 * loaded post and drives the bottom bar.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanbelio.view.webpage.ShareInfo;
import com.aldator.app.AldatorApplication;
import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.PostStatus;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.model.bean.local.DialogConfig;
import com.aldator.talicaiclient.presenter.drataren.DratarenDetailContract;
import com.aldator.talicaiclient.ui.ShareSheetDialog;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenDetailAdapter;
import com.aldator.talicaiclient.ui.drataren.fragment.ReplyDiologFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.WrapperFragmentDialog;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.chat.keyboard.ChatKeyboardListener;
import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.drataren.presenter.DratarenDetailPresenter;
import app.util.UserSessionUtils;
import app.loadmore.WhiteLoadEndFooter;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.util.ArrayList;
import java.util.List;
import com.aldator.utils.UtmHelper;
import app.events.RxBus;
import app.core.analytics.Analytics;

/**
 * Detail screen for a drataren post and the posts after it. One list shows the posts, a header
 * shows the author of the top row, and a bottom bar acts on the first loaded post.
 */
@Route(path = "/path/drataren")
public class DratarenDetailActivity extends BaseActivity<DratarenDetailPresenter> implements DratarenDetailContract.V, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Post to open; initParamsAndView rereads it from the intent with 0 as default and falls back to
   * dratarenFallsBean's id when it is 0.
   */
  @Autowired(name = "id")
  public long postId;
  @Autowired(name = "drataren_falls")
  public DratarenFallsBean dratarenFallsBean;
  @BindView(R.id.tv_attention)
  public TextView tvAttention;
  @BindView(R.id.iv_more)
  public ImageView ivMore;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.tv_nickname)
  public TextView tvNickname;
  @BindView(R.id.iv_headPortrait)
  public CircleImageView ivHeadPortrait;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.ll_user)
  public LinearLayout llUser;
  @BindView(R.id.ll_follow)
  public LinearLayout llFollow;
  @BindView(R.id.ll_chat_keyboard)
  public View flChatContainer;
  @BindView(R.id.chat_keyboard)
  public MultipleChatKeyboard mChatKeyboard;
  @BindView(R.id.tv_reply)
  public TextView tvReply;
  @BindView(R.id.tv_praise)
  public TextView tvPraise;
  @BindView(R.id.tv_collection)
  public TextView tvCollection;
  public DratarenDetailAdapter mAdapter;
  /**
   * Caller tag from the root_in extra: personal_homepage or source_shared limits loading to one
   * refresh and makes a deletion close the page, and source_shared also suppresses the view event.
   */
  private String rootIn;
  /**
   * PostInfo built from the last list row clicked; after a like or collect, notifyDataSetChanged
   * copies its counts and flags back into mDratarenBean.
   */
  private PostInfo mPostInfo;
  private TextView emptyText;

  /**
   * Bean of the latest click, taken from the tapped row or from the top visible row; presenter
   * callbacks such as setFollowState, replySuccess and deleteReply update it.
   */
  private DratarenBean mDratarenBean;
  /**
   * First post of the first non-empty refresh at offset 0; it feeds the bottom bar and the praise,
   * collect and reply buttons.
   */
  private DratarenBean mDratarenDetailBean;
  /**
   * Ensures the view event is sent, and mDratarenDetailBean set, only once per activity.
   */
  private boolean isTracked;
  private int mClickPosition;
  /**
   * Adapter position whose author the header strip shows; it is reset to -1 at the top of the
   * list, so scrolling away again redraws the strip.
   */
  private int lastPosition = -1;
  /**
   * First visible position from the latest scroll; onViewClicked uses it to pick the bean the
   * header buttons act on.
   */
  private int visibleItemPosition;


  @Autowired
  public String source;

  @Autowired(name = "recommend")
  public int recommend;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_drataren_detail;
  }

  @Override
  public void initInject() {
    getActivityComponent().inject(this);
    // Registration lets onEventMainThread reload after login; onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  @Override
  public void initParamsAndView() {

    // Reread here with 0 as default, so a value set by the autowired injector is replaced.
    postId = getIntent().getLongExtra("id", 0);
    dratarenFallsBean = (DratarenFallsBean) getIntent().getSerializableExtra("drataren_falls");
    // 0 means the intent had no id, so the id comes from the waterfall bean instead.
    if (postId == 0) {
      postId = dratarenFallsBean.getId();
    }

    recommend = getIntent().getIntExtra("recommend", 0);
    rootIn = getIntent().getStringExtra("root_in");
    LinearLayoutManager lm = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(lm);
    mAdapter = new DratarenDetailAdapter(this, null);
    // Asks for the next page while the list is still within two rows of its end.
    mAdapter.setPreLoadNumber(2);

    // The message view is kept so setDratarenData can switch it between the deleted-post text and
    // the no-content text.
    View inflate = View.inflate(this, R.layout.page_drataren_detail_empty, null);
    emptyText = inflate.findViewById(R.id.tv_message);

    this.initKeyBoard();
    mAdapter.setEmptyView(inflate);
    mAdapter.setLoadMoreView(new WhiteLoadEndFooter());
    // Binding to recyclerView lets the adapter call onLoadMoreRequested as the user scrolls near
    // the end.
    mAdapter.setOnLoadMoreListener(this, recyclerView);
    mAdapter.setOnVoteClickListener(new DratarenDetailAdapter.VoteClickListener() {
      @Override
      public void onClickVote(long postId, VoteOptionBean option) {
        // Drops the tap while the presenter reports a vote in progress.
        if (!mPresenter.isVoting()) {
          mPresenter.vote(postId, option);
        }
      }
    });

    recyclerView.setAdapter(mAdapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Exceptions, such as a null view from findViewByPosition, are swallowed so the scroll
        // callback does not propagate them.
        try {
          handleTitleBarUserInfo(recyclerView, lm);
          // The chat input bar is visible only while position 0 is the first visible row.
          if (lm.findFirstVisibleItemPosition() == 0) {
            flChatContainer.setVisibility(View.VISIBLE);
          } else {
            flChatContainer.setVisibility(View.GONE);
          }
        }catch (Exception e){

        }
      }
    });

    // Each case acts on the tapped row's own bean, unlike onViewClicked, which uses the top
    // visible row or the first loaded post.
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and bean are stored before dispatch because the presenter callbacks read
        // mDratarenBean and mClickPosition, not the arguments.
        mClickPosition = position;
        mDratarenBean = (DratarenBean) adapter.getItem(position);
        if (mDratarenBean == null) {
          return;
        }
        mClickPosition = position;
        // likePost and collectPost receive this PostInfo. notifyDataSetChanged later copies its
        // counts back into mDratarenBean.
        mPostInfo = mDratarenBean.covert(mDratarenBean);
        switch (view.getId()) {
          case R.id.tv_like_count:
            mPresenter.likePost(mPostInfo, position, null);
            break;
          case R.id.tv_collection_count:
            mPresenter.collectPost(mPostInfo, position, null);
            break;
          case R.id.iv_share:
          // Share and more open the same sheet for this row.
          case R.id.iv_more:

            shareDrataren(mDratarenBean);
            break;
          case R.id.ll_reply:
            showCommentDialog(mDratarenBean.getPost_id(), mDratarenBean);
            break;
          case R.id.tv_follow:
            if (!AldatorApplication.isLogin()) {
              RouteNavigator.openLogin();
              return;
            }
            // The view's selected state is the current follow state, so its negation is the
            // requested one; the row is redrawn later in setFollowState.
            mPresenter.changeFollow(mDratarenBean.getUser().getUser_id(), !view.isSelected());
            if (!view.isSelected()) {
              trackFollow(mDratarenBean.getUser().getUser_id(), "关注", "用户", "值物详情页");
            } else {
              trackFollow(mDratarenBean.getUser().getUser_id(), "取消关注", "用户", "值物详情页");
            }
            break;
          case R.id.tv_comment_count:
            // With comments present, the list dialog opens even for guests; writing the first
            // comment needs a login and passing the phone and gender check.
            if (mDratarenBean.getComment_count() > 0) {
              showCommentDialog(mDratarenBean.getPost_id(), mDratarenBean);
              return;
            }

            if (!AldatorApplication.isLogin()) {
              RouteNavigator.openLogin();
              return;
            }
            boolean checked = UserSessionUtils.checkBindPhoneAndGender(DratarenDetailActivity.this);
            if (!checked) {
              return;
            }
            showDialogFragment(ReplyDiologFragment.newInstance(mDratarenBean.getPost_id()));
            break;
          case R.id.ll_user:
            LinkRouter.openLink(DratarenDetailActivity.this, String.format("user://%d", mPostInfo.getAuthor().getUser_id()));

            break;
          case R.id.tv_topic_name:
          case R.id.tv_topic_name_has_title:
            // Topic links carry the topic id plus a fixed source label, and nothing opens when the
            // post has no topic.
            if (mPostInfo != null && mPostInfo.getTopic() != null) {
              TopicInfo topic = mPostInfo.getTopic();
              LinkRouter.openLink(DratarenDetailActivity.this, String.format("topic://%d?source=%s", topic.getTopic_id(), "值物详情页"));
            }
            break;
        }
      }
    });

  }

  /**
   * Configures the bottom chat keyboard: the action button is hidden, the fund button opens the
   * fund search route, and the photo and send callbacks do nothing, so replies go through
   * ReplyDiologFragment instead.
   */
  private void initKeyBoard() {
    mChatKeyboard.hideActionButton();
    mChatKeyboard.getEditText().setVerticalScrollBarEnabled(true);
    mChatKeyboard.setOnActionListener(new ChatKeyboardListener() {
      @Override
      public void selectedPhoto() {
      }

      @Override
      public void onFundClick(View parent) {
        ARouter.getInstance().build("/fund/search").navigation();
      }

      @Override
      public void send(EditText editText, View view, String replyInfo) {


      }

      @Override
      public boolean touchBar() {
        return false;
      }
    });
  }

  /**
   * Fills the header strip with the author of the first visible row once that row's top has moved
   * more than 50dp above the list, and only when that position differs from the last one filled.
   */
  private void handleTitleBarUserInfo(RecyclerView recyclerView, LinearLayoutManager lm) {
    if (mAdapter == null) {
      return;
    }
    visibleItemPosition = lm.findFirstVisibleItemPosition();
    View viewByPosition = lm.findViewByPosition(visibleItemPosition);

    // 首个可见条目的头部滚出屏幕后，在标题栏显示该条目的作者信息
    int top = viewByPosition.getTop();
    // For example, if pxToDp turns a top of -180px into -60dp, this gives -10 and the strip
    // updates; -120px at the same density gives 10 and nothing changes.
    int dp = DisplayUtils.pxToDp(this, top) + 50;
    // At the very top the remembered position is cleared, so returning to the same row redraws the
    // strip.
    if (!recyclerView.canScrollVertically(-1)) {
      lastPosition = -1;
    } else if (dp < 0) {
      if (lastPosition != visibleItemPosition) {
        lastPosition = visibleItemPosition;
        DratarenBean item = mAdapter.getItem(lastPosition);
        if (item != null) {
          tvNickname.setText(item.getUser().getName());
          ImageLoader2.loadImage(mContext, item.getUser().getAvatar(), ivHeadPortrait);
          tvAttention.setClickable(true);
          // The follow button is hidden on the signed-in user's own posts, matched against the
          // user_id stored in shared preferences.
          if (item.getUser().getUser_id() == AldatorApplication.getSharedPreferencesLong("user_id")) {
            tvAttention.setVisibility(View.GONE);
          } else {
            // needShow, which setFollowState sets, keeps the button visible even once the author
            // is followed; otherwise a followed author hides it.
            if (item.isNeedShow()) {
              tvAttention.setVisibility(View.VISIBLE);
            } else {
              tvAttention.setVisibility(item.isIs_followed() ? View.GONE : View.VISIBLE);
            }
          }
          tvTitle.setVisibility(View.GONE);
          tvAttention.setSelected(item.isIs_followed());
          tvAttention.setText(item.isIs_followed() ? "已关注" : "+关注");
        }
        llUser.setVisibility(View.VISIBLE);
        llFollow.setVisibility(View.VISIBLE);
        // Posts awaiting review or rejected replace the follow button with an unclickable status
        // label, overriding the follow text set above; the rejected case then overrides the
        // pending text.
        if (item.getStatus() == PostStatus.NEED_VERIFY.getValue() || item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
          tvAttention.setSelected(false);
          tvAttention.setText("审核中");
          tvAttention.setBackgroundResource(R.drawable.bg_ffffff_shape);
          tvAttention.setClickable(false);
          tvAttention.setVisibility(View.VISIBLE);
          if (item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
            tvAttention.setText("审核未通过");
          }
        }
      }
    }

  }

  /**
   * The shared title bar is hidden because the layout's own strip of back, author, follow and more
   * views serves as the header.
   */
  @Override
  public void initTitleBar(@NonNull TitleBar titleBar) {
    //隐藏标题栏
    titleBar.setVisibility(View.GONE);
    changeStyleToWhite();
  }


  /**
   * Same header fill as handleTitleBarUserInfo, applied by setDratarenData to the first bean of
   * each result it receives.
   */
  private void setTitleInfo(DratarenBean item) {
    if (item != null) {
      tvNickname.setText(item.getUser().getName());
      ImageLoader2.loadImage(mContext, item.getUser().getAvatar(), ivHeadPortrait);
      tvAttention.setClickable(true);
      if (item.getUser().getUser_id() == AldatorApplication.getSharedPreferencesLong("user_id")) {
        tvAttention.setVisibility(View.GONE);
      } else {
        if (item.isNeedShow()) {
          tvAttention.setVisibility(View.VISIBLE);
        } else {
          tvAttention.setVisibility(item.isIs_followed() ? View.GONE : View.VISIBLE);
        }
      }
      tvTitle.setVisibility(View.GONE);
      tvAttention.setSelected(item.isIs_followed());
      tvAttention.setText(item.isIs_followed() ? "已关注" : "+关注");
    }
    llUser.setVisibility(View.VISIBLE);
    llFollow.setVisibility(View.VISIBLE);
    if (item.getStatus() == PostStatus.NEED_VERIFY.getValue() || item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
      tvAttention.setSelected(false);
      tvAttention.setText("审核中");
      tvAttention.setBackgroundResource(R.drawable.bg_ffffff_shape);
      tvAttention.setClickable(false);
      tvAttention.setVisibility(View.VISIBLE);
      if (item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
        tvAttention.setText("审核未通过");
      }
    }
  }

  /**
   * Builds the share sheet for one row: the title falls back from the post title to its content to
   * the author name plus a suffix, the icon is the first image, and the config flags hide sharing
   * for posts under review and allow editing for the author.
   */
  private void shareDrataren(DratarenBean item) {
    // This is the same reference, so the edit route passes the row's own bean.
    final DratarenBean copy = item;
    final ShareInfo shareInfo = new ShareInfo();
    if (!TextUtils.isEmpty(item.getTitle())) {
      shareInfo.setTitle(item.getTitle());
    } else if (!TextUtils.isEmpty(item.getContent())) {
      shareInfo.setTitle(item.getContent());
    } else {
      shareInfo.setTitle(item.getUser().getName() + "的笔记");
    }
    shareInfo.setDesc("来自示例App的分享");
    if (!item.getImg_url_list().isEmpty()) {
      shareInfo.setIcon(item.getImg_url_list().get(0));
    }
    shareInfo.setLink(item.getUrl());
    shareInfo.setTarget_id(item.getUser().getUser_id() + "");

    DialogConfig config = new DialogConfig(shareInfo, "值物", item.getPost_id());
    config.isRecommended = item.isIs_recommended();

    config.isHideShare = (item.getStatus() == PostStatus.NEED_VERIFY.getValue() || item.getStatus() == PostStatus.UNAPPROVE.getValue());
    config.is_support = AldatorApplication.getSharedPreferencesBoolean("is_support",false);
    // Editing is offered only when the signed-in id equals the post author's id.
    config.can_edit_drataren = AldatorApplication.getUserId_2() == item.getUser().getUser_id();

    ShareSheetDialog dialog = ShareSheetDialog.show(getSupportFragmentManager(), config);
    dialog.addOnItemListener(new ShareSheetDialog.ShareActionListener() {

      @Override
      public boolean onEdit() {
        // Opens the share editor with the bean under edit_drataren, then returns whatever the base
        // listener returns.
        ARouter.getInstance().build("/drataren/share").withSerializable("edit_drataren", copy).navigation();
        return super.onEdit();
      }

      @Override
      public boolean onDelete() {
        // Uses mDratarenBean's author and mClickPosition, so the result applies to the most
        // recently clicked row; notifyDataSetChanged removes that row when hasDeleted is set.
        mPresenter.deleteDrataren(mDratarenBean.getUser().getUser_id(), item.getPost_id(), mClickPosition);
        return false;
      }


      @Override
      public boolean onHide() {
        mPresenter.hideDrataren(item.getPost_id());
        return false;
      }

      @Override
      public boolean onRecommend() {
        // The current recommended flag is sent first and then flipped locally, so the sheet shows
        // the new state the next time it opens.
        mPresenter.recommendDrataren(item.getPost_id(), item.isIs_recommended());
        item.setIs_recommended(!item.isIs_recommended());
        return false;
      }

      @Override
      public boolean onReport() {
        mPresenter.reportAction(ReportType.Report_Type_Post, 0, item.getPost_id());
        return false;
      }

      @Override
      public boolean onCopyLink(ShareInfo shareInfo) {
        if (shareInfo == null) {
          showErrorMsg("复制失败");
        } else {
          // The clipboard link gets UTM parameters for the clipboard channel, then a dev=android
          // suffix.
          String url = UtmHelper.appendUtmParams(shareInfo.getLink(), shareInfo.getTitle(), "粘贴板");
          ClipboardHelper.copyToClipboard(DratarenDetailActivity.this.getApplicationContext(), url + "&dev=android");
          showErrorMsg("已复制链接到剪贴板");
        }
        return true;
      }

      @Override
      public boolean onShareWechat(ShareInfo shareInfo) {
        // Each share target rewrites the link with UTM parameters naming its channel before it
        // delegates to the base listener.
        processShareInfo(shareInfo, "微信好友");
        return super.onShareWechat(shareInfo);
      }

      @Override
      public boolean onShareWechatMoments(ShareInfo shareInfo) {
        processShareInfo(shareInfo, "微信朋友圈");
        return super.onShareWechatMoments(shareInfo);
      }

      @Override
      public boolean onShareQq(ShareInfo shareInfo) {
        processShareInfo(shareInfo, "QQ好友");
        return super.onShareQq(shareInfo);
      }

      @Override
      public boolean onShareQZone(ShareInfo shareInfo) {
        processShareInfo(shareInfo, "QQ空间");

        return super.onShareQZone(shareInfo);
      }

      @Override
      public boolean onShareWeibo(ShareInfo shareInfo) {
        processShareInfo(shareInfo, "微博");
        return super.onShareWeibo(shareInfo);
      }
    });
  }

  /**
   * Mutates shareInfo in place, so the share that follows uses the tagged link.
   */
  private void processShareInfo(ShareInfo shareInfo, String to) {
    String realLink = UtmHelper.appendUtmParams(shareInfo.getLink(), shareInfo.getTitle(), to);
    shareInfo.setLink(realLink);
  }

  private void showCommentDialog(long postId, DratarenBean mDratarenDetailData) {
    showDialogFragment(WrapperFragmentDialog.newInstance(postId, mDratarenDetailData));
  }

  /**
   * EventBus delivers this on the main thread; a login_success event triggers a reload with
   * isRefresh true so per-user flags are fetched again.
   */
  public void onEventMainThread(EventType event) {
    if (event == EventType.login_success) {
      loadDataFromRemote(true);
    }
  }

  @Override
  public void loadDataFromRemote(boolean isRefresh) {
    if ((TextUtils.equals(rootIn, "personal_homepage") || TextUtils.equals(rootIn, "source_shared")) && recommend != 1) {
      if (isRefresh) {
        if (dratarenFallsBean == null) {
          mPresenter.loadPersonDratarenDetail(postId);
        } else {
          mPresenter.loadPersonDratarenDetail(dratarenFallsBean);
        }
      }
    } else {
      if (dratarenFallsBean == null) {
        mPresenter.loadDratarenDetail(postId, start);
      } else {
        mPresenter.loadDratarenDetail(dratarenFallsBean, start);
      }
    }
  }

  @Override
  public void loadDataFromLocale() {

  }

  @Override
  public void notifyDataSetChanged(int clickPosition, boolean hasDeleted) {
    int adapterPosition = clickPosition;
    if (mAdapter != null && mAdapter.getHeaderLayoutCount() > 0) {
      adapterPosition++;
    }
    if (hasDeleted) {
      // Posts the deletion with the post id and code 1 on RxBus for any subscribers.
      RxBus.getInstance().post(new DratarenEvent(mDratarenBean.getPost_id(), 1));
      // Single-post modes always close the page; otherwise the page closes only when the deleted
      // post was the last row.
      if (TextUtils.equals(rootIn, "personal_homepage") || TextUtils.equals(rootIn, "source_shared")) {
        finishPage();
      } else {
        if (mAdapter.getData().size() <= 1) {
          finishPage();
        } else {
          mAdapter.getData().remove(clickPosition);
          mAdapter.notifyItemRemoved(adapterPosition);
        }
      }
    } else {
      // A like or collect changed mPostInfo, so its counts and flags are copied into the row bean
      // before the row is redrawn.
      if (mDratarenBean != null && mPostInfo != null) {
        mDratarenBean.setCollect_count(mPostInfo.getCollectCount());
        mDratarenBean.setLike_count(mPostInfo.getLikeCount());
        mDratarenBean.setIs_collected(mPostInfo.isCollected());
        mDratarenBean.setIs_liked(mPostInfo.isLiked());
      }
      if (mAdapter != null) {
        mAdapter.notifyItemChanged(adapterPosition);
      }
    }
  }

  /**
   * Refreshes the bottom bar from mDratarenDetailBean. A null argument only redraws. Zero counts
   * show as blank text.
   */
  @Override
  public void notifyPageStatus(PostInfo news) {
    if (mDratarenDetailBean != null) {

      if (news != null) {
        mDratarenDetailBean.setCollect_count(news.getCollectCount());
        mDratarenDetailBean.setLike_count(news.getLikeCount());
        mDratarenDetailBean.setIs_collected(news.isCollected());
        mDratarenDetailBean.setIs_liked(news.isLiked());
      }
      tvCollection.setText(mDratarenDetailBean.getCollect_count() > 0 ? mDratarenDetailBean.getCollect_count() + "" : null);
      tvCollection.setSelected(mDratarenDetailBean.isIs_collected());
      tvPraise.setSelected(mDratarenDetailBean.isIs_liked());
      tvPraise.setText(mDratarenDetailBean.getLike_count() > 0 ? mDratarenDetailBean.getLike_count() + "" : null);
      tvReply.setText(mDratarenDetailBean.getComment_count() > 0 ? mDratarenDetailBean.getComment_count() + "" : null);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in initInject so the bus stops delivering events to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }


  @Override
  public void onLoadMoreRequested() {

    // The next page starts at the number of rows already loaded, so 10 loaded rows give start 10;
    // isRefresh false is what setDratarenData passes on to the adapter.
    isRefresh = false;
    start = mAdapter.getData().size();
    loadDataFromRemote(isRefresh);
  }

  @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_attention, R.id.tv_collection, R.id.tv_praise, R.id.fl_chat_container, R.id.et_no_focusable, R.id.tv_reply, R.id.tv_topic_name, R.id.ll_user})
  public void onViewClicked(View view) {
    DratarenBean mDrataren = mAdapter.getItem(visibleItemPosition);
    // Stored so presenter callbacks such as setFollowState update the top visible row.
    mClickPosition = visibleItemPosition;
    mDratarenBean = mDrataren;
    PostInfo post = null;
    if (mDratarenDetailBean != null) {
      post = mDratarenDetailBean.covert(mDratarenDetailBean);
    }
    switch (view.getId()) {
      case R.id.tv_praise:
        if (post != null) {
          // Position -1 is passed instead of a row index, and the PostInfo is built from the first
          // loaded post.
          mPresenter.likePost(post, -1, null);
        }

        break;
      case R.id.tv_collection:
        if (post != null) {
          mPresenter.collectPost(post, -1, null);
        }
        break;
      case R.id.tv_attention:
        if (mDrataren != null) {

          if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
          }

          // The header button switches its own label and state at once instead of waiting for the
          // presenter.
          boolean follow = !view.isSelected();
          mPresenter.changeFollow(mDrataren.getUser().getUser_id(), follow);
          tvAttention.setSelected(follow);
          tvAttention.setText(follow ? "已关注" : "+关注");
          if (follow) {
            trackFollow(mDratarenBean.getUser().getUser_id(), "关注", "用户", "值物详情页");
          } else {
            trackFollow(mDratarenBean.getUser().getUser_id(), "取消关注", "用户", "值物详情页");
          }
        }
        break;
      case R.id.iv_more:

        if (mDrataren != null) {
          shareDrataren(mDrataren);

        }

        break;
      case R.id.tv_reply:
        if (mDratarenDetailBean == null) {
          return;
        }
        //已有评论时直接显示评论列表
        if (mDratarenDetailBean.getComment_count() > 0) {
          showCommentDialog(mDratarenDetailBean.getPost_id(), mDratarenDetailBean);
          return;
        }

        if (!AldatorApplication.isLogin()) {
          RouteNavigator.openLogin();
          return;
        }
        boolean checked = UserSessionUtils.checkBindPhoneAndGender(DratarenDetailActivity.this);
        if (!checked) {
          return;
        }
        showDialogFragment(ReplyDiologFragment.newInstance(mDratarenDetailBean.getPost_id()));
        break;
      case R.id.iv_back:
        finishPage();
        break;
      case R.id.et_no_focusable:
      case R.id.fl_chat_container:
        // The chat input opens the reply dialog for the first loaded post; it requires a login but
        // skips the phone and gender check that the reply button applies.
        if (!AldatorApplication.isLogin()) {
          RouteNavigator.openLogin();
          return;
        }
        if (mDratarenDetailBean == null) {
          return;
        }
        showDialogFragment(ReplyDiologFragment.newInstance(mDratarenDetailBean.getPost_id()));
        break;
      case R.id.tv_topic_name:
        if (post != null) {
          if (post.getTopic() != null)
            LinkRouter.openLink(this, String.format("topic://%d?source=%s", post.getTopic().getTopic_id(), "值物详情页"));
        }
        break;
      case R.id.ll_user:
        if (mDrataren!=null)
          LinkRouter.openLink(this, String.format("user://%d", mDrataren.getUser().getUser_id()));

        break;
    }

  }


  @Override
  public void setDratarenData(List<DratarenBean> result) {
    if (mAdapter != null && result != null) {
      // A deleted first post stops here: only the empty message changes, and the adapter receives
      // no new rows.
      if (!result.isEmpty() && result.get(0).getStatus() == PostStatus.DELETED.getValue()) {
        emptyText.setText(R.string.post_has_been_deleted);
        return;
      }

      if (!result.isEmpty() && result.get(0) != null) {
        setTitleInfo(result.get(0));
        // Stores the first post's comment count back into the intent under the coument_count key.
        getIntent().putExtra("coument_count", result.get(0).getComment_count());

      }

      mAdapter.notifyDataSetChanged(result, isRefresh);

      // Paging ends when the first page has fewer than 4 posts or a later page has fewer than 3; a
      // first page of 3 ends it, while a later page of 3 keeps it going.
      if (start == 0 && result.size() < 4) {
        mAdapter.loadMoreEnd();
      } else {
        if (result.size() < 3) {
          mAdapter.loadMoreEnd();
        } else {
          mAdapter.loadMoreComplete();
        }
      }
      // A single-post first page ends load-more with true, which in BaseQuickAdapter also hides
      // the end footer.
      if (start == 0 && result.size() == 1) {
        mAdapter.loadMoreEnd(true);
      }
      // Single-post modes always end paging and hide the footer.
      if (TextUtils.equals(rootIn, "personal_homepage") || TextUtils.equals(rootIn, "source_shared")) {
        mAdapter.loadMoreEnd(true);
      }
      emptyText.setText("暂无内容");
      if (!isTracked) {
        // Only the first non-empty refresh at offset 0 sends the view event and fixes
        // mDratarenDetailBean; later loads leave the bottom bar on that post.
        if (start == 0 && isRefresh && !result.isEmpty()) {
          isTracked = true;
          trackDratarenView(result.get(0));

          mDratarenDetailBean = result.get(0);
          notifyPageStatus(null);
        }
      }
    }
  }

  @Override
  public void replySuccess(CommentInfo comment) {
    // Increments the clicked row's comment count, puts the comment first in its list, redraws the
    // list and bar, and sets the reply counter when that row is the first loaded post. Any
    // exception is swallowed, and tracking with the activity's postId still runs.
    try {
      mDratarenBean.setComment_count(mDratarenBean.getComment_count() + 1);
      List<CommentInfo> comments = mDratarenBean.getComments();
      if (comments == null) {
        comments = new ArrayList<>();
      }
      comment.setName(comment.getAuthor().getName());
      comments.add(0, comment);
      mAdapter.notifyDataSetChanged();
      notifyPageStatus(null);
      if (mDratarenBean.getPost_id() == mDratarenDetailBean.getPost_id()) {
        tvReply.setText(mDratarenBean.getComment_count() > 0 ? mDratarenBean.getComment_count() + "" : null);
      }
    } catch (Exception e) {
      //更新失败时忽略
    }
    mPresenter.track(comment, postId);
  }


  @Override
  public void setFollowState(boolean followStatus) {
    // No clicked bean means there is no row to update.
    if (mDratarenBean == null) {
      return;
    }
    mDratarenBean.setIs_followed(followStatus);
    // needShow keeps the header follow button visible after this change, whatever the new follow
    // state.
    mDratarenBean.setNeedShow(true);
    mAdapter.notifyDataSetChanged();
  }


  @Override
  public void deleteReply(int commentId) {
    // Lowers the clicked row's comment count by the argument, then redraws the list and bar, and
    // also the reply counter when that row is the first loaded post.
    if (mAdapter != null && mDratarenBean != null) {
      mDratarenBean.setComment_count(mDratarenBean.getComment_count() - commentId);
      mAdapter.notifyDataSetChanged();
      notifyPageStatus(null);

      if (mDratarenBean.getPost_id() == mDratarenDetailBean.getPost_id()) {
        tvReply.setText(mDratarenBean.getComment_count() > 0 ? mDratarenBean.getComment_count() + "" : null);
      }
    }
  }

  private void trackDratarenView(DratarenBean dratarenBean) {
    // Sends a PostView event unless the page came from source_shared or source was source_reply;
    // the source field comes from DratarenBean.getDratarenSource(rootIn), and any error is only
    // printed.
    try {
      if (!"source_shared".equals(rootIn) && !"source_reply".equals(source)) {
        Analytics.track("PostView", "post_type", "值物", "source", DratarenBean.getDratarenSource(rootIn), "post_id", String.valueOf(dratarenBean.getPost_id()), "is_evaluate", AldatorApplication.getSharedPreferencesBoolean("post_detail_has_insurance"), "topic_name", dratarenBean.getTopic() != null ? dratarenBean.getTopic().getName() : null, "topic_id", dratarenBean.getTopic() != null ? String.valueOf(dratarenBean.getTopic().getTopic_id()) : null, "author_id", dratarenBean.getUser().getUser_id(), "labels", dratarenBean.getLabels(), "author", dratarenBean.getUser().getName());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Sends a FollowClick event carrying the source, target id, action label and target type passed
   * in.
   */
  private void trackFollow(long targetId, String action, String target, String source) {
    Analytics.track("FollowClick", "source", source, "target_id_follow", targetId, "op_action", action, "follow_target", target);
  }
}
