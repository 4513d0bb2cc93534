/*
 * Hosts the signed-in screens: fragments go into R.id.container, and SideMenuHelper and
 * ToolBarHelper manage the drawer and tool bar. Back-stack changes are funnelled through
 * backStackHandler, so the tool bar follows whichever fragment ends up on top. The balance helper
 * and the push listener are attached in onResume and detached in onPause. The file also holds an
 * in-app update path. It shows an update dialog, gets storage permission, downloads the APK with
 * DownloadManager and polls progress on a background thread into a wait dialog. It then launches
 * the installer, clears the logged-in user and finishes.
 */
package com.app.ui.main.dashboard;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.R;
import com.app.appbase.AppBaseActivity;
import com.app.fcm.AppNotificationModel;
import com.app.helper.BalanceHelperUser;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.GpsEnableInfoDialog;
import com.app.ui.helpers.SideMenuHelper;
import com.app.ui.helpers.ToolBarHelper;
import com.appupdater.AppUpdateChecker;
import com.appupdater.AppUpdatemodal;
import com.appupdater.DialogAppUpdater;
import com.base.BaseFragment;
import com.fcm.NotificationModal;
import com.fcm.PushNotificationHelper;
import com.medy.retrofitwrapper.WebRequest;
import com.permissions.PermissionHelperNew;
import com.rest.WebServices;

import java.io.File;
import java.util.List;

public class DashboardActivity extends AppBaseActivity implements PushNotificationHelper.PushNotificationHelperListener {

    /**
     * Both helpers are created in initializeComponent and read through the getters below, so they
     * are null before that runs.
     */
    SideMenuHelper sideMenuHelper;
    ToolBarHelper toolBarHelper;
    BalanceHelperUser balanceHelperUser;
    private PushNotificationHelper pushNotificationHelper;


    /**
     * This non-cancelable wait dialog is used only for update download progress, separate from the
     * base class's progress bar.
     */
    Dialog alertDialogProgressBar;

    public SideMenuHelper getSideMenuHelper() {
        return sideMenuHelper;
    }

    public ToolBarHelper getToolBarHelper() {
        return toolBarHelper;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        alertDialogProgressBar = new Dialog(this, R.style.DialogWait);
        alertDialogProgressBar.setCancelable(false);
        alertDialogProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogProgressBar.setContentView(R.layout.dialog_wait);

        // Each change removes any pending message 1 and posts a new one 100 ms later, so a burst
        // of changes gives one refresh. For example, a pop followed by a push 40 ms later leads to
        // a single handleMessage after the push.
        getFm().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                backStackHandler.removeMessages(1);
                backStackHandler.sendEmptyMessageDelayed(1, 100);
            }
        });


        // The push helper is shared through the application object; this activity only adds and
        // removes itself as its listener.
        pushNotificationHelper = ((MyApplication) getApplication()).getPushNotificationHelper();
        sideMenuHelper = new SideMenuHelper(this);
        toolBarHelper = new ToolBarHelper(this);

        balanceHelperUser = new BalanceHelperUser(this);
        // The listener is set here and again in onResume, and cleared in onPause.
        balanceHelperUser.setWebServiceResponseListener(this);
        // setupScreen clears the back stack before the tool bar helper adds the home fragment, so
        // home starts as the only fragment.
        setupScreen();
    }

    private void setupScreen() {
        clearFragmentBackStack();

        if (toolBarHelper != null) {
            toolBarHelper.addHomeFragment();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public int getFragmentContainerResourceId() {
        return R.id.container;
    }

    @Override
    public void onCreateViewFragment(BaseFragment fragment) {
        toolBarHelper.onCreateViewFragment(fragment);
    }

    @Override
    public void onDestroyViewFragment(BaseFragment fragment) {
        toolBarHelper.onDestroyViewFragment(fragment);
    }

    /**
     * An open drawer takes the press and closes first. If there is no top fragment or it has no
     * child back stack, finish is called, and super.onBackPressed still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        if (sideMenuHelper.closeDrawer()) {
            return;
        }
        BaseFragment topFragment = getLatestFragment();
        if (topFragment == null || topFragment.getBackStackEntryCount() == 0) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        webRequest.getWebRequestId();
    }


    /**
     * Only message 1 is handled. The tool bar is updated with the top fragment even when that is
     * null, and a non-null fragment is told its view came back from the back stack.
     */
    Handler backStackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final BaseFragment topFragment = getLatestFragment();
                    toolBarHelper.onCreateViewFragment(topFragment);
                    if (topFragment != null) {
                        topFragment.viewCreateFromBackStack();
                    }
                    break;
            }
        }
    };

    /**
     * Detaching in onPause keeps push callbacks and balance requests from reaching the activity
     * while it is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pushNotificationHelper != null)
            pushNotificationHelper.removeNotificationHelperListener(this);

        if (balanceHelperUser != null) {
            balanceHelperUser.setWebServiceResponseListener(null);
            balanceHelperUser.stop();
        }
    }

    /**
     * Set by onRequestPermissionsResult. The next onResume still re-adds the push listener but
     * clears the flag and returns before restarting the balance helper; the resume after that
     * restarts it.
     */
    boolean fromPermission = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (pushNotificationHelper != null)
            pushNotificationHelper.addNotificationHelperListener(this);
        if (fromPermission) {
            fromPermission = false;
            return;
        }

        if (balanceHelperUser != null) {
            balanceHelperUser.setWebServiceResponseListener(this);
            balanceHelperUser.start();
        }
    }

    /**
     * The dialog is shown only when the GPS provider is disabled.
     */
    private void CheckGps() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps_enabled) {
            ShowGpsDialog();
        }
    }

    /**
     * Either button dismisses the dialog first; cancel then finishes the activity, and done opens
     * the system location settings.
     */
    private void ShowGpsDialog() {
        final GpsEnableInfoDialog dialog = GpsEnableInfoDialog.getInstance(new Bundle());
        dialog.setOnClickListener(new GpsEnableInfoDialog.OnClickListener() {
            @Override
            public void OnclickButton(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        finish();
                        break;
                    case R.id.tv_done:
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        break;

                }

            }
        });

        dialog.show(getSupportFragmentManager(), "FeedbackDialog");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pushNotificationHelper != null)
            pushNotificationHelper.removeNotificationHelperListener(this);
    }

    @Override
    public void onPushNotificationReceived(NotificationModal notificationModal) {
        // The cast throws ClassCastException if the helper delivers a NotificationModal that is
        // not an AppNotificationModel.
        final AppNotificationModel appNotificationModel = (AppNotificationModel) notificationModal;


    }


    AppUpdatemodal appUpdatemodal;

    /**
     * The callback shows the update dialog only when the activity is not finishing and neither the
     * update dialog nor the download wait dialog is on screen, so a second check cannot stack over
     * a running download.
     */
    private void checkForAppUpdate() {
        new AppUpdateChecker(this, new AppUpdateChecker.onAppUpdateAvaliable() {
            @Override
            public void appUpdateAvaliable(AppUpdatemodal appUpdatemodal) {
                printLog("", appUpdatemodal.toString());
                if (isFinishing()) {
                    return;
                }
                if (dialogAppUpdater != null && dialogAppUpdater.isShowing()) {
                    return;
                }
                if (alertDialogProgressBar != null && alertDialogProgressBar.isShowing()) {
                    return;
                }
                showUpdateDialog(appUpdatemodal);
            }
        }).checkForUpdate(WebServices.PlayStoreVersionUrl());
    }


    DialogAppUpdater dialogAppUpdater;

    /**
     * The model is stored in a field because the download callbacks read the APK URL from it
     * later. Any exception while building or showing the dialog is caught, so no dialog appears.
     */
    private void showUpdateDialog(final AppUpdatemodal appUpdatemodal) {
        try {
            this.appUpdatemodal = appUpdatemodal;
            if (this.appUpdatemodal == null) {
                return;
            }

            dialogAppUpdater = new DialogAppUpdater(this, this.appUpdatemodal);
            dialogAppUpdater.setDialogAppUpdaterListener(new DialogAppUpdater.DialogAppUpdaterListener() {
                @Override
                public void onUpdateClick() {
                    // When needStoragePermission returns true, the download waits for the callback
                    // and starts only if permission is granted; when it returns false, the
                    // download starts at once.
                    if (PermissionHelperNew.needStoragePermission(DashboardActivity.this, new PermissionHelperNew.OnSpecificPermissionGranted() {
                        @Override
                        public void onPermissionGranted(boolean granted, boolean canAskFurther, String permission, int permissionsRequestId) {
                            if (granted) {
                                downloadAPK(DashboardActivity.this.appUpdatemodal.getAppurl());
                            }
                        }
                    })) {
                    } else {
                        downloadAPK(DashboardActivity.this.appUpdatemodal.getAppurl());
                    }
                }
            });
            dialogAppUpdater.show();
        } catch (Exception e) {
        }
    }

    /**
     * The APK goes to the public Downloads folder as the app name plus ".apk"; a file already at
     * that path is deleted before the request is queued.
     */
    private void downloadAPK(String appurl) {
        if (dialogAppUpdater != null && dialogAppUpdater.isShowing()) {
            dialogAppUpdater.dismiss();
        }
        String str = getResources().getString(R.string.app_name) + ".apk";
        Uri destinationUri = Uri.withAppendedPath(Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), str);
        File destinationfile = new File(destinationUri.getPath());
        if (destinationfile.exists()) {
            destinationfile.delete();
        }
        printLog("downloadAPk", " file:" + destinationfile.getAbsolutePath());
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appurl));
        request.setTitle(getResources().getString(R.string.app_name));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(destinationUri);

        final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadId is the handle the polling thread queries and that openAppInstaller resolves
        // to a file.
        final long downloadId = manager.enqueue(request);
        printLog("downloadAPk", " downloadId:" + downloadId);
        str = "Updating...";
        displayUpdateProgressBar(str);
        final String finalStr = str;
        // The thread never touches views directly; each text update and the final installer launch
        // are posted with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean downloading = true;
                String updateText = finalStr;
                // Poll the download status until it succeeds or fails, then open the installer
                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);
                    Cursor cursor = manager.query(q);
                    // A download cancelled from its notification leaves no row: stop polling and
                    // let openAppInstaller close the progress.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openAppInstaller(downloadId);
                            }
                        });
                        return;
                    }
                    int totalData = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int currentData = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                    // For example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25, so the
                    // text becomes "25% Downloading...".
                    final int progressPercent = (int) ((float) currentData / (float) totalData * 100f);
                    updateText = progressPercent + "% " + "Downloading...";
                    // Both success and failure end the loop and lead to openAppInstaller, which
                    // returns early when no downloaded file can be resolved. Pending shows
                    // "Updating..." with no percent, paused adds "Pause", and running keeps the
                    // percent text.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PENDING) {
                        updateText = "Updating...";
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED) {
                        updateText = progressPercent + "% " + "Downloading Pause";
                    }
                    printLog("downloadAPk", updateText);
                    cursor.close();
                    final String finalUpdateText = updateText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayUpdateProgressBar(finalUpdateText);
                        }
                    });
                    if (!downloading) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openAppInstaller(downloadId);
                            }
                        });

                    }
                }
            }
        }).start();

    }

    /**
     * The wait and update dialogs are closed before anything else, so they also close on a failed
     * or removed download, where the file URI is null and the method returns. Only after the
     * installer starts is the logged-in user cleared and the activity finished.
     */
    private void openAppInstaller(long downloadId) {
        printLog("downloadAPk", " openAppInstaller downloadId:" + downloadId);
        dismissUpdateProgressBar();
        if (dialogAppUpdater != null && dialogAppUpdater.isShowing()) {
            dialogAppUpdater.dismiss();
        }
        DownloadManager manager
                = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadedApkUri = manager.getUriForDownloadedFile(downloadId);
        String downloadedApkMimeType = manager.getMimeTypeForDownloadedFile(downloadId);
        printLog("downloadAPk", " uriForDownloadedFile:" + downloadedApkUri);
        printLog("downloadAPk", " mimeType:" + downloadedApkMimeType);
        if (downloadedApkUri == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(downloadedApkUri, downloadedApkMimeType);
            // Every activity that can open the APK intent is granted read and write access to the
            // file URI.
            final List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                final String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, downloadedApkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(downloadedApkUri, downloadedApkMimeType);
        }
        startActivity(intent);
        getUserPrefs().clearLoggedInUser();
        finish();
    }


    /**
     * This is safe to call when the dialog is not showing; it dismisses only a visible dialog.
     */
    public void dismissUpdateProgressBar() {
        if (alertDialogProgressBar != null && alertDialogProgressBar.isShowing()) {
            alertDialogProgressBar.dismiss();
        }
    }

    /**
     * A blank message hides the label instead of setting text. Show is called only when the dialog
     * is not already visible, so repeated polling calls just change the text. Exceptions from show
     * are swallowed.
     */
    public void displayUpdateProgressBar(String msg) {
        if (alertDialogProgressBar != null) {

            final TextView tv_loader_msg = (TextView) alertDialogProgressBar.findViewById(R.id.tv_loader_msg);
            if (msg != null && !msg.trim().isEmpty()) {
                tv_loader_msg.setText(msg);
            } else {
                tv_loader_msg.setVisibility(View.GONE);
            }
            try {
                alertDialogProgressBar.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                if (!alertDialogProgressBar.isShowing()) {
                    alertDialogProgressBar.show();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag is set before forwarding so that the resume following the permission dialog
        // skips the balance restart. PermissionHelperNew then handles the result, which is where
        // the storage callback registered in showUpdateDialog is meant to be called.
        fromPermission = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelperNew.onSpecificRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


}
