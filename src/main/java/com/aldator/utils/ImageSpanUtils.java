package com.aldator.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.aldator.view.gif.GifImageSpan;

public class ImageSpanUtils {

    /**
     * 在文字前面添加LeadingIcon
     *
     * @param context       context
     * @param message       文字
     * @param leadingImgRes 添加的图片
     * @return spannableString
     */
    @NonNull
    public static SpannableString appendLeadingImages(Context context, CharSequence message, int... leadingImgRes) {
        // Leading icons are a 16dp square shifted down 2dp. At density 2 that gives the rect (0,
        // 4, 32, 36).
        int size = DisplayUtils.dpToPx(context, 16f);
        int top = DisplayUtils.dpToPx(context, 2f);
        return buildImageText(context, message, new Rect(0, top, size, size + top), true, leadingImgRes);
    }

    /**
     * 在文字前面添加LeadingIcon
     *
     * @param context       context
     * @param message       文字
     * @param leadingImgRes 添加的图片 rect
     * @return spannableString
     */
    @NonNull
    public static SpannableString appendLeadingImagesWithRect(Context context, CharSequence message, final Rect rect, int... leadingImgRes) {
        return buildImageText(context, message, rect, true, leadingImgRes);
    }

    /**
     * 在文字后面添加TrailingIcon
     *
     * @param context        context
     * @param message        文字
     * @param trailingImgRes 添加的图片
     * @return spannableString
     */
    @NonNull
    public static SpannableString appendTrailingImages(Context context, CharSequence message, int... trailingImgRes) {
        if (TextUtils.isEmpty(message)) {
            return new SpannableString("");
        }
        int size = DisplayUtils.dpToPx(context, 13f);
        int left = DisplayUtils.dpToPx(context, 4f);
        // Trailing icons are a 13dp square whose left edge sits 4dp to the right, which leaves a
        // gap after the text.
        return buildImageText(context, message, new Rect(left, 0, size + left, size), false, trailingImgRes);
    }


    /**
     * 在文字后面添加TrailingIcon
     *
     * @param context        context
     * @param message        文字
     * @param trailingImgRes 添加的图片
     * @return spannableString
     */
    @NonNull
    public static SpannableString appendTrailingImagesWithRect(Context context, CharSequence message, final Rect rect, int... trailingImgRes) {
        return buildImageText(context, message, rect, false, trailingImgRes);
    }

    /**
     * 在{@link android.widget.TextView#setText}之前使用，在下标为position的字符处显示image
     *
     * @param context  context
     * @param rect     image大小
     * @param position 需要添加图片的字符下标
     * @param imageRes 添加的image的资源Id
     */
    public static CharSequence setImageSpanOnText(Context context, Rect rect, int position, int imageRes, CharSequence charSequence) {

        SpannableString ss = new SpannableString(charSequence);
        return setImageSpanOnSpannable(context, rect, position, imageRes, ss);
    }

    /**
     * 在{@link android.widget.TextView#setText}之前使用，在下标为position的字符处显示image
     *
     * @param context  context
     * @param rect     image大小
     * @param position 需要添加图片的字符下标
     * @param imageRes 添加的image的资源Id
     */
    public static CharSequence setImageSpanOnSpannable(Context context, Rect rect, int position, int imageRes, SpannableString ss) {

        // A null rect falls back to the same 13dp box, offset 4dp, that appendTrailingImages uses.
        if (rect == null) {
            int size = DisplayUtils.dpToPx(context, 13f);
            int left = DisplayUtils.dpToPx(context, 4f);
            rect = new Rect(left, 0, size + left, size);
        }

        try {
            Drawable d = context.getResources().getDrawable(imageRes);
            d.setBounds(rect);

            ImageSpan span = new GifImageSpan(d);
            // The span covers only the character at position. If position is not inside ss,
            // setSpan throws and the catch returns ss without an image.
            ss.setSpan(span, position, position + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;
    }

    /**
     * 在起始位置加上leadingImageRes
     * 在结束位置加上末尾的trailingImageRes
     *
     * @param context           context
     * @param message           文字
     * @param imageRect         图片显示的区域
     * @param includeLeadingImg 是否包含开头再加上图片
     * @param imageRes          需要增加的图片，可以是多个
     * @return spannableString
     */
    public static SpannableString buildImageText(Context context, CharSequence message, Rect imageRect, boolean includeLeadingImg, int... imageRes) {

        // In leading mode each image gets an "x " placeholder in front of the message, so image i
        // sits on character i*2. In trailing mode one space per image is appended after the
        // message to hold the images.
        StringBuffer sb = new StringBuffer();
        ImageSpan[] res = new ImageSpan[imageRes.length];
        SpannableString ss;
        try {
            for (int i = 0; i < imageRes.length; i++) {
                // For example, two leading images and the message "ab" build "x x ab", with spans
                // on [0,1) and [2,3).
                sb.append(includeLeadingImg ? "x " : "");
                Drawable d = context.getResources().getDrawable(imageRes[i]);
                d.setBounds(imageRect);

                res[i] = new GifImageSpan(d);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the text is still built when loading a drawable throws
            // partway through the loop.
            sb.append(message);
            int trailingStart = sb.length();
            sb.append(includeLeadingImg ? "" : " ");
            for (int i = 1; !includeLeadingImg && i < res.length; i++) {
                sb.append(" ");
            }
            ss = new SpannableString(sb);

            for (int i = 0; i < res.length; i++) {
                if (includeLeadingImg) {
                    ss.setSpan(
                            res[i],
                            i * 2,
                            (i * 2) + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // In trailing mode each span is set on its own appended space.
                    ss.setSpan(
                            res[i],
                            trailingStart + i,
                            trailingStart + i + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        }
        return ss;
    }

    /**
     * Html.fromHtml turns each <img> into a plain ImageSpan. This replaces each one with a
     * baseline-aligned GifImageSpan on the same range, reusing the drawable.
     */
    public static Spanned fromHtmlWithGifs(String source, Html.ImageGetter imageGetter) {
        Spanned spanned = Html.fromHtml(source, imageGetter, null);

        // Spans can only be swapped in place on a SpannableStringBuilder. Any other Spanned is
        // returned unchanged.
        if (spanned instanceof SpannableStringBuilder) {
            for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                ImageSpan imageSpan = new GifImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ((SpannableStringBuilder) spanned).setSpan(imageSpan, spanStart, spanEnd,
                        SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(span);
            }
        }

        return spanned;
    }
}
