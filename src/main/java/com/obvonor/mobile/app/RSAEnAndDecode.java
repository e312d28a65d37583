package com.obvonor.mobile.app;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the backend's RSA public key (RestfuAppKey of the app config)
 * and decrypts replies that the backend encrypted with its private key. Both work block by
 * block, so texts of any length pass; the ciphertext travels as Base64. AppUrl.RSA_ENCODE_PRARMS
 * and RSA_DECODE_PRARMS switch each direction.
 */
public class RSAEnAndDecode {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int PADDING_BYTES = 11;

    private static RSAPublicKey publicKey;

    private static synchronized RSAPublicKey getPublicKey(Context context) throws Exception {
        if (publicKey == null) {
            String key = AppConfigManager.getAppConfigByEnviorment(context, Preferences.getEnv()).RestfuAppKey;
            byte[] der = Base64.decode(key.trim(), Base64.DEFAULT);
            PublicKey parsed = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            publicKey = (RSAPublicKey) parsed;
        }
        return publicKey;
    }

    /**
     * Encrypts a parameter and URL-encodes the result, ready to be put into a query string.
     */
    public static String rsaEncode(Context context, String text) {
        return rsaEncode(context, text, true);
    }

    /**
     * Encrypts a parameter; with urlEncode false the Base64 text is returned as it is (for
     * callers whose request encodes its parameters itself).
     */
    public static String rsaEncode(Context context, String text, boolean urlEncode) {
        if (text == null) {
            text = "";
        }
        try {
            String out = text;
            if (AppUrl.RSA_ENCODE_PRARMS) {
                RSAPublicKey key = getPublicKey(context);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] data = text.getBytes(StandardCharsets.UTF_8);
                int block = key.getModulus().bitLength() / 8 - PADDING_BYTES;
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int offset = 0;
                do {
                    int length = Math.min(block, data.length - offset);
                    buffer.write(cipher.doFinal(data, offset, length));
                    offset += length;
                } while (offset < data.length);
                out = Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP);
            }
            return urlEncode ? URLEncoder.encode(out, "UTF-8") : out;
        } catch (Exception e) {
            throw new IllegalStateException("RSA encode failed", e);
        }
    }

    /**
     * Turns a reply that the backend encrypted back into its text. A body that is not such a
     * ciphertext is returned unchanged.
     */
    public static String rsaDecode(Context context, String body) {
        if (!AppUrl.RSA_DECODE_PRARMS || body == null) {
            return body;
        }
        try {
            RSAPublicKey key = getPublicKey(context);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(body.trim(), Base64.DEFAULT);
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                buffer.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return body;
        }
    }
}
