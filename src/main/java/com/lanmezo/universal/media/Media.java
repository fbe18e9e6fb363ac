package com.lanmezo.universal.media;

import android.net.Uri;

import androidx.annotation.NonNull;

/** A captured media item: its content uri and MIME type. */
public class Media {
    @NonNull
    public final Uri uri;
    @NonNull
    public final String mimeType;

    public Media(@NonNull Uri uri, @NonNull String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
