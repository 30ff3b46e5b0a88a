/*
 * Binds the follow-timeline feed of a RecyclerView, one row per TimelineBean, choosing each row's
 * layout from the item types registered in the constructor. convert first fills a shared user
 * header for single-user status types, then runs the branch for that view type: posts, notes,
 * topics, funds, banners, level changes and reward cards. The banner row hosts a fragment placed
 * or refreshed through notifyDataChange with the injected child FragmentManager. The selected-note
 * row nests the shared noteListAdapter, whose taps noteItemListener routes to screens or to the
 * owning AttentionStatusFragment. setContent folds long note text and, after folding, scrolls
 * through the RecyclerView given to setAttentionRecyclerView; AddNoteItem and deleteNoteItem edit
 * the list in place and refresh every row.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.ContentBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.ui.fund.fragment.FundServiceFragment;
import com.aldator.talicaiclient.ui.main.fragment.BannersFragment;
import com.aldator.talicaiclient.ui.main.fragment.HomeServicesFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment;
import com.aldator.talicaiclient.ui.main.fragment.RecommendUserFragment;
import com.aldator.talicaiclient.ui.notes.adapter.LevelUserAdapter;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;
import com.aldator.talicaiclient.ui.notes.view.NoteTargetListView;
import com.aldator.talicaiclient.ui.topic.fragment.AttentionStatusFragment;
import com.aldator.talicaiclient.widget.NiceListImageLayout;
import com.aldator.utils.OtherUtil;

import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util.StringUtils;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.HighlightUtils;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionStatusAdapter extends BaseMultiItemQuickAdapter<AttentionStatusBean.TimelineBean,BaseViewHolder> {
    private EXRecyclerView mRecyclerView;
    /**
     * Level badge drawables indexed by user level, so level 4 shows icon_lv4; the array has 11
     * entries, for levels 0 through 10.
     */
    public int[] levelInt = {R.drawable.icon_lv0,R.drawable.icon_lv1,R.drawable.icon_lv2,R.drawable.icon_lv3,R.drawable.icon_lv4,R.drawable.icon_lv5,R.drawable.icon_lv6,R.drawable.icon_lv7,R.drawable.icon_lv8,R.drawable.icon_lv9,R.drawable.icon_lv10};
    /**
     * One nested adapter shared by every selected-note row; each bind of such a row replaces its
     * data, so it holds the notes of the row bound last.
     */
    public LevelUserAdapter noteListAdapter = new LevelUserAdapter(null,true);
    /**
     * Attached as a touch listener on the nested note list, it turns taps inside that list into a
     * user link, the more-action dialog, a product page, a follow request or note detail
     * navigation.
     */
    public OnItemClickListener noteItemListener = new OnItemClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position belongs to the nested adapter, so the item is a NoteDetailInfo from
            // noteListAdapter, not a TimelineBean.
            NoteDetailInfo note = (NoteDetailInfo) adapter.getItem(position);
            if (note == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_avatar:
                case R.id.rl_user_name:
                    if (note.getAuthor() != null) {
                        LinkRouter.handleLink(AttentionStatusAdapter.this.mContext,
                                String.format("user://%d", note.getAuthor().getUserId()), "关注页");
                    }
                    break;
                case R.id.iv_more_action:
                    // The dialog is shown through the owning fragment, so nothing happens when the
                    // adapter was built without one.
                    if (AttentionStatusAdapter.this.mFragment != null) {
                        AttentionStatusAdapter.this.mFragment.showDialogFragment(NoteMoreActionFragment.newInstance(note));
                    }
                    break;
                case R.id.noteView:
                    if (note.getItems() != null && note.getItems().size() > 0) {
                        // Only the note's first linked product is opened, passed along as a
                        // Serializable extra.
                        ARouter.getInstance().build("/note/product")
                                .withSerializable("note_product", (Serializable) note.getItems().get(0)).navigation();
                    }
                    break;
                case R.id.tv_attention:
                    // The fragment receives the nested adapter along with the author, so it has
                    // the list the follow tap came from.
                    AttentionStatusAdapter.this.mFragment.attentionUser(note.getAuthor(),
                            AttentionStatusAdapter.this.noteListAdapter);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            NoteDetailInfo note = (NoteDetailInfo) adapter.getItem(position);
            if (note != null) {
                // A tap on the note row itself opens the note detail screen by the note's id.
                ARouter.getInstance().build("/path/note").withLong("id", note.getNote_id()).navigation();
            }
        }
    };
    // 每条笔记复用同一个目标列表视图
    private HashMap<NoteDetailInfo, NoteTargetListView> noteViewMap = new HashMap<>();
    /**
     * Child manager of the host fragment; notifyDataChange uses it to place and look up fragments
     * inside rows.
     */
    private FragmentManager childFragmentManager;
    /**
     * Owner of the feed, used for dialogs and follow actions coming from the nested note list.
     */
    private AttentionStatusFragment mFragment;
    private int mFollowing_total;
    /**
     * Registers each status type with its row layout; BaseMultiItemQuickAdapter then inflates the
     * layout for whichever type a row reports.
     */
    public AttentionStatusAdapter(@Nullable List<AttentionStatusBean.TimelineBean> data, FragmentManager childFragmentManager, AttentionStatusFragment fragment) {
        super(data);
        this.childFragmentManager = childFragmentManager;
        this.mFragment = fragment;
        addItemType(AttentionStatusBean.TYPE_POST_NO_IMG, R.layout.item_attention_status_post_no_img);
        addItemType(AttentionStatusBean.TYPE_POST_HAS_IMG, R.layout.item_attention_status_post_has_img);
        addItemType(AttentionStatusBean.TYPE_POST_NO_TITLE_NO_IMG, R.layout.item_attention_status_post_no_title_no_img);
        addItemType(AttentionStatusBean.TYPE_POST_NO_TITLE_HAS_IMG, R.layout.item_attention_status_post_no_title_has_img);
        addItemType(AttentionStatusBean.TYPE_TYPE_COLLECTION_POST, R.layout.item_attention_status_collection_post);
        addItemType(AttentionStatusBean.TYPE_DRATAREN, R.layout.item_attention_status_drataren);
        addItemType(AttentionStatusBean.TYPE_EXPERT, R.layout.item_attention_status_expert);
        addItemType(AttentionStatusBean.TYPE_USER_LEVEL, R.layout.item_attention_status_level);

        addItemType(AttentionStatusBean.TYPE_FOLLOW_USER, R.layout.item_attention_status_follow_user);
        addItemType(AttentionStatusBean.TYPE_FOLLOW_TOPIC, R.layout.item_attention_status_follow_topic);
        // Several status types share one layout and one convert branch: the three follow-topic
        // types, the three fund types, and the gift-point types below.
        addItemType(AttentionStatusBean.TYPE_FOLLOW_TOPIC1, R.layout.item_attention_status_follow_topic);
        addItemType(AttentionStatusBean.TYPE_FOLLOW_TOPIC2, R.layout.item_attention_status_follow_topic);
        addItemType(AttentionStatusBean.TYPE_CREATE_TOPIC,R.layout.item_attention_status_create_topic);
        addItemType(AttentionStatusBean.TYPE_FUND, R.layout.item_attention_status_fund);
        addItemType(AttentionStatusBean.TYPE_FUND1, R.layout.item_attention_status_fund);
        addItemType(AttentionStatusBean.TYPE_FUND2, R.layout.item_attention_status_fund);
        addItemType(AttentionStatusBean.TYPE_BANNERS, R.layout.item_banners);
        // TYPE_UNKNOW is also the fallback layout for any type not registered here.
        addItemType(AttentionStatusBean.TYPE_UNKNOW,R.layout.item_unknow_type);
        addItemType(AttentionStatusBean.TYPE_GOT_GIFT_POINT, R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1000_START, R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1000_4WEEK, R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1001_START,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1001_3MONTH,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1005_START,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1005_3MONTH,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1006_START,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_AC1006_3MONTH,R.layout.item_got_gift_point);
        addItemType(AttentionStatusBean.TYPE_RECOMMEND_USER,R.layout.item_status_recommend_users);
        addItemType(AttentionStatusBean.TYPE_HOT_DISCUSSION,R.layout.item_status_hot_discussion);
        addItemType(AttentionStatusBean.TYPE_SELECTED_NOTE,R.layout.item_attention_selected_note);
        addItemType(AttentionStatusBean.TYPE_PUBLISH_NOTE,R.layout.item_note_list_v1);




        // Bounds for the single-user badge in follow-topic rows: mRect1 is 15×15 dp for the
        // official mark, mRect2 35×16 dp for a level icon, converted to pixels once here with the
        // application context.
        mRect1 = new Rect(0,0, DisplayUtils.dpToPx(AldatorApplication.appContext,15),DisplayUtils.dpToPx(AldatorApplication.appContext,15));
        mRect2 = new Rect(0,0, DisplayUtils.dpToPx(AldatorApplication.appContext,35),DisplayUtils.dpToPx(AldatorApplication.appContext,16));

    }

    /**
     * Shortcut that colours the action text with the grey 0xFFA8A8B7.
     */
    @NonNull
    private SpannableStringBuilder getUserNameDesc(AttentionStatusBean.TimelineBean item) {
        return getUserNameDesc(item, 0xFFA8A8B7);
    }

    /**
     * Attaches a fragment to the container id on the first bind and afterwards only refreshes it;
     * the fragment's simple class name is its tag, so later binds find the first instance, and the
     * new instance passed in goes unused.
     */
    private void notifyDataChange(@IdRes int id, Fragment fragment, List<BannerInfo> products, List<HomeProductBean> recommendProductBeen,
                                  List<UserBean> recommendUserBeen){
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment primaryFragment = childFragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (primaryFragment==null){
            // commitAllowingStateLoss lets the transaction run even when a bind happens after the
            // host has saved its state, where a plain commit would throw.
            transaction.replace(id,fragment,fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }else{
            // Each hosted fragment type takes its own list: banner and service fragments take the
            // banner infos, the recommend-user fragment the users, and the hot-discussion fragment
            // the product beans.
            if (primaryFragment instanceof BannersFragment) {
                ((BannersFragment) primaryFragment).setImageData(products);
            }else if (primaryFragment instanceof FundServiceFragment
                    || primaryFragment instanceof HomeServicesFragment){
                ((FundServiceFragment) primaryFragment).notifyDataChange(products);
            }else if (primaryFragment instanceof RecommendUserFragment){
                ((RecommendUserFragment) primaryFragment).setUserData(recommendUserBeen);
            }
            else if (primaryFragment instanceof HotDiscussionFragment){
                ((HotDiscussionFragment) primaryFragment).setData(recommendProductBeen);
            }
        }

    }

    // 正文超过 15 行时折叠为 7 行，并用展开/收起按钮切换
    private void setContent(BaseViewHolder helper, TextView contentView, TextView expandView, String content) {
        // Resets the cap before measuring, because a recycled TextView may still be limited to 7
        // lines from the row it showed before.
        contentView.setVisibility(View.VISIBLE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        // Line counts exist only after layout, so the fold decision is made once in the next
        // pre-draw pass, and the listener then removes itself.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // selected means folded; the click handler reads it to decide which way to toggle.
                expandView.setSelected(contentView.getLineCount() > 7);
                // Texts under 15 lines are shown whole with no button, so a 12-line text stays
                // open; from 15 lines on the text is cut to 7, e.g. 20 lines show 7 plus 展开.
                if (contentView.getLineCount() < 15) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                    contentView.setMaxLines(7);
                    expandView.setText("展开");
                    // Setting the text again makes the TextView lay out under the new 7-line cap.
                    contentView.setText(content);
                    expandView.setSelected(true);
                    if (contentView.getLineCount() < 7) {
                        expandView.setVisibility(View.GONE);
                    }
                }
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this frame's draw, so the row is not drawn once unfolded
                // before the 7-line version appears.
                return false;
            }
        });
        // Trace: after folding, selected is true, so the first tap expands, shows 收起 and flips
        // selected to false; the next tap folds back to 7 lines, shows 展开 and scrolls the list to
        // this row's position.
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!expandView.isSelected()) {
                    contentView.setMaxLines(7);
                    expandView.setText("展开");
                    AttentionStatusAdapter.this.scrollRecyclerView(helper.getLayoutPosition());
                } else {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    expandView.setText("收起");
                }
                expandView.setSelected(!expandView.isSelected());
                contentView.setText(content);
                // Manual analytics hook that pairs with the @SensorsDataInstrumented annotation on
                // this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The text is set right away; the pre-draw listener above adjusts the line cap on the
        // first draw.
        contentView.setText(content);
        // An empty text keeps no expand button; the note branch in convert already returns before
        // calling here when its text is empty.
        if (TextUtils.isEmpty(content)) {
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar, name and follow button are filled only when an avatar URL is present, while the time
     * line is filled either way.
     */
    private void setHeadInfo(BaseViewHolder helper, String time, String avatar, String name, String recommendReason, boolean isFollowing) {
        if (avatar != null) {
            ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, name);
            if (helper.getView(R.id.tv_attention) != null) {
                // Followed authors see a grey 已关注, others a pink +关注; the tap goes to the
                // adapter's child-click listener.
                helper.setText(R.id.tv_attention, isFollowing ? "已关注" : "+关注")
                        .setTextColor(R.id.tv_attention, isFollowing ? 0xFFA8A8B7 : 0xFFFF71A6)
                        .addOnClickListener(R.id.tv_attention);
            }
        }
        // 有推荐理由时用它替换时间
        if (!TextUtils.isEmpty(recommendReason)) {
            time = recommendReason;
        }
        // Checked because a layout using this helper may have no tv_time view.
        if (helper.getView(R.id.tv_time) != null) {
            helper.setText(R.id.tv_time, time);
        }
    }

    /**
     * Wraps a single note in a new timeline item, puts it at the head of the list and refreshes
     * every row.
     */
    public void AddNoteItem(NoteDetailInfo data){
        AttentionStatusBean.TimelineBean item = new AttentionStatusBean.TimelineBean();
        item.status_type = 80;
        item.products = new AttentionStatusBean.ProductBean();
        item.products.notes = new ArrayList<>();
        item.products.notes.add(data);
        getData().add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Scans the note-carrying rows for a note with the given id, removes it from that row's note
     * list, and refreshes the adapter once a match has been found.
     */
    public void deleteNoteItem(long noteId) {
        NoteDetailInfo delNote = null;
        for (AttentionStatusBean.TimelineBean item : getData()) {
            // Only published-note and selected-note rows hold notes in products.notes.
            if (item.status_type == AttentionStatusBean.TYPE_PUBLISH_NOTE
                    ||  item.status_type == AttentionStatusBean.TYPE_SELECTED_NOTE){
                AttentionStatusBean.ProductBean product = item.products;
                if (product != null && product.notes != null ){
                    List<NoteDetailInfo> notes = product.notes;
                    for (NoteDetailInfo note : notes) {
                        if (note.getNote_id() == noteId) {
                            delNote = note;
                            break;
                        }
                    }
                    item.products.notes.remove(delNote);
                }
            }
            if (delNote != null) {
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = getLayoutId(viewType);
        // getLayoutId returns -404 for a view type never registered with addItemType, so an
        // unknown status type is inflated with the layout registered for TYPE_UNKNOW instead of failing.
        if (layoutResId==TYPE_NOT_FOUND){
            layoutResId = getLayoutId(AttentionStatusBean.TYPE_UNKNOW);
        }
        return createBaseViewHolder(parent, layoutResId);

    }

    /**
     * Called after folding a long note so the row comes back into view; does nothing until
     * setAttentionRecyclerView has been called.
     */
    public void scrollRecyclerView(int position){
        if (mRecyclerView != null){
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    public void setAttentionRecyclerView(EXRecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }
    public void setAttentionUserCount(int count){
        this.mFollowing_total = count;
    }
    /**
     * Builds text like "A、B、C followed X、Y" from up to three acting users, the action, up to three
     * product users and a second action, colouring only the two action parts. With users A, B, C,
     * D, user D is dropped.
     */
    @NonNull
    private SpannableStringBuilder getUserNameDesc(AttentionStatusBean.TimelineBean item, int spanColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // With no acting users the builder stays empty and the product part is never built either.
        if (item.users!=null && !item.users.isEmpty()){
            /**
             * user的span
             */
            for (int j = 0; j < Math.min(item.users.size(), 3); j++) {
                sb.append(item.users.get(j).getName()).append("、");
            }
            // Drops the trailing 、 left after the last name.
            sb.replace(sb.length()-1,sb.length(),"");
            sb.append(item.getAction_desc());
            // The span covers only the action appended at the end: for "A、B" plus " liked" it runs
            // from 3 to 9.
            sb.setSpan(new ForegroundColorSpan(spanColor),sb.length()-item.getAction_desc().length(),sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            /**
             * product的span
             */
            List<UserBean> users = item.products.users;
            if (users!=null && !users.isEmpty()){
                for (int j = 0; j < Math.min(users.size(), 3); j++) {
                    sb.append(users.get(j).getName()).append("、");
                }
                sb.replace(sb.length()-1,sb.length(),"");

            }
            /**
             * product的action
             */
            if (!TextUtils.isEmpty(item.getAction_desc1())) {
                sb.append(item.getAction_desc1());
                sb.setSpan(new ForegroundColorSpan(spanColor),sb.length()-item.getAction_desc1().length(),sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
    private Rect mRect1;
    private Rect mRect2;
    /**
     * Binds one row: a shared header for single-user status types first, then the branch for this
     * view type.
     */
    @Override
    public void convert(BaseViewHolder helper, AttentionStatusBean.TimelineBean item) {
        int itemViewType = helper.getItemViewType();
        // Banner, recommend-user, hot-discussion and the two note types have no status header, so
        // the shared user binding is skipped for them.
        if (itemViewType!=AttentionStatusBean.TYPE_BANNERS
                && itemViewType != AttentionStatusBean.TYPE_RECOMMEND_USER
                && itemViewType != AttentionStatusBean.TYPE_HOT_DISCUSSION
                && itemViewType != AttentionStatusBean.TYPE_SELECTED_NOTE
                && itemViewType != AttentionStatusBean.TYPE_PUBLISH_NOTE){
            // Only the first acting user fills the avatar and name; its id is stored on the avatar
            // as a tag under R.id.user_id for the avatar's click handling.
            UserBean user = item.users.get(0);
            if (user!=null){
                ImageLoader2.loadImageFromContext(mContext,user.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
                helper.setTag(R.id.iv_avatar,R.id.user_id,user.getUserId())
                        .addOnClickListener(R.id.iv_avatar);
            }
            if (user != null && helper.getView(R.id.tv_name) != null){
                helper.setText(R.id.tv_name, user.getName());
            }
            if (helper.getView(R.id.tv_action) != null){
                helper.setText(R.id.tv_action, item.action_desc);
            }
            // create_time is turned into milliseconds; the long literal keeps the product in long
            // arithmetic even if create_time is an int, where 1,700,000,000 s times 1000 would
            // overflow.
            helper.setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(item.create_time*1000l))
                    .addOnClickListener(R.id.ll_user);
        }
        switch (itemViewType) {
            case AttentionStatusBean.TYPE_POST_HAS_IMG:
            case AttentionStatusBean.TYPE_POST_NO_TITLE_HAS_IMG:
                // 带图的帖子先加载首图，再继续绑定帖子的通用内容
                String firstImg = item.products.posts.get(0).getIcons().split("\\|")[0];
                if (!TextUtils.isEmpty(firstImg)) {
                    ImageLoader2.loadImageFromContext(mContext,firstImg, (ImageView) helper.getView(R.id.iv_img));
                }
                if (item.users!=null && item.users.size()==1){
                    //只有一个用户，在头像右侧显示用户的等级图标
                    if (item.users.get(0).isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        // The level value indexes levelInt directly, so a level-2 user shows
                        // icon_lv2.
                        helper.setImageResource(R.id.iv_level,levelInt[item.users.get(0).getLevel()]);
                    }
                }
            case AttentionStatusBean.TYPE_POST_NO_IMG:
            case AttentionStatusBean.TYPE_POST_NO_TITLE_NO_IMG:
                // The layouts with and without a title share this binding; tv_title is set only
                // where the layout has one.
                PostInfo postInfo = item.products.posts.get(0);
                if (helper.getView(R.id.tv_title) != null){
                    helper.setText(R.id.tv_title, postInfo.getTitle());
                }
                TopicInfo topicName0 = postInfo.getTopic();
                // The description is rendered as HTML, and zero counts are set as null so the
                // count views show no number.
                helper.setText(R.id.tv_desc, Html.fromHtml(postInfo.getDesc()))
                        .setText(R.id.tv_topic_name, topicName0!=null ? topicName0.getName():null)
                        .setVisible(R.id.tv_topic_name,topicName0 != null)
                        .setText(R.id.tv_like_count,postInfo.getLikeCount()>0? String.valueOf(postInfo.getLikeCount()) : null)
                        .setSelected(R.id.tv_like_count,postInfo.isLiked())
                        .setText(R.id.tv_collection_count, postInfo.getCollectCount()>0? String.valueOf(postInfo.getCollectCount()) : null)
                        .setSelected(R.id.tv_collection_count,postInfo.isCollected())
                        .setText(R.id.tv_comment_count, postInfo.getCommentCount()>0? String.valueOf(postInfo.getCommentCount()) : null)
                        .addOnClickListener(R.id.tv_topic_name)
                        .addOnClickListener(R.id.tv_like_count)
                        .addOnClickListener(R.id.tv_collection_count);
                // Image posts reach this block after falling through, so their badge is set a
                // second time with the same result.
                if (item.users!=null && item.users.size()==1){
                    //只有一个用户，在头像右侧显示用户的等级图标
                    if (item.users.get(0).isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        helper.setImageResource(R.id.iv_level,levelInt[item.users.get(0).getLevel()]);
                    }
                }
                break;
            case AttentionStatusBean.TYPE_TYPE_COLLECTION_POST:
                PostInfo post = item.products.posts.get(0);
                TopicInfo topicName = post.getTopic();
                // A post without icons gets the default cover; otherwise the first '|'-separated
                // URL is loaded.
                if (post.getIcons() == null ||  TextUtils.isEmpty(post.getIcons()) ){
                    helper.setImageResource(R.id.iv_img, R.drawable.timeline_post_default2);
                }else{
                    helper.setVisible(R.id.iv_img, true);
                    String url = post.getIcons().split("\\|")[0];
                    ImageLoader2.loadImageFromContext(mContext,url, (ImageView) helper.getView(R.id.iv_img));
                }
                // The author shows as @name; a null author leaves that view empty.
                helper.setText(R.id.tv_title, post.getTitle())
                        .setText(R.id.tv_alt_name, post.getAuthor() == null?null: String.format("@%s", post.getAuthor().getName()))
                        .setText(R.id.tv_topic_name, topicName!=null ? topicName.getName() : null)
                        .setVisible(R.id.tv_topic_name,topicName!=null)
                        .addOnClickListener(R.id.tv_alt_name)
                        .addOnClickListener(R.id.tv_topic_name);
                if (item.users!=null && item.users.size()==1){
                    //只有一个用户，在头像右侧显示用户的等级图标
                    if (item.users.get(0).isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        helper.setImageResource(R.id.iv_level,levelInt[item.users.get(0).getLevel()]);
                    }
                }
                break;
            case AttentionStatusBean.TYPE_DRATAREN:
                // This type also replaces the header's time with
                // DateUtils2.formatRelativeTime(create_time), and the header's name and avatar
                // with the post author's.
                PostInfo worthPostInfo = item.products.posts.get(0);
                TopicInfo worthTopicName = worthPostInfo.getTopic();
                helper.setText(R.id.tv_topic_name, worthTopicName!=null ? worthTopicName.getName() :null)
                        .setText(R.id.tv_time, DateUtils2.formatRelativeTime(item.create_time))
                        .setText(R.id.tv_content, worthPostInfo.getDesc())
                        .setVisible(R.id.tv_content,!TextUtils.isEmpty(worthPostInfo.getDesc()))
                        .setText(R.id.tv_title, worthPostInfo.getTitle())
                        .setVisible(R.id.tv_title,!TextUtils.isEmpty(worthPostInfo.getTitle()))
                        .setVisible(R.id.tv_topic_name,worthTopicName != null)
                        .setSelected(R.id.tv_like_count,worthPostInfo.isLiked())
                        .setText(R.id.tv_like_count, worthPostInfo.getLikeCount()>0? String.valueOf(worthPostInfo.getLikeCount()) : null)
                        .setSelected(R.id.tv_collection_count,worthPostInfo.isCollected())
                        .setText(R.id.tv_collection_count, worthPostInfo.getCollectCount()>0? String.valueOf(worthPostInfo.getCollectCount()) : null)
                        .setText(R.id.tv_comment_count, worthPostInfo.getCommentCount()>0? String.valueOf(worthPostInfo.getCommentCount()) : null)
                        .addOnClickListener(R.id.image_layout)
                        .addOnClickListener(R.id.tv_topic_name)
                        .addOnClickListener(R.id.tv_like_count)
                        .addOnClickListener(R.id.tv_comment_count)
                        .addOnClickListener(R.id.tv_collection_count)
                        .addOnClickListener(R.id.ll_user)
                        .addOnClickListener(R.id.ib_share);
                NiceListImageLayout niceListImageLayout = (NiceListImageLayout) helper.getView(R.id.image_layout);
                niceListImageLayout.setPadding(DisplayUtils.dpToPx(mContext, 92));
                niceListImageLayout.setImageData(worthPostInfo.getImgUrlList(), worthPostInfo.getImgUrlList(),worthPostInfo.getPostId());
                UserBean author = worthPostInfo.getAuthor();
                if (author != null) {
                    helper.setText(R.id.tv_name, author.getName());
                    if (!TextUtils.isEmpty(author.getAvatar())) {
                        if (helper.getView(R.id.iv_avatar) !=null){
                            ImageLoader2.loadImageFromContext(mContext, author.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
                        }
                    }
                }
                break;
            case AttentionStatusBean.TYPE_EXPERT:
            case AttentionStatusBean.TYPE_USER_LEVEL:
                UserBean userBean = item.users.get(0);
                // The title is the action text when the view type is 40, and otherwise the level
                // name followed by its number, e.g. name Gold and level 3 give GoldLv3.
                String title = 40 == itemViewType?item.action_desc: String.format("%sLv%d", item.products.level.getName(), item.products.level.getLevel());

                if (userBean!=null){
                    ImageLoader2.loadImageFromContext(mContext,userBean.getAvatar(), (ImageView) helper.getView(R.id.tv_icon));
                }
                helper.setText(R.id.tv_desc, title)
                        .setText(R.id.tv_desc_count,userBean==null?null:String.format("%d篇帖子 · %d篇加精 · %d次收藏与赞",userBean.getPostCount(),
                                userBean.getFeaturedCount(),(userBean.getCollectedCount()+userBean.getLikedCount())));
                if (userBean!=null){
                    if (userBean.isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        helper.setImageResource(R.id.iv_level,levelInt[userBean.getLevel()]);
                    }
                }
                break;
            case AttentionStatusBean.TYPE_PUBLISH_NOTE:
                // A row with no notes, or a null first note, ends the bind here without touching
                // its views.
                List<NoteDetailInfo> subsNotes = item.products.notes;
                if (subsNotes == null || subsNotes.size() == 0) {
                    return;
                }
                NoteDetailInfo noteInfo = item.products.notes.get(0);
                if (noteInfo == null) {
                    return;
                }
                UserBean noteAuthor = noteInfo.getAuthor();
                if (noteAuthor != null) {
                    helper.setVisible(R.id.iv_level, View.VISIBLE);
                    // The relative time comes from the note's creation; an author recommend
                    // reason, when present, replaces it inside setHeadInfo.
                    setHeadInfo(helper, DateUtils2.getRelativeTime(noteInfo.getCreate_time()), noteAuthor.getAvatar(),
                            noteAuthor.getName(), noteAuthor.getRecommendReason(), noteAuthor.getIs_following());
                    if (noteAuthor.isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        helper.setImageResource(R.id.iv_level,levelInt[noteAuthor.getLevel()]);
                    }
                }
                FrameLayout noteContainer = (FrameLayout) helper.getView(R.id.noteListView);
                // The list view is cached per note object, so binding the same note again reuses
                // the view already built.
                NoteTargetListView noteTargetView = noteViewMap.get(noteInfo);
                if (noteTargetView == null) {
                    noteTargetView = new NoteTargetListView(mContext, noteInfo.getItems());
                    noteViewMap.put(noteInfo, noteTargetView);
                }
                // A View can have only one parent, so the cached view is detached from whatever
                // row last held it; adding it while still attached would throw.
                OtherUtil.removeFromParent(noteTargetView);
                noteContainer.removeAllViews();
                noteContainer.addView(noteTargetView);
                // The follow button bound in setHeadInfo is hidden here, along with the divider.
                helper.addOnClickListener(R.id.rl_user_name)
                        .addOnClickListener(R.id.noteListView)
                        .addOnClickListener(R.id.iv_avatar)
                        .setTag(R.id.iv_avatar, R.id.user_id, noteAuthor != null ? noteAuthor.getUserId() : null)
                        .addOnClickListener(R.id.tv_attention)
                        .addOnClickListener(R.id.noteView)
                        .addOnClickListener(R.id.tv_expand)
                        .setVisible(R.id.v_divider, View.GONE)
                        .setVisible(R.id.tv_attention, false)
                        .addOnClickListener(R.id.iv_more_action)
                        .setText(R.id.tv_comment_count, noteInfo.getComment_count()>0? String.valueOf(noteInfo.getComment_count()) : null);
                TextView contentView = (TextView) helper.getView(R.id.tv_content);
                TextView expandView = (TextView) helper.getView(R.id.tv_expand);
                String content = StringUtils.trimText(noteInfo.getContent());
                // Text that is empty after StringUtils.trimText hides both views and ends the bind
                // before setContent.
                if (TextUtils.isEmpty(content)) {
                    contentView.setVisibility(View.GONE);
                    expandView.setVisibility(View.GONE);
                    return;
                }
                setContent(helper, contentView, expandView, content);
                break;
            case AttentionStatusBean.TYPE_SELECTED_NOTE:
                List<NoteDetailInfo> notes = item.products.notes;
                // Every selected-note row shares noteListAdapter, so binding one swaps its notes
                // into that single adapter.
                if (notes!=null && notes.size()>0){
                    helper.addOnClickListener(R.id.btn_more);
                    RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView_note);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    noteListAdapter.setNewData(item.products.notes);
                    recyclerView.setAdapter(noteListAdapter);
                    // Removing before adding keeps one copy of noteItemListener on the list;
                    // otherwise each rebind would add another, and one tap would fire several
                    // times.
                    recyclerView.removeOnItemTouchListener(noteItemListener);
                    recyclerView.addOnItemTouchListener(noteItemListener);
                }else{
                    // Without notes the whole note container is hidden.
                    helper.setVisible(R.id.ll_note_container, View.GONE);
                }
                break;
            case AttentionStatusBean.TYPE_RECOMMEND_USER:
                // The recommended-user and hot-discussion types bind nothing here, and the shared
                // header above is skipped for them too.
                return;
            case AttentionStatusBean.TYPE_HOT_DISCUSSION:
                return;
            case AttentionStatusBean.TYPE_BANNERS:
                // The banner fragment is created on every bind but attached only the first time;
                // later binds pass the banners to the fragment already attached.
                notifyDataChange(R.id.fl_bannerContainer,
                        BannersFragment.newInstance(item.products.banners,"首页关注"),item.products.banners,
                        null, null);
                break;
            case AttentionStatusBean.TYPE_FOLLOW_USER:
                // The name line is the coloured users-and-action text from getUserNameDesc.
                helper.setText(R.id.tv_name,getUserNameDesc(item));
                break;
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC:
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC1:
            case AttentionStatusBean.TYPE_FOLLOW_TOPIC2:
                // Shows at most two topics: the first fills iv_img and tv_title with the more row
                // hidden, the second fills iv_img1 and tv_title1, shows the more row and enables
                // clicks, and at j == 2 the loop stops. Five topics show two; a single topic
                // leaves the more row hidden.
                for (int j = 0; j < item.products.topics.size(); j++) {
                    TopicBean topicBean = item.products.topics.get(j);
                    if (j==0){
                        // Topics without an avatar get the default topic image.
                        if (TextUtils.isEmpty(topicBean.getAvatar())){
                            helper.setImageResource(R.id.iv_img, R.drawable.icon_no_topic_image__default);
                        }else{
                            ImageLoader2.loadImageFromContext(mContext,topicBean.getAvatar(), (ImageView) helper.getView(R.id.iv_img));
                        }
                        helper.setText(R.id.tv_title, topicBean.getName())
                                .setVisible(R.id.rl_topic_more,false);
                    }else if (j ==1){
                        if (TextUtils.isEmpty(topicBean.getAvatar())){
                            helper.setImageResource(R.id.iv_img1, R.drawable.icon_no_topic_image__default);
                        }else{
                            ImageLoader2.loadImageFromContext(mContext,topicBean.getAvatar(), (ImageView) helper.getView(R.id.iv_img1));
                        }
                        helper.setText(R.id.tv_title1, topicBean.getName())
                                .setVisible(R.id.rl_topic_more,true)
                                .addOnClickListener(R.id.ll_topic)
                                .addOnClickListener(R.id.ll_topic1)
                                .addOnClickListener(R.id.tv_more_topic);
                    }else if (j ==2){
                        break;
                    }
                }
                SpannableStringBuilder builder =  getUserNameDesc(item);
                CharSequence charSequence = builder;
                // start marks where the names end, which is where the first grey span begins. For a
                // single user two spaces go in there and the level icon takes the first, right
                // after the names.
                int start = builder.length();
                for (ForegroundColorSpan span : builder.getSpans(0, builder.length(), ForegroundColorSpan.class)) {
                    start = Math.min(start, builder.getSpanStart(span));
                }
                if (item.users!=null && item.users.size()==1){
                    //只有一个用户，在用户名后插入用户的等级图标
                    builder.insert(start, "  ");
                    if (item.users.get(0).isOfficial()) {
                        // Official users get the 15×15 dp mark and others a 35×16 dp level icon
                        // from levelInt, both placed at start.
                        charSequence = ImageSpanUtil.insertImageSpan(mContext,mRect1,start,R.drawable.mark_v_large_new,charSequence);
                    } else {
                        charSequence = ImageSpanUtil.insertImageSpan(mContext,mRect2,start,levelInt[item.users.get(0).getLevel()],charSequence);
                    }
                }
                helper.setText(R.id.tv_action,charSequence);
                break;
            case AttentionStatusBean.TYPE_CREATE_TOPIC:
                // Only the first topic is shown; a missing logo falls back to the default topic
                // image.
                String logoUrl = item.products.topics.get(0).getAvatar();
                if (TextUtils.isEmpty(logoUrl)){
                    helper.setImageResource(R.id.iv_img, R.drawable.icon_no_topic_image__default);
                }else{
                    ImageLoader2.loadImageFromContext(mContext,logoUrl, (ImageView) helper.getView(R.id.iv_img));
                }
                helper.setText(R.id.tv_topic_name,item.products.topics.get(0).getName());
                if (item.users!=null && item.users.size()==1){
                    //只有一个用户，在头像右侧显示用户的等级图标
                    if (item.users.get(0).isOfficial()) {
                        helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                    } else {
                        helper.setImageResource(R.id.iv_level,levelInt[item.users.get(0).getLevel()]);
                    }
                }
                break;
            case AttentionStatusBean.TYPE_FUND:
            case AttentionStatusBean.TYPE_FUND1:
            case AttentionStatusBean.TYPE_FUND2:
                helper.setText(R.id.tv_name,getUserNameDesc(item));
                // Same two-slot pattern as the topics: the first fund fills tv_title and tv_code,
                // the second fills the "1" views, shows the more row and enables clicks, and a
                // third ends the loop.
                List<FundBean> funds = item.products.funds;
                for (int i = 0; i < funds.size(); i++) {
                    if (i ==0){
                        helper.setText(R.id.tv_title,funds.get(i).getNickname())
                                .setText(R.id.tv_code,funds.get(i).getCode())
                                .setVisible(R.id.ll_fund_more,false);
                    }else if (i ==1){
                        helper.setText(R.id.tv_title1,funds.get(i).getNickname())
                                .setText(R.id.tv_code1,funds.get(i).getCode())
                                .setVisible(R.id.ll_fund_more,true)
                                .addOnClickListener(R.id.ll_fund)
                                .addOnClickListener(R.id.ll_fund1)
                                .addOnClickListener(R.id.tv_more_fund);
                    }else if (i ==2){
                        break;
                    }
                }
                break;
            // Unknown types show only the shared header, on the fallback layout.
            case AttentionStatusBean.TYPE_UNKNOW:
                break;
            case AttentionStatusBean.TYPE_GOT_GIFT_POINT:
            case AttentionStatusBean.TYPE_AC1000_START:
            case AttentionStatusBean.TYPE_AC1000_4WEEK:
            case AttentionStatusBean.TYPE_AC1001_START:
            case AttentionStatusBean.TYPE_AC1001_3MONTH:
            case AttentionStatusBean.TYPE_AC1005_START:
            case AttentionStatusBean.TYPE_AC1005_3MONTH:
            case AttentionStatusBean.TYPE_AC1006_START:
            case AttentionStatusBean.TYPE_AC1006_3MONTH:
                // Reward rows with no content card end the bind here.
                List<ContentBean> contentBean = item.products.data;
                if (contentBean == null || contentBean.isEmpty()){
                    return;
                }
                ImageLoader2.loadImageFromContext(mContext,contentBean.get(0).getIcon(), (ImageView) helper.getView(R.id.iv_img));
                // Builds "name action product", e.g. "A got 100 points", then greys the action
                // part; if the first user is null the text stays empty.
                StringBuffer stringBuffer = new StringBuffer();
                UserBean userInfo = item.users.get(0);
                if (userInfo!=null) {
                    stringBuffer.append(userInfo.getName());
                    stringBuffer.append(" ");
                    stringBuffer.append(item.action_desc);
                    stringBuffer.append(" ");
                    stringBuffer.append(item.product_desc);
                }
                CharSequence spannable = HighlightUtils.highlight(stringBuffer,item.action_desc,0xFFA8A8B7);
                // The footer and content views are hidden when their text is empty, and only the
                // footer is clickable.
                helper.setText(R.id.tv_name,spannable)
                        .setText(R.id.tv_content,contentBean.get(0).getContent())
                        .setText(R.id.tv_title,contentBean.get(0).getTitle())
                        .setText(R.id.tv_footer,contentBean.get(0).getFooter())
                        .setVisible(R.id.ll_footer, !TextUtils.isEmpty(contentBean.get(0).getFooter()))
                        .setVisible(R.id.tv_content,!TextUtils.isEmpty(contentBean.get(0).getContent()))
                        .addOnClickListener(R.id.ll_footer);
                break;
        }
    }
}
