/*
 * Image helpers that resolve content URIs to file paths, decode files downsampled to a reference
 * width and turned by their EXIF orientation, compress and save bitmaps, convert drawables and
 * views to bitmaps, and hand photos to the camera or media store. The decode path runs from
 * getBitmapFromUri or getBitmapFromPath, which prepare bounds-only options, into decodeScaledFile.
 * That method reads the dimensions, picks a sample size, decodes, then rotates through
 * getExifRotation and rotateBitmap. saveBuffersToFiles clears digit-named files with
 * clearNumericFiles before writing new ones. getViewBitmap keeps its cached bitmap and dirty flag
 * in the view's tags.
 */
package com.aldator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * 根据URI获取bitmap
     *
     * @param screenWidth    参考的屏幕宽度
     * @param screenHeight   参考的屏幕高度
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, int screenWidth, int screenHeight) {
        if (uri == null)
            return null;
        BitmapFactory.Options option = new BitmapFactory.Options();
        // decodeScaledFile needs this flag set so its first decode reads only the dimensions; it
        // clears the flag itself before the real decode.
        option.inJustDecodeBounds = true;
        // The URI is turned into a file path first because decoding works only on paths; an
        // unresolvable URI gives a null path and thus a null bitmap.
        String filePath = getRealPathFromUri(context, uri);

        return decodeScaledFile(screenWidth, option, filePath);

    }

    /**
     * 根据文件路径获取bitmap
     *
     * @param screenWidth    参考的屏幕宽度
     * @param screenHeight   参考的屏幕高度
     */
    public static Bitmap getBitmapFromPath(Context context, String filePath, int screenWidth, int screenHeight) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        return decodeScaledFile(screenWidth, option, filePath);
    }

    /**
     * 按参考宽度缩放解码图片，并按EXIF信息旋转
     */
    public static Bitmap decodeScaledFile(int screenWidth, BitmapFactory.Options option, String filePath) {
        AppLogger.log("path:" + filePath);
        if (filePath == null)
            return null;
        int degree = getExifRotation(filePath);
        // With inJustDecodeBounds true, this decode allocates no pixels and only fills outWidth
        // and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, option);
        // Integer division gives the sample size. A 3000-pixel-wide image with screenWidth 720
        // gives 4, decoding about 750 pixels wide. Anything under 1440 pixels gives 1, which is
        // full resolution.
        int widthRatio = option.outWidth / screenWidth;
        if (widthRatio <= 1) {
            widthRatio = 1;
        }
        option.inJustDecodeBounds = false;
        option.inSampleSize = widthRatio;
        AppLogger.logWithClassTag(ImageUtils.class,
                "缩放比例:" + widthRatio);
        bitmap = BitmapFactory.decodeFile(filePath, option);
        // Only EXIF angles of 90, 180 or 270 produce a new rotated bitmap; otherwise the decoded
        // bitmap is returned as it is.
        bitmap = rotateBitmap(degree, bitmap);

        return bitmap;
    }


    /**
     * 裁剪bitmap到特定位置或尺寸
     *
     * @param originBitmap 原始图像
     * @param src 裁剪范围，如果全部则为{0,0,0,0}
     * @param dest  目标位置及尺寸
     */
    public static Bitmap cropBitmap(Bitmap originBitmap, Rect src, Rect dest) {
        // The output is dest.width() by dest.height() with the source's pixel config, and the src
        // region of the original is scaled into the dest rectangle on its canvas.
        Bitmap bitmap = Bitmap.createBitmap(dest.width(), dest.height(), originBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(originBitmap, src, dest, null);
        return bitmap;
    }

    /**
     * @return filePath
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                String wholeID = uri.getLastPathSegment();
                // A document URI's last segment has the form "type:id", so "image:42" gives the id
                // "42", which is then looked up by _ID in external images.
                String id = wholeID.split(":")[1];
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";
                Cursor cursor = context.getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);
                String[] selectionArgs = {MediaStore.Images.Media._ID + "=" + id};
                AppLogger.log("selectionArgs:" + selectionArgs[0]);
                int columnIndex;
                if (cursor.moveToFirst()) {
                    columnIndex = cursor.getColumnIndexOrThrow(column[0]);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();
                    return filePath;
                }
                cursor.close();
                // An id that matches no row returns null without trying the fallback.
                return null;
            } catch (Exception e) {
                // Any failure falls back to querying the URI itself, such as a segment with no
                // colon or a null cursor.
                return queryDataPath(context, uri);
            }
        } else {
            return queryDataPath(context, uri);
        }
    }

    private static String queryDataPath(Context context, Uri uri) {
        String filePath;
        int columnIndex;
        String[] column = {MediaStore.Images.Media.DATA};
        // The URI's own provider is asked for the DATA column directly.
        Cursor cursor = context.getContentResolver().query(uri, column, null, null, null);
        if (cursor != null) {
            // A cursor with no rows yields null.
            filePath = null;
            if (cursor.moveToFirst()) {
                columnIndex = cursor.getColumnIndexOrThrow(column[0]);
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;

        } else {
            // With no cursor, only a file: URI can still be answered, by its own path.
            if (uri.getScheme().equals("file")) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * 压缩图片 转化为字节,大于500，压缩。
     *
     * @param bitmap bitmap to zip
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 质量压缩方法
        // Integer division means the 500 KB limit passes anything under 501 × 1024 bytes.
        int length = baos.toByteArray().length / 1024;
        // Quality steps down by 10 from 100 (90, 80, ...) until the JPEG is at most 500 KB or the
        // quality reaches 0. Each step re-encodes the original bitmap, not the previous output.
        while (length > 500 && quality > 0) {
            quality -= 10;
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            length = baos.toByteArray().length / 1024;
        }
        // If even quality 0 stays over the limit, that quality-0 output is returned anyway.
        return baos.toByteArray();
    }


    /**
     * 保存bitmap到文件
     *
     * @return 文件路径
     */
    public static String saveBitmapToTempFile(Context context, Bitmap bitmap) {
        String savePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // The app's external pictures directory is preferred, and the internal files directory
            // is used when storage is not mounted.
            File filedir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            savePath = filedir.getPath();
        } else {
            savePath = context.getFilesDir().getPath();
        }
        FileOutputStream fos = null;
        try {
            // The name is fixed, so each call replaces the previous temp.png.
            String path = savePath + "/" + "temp" + "." + "png";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(path);
            // A null bitmap leaves an empty temp.png behind and returns an empty string, as does
            // any exception.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 保存buffers到文件
     *
     * @param buffers 图片字节码
     * @return 保存路径
     */
    public static List<String> saveBuffersToFiles(Context context, List<ByteBuffer> buffers) {
        if (null == buffers) return null;
        List<String> pathList = new ArrayList<String>();
        String savePath;
        FileOutputStream fos = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File filedir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
            savePath = filedir.getPath();
        } else {
            savePath = context.getFilesDir().getPath();
        }
        // Every file in the save directory whose name starts with a digit is removed, including
        // the outputs of earlier calls, so only this call's files remain of that kind.
        clearNumericFiles(new File(savePath));
        int index = 0;
        for (ByteBuffer buffer : buffers) {
            try {
                // Files are named by the current millisecond and the buffer's index, which
                // clearNumericFiles later matches.
                String path = savePath + File.separator + System.currentTimeMillis() + "_" + (index++) + "." + "jpg";
                fos = new FileOutputStream(path);
                // array() writes the whole backing array whatever the position and limit are, so
                // each buffer must be heap-backed and filled from index 0.
                fos.write(buffer.array());
                fos.flush();
                // A path is added only after a successful write, while index still advances. So if
                // the second of three buffers fails, the list holds the files ending _0 and _2.
                pathList.add(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pathList;
    }

    /**
     * 删除目录下以数字开头的文件；不是目录则删除该文件
     */
    public static void clearNumericFiles(File file) {
        // For a directory, only regular files directly inside it whose names start with a digit
        // are deleted, such as "123_0.jpg" but not "temp.png"; subdirectories are left alone. A
        // non-directory path is deleted itself.
        if (file.isDirectory()) {
            File[] files = file
                    .listFiles();
            for (File temp : files) {
                if (temp.isFile()) {
                    if (temp.getName().matches("^\\d+.*")) {
                        temp.delete();
                        AppLogger.log("-------" + temp.getName());
                    }
                }
            }

        } else {
            file.delete();
        }
    }

    /**
     * 内存加载图片
     *
     * @param paths 以逗号分隔的文件路径
     */
    public static List<Bitmap> loadBitmaps(String paths) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        FileInputStream fis = null;
        if (!TextUtils.isEmpty(paths)) {
            // Paths are split on commas with no trimming, so "a.jpg, b.jpg" looks for a file named
            // " b.jpg".
            String[] filePaths = paths.split(",");
            // The try wraps the whole loop, so the first missing or unreadable file stops loading
            // and the bitmaps decoded so far are returned.
            try {
                for (int i = 0; i < filePaths.length; i++) {
                    fis = new FileInputStream(filePaths[i]);
                    if (fis != null) {
                        // Unlike decodeScaledFile, this decodes at full size with no downsampling,
                        // then rotates by the EXIF angle of the same path.
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        int degree = getExifRotation(filePaths[i]);
                        bitmaps.add(rotateBitmap(degree, bitmap));
                        fis.close();
                        fis = null;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return bitmaps;
    }

    /**
     * 获取旋转角度
     */
    public static int getExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(
                    filePath);
            int result = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation values map to angles. Normal, missing, mirrored or
            // transposed orientations give 0, as does a file that cannot be read.
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param angle  旋转角度
     * @param bitmap 需要旋转的图片
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

        // Angles of zero or less return the same object. A positive angle returns a new bitmap,
        // turning 400×300 into 300×400 for 90, and the input is not recycled.
        if (angle <= 0)
            return bitmap;
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Drawable转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, which createBitmap rejects, so the
        // drawable must have a real intrinsic size.
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel, and anything with transparency keeps
        // alpha with ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;        // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * bitmap转drawable
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 按比例缩小bitmap，并回收原图
     *
     * @param scale  缩小倍数
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // scale is a divisor: 2 turns an 800×600 bitmap into 400×300.
        float mScale = 1 / scale;
        Matrix matrix = new Matrix();
        matrix.postScale(mScale, mScale);
        // With scale 1 the matrix is identity and createBitmap may hand back the source itself.
        // That is why the original is recycled only when a different bitmap came back; otherwise
        // callers must not use the input afterwards.
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        //回收原图
        if (resizeBmp != bitmap) bitmap.recycle();
        return resizeBmp;
    }

    /**
     * 将drawable转为bitmap后按比例缩小
     *
     * @param scale    缩小倍数
     */
    public static Bitmap scaleDrawable(Drawable drawable, float scale) {
        // The intermediate bitmap belongs to this call and is recycled inside scaleBitmap unless
        // the same bitmap is returned.
        Bitmap bitmap = drawableToBitmap(drawable);
        return scaleBitmap(bitmap, scale);
    }


    /**
     * 将View截图为Bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        // Passing true lets a cached bitmap of matching size be returned without redrawing when
        // its dirty tag is false.
        return getViewBitmap(view, true);
    }

    /**
     * 将View截图为Bitmap
     *
     * @param canUseCache 表示是否使用缓存，如果为true，使用当前View下的Tag，如果tag为空，则重新创建，如果false，不用判断tag是否为空，重新绘制
     */
    public static Bitmap getViewBitmap(View view, boolean canUseCache) {
        // 图片缓存
        Bitmap cacheBitmap = (Bitmap) view.getTag(R.id.cacheBitmapKey);
        // 表示是否需要重新绘制
        Boolean dirty = (Boolean) view.getTag(R.id.cacheBitmapDirtyKey);

        // 尚未布局时先测量并布局
        if ((view.getWidth() + view.getHeight()) == 0) {
            // An unlaid-out view is measured with UNSPECIFIED in both axes, so it takes its wanted
            // content size. It is then laid out at the origin so the width and height read below
            // are non-zero.
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        // 长宽初始化
        int hashKey = view.getWidth();
        int v = view.getHeight();


        if (cacheBitmap == null || cacheBitmap.getWidth() != hashKey
                || cacheBitmap.getHeight() != v) {
            // The old cached bitmap is recycled when the view's size changes, so a bitmap returned
            // by an earlier call becomes unusable at that point.
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            // The new bitmap is stored in the view tag and forced dirty, so it is always drawn
            // before being returned.
            cacheBitmap = Bitmap.createBitmap(hashKey, v,
                    Bitmap.Config.RGB_565);
            view.setTag(R.id.cacheBitmapKey, cacheBitmap);
            dirty = true;
        }

        // 缓存已失效或不使用缓存时重新绘制
        if (dirty || !canUseCache) {
            // RGB_565 has no alpha, so clearing to TRANSPARENT leaves black, and see-through parts
            // of the view come out opaque.
            cacheBitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(cacheBitmap);
            // After drawing, the dirty tag is set to false, and later calls reuse the bitmap until
            // that tag is set true, the size changes, or canUseCache is false.
            view.draw(canvas);
            // 重新绘制后，需要将Dirty这里去掉
            view.setTag(R.id.cacheBitmapDirtyKey, false);
        }

        // The returned bitmap is the one held in the view's tag, so callers must not recycle it
        // while the view may hand it out again.
        return cacheBitmap;
    }

    /**
     * 重新扫描SD卡图片
     */
    public static void scanMediaFile(Context context, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        scanIntent.setData(uri);
        // The scan request names this single file, so the system media index picks up just that
        // file.
        context.sendBroadcast(scanIntent);
    }


    public static String saveImageToGallery(String imagePath) {
        if (imagePath != null) {
            File file = new File(imagePath);
            // 其次把文件插入到系统图库
            try {
                // insertImage copies the file into the media store under its file name with an
                // empty description. A FileNotFoundException is only logged.
                MediaStore.Images.Media.insertImage(AldatorApplication.appContext.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), "");
                // 最后通知图库更新
                AldatorApplication.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        // The input path is returned whether or not insertion succeeded, and a null path stays
        // null.
        return imagePath;
    }

    /**
     * 优先使用本地图片路径，为空时使用url
     */
    public static Bitmap loadBitmapPreferring(Context mActivity, String localPath, String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(localPath)) {
            // Both branches decode from a file path with a 720-pixel reference width, so url works
            // only when it is a local path; images 1440 pixels or wider are downsampled.
            bitmap = ImageUtils.getBitmapFromPath(mActivity, localPath, 720, 1280);
        } else {
            bitmap = ImageUtils.getBitmapFromPath(mActivity, url, 720, 1280);
        }
        return bitmap;
    }

    /**
     * 启动相机拍照
     *
     * @param type startActivityForResult的请求码
     * @return 照片保存路径，外部存储不可用时为null
     */
    public static String startCameraCapture(Activity mActivity, int type) {
        Intent m_intCamera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = System.currentTimeMillis()
                + ".jpg";
        String imageUri = null;
        // When external storage is not mounted, no EXTRA_OUTPUT is set but the camera still
        // launches, and null is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File fileDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The photo path is <public Pictures>/AldatorImg/<current millis>.jpg.
            String imageUri_str = fileDir.getAbsolutePath() +
                    File.separator + "AldatorImg"
                    + File.separator
                    + fileName;
            File srcFile = new File(imageUri_str);
            // The earlier mkdirs creates only Pictures, so the AldatorImg subdirectory is created
            // here.
            if (!srcFile.getParentFile().exists()) {
                srcFile.getParentFile().mkdirs();
            }
            imageUri = srcFile.getAbsolutePath();
            AppLogger.log("imageUri:" + imageUri);
            if (imageUri != null) {
                m_intCamera.putExtra("orientation",
                        0);
                m_intCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(srcFile));
            }
        }
        // type becomes the request code reported to the activity's result callback, where callers
        // match the result to the path returned here.
        mActivity.startActivityForResult(m_intCamera,
                type);
        return imageUri;
    }

}
