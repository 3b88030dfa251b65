package com.ixlerel.dev1001397.app1206454;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import host.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as Android's launcher does: the activity that the
 * manifest names for MAIN/LAUNCHER, on a device whose MediaStore is the stand-in in stubs/.
 * Run with `mvn -q test -Dtest=StartApp`: it prints what the gallery index shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher activity of the manifest and lets it draw. */
    static Activity launch() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This gives null if the manifest declares no MAIN/LAUNCHER activity for this package, and
        // the next line then throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views exist once
        // this returns.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // Drains work posted to the main thread, such as layout passes, so the recycler has
        // children to read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, while the loader works in the background, until the view has its image. */
    static void idleUntilLoaded(View imageView) throws Exception {
        // A non-null tag counts as still loading. The loop stops after 500 tries of 10 ms (about 5
        // s) without failing, and the caller then checks the drawable.
        for (int i = 0; i < 500 && imageView.getTag() != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The intent that the chooser which the activity started last offers. */
    static Intent startedChooserTarget(Activity activity) {
        // This is null if nothing was started, and the assert below then throws.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void start() throws Exception {
        // The cast throws unless the launcher activity is this gallery class.
        final Photogallery_1614279438_06890466c8 index = (Photogallery_1614279438_06890466c8) launch();
        RecyclerView recycler = index.findViewById(R.id.recycler);
        System.out.println("Started " + index.getComponentName().flattenToShortString());
        System.out.println("Title: " + index.getSupportActionBar().getTitle());
        // This counts attached child views, not adapter items, so items that were never laid out
        // are not printed.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            idleUntilLoaded(thumbnail);
            // Child index i equals adapter position only while the list is unscrolled, as it is
            // straight after launch.
            System.out.println("Thumbnail " + i + ": " + index.adapter.fileNames[i] + ", "
                    + thumbnail.getLayoutParams().width + "x" + thumbnail.getLayoutParams().height
                    + (((android.widget.ImageView) thumbnail).getDrawable() != null ? ", loaded" : ", not loaded"));
        }
    }
}
