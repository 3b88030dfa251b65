/*
 * Hosts a preference fragment under a toolbar whose up button finishes the activity, and reads the
 * saved default play mode for other code.
 */
package com.ixlerel.dev1001397.app1206454;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class PodcastPreferences extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.podcast_preferences_layout);
        // Replaces whatever is in the container, so a recreated activity does not stack duplicate
        // fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.podcast_pref_content, new PodcastPreferencesFragment()).commit();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.options_menu_preferences);
        }
    }

    public static PlayMode getDefaultPlayMode(Context context) {
        PlayMode defaultPlayMode = PlayMode.STREAM;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            // Falls back to STREAM when nothing is stored; a stored value must exactly match a
            // PlayMode constant name, or valueOf throws IllegalArgumentException.
            String key = preferences.getString("DEFAULT_PLAY_MODE", PlayMode.STREAM.name());
            defaultPlayMode = PlayMode.valueOf(key);
        }
        return defaultPlayMode;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the activity, and the call then falls through to super.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Notifies the ad helper each time the activity stops.
        AdHelper.onActivityStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
