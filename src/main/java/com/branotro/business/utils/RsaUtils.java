/*
 * Encrypts a string with an RSA public key supplied as Base64 text. Returns Base64 ciphertext, or
 * an empty string on any failure.
 */
package com.branotro.business.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * rsa工具类
 */
public class RsaUtils {


    /**
     * 公钥加密
     *
     * @param inputContent 加密内容
     * @param publicKeyStr 公钥
     */
    public static String rsaEncrypt(String inputContent, String publicKeyStr) {
        String result = "";
        try {
            // base64编码的公钥
            byte[] decoded = Base64.decode(publicKeyStr, Base64.DEFAULT);
            // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure. Otherwise
            // generatePublic throws and the result stays empty.
            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(decoded));
            // RSA加密
            Cipher cipher = Cipher.getInstance("RSA" + "/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 padding caps the input at the key size in bytes minus 11, for example 117
            // UTF-8 bytes for a 1024-bit key. Base64.DEFAULT also inserts line breaks into the
            // output.
            result = Base64.encodeToString(cipher.doFinal(inputContent.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


}
