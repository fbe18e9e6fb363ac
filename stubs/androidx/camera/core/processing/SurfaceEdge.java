// Stand-in for CameraX's SurfaceEdge: a rotation, a closed flag and a provider surface.
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceEdge {
    public final SettableSurface surface = new SettableSurface();
    public int rotationDegrees;
    public boolean closed;

    public static void a(SurfaceEdge edge, int rotationDegrees) {
        edge.rotationDegrees = rotationDegrees;
    }

    public static void c(SurfaceEdge edge) {
        edge.closed = true;
        edge.surface.close();
    }

    public static void d(SurfaceEdge edge) {
        edge.surface.decrementUseCount();
    }

    public static class SettableSurface extends DeferrableSurface {
        public static Object c(SettableSurface surface, CallbackToFutureAdapter.Completer completer) {
            completer.set(surface);
            return "SettableFuture hashCode: " + surface.hashCode();
        }
    }
}
