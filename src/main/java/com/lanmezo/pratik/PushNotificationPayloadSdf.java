/*
 * Payload the mapper builds when the type is "sdf"; on top of type and data, it keeps the "url"
 * extra, which is null when absent.
 */
package com.lanmezo.pratik;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * An SDF push notification, carrying the experience URL.
 */
public class PushNotificationPayloadSdf extends PushNotificationPayload {
    private final String url;

    public PushNotificationPayloadSdf(@NonNull String type, @NonNull Map<String, String> data, @Nullable String url) {
        super(type, data);
        this.url = url;
    }
}
