/*
 * Shows one content page in a WebView, picked by a type string set before the fragment starts. On
 * start it configures the WebView, sets a toolbar title from the type and requests the page. The
 * first entry of the reply supplies the final title and the HTML body. Web debugging follows the
 * app's debuggable flag, and the WebView runs scripts but gets no file or content access.
 */
package com.app.ui.main.sidemenu.cms;

import android.content.pm.ApplicationInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.CmsModel;
import com.app.model.webresponsemodel.CmsResponseModel;
import com.app.ui.main.dashboard.DashboardActivity;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;

public class CmsFragment extends AppBaseFragment {
    WebView wv_web_view;
    String type;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_about_us;
    }

    /**
     * Must be called before initializeComponent, which calls equalsIgnoreCase on type and sends it
     * as the page key.
     */
    public void setType(String type) {
        this.type = type;

    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        wv_web_view = getView().findViewById(R.id.wv_web_view);
        // Remote debugging of web contents is on only in debuggable builds, read from the running
        // app's flag bits.
        WebView.setWebContentsDebuggingEnabled(
                (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = wv_web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);

        // Known types set a title that shows while the page loads; any other type keeps the
        // toolbar's current title.
        if (type.equalsIgnoreCase("about-us")) {
            ((DashboardActivity) getActivity()).getToolBarHelper().setTitile("About us");
        } else if (type.equalsIgnoreCase("faq")) {
            ((DashboardActivity) getActivity()).getToolBarHelper().setTitile("FAQ's");
        } else if (type.equalsIgnoreCase("privacy-policy")) {
            ((DashboardActivity) getActivity()).getToolBarHelper().setTitile("Privacy & Policy");
        } else if (type.equalsIgnoreCase("terms-of-use")) {
            ((DashboardActivity) getActivity()).getToolBarHelper().setTitile("Terms & Conditions");
        }
        callCmsPageApis();
    }

    private void callCmsPageApis() {
        if (getWebRequestHelper() != null) {
            // The progress bar is shown only when a request helper exists, so it is never raised
            // with no request to dismiss it.
            displayProgressBar(false);
            getWebRequestHelper().getCmsPage(type, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Cleared before the base class sees the reply, so the bar goes away on success and on
        // error alike.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_CMS_PAGE:
                hadndelcmsreponse(webRequest);
                break;
        }
    }

    private void hadndelcmsreponse(WebRequest webRequest) {
        CmsResponseModel responseModel = webRequest.getResponsePojo(CmsResponseModel.class);
        if (responseModel == null)
            return;
        // Only the first entry of the data list is shown; an error or an empty list shows the
        // server message if it has one and leaves the WebView as it was.
        if (!responseModel.isError() && responseModel.getData() != null && responseModel.getData().size() > 0) {
            setData(responseModel.getData().get(0));
        } else {
            String msg = responseModel.getMessage();
            if (isValidString(msg))
                showErrorMsg(msg);
        }
    }

    private void setData(CmsModel data) {
        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(data.getTitle());
        // The title from the server replaces the one chosen from type. The HTML is loaded as is,
        // not as a data URL, so a '#' or '%' in it stays part of the page.
        wv_web_view.loadDataWithBaseURL(null, data.getDescription(), "text/html", "UTF-8", null);
    }
}
