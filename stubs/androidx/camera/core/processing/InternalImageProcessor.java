// Stand-in for CameraX's InternalImageProcessor: counts processed requests.
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class InternalImageProcessor {
    public int processed;

    public static void a(ImageProcessor.Request request, InternalImageProcessor p, CallbackToFutureAdapter.Completer completer) {
        p.processed++;
        // Resolves with the request itself, not with a processed response as CameraX does.
        completer.set(request);
    }

    public static Object b(ImageProcessor.Request request, InternalImageProcessor p, CallbackToFutureAdapter.Completer completer) {
        a(request, p, completer);
        return "InternalImageProcessor#process " + request;
    }
}
