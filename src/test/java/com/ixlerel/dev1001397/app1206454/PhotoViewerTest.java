/*
 * Tests the photo viewer as opened from the index. Setup taps grid item 1, captures the started
 * intent and builds the viewer activity from it, so every test starts on page 1. Pages are reached
 * through the pager adapter's fragment references, and caption visibility is read from each page's
 * caption view. The tests cover caption state across recreation and paging, the viewer's menu and
 * long-press actions, and Up back to the index.
 */
package com.ixlerel.dev1001397.app1206454;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private Intent opened;
    private ActivityController<Photogallery_1614279438_06890466c8_Content> controller;
    private Photogallery_1614279438_06890466c8_Content viewer;

    @Before
    public void openSecondPhotoFromIndex() throws Exception {
        // FileProvider keeps the roots of the first app it served for the whole process; each test
        // here has an app with files in another folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, hence the reflection and the null receiver below.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The viewer is opened the way a user opens it, so the intent carries exactly the extras
        // the index puts in.
        Activity index = StartApp.launch();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1).performClick();
        opened = shadowOf(index).getNextStartedActivity();
        // setup takes the activity through create, start, resume and visible, and the idle that
        // follows lets the pager create its pages.
        controller = Robolectric.buildActivity(Photogallery_1614279438_06890466c8_Content.class, opened).setup();
        viewer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int position) {
        // Only pages the pager has already created have a fragment here: the current page and its
        // neighbours.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption).getVisibility();
    }

    @Test
    public void viewerOpensAtThePassedPhotoWithTitleAndHiddenCaption() throws Exception {
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("Green", ((TextView) page(1).findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) page(1).findViewById(R.id.caption)).getText().toString());
        // Captions start hidden when no saved state says otherwise.
        assertEquals(View.GONE, captionVisibility(1));
        ImageView photo = page(1).findViewById(R.id.photo);
        StartApp.idleUntilLoaded(photo);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void captionStateSurvivesRecreation() {
        // recreate saves the state and builds a new activity, which must restore the hidden
        // caption from that state.
        controller.recreate();
        viewer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionVisibility(viewer.pager.getCurrentItem()));
    }

    @Test
    public void neighbouringPagesFollowTheCaptionStateAsThePagerMoves() {
        Bundle state = new Bundle();
        // Saving before destroying gives a real state bundle, which the test then edits as if
        // captions had been on.
        controller.saveInstanceState(state).pause().stop().destroy();
        // CaptionState is the key under which the viewer saves the caption flag.
        state.putBoolean("CaptionState", true);
        viewer = Robolectric.buildActivity(Photogallery_1614279438_06890466c8_Content.class, opened).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 was made beside page 1 with the restored flag, so after the move both the new
        // current page and the old one must show captions.
        viewer.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, captionVisibility(0));
        assertEquals(View.VISIBLE, captionVisibility(1));
    }

    @Test
    public void menuSharesACopyThroughTheFileProviderAndHidesCaptions() throws Exception {
        Menu menu = ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = StartApp.startedChooserTarget(viewer);
        // The read grant lets the receiving app open the content URI without holding a storage
        // permission of its own.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // This authority belongs to the FileProvider copy and not to FileAssetProvider, so the
        // viewer shares a copied file rather than the asset itself.
        assertEquals("com.ixlerel.dev1001397.app1206454.provider", stream.getAuthority());
        // Comparing against PHOTO confirms that page 1 shows that asset and that the copy is
        // exact.
        assertArrayEquals(GalleryIndexTest.read(viewer.getAssets().open(GalleryIndexTest.PHOTO)),
                GalleryIndexTest.read(viewer.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void menuSetsTheWallpaperThroughSetAs() {
        // Granted first so the save runs at once and reaches Set as.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_ATTACH_DATA, StartApp.startedChooserTarget(viewer).getAction());
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        // The long-press reaches the context menu that PhotoViewerFragment registered with the
        // activity; item 1 is Share.
        page(1).findViewById(R.id.photo).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(1);
        assertEquals(Intent.ACTION_SEND, StartApp.startedChooserTarget(viewer).getAction());
    }

    @Test
    public void upReturnsToTheGalleryIndex() {
        // The viewer is not among its own parents, so AndromoActivity shows Up.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Home starts the first parent with CLEAR_TOP and finishes the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertEquals(Photogallery_1614279438_06890466c8.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }
}
