/*
 * Shows a swipeable preview of the image paths passed in the launching intent, and can let the
 * user delete the current image. onCreate binds the views first and then fills the pager from the
 * intent's "strs", "index" and "needRotate" extras, so indexText and viewPager exist before they
 * are used. Deleting posts a DeleteImageEvent with the page position, removes that path from
 * imagePaths (the list handed to the adapter), refreshes the adapter and finishes with a result
 * once no paths remain. When the pager is an ImageViewPager, its lock state is kept across
 * recreation in the saved instance bundle.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.aldator.adapter.ImagePreviewAdapter;
import com.aldator.adapter.ImageViewPager;
import com.aldator.domain.EventType;
import com.aldator.domain.DeleteImageEvent;
import app.util2.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    private ViewPager viewPager;
    TextView indexText;
    List<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initTitleBar();
        // Must run before setupWindowInsets, which writes to the indexText and viewPager found
        // here.
        setupViews(savedInstanceState);
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        // Starts empty so a missing "strs" extra still gives a usable list, and the counter then
        // reads "1/0".
        imagePaths = new ArrayList<>();

        boolean needRotate = getIntent().getBooleanExtra("needRotate", false);
        int index = getIntent().getIntExtra("index", -1);

        String[] strs = getIntent().getStringArrayExtra("strs");
        if (strs != null) {
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].startsWith("/")) {

                }
                AppLogger.log("---" + strs[i]);
            }
            imagePaths = new ArrayList<>(Arrays.asList(strs));
        }

        // An index of -1 (no extra) is shown as page 1; for example, index 2 with five paths shows
        // "3/5".
        indexText.setText((Math.max(index, 0) + 1) + "/" + imagePaths.size());
        viewPager.setAdapter(new ImagePreviewAdapter(imagePaths, needRotate));
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }
    }

    private void setupViews(Bundle savedInstanceState) {
        indexText = (TextView) findViewById(R.id.index_text);

        boolean canDelete = getIntent().getBooleanExtra("canDelete", false);
        if (canDelete) {
            View deleteView = findViewById(R.id.delete_view);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setPageMargin(30);

        if (savedInstanceState != null) {
            // Restores the lock flag written by onSaveInstanceState before the activity was
            // recreated.
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((ImageViewPager)viewPager).setLocked(isLocked);
        }

        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only an ImageViewPager has a lock state, so other pagers save nothing here.
        if( isLockablePager() ){
            outState.putBoolean("isLocked", ((ImageViewPager)viewPager).isLocked());
        }

        super.onSaveInstanceState(outState);
    }

    private boolean isLockablePager(){
        return viewPager!=null && viewPager instanceof ImageViewPager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_view:
                int currentItem = viewPager.getCurrentItem();
                // Subscribers get the position before it is removed below, so it refers to the
                // list as it was before the delete.
                de.greenrobot.event.EventBus.getDefault().post(new DeleteImageEvent(currentItem));

                if (imagePaths.size() > 0) {
                    imagePaths.remove(currentItem);
                    viewPager.getAdapter().notifyDataSetChanged();
                    // Steps back one page, clamped at 0; deleting index 2 of five paths lands on
                    // index 1 and shows "2/4".
                    currentItem = (currentItem - 1) < 0 ? 0 : (currentItem - 1);
                    viewPager.setCurrentItem(currentItem);

                    indexText.setText((currentItem + 1) + "/" + imagePaths.size());
                }

                // After the last image is removed, this posts the delete_image event, returns
                // result code 17 to the caller and closes.
                if (imagePaths.size() == 0) {
                    de.greenrobot.event.EventBus.getDefault().post(EventType.delete_image);

                    setResult(17);
                    finish();
                }

                break;
        }
    }
}
