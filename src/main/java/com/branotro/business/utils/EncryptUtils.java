/*
 * Digests text with MD5 or SHA-256 through MessageDigest and returns the bytes as lowercase hex,
 * two characters per byte, giving 32 and 64 characters.
 */
package com.branotro.business.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：登录密码用 MD5，请求签名用 SHA-256，结果均为小写十六进制字符串
 */
public class EncryptUtils {

    /**
     * 登录密码摘要（MD5）
     */
    public static String encrypt(String text) {
        return digest("MD5", text);
    }

    /**
     * 请求签名摘要（SHA-256）
     */
    public static String hash(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm)
                    .digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide both algorithms, so this path is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
