/*
 * Holds the backend's RSA private key, read from private_key.txt under Backend.DIR on first use
 * and then cached, and derives the matching public key text from its modulus and public exponent.
 * decrypt undoes Base64 and RSA in blocks of the key's byte size. encrypt works with the private
 * key in blocks 11 bytes smaller and returns Base64. signatureValid hashes the URL-decoded query
 * before "&sign=", followed by that public key text, with MD5 and compares the hex result with the
 * sign.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The stand-in backend's side of the app's RSA and MD5 (see the app's RSAEnAndDecode and
 * MD5Util): it holds the private key of stubs/server/private_key.txt, whose public half is the
 * app's RestfuAppKey.
 */
public final class Crypto {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static RSAPrivateCrtKey privateKey;

    private Crypto() {
    }

    static synchronized RSAPrivateCrtKey privateKey() {
        if (privateKey == null) {
            try {
                String text = new String(Files.readAllBytes(Paths.get(Backend.DIR, "private_key.txt")), StandardCharsets.UTF_8);
                byte[] der = Base64.getDecoder().decode(text.trim());
                privateKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the backend's private key", e);
            }
        }
        return privateKey;
    }

    /** The app's public key, as appconfig.xml holds it (X.509, Base64). */
    static String publicKeyText() {
        try {
            RSAPrivateCrtKey key = privateKey();
            java.security.spec.RSAPublicKeySpec spec = new java.security.spec.RSAPublicKeySpec(key.getModulus(), key.getPublicExponent());
            return Base64.getEncoder().encodeToString(KeyFactory.getInstance("RSA").generatePublic(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a parameter the app encrypted; a space stands for a '+' that the URL lost. */
    public static String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.getDecoder().decode(base64.trim().replace(' ', '+'));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey());
            int block = privateKey().getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an RSA parameter: " + base64, e);
        }
    }

    /** Encrypts a reply with the private key, block by block, as Base64. */
    public static String encrypt(String text) {
        try {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, privateKey());
            int block = privateKey().getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            do {
                int length = Math.min(block, data.length - offset);
                out.write(cipher.doFinal(data, offset, length));
                offset += length;
            } while (offset < data.length);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks the timestamp and sign that MD5Util.setUrl appended to a raw query. */
    public static boolean signatureValid(String rawQuery) {
        if (rawQuery == null) {
            return false;
        }
        int at = rawQuery.lastIndexOf("&sign=");
        if (at < 0 || !rawQuery.substring(0, at).contains("timestamp=")) {
            return false;
        }
        try {
            String decoded = URLDecoder.decode(rawQuery.substring(0, at), "UTF-8");
            return md5(decoded + publicKeyText()).equals(rawQuery.substring(at + 6));
        } catch (Exception e) {
            return false;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
