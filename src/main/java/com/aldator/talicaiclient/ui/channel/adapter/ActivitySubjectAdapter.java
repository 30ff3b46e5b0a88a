/*
 * Feeds a sectioned list in which header entries and content entries share one data list, and the
 * base class routes each one to convertHead or convert. Content rows show a title, an optional
 * description and an optional remote image. Headers take a background and text colour pair from
 * two parallel tables. The pair is chosen by how many headers come before the header, so
 * consecutive sections cycle through the colours.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ActivitysBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class ActivitySubjectAdapter extends BaseSectionQuickAdapter<ActivitysBean.ListBeanX, BaseViewHolder> {
    /**
     * Corner radius in pixels for the header background, converted from 4dp once so each header
     * bind reuses it.
     */
    private final int mRadios;
    /**
     * colors_bg and colors_text are paired by index, and convertHead takes the modulus of both
     * from colors_bg.length, so the two arrays must keep the same length.
     */
    private static final int[] colors_bg = {0xFFFFF7F4, 0xFFF4F9FF, 0xFFFFF4F8};
    private static final int[] colors_text = {0xFFF29470, 0xFF75A6DF, 0xFFD88AA7};

    public ActivitySubjectAdapter(int layoutResId, int sectionHeadResId, List<ActivitysBean.ListBeanX> data) {
        super(layoutResId, sectionHeadResId, data);
        mRadios = DisplayUtils.dpToPx(AldatorApplication.appContext, 4.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, ActivitysBean.ListBeanX item) {
        helper.setText(R.id.tv_title, item.t.getTitle())
                .setText(R.id.tv_desc, item.t.getDesc())
                .setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.t.getDesc()));

        // Both branches set visibility because row views are recycled; a row reused from an item
        // with an icon would otherwise keep showing the old image.
        if (!TextUtils.isEmpty(item.t.getIcon())) {
            helper.setVisible(R.id.iv_img,true);
            ImageLoader2.loadImageFromContext(mContext, item.t.getIcon(), (ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setVisible(R.id.iv_img,false);
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, ActivitysBean.ListBeanX item) {
        // index counts the headers above this one, so a header's colour follows its place.
        int index = 0;
        List<ActivitysBean.ListBeanX> data = getData();
        // The backward scan makes each header bind linear in the list size. For example, headers
        // at positions 0, 3, 7 and 10 get indexes 0, 1, 2 and 3, and 3 % 3 = 0 reuses the first
        // colour pair. If the item is not found, indexOf gives -1, the loop does not run and the
        // index is 0.
        for (int i = data.indexOf(item) - 1; i >= 0; i--) {
            if (data.get(i).isHeader) {
                index++;
            }
        }
        helper.setText(R.id.tv_header, item.header)
                .setTextColor(R.id.tv_header, colors_text[index % colors_bg.length]);
        TextView tvHeader = helper.getView(R.id.tv_header);
        tvHeader.setBackgroundDrawable(DrawableUtil.createGradientDrawable(colors_bg[index % colors_bg.length], mRadios));
    }
}
