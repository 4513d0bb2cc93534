/*
 * Collects a list of single-digit bets and submits them in one request. Tapping Add turns the
 * typed digit and points into a PlaceBetModel and appends it to the in-memory list, which
 * PlaceBetAdapter shows. Tapping a row's delete view removes that row. Tapping Submit turns the
 * list into a JSON array and sends it with the user, market, market type and single rate. A
 * successful response empties the list. The fragment and the adapter share one list object, so
 * each change to it is followed by notifyDataSetChanged to redraw the rows.
 */
package com.app.ui.main.sidemenu.market.single;

import android.text.TextUtils;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleDigitFragment extends AppBaseFragment {

    TextView tv_game_date, tv_session_type, tv_add, tv_submit;
    EditText et_points, et_single_panna;
    RecyclerView recycler_view;
    /**
     * The same instance is handed to PlaceBetAdapter, so adds, removes and clears made here are
     * what the RecyclerView draws once it is notified.
     */
    ArrayList<PlaceBetModel> list;
    PlaceBetAdapter adapter;
    MarketModel marketModel;


    public SingleDigitFragment() {
        // The list is created in the constructor so it already exists when initializeRecyclerView
        // passes it to the adapter.
        list = new ArrayList<>();
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();
        et_single_panna = (EditText) getView().findViewById(R.id.et_single_panna);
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
        // Both AddData and PlacebetApi read the market from this field, and the title line below
        // dereferences it straight away.
        marketModel = MyApplication.getInstance().getMarketModel();
        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(marketModel.getMarket_name() + " (" + MyApplication.getInstance().getMarketType() + ")");
    }

    private void initializeRecyclerView() {
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        adapter = new PlaceBetAdapter(list);
        recycler_view.setAdapter(adapter);
        // ItemClickSupport reports the clicked view along with the row position; only a click on
        // the tv_delete view changes anything.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        // The position indexes the shared list directly because the adapter draws
                        // that same list, so deleting the third row removes list.get(2).
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_single_digit;
    }

    /**
     * Holds the ten digit strings, 0 through 9, as separate entries.
     */
    public String[] singleDigitsPannaArray = {
            "0", "1", "2",
            "3", "4", "5",
            "6", "7", "8",
            "9"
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
     * The digit is checked first and the points second, so only the first empty field is reported.
     * The text is stored exactly as typed, and neither field is cleared afterwards, so tapping Add
     * again adds an identical row.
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
            // The row's game type is the market name, not the "single" value that is sent on
            // submit.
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
        // Each row becomes an object whose fields are both strings. For example, rows 5/10 and
        // 7/20 give [{"number":"5","amount":"10"},{"number":"7","amount":"20"}].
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
        model.game_type = "single";
        model.bet_no = Jsonarr;
        model.bet_type = MyApplication.getInstance().getMarketType();
        // The rate is the single value from the application's bhav data, to match the fixed
        // "single" game type.
        model.bhav = MyApplication.getInstance().getBhavListData().getSingle();
        if (getWebRequestHelper() != null && marketModel != null) {
            // The progress bar shown here is dismissed in onWebRequestResponse when any response
            // arrives.
            displayProgressBar(false);
            getWebRequestHelper().PlaceTpBidSingleUrl(model, this);
        }
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // The progress bar is dismissed for every request id, while only ID_SAVE_BAT is parsed.
        dismissProgressBar();
        // 12: place bet request
        if (webRequest.getWebRequestId() == WebRequestConstants.ID_SAVE_BAT) {
            handelplaceresponse(webRequest);
        }
    }

    /**
     * An unparseable response is ignored without any message. A true status clears the bets and
     * shows the server message as a toast. A false status shows the message only when
     * isValidString accepts it.
     */
    private void handelplaceresponse(WebRequest webRequest) {
        AppBaseResponseModel model = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (model == null) {
            return;
        }
        if (model.isStatus()) {
            if (list != null && list.size() > 0)
                list.clear();
            // The adapter is notified even when the list was already empty.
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
