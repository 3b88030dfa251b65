/*
 * Keeps one loader per application context, made of a 32-entry memory cache, one background thread
 * for decoding and a main-thread handler for handing results back. A caller asks with loadDrawable
 * and sets a non-null result itself. On null, it leaves the view's tag set to the asset path and
 * lets the posted callback fill the view later.
 */
package com.ixlerel.dev1001397.app1206454;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads drawables from the app's assets. A drawable already in memory is returned at once; any
 * other is decoded in the background and then set on the request's view, but only while the view's
 * tag still names its asset path, since a recycled view may be waiting for another one by then.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    /**
     * An LruCache without sizeOf counts entries, not bytes, so up to 32 drawables are kept
     * whatever their size; put is only called from the main-thread callback.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(32);
    /**
     * A single thread decodes the requests one at a time, in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        // A caller with a different application context gets a new loader, which starts with an
        // empty cache.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public BitmapDrawable loadDrawable(final String assetPath, final ImageRequest request) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable != null) {
            return drawable;
        }
        // Nothing records that a path is already being decoded, so two requests for the same
        // uncached path decode it twice, and the later result replaces the earlier one in the
        // cache.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(assetPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode leaves the view untouched and caches nothing, so the
                        // next request for that path tries again.
                        if (bitmap != null) {
                            BitmapDrawable loaded = new BitmapDrawable(context.getResources(), bitmap);
                            cache.put(assetPath, loaded);
                            if (request.assetPath.equals(request.imageView.getTag())) {
                                request.imageView.setImageDrawable(loaded);
                                // Clearing the tag marks the view as served, so a later callback
                                // for the same path no longer matches and cannot set it again.
                                request.imageView.setTag(null);
                            }
                        }
                    }
                });
            }
        });
        // Null means the drawable will arrive later through the request's view.
        return null;
    }

    private Bitmap decode(String assetPath) {
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset decodes to null, and BitmapFactory also returns null
            // for data it cannot decode.
            return null;
        }
    }
}
