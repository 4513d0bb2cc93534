/*
 * Lets the user choose the open or the close market, in a dialog centered over an 80% dim. Which
 * buttons are shown depends on the MarketModel held by MyApplication and on the jodi flag. A tap
 * first records "Open" or "Close" as the app-wide market type, then passes the tapped view to the
 * listener.
 */
package com.app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseDialogFragment;
import com.app.model.MarketModel;
import com.app.ui.MyApplication;
import com.base.BaseFragment;

public class MarketDialog extends AppBaseDialogFragment {

    TextView tv_close_market, tv_open_market;
    boolean isjodi = false;
    public static MarketDialog getInstance(Bundle bundle) {
        MarketDialog dialog = new MarketDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Call this before initializeComponent, because the flag is read only when the buttons are set
     * up.
     */
    public void setmarket(boolean isjodi){
        this.isjodi = isjodi;
    }

    MarketModel marketModel;
    OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.dimAmount = 0.8f;
        attributes.gravity = Gravity.CENTER;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
    }



    @Override
    public void initializeComponent() {
        super.initializeComponent();
        tv_open_market = getView().findViewById(R.id.tv_open_market);
        tv_close_market = getView().findViewById(R.id.tv_close_market);
        // Read once at setup, so the application must already hold a market model when this
        // dialog's view is initialized.
        marketModel = MyApplication.getInstance().getMarketModel();
        if (marketModel.isOpenBet()){
            updateViewVisibitity(tv_open_market,View.VISIBLE);
        }
        // The close button appears only when the dialog is not jodi and close bets are allowed.
        // Example: isjodi true with both bets allowed shows only the open button. Any button not
        // made visible here keeps the visibility set in its layout.
        if (!isjodi){
            if (marketModel.isCloseBet()){
                updateViewVisibitity(tv_close_market,View.VISIBLE);
            }
        }
        tv_open_market.setOnClickListener(this);
        tv_close_market.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_market:
                if (this.onClickListener != null){
                    // The market type is stored before the callback so that the listener can read
                    // it. When no listener is set, nothing is stored and the tap has no effect.
                    MyApplication.getInstance().setMarketType("Open");
                    this.onClickListener.OnclickButton(tv_open_market);
                }
                break;
                case R.id.tv_close_market:
                if (this.onClickListener != null){
                    MyApplication.getInstance().setMarketType("Close");
                    this.onClickListener.OnclickButton(tv_close_market);
                }
                break;
        }
    }

    @Override
    public int getFragmentContainerResourceId(BaseFragment fragment) {
        return 0;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_market_selection;
    }

    public interface OnClickListener {
        public void OnclickButton(View view);
    }
}
