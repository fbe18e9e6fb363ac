/*
 * Turns a notification's extras Bundle into a payload, choosing the subclass by the "type" extra.
 */
package com.lanmezo.pratik.mappers;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanmezo.pratik.PushNotificationPayload;
import com.lanmezo.pratik.PushNotificationPayloadSdf;

import java.util.Map;
import java.util.TreeMap;

public final class PushNotificationPayloadMappersKt {
    private PushNotificationPayloadMappersKt() {
    }

    /**
     * Returns null without extras or without a "type" extra.
     */
    @Nullable
    public static PushNotificationPayload toPushNotificationPayload(@Nullable Bundle extras) {
        String type = extras == null ? null : extras.getString("type");
        if (type == null) {
            return null;
        }
        // A TreeMap keeps the data sorted by key.
        Map<String, String> data = new TreeMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only String values are copied, so an int extra is dropped, while the "type" and
            // "url" strings themselves stay in the map.
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        // Only the exact, case-sensitive type "sdf" gets the subclass with its url.
        return "sdf".equals(type)
                ? new PushNotificationPayloadSdf(type, data, extras.getString("url"))
                : new PushNotificationPayload(type, data);
    }
}
