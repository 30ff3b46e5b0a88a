/*
 * Renders the mixed home feed: each HomeProductBean's view type picks a layout in the constructor,
 * and convert fills that layout from the matching sub-bean (post, topic, subject, course, audio
 * course, banner, ad, H5, daily clocks and others). Many row types bind themselves and return
 * early. Post, course, audio course and ad rows first collect a title, nickname, source line and
 * image path, then fall through to one shared binding block at the end of convert. Rows that embed
 * lists or fragments reuse what their first bind created: nested RecyclerViews keep their adapter
 * and only swap data, and banner and service rows reuse fragments found through
 * childFragmentManager by tag. Click events are tracked through Analytics.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.adapter.Home1RecomTopicAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ClockBean;
import com.aldator.talicaiclient.model.bean.H5Bean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.IndexNews;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SubjectBean;
import com.aldator.talicaiclient.ui.channel.adapter.HomeChannelAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundServiceFragment;
import com.aldator.talicaiclient.ui.main.fragment.BannersFragment;
import com.aldator.talicaiclient.ui.main.fragment.HomeServicesFragment;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.config.AppPaths;
import app.util.DateUtils2;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;

import java.util.List;
import app.core.analytics.Analytics;

/**
 * 精选
 */
public class HomeChoicenessAdapter extends BaseMultiItemQuickAdapter<HomeProductBean, BaseViewHolder> {

    /**
     * Format templates filled with String.format in convert. For example, TOPIC_COUNT with 12
     * posts and 340 followers gives "12篇帖子・340人关注", and TOPIC_TITLE turns "abc" into "# abc".
     */
    public static final String TOPIC_TITLE = "# %s";
    public static final String TOPIC_FROM = "%s 有了新的话题";
    public static final String TOPIC_COUNT = "%d篇帖子・%d人关注";
    public static final String LIVEING_COURSE = "【直播课堂】%s";
    public static final String LIVEING_COURSE_SPEAKER = "主讲人：%s";
    public static final String LIVEING_FROM = "直播课堂 开课了";
    public static final String LIVEING_COURSE_START_TIME = "开课时间：%s";
    public static final String COURSE = "课程：%s";
    public static final String COURSE_FROM = "%s";
    public static final String COURSE_CATEGORY_JOINED_COUNT = "%s・%d人在学";
    public static final String COURSE_JOINED_COUNT = "%d人在学";

    /**
     * Fragment manager that hosts the banner and service fragments embedded in rows;
     * notifyDataChange reads it.
     */
    private FragmentManager childFragmentManager;
    public static String source = "hotlist_post";
    public String space;

    /**
     * Each addItemType call maps a view type to a layout, and BaseMultiItemQuickAdapter inflates
     * that layout for any item reporting the type. Several types share one layout (both topic
     * types and type 10), so convert must branch on the type, not on the layout.
     */
    public HomeChoicenessAdapter(List<HomeProductBean> data, FragmentManager childFragmentManager) {
        super(data);
        this.childFragmentManager = childFragmentManager;
        addItemType(HomeProductBean.POST_CONTENT_NO_IMAGE, R.layout.item_hot_choice_post_noimage);

        addItemType(HomeProductBean.POST_CONTENT_HAS_IMAGE, R.layout.item_hot_choice_post);

        addItemType(HomeProductBean.TOPIC_CONTENT_HAS_IMAGE, R.layout.item_hot_choice_topic_2019_new);

        addItemType(HomeProductBean.TOPIC_CONTENT_NO_IMAGE, R.layout.item_hot_choice_topic_2019_new);

        addItemType(HomeProductBean.COURSE_CONTENT_NO_IMAGE, R.layout.item_hot_choice_course_new_noimage);

        addItemType(HomeProductBean.COURSE_CONTENT_HAS_IMAGE, R.layout.item_hot_choice_course_new);

        addItemType(HomeProductBean.AUDIO_COURSE_CONTENT_NO_IMAGE, R.layout.item_hot_choice_course_noimage);//无图

        addItemType(HomeProductBean.AUDIO_COURSE_CONTENT_HAS_IMAGE, R.layout.item_hot_choice_course);

        addItemType(HomeProductBean.RECOM_TOPIC, R.layout.layout_recom_service);

        addItemType(HomeProductBean.BANNER, R.layout.item_homepage_banner);//Banner

        addItemType(HomeProductBean.BANNERS, R.layout.item_home_banner);

        addItemType(HomeProductBean.SERVICE, R.layout.item_home_services);

        addItemType(HomeProductBean.SERVICE_MORE, R.layout.item_home_services_more);//更多服务

        // Type 10 reuses the topic layout, but convert fills it from a SubjectBean.
        addItemType(10, R.layout.item_hot_choice_topic_2019_new);

        addItemType(255, R.layout.item_ad);//广告

        addItemType(250, R.layout.header_homepage_channel_list);

        addItemType(251,R.layout.item_home_notice);//公告栏

        addItemType(HomeProductBean.H5, R.layout.item_h5);//H5

        addItemType(HomeProductBean.DISCOVER, R.layout.item_discover);

        addItemType(HomeProductBean.DAILY_CLOCK, R.layout.item_daily_clocks);//每日打卡

        addItemType(HomeProductBean.POST_SET, R.layout.item_post_set);//帖子集合

        // Type -1 rows show a placeholder layout; convert returns at once for them, so nothing is
        // bound.
        addItemType(-1, R.layout.layout_list_item_placeholder);//占位图

        // 2dp converted to pixels; used as the corner radius of the label background in type-10
        // rows.
        radius = DisplayUtils.dpToPx(AldatorApplication.appContext, 2f);

    }

    private float radius;

    /**
     * Embeds a fragment in a row container. The fragment's class simple name is its tag, so a
     * later bind finds the fragment added earlier and pushes the new list into it instead of
     * adding another. The fragment argument is built by the caller on every bind, but it is only
     * used when no fragment with that tag exists yet.
     */
    private void notifyDataChange(@IdRes int nameId, Fragment fragment, List<BannerInfo> list) {
        try {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Fragment fragmentByTag = childFragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
            if (fragmentByTag == null) {
                transaction.replace(nameId, fragment, fragment.getClass().getSimpleName());
                // commitAllowingStateLoss lets the commit go through even after the host has saved
                // its state. The commit runs asynchronously, so until it executes, a lookup by the
                // same tag still returns null.
                transaction.commitAllowingStateLoss();
            } else if (fragmentByTag instanceof BannersFragment) {
                ((BannersFragment) fragmentByTag).setImageData(list);
            } else if (fragmentByTag instanceof FundServiceFragment
                    || fragmentByTag instanceof HomeServicesFragment) {
                ((FundServiceFragment) fragmentByTag).notifyDataChange(list);
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, which leaves the row with whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    /**
     * When the requested position is past the last index (the loading footer case), the type of
     * the position before it is used instead. For example, with getItemCount() of 20, position 20
     * reports the type of position 19.
     */
    @Override
    public int getDefItemViewType(int position) {
        //加载尾布局时
        if (position > getItemCount() - 1) {
            position = position - 1;
        }
        return super.getDefItemViewType(position);
    }

    /**
     * The first group of type checks handles rows that need no shared fields and return early. The
     * switch then fills title, from, imagePath and nickname or binds whole rows itself. Only post,
     * course, audio-course and non-empty ad rows reach the code after the switch.
     */
    @Override
    public void convert(BaseViewHolder holder, HomeProductBean item) {
        int type = holder.getItemViewType();
        if (type == -1) {
            return;
        } else if (type == 251) {
            holder.setText(R.id.tv_notice,item.getNotice().getText());
            return;
        } else if (type == HomeProductBean.RECOM_TOPIC) {
            setRecomTopic(holder, item.getTopics());
            return;
        } else if (type == 250) {//首页频道
            // The channel header is filled only while AppPaths.isCacheEnabled is false; otherwise
            // the row is left as it was.
            if (!AppPaths.isCacheEnabled) {
                setChannelData(holder, item);
            }
            return;
        }

        // Nickname and avatar clicks are registered for every row that gets past the early
        // returns, including rows that later bind and return inside the switch.
        holder.addOnClickListener(R.id.tv_hotchoice_nickname)
                .addOnClickListener(R.id.iv_head_portrait);
        // HTML tags are stripped from the title before any template wraps it.
        String title = ClipboardHelper.stripHtml(item.getNewTitle());
        String from = "";
        String imagePath = null;
        String nickname = "";
        switch (type){
            // There is no break here on purpose: after taking the image path, has-image posts run
            // the no-image case too, so both share the author and count binding.
            case HomeProductBean.POST_CONTENT_HAS_IMAGE:
                // The icons string is split on '|', and only the first entry is shown; for
                // "a.jpg|b.jpg" the image path is "a.jpg".
                imagePath = item.getPost().getIcons().split("\\|")[0];//只有一张图片
            case HomeProductBean.POST_CONTENT_NO_IMAGE:
                PostInfo postInfo = item.getPost();
                UserBean authorBean = postInfo.getAuthor();
                if (authorBean != null) {
                    nickname = authorBean.getName();
                }
                // With no author, the nickname stays "" and no avatar is loaded.
                String avatar = authorBean != null ? authorBean.getAvatar() : null;
                from = postInfo.getGroupName();
                // The title view is hidden for posts whose type is 2.
                holder.setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(postInfo.getCreateTime()))
                        .setText(R.id.tv_comment_count, String.valueOf(postInfo.getCommentCount()))
                        .setText(R.id.tv_view_count, String.valueOf(postInfo.getViewCount()))
                        .setVisible(R.id.tv_hotchoice_title, postInfo.getType() != 2);
                    holder.setVisible(R.id.iv_star, View.GONE);
                if (!TextUtils.isEmpty(avatar) && holder.getView(R.id.iv_head_portrait) != null) {
                    ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) holder.getView(R.id.iv_head_portrait));
                }
                // The group id is stored on the source view under the from_id key, so a click
                // handler can read it from the view.
                holder.setTag(R.id.tv_hotchoice_from, R.id.from_id, postInfo.getGroupId());
                // Recommended posts show tv_look and hide the view count and time; other posts
                // show the reverse. All three views are set either way, so a recycled row never
                // keeps the previous state.
                holder.setVisible(R.id.ll_view_count, !postInfo.isIs_recommend());
                holder.setVisible(R.id.tv_look, postInfo.isIs_recommend());
                holder.setVisible(R.id.tv_time, !postInfo.isIs_recommend());
                break;
            case HomeProductBean.TOPIC_CONTENT_HAS_IMAGE:
            case HomeProductBean.TOPIC_CONTENT_NO_IMAGE:
                TopicInfo topicInfo = item.getTopic();
                String topicIcon = topicInfo.getAvatar();
                // Topic rows set their own title and source text here, because the shared block
                // after the switch skips both topic types.
                title = String.format(TOPIC_TITLE, title);
                from = String.format(TOPIC_COUNT, topicInfo.getPostsCount(), topicInfo.getFollowerCount());
                holder.setText(R.id.tv_hotchoice_title, title)
                        .setText(R.id.tv_hotchoice_from, from);
                // Type-202 topics with images show up to three of them. With one image the shadow
                // is invisible and the extra image views are hidden; with two, image1 is shown and
                // shadow background 2 is used; with three or more, image0 is also shown and shadow
                // background 3 is used. Every other topic hides the extra images and the badge,
                // and shows the topic avatar.
                if (topicInfo.getType() == 202 && topicInfo.getImgUrlList() != null && !topicInfo.getImgUrlList().isEmpty()) {
                    holder.setVisible(R.id.iv_drataren_icon, true);
                    //有帖子
                    ImageLoader2.loadImageFromContext(mContext, topicInfo.getImgUrlList().get(0),
                            (ImageView) holder.getView(R.id.iv_hotchoice_image));
                    if (topicInfo.getImgUrlList().size() > 1) {
                        ImageView v = (ImageView) holder.getView(R.id.iv_hotchoice_image1);
                        v.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImageFromContext(mContext, topicInfo.getImgUrlList().get(1), v);
                        if (topicInfo.getImgUrlList().size() > 2) {
                            ImageView v1 = (ImageView) holder.getView(R.id.iv_hotchoice_image0);
                            v1.setVisibility(View.VISIBLE);
                            ImageLoader2.loadImageFromContext(mContext, topicInfo.getImgUrlList().get(2), v1);
                            holder.setBackgroundRes(R.id.iv_shadow, R.drawable.icon_drataren_shado3).setVisible(R.id.iv_shadow, View.VISIBLE);
                        } else {
                            holder.setVisible(R.id.iv_hotchoice_image0, false).setVisible(R.id.iv_shadow, View.VISIBLE).setBackgroundRes(R.id.iv_shadow, R.drawable.icon_drataren_shado2);
                        }
                    } else {
                        holder.setVisible(R.id.iv_hotchoice_image0, false)
                                .setVisible(R.id.iv_hotchoice_image1, false)
                                .setVisible(R.id.iv_shadow, View.INVISIBLE);
                    }
                } else {//只有话题且没有帖子
                    holder.setVisible(R.id.iv_hotchoice_image0, false)
                            .setVisible(R.id.iv_hotchoice_image1, false)
                            .setVisible(R.id.iv_drataren_icon, false)
                            .setVisible(R.id.iv_shadow, View.INVISIBLE);
                    if (topicIcon != null && holder.getView(R.id.iv_hotchoice_image) != null) {
                        ImageLoader2.loadImageFromContext(mContext, topicIcon, (ImageView) holder.getView(R.id.iv_hotchoice_image));
                    }
                }
                break;
            // Subject rows use the raw, unstripped title and the subject description. The label is
            // styled but hidden. If the subject is null, nothing is bound and the recycled views
            // keep their old content.
            case 10:
                SubjectBean subjectBean = item.getSubject();
                if(subjectBean != null){
                    holder.setText(R.id.tv_hotchoice_title,item.getNewTitle())
                            .setText(R.id.tv_join_topic,"专题")
                            .setText(R.id.tv_hotchoice_from,subjectBean.getDesc())
                            .setTextColor(R.id.tv_join_topic, 0xff6aad76)
                            .setVisible(R.id.tv_join_topic,false);
                    TextView tvJoinTopic = holder.getView(R.id.tv_join_topic);
                    // The rounded label background takes its corner radius from the radius field
                    // set in the constructor.
                    tvJoinTopic.setBackgroundDrawable(DrawableUtil.createGradientDrawable(0xffe7f6ea,radius));
                    List<String> list = subjectBean.getIcons();
                    // Only the first icon is loaded, and the extra image views and shadow are
                    // hidden. With no icons, those views are left unchanged.
                    if(list != null && !list.isEmpty() ){
                        ImageLoader2.loadImageFromContext(mContext,list.get(0),
                                (ImageView) holder.getView(R.id.iv_hotchoice_image));
                        holder.setVisible(R.id.iv_hotchoice_image0,false).setVisible(R.id.iv_hotchoice_image1,false)
                                .setVisible(R.id.iv_shadow,View.INVISIBLE);
                    }
                    if(! TextUtils.isEmpty(subjectBean.getImg())){
                        holder.setVisible(R.id.iv_icon,true);
                        ImageLoader2.loadImageFromContext(mContext,subjectBean.getImg(),
                                (ImageView) holder.getView(R.id.iv_icon));
                    } else {
                        holder.setVisible(R.id.iv_icon,false);
                    }
                }
                return;
            // Course rows use a fixed nickname and a local head image. The source line shows the
            // course category with the enrolled count when a course topic exists, and the enrolled
            // count alone when it does not.
            case HomeProductBean.COURSE_CONTENT_NO_IMAGE:
            case HomeProductBean.COURSE_CONTENT_HAS_IMAGE:
                title = String.format(COURSE, title);
                nickname = String.format(COURSE_FROM, "班主任来了");
                CourseTopic courseTopic = item.getCourse().getCourses_topic();
                if (courseTopic != null) {
                    from = String.format(COURSE_CATEGORY_JOINED_COUNT, courseTopic.getName(), item.getCourse().getEnrolledCount());
                    // The course topic id is stored on the source view under from_id, in the same
                    // slot that posts use for the group id.
                    holder.setTag(R.id.tv_hotchoice_from, R.id.from_id, courseTopic.getCourseTopicId());
                } else {
                    from = String.format(COURSE_JOINED_COUNT, item.getCourse().getEnrolledCount());
                }
                holder.setImageResource(R.id.iv_head_portrait, R.drawable.course_mark_new);
                // Only the has-image course type sets imagePath, so the no-image layout never gets
                // an image load.
                if (type == HomeProductBean.COURSE_CONTENT_HAS_IMAGE) {
                    imagePath = item.getCourse().getIcon();
                }
                break;
            case HomeProductBean.AUDIO_COURSE_CONTENT_NO_IMAGE:
            case HomeProductBean.AUDIO_COURSE_CONTENT_HAS_IMAGE:
                if (type == HomeProductBean.AUDIO_COURSE_CONTENT_HAS_IMAGE) {
                    imagePath = item.getAudio_course().getIcon();
                }
                title = String.format(LIVEING_COURSE, title);
                nickname = item.getAudio_course().getSpeakerName();
                from = String.format(LIVEING_COURSE_START_TIME,
                        ClipboardHelper.formatHourRange(item.getAudio_course().getStartTime()));
                // The audio course id is stored on the whole row view under course_id, so anything
                // holding the row view can read it.
                holder.convertView.setTag(R.id.course_id, item.getAudio_course().getCourseId());
                break;
            // Banner rows load the image with a transform and a default course drawable. The
            // description block and icon are made visible first, and then the banner type adjusts
            // them.
            case HomeProductBean.BANNER://Banner
                BannerInfo bannerInfo = item.getBanner();
                if (bannerInfo == null)
                    return;
                imagePath = bannerInfo.getImgUrl();
                ImageLoader2.loadImageFromContextWithTransform(mContext, imagePath, (ImageView) holder.getView(R.id.banner), 1, R.drawable.default_image_course);
                holder.setVisible(R.id.rl_banner_desc, View.VISIBLE);
                holder.setVisible(R.id.tv_banner_desc_mid, View.GONE);
                holder.setVisible(R.id.tv_banner_desc, View.VISIBLE);
                holder.setVisible(R.id.iv_banner_icon, View.VISIBLE);
                // tv_banner_desc_mid gets the same text, but it stays hidden, as set just above.
                holder.setText(R.id.tv_banner_desc, bannerInfo.getDesc())
                        .setText(R.id.tv_banner_desc_mid, bannerInfo.getDesc());
                // Type 0 hides the whole description block, and types 1, 2 and 3 each pick a badge
                // icon. Any other type keeps whatever icon the recycled view last showed.
                switch (bannerInfo.getType()) {
                    case 0:
                        holder.setVisible(R.id.rl_banner_desc, View.GONE);
                        break;
                    case 1:
                        holder.setImageResource(R.id.iv_banner_icon,R.drawable.home1_banner_course);
                        break;
                    case 3:
                        holder.setImageResource(R.id.iv_banner_icon,R.drawable.home1_banner_recommend);
                        break;
                    case 2:
                        holder.setImageResource(R.id.iv_banner_icon,R.drawable.home1_banner_activities);
                        break;
                }
                return;
            // A new BannersFragment is built on every bind. notifyDataChange attaches it only on
            // the first bind and afterwards hands the list to the fragment already attached.
            case HomeProductBean.BANNERS:
                notifyDataChange(R.id.bannerContainer_, BannersFragment.newInstance(item.getBanners(), "精选页", 10000), item.getBanners());
                return;
            // An empty or null ad list clears every field, the avatar and the button link tag, so
            // a recycled row shows nothing stale. Otherwise only the first ad is shown.
            case 255:
                List<AdvertisingBean> adList = item.getAdvertisingBeans();
                if (adList == null || adList.isEmpty()) {
                    holder.setText(R.id.tv_time, "")
                            .setText(R.id.tv_hotchoice_nickname, "")
                            .setText(R.id.tv_hotchoice_title, "")
                            .setText(R.id.tv_hotchoice_description, "")
                            .setText(R.id.btn_get, "")
                            .setTag(R.id.btn_get, R.id.link, "");
                    if (holder.getView(R.id.iv_head_portrait) != null) {
                        ((ImageView) holder.getView(R.id.iv_head_portrait)).setImageDrawable(null);
                    }
                    return;
                }
                // The ad's user is dereferenced without a null check, so each ad must carry a
                // user.
                AdvertisingBean ad = adList.get(0);
                UserBean user = ad.getUser();
                nickname = user.getName();
                String avatar_ = user.getAvatar();
                if (!TextUtils.isEmpty(avatar_) && holder.getView(R.id.iv_head_portrait) != null) {
                    ImageLoader2.loadImageFromContext(mContext, avatar_, (ImageView) holder.getView(R.id.iv_head_portrait));
                }
                // The time slot shows the user's ad prompt text. Without a button object, the
                // button reads "立即领取" and its link tag is "".
                holder.setText(R.id.tv_time, user.getAd_prompt())
                        .setText(R.id.tv_hotchoice_nickname, nickname)
                        .setText(R.id.tv_hotchoice_title, ad.getTitle())
                        .setText(R.id.tv_hotchoice_description, ad.getText())
                        .setText(R.id.btn_get, ad.getButton() != null ? ad.getButton().getText() : "立即领取")
                        .setTag(R.id.btn_get
                                , R.id.link, ad.getButton() != null ? ad.getButton().getLink() : "")
                        .addOnClickListener(R.id.btn_get);
                // This break leads to the type-255 check after the switch, which returns before
                // the shared binding.
                break;
            // This reuses the same fragment path as banners: a HomeServicesFragment goes into
            // serviceContainer1 once, and later binds pass it the new service list.
            case HomeProductBean.SERVICE_MORE:
                notifyDataChange(R.id.serviceContainer1, HomeServicesFragment.newInstance(item.getServices()), item.getServices());
                return;
            // SERVICE rows (and DISCOVER rows below) bind nothing beyond the click listeners added
            // before the switch.
            case HomeProductBean.SERVICE:
                return;
            // H5 rows require a non-null author, whose name and avatar are always bound. The cover
            // image is shown only when an icon URL is present.
            case HomeProductBean.H5:
                H5Bean h5Bean2 = item.getItem();
                holder.setText(R.id.tv_nickname,h5Bean2.getAuthor().getName())
                        .setText(R.id.tv_title,h5Bean2.getTitle())
                        .setText(R.id.tv_desc,h5Bean2.getSummary())
                        .setText(R.id.tv_time,h5Bean2.getTag())
                        .addOnClickListener(R.id.ll_name);
                if(! TextUtils.isEmpty(h5Bean2.getIcon())){
                    holder.setVisible(R.id.iv_img,View.VISIBLE);
                    ImageLoader2.loadImageFromContext(mContext,h5Bean2.getIcon(),
                            (ImageView) holder.getView(R.id.iv_img));
                } else {
                    holder.setVisible(R.id.iv_img,View.GONE);
                }
                ImageLoader2.loadImageFromContext(mContext, h5Bean2.getAuthor().getAvatar(),
                        (ImageView) holder.getView(R.id.iv_head_portrait));
                return;
            case HomeProductBean.DISCOVER:
                return;
            // On the first bind, the nested list gets its click listener and adapter. Later binds
            // only swap the data, so listeners don't pile up on recycled rows.
            case HomeProductBean.DAILY_CLOCK:
                List<ClockBean> beans= item.getMarks();
                RecyclerView mRV = holder.getView(R.id.recyclerView);
                if(mRV.getAdapter() == null){
                    mRV.addOnItemTouchListener(new SimpleClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ClockBean clockBean = (ClockBean) adapter.getItem(position);
                            LinkRouter.openLink(mContext,clockBean.getLink());
                            // The order sent to tracking is 1-based, so the first clock reports
                            // order 1.
                            track("首页","每日打卡","信息流广告",
                                    clockBean.getId(),clockBean.getTitle(),clockBean.getLink(),position+1);
                        }
                    });
                    mRV.setAdapter(new DailyClockAdapter(beans));
                } else {
                    ((BaseQuickAdapter) mRV.getAdapter()).notifyDataSetChanged(beans);
                }
                    return;
            // Post-set rows reuse H5Bean. The optional image is shown only when present, and the
            // icon is always loaded.
            case HomeProductBean.POST_SET:
                H5Bean postSetBean = item.getItem();
                holder.setText(R.id.tv_title,postSetBean.getTitle());
                if(! TextUtils.isEmpty(postSetBean.getImg())){
                    holder.setVisible(R.id.tv_img,true);
                    ImageLoader2.loadImageFromContext(mContext,postSetBean.getImg(),
                            (ImageView)holder.getView(R.id.tv_img));
                }else {
                    holder.setVisible(R.id.tv_img,false);
                }
                ImageLoader2.loadImageFromContext(mContext,postSetBean.getIcon(),
                        (ImageView) holder.getView(R.id.iv_icon));
                return;
            default:
                break;
        }
        // An ad row reaches this point only with a non-empty list, and it has already set all its
        // fields. Returning here keeps the shared block below from overwriting them.
        if (type == 255) {
            return;
        }
        //如果是帖子类型
        if (type == HomeProductBean.POST_CONTENT_NO_IMAGE || type == HomeProductBean.POST_CONTENT_HAS_IMAGE) {
            //判断是否有 topic
            if (item.getPost().getTopic() != null) {
                //有话题就显示话题
                holder.setVisible(R.id.v_placeholder,false)
                        .addOnClickListener(R.id.tv_topic_name)
                        .setText(R.id.tv_topic_name,item.getPost().getTopic().getName())
                        .setVisible(R.id.ll_topic_name, true)
                        .setVisible(R.id.tv_hotchoice_from, false);
            } else {
                // Posts without a topic show the source text and a placeholder in place of the
                // topic label.
                holder.setVisible(R.id.v_placeholder,true)
                        .setVisible(R.id.ll_topic_name, false)
                        .setVisible(R.id.tv_hotchoice_from, true);
            }
        }

        // This is the shared binding for post, course and audio-course rows. The description is
        // stripped of tags and then parsed with Html.fromHtml. The adapter position is stored on
        // the source view under the position key.
        if (type != HomeProductBean.TOPIC_CONTENT_HAS_IMAGE && type != HomeProductBean.TOPIC_CONTENT_NO_IMAGE) {
            holder.setText(R.id.tv_hotchoice_description, Html.fromHtml(ClipboardHelper.stripHtml(item.getDescription())))
                    .setText(R.id.tv_hotchoice_title, title)
                    .setText(R.id.tv_hotchoice_nickname, nickname)
                    .setText(R.id.tv_hotchoice_from, from)
                    .addOnClickListener(R.id.tv_hotchoice_from)
                    .setTag(R.id.tv_hotchoice_from, R.id.position, holder.getAdapterPosition());
        }
        // The image is loaded last, and only for types that set imagePath (has-image posts,
        // courses and audio courses) whose layout has the image view.
        if (imagePath != null && holder.getView(R.id.iv_hotchoice_image) != null) {
            ImageLoader2.loadImageFromContext(mContext, imagePath, (ImageView) holder.getView(R.id.iv_hotchoice_image));
        }
    }

    /**
     * After the normal bind, the divider line is hidden on the row at position 0 and shown on
     * every other row, in layouts that have one.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeProductBean item, int position) {
        super.convert(helper, item, position);
        if (helper.getView(R.id.hotchoice_line) != null)
            helper.setVisible(R.id.hotchoice_line, position != 0);
    }

    /**
     * Holds the most recently created recommended-topic adapter; setRecomTopic assigns it only
     * when a list has no adapter yet.
     */
    private Home1RecomTopicAdapter servicesAdapter;

    /**
     * A null or empty topic list hides the whole container. Otherwise the container is shown, its
     * three buttons get click listeners, and the nested list is filled.
     */
    private void setRecomTopic(BaseViewHolder holder, List<TopicInfo> topics) {
        if (topics == null || topics.isEmpty()) {
            holder.setVisible(R.id.ll_service_container, View.GONE);
        } else {
            holder.setVisible(R.id.ll_service_container, View.VISIBLE)
                    .addOnClickListener(R.id.tv_create_topic)
                    .addOnClickListener(R.id.btn_refresh_topic)
                    .addOnClickListener(R.id.tv_more_user);
            // Each type-12 holder's RecyclerView gets its own adapter on its first bind, and later
            // binds only swap its data. The touch listener is likewise added once per list.
            RecyclerView servicesRV = holder.getView(R.id.service_listView);
            if (servicesRV.getAdapter() == null) {
                servicesAdapter = new Home1RecomTopicAdapter(topics);
                servicesRV.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TopicInfo topicBean = (TopicInfo) adapter.getItem(position);
                        LinkRouter.handleLink(mContext, String.format("topic://%d", topicBean.getTopicId()),"精选页_话题推荐");
                    }
                });
                servicesRV.setAdapter(servicesAdapter);
            } else {
                ((Home1RecomTopicAdapter) servicesRV.getAdapter()).notifyDataSetChanged(topics);
            }
        }
    }

    /**
     * Fills the channel header. The channel list is set up once per RecyclerView and later only
     * gets new data. A news strip below it shows at most two items.
     */
    private void setChannelData(BaseViewHolder holder, HomeProductBean item) {
        holder.addOnClickListener(R.id.ll_news);
        RecyclerView channelRV = holder.getView(R.id.rv_channel_list);
        BaseQuickAdapter channelAdapter = (BaseQuickAdapter) channelRV.getAdapter();

        if (channelAdapter == null) {
            // The divider width spreads the leftover screen width over five gaps. For example, a
            // 1440px-wide screen with 390dp converting to 1170px gives 54px per divider. A
            // narrower screen makes this value zero or negative.
            int dividerSize = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext,390f))/5;
            VerticalDividerItemDecoration dividerItemDecoration_ = new VerticalDividerItemDecoration.Builder(mContext).colorResId(R.color.color_FFFFFF).size(dividerSize).build();
            channelRV.addItemDecoration(dividerItemDecoration_);
            channelRV.addOnItemTouchListener(new com.chad.library.adapter.base.listener.SimpleClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InvestmentChannelBean bean = (InvestmentChannelBean) adapter.getItem(position);
                    LinkRouter.handleLink(mContext,bean.getLink(),"精选页");
                    // Each channel click opens the channel link with source "精选页" and records an
                    // IconClick event.
                    track(bean);
                }
            });
            channelAdapter = new HomeChannelAdapter(item.getChannelBeans());
            channelRV.setAdapter(channelAdapter);
        } else {
            channelAdapter.notifyDataSetChanged(item.getChannelBeans());
        }

        List<IndexNews> indexNewses = item.getIndexNews();
        // With no news the strip is hidden. Otherwise only the first one or two items are shown.
        if(indexNewses == null || indexNewses.size() <1){
            holder.setVisible(R.id.ll_news,View.GONE);
        } else {
            IndexNews news = indexNewses.get(0);
            holder.setVisible(R.id.ll_news,View.VISIBLE)
                    .setText(R.id.tv_title0,news.getTitle())
                    .setText(R.id.tv_time0, DateUtils2.formatDayLabel(news.getTime()));
            if(indexNewses.size()>1){
                IndexNews news1 = indexNewses.get(1);
                holder.setText(R.id.tv_title1,news1.getTitle())
                        .setText(R.id.tv_time1,DateUtils2.formatDayLabel(news1.getTime()))
                        .setVisible(R.id.tv_title1,View.VISIBLE)
                .setVisible(R.id.tv_time1,View.VISIBLE);
            } else {
                // The second news line is made INVISIBLE rather than GONE, so it keeps its space
                // and the layout keeps its height.
                holder.setVisible(R.id.tv_title1,View.INVISIBLE)
                        .setVisible(R.id.tv_time1,View.INVISIBLE);
            }
            // Both news titles are capped at the screen width minus 170dp; for example, 1440px
            // minus 510px leaves 930px.
            int maxWidt = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext,170f);
            TextView title0 = holder.getView(R.id.tv_title0);
            TextView title1 = holder.getView(R.id.tv_title1);
            title0.setMaxWidth(maxWidt);
            title1.setMaxWidth(maxWidt);
        }
    }

    /**
     * Sends an IconClick event as alternating key/value arguments, with the host context's class
     * name as the screen name and a null icon category.
     */
    private void track(InvestmentChannelBean bean){
        Analytics.track("IconClick","$title","精选页","$screen_name",
                mContext.getClass().getName(),"icon_category",null,"icon_name",bean.getName(),"icon_link",bean.getLink());
    }
    /**
     * Sends an AdvClick event as alternating key/value arguments. The title argument goes in as
     * adv_position and page as page_name; the daily-clock rows call this with a 1-based order.
     */
    public void track(String page,String title,String adType,String id,String name,String link,int order){
        Analytics.track("AdvClick"
                ,"adv_position",title
                ,"adv_type", adType
                ,"page_name",page
                ,"adv_id",id
                ,"adv_name",name
                ,"adv_link",link
                ,"adv_order",order);
    }


}
