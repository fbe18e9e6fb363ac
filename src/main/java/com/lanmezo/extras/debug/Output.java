package com.lanmezo.extras.debug;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where a debug tool keeps its files: raw records under the app's files dir, the export and temp
 * folders under its cache dir (both served by DebugProvider).
 */
public enum Output {
    LOGCAT("logcat");

    // One raw file per process run: the same name for the whole run, another for the next one.
    private static final String CURRENT = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
            .format(new Date()) + "-" + android.os.Process.myPid() + ".log";

    private final String name;

    Output(String name) {
        this.name = name;
    }

    @NonNull
    public File rawFile(@NonNull Context context) {
        return new File(folder(context.getFilesDir(), name, false), CURRENT);
    }

    @NonNull
    public File[] getAllFiles(@NonNull Context context) {
        File[] files = folder(context.getFilesDir(), name, false).listFiles();
        return files != null ? files : new File[0];
    }

    /** Emptied on each call, so it holds one snapshot only. */
    @NonNull
    public File exportFile(@NonNull Context context) {
        return folder(context.getCacheDir(), name + "-export", true);
    }

    /** Emptied on each call. */
    @NonNull
    public File encryptDirectory(@NonNull Context context) {
        return folder(context.getCacheDir(), name + "-encrypted", true);
    }

    /** Removes all files; while recording, the current raw file is emptied instead. */
    public void clear(@NonNull Context context, boolean recording) {
        File current = rawFile(context);
        for (File file : getAllFiles(context)) {
            if (!recording || !file.equals(current)) {
                file.delete();
            } else {
                try {
                    new FileOutputStream(file).close();
                } catch (IOException e) {
                    Debug.logger().e(e);
                }
            }
        }
        exportFile(context);
        encryptDirectory(context);
    }

    /** Removes the raw files of earlier runs. */
    public void clearOldRecord(@NonNull Context context) {
        File current = rawFile(context);
        for (File file : getAllFiles(context)) {
            if (!file.equals(current)) file.delete();
        }
    }

    private static File folder(File parent, String name, boolean empty) {
        File folder = new File(parent, name);
        folder.mkdirs();
        File[] files = empty ? folder.listFiles() : null;
        if (files != null) {
            for (File file : files) file.delete();
        }
        return folder;
    }
}
