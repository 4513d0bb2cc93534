/*
 * Stand-in for the SMS retriever's helper (com.smsreceiver): the 11-character hash that an SMS
 * carries for this app, from the package name and the signing certificates (SHA-256, Base64).
 */
package com.smsreceiver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class AppSignatureHashHelper {
    private final Context context;

    public AppSignatureHashHelper(Context context) {
        this.context = context;
    }

    public ArrayList<String> getAppSignatures() {
        String packageName = context.getPackageName();
        // All signatures go into one string that is hashed once, so one hash comes back; the SMS
        // Retriever makes a separate hash for each signing certificate.
        StringBuilder appInfo = new StringBuilder(packageName);
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    appInfo.append(' ').append(signature.toCharsString());
                }
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(appInfo.toString().getBytes(StandardCharsets.UTF_8));
            ArrayList<String> hashes = new ArrayList<>();
            hashes.add(Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            return hashes;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return new ArrayList<>();
        }
    }
}
