/*
 * Takes the old, new and confirm passwords, checks them on the device, and sends a change-password
 * request for the current user. The checks run in a fixed order and stop at the first failure. On
 * a successful reply the server message is toasted and the screen is closed with a back press. On
 * a failed reply the server message is shown as an error.
 */
package com.app.ui.main.sidemenu.myaccount.changepassword;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.webrequestmodel.ChangesPasswordRequestModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class ChangePasswordFragment extends AppBaseFragment {
    TextView tv_submit;

    EditText et_cnewpassword, et_newpassword, et_password;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_changes_password;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_password = (EditText) getView().findViewById(R.id.et_password);
        et_newpassword = (EditText) getView().findViewById(R.id.et_newpassword);
        et_cnewpassword = (EditText) getView().findViewById(R.id.et_cnewpassword);
        tv_submit = (TextView) getView().findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                changePasswordUrl();
                break;
        }
    }

    private void changePasswordUrl() {
        // Each check shows its own message and returns, so only the first problem found is
        // reported.
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            showErrorMsg("Please enter old password");
            return;
        } else if (TextUtils.isEmpty(et_newpassword.getText().toString().trim())) {
            showErrorMsg("Please enter new password");
            return;
        } else if (TextUtils.isEmpty(et_cnewpassword.getText().toString().trim())) {
            showErrorMsg("Please enter confirm password");
            return;
        } else if (!et_newpassword.getText().toString().equals(et_cnewpassword.getText().toString())) {
            showErrorMsg("New password and confirm password must be same");
            return;
        }


        // The progress bar is shown only when the request can actually be sent, so
        // dismissProgressBar in the response handler has something to close.
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            ChangesPasswordRequestModel model;
            model = new ChangesPasswordRequestModel();
            model.user_id = "" + getUserModel().getId();
            model.oldPassword = et_password.getText().toString().trim();
            // Only the old and new passwords go to the server; the confirm field is used only for
            // the local match check.
            model.newPassword = et_newpassword.getText().toString().trim();
            getWebRequestHelper().changePasswordUrl(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_CHANGE_PASSWORD:
                handelplaceresponse(webRequest);
                break;
        }
    }

    private void handelplaceresponse(WebRequest webRequest) {

        AppBaseResponseModel response = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (response == null) {
            return;
        }
        if (response.isStatus()) {
            showCustomToast(response.getMessage());
            // Leaves the screen after a successful change, going back to whatever screen came
            // before it.
            getActivity().onBackPressed();
        } else {
            String errorMsg = response.getMessage();
            if (isValidString(errorMsg)) {
                showErrorMsg(errorMsg);
            }
        }
    }
}
