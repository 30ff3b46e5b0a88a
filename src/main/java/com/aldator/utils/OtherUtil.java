/*
 * Static helpers with no shared state; getNavigationBarSize is the only one built on others, the
 * two screen-size methods. They cover view styling, screen measurement, choosing the server
 * address by stored flags, audio focus, detaching views, saving bitmaps to shared picture folders
 * with a media scan, and colored text, with save results reported through SaveImageListener.
 */
package com.aldator.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.aldator.app.AldatorApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OtherUtil {
    public static String formatCount(int originCount) {
        String count = String.valueOf(originCount);
        // Integer division truncates, so 999 stays "999", 1000 and 1999 both give "1K", and
        // negative counts are left as digits.
        if (originCount > 999) {
            count = String.valueOf(originCount / 1000);
            count += "K";
        }
        return count;
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static GradientDrawable createRoundedDrawableWithRadii(int color, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // radii holds an x and y radius per corner, eight values in top-left, top-right,
        // bottom-right, bottom-left order.
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public static GradientDrawable createStrokedDrawable(int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        // A one-pixel outline with no fill color set, unlike the two rounded variants.
        gradientDrawable.setStroke(1, color);
        return gradientDrawable;
    }

    // 屏幕大小
    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        // The size available to the app, which leaves out system decorations such as the
        // navigation bar.
        display.getSize(screenSize);
        return screenSize;//screenSize.x, screenSize.y
    }

    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();

        // API 17 and up reads the real size directly; 14 to 16 calls hidden raw-size methods by
        // reflection, and any failure or an older API leaves the point at 0,0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                size.x = (Integer) mGetRawW.invoke(display);
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                size.y = (Integer) mGetRawH.invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }
        return size;
    }

    public static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // A narrower usable width means a side bar: e.g. usable 1920x1080 and real 2040x1080 give
        // 120x1080; a shorter usable height gives a bottom bar such as 1080x120; no difference
        // returns 0,0.
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }
        return new Point();
    }

    public static String getBaseUrl() {
        // The test flag wins over the pre flag; with neither set the live address is used.
        if (AldatorApplication.getSharedPreferencesBoolean("isTest")) {
            return "https://test.app.example";
        } else if (AldatorApplication.getSharedPreferencesBoolean("isPre")){
            return "https://pre.app.example";
        }else {
            return "https://www.app.example";
        }

    }

    /**
     * true requests transient focus on the music stream, false abandons it; the result is true
     * only when the system grants the request, and a null context gives false.
     */
    public static boolean requestOrAbandonAudioFocus(Context context, boolean requestOrAbondon, AudioManager.OnAudioFocusChangeListener listener) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean result = false;
        if (requestOrAbondon) {
            int res = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        } else {
            int res = audioManager.abandonAudioFocus(listener);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // The instanceof test alone already rejects a null parent.
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }

        ((ViewGroup) parent).removeView(view);
    }

    public static void saveImageToAppAlbum(Context context, Bitmap bmp, SaveImageListener listener) {
        FileOutputStream fos = null;
        try {
            // mkdir creates only this last folder and assumes the public Pictures directory
            // already exists.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ExampleApp");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Millisecond timestamps name the files, so two saves in the same millisecond write to
            // the same file.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Success is reported before the gallery insert, so a FileNotFoundException there can
            // also call saveFaile and the listener hears both.
            if (listener != null) {
                listener.saveSuccess();
            }
            try {
                // Besides writing the file, the image is inserted into the media store and the
                // scanner is asked to index the file.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.saveFaile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.saveFaile();
            }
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

    public static void saveImageToPicturesDir(Context context, Bitmap bmp, SaveImageListener listener) {
        FileOutputStream fos = null;
        try {
            // Same flow as saveImageToAppAlbum but into a "Pictures" subfolder and without the
            // media store insert.
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pictures");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (listener != null) {
                listener.saveSuccess();
            }
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.saveFaile();
            }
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

    /**
     * Callbacks from both save methods; saveFaile is also called when the bitmap write or
     * broadcast throws.
     */
    public interface SaveImageListener {
        void saveSuccess();

        void saveFaile();
    }

    public static SpannableStringBuilder buildColoredSpannable(String prefix, String highlight, String hexColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(prefix);
        int start = ssb.length();
        // Span bounds cover only the highlight: prefix "Total: " (7 chars) and highlight "12" give
        // the range 7 to 9.
        int end = (prefix+highlight).length();
        ssb.append(highlight);
        // parseColor accepts #RRGGBB or #AARRGGBB and some color names, and throws
        // IllegalArgumentException on anything else.
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(hexColor));
        ssb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
