/*
 * A CallbackToFutureAdapter resolver holding an id, a target and one extra argument. When the
 * adapter calls attachCompleter, the stored values and the completer go to one static method. That
 * method's return value goes back to the adapter, which uses it as the future's debug tag.
 */
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b_2 implements CallbackToFutureAdapter.Resolver {
    // Selects which resolver this instance forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(Object target, Object argument, int id) {
        this.a = id;
        this.b = target;
        this.c = argument;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.b,
                        (ShaderProvider) this.c, completer);
            // Any id other than 0 lands here. The request in c is passed before the processor in
            // b.
            default:
                return InternalImageProcessor.b((ImageProcessor.Request) this.c,
                        (InternalImageProcessor) this.b, completer);
        }
    }
}
