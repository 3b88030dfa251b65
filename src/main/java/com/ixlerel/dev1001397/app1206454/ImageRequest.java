/*
 * Pairs a view with the asset path it asked for; ImageLoader compares that path with the view's
 * tag before setting the result.
 */
package com.ixlerel.dev1001397.app1206454;

import android.widget.ImageView;

/**
 * A view waiting for the drawable of an asset path.
 */
public class ImageRequest {

    final ImageView imageView;
    final String assetPath;

    public ImageRequest(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }
}
