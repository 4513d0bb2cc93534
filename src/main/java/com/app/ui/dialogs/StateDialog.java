/*
 * Picker of ComonModel items, titled through the constructor. It runs DataDialog's window setup
 * first, then replaces the full-screen width with the value DeviceScreenUtil returns for 0.9f and
 * dims what lies behind the dialog at 0.8.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.view.WindowManager;

import com.app.model.webresponsemodel.ComonModel;
import com.utilities.DeviceScreenUtil;

public class StateDialog extends DataDialog<ComonModel> {

    public StateDialog(String title){
        setTitle(title);
    }
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DeviceScreenUtil.getInstance().getWidth(0.9f);
        params.dimAmount = 0.8f;
    }
}
