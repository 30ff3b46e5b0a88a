/*
 * Renders notification rows with a title as HTML with drawable-resource images and clickable
 * links, a comment as HTML after its image tags are rewritten, a relative time, an optional icon,
 * and one or two avatars. convert drives each row. The title goes through mImageGetter, which
 * turns each image source into a drawable resource. The comment goes through parseImage and then
 * Html.fromHtml. parseImage reuses the matcher fields and the replacement list held by the
 * adapter, and clears that list on each call.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.R;
import com.aldator.view.HyperLinkedTextView;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util2.ClickableLinkMovement;
import app.util2.ImageSpanUtil;
import app.util2.LinkDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {
    private Html.ImageGetter mImageGetter;
    private Pattern patternImg;
    private Matcher matcherImg;
    private Matcher matcherUrl;
    private Pattern patternUrl;
    private List<ImageReplacement> replment = new ArrayList<>();

    /**
     * Pairs an image tag, as it appears in the comment, with the text that replaces it.
     */
    public class ImageReplacement {
        public String originalTag;
        public String replacement;
    }

    public NotificationAdapter(List<NotificationBean> data) {
        super(R.layout.item_notice_new, data);
        initImageGetter();
        patternImg = Pattern.compile("<img[^>]+>");
        // The URL pattern matches a scheme followed by "://" and runs up to whitespace, a quote or
        // an angle bracket. Its lookahead refuses a match that is followed by a closing </a> with
        // no <a in between.
        patternUrl = Pattern.compile("[a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>)");
    }

    private void initImageGetter() {
        mImageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int image_id = DisplayUtils.dpToPx(mContext, 2);
                Drawable d = null;
                // The source must be a decimal drawable resource id. A missing resource returns
                // null. The bounds offset the image 4dp from the left and 2dp from the top. At a
                // density where 2dp is 4px, a 20x20 drawable gets bounds (8, 4, 24, 20).
                int id = Integer.parseInt(source);
                try {
                    d = mContext.getResources().getDrawable(id);
                    d.setBounds(image_id * 2, image_id, image_id + d.getIntrinsicWidth(), d.getIntrinsicHeight());
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                return d;
            }
        };
    }

    private void loadImage(ImageView imageView, String imageUrl, int size) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            int dp = DisplayUtils.dpToPx(mContext, size);
            // The view becomes a square of the given dp size. Without layout params it keeps its
            // size and only the image loads.
            layoutParams.height = layoutParams.width = dp;
            imageView.setLayoutParams(layoutParams);
        }
        ImageLoader2.loadImageFromContext(mContext, imageUrl, imageView);
    }

    private void setAvatars(BaseViewHolder helper, String avatars) {
        // Avatars are '|'-separated URLs. One URL fills the first view at 44dp and hides the
        // second. Two or more fill both views at 36dp, and entries after the second are not
        // displayed. An empty string leaves both views untouched.
        if (!TextUtils.isEmpty(avatars)) {
            String[] split = avatars.split("\\|");
            helper.setVisible(R.id.iv_avatar2, split.length > 1);
            if (split.length == 1) {
                loadImage(helper.getView(R.id.iv_avatar1), split[0], 44);
            } else {
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        loadImage(helper.getView(R.id.iv_avatar1), split[0], 36);
                    } else {
                        loadImage(helper.getView(R.id.iv_avatar2), split[1], 36);
                    }
                }
            }
        }
    }

    private String parseImage(String content, boolean imgFlag) {
        matcherImg = patternImg.matcher(content);
        replment.clear();//每次都要初始化
        // The matcher keeps the string it was created from, so the replacements made to content
        // inside the loop do not disturb the scan.
        while (matcherImg.find()) {
            String group = matcherImg.group();
            matcherUrl = patternUrl.matcher(group);
            String urlPath = null;
            if (matcherUrl.find()) {
                urlPath = matcherUrl.group();
            }
            if (urlPath != null && group.contains("alt=")) {//帶alt的圖片換成文件名
                ImageReplacement replacement = new ImageReplacement();
                replacement.originalTag = group;
                try {
                    int lastSlash = urlPath.lastIndexOf("/");
                    lastSlash = lastSlash == -1 ? urlPath.lastIndexOf("\\") : lastSlash;
                    String filename = urlPath.substring(lastSlash + 1, urlPath.lastIndexOf("."));
                    replacement.replacement = filename.trim();
                } catch (Exception e) {
                    replacement.replacement = "";
                    e.printStackTrace();
                }
                replment.add(replacement);
            } else {
                // Tags without a URL or without alt become the "[图片]" placeholder when imgFlag is
                // set, and are removed otherwise.
                if (imgFlag) {
                    content = content.replace(group, "[图片]");
                } else {
                    content = content.replace(group, "");
                }
            }
        }
        // The alt-tag replacements are applied only after the scan has ended.
        for (ImageReplacement replacement : replment) {
            content = content.replace(replacement.originalTag, replacement.replacement);
        }
        //只保留a標籤的文本
        content = content.replaceAll("<a.*?>|</a>", "");
        return content;
    }

    @Override
    public void convert(BaseViewHolder helper, NotificationBean item) {
        boolean hasIcon = !TextUtils.isEmpty(item.getIcon());
        // When both content and comment are empty, the time moves from tv_time to tv_time1. The
        // two visibilities are complementary, so exactly one time view shows.
        boolean noContent = TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getComment());
        helper.getConvertView().setSelected(item.isUnread());
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()))
                .setText(R.id.tv_time, DateUtils2.formatRelativeTime(item.getTime()))
                .setText(R.id.tv_time1, DateUtils2.formatRelativeTime(item.getTime()))
                .setVisible(R.id.tv_time, !noContent)
                .setVisible(R.id.tv_time1, noContent)
                .setVisible(R.id.tv_content, !TextUtils.isEmpty(item.getContent()))
                .setVisible(R.id.tv_comment, !TextUtils.isEmpty(item.getComment()))
                .setVisible(R.id.iv_icon, hasIcon)
                .setSelected(R.id.tv_content, item.isUnread())
                .addOnClickListener(R.id.tv_title)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.fl_avatar);
        HyperLinkedTextView contentTxt = helper.getView(R.id.tv_title);
        // Title image sources are resolved by mImageGetter, so they must be resource ids. Links
        // are dispatched with the notification-page source label.
        contentTxt.insertGif(ImageSpanUtil.htmlToSpanned(item.getTitle(), mImageGetter));
        contentTxt.setMap(new LinkDispatcher(mContext, "通知页"));
        contentTxt.setMovementMethod(ClickableLinkMovement.createWithSource(mContext, "通知页"));

        HyperLinkedTextView repContent = helper.getView(R.id.tv_comment);
        // parseImage cleans the comment before HTML parsing, putting a placeholder in place of
        // each plain image.
        String comment = parseImage(item.getComment(), true);
        repContent.insertGif(Html.fromHtml(comment));
        //设置图片
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader2.loadImageFromContextWithTransform(mContext, item.getIcon(), ivIcon, 1, R.drawable.default_image_course);

        setAvatars(helper, item.getAvatar());
    }
}
