// Stand-in for Matisse (not served here): the settings of one image pick; forResult opens the picker screen
// (MatisseActivity), which picks through the system's content picker for image types, allowing several items when
// more than one may be picked. Capture, thumbnails, grid and original-size settings are kept but not used.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.listener.OnToolBarClickListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;
    /**
     * In this stub these settings are only stored and forResult reads none of them, whereas
     * Matisse uses them to shape its own picker screen (camera entry, numbered checks, grid
     * columns, thumbnail size, orientation, listeners).
     */
    boolean capture;
    CaptureStrategy captureStrategy;
    boolean countable;
    ImageEngine imageEngine;
    int maxOriginalSize;
    boolean originalEnable;
    int orientation;
    OnCheckedListener onCheckedListener;
    OnSelectedListener onSelectedListener;
    OnToolBarClickListener onToolBarClickListener;
    boolean showSingleMediaType;
    int spanCount;
    float thumbnailScale;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        maxOriginalSize = size;
        return this;
    }

    /** At most this many items may be picked (at least 1). */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // Values below 1 become 1 in this stub; Matisse instead throws IllegalArgumentException
        // for a value below one.
        mMaxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnToolBarClickListener(OnToolBarClickListener listener) {
        onToolBarClickListener = listener;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    /** Opens the picker; its result comes back to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.toString();
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class).putExtra(MatisseActivity.EXTRA_PICK, intent), requestCode);
    }
}
