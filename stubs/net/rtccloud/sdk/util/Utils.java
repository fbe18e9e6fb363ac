// Stand-in for the RTCC SDK's net.rtccloud.sdk.util.Utils.
package net.rtccloud.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public final class Utils {

    private Utils() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
