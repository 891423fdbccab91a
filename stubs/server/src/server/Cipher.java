// Part of the stand-in for the app's backend (stubs/server), which the app reaches through the
// config URL and the "ah" base. The wire cipher shared with the app's ApiClient:
// AES/CBC/PKCS5Padding, AES key = SHA-256(key UTF-8), text = Base64(IV(16) + ciphertext).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Cipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private static javax.crypto.Cipher aes(int mode, String key, byte[] iv) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }

    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            byte[] ct = aes(javax.crypto.Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + ct.length);
            System.arraycopy(ct, 0, out, 16, ct.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when text is null or not valid ciphertext under this key. */
    public static String decrypt(String key, String text) {
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            return new String(aes(javax.crypto.Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16))
                    .doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) { // includes null text, bad Base64, short input, bad padding
            return null;
        }
    }
}
