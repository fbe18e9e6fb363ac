// Stand-in for CameraX's AudioSource: keeps its callback and completes release at once.
package androidx.camera.video.internal.audio;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public class AudioSource {
    public Executor callbackExecutor;
    public AudioSourceCallback callback;
    public boolean released;

    public static Object b(AudioSource source, CallbackToFutureAdapter.Completer completer) {
        source.released = true;
        completer.set(null);
        return "AudioSource-release";
    }

    public static void i(AudioSource source, Executor executor, AudioSourceCallback callback) {
        source.callbackExecutor = executor;
        source.callback = callback;
    }

    public interface AudioSourceCallback {
    }
}
