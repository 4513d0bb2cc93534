/*
 * Stand-in for the in-app updater (com.appupdater), which is not rebuilt here: the dialog
 * that offers an update.
 */
package com.appupdater;

import android.app.Activity;
import android.app.Dialog;

public class DialogAppUpdater extends Dialog {
    private DialogAppUpdaterListener listener;

    public DialogAppUpdater(Activity activity, AppUpdatemodal appUpdatemodal) {
        super(activity);
    }

    public void setDialogAppUpdaterListener(DialogAppUpdaterListener listener) {
        this.listener = listener;
    }

    public interface DialogAppUpdaterListener {
        void onUpdateClick();
    }
}
