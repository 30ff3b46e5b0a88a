/*
 * Shows search-result image URLs as a three-column grid, in the same way as the list widget but
 * without tap handling. The caller passes the total image count, and it alone decides the "+N"
 * overlay: at most six cells show an image, and the sixth is labelled with how many remain.
 * setPadding works out a wide single-image size and a shared row height, and the constructor runs
 * it before initView so both are ready for the adapter. The span lookup widens cells only for
 * counts of 2, 4 and 5.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;
import app.core.analytics.Analytics;

public class NiceListImageSearchLayout extends FrameLayout {
    private RecyclerView mRecyclerView;
    private ImageAdapter mImageAdapter;
    //    因为存在padding，需要设置最终显示的padding
    private int padding;
    /**
     * imageWidth is used only for a lone image, which gets screen width minus 32dp. imageHeight is
     * the row height for every other count.
     */
    private int imageWidth;
    private int imageHeight;
    private List<String> mOrigin_img_url_list;
    //    数据总共有多少张记录
    private int mTotalImage;
    private long mPost_id;

    public NiceListImageSearchLayout(@NonNull Context context) {
        this(context, null);
    }

    public NiceListImageSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceListImageSearchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the single-int overload below, which only sets cell sizes; it must run before
        // initView so the sizes exist before the first bind.
        setPadding(DisplayUtils.dpToPx(context, 42));
        initView();
    }

    private void initView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mImageAdapter = new ImageAdapter(null);
        mRecyclerView.setAdapter(mImageAdapter);
        // For 2 and 5 images the first cell takes two spans (2+1, then 1+1+1); for 4 images the
        // first and last do (2+1, 1+2). Every other count, 7 and 8 included, gives each cell one
        // span, so 7 images lay out as 3, 3 and 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The size is read from the adapter each time, not from mTotalImage, so spans
                // follow the displayed list.
                int size = mImageAdapter.getData().size();
                switch (size) {
                    case 1:
                        return 3;
                    case 2:
                    case 5:
                        if (position == 0) {
                            return 2;
                        } else {
                            return 1;
                        }
                    case 4:
                        if (position == 0 || position == mImageAdapter.getData().size() - 1) {
                            return 2;
                        } else {
                            return 1;
                        }
                    case 7:
                    case 8:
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
    }

    private void track(String url) {
        Analytics.track("DratarenPicView", "post_type", "值物", "post_id", String.valueOf(mPost_id), "picture_link", url);
    }

    public void setImageData(List<String> srcList, List<String> originList, int totalImage) {
        // A null srcList empties the grid and leaves mTotalImage and the original list unchanged.
        // A non-null srcList is shown exactly as passed, with no swap for a single image.
        if (srcList == null) {
            mImageAdapter.notifyDataSetChanged(null);
        } else {
            mTotalImage = totalImage;
            mOrigin_img_url_list = originList;
            mImageAdapter.notifyDataSetChanged(srcList);
        }
    }

    public void setPadding(int padding) {
        this.padding = padding;
        // Example, with a 1080px screen at density 3: imageWidth = 1080 - 96 = 984, and
        // imageHeight = (1080 - 126) / 3 = 318 for the 42dp value from the constructor. Only the
        // height depends on the argument.
        imageWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext) - DisplayUtils.dpToPx(AldatorApplication.appContext, 32);
        imageHeight = (DisplayUtils.getScreenWidth(AldatorApplication.appContext) - padding) / 3;
    }

    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_nice_image_search, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            FrameLayout fl_text = helper.getView(R.id.fl_text);
            TextView tv_num = helper.getView(R.id.tv_num);
            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
            if (layoutParams != null) {
                // A lone image is drawn at 67% of its width, e.g. 984px wide gives (int) 659.28 =
                // 659px tall. Any other count fills the cell width at the shared row height.
                if (getItemCount() == 1) {
                    layoutParams.width = imageWidth;
                    layoutParams.height = (int) (layoutParams.width * 0.67);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = imageHeight;
                }
                // The overlay shares the image's LayoutParams object, so it matches the image size
                // exactly.
                fl_text.setLayoutParams(layoutParams);
            }
            // The overlay appears on the sixth cell (position 5) only when the caller's total is
            // above six. Example: a total of 10 shows "+4" there.
            if (mTotalImage > 6 && helper.getLayoutPosition() == 5) {
                fl_text.setVisibility(VISIBLE);
            } else {
                fl_text.setVisibility(GONE);
            }
            // Images after the sixth are hidden even when more URLs were passed in.
            if (helper.getLayoutPosition() > 5) {
                iv_image.setVisibility(GONE);
            } else {
                iv_image.setVisibility(VISIBLE);
            }
            if (mTotalImage > 6) {
                tv_num.setText(String.format("+%d", mTotalImage - 6));
            }
            // The tag remembers the URL already loaded into this ImageView, so rebinding the same
            // URL skips the loader while the size and overlay above are still refreshed.
            if (TextUtils.equals(item, (String) iv_image.getTag(R.id.link))) {
                return;
            }
            int placeHolder = getItemCount() == 1 ? R.drawable.icon_drataren_loading_bg : R.drawable.icon_drataren_loading_little_bg;
            iv_image.setTag(R.id.link, item);
            ImageLoader2.loadImageFromContextWithRadius(mContext, item, iv_image, placeHolder);
        }
    }
}
