/*
 * A Runnable bound to one SurfaceEdge: id 0 passes it to SurfaceEdge.d, and any other id to
 * SurfaceEdge.c.
 */
package androidx.camera.core.processing;

public final class h implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final SurfaceEdge b;

    public h(SurfaceEdge surfaceEdge, int id) {
        this.a = id;
        this.b = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.d(this.b);
                return;
            default:
                SurfaceEdge.c(this.b);
                return;
        }
    }
}
