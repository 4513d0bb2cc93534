/*
 * Two-button confirmation dialog, centered over an 80% dim. The message and the button labels come
 * from the arguments bundle. A click is reported to a DialogInterface.OnClickListener as positive
 * or negative. If no listener is set, a click just dismisses the dialog.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseDialogFragment;
import com.base.BaseFragment;

public class ConfirmationDialog extends AppBaseDialogFragment {

    TextView tv_message, tv_cancel, tv_ok;
    DialogInterface.OnClickListener onClickListener;


    /**
     * The getters read these arguments in initializeComponent. The keys are "message", "pos_btn"
     * and "neg_btn", and each one is optional.
     */
    public static ConfirmationDialog getInstance(Bundle bundle) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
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

    private String getMessage() {
        // Returns "" when the arguments are missing or have no "message". Example: a bundle
        // holding only message "Delete?" shows that text, with the buttons labelled YES and
        // CANCEL.
        return (getArguments() != null ? getArguments().getString("message") : null) != null ? getArguments().getString("message") : "";
    }

    private String getPositiveBtnText() {
        return (getArguments() != null ? getArguments().getString("pos_btn") : null) != null ? getArguments().getString("pos_btn") : "YES";
    }

    private String getNegativeBtnText() {
        return (getArguments() != null ? getArguments().getString("neg_btn") : null) != null ? getArguments().getString("neg_btn") : "CANCEL";
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        // Needs the fragment's view to exist, because getView() is null before the view is
        // created.
        tv_message = getView().findViewById(R.id.tv_message);
        tv_message.setText(getMessage());
        tv_cancel = getView().findViewById(R.id.tv_cancel);
        tv_cancel.setText(getNegativeBtnText());
        tv_cancel.setOnClickListener(this);
        tv_ok = getView().findViewById(R.id.tv_ok);
        tv_ok.setText(getPositiveBtnText());
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            // Any click not on tv_ok, which here means tv_cancel, maps to BUTTON_NEGATIVE. This
            // path does not dismiss, so the listener must dismiss the dialog it receives if the
            // dialog should close.
            this.onClickListener.onClick(getDialog(), v.getId() == R.id.tv_ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_confirmation;
    }
}
