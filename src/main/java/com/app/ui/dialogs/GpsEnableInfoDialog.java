/*
 * Message dialog with done and cancel buttons, centered over an 80% dim. The text comes from
 * setdata, not from the bundle. Both buttons pass the clicked view to one OnClickListener. Nothing
 * here dismisses the dialog, so closing it is up to the listener.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;

public class GpsEnableInfoDialog extends AppBaseDialogFragment {

    TextView tv_message, tv_done,tv_cancel;

    String message = "";

    public static GpsEnableInfoDialog getInstance(Bundle bundle) {
        GpsEnableInfoDialog dialog = new GpsEnableInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Call this before initializeComponent, because the message is applied only there.
     */
    public void setdata(String message){
        this.message = message;
    }

    OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.dimAmount = 0.8f;
        attributes.gravity = Gravity.CENTER;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_done = getView().findViewById(R.id.tv_done);
        tv_message = getView().findViewById(R.id.tv_message);
        tv_cancel = getView().findViewById(R.id.tv_cancel);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the text the
        // layout already has.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        tv_done.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The caller tells the two buttons apart by the view's id, tv_done or tv_cancel. Without a
        // listener, clicks do nothing and the dialog stays open.
        switch (v.getId()) {
            case R.id.tv_done:
                if (this.onClickListener != null)
                    this.onClickListener.OnclickButton(v);
                break;
            case R.id.tv_cancel:
                if (this.onClickListener != null)
                    this.onClickListener.OnclickButton(v);
        }
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.gps_dialog_info;
    }

    public interface OnClickListener {
        public void OnclickButton(View view);
    }
}
