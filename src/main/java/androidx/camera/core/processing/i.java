/*
 * A Runnable holding a target and one int. Id 0 passes both to SurfaceEdge.a. Any other id reports
 * the int to a font callback as the reason font retrieval failed.
 */
package androidx.camera.core.processing;

import androidx.core.content.res.ResourcesCompat;

public final class i implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final Object c;
    /**
     * The int is forwarded unchanged in both branches.
     */
    public final int b;

    public i(Object target, int value, int id) {
        this.a = id;
        this.c = target;
        this.b = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.a((SurfaceEdge) this.c, this.b);
                return;
            default:
                ((ResourcesCompat.FontCallback) this.c).onFontRetrievalFailed(this.b);
                return;
        }
    }
}
