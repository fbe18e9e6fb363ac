package com.lanmezo.extras.debug;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.lanmezo.universal.Universal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.BufferedSource;
import okio.Okio;

public final class FileExtensionKt {

    private FileExtensionKt() {
    }

    /**
     * Writes an AES-GCM encrypted copy of file into folder under the same name: a random 12-byte
     * IV, then the ciphertext and its tag. The key is the base64 string resource
     * universal_extras_debug_logcat_key. On failure the copy is not left behind.
     */
    @NonNull
    public static File encryptFile(@NonNull File file, @NonNull File folder) {
        File encrypted = new File(folder, file.getName());
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        try (BufferedSource source = Okio.buffer(Okio.source(file));
             OutputStream out = new FileOutputStream(encrypted)) {
            byte[] key = Base64.decode(Universal.context().getString(R.string.universal_extras_debug_logcat_key), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            out.write(iv);
            CipherOutputStream sink = new CipherOutputStream(out, cipher);
            source.readAll(Okio.sink(sink));
            sink.close();
        } catch (IOException | GeneralSecurityException e) {
            Debug.logger().e(e);
            encrypted.delete();
        }
        return encrypted;
    }
}
