/*
 * Adds only the public field d to a standard ViewPager; the two-argument constructor is the one
 * layout inflation calls, so the class must keep it.
 */
package com.ixlerel.dev1001397.app1206454;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager, inflated from photo_main.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The page view that holds the touch, if any; the viewer clears it when another page is
     * selected.
     */
    public View d;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
