/*
 * Displays each loaded bitmap in its ImageView, fading it in over 500 ms only the first time a URI
 * completes; URIs are remembered in loadedUrls so later loads show at once.
 */
package app.support;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 改编自SimpleImageLoadingListener
 * 记住加载过的图片，已加载的不再使用渐显动画
 */
public class ImageLoadListener extends SimpleImageLoadingListener {
    /**
     * Grows by one entry per new URI and is never cleared here.
     */
    public final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

    public ImageLoadListener() {
    }

    public List<String> getLoadedUrls(){
        return loadedUrls;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the view untouched; the view must be an ImageView or the cast
        // fails.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
            imageView.setImageBitmap(loadedImage);
        }
    }
}
