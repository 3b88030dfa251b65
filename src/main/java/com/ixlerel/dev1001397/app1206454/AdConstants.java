/*
 * Holds the ad placement kinds; CONTENT is the only one, and the class cannot be instantiated.
 */
package com.ixlerel.dev1001397.app1206454;

public final class AdConstants {

    private AdConstants() {
    }

    public enum AdPlacement {
        CONTENT
    }
}
