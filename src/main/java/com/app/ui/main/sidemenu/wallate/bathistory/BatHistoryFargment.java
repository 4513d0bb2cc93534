/*
 * Shows the current user's bet history in a vertical list. initializeComponent builds the adapter
 * around this fragment's list first and then sends the history request. That order means the
 * adapter already exists when onWebRequestResponse routes the reply to the handler. The fragment
 * and the adapter share one list object, which the handler refills and hands back to the adapter.
 */
package com.app.ui.main.sidemenu.wallate.bathistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.BatHistoryModel;
import com.app.model.webrequestmodel.BatHistoryRequestModel;
import com.app.model.webresponsemodel.BatHistoryResponseModel;
import com.app.ui.main.sidemenu.wallate.bathistory.adapter.BatHistoryAdapter;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;

public class BatHistoryFargment extends AppBaseFragment {

    RecyclerView recycler_view;
    /**
     * Passed to the adapter by reference, so the adapter reads the same object that the handler
     * clears and fills.
     */
    ArrayList<BatHistoryModel> list = new ArrayList<>();
    BatHistoryAdapter adapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_bathistory;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        setAdapter();
        getBetHistoryUrl();

    }

    private void setAdapter() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new BatHistoryAdapter(getActivity(), list);
        recycler_view.setAdapter(adapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                v.getId();
            }
        });
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Runs before the id check, so the progress bar closes for every reply, including ids this
        // switch ignores.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        int requestId = webRequest.getWebRequestId();
        switch (requestId) {
            // bet history request
            case WebRequestConstants.ID_BET_HISTORY:
                handelbathistoryresponse(webRequest);
                break;
        }
    }

    /**
     * With no web request helper, no request is sent and no progress bar appears. The numeric user
     * id is made a string by concatenation, so id 42 is sent as "42".
     */
    private void getBetHistoryUrl() {
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            BatHistoryRequestModel wallateRequestModel = new BatHistoryRequestModel();
            wallateRequestModel.user_id = "" + getUserModel().getId();
            getWebRequestHelper().getBetHistoryUrl(wallateRequestModel, this);
        }
    }


    /**
     * A null parsed body returns with nothing shown. Only a true status with at least one row
     * replaces the list, and clearing it first keeps a reload from appending duplicates. A false
     * status or empty data keeps the old rows and toasts the server message when it is a valid
     * string.
     */
    private void handelbathistoryresponse(WebRequest webRequest) {
        BatHistoryResponseModel responseModel = webRequest.getResponsePojo(BatHistoryResponseModel.class);
        if (responseModel == null) {
            return;
        }
        if (responseModel.isStatus() && responseModel.getData() != null && responseModel.getData().size() > 0) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
            list.addAll(responseModel.getData());
            adapter.updateData(list);
        } else {
            String msg = responseModel.getMessage();
            if (isValidString(msg)) {
                showCustomToast(msg);

            }
        }
    }

}
