/*
 * Computes MD5 digests of strings or files and renders them in hex.
 */
package net.alvatix.degtechlib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as 32 lower-case hex digits. */
public final class Md5Util {
    private Md5Util() {
    }

    public static String md5(String text) {
        return md5String(text);
    }

    public static String md5String(String text) {
        MessageDigest digest = newDigest();
        // The text is encoded as UTF-8, so non-ASCII input hashes the same on every device.
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The file's MD5, or null when it cannot be read. */
    public static String fileMd5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // Streams the file in 8 KB chunks, so large files are never loaded whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
        } catch (IOException e) {
            // This also covers a missing file, because the FileInputStream constructor throws
            // FileNotFoundException.
            return null;
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JCA algorithm, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking undoes sign extension: byte -1 (0xff) gives "ff", and byte 0x0a gives "0a"
            // with its leading zero kept.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
