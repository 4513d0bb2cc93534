/*
 * Binds market entries to rows showing the market name, its result value and the open and close
 * bid times behind fixed labels. It reads from the list reference passed in at construction or
 * through updateData, which on the home screen is the fragment's own list.
 */
package com.app.ui.main.sidemenu.Home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.R;
import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.MarketModel;
import com.base.BaseRecycleAdapter;

import java.util.ArrayList;

public class Marketadapter extends AppBaseRecycleAdapter {
    private Context context;
     ArrayList<MarketModel> list;

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_market_list));
    }

    @Override
    public int getDataCount() {
        // The row count follows the current list, so a list must be set before rows are requested.
        return list.size();
    }

    public Marketadapter(Context context, ArrayList<MarketModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(ArrayList<MarketModel> list) {
        // Swaps the reference and redraws every row, with no diff of old and new items.
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        ImageView iv_play;
        TextView tv_market_name, tv_market_number, tv_market_open_time, tv_market_close_time;

        public ViewHolder(View view) {
            super(view);
            iv_play = view.findViewById(R.id.iv_play);
            tv_market_name = view.findViewById(R.id.tv_market_name);
            tv_market_number = view.findViewById(R.id.tv_market_number);
            tv_market_open_time = view.findViewById(R.id.tv_market_open_time);
            tv_market_close_time = view.findViewById(R.id.tv_market_close_time);
        }

        @Override
        public void setData(int i) {
            // Row i maps straight to list index i, with no header offset.
            MarketModel model=list.get(i);
            tv_market_name.setText(model.getMarket_name());
            // The result fills the number field as given, with no formatting.
            tv_market_number.setText(model.getResult());
            // Times follow a fixed label with no formatting, so a value of 10:00 shows as OPEN-BID
            // :-10:00.
            tv_market_open_time.setText("OPEN-BID :-"+model.getOpenEndTime());
            tv_market_close_time.setText("CLOSE-BID :-"+model.getClosEndTime());

        }

        @Override
        public void onClick(View v) {
            performItemClick((int) v.getTag(), v);
        }

    }
}
