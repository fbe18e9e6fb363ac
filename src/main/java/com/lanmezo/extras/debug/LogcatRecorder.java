/*
 * Records the device log to a file on a background thread and packages recordings for export. At
 * most one recorder thread is held, in a static `AtomicReference`, and the start and stop paths
 * synchronize on it: `startRecording` creates and starts a thread, replacing a finished one, and
 * `stopRecording` interrupts it and wipes the logs. The thread pipes the output of the logcat
 * command into the raw log file in append mode. `snapshot` encrypts and gzips every recorded file
 * into an export folder.
 */
package com.lanmezo.extras.debug;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Deflater;

import net.rtccloud.sdk.util.Utils;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSink;
import okio.Okio;
import okio.Source;

public class LogcatRecorder extends Thread {

    private LogcatRecorder(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }
    /**
     * Byte budget for a single run of the thread: 2,097,152 bytes, counted from zero at start
     * rather than from the size the file already has.
     */
    private final int MAX_FILE_LENGTH = 2097152;
    private final Context context;
    private Process process;

    public static void cleanOldAndStartRecording() {
        clearOldRecord();
        startRecording();
    }

    // Writes a gzip-compressed copy of src into targetDir under the same name.
    private static void copy(@NonNull File src, @NonNull File targetDir) {
        // A missing source is skipped; IO errors are printed and not rethrown, so callers cannot
        // tell a failed copy from a successful one.
        if (!src.exists()) return;

        File dest = new File(targetDir, src.getName());
        GzipSink destinationGz = null;
        BufferedSource sourceReader = null;
        try {
            destinationGz = new GzipSink(Okio.sink(dest));
            destinationGz.deflater().setLevel(Deflater.BEST_COMPRESSION);
            sourceReader = Okio.buffer(Okio.source(src));
            sourceReader.readAll(destinationGz);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.closeSilently(destinationGz);
            Utils.closeSilently(sourceReader);
        }
    }

    public static boolean isRecording() {
        synchronized (reference) {
            final LogcatRecorder r = reference.get();

            // An interrupted thread counts as not recording even while it is still finishing its
            // last read.
            return r != null && r.isAlive() && !r.isInterrupted() && r.getState() != State.TERMINATED;
        }
    }

    public static File snapshot(Context context) {
        Output output = Output.LOGCAT;

        File[] decrypted = output.getAllFiles(context);

        final File destination = output.exportFile(context);
        final File tempFolder = output.encryptDirectory(context);

        for (File file : decrypted) {
            if (file.isDirectory()) continue;
            // Each file is first encrypted into the temporary folder, and that encrypted copy, not
            // the original, is gzipped into `destination` under its own name.
            copy(FileExtensionKt.encryptFile(file, tempFolder), destination);
        }
        return destination;
    }

    public static void startRecording() {
        synchronized (reference) {
            LogcatRecorder r = reference.get();

            if (r == null) reference.set(r = new LogcatRecorder(Universal.context()));

            switch (r.getState()) {
                case NEW: r.start(); break;
                // A Thread cannot be started twice, so a finished recorder is dropped and the
                // recursive call, which re-enters the same lock, creates and starts a new one. A
                // recorder that is already running is left alone.
                case TERMINATED: reference.set(null); startRecording(); break;
            }
        }
    }

    public static void stopRecording() {
        synchronized (reference) {
            LogcatRecorder r = reference.getAndSet(null);

            if (r == null) return;

            // `interrupt` only sets the flag; `run` checks it between reads, then closes the file
            // and destroys the logcat process.
            r.interrupt();
            clear();
        }
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so `super.run()` does nothing here.
        super.run();
        final File file = Output.LOGCAT.rawFile(context);

        BufferedSink writer = null;
        Source reader = null;
        try {
            writer = Okio.buffer(Okio.sink(new FileOutputStream(file, true)));
            process = Runtime.getRuntime().exec("logcat -v time");
            reader = Okio.buffer(Okio.source(process.getInputStream()));

            try {
                Buffer temp = new Buffer();

                long bytesWritten = 0L;

                final long size = file.length();

                if (size > 0L) {
                    // When the file already holds data from an earlier run, a three-line banner is
                    // appended. Its message is framed by rows of '#' of the same length, each line
                    // carries a logcat-style time tag, and its bytes count against this run's
                    // budget.
                    String timetag = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + "\tE/DEBUG\t(" + android.os.Process.myPid() + "):\t";
                    String message = "# Restarting Logcat recorder! [" + com.lanmezo.universal.util.Utils.bytes2size(size) + "] #";
                    char[] hashes = new char[message.length()];
                    Arrays.fill(hashes, '#');
                    String separator = new String(hashes);

                    ByteString string = ByteString.encodeUtf8("\n\n" + timetag + separator + "\n" + timetag + message + "\n" + timetag + separator + "\n\n\n");
                    temp.write(string);
                    writer.write(temp, string.size());
                    writer.flush();

                    bytesWritten += string.size();
                }

                // Keeps draining logcat but stops appending once the file budget is used up.
                while (!isInterrupted()) {
                    // Reads up to 8192 bytes at a time; -1 means the logcat process closed its
                    // output.
                    long read = reader.read(temp, 8192L);

                    if (read == -1) break;

                    // The limit is tested before writing, so the last write can pass it: with
                    // 2,097,000 bytes written and a full 8192-byte read, the run ends at 2,105,192
                    // bytes.
                    if (bytesWritten < MAX_FILE_LENGTH) {
                        writer.write(temp, read);
                        writer.flush();
                        bytesWritten += read;
                    } else {
                        temp.clear();
                    }
                }
            } catch (IOException e) {
                Debug.logger().e(e);
            }
        } catch (IOException e) {
            Debug.logger().e(e);
        } finally {
            Utils.closeSilently(writer);
            Utils.closeSilently(reader);
            // Destroys the child logcat process however the loop ended, whether by interrupt, end
            // of stream or an error.
            if (process != null) {
                process.destroy();
                process = null;
            }
        }
    }

    public static void clearOldRecordNow(){
        Output.LOGCAT.clearOldRecord(Universal.context());
    }

    public static void clear() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Context context = Universal.context();

                Process process = null;
                try {
                    // `logcat -c` empties the device log buffer so a later recording does not pick
                    // up these entries again, and `waitFor` holds the file cleanup below until it
                    // finishes.
                    process = Runtime.getRuntime().exec("logcat -c");
                    process.waitFor();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
                // Passes whether a recorder is still running; right after `stopRecording` the
                // reference is null, so this is false.
                Output.LOGCAT.clear(context, isRecording());
            }
        });
    }

    public static void clearOldRecord(){
        // Runs the cleanup on AsyncTask's shared executor and returns at once, so
        // `cleanOldAndStartRecording` starts recording without waiting for old records to be
        // removed.
        AsyncTask.execute(LogcatRecorder::clearOldRecordNow);
    }

    @NonNull
    private static final AtomicReference<LogcatRecorder> reference = new AtomicReference<>(null);
}
