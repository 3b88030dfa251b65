/*
 * Checks the podcast settings: the default play mode when nothing is stored, and the settings
 * screen's title, Up button and play-mode picker. The second test picks the second choice in the
 * picker dialog and reads the mode back through PodcastPreferences.getDefaultPlayMode.
 */
package com.ixlerel.dev1001397.app1206454;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PodcastPreferencesTest {

    @Test
    public void defaultPlayModeIsStreamWhenNothingIsStored() {
        // A fresh test application has no stored preference, so the fallback STREAM is returned.
        assertEquals(PlayMode.STREAM, PodcastPreferences.getDefaultPlayMode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void screenStoresThePlayModeThatTheUserPicksAndUpClosesIt() {
        PodcastPreferences screen = Robolectric.buildActivity(PodcastPreferences.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar bar = screen.getSupportActionBar();
        assertEquals("Preferences", bar.getTitle());
        assertTrue(bar.isShowing());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.podcast_pref_content);
        // The first row of the list is the play-mode preference, and clicking it opens its choices
        // in a support AlertDialog.
        fragment.getListView().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the dialog is DOWNLOAD, as the assertion below shows; the click must store it.
        choices.getListView().performItemClick(choices.getListView().getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayMode.DOWNLOAD, PodcastPreferences.getDefaultPlayMode(screen));

        // Up must close the settings screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
