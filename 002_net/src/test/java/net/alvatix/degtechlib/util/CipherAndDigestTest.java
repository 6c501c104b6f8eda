/*
 * Checks Md5Util's hex digests of strings and files, and TripleDesCipher's fixed output, round
 * trip and failure handling. It runs as plain JUnit without Robolectric.
 */
package net.alvatix.degtechlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class CipherAndDigestTest {
    @Test
    public void md5KnownValues() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5String("abc"));
        // A non-ASCII input pins down which byte encoding md5 applies to text before digesting it.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5("中文"));
        File f = File.createTempFile("md5", ".bin");
        Files.write(f.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.fileMd5(f));
        f.delete();
        // Once the file is deleted, fileMd5 returns null rather than throwing.
        assertNull(Md5Util.fileMd5(f));
    }

    @Test
    public void tripleDesMatchesOpensslAndRoundTrips() {
        // openssl enc -des-ede3 (ECB, PKCS#5) with the first 24 bytes of the shared key, Base64
        assertEquals("KxiWV09oivo4AlINzWhnjA==", TripleDesCipher.encrypt(null, "hello 3DES"));
        // A null key selects the same default key that the encrypt above used.
        assertEquals("hello 3DES", TripleDesCipher.decryptToString(null, "KxiWV09oivo4AlINzWhnjA=="));
        String key = "0123456789abcdefghijklmn";
        String body = "{\"phone\":\"13800000000\",\"名\":1}";
        // With an explicit 24-character key, encrypting and then decrypting returns the same text,
        // including its non-ASCII characters.
        assertEquals(body, TripleDesCipher.decryptToString(key, TripleDesCipher.encrypt(key, body)));
    }

    @Test
    public void tripleDesDecryptFailuresGiveNull() {
        // Every decrypt failure gives null instead of throwing: null input, bad Base64 or a
        // truncated ciphertext.
        assertNull(TripleDesCipher.decryptToString(null, null));
        assertNull(TripleDesCipher.decryptToString(null, "not base64 !!"));
        assertNull(TripleDesCipher.decryptToString(null, "KxiWV09oivo4AlIN")); // not a whole block
    }
}
