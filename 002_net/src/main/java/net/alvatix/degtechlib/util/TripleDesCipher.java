/*
 * Encrypts and decrypts text with 3DES and carries the ciphertext as Base64. A fresh Cipher is
 * built for each call, so the methods can be used from any thread.
 */
package net.alvatix.degtechlib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * The 3DES (DESede/ECB/PKCS5Padding) wrapping of request and response bodies, as Base64 text.
 * A null key means the key shared with the app's back end.
 */
public final class TripleDesCipher {
    static final String DEFAULT_KEY = "net.beltatec.http.desede.key";

    private TripleDesCipher() {
    }

    public static String encrypt(String key, String plain) {
        try {
            // PKCS5 padding lengthens the input to a multiple of 8 bytes, so the output is 8 to 16
            // bytes longer than the UTF-8 input, before Base64.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Unchecked, so callers need no try block; a key that is too short surfaces here.
            throw new IllegalArgumentException(e);
        }
    }

    /** The plain text, or null for null or text that does not decrypt with the key. */
    public static String decryptToString(String key, String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            // The MIME decoder skips line breaks and other non-alphabet characters, so wrapped
            // Base64 also decodes.
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(encrypted));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] raw = (key == null ? DEFAULT_KEY : key).getBytes(StandardCharsets.UTF_8);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec uses only the first 24 key bytes and throws InvalidKeyException on fewer.
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(raw)));
        return cipher;
    }
}
