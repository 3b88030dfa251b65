/*
 * Two play modes, STREAM and DOWNLOAD; PodcastPreferences falls back to STREAM when nothing is
 * stored.
 */
package com.ixlerel.dev1001397.app1206454;

public enum PlayMode {
    STREAM,
    DOWNLOAD
}
