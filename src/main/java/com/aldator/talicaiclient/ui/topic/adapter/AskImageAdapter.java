/*
 * Feeds a grid of picked images that ends in an "add image" placeholder, which is an entry with an
 * empty url in the last slot. The constructor makes sure the list holds at least that placeholder.
 * Both addImage methods insert new urls in front of the placeholder; when the list already holds
 * nine entries, the url is written into the last entry instead. Through ItemTouchListener,
 * onItemMove refuses any move that touches the placeholder, and onItemDismiss removes entries.
 * Each cell is square, with its side worked out once from the screen width.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.drag.helper.ItemTouchListener;
import com.aldator.domain.ImageInfo;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> implements ItemTouchListener {

    /**
     * Cell side in pixels, used as both width and height.
     */
    private int mImageWidth;
    private boolean mIsGeometricDisplay;

    public AskImageAdapter(@Nullable List<ImageInfo> data) {
        this(data, false);
    }

    public AskImageAdapter(@Nullable List<ImageInfo> data, boolean isGeometricDisplay) {
        super(R.layout.item_ask_image, data);
        // A null list is replaced and an empty one gets the placeholder, so a caller's own empty
        // list is changed too.
        if (data == null)
            data = new ArrayList<>();
        if (data.isEmpty())
            data.add(new ImageInfo());
        this.mIsGeometricDisplay = isGeometricDisplay;
        // Reassigned after super, because super was given the original list, which may have been
        // null.
        this.mData = data;
        mImageWidth = getImageWidth();
    }

    @Override
    public void convert(BaseViewHolder holder, ImageInfo item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = mImageWidth;
            imageView.setLayoutParams(layoutParams);
        }
        // the trailing item without an url is the "add image" placeholder
        if (holder.getAdapterPosition() == getItemCount() - 1 && TextUtils.isEmpty(item.url)) {
            imageView.setImageResource(R.drawable.icon_big_add_grey);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(0xFFF6F6F6);
            holder.setVisible(R.id.ib_close, false);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadImageFromContext(mContext, item.url, imageView);
            holder.setVisible(R.id.ib_close, true);
        }
        // The close button's click is registered on every bind; its visibility decides whether it
        // can be pressed.
        holder.addOnClickListener(R.id.ib_close);
    }

    /**
     * Integer division rounds down; for example a 1080 px screen at density 3 gives (1080 - 126) /
     * 3 = 318 px. The result is also stored in mImageWidth.
     */
    public int getImageWidth() {
        // screen width minus 42dp, split into three columns
        mImageWidth = (DisplayUtils.getScreenWidth(AldatorApplication.appContext) - DisplayUtils.dpToPx(AldatorApplication.appContext, 42.0F)) / 3;

        return mImageWidth;
    }

    /**
     * Empty urls are ignored. Example: [a, +] has size 2, so b is inserted at index 1, giving [a,
     * b, +], and getItemCount() - 2 = 1 marks b's row as inserted. At size 9 the last entry's url
     * is overwritten instead.
     */
    public void addImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            List<ImageInfo> list = getData();
            if (list.isEmpty()) {
                list.add(new ImageInfo());
            }
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = url;
            if (list.size() == 9) {
                list.get(list.size() - 1).url = url;
                notifyItemChanged(list.size() - 1);
            } else {
                list.add(list.size() - 1, imageInfo);
                notifyItemInserted(getItemCount() - 2);
            }
        }
    }

    /**
     * At size 9, only the first url of the list is used. Example: [+] with [x, y] becomes [x, y,
     * +], then item 0 is marked changed and items 1 to 2 are marked inserted.
     */
    public void addImage(List<String> urlList) {
        if (urlList != null && !urlList.isEmpty()) {
            List<ImageInfo> list = getData();
            if (list.isEmpty()) {
                list.add(new ImageInfo());
            }
            if (list.size() == 9) {
                list.get(list.size() - 1).url = urlList.get(0);
                notifyItemChanged(list.size() - 1);
            } else {
                List<ImageInfo> imageInfos = new ArrayList<>();
                for (String url : urlList) {
                    imageInfos.add(new ImageInfo(url));
                }
                int oldSize = list.size();
                int addSize = imageInfos.size();
                list.addAll(list.size() - 1, imageInfos);
                // Entries past index 8 are removed, extra images first and the placeholder last,
                // which leaves nine images.
                while (list.size() > 9) {
                    list.remove(9);
                }
                // The placeholder's old slot now holds the first new image; the rest are inserted.
                notifyItemChanged(oldSize - 1);
                // Example: [a, +] with ten urls grows to 12 entries and is cut back to 9, leaving
                // a followed by eight new images; row 1 is marked changed and 7 rows are inserted
                // from index 2.
                notifyItemRangeInserted(oldSize, list.size() - oldSize);
            }
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes whatever entry sits at position, with no checks.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false reports that no move happened whenever either end of the move is the
        // trailing empty-url placeholder.
        if ((fromPosition == getItemCount() - 1 && TextUtils.isEmpty(getItem(fromPosition).url)) || (toPosition == getItemCount() - 1 && TextUtils.isEmpty(getItem(toPosition).url)))
            return false;
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
