/*
 * Bitmap helpers for loading, scaling, rotating, cropping, compressing and saving images, plus
 * camera capture and gallery insertion. Loading runs from a uri through resolveImagePath (falling
 * back to queryDataPath) into decodeSampledFile, which reads bounds first, picks a subsample from
 * the width, decodes, then applies EXIF rotation through readExifRotation and rotateBitmap.
 * saveBuffersToFiles first clears digit-named files from the app files directory with
 * deleteOldImages, then writes timestamp-named files that match that same pattern, so each call
 * replaces the previous batch. viewToBitmapCached keeps its bitmap and dirty flag in the view's
 * tags.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import app.events.FileUriHelper;

public class ImageUtils2 {

    public static Bitmap loadBitmapFromUri(Context ctx, Uri uri, int reqW, int reqH) {
        if (uri == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds must start true because decodeSampledFile's first decode only reads
        // the dimensions into these options before switching the flag off.
        options.inJustDecodeBounds = true;
        return decodeSampledFile(reqW, options, resolveImagePath(ctx, uri));
    }

    /**
     * Same bounds-first setup as loadBitmapFromUri, for a path already on disk; a null path
     * returns null.
     */
    public static Bitmap loadBitmapFromPath(Context ctx, String path, int reqW, int reqH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return decodeSampledFile(reqW, options, path);
    }

    public static Drawable toDrawable(Context ctx, Bitmap bmp) {
        return new BitmapDrawable(ctx.getResources(), bmp);
    }

    /**
     * Returns null for a null list; a buffer that fails to write is skipped, so the returned list
     * can be shorter than the input. buff.array() writes the whole backing array, regardless of
     * position or limit.
     */
    public static List<String> saveBuffersToFiles(Context ctx, List<ByteBuffer> buffers) {
        if (buffers == null) return null;
        List<String> paths = new ArrayList<>();
        String targetDirPath = ctx.getFilesDir().getPath();
        // This also deletes the files written by the previous call, since the names built below
        // start with the millisecond timestamp; temp.png from saveBitmapToTempPng does not start
        // with a digit and survives.
        deleteOldImages(new File(targetDirPath));
        int index = 0;
        for (ByteBuffer buff : buffers) {
            FileOutputStream out = null;
            try {
                // 序号避免同一毫秒内的文件名重复
                String name = targetDirPath + File.separator + System.currentTimeMillis() + "_" + index++ + ".jpg";
                out = new FileOutputStream(name);
                out.write(buff.array());
                out.flush();
                paths.add(name);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return paths;
    }

    /**
     * The output is desc's size. The src region is scaled into desc.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect src, Rect desc) {
        // Example: src 0,0,200,200 into desc 0,0,100,100 gives a 100x100 bitmap holding that
        // region at half size. desc's offset also shifts the drawing inside the output, so a desc
        // not at 0,0 leaves part of the result empty.
        Bitmap destinationBitmap = Bitmap.createBitmap(desc.width(), desc.height(), bitmap.getConfig());
        Canvas canvas = new Canvas(destinationBitmap);
        canvas.drawBitmap(bitmap, src, desc, null);
        return destinationBitmap;
    }

    public static byte[] compressToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 from 100 until the JPEG is under 501 KB (integer division) or
        // quality reaches 0; for example, 800 KB at 100 and then 450 KB at 90 stops at 90. At
        // quality 0 the loop ends even if the result is still larger.
        while (out.toByteArray().length / 1024 > 500 && quality > 0) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 删除目录下以数字开头的文件，不是目录则直接删除
     */
    public static void deleteOldImages(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    // Only a leading digit is required, so "123_0.jpg" and "9notes.txt" are both
                    // deleted while "temp.png" stays. Only plain files directly in this directory
                    // are touched, and subdirectories are not entered.
                    if (file.getName().matches("^\\d+.*")) {
                        file.delete();
                        AppLogger.log("-------" + file.getName());
                    }
                }
            }
        } else {
            fileOrDir.delete();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable)// drawable 转换成bitmap
    {

        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;        // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * Both branches sample to a width of 720. The fallback path is used only when path is null or
     * empty, not when decoding it fails.
     */
    public static Bitmap loadBitmapOrFallback(Context context, String path, String fallbackPath) {
        if (!TextUtils.isEmpty(path)) {
            return ImageUtils2.loadBitmapFromPath(context, path, 720, 1280);
        } else {
            return ImageUtils2.loadBitmapFromPath(context, fallbackPath, 720, 1280);
        }
    }

    /**
     * Paths are comma-separated, and each file is decoded at full size and then EXIF-rotated. An
     * exception from any file ends the loop, so the list holds only the bitmaps decoded before it.
     */
    public static List<Bitmap> loadBitmapList(String paths) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (TextUtils.isEmpty(paths))
            return bitmaps;
        String[] pathArr = paths.split(",");
        FileInputStream fis = null;
        try {

            for (int i = 0; i < pathArr.length; i++) {
                fis = new FileInputStream(pathArr[i]);

                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                bitmaps.add(ImageUtils2.rotateBitmap(ImageUtils2.readExifRotation(pathArr[i]), bitmap));
                // The stream is closed inside the loop because fis is reassigned on each pass, and
                // the finally block reaches only the last one.
                fis.close();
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

        return bitmaps;
    }

    /**
     * 截取View显示到Bitmap
     */
    public static Bitmap viewToBitmap(View srcView) {
        return viewToBitmapCached(srcView, true);
    }

    /**
     * 截取View显示到Bitmap
     * 内部缓存Bitmap,尺寸变化或通过Tag标记dirty时重新绘制
     *
     * @param srcView 截取的View
     * @return 截取得到的Bitmap
     */
    public static Bitmap viewToBitmapCached(View srcView, boolean cacheEnable) {
        Bitmap drawingCache = null;
        final int DIRTY_KEY = R.id.cacheBitmapDirtyKey;
        final int BITMAP_KEY = R.id.cacheBitmapKey;
        // Each view keeps its own cached bitmap and dirty flag in its tags; setting the DIRTY_KEY
        // tag to true forces the next call to redraw.
        drawingCache = (Bitmap) srcView.getTag(BITMAP_KEY);
        Boolean isDirty = (Boolean) srcView.getTag(DIRTY_KEY);
        // A view that has never been laid out reports 0x0, so it is measured with UNSPECIFIED
        // specs and laid out at that natural size before capture.
        if ((srcView.getWidth() + srcView.getHeight()) == 0) {
            srcView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//计算组件宽高
            srcView.layout(0, 0, srcView.getMeasuredWidth(), srcView.getMeasuredHeight());//赋予给组件宽高
        }
        int width = srcView.getWidth();//取组件宽度
        int height = srcView.getHeight();//取组件高度
        //大小是根据组件本身宽高计算的。如果组件未显示，计算的大小可能为0
        if (drawingCache == null || drawingCache.getWidth() != width || drawingCache.getHeight() != height) {
            if (drawingCache != null && !drawingCache.isRecycled())
                drawingCache.recycle();
            // RGB_565 has no alpha channel, so transparent parts of the view come out black after
            // eraseColor(0).
            drawingCache = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            srcView.setTag(BITMAP_KEY, drawingCache);
            isDirty = true;
        }
        Canvas canvas = null;
        // With cacheEnable false, the view is redrawn into the same bitmap on every call; with it
        // true, an unchanged clean cache is returned without drawing.
        if (isDirty || !cacheEnable) {
            // 绘制View
            canvas = new Canvas(drawingCache);
            drawingCache.eraseColor(0);
            srcView.draw(canvas);
            srcView.setTag(DIRTY_KEY, false);
        }
        return drawingCache;
    }

    /**
     * 解析{@code uri}对应的图片路径
     */
    public static String resolveImagePath(Context ctx, Uri uri) {
        String imagePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Expects a document URI whose last segment is type:id, such as "image:42", and
                // looks up the id after the colon in MediaStore's images table. Any exception,
                // including a segment with no colon or a null cursor, falls back to queryDataPath
                // with the original uri, while a query that finds no row returns null without the
                // fallback.
                String wholeID = uri.getLastPathSegment();
                String id = wholeID.split(":")[1];
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";
                Cursor cursor = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                try {
                    AppLogger.log("selectionArgs:_id=" + id);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        imagePath = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                imagePath = queryDataPath(ctx, uri);
            }
        } else {
            imagePath = queryDataPath(ctx, uri);
        }
        return imagePath;
    }

    public static Bitmap scaleBitmap(Bitmap src, float scale) {
        // scale is a divisor: 2 halves each side (factor 0.5) and 0.5 doubles it. src is recycled
        // whenever a new bitmap is produced, so callers must not reuse it afterwards; with scale
        // 1, createBitmap can return src itself, which is then kept.
        scale = 1.0f / scale;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0,
                src.getWidth(), src.getHeight(), matrix, true);
        if (bitmap != src) src.recycle();
        return bitmap;
    }

    public static Bitmap scaleDrawable(Drawable drawable, float scale) {
        // The intermediate bitmap from drawableToBitmap is recycled by scaleBitmap unless it is
        // returned as is.
        Bitmap bitmap = drawableToBitmap(drawable);
        return scaleBitmap(bitmap, scale);
    }

    /**
     * Reads the DATA column of the uri itself. If the resolver returns no cursor, a file: uri
     * gives its own path and other schemes give null.
     */
    public static String queryDataPath(Context ctx, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = ctx.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            String imagePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                imagePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return imagePath;
        } else {
            if (uri.getScheme().equals("file")) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static int readExifRotation(String imgPath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(imgPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to degrees; mirrored or missing orientation
            // and unreadable files give 0.
            switch (ori) {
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
        }
        return degree;
    }

    /**
     * 按角度旋转图片
     *
     * @param degree 顺时针为正数
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bmp) {
        // Zero or negative degrees return the same bitmap untouched. Otherwise a new rotated
        // bitmap is created and the input is not recycled.
        if (degree <= 0) return bmp;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     * Always writes to the same temp.png in the app files directory, deleting any old copy first,
     * so each call overwrites the last one. A null bitmap still leaves an empty file and returns
     * "", and any exception also returns "".
     */
    public static String saveBitmapToTempPng(Context context, Bitmap bitmap) {
        String path = context.getFilesDir().getPath();
        FileOutputStream fos = null;
        String filePath = "";
        try {
            filePath = path + "/temp.png";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(filePath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else {
                filePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * 插入图片到手机，返回图片路径
     */
    public static String insertIntoGallery(String imagePath) {

        // A null input returns null and does nothing. insertImage adds the file to MediaStore as a
        // new image, the scan broadcast indexes the original file, and the returned value is the
        // input path rather than the new gallery entry.
        if (imagePath != null) {
            File file = new File(imagePath);
            try {
                ContentResolver contentResolver = AldatorApplication.appContext.getContentResolver();
                MediaStore.Images.Media.insertImage(contentResolver, file.getAbsolutePath(),
                        file.getName(), "");
                AldatorApplication.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                AppLogger.log("文件未找到。。。");
                e.printStackTrace();
            }
        }
        return imagePath;
    }

    public static Bitmap decodeSampledFile(int reqW, BitmapFactory.Options options, String imgPath) {
        AppLogger.log("path:" + imgPath);
        if (imgPath == null)
            return null;
        int degree = readExifRotation(imgPath);
        // With inJustDecodeBounds still true, this decode only fills outWidth and outHeight, and
        // the EXIF angle was read just before from the same path.
        BitmapFactory.decodeFile(imgPath, options);
        // 相机拍照自动旋转
        // 按照指定宽缩放
        int ratio = options.outWidth / reqW;
        // Example: a 4000-pixel-wide image with reqW 720 gives 4000/720 = 5, and BitmapFactory
        // rounds inSampleSize down to a power of two, so it decodes at 1/4 (1000 wide); any width
        // below twice reqW gives 1 and decodes at full size.
        if (ratio <= 1)
            ratio = 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = ratio;

        AppLogger.logForClass(ImageUtils2.class, "缩放比例:" + ratio);

        // The second decode reuses the same options with bounds-only off, and the rotation is
        // applied to the already-sampled bitmap.
        return rotateBitmap(degree, BitmapFactory.decodeFile(imgPath, options));
    }

    /**
     * 启动相机拍照
     */
    public static String captureImage(Activity activity, int requestCode) {
        // Builds a timestamp-named jpg path in Pictures/AldatorImg on shared storage and hands it
        // to the camera as EXTRA_OUTPUT through FileUriHelper. Returns that path, or null when
        // storage is not mounted, in which case the camera still launches without an output
        // target.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String imagePath = null;
        String fileName = System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!path.exists()) path.mkdirs();
            String pathVal = path.getAbsolutePath() + File.separator + "AldatorImg" + File.separator + fileName;
            Uri imageUri = Uri.parse(pathVal);
            File file = new File(imageUri.getPath());
            // The line above creates only Pictures, so the AldatorImg subfolder is created here.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            imagePath = file.getAbsolutePath();
            AppLogger.log("imageUri:" + imagePath);
            if (imagePath != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileUriHelper.getUriForFile(activity.getApplicationContext(), file));
                intent.putExtra("orientation", 0);
            }
        }
        // The returned path is what the caller must keep to find the photo in onActivityResult for
        // requestCode, since this method does not store it.
        activity.startActivityForResult(intent, requestCode);
        return imagePath;
    }

}
