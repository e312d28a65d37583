/*
 * Parses the raw answer string of the Alipay SDK into its status, result and memo, and verifies
 * the signature inside a result text. The constructor splits the answer on ";" and picks each part
 * by its key prefix; any field stays "" for empty input or a missing key. checkSign does not read
 * the parsed fields: it verifies whatever text it is given.
 */
package com.obvonor.mobile.entities;

import android.text.TextUtils;
import android.util.Base64;

import com.obvonor.mobile.app.Contants;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The outcome of an Alipay payment, parsed from the SDK's answer
 * "resultStatus={9000};memo={..};result={..}". resultStatus "9000" is paid, "8000" is being
 * confirmed, anything else failed or was cancelled.
 */
public class PayResult {

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A value whose own text contains ";" is cut at that character, and the remainder is
        // tested as a separate part.
        for (String part : rawResult.split(";")) {
            // Must be tested before "result", because "resultStatus={..}" also starts with
            // "result"; the other order would store the status in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        // The last "}" is used so braces inside a value survive: "memo={a{b}}" gives "a{b}",
        // "memo={}" gives "", and a part without "key={" gives "".
        int end = part.lastIndexOf("}");
        return start < 0 || end < start + prefix.length() ? "" : part.substring(start + prefix.length(), end);
    }

    /**
     * Checks the result's sign="..." against Alipay's public key (SHA1withRSA over the text before
     * "&sign_type") and that it says success="true".
     */
    public boolean checkSign(String result) {
        // Text lacking either marker cannot hold a sign or its signed content, so it fails at
        // once.
        if (TextUtils.isEmpty(result) || !result.contains("&sign_type=") || !result.contains("sign=\"")) {
            return false;
        }
        try {
            // The signed content is everything before "&sign_type=".
            String content = result.substring(0, result.indexOf("&sign_type="));
            int start = result.indexOf("sign=\"") + "sign=\"".length();
            // The sign is the text between sign=" and the next quote; with no closing quote
            // substring throws and the catch returns false.
            String sign = result.substring(start, result.indexOf("\"", start));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(Contants.AIPAY_PUBLIC, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey);
            signature.update(content.getBytes("UTF-8"));
            // Both a valid signature and success="true" are required.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT)) && result.contains("success=\"true\"");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
