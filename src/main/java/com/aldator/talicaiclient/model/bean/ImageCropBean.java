/*
 * Holds an image crop's state as public mutable fields: matrix, initial corners and center, crop
 * rectangle, offsets, scale and image source. No method keeps these fields consistent with one
 * another.
 */
package com.aldator.talicaiclient.model.bean;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

public class ImageCropBean extends Entity {
    public Matrix mCurrentImageMatrix;
    public float[] mInitialImageCorners;
    public float[] mInitialImageCenter;
    public boolean bitmapLaidOut;

    public RectF mCropRect;
    public float deltaX, deltaY;
    public float currentScale;

    public Uri imageUri;

    public String imagePath;
}
