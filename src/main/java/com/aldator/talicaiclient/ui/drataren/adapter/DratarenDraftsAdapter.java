/*
 * Binds saved drafts to list rows. Each row gets a title (the content stands in when the title is
 * empty), a relative time, a delete button and a cover image. convert picks a cover URL, and
 * loadImage first sizes the slot as a square. It then loads the bitmap with Glide, and
 * changeImageLayout resizes the slot to the real aspect ratio. The column width imgWidth is
 * computed once on the first bind and then shared by every row.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;

import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;

import java.util.List;

public class DratarenDraftsAdapter extends BaseQuickAdapter<ShareDratarenSavedBean, BaseViewHolder> {
    /**
     * Column width in pixels, 0 until the first bind: screen width minus 15dp, halved with integer
     * division, e.g. (1080 - 45) / 2 = 517 when 15dp is 45px.
     */
    private int imgWidth;
    public DratarenDraftsAdapter(@Nullable List<ShareDratarenSavedBean> data) {
        super(R.layout.layout_drataren_drafts_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareDratarenSavedBean item) {
        // Keeps this holder out of the recycle pool, so its two image views are not rebound to
        // another draft while the asynchronous bitmap load below still writes into them.
        helper.setIsRecyclable(false);
        String title = item.getDratarenTitle();
        // Null and empty titles both fall back to the content; if that is empty too, the text view
        // is hidden below.
        if (TextUtils.isEmpty(title)) {
            title = item.getDratarenContent();
        }
        helper.addOnClickListener(R.id.iv_delete)
                .setVisible(R.id.tv_content,!TextUtils.isEmpty(title))
                .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(item.getTime()))
                .setText(R.id.tv_content,title);
        if (imgWidth == 0) {
            imgWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 15.0F)) / 2;
        }
        ImageView tempView = (ImageView) helper.getView(R.id.iv_img1);
        RoundedImageView imgView = (RoundedImageView) helper.getView(R.id.iv_img);
        // If the layout lacks either image view, the image area is left as it is.
        if (imgView == null || tempView == null) return;
        List<String> urls = item.getDratarenPicUrls();
        // Type 2 never gets a picture, and a picture needs a non-empty list whose first URL is
        // non-empty. Type 3 then uses the last URL and every other type the first, e.g. [a, b, c]
        // gives c for type 3 and a otherwise.
        if (item.getType() != 2 && urls != null && urls.size() != 0 && !TextUtils.isEmpty(urls.get(0))) {
            if (item.getType() == 3) {
                loadImage(urls.get(urls.size() - 1), tempView, imgView);
            } else {
                loadImage(urls.get(0), tempView, imgView);
            }
        } else {
            // Placeholder: a grey shape in the rounded view at 4:3, e.g. width 517 gives height
            // 517 * 3 / 4 = 387.
            imgView.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);
            imgView.setImageResource(R.drawable.bg_f0f0f0_shape);
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.width = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
            layoutParams.height = layoutParams.width * 3 / 4;
            imgView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides both views, pre-sizes the slot when the URL is non-empty, and lets the Glide callback
     * size it again from the decoded bitmap.
     */
    private void loadImage(String url, final ImageView tempView, final RoundedImageView imgView) {
        tempView.setVisibility(View.GONE);
        imgView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            // Height is taken from the same width, so the pre-size ratio is 1 and the slot starts
            // square.
            int width = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
            int height = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
            changeImageLayout(null, width, height, imgView, tempView);
        }
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                changeImageLayout(resource, width, height, imgView, tempView);
            }
        });
    }

    /**
     * Width is the view's measured width, or imgWidth before layout, and height follows the image
     * ratio. Ratios above 1.78 are capped and shown in the plain view, the rest in the rounded
     * one. The rounded view's LayoutParams object is applied to whichever view is shown. Example
     * at width 517: a 1000x2000 bitmap has ratio 2.0 and gets height (int)(517 * 1.78) = 920 in
     * tempView, while an 800x600 one has ratio 0.75 and gets 387 in imgView.
     */
    private void changeImageLayout(Bitmap bitmap, int width, int height, RoundedImageView imgView, ImageView tempView) {
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.width = imgView.getWidth() == 0 ? imgWidth : imgView.getWidth();
        float ratio = Float.valueOf(height) / Float.valueOf(width);

        if (ratio > 1.78) {
            layoutParams.height = (int) (layoutParams.width * 1.78);
            tempView.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            // On the pre-size pass bitmap is null, so only size and visibility change.
            if (bitmap != null)
                tempView.setImageBitmap(bitmap);
            tempView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (layoutParams.width * ratio);
            imgView.setVisibility(View.VISIBLE);
            tempView.setVisibility(View.GONE);
            if (bitmap != null)
                imgView.setImageBitmap(bitmap);
            imgView.setLayoutParams(layoutParams);
        }
    }
}
