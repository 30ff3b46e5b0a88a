/*
 * Binds the same two row kinds as the followed-user adapter, user row (type 0) and ad row
 * (UserBean.TYPE_AD), but shows levels as icons. For user rows, convert binds the name, follow
 * button and avatar and sets tv_desc to a fixed posts-and-followers line from getDesc.
 * setFollowedIcon then switches between a level icon and a follower-count text. Ad rows bind the
 * first AdvertisingBean of the item, or blank the ad fields when there is none. Child clicks are
 * registered on the adapter, with ids and links stored as view tags.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.LevelInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class FollowedsAdapter1 extends BaseMultiItemQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * Holds one icon per level, indexed by the level number itself, so levels 0 through 10 map to
     * these 11 drawables.
     */
    public int[] levelInt = {R.drawable.icon_lv0,R.drawable.icon_lv1,R.drawable.icon_lv2,R.drawable.icon_lv3,R.drawable.icon_lv4,R.drawable.icon_lv5,
    R.drawable.icon_lv6,R.drawable.icon_lv7,R.drawable.icon_lv8,R.drawable.icon_lv9,R.drawable.icon_lv10};
    public FollowedsAdapter1(List<UserBean> data) {
        super(data);
        addItemType(0, R.layout.item_followeds);
        addItemType(UserBean.TYPE_AD, R.layout.item_ad);
    }

    @Nullable
    public String getDesc(UserBean bean){
        // Both counts are always printed, zeros included: 5 posts and 0 followers give "帖子 5 · 粉丝
        // 0".
        String desc = String.format("帖子 %d · 粉丝 %d", bean.getPostCount(), bean.getFollowedCount());
        return desc;
    }

    /**
     * Uses only the first level entry, as name + "Lv" + level; with a null or empty list it falls
     * back to "粉丝N人" with the follower count.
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

    /**
     * After this call exactly one of iv_level and tv_followed_count is visible; each branch sets
     * both visibilities because holders are reused across rows. When a level is present, its
     * number indexes levelInt and so must lie in 0..10; for example, level 4 shows icon_lv4.
     */
    public void setFollowedIcon(BaseViewHolder helper,UserBean item) {
        List<LevelInfo> levels = item.getLevels();
        TextView tv = (TextView) helper.getView(R.id.tv_followed_count);;
        ImageView imageView = (ImageView) helper.getView(R.id.iv_level);;
        if(levels != null && !levels.isEmpty()){
            LevelInfo levelInfo = levels.get(0);
            tv.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(levelInt[levelInfo.getLevel()]);
        }else{
            imageView.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.format("粉丝%d人", item.getFollowedCount()));
        }
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                // The follow label and selected state both come from getIs_following; the button
                // is hidden for users followed by default.
                helper.setText(R.id.tv_nickname, item.getName())
                        .setText(R.id.tv_attention, item.getIs_following() ? "已关注" : "＋关注")
                        .setSelected(R.id.tv_attention, item.getIs_following())
                        .setTag(R.id.ll_user, R.id.user_id, item.getUserId())
                        .setVisible(R.id.tv_attention, !item.isFollowedByDefault())
                        .addOnClickListener(R.id.tv_attention)
                        .addOnClickListener(R.id.ll_user);

                ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));

                helper.setText(R.id.tv_desc, getDesc(item));

                setFollowedIcon(helper,item);
                break;
            case UserBean.TYPE_AD://广告
                List<AdvertisingBean> advertisingBeans = item.getAdvertisingBeans();
                // Clears the ad view before returning, so it does not keep what an earlier item
                // bound into it.
                if (advertisingBeans == null || advertisingBeans.isEmpty()) {
                    // Unlike the filled path, this reset also empties the button label instead of
                    // using the default text.
                    helper.setText(R.id.tv_time, "")
                            .setText(R.id.tv_hotchoice_nickname, "")
                            .setText(R.id.tv_hotchoice_title, "")
                            .setText(R.id.tv_hotchoice_description, "")
                            .setText(R.id.btn_get, "")
                            .setTag(R.id.btn_get, R.id.link, "");
                    if (helper.getView(R.id.iv_head_portrait) != null) {
                        ((ImageView) helper.getView(R.id.iv_head_portrait)).setImageDrawable(null);
                    }
                    return;
                }
                // Only the first ad is shown.
                AdvertisingBean advertisingBean = advertisingBeans.get(0);
                UserBean userBean = advertisingBean.getUser();
                String name = userBean.getName();
                String avatar = userBean.getAvatar();
                if (!TextUtils.isEmpty(avatar) && helper.getView(R.id.iv_head_portrait) != null) {
                    ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) helper.getView(R.id.iv_head_portrait));
                }
                // A missing button gives the "立即领取" label and an empty link tag. The ad author's
                // id is tagged on the nickname, the portrait and ll_user, so each click target can
                // identify the user.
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
