/*
 * Fills the settings list from the podcast_preferences XML resource, so the entries shown are
 * defined there and not in code.
 */
package com.ixlerel.dev1001397.app1206454;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * The podcast settings: the default play mode, stored under DEFAULT_PLAY_MODE as a PlayMode name.
 */
public class PodcastPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.podcast_preferences);
    }
}
