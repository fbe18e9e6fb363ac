package com.lanmezo.universal.internal.ui.videoplayer;

import androidx.annotation.NonNull;

public class VideoPlayerWrapperImpl implements VideoPlayerWrapper {

    /** Passes the player bar's visibility on to the wrapper's own callback. */
    public static void notifyPlayerBarShown(@NonNull VideoPlayerWrapper.VisibilityCallback callback) {
        callback.onPlayerBarShown();
    }
}
