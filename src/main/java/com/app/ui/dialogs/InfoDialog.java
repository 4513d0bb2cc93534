/*
 * Single-button info dialog, centered over an 80% dim. It shows the message given to setdata and
 * reports a tap on done to the OnClickListener.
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

public class InfoDialog extends AppBaseDialogFragment {

    TextView tv_message, tv_done;

    /**
     * Defaults to "", which keeps the layout's own text. setdata must run before
     * initializeComponent for the new text to appear.
     */
    String message = "";

    public static InfoDialog getInstance(Bundle bundle) {
        InfoDialog dialog = new InfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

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
        tv_done.setOnClickListener(this);
        // Skips null or empty messages, leaving whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                // Passes tv_done itself, whichever view raised the click. With no listener, the
                // tap does nothing and the dialog is not dismissed here.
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
        return R.layout.dialog_info;
    }

    public interface OnClickListener {
        public void OnclickButton(View view);
    }
}
