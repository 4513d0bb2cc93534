/*
 * Fills a rules screen with five rate labels taken from data cached on the application object.
 * initializeComponent finds the five TextViews in the inflated view and only then calls setData,
 * so the views exist before any text is written.
 */
package com.app.ui.main.sidemenu.rules;

import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseFragment;
import com.app.model.webresponsemodel.BhavListResponseModel;
import com.app.ui.MyApplication;

public class RulesFragment extends AppBaseFragment {


    TextView tv_double_panna_bhav, tv_jodi_digit_bhav, tv_single_digit_bhav, tv_single_panna_bhav, tv_triple_panna_bhav;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_games_rules;
    }


    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_single_digit_bhav = (TextView) getView().findViewById(R.id.tv_single_digit_bhav);
        tv_jodi_digit_bhav = (TextView) getView().findViewById(R.id.tv_jodi_digit_bhav);
        tv_single_panna_bhav = (TextView) getView().findViewById(R.id.tv_single_panna_bhav);
        tv_double_panna_bhav = (TextView) getView().findViewById(R.id.tv_double_panna_bhav);
        tv_triple_panna_bhav = (TextView) getView().findViewById(R.id.tv_triple_panna_bhav);
        setData();
    }

    /**
     * Writes nothing when the application instance or its cached data is null, so the labels keep
     * their layout text. Each label is "1 - " followed by the value, so a single value of 9 shows
     * as "1 - 9".
     */
    private void setData() {
        if (MyApplication.getInstance() != null && MyApplication.getInstance().getBhavListData() != null) {
            BhavListResponseModel.DataBean data = MyApplication.getInstance().getBhavListData();
            tv_single_digit_bhav.setText("1 - " + data.getSingle());
            tv_jodi_digit_bhav.setText("1 - " + data.getJodi());
            tv_single_panna_bhav.setText("1 - " + data.getSinglepatti());
            tv_double_panna_bhav.setText("1 - " + data.getDoublepatti());
            tv_triple_panna_bhav.setText("1 - " + data.getTriplepatti());
        }
    }
}
