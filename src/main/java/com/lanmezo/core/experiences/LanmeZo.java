/*
 * Single entry point that checks an experience URL and passes it, with the optional qualification
 * data, to the shared scenario.
 */
package com.lanmezo.core.experiences;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;

public final class LanmeZo {
    public static final LanmeZo INSTANCE = new LanmeZo();

    private LanmeZo() {
    }

    /**
     * Starts the experience an https URL with a host and a path names.
     */
    public void start(@NonNull Uri url, @Nullable String qualificationData) throws LanmeZoUnknownUrlException {
        String path = url.getPath();
        if (!"https".equalsIgnoreCase(url.getScheme()) || TextUtils.isEmpty(url.getHost())
                || path == null || path.length() < 2) {
            throw new LanmeZoUnknownUrlException(url);
        }
        Universal.scenario().start(url, qualificationData);
    }
}
