// Stand-in for CameraX's SurfaceProcessorWithExecutor: forwards to the wrapped processor.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

/**
 * Unlike CameraX's class, it holds no executor, so a and b run on the caller's thread.
 */
public class SurfaceProcessorWithExecutor {
    public final DefaultSurfaceProcessor processor;

    public SurfaceProcessorWithExecutor(DefaultSurfaceProcessor processor) {
        this.processor = processor;
    }

    public static void a(SurfaceProcessorWithExecutor p, SurfaceRequest request) {
        DefaultSurfaceProcessor.b(p.processor, request);
    }

    public static void b(SurfaceProcessorWithExecutor p, SurfaceOutput output) {
        DefaultSurfaceProcessor.a(p.processor, output);
    }
}
