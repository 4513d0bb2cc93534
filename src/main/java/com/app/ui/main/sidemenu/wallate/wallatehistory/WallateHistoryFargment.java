/*
 * Shows the current user's wallet transaction history in a vertical list. The adapter is built
 * around this fragment's list before the wallet history request goes out. onWebRequestResponse
 * then sends the ID_WALLAT_HISTORY reply to handelmarketlist, which refills that same list and
 * passes it back to the adapter. The request reuses BatHistoryRequestModel and fills only user_id.
 */
package com.app.ui.main.sidemenu.wallate.wallatehistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.WalletModel;
import com.app.model.webrequestmodel.BatHistoryRequestModel;
import com.app.model.webresponsemodel.WalletResponseModel;
import com.app.ui.main.sidemenu.wallate.wallatehistory.adapter.WalletHistoryAdapter;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;

public class WallateHistoryFargment extends AppBaseFragment {

    RecyclerView recycler_view;
    /**
     * Shared with the adapter by reference, so clearing and refilling it here changes what the
     * adapter counts and binds.
     */
    ArrayList<WalletModel> list = new ArrayList<>();
    WalletHistoryAdapter adapter;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_wallate_history;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        setAdapter();
        getWalletHistoryUrl();
    }

    private void setAdapter() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new WalletHistoryAdapter(getActivity(), list);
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
        // Placed before the switch so the progress bar closes for any reply, even one whose id is
        // not handled here.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        int requestId = webRequest.getWebRequestId();
        switch (requestId) {
            // wallet history request
            case WebRequestConstants.ID_WALLAT_HISTORY:
                handelmarketlist(webRequest);
                break;
        }
    }

    private void getWalletHistoryUrl() {
        // Without a helper, no request is sent and no progress bar is shown. Otherwise the numeric
        // id is sent as a string, so id 7 becomes "7".
        if (getWebRequestHelper() != null) {
            displayProgressBar(false);
            BatHistoryRequestModel wallateRequestModel = new BatHistoryRequestModel();
            wallateRequestModel.user_id = "" + getUserModel().getId();
            getWebRequestHelper().getWalletHistoryUrl(wallateRequestModel, this);
        }
    }


    /**
     * Returns quietly on a null parsed body. Rows are replaced only when the status is true and
     * the data holds at least one entry, and the clear before addAll keeps a second load from
     * doubling the rows. Any other reply leaves the list as it was and toasts the server message
     * if it is valid.
     */
    private void handelmarketlist(WebRequest webRequest) {
        WalletResponseModel responseModel = webRequest.getResponsePojo(WalletResponseModel.class);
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
