/*
 * Drives the gallery index screen under Robolectric. Each test starts the app through StartApp,
 * taps or long-presses grid items, and checks the started intents, dialogs, files and toasts.
 * longPress idles the main looper so a dialog exists before it is read, and read turns streams
 * into bytes for exact comparison. The tests cover loading from assets, sharing through
 * FileAssetProvider, and setting the wallpaper with and without a chooser or the storage
 * permission.
 */
package com.ixlerel.dev1001397.app1206454;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {

    /**
     * The asset shown at grid position 1 and on viewer page 1; PhotoViewerTest reads it too.
     */
    static final String PHOTO = "Photogallery_1614279438_06890466c8/gallery_2/photo2.png";
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Photogallery_1614279438_06890466c8 index;
    private RecyclerView recycler;

    @Before
    public void start() throws Exception {
        // StartApp.launch returns a plain Activity, and the cast fails if the launched screen is
        // ever another class.
        index = (Photogallery_1614279438_06890466c8) StartApp.launch();
        recycler = index.findViewById(R.id.recycler);
    }

    /**
     * Reads the stream to its end in 4096-byte steps and closes it, so callers can compare whole
     * files byte for byte.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private ShadowAlertDialog longPress(int position) {
        // Counts visible children, which match adapter positions only while the grid is scrolled
        // to the top.
        recycler.getChildAt(position).performLongClick();
        // The dialog is shown through the main looper, so the looper must be idled before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void indexShowsTitledGridOfSquareThumbnailsLoadedFromAssets() throws Exception {
        assertEquals("Photo Gallery", index.getSupportActionBar().getTitle());
        // The index has no screen above it, so the Up flag must be off.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(3, recycler.getAdapter().getItemCount());
        // 320 px wide: a third is 106, and 320 / 106 is rounded up to 4 columns of 80.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Thumbnails start without a drawable; the check after waiting proves the asset was
        // decoded and set through the tag check.
        ImageView thumbnail = recycler.getChildAt(0).findViewById(R.id.thumbnail);
        assertEquals(80, thumbnail.getLayoutParams().width);
        assertEquals(80, thumbnail.getLayoutParams().height);
        StartApp.idleUntilLoaded(thumbnail);
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void aDrawableLoadedLaterIsSetOnlyWhileTheViewsTagStillNamesIt() throws Exception {
        ImageView waiting = new ImageView(index);
        ImageView recycled = new ImageView(index);
        waiting.setTag(PHOTO);
        recycled.setTag("another photo");
        ImageLoader loader = ImageLoader.getInstance(index);
        // The first request misses the cache and queues a decode; because recycled's tag names
        // another photo, that decode fills the cache but not the view.
        assertNull(loader.loadDrawable(PHOTO, new ImageRequest(recycled, PHOTO)));
        // Also a miss, since the first decode has not run yet, so a second decode is queued behind
        // it on the loader's single thread.
        loader.loadDrawable(PHOTO, new ImageRequest(waiting, PHOTO));
        StartApp.idleUntilLoaded(waiting);
        assertNotNull(waiting.getDrawable());
        assertNull(recycled.getDrawable());
        // Both decodes put a drawable in the cache; the second finished last, so the cached one is
        // the very drawable set on waiting.
        assertSame(waiting.getDrawable(), loader.loadDrawable(PHOTO, new ImageRequest(recycled, PHOTO)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void columnsAreAThirdOfTheShorterSideWhenThatDividesTheWidth() {
        // At 360 dp xxhdpi the width, which is the shorter side, is 1080 px; a third is 360 px,
        // and 1080 / 360 is exactly 3, so nothing is rounded up.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(360, recycler.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtThatPhoto() {
        // Position 2 is the third photo and must reach the viewer as index_position; a -1 would
        // mean the extra was missing.
        recycler.getChildAt(2).performClick();
        Intent viewer = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1614279438_06890466c8_Content.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShowsWallpaperAndShareMenu() {
        // The long-press opens a framework AlertDialog listing the two photo actions in this
        // order, and the other tests click them by these indexes.
        ShadowAlertDialog menu = longPress(1);
        assertEquals("Photo", menu.getTitle());
        android.widget.ListAdapter items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("Set as wallpaper", items.getItem(0).toString());
        assertEquals("Share", items.getItem(1).toString());
    }

    @Test
    public void shareSendsTheAssetThatTheAppsProviderServes() throws Exception {
        // Item 1 is Share; the shared intent is read from the chooser's target, not from the
        // chooser itself.
        longPress(1).clickOnItem(1);
        Intent send = StartApp.startedChooserTarget(index);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the FileAssetProvider class name and the path is the asset path, so the
        // provider strips the slash and opens PHOTO.
        assertEquals("content://com.ixlerel.dev1001397.app1206454.provider.FileAssetProvider/" + PHOTO, stream.toString());
        // Reading through the content resolver runs FileAssetProvider.openAssetFile end to end.
        assertArrayEquals(read(index.getAssets().open(PHOTO)), read(index.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void wallpaperCopiesThePhotoToPicturesAndOffersSetAs() throws Exception {
        // Granting storage first makes the click save at once instead of asking for the
        // permission.
        shadowOf(index.getApplication()).grantPermissions(STORAGE);
        longPress(1).clickOnItem(0);
        // The copy goes into a fixed folder under the public Pictures directory.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BTS Dynamite");
        assertArrayEquals(read(index.getAssets().open(PHOTO)), read(new java.io.FileInputStream(new File(pictures, "wallpaper.png"))));
        Intent setAs = StartApp.startedChooserTarget(index);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set as points at the MediaStore entry for the copy, not at the file itself.
        assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // A second save, with wallpaper.png already present, takes the next free name,
        // wallpaper1.png.
        longPress(2).clickOnItem(0);
        assertTrue(new File(pictures, "wallpaper1.png").exists());
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetDirectlyAndReportedOnce() throws Exception {
        // A wallpaper change the app did not make must produce no toast.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(index.getApplication()).grantPermissions(STORAGE);
        // With activity checking on, Robolectric makes startActivity throw when nothing resolves
        // the intent, so the chooser path fails and the photo is set through WallpaperManager.
        shadowOf(index.getApplication()).checkActivities(true);
        longPress(1).clickOnItem(0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts after one set must still give a single toast.
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperWithoutPermissionAsksForItAfterTheRationale() {
        // Without the grant, and with no rationale needed, the click asks for the permission
        // directly.
        longPress(1).clickOnItem(0);
        assertEquals(STORAGE, shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(index).clearNextStartedActivities();
        // A denial of request code 2, the code this save uses, must start nothing.
        index.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(index).getNextStartedActivity());

        // Now the app must explain first, so the same click shows the rationale dialog instead of
        // a request.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        Object denied = shadowOf(index).getLastRequestedPermission();
        longPress(1).clickOnItem(0);
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(index.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Declining the rationale makes no new request, so the last requested permission is still
        // the earlier object.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(denied, shadowOf(index).getLastRequestedPermission());
        // Accepting the rationale this time must make a fresh request with the same code 2.
        longPress(1).clickOnItem(0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(denied, shadowOf(index).getLastRequestedPermission());
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }
}
