/*
 * Robolectric tests that build small wrapper and helper objects and check what reaches wrapped
 * listeners, a local HTTP endpoint and platform objects. Callback output is recorded in seen and
 * compared with the expected sequence; seen starts empty in each test because JUnit creates a new
 * instance per test method. The upload test serves one path on a free port, and the API 31 test
 * reads private platform fields by reflection.
 */
package androidx.camera.core.processing;

import static androidx.camera.camera2.internal.compat.params.a.*;
import static org.junit.Assert.*;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;

import androidx.constraintlayout.core.state.Transition;
import androidx.core.content.res.ResourcesCompat;

import com.lanmezo.mediacapture.presenter.MediaCaptureLifecycleObserver;
import com.lanmezo.universal.media.Media;
import com.lanmezo.universal.media.Metadata;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * Every wrapper in these tests is made the same way, with 0 as the second argument.
     */
    private static androidx.camera.camera2.internal.compat.workaround.a w(Object target) {
        return new androidx.camera.camera2.internal.compat.workaround.a(target, 0);
    }

    @Test
    public void captureResultReachesListenerOnlyWhenNotNull() {
        Uri uri = Uri.parse("content://media/1");
        w(new MediaCaptureLifecycleObserver(seen::add)).onActivityResult(null);
        w(new MediaCaptureLifecycleObserver(seen::add)).onActivityResult(uri);
        // The null result came first and must have added nothing, so the uri is the only entry.
        assertEquals(List.of(uri), seen);
    }

    @Test
    public void playerBarShownReachesWrapperCallback() {
        // The cast picks which functional interface the lambda implements, and so which type the
        // wrapper receives.
        w((com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper.VisibilityCallback) () -> seen.add("shown"))
                .onPlayerBarShown();
        assertEquals(List.of("shown"), seen);
    }

    @Test
    public void uploadPostsBytesAndHeaders() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress; backlog 0 uses
        // the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler see a status the test changes later, since a lambda
        // can capture only effectively final locals.
        int[] status = {200};
        server.createContext("/up", ex -> {
            // Method, both headers and body go on one line, so one equals checks them all.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " "
                    + ex.getRequestHeaders().getFirst("X-Title") + " " + new String(ex.getRequestBody().readAllBytes()));
            ex.sendResponseHeaders(status[0], -1);
            ex.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            File file = new File(context.getCacheDir(), "clip.mp4");
            Files.write(file.toPath(), "video-bytes".getBytes());
            Metadata metadata = new Metadata("http://127.0.0.1:" + server.getAddress().getPort() + "/up",
                    Map.of("X-Title", "My clip"));
            Media media = new Media(Uri.fromFile(file), "video/mp4");
            new a(media, context, metadata, 6).run();
            // run is called directly on the test thread, and the request must already be recorded
            // when it returns.
            assertEquals(List.of("POST video/mp4 My clip video-bytes"), seen);

            status[0] = 500;
            // With the server answering 500, the same upload must end in UncheckedIOException.
            assertThrows(UncheckedIOException.class, () -> new a(media, context, metadata, 6).run());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void stepChecksLetOnlyTruePass() throws Throwable {
        // Both ids must behave the same: only true passes, while false and null fail.
        for (int id : new int[] {0, 12}) {
            assertTrue(new f(id).test(true));
            assertFalse(new f(id).test(false));
            assertFalse(new f(id).test(null));
        }
    }

    @Test
    public void interpolatorsComeFromTransition() {
        for (int id = 0; id <= 7; id++) {
            // Expected values come from Transition.getInterpolator, with id 7 compared against
            // interpolator 0.
            float expected = Transition.getInterpolator(id == 7 ? 0 : id, null).getInterpolation(0.3f);
            assertEquals(expected, new f(id).getInterpolation(0.3f), 0f);
        }
        assertEquals(0.3f, new f(3).getInterpolation(0.3f), 1e-6f);
        assertEquals(0.25f, w("linear").getInterpolation(0.25f), 1e-3f);
    }

    @Test
    public void fragmentResultAndFontFailureReachTheirCallbacks() {
        Bundle bundle = new Bundle();
        // The cast fixes the target as a Kotlin two-argument function; key and bundle must reach
        // it in that order.
        w((Function2<String, Bundle, Unit>) (key, b) -> {
            seen.add(key);
            seen.add(b);
            return Unit.INSTANCE;
        }).onFragmentResult("consent", bundle);
        // Only the failure callback may fire: -3 must arrive through onFontRetrievalFailed and
        // nothing through onFontRetrieved.
        new i(new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(android.graphics.Typeface typeface) {
                seen.add(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                seen.add(reason);
            }
        }, -3, 1).run();
        assertEquals(List.of("consent", bundle, -3), seen);
    }

    @Test
    public void apiLevel31SettersReachPlatformObjects() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        k(style, icon);
        l(style, "picture");
        m(style, true);
        Notification.Builder builder = new Notification.Builder(context, "ch").setStyle(style);
        n(builder, Notification.FOREGROUND_SERVICE_IMMEDIATE);
        Notification notification = builder.build();
        // assertSame requires the very icon passed in, not an equal copy.
        assertSame(icon, style.getBigPicture());
        assertEquals("picture", notification.extras.getCharSequence(Notification.EXTRA_PICTURE_CONTENT_DESCRIPTION));
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_SHOW_BIG_PICTURE_WHEN_COLLAPSED));
        // The value set through the builder is read from a private Notification field by
        // reflection.
        assertEquals(Notification.FOREGROUND_SERVICE_IMMEDIATE, field(notification, "mFgsDeferBehavior"));

        Notification.Action.Builder action = new Notification.Action.Builder(icon, "ok", null);
        j(action, true);
        assertTrue(action.build().isAuthenticationRequired());

        AudioRecord.Builder audio = new AudioRecord.Builder();
        o(audio, context);
        // The builder must hold the same context object in its private mContext field.
        assertSame(context, field(audio, "mContext"));
    }

    /**
     * Looks only at fields declared by the exact runtime class; an inherited field throws
     * NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
