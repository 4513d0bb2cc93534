/*
 * Lets the user build a list of double panna bets, each a three-digit number from PannaArray with
 * a points amount, and submit them all in one request. tv_add checks the input and appends to
 * list, a row's delete control removes that entry, and tv_submit turns list into a JSON array
 * inside a PlaceBidRequestModel. A response with ID_SAVE_BAT clears the list on success or shows
 * the server message on failure. The adapter and this fragment share one list object, so each
 * change is followed by notifyDataSetChanged.
 */
package com.app.ui.main.sidemenu.market.doublepatti;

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

public class DoublePannaFragment extends AppBaseFragment {


    RecyclerView recycler_view;

    AutoCompleteTextView et_single_panna;

    EditText et_points;

    TextView tv_game_date, tv_session_type, tv_add, tv_submit;

    /**
     * This list is handed to PlaceBetAdapter by reference, so it must stay the same object for the
     * table to show its changes.
     */
    ArrayList<PlaceBetModel> list = new ArrayList<>();

    PlaceBetAdapter adapter;

    MarketModel marketModel;

    /**
     * These are the allowed panna values. They serve as the autocomplete suggestions and as the
     * set of values that AddData and the text watcher match exactly against the trimmed input.
     */
    public String[] PannaArray = {"118", "100", "110", "166", "112","113",
            "114","115","116","117","226","119","200","229",
            "220","122","277","133","224","144","244",
            "155","228","300","266","177","330","188","233",
            "199","299","227","255","337","338","339","448","223",
            "288","225","334","335","336","355","400",
            "366","466","377","440","388","488","344","499",
            "445","446","447","556","449","477","559","550",
            "399","660","599","455","500","600","557","558",
            "577","668","588","688","779","699","799","880","566",
            "800","667","677","669","778","788","770","889",
            "899","700","990","900"};

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_double_panna;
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

        marketModel = (MyApplication.getInstance().getMarketModel());

        // Suggestions for the panna input
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, PannaArray);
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
                // The check runs only when exactly three characters are present. "118" toasts
                // itself back, while "181" gets the warning. The toast is feedback only and does
                // not stop AddData.
                if (s.length() == 3) {
                    if (Arrays.asList(PannaArray).contains(et_single_panna.getText().toString().trim())) {
                        showCustomToast(et_single_panna.getText().toString());
                    } else {
                        showCustomToast("please select valid digit");
                    }

                }
            }
        });


        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(marketModel.getMarket_name() +
                " (" + MyApplication.getInstance().getMarketType() + ")");


    }


    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new PlaceBetAdapter(list);
        recycler_view.setAdapter(adapter);

        // A row click arrives with its adapter position. Only a click on the delete view's id
        // removes that entry, and then the whole table is refreshed.
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recycler_view);
        itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()) {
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

    /**
     * The checks run in order: empty number, number not in PannaArray, empty points. The first
     * failure shows its message and stops. Any non-empty text is accepted as points, the entry's
     * game type is left unset, and adding the same number twice makes two entries.
     */
    private void AddData() {

        String game_type = et_single_panna.getText().toString();
        String point = et_points.getText().toString();
        if (TextUtils.isEmpty(et_single_panna.getText().toString())) {
            showErrorMsg("Please enter valid digit");
            return;
        } else if (!Arrays.asList(PannaArray).contains(et_single_panna.getText().toString().trim())) {
            showErrorMsg("Please enter valid panna");
            return;
        } else if (TextUtils.isEmpty(et_points.getText().toString())) {
            showErrorMsg("Please enter point");
            return;
        }

        PlaceBetModel model = new PlaceBetModel();
        model.setDigit(game_type);
        model.setAmount(point);
        list.add(model);
        adapter.notifyDataSetChanged();


    }


    private void PlacebetApi() {

        if (list == null || list.isEmpty()) {
            showErrorMsg("Please Place bet ");
            return;
        }
        // Each entry becomes an object with number and amount as strings. For example, rows 118/10
        // and 300/5 give [{"number":"118","amount":"10"},{"number":"300","amount":"5"}].
        JSONArray placebetnumber = new JSONArray();

        try {
            JSONObject jsonObject;
            for (int i = 0; i < list.size(); i++) {
                jsonObject = new JSONObject();
                jsonObject.put("number", "" + list.get(i).getDigit());
                jsonObject.put("amount", "" + list.get(i).getAmount());
                placebetnumber.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        PlaceBidRequestModel requestModel = new PlaceBidRequestModel();
        requestModel.user_id = "" + getUserModel().getId();
        requestModel.market_id = "" + marketModel.getMarket_id();
        // game_type is sent as the literal "single". bhav is taken from the double-patti rate, and
        // bet_type from the market type held in MyApplication.
        requestModel.game_type = "single";
        requestModel.bet_no = placebetnumber;
        requestModel.bet_type = MyApplication.getInstance().getMarketType();
        requestModel.bhav = MyApplication.getInstance().getBhavListData().getDoublepatti();

        // The request is sent only when both the helper and the market exist. The progress bar
        // shown here is dismissed in onWebRequestResponse.
        if (getWebRequestHelper() != null && marketModel != null) {
            displayProgressBar(false);
            getWebRequestHelper().PlaceTpBidDoublePattiUrl(requestModel, this);
        }

    }


    @Override
    public void onWebRequestResponse(WebRequest response) {
        dismissProgressBar();
        // For any response id other than ID_SAVE_BAT, only the progress bar is dismissed.
        switch (response.getWebRequestId()) {
            case WebRequestConstants.ID_SAVE_BAT:
                handelplaceresponse(response);
                break;
        }
    }


    private void handelplaceresponse(WebRequest data) {
        AppBaseResponseModel responsePojo = data.getResponsePojo(AppBaseResponseModel.class);
        // If the response cannot be parsed, nothing else happens and the bets stay in the list, so
        // they can be submitted again.
        if (responsePojo == null) return;

        // On success the list is emptied, the table refreshed and the server message toasted. On
        // failure the bets stay listed, and the message is shown only if isValidString accepts it.
        if (responsePojo.isStatus()) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
            adapter.notifyDataSetChanged();
            showCustomToast(responsePojo.getMessage());
        } else {
            String msg = responsePojo.getMessage();
            if (isValidString(msg)) {
                showErrorMsg(msg);
            }
        }


    }


}
