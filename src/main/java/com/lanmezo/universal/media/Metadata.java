package com.lanmezo.universal.media;

import androidx.annotation.NonNull;

import java.util.Map;

/** Where a media item is uploaded, and the fields sent along with it. */
public class Metadata {
    @NonNull
    public final String uploadUrl;
    @NonNull
    public final Map<String, String> fields;

    public Metadata(@NonNull String uploadUrl, @NonNull Map<String, String> fields) {
        this.uploadUrl = uploadUrl;
        this.fields = fields;
    }
}
