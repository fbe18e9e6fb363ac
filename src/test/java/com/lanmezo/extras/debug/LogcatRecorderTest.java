/*
 * Runs LogcatRecorder end to end. setUp empties the buffer file and routes ShadowLog output into
 * it, so each Log call becomes a buffer line. Tests poll the recorder's raw file with await, and
 * tearDown stops recording, waits for the raw file to be removed and destroys leftover child
 * processes.
 */
package com.lanmezo.extras.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.camera.core.processing.c;

import com.lanmezo.universal.Universal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Needs surefire's environment: stubs/bin/logcat on PATH, following $LOGCAT_BUFFER. */
@RunWith(RobolectricTestRunner.class)
public class LogcatRecorderTest {
    private Context context;
    private File raw;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Universal.init(context);
        File buffer = new File(System.getenv("LOGCAT_BUFFER"));
        // Opening without append truncates the buffer, so an earlier test's lines do not come
        // back.
        new FileOutputStream(buffer).close();
        // Append mode with autoflush puts each log line in the file as soon as it is written.
        ShadowLog.stream = new PrintStream(new FileOutputStream(buffer, true), true);
        raw = Output.LOGCAT.rawFile(context);
    }

    @After
    public void tearDown() throws Exception {
        LogcatRecorder.stopRecording();
        await(() -> !raw.exists());
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
    }

    @Test
    public void recordsWhatTheAppLogsAndMarksARestart() throws Exception {
        LogcatRecorder.startRecording();
        assertTrue(LogcatRecorder.isRecording());
        Log.i("Test", "first line");
        await(() -> text(raw).contains("I/Test: first line"));

        // logcat dies: the recorder ends, and the next start appends after a banner.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
        await(() -> !LogcatRecorder.isRecording());
        LogcatRecorder.startRecording();
        Log.i("Test", "second line");
        await(() -> text(raw).contains("second line"));
        String text = text(raw);
        // The banner must follow the first line, showing that the second start appended to the
        // file instead of replacing it.
        assertTrue(text.indexOf("# Restarting Logcat recorder!") > text.indexOf("first line"));

        LogcatRecorder.stopRecording();
        assertFalse(LogcatRecorder.isRecording());
    }

    @Test
    public void snapshotsClearsAndDropsOldRecords() throws Exception {
        File old = new File(raw.getParentFile(), "old.log");
        Files.write(old.toPath(), "old".getBytes());
        LogcatRecorder.startRecording();
        Log.w("Test", "secret line");
        await(() -> text(raw).contains("W/Test: secret line"));

        // The snapshot directory must hold the encrypted recording and a copy of old.log; sorted
        // by path, old.log comes second.
        File[] shared = LogcatRecorder.snapshot(context).listFiles();
        Arrays.sort(shared);
        assertEquals(old.getName(), shared[1].getName());
        byte[] data = new GZIPInputStream(new FileInputStream(shared[0])).readAllBytes();
        byte[] key = Base64.decode(context.getString(R.string.universal_extras_debug_logcat_key), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The gzip payload is a 12-byte GCM nonce followed by ciphertext with a 128-bit tag.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        String plain = new String(cipher.doFinal(data, 12, data.length - 12));
        // The plain text must be a prefix of the raw file, which may grow after the snapshot.
        assertTrue(plain.contains("secret line") && text(raw).startsWith(plain));

        new c(2).run();
        assertFalse(old.exists());
        // After that run, old.log must be gone and the raw file must be the only LOGCAT file.
        assertArrayEquals(new File[]{raw}, Output.LOGCAT.getAllFiles(context));

        LogcatRecorder.clear();
        await(() -> raw.length() == 0);
        // Clearing must empty the file without removing it or stopping the recording.
        assertTrue(raw.exists() && LogcatRecorder.isRecording());

        LogcatRecorder.stopRecording();
        await(() -> !raw.exists());
    }

    private static String text(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    private static void await(Check check) throws Exception {
        // Polls every 50 ms and fails with timed out after 10 seconds; the check runs before any
        // sleep, so a condition already true returns at once.
        for (long end = System.currentTimeMillis() + 10000; !check.ok(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
