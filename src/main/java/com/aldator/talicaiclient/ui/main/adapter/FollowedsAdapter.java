/*
 * Binds a list of UserBean into two row kinds: a user row (view type 0) and an ad row
 * (UserBean.TYPE_AD). For user rows, convert fills the name, follow button and avatar, then uses
 * getFollowedCountDesc for the level-or-followers label and getDesc for a one-line description
 * chosen by priority. Ad rows show the first AdvertisingBean of the item, and every ad field is
 * reset when there is none, because a recycled holder would otherwise keep the previous ad.
 * Clickable children are registered with the adapter's child-click mechanism, and the ids they
 * need are stored on the views as tags.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.LevelInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;
import app.util.NumberFormatter;

import java.util.List;

public class FollowedsAdapter extends BaseMultiItemQuickAdapter<UserBean, BaseViewHolder> {
    public FollowedsAdapter(List<UserBean> data) {
        super(data);
        // Each row's layout is picked by the item's type: 0 gets the user row and TYPE_AD gets the
        // ad row; no other type is registered here.
        addItemType(0, R.layout.item_followeds);
        addItemType(UserBean.TYPE_AD, R.layout.item_ad);
    }

    /**
     * Checks four sources in order and stops at the first that applies; when none applies it
     * returns null, which leaves tv_desc empty. Example: no star description, 12 posts, 0
     * featured, 3 collected and 4 liked give "帖子12篇", two spaces, the compact form of 7, then
     * "次收藏与赞".
     */
    @Nullable
    public String getDesc(UserBean bean){
        String desc = null;
        //1、优先显示达人描述，有数据的时候才显示
        if (!TextUtils.isEmpty(bean.getStarDesc())) {
            desc = bean.getStarDesc();
        } else if (bean.getPostCount() > 0) {//2、没有达人描述时，有帖子，显示帖子数，精帖数，收藏数，点赞数
            desc = String.format("帖子%d篇", bean.getPostCount());
            if (bean.getFeaturedCount() > 0) {
                desc = String.format("%s  加精%d篇", desc, bean.getFeaturedCount());
            }

            // Collections and likes are summed into one count, and this part appears when either
            // of them is positive.
            if (bean.getCollectedCount() > 0 || bean.getLikedCount() > 0) {
                desc = String.format("%s  %s次收藏与赞", desc, NumberFormatter.formatCompactCount(bean.getCollectedCount() + bean.getLikedCount()));
            }
        } else if (!TextUtils.isEmpty(bean.getGoal())) {//3、若无达人描述和帖子，有用户填写的投资目标简介显示用户简介
            desc = bean.getGoal();
        } else if (bean.getFollowedCount() > 0 || bean.getFollowingCount() > 0) {//4、有，粉丝，关注数，显示粉丝关注数
            desc = String.format("粉丝%d人  关注%d人", bean.getFollowedCount(), bean.getFollowingCount());
        }
        return desc;
    }

    /**
     * Always returns a string. With levels, only the first entry is used, as name + "Lv" + level,
     * so name N and level 3 give "NLv3". With a null or empty list it falls back to the follower
     * count as "粉丝N人".
     */
    @Nullable
    public String getFollowedCountDesc(UserBean bean){
        List<LevelInfo> levels = bean.getLevels();
        String field_name = "";
        if(levels != null && !levels.isEmpty()){
            LevelInfo levelInfo = levels.get(0);
            field_name = levelInfo.getName()+"Lv"+levelInfo.getLevel();
        }else{
            field_name = String.format("粉丝%d人", bean.getFollowedCount());
        }
        return field_name;
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The follow button's text and selected state both follow getIs_following, and the
                // button is hidden for users followed by default. The user id is kept on ll_user
                // under the user_id tag key, so a child-click handler can read it from the view.
                helper.setText(R.id.tv_nickname, item.getName())
                        .setText(R.id.tv_followed_count,getFollowedCountDesc(item))
                        .setText(R.id.tv_attention, item.getIs_following() ? "已关注" : "＋关注")
                        .setSelected(R.id.tv_attention, item.getIs_following())
                        .setTag(R.id.ll_user, R.id.user_id, item.getUserId())
                        .setVisible(R.id.tv_attention, !item.isFollowedByDefault())
                        .addOnClickListener(R.id.tv_attention)
                        .addOnClickListener(R.id.ll_user);

                ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));

                helper.setText(R.id.tv_desc, getDesc(item));
                break;
            case UserBean.TYPE_AD://广告
                List<AdvertisingBean> advertisingBeans = item.getAdvertisingBeans();
                // Clears the ad view before returning, so nothing an earlier item bound into it
                // remains.
                if (advertisingBeans == null || advertisingBeans.isEmpty()) {
                    helper.setText(R.id.tv_time, "")
                            .setText(R.id.tv_hotchoice_nickname, "")
                            .setText(R.id.tv_hotchoice_title, "")
                            .setText(R.id.tv_hotchoice_description, "")
                            .setTag(R.id.btn_get, R.id.link, "")
                            .setTag(R.id.tv_hotchoice_nickname, R.id.user_id, null)
                            .setTag(R.id.iv_head_portrait, R.id.user_id, null)
                            .setTag(R.id.ll_user, R.id.user_id, null);
                    if (helper.getView(R.id.iv_head_portrait) != null) {
                        ((ImageView) helper.getView(R.id.iv_head_portrait)).setImageDrawable(null);
                    }
                    return;
                }
                // Only the first ad in the list is bound; later entries are ignored.
                AdvertisingBean advertisingBean = advertisingBeans.get(0);
                UserBean userBean = advertisingBean.getUser();
                String name = userBean.getName();
                String avatar = userBean.getAvatar();
                if (!TextUtils.isEmpty(avatar) && helper.getView(R.id.iv_head_portrait) != null) {
                    ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) helper.getView(R.id.iv_head_portrait));
                }
                // Without a button object, the label falls back to "立即领取" and the link tag to an
                // empty string. The same user id goes on the nickname, the portrait and ll_user,
                // so a click on any of them carries it.
                helper.setText(R.id.tv_time, userBean.getAd_prompt())
                        .setText(R.id.tv_hotchoice_nickname, name)
                        .setText(R.id.tv_hotchoice_title, advertisingBean.getTitle())
                        .setText(R.id.tv_hotchoice_description, advertisingBean.getText())
                        .setText(R.id.btn_get, advertisingBean.getButton() != null ? advertisingBean.getButton().getText() : "立即领取")
                        .setTag(R.id.btn_get, R.id.link, advertisingBean.getButton() != null ? advertisingBean.getButton().getLink() : "")
                        .setTag(R.id.tv_hotchoice_nickname, R.id.user_id, userBean.getUserId())
                        .setTag(R.id.iv_head_portrait, R.id.user_id, userBean.getUserId())
                        .setTag(R.id.ll_user, R.id.user_id, userBean.getUserId())
                        .addOnClickListener(R.id.tv_hotchoice_nickname)
                        .addOnClickListener(R.id.iv_head_portrait)
                        .addOnClickListener(R.id.ll_user)
                        .addOnClickListener(R.id.btn_get);
            default:
                break;
        }
    }

}
