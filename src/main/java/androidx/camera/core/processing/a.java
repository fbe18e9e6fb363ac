/*
 * A Runnable that holds an id and up to three objects, to be run later on some executor. run casts
 * the three slots to the types of the branch the id selects and passes them to one static method.
 * Nothing is checked at construction, so a type mismatch surfaces only as a ClassCastException
 * when run.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.lanmezo.universal.internal.ui.CallActivity;
import com.lanmezo.universal.media.Media;
import com.lanmezo.universal.media.Metadata;
import com.lanmezo.universal.media.UploaderService;

import java.util.Map;
import java.util.concurrent.Executor;

import net.rtccloud.sdk.VideoModule;

public final class a implements Runnable {
    // Selects which task this instance runs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The constructor's order is target, first, second, id; they land in b, c, d and a.
     */
    public a(Object target, Object first, Object second, int id) {
        this.a = id;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) this.b,
                        (Runnable) this.c, (Runnable) this.d);
                return;
            case 1:
                DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.b,
                        (ShaderProvider) this.c, (CallbackToFutureAdapter.Completer) this.d);
                return;
            // Argument order differs here: the request stored in d goes first, then the processor
            // from b, then the completer from c.
            case 2:
                InternalImageProcessor.a((ImageProcessor.Request) this.d,
                        (InternalImageProcessor) this.b, (CallbackToFutureAdapter.Completer) this.c);
                return;
            case 3:
                SurfaceProcessorNode.b((SurfaceProcessorNode) this.b, (SurfaceEdge) this.c, (Map.Entry) this.d);
                return;
            case 4:
                AudioSource.i((AudioSource) this.b,
                        (Executor) this.c, (AudioSource.AudioSourceCallback) this.d);
                return;
            case 5:
                CallActivity.applyCameraSource((CallActivity) this.b,
                        (VideoModule) this.c, (VideoModule.CameraSource) this.d);
                return;
            // Any id other than 0 to 5, negatives included, uploads with b as the Media, c as the
            // Context and d as the Metadata.
            default:
                UploaderService.uploadMedia((Media) this.b, (Context) this.c, (Metadata) this.d);
                return;
        }
    }
}
