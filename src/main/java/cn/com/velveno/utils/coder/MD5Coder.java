/*
 * Hashes a string's UTF-8 bytes with MD5 and returns them as lowercase hex, two characters per
 * byte.
 */
package cn.com.velveno.utils.coder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public final class MD5Coder {

    private MD5Coder() {
    }

    /**
     * @return 32 位小写十六进制 MD5
     */
    public static String encryption(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask removes the sign bits that >> keeps. Byte -1 gives (b >> 4) & 0xF = 15,
                // written "f", so 0xFF becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
