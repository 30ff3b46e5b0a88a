/*
 * Backs a grid of picked images, three per row, where a trailing ImageInfo with an empty url
 * serves as the add-image tile. The constructor and both addImage methods make sure that tile
 * exists. New images go in just before it, and once the list reaches totalNum entries the tile
 * itself takes the image, so the list tops out at totalNum images. onItemMove and onItemDismiss
 * are the drag and swipe callbacks of ItemTouchListener, and onItemMove refuses to move the add
 * tile or drop anything onto it. The adapter is also the Glide listener passed to every image
 * load.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

public class SharedDratarenImageAdapter extends BaseQuickAdapter<ImageInfo,BaseViewHolder> implements ItemTouchListener, RequestListener<Drawable> {
    /**
     * Maximum number of entries, counting the add tile while it is present.
     */
    public static final int totalNum = 18;
    private int mImageWidth;
    private boolean mIsGeometricDisplay ;

    public SharedDratarenImageAdapter(@Nullable List<ImageInfo> data) {
        this(data,false);
    }

    public SharedDratarenImageAdapter(@Nullable List<ImageInfo> data, boolean isGeometricDisplay) {
        super(R.layout.item_ask_image, data);
        // The list handed to super may be null, so a fresh list holding the add tile is built here
        // and assigned to mData afterwards.
        if (data == null){
            data = new ArrayList<>();
        }
        if (data.isEmpty()){
            data.add(new ImageInfo());
        }
        mIsGeometricDisplay = isGeometricDisplay;
        mData = data;
        mImageWidth = getImageWidth();
    }

    @Override
    public void convert(BaseViewHolder helper, ImageInfo item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            // Square cells sized by mImageWidth, set on every bind because cells are recycled.
            layoutParams.width = layoutParams.height = mImageWidth;
            imageView.setLayoutParams(layoutParams);
        }
        // The trailing empty item acts as the "add image" button
        if (helper.getAdapterPosition() == getItemCount() - 1 && TextUtils.isEmpty(item.url)) {
            imageView.setImageResource(R.drawable.icon_big_add_grey);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundColor(0xFFf6f6f6);
            // The add tile hides its close button; the click listener below is still registered
            // for every cell.
            helper.setVisible(R.id.ib_close, false);
        }else{
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadImageWithListenerAndCache(mContext,item.url,imageView,this,false);
            helper.setVisible(R.id.ib_close, true);
        }
        helper.addOnClickListener(R.id.ib_close);
    }

    public int getImageWidth() {
        // Three cells fit across the screen after 42 dp of spacing, e.g. a 1080-pixel screen where
        // 42 dp is 126 pixels gives (1080 - 126) / 3 = 318 pixels; the result is also stored in
        // mImageWidth.
        mImageWidth = (DisplayUtils.getScreenWidth(AldatorApplication.appContext) - DisplayUtils.dpToPx(AldatorApplication.appContext, 42))/3;
        return mImageWidth;
    }

    /**
     * Item被滑动删除
     * @param position
     */
    @Override
    public void onItemDismiss(int position) {
        // Removes the swiped entry and animates only that row.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Item目标移动位置
     * @param fromPosition
     * @param toPosition
     * @return
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        String s = fromPosition+":"+toPosition;
        //如果要移到最后一个或者从最后一个开始移过来
        if(fromPosition == getItemCount()-1 && TextUtils.isEmpty(getItem(fromPosition).url)
                ||toPosition == getItemCount()-1 && TextUtils.isEmpty(getItem(toPosition).url)){
            return false;
        }
        // Adjacent swaps shift the items in between, e.g. moving 0 to 2 swaps 0 with 1, then 1
        // with 2, so the item lands at 2 and the two it passed each move up one.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void addImage(String path) {
        // Empty paths are ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        List<ImageInfo> data = getData();
        if (data.isEmpty()){
            data.add(new ImageInfo());
        }
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.url = path;
        // With totalNum entries the add tile is the last slot, so it takes the path and becomes
        // the final image.
        if (data.size() == totalNum) {
            data.get(data.size() - 1).url = path;
            notifyItemChanged(data.size() - 1);
        }else{
            data.add(data.size()-1, imageInfo);
            // After the insert the new image sits just before the add tile, at getItemCount() - 2.
            notifyItemInserted(getItemCount() - 2);
        }
    }

    public void addImage(List<String> pathList) {
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        List<ImageInfo> data = getData();
        if (data.isEmpty()){
            data.add(new ImageInfo());
        }
        // When already full only the first path is used, filling the add tile; the other paths are
        // discarded.
        if (data.size() == totalNum) {
            data.get(data.size() - 1).url = pathList.get(0);
            notifyItemChanged(data.size() - 1);
        } else {
            List<ImageInfo> data1 = new ArrayList<>();
            for (String path : pathList) {
                ImageInfo imageInfo = new ImageInfo(path);
                data1.add(imageInfo);
            }
            data.addAll(data.size() - 1,data1);
            int size = data.size();
            int size1 = data1.size();
            // Overflow past totalNum is cut from the end, e.g. 17 entries plus 3 paths give 20,
            // and the two removals drop the third new image and then the add tile, leaving 18
            // images.
            while (data.size() > totalNum) {
                data.remove(totalNum);
            }
            // The placeholder's old slot now holds the first new image; the rest are inserted,
            // e.g. 10 entries + 3 added = 13: slot 9 changed, 3 inserted from 10.
            notifyItemChanged(size - size1 - 1);
            notifyItemRangeInserted(size - size1, data.size() - (size - size1));
        }
    }


    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false from both callbacks lets Glide carry on with its default handling of the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }


}
