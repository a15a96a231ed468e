package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts FeatureFlags's stored fallback with AES-256-GCM under the SHA-256 of the key the caller
 * gives (the device's android_id, or "no-sim-key"). The stored text is Base64 (no wrap) of a fresh
 * 12-byte IV followed by the ciphertext and its tag, so a changed or cut entry fails to decrypt.
 */
public final class FallbackCipher {
    private static final int IV_LENGTH = 12;

    public String encrypt(String key, String data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] stored = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
        return Base64.encodeToString(stored, Base64.NO_WRAP);
    }

    /**
     * isNew is false for the legacy "fallback" entry, which is read in this format too; one that
     * is not fails here, and the caller clears it.
     */
    public String decrypt(String key, String data, boolean isNew) throws GeneralSecurityException {
        byte[] stored = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(stored, IV_LENGTH));
        return new String(cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
