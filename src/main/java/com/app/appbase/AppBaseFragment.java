/*
 * Takes the network helpers and prefs from the application and sends UI calls through the host
 * activity. A missing or foreign host turns those calls into no-ops instead of crashes.
 */
package com.app.appbase;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.model.UserModel;
import com.app.preferences.UserPrefs;
import com.app.ui.MyApplication;
import com.base.BaseFragment;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestHelper;

/**
 * Base of the app's fragments: the helpers of AppBaseActivity, through the activity that holds
 * the fragment. An answer may arrive after the fragment has left its activity; the progress and
 * message calls then do nothing.
 */
public abstract class AppBaseFragment extends BaseFragment implements View.OnClickListener, WebServiceResponseListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Every answer, whatever its id, goes to the application's check first.
        MyApplication.getInstance().checkUnAuthCode(webRequest);
    }

    private AppBaseActivity getBaseActivity() {
        // Null while the fragment is detached, or when its host is not an AppBaseActivity.
        return getActivity() instanceof AppBaseActivity ? (AppBaseActivity) getActivity() : null;
    }

    public WebRequestHelper getWebRequestHelper() {
        return MyApplication.getInstance().getWebRequestHelper();
    }

    public UserPrefs getUserPrefs() {
        return MyApplication.getInstance().getUserPrefs();
    }

    public UserModel getUserModel() {
        return getUserPrefs().getLoggedInUser();
    }

    public boolean isValidString(String text) {
        return getWebRequestHelper().isValidString(text);
    }

    public boolean isFinishing() {
        // A detached fragment counts as finishing, so callers skip UI work then.
        return getBaseActivity() == null || getBaseActivity().isFinishing();
    }

    public LinearLayoutManager getVerticalLinearLayoutManager() {
        // Returns a new manager on each call, because a RecyclerView needs its own.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    public void displayProgressBar(boolean cancelable) {
        if (getBaseActivity() != null) {
            // Uses the one-argument overload, so no message line is shown.
            getBaseActivity().displayProgressBar(cancelable);
        }
    }

    public void dismissProgressBar() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissProgressBar();
        }
    }

    public void showErrorMsg(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorMsg(msg);
        }
    }

    public void showCustomToast(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showCustomToast(msg);
        }
    }
}
