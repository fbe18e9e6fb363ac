package com.lanmezo.mediacapture.presenter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the result of a media capture and hands the captured media to its listener.
 */
public class MediaCaptureLifecycleObserver {

    public interface Listener {
        void onMediaCaptured(@NonNull Uri uri);
    }

    private final Listener listener;

    public MediaCaptureLifecycleObserver(@NonNull Listener listener) {
        this.listener = listener;
    }

    /** A null uri means the capture was cancelled, and the listener is not called. */
    public static void onCaptureResult(@NonNull MediaCaptureLifecycleObserver observer, @Nullable Uri uri) {
        if (uri != null) {
            observer.listener.onMediaCaptured(uri);
        }
    }
}
