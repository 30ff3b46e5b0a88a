package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ImagePreviewActivity;
import com.aldator.talicaiclient.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.events.RxBus;

/**
 * 图片列表
 */
public class NiceListImage2Layout extends FrameLayout {
    private ImageAdapter mImageAdapter;
    private RecyclerView mRecyclerView;
    private long mPost_id;
    private List<String> mOrigin_img_url_list;

    public NiceListImage2Layout(@NonNull Context context) {
        this(context, null);
    }

    public NiceListImage2Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceListImage2Layout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mImageAdapter = new ImageAdapter(null);

        mRecyclerView.setAdapter(mImageAdapter);

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_FFFFFF)
                .sizeResId(R.dimen.item_bank_card_divider_height)
                .build());

        addView(mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Falls back to the adapter's URLs when setImageData has not stored a list.
                if (mOrigin_img_url_list == null) {
                    mOrigin_img_url_list = adapter.getData();
                }
                String[] strings = mOrigin_img_url_list.toArray(new String[mOrigin_img_url_list.size()]);
                ImagePreviewActivity.invoke(getContext(), position, strings, R.drawable.drataren_detail_loading_faile, true);
                track(mOrigin_img_url_list.get(position));
                RxBus.getInstance().post("image_own_click");
            }
        });
    }

    public void setImageData(List<String> imgs, long post_id) {
        if (imgs != null && !imgs.isEmpty()) {
            // The post id is also stored as the view tag.
            setTag(post_id);
            mPost_id = post_id;
            setVisibility(View.VISIBLE);
            List<String> origin_img_list = new ArrayList<>();
            for (String img : imgs) {
                if (img != null) {
                    // Keeps the part before the first "-" for preview, e.g. "a_300_400.jpg-thumb"
                    // becomes "a_300_400.jpg". Null entries stay null so positions match the adapter.
                    origin_img_list.add(img.split("-")[0]);
                } else {
                    origin_img_list.add(null);
                }
            }
            mOrigin_img_url_list = origin_img_list;
            mImageAdapter.notifyDataSetChanged(imgs);
        } else {
            // Null or empty input clears the adapter and hides the whole layout.
            mImageAdapter.notifyDataSetChanged(null);
            setVisibility(View.GONE);
        }
    }

    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int imageWidth;
        private int imageWidth32;// 宽度的百分之32
        private int imageWidth60;
        private int imageHeight20;
        private int imageHeight72;// 宽度的百分之72
        private boolean onlyOneImg;

        private Pattern pattern;

        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_nice_image2, data);
            initWidth();
            // A null list counts as not single, and notifyDataSetChanged recomputes the flag.
            onlyOneImg = data != null && data.size() == 1;
            // Reads width and height from names like "x_300_400.jpg", giving 300 and 400.
            pattern = Pattern.compile("_(\\d+)_(\\d+)\\.");
        }

        public void initWidth() {
            // Sizes derive from screen width minus 44 dp. Example: 1080 px at density 3 gives 948
            // px, so a third is 316, 32% is 303, 60% is 568, 20% is 189 and 72% is 682.
            int spaceWidth = DisplayUtils.dpToPx(AldatorApplication.appContext, 44);
            int screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);
            screenWidth = screenWidth - spaceWidth;
            imageWidth = screenWidth / 3;

            imageWidth32 = (int) (0.32 * screenWidth);
            imageWidth60 = (int) (0.60 * screenWidth);

            imageHeight20 = (int) (0.20 * screenWidth);
            imageHeight72 = (int) (0.72 * screenWidth);
        }

        @Override
        public void notifyDataSetChanged(List<String> data) {
            super.notifyDataSetChanged(data);
            onlyOneImg = data != null && data.size() == 1;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Reset on every bind so a recycled holder doesn't keep the tag.
            helper.setVisible(R.id.tv_tag, false);

            final ImageView imageView = helper.getView(R.id.iv_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

            if (layoutParams != null) {
                if (!onlyOneImg) {
                    layoutParams.width = imageWidth;
                    // With several images, each is a third of the width at 11:8, e.g. 316 × 229.
                    layoutParams.height = imageWidth * 8 / 11;
                } else {
                    // Without a size in the URL, the image is treated as a 600 × 600 square.
                    int width = 600;
                    int height = 600;

                    Matcher matcher = pattern.matcher(item);
                    if (matcher.find()) {
                        try {
                            width = Integer.parseInt(matcher.group(1));
                            height = Integer.parseInt(matcher.group(2));
                        } catch (NumberFormatException e) {
                            // A number beyond int range is skipped, keeping the 600 × 600 square.
                            width = height = 600;
                        }
                    }

                    // 正方形
                    if (width == height) {
                        // A square image is 72% wide and half that tall, e.g. 682 × 341.
                        layoutParams.width = layoutParams.height = imageHeight72;
                        layoutParams.height = layoutParams.height / 2;
                    }

                    // 长图
                    if (height > width) {
                        // Tall images have their width capped at 32%. Narrower than 4:9 (e.g. 300
                        // × 900, ratio 0.33), the height is capped at 72% (682) and the tag is
                        // shown. Otherwise the height is proportional, e.g. 300 × 400 stays 300 ×
                        // 400.
                        layoutParams.width = Math.min(width, imageWidth32);
                        double scale = width * 1.0f / height;
                        if (scale < 4.0 / 9) {
                            layoutParams.height = Math.min(height, imageHeight72);
                            helper.setVisible(R.id.tv_tag, true);// 缩放一定位置才显示标签
                        } else {
                            layoutParams.height = layoutParams.width * height / width;
                        }
                    }

                    // 横图
                    if (height < width) {
                        // Wide images have their width capped at 60%. Wider than 3:1, the height
                        // is at least 20%, keeping any larger height already on these params.
                        // Otherwise the height is proportional, e.g. 800 × 400 becomes 568 × 284.
                        layoutParams.width = Math.min(width, imageWidth60);
                        double scale = width * 1.0f / height;
                        if (scale > 3) {
                            layoutParams.height = Math.max(layoutParams.height, imageHeight20);
                        } else {
                            layoutParams.height = layoutParams.width * height / width;
                        }
                    }
                }
            }

            // 同一地址不重复加载
            if (TextUtils.equals(item, (String) imageView.getTag(R.id.link))) {
                return;
            }

            // Sizing above runs on every bind; the early return only skips reloading when the view
            // already holds this URL. This tag records the URL for that check.
            imageView.setTag(R.id.link, item);
            ImageLoader2.loadImageFromContextWithRadius(mContext, item, imageView, R.drawable.icon_image_default_loading);
        }
    }

    private void track(String url) {
    }
}
