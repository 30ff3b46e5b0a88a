/*
 * Shows a swipeable full-screen gallery of the image paths passed in the intent, with an "n/total"
 * counter kept in step with the pager. onCreate runs initViews and then setData, and the click
 * handler either saves the current image to the gallery or deletes the current page. When
 * "canDelete" is set, deletions are reported over EventBus. When the last image is removed, the
 * screen finishes with result DELETE_PHOTO.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.ImagePreviewAdapter;
import com.aldator.adapter.ImageViewPager;
import com.aldator.domain.EventType;
import com.aldator.domain.ImageEvent;
import com.aldator.utils.ImageUtils;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    private TextView mTv_count;
    private ViewPager mViewPager;
    private static final String ISLOCKED_ARG = "isLocked";
    private List<String> paths;
    private String currentImageUrl;
    public static final int DELETE_PHOTO = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initViews(savedInstanceState);
        setData();
    }

    /**
     * Sets only "index" and "strs", so a screen opened this way shows the download button and does
     * not rotate images.
     */
    public static void invoke(Context mContext, int index, String[] strs) {
        Intent pos = new Intent(mContext, ImagePreviewActivity.class);// 启动图片浏览器
        pos.putExtra("index", index);// 第几张图片
        pos.putExtra("strs", strs);// 图片资源
        mContext.startActivity(pos);
    }

    /**
     * Must run after initViews because it writes to the counter and the pager. With a null "strs"
     * the list stays empty, and the counter reads index+1 over 0.
     */
    private void setData() {
        paths = new ArrayList<String>();
        boolean needRotate = getIntent().getBooleanExtra("needRotate", false);
        int index = getIntent().getIntExtra("index", 0);
        String[] stringArrayExtra =  getIntent().getStringArrayExtra("strs");
        if (stringArrayExtra != null) {
            for (int i = 0; i < stringArrayExtra.length; i++) {
                if(stringArrayExtra[i].startsWith("/")) {
                }
                AppLogger.log("---"+stringArrayExtra[i]);
            }
            // Copied into an ArrayList because Arrays.asList is fixed-size, and the delete handler
            // removes entries from this list.
            paths = new ArrayList<String>(Arrays.asList(stringArrayExtra));
        }
        // For example, index 2 with five paths shows "3/5".
        mTv_count.setText((index + 1) + "/" + paths.size());
        mViewPager.setAdapter(new ImagePreviewAdapter(this, paths,needRotate));
        if (index >= 0) {
            mViewPager.setCurrentItem(index);
            if (!paths.isEmpty()){
                // Seeds the download target for the first page shown, because onPageSelected has
                // not fired yet.
                currentImageUrl = paths.get(index);
            }
        }
    }


    private void initViews(Bundle savedInstanceState) {
        mTv_count = (TextView) findViewById(R.id.tv_count);
        View mIb_download = findViewById(R.id.ib_download);
        Intent intent = getIntent();
        // Only one of the two buttons is wired: delete mode hides download, and otherwise the
        // delete button keeps its layout visibility and gets no listener.
        if (intent.getBooleanExtra("canDelete", false)) {
            View deleteButton = findViewById(R.id.deleteButton);
            mIb_download.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
        } else {
            mIb_download.setOnClickListener(this);
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Gap of 30 pixels between adjacent pages.
        mViewPager.setPageMargin(30);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Keeps the download target and the counter on the page the user has swiped to.
                currentImageUrl = paths.get(index);
                mTv_count.setText((index + 1) + "/" + paths.size());
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * True only when the pager inflated from the layout is the ImageViewPager subclass.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof ImageViewPager);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.deleteButton) {
            int currItem = mViewPager.getCurrentItem();
            // Posted before removal, so subscribers receive the position the deleted image had in
            // their own list.
            EventBus.getDefault().post(new ImageEvent(currItem));
            if (paths.size() > 0) {
                paths.remove(currItem);
                mViewPager.getAdapter().notifyDataSetChanged();
                // Steps back one page, staying at 0 at the start. For example, deleting index 2 of
                // three leaves two images, selects index 1 and shows "2/2".
                int newCurrItem = (currItem - 1 < 0) ? 0 : currItem - 1;
                mViewPager.setCurrentItem(newCurrItem);
                mTv_count.setText((newCurrItem + 1) + "/" + paths.size());
            }
            // Reached after the last removal. The caller learns of it through both the
            // delete_image event and result code 17.
            if (paths.size() == 0) {
                EventBus.getDefault().post(EventType.delete_image);
                setResult(DELETE_PHOTO);
                finish();
            }
        } else if (i == R.id.ib_download) {
            if (!TextUtils.isEmpty(currentImageUrl)) {
                // Saves only an image that the loader has already cached on disk; an uncached URL
                // yields null and nothing happens.
                File file = ImageLoader.getInstance().getDiskCache().get(currentImageUrl);
                if (file != null) {
                    try {
                        // Inserts a copy into the media store, then scans the cached file so it
                        // becomes visible to media apps.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        ImageUtils.scanFile(this, file.getAbsolutePath());
                        PromptManager.showAppToast(getApplicationContext(), "该图片已保存到手机相册");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
