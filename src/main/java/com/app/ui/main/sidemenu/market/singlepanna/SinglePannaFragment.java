/*
 * Collects single-panna bets, where each entry is a three-digit number, and submits them in one
 * request. The flow matches the single-digit screen: Add appends a PlaceBetModel to a shared list
 * shown by PlaceBetAdapter, delete removes a row, and Submit sends the rows as a JSON array and
 * clears them on success. The differences are in entry and sending. Entry goes through an
 * AutoCompleteTextView that suggests values from singlePannaArray, and a text watcher shows a
 * toast saying whether a three-character entry is in that array. The request uses the single-patti
 * rate and PlaceTpBidSinglePattiUrl.
 */
package com.app.ui.main.sidemenu.market.singlepanna;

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

public class SinglePannaFragment extends AppBaseFragment {

    TextView tv_game_date, tv_session_type, tv_add, tv_submit;
    EditText et_points;
    /**
     * An AutoCompleteTextView rather than a plain EditText, so typing a prefix such as "12" offers
     * the matching entries from singlePannaArray.
     */
    AutoCompleteTextView et_single_panna;
    RecyclerView recycler_view;
    ArrayList<PlaceBetModel> list;
    PlaceBetAdapter adapter;
    MarketModel marketModel;


    public SinglePannaFragment() {
        // The list is created before initializeComponent runs, so initializeRecyclerView can hand
        // it to the adapter.
        list = new ArrayList<>();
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
        // The title line at the end of this method dereferences the market straight away, and
        // AddData and PlacebetApi read it later.
        marketModel = MyApplication.getInstance().getMarketModel();

        // This local adapter only feeds the suggestions and hides the PlaceBetAdapter field inside
        // this method. singlePannaArray is an instance field initialised at construction, so it is
        // filled by the time this runs.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, singlePannaArray);
        et_single_panna.setAdapter(adapter);


        et_single_panna.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs only when the text is exactly three characters long. "12" does
                // nothing, "123" shows "123", and "112" is not in the array, so it shows the
                // invalid message. The result is only a toast: AddData does its own empty-field
                // check and does not consult the array.
                if (s.length() == 3) {
                    // The length is taken from the untrimmed text but the lookup uses the trimmed
                    // text, so " 12" has length 3, trims to "12" and gets the invalid message. The
                    // lookup is an exact string match, so "210" or "012" is not found.
                    if (Arrays.asList(singlePannaArray).contains(et_single_panna.getText().toString().trim())) {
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
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()) {
                    // Only a click on the row's tv_delete view acts, and the position indexes the
                    // shared list because the adapter draws it.
                    case R.id.tv_delete:
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_single_panna;
    }

    /**
     * Holds 120 entries. Each uses three different digits written in rising order, with 0 placed
     * last, as in "120" or "890".
     */
    public String[] singlePannaArray = {
            "127", "128", "129", "120", "130", "140",
            "123", "124", "125", "126", "136", "137",
            "138", "139", "149", "159", "150", "160",
            "134", "135", "145", "146", "147", "148",
            "158", "168", "169", "179", "170", "180",
            "190", "236", "156", "157", "167", "230",
            "178", "250", "189", "234", "235", "245",
            "237", "238", "239", "249", "240", "269",
            "260", "270", "280", "290", "246", "247",
            "248", "258", "259", "278", "279", "289",
            "370", "380", "345", "256", "257", "267",
            "268", "340", "350", "360", "389", "470",
            "390", "346", "347", "348", "349", "359",
            "369", "379", "460", "489", "480", "490",
            "356", "357", "358", "368", "378", "450",
            "479", "560", "570", "580", "590", "456",
            "367", "458", "459", "469", "569", "579",
            "589", "670", "680", "690", "457", "467",
            "468", "478", "578", "678", "679", "689",
            "789", "780", "790", "890", "567", "568"
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                AddData(marketModel);
                break;
            case R.id.tv_submit:
                PlacebetApi();
                break;
        }
    }



    /**
     * The panna is checked before the points, and only the first empty field is reported. The text
     * is stored as typed, and the fields are not cleared, so a repeated tap adds a duplicate row.
     */
    private void AddData(MarketModel marketModel) {
        String digit = et_single_panna.getText().toString();
        String amount = et_points.getText().toString();
        if (TextUtils.isEmpty(et_single_panna.getText().toString())) {
            showErrorMsg(("Please enter valid digit"));
        } else if (TextUtils.isEmpty(et_points.getText().toString())) {
            showErrorMsg(("Please enter point"));
        } else {
            PlaceBetModel obj = new PlaceBetModel();
            obj.setDigit(digit);
            obj.setAmount(amount);
            // The row's game type is the market name, while the request later sends the fixed
            // value "single".
            obj.setGame_type(marketModel.getMarket_name());
            list.add(obj);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * If the list is empty, a message is shown and no request is made.
     */
    private void PlacebetApi() {
        if (list == null) {
            showErrorMsg("Please Place bet ");
            return;
        }
        if (list.size() == 0) {
            showErrorMsg("Please Place bet ");
            return;
        }

        // Each row becomes {"number": panna, "amount": points}, both as strings. For example, 123
        // with 50 gives {"number":"123","amount":"50"}.
        JSONArray Jsonarr = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject Jsnobj = new JSONObject();

                Jsnobj.put("number", "" + list.get(i).getDigit());
                Jsnobj.put("amount", "" + list.get(i).getAmount());
                Jsonarr.put(Jsnobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlaceBidRequestModel model = new PlaceBidRequestModel();
        model.user_id = "" + getUserModel().getId();
        model.market_id = "" + marketModel.getMarket_id();
        // The game type stays "single" on this screen; the single-patti rate below and the
        // separate endpoint are what set it apart from the single-digit request.
        model.game_type = "single";
        model.bet_no = Jsonarr;
        model.bet_type = MyApplication.getInstance().getMarketType();
        model.bhav = MyApplication.getInstance().getBhavListData().getSinglepatti();
        if (getWebRequestHelper() != null && marketModel != null) {
            // The progress bar is dismissed in onWebRequestResponse.
            displayProgressBar(false);
            getWebRequestHelper().PlaceTpBidSinglePattiUrl(model, this);
        }
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed whatever the request id; only the ID_SAVE_BAT response is
        // handled further.
        dismissProgressBar();
        // 12: place bet request
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_SAVE_BAT) {
            handelplaceresponse(webRequest);
        }
    }

    /**
     * A response that parses to null is ignored without a message. A true status clears the bets
     * and toasts the server message. A false status shows the message only if isValidString
     * accepts it.
     */
    private void handelplaceresponse(WebRequest webRequest) {
        AppBaseResponseModel model = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (model == null) {
            return;
        }
        if (model.isStatus()) {
            if (list != null && list.size() > 0)
                list.clear();
            // The adapter is notified whether or not the list held rows, so the RecyclerView
            // always matches the cleared list.
            adapter.notifyDataSetChanged();

            showCustomToast(model.getMessage());

        } else {
            String strError = model.getMessage();
            if (isValidString(strError)) {
                showErrorMsg(strError);
            }
        }
    }


}
