/*
 * A Runnable holding one DeferrableSurface: id 0 closes it, and any other id decrements its use
 * count.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class k_2 implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final DeferrableSurface b;

    /**
     * Both branches act on this same surface; running one does not perform the other.
     */
    public k_2(DeferrableSurface deferrableSurface, int id) {
        this.a = id;
        this.b = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                this.b.close();
                return;
            default:
                this.b.decrementUseCount();
                return;
        }
    }
}
