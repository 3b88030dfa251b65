/*
 * Subclasses supply their layout, parent screen names and flags through the abstract hooks, and
 * onCreate calls those hooks in a fixed order: detail theme, super, layout, toolbar, then Up. The
 * same parent names decide both whether Up shows and where Up goes. The first name in
 * getParentClassNamesArray() must therefore be a class that can be loaded by its full name.
 */
package com.ixlerel.dev1001397.app1206454;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the gallery screens: sets the layout, makes the layout's toolbar the action bar, shows Up
 * where the parent screen is reachable, and on Up starts the parent named by
 * getParentClassNamesArray().
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract void setContentView();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isToolbarEnabled();

    /**
     * The theme overrides of a detail screen.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public void onDelayedAdLoad() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate and before the layout is set, because views inflated
            // afterwards read their attributes from the theme as it stands at that moment.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // The layout must be in place before the toolbar lookup below, or findViewById finds
        // nothing and the toolbar is never installed.
        setContentView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout, or with the toolbar disabled, the action bar is
        // whatever the theme provides, which may be none; the null check below covers that case.
        if (toolbar != null && isToolbarEnabled()) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The root screen is its own parent, so it shows no Up.
            boolean up = isParentReachable() && !Arrays.asList(getParentClassNamesArray()).contains(getClass().getName());
            actionBar.setDisplayHomeAsUpEnabled(up);
        }
    }

    protected void setToolbarTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] parents = getParentClassNamesArray();
        // Only the Up button is handled here, and only when a parent exists; with an empty array
        // every item, Up included, goes to the superclass.
        if (item.getItemId() == android.R.id.home && parents.length > 0) {
            try {
                Intent intent = new Intent(this, Class.forName(parents[0]));
                // CLEAR_TOP returns to an existing parent instance in the task instead of stacking
                // a new one on top, and finish() then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (ClassNotFoundException e) {
                // no parent screen in this app
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether the device has the named theme family; "material" is there from Lollipop on.
     */
    public static class ThemeHelper {

        public boolean isTheme(Context context, String theme) {
            // Depends only on the theme string and the SDK level: "material" on API 21 or later
            // gives true, and any other string or an older device gives false; isParentReachable
            // always gives the same answer.
            return "material".equals(theme) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        public boolean isParentReachable(Context context, String theme) {
            return isTheme(context, theme);
        }
    }
}
