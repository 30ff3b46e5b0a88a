/*
 * Binds each post of a detail list into one row: an image pager, an optional vote block, the
 * author and follow state, counts, title and expandable content. The first row (layout position 0)
 * is the post being viewed: it shows the comment area and full-length content and hides the
 * per-item title and action bar. Later rows show those and clip their content. Pager height is
 * taken from the first image, using a width and height parsed from the image address. Vote rows
 * hold their own option list in a nested RecyclerView, whose touch listener is kept as a view tag
 * so that a recycled row replaces it rather than adding another.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.PostStatus;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.widget.ExpandTextView;
import com.aldator.utils.OtherUtil;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.RouteNavigator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DratarenDetailAdapter extends BaseQuickAdapter<DratarenBean, BaseViewHolder> {
    /**
     * Used only to build the link dispatcher in getHtmlDeal.
     */
    private final FragmentActivity mActivity;
    /**
     * Screen width in pixels, read once when the adapter is built; every image height below is a
     * multiple of it.
     */
    private int winWidth;
    /**
     * Width available to the content text: screen width minus 32dp of padding, e.g. 1080 - 96 =
     * 984 px at density 3.
     */
    private int tvWidth;
    /**
     * Outside callback told after a local vote change has already been applied to the option list.
     */
    private VoteClickListener listener;

    public DratarenDetailAdapter(FragmentActivity activity, @Nullable List<DratarenBean> data) {
        super(R.layout.item_drataren_detail, data);
        this.mActivity = activity;
        winWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);
        tvWidth = winWidth - DisplayUtils.dpToPx(AldatorApplication.appContext, 32);
    }

    @Override
    public void convert(BaseViewHolder helper, DratarenBean item) {
        // 更新图片
        initViewPager(helper, item.getImg_url_list(), item.getTitle());
        // 更新投票
        setVoteData(helper, item.getPost_id(), item.getVote());

        TextView topic_name_has_title = helper.getView(R.id.tv_topic_name_has_title);
        if (item.getTopic() != null) {
            topic_name_has_title.setText(item.getTopic().getName());
            topic_name_has_title.setVisibility(View.VISIBLE);
        }
        if (item.getUser() != null) {
            ImageView imageView = helper.getView(R.id.iv_avatar);
            ImageLoader2.loadImageFromContext(mContext, item.getUser().getAvatar(), imageView);
            helper.setText(R.id.tv_author_name, item.getUser().getName())
                    .setText(R.id.tv_follow, item.isIs_followed() ? "已关注" : "+关注");
            helper.setVisible(R.id.tv_follow, item.isIs_followed());
            if (item.getUser().getUser_id() == AldatorApplication.getSharedPreferencesLong("user_id")) {// 比较用户id，判断是不是自己
                helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            } else {
                if (item.isNeedShow()) {
                    helper.setVisible(R.id.tv_follow, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.tv_follow, !item.isIs_followed());
                }
            }
        }

        boolean isShowTitle = !TextUtils.isEmpty(item.getTitle());
        if (isShowTitle) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setVisible(R.id.rl_content, false);
        } else {
            helper.setVisible(R.id.rl_content, true);
        }
        // setGone shows a view when its flag is true and hides it with GONE otherwise. This splits
        // the first row, which shows the comment block and the divider when more rows follow, from
        // the others, which show title and actions. Zero counts get null text, so no number is
        // drawn. The price has no decimals and is rounded, e.g. 12.5 becomes "￥13".
        helper.setGone(R.id.item_title, helper.getLayoutPosition() != 0)
                .setGone(R.id.ll_comment, helper.getLayoutPosition() == 0)
                .setGone(R.id.ll_dividen, helper.getLayoutPosition() == 0 && getData().size() > 1)
                .setGone(R.id.ll_action, helper.getLayoutPosition() != 0)
                .setVisible(R.id.v_item_line, helper.getLayoutPosition() != 0)
                .setSelected(R.id.tv_like_count, item.isIs_liked())
                .setVisible(R.id.tv_title, isShowTitle)
                .setSelected(R.id.tv_collection_count, item.isIs_collected())
                .setSelected(R.id.tv_follow, item.isIs_followed())
                .setText(R.id.tv_price, String.format("￥%.0f", item.getPrice()))
                .setText(R.id.tv_collection_count, item.getCollect_count() > 0 ? item.getCollect_count() + "" : null)
                .setText(R.id.tv_comment_count, item.getComment_count() > 0 ? item.getComment_count() + "" : null)
                .setText(R.id.tv_like_count, item.getLike_count() > 0 ? item.getLike_count() + "" : null)
                .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(item.getCreate_time()) + "发布")
                .setText(R.id.tv_reply_total, "共" + item.getComment_count() + "条回复>>")
                .setClickable(R.id.tv_follow, true)
                .setBackgroundRes(R.id.tv_follow, R.drawable.bg_stroke_ff71a6_bg_f6f6f6_selector)
                .addOnClickListener(R.id.tv_comment_count)
                .addOnClickListener(R.id.tv_collection_count)
                .addOnClickListener(R.id.tv_like_count)
                .addOnClickListener(R.id.ll_reply)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.ll_user)
                .addOnClickListener(R.id.tv_topic_name)
                .addOnClickListener(R.id.tv_topic_name_has_title)
                .addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.iv_share);

        // Runs after the chain above so that, for a post still pending review or rejected, it
        // overrides the follow button's text, background and clickability set there.
        if (item.getStatus() == PostStatus.NEED_VERIFY.getValue() || item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
            TextView textView = helper.getView(R.id.tv_follow);
            textView.setSelected(false);
            textView.setText("审核中");
            textView.setClickable(false);
            textView.setBackgroundResource(R.drawable.bg_ffffff_shape);
            textView.setVisibility(View.VISIBLE);
            if (item.getStatus() == PostStatus.UNAPPROVE.getValue()) {
                textView.setText("审核未通过");
            }
        }
        // Hides the topic label here, after every other step, for rows without a topic, because
        // the earlier block only ever makes it visible.
        if (item.getTopic() == null) topic_name_has_title.setVisibility(View.GONE);
    }

    /**
     * Runs the superclass binding first, then sizes the expandable content text for this position.
     */
    @Override
    public void convert(BaseViewHolder helper, DratarenBean item, int position) {
        super.convert(helper, item, position);
        String content = item.getContent();
        ExpandTextView tvContent = helper.getView(R.id.tv_content);
        // The width must be given before line counting, since getTotalLineCount is measured
        // against it.
        tvContent.initWidth(tvWidth);
        // The first row shows all its content; other rows use the line count the view computes for
        // this content at tvWidth.
        if (position == 0) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvContent.setMaxLines(tvContent.getTotalLineCount(content, tvWidth));
        }
        tvContent.setCloseText(content);
    }

    /**
     * Builds a link movement method whose clicks go through a LinkDispatcher bound to the host
     * activity.
     */
    private ClickableLinkMovement getHtmlDeal() {
        ClickableLinkMovement textMovement = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        LinkDispatcher callback = new LinkDispatcher(mActivity);
        textMovement.setCallback(callback);
        return textMovement;
    }

    /**
     * Shows up to two replies, each as the name followed by " : " and the text, built by
     * OtherUtil.buildColoredSpannable with a grey colour. The second line is hidden until a second
     * reply exists. An empty or null list hides the reply block.
     */
    private void initReply(BaseViewHolder helper, List<CommentInfo> reply) {
        if (reply == null || reply.size() <= 0) {
            helper.setVisible(R.id.ll_reply, View.GONE);
        } else {
            helper.setVisible(R.id.ll_reply, View.VISIBLE);
            int size = reply.size();
            if (size > 0) {
                CommentInfo item = reply.get(0);
                String name = item.getName();
                String contentInfo = " : " + item.getContent();
                helper.setVisible(R.id.tv_comment1, View.VISIBLE)
                        .setVisible(R.id.tv_comment2, View.GONE)
                        .setText(R.id.tv_comment1, OtherUtil.buildColoredSpannable(name, contentInfo, "#757584"));
                if (size >= 2) {
                    item = reply.get(1);
                    name = item.getName();
                    contentInfo = " : " + item.getContent();
                    helper.setVisible(R.id.tv_comment2, View.VISIBLE)
                            .setText(R.id.tv_comment2, OtherUtil.buildColoredSpannable(name, contentInfo, "#757584"));
                }
            }
        }
    }

    /**
     * Reuses the pager as is when the same list object is bound again. It compares by reference,
     * so the loaded pages and the current page survive a plain rebind, while a new list, even with
     * equal contents, rebuilds the adapter.
     */
    private void initViewPager(final BaseViewHolder helper, final List<String> images, String description) {
        final ViewPager viewPager = helper.getView(R.id.viewPager);
        if (viewPager.getTag(R.id.link) == images) return;
        viewPager.setTag(R.id.link, images);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new ImagesAdapter(viewPager, images, description));
        // A null list counts as zero images, matching ImagesAdapter.getCount.
        final int size = images == null ? 0 : images.size();

        final TextView picNum = helper.getView(R.id.tv_pic_num);
        picNum.setText("1/" + size);
        // The "current/total" counter only appears when there are two or more images.
        picNum.setVisibility(size <= 1 ? View.GONE : View.VISIBLE);
        // Recycled rows would otherwise keep the previous post's listener and update the counter
        // with its total.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                picNum.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter for one post's images. Each page inflates its own ImageView, sizes it from
     * dimensions found in the address, then loads the image with Glide.
     */
    public class ImagesAdapter extends PagerAdapter {
        private List<String> urls;
        private String title;
        private RequestOptions options, optionsCrop;
        private ViewPager viewPager;

        public ImagesAdapter(ViewPager viewPager, List<String> urls, String title) {
            this.title = title;
            this.viewPager = viewPager;
            this.urls = urls;
            // The placeholder and error drawable are the same, and DATA caching keeps the original
            // downloaded bytes on disk.
            options = new RequestOptions();
            optionsCrop = new RequestOptions();
            options.dontAnimate()
                    .placeholder(R.drawable.drataren_detail_loading_faile)
                    .error(R.drawable.drataren_detail_loading_faile)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        /**
         * Sizes a page from the decoded bitmap itself rather than from the address. An image view
         * not yet laid out (width or height 0) falls back to the screen width for that side. It
         * uses the same three ratio bands as instantiateItem.
         */
        public void LoadImageItem(final int position, final ImageView imageView, String url) {
            Glide.with(mContext).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    ViewGroup.LayoutParams params1 = viewPager.getLayoutParams();
                    params.width = imageView.getWidth() == 0 ? DisplayUtils.getScreenWidth(AldatorApplication.appContext) : imageView.getWidth();
                    params.height = imageView.getHeight() == 0 ? DisplayUtils.getScreenWidth(AldatorApplication.appContext) : imageView.getHeight();
                    // Height over width, e.g. 1200 / 800 = 1.5.
                    float ratio = Float.valueOf(bitmapHeight) / Float.valueOf(bitmapWidth);
                    // A tall image: the first page sets the pager to 1.33 screen widths, e.g. 1080
                    // * 1.33 = 1436 px. A bitmap shorter than that is scaled up to fit, otherwise
                    // it is shrunk inside.
                    if (ratio > 1.34) {
                        int height = (int) (winWidth * 1.33);
                        if (params1 != null && position == 0) {
                            params1.height = height;
                        }
                        if (bitmapHeight < height) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        params.height = params1.height;
                    } else if (ratio < 0.75) {
                        if (params1 != null && position == 0) {
                            params1.height = (int) (winWidth * 0.75);
                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        params.height = params1.height;
                    } else {
                        // Between the two bands the pager takes the image's own proportions, e.g.
                        // ratio 1.0 gives 1080 px on a 1080 px screen.
                        int baseHeightMax = (int) (winWidth * ratio);
                        if (params1 != null && position == 0) {
                            params1.height = baseHeightMax;
                        }
                        if (bitmapHeight < baseHeightMax) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        params.height = params1.height;
                    }
                    // Only the first page resizes the pager; every page copies the pager's current
                    // height so all pages line up.
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Zero pages for a null list, so instantiateItem is never asked for an index in it.
            return urls == null ? 0 : urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View v = View.inflate(container.getContext(), R.layout.item_auto_image, null);
            ImageView imageView = v.findViewById(R.id.iv_auto_image);
            String url = urls.get(position);
            int baseHeightMax = 0;
            int bitmapWidth, bitmapHeight;
            if (!TextUtils.isEmpty(url)) {
                // 从地址中的 "_宽_高" 解析图片尺寸
                Pattern p = Pattern.compile("_(\\d+)_(\\d+)");
                Matcher m = p.matcher(url);
                boolean isFind = m.find();
                try {
                    bitmapWidth = isFind ? Integer.parseInt(m.group(1)) : 0;
                    bitmapHeight = isFind ? Integer.parseInt(m.group(2)) : 0;
                } catch (NumberFormatException e) {
                    // A number beyond int range is skipped, as if no size were given.
                    isFind = false;
                    bitmapWidth = bitmapHeight = 0;
                }
                if (isFind) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    ViewGroup.LayoutParams params1 = viewPager.getLayoutParams();
                    // A width of 0 makes the ratio infinite, which takes the tall branch; 0 by 0
                    // gives NaN, which fails both comparisons and falls to the last branch.
                    float ratio = Float.valueOf(bitmapHeight) / Float.valueOf(bitmapWidth);
                    // Same bands and heights as LoadImageItem: above 1.34 the pager is 1.33 screen
                    // widths tall, below 0.75 it is 0.75 screen widths tall.
                    if (ratio > 1.34) {
                        int height = (int) (winWidth * 1.33);
                        if (params1 != null && position == 0) {
                            params1.height = height;
                        }
                        if (bitmapHeight < height) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        params.height = params1.height;
                    } else if (ratio < 0.75) {
                        if (params1 != null && position == 0) {
                            params1.height = (int) (winWidth * 0.75);
                        }
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        params.height = params1.height;
                    } else {
                        // Tracing "pic_640_480" on a 1080 px screen: ratio 0.75 lands here, giving
                        // 810 px. 640 is not wider than 1080 and 480 is not taller than 810, and
                        // 480 < 810, so the image is fitted to the centre.
                        baseHeightMax = (int) (winWidth * ratio);
                        if (params1 != null && position == 0) {
                            params1.height = baseHeightMax;
                        }
                        // Unlike LoadImageItem, an image larger than the screen width or the pager
                        // height is shrunk inside before the other checks.
                        if (bitmapWidth > winWidth || bitmapHeight > params1.height) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            if (bitmapHeight < baseHeightMax) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                        params.height = params1.height;
                    }
                }
            }
            // Loads with the shared options even when no size was found, in which case the page
            // keeps its layout's default size.
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(imageView);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }
    }

    /**
     * Shows the vote container when a vote object is present and hides it otherwise; the other
     * arguments are not read.
     */
    private void initVote(BaseViewHolder helper, long post_id, VoteOptionBean voteBean, String question_id) {
        if (voteBean == null) {
            helper.setVisible(R.id.ll_cotainer, View.GONE);
        } else {
            helper.setVisible(R.id.ll_cotainer, View.VISIBLE);
        }
    }

    public interface VoteClickListener {
        void onClickVote(long post_id, VoteOptionBean voteBean);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnVoteClickListener(VoteClickListener listener) {
        this.listener = listener;
    }

    /**
     * A vote needs at least two options to be shown; a missing vote, a null option list or a
     * single option hides the container.
     */
    public void setVoteData(final BaseViewHolder helper, final long post_id,VoteOptionBean voteBean) {
        if (voteBean != null && voteBean.getOptions() != null) {
            if (voteBean.getOptions().size() > 1) {
                helper.setVisible(R.id.ll_cotainer, View.VISIBLE);
                helper.setText(R.id.tv_vote_name, voteBean.getTitle());

                int totalCount = 0;
                VoteOptionBean selectedBean = null;
                List<VoteOptionBean> optionBeans = voteBean.getOptions();
                VoteOptionBean bean;
                // Copies the vote id onto every option and sums their counts. If more than one
                // option is marked voted, the last one wins as the selection.
                for (int i = 0, j = optionBeans.size(); i < j; i++) {
                    bean = optionBeans.get(i);
                    bean.setVote_id(voteBean.getVote_id());
                    totalCount += bean.getCount();
                    if (bean.isVoted()) {
                        selectedBean = bean;
                    }
                }
                final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter is created on each bind, holding the options, their total and the
                // current choice.
                VoteDetailAdapter adapter = new VoteDetailAdapter(voteBean.getOptions(), totalCount, selectedBean);
                recyclerView.setAdapter(adapter);
                setBottomDesc(helper, totalCount, selectedBean);

                // The listener is kept on the view itself, so that rebinding removes the earlier
                // touch listener instead of stacking another.
                Object oldListener = recyclerView.getTag(R.id.link);
                if (oldListener instanceof SimpleClickListener) {
                    recyclerView.removeOnItemTouchListener((SimpleClickListener) oldListener);
                }
                SimpleClickListener listener = new SimpleClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping requires login; an anonymous tap opens quick login and changes
                        // nothing.
                        VoteDetailAdapter adapter1 = (VoteDetailAdapter) adapter;
                        if (!AldatorApplication.isLogin()) {
                            RouteNavigator.openQuickLogin();
                            return;
                        }
                        List<VoteOptionBean> optionItems1 = adapter1.getData();
                        VoteOptionBean optionItem1 = optionItems1.get(position);
                        // Tapping the option already chosen does nothing.
                        if (optionItem1.isVoted()) return;

                        // Moves the single vote: any previously chosen option loses one count and
                        // the tapped one gains one. The total rises only on a first vote. For
                        // example, A=3 chosen and B=2 give a total of 5; tapping B makes A=2, B=3
                        // and the total stays 5.
                        boolean hasVoted = false;
                        for (VoteOptionBean optionItem : optionItems1) {
                            if (optionItem.isVoted()) {
                                optionItem.setVoted(false);
                                optionItem.setCount(optionItem.getCount() - 1);
                                hasVoted = true;
                            }
                        }
                        optionItem1.setVoted(true);
                        optionItem1.setCount(optionItem1.getCount() + 1);
                        adapter1.setOptionInfo(optionItem1);

                        if (!hasVoted)
                            adapter1.setVoteCount(adapter1.getVoteCount() + 1);
                        // The summary line and list are redrawn before the outside listener is
                        // called, so the row shows the change at once.
                        setBottomDesc(helper, adapter1.getVoteCount(), optionItem1);
                        adapter1.notifyDataSetChanged();

                        if (DratarenDetailAdapter.this.listener != null)
                            DratarenDetailAdapter.this.listener.onClickVote(post_id, optionItem1);
                    }
                };
                recyclerView.setTag(R.id.link, listener);
                recyclerView.addOnItemTouchListener(listener);
            } else {
                helper.setVisible(R.id.ll_cotainer, View.GONE);
            }
        } else {
            helper.setVisible(R.id.ll_cotainer, View.GONE);
        }
    }

    /**
     * The vote count and the chosen option's name show only when there is at least one vote, a
     * chosen option and a logged-in user. Otherwise the generic prompt is shown and the count
     * hidden.
     */
    private void setBottomDesc(BaseViewHolder helper, int totalCount, VoteOptionBean selectedBean) {
        if (totalCount > 0 && selectedBean != null && AldatorApplication.isLogin()) {
            helper.setText(R.id.tv_vote_desc, "参与投票，查看投票结果，最多选择一项")
                    .setVisible(R.id.tv_vote_count, View.VISIBLE)
                    .setText(R.id.tv_vote_count, String.format("%d人参与", totalCount));
            if (selectedBean != null)
                helper.setText(R.id.tv_vote_desc, String.format("已选择“%s”", selectedBean.getOption()));
        } else {
            helper.setText(R.id.tv_vote_desc, "参与投票，查看投票结果，最多选择一项")
                    .setVisible(R.id.tv_vote_count, View.GONE);
        }
    }
}
