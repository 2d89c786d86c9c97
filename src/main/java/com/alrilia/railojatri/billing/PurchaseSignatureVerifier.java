/*
 * Verifies a purchase payload against its signature with an RSA public key, with all inputs given
 * as strings. verify decodes the key and the signature from base64 and hashes the UTF-8 bytes of
 * the signed data. Every empty input or failure becomes false rather than an exception.
 */
package com.alrilia.railojatri.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed by Google Play with the app's licence key: the key is a
 * base64 X.509 RSA public key, and the signature a base64 SHA1withRSA signature of the purchase's
 * original JSON.
 */
public final class PurchaseSignatureVerifier {

    /**
     * The app's key from the Play Console is not part of this source tree. Without it no purchase
     * verifies, so none is granted.
     */
    private static final String BASE64_PUBLIC_KEY = "";

    private PurchaseSignatureVerifier() {
    }

    public static String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    /** False for a missing key, data or signature, and for any signature that does not verify. */
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // X509EncodedKeySpec expects the DER SubjectPublicKeyInfo structure, the usual form of
            // an exported public key.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes must match exactly what was signed, so the JSON must be passed unmodified,
            // whitespace included.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Reached for bad base64 (IllegalArgumentException), a malformed key and signature
            // errors alike.
            return false;
        }
    }
}
