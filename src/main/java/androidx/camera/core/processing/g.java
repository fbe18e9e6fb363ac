/*
 * A Runnable bound to one target that makes a single call chosen by id. It can decrement a
 * settable surface's use count, close a surface output, or tell a surface request that no surface
 * will come. It can also pass the target to a static DefaultSurfaceProcessor or
 * SurfaceProcessorNode method.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

public final class g implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final Object b;

    public g(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ((SurfaceEdge.SettableSurface) this.b).decrementUseCount();
                return;
            case 1:
                ((SurfaceOutput) this.b).close();
                return;
            // willNotProvideSurface reports whether this call was the one that ended the request;
            // that result is dropped.
            case 2:
                ((SurfaceRequest) this.b).willNotProvideSurface();
                return;
            case 3:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) this.b);
                return;
            // Any id above 3, or a negative id, passes b to SurfaceProcessorNode.c.
            default:
                SurfaceProcessorNode.c((SurfaceProcessorNode) this.b);
                return;
        }
    }
}
