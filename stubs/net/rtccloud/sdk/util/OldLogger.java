// Stand-in for the RTCC SDK's OldLogger: a tagged logger on android.util.Log.
package net.rtccloud.sdk.util;

import android.util.Log;

public final class OldLogger {
    private final String tag;

    private OldLogger(String tag) {
        this.tag = tag;
    }

    public static OldLogger get(String tag) {
        return new OldLogger(tag);
    }

    public void e(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
