/*
 * Lets the user crop a set of images to a square, one at a time, and then hands the results on.
 * The intent supplies the input URIs, their file paths and an output URI, and a horizontal
 * thumbnail list picks which image the uCrop view shows. Each image is cropped when it finishes
 * loading and again before the user switches away from it. Each crop is copied to a public storage
 * folder; its path replaces the original in mResultImagePaths and is recorded by position in
 * mCropedImagePaths. The Next title button crops the current image, adds every recorded crop to
 * the gallery, returns the path list as the result and opens the share screen.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.ImageInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.drataren.adapter.ImageEditorAdapter;
import com.aldator.utils.PromptManager;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import app.util2.DisplayUtils;
import app.util2.ImageUtils2;
import app.util2.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片编辑
 */
@Route(path = "/image/editor")
public class ImageEditorActivity extends SimpleActivity {

    @BindView(R.id.c_croup_view)
    public UCropView mCroupView;

    @BindView(R.id.iv_img_background)
    public ImageView iv_img_background;

    @BindView(R.id.tv_child_index)
    public TextView mTvCurrentIndex;

    @BindView(R.id.rv_child_image)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_change)
    public TextView tv_change;

    //输入的Uri集合
    private List<String> mImagePaths;
    /**
     * Index i here, in mImagePaths and in mResultImagePaths refers to the same picture, so a
     * removal must drop the same index from all three.
     */
    private ArrayList<Uri> mInputUris;
    /**
     * Only checked for null in setImageData; crops themselves are written to per-position cache
     * files.
     */
    private Uri mOutputUri;
    /**
     * Starts as a copy of the input paths; each successful crop replaces the entry at its
     * position, so an image that was never cropped keeps its original path.
     */
    private List<String> mResultImagePaths;
    /**
     * Maps list position to the latest saved crop file; only positions cropped at least once
     * appear, and these are the files sent to the gallery.
     */
    private Map<Integer, String> mCropedImagePaths;

    private GestureCropImageView mGestureCropImageView;

    /**
     * Intent extra keys; this class reads the input URI, input path and output URI keys and reuses
     * the output URI key for its result.
     */
    public static final String EXTRA_OUTPUT_OFFSET_X = "EXTRA_OUTPUT_OFFSET_X";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "EXTRA_OUTPUT_OFFSET_Y";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "EXTRA_OUTPUT_IMAGE_WIDTH";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "EXTRA_OUTPUT_IMAGE_HEIGHT";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "EXTRA_OUTPUT_CROP_ASPECT_RATIO";
    public static final String EXTRA_INPUT_URI = "EXTRA_INPUT_URI";
    public static final String EXTRA_INPUT_PATH = "EXTRA_INPUT_PATH";
    public static final String EXTRA_OUTPUT_URI = "EXTRA_OUTPUT_URI";
    /**
     * Crops are written as PNG, which is lossless, so Bitmap.compress ignores the quality value
     * passed with it.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;


    /**
     * Index of the image in the crop view and selected in the list; becomes -1 once every image
     * has been removed.
     */
    private int mCurrentPosition;
    private ImageEditorAdapter mEditorAdapter;

    /**
     * Shows a one-based counter against the adapter's item count; for example, position 0 with 3
     * items reads "1/3".
     */
    private void changeIndexDesc(int currentPosition) {
        mTvCurrentIndex.setText(String.format("%d/%d", currentPosition + 1, mEditorAdapter.getItemCount()));
    }

    private void initRecyclerView() {
        // Delayed 500 ms so that the crop view and its overlay rectangle have been measured when
        // they are read.
        mCroupView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RectF mCropViewRect = mCroupView.getOverlayView().getCropViewRect();

                int dpMargin = DisplayUtils.dpToPx(mContext, 13f);
                // Half the space left outside the crop box plus 13 dp becomes the toggle button's
                // bottom margin; for example, a 1200 px view with an 800 px tall crop rect gives
                // (1200 - 800) / 2 = 200 px plus 13 dp.
                float res = (mCroupView.getHeight() - (mCropViewRect.bottom - mCropViewRect.top)) / 2 + dpMargin;

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv_change.getLayoutParams();
                lp.bottomMargin = (int) res;
                tv_change.setLayoutParams(lp);

            }
        }, 500);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Created empty; setSelectedImage fills it once the paths are known.
        mEditorAdapter = new ImageEditorAdapter(null);
        mRecyclerView.setAdapter(mEditorAdapter);

        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Before switching, the current image's crop is saved under its old position and
                // the tapped image is loaded; tapping the already selected item loads nothing.
                if (mCurrentPosition != position) {
                    cropAndSaveImage(mCurrentPosition, false);
                    setImageData(position);
                }
                mCurrentPosition = position;
                changeIndexDesc(mCurrentPosition);
                // Marks exactly the tapped item as selected, then redraws the whole list.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (position == i) {
                        ((ImageInfo) adapter.getData().get(i)).isSelected = true;
                    } else {
                        ((ImageInfo) adapter.getData().get(i)).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is dropped here from the adapter and the result paths, and in
                // shiftAfterRemoval from the inputs, the paths and the crop map, so every
                // collection stays index-aligned.
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                mResultImagePaths.remove(position);
                shiftAfterRemoval(position);
                // After the last image is removed, mCurrentPosition is -1, nothing is marked
                // selected and the counter reads 0/0.
                if (mCurrentPosition >= 0) {
                    ((ImageInfo) adapter.getData().get(mCurrentPosition)).isSelected = true;
                    adapter.notifyItemChanged(mCurrentPosition);
                }
                changeIndexDesc(mCurrentPosition);
            }
        });
    }

    /**
     * Removes the index from the URI and path lists, then rebuilds the crop map with later keys
     * moved down by one; removing position 2 from keys {0, 2, 3} leaves {0, 2}, where the new 2
     * holds the old 3's file.
     */
    private void shiftAfterRemoval(int position) {
        mInputUris.remove(position);
        mImagePaths.remove(position);
        Map<Integer, String> shifted = new ArrayMap<>();
        for (Map.Entry<Integer, String> entry : mCropedImagePaths.entrySet()) {
            int key = entry.getKey();
            if (key != position) {
                shifted.put(key > position ? key - 1 : key, entry.getValue());
            }
        }
        mCropedImagePaths = shifted;
        // A removal before the current image moves the index down. Removing the current image
        // selects the image that took its place, or the new last one, and loads it; with no images
        // left the index becomes -1 and setImageData finishes the activity.
        if (mCurrentPosition > position) {
            mCurrentPosition--;
        } else if (mCurrentPosition == position) {
            mCurrentPosition = Math.min(position, mInputUris.size() - 1);
            setImageData(mCurrentPosition);
        }
    }

    /**
     * Configures the crop view for square cropping with rotation turned off and a maximum scale
     * multiplier of 10.
     */
    private void processOptions(int position) {
        // Crop image view options
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setTargetAspectRatio(1.0f);
        mGestureCropImageView.setMaxBitmapSize(0);
        mGestureCropImageView.setMaxScaleMultiplier(10.0f);
    }


    /**
     * Output path for the cropper, filled with the cache directory and the position; for example,
     * position 2 gives <cache>/tlc_crop_image_2.png.
     */
    private final String mOutputPath = "%s/tlc_crop_image_%d.png";

    /**
     * Copies the cropper's output into a public external storage directory under a name built from
     * the position and the current time, such as tlc_1_<millis>.png, so each crop of the same
     * image gets a new file. Then records that copy at the position in both result collections;
     * exceptions propagate to setResultUri.
     */
    private void saveCroppedImage(Uri uri, int position) throws Exception {

        String dirPath = Environment.getExternalStoragePublicDirectory("removed").getAbsolutePath();
        String fileName = String.format("tlc_%d_%s.png", position, System.currentTimeMillis());
        File destFile = new File(dirPath, fileName);

        FileUtils.copyFile(uri.getPath(), destFile.getPath());

        // Removing and then adding at the same index replaces the entry; an index past the end of
        // the list throws here.
        mResultImagePaths.remove(position);
        mResultImagePaths.add(position, destFile.getPath());
        mCropedImagePaths.put(position, destFile.getPath());
        Logger.d(destFile.getPath());
    }

    // 保存到相册
    private void saveToGallery(Map<Integer, String> mCropedImagePaths) {
        // Only positions with a recorded crop are inserted, so images never cropped are not added
        // to the gallery.
        for (Map.Entry<Integer, String> entry : mCropedImagePaths.entrySet()) {
            ImageUtils2.insertIntoGallery(entry.getValue());
        }
    }

    /**
     * 设置图片资源
     *
     * @param mCurrentPosition 在recyclerview中的选择坐标
     */
    private void setImageData(int mCurrentPosition) {

        // Without an output URI or any input the editor closes; this is also what ends the
        // activity after the last image is removed.
        if (mOutputUri == null || mInputUris == null || mInputUris.isEmpty()) {
            finish();
            return;
        }

        processOptions(mCurrentPosition);
        try {
            // Each position gets its own cache output file before the input at that position is
            // loaded; any exception closes the editor.
            String canonicalName = String.format(mOutputPath, getCacheDir(), mCurrentPosition);
            mGestureCropImageView.setImageUri(mInputUris.get(mCurrentPosition), Uri.parse(canonicalName));
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Builds list items from the paths, marks the first one selected to match the image loaded by
     * setImageData(0), hands the items to the adapter and refreshes the counter; a null or empty
     * list changes nothing.
     */
    private void setSelectedImage(List<String> mImagePaths) {
        if (mImagePaths == null || mImagePaths.isEmpty()) {
            return;
        }

        List<ImageInfo> imageInfos = new ArrayList<>();
        for (String path : mImagePaths) {
            imageInfos.add(new ImageInfo(path));
        }
        // 设置当前选中的状态
        ImageInfo imageInfo = imageInfos.get(0);
        imageInfo.isSelected = true;

        mEditorAdapter.notifyDataSetChanged(imageInfos);
        changeIndexDesc(mCurrentPosition);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_image_editor;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        Intent intent = getIntent();
        mInputUris = intent.getParcelableArrayListExtra(EXTRA_INPUT_URI);
        // The path list must be non-null, because the ArrayList copy constructor below throws on
        // null; it is expected to list the same pictures in the same order as the URIs.
        mImagePaths = (List<String>) intent.getSerializableExtra(EXTRA_INPUT_PATH);

        mResultImagePaths = new ArrayList<>(mImagePaths);
        mCropedImagePaths = new ArrayMap<>();

        mOutputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);

        mGestureCropImageView = mCroupView.getCropImageView();
        // Only load completion is acted on; rotation, scale and load failure do nothing.
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {

                // Fades the crop view in, fits the image to the crop bounds and crops it right
                // away, so every loaded image has a saved crop even if the user never adjusts it.
                mCroupView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                mGestureCropImageView.requestLayout();
                mGestureCropImageView.setImageToWrapCropBounds();
                cropAndSaveImage(mCurrentPosition, false);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
            }

        });
        // The adapter has to exist before setSelectedImage fills it, and setImageData(0) loads the
        // image that setSelectedImage marks as selected.
        initRecyclerView();
        setImageData(0);
        setSelectedImage(mImagePaths);
        initBackgroundSize();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("剪裁")
                .setRightText("下一步")
                .setRightTextColor(-1221999)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();

    }

    @Override
    public void onLeftButtonClicked(View v) {
        showBackDialog();
    }

    @Override
    public void onRightButtonClicked(View v) {

        // The loading dialog is closed by the crop callback on success, on save failure and on
        // crop failure.
        PromptManager.showLoadingDialog(mContext, true);
        cropAndSaveImage(mCurrentPosition, true);

    }


    /**
     * Crops the view's current state asynchronously and stores it under the given position. With
     * isGoToShare false it only records the file. With true it also finishes the flow, unless
     * saving failed, in which case the dialog closes and the user stays in the editor.
     */
    public void cropAndSaveImage(final int position, final boolean isGoToShare) {
        mGestureCropImageView.cropAndSaveImage(DEFAULT_COMPRESS_FORMAT, DEFAULT_COMPRESS_QUALITY, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                boolean saved = setResultUri(position, resultUri, mGestureCropImageView.getTargetAspectRatio(), imageWidth, imageHeight);
                if (isGoToShare) {
                    if (!saved) {
                        PromptManager.cancelLoadingDialog();
                        return;
                    }
                    saveToGallery(mCropedImagePaths);

                    PromptManager.cancelLoadingDialog();
                    // The result reuses the output URI key but carries the list of result paths,
                    // cropped or original for each image.
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, (Serializable) mResultImagePaths));
                    finish();
                    ARouter.getInstance()
                            .build("/drataren/share")
                            .navigation();
                }
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                PromptManager.cancelLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_change})
    public void onViewClicked(View view) {
        // Flips the button's selected state and label. Selected zooms the image to the crop view's
        // minimum scale and unselected zooms it to a fixed 1.36; either way the image is then
        // re-fitted to the crop bounds.
        view.setSelected(!view.isSelected());
        ((TextView) view).setText(view.isSelected() ? "充满" : "留白");
        if (view.isSelected()) {
            this.mGestureCropImageView.zoomInImage(mCroupView.getCropImageView().getMinScale());
            this.mGestureCropImageView.setImageToWrapCropBounds();
        } else {
            this.mGestureCropImageView.zoomInImage(1.36f);
            this.mGestureCropImageView.setImageToWrapCropBounds();
        }
    }


    //处理裁剪完成后事情
    public boolean setResultUri(int position, Uri uri, float resultAspectRatio, int imageWidth, int imageHeight) {
        try {
            saveCroppedImage(uri, position);
            return true;
        } catch (Exception e) {
            Logger.e(e, uri.toString());
            return false;
        }
    }

    public void initBackgroundSize() {
        // On every layout pass, sizes and offsets the background image to match the crop
        // rectangle, truncated to int; for example, a rect from (40, 300) to (1040, 1300) gives a
        // 1000 × 1000 view with left and top margins of 40 and 300.
        mCroupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Returns when the background view is not bound.
                if (iv_img_background == null) {
                    return;
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_img_background.getLayoutParams();
                if (lp != null) {
                    RectF mCropViewRect = mCroupView.getOverlayView().getCropViewRect();

                    float res1 = mCropViewRect.right - mCropViewRect.left;
                    float res2 = mCropViewRect.bottom - mCropViewRect.top;
                    float res3 = (mCropViewRect.left);
                    float res4 = (mCropViewRect.top);

                    lp.width = (int) res1;
                    lp.height = (int) res2;
                    lp.leftMargin = (int) res3;
                    lp.topMargin = (int) res4;

                    iv_img_background.setLayoutParams(lp);
                }
            }
        });
    }

    private void showBackDialog() {
        final NormalListDialog dialog = new NormalListDialog(this, new String[]{"继续编辑", "放弃编辑"}, true);
        dialog.isTitleShow(true)
                .title("返回后本次编辑内容将会丢失，确定放弃编辑？")
                .titleTextSize(12f)
                .titleContentGravity(Gravity.CENTER)
                .titleTextColor(Color.parseColor("#9E9E9E"))
                .titleBgColor(Color.parseColor("#FFFFFF"))
                .itemTextColor(getResources().getColor(R.color.color_007AFF))
                .itemTextSize(17f)
                .itemContentGravity(Gravity.CENTER)
                .cornerRadius(12f)
                .widthScale(.91f)
                .showAtLocation(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(getApplicationContext(), 20f));
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 only closes the dialog; item 1 also finishes the activity without setting
                // a result.
                switch (position) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        });
    }

}
