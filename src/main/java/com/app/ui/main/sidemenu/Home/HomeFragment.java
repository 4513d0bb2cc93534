/*
 * Shows a list of markets fetched from the server, with a contact number and a chat button, and
 * opens a market's detail screen when a row is tapped. The fragment owns one list and hands it to
 * the adapter. Each successful fetch clears and refills that same list before the adapter redraws.
 * The refresh control sits in the host activity's layout and runs the same fetch as the first
 * load. A tapped market is stored on the application object before the side menu helper shows the
 * market view screen.
 */
package com.app.ui.main.sidemenu.Home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.AppSettingModel;
import com.app.model.MarketModel;
import com.app.model.webresponsemodel.MarketResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.Home.adapter.Marketadapter;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;

public class HomeFragment extends AppBaseFragment {
    RecyclerView recycler_view;
    TextView tv_number;
    LinearLayout ll_whatsapp;
    ArrayList<MarketModel> list = new ArrayList<>();
    Marketadapter adapter;
    AppSettingModel appSettingModel;
    LinearLayout ll_refersh;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_number = getView().findViewById(R.id.tv_number);
        ll_whatsapp = getView().findViewById(R.id.ll_whatsapp);
        // Looked up on the activity, not this fragment's view, so the listener is set on a view
        // the activity owns.
        ll_refersh = getActivity().findViewById(R.id.ll_refersh);
        ll_whatsapp.setOnClickListener(this);
        ll_refersh.setOnClickListener(this);
        // The adapter is built before the fetch starts, so the reply always has an adapter to
        // update.
        setAdapter();
        getMarketList();
        // The number shows only when global settings are already saved in user prefs; otherwise
        // appSettingModel stays null and the chat tap does nothing.
        if (getUserPrefs().getGlobalSettting()!=null){
            appSettingModel = getUserPrefs().getGlobalSettting();
            tv_number.setText(appSettingModel.getContact_no());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_refersh:
                getMarketList();
                break;
            case R.id.ll_whatsapp:
                // Chat opens only with a non-empty number; an empty string from settings leaves
                // the tap with no effect.
                if (appSettingModel != null && !TextUtils.isEmpty(appSettingModel.getContact_no()))
                    ((DashboardActivity) getActivity()).callWhatsapp(appSettingModel.getContact_no());
                break;
        }

    }

    private void setAdapter() {
        recycler_view = getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new Marketadapter(getActivity(), list);
        recycler_view.setAdapter(adapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()) {
                    default:
                        // Every view in the row falls to default, so any tap stores the tapped
                        // market and then opens the market view screen.
                        MyApplication.getInstance().setMarketModel(list.get(position));
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addViewMarketFragmentgment();
                        break;
                }
            }
        });
    }

    private void getMarketList() {
        if (getWebRequestHelper() != null) {
            // The progress bar is shown only when a request helper exists, so it is never raised
            // with no request to dismiss it.
            displayProgressBar(false);
            getWebRequestHelper().getmarketListUrl(this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_MARKET_LIST:
                handelmarketlist(webRequest);
                break;
        }
    }

    private void handelmarketlist(WebRequest webRequest) {
        MarketResponseModel responseModel = webRequest.getResponsePojo(MarketResponseModel.class);
        if (responseModel == null)
            return;
        // The list is replaced only on a true status with at least one market; a failed or empty
        // reply keeps the old rows and shows the server message as a toast if it has one.
        if (responseModel.isStatus() && responseModel.getData() != null && responseModel.getData().size() > 0) {
            if (list != null && list.size() > 0)
                list.clear();
            // The adapter holds this same list, so clearing and adding in place, then updateData,
            // redraws it; 5 old markets and 3 new leave exactly 3 rows.
            list.addAll(responseModel.getData());
            adapter.updateData(list);
        } else {
            String msg = responseModel.getMessage();
            if (isValidString(msg))
                showCustomToast(msg);
        }
    }
}
