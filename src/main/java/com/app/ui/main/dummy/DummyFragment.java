/*
 * Shows the report layout in the app's base fragment and holds a handler for a report submission
 * reply. A reply with no error opens a confirmation dialog whose button closes the dialog and
 * steps the host activity back. An error reply shows the server's message instead. Every network
 * reply first clears the progress bar and then goes to the base class.
 */
package com.app.ui.main.dummy;

import android.os.Bundle;
import android.view.View;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.ui.dialogs.ReportSubmitDialog;
import com.medy.retrofitwrapper.WebRequest;

public class DummyFragment extends AppBaseFragment {

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_report;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public void setData(String msg_id) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is cleared before the base class sees the reply, so it goes away
        // whatever the reply holds.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
    }

    private void handelreportresponse(WebRequest webRequest) {
        AppBaseResponseModel responseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
        // A null response model ends handling with no dialog and no message.
        if (responseModel == null)
            return;
        if (!responseModel.isError()) {
            // The finishing check comes before any UI call, so nothing is shown while the host is
            // closing.
            if (isFinishing())
                return;
            ShowDialog();
        } else {
            if (isFinishing())
                return;
            String msg = responseModel.getMessage();
            if (isValidString(msg))
                showErrorMsg(msg);
        }
    }

    private void ShowDialog() {
        Bundle args = new Bundle();
        ReportSubmitDialog dialog = ReportSubmitDialog.getInstance(args);
        dialog.setOnClickListener(new ReportSubmitDialog.OnClickListener() {
            @Override
            public void OnclickButton(View view) {
                if (dialog != null)
                    dialog.dismiss();
                // The dialog is dismissed first, then the host activity goes back one step.
                getActivity().onBackPressed();

            }
        });
        // The dialog is shown through the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        dialog.show(getChildFragmentManager(), "FeedbackDialog");
    }

    private void handelsufferresponse(WebRequest webRequest) {
    }
}
