/*
 * Shows a swipeable full-screen gallery of image paths passed in the Intent, with a one-based
 * position counter and either a delete button or a download button. The invoke overloads pack the
 * start index, path array and drawable resource into the Intent. onCreate then runs initViews,
 * which wires the buttons and the page listener, and setData, which builds the list and the
 * adapter. currentImageUrl follows the visible page and is what the download path saves, after the
 * permission dispatcher allows it. Each delete posts the removed index on EventBus; once the list
 * is empty, it posts a delete event, sets result DELETE_PHOTO and finishes.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.ImagePreviewAdapter;
import com.aldator.adapter.ImageViewPager;
import com.aldator.domain.EventType;
import com.aldator.utils.OtherUtil;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.base.permission.ImagePreviewPermissionsDispatcher;
import app.model.ValueHolder;
import app.util2.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能简述:放大查看图片
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Result code given to setResult once the last image has been deleted, so a caller that
     * started this screen for a result can tell that the gallery emptied.
     */
    public static final int DELETE_PHOTO = 17;
    private ViewPager mViewPager;
    private TextView mTv_count;
    /**
     * Passed to the adapter in setData; the delete branch removes entries from this list in place
     * and then notifies the adapter.
     */
    private List<String> paths;
    private static final String ISLOCKED_ARG = "isLocked";
    /**
     * Path of the page currently shown, set in setData and onPageSelected. While it is null or
     * empty, a download request does nothing.
     */
    private String currentImageUrl;

    private void initViews(Bundle savedInstanceState) {
        mTv_count = (TextView) findViewById(R.id.tv_count);
        View ibDownload = findViewById(R.id.ib_download);
        // When canDelete is true, the delete button replaces the download button whatever
        // canDowload says. Otherwise the download button's visibility follows canDowload, which
        // defaults to true.
        boolean canDelete = getIntent().getBooleanExtra("canDelete", false);
        boolean canDowload = getIntent().getBooleanExtra("canDowload", true);
        if (canDelete) {
            View deleteButton = findViewById(R.id.deleteButton);
            ibDownload.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
        } else {
            ibDownload.setOnClickListener(this);
            ibDownload.setVisibility(canDowload ? View.VISIBLE : View.GONE);
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(30);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: with 5 paths, position 2 shows "3/5".
                currentImageUrl = paths.get(position);
                mTv_count.setText(position + 1 + "/" + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void invoke(Context context, int index, String[] strs) {
        invoke(context, index, strs, true);
    }


    /**
     * Returns false both before the pager is bound and when the pager is not the ImageViewPager
     * subclass.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof ImageViewPager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deleteButton) {
            // The index is posted before removal, so subscribers get the position in the list as
            // they knew it. With 3 images on index 0, item 0 is removed, selectIndex drops to -1,
            // is clamped to 0, and the counter reads "1/2". On index 2 it moves to 1 and reads
            // "2/2".
            int selectIndex = mViewPager.getCurrentItem();
            EventBus.getDefault().post(new ValueHolder(selectIndex));
            if (paths.size() > 0) {
                paths.remove(selectIndex);
                mViewPager.getAdapter().notifyDataSetChanged();
                selectIndex--;
                if (selectIndex < 0) {
                    selectIndex = 0;
                }
                mViewPager.setCurrentItem(selectIndex);
                mTv_count.setText(selectIndex + 1 + "/" + paths.size());
            }
            // Removing the last image closes the screen instead of leaving an empty pager.
            if (paths.size() == 0) {
                EventBus.getDefault().post(EventType.delete_image);
                setResult(DELETE_PHOTO);
                finish();
            }
        } else if (id == R.id.ib_download) {
            // The click does not save directly; it goes through the permission dispatcher, and
            // saveImage and showNeverAskAgain are the public entry points left for it.
            ImagePreviewPermissionsDispatcher.requestSaveImageWithCheck(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // initViews must run before setData, because setData writes to mTv_count and mViewPager.
        initViews(savedInstanceState);
        setData();
    }

    private void setData() {
        paths = new ArrayList<>();
        boolean needRotate = getIntent().getBooleanExtra("needRotate", false);
        int index = getIntent().getIntExtra("index", 0);
        int resId = getIntent().getIntExtra("resId", 0);
        // When no "strs" extra is present, paths stays an empty list and the counter reads, for
        // index 0, "1/0".
        String[] strings = getIntent().getStringArrayExtra("strs");
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                AppLogger.log("---" + strings[i]);
            }
            paths = new ArrayList<>(Arrays.asList(strings));
        }

        mTv_count.setText(index + 1 + "/" + paths.size());
        mViewPager.setAdapter(new ImagePreviewAdapter(this, paths, needRotate, resId));
        // A negative index leaves the pager on its first page and currentImageUrl unset, so
        // download does nothing until a page is selected.
        if (index >= 0) {
            mViewPager.setCurrentItem(index);
            if (!paths.isEmpty()) {
                currentImageUrl = paths.get(index);
            }
        }
    }

    public static void invoke(Context context, int index, String[] strs, boolean canDelete) {
        // A resId of 0 means no drawable resource is supplied to the adapter.
        invoke(context, index, strs, 0, canDelete);
    }

    public static void invoke(Context context, int index, String[] strs, @DrawableRes int resId, boolean canDelete) {
        Intent localIntent = new Intent(context, ImagePreviewActivity.class);
        localIntent.putExtra("index", index);
        localIntent.putExtra("strs", strs);
        localIntent.putExtra("resId", resId);
        // The boolean argument is stored only as the download-visibility extra. No "canDelete"
        // extra is written, so screens opened through these methods show the download button or
        // nothing.
        localIntent.putExtra("canDowload", canDelete);
        context.startActivity(localIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher decides from the grant results which of this activity's callbacks to run.
        ImagePreviewPermissionsDispatcher.handleRequestResult(this, requestCode, grantResults);
    }

    /**
     * Does nothing when no image is selected. The image is fetched through ImageLoader without a
     * view only to obtain its Bitmap, which is then written to the pictures
     * directory.
     */
    private void saveImageToStorage() {
        if (TextUtils.isEmpty(currentImageUrl)) {
            return;
        }
        ImageLoader.getInstance().loadImage(currentImageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The failure toast uses the application context, so the toast does not hold on to
                // this activity.
                PromptManager.showAppToast(ImagePreviewActivity.this.getApplicationContext(), "保存失败");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // A cancelled load is reported the same way as a failed one.
                PromptManager.showAppToast(ImagePreviewActivity.this.getApplicationContext(), "保存失败");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Saving starts only after ImageLoader has produced the Bitmap, and the outcome is
                // reported through the listener's two callbacks.
                OtherUtil.saveImageToPicturesDir(ImagePreviewActivity.this, loadedImage, new OtherUtil.SaveImageListener() {
                    @Override
                    public void saveFaile() {
                        PromptManager.showAppToast(ImagePreviewActivity.this.getApplicationContext(), "保存失败");
                    }

                    @Override
                    public void saveSuccess() {
                        PromptManager.showAppToast(ImagePreviewActivity.this.getApplicationContext(), "该图片已保存到手机相册");
                    }
                });
            }
        });
    }

    /**
     * Public wrapper around the private save method, reachable from outside this class.
     */
    public void saveImage() {
        saveImageToStorage();
    }

    public void showNeverAskAgain() {
        showNeverAskAgainDialog();
    }
}
