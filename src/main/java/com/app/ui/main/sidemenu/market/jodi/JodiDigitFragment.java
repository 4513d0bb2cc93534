/*
 * Collects jodi bets for the market held in MyApplication, then sends the whole list as one JSON
 * array. AddData checks each entry against jodiArray and appends it to list, which PlaceBetAdapter
 * shows; tapping a row's delete view removes it. PlacebetApi reads the market type and jodi bhav
 * from the application at send time and shows a wait dialog. onWebRequestResponse hides that
 * dialog for any answer and empties the list only when the server accepts the bets.
 */
package com.app.ui.main.sidemenu.market.jodi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.MarketModel;
import com.app.model.PlaceBetModel;
import com.app.model.webrequestmodel.PlaceBidRequestModel;
import com.app.model.webresponsemodel.AppBaseResponseModel;
import com.app.ui.MyApplication;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.sidemenu.market.adapter.PlaceBetAdapter;
import com.medy.retrofitwrapper.WebRequest;
import com.rest.WebRequestConstants;
import com.utilities.ItemClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a list of jodi bets, each a two-digit number from 00 to 99, and sends them all in one
 * request.
 */
public class JodiDigitFragment extends AppBaseFragment {

    TextView tv_game_date, tv_session_type, tv_add, tv_submit;
    AutoCompleteTextView et_single_panna;
    EditText et_points;
    RecyclerView recycler_view;
    /**
     * Shared by reference with the adapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    ArrayList<PlaceBetModel> list = new ArrayList<>();
    PlaceBetAdapter adapter;
    /**
     * Null until initializeComponent reads it from the application.
     */
    MarketModel marketModel;

    /**
     * Suggestions and the valid entries: "00" to "99".
     */
    public String[] jodiArray = new String[100];

    {
        for (int i = 0; i < jodiArray.length; i++) {
            // Zero-padded to two digits, so 7 becomes "07".
            jodiArray[i] = String.format("%02d", i);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_jodi_digit;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_single_panna = (AutoCompleteTextView) getView().findViewById(R.id.et_single_panna);
        et_points = (EditText) getView().findViewById(R.id.et_points);
        tv_add = (TextView) getView().findViewById(R.id.tv_add);
        tv_submit = (TextView) getView().findViewById(R.id.tv_submit);
        tv_game_date = (TextView) getView().findViewById(R.id.tv_game_date);
        tv_session_type = (TextView) getView().findViewById(R.id.tv_session_type);
        tv_submit.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        initializeRecyclerView();
        // The application must hold a market before this fragment opens; the title line then reads
        // its name and casts the host to DashboardActivity.
        marketModel = MyApplication.getInstance().getMarketModel();
        // Suggestions only: the field still takes any text, which is why AddData checks the entry
        // again.
        et_single_panna.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, jodiArray));
        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(marketModel.getMarket_name() + " (" + MyApplication.getInstance().getMarketType() + ")");
    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new PlaceBetAdapter(list);
        recycler_view.setAdapter(adapter);
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Only a tap on the delete view removes a row; the adapter is built on list, so
                // the position is the same index in list.
                if (v.getId() == R.id.tv_delete) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                AddData();
                break;
            case R.id.tv_submit:
                PlacebetApi();
                break;
        }
    }

    private void AddData() {
        // The digit is trimmed but the amount is not, so " 07 " is accepted as "07".
        String digit = et_single_panna.getText().toString().trim();
        String amount = et_points.getText().toString();
        if (TextUtils.isEmpty(digit)) {
            showErrorMsg("Please enter valid digit");
        } else if (!Arrays.asList(jodiArray).contains(digit)) {
            showErrorMsg("Please enter valid jodi");
        } else if (TextUtils.isEmpty(amount)) {
            showErrorMsg("Please enter point");
        } else {
            PlaceBetModel model = new PlaceBetModel();
            model.setDigit(digit);
            model.setAmount(amount);
            // A repeated jodi is added as a separate entry, not merged.
            list.add(model);
            adapter.notifyDataSetChanged();
        }
    }

    private void PlacebetApi() {
        // An empty list sends no request.
        if (list.isEmpty()) {
            showErrorMsg("Please Place bet ");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (PlaceBetModel bet : list) {
                JSONObject object = new JSONObject();
                // Each bet becomes {"number":"07","amount":"10"}; string concatenation would turn
                // a null value into the text "null".
                object.put("number", "" + bet.getDigit());
                object.put("amount", "" + bet.getAmount());
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlaceBidRequestModel model = new PlaceBidRequestModel();
        // Needs a logged-in user; getUserModel returning null would throw here.
        model.user_id = "" + getUserModel().getId();
        model.market_id = "" + marketModel.getMarket_id();
        model.game_type = "jodi";
        model.bet_no = jsonArray;
        model.bet_type = MyApplication.getInstance().getMarketType();
        model.bhav = MyApplication.getInstance().getBhavListData().getJodi();
        if (getWebRequestHelper() != null) {
            // The dialog cannot be cancelled while the request runs; onWebRequestResponse
            // dismisses it.
            displayProgressBar(false);
            getWebRequestHelper().PlaceTpBidJodiUrl(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The dialog is dismissed first, for every answer and whatever its id, so no answer leaves
        // it on screen.
        dismissProgressBar();
        // Passes the answer on to the application's check.
        super.onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestId() != WebRequestConstants.ID_SAVE_BAT) {
            return;
        }
        AppBaseResponseModel response = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (response == null) {
            // If the answer cannot be parsed, nothing is shown and the list is kept.
            return;
        }
        if (response.isStatus()) {
            // Clearing the list after success stops the same bets from being sent again.
            list.clear();
            adapter.notifyDataSetChanged();
            showCustomToast(response.getMessage());
        } else if (isValidString(response.getMessage())) {
            showErrorMsg(response.getMessage());
        }
    }
}
