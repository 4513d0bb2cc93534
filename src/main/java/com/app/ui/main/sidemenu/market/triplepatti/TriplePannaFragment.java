/*
 * Lets the user build a list of triple-panna bets on screen and send them all in one request.
 * Tapping add checks the chosen number and the points, then appends a PlaceBetModel to the list
 * that backs the RecyclerView. Tapping a row's delete view removes that row. Tapping submit turns
 * the list into a JSON array and sends it in a PlaceBidRequestModel, together with the user, the
 * market, the bet type and the rate held by MyApplication. A successful reply empties the list.
 * initializeComponent must run before any click, because it binds the views, the adapter and
 * marketModel.
 */
package com.app.ui.main.sidemenu.market.triplepatti;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class TriplePannaFragment extends AppBaseFragment {
    /**
     * Read from MyApplication in initializeComponent and used later for the toolbar title and the
     * request's market_id.
     */
    MarketModel marketModel;
    EditText et_points;
    TextView tv_game_date, tv_session_type, tv_submit, tv_add;
    AutoCompleteTextView et_single_panna;
    RecyclerView recycler_view;
    /**
     * The same list object is handed to the adapter, so every add, remove or clear here is
     * followed by notifyDataSetChanged to redraw the rows.
     */
    ArrayList<PlaceBetModel> list = new ArrayList<>();
    PlaceBetAdapter adapter;

    /**
     * The ten accepted values, each one digit repeated three times. They serve as the autocomplete
     * suggestions and as the exact-match check, after trimming, both while typing and in AddData.
     */
    public String[] PannaArray = {"000", "777", "444", "111", "888", "555", "222", "999", "666", "333"};

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_triple_panna;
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
        tv_game_date.setOnClickListener(this);
        tv_session_type.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        initializeRecyclerView();
        // Loaded before the toolbar title is built below, which calls getMarket_name on it.
        marketModel = MyApplication.getInstance().getMarketModel();
        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, PannaArray);
        et_single_panna.setAdapter(arrayAdapter2);

        et_single_panna.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only when exactly three characters are present. For example, "77" gives
                // no toast, "777" echoes "777", and "123" shows the warning. Typing is never
                // blocked, so AddData repeats the check.
                if (s.length() == 3) {
                    if (Arrays.asList(PannaArray).contains(et_single_panna.getText().toString().trim())) {
                        showCustomToast(et_single_panna.getText().toString());
                    } else {
                        showCustomToast("please select valid digit");
                    }

                }
            }
        });
        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(marketModel.getMarket_name() + " (" + MyApplication.getInstance().getMarketType() + ")");


    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new PlaceBetAdapter(list);
        recycler_view.setAdapter(adapter);

        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // Row clicks from other views are ignored. Only the delete view removes the entry
                // at the clicked position.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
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
        String digit = et_single_panna.getText().toString();
        String amounttxt = et_points.getText().toString();
        // The empty test comes before the membership test so that a blank field gets its own
        // message.
        if (TextUtils.isEmpty(et_single_panna.getText().toString())) {
            showErrorMsg("Please enter valid digit");
            return;

        }

        if (!Arrays.asList(PannaArray).contains(et_single_panna.getText().toString().trim())) {
            showErrorMsg("Please enter valid panna");
            return;
        }
        // The points text is only checked for being non-empty here and is stored as the typed
        // string.
        if (TextUtils.isEmpty(et_points.getText().toString())) {
            showErrorMsg("Please enter point");
            return;
        }
        PlaceBetModel model = new PlaceBetModel();
        model.setDigit(digit);
        model.setAmount(amounttxt);
        list.add(model);
        adapter.notifyDataSetChanged();
    }

    private void PlacebetApi() {
        // Stops a submit with no rows, so the server never gets an empty bet_no array.
        if (list == null || list.isEmpty()) {
            showErrorMsg("Please Place bet ");
            return;
        }

        // Each row becomes one object. For example, digit 777 with 10 points gives
        // {"number":"777","amount":"10"}.
        JSONArray jsonArray = new JSONArray();
        PlaceBidRequestModel model;
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("number", "" + list.get(i).getDigit());
                object.put("amount", "" + list.get(i).getAmount());
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        model = new PlaceBidRequestModel();
        model.user_id = "" + getUserModel().getId();
        model.market_id = "" + marketModel.getMarket_id();
        model.game_type = "" + "single";
        model.bet_no = jsonArray;
        model.bet_type = MyApplication.getInstance().getMarketType();
        // The rate sent is the triplepatti value from the bhav list cached in MyApplication.
        model.bhav = "" + MyApplication.getInstance().getBhavListData().getTriplepatti();
        // If either the helper or marketModel is missing, no progress bar is shown and nothing is
        // sent.
        if (getWebRequestHelper() != null && marketModel != null) {
            displayProgressBar(false);
            getWebRequestHelper().PlaceTpBidTriplePattiUrl(model, this);
        }
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed before the id is checked, so it is hidden for every
        // response, whatever its id.
        dismissProgressBar();

        switch (webRequest.getWebRequestId()) {
            case WebRequestConstants.ID_SAVE_BAT:
                handelplaceresponse(webRequest);
                break;
        }
    }

    /**
     * A null response returns silently. A true status clears the bet list, refreshes the adapter
     * and toasts the server message. A false status shows the server message only when
     * isValidString accepts it.
     */
    private void handelplaceresponse(WebRequest webRequest) {

        AppBaseResponseModel response = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (response == null) {
            return;
        }
        if (response.isStatus()) {
            if (list != null) {
                if (list.size() > 0) {
                    list.clear();
                }
            }
            adapter.notifyDataSetChanged();
            showCustomToast(response.getMessage());
        } else {
            String errorMsg = response.getMessage();
            if (isValidString(errorMsg)) {
                showErrorMsg(errorMsg);
            }
        }
    }

}
