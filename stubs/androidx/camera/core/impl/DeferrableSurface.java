// Stand-in for CameraX's DeferrableSurface: a surface with a use count that can be closed.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DeferrableSurface {
    public int useCount;
    public boolean closed;

    public void close() {
        closed = true;
    }

    public void decrementUseCount() {
        useCount--;
    }

    /** Resolves the termination future with this surface. */
    public static Object b(DeferrableSurface surface, CallbackToFutureAdapter.Completer completer) {
        completer.set(surface);
        return "DeferrableSurface-termination(" + surface + ")";
    }
}
