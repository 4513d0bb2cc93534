/*
 * Shows five bet-kind tiles for the market held in MyApplication and sets the toolbar title from
 * that market's name and type. A tap goes from onClick to setMarketList, which checks isOpenBet
 * and isCloseBet, and then to ShowDialog. The dialog's button callback dismisses it and asks
 * DashboardActivity's side menu helper to add the fragment that matches the tapped tile.
 * initializeComponent looks views up through getView(), so it has to run after the fragment's view
 * exists.
 */
package com.app.ui.main.sidemenu.market;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.MarketModel;
import com.app.ui.MyApplication;
import com.app.ui.dialogs.MarketDialog;
import com.app.ui.main.dashboard.DashboardActivity;

public class MarketFragment extends AppBaseFragment {

    MarketModel marketModel;

    LinearLayout ll_single_digit, ll_jodi, ll_single_patti, ll_double_patti, ll_triple_patti;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        ll_single_digit = (LinearLayout) getView().findViewById(R.id.ll_single_digit);
        ll_jodi = (LinearLayout) getView().findViewById(R.id.ll_jodi);
        ll_single_patti = (LinearLayout) getView().findViewById(R.id.ll_single_patti);
        ll_double_patti = (LinearLayout) getView().findViewById(R.id.ll_double_patti);
        ll_triple_patti = (LinearLayout) getView().findViewById(R.id.ll_triple_patti);

        ll_single_digit.setOnClickListener(this);
        ll_jodi.setOnClickListener(this);
        ll_single_patti.setOnClickListener(this);
        ll_double_patti.setOnClickListener(this);
        ll_triple_patti.setOnClickListener(this);

        // This copy is used only for the toolbar title. setMarketList reads the market from
        // MyApplication again on each tap, so a market changed later is still the one being
        // checked.
        marketModel = (MyApplication.getInstance().getMarketModel());


        ((DashboardActivity) getActivity()).getToolBarHelper().setTitile(marketModel.getMarket_name() +
                " (" + MyApplication.getInstance().getMarketType() + ")");
    }


    @Override
    public void onClick(View v) {
        // All five tiles go to setMarketList with the tapped view, so later steps can tell the
        // tiles apart by view id.
        switch (v.getId()) {
            case R.id.ll_single_digit:
                setMarketList(v);
                break;
            case R.id.ll_jodi:
                setMarketList(v);
                break;
            case R.id.ll_single_patti:
                setMarketList(v);
                break;
            case R.id.ll_double_patti:
                setMarketList(v);

                break;
            case R.id.ll_triple_patti:
                setMarketList(v);
                break;
        }

    }

    private void setMarketList(View v) {
        MarketModel marketModel = (MyApplication.getInstance().getMarketModel());
        // Jodi is allowed only while isOpenBet is true, and every other tile is allowed if either
        // flag is true. For example, with isOpenBet false and isCloseBet true, jodi shows "Market
        // closed." but single digit opens the dialog.
        if (v.getId() == R.id.ll_jodi) {
            if (marketModel.isOpenBet()) {
                ShowDialog(v);
            } else {
                showErrorMsg("Market closed.");
            }
        } else {
            if (marketModel.isOpenBet() || marketModel.isCloseBet()) {
                ShowDialog(v);
            } else {
                showErrorMsg("Market closed.");
            }
        }
    }


    private void ShowDialog(View ll_view) {

        // A new dialog is created for each tap. setmarket(true) is called only for the jodi tile;
        // for the other tiles it is left at its default.
        final MarketDialog dialog = MarketDialog.getInstance(new Bundle());
        if (ll_view.getId() == R.id.ll_jodi) {
            dialog.setmarket(true);
        }

        dialog.setOnClickListener(new MarketDialog.OnClickListener() {
            @Override
            public void OnclickButton(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The choice is made from the tile view captured by ShowDialog, not from the
                // dialog button v, so the fragment added matches the tile that opened the dialog.
                switch (ll_view.getId()) {
                    case R.id.ll_single_digit:
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addSingleDigitFargment();
                        break;
                    case R.id.ll_jodi:
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addJodiDigitFragment();
                        break;
                    case R.id.ll_single_patti:
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addSinglePannaFragment();
                        break;
                    case R.id.ll_double_patti:
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addDoublePannaFargment();
                        break;
                    case R.id.ll_triple_patti:
                        ((DashboardActivity) getActivity()).getSideMenuHelper().addTriplePannaFragment();
                        break;
                }


            }
        });
        // The dialog is shown through this fragment's manager under the tag MarketDialog.
        dialog.show(getFragmentManager(), "MarketDialog");
    }


}
