// Stand-in for CameraX's DefaultSurfaceProcessor (a GL renderer): keeps its outputs and requests.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultSurfaceProcessor {
    public static int glThreads;
    public final List<SurfaceOutput> outputs = new ArrayList<>();
    public final List<SurfaceRequest> requests = new ArrayList<>();
    public ShaderProvider shaderProvider;
    public boolean released;

    public static void a(DefaultSurfaceProcessor p, SurfaceOutput output) {
        p.outputs.add(output);
    }

    public static void b(DefaultSurfaceProcessor p, SurfaceRequest request) {
        p.requests.add(request);
    }

    /** Runs the task unless released, else the fallback. */
    public static void c(DefaultSurfaceProcessor p, Runnable task, Runnable fallback) {
        (p.released ? fallback : task).run();
    }

    public static void d() {
        glThreads++;
    }

    /**
     * Completes at once with no GL set-up, whereas CameraX initialises its GL renderer here and
     * fails the completer if that throws.
     */
    public static void e(DefaultSurfaceProcessor p, ShaderProvider provider, CallbackToFutureAdapter.Completer completer) {
        p.shaderProvider = provider;
        completer.set(null);
    }

    public static void h(DefaultSurfaceProcessor p) {
        p.released = true;
        for (SurfaceOutput output : p.outputs) {
            output.close();
        }
        p.outputs.clear();
    }

    public static Object i(DefaultSurfaceProcessor p, ShaderProvider provider, CallbackToFutureAdapter.Completer completer) {
        e(p, provider, completer);
        return "Init GlRenderer";
    }
}
