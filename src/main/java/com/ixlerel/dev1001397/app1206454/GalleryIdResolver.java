/*
 * Finds a screen's gallery number by listing its asset folder, so a screen with assets under
 * gallery_2 resolves to 2.
 */
package com.ixlerel.dev1001397.app1206454;

import android.content.Context;

import java.io.IOException;

public final class GalleryIdResolver {

    private GalleryIdResolver() {
    }

    /**
     * The n of the gallery_n folder in the screen's asset folder, which is named after the screen's
     * class; -1 where there is none.
     */
    public static int getGalleryId(Context context) {
        try {
            for (String name : context.getAssets().list(context.getClass().getSimpleName())) {
                if (name.startsWith("gallery_")) {
                    // Only the first gallery_ entry counts; a suffix that is not a number ends the
                    // search, and the catch turns it into -1.
                    return Integer.parseInt(name.substring("gallery_".length()));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // no gallery folder
        }
        return -1;
    }
}
