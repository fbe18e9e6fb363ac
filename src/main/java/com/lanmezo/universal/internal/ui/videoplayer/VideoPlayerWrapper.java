/*
 * Player wrapper whose nested callback reports that the player bar appeared.
 */
package com.lanmezo.universal.internal.ui.videoplayer;

public interface VideoPlayerWrapper {

    interface VisibilityCallback {
        void onPlayerBarShown();
    }
}
