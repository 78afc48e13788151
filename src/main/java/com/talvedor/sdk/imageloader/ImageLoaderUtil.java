package com.talvedor.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView off the main thread. A recycled view shows only the
 * image last asked for it.
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoaderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                handler.post(() -> {
                    if (bitmap != null && url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The default shows at once; the image replaces it when it has loaded.
     */
    public void loadImage(String url, ImageView imageView, int defaultId) {
        imageView.setImageResource(defaultId);
        loadImage(url, imageView);
    }
}
