package com.branotro.business;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/** A real RSA key pair: the backend hands out its public key and reads back what the app encrypted with it. */
final class RsaKeys {

    private final KeyPair pair;

    RsaKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With 1024 bits, PKCS#1 v1.5 padding takes at most 128 - 11 = 117 bytes of plain text.
        generator.initialize(1024);
        pair = generator.generateKeyPair();
    }

    /** The public key as /user/password/publicKey answers it: Base64 of its X.509 form, a JSON string. */
    String publicKeyJson() {
        // Base64 has no quote or backslash, so quoting it is enough to make a JSON string.
        return "\"" + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()) + "\"";
    }

    /** Decrypts, with the private key, the field of the JSON body the app sent. */
    String decrypt(String body, String field) throws GeneralSecurityException {
        String sent = JsonParser.parseString(body).getAsJsonObject().get(field).getAsString();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // The MIME decoder skips line breaks in the Base64 text, where the basic decoder would
        // reject them.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent)), StandardCharsets.UTF_8);
    }
}
