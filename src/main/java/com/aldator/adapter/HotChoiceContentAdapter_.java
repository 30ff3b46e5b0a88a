/*
 * Binds a mixed feed of posts, topics, courses, live audio courses, banners and recommended-topic
 * strips into a RecyclerView, with a layout for each kind of row. getItemViewType combines an
 * item's product type with whether it has an image to pick a view-type id. onCreateViewHolder_
 * inflates the matching layout, and HotChoiceHolder looks up its views and attaches click
 * listeners. onBindViewHolder_ calls setData, which fills the views and writes position, ids and
 * names into view tags. The listeners read those tags later to start group, profile, topic, course
 * or link navigation, so a click only works after its row has been bound.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseDetailActivity;
import com.aldator.client.CourseIntroduceActivity;
import com.aldator.client.CourseTopicActivity;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.R;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.EventType;
import com.aldator.domain.ImageInfo;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.ProductInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.OtherUtil;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门精选列表的适配器，按内容类型加载不同的布局
 */
public class HotChoiceContentAdapter_ extends BaseExAdapter<HotChoiceContentAdapter_.HotChoiceHolder,ProductInfo> {


    public static final String TOPIC_FROM = "%s 有了新的话题";
    public static final String LIVEING_FROM = "直播课堂 开课了";
    public static final String COURSE_FROM = "%s";
    public static final String LIVEING_COURSE = "【直播课堂】%s";
    public static final String LIVEING_COURSE_SPEAKER = "主讲人：%s";
    public static final String LIVEING_COURSE_START_TIME = "开课时间：%s";
    public static final String TOPIC_COUNT = "%d篇帖子・%d人参与";
    public static final String TOPIC_TITLE = "# %s";
    public static final String COURSE = "课程：%s";
    public static final String COURSE_JOINED_COUNT = "%d人在学";
    public static final String COURSE_CATEGORY_JOINED_COUNT = "%s・%d人在学";
    /**
     * Kept as a public static value that is not read anywhere in this adapter.
     */
    public static String source = "hotlist_post";
    /**
     * Image options used only for banner images: the default course drawable is shown while
     * loading, for an empty URI and on failure, and results are cached in memory and on disk.
     */
    public DisplayImageOptions options_;
    public LayoutInflater inflater;
    /**
     * Held as an Activity because the navigation helpers and the layout inflater need one; it is
     * set from the constructor argument.
     */
    public Activity context;
    /**
     * The item being bound, reassigned at the start of every setData call; setRecomTopic reads it
     * instead of taking a parameter, so it must only be called from within setData.
     */
    public ProductInfo mProductInfo;
    public String f_time1;
    public String space;
    /**
     * View-type ids returned by getItemViewType; posts use 0 and 1 so that the boolean hasImage
     * result converted to 0 or 1 can be returned directly.
     */
    public static final int POST_CONTENT_NO_IMAGE = 0; //小组文章页没有图片的级别
    public static final int POST_CONTENT_HAS_IMAGE = 1; //小组文章页有图片的级别
    public static final int TOPIC_CONTENT_NO_IMAGE = 2; //话题的标签级别
    public static final int TOPIC_CONTENT_HAS_IMAGE = 3; //话题的带图标签
    public static final int COURSE_CONTENT_NO_IMAGE = 4; //课程的标签级别
    public static final int COURSE_CONTENT_HAS_IMAGE = 5; //课程的带图标签
    public static final int AUDIO_COURSE_CONTENT_NO_IMAGE = 6; //直播课堂无图
    public static final int AUDIO_COURSE_CONTENT_HAS_IMAGE = 7; //直播课堂有图
    public static final int BANNER = 8;
    public static final int SERVICE = 9;
    public static final int RECOM_TOPIC = 10;
    public static final int CONTENT_TYPE_COUNT = 8;
    /**
     * Product-type codes as carried by ProductInfo.getProductType(); -1 doubles as the view type
     * for rows no case recognises.
     */
    public static final int TYPE_OTHER = -1;
    public static final int TYPE_POST = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_AUDIO_COURSE = 4;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_SERVICE = 6;
    public static final int TYPE_RECOM_TOPIC = 7;
    /**
     * One recommended-topic adapter shared by all RECOM_TOPIC rows, created lazily on the first
     * bind of such a row.
     */
    private Home1RecomTopicAdapter servicesAdapter;

    /**
     * The context must be an Activity, because the cast fails with a ClassCastException for any
     * other Context.
     */
    public HotChoiceContentAdapter_(List<ProductInfo> list, Context context) {
        super(list);
        this.context = (Activity) context;
        inflater = this.context.getLayoutInflater();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int resid = R.drawable.default_image_course;
        this.options_ = builder.showStubImage(resid).showImageForEmptyUri(resid).showImageOnFail(resid).cacheInMemory(true).cacheOnDisc(true).build();
    }

    /**
     * Appends one ImageInfo per user, tagged with productType, to the given list, or to a new list
     * with capacity 3 when list is null. It returns null for null or empty user data, so the
     * caller's list is not returned in that case even if one was passed.
     */
    private List<ImageInfo> getAvatar(List<ImageInfo> list, List<UserBean> data, int productType) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        if (list == null) {
            list = new ArrayList<>(3);
        }
        for (UserBean userInfo : data) {
            list.add(new ImageInfo(userInfo.getUserId(), userInfo.getName(), userInfo.getAvatar(), productType));
        }
        return list;
    }

    private void gotoAudioCourseDetail(long courseId) {
        CourseIntroduceActivity.invoke(context,courseId);
    }

    /**
     * A non-positive id is ignored, which is how a course row with no category stays inert:
     * setData tags its from view with 0L, so tapping it opens nothing.
     */
    private void gotoCourseCategory(long courseCategoryId) {
        if (courseCategoryId > 0) {
            CourseTopicActivity.invoke(context, courseCategoryId);
        }
    }

    private void gotoCourseDetail(long courseId) {
        CourseDetailActivity.invoke(context, courseId);
    }

    /**
     * The clicked view carries its row position and a target id in tags written by setData. For
     * post and topic rows the id is a group id and opens the group; for course rows it is a
     * course-topic id and goes through the category check. A missing id tag does nothing.
     */
    private void gotoGroupPostListOrCategory(View view) {
        int position = (Integer) view.getTag(R.id.position);
        int type = getProductType(position);
        Object targetId = view.getTag(R.id.from_id);
        if (type == TYPE_POST || type == TYPE_TOPIC) {
            if (targetId != null) {
                long groupId = (Long) targetId;
                GroupPostActivity.invoke(context, groupId);
            }
        }
        else if (type == TYPE_COURSE){
            if(targetId != null){
                long courseId = (Long) targetId;
                gotoCourseCategory(courseId);
            }
        }
    }

    private void gotoTopicListPage(long topicId) {
        TopicDetailActivity.invoke(context, topicId);
    }

    /**
     * Post rows open the author's profile from the author user id and name tags set in setData.
     * Topic rows reuse gotoGroupPostListOrCategory, so tapping the nickname or mark on a topic
     * opens its group instead.
     */
    private void myZOE(View view, int type) {
        Object groupId = view.getTag(R.id.from_id);
        Object userName = view.getTag(R.id.user_name);
        int position = (Integer) view.getTag(R.id.position);

        int _type = getProductType(position);
        if (_type == TYPE_POST) {
            LinkRouter.openUserProfileNamed(context, (long)groupId, (String)userName);
        } else if (_type == TYPE_TOPIC) {
            gotoGroupPostListOrCategory(view);
        }
    }

    /**
     * Binds one row. SERVICE and BANNER rows return after recording the item, and RECOM_TOPIC rows
     * are handed to setRecomTopic. The other kinds build title, nickname and from strings in the
     * switch and apply them together at the end. The HAS_IMAGE cases set the image URL and then
     * fall through into their NO_IMAGE case, so both variants share the rest of the binding.
     */
    private void setData(HotChoiceHolder holder, int position, int hotchoiceItemViewType) {
        mProductInfo = getItem(position);
        if(hotchoiceItemViewType == SERVICE || hotchoiceItemViewType == BANNER){
            return;
        }
        else if(hotchoiceItemViewType == RECOM_TOPIC){
            setRecomTopic(holder);
            return;
        }
        // HTML is stripped from the title first, so every later format wraps plain text.
        String title = ClipboardHelper.stripHtml(mProductInfo.getNewTitle());
        String avatar = null;
        String nickname = "";
        String from = "";
        long from_temp = 0;
        switch (hotchoiceItemViewType) {
            case TOPIC_CONTENT_HAS_IMAGE:
            case TOPIC_CONTENT_NO_IMAGE:
                // Topic rows show the group name as nickname and post and comment counts as the
                // from line. A fixed topic mark replaces the head portrait, and the group id goes
                // into the from_id tags that the nickname and mark clicks use.
                avatar = mProductInfo.getTopic().getAvatar();
                title = String.format(TOPIC_TITLE, title);
                nickname = mProductInfo.getTopic().getGroup().getName();
                from_temp = mProductInfo.getTopic().getGroup().getGroupId();
                from = String.format(TOPIC_COUNT, mProductInfo.getTopic().getPostsCount(), mProductInfo.getTopic().getCommentsCount());

                if (avatar != null && holder.iv_hotchoice_image != null) {
                    ImageLoader.getInstance().displayImage(avatar, holder.iv_hotchoice_image, options, aniDisp);
                }
                holder.iv_head_portrait.setImageResource(R.drawable.topic_mark_new);
                holder.iv_head_portrait.setTag(R.id.from_id, from_temp);
                holder.tv_hotchoice_nickname.setTag(R.id.from_id, from_temp);
                holder.tv_hotchoice_nickname.setTag(R.id.position, position);
                holder.iv_head_portrait.setTag(R.id.position, position);
                // The row's click listener reads topic_id to open the topic page, and group_id is
                // stored alongside it.
                holder.convertView.setTag(R.id.topic_id, mProductInfo.getTopic().getTopicId());
                holder.convertView.setTag(R.id.group_id, from_temp);

                break;
            case POST_CONTENT_HAS_IMAGE:
                //小组文章
                avatar = mProductInfo.getPost().getIcons().split("\\|")[0];
            case POST_CONTENT_NO_IMAGE:

                // The author may be null. In that case the nickname stays empty, the star is
                // hidden and the portrait keeps whatever image and tags the recycled view already
                // had.
                UserBean authorinfo = mProductInfo.getPost().getAuthor();
                String headAvatar = authorinfo != null ? authorinfo.getAvatar() : null;
                from = mProductInfo.getPost().getGroupName();
                from_temp = mProductInfo.getPost().getGroupId();
                holder.tv_time.setText(ClipboardHelper.formatTimeAgo(mProductInfo.getPost().getCreateTime()));
                holder.tv_comment_count.setText(String.valueOf(mProductInfo.getPost().getCommentCount()));
                holder.tv_view_count.setText(String.valueOf(mProductInfo.getPost().getViewCount()));
                // The from line carries the group id so tapping the group name opens that group.
                holder.tv_hotchoice_from.setTag(R.id.from_id, from_temp);
                if (authorinfo != null) {
                    // Portrait and nickname carry the author's user id and the nickname also
                    // carries the name; myZOE passes these on to open the profile.
                    holder.iv_head_portrait.setTag(R.id.from_id, authorinfo.getUserId());
                    holder.tv_hotchoice_nickname.setTag(R.id.from_id, authorinfo.getUserId());
                    holder.tv_hotchoice_nickname.setTag(R.id.user_name, authorinfo.getName());
                    nickname = authorinfo.getName();
                }

                holder.convertView.setTag(R.id.group_id, from_temp);

                holder.iv_star.setVisibility(authorinfo != null && authorinfo.isStar()?View.VISIBLE:View.GONE);

                if (!TextUtils.isEmpty(headAvatar) && holder.iv_head_portrait != null) {
                    ImageLoader.getInstance().displayImage(headAvatar, holder.iv_head_portrait, options, aniDisp);
                }
                break;
            case COURSE_CONTENT_HAS_IMAGE:
                avatar = mProductInfo.getCourse().getIcon();
            case COURSE_CONTENT_NO_IMAGE:
                // Course rows use a fixed nickname and show the enrolment count, prefixed by the
                // category name when the course belongs to one.
                title = String.format(COURSE, title);
                nickname = String.format(COURSE_FROM, "班主任来了");
                CourseTopic courseTopic = mProductInfo.getCourse().getCourses_topic();
                if (courseTopic != null) {
                    from = String.format(COURSE_CATEGORY_JOINED_COUNT, courseTopic.getName(),
                            mProductInfo.getCourse().getEnrolledCount());
                } else {
                    from = String.format(COURSE_JOINED_COUNT, mProductInfo.getCourse().getEnrolledCount());
                }

                holder.iv_head_portrait.setImageResource(R.drawable.course_mark_new);
                // With no category the tag is 0L, which gotoCourseCategory ignores; convertView
                // gets course_id for the row click.
                holder.tv_hotchoice_from.setTag(R.id.from_id, courseTopic==null?0L:courseTopic.getCourseTopicId());
                holder.convertView.setTag(R.id.course_id,mProductInfo.getCourse().getCourseId());
                break;
            case AUDIO_COURSE_CONTENT_HAS_IMAGE:
                avatar = mProductInfo.getAudio_course().getIcon();
            case AUDIO_COURSE_CONTENT_NO_IMAGE:
                // Live audio rows show the speaker as nickname and a start-time range in the from
                // line.
                title = String.format(LIVEING_COURSE, title);
                nickname = mProductInfo.getAudio_course().getSpeakerName();
                from = String.format(LIVEING_COURSE_START_TIME, ClipboardHelper.formatHourRange(mProductInfo.getAudio_course().getStartTime()));
                holder.convertView.setTag(R.id.course_id, mProductInfo.getAudio_course().getCourseId());
                break;
            case BANNER:
                BannerInfo b = mProductInfo.getBanner();
                avatar = mProductInfo.getBanner().getImg();
                ImageLoader.getInstance().displayImage(avatar,holder.banner,options_,aniDisp);
                // Banner link and position are kept in tags for the banner click listener.
                holder.ll_banner.setTag(R.id.link,b.getLink());
                holder.ll_banner.setTag(R.id.position,position);
                holder.rl_banner_desc.setVisibility(View.VISIBLE);
                holder.tv_banner_desc_mid.setVisibility(View.GONE);
                holder.tv_banner_desc.setVisibility(View.VISIBLE);
                holder.iv_banner_icon.setVisibility(View.VISIBLE);
                holder.tv_banner_desc.setText(b.getDesc());
                holder.tv_banner_desc_mid.setText(b.getDesc());
                // Type 0 hides the whole description area, and types 1, 2 and 3 choose the icon.
                // Any other type keeps the description and icon visible, with the icon drawable
                // left as it was.
                int bannerType = b.getType();
                switch (bannerType){
                    case 0:
                        holder.rl_banner_desc.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.iv_banner_icon.setImageResource(R.drawable.home1_banner_recommend);
                        break;
                    case 2:
                        holder.iv_banner_icon.setImageResource(R.drawable.home1_banner_activities);
                        break;
                    case 1:
                        holder.iv_banner_icon.setImageResource(R.drawable.home1_banner_course);
                        break;
                }

        }
        // Post rows show the topic name with a coloured "# " prefix when the post belongs to a
        // topic, and a placeholder otherwise. Every visibility is set in both branches because
        // recycled holders keep the state of the previous item.
        if(hotchoiceItemViewType == POST_CONTENT_HAS_IMAGE || hotchoiceItemViewType == POST_CONTENT_NO_IMAGE){
            if(mProductInfo.getPost().getTopic() != null){
                holder.v_placeholder.setVisibility(View.GONE);
                holder.tv_topic_name.setVisibility(View.VISIBLE);
                holder.tv_topic_name_pre.setVisibility(View.VISIBLE);
                holder.tv_topic_name.setTag(R.id.position,position);
                // The topic name's click listener reads this topic_id tag.
                holder.tv_topic_name.setTag(R.id.topic_id,mProductInfo.getPost().getTopic().getTopicId());
                holder.tv_topic_name.setText(OtherUtil.buildColoredSpannable("# ", mProductInfo.getPost().getTopic().getName(), "#757584"));
            }else{
                holder.v_placeholder.setVisibility(View.VISIBLE);
                holder.tv_topic_name.setVisibility(View.GONE);
                holder.tv_topic_name_pre.setVisibility(View.GONE);
            }
        }
        holder.tv_hotchoice_title.setText(title);
        holder.tv_hotchoice_nickname.setText(nickname);
        holder.tv_hotchoice_from.setText(from);
        holder.tv_hotchoice_from.setTag(R.id.position, position);
        // Topic layouts get no description, so only the other kinds set it, after stripping HTML
        // and rendering what remains.
        if(hotchoiceItemViewType != TOPIC_CONTENT_HAS_IMAGE && hotchoiceItemViewType != TOPIC_CONTENT_NO_IMAGE){
            holder.tv_hotchoice_description.setText(Html.fromHtml(ClipboardHelper.stripHtml(mProductInfo.getDescription())));
        }

        // iv_hotchoice_image is null in holders created without an image, so the null check keeps
        // no-image layouts from being loaded into.
        if (avatar != null && holder.iv_hotchoice_image != null) {
            ImageLoader.getInstance().displayImage(avatar, holder.iv_hotchoice_image, options, aniDisp);
        }

        // Position tags are written on every bound row, because each click listener resolves the
        // product type from the position.
        holder.tv_hotchoice_nickname.setTag(R.id.position, position);
        holder.iv_head_portrait.setTag(R.id.position, position);
        holder.convertView.setTag(R.id.position, position);

        holder.convertView.setTag(R.id.item_type,hotchoiceItemViewType);
    }

    /**
     * One inner adapter is shared by every recommended-topic row. It is attached to each holder's
     * list that lacks it, and later binds replace its data. An empty or null topic list hides the
     * container.
     */
    private void setRecomTopic(HotChoiceHolder holder) {
        // mProductInfo must already be set by setData before this runs.
        List<TopicInfo> topics = mProductInfo.getTopics();
        if(topics == null || topics.size() == 0){
            holder.ll_service_container.setVisibility(View.GONE);
            return;
        }
        holder.ll_service_container.setVisibility(View.VISIBLE);
        // The shared adapter is also attached to any RECOM_TOPIC holder whose list does not have
        // it yet.
        if(servicesAdapter == null){
            servicesAdapter = new Home1RecomTopicAdapter(topics);
            holder.service_listView.setAdapter(servicesAdapter);
        }else{
            servicesAdapter.notifyDataSetChanged(topics);
            if(holder.service_listView.getAdapter() != servicesAdapter){
                holder.service_listView.setAdapter(servicesAdapter);
            }
        }


    }

    @Override
    public long getItemId(int position) {
        // Uses the post id of the item at this position; gotoPostDetail puts this value into the
        // post link.
        return getItemData().get(position).getPost().getPostId();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a topic item with a non-empty avatar gives has_image 1 and returns
        // TOPIC_CONTENT_HAS_IMAGE (3); a post with icons returns 1, which is
        // POST_CONTENT_HAS_IMAGE.
        int productType = getProductType(position);
        int has_image = hasImage(position) ? 1 : 0;
        if (productType == TYPE_POST) {
            return has_image;
        } else if (productType == TYPE_TOPIC) {
            return has_image == 0 ? TOPIC_CONTENT_NO_IMAGE : TOPIC_CONTENT_HAS_IMAGE;
        } else if (productType == TYPE_COURSE) {
            return has_image == 0 ? COURSE_CONTENT_NO_IMAGE : COURSE_CONTENT_HAS_IMAGE;
        } else if (productType == TYPE_AUDIO_COURSE) {
            return has_image == 0 ? AUDIO_COURSE_CONTENT_NO_IMAGE : AUDIO_COURSE_CONTENT_HAS_IMAGE;
        } else if (productType == TYPE_BANNER){
            return BANNER;
        } else if (productType == TYPE_SERVICE) {
            return SERVICE;
        } else if (productType == TYPE_RECOM_TOPIC) {
            return RECOM_TOPIC;
        }
        return TYPE_OTHER;
    }

    public int getProductType(int position) {
        // The position is reduced modulo the item count before lookup, e.g. with 10 items position
        // 12 reads item 2.
        return getItemData().get(position%getItemCount()).getProductType();
    }

    public void gotoBanner(String link,int position) {
        LinkRouter.openUri(link,context);
    }

    public void gotoPostDetail(int position) {
        ProductInfo productInfo = getItem(position);
        LinkRouter.openLink(context, String.format("post://%d?type=%d", getItemId(position),productInfo.getPost().getType()));
    }

    public boolean hasImage(int position) {
        //文章、话题和课程根据是否有图片区分布局，直播课堂按无图处理
        int type = getProductType(position);
        if (type == TYPE_POST) {
            return !TextUtils.isEmpty(getItem(position).getPost().getIcons());
        } else if (type == TYPE_TOPIC) {
            return !TextUtils.isEmpty(getItem(position).getTopic().getAvatar());
        } else if (type == TYPE_COURSE) {
            return !TextUtils.isEmpty(getItem(position).getCourse().getIcon());
        }else if(type == TYPE_AUDIO_COURSE){
            return false;
        }
        return false;
    }

    /**
     * Resizes the left compound drawable to x by y dp, converted to pixels through DisplayUtils,
     * and reapplies all four drawables. The text view must have a left drawable, since
     * drawables[0] is used without a check.
     */
    public void setCompoundDrawables(TextView textView, int x, int y) {
        Drawable[] drawables = textView.getCompoundDrawables();
        int w = DisplayUtils.dpToPx(context, x);
        int h = DisplayUtils.dpToPx(context, y);
        Rect r = new Rect(0, 0, w, h);
        drawables[0].setBounds(r);
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }


    @Override
    public void onBindViewHolder_(HotChoiceHolder viewHolder, int position) {
        // Any exception thrown while binding, such as an item missing the part its type requires,
        // is printed and swallowed. The row then stays partly bound instead of crashing the list.
        try {
            int hotchoiceItemViewType = getItemViewType(position);
            setData(viewHolder, position, hotchoiceItemViewType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HotChoiceHolder onCreateViewHolder_(ViewGroup viewGroup, int contentType) {
        View view;
        HotChoiceHolder holder;
        switch (contentType) {
            case POST_CONTENT_NO_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_post_noimage, null);
                holder = new HotChoiceHolder(view, contentType, false);
                break;
            case POST_CONTENT_HAS_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_post, null);
                holder = new HotChoiceHolder(view, contentType, true);
                break;
            case TOPIC_CONTENT_HAS_IMAGE:
            case TOPIC_CONTENT_NO_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_topic_2017_new, null);
                holder = new HotChoiceHolder(view,contentType,true);
                break;
            case COURSE_CONTENT_HAS_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_course_new, null);
                holder = new HotChoiceHolder(view, contentType, true);
                break;
            case COURSE_CONTENT_NO_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_course_new_noimage, null);
                holder = new HotChoiceHolder(view, contentType, false);
                break;
            case AUDIO_COURSE_CONTENT_HAS_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_course, null);
                holder = new HotChoiceHolder(view, contentType,true);
                break;
            case AUDIO_COURSE_CONTENT_NO_IMAGE:
                view = inflater.inflate(R.layout.item_hot_choice_course_noimage, null);
                holder = new HotChoiceHolder(view, contentType, false);
                break;
            case RECOM_TOPIC:
                view = inflater.inflate(R.layout.layout_recom_service, null);
                holder = new HotChoiceHolder(view, contentType, true);
                break;
            default:
                view = inflater.inflate(R.layout.layout_list_item_placeholder, null);
                holder = new HotChoiceHolder(view, -1, true);
                break;
        }
        return holder;
    }



    /**
     * Holds the views of every layout kind; fields that don't belong to the holder's layout stay
     * null, and the code that fills a row only touches the fields its type looks up.
     */
    public class HotChoiceHolder extends RecyclerView.ViewHolder{
        public TextView tv_hotchoice_description;
        public TextView tv_hotchoice_from;
        public TextView tv_hotchoice_nickname;
        public TextView tv_hotchoice_title;

        //文章
        public TextView tv_time;
        public TextView tv_comment_count;
        public TextView tv_view_count;
        public ImageView iv_star;
        public TextView tv_topic_name;
        public View tv_topic_name_pre;
        public View v_placeholder;

        public ImageView iv_hotchoice_image;
        public ImageView iv_head_portrait;

        public View convertView;

        public View hotchoice_line;

        public LinearLayout ll;

        //广告位相关
        public ImageView banner;
        public TextView tv_banner_desc;
        public TextView tv_banner_desc_mid;
        public View rl_banner_desc;
        public ImageView iv_banner_icon;
        public LinearLayout ll_banner;


        public RecyclerView service_listView;
        public View tv_more_user;
        public View ll_service_container;


        public HotChoiceHolder(View convertView, final int type, final boolean hasImage) {
            super(convertView);
            initHolder(convertView,type,hasImage);
        }

        /**
         * Type -1 keeps only the root view. RECOM_TOPIC and BANNER set up their own views and
         * listeners and return early. All other types look up the shared title, description,
         * nickname and from views, with extra post-only views for posts.
         */
        private View initHolder(View convertView, final int type, final boolean hasImage){
            this.convertView = convertView;
            if(type == -1){
                return convertView;
            }
            if(type == RECOM_TOPIC){
                service_listView = (RecyclerView) itemView.findViewById(R.id.service_listView);
                ll_service_container = itemView.findViewById(R.id.ll_service_container);
                tv_more_user = itemView.findViewById(R.id.tv_more_user);
                // The strip scrolls horizontally. "More" switches the current tab to 1 and posts
                // goto_home_discover on the default EventBus, and tapping a topic opens that
                // TopicInfo's URL.
                service_listView.setLayoutManager(new FullyLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL));
                tv_more_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AldatorApplication.currentTab = 1;
                        EventBus.getDefault().post(EventType.goto_home_discover);
                    }
                });
                service_listView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        LinkRouter.openUri(((TopicInfo)adapter.getItem(position)).getUrl(), context);
                    }
                });
                return convertView;
            }
            if (type == BANNER) {
                banner = (ImageView)convertView.findViewById(R.id.banner);
                tv_banner_desc = (TextView) convertView.findViewById(R.id.tv_banner_desc);
                tv_banner_desc_mid = (TextView) convertView.findViewById(R.id.tv_banner_desc_mid);
                iv_banner_icon = (ImageView) convertView.findViewById(R.id.iv_banner_icon);
                ll_banner = (LinearLayout) convertView.findViewById(R.id.ll_banner);
                rl_banner_desc = convertView.findViewById(R.id.rl_banner_desc);
                // The banner click reads the link and position tags written by setData.
                ll_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       String url = (String) v.getTag(R.id.link);
                        int position = (int) v.getTag(R.id.position);
                        gotoBanner(url,position);
                    }
                });
                return  convertView;
            }
            tv_hotchoice_title = (TextView) convertView.findViewById(R.id.tv_hotchoice_title);
            tv_hotchoice_description = (TextView) convertView.findViewById(R.id.tv_hotchoice_description);
            // The image view is only looked up for image layouts, leaving it null otherwise so
            // setData skips image loading.
            if (hasImage) {
                iv_hotchoice_image = (ImageView) convertView.findViewById(R.id.iv_hotchoice_image);
            }
            tv_hotchoice_nickname = (TextView) convertView.findViewById(R.id.tv_hotchoice_nickname);
            tv_hotchoice_from = (TextView) convertView.findViewById(R.id.tv_hotchoice_from);
            hotchoice_line = convertView.findViewById(R.id.hotchoice_line);
            ll = (LinearLayout) convertView.findViewById(R.id.ll);
            if (type == POST_CONTENT_HAS_IMAGE || type == POST_CONTENT_NO_IMAGE) {
                // Post layouts recolour the from line, look up time, counts, star, topic name and
                // placeholder views, and size the count icons to 15x9 dp and 13x11 dp.
                tv_hotchoice_from.setTextColor(Color.parseColor("#A8A8B7"));
                tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
                tv_view_count = (TextView) convertView.findViewById(R.id.tv_view_count);
                tv_topic_name = (TextView) convertView.findViewById(R.id.tv_topic_name);
                tv_topic_name_pre = convertView.findViewById(R.id.tv_topic_name_pre);
                tv_topic_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long topicId = (long)v.getTag(R.id.topic_id);
                        gotoTopicListPage(topicId);
                    }
                });
                iv_star = (ImageView) convertView.findViewById(R.id.iv_star);
                v_placeholder = convertView.findViewById(R.id.v_placeholder);
                setCompoundDrawables(tv_view_count, 15, 9);
                setCompoundDrawables(tv_comment_count, 13, 11);
            }
            // The whole-row click resolves the product type from the position tag and opens the
            // matching detail page from the id tag setData stored. Exceptions such as a missing
            // tag on an unbound row are printed instead of thrown.
            this.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int position = (Integer) v.getTag(R.id.position);
                        int _type = getProductType(position);
                        if(_type == TYPE_POST){
                            gotoPostDetail(position);
                        }else if(_type == TYPE_TOPIC){
                            //小组话题详情页
                            long topicId = (long)v.getTag(R.id.topic_id);
                            gotoTopicListPage(topicId);
                        }else if(_type == TYPE_COURSE){
                            //课程详情页
                            long courseId = (long)v.getTag(R.id.course_id);
                            gotoCourseDetail(courseId);
                        }else if(_type == TYPE_AUDIO_COURSE){
                            //直播课堂详情页
                            long courseId = (long)v.getTag(R.id.course_id);
                            gotoAudioCourseDetail(courseId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            iv_head_portrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            // Nickname and portrait clicks exist only for posts and topics, where setData stores
            // the ids that myZOE reads.
            if (type == POST_CONTENT_HAS_IMAGE || type == POST_CONTENT_NO_IMAGE || type == TOPIC_CONTENT_HAS_IMAGE || type == TOPIC_CONTENT_NO_IMAGE) {
                this.tv_hotchoice_nickname.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        myZOE(view, -1);
                    }
                });
            }
            if (type == POST_CONTENT_HAS_IMAGE || type == POST_CONTENT_NO_IMAGE || type == TOPIC_CONTENT_HAS_IMAGE || type == TOPIC_CONTENT_NO_IMAGE) {
                this.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myZOE(view, type);
                    }
                });
            }
            // The from line is clickable for posts (group) and courses (category); setData stores
            // the matching id in its from_id tag.
            if (type == POST_CONTENT_HAS_IMAGE || type == POST_CONTENT_NO_IMAGE || type == COURSE_CONTENT_HAS_IMAGE || type == COURSE_CONTENT_NO_IMAGE) {
                this.tv_hotchoice_from.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoGroupPostListOrCategory(v);
                    }
                });
            }
            return convertView;
        }

    }
}
