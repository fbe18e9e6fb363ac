// Stand-in for CameraX's CameraRepository: de-initialisation completes at once.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CameraRepository {
    public boolean deinitialized;

    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        repository.deinitialized = true;
        completer.set(null);
        return "CameraRepository-deinit";
    }
}
