/*
 * Holds a push notification's type and its string-valued extras; the mapper builds this class
 * itself for every type other than "sdf".
 */
package com.lanmezo.pratik;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A push notification's type and string values.
 */
public class PushNotificationPayload {
    private final String type;
    private final Map<String, String> data;

    public PushNotificationPayload(@NonNull String type, @NonNull Map<String, String> data) {
        this.type = type;
        this.data = data;
    }
}
