/*
 * An object that serves either as a CallbackToFutureAdapter resolver or as a transformation-info
 * listener around one stored target. The resolver branches on the id, while the listener ignores
 * the id and expects the target to be a Map.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class l implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    // Selects which resolver this instance forwards to.
    public final int a;
    public final Object b;

    public l(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Id 0 treats b as a SettableSurface, and any other id as a SurfaceOutputImpl; each
        // receives the completer and returns the adapter's debug tag.
        switch (this.a) {
            case 0:
                return SurfaceEdge.SettableSurface.c((SurfaceEdge.SettableSurface) this.b, completer);
            default:
                return SurfaceOutputImpl.b((SurfaceOutputImpl) this.b, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Every transformation update is passed with the same Map, so state kept in that map is
        // shared across updates.
        SurfaceProcessorNode.a((Map) this.b, transformationInfo);
    }
}
