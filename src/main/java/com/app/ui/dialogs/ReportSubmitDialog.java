/*
 * Single-button dialog laid out from dialog_report_submit, centered over an 80% dim. A tap on done
 * goes to the OnClickListener. Closing the dialog is left to the listener, because this class
 * never dismisses it.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;

public class ReportSubmitDialog extends AppBaseDialogFragment {

    TextView tv_message, tv_done;

    public static ReportSubmitDialog getInstance(Bundle bundle) {
        ReportSubmitDialog dialog = new ReportSubmitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }



    /**
     * Optional. If it is unset, tapping done has no effect at all.
     */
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
        // Requires the fragment's view to exist. Only the done button is wired, and any message is
        // whatever the layout shows.
        tv_done = getView().findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                // The callback receives tv_done. Other view ids are ignored.
                if (this.onClickListener != null)
                    this.onClickListener.OnclickButton(tv_done);
                break;
        }
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_report_submit;
    }

    public interface OnClickListener {
        public void OnclickButton(View view);
    }
}
