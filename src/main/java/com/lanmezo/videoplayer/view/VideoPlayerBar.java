/*
 * A callback for learning that the player bar has been shown.
 */
package com.lanmezo.videoplayer.view;

public class VideoPlayerBar {

    public interface VisibilityCallback {
        void onPlayerBarShown();
    }
}
