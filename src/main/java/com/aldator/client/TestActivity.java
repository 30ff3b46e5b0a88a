/*
 * Parses a fixed sample URI with a custom scheme through java.net.URL, java.net.URI and Android's
 * Uri, and builds two query maps from it with the helpers below. It also holds two standalone
 * helpers. One decodes Base64 text into a Bitmap. The other renders a view into a bitmap that is
 * cached, with a dirty flag, in the view's own tags.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {

    private ImageView iv_test;

    private View tv_test;

    private View shareView;

    /**
     * Starts this screen with the given text in the "pic_url" extra.
     */
    public static void invoke(Context context, String pic_url) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("pic_url", pic_url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        shareView = findViewById(R.id.ll_test);
        tv_test = findViewById(R.id.tv_test);
        iv_test = (ImageView) findViewById(R.id.iv_test);
        String pic_url = getIntent().getStringExtra("pic_url");

        try {
            // java.net.URL has no handler for the "wwk" scheme, so this constructor throws
            // MalformedURLException and the catch runs instead of the next two lines.
            URL url = new URL("wwk://save/pic?pic=P+9&s=1");
            URI uri = URI.create("wwk://save/pic?pic=P+9&s=1");
            String queries = url.getQuery() + ":" + uri.getQuery();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String str = "wwk://save/pic?pic=P+9&s=1";
        Uri uri = Uri.parse(str);
        String encodedQuery = uri.getEncodedQuery() + ":" + uri.getQueryParameter("pic");
        // For "pic=P+9&s=1" both maps get the keys pic and s; this one passes names and values
        // through Uri.decode, while the next keeps the encoded text.
        Map<String, String> map = getQueryParameter(uri);
        Map<String, String> map1 = encodedQueryParameters(uri);
        String parameters = map.toString() + ":" + map1.toString();

    }

    @Override
    public void init() {
        super.init();
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private Map<String, String> getQueryParameter(Uri uri) {

        // An opaque URI has no hierarchical query part, so it yields an empty map.
        if (uri.isOpaque()) {
            return Collections.emptyMap();
        }

        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> parameters = new LinkedHashMap<String, String>();
        int start = 0;
        do {
            // Trace for "pic=P+9&s=1": first pass next 7, end 7, separator 3 gives "pic" and
            // "P+9"; start 8, then next -1, end 11, separator 9 gives "s" and "1"; start 12 ends
            // the loop.
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' past end belongs to a later parameter, so this one has no value: the name
            // spans the whole segment and the value stays "".
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            String decodeName = Uri.decode(name);

            String value = "";
            if (separator < end) {
                value = query.substring(separator + 1, end);
            }
            String decodeValue = Uri.decode(value);

            // A repeated name replaces the earlier value but keeps its first position in the
            // LinkedHashMap.
            parameters.put(decodeName, decodeValue);
            // Move start past this parameter.
            start = end + 1;
        }
        while (start < query.length());
        return Collections.unmodifiableMap(parameters);
    }

    private static Map<String, String> encodedQueryParameters(Uri uri) {
        Map<String, String> queries = new HashMap<>();
        String query = uri.getEncodedQuery();
        if (query != null) {
            // Segments without '=' are skipped, values stay percent-encoded, a HashMap keeps no
            // order, and a repeated name keeps its last value.
            for (String parameter : query.split("&")) {
                int pos = parameter.indexOf("=");
                if (pos != -1) {
                    String name = parameter.substring(0, pos);
                    String value = parameter.substring(pos + 1);
                    queries.put(name, value);
                } else {
                    String message = "query: " + query;
                }
            }
        }
        return queries;
    }

    /**
     * View.setTag(int, Object) needs an id from resources, so R.id.position and R.id.link serve as
     * keys for the cached bitmap and its dirty flag.
     */
    public int cacheBitmapKey = R.id.position;
    public int cacheBitmapDirtyKey = R.id.link;
    /**
     * When true, a cached bitmap is redrawn only when marked dirty; when false, every call
     * redraws.
     */
    public boolean quick_cache = true;


    /**
     * 魔法 setDrawingCacheEnabled drawing cache 或者  buildDrawingCache 创建的图片
     * 1. 创建bitmap复用，避免新建；2. 不同状态，避免走testview的draw过程
     */
    public Bitmap getMagicDrawingCache(View view) {

        Bitmap bitmap = (Bitmap) view.getTag(cacheBitmapKey);
        Boolean dirty = (Boolean) view.getTag(cacheBitmapDirtyKey);

        //确保view的有效性，没有测量过，需要自己测量布局一下
        if (0 == view.getWidth() + view.getHeight()) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }

        // tag的bitmap被清理，复用内存需要重新createBitmap
        if (null == bitmap || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            view.setTag(cacheBitmapKey, bitmap);
            //强制脏
            dirty = true;
        }

        // 实时刷新cache，或者脏重绘
        if (dirty || !quick_cache) {
            final Canvas canvas = new Canvas(bitmap);
            bitmap.eraseColor(Color.TRANSPARENT);
            view.draw(canvas);

            // Clearing the flag lets the next call with quick_cache on return the bitmap without
            // drawing again.
            view.setTag(cacheBitmapDirtyKey, false);
        }

        return bitmap;
    }
}
