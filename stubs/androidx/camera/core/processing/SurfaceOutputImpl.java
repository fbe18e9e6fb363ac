// Stand-in for CameraX's SurfaceOutputImpl: a closable output with a close future.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class SurfaceOutputImpl implements SurfaceOutput {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    /** Hands this output to whoever waits on the reference. */
    public static void a(SurfaceOutputImpl output, AtomicReference reference) {
        reference.set(output);
    }

    public static Object b(SurfaceOutputImpl output, CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
        return "SurfaceOutputImpl close future complete";
    }
}
