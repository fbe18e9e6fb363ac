package com.lanmezo.core.experiences;

import android.net.Uri;

/**
 * Thrown for a URL that does not name an experience.
 */
public class LanmeZoUnknownUrlException extends Exception {
    public LanmeZoUnknownUrlException(Uri url) {
        super("Unknown experience URL: " + url);
    }
}
