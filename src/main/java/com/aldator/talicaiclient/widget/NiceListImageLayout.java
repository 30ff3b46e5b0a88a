/*
 * Shows a post's image URLs as a three-column grid inside a FrameLayout. The span lookup widens
 * some cells so that every count up to nine fills complete rows. setPadding turns screen width
 * minus a horizontal inset into cell sizes that the adapter reads on each bind, so it runs from
 * the constructor before initView. setImageData supplies both the displayed URLs and the full-size
 * URLs. A tap opens ImagePreviewActivity on the full-size list at the tapped index and logs an
 * analytics event carrying the post id stored by the last setImageData.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.talicaiclient.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;
import app.core.analytics.Analytics;

public class NiceListImageLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private ImageAdapter mImageAdapter;
    //    因为存在padding，需要设置最终显示的padding
    private int padding;
    /**
     * Set only by setPadding: imageWidth is the side of the square cell used when there is exactly
     * one image, and imageHeight is the row height for every other count.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Full-size URLs sent to the preview. A click reads this list by the tapped position, so it is
     * expected to line up one-to-one with the displayed list.
     */
    private List<String> mOrigin_img_url_list;
    private long mPost_id;

    public NiceListImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public NiceListImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceListImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the single-int overload defined below, which only computes cell sizes and leaves
        // the view's real padding alone; 42dp is the horizontal space taken up around the grid.
        setPadding(DisplayUtils.dpToPx(context, 42));
        initView();
    }

    private void initView() {
        mRecyclerView = new RecyclerView(getContext());
        // Without this the grid would scroll nested inside a scrolling parent; with it disabled,
        // the WRAP_CONTENT height lets the parent scroll the whole grid.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mImageAdapter = new ImageAdapter(null);
        mRecyclerView.setAdapter(mImageAdapter);
        // With three spans per row, widening chosen cells fills the last row, e.g. 5 images: 2+1,
        // then 1+1+1; 7 images: 2+1, 1+1+1, 1+2. Counts 3, 6 and 9 already fill rows, and counts
        // above 9 fall to the default of 1 for every cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The count is read from the adapter on every call, so the layout follows whatever
                // list was last passed to the adapter.
                int size = mImageAdapter.getData().size();
                switch (size) {
                    case 1:
                        return 3;
                    case 2:
                    case 5:
                    case 8:
                        if (position == 0) {
                            return 2;
                        } else {
                            return 1;
                        }
                    case 4:
                    case 7:
                        if (position == 0 || position == mImageAdapter.getData().size() - 1) {
                            return 2;
                        } else {
                            return 1;
                        }
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_FFFFFF)
                .sizeResId(R.dimen.item_bank_card_divider_height)
                .build());
        addView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If setImageData has never supplied an original list, the displayed URLs
                // themselves are previewed. The fallback is cached in the field, so later taps
                // keep using that same list.
                if (mOrigin_img_url_list == null) {
                    mOrigin_img_url_list = adapter.getData();
                }
                String[] images = mOrigin_img_url_list.toArray(new String[mOrigin_img_url_list.size()]);
                // The tapped adapter position is the starting index into the full URL array.
                ImagePreviewActivity.invoke(getContext(), position, images, R.drawable.drataren_detail_loading_faile, false);
                track(mOrigin_img_url_list.get(position));
            }
        });
    }

    private void track(String url) {
        Analytics.track("DratarenPicView", "post_type", "值物", "post_id", String.valueOf(mPost_id), "picture_link", url);
    }


    //特殊处理 当是1个的时候 显示大图
    public void setImageData(List<String> bigList, List<String> originList, long post_id) {
        // If either list is null the grid is emptied, but the previous post id and original list
        // stay in place.
        if (bigList == null || originList == null) {
            mImageAdapter.notifyDataSetChanged(null);
        } else {
            mPost_id = post_id;
            mOrigin_img_url_list = originList;
            // When there is exactly one image, the full-size URL is shown in place of the
            // displayed one, because that single cell is drawn large.
            mImageAdapter.notifyDataSetChanged(bigList.size() == 1 ? originList : bigList);
        }
    }

    /**
     * Example, with a 1080px screen, a 126px inset and density 3: imageWidth = 954 and imageHeight
     * = 954 / 3 = 318. imageWidth then grows by 6dp to 972. The height is taken before that 6dp is
     * added.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        imageWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext) - padding;
        imageHeight = imageWidth / 3;
        imageWidth += DisplayUtils.dpToPx(AldatorApplication.appContext, 6);
    }

    /**
     * Binds one URL per cell. Size, overlay and visibility are applied on every bind, even when
     * the image itself does not need reloading.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_nice_image, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            FrameLayout fl_text = helper.getView(R.id.fl_text);
            TextView tv_num = helper.getView(R.id.tv_num);
            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
            if (layoutParams != null) {
                // A single image becomes a square of imageWidth. Any other count fills the cell
                // width at the fixed row height.
                if (getItemCount() == 1) {
                    layoutParams.width = layoutParams.height = imageWidth;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = imageHeight;
                }
                // The overlay is given the same LayoutParams object as the image, so it covers the
                // image exactly.
                fl_text.setLayoutParams(layoutParams);
            }
            int size = getData().size();
            // With more than nine images, the ninth cell (position 8) shows the overlay and every
            // later position has its image hidden. Example: 12 images shows "+3" on the ninth
            // cell.
            if (size > 9 && helper.getLayoutPosition() == 8) {
                fl_text.setVisibility(VISIBLE);
            } else {
                fl_text.setVisibility(GONE);
            }
            if (helper.getLayoutPosition() > 8) {
                iv_image.setVisibility(GONE);
            } else {
                iv_image.setVisibility(VISIBLE);
            }
            if (size > 9) {
                tv_num.setText(String.format("+%d", size - 9));
            }
            // The tag holds the URL last loaded into this ImageView. A recycled view already
            // showing the same URL returns here, which avoids a reload and placeholder flicker.
            if (TextUtils.equals(item, (String) iv_image.getTag(R.id.link))) {
                return;
            }
            int placeHolder = getItemCount() == 1 ? R.drawable.icon_drataren_loading_bg : R.drawable.icon_drataren_loading_little_bg;
            iv_image.setTag(R.id.link, item);
            ImageLoader2.loadImageFromContextWithRadius(mContext, item, iv_image, placeHolder);
        }
    }
}
