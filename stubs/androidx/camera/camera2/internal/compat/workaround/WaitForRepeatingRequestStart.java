// Stand-in for CameraX's WaitForRepeatingRequestStart: the repeating request counts as started.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class WaitForRepeatingRequestStart {
    public boolean started;

    public static Object a(WaitForRepeatingRequestStart wait, CallbackToFutureAdapter.Completer completer) {
        wait.started = true;
        completer.set(null);
        return "WaitForRepeatingRequestStart";
    }
}
