/*
 * Requests one runtime permission, either SMS receipt or storage writing, and sends the system's
 * answer back to the caller. needPermission keeps the caller's listener in a single static slot
 * and starts the request. The activity must pass its onRequestPermissionsResult on to
 * onSpecificRequestPermissionsResult, which empties the slot and reports whether the permission
 * was granted or denied for good. The two alert methods then let the caller send the user to the
 * app's settings or ask again, and can finish the activity on cancel.
 */
package com.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission at a time and tells the asking screen the outcome.
 */
public class PermissionHelperNew {
    /**
     * Request codes given to the system come back unchanged to the listener, so one listener can
     * tell which permission was asked for.
     */
    public static final int REQUEST_SMS = 1229;
    public static final int REQUEST_STORAGE = 1230;

    /**
     * Only one request can wait at a time; calling needPermission again before the first answer
     * replaces this listener.
     */
    private static OnSpecificPermissionGranted pendingListener;

    public interface OnSpecificPermissionGranted {
        void onPermissionGranted(boolean isGrant, boolean isNeverAsk, String permission, int requestcode);
    }

    /**
     * True when the permission is missing and has been asked for; the answer then comes to the
     * listener.
     */
    public static boolean needSMSPermission(Activity activity, OnSpecificPermissionGranted listener) {
        return needPermission(activity, Manifest.permission.RECEIVE_SMS, REQUEST_SMS, listener);
    }

    public static boolean needStoragePermission(Activity activity, OnSpecificPermissionGranted listener) {
        return needPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE, listener);
    }

    private static boolean needPermission(Activity activity, String permission, int requestCode, OnSpecificPermissionGranted listener) {
        // Already granted: nothing is asked, and the listener is neither stored nor called.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        pendingListener = listener;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return true;
    }

    public static void onSpecificRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnSpecificPermissionGranted listener = pendingListener;
        // An empty permissions array, as when a request is interrupted, leaves the listener
        // waiting for a later result.
        if (listener == null || permissions.length == 0) {
            return;
        }
        // Cleared before the call so each request reports only once; requestCode is passed through
        // and not checked against the stored request.
        pendingListener = null;
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // After a denial, having no rationale to show means the user chose never to be asked
        // again, so only the settings screen can grant it now.
        boolean neverAsk = !granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
        listener.onPermissionGranted(granted, neverAsk, permissions[0], requestCode);
    }

    /**
     * The permission can only be given in the app's settings now; finish closes the screen when
     * the user declines.
     */
    public static void showNeverAskAlert(final Activity activity, boolean finish, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission was denied for good. Allow it in the app's settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in system settings, found by a package
                        // URI.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("Cancel", cancel(activity, finish))
                .show();
    }

    private static DialogInterface.OnClickListener cancel(final Activity activity, final boolean finish) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (finish) {
                    activity.finish();
                }
            }
        };
    }

    /**
     * Explains why permission is needed and offers to ask again.
     */
    public static void showSpecificDenyAlert(final Activity activity, final String permission, final int requestCode, boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission is needed to go on.")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton("Cancel", cancel(activity, finish))
                .show();
    }
}
