// Stand-in for CameraX's LiveDataObservable: fetchData resolves with the current value.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class LiveDataObservable {
    public Object value;

    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        completer.set(observable.value);
        return observable + " [fetch@" + System.identityHashCode(completer) + "]";
    }
}
