/*
 * Shows the user's name, mobile number and username, first from the cached user model and then
 * from a fresh profile request. A successful reply replaces the user in MyApplication and in the
 * saved user preferences, then redraws the same three fields. The change-password text asks the
 * dashboard's side menu helper to open the change-password screen.
 */
package com.app.ui.main.sidemenu.myaccount.profile;

import android.view.View;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.UserModel;
import com.app.model.webrequestmodel.BatHistoryRequestModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class ProfileFargment extends AppBaseFragment {
    TextView tv_mobile_number, tv_name, tv_change_password, tv_username;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_name = (TextView) getView().findViewById(R.id.tv_name);
        tv_mobile_number = (TextView) getView().findViewById(R.id.tv_mobile_number);
        tv_username = (TextView) getView().findViewById(R.id.tv_username);
        tv_change_password = (TextView) getView().findViewById(R.id.tv_change_password);
        tv_change_password.setOnClickListener(this);
        // The cached values are drawn first so the fields are filled while the profile request is
        // in flight.
        setdata();
        getProfileDetailUrl();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_password:
                ((DashboardActivity) getActivity()).getSideMenuHelper().addChangePasswordFragment();
                break;
        }
    }

    private void setdata() {
        if (getUserModel() != null) {
            tv_name.setText(getUserModel().getName());
            tv_mobile_number.setText(getUserModel().getMobile());
            tv_username.setText(getUserModel().getUsername());
        }
    }


    private void getProfileDetailUrl() {
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            // Only user_id is set on this request model.
            BatHistoryRequestModel model;
            model = new BatHistoryRequestModel();
            model.user_id = "" + getUserModel().getId();
            getWebRequestHelper().getProfileDetailUrl(model, this);

        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        // Called after the progress bar is dismissed, so the base class sees every response before
        // the id is checked here.
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_PROFILE_DETAILS:
                handelprofiledetailsresponse(webRequest);
                break;
        }
    }

    private void handelprofiledetailsresponse(WebRequest webRequest) {
        LoginResponseModel response = webRequest.getResponsePojo(LoginResponseModel.class);
        if (response == null) {
            return;
        }
        // Both a true status and non-null data are needed. A true status without data falls
        // through to the message branch.
        if (response.isStatus() && response.getData() != null) {
            UserModel userModel = response.getData();
            // Updating both the in-memory session and the saved preferences means later
            // getUserModel calls return the new data. setdata then reads those values back.
            MyApplication.getInstance().userLoggedIn(userModel);
            MyApplication.getInstance().getUserPrefs().updateLoggedInUser(userModel);
            setdata();
        } else {
            String errorMsg = response.getMessage();
            if (isValidString(errorMsg)) {
                // Failures appear here as a toast, not through showErrorMsg as on the other
                // screens.
                showCustomToast(errorMsg);
            }
        }
    }
}
