/*
 * A Runnable holding an id, a target and one argument, which dispatches to one of five static
 * methods on surface-processing classes. The target is always passed first and the argument
 * second. The argument's expected type, an AtomicReference, SurfaceOutput or SurfaceRequest,
 * depends on the id.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class m implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final Object b;
    public final Object c;

    public m(Object target, Object argument, int id) {
        this.a = id;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // The AtomicReference in c is passed as is, so a value the callee stores in it can
                // be seen by whoever holds the same reference.
                SurfaceOutputImpl.a((SurfaceOutputImpl) this.b, (AtomicReference) this.c);
                return;
            case 1:
                DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) this.b,
                        (SurfaceOutput) this.c);
                return;
            case 2:
                DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.b,
                        (SurfaceRequest) this.c);
                return;
            case 3:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.b,
                        (SurfaceRequest) this.c);
                return;
            // Any id above 3, or a negative id, treats c as a SurfaceOutput for
            // SurfaceProcessorWithExecutor.b.
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.b,
                        (SurfaceOutput) this.c);
                return;
        }
    }
}
