package com.lanmezo.universal.media;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;

public final class UploaderService {

    private UploaderService() {
    }

    /**
     * POSTs the media's bytes to the metadata's upload URL, with each metadata field as a request
     * header. Blocks, so run it off the main thread. Throws UncheckedIOException when the media
     * can't be read, the connection fails or the server answers with an error status.
     */
    public static void uploadMedia(@NonNull Media media, @NonNull Context context, @NonNull Metadata metadata) {
        HttpURLConnection connection = null;
        try (InputStream in = context.getContentResolver().openInputStream(media.uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + media.uri);
            }
            connection = (HttpURLConnection) new URL(metadata.uploadUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Content-Type", media.mimeType);
            for (Map.Entry<String, String> field : metadata.fields.entrySet()) {
                connection.setRequestProperty(field.getKey(), field.getValue());
            }
            try (BufferedSink out = Okio.buffer(Okio.sink(connection.getOutputStream()))) {
                out.writeAll(Okio.source(in));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Upload failed: HTTP " + status);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
