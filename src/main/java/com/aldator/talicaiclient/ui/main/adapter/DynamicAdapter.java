/*
 * Binds a user activity feed of four row kinds: a text post, a post with an image, a joined group
 * and a followed user, each with its own layout. Each row is a TLCHashMap whose getType action
 * code picks the post label, while string keys supply titles, icons and ids. The position-aware
 * convert fills the row-specific views, then the shared author avatar, name and time. It stores
 * ids, position and item type as view tags so the registered click handlers can read them. Any
 * failure while binding blanks the author fields instead of crashing.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TLCHashMap;

import app.image.ImageLoader2;
import app.util2.ClipboardHelper;

import java.util.List;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<TLCHashMap<String,Object>,BaseViewHolder>{
    /**
     * Display labels shared by all instances; each constructor call reloads them from string
     * resources.
     */
    public static String TYPE_0;
    public static String TYPE_1;
    public static String TYPE_2;
    public static String TYPE_3;
    public static String TEXT_FOLLOWED;
    public static String TEXT_FOLLOW;
    /**
     * TYPE_COLLECT_POST selects the collect label in post rows; any other code there gets the
     * publish label.
     */
    public static final int TYPE_COLLECT_POST = 20001;
    public static final int TYPE_PUBLISH_POST = 20002;
    //加入小组
    public static final int TYPE_GROUP = 20004;

    public static final int TYPE_FOLLOW = 30003;
    private int type;
    private boolean isMine;
    public static final String TYPE = "action";
    public long userId;

    public static int currentPosition;
    public DynamicAdapter(List<TLCHashMap<String, Object>> data,boolean isMine) {
        super(data);
        addItemType(0, R.layout.status_post_type_1);
        addItemType(1, R.layout.status_post_type_2);
        addItemType(2, R.layout.status_group_type);
        addItemType(3, R.layout.status_user_type);
        this.isMine = isMine;
        TYPE_0 = AldatorApplication.appContext.getString(R.string.text_collect_post);
        TYPE_1 = AldatorApplication.appContext.getString(R.string.text_publish_post);
        TYPE_2 = AldatorApplication.appContext.getString(R.string.text_join_group);
        TYPE_3 = AldatorApplication.appContext.getString(R.string.text_follow_user);
        TEXT_FOLLOWED = AldatorApplication.appContext.getString(R.string.text_followed);
        TEXT_FOLLOW = AldatorApplication.appContext.getString(R.string.text_follow);
        type = 0;
        userId = AldatorApplication.getCurrentUserId();
    }

    @Override
    public int getDefItemViewType(int position) {//超出末尾的位置按前一项的类型处理
        // Example: with 5 items, position 5 resolves as position 4, so a lookup one past the end
        // reuses the last item's type.
        return super.getDefItemViewType((position>getItemCount()-1) ? position-1 : position);
    }

    /**
     * Left empty: all binding happens in the position-aware overload.
     */
    @Override
    public void convert(BaseViewHolder helper, TLCHashMap<String, Object> item) {

    }

    @Override
    public void convert(BaseViewHolder helper, TLCHashMap<String, Object> item, int position) {
        super.convert(helper, item, position);
        try{
            boolean isCollection;
            Object title;
            Object description;
            // Kept in the type field, so it holds the action code of the last row bound.
            type = item.getType();
            title = item.get("postTitle");
            description = item.get("postDescription");
            switch(helper.getItemViewType()){
                case 0:
                    // Text post: the isCollected tag tells the click handler whether the row is a
                    // collected or a published post.
                    helper.setText(R.id.tv_type_name,type == TYPE_COLLECT_POST ? TYPE_0 : TYPE_1)
                            .setText(R.id.tv_title, title == null ? "" : Html.fromHtml((String)title))
                            .setText(R.id.tv_content, description == null ? "" : Html.fromHtml((String)description))
                            .setTag(R.id.ll_post, R.id.isCollected, type == TYPE_COLLECT_POST);
                    break;
                case 1:
                    helper.setText(R.id.tv_type_name,type == TYPE_COLLECT_POST ? TYPE_0 : TYPE_1)
                            .setText(R.id.tv_title, title == null ? "" : Html.fromHtml((String)title))
                            .setText(R.id.tv_content, description == null ? "" : Html.fromHtml((String)description))
                            .setTag(R.id.ll_post, R.id.isCollected, type == TYPE_COLLECT_POST);
                    // Image post: same text as type 0, plus the postIcons image when present.
                    String postImageUrl = (String)item.get("postIcons");
                    if(postImageUrl!=null){
                        ImageLoader2.loadImageFromContext(mContext, postImageUrl, (ImageView) helper.getView(R.id.iv_image));
                    }
                    break;
                case 2:
                    String imageUrl = (String)item.get("groupIcons");
                    if (imageUrl != null) {
                        ImageLoader2.loadImageFromContext(mContext, imageUrl, (ImageView) helper.getView(R.id.iv_head_portrait_inside_group));
                    }
                    // Unboxing throws if isJoined is missing, which lands in the catch below.
                    isCollection = (boolean)item.get("isJoined");
                    // A joined group shows the selected state and its button stops taking clicks;
                    // the tags give the handler the group id, row position and type 2.
                    helper.setText(R.id.tv_type_name, TYPE_2)
                            .setText(R.id.tv_groupName, (String)item.get("groupName"))
                            .setText(R.id.tv_groupMembers, (String)item.get("totalMembers"))
                            .setSelected(R.id.iv_action, isCollection)
                            .setClickable(R.id.iv_action, !isCollection)
                            .setTag(R.id.iv_action, R.id.group_id,item.get("groupId"))
                            .setTag(R.id.iv_action, R.id.position,position)
                            .setTag(R.id.iv_action, R.id.item_type,2)
                            .addOnClickListener(R.id.iv_action);
                    break;
                case 3:
                    imageUrl = (String)item.get("followingAvatar");
                    if(imageUrl!=null){
                        ImageLoader2.loadImageFromContext(mContext, imageUrl, (ImageView) helper.getView(R.id.iv_head_portrait_inside));
                    }

                    String goal = (String)item.get("followingGoal");
                    // Null or empty goal falls back to a default slogan.
                    if(TextUtils.isEmpty(goal)){
                        goal = "加入小她，离财务自由更近了";
                    }
                    // Same pattern as groups: followed users show selected and non-clickable, with
                    // tags for the user id, position and type 3.
                    isCollection = (boolean)item.get("isFollowed");
                    helper.setText(R.id.tv_type_name, TYPE_3)
                            .setText(R.id.tv_followingName, (String)item.get("followingName"))
                            .setText(R.id.tv_goal, goal)
                            .setSelected(R.id.tv_action,isCollection)
                            .setClickable(R.id.tv_action,!isCollection)
                            .setTag(R.id.tv_action, R.id.user_id,item.get("followingId"))
                            .setTag(R.id.tv_action, R.id.position,position)
                            .setTag(R.id.tv_action, R.id.item_type,3)
                            .addOnClickListener(R.id.tv_action);
                    break;
            }

            String avatarUrl = (String)item.get("userAvatar");
            ImageLoader2.loadImageFromContext(mContext,avatarUrl, (ImageView) helper.getView(R.id.iv_head_portrait));
            // createTime is read through its string form so Long, Integer or Double values all
            // parse, e.g. 1.6E12 becomes 1600000000000 after the long cast.
            double timeForLong = Double.valueOf(item.get("createTime").toString());
            helper.setText(R.id.tv_nickname, (String)item.get("userName"))
                    .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo((long)timeForLong));
            // The author avatar carries the author's URL tag for its click handler.
            helper.setTag(R.id.iv_head_portrait,R.id.user_url,item.get("userUrl"))
                    .addOnClickListener(R.id.iv_head_portrait);
            // Only layouts containing ll_post, ll_user or ll_group get that container's tags and
            // listener, since getView finds nothing otherwise.
            if(helper.getView(R.id.ll_post)!=null){
                helper.setTag(R.id.ll_post,R.id.post_id,item.get("postId"))
                        .addOnClickListener(R.id.ll_post);
            }
            if(helper.getView(R.id.ll_user)!=null){
                helper.setTag(R.id.ll_user,R.id.user_id,item.get("followingId"))
                        .setTag(R.id.ll_user,R.id.user_url,item.get("followingUrl"))
                        .setTag(R.id.ll_user,R.id.position,position)
                        .addOnClickListener(R.id.ll_user);
            }
            if(helper.getView(R.id.ll_group)!=null){
                helper.setTag(R.id.ll_group,R.id.group_id, item.get("groupId"))
                        .setTag(R.id.ll_group,R.id.position,position)
                        .addOnClickListener(R.id.ll_group);
            }
        }catch(Exception e){
            // Any missing key or wrong value type ends here; the author fields are blanked, while
            // row fields already set before the failure stay.
            helper.setImageDrawable(R.id.iv_head_portrait, null)
                    .setText(R.id.tv_nickname, "")
                    .setText(R.id.tv_time, "");
        }
    }
}
